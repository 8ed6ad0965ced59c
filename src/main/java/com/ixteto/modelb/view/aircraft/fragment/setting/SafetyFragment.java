/*
 * Shows the aircraft's storage-encryption switch, a reset button and a decryption progress bar,
 * and turns user actions into calls on the request manager from the base fragment. Flipping the
 * switch clears local caches and then opens a password dialog. Committing that dialog starts
 * encryption or decryption, and the result comes back through onStartEncryption or
 * onStartDecryption, which show a toast and resync the switch on the UI thread. Cipher updates
 * through onCipherUpdate set whether the reset button and the progress bar are visible.
 * refreshSwitch is the only place the switch is set from code, and the isRefresh flag stops that
 * change from being handled as a user toggle.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelb.widget.CommonDialog;
import com.ixteto.modelb.widget.EncryptionDialog;
import com.ixteto.modelblib.lib.domain.model.setting.bean.CipherBean;
import com.ixteto.modelblib.lib.presenter.setting.safety.SafeRequestUi;
import com.ixteto.modelblib.lib.presenter.setting.safety.SafetyRequest;
import com.ixteto.modelblib.view.setting.AircraftSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

public class SafetyFragment extends AircraftSettingBaseFragment<SafetyRequest> implements SafeRequestUi {

    /**
     * Mirrors mRequestManager.isEncryption() whenever refreshSwitch runs; between resyncs it holds
     * the position the user moved it to.
     */
    private IxtetoSlidingSwitch mEncryptionSwitch;
    private TextView           mResetSdcardMmc;
    private TextView           mDecryption;
    private ProgressBar        mDecryptionProgress;
    /**
     * True only while refreshSwitch is setting the switch, so the switch listener ignores the
     * change this causes and opens no dialog.
     */
    private boolean            isRefresh;
    /**
     * Last CipherTotal applied as the progress bar's maximum; it stays 0 until a progress update
     * with a non-zero current arrives.
     */
    private int                totalProgress = 0;
    /**
     * Last CipherState seen by onCipherUpdate. It starts at 0, so a first update with state 0 does
     * not resync the switch.
     */
    private int                cipherState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_safety, container, false);

        mEncryptionSwitch = view.findViewById(R.id.sw_encryption);
        mDecryptionProgress = view.findViewById(R.id.sb_progress);
        mResetSdcardMmc = view.findViewById(R.id.tv_reset_sdcard_mmc);
        mDecryption = view.findViewById(R.id.tv_decryption);

        // The reset dialog is offered only when a request manager exists, because confirming it
        // calls mRequestManager.
        mResetSdcardMmc.setOnClickListener(v -> {
            if (mRequestManager != null) {
                requestReset();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener and the cipher subscription are wired only when a request manager exists.
        // The switch is resynced first, so it shows the current state before any listener is in
        // place.
        if (mRequestManager != null) {
            refreshSwitch();
            // The listener is set again on every resume. The observer flag is the switch's new
            // position: true leads to openEncryption and false to closeEncryption.
            mEncryptionSwitch.setListener((view, observer, fromHardwareAction) -> {
                if (isRefresh) {
                    return;
                }
                if (observer) {
                    openEncryption();
                } else {
                    closeEncryption();
                }
            });

            // Registers for cipher updates, which arrive through onCipherUpdate.
            mRequestManager.addCipherListener();
        }
    }

    private void openEncryption() {
        // Caches are cleared before the connection check, so they are dropped even when no dialog
        // is shown.
        cleanCache();
        // Without a connection the switch is put back to the reported encryption state instead of
        // keeping the user's new position.
        if (!mRequestManager.isConnect()) {
            refreshSwitch();
            return;
        }
        new EncryptionDialog.Builder(getContext()).setTitle(getString(R.string.setting_open_encryption))
                                                  .isEncryption(true)
                                                  .setContentDesc(getString(R.string.setting_input_pwd_rule))
                                                  .setOnDialogListener(new EncryptionDialog.DialogListener() {
                                                      @Override
                                                      public void onCommit(String value) {
                                                          if (mRequestManager != null) {
                                                              // The typed password goes straight to
                                                              // startEncryption, and the outcome arrives later
                                                              // through onStartEncryption.
                                                              mRequestManager.startEncryption(value);
                                                          }

                                                      }

                                                      @Override
                                                      public void onCancel() {
                                                          // Cancelling puts the switch back, since the user
                                                          // has already moved it.
                                                          refreshSwitch();
                                                      }
                                                  })
                                                  .build()
                                                  .show();
    }

    /**
     * Clears Glide's in-memory image cache and deletes the sdcard and fmc directories under
     * FileUtil.BASE_FILE_PATH, so images and files held from before the switch change are dropped.
     */
    private void cleanCache() {
        Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
        FileUtil.delete(FileUtil.BASE_FILE_PATH + "sdcard");
        FileUtil.delete(FileUtil.BASE_FILE_PATH + "fmc");
    }

    /**
     * Works like openEncryption, but the dialog is built without isEncryption(true) and the
     * committed value goes to startDecryption.
     */
    private void closeEncryption() {
        cleanCache();
        if (!mRequestManager.isConnect()) {
            refreshSwitch();
            return;
        }
        new EncryptionDialog.Builder(getContext()).setTitle(getString(R.string.setting_close_encryption))
                                                  .setContent(getString(R.string.setting_close_encryption_content))
                                                  .setContentDesc(getString(R.string.setting_close_encryption_content_desc))
                                                  .setOnDialogListener(new EncryptionDialog.DialogListener() {
                                                      @Override
                                                      public void onCommit(String value) {
                                                          if (mRequestManager != null) {
                                                              mRequestManager.startDecryption(value);
                                                          }
                                                      }

                                                      @Override
                                                      public void onCancel() {
                                                          refreshSwitch();
                                                      }
                                                  })
                                                  .build()
                                                  .show();
    }

    @Override
    public void onStartDecryption(int state) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                String content;
                // Maps the result code as follows: 0 is success; 11 to 14 show the retries left as
                // 5 - (state - 10), so 12 gives 3; 15 resets the card without a toast; any other
                // value is a failure.
                if (state == 0) {
                    content = getString(R.string.setting_decryption_success);
                } else if (state > 10 && state < 15) {
                    content = String.format(getString(R.string.setting_input_pwd_error_tips), 5 - (state - 10));
                } else if (state == 15) {
                    // Returns before the toast, and the switch is still resynced by the separate
                    // runnable posted below.
                    mRequestManager.resetSdcardMmc();
                    return;
                } else {
                    content = getString(R.string.setting_decryption_failure);
                }
                ToastUtils.showToast(content);
            });
            // Posted separately, so it also runs when the runnable above returns early.
            getActivity().runOnUiThread(this::refreshSwitch);
        }
    }

    @Override
    public void onStartEncryption(boolean isSuccess) {
        if (getActivity() != null) {
            // The toast and the resync are posted as two runnables, in that order, so the switch
            // is set from the request manager after the toast is shown.
            getActivity().runOnUiThread(() -> ToastUtils.showToast(getString(isSuccess ? R.string.setting_encryption_success : R.string.setting_encryption_failure)));
            getActivity().runOnUiThread(this::refreshSwitch);
        }
    }

    /**
     * Sets the switch from mRequestManager.isEncryption() while isRefresh is raised, so the
     * listener from onResume returns without opening a dialog. Callers need a non-null request
     * manager.
     */
    private void refreshSwitch() {
        isRefresh = true;
        mEncryptionSwitch.setState(mRequestManager.isEncryption());
        isRefresh = false;
    }

    @Override
    public void onCipherUpdate(CipherBean value) {
        IxtetoLog.debug_i(TAG_C, "onCipherUpdate -> " + value);
        // The switch is resynced only when CipherState changes, not on every progress update.
        if (cipherState != value.CipherState) {
            refreshSwitch();
            cipherState = value.CipherState;
        }
        // The reset button is visible only while CipherState is 1.
        mResetSdcardMmc.setVisibility(value.CipherState == 1 ? View.VISIBLE : View.GONE);

        // Progress is shown only for state 2 once CipherCurrent is non-zero. Any other combination
        // hides both the bar and its label.
        if (value.CipherState == 2 && value.CipherCurrent != 0) {
            mDecryptionProgress.setVisibility(View.VISIBLE);
            mDecryption.setVisibility(View.VISIBLE);
            // The maximum is reset whenever the total changes. For example, a first update with
            // total 200 sets the maximum to 200, and later updates with the same total only move
            // the progress.
            if (totalProgress == 0 || totalProgress != value.CipherTotal) {
                totalProgress = value.CipherTotal;
                mDecryptionProgress.setMax(value.CipherTotal);
            }
            mDecryptionProgress.setProgress(value.CipherCurrent);
            // Reaching the total shows the same success toast that onStartDecryption uses for
            // state 0.
            if (value.CipherCurrent == value.CipherTotal) {
                ToastUtils.showToast(getString(R.string.setting_decryption_success));
            }
        } else {
            mDecryptionProgress.setVisibility(View.GONE);
            mDecryption.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation in a CommonDialog, and only the dialog's listener calls
     * resetSdcardMmc.
     */
    private void requestReset() {
        new CommonDialog.Builder(getContext()).setTitle(getString(R.string.setting_reset_sdcard_title))
                                              .setContent(getString(R.string.setting_reset_sdcard_desc))
                                              .setOnDialogListener(() -> mRequestManager.resetSdcardMmc())
                                              .build()
                                              .show();
    }
}
