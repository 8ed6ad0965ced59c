/*
 * Shows the app's own update. On each resume it asks the request manager whether a newer version
 * exists, and the answer arrives in showAppUpgrade. That method fills in the version, size and
 * release notes and picks the path the package is saved to. Taps on the download view ask for
 * storage permission and start a single-thread download. The download callback then drives the
 * view's progress and state, retries failures through a main-looper handler, and keeps
 * curDownloadPath pointing at the finished file for install. onDestroyView pauses the task and
 * detaches the callback and the views.
 */
package com.ixteto.modelb.pad.personal;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.downloader.HttpDownloadConfig;
import com.ixteto.downloader.HttpDownloadManager;
import com.ixteto.downloader.bean.DownloadTask;
import com.ixteto.downloader.bean.HttpDownloadCallback;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.lib.domain.core.permission.RxPermissions;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;

import java.io.File;
import java.util.List;

/**
 * Implements PersonalCenterUi so the presenter's results land here; only showAppUpgrade acts, and
 * the other UI callbacks are empty.
 */
public class SoftwareUpdateFragment extends PersonalBaseFragment<PersonalPresenter.PersonalDataRequest> implements PersonalPresenter.PersonalCenterUi {

    @BindView(R.id.id_software_update_layout)
    ConstraintLayout mUpdateLayout;
    @BindView(R.id.id_software_loading_layout)
    View mLoadingLayout;
    @BindView(R.id.id_software_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_software_size_tv)
    TextView mAppSizeTv;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;

    @BindView(R.id.id_software_download_view)
    DownloadView mDownloadView;

    /**
     * Created lazily in showAppUpgrade, and only when the target file is missing; startDownload
     * and cancelClick rely on it, and onDestroyView sets it back to null.
     */
    private HttpDownloadManager httpDownloadManager;
    private Unbinder mUnbinder;
    /**
     * Local package path, built in showAppUpgrade from the URL's last segment and replaced on
     * completion by the renamed file's path; installClick installs whatever it holds.
     */
    private String curDownloadPath;
    private AppVerBeanInfo info;
    private DownloadTask downloadTask;
    /**
     * Counts automatic retries since the last progress report; it is written both from download
     * callbacks and from handler runnables on the main thread.
     */
    private volatile int mAutoFailureRetryCount = 0;
    /**
     * Error retries only while the count is below 3, so at most three retries follow each other
     * without progress before the user sees a toast.
     */
    int UPGRADE_MAX_FAILURE_RETRY_COUNT = 3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_software, container, false);
        // Binding must happen before initUI, which touches the bound views; the Unbinder is kept
        // so onDestroyView can release them.
        mUnbinder = ButterKnife.bind(this, view);
        initUI();
        return  view;

    }

    private void initUI() {
         // State 1 is also what pause and final failure return the view to; the download button
         // path below moves it to 2.
         mDownloadView.setState(1);
         mDownloadView.setDownLoadViewListener(new DownloadView.DownLoadViewListener() {
             @Override
             public void downloadClick() {
                 RxPermissions rxPermissions = new RxPermissions(SoftwareUpdateFragment.this);
                 // The download starts only once the storage permission is granted; a denial
                 // leaves the view unchanged, and errors from the request are only printed.
                 rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                     if (aBoolean) {
                         mDownloadView.setState(2);
                         // A manual start clears the retry budget so earlier automatic retries do
                         // not count against it.
                         mAutoFailureRetryCount = 0;
                         startDownload();
                     }
                 }, Throwable::printStackTrace);
             }

             @Override
             public void cancelClick(int currentState) {
                 //点击了下载的取消按钮
                 if (downloadTask != null) {
                     // Only a task created by startDownload can be paused; before the first
                     // download there is nothing to stop.
                     httpDownloadManager.pause(downloadTask.getId());
                 }
             }

             @Override
             public void installClick() {
                 AppUtil.installApk(getContext(), curDownloadPath);
             }
         });
         // Lets long release notes scroll inside the text view.
         tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());
     }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-checks and re-renders through
        // showAppUpgrade.
        mRequestManager.checkAppNeedUpgrade(AppUtil.getVersionName(requireContext()));
    }

    @Override
    public void showAppUpgrade(List<AppVerBeanInfo> downloadBeanInfos, int upgradeState) {
        if (downloadBeanInfos != null && downloadBeanInfos.size() > 0) {
            mDownloadView.setVisibility(View.VISIBLE);
            // Only the first entry of the list is used.
            info = downloadBeanInfos.get(0);
            mUpdateLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mVersionTv.setText(info.getItemVersion());
            // Truncates to whole megabytes: an item size of 5,500,000 bytes shows as 5MB, and
            // anything under 1,048,576 bytes shows 0MB.
            String size = (int)(info.getItemSize() / (1024 * 1024)) + "MB";
            mAppSizeTv.setText(size);
            tvUpdateContent.setText(info.getRelease_notes());
            // The file name is the text after the last '/' of the download URL, so a URL ending in
            // /pkg/app.apk saves to app.apk in the software folder of the app directory.
            String[] each = info.getItemUrl().split("/");
            String name = each[each.length - 1];
            curDownloadPath = IxtetoDirPathUtils.getAppDir() + "/software/" + name;
            //文件存在
            if (new File(curDownloadPath).exists()) {
                // A file already present skips the downloader setup and goes straight to state 3,
                // the same state a completed download sets.
                mDownloadView.setState(3);
            } else if (httpDownloadManager == null) {
                //文件不存在, 准备下载器
                httpDownloadManager = new HttpDownloadManager();
                // Limits the downloader to one thread.
                HttpDownloadConfig config = new HttpDownloadConfig.Builder()
                        .setMaxThread(1)
                        .build();
                httpDownloadManager.init(getActivity(), config);
                // The same callback instance is removed in onDestroyView, which is why it is kept
                // in a field.
                httpDownloadManager.addDownloadCallback(mHttpDownloadCallback);
            }
        } else {
            mLoadingLayout.setVisibility(View.GONE);
            mUpdateLayout.setVisibility(View.VISIBLE);
            mAppSizeTv.setText(AppUtil.getVersionName(getContext()));
            // upgradeState 0 selects the failure text and any other value selects
            // things_upgrade_new; the size field shows the current version name instead.
            mVersionTv.setText(getText(upgradeState == 0 ? R.string.things_upgrade_failure : R.string.things_upgrade_new));
            mDownloadView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void showHardwareUpdate(List<DownloadBeanInfo> downloadBeanInfos) {

    }

    @Override
    public void showSystemOsUpgrade(List<AppVerBeanInfo> downloadBeanInfos) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When a downloader exists, pending retries are dropped here; onDestroy clears the handler
        // again regardless.
        if (httpDownloadManager != null) {
            if (downloadTask != null) {
                httpDownloadManager.pause(downloadTask.getId());
            }
            httpDownloadManager.removeDownloadCallback(mHttpDownloadCallback);
            httpDownloadManager = null;
            mMainHandle.removeCallbacksAndMessages(null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
    @Override
    public void uploadLogResult(boolean success) {

    }
    /**
     * Needs info and httpDownloadManager from showAppUpgrade; a fresh task object is made on every
     * call, including each automatic retry.
     */
    private void startDownload() {
        File file = new File(curDownloadPath);
        //重新创建任务对象
        downloadTask = httpDownloadManager.createTask(info.getItemUrl(), curDownloadPath);

        if (!file.exists()) {
            //之前任务被清除, 舍弃该文件, 重新下载
            httpDownloadManager.cancel(downloadTask.getId());
        }
        //开始下载
        httpDownloadManager.start(downloadTask);
    }

    private HttpDownloadCallback mHttpDownloadCallback = new HttpDownloadCallback() {
        @Override
        public void waitting(int taskId, long maxLength, long downloadCount) {

        }

        @Override
        public void started(int taskId) {
        }

        @Override
        public void progress(int taskId, long downloadCount, long maxLength) {
            // Any progress refills the retry budget.
            mAutoFailureRetryCount = 0;
            // Percent as a float: 512 of 2048 bytes gives 25.0, shown as 25.
            float p = ((float) downloadCount / (float) maxLength) * 100;
            // View updates from the download callbacks are posted to the UI thread.
            ThreadUtils.runOnUiThread(() -> mDownloadView.setProgress((int) p));
        }

        @Override
        public void completed(int taskId, String filePath) {
            File file = new File(filePath);
            // The path renameFile returns replaces curDownloadPath, so installClick uses the final
            // file.
            file = renameFile(file, "");
            curDownloadPath = file.getPath();
            ThreadUtils.runOnUiThread(() -> {
                mDownloadView.setState(3);
            });
        }

        @Override
        public void paused(int taskId, long downloadCount, long maxLength) {
            ThreadUtils.runOnUiThread(() -> mDownloadView.setState(1));
        }

        @Override
        public void error(int taskId, Throwable errorMsg) {
            errorMsg.printStackTrace();

            // Retries wait one second on the main handler, and the count rises only when a retry
            // runs. From 0, three errors each schedule a retry, and the fourth error ends in a
            // toast and state 1.
            if ((mAutoFailureRetryCount < UPGRADE_MAX_FAILURE_RETRY_COUNT) && mMainHandle != null) {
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

        @Override
        public void createdTask(DownloadTask newTask, Object old) {
        }
    };

    /**
     * Main-looper handler for the delayed retries; the callback above reads it only when an error
     * arrives, after construction has set it.
     */
    private Handler mMainHandle = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        // Drops pending retries even when onDestroyView found no downloader.
        if (mMainHandle != null) {
            mMainHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
