// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// The map view: an empty FrameLayout (nothing is drawn) holding an AMap; its lifecycle calls start
// and stop the map's location source.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.onResume();
    }

    public void onPause() {
        map.onPause();
    }

    public void onDestroy() {
        map.onPause();
    }
}
