/*
 * Shows the angled-flight height settings as a two-page pager with a page indicator, and lets the
 * user pick relative or absolute altitude. Choices go into an AngledFlightModel shared with the
 * hosting activity, so other screens there see the same heightMode and action.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.LayoutAngledFlight1Binding
import com.ixteto.modelb.view.newMission.setting.adapter.AngledFlightSettingAdapter
import com.ixteto.modelb.view.newMission.setting.adapter.PageChangeListener
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel
import com.ixteto.modelb.widget.NestedScrollable
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType

class AngledFlightHeightFragment : Fragment(), NestedScrollable {
    /**
     * Set in onCreateView and read by onViewCreated and the scroll checks, so those must run only
     * after the view exists, or they throw.
     */
    private lateinit var binding: LayoutAngledFlight1Binding
    private val viewModel: AngledFlightModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutAngledFlight1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AngledFlightSettingAdapter()
        // Page 0 is the height layout and page 1 the altitude layout; the indicator images and the
        // scroll checks below rely on this order.
        adapter.setViews(R.layout.layout_angled_flight_height, R.layout.layout_angled_flight_altitude)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : PageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.pagerSelect.setImageResource(R.mipmap.ic_pager_select_1)
                } else {
                    binding.pagerSelect.setImageResource(R.mipmap.ic_pager_select_2)
                }
            }
        })

        binding.relativeHeight.setOnClickListener {
            // heightMode is set before action, so anything reacting to action already sees the new
            // mode; both buttons send the same action value 1.
            viewModel.heightMode.value = MissionAltitudeType.RELATIVE
            viewModel.action.value = 1
        }

        binding.absoluteHeight.setOnClickListener {
            viewModel.heightMode.value = MissionAltitudeType.ALTITUDE
            viewModel.action.value = 1
        }
    }

    override fun canScrollLeft(): Boolean {
        return binding.viewPager.currentItem > 0
    }

    /**
     * True only on page 0: with two pages, the first can still move right and the last cannot.
     */
    override fun canScrollRight(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
