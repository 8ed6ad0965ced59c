/*
 * Hosts a ViewPager2, inflated from a view binding, inside a FrameLayout and arbitrates horizontal
 * drags between that pager and the ancestor views. Touch events are only observed in
 * onInterceptTouchEvent, which returns FrameLayout's own result. On down, ancestors are told not
 * to intercept. On a long enough horizontal move, interception is allowed again unless the inner
 * pager has a page in the drag direction. The public methods forward straight to the inner
 * ViewPager2, so the adapter set through setAdapter is the one the edge check reads.
 */
package com.ixteto.modelb.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.ixteto.modelb.databinding.WidgetViewpager2Binding
import com.ixteto.util.log.IxtetoLog

import kotlin.math.abs

class NestedScrollablePager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing true attaches the inflated layout to this view, so binding.viewpager is a child of
     * this FrameLayout.
     */
    private val binding  = WidgetViewpager2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Device touch slop in pixels, scaled for screen density and read once in init.
     */
    private var touchSlop: Int
    private var initialX: Float = 0f
    private var initialY: Float = 0f

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop           = configuration.scaledTouchSlop
    }

    /**
     * The call to super keeps FrameLayout's return value, so observing the event here does not
     * take it from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        IxtetoLog.i("zfy", "NestedScrollablePager onInterceptTouchEvent = ${ev.action}")
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        IxtetoLog.i("zfy", "NestedScrollablePager onTouchEvent = ${event?.action}")
        return super.onTouchEvent(event)
    }

    private fun handleTouchEvent(e: MotionEvent) {
        when (e.action) {
            // Recording the start point here is needed because each later move measures its offset
            // from it, and blocking ancestors now lets the pager receive the gesture from its
            // first event.
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX
                val dy = e.y - initialY

                // Halving dx means the drag must exceed twice the slop: with a slop of 8 px, a 20
                // px move passes and 12 px does not. Only horizontal distance is tested, and other
                // actions such as up or cancel leave the parent's setting unchanged.
                if (abs(dx) * 0.5f > touchSlop) {
                    val scrollHorizontally = canChildScrollHorizontally(dx)
                    IxtetoLog.d("zfy", "canScrollHorizontally = $scrollHorizontally   dx = $dx")
                    // False hands the gesture back to the ancestors when the pager already sits at
                    // its edge in the drag direction.
                    parent.requestDisallowInterceptTouchEvent(scrollHorizontally)
                }
            }
        }
    }

    //判断方向dx 是否滑动到边界
    private fun canChildScrollHorizontally(dx: Float): Boolean {
        // A negative dx is a leftward drag toward the next page. With three pages and page 0
        // shown, dx = -20 returns true and dx = 20 returns false. On the last page only a positive
        // dx returns true. An adapter that is not a FragmentStateAdapter also yields false.
        val adapter = binding.viewpager.adapter
        if (adapter != null && adapter is FragmentStateAdapter && adapter.itemCount > 0) {
            val currentItem = binding.viewpager.currentItem
            val count = adapter.itemCount
            // With a single page, currentItem is 0, so this branch wins and returns false in both
            // directions.
            return if (currentItem == 0) {
                // 在第一页，向右滑动不可滚动，向左滑动可滚动
                dx < 0 && count > 1
            } else if (currentItem >= count - 1) {
                // 在最后一页，仅向右滑动可滚动
                dx > 0
            } else {
                // 在中间页，两个方向都可滚动
                true
            }
        }
        // 适配器为空或无数据时不可滚动
        return false
    }

    fun setAdapter(adapter: FragmentStateAdapter) {
        binding.viewpager.adapter = adapter
    }

    fun setOffscreenPageLimit(limit: Int) {
        binding.viewpager.offscreenPageLimit = limit

    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        binding.viewpager.registerOnPageChangeCallback(callback)
    }

    fun setCurrentItem(item: Int) {
        // Passing false jumps to the page without the smooth-scroll animation.
        binding.viewpager.setCurrentItem(item, false)

    }

    fun getCurrentItem(): Int {
        return binding.viewpager.currentItem
    }


}
