/*
 * Abstract fragment base for attitude displays, typed on the codec attitude request and bound to
 * the CODEC presenter rather than a separate one; all four view callbacks are no-ops.
 */
package com.ixteto.modelblib.view.codec;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public abstract class AttitudeBaseFragment<T extends CodecPresenter.AttitudeRequest> extends BaseFragment<T, CodecPresenter.AttitudeRequest> {

    /**
     * Uses the same CODEC key as the codec fragment base.
     */
    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.CODEC;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }
}
