/*
 * Hosts three point pages (A, B and C) in a ViewPager2 that moves only through the tab labels,
 * setCurrentPage and view model events. Each page is built once per view with its index and the
 * matching point from the shared AngledFlightModel. The adapter hands these prebuilt instances
 * back to the pager. Observers of added and deleted points move the pager and recolor the tabs,
 * and each page change also writes its position into markerSelect. resetData passes on to every
 * page.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.LayoutAngledFlightPickPointBinding
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel
import com.ixteto.modelb.widget.NestedScrollable
import com.ixteto.util.log.IxtetoLog

class AngledFlightPickPointFragment : Fragment(), NestedScrollable,
    IResetData {
    private val viewModel: AngledFlightModel by activityViewModels()
    private var binding: LayoutAngledFlightPickPointBinding? = null
    private var adapter: FragmentAdapter? = null
    /**
     * Holds the prebuilt pages in page order. The adapter shares this same list, so resetData
     * reaches exactly the pages the pager shows.
     */
    private val fragments = mutableListOf<IResetData>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutAngledFlightPickPointBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared first because onViewCreated runs again each time the view is recreated while
        // this instance lives on; without this the list would grow past three pages.
        fragments.clear()
        fragments.add(AngledFlightPointFragment().apply {
            arguments = bundleOf(
                "index" to 0,
                "point" to viewModel.pointA
            )
        } as IResetData)

        fragments.add(AngledFlightPointFragment().apply {
            arguments = bundleOf(
                "index" to 1,
                "point" to viewModel.pointB
            )
        } as IResetData)

        fragments.add(AngledFlightPointFragment().apply {
            arguments = bundleOf(
                "index" to 2,
                "point" to viewModel.pointC
            )
        } as IResetData)

        adapter = FragmentAdapter(this).apply {
            this.fragments = this@AngledFlightPickPointFragment.fragments
        }
        binding?.apply {

            viewPager.isHorizontalScrollBarEnabled = false
            // Swiping is off and the pager's view state is not saved. An offscreen limit of 3
            // keeps all three pages alive at once.
            viewPager.isUserInputEnabled = false
            viewPager.isSaveEnabled = false

            viewPager.offscreenPageLimit = 3
            viewPager.adapter = adapter
            viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    changePage(position)
                }
            })
            tabA.setOnClickListener {
                viewPager.setCurrentItem(0, false)
            }
            tabB.setOnClickListener {
                viewPager.setCurrentItem(1, false)
            }
            tabC.setOnClickListener {
                viewPager.setCurrentItem(2, false)
            }

            // A missing point gives state 0. A, when set, starts in the selected state 2 because
            // the pager opens on page 0. B and C, when set, get state 1.
            setTabStatus(tabA, if (viewModel.pointA == null) 0 else 2)
            setTabStatus(tabB, if (viewModel.pointB == null) 0 else 1)
            setTabStatus(tabC, if (viewModel.pointC == null) 0 else 1)
        }

        // it.first is the page to show. updateTab runs directly because the point values can
        // change even when the pager stays on the same page.
        viewModel.actionAddPoint.observe(viewLifecycleOwner) {
            binding?.viewPager?.setCurrentItem(it.first, false)
            updateTab()
        }

        viewModel.deletePoint.observe(viewLifecycleOwner) {
            // Moves to the page before the deleted one: deleting index 2 shows page 1, and
            // deleting 0 stays on page 0.
            if (it > 0) {
                binding?.viewPager?.setCurrentItem(it - 1, false)
            } else {
                binding?.viewPager?.setCurrentItem(0, false)
            }
            updateTab()
        }
    }

    /**
     * Recomputes every tab from the point values and the current page. For example, page 1 with A
     * and B set and C null gives A=1, B=2, C=0. Returns early when there is no view.
     */
    private fun updateTab() {
        val curPage = binding?.viewPager?.currentItem ?: return
        IxtetoLog.d(
            "zfy",
            "updateTab: ${viewModel.pointA} ${viewModel.pointB} ${viewModel.pointC}  cur : $curPage"
        )
        binding?.apply {
            setTabStatus(tabA, if (viewModel.pointA == null) 0 else if (curPage == 0) 2 else 1)
            setTabStatus(tabB, if (viewModel.pointB == null) 0 else if (curPage == 1) 2 else 1)
            setTabStatus(tabC, if (viewModel.pointC == null) 0 else if (curPage == 2) 2 else 1)
        }
    }

    /**
     * State 0 dims the label and disables its click, 1 marks an available point, and any other
     * value marks the current page.
     */
    private fun setTabStatus(tv: TextView, state: Int) {
        tv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                when (state) {
                    0 -> R.color.white_30
                    1 -> R.color.color_007AFF_50
                    else -> R.color.color_007AFF
                }
            )
        )
        tv.isEnabled = state != 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view because the adapter is tied to the view lifecycle and
        // childFragmentManager.
        adapter = null
        binding = null
        IxtetoLog.d("zfy", "----------onDestroyView-------------")
    }

    /**
     * Falls back to page 0 when no view exists.
     */
    fun getCurrentItem() = binding?.viewPager?.currentItem ?: 0

    private fun changePage(position: Int) {
        updateTab()
        // Publishes the selected page so that observers of markerSelect follow it.
        viewModel.markerSelect.value = position
    }

    /**
     * 切换tab时处理
     */
    fun setCurrentPage(index: Int) {
        binding?.viewPager?.setCurrentItem(index, false)
    }

    override fun resetData() {
        fragments.forEach { it.resetData() }
    }

    override fun canScrollHorizontally(): Boolean = true

    /**
     * Allows horizontal scrolling in general but neither direction, which matches the pager's
     * disabled swiping.
     */
    override fun canScrollLeft(): Boolean = false

    override fun canScrollRight(): Boolean = false


    private class FragmentAdapter(fm: Fragment) :
        FragmentStateAdapter(fm.childFragmentManager, fm.viewLifecycleOwner.lifecycle) {

        var fragments: List<IResetData> = mutableListOf()
            set(value) {
                field = value
                // Refreshes the pager whenever a new list is assigned, which happens once in
                // onViewCreated.
                notifyDataSetChanged()
            }

        override fun getItemCount() = fragments.size

        /**
         * Returns the prebuilt instance instead of creating one, so each position gets the
         * fragment that carries that page's arguments.
         */
        override fun createFragment(position: Int) = fragments[position] as Fragment
    }
}
