/*
 * Shows a disclaimer that can only be confirmed after the user ticks an agreement row, and reports
 * the outcome through DisclaimerListener when it closes. Tapping the agree row toggles isChecked,
 * and refreshCheckView mirrors that state on the tick icon and the confirm button. Confirm sets
 * isCommit before dismissing. Cancel and confirm both go through the overridden dismiss, so the
 * listener receives false or true respectively.
 */
package com.ixteto.modelb.widget.Dialog

import com.ixteto.modelblib.view.dialog.BaseIxtetoDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.CommonLayoutDisclaimerDialogBinding
import com.ixteto.modelblib.util.ScreenUtils

class DisclaimerDialog(context: Context) : BaseIxtetoDialog(context) {
    /**
     * Inflated eagerly, so setTitle and setContent can be called before the dialog is shown.
     */
    private val binding: CommonLayoutDisclaimerDialogBinding =
        CommonLayoutDisclaimerDialogBinding.inflate(LayoutInflater.from(context))
    private var listener: DisclaimerListener? = null
    private var isChecked = false
    private var isCommit = false
    private val TAG = "DisclaimerDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        setCanceledOnTouchOutside(false)
        // When ScreenUtils reports a height of 1536 or more, the scroll container gets a fixed
        // common_300dp height instead of its layout height.
        if (ScreenUtils.getScreenHeight() >= 1536) {
            val svContainer = binding.svContainer
            val layoutParams = svContainer.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.common_300dp)
            svContainer.layoutParams = layoutParams
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            if (!isChecked) {
                return@setOnClickListener
            }
            isCommit = true
            dismiss()
        }

        binding.rlIAgree.setOnClickListener {
            isChecked = !isChecked
            refreshCheckView()
        }
        // Applies the initial unchecked state, so confirm starts disabled.
        refreshCheckView()
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    private fun refreshCheckView() {
        binding.ivIAgree.setImageResource(
            if (isChecked) {
                R.drawable.icon_choosed
            } else {
                R.drawable.icon_unchoosed
            }
        )
        binding.tvConfirm.isEnabled = isChecked
    }

    /**
     * The listener is called after the base dismiss and receives isCommit, which is false unless
     * confirm was tapped while the box was checked.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onCallBack(isCommit)
    }

    fun setDisclaimerListener(listener: DisclaimerListener) {
        this.listener = listener
    }
}
