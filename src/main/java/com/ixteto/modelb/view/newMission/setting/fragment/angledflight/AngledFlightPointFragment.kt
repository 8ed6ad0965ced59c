/*
 * Edits one point of an angled flight (latitude, longitude and height) in a fragment whose
 * position comes from the "index" argument and is labelled A, B or C. Point values arrive from the
 * "point" argument or from the shared view model's actionAddPoint, are cached in mLatitude,
 * mLongitude and mHeight, and are written into three EditTexts by setViewValue. Typed text and
 * arrow clicks go through text watchers and refreshCoordinateEdit, which check the input, update
 * the cached fields and push the whole point to the activity-scoped view model via onValueChange.
 * Programmatic writes first set the view's tag to true so its watcher skips that change.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixteto.internal.DeviceTypeManager
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.LayoutAngledFlightPointBinding
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon
import com.ixteto.modelblib.lib.presenter.base.PresenterManager
import com.ixteto.modelblib.util.LocationUtils
import com.ixteto.modelblib.util.ResourcesUtils
import com.ixteto.modelblib.util.TransformUtils
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType
import com.ixteto.util.log.IxtetoLog
import java.util.Locale

class AngledFlightPointFragment : Fragment(), IResetData {

    private lateinit var binding: LayoutAngledFlightPointBinding
    /**
     * Position of this point; 0, 1 and 2 select the A, B and C labels, the button text and the
     * action code, and any other value gets none of them.
     */
    private var index: Int = 0
    private val TAG = "AngledFlightFragment"
    /**
     * Holds the height after TransformUtils.getMeterFromSettingUnit; setViewValue passes it
     * through getHeightFloat before showing it.
     */
    private var mHeight: Float = 0F
    private var mLatitude = 0.0
    private var mLongitude = 0.0
    private val viewModel: AngledFlightModel by activityViewModels()
    /**
     * Step for one arrow click, e.g. latitude 22.5 moved up becomes 22.500005 and is shown as
     * "22.5000050".
     */
    private val COORDINATE_ADJUST_UNIT = 0.000005

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without a "point" argument the cached values stay at 0, and setViewValue shows them
            // as "0.0".
            index = it.getInt("index", 0)
            (it.getSerializable("point") as IxtetoLatLng?)?.also {
                mLongitude = it.longitude
                mLatitude = it.latitude
                mHeight = it.altitude
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            LayoutAngledFlightPointBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Up and down change latitude, and left and right change longitude, each by one
        // COORDINATE_ADJUST_UNIT.
        binding.coordinateAdjustView.coordinateAdjustViewArrowUp.setOnClickListener {
            refreshCoordinateEdit(binding.latitude, true)
        }

        binding.coordinateAdjustView.coordinateAdjustViewArrowDown.setOnClickListener {
            refreshCoordinateEdit(binding.latitude, false)
        }

        binding.coordinateAdjustView.coordinateAdjustViewArrowLeft.setOnClickListener {
            refreshCoordinateEdit(binding.longitude, false)
        }

        binding.coordinateAdjustView.coordinateAdjustViewArrowRight.setOnClickListener {
            refreshCoordinateEdit(binding.longitude, true)
        }

        binding.latitude.addTextChangedListener(object : TextWatcher {
            private var oldValue: String? = null

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // oldValue is captured once, from the first non-empty text seen before a change
                // (tagged ones included), and never updated, so clearing the field later restores
                // that first text.
                if (TextUtils.isEmpty(oldValue)) {
                    oldValue = charSequence.toString()
                }
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (binding.latitude.tag == true) {
                    binding.latitude.tag = false
                    return
                }
                // When the user clears the field, the first text is put back without setting the
                // tag, so this watcher runs again on the restored text, parses it and reports it
                // like typed input.
                if (TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(oldValue)) {
                    PresenterManager.instance()
                        .showToast(
                            ResourcesUtils.getString(R.string.invalid_latitude),
                            ToastBeanIcon.ICON_FAIL
                        )
                    binding.latitude.setText(oldValue)
                    return
                }
                // Text such as "-" or "." throws NumberFormatException and is ignored, leaving
                // mLatitude at its last valid value.
                try {
                    var newLatitude = editable.toString().toDouble()
                    if (LocationUtils.isValidLatitude(newLatitude)) {
                        mLatitude = newLatitude
                        binding.latitude.setTextColor(resources.getColor(R.color.white))
                        onValueChange()
                    } else {
                        binding.latitude.setTextColor(resources.getColor(R.color.red))
                        PresenterManager.instance()
                            .showToast(
                                ResourcesUtils.getString(R.string.invalid_latitude),
                                ToastBeanIcon.ICON_FAIL
                            )
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })

        binding.longitude.addTextChangedListener(object : TextWatcher {
            private var oldValue: String? = null

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                if (TextUtils.isEmpty(oldValue)) {
                    oldValue = charSequence.toString()
                }
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                if (binding.longitude.tag == true) {
                    binding.longitude.tag = false
                    return
                }
                // Works like the latitude watcher: clearing the field restores the first text, and
                // that text is then parsed again.
                if (TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(oldValue)) {
                    PresenterManager.instance()
                        .showToast(
                            ResourcesUtils.getString(R.string.invalid_longitude),
                            ToastBeanIcon.ICON_FAIL
                        )
                    binding.longitude.setText(oldValue)
                    return
                }
                try {
                    var newLongitude = editable.toString().toDouble()
                    if (LocationUtils.isValidLongitude(newLongitude)) {
                        mLongitude = newLongitude
                        binding.longitude.setTextColor(resources.getColor(R.color.white))
                        onValueChange()
                    } else {
                        binding.longitude.setTextColor(resources.getColor(R.color.red))
                        PresenterManager.instance()
                            .showToast(
                                ResourcesUtils.getString(R.string.invalid_longitude),
                                ToastBeanIcon.ICON_FAIL
                            )
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })

        binding.height.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(it: Editable?) {
                if (binding.height.tag == true) {
                    binding.height.tag = false
                    return
                }
                IxtetoLog.d("kxq","$index height addTextChangedListener it = $it")
                try {
                    // Empty or unparsable text counts as 0, so clearing the height field sends a
                    // height of 0 to the view model.
                    mHeight = TransformUtils.getMeterFromSettingUnit(
                        (it.toString().toFloatOrNull() ?: 0.toFloat())
                    )
                    onValueChange()
                } catch (e: Exception) {
                }

            }
        })

        viewModel.actionAddPoint.observe(viewLifecycleOwner) {
            // Only the fragment whose index matches the event's first value takes the point.
            // setViewValue tags the fields, so onValueChange is not called and nothing is sent
            // back.
            if (it.first == index) {
                mHeight = it.second.height
                IxtetoLog.d("kxq", "add new point : h : ${it.second.height}  mHeight = $mHeight")
                setViewValue(it.second.latitude, it.second.longitude, mHeight)
                mLongitude = it.second.longitude
                mLatitude = it.second.latitude
            }
        }

        binding.btn2.setOnClickListener {
            // Points A, B and C post action codes 3, 4 and 5; any other index posts nothing.
            when (index) {
                0 -> {
                    viewModel.action.value = 3
                }

                1 -> {
                    viewModel.action.value = 4
                }

                2 -> {
                    viewModel.action.value = 5
                }
            }
        }

        binding.delete.setOnClickListener {
            // The view model removes the point first. resetData then clears the fields with tags
            // set, so no empty value is reported back or restored.
            viewModel.deletePoint(index)
            resetData()
        }

        // Fills the fields from the arguments. The writes are tagged, so the watchers record no
        // change and send no update.
        setViewValue(mLatitude, mLongitude, mHeight)

    }

    private fun setViewValue(la: Double, lo: Double, h: Float) {
        // A true tag marks a programmatic update so the text watchers skip it
        binding.latitude.tag = true
        binding.latitude.setText(la.toString())
        binding.longitude.tag = true
        binding.longitude.setText(lo.toString())
        binding.height.tag = true
        binding.height.setText(TransformUtils.getHeightFloat(h).toString())
    }


    /**
     * Always sends all three cached values together, so a change to one field also resends the
     * current values of the other two.
     */
    private fun onValueChange() {
        IxtetoLog.debug_i(
            TAG,
            "onValueChange index = $index  mLatitude = $mLatitude  mLongitude = $mLongitude  mHeight = $mHeight "
        )
        viewModel.updatePoint(index, IxtetoLatLng(mLatitude, mLongitude, mHeight))
    }


    override fun onResume() {
        super.onResume()
        // Picks the height label by altitude mode; both strings get the same unit text from
        // TransformUtils.
        if (viewModel.heightMode.value == MissionAltitudeType.ALTITUDE) {
            binding.label2.text = resources.getString(
                R.string.angled_flight_height2, TransformUtils.getHeightUnitStrEn()
            )
        } else {
            binding.label2.text = resources.getString(
                R.string.angled_flight_height1, TransformUtils.getHeightUnitStrEn()
            )
        }
        // The letter goes into the bevel_point string; an index outside 0..2 gives an empty
        // letter.
        var title = when (index) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            else -> ""
        }
        binding.label.text = resources.getString(R.string.bevel_point, title)
        setNextStep(index)
        // Writes the cached values back into the fields each time the fragment resumes, which
        // overwrites any text that failed to parse.
        setViewValue(mLatitude, mLongitude, mHeight)
    }

    private fun refreshCoordinateEdit(editText: EditText, isAddType: Boolean) {
        try {
            val coordinate = editText.text.toString().toDouble()
            val adjustValue = if (isAddType) {
                coordinate + COORDINATE_ADJUST_UNIT
            } else {
                coordinate - COORDINATE_ADJUST_UNIT

            }
            // The target field decides which cached coordinate changes; any EditText other than
            // latitude counts as longitude.
            when (editText) {
                binding.latitude -> mLatitude = adjustValue
                else -> mLongitude = adjustValue
            }
            // The new value is checked together with the other coordinate. The untagged setText
            // then runs the field's watcher, which parses the formatted text and reports it a
            // second time.
            if (LocationUtils.isValidLatlng(mLatitude, mLongitude)) {
                val str = String.format(Locale.ENGLISH, "%.7f", adjustValue)
                editText.setText(str)
                onValueChange()
            } else {
                // On an invalid result the cached coordinate is set back to the number read from
                // the field, and the field text stays as it was.
                if (editText == binding.latitude) {
                    mLatitude = coordinate
                    PresenterManager.instance()
                        .showToast(
                            ResourcesUtils.getString(R.string.invalid_latitude),
                            ToastBeanIcon.ICON_FAIL
                        )
                } else {
                    mLongitude = coordinate
                    PresenterManager.instance()
                        .showToast(
                            ResourcesUtils.getString(R.string.invalid_longitude),
                            ToastBeanIcon.ICON_FAIL
                        )
                }
            }
        } catch (numberFormatException: NumberFormatException) {
            numberFormatException.printStackTrace()
        }
    }


    private fun setNextStep(step: Int) {
        // The second letter in the button text is "C2" on devices where isAdvance79 is true,
        // otherwise "C".
        var adv = if (DeviceTypeManager.getInstance().isAdvance79) {
            "C2"
        } else "C"
        when (step) {
            0 -> {
                binding.btn2.text = resources.getString(
                    R.string.angled_flight_index2_btn1, "B", adv
                )
            }

            1 -> {
                binding.btn2.text = resources.getString(
                    R.string.angled_flight_index2_btn1, "C", adv
                )
            }

            2 -> {
                binding.btn2.setText(R.string.angled_flight_step_3_title)
            }
        }
        // The button's tag keeps the step index. It is separate from the Boolean tags that the
        // EditText watchers check.
        binding.btn2.tag = step
    }

    /**
     * Clears the cached point to zeros. Each empty setText is tagged, so the watchers neither show
     * the invalid-value toast nor restore the old text.
     */
    override fun resetData() {
        mLongitude = 0.0
        mLatitude = 0.0
        mHeight = 0F
        binding.latitude.apply {
            tag = true
            setText("")
        }
        binding.longitude.apply {
            tag = true
            setText("")
        }
        binding.height.apply {
            tag = true
            setText("")
        }
        IxtetoLog.d("kxq", "AngledFlightPointFragment resetData index = $index")

    }
}
