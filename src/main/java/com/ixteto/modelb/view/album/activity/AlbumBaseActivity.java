/*
 * Abstract base for album screens that use the camera presenter: the AlbumUi callbacks it
 * overrides get empty bodies, so a subclass overrides only the ones it handles. Beyond choosing
 * the CAMERA presenter type, only three members do work: onResume hides the navigation bar,
 * mediaDownloadCompleted asks the system media scanner to index a finished download, and
 * isTopActivity tests which activity heads the current task.
 */
package com.ixteto.modelb.view.album.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.base.BaseActivity;

import java.io.File;
import java.util.List;

public abstract class AlbumBaseActivity<T extends CameraPresenter.CameraDataRequest> extends BaseActivity<T, CameraPresenter.CameraDataRequest> implements CameraPresenter.AlbumUi {
    /**
     * One Intent is reused for every completed download; setData replaces its URI, so each
     * broadcast carries the file set just before it.
     */
    private final Intent intent = new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    protected PresenterManager.PresenterType initPresenterID() {
        return PresenterManager.PresenterType.CAMERA;
    }

    @Override
    public void populateUi() {

    }

    @Override
    public void showAlbumDestroyUi() {

    }

    @Override
    public void onFailed(IxtetoError ixtetoError) {

    }

    @Override
    public void showRcNavigateButtonEvent(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {

    }

    @Override
    public void closeAlbum() {

    }

    @Override
    public void mediaListFetched(List<AlbumMediaWithDownload> list, AlbumMediaWithDownload albumMediaWithDownload) {

    }

    @Override
    public void mediaListFetchFailed() {

    }

    @Override
    public void mediaListAppended(List<AlbumMediaWithDownload> list) {

    }

    @Override
    public void mediaListAppendFailed() {

    }

    @Override
    public void mediaFMCListFetched(List<AlbumMediaWithDownload> list, AlbumMediaWithDownload albumMediaWithDownload) {

    }

    @Override
    public void mediaFMCListFetchFailed() {

    }

    @Override
    public void mediaFMCListAppended(List<AlbumMediaWithDownload> list) {

    }

    @Override
    public void mediaFMCListAppendFailed() {

    }

    @Override
    public void videoHdDetected(AlbumMediaWithDownload albumMediaWithDownload) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume so the bar is hidden again each time the screen returns to the
        // foreground.
        hideNavigationBar();
    }

    @Override
    public void mediaDeleteFailed(boolean isAllDelete, int errCode) {

    }

    @Override
    public void mediaDeleted() {

    }

    @Override
    public void mediaDownloadStarted(AlbumMediaWithDownload albumMediaWithDownload) {

    }

    @Override
    public void mediaDownloading(int percent, float speed) {

    }

    @Override
    public void mediaDownloadCompleted(String url) {
        // url is read as a local file path; if nothing exists there, no broadcast is sent.
        File scanFile = new File(url);
        if (scanFile.exists()) {
            // The scanner intent takes a file URI built from that path.
            Uri uri = Uri.fromFile(scanFile);
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }

    @Override
    public void mediaDownloadCanceled() {

    }

    @Override
    public void mediaDownloadFailed() {

    }

    public boolean isTopActivity(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task, the most recent, and reads its top activity.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        // A substring test: true when the top activity's full class name contains the given
        // activity's package-relative name, e.g. top com.a.ui.Main against local name ui.Main.
        return runningTaskInfo.topActivity.getClassName().contains(activity.getLocalClassName());
    }
}
