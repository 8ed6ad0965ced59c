/*
 * Shows a dialog with a title image, an optional title, a message and one confirm button, and a
 * tap outside closes it. Setters write straight to the binding, which is inflated at construction.
 */
package com.ixteto.modelblib.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ixteto.modelblib.R
import com.ixteto.modelblib.databinding.CommonLayoutWithImageDialogBinding

class CommonWithImageDialog(context: Context) : BaseIxtetoDialog(context) {
    private var isAutoDismiss: Boolean = true
    /**
     * Null selects the default confirm string in onCreate.
     */
    private var buttonText: String? = null
    private val binding = CommonLayoutWithImageDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // This runs on first show and keeps any setButtonText made before then.
        binding.tvConfirm.text = buttonText ?: context.getString(R.string.common_text_confirm)
    }

    /** 设置弹窗标题
     *  [msg] 标题文本id
     */
    fun setTitleMsg(msg: Int) {
        binding.title.setText(msg)
        binding.title.visibility = View.VISIBLE
    }

    /**设置标题图片
     * @param resId 图标id
     */
    fun setTitleImage(resId: Int) {
        binding.ivTitle.setImageResource(resId)
    }

    fun setMessage(msg: String) {
        binding.tvMsg.text = msg
    }

    fun setButtonText(text: String) {
        buttonText = text
        binding.tvConfirm.text = text
    }

    fun setAutoDismiss(isAutoDismiss: Boolean) {
        this.isAutoDismiss = isAutoDismiss
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        // Replaces any earlier listener. Until this is called, this class puts no click handler on
        // the confirm button, so it neither dismisses nor calls back.
        binding.tvConfirm.setOnClickListener {
            // isAutoDismiss is read at click time, so setAutoDismiss works before or after this
            // call.
            if (isAutoDismiss) dismiss()
            listener()
        }
    }

}
