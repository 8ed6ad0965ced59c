package com.ixteto.sdk10.products.requestmanager;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk10.interfaces.IxtetoCompletionCallback;
import io.reactivex.Observable;

/**
 * Singleton over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class ProductAircraftRequestManager extends BaseComponent {

    private static final ProductAircraftRequestManager INSTANCE = new ProductAircraftRequestManager();

    public static ProductAircraftRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the aircraft's activation state; callback gets the result code, 0 when the aircraft
     * took it.
     */
    public void setAircraftActivateState(int state, IxtetoCompletionCallback.ICompletionCallbackWith<Integer> callback) {
        command("setActivateState", new Object[]{state}, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                callback.onResult(0);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }
}
