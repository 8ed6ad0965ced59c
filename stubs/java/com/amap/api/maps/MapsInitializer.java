// Stand-in for com.amap.api.maps.MapsInitializer of the AMap 3D map SDK (the map view needs its
// native renderer): nothing to load here. initialize declares RemoteException as the SDK does.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    private static Context context;

    private MapsInitializer() {
    }

    public static void initialize(Context context) throws android.os.RemoteException {
        MapsInitializer.context = context == null ? null : context.getApplicationContext();
    }
}
