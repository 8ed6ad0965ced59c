/*
 * Shows a two-page swipeable guide in the angled-flight settings and reports a button press to the
 * activity-scoped AngledFlightModel. The binding is created in onCreateView and must exist before
 * onViewCreated sets up the pager, the page indicator and the button. The NestedScrollable methods
 * read the pager's current page, so a parent can tell whether a horizontal swipe should stay
 * inside the pager.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixteto.internal.DeviceTypeManager
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.LayoutAngledFlight2Binding
import com.ixteto.modelb.view.newMission.setting.adapter.AngledFlightSettingAdapter
import com.ixteto.modelb.view.newMission.setting.adapter.PageChangeListener
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel
import com.ixteto.modelb.widget.NestedScrollable

class AngledFlightPointGuideFragment : Fragment(), NestedScrollable {

    private lateinit var binding: LayoutAngledFlight2Binding
    private val viewModel by activityViewModels<AngledFlightModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutAngledFlight2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AngledFlightSettingAdapter()
        // The scroll checks and the indicator below assume exactly two pages, numbered 0 and 1.
        adapter.setViews(R.layout.layout_af_point1, R.layout.layout_af_point2)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : PageChangeListener(){
            override fun onPageSelected(position: Int) {
                // Any page other than 0 shows the second indicator image.
                if (position == 0) {
                    binding.pagerSelect.setImageResource(R.mipmap.ic_pager_select_1)
                } else {
                    binding.pagerSelect.setImageResource(R.mipmap.ic_pager_select_2)
                }
            }
        })
        // The second label argument depends on the device type: "C2" when isAdvance79 is true,
        // otherwise "C".
        val c = if (DeviceTypeManager.getInstance().isAdvance79()) "C2" else "C"
        binding.btn2.text = getString(R.string.angled_flight_index2_btn1, "A", c)
        binding.btn2.setOnClickListener {
            // The model is activity-scoped, so other fragments in the same activity see action 2.
            viewModel.action.value = 2
        }
    }

    override fun canScrollLeft(): Boolean {
        return binding.viewPager.currentItem > 0
    }

    override fun canScrollRight(): Boolean {
        // Right swipes stay in the pager only on page 0; on page 1 the parent may take them.
        return binding.viewPager.currentItem == 0
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
