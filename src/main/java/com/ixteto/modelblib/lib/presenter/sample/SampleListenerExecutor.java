/*
 * Receives flight-controller info changes and flight warnings for the sample presenter through the
 * two listener interfaces it implements. It holds the SampleState and UI set that SamplePresenter
 * passes in, the same objects that presenter gives its SampleReducer.
 */
package com.ixteto.modelblib.lib.presenter.sample;

import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.FlyControllerInfo;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XStarDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.SampleState;

import java.util.Set;

/**
 *
 * 业务监听处理统一实现
 *
 * */
public class SampleListenerExecutor extends AbsListenerExecutor
        implements BaseDataExecutor.FlyWarningListener,
                   XStarDataExecutor.FlyControllerInfoListener {

    private final SampleState mSampleState;
    /**
     * Comes from SamplePresenter's getUis(), the same call whose result the reducer receives.
     */
    private final Set<SamplePresenter.SampleUi> mUIs;

    public SampleListenerExecutor(SampleState sampleState, Set<SamplePresenter.SampleUi> sampleUis) {
        super(false);
        mSampleState = sampleState;
        mUIs = sampleUis;
    }

    @Override
    protected void doBusiness() {
    }

    /**
     * 飞行器数据处理 FlyControllerInfoListener
     * */
    @Override
    public void onChange(FlyControllerInfo info) {

    }
    /**
     * 飞行器预警处理 FlyWarningListener
     * */
    @Override
    public void onWarning(ARMWarning armWarning, MagnetometerState magnetometerState) {

    }

}
