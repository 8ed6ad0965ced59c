/*
 * Picks a media data source for the connected product and passes the fetched media list to the
 * registered sample UIs. init must run first: it chooses the premium or X_STAR implementation from
 * the product type. testData does nothing while no source is set. Otherwise it runs the fetch
 * through IOUiRunnable and hands either the result or an RxException error to the first
 * SampleTestUi in the shared UI set.
 */
package com.ixteto.modelblib.lib.domain.model.sample.reducer;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.RxException;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.sample.reducer.data.EvoSampleDataSourceImpl;
import com.ixteto.modelblib.lib.domain.model.sample.reducer.data.SampleDataSource;
import com.ixteto.modelblib.lib.domain.model.sample.reducer.data.XStarSampleDataSourceImpl;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.sample.SamplePresenter;
import com.ixteto.modelblib.lib.presenter.state.SampleState;
import com.ixteto.sdk.product.BaseProduct;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class SampleReducer implements RecyclableReducer<BaseProduct> {
    private static final int SAMPLE_REQUEST_1 = 1;
    private static final int SAMPLE_REQUEST_2 = 2;
    /**
     * The UI set is kept by reference, so callbacks walk whatever it holds at the moment a result
     * is delivered.
     */
    private final Set<SamplePresenter.SampleUi> mUnmodifiableUis;
    private final SampleState mSampleState;
    private SampleDataSource sampleDataSource;

    public SampleReducer(SampleState sampleState, Set<SamplePresenter.SampleUi> uis) {
        mUnmodifiableUis = uis;
        mSampleState = sampleState;
    }

    @Override
    public void init(BaseProduct input) {
        // Types other than PREMIUM and X_STAR leave the previous source in place, which is null if
        // init has never set one.
        switch (input.getType()) {
            case PREMIUM:
                sampleDataSource = new EvoSampleDataSourceImpl(input, mSampleState);
                break;
            case X_STAR:
                sampleDataSource = new XStarSampleDataSourceImpl(input, mSampleState);
                break;
        }
    }

    public void testData(){
        if (sampleDataSource != null){
            // The anonymous runnable supplies the fetch in generateObservable and gets its outcome
            // in onNext or onError; execute starts it.
            new IOUiRunnable<List<MediaInfo>>(){
                @Override
                protected Observable<List<MediaInfo>> generateObservable() {
                    return sampleDataSource.getMediaInfoList();
                }

                @Override
                public void onNext(List<MediaInfo> mediaInfoList) {
                    // Only the first SampleTestUi in iteration order receives the list, and every
                    // other UI is skipped.
                    for (BaseUiController.Ui ui : mUnmodifiableUis) {
                        if (ui instanceof SamplePresenter.SampleTestUi){
                            ((SamplePresenter.SampleTestUi) ui).sampleDataFetched(mediaInfoList);
                            break;
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Errors that are not RxException are ignored. An RxException's error goes
                    // only to onFailed of the first SampleTestUi.
                    if (throwable instanceof RxException){
                        for (BaseUiController.Ui ui : mUnmodifiableUis) {
                            if (ui instanceof SamplePresenter.SampleTestUi){
                                ui.onFailed(((RxException) throwable).getError());
                                break;
                            }
                        }
                    }
                }
            }.execute();
        }
    }

    public void executeTask(int taskId) {
    }

    @Override
    public void destroy() {
    }
}
