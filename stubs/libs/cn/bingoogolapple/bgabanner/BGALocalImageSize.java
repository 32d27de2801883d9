// Stand-in for BGABanner 2.2 (cn.bingoogolapple.bgabanner), written from the app's calls.
// The size that BGABanner decodes local images to: at most maxWidth x maxHeight pixels, never
// sampled below minWidth x minHeight.
package cn.bingoogolapple.bgabanner;

public class BGALocalImageSize {
    final int maxWidth;
    final int maxHeight;
    final float minWidth;
    final float minHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }
}
