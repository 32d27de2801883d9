// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// An image for a marker.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
