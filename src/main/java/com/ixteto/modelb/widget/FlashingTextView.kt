/*
 * Text view that pulses its alpha on a 2-second endless loop after startFlashing, ignoring
 * repeated starts. stopFlashing cancels the loop and restores full visibility.
 */
package com.ixteto.modelb.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FlashingTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var annotation: ValueAnimator? = null
    fun startFlashing() {
        if (annotation == null) {
            // The peak is the alpha at start time, so a view at 0.5 pulses 0 to 0.5 to 0; after
            // stopFlashing it is 1, so a later start peaks at 1.
            annotation = ObjectAnimator.ofFloat(this, "alpha", 0f, alpha, 0f)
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
