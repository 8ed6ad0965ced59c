/*
 * Lets the user pick a country from a list and hands the choice back to the launching screen as a
 * result. The caller's "code" extra marks the current country. The adapter gets that code, and a
 * background load looks up the country's name for the header. The country list is read on the IO
 * dispatcher and applied on the main thread. Picking a row sets RESULT_OK with the item under
 * "data" and finishes.
 */
package com.ixteto.modelb.view.active

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixteto.log.IxtetoLog
import com.ixteto.modelb.databinding.MineActivityCountryBinding
import com.ixteto.modelblib.util.IxtetoCommonUtil
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountryListActivity : BaseLocaleLanguageActivity() {
    private lateinit var binding: MineActivityCountryBinding
    /**
     * Null when the launching intent carries no "code" extra.
     */
    private val current by lazy { intent.getStringExtra("code") }
    private val adapter by lazy { CountryItemAdapter() }
    private val TAG = "CountryListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MineActivityCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvCountry.setHasFixedSize(true)
        // Fills the list once loaded; the coroutine below loads it again and replaces the data.
        lifecycleScope.launch(Dispatchers.Main) {
            adapter.setNewData(withContext(Dispatchers.IO) { IxtetoCommonUtil.getCountryList(this@CountryListActivity) })
        }
        adapter.onCountrySelectedListener = CountryItemAdapter.OnCountrySelectedListener {
            IxtetoLog.i(TAG, "OnCountrySelectedListener -> area=$it")
            val intent = Intent()
            intent.putExtra("data", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        adapter.currentCountryCode = current
        binding.rvCountry.adapter = adapter
        lifecycleScope.launch(Dispatchers.Main) {
            val countryList = withContext(Dispatchers.IO) { IxtetoCommonUtil.getCountryList(this@CountryListActivity) }
            // If no item has the current code, the name becomes empty, which hides the select
            // view.
            val currentCountry = countryList.find {
                it.countryCode == current
            }?.countryName ?: ""
            binding.tvCurrentCountry.text = currentCountry
            binding.select.visibility =
                if (TextUtils.isEmpty(currentCountry)) View.GONE else View.VISIBLE
            adapter.setNewData(countryList)
        }

        binding.ivBack.setOnClickListener { finish() }
    }
}
