/*
 * Debug screen that pushes a typed latitude and longitude to the aircraft: tapping the setting
 * button parses both fields and sends them as the SIM_LAT and SIM_LON parameters through the
 * FlyControllerManager2 singleton.
 */
package com.ixteto.modelb.view.debug

import android.os.Bundle
import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2
import com.ixteto.modelb.databinding.ActivityDebugToolsBinding
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity

class DebugToolsActivity : BaseLocaleLanguageActivity() {
    private lateinit var binding: ActivityDebugToolsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setting.setOnClickListener {
            val la = binding.la.text.toString()
            val lo = binding.lo.text.toString()
            if (la.isNotEmpty() && lo.isNotEmpty()) {
                // If either field is not a valid number, such as "12,5", the click ends here and
                // neither parameter is sent.
                val laD = binding.la.text.toString().toDoubleOrNull() ?: return@setOnClickListener
                val loD = binding.lo.text.toString().toDoubleOrNull() ?: return@setOnClickListener
                FlyControllerManager2.getInstance().setAircraftParams("SIM_LAT", laD.toFloat(), null)
                FlyControllerManager2.getInstance().setAircraftParams("SIM_LON", loD.toFloat(), null)
            }
        }
    }

}
