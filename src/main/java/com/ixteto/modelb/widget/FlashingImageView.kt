/*
 * Image view that, once startFlashing is called, pulses its alpha from 0 to 1 and back every 2
 * seconds without end. Further starts are ignored while an animator exists. stopFlashing cancels
 * the animator and leaves the view visible and fully opaque, ready for a new start.
 */
package com.ixteto.modelb.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class FlashingImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var annotation: ValueAnimator? = null

    fun startFlashing() {
        if (annotation == null) {
            annotation = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f, 0f)
            annotation?.apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun stopFlashing() {
        annotation?.cancel()
        annotation = null
        visibility = VISIBLE
        alpha = 1f
    }
}
