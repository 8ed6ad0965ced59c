/*
 * Shows whether a newer system build is available, downloads its package to a fixed file under the
 * data directory, checks it and installs it. Each onResume asks the presenter to check against
 * Build.VERSION.INCREMENTAL, and showSystemOsUpgrade checks any file already on disk by size and
 * MD5 and sets up a single-thread download manager. DownloadView clicks start, pause or install.
 * mHttpDownloadCallback moves the view between states 1, 2 and 3 and retries failed downloads on
 * mMainHandle. Installation runs off the UI thread under a wake lock, through
 * AdvancedSystemUpgrade with UpdateDialog progress where isAdvance() holds, otherwise through
 * AppUtil.installPackage, and may end in a reboot broadcast.
 */
package com.ixteto.modelb.pad.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.downloader.HttpDownloadConfig;
import com.ixteto.downloader.HttpDownloadManager;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.util.system.upgrade.AdvancedSystemUpgrade;
import com.ixteto.modelblib.lib.PhoneBatteryManager;
import com.ixteto.modelblib.lib.domain.core.permission.RxPermissions;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.List;

public class SystemUpdateFragment extends PersonalBaseFragment<PersonalPresenter.PersonalDataRequest>
        implements PersonalPresenter.PersonalCenterUi {

    private static final String TAG = "SystemUpdateFragment";


    @BindView(R.id.id_software_update_layout)
    ConstraintLayout mUpdateLayout;
    @BindView(R.id.id_software_loading_layout)
    View mLoadingLayout;
    @BindView(R.id.id_software_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_software_size_tv)
    TextView mAppSizeTv;
    @BindView(R.id.id_software_download_view)
    DownloadView mDownloadView;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;


    /**
     * First entry of the last non-empty upgrade list; startDownload does nothing while it is null.
     */
    private AppVerBeanInfo info;
    private HttpDownloadManager httpDownloadManager;
    private DownloadTask downloadTask;
    private UpdateDialog updateDialog;
    /**
     * Counts automatic retries since the last click or progress report. It is volatile because
     * both the download callbacks and the retry runnable posted to the main looper write it.
     */
    private volatile int mAutoFailureRetryCount = 0;
    /**
     * Final location of the package. Downloads go to this path plus ".temp", and error() and
     * paused() treat the existence of this exact file as a finished download.
     */
    String SYSTEM_UPGRADE_FILE_PATH = new File(Environment.getDataDirectory(), "update.zip").getAbsolutePath();
    int UPGRADE_MAX_FAILURE_RETRY_COUNT = 3;
    /**
     * Set to SYSTEM_UPGRADE_FILE_PATH by showSystemOsUpgrade and replaced by the renamed file's
     * path in completed(); both install paths read it.
     */
    private String curDownloadPath;

    private static final String TAG_FOR_INSTALL_PACKAGE = "tag:install_package";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_software, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        updateDialog = new UpdateDialog(getActivity());
        // Starts in state 1, the same state shown when no valid package is on disk and a download
        // can be requested.
        mDownloadView.setState(1);

        mDownloadView.setDownLoadViewListener(new DownloadView.DownLoadViewListener() {
            @Override
            public void downloadClick() {
                new RxPermissions(SystemUpdateFragment.this)
                        .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECOVERY",
                                "android.permission.REBOOT")
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                mDownloadView.setState(2);
                                mAutoFailureRetryCount = 0;
                                startDownload();
                            }

                        });
            }

            @Override
            public void cancelClick(int state) {
                // Relies on startDownload having set httpDownloadManager and downloadTask; the
                // paused() callback then decides the resulting view state.
                httpDownloadManager.pause(downloadTask.getId());
            }

            @Override
            public void installClick() {
                // The listener is one-shot: it removes itself on the first battery report, so each
                // click checks the level once. A raw level below 30, for example 25, only shows
                // the low-power toast; the scale argument is not used.
                PhoneBatteryManager.getInstance().addBatteryChangeListener(SystemUpdateFragment.class.getName(), (level, scale) -> {
                    PhoneBatteryManager.getInstance().removeBatteryChangeListener(SystemUpdateFragment.class.getName());
                    if (level < 30) {
                        ToastUtils.showToastShort(getString(R.string.str_check_low_power_tip_for_app));
                        return;
                    }
                    doSystemUpgrade();
                });
            }
        });
    }

    private void startDownload() {
        if (info == null) return;
        File file = new File(curDownloadPath + ".temp");
        downloadTask = httpDownloadManager.createTask(info.getItemUrl(), curDownloadPath + ".temp");
        // The task is cancelled by id only when no partial .temp file exists, and start is then
        // called on the same task either way.
        if (!file.exists()) {
            httpDownloadManager.cancel(downloadTask.getId());
        }
        httpDownloadManager.start(downloadTask);
    }

    private void doSystemUpgrade() {
        // Keep the device awake while installing, for at most 10 minutes
        ThreadUtils.runOnNonUIThread(() -> {
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG_FOR_INSTALL_PACKAGE);
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            try {
                // isAdvance() selects the AdvancedSystemUpgrade path, which reports through
                // UpdateDialog. Other devices set state 5 and show AppUtil.installPackage progress
                // as a percentage in the download view.
                if (DeviceTypeManager.getInstance().isAdvance()) {
                    systemUpdateByOS11();
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        mDownloadView.setState(5);
                    });
                    AppUtil.installPackage(getContext(), curDownloadPath, new RecoverySystem.ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            ThreadUtils.runOnUiThread(() -> {
                                mDownloadView.setProgress(progress);
                                mDownloadView.setCenterText(getString(R.string.str_verify_system_update_file_progress)
                                        + progress + "%");
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> {
                    // Any exception returns the view to state 3, the same state completed() sets.
                    mDownloadView.setState(3);
                    ToastUtils.showToastShort(getString(R.string.toast_fail));
                });
            } finally {
                mWakeLock.release();
            }
        });
    }

    private void systemUpdateByOS11() {
        ThreadUtils.runOnUiThread(() -> {
            updateDialog.show();
        });
        // The listener is registered before startSystemUpgrade, so events raised during that call
        // are handled. State 6 reboots, state 3 maps the fraction to a percentage (0.42 becomes
        // 42), states 4 and 5 show 100, and any other state is ignored.
        AdvancedSystemUpgrade.getInstance().setOnSystemUpdateListener(new AdvancedSystemUpgrade.OnSystemUpdateListener() {
            @Override
            public void onUpdateProgress(int state, float fraction) {
                if (state == 6) {
                    reboot();
                } else if (state == 3) {
                    ThreadUtils.runOnUiThread(() -> {
                        updateDialog.percentage((int) (fraction * 100));
                    });
                } else if (state == 5 || state == 4) {
                    ThreadUtils.runOnUiThread(() -> {
                        updateDialog.percentage(100);
                    });
                }
            }

            @Override
            public void onError(int code) {
                // Error code 52 reboots, as state 6 does; every other code closes the dialog and
                // shows the failure text in the download view.
                if (code != 52) {
                    ThreadUtils.runOnUiThread(() -> {
                        updateDialog.dismiss();
                        mDownloadView.setCenterText(getString(R.string.toast_fail));
                    });
                } else {
                    reboot();
                }
            }
        });
        try {
            AdvancedSystemUpgrade.getInstance().startSystemUpgrade(new File(curDownloadPath));
        } catch (Exception e) {
            // A message containing "waiting for reboot" reboots straight away. Any other exception
            // closes the dialog and shows the failure text.
            if (e.getMessage() != null && e.getMessage().contains("waiting for reboot")) {
                reboot();
            } else {
                if (updateDialog == null) {
                    updateDialog = new UpdateDialog(getActivity());
                }
                ThreadUtils.runOnUiThread(() -> {
                    updateDialog.dismiss();
                    mDownloadView.setCenterText(getString(R.string.toast_fail));
                });
            }
        }
    }

    /**
     * Sends ACTION_REBOOT with fixed extras from the hosting activity, so the fragment must still
     * be attached when getActivity() is called.
     */
    private void reboot() {
        Intent intent = new Intent(Intent.ACTION_REBOOT);
        intent.putExtra("nowait", 1);
        intent.putExtra("interval", 1);
        intent.putExtra("window", 0);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Initialised on every resume and released once in onDestroy.
        AdvancedSystemUpgrade.getInstance().init();
        // No new check runs while the view is in state 2, set during a download, or state 5, set
        // for the AppUtil.installPackage install, so a running download or install keeps its view.
        if (mDownloadView.getState() != 2 && mDownloadView.getState() != 5) {
            mRequestManager.checkSystemNeedUpgrade(Build.VERSION.INCREMENTAL);
        }
    }

    @Override
    public void showHardwareUpdate(List<DownloadBeanInfo> list) {

    }

    @Override
    public void showSystemOsUpgrade(List<AppVerBeanInfo> list) {
        // Logs only whether the list is null and the name of the calling thread.
        IxtetoLog.d(TAG, "check system update result : "
                + (list == null)
                + " current thread : "
                + Thread.currentThread().getName());
        if (list != null && list.size() > 0) {
            mDownloadView.setVisibility(View.VISIBLE);
            // Only the first entry is used; any later entries are ignored.
            info = list.get(0);
            IxtetoLog.d(TAG, "update info : " + info.toString());
            mUpdateLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);

            mVersionTv.setText(info.getItemVersion());

            // Whole mebibytes, rounded down: 157,286,400 bytes shows "150MB", and anything under
            // 1,048,576 bytes shows "0MB".
            int size = (int) (info.getItemSize() / (1024 * 1024));
            String s = size + "MB";
            mAppSizeTv.setText(s);
            mTvUpdateContent.setText(info.getRelease_notes());

            mTvUpdateContent.setMovementMethod(new ScrollingMovementMethod());

            curDownloadPath = SYSTEM_UPGRADE_FILE_PATH;
            // A file left at the final path is kept only if its length equals the advertised size
            // and its MD5 matches. A length mismatch deletes it without hashing.
            File file = new File(curDownloadPath);
            if (file.exists()) {
                if (file.length() != info.getItemSize()) {
                    file.delete();
                } else {
                    String fileMD5 = Md5Utils.getFileMD5(new File(curDownloadPath));
                    if (!info.getItemMd5().equals(fileMD5)) {
                        file.delete();
                    }
                }
            }
            // A verified file skips the download. Otherwise a single-thread manager is created
            // once and reused.
            if (file.exists()) {
                mDownloadView.setState(3);
            } else {
                if (httpDownloadManager == null) {
                    httpDownloadManager = new HttpDownloadManager();
                    httpDownloadManager.init(getActivity(), new HttpDownloadConfig.Builder()
                            .setMaxThread(1)
                            .build());
                }
                // Removing before adding keeps a single registration, because this method runs
                // again after each check started from onResume.
                httpDownloadManager.removeDownloadCallback(mHttpDownloadCallback);
                httpDownloadManager.addDownloadCallback(mHttpDownloadCallback);
                mDownloadView.setState(1);
            }

        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            // With no update, the version field shows the up-to-date text, the size field shows
            // the current incremental build, and the download view is hidden.
            mVersionTv.setText(getString(R.string.things_upgrade_new));
            mAppSizeTv.setText(Build.VERSION.INCREMENTAL);
            mDownloadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadLogResult(boolean b) {

    }

    @Override
    public void showAppUpgrade(List<AppVerBeanInfo> list, int type) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pauses the running task and detaches the callback so no updates reach the destroyed
        // view. The manager stays in its field and is reused when showSystemOsUpgrade runs again.
        if (httpDownloadManager != null) {
            if (downloadTask != null) {
                httpDownloadManager.pause(downloadTask.getId());
            }
            httpDownloadManager.removeDownloadCallback(mHttpDownloadCallback);
        }
    }

    private HttpDownloadCallback mHttpDownloadCallback = new HttpDownloadCallback() {
        @Override
        public void progress(int taskId, long downloadLen, long totalLen) {
            // Every progress report resets the retry count, so the limit of three counts
            // consecutive failures with no progress between them.
            mDownloadView.setState(2);
            mAutoFailureRetryCount = 0;
            // Percentage from bytes: 50 of 200 gives 25.0, which shows as 25 after the int cast.
            float p = (float) downloadLen / totalLen * 100;
            IxtetoLog.d("mDownloadView progress " + p + " downloadLen " + downloadLen + "  totalLen  " + totalLen);
            ThreadUtils.runOnUiThread(() -> {
                mDownloadView.setProgress((int) p);
            });
        }

        @Override
        public void completed(int taskId, String path) {
            File oldFile = new File(path);
            // The temp download is renamed and curDownloadPath follows the returned file, so
            // installation uses the renamed package.
            File newFile = renameFile(oldFile, "");

            curDownloadPath = newFile.getPath();
            IxtetoLog.d("mDownloadView completed ==== " + path);
            ThreadUtils.runOnUiThread(() -> {
                mDownloadView.setState(3);
            });
        }

        @Override
        public void createdTask(DownloadTask downloadTask, Object o) {
        }

        @Override
        public void waitting(int taskId, long downloadLen, long totalLen) {

        }

        @Override
        public void error(int taskId, Throwable e) {
            e.printStackTrace();
            // An error while a package already sits at the final path is treated as a finished
            // download.
            File file = new File(SYSTEM_UPGRADE_FILE_PATH);
            if (file.exists()) {
                IxtetoLog.e("mDownloadView  error file.exists() ==== return ");
                mDownloadView.setState(3);

            } else {
                IxtetoLog.e("mDownloadView error ==== ");
                // Up to three automatic retries, each posted one second apart on the main looper.
                // The count rises inside the runnable, so counts 0, 1 and 2 post a retry, while at
                // 3 the toast appears and the view returns to state 1.
                if (mAutoFailureRetryCount < UPGRADE_MAX_FAILURE_RETRY_COUNT && mMainHandle != null) {
                    mMainHandle.postDelayed(() -> {
                        mAutoFailureRetryCount++;
                        startDownload();
                    }, 1000);
                } else {
                    ThreadUtils.runOnUiThread(() -> {
                        ToastUtils.showToastShort(getString(R.string.personal_download_error));
                        mDownloadView.setState(1);
                    });

                }
            }
        }

        @Override
        public void paused(int taskId, long downloadLen, long totalLen) {
            // Same final-file check as error(); otherwise the view goes back to state 1, its
            // download-ready state.
            File file = new File(SYSTEM_UPGRADE_FILE_PATH);
            if (file.exists()) {
                IxtetoLog.d("mDownloadView  paused file.exists() ==== return ");
                mDownloadView.setState(3);

            } else {
                IxtetoLog.d("mDownloadView paused ==== ");
                ThreadUtils.runOnUiThread(() -> {
                    mDownloadView.setState(1);
                });
            }
        }

        @Override
        public void started(int taskId) {

        }
    };

    /**
     * Main-looper handler used only for the delayed download retries.
     */
    private Handler mMainHandle = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        // Drops pending retries so no startDownload runs after destruction, then undoes the init
        // done in onResume.
        if (mMainHandle != null) {
            mMainHandle.removeCallbacksAndMessages(null);
        }
        AdvancedSystemUpgrade.getInstance().unInit();
        super.onDestroy();
    }
}
