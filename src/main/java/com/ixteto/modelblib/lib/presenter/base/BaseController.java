/*
 * Base for presenters that own an optional listener executor and start or stop it as the
 * controller enters and leaves use. init starts the executor at most once, and only while
 * PresenterManager reports a connection. suspend stops it and clears the flag so that a later init
 * can start it again.
 */
package com.ixteto.modelblib.lib.presenter.base;

import com.ixteto.modelblib.lib.UiDisplay;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.sdk.product.BaseProduct;

public abstract class BaseController {

    private boolean hasInit;

    private UiDisplay mDisplay;

    protected AbsListenerExecutor mAbsListenerExecutor;

    BaseController() {

    }

    private void initPresenter() {
        // If not connected at init time, hasInit is still set, so further init calls do nothing
        // until suspend resets the flag.
        if (mAbsListenerExecutor != null && PresenterManager.instance().isConnected()) {
            mAbsListenerExecutor.startDataListener();
        }
    }

    private void suspendPresenter() {
        if (mAbsListenerExecutor != null) {
            mAbsListenerExecutor.stopDataListener();
        }
    }

    /**
     * Pause and resume act whenever an executor exists, regardless of whether init or suspend has
     * run.
     */
    protected void pauseListener() {
        if (mAbsListenerExecutor != null) {
            mAbsListenerExecutor.pauseListener();
        }
    }

    protected void resumeListener() {
        if (mAbsListenerExecutor != null) {
            mAbsListenerExecutor.resumeListener();
        }
    }


    public abstract void destroy();

    public abstract void init(BaseProduct baseProduct);

    public void setDisplay(UiDisplay display) {
        mDisplay = display;
    }

    protected final UiDisplay getDisplay() {
        return mDisplay;
    }

    public final AbsListenerExecutor getListenerExecutor() {
        return mAbsListenerExecutor;
    }

    void init() {
        if (hasInit) {
            return;
        }

        hasInit = true;
        initPresenter();
    }

    void suspend() {
        if (hasInit) {
            hasInit = false;
            suspendPresenter();
        }
    }
}
