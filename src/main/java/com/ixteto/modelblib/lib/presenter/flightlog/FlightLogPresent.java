/*
 * Declares the flight-log presenter along with its view and request interfaces. The presenter
 * keeps the application state it is given, its init and destroy hooks do nothing, and every view
 * it serves gets a request object with no methods to call.
 */
package com.ixteto.modelblib.lib.presenter.flightlog;

import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class FlightLogPresent extends BaseUiController<FlightLogPresent.FlightLogUi, FlightLogPresent.FlightLogDataRequest>{


    public interface FlightLogDataRequest{
    }

    public interface FlightLogNoSpaceDataRequest extends  FlightLogDataRequest{
    }


    public interface FlightLogUi extends Ui<FlightLogDataRequest>,Ui4Notify,Ui4ProductConnect {
    }

    public interface FlightLogNoSpaceDialogUi extends FlightLogUi{
    }

    private final ApplicationState applicationState;

    public FlightLogPresent(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    @Override
    public void init(BaseProduct model) {

    }

    @Override
    protected FlightLogDataRequest createDataRequests(FlightLogUi VIEW) {
        // An anonymous empty implementation, so a view holding this request has nothing it can ask
        // the presenter to do.
        return new FlightLogDataRequest() {

        };
    }

    @Override
    public void destroy() {

    }

}
