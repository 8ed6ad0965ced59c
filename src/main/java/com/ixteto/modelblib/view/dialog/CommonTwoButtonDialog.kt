/*
 * Builds a confirm dialog with left and right buttons, an optional title, two message lines, a
 * warning icon, a close icon and a checkbox. The layout is inflated when the object is built, so
 * every setter can run before show, and onCreate then attaches the root view and click handlers.
 * The handlers read the stored callbacks and the auto-dismiss flag at click time, so callbacks set
 * after the dialog is shown still take effect.
 */
package com.ixteto.modelblib.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ixteto.modelblib.databinding.CommonLayoutTwoButtonAlertDialogBinding

class CommonTwoButtonDialog(context: Context) : BaseIxtetoDialog(context) {
    /**
     * Read on each button click: when true the dialog dismisses before the callback runs.
     */
    private var isAutoDismiss: Boolean = true
    private var onLeftBtnClick: (() -> Unit)? = null
    private var onRightBtnClick: (() -> Unit)? = null
    private var onCheckBoxClick: ((Boolean) -> Unit)? = null
    /**
     * Inflated without a parent at construction, so setters can write to views before onCreate
     * attaches the root.
     */
    private val binding = CommonLayoutTwoButtonAlertDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        binding.tvCancel.setOnClickListener {
            // Because dismiss comes first, the dialog is already closing when the callback runs.
            if (isAutoDismiss) dismiss()
            onLeftBtnClick?.invoke()
        }
        binding.tvConfirm.setOnClickListener {
            if (isAutoDismiss) dismiss()
            onRightBtnClick?.invoke()
        }
        binding.cbSelected.setOnClickListener {
            // The checkbox has already toggled by the time the click listener runs, so isChecked
            // gives the new state.
            onCheckBoxClick?.invoke(binding.cbSelected.isChecked)
        }
        binding.ivClose.setOnClickListener {
            // The close icon dismisses regardless of isAutoDismiss and calls neither button
            // callback.
            dismiss()
        }
    }


    fun showWarning() {
        binding.ivWarning.visibility = View.VISIBLE
    }

    /** 设置弹窗标题
     *  [msg] 弹窗标题文本
     */
    fun setTitle(msg: String) {
        binding.tvTitle.text = msg
        binding.tvTitle.visibility = View.VISIBLE
    }

    override fun setTitle(msg: Int) {
        // Resolves the resource and delegates, so the layout's own title view is filled and made
        // visible.
        setTitle(context.getString(msg))
    }

    /** 设置弹窗文本
     *  [msg] 弹窗文本
     */
    fun setMessage(msg: String) {
        binding.tvMsg.text = msg
    }

    /** 设置弹窗文本2
     *  [msg] 弹窗文本
     */
    fun setMessage2(msg: String? = null, strId: Int? = null) {
        // A null or empty msg falls back to strId, and if strId is also null the method returns
        // without touching the view; for example setMessage2("", R.string.x) shows that resource,
        // while setMessage2() changes nothing.
        if (msg.isNullOrEmpty()) {
            binding.tvMsg2.setText(strId ?: return)
        } else {
            binding.tvMsg2.text = msg
        }
        // Reached only after text was set, so the second message line is shown.
        if (!(msg.isNullOrEmpty() && strId == null)) {
            binding.tvMsg2.visibility = View.VISIBLE
        }
    }

    /**
     * 设置弹窗文本对齐方式
     * [gravity] 对齐方式, eg: Gravity.START, Gravity.CENTER
     */
    fun setMessageGravity(gravity: Int) {
        binding.tvMsg.gravity = gravity
    }

    /**
     * 设置弹窗确认按钮文本
     * @param text 按钮文本
     */
    fun setRightBtnStr(text: String) {
        binding.tvConfirm.text = text
    }
    fun setRightBtnStrColor(color: Int) {
        binding.tvConfirm.setTextColor(color)
    }

    /**
     * 设置弹窗取消按钮文本
     * @param text 按钮文本
     */
    fun setLeftBtnStr(text: String) {
        binding.tvCancel.text = text
    }

    /**
     * 设置是否自动消失
     * @param isAutoDismiss 点击按钮后是否自动消失
     */
    fun setAutoDismiss(isAutoDismiss: Boolean) {
        this.isAutoDismiss = isAutoDismiss
    }

    /**显示关闭图标
     * @param enable 是否显示
     * */
    fun showCloseIcon(enable:Boolean){
        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        binding.ivClose.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**右侧按钮点击事件监听
     * @param listener 右侧按钮点击事件监听
     * */
    fun setRightBtnListener(listener: () -> Unit) {
        onRightBtnClick = listener
    }

    /**左侧按钮点击事件监听
     * @param listener 左侧按钮点击事件监听
     * */
    fun setLeftBtnListener(listener: () -> Unit) {
        onLeftBtnClick = listener
    }

    /**复选框点击事件监听
     * @param listener 复选框点击事件监听
     * */
    fun setCheckBoxListener(listener: (Boolean) -> Unit) {
        onCheckBoxClick = listener
    }

    /**设置消息对齐方式
     * @param gravity 消息对齐方式
     * */
    fun setMsgGravity(gravity: Int){
        binding.tvMsg.gravity = gravity
    }

    /**设置标题是否可见
     * @param isVisible 标题是否可见
     * */
    fun setTitleVisible(isVisible: Boolean){
        if(isVisible){
            binding.tvTitle.visibility = View.VISIBLE
        }else{
            binding.tvTitle.visibility = View.GONE
        }
    }
    /**设置复选框是否可见
     * @param isVisible 复选框是否可见
     * */
    fun setCheckBoxVisible(isVisible: Boolean){
        binding.cbSelected.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
