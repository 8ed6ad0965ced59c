/*
 * Contract for views that report whether they can scroll horizontally, left or right.
 */
package com.ixteto.modelb.widget

interface NestedScrollable {
    fun canScrollHorizontally(): Boolean
    fun canScrollLeft(): Boolean
    fun canScrollRight(): Boolean
}
