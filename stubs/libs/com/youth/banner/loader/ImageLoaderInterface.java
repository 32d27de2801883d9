// Stand-in for youth Banner 1.4 (com.youth.banner), written from the app's calls.
// What Banner uses to build each page's view and to show an image (path, URL, resource, ...) in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
