/*
 * RelativeLayout base for custom views that act as presenter UIs. A view gets no activity
 * lifecycle, so its owner must call onResume, onPause and onDestroy itself. These calls attach,
 * detach and destroy the link to the controller named by initPresenterID.
 */
package com.ixteto.modelblib.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;

public abstract class BaseView<T extends D, D> extends RelativeLayout implements BaseUiController.Ui<D> {
    protected T mRequestManager;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always attaches here whatever isMoreLifeRange reports, unlike BaseActivity and BaseFragment.
     */
    public void onResume() {
        BaseUiController controller = getController();
        controller.attachUi(this);

    }


    public void onPause() {
        BaseUiController controller = getController();
        controller.detachUi(this);

    }

    public void onDestroy() {
        BaseUiController controller = getController();
        controller.destroyUi(this);
    }

    public void showToast(String msg, ToastBeanIcon bean) {
        PresenterManager.instance().showToast(msg, bean);
    }

    @Override
    public void setRequestManager(D manager) {
        // Unchecked cast, so a wrong D only fails where a subclass uses mRequestManager as T.
        mRequestManager = (T) manager;
    }

    protected BaseUiController getController() {
        return PresenterManager.instance().getPresenter(initPresenterID());
    }

    protected abstract PresenterManager.PresenterType initPresenterID();


    /**
     * Destroys the controller itself, beyond the per-view destroyUi of onDestroy.
     */
    public void destroyPresenter() {
        BaseUiController controller = getController();
        controller.destroy();
    }

}
