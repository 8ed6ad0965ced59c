/*
 * Non-cancelable two-button dialog about a firmware update, whose confirm button stays disabled
 * and dimmed through a 15-second countdown shown on its label. The view binding is created in
 * onCreateView, filled and wired in onViewCreated and cleared in onDestroyView, so every access
 * uses safe calls. A coroutine on the fragment's lifecycleScope drives the countdown and then
 * enables the button. Callers register an OnConfirmClickListener, which runs only on a confirm
 * tap, just before the dialog closes.
 */
package com.ixteto.modelb.view.firmwareupgrade

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.CommonLayoutTwoButtonDialogBinding
import com.ixteto.modelb.view.nfz.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OTAUpdateTipsDialog : BaseDialogFragment() {

    /**
     * Nullable so it can be dropped in onDestroyView; code running after that sees null and skips
     * its view updates.
     */
    private var binding: CommonLayoutTwoButtonDialogBinding? = null

    private var mOnConfirmClickListener: OnConfirmClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back press does not dismiss, and with the outside-touch setting in onViewCreated,
        // only the two buttons close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CommonLayoutTwoButtonDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(false)
        binding?.clDialog?.run {
            // Assumes the root's parent uses FrameLayout.LayoutParams; any other type makes this
            // cast throw.
            val rootParams = layoutParams as FrameLayout.LayoutParams
            rootParams.gravity = Gravity.CENTER
            layoutParams = rootParams
        }

        binding?.tvTitle?.run {
            setText(R.string.common_text_firmware_grade_hint)
            visibility = View.VISIBLE
        }

        binding?.tvMsg?.run {
            setText(R.string.common_text_geopolitics_ota_tips)
        }

        binding?.tvCancel?.setOnClickListener {
            dismiss()
        }

        binding?.tvConfirm?.setOnClickListener {
            mOnConfirmClickListener?.onConfirmClick()
            dismiss()
        }

        binding?.tvConfirm?.run {
            isEnabled = false
            setTextColor(
                ContextCompat.getColor(requireContext(), R.color.common_color_brand_99c9ff)
            )
        }

        // Count down before the confirm button becomes enabled
        lifecycleScope.launch(Dispatchers.Main) {
            // Counts 15, 14, ... 0 in one-second steps, so the button unlocks about 15 seconds
            // after the view is created; the label is updated after each decrement.
            var updateTime = 15

            binding?.tvConfirm?.setText(
                getString(
                    R.string.common_text_geopolitics_ota_update_time,
                    updateTime.toString()
                )
            )

            while (updateTime > 0) {
                delay(1000L)

                updateTime--

                binding?.tvConfirm?.setText(
                    getString(
                        R.string.common_text_geopolitics_ota_update_time,
                        updateTime.toString()
                    )
                )
            }

            binding?.tvConfirm?.setText(R.string.common_text_geopolitics_ota_update)
            binding?.tvConfirm?.run {
                isEnabled = true
                setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.common_color_brand_007aff)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Replaces any earlier listener; if none is set, confirm only dismisses.
     */
    fun setOnConfirmClickListener(onConfirmClickListener: OnConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }
}
