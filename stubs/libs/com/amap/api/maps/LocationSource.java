// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// Where the map gets the user's position from: it activates the source when it shows the position
// and deactivates it when it stops; the source reports each position to the listener it was given.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
