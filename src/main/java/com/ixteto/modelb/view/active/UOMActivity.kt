/*
 * Shows a QR code built from the current serial number and runs a UOM sync when the active button
 * is tapped. A tap checks the network and then calls queryUOMState and setDroneUOMState.
 * activeDroneService is called only when the drone is not yet active, and each step starts from
 * the previous step's callback. Success returns RESULT_OK with KEY_UOM_RESULT set to true and
 * finishes the activity. A failure shows an error dialog and keeps the screen open, and one
 * loading dialog covers the whole chain.
 */
package com.ixteto.modelb.view.active

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.ActivationActivityUomBinding
import com.ixteto.modelb.util.ToastUtils
import com.ixteto.modelblib.util.StringUtils
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity
import com.ixteto.modelblib.view.dialog.CommonLoadingDialog
import com.ixteto.modelblib.view.dialog.CommonWithImageDialog
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest
import com.ixteto.tools.network.NetworkUtils
import com.ixteto.util.log.IxtetoLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UOMActivity : BaseLocaleLanguageActivity() {

    /**
     * KEY_UOM_TAG is read from the launching intent as the country passed to activation, and
     * KEY_UOM_RESULT is written as true into the result intent on success.
     */
    companion object {
        const val KEY_UOM_RESULT = "KEY_UOM_RESULT"
        const val KEY_UOM_TAG = "KEY_UOM_TAG"
    }

    private val TAG = "UOMActivity"
    /**
     * Built lazily on first use, so checkUOMState shows the same instance that the later callbacks
     * dismiss.
     */
    private val loadingDialog by lazy {
        CommonLoadingDialog.Builder(this).builder()
    }
    /**
     * Stays empty when the launching intent has no KEY_UOM_TAG extra, and is read only in
     * activeService.
     */
    private var curActiveCountry = ""
    private var isServiceActive: Boolean = false
    /**
     * Assigned in onCreate before any listener or callback that reads it is registered.
     */
    lateinit var binding: ActivationActivityUomBinding
    var flag: Int = 0

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        binding = ActivationActivityUomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.active.setOnClickListener{
            checkUOMState()
        }
        getServiceActiveStatus()
        // Posted so it runs after layout, when the view's width and height, which set the QR size,
        // are known.
        binding.qrcode.post{
            updateQR()
        }
        curActiveCountry = intent.getStringExtra(KEY_UOM_TAG) ?: ""
    }

    private fun getServiceActiveStatus() {
        IxtetoLog.debug_i(TAG, "getServiceActiveStatus -> ")
        // The outcome only sets the button label and isServiceActive: failure shows the activate
        // text and success shows the sync text, and the click handler is the same either way.
        IxtetoCommunityManager.instance().doGetActiveStatus(
            ActivationManager.curSn,
            object : IxtetoCommunityRequest.IGetActiveStateListener {
                override fun onFailure(errorMsg: String) {
                    IxtetoLog.debug_i(TAG, "getServiceActiveStatus -> onFailure $errorMsg")
                    binding.active.setText(R.string.common_text_uom_active)
                    isServiceActive = false
                }

                override fun onSuccess() {
                    isServiceActive = true
                    IxtetoLog.debug_i(TAG, "getServiceActiveStatus -> onSuccess ")
                    binding.active.setText(R.string.common_text_sync_uom)
                }
            }
        )
    }

    private fun checkUOMState() {
        IxtetoLog.debug_i(TAG, "checkUOMState -> sn=${ActivationManager.curSn} ")

        // Without a network the tap ends with a toast, and the loading dialog is never shown.
        if (!NetworkUtils.isConnectNetwork()) {
            ToastUtils.showToast(getString(R.string.active_no_network))
            return
        }

        // Only showErrorDialog, an activation error of -1, or finishing the activity hides this
        // loading dialog.
        loadingDialog.show()

        // A false result ends the chain here with the sync-failure dialog.
        ActivationManager.queryUOMState(object : UomCallback{
            override fun onResult(enable: Boolean) {
                IxtetoLog.debug_i(TAG, "checkUOMState -> onResult enable=$enable ")

                if (enable) {
                    enableUOM()
                } else {
                    showErrorDialog(R.string.common_text_uom_sync_fail_title, R.string.common_text_uom_sync_fail_content)
                }
            }
        })
    }

    private fun enableUOM() {
        // When the drone is already active, the sync counts as done without activating the
        // service.
        ActivationManager.setDroneUOMState(1, object : UomCallback{
            override fun onResult(enable: Boolean) {
                if (enable) {
                    if (ActivationManager.isDroneActive().not()) {
                        activeService()
                    } else {
                        ToastUtils.showToast(getString(R.string.common_text_uom_sync_success))
                        // Same success path as in activeService: toast, then RESULT_OK with
                        // KEY_UOM_RESULT true, then finish.
                        val intent = Intent()
                        intent.putExtra(KEY_UOM_RESULT, true)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    showErrorDialog(R.string.common_text_uom_sync_fail_title, R.string.common_text_uom_sync_fail_drone)
                }
            }
        })
    }

    private fun activeService() {
        ActivationManager.activeDroneService(curActiveCountry,object : ActiveCallBack{
            override fun onActiveResult(success: Boolean, errorStr: Int) {
                if (success) {
                    ToastUtils.showToast(getString(R.string.common_text_uom_sync_success))
                    val intent = Intent()
                    intent.putExtra(KEY_UOM_RESULT, true)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // An error of -1 shows no error dialog and only hides the spinner. Any other
                    // value is used as the message string resource.
                    if (errorStr!=-1)
                        showErrorDialog(R.string.str_activing_failure, errorStr)
                    else
                        loadingDialog.dismiss()
                }
            }
        },false)
    }

    /**
     * Hides the loading dialog first so it does not cover the failure dialog. Confirming only
     * closes the dialog, so the activity stays open for another tap, and desc must be a string
     * resource id.
     */
    private fun showErrorDialog(title: Int, desc: Int) {
        loadingDialog.dismiss()

        val dialog = CommonWithImageDialog(this)
        dialog.setTitleImage(R.drawable.common_ic_failed)
        dialog.setTitleMsg(title)
        dialog.setMessage(getString(desc))
        dialog.setOnConfirmListener {
            dialog.dismiss()
        }
        dialog.show()
        dialog.setButtonText(getString(R.string.common_text_got_it))
    }

    private fun updateQR() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The formatted serial number fills both product_id and product_sn in the payload.
            val sn = StringUtils.formatSN(ActivationManager.curSn)
            IxtetoLog.debug_i(TAG, "updateQR -> sn=$sn")
            val usccode = "91440300306077254B"
            val uomInfo =
                "{\"uom_properties\":{\"usccode\":\"$usccode\",\"product_id\":\"$sn\",\"product_type\":\"${getDroneType()}\",\"product_sn\":\"$sn\",\"type\":\"uom_product_info\"}}"
            // Encoding runs on the IO dispatcher and the bitmap is set back on the main
            // dispatcher, while a null result leaves the image view unchanged.
            val bitmap = withContext(Dispatchers.IO) {
                generateQRCode(uomInfo, binding.qrcode.width, binding.qrcode.height)
            }
            bitmap?.let {
                binding.qrcode.setImageBitmap(it)
            }
        }
    }

    /**
     * Each cell of the matrix becomes one black or white pixel, so a 400 by 400 request makes
     * 160,000 setPixel calls. Any exception from encoding or from creating the bitmap is printed
     * and turns into null.
     */
    fun generateQRCode(content: String, width: Int = 400, height: Int = 400): Bitmap? {
        val writer = QRCodeWriter()
        try {
            val hints = HashMap<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints)

            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for a
            // black and white image.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Back press is ignored on this screen.
    override fun onBackPressed() {
    }

    /**
     * Fixed value written into product_type of the QR payload.
     */
    private fun getDroneType(): String {
        return "MDCV3"
    }
}
