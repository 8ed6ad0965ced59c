/*
 * Shows a one-button notice on the shared two-button dialog layout. onCreateView inflates the
 * binding, onViewCreated fills in the title and message and hides the cancel button and divider,
 * and the confirm button only dismisses.
 */
package com.ixteto.modelb.view.nfz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.CommonLayoutTwoButtonDialogBinding

/**
 * Tells that the geofence data in force is up to date; one button closes it.
 */
class TmpNoFlyZoneDialog : BaseDialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; outside that span the safe calls
     * in onViewCreated do nothing.
     */
    private var binding: CommonLayoutTwoButtonDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CommonLayoutTwoButtonDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            tvTitle.setText(R.string.no_fly_area)
            tvTitle.visibility = View.VISIBLE
            tvMsg.setText(R.string.common_geofencing_data_updated)
            tvCancel.visibility = View.GONE
            divideLine.visibility = View.GONE
            tvConfirm.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its views.
        binding = null
    }
}
