/*
 * Shows the country the device will activate under and lets the user confirm it or pick another
 * one before activation. On create, the current country from CountryManager is matched against the
 * country list, which is loaded off the main thread. If no country is known yet, a change listener
 * fills it in later, and onDestroy unregisters that listener. Picking another country goes through
 * CountryListActivity, whose returned Area overwrites the label and curCountryCode. Confirm
 * forwards curCountryCode to ActiveActivity, and the back button does nothing.
 */
package com.ixteto.modelb.view.active

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.MineActivityChoseCountryBinding
import com.ixteto.modelblib.lib.CountryManager
import com.ixteto.modelblib.util.Area
import com.ixteto.modelblib.util.IxtetoCommonUtil
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity
import com.ixteto.util.log.IxtetoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActiveCountryActivity : BaseLocaleLanguageActivity() {
    lateinit var binding:MineActivityChoseCountryBinding
    /**
     * Code of the displayed country. It stays null until a country is resolved or picked, and
     * confirm refuses to continue while it is null or empty.
     */
    var curCountryCode: String? = null
    /**
     * Stays registered after its first call, so changes reported later also update the label until
     * onDestroy removes it.
     */
    private val onCountryChangeListener =
        object : CountryManager.OnCountryChangeListener {
            override fun onCountryChange(country: String) {
                lifecycleScope.launch (Dispatchers.Main){
                    // The list is loaded on the IO dispatcher, and the lookup then resumes on the
                    // main thread, where binding may be touched.
                    var countryList = withContext(Dispatchers.IO){
                        return@withContext IxtetoCommonUtil.getCountryList(this@ActiveCountryActivity)
                    }

                    // Linear match on country code. If no entry matches, the label and
                    // curCountryCode keep their previous values.
                    for (item in countryList) {
                        if (item.countryCode == country) {
                            binding.country.text = item.countryName
                            curCountryCode = item.countryCode
                            break
                        }
                    }
                }
            }
        }



    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val getContent =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback<ActivityResult> { result ->
                if (result != null && result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val cuCountry : Area? = data?.getParcelableExtra("data")
                    IxtetoLog.debug_i("ActiveCountryActivity","select country  = ${cuCountry}")
                    cuCountry?.let {
                        binding.country.text = cuCountry.countryName
                        curCountryCode = cuCountry.countryCode
                    }
                }
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MineActivityChoseCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideNavigationBar()

        binding.confirm.setOnClickListener {
            // Example: if no country has been resolved or picked yet, tapping confirm only shows
            // the unknown-location toast and stays on this screen.
            if (curCountryCode.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.common_text_unknown_location),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            val mIntent = Intent(this,ActiveActivity::class.java).apply {
                putExtra("countryCode",curCountryCode)
            }
            startActivity(mIntent)
        }

        binding.select.setOnClickListener {
            val intent = Intent(this, CountryListActivity::class.java).apply {
                putExtra("flag",1) //是从那个页面来的
                putExtra("code",curCountryCode ?: "") //当前的区号
            }
            // The list screen receives the current code, or an empty string, and the picked Area
            // comes back through getContent.
            getContent.launch(intent)
        }

        curCountryCode()

        onBackPressedDispatcher.addCallback(object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // back presses are swallowed on this screen
            }

        })
    }

    private fun curCountryCode() {
        lifecycleScope.launch (Dispatchers.Main){
            var country = CountryManager.getCurrentCountry()
            // A null or empty value means the country is not determined yet, so the listener is
            // registered instead of doing a lookup now.
            if (country.isNullOrEmpty()) {
                // country not known yet, wait for it to be reported
                CountryManager.addOnCountryChangeListener(onCountryChangeListener)
            } else {
                var countryList = withContext(Dispatchers.IO){
                    return@withContext IxtetoCommonUtil.getCountryList(this@ActiveCountryActivity)
                }
                // Same lookup as in the listener, and an unmatched code again leaves the label and
                // curCountryCode unchanged.
                for (item in countryList) {
                    if (item.countryCode == country) {
                        binding.country.text = item.countryName
                        curCountryCode = item.countryCode
                        break
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whether or not the listener was ever added, so CountryManager stops calling back
        // into this destroyed activity.
        CountryManager.removeOnCountryChangeListener(onCountryChangeListener)
    }
}
