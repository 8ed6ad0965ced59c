/*
 * Gives guide screen UIs a request object whose single method reads the product type from
 * ApplicationState at the moment it is called. As a result, the UI sees the current type rather
 * than the one from attach time. The destroy, product connection and init hooks do nothing.
 */
package com.ixteto.modelblib.lib.presenter.autelhome;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;

public class IxtetoGuidePresenter extends BaseUiController<IxtetoGuidePresenter.IxtetoGuideUi,
        IxtetoGuidePresenter.IxtetoGuideRequest> {

    private final ApplicationState applicationState;

    public IxtetoGuidePresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    @Override
    protected IxtetoGuideRequest createDataRequests(IxtetoGuideUi uiController) {

        // A null argument fails instanceof and gets a null request; attachUi already returns early
        // on null, so that path is not reached from there.
        if (uiController instanceof IxtetoGuideUi) {
            return () -> applicationState.getProductType();
        }
        return null;
    }

    public interface IxtetoGuideUi extends Ui<IxtetoGuideRequest>, Ui4Notify, Ui4ProductConnect {

    }

    public interface IxtetoGuideRequest {

        IxtetoProductType getProductType();
    }

    @Override
    public void destroy() {
        
    }

    @Override
    protected void onProductConnect(boolean connect, IxtetoProductType productType) {
    }

    @Override
    public void init(BaseProduct baseProduct) {

    }
}
