// Stand-in for HighLight 1.8 (zhy.com.highlight), written from the app's calls. The app only
// declares one and asks it isShowing()/isNext()/next(); it never builds or shows one, so this guide
// overlay keeps just that state: not showing, and no next step until one is added.
package zhy.com.highlight;

public class HighLight {

    private boolean showing;
    private int steps;
    private int shownStep;

    public boolean isShowing() {
        return showing;
    }

    public boolean isNext() {
        return showing && shownStep + 1 < steps;
    }

    public HighLight next() {
        if (isNext()) shownStep++;
        return this;
    }
}
