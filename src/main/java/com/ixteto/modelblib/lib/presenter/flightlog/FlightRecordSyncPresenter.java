/*
 * Presenter for the flight-record sync screen. Its constructor builds one FlightRecordReducer over
 * the view set returned by getUis(). Every request object from createDataRequests forwards its
 * three login calls to that single reducer. Results travel back through the FlightRecordSyncUi
 * callbacks, which the reducer invokes on the UI thread.
 */
package com.ixteto.modelblib.lib.presenter.flightlog;

import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class FlightRecordSyncPresenter extends BaseUiController<FlightRecordSyncPresenter.FlightRecordSyncUi, FlightRecordSyncPresenter.FlightRecordSyncRequest>{
    public interface FlightRecordSyncRequest{
        void loginAirData(String userTken);

        void loginEvtalix(String userTken);

        void loginDroneLogBook(String email, String pwd, String md5Pwd);
    }

    private final ApplicationState applicationState;

    public FlightRecordSyncPresenter(ApplicationState applicationState){
        this.applicationState = applicationState;
        // The reducer keeps the set that getUis() returns here, so logins started from any view
        // report to the first view in that set.
        flightRecordReducer = new FlightRecordReducer(applicationState, getUis());
    }

    @Override
    public void init(BaseProduct model) {

    }

    @Override
    public void destroy() {

    }
    /**
     * Each login outcome maps to exactly one of these methods, and the reducer calls
     * hideLoadingView right after it.
     */
    public interface FlightRecordSyncUi extends Ui<FlightRecordSyncRequest>,Ui4Notify,Ui4ProductConnect{
        void loginAirDataFail();
        void loginAirDataSuccess();
        void loginEvtalixFail();
        void loginEvtalixSuccess();
        void loginDroneLogBookFail();
        void loginDroneLogBookSuccess();

    }
    @Override
    protected FlightRecordSyncRequest createDataRequests(FlightRecordSyncUi VIEW) {
        return new FlightRecordSyncRequest() {
            @Override
            public int hashCode() {
                // Returns Object's identity hash, the same result as having no override.
                return super.hashCode();
            }

            @Override
            public void loginAirData(String userTken) {
                flightRecordReducer.loginAirDataByUserToken(userTken);
            }

            @Override
            public void loginEvtalix(String userTken) {
                flightRecordReducer.loginEvtalixByUserToken(userTken);
            }

            @Override
            public void loginDroneLogBook(String email, String pwd, String md5Pwd) {
                flightRecordReducer.loginDroneLogBookByEmailAndMD5Pwd(email, pwd, md5Pwd);
            }
        };
    }
    /**
     * Assigned only in the constructor and shared by every request object the presenter creates.
     */
    private FlightRecordReducer flightRecordReducer;
}
