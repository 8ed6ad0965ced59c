/*
 * Single-button dialog whose title, message, message gravity and button text are set on a view
 * binding built at construction. Pressing the button dismisses the dialog first when auto-dismiss
 * is on, which is the default, then runs the confirm callback. Outside touches do not close it.
 */
package com.ixteto.modelblib.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.ixteto.modelblib.databinding.CommonLayoutSingleButtonDialogBinding

class CommonSingleButtonDialog(context: Context) : BaseIxtetoDialog(context) {
    /**
     * Inflated at construction, so the setters work before onCreate, which only installs
     * binding.root as content.
     */
    private val binding = CommonLayoutSingleButtonDialogBinding.inflate(LayoutInflater.from(context))
    private var onBtnClick: (()->Unit)? = null
    private var isAutoDismiss = true

    init {
        binding.tvConfirm.setOnClickListener {
            // Dismissal happens before the callback, so a callback that shows the dialog again is
            // not undone; with setAutoDismiss(false) the dialog stays open until the caller closes
            // it.
            if (isAutoDismiss){
                dismiss()
            }
            onBtnClick?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
    }

    fun setDialogTitle(title: String){
        binding.tvTitle.text = title
    }

    fun setMessage(msg: String){
        binding.tvMsg.text = msg
    }

    fun setButtonText(text: String){
        binding.tvConfirm.text = text
    }

    fun setMessageGravity(gravity: Int){
        binding.tvMsg.gravity = gravity
    }

    fun setAutoDismiss(isAutoDismiss: Boolean){
        this.isAutoDismiss = isAutoDismiss
    }

    fun setOnConfirmListener(listener: ()->Unit){
        this.onBtnClick = listener
    }
}
