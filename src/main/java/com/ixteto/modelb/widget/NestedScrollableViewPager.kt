/*
 * Subclasses the classic ViewPager so that a pager nested in another horizontally scrolling view
 * keeps drags it can still page through and releases them at its edges. Both touch callbacks
 * record the starting x on down and, once a move passes twice the touch slop, ask an ancestor to
 * keep or resume interception based on whether a page exists in the drag direction.
 * onInterceptTouchEvent sends its requests to the grandparent, while onTouchEvent sends them to
 * the direct parent. On up, both lift the block.
 */
package com.ixteto.modelb.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class NestedScrollableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var touchSlop: Int
    private var initialX: Float = 0f

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                // Down blocks interception at the grandparent so the gesture reaches this pager
                // first.
                parent.parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX

                // The drag must exceed twice the slop, for example more than 16 px when the slop
                // is 8 px.
                if (abs(dx) * 0.5f > touchSlop) {
                    val scrollHorizontally = canChildScrollHorizontally(dx)
                    parent.parent.requestDisallowInterceptTouchEvent(scrollHorizontally)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the block on up keeps one gesture's setting from carrying over to the
                // next one.
                parent.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun canChildScrollHorizontally(dx: Float): Boolean {
        return canScroll(dx)
    }

    private fun canScroll(dx: Float): Boolean {
        val adapter = this.adapter
        // A one-page adapter is rejected first. With four pages: on page 0, dx = -30 gives true;
        // on page 3, only a positive dx does; on pages 1 and 2, either direction does.
        if (adapter != null && adapter.count > 0) {
          // With a one-page adapter there is no other page, so neither direction can scroll.
          return  if (adapter.count == 1) false else if (currentItem == 0) {
                // 在第一页，向右滑动不可滚动，向左滑动可滚动
                dx < 0
            } else if (currentItem == adapter.count - 1) {
                // 在最后一页，向左滑动不可滚动，向右滑动可滚动
                dx > 0
            } else {
                // 在中间页，两个方向都可滚动
                true
            }
        }
        // 适配器为空或无数据时不可滚动
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - initialX

                if (abs(dx) * 0.5f > touchSlop) {
                    val scrollHorizontally = canChildScrollHorizontally(dx)
                    // Unlike onInterceptTouchEvent, this method sends its request to the direct
                    // parent, while the pager itself handles the drag.
                    parent.requestDisallowInterceptTouchEvent(scrollHorizontally)
                }
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(e)
    }
}
