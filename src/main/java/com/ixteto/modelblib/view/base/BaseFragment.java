/*
 * Fragment counterpart of BaseActivity that links the fragment to the presenter controller named
 * by initPresenterID. It attaches on start and detaches on stop for long-lived presenter types, or
 * attaches on resume and detaches on pause otherwise, then calls destroyUi in onDestroy. The
 * controller supplies the request object through setRequestManager, stored unchecked as
 * mRequestManager. Permission helpers and toast calls are forwarded to the given activity and to
 * PresenterManager.
 */
package com.ixteto.modelblib.view.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.util.log.IxtetoLog;

public abstract class BaseFragment<T extends D, D> extends Fragment implements BaseUiController.Ui<D> {

    protected final String TAG_C = "tag_c " + getClass().getSimpleName();
    protected T mRequestManager;

    /**
     * Returns true when write storage permission is granted, checked against the passed activity
     * rather than the fragment's host.
     */
    public boolean isWritePermission(Activity context) {
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same request as BaseActivity's, but without RECORD_AUDIO. The result goes to the given
     * activity's onRequestPermissionsResult under code 123.
     */
    public void showWritePermissionDialog(Activity context) {
        ActivityCompat.requestPermissions(context, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.CHANGE_WIFI_STATE
        }, 123);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Logged before the branch, so the chosen life range shows for each fragment.
        IxtetoLog.i("attachUi", this + "   onStart " + initPresenterID().isMoreLifeRange());
        if (initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.attachUi(this);
        }
    }


    @Override
    public void onResume() {
        IxtetoLog.i("attachUi", this + "   onResume " + initPresenterID().isMoreLifeRange());
        super.onResume();
        // Only presenters that are not long-lived attach here, and the onPause branch undoes it,
        // so the fragment attaches once per resumed period.
        if (!initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.attachUi(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.detachUi(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (initPresenterID().isMoreLifeRange()) {
            BaseUiController controller = getController();
            controller.detachUi(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs for both presenter kinds, after onStop or onPause has already detached.
        BaseUiController controller = getController();
        controller.destroyUi(this);
    }

    @Override
    public void setRequestManager(D manager) {
        // Unchecked cast, so a D that is not a T is only caught where a subclass uses
        // mRequestManager as T.
        mRequestManager = (T) manager;
    }

    protected BaseUiController getController() {
        // Looked up on each call, so initPresenterID must keep returning the same type or attach
        // and detach would reach different controllers.
        return PresenterManager.instance().getPresenter(initPresenterID());
    }

    public void showToast(String msg, ToastBeanIcon bean) {
        PresenterManager.instance().showToast(msg, bean);
    }

    public void showCenterToast(String msg, ToastBeanIcon bean) {
        // Same as showToast, but uses PresenterManager's centred variant; BaseActivity has no
        // equivalent.
        PresenterManager.instance().showCenterToast(msg, bean);
    }

    protected abstract PresenterManager.PresenterType initPresenterID();

    /**
     * Tears down the controller itself, beyond the destroyUi link that onDestroy removes.
     */
    public void destroyPresenter() {
        BaseUiController controller = getController();
        controller.destroy();
    }
}
