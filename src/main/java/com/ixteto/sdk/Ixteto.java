package com.ixteto.sdk;

import android.content.Context;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;

public class Ixteto {

    public static void setProductConnectListener(PresenterManager productConnectListener) {
    }

    public static void init(Context arg0, IxtetoSdkConfig arg1, CallbackWithNoParam arg2) {
    }

    public static void destroy() {
    }
}
