/*
 * Stores and reads third-party platform settings in one shared-preferences module, under PF_MODULE
 * with a separate key for each value. It keeps an account, password and service address for one
 * service, separate tokens for two others, and the selected platform's type id. The password is
 * DES-encrypted on save and decrypted on read.
 */
package com.ixteto.trf.utils

import com.ixteto.modelblib.lib.domain.core.util.DesUtils
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.trf.ThirdPlatform

object PlatformInfo {

    private const val PF_MODULE = "setting_config"
    private const val SP_LOGIN_TYPE = "sp_login_type"

    private const val SP_DRONELOGBOOK_ACC = "sp_dronelogbook_acc"
    @JvmStatic
    fun getDroneLogBookAccount():String? = SharedPreferencesStore.getString(PF_MODULE, SP_DRONELOGBOOK_ACC, null)

    private const val SP_DRONELOGBOOK_DES_PSW = "sp_dronelogbook_des_psw"
    @JvmStatic
    fun getDroneLogBookDesPsw():String? =
        SharedPreferencesStore.getString(PF_MODULE, SP_DRONELOGBOOK_DES_PSW, null)
            ?.let {
                // Decryption runs only when a value is stored; a missing key returns null without
                // calling DesUtils.
                DesUtils.decryptDES(it, DesUtils.getDefaultDesKey())
            }

    private const val SP_DRONELOGBOOK_SERVICE_ADDRESS = "SP_DRONELOGBOOK_SERVICE_ADDRESS"
     @JvmStatic
     fun getDroneLogBookServiceAddress():String=
         SharedPreferencesStore.getString(PF_MODULE, SP_DRONELOGBOOK_SERVICE_ADDRESS, null)?:""

    private const val SP_AIRDATA_TOKEN = "sp_airdata_token"
    @JvmStatic
    fun getAirDataToken(): String? = SharedPreferencesStore.getString(PF_MODULE, SP_AIRDATA_TOKEN, null)

    private const val SP_EVTALIX_TOKEN = "sp_evtalix_token"
    @JvmStatic
    fun getEvtalixToken(): String? = SharedPreferencesStore.getString(PF_MODULE, SP_EVTALIX_TOKEN, null)

    private const val SP_EVTALIX_UTM_TOKEN = "sp_evtalix_utm_token"
    @JvmStatic
    fun getEvtalixUtmToken(): String? = SharedPreferencesStore.getString(PF_MODULE, SP_EVTALIX_UTM_TOKEN, null)

    @JvmStatic
    fun setEvtalixUtmToken(token: String?) {
        SharedPreferencesStore.saveString(PF_MODULE, SP_EVTALIX_UTM_TOKEN, token)
    }

    @JvmStatic
    fun setEvtalixToken(token: String?) {
        SharedPreferencesStore.saveString(PF_MODULE, SP_EVTALIX_TOKEN, token)
    }

    @JvmStatic
    fun setAirDataToken(token: String?) {
        SharedPreferencesStore.saveString(PF_MODULE, SP_AIRDATA_TOKEN, token)
    }

    @JvmStatic
    fun setDroneLogBookAcc(acc:String?, psw:String?, privateUrl:String?){

        // The password is encrypted before it is stored, so the plain password is not written
        // under SP_DRONELOGBOOK_DES_PSW; getDroneLogBookDesPsw reverses this with the same key.
        val desPsw = DesUtils.encryptDES(psw, DesUtils.getDefaultDesKey())


         SharedPreferencesStore.saveString(PF_MODULE, SP_DRONELOGBOOK_ACC, acc)
         SharedPreferencesStore.saveString(PF_MODULE, SP_DRONELOGBOOK_DES_PSW, desPsw)
         // This writes the same key as setDroneLogBookUrl, so whichever call runs later decides
         // what getDroneLogBookServiceAddress returns.
         SharedPreferencesStore.saveString(PF_MODULE, SP_DRONELOGBOOK_SERVICE_ADDRESS, privateUrl)

     }
    /**
     * 设置DRONELOGBOOK privateUrl
     */
     @JvmStatic
     fun setDroneLogBookUrl(serviceUrl:String?){
        SharedPreferencesStore.saveString(PF_MODULE,
            SP_DRONELOGBOOK_SERVICE_ADDRESS,serviceUrl)
    }
    @JvmStatic
    fun setSelectPlatform(platform: ThirdPlatform) {
        // Only the numeric type is saved; getSelectPlatform maps it back through
        // ThirdPlatform.find.
        SharedPreferencesStore.saveInt(PF_MODULE, SP_LOGIN_TYPE, platform.type)
    }

    @JvmStatic
    fun getSelectPlatform(): ThirdPlatform {
        // When nothing was saved, UNKNOWN's type is the default, so the lookup gets that id.
        val typeId =
            SharedPreferencesStore.getInt(
                PF_MODULE,
                SP_LOGIN_TYPE,
                ThirdPlatform.UNKNOWN.type
            )

        return ThirdPlatform.find(typeId)
    }
}
