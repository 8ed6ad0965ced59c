/*
 * Lets the user pick a .zip update package from the removable disk path found by UDiskCheckUtils,
 * then hands it to the shared AdvancedSystemUpgrade and shows its progress in an UpdateDialog.
 * Each onResume initialises the upgrader and calls intiView, which rebuilds the file selector
 * dialog and registers the progress and error listener. The choose button first reads the battery
 * level, then opens the selector. Picking a file hides the prompt and starts the upgrade on a
 * background thread. EventBus disk messages switch between the prompt and the error text, and some
 * progress states and one error code broadcast a reboot.
 */
package com.ixteto.modelb.pad.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.util.UDiskCheckUtils;
import com.ixteto.modelb.util.system.upgrade.AdvancedSystemUpgrade;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileExtendFilter;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileSelectorView;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.IxtetoSizeUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SystemUpdateForDiskFragment extends Fragment {

    /**
     * Tag given to the wake lock held while the upgrade runs.
     */
    private final static String TAG_FOR_INSTALL_PACKAGE = "tag:install_package";

    /**
     * True once initImportTaskPopupWindow has resolved a disk path and built the selector dialog.
     * chooseInfo shows the prompt only when this is true.
     */
    boolean sdDiskHasFile = true;

    @BindView(R.id.id_software_loading_disk)
    LinearLayout idSofrwareLoadingDisk;
    @BindView(R.id.tv_scan_result_info)

    TextView tvScanResultInfo;
    @BindView(R.id.but_choose_update_package)
    Button butChooseUpdatePackage;

    /**
     * Null until a disk path has been resolved; replaced each time initImportTaskPopupWindow runs
     * successfully.
     */
    private AlertDialog mSelectFileDialog;
    private Handler mMainHandle = new Handler(Looper.getMainLooper());

    /**
     * Created again on every resume in intiView, and shown when an upgrade starts.
     */
    private UpdateDialog updateDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so disk messages are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_systemos_update_u_disk, container, false);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on every onResume, so the dialogs and the upgrade listener are rebuilt each time the
     * fragment comes back. The prompt appears only when the disk is mounted and its path resolved;
     * otherwise the error text is shown.
     */
    private void intiView() {
        sdDiskHasFile = initImportTaskPopupWindow();
        Boolean isMounted = UDiskCheckUtils.isMounted();
        updateDialog = new UpdateDialog(getActivity());
        if (isMounted && sdDiskHasFile) {
            chooseInfo();
        } else {
            errorInfo();
        }

        //选择升级包
        butChooseUpdatePackage.setOnClickListener(v -> {
            checkBattery();
        });

        // State 6 reboots. State 3 scales the fraction by 100 and truncates it (0.427 shows 42).
        // States 4 and 5 fill the bar to 100. State 0 closes the dialog and restores the prompt.
        // Other states are ignored.
        AdvancedSystemUpgrade.getInstance().setOnSystemUpdateListener(new AdvancedSystemUpgrade.OnSystemUpdateListener() {
            @Override
            public void onUpdateProgress(int updateState, float percentage) {
                if (updateState == 6) {
                    reboot();
                } else if (updateState == 3) {
                    updateDialog.percentage((int) (percentage * 100));
                } else if (updateState == 5 || updateState == 4) {
                    getActivity().runOnUiThread(() -> {
                        updateDialog.percentage(100);
                    });
                } else if (updateState == 0) {
                    getActivity().runOnUiThread(() -> {
                        updateDialog.dismiss();
                        chooseInfo();
                    });
                }
            }

            @Override
            public void onError(int code) {
                // Any code other than 52 shows a toast and returns to the file prompt; code 52
                // reboots instead.
                if (code != 52) {
                    ThreadUtils.runOnUiThread(() -> {
                        ToastUtils.showToastShort(getString(R.string.reset_choose_file));
                        chooseInfo();
                    });
                } else {
                    reboot();
                }
            }
        });

    }

    /**
     * Shows the dialog only if it is built and not already showing. The flags hide the status and
     * navigation bars. The width is 45% of the screen, so a 1920px-wide screen gives 864px.
     */
    private void showFileDialog() {
        if (mSelectFileDialog != null && !mSelectFileDialog.isShowing()) {
            mSelectFileDialog.show();
            Objects.requireNonNull(mSelectFileDialog.getWindow()).getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        int width = IxtetoSizeUtils.getScreenWidthPercent(getContext(), 0.45f);
        Objects.requireNonNull(mSelectFileDialog.getWindow()).setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Holds a screen-bright wake lock so the screen stays on, with a 10-minute timeout, and
     * releases it in finally. Exceptions are printed and swallowed, so the UI gets no error from
     * this path.
     */
    private void doSystemUpgrade(File file) {
        ThreadUtils.runOnNonUIThread(() -> {
            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    TAG_FOR_INSTALL_PACKAGE);

            try {
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                systemUpdateByOS11(file);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                wakeLock.release();
            }

        });
    }

    /**
     * Called on the background thread: it posts the dialog to the UI thread, then starts the
     * upgrade on the calling thread.
     */
    private void systemUpdateByOS11(File file) {

        getActivity().runOnUiThread(() -> {
            updateDialog.show();
        });

        AdvancedSystemUpgrade.getInstance().startSystemUpgrade(file);
    }

    /**
     * Sends a broadcast with the reboot action and extras; the outcome depends on whichever system
     * receiver handles it.
     */
    private void reboot() {
        Intent intent = new Intent("android.intent.action.REBOOT");
        intent.putExtra("nowait", 1);
        intent.putExtra("interval", 1);
        intent.putExtra("window", 0);
        getActivity().sendBroadcast(intent);
    }

    /**
     * The disk path is looked up only on API 24 and above, so older devices always return false.
     * The directory is created if it is missing. The selector lists .zip files starting at the
     * disk root, inside a dialog that cannot be cancelled. Returns true only when the dialog was
     * built.
     */
    private boolean initImportTaskPopupWindow() {
        FileSelectorView mFileSelectorView = new FileSelectorView(getContext());
        IxtetoLog.debug_i("SystemUpdateForDiskFragment", "appDir= " + IxtetoDirPathUtils.getAppDir());
        String uDiskPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uDiskPath = UDiskCheckUtils.uDiskName(getContext());
        }


        if (TextUtils.isEmpty(uDiskPath)) {
            return false;
        } else {
            File uD = new File(uDiskPath);
            if (!uD.exists()) {
                uD.mkdirs();
            }
            mFileSelectorView.setTopTempPath("FilePath:" + uDiskPath);
            mFileSelectorView.updateCurrentDirectory(uD);
            mFileSelectorView.setCurrentDirectoryAndFilter(uD, new FileExtendFilter(Arrays.asList("zip")));
            mSelectFileDialog = (new AlertDialog.Builder(getContext())).setView(mFileSelectorView).setCancelable(false).create();
            // Cancel only dismisses the dialog. A selection dismisses it, hides the prompt and
            // starts the upgrade, all on the UI thread.
            mFileSelectorView.setFileSelectorListener(new FileSelectorView.FileSelectorListener() {
                public void onCancelBtnClick() {

                    mSelectFileDialog.dismiss();
                }

                public void onFileSelected(File file) {
                    ThreadUtils.runOnUiThread(() -> {
                        mSelectFileDialog.dismiss();
                        hideView();
                        doSystemUpgrade(file);
                    });

                }
            });

            return true;
        }
    }

    /**
     * An install message shows the prompt; any other message shows the error state.
     */
    @Subscribe
    public void reciveUDiskInfo(UDiskInstallMessage uDiskInstallMessage) {
        if (uDiskInstallMessage.isInstall()) {
            chooseInfo();
        } else {
            errorInfo();
        }
    }

    /**
     * Hides the loading layout and the choose button, leaving only the error text.
     */
    private void errorInfo() {
        idSofrwareLoadingDisk.setVisibility(View.GONE);
        tvScanResultInfo.setVisibility(View.VISIBLE);
        tvScanResultInfo.setText(getActivity().getString(R.string.update_u_disk_error_title));
        butChooseUpdatePackage.setVisibility(View.GONE);
    }

    /**
     * Hides the prompt and button during an upgrade; the loading layout is left as it is.
     */
    private void hideView() {
        tvScanResultInfo.setVisibility(View.GONE);
        butChooseUpdatePackage.setVisibility(View.GONE);
    }

    /**
     * The listener removes itself on its first callback, so each tap acts on one battery report. A
     * level of 29 only shows a low-power toast; 30 or more opens the selector.
     */
    private void checkBattery() {
        PhoneBatteryManager.getInstance().addBatteryChangeListener(SystemUpdateForDiskFragment.class.getName(), (level, state) -> {
            PhoneBatteryManager.getInstance().removeBatteryChangeListener(SystemUpdateForDiskFragment.class.getName());

            if (level < 30) {
                if (getContext() != null) {
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToastShort(getContext().getString(R.string.str_check_low_power_tip_for_app)));
                }
                return;
            }
            ThreadUtils.runOnUiThread(() -> {

                showFileDialog();
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with unInit in onDestroy.
        AdvancedSystemUpgrade.getInstance().init();
        intiView();
    }

    private void chooseInfo() {
        // Below API 24 no rebuild happens, so sdDiskHasFile keeps the value set in intiView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Rebuilds the dialog when no path was resolved yet, or it is missing or has no window.
            if (!sdDiskHasFile || mSelectFileDialog == null || mSelectFileDialog.getWindow() == null)

            {
                sdDiskHasFile = initImportTaskPopupWindow();
            }
        }
        if (!sdDiskHasFile) {
            return;
        }

        tvScanResultInfo.setVisibility(View.VISIBLE);
        tvScanResultInfo.setText(getActivity().getString(R.string.update_u_disk_title));
        butChooseUpdatePackage.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any pending handler callbacks and releases the upgrader initialised in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMainHandle != null) {
            mMainHandle.removeCallbacksAndMessages(null);
        }

        AdvancedSystemUpgrade.getInstance().unInit();
    }
}
