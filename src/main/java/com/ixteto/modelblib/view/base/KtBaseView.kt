/*
 * Binds a custom View to a PresenterManager presenter chosen by initPresenterID. The View attaches
 * as Ui when added to a window and detaches when removed, so it can attach and detach many times
 * as it is added and removed. No View callback reaches destroyUi, so the owner must call onDestroy
 * for that step.
 */
package com.ixteto.modelblib.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixteto.modelblib.lib.UiDisplay
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon
import com.ixteto.modelblib.lib.presenter.base.BaseUiController
import com.ixteto.modelblib.lib.presenter.base.PresenterManager

abstract class KtBaseView<T : D, D> : View ,BaseUiController.Ui<D> {

    protected var mRequestManager: T? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Every window attach registers the view again, and each one is matched by the detach in
     * onDetachedFromWindow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getController().attachUi(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getController().detachUi(this)
    }

    /**
     * This is not a framework callback: unless the owner calls it, destroyUi is never reached for
     * this view.
     */
    fun onDestroy()
    {
        getController().destroyUi(this)
    }

    /**
     * Fetched fresh on each call, so attach, detach and destroyUi stay on one presenter only while
     * initPresenterID returns the same type.
     */
    private fun getController(): BaseUiController<in BaseUiController.Ui<D>, D> {
        return PresenterManager.instance().getPresenter(
            initPresenterID()
        ) as BaseUiController<in BaseUiController.Ui<D>, D>
    }

    fun showToast(message: String,toastIcon: ToastBeanIcon) {
        PresenterManager.instance().showToast(message, toastIcon)
    }

    /**
     * Calls destroy() on the presenter itself, whereas onDestroy passes this view to destroyUi.
     */
    fun destroyPresenter()
    {
        getController().destroy()
    }

    //设置分屏显示
    fun setDisplay(display: UiDisplay) {
        getController().setDisplay(display)
    }

    /**
     * Stays null until called; the D argument is cast to T.
     */
    override fun setRequestManager(requestManager: D) {
        mRequestManager = requestManager as T
    }

    protected abstract fun initPresenterID(): PresenterManager.PresenterType
}
