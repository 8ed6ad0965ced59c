/*
 * Abstract fragment base for codec screens, bound to the CODEC presenter, with empty view
 * callbacks and one flag that subclasses can use.
 */
package com.ixteto.modelblib.view.codec;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.view.base.BaseFragment;

public abstract class CodecBaseFragment<T extends CodecPresenter.CodecRequest> extends BaseFragment<T, CodecPresenter.CodecRequest> {

    /**
     * Defaults to false; nothing in this class sets or reads it, so subclasses decide what it
     * means.
     */
    protected boolean canShowFull;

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
