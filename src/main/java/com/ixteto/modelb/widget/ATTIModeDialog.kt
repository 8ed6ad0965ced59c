/*
 * Full-screen dialog fragment that asks the user to accept a protocol and reports the choice
 * through OnAgreeListener. onCreateView inflates the layout and puts the dialog window into
 * immersive full screen, both before showing and again once shown. onViewCreated wires the
 * checkbox, the buttons and the dismiss listener, and swaps in emergency-stop texts when type is
 * 1. onResume then sizes the window to a fraction of the display.
 */
package com.ixteto.modelb.widget

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.ixteto.modelb.R
import com.ixteto.util.log.IxtetoLog

class ATTIModeDialog @JvmOverloads constructor(private val type: Int = 0) :
    DialogFragment() {

    private val TAG = "ATTIModeDialog"

    private var agree: TextView? = null
    private var disagree: TextView? = null
    private var title: TextView? = null
    private var tip1: TextView? = null
    private var tip2: TextView? = null
    private var onAgreeListener: OnAgreeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dialog_atti_mode, container, false)
        dialog?.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_ffffff_r20,
                null
            )
        )
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { fullScreen(it) }
        // Keep the window unfocusable until the dialog is shown
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog?.setOnShowListener {
            // Restore focusability once shown and reapply full screen
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog?.window?.let { it1 -> fullScreen(it1) }
        }
        return root
    }

    /**
     * Sets the window FLAG_FULLSCREEN and the immersive system UI flags that hide the status and
     * navigation bars; plain IMMERSIVE keeps them hidden until the user swipes in from an edge.
     */
    fun fullScreen(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agree = view.findViewById<TextView>(R.id.agree)
        disagree = view.findViewById<TextView>(R.id.disagree)
        title = view.findViewById<TextView>(R.id.title)
        tip1 = view.findViewById(R.id.tip1)
        tip2 = view.findViewById(R.id.tip2)

        // Ticking the protocol box enables agree and colours it color_FF007AFF; unticking disables
        // it and uses color_007AFF_50.
        view.findViewById<CheckBox>(R.id.protocol)?.setOnCheckedChangeListener { buttonView, isChecked ->
            agree?.isEnabled = isChecked
            agree?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isChecked) R.color.color_FF007AFF else R.color.color_007AFF_50
                )
            )
        }

        agree?.setOnClickListener {
            IxtetoLog.d(TAG, "set atti")
            onAgreeListener?.onAgree()
            dismiss()
        }

        // Any way the dialog closes reaches this listener, including back press or dismiss() from
        // the buttons, so onDisagree is reported even when no button was pressed.
        dialog?.setOnDismissListener {
            onAgreeListener?.onDisagree()
        }

        disagree?.setOnClickListener {
            onAgreeListener?.onDisagree()
            dismiss()
        }
        // Type 1 makes the title bold, shows the emergency-stop strings, pushes tip1 down by 50
        // raw pixels with normal weight, and removes tip2 from the layout.
        if (type == 1) {
            title?.setTypeface(null, Typeface.BOLD)
            title?.setText(R.string.emergency_stop_protocol)
            val params = tip1?.layoutParams as MarginLayoutParams
            params.topMargin = 50
            tip1?.layoutParams = params
            tip1?.setText(R.string.emergency_stop_disclaimer)
            tip1?.setTypeface(null, Typeface.NORMAL)
            tip2?.visibility = View.GONE
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and with none set every callback is
     * skipped.
     */
    fun setOnAgreeListener(onAgreeListener: OnAgreeListener) {
        this.onAgreeListener = onAgreeListener
    }

    /**
     * onAgree comes only from the agree button; onDisagree comes from the disagree button or any
     * dismissal.
     */
    interface OnAgreeListener {
        fun onAgree()
        fun onDisagree()
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to 90% of display height and 62.81% of width; for example, a 1200 x
        // 2000 px display gives 1256 x 1080. This runs on each resume, after DialogFragment has
        // shown the dialog in onStart.
        val height = resources.displayMetrics.heightPixels * 0.9f
        val width = resources.displayMetrics.widthPixels * 0.6281
        dialog?.window?.setLayout(width.toInt(), height.toInt())
    }
}
