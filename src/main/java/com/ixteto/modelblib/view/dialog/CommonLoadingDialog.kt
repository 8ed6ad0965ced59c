/*
 * Shows a modal loading dialog with a spinning image and an optional message set through Builder.
 * show() creates the AlertDialog on first use, styles its window, inflates the layout and starts
 * an endless rotation of the image. dismiss() closes the dialog and drops the reference, so the
 * next show() builds a new one. The image and message views exist only after show(), so
 * setImageAndMsg and setMsg have no effect before it. The rotation is cancelled on dismiss, before
 * each restart, and when setImageAndMsg puts in a fixed image.
 */
package com.ixteto.modelblib.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixteto.log.IxtetoLog
import com.ixteto.modelblib.R

class CommonLoadingDialog private constructor(private val builder: Builder) {

    private var dialog: AlertDialog? = null

    private var animator: ObjectAnimator? = null

    private var ivLoading: ImageView? = null

    private var tvMsg: TextView? = null


    fun show() {
        if (dialog == null) {
            dialog = AlertDialog.Builder(builder.context).create()
        }
        // The window setup follows show(), and it runs on every call, so a second show()
        // re-inflates the layout and replaces ivLoading and tvMsg.
        dialog?.show()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {

            val layoutParam = it.attributes
            layoutParam.softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            IxtetoLog.i(
                "SoftInputMode",
                "CommonLoadingDialog SoftInputMode=${layoutParam.softInputMode}"
            )
            layoutParam.flags = 2
            // 0.0-1.0
            layoutParam.dimAmount = 0.5f
            it.attributes = layoutParam
            // 隐藏状态栏
            it.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            // 透明背景
            it.setBackgroundDrawableResource(R.color.transparent_white)
            // 设置布局
            val layoutView =
                LayoutInflater.from(builder.context)
                    .inflate(R.layout.common_dialog_loading, null, false)
            ivLoading = layoutView.findViewById(R.id.iv_loading)
            tvMsg = layoutView.findViewById(R.id.tv_msg)
            //注意要在Window中setContentView而不是dialog
            it.setContentView(layoutView)
            // 设置提示信息
            tvMsg?.visibility = if (builder.msg.isEmpty()) View.GONE else View.VISIBLE
            tvMsg?.text = builder.msg
            // dialog 消失时要进行一下操作
            dialog?.setOnDismissListener {
                animator?.cancel()
            }
            // 转动动画
            animator?.cancel()
            // Rotates 0 to 360 degrees in 1500 ms and restarts from 0 each cycle, which is 240
            // degrees per second; !! fails if the layout has no iv_loading.
            animator = ObjectAnimator.ofFloat(ivLoading!!, "rotation", 0f, 360f).apply {
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
            animator?.start()
        }
    }

    fun dismiss() {
        try {
            // Only a showing dialog is dismissed; any exception is logged and swallowed, and the
            // finally clause clears the reference in every case.
            dialog?.run { if (isShowing) dismiss() }
        } catch (e: Exception) {
            IxtetoLog.i(CommonLoadingDialog::class.java.simpleName, "e:$e")
        }finally {
            dialog = null
        }

    }

    /**
     * 设置图片
     * @param img 图片
     * @param msg 提示信息
     */
    fun setImageAndMsg(img: Int, msg: String? = null) {
        // Stopping the spin and resetting rotation to 0 keeps the new image upright, not frozen at
        // the angle the spin had reached.
        animator?.cancel()
        ivLoading?.rotation = 0f
        ivLoading?.setImageResource(img)
        tvMsg?.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvMsg?.text = msg
    }

    fun setMsg(msg: String? = null){
        // Only the text changes; visibility stays as show() or setImageAndMsg left it, so text set
        // on a hidden view stays unseen.
        tvMsg?.text = msg
    }

    class Builder(val context: Context) {

        var msg: String = ""

        fun setMessage(msg: String): Builder {
            this.msg = msg
            return this
        }

        /**
         * Creates the dialog without showing it; the Builder is kept, so msg is read again at each
         * show().
         */
        fun builder(): CommonLoadingDialog {
            return CommonLoadingDialog(this)
        }

    }

}
