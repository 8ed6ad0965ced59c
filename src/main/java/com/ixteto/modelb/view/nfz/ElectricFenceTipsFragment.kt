/*
 * Shows a geofence status tip whose text depends on the status integer that
 * createLoadingTipsFragment stores in the arguments. onViewCreated starts a spinning loader, picks
 * the message and shows the spinner only while updating (status 0). Finished statuses remove the
 * fragment after three seconds. onPause also removes it, so the tip never outlives leaving the
 * screen.
 */
package com.ixteto.modelb.view.nfz

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.MissionFragmentElectricFenceTipsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ElectricFenceTipsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the null-safe calls keep view access from
     * running once the view is gone.
     */
    private var binding: MissionFragmentElectricFenceTipsBinding? = null
    private var animator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = MissionFragmentElectricFenceTipsBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // One full turn every 1.5 seconds, restarting from 0 forever; it starts even when the
            // status later hides the spinner.
            animator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0F, 360f).apply {
                duration = 1500L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                start()
            }
            // Status: -1 failed, 0 updating, 1 updated, 2 import new geofence
            val loadingStatus = arguments?.getInt(KEY_TIPS_STATUS) ?: 0
            tips.text = when(loadingStatus) {
                0 -> {
                    getString(R.string.common_text_updating_fence)
                }
                1 -> {
                    getString(R.string.common_geofencing_data_updated)
                }
                -1 -> {
                    getString(R.string.common_text_sync_fence_file_error)
                }
                2 -> {
                    getString(R.string.common_text_import_new_geofence)
                }
                else -> ""
            }
            ivLoading.visibility = if(loadingStatus == 0) View.VISIBLE else View.GONE
            // Finished states dismiss themselves after a short delay
            if(loadingStatus == -1 || loadingStatus == 1 ||loadingStatus == 2) {
                // lifecycleScope cancels the delay if the fragment is destroyed first;
                // commitAllowingStateLoss lets the removal run even after state has been saved.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(3000)
                    parentFragmentManager.beginTransaction()
                        .remove(this@ElectricFenceTipsFragment)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the infinite animator stops it from rotating a view that no longer exists.
        animator?.cancel()
        animator = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Removes the tip whenever the fragment pauses, whatever its status.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    companion object {
        const val KEY_TIPS_MSG = "key_tips_msg"
        const val KEY_TIPS_STATUS = "key_tips_status"

        /**
         * Stores the status in the arguments bundle, so onViewCreated can read it back after the
         * fragment is recreated.
         */
        fun createLoadingTipsFragment(status: Int): Fragment {
            return ElectricFenceTipsFragment().apply {
                val bundle = Bundle().apply {
                    putInt(KEY_TIPS_STATUS, status)
                }
                arguments = bundle
            }
        }
    }
}
