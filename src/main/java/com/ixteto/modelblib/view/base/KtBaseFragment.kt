/*
 * Ties an android.app.Fragment to a PresenterManager presenter chosen by initPresenterID. The
 * Fragment registers itself as the presenter's Ui and unregisters as its lifecycle moves, and
 * hands itself to destroyUi in onDestroy. isMoreLifeRange decides the span: true attaches in
 * onStart and detaches in onStop, false attaches in onResume and detaches in onPause. Each
 * presenter type thus sees one attach and detach pair.
 */
package com.ixteto.modelblib.view.base

import android.app.Fragment
import com.ixteto.modelblib.lib.UiDisplay
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon
import com.ixteto.modelblib.lib.presenter.base.BaseUiController
import com.ixteto.modelblib.lib.presenter.base.PresenterManager

abstract class KtBaseFragment<T : D, D> : Fragment(), BaseUiController.Ui<D> {

    protected var mRequestManager: T? = null

    override fun onStart() {
        super.onStart()
        if(initPresenterID().isMoreLifeRange())getController().attachUi(this)
    }

    override fun onResume() {
        super.onResume()
        // The negated check pairs with onPause; with isMoreLifeRange true, this hook and onPause
        // do nothing to the presenter.
        if(!initPresenterID().isMoreLifeRange())getController().attachUi(this)
    }

    override fun onPause() {
        super.onPause()
        if(!initPresenterID().isMoreLifeRange()) getController().detachUi(this)
    }

    override fun onStop() {
        super.onStop()
        if(initPresenterID().isMoreLifeRange())getController().detachUi(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放View
        getController().destroyUi(this)
    }

    fun showToast(message: String,toastIcon: ToastBeanIcon) {
        PresenterManager.instance().showToast(message, toastIcon)
    }

    /**
     * Runs a fresh lookup each time, so every lifecycle call depends on initPresenterID returning
     * a stable type.
     */
    private fun getController(): BaseUiController<in BaseUiController.Ui<D>, D> {
        return PresenterManager.instance().getPresenter(
            initPresenterID()
        ) as BaseUiController<in BaseUiController.Ui<D>, D>
    }

    fun destroyPresenter() {
        getController().destroy()
    }

    //设置分屏显示
    fun setDisplay(display: UiDisplay) {
        getController().setDisplay(display)
    }

    /**
     * Stores the value cast to T; until this runs, mRequestManager is null.
     */
    override fun setRequestManager(requestManager: D) {
        mRequestManager = requestManager as T
    }

    protected abstract fun initPresenterID(): PresenterManager.PresenterType
}
