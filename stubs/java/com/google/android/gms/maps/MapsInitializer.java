// Stand-in for com.google.android.gms.maps.MapsInitializer of Google Play services maps (the map view
// needs Play services and a native renderer): nothing to load here; reports success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        return 0;
    }
}
