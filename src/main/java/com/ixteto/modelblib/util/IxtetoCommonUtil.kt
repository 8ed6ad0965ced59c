/*
 * Loads the country list from a bundled JSON asset, picking the Chinese or English file by the app
 * language setting. The list is returned either as is or sorted by country name, or used to
 * resolve the user's country. That lookup asks MapUtils for a country code from coordinates and
 * falls back to the system locale's country whenever coordinates, the lookup or the match are
 * missing.
 */
package com.ixteto.modelblib.util

import android.content.Context
import com.ixteto.modelblib.R
import com.ixteto.modelblib.lib.IxtetoConfigManager
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.ixteto.util.log.IxtetoLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.Collator
import java.util.Locale
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.readByteString

object IxtetoCommonUtil {
    fun getAreaList(context: Context): List<Area> {
        val fileNamePath =
            if (LanguageUtils.isAppSetChina()) "area/area_cn.json" else "area/area_en.json"
        // The asset is read as UTF-8 with the byte count that available() reports.
        val json =
            context.resources.assets.open(fileNamePath).use { it.readByteString(it.available()).string(Charsets.UTF_8) }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Area?>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun getCountryList(context: Context):List<Area>{
        val fileNamePath =
            if (LanguageUtils.isAppSetChina()) "area/area_cn.json" else "area/area_en.json"
        val json = context.resources.assets.open(fileNamePath)
            .use { it.readByteString(it.available()).string(Charsets.UTF_8) }
        val gson = Gson()
        val type: Type = object : TypeToken<List<Area?>?>() {}.type
        val list = gson.fromJson<List<Area>>(json, type)
        val locale = if (LanguageUtils.isAppSetChina()) Locale.CHINA else  Locale.ENGLISH

        // Collator orders names by language rules rather than raw char codes, so Chinese names
        // sort by the CHINA locale's collation.
        return list.sortedWith(Comparator{p1,p2->
            Collator.getInstance(locale).compare(p1.countryName,p2.countryName)
        })
    }

    @JvmStatic
    fun getCurrentArea(context: Context, latLng: IxtetoLatLng?): Area? {

        // Parsed fresh from assets on every call; nothing is cached.
        val countryList = getAreaList(context)
        val locale = LanguageUtils.getSystemLocal()
        return try{
            IxtetoLog.debug_i("location","get country from geo search ")
            // Coordinates that are null or not isNoZeroValid skip the network lookup and use the
            // system locale's country.
            if (latLng == null || !latLng.isNoZeroValid) {
                IxtetoLog.debug_i("location","location  is 0,0")
                // apply returns its receiver, so the logging leaves the result unchanged; no
                // matching code yields null.
                countryList.firstOrNull { it.countryCode == locale.country }.apply {
                    IxtetoLog.debug_i("location","get country from local : $this")
                }
            }else{
                val address  = MapUtils.fetchCountryByLatLng(
                    IxtetoConfigManager.instance().getAppContext().getString(R.string.mapbox_access_token),
                    latLng.latitude,
                    latLng.longitude
                )
                IxtetoLog.debug_i("location","address : $address")
                // An empty or null lookup result falls back to the locale country; a non-empty one
                // with no match gives null, not the locale country.
                if(address.isNullOrEmpty()){
                    countryList.firstOrNull { it.countryCode == locale.country }
                }else{
                    // Compared ignoring case, so a returned "us" matches the entry "US"; the
                    // locale fallback compares exactly.
                    countryList.firstOrNull { it.countryCode.equals(address, true) }
                }.apply {
                    IxtetoLog.debug_i("location","get country from geo search : $this   latlng : $latLng")
                }
            }
        }catch (e:Exception){
            // Any exception from the lookup or token read lands here and yields the locale-based
            // match instead.
            e.printStackTrace()//fetchCountryByLatLng error，geography error
            countryList.firstOrNull { it.countryCode == locale.country }.apply {
                IxtetoLog.debug_i("location","get country from local : $this")
            }
        }

    }
}
