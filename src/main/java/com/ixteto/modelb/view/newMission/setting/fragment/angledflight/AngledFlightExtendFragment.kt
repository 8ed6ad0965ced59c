/*
 * Edits two distances of an AngledFlightExtend, C2A_DefaultL and C2B_DefaultL, that it shares with
 * other screens through the activity-scoped AngledFlightModel. Each distance has a seekbar, an
 * edit field and minus/plus buttons, and every handler keeps them in step. Each user change is
 * converted with TransformUtils.getMeterFromSettingUnit, stored in extend and sent as a fresh copy
 * through valueChange. The view model's extend LiveData carries a Pair of a flag and the object;
 * onResume and flagged updates redraw the controls through setDefault.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixteto.internal.mission.AngledFlightExtend
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.LayoutAngledFlightExpansionBinding
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel
import com.ixteto.modelb.widget.NestedScrollable
import com.ixteto.modelblib.util.TransformUtils
import com.ixteto.util.log.IxtetoLog

class AngledFlightExtendFragment : Fragment(), NestedScrollable, IResetData {


    /**
     * Taken from the activity, so other fragments of the same activity see the same instance and
     * its extend and action values.
     */
    private val viewModel: AngledFlightModel by activityViewModels()
    /**
     * Set in onCreateView; the text watchers use !! on it while all other code tolerates null.
     */
    private var binding: LayoutAngledFlightExpansionBinding? = null
    /**
     * Object being edited; when null (before the first update or after resetData) the controls
     * still move but valueChange sends nothing.
     */
    private var extend: AngledFlightExtend? = null
    /**
     * Limit before conversion; the seekbar max, the plus buttons and the typed-value clamp all use
     * TransformUtils.getHeight(max).
     */
    private val max = 2000

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutAngledFlightExpansionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Repeated in onResume so the limits and unit labels are read again from TransformUtils
        // whenever the fragment resumes.
        binding?.cToASeekbar?.max = TransformUtils.getHeight(max)
        binding?.cToBSeekbar?.max = TransformUtils.getHeight(max)
        binding?.cToA?.text = getString(R.string.angled_flight_c_to_a, TransformUtils.getHeightUnitStrEn())
        binding?.cToB?.text = getString(R.string.angled_flight_c_to_b, TransformUtils.getHeightUnitStrEn())


        binding?.cToASeekbar?.setOnSeekBarChangeListener(object : OnSeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code (buttons, watcher, setDefault) arrives with fromUser
                // false and stops here, so those paths do not loop back through this listener.
                if (!fromUser)
                    return
                // This setText also fires the cToAEx watcher, which stores the same value and
                // calls valueChange again.
                binding?.cToAEx?.setText("" + seekBar.progress)
                extend?.C2A_DefaultL = TransformUtils.getMeterFromSettingUnit(seekBar.progress.toFloat())
                valueChange()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Writes the final position again only if the bar still reports itself pressed
                // when the drag ends.
                if (!seekBar.isPressed)
                    return
                binding?.cToAEx?.setText("" + seekBar.progress)
                extend?.C2A_DefaultL = TransformUtils.getMeterFromSettingUnit(seekBar.progress.toFloat())
                valueChange()
            }
        })

        binding?.cToBSeekbar?.setOnSeekBarChangeListener(object : OnSeekBarChange() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser)
                    return
                binding?.cToBEx?.setText("" + seekBar.progress)
                extend?.C2B_DefaultL = TransformUtils.getMeterFromSettingUnit(seekBar.progress.toFloat())
                valueChange()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (!seekBar.isPressed)
                    return
                binding?.cToBEx?.setText("" + seekBar.progress)
                extend?.C2B_DefaultL = TransformUtils.getMeterFromSettingUnit(seekBar.progress.toFloat())
                valueChange()
            }
        })

        binding?.cToAReduce?.setOnClickListener {
            // Reads the edit field, not the seekbar; empty or non-numeric text counts as 0, and at
            // 0 the tap does nothing. Example: "15" becomes 14 on both controls and C2A_DefaultL
            // is computed from 14.
            var sizeValues = binding?.cToAEx?.text?.toString()?.toIntOrNull() ?: 0
            if (sizeValues <= 0)
                return@setOnClickListener
            sizeValues--
            binding?.cToASeekbar?.progress = sizeValues
            binding?.cToAEx?.setText("" + sizeValues)
            extend?.C2A_DefaultL = TransformUtils.getMeterFromSettingUnit(sizeValues.toFloat())
            valueChange()
        }

        binding?.cToBReduce?.setOnClickListener {
            var sizeValues = binding?.cToBEx?.text?.toString()?.toIntOrNull() ?: 0
            if (sizeValues <= 0)
                return@setOnClickListener
            sizeValues--
            binding?.cToBSeekbar?.progress = sizeValues
            binding?.cToBEx?.setText("" + sizeValues)
            extend?.C2B_DefaultL = TransformUtils.getMeterFromSettingUnit(sizeValues.toFloat())
            valueChange()
        }

        binding?.cToAAdd?.setOnClickListener {
            // Unparsable text also counts as 0 here, so "abc" becomes 1.
            var sizeValues = binding?.cToAEx?.text?.toString()?.toIntOrNull() ?: 0
            // This compares against the seekbar limit, getHeight(max), in the display unit.
            if (sizeValues >= TransformUtils.getHeight(max))
                return@setOnClickListener
            sizeValues++
            binding?.cToASeekbar?.progress = sizeValues
            binding?.cToAEx?.setText("" + sizeValues)
            extend?.C2A_DefaultL = TransformUtils.getMeterFromSettingUnit(sizeValues.toFloat())
            valueChange()
        }

        binding?.cToBAdd?.setOnClickListener {
            var sizeValues = binding?.cToBEx?.text?.toString()?.toIntOrNull() ?: 0
            if (sizeValues >= TransformUtils.getHeight(max))
                return@setOnClickListener
            sizeValues++
            binding?.cToBSeekbar?.progress = sizeValues
            binding?.cToBEx?.setText("" + sizeValues)
            extend?.C2B_DefaultL = TransformUtils.getMeterFromSettingUnit(sizeValues.toFloat())
            valueChange()
        }

        binding?.cToAEx?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Changes made while the field is not focusable are ignored.
                if (!binding!!.cToAEx.isFocusable)
                    return
                // A true tag marks text set by setDefault; skip syncing it back once
                if (binding!!.cToAEx?.tag == true) {
                    binding!!.cToAEx?.tag = false
                    return
                }
                // Clearing the field keeps the previous seekbar position and stored value; text
                // that is not a whole number is treated as 0.
                var string = s.toString()
                if (TextUtils.isEmpty(string))
                    return
                try {
                    var value = string.toIntOrNull() ?: 0
                    // Only the seekbar and stored value are clamped. If getHeight(max) returned
                    // 2000, typing 9999 would set the seekbar to 2000 while the field still shows
                    // 9999.
                    if (value > TransformUtils.getHeight(max))
                        value = TransformUtils.getHeight(max)
                    binding?.cToASeekbar?.progress = value
                    extend?.C2A_DefaultL = TransformUtils.getMeterFromSettingUnit(value.toFloat())
                    valueChange()
                } catch (ex: Exception) {
                }
            }

        })
        binding?.cToBEx?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!binding!!.cToBEx.isFocusable)
                    return
                // A true tag marks text set by setDefault; skip syncing it back once
                if (binding!!.cToBEx?.tag == true) {
                    binding!!.cToBEx?.tag = false
                    return
                }
                var string = s.toString()
                if (TextUtils.isEmpty(string))
                    return
                try {
                    var value = string.toIntOrNull() ?: 0
                    if (value > TransformUtils.getHeight(max))
                        value = TransformUtils.getHeight(max)
                    binding?.cToBSeekbar?.progress = value
                    extend?.C2B_DefaultL = TransformUtils.getMeterFromSettingUnit(value.toFloat())
                    valueChange()
                } catch (ex: Exception) {
                }
            }

        })

        binding?.next?.setOnClickListener {
            // Posts action code 6 to the shared view model; whatever reacts to it observes action
            // elsewhere.
            viewModel.action.value = 6
        }

        // Every emission replaces extend, but the controls are redrawn only when the pair's flag
        // is true; valueChange sends false.
        viewModel.extend.observe(viewLifecycleOwner) {
            IxtetoLog.d("zfy", "AngledFlightExtendFragment extend = $it")
            extend = it.second
            if (it.first)
                setDefault(it.second.C2A_DefaultL.toInt(), it.second.C2B_DefaultL.toInt())
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.cToASeekbar?.max = TransformUtils.getHeight(max)
        binding?.cToBSeekbar?.max = TransformUtils.getHeight(max)
        binding?.cToA?.text = getString(R.string.angled_flight_c_to_a, TransformUtils.getHeightUnitStrEn())
        binding?.cToB?.text = getString(R.string.angled_flight_c_to_b, TransformUtils.getHeightUnitStrEn())

        // Nothing is shown until the view model holds a value; once it does, resuming redraws
        // regardless of the flag.
        var resultData = viewModel.extend?.value ?: return
        extend = resultData.second
        setDefault(resultData.second.C2A_DefaultL.toInt(), resultData.second.C2B_DefaultL.toInt())
    }

    /**
     * Sends a new AngledFlightExtend holding the two current distances rather than the edited
     * instance itself.
     */
    private fun valueChange() {
        IxtetoLog.d("zfy", "valueChange: ${extend?.toString()}")
        extend?.let {
            viewModel.updateExtend(false, AngledFlightExtend(it.C2A_DefaultL, it.C2B_DefaultL))
        }
    }

    /**
     * Stored values go through TransformUtils.getHeight before display. Example: c2a 30 sets the A
     * seekbar and field to getHeight(30). Setting tag true before each setText makes the watcher
     * skip that one change, so the shown value is not converted back and resent; the progress
     * changes are not from the user, so the seekbar listeners ignore them too.
     */
    private fun setDefault(c2a: Int, c2b: Int) {
        binding?.run {
            cToASeekbar?.progress = TransformUtils.getHeight(c2a)
            cToBSeekbar?.progress = TransformUtils.getHeight(c2b)
            cToAEx?.tag = true
            cToAEx?.setText("" + TransformUtils.getHeight(c2a))
            cToBEx?.tag = true
            cToBEx?.setText("" + TransformUtils.getHeight(c2b))
        }
    }

    /**
     * Zeroes only the seekbars; the edit fields keep their text, and edits send nothing until a
     * new extend arrives.
     */
    override fun resetData() {
        extend = null
        binding?.cToASeekbar?.progress = 0
        binding?.cToBSeekbar?.progress = 0
    }

    /**
     * All three NestedScrollable answers are false: this page reports no horizontal scrolling in
     * either direction.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollLeft(): Boolean {
        return false
    }

    override fun canScrollRight(): Boolean {
        return false
    }

    /**
     * Empty listener so each seekbar overrides just the callbacks it needs; onStartTrackingTouch
     * is left empty.
     */
    private open class OnSeekBarChange : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }

    }
}
