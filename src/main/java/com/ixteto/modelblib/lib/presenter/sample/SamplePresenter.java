/*
 * Builds a SampleState from the application state and gives that state and the UI set to both a
 * SampleReducer and a SampleListenerExecutor, so data work and listener callbacks act on one state
 * object. UIs get their data requests from createDataRequests, and init and destroy are passed on
 * to the reducer.
 */
package com.ixteto.modelblib.lib.presenter.sample;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.modelblib.lib.domain.core.exception.SampleException;
import com.ixteto.modelblib.lib.domain.model.sample.reducer.SampleReducer;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.SampleState;
import com.ixteto.sdk.product.BaseProduct;

import java.util.List;

public class SamplePresenter extends BaseUiController<SamplePresenter.SampleUi, SamplePresenter.SampleDataRequest> {

    private final SampleState mSampleState;
    private final SampleReducer mSampleReducer;

    public SamplePresenter(ApplicationState applicationState) {
        // The state is created first because the reducer and the executor both take it in their
        // constructors.
        mSampleState = new SampleState(applicationState);

        mSampleReducer = new SampleReducer(mSampleState, getUis());
        mAbsListenerExecutor = new SampleListenerExecutor(mSampleState, getUis());
    }

    @Override
    protected SampleDataRequest createDataRequests(SampleUi ui) {

        // Only a SampleTestUi gets a request, whose fetchSampleData runs the reducer's testData;
        // any other UI gets null.
        if (ui instanceof SampleTestUi) {
            return new SampleTestRequest() {

                @Override
                public void fetchSampleData() {
                    mSampleReducer.testData();
                }
            };
        }
        return null;
    }

    @Override
    public void init(BaseProduct product) {
        mSampleReducer.init(product);
    }

    @Override
    public void destroy() {
        mSampleReducer.destroy();
    }



    /**
     *
     * <h1>业务UI回调定义</h>
     *
     * */
    public interface SampleUi extends BaseUiController.Ui<SampleDataRequest>, BaseUiController.Ui4Notify {

        void showFailedView(SampleException e);

    }


    /**
     *
     * <h1>业务数据请求</h>
     *
     * */
    public interface SampleDataRequest {

    }

    public interface SampleTestRequest extends SampleDataRequest{

        void fetchSampleData();
    }

    public interface SampleTestUi extends SampleUi{

        void sampleDataFetched(List<MediaInfo> mediaInfoList);
    }
}
