package com.ixteto.internal.sdk;

import android.content.Context;
import com.ixteto.modelb.G2Application;

public class IxtetoBaseApplication {

    public static Context getAppContext() {
        return null;
    }

    public static void setAppContext(G2Application appContext) {
    }
}
