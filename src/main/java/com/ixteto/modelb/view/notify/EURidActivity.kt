/*
 * Lets the user enter, check and save a pilot id for EU Remote ID. On the login button, the
 * trimmed input is checked by RidProviderImpl.checkEUFlyId, then sent through setFlyId to
 * RemoteIdManager. Only a true result stores the full id under "SP_PILOT_ID" in "setting_config",
 * refreshes RidProviderImpl and closes the screen. An invalid id opens a dialog whose two buttons
 * both wipe the stored id and send an empty id. The clear button only wipes storage and refreshes
 * status.
 */
package com.ixteto.modelb.view.notify

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.ixteto.IxtetoNet2.rid.RemoteIdManager
import com.ixteto.common.CallbackWithOneParam
import com.ixteto.common.error.IxtetoError
import com.ixteto.modelb.R
import com.ixteto.modelb.databinding.ActivityEuRidBinding
import com.ixteto.modelb.widget.CommonDialog
import com.ixteto.modelblib.lib.provider.RidProviderImpl
import com.ixteto.modelblib.util.SharedPreferencesStore
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity
import com.ixteto.util.log.IxtetoLog

class EURidActivity : BaseLocaleLanguageActivity() {

    private val TAG = "EURidActivity"

    /**
     * Set in onCreate before any listener is attached, so every callback below can use it.
     */
    private lateinit var binding: ActivityEuRidBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideNavigationBar()
        binding = ActivityEuRidBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.login.setOnClickListener {
            setPilotId()
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is hidden only for a non-null, empty text; typing "a" shows it, and
                // deleting it back to "" hides it again.
                binding.delete.visibility = if (s != null && s.length <= 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        binding.delete.setOnClickListener {
            binding.input.setText("")
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.clear.setOnClickListener {
            CommonDialog.Builder(this)
                .setTitle(getString(R.string.common_text_clear_flyer_id))
                .setCancel(getString(R.string.cancel))
                .setCommit(getString(R.string.clear))
                .setCommitColor(ContextCompat.getColor(this, R.color.red_auto_pilot_text))
                .setContent(getString(R.string.common_text_clear_flyer_id_tips_1))
                .setCancelAble(true)
                .setOnDialogListener {
                    // Only the local value and the RID status are reset here; setFlyId is not
                    // called, so nothing is sent to the aircraft.
                    SharedPreferencesStore.saveString("setting_config", "SP_PILOT_ID", "")
                    RidProviderImpl.updateRidStatus()
                }
                .build()
                .show()
        }
        // Preloads a saved id; with nothing saved the default "" leaves the field untouched.
        val pilotId = SharedPreferencesStore.getString("setting_config", "SP_PILOT_ID", "")
        if (pilotId.isNotEmpty())
            binding.input.setText(pilotId)
    }

    private fun setPilotId() {
        // Trimming keeps leading or trailing spaces out of both the check and the stored value.
        val pilotId = binding.input.text.toString().trim()
        val isCheck = RidProviderImpl.checkEUFlyId(pilotId)
        // A result of 0 means the id passed; any other value opens the error dialog and stops
        // here, so nothing is sent or stored.
        if (isCheck != 0) {
            showErrorFlyerId(isCheck)
            return
        }
        IxtetoLog.debug_i(TAG, "set pilot id : $pilotId")
        // Only the part before the first '-' is sent to the aircraft; the full id is stored
        setFlyId(if (pilotId.contains("-")) pilotId.split("-")[0] else pilotId) {
            // On false the screen stays open and the old stored id is kept.
            if (it) {
                SharedPreferencesStore.saveString("setting_config", "SP_PILOT_ID", pilotId)
                RidProviderImpl.updateRidStatus()
                finish()
            }
        }
    }

    private fun showErrorFlyerId(isCheck: Int) {
        CommonDialog.Builder(this)
            .setTitle(getString(R.string.cab_title_toast))
            .setCancel(getString(R.string.clear))
            .setCommit(getString(R.string.confirm_upper))
            .setContent(getString(R.string.please_enter_the_correct_pilot_id))
            .setCancelAble(true)
            .setOnDialogListener(object : CommonDialog.CommonDialogListener {
                // Closes the screen only if the aircraft accepts the empty id; the stored id is
                // wiped either way.
                override fun onCommit() {
                    SharedPreferencesStore.saveString(
                        "setting_config",
                        "SP_PILOT_ID",
                        ""
                    )
                    setFlyId("") {
                        if (it) {
                            finish()
                        }
                    }
                }

                // Same wipe and empty id as commit, but the screen stays open whatever the result.
                override fun onCancel() {
                    SharedPreferencesStore.saveString(
                        "setting_config",
                        "SP_PILOT_ID",
                        ""
                    )
                    setFlyId("") {

                    }
                }
            })
            .build()
            .show()
    }

    /**
     * Reports true only when onSuccess delivers exactly true; a null or false payload, or a
     * failure, gives false. updateRidStatus runs on every onSuccess, whatever its payload, but not
     * on failure.
     */
    private fun setFlyId(id: String, result: (Boolean) -> Unit) {
        RemoteIdManager.getInstance().setupOperatorId(3, id, object : CallbackWithOneParam<Boolean> {
            override fun onSuccess(data: Boolean?) {
                IxtetoLog.debug_i(TAG, "set pilot id success : $data")
                RidProviderImpl.updateRidStatus()
                result(data == true)
            }

            override fun onFailure(error: IxtetoError?) {
                IxtetoLog.debug_i(TAG, "set pilot id failure : $error")
                result(false)
            }

        })
    }

}
