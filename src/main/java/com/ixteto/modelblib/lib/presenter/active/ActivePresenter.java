/*
 * Connects an activation screen to an ActiveReducer. The constructor builds the reducer from the
 * application state and the presenter's UI set. Each UI gets a request whose checkSerialNumber
 * passes the scanned contents to that reducer, and init gives the connected product to the same
 * reducer. Camera setup and destroy do nothing.
 */
package com.ixteto.modelblib.lib.presenter.active;

import com.ixteto.modelblib.lib.domain.model.active.ActiveReducer;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

public class ActivePresenter extends BaseUiController<ActivePresenter.ActiveUI, ActivePresenter.ActiveRequest> {

    private  ActiveReducer activeReducer=null;

    public ActivePresenter(ApplicationState state) {
        super();
        // The reducer is built here, before any request object exists, so checkSerialNumber and
        // init always find it non-null. It is given the set from getUis() so it can reach the
        // registered screens.
        activeReducer = new ActiveReducer(state, getUis());
    }

    @Override
    protected ActiveRequest createDataRequests(ActiveUI ui) {
        return new ActiveRequest() {
            @Override
            public void checkSerialNumber(String contents) {
                IxtetoLog.d("Active_log","setSerialNumber======");
                // The string is passed on unchanged, and the reducer does the serial-number work.
                activeReducer.getAirCraftSn(contents);
            }
        };
    }

    @Override
    public void init(BaseProduct product) {
        activeReducer.initProduct(product);
    }

    @Override
    public void initCamera(IxtetoCameraProduct product) {

    }

    public ActiveReducer getActiveReducer() {
        return activeReducer;
    }

    @Override
    public void destroy() {

    }

    public interface ActiveRequest{

        void checkSerialNumber(String sn);
    }

    public interface ActiveUI extends BaseUiController.Ui<ActiveRequest>, BaseUiController.Ui4Notify, BaseUiController.Ui4ProductConnect {

        void showToast(String text);

        void activeSuccess(boolean success);
    }
}
