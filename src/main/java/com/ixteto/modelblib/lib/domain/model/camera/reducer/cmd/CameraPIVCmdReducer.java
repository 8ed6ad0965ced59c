/*
 * Handles picture-in-video commands. A mode value or a snapshot interval is checked, then sent to
 * the camera on a background runnable. On a true result it is written into CameraStateManager's
 * modes list and option list before the UIs are notified. An interval needs the camera in Auto
 * mode, so when tempMode is not Auto the command first sends Auto and, once that succeeds, chains
 * sendTimeInterval with the requested interval. The fields type, value, tempMode and cmdValue are
 * shared by sendCameraCmd, its callbacks and sendTimeInterval, and tempMode is kept from one
 * command to the next.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraPIVCmdReducer extends CameraCmdReducer {

    /**
     * Command type and raw value of the latest sendCameraCmd call, read again by the callbacks and
     * by sendTimeInterval after the call has returned.
     */
    private CameraCmdModeEnum type;
    private Object value;

    /**
     * Last mode the camera accepted, set only after a successful mode command; it decides whether
     * an interval is sent directly or after a switch to Auto.
     */
    private PIVMode tempMode;
    /**
     * What is being sent at the moment, either a PIVMode or the interval; onNext picks its branch
     * by this type, and it is swapped from Auto to the interval before sendTimeInterval runs.
     */
    private Object cmdValue;

    public CameraPIVCmdReducer(CameraStateManager mCameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(mCameraStateManager, uis);
    }

    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdData cmdData) {
        type = (CameraCmdModeEnum) cmdData.getType();
        value = cmdData.getValue();
        // Any other value type returns before the base class sees the command, so nothing is sent.
        if (!(value instanceof PIVMode) && !(value instanceof VideoSnapshotTimelapseInterval)) {
            return;
        }
        super.sendCameraCmd(ixtetoBaseCamera, cmdData);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Every PIVMode value is sent as Manual; Auto is sent only as the first step of an
                // interval command.
                if (value instanceof PIVMode) {
                    cmdValue = PIVMode.Manual;
                    return cameraAndRange.setPIVMode((PIVMode) cmdValue);
                } else {
                    // The interval can only be applied once the camera is in auto mode
                    if (tempMode != PIVMode.Auto) {
                        cmdValue = PIVMode.Auto;
                        return cameraAndRange.setPIVMode((PIVMode) cmdValue);
                    } else {
                        cmdValue = value;
                        return cameraAndRange.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) cmdValue);
                    }
                }
            }

            @Override
            public void onNext(Boolean result) {
                // Results are dropped unless the first modes entry is camera_piv, so a reply that
                // arrives after that mode was left changes no state.
                if (!mCameraStateManager.getCameraModesData().get(0).getItem().equals("camera_piv"))
                    return;
                if (result) {
                    // Interval branch, reached when tempMode was already Auto and the interval
                    // went straight to the camera.
                    if (cmdValue instanceof VideoSnapshotTimelapseInterval) {
                        mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                        List<CameraSettingData> timeList = CameraSettingUtil.getCameraPiv();
                        for (CameraSettingData timelapseData : timeList) {
                            // The Manual entry has a non-numeric parameter, so it is skipped
                            // before Integer.parseInt; the first numeric entry whose interval
                            // equals value is copied into the CAMERA_PIV modes entry.
                            if (TextUtils.equals(timelapseData.getParameter(), PIVMode.Manual.name()))
                                continue;
                            if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(timelapseData.getParameter())) == value) {
                                int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                                mCameraStateManager.getCameraModesData().get(index)
                                        .setParameter(timelapseData.getParameter());
                                mCameraStateManager.getCameraModesData().get(index)
                                        .setParameterUiStr(timelapseData.getParameterUiStr());
                                notifyModesUI(index);
                                break;
                            }
                        }
                        getCameraModeParaRange(ixtetoBaseCamera, type);
                        notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), true);
                    } else {
                        // Mode branch. Only Manual is stored as the PIV mode here; Auto is stored
                        // later by sendTimeInterval, once the interval has also succeeded.
                        if (cmdValue == PIVMode.Manual)
                            mCameraStateManager.setPivMode((PIVMode) cmdValue);
                        List<CameraSettingData> timeList = CameraSettingUtil.getCameraPiv();
                        // The first setting entry's parameter is overwritten with the mode name,
                        // so with Manual that entry matches the search below and is copied into
                        // the modes list.
                        timeList.get(0).setParameter(((PIVMode) cmdValue).name());
                        for (CameraSettingData timelapseData : timeList) {
                            if (!TextUtils.equals(timelapseData.getParameter(),
                                    PIVMode.Manual.name()))
                                continue;
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            mCameraStateManager.getCameraModesData().get(index)
                                    .setParameter(timelapseData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index)
                                    .setParameterUiStr(timelapseData.getParameterUiStr());
                            notifyModesUI(index);
                            getCameraModeParaRange(ixtetoBaseCamera, type);
                            notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), true);
                            break;
                        }
                        // Recorded before the interval is sent, so that a later interval command
                        // skips the mode switch.
                        tempMode = (PIVMode) cmdValue;
                        // After switching to auto mode, send the requested interval
                        if (cmdValue == PIVMode.Auto) {
                            // cmdValue now holds the interval, which sendTimeInterval both sends
                            // and checks by type.
                            cmdValue = value;
                            sendTimeInterval();
                        }
                    }
                } else {
                    // On a false result the option list is rebuilt from the unchanged modes entry,
                    // and the UI is told the command failed.
                    getCameraModeParaRange(ixtetoBaseCamera, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    /**
     * Second step of an interval command, called only after Auto was accepted. It sends the
     * interval held in cmdValue and, on success, stores both the Auto mode and the interval.
     */
    private void sendTimeInterval() {
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return cameraAndRange.setAutoPIVTimelapseInterval((VideoSnapshotTimelapseInterval) cmdValue);
            }

            @Override
            public void onNext(Boolean result) {
                if (result && cmdValue instanceof VideoSnapshotTimelapseInterval) {
                    if (tempMode == PIVMode.Auto)
                        mCameraStateManager.setPivMode(tempMode);
                    mCameraStateManager.setVideoSnapshotTimelapseInterval((VideoSnapshotTimelapseInterval) value);
                    List<CameraSettingData> timeList = CameraSettingUtil.getCameraPiv();
                    for (CameraSettingData timelapseData : timeList) {
                        if (TextUtils.equals(timelapseData.getParameter(), PIVMode.Manual.name()))
                            continue;
                        if (VideoSnapshotTimelapseInterval.find(Integer.parseInt(timelapseData.getParameter())) == value) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_PIV);
                            mCameraStateManager.getCameraModesData().get(index)
                                    .setParameter(timelapseData.getParameter());
                            mCameraStateManager.getCameraModesData().get(index)
                                    .setParameterUiStr(timelapseData.getParameterUiStr());
                            notifyModesUI(index);
                            break;
                        }
                    }
                }
                // Runs whatever the result, with a null camera because the override below never
                // reads it; the result flag tells the UI whether the change applied.
                getCameraModeParaRange(null, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getCameraModeParaRange(null, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }

    /**
     * Rebuilds the PIV option list and marks as selected only the entries whose parameter equals
     * the current CAMERA_PIV modes parameter, then stores the list; neither argument is read.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum modeEnum) {
        String modeStr = mCameraStateManager.getCameraModesData().get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).getParameter();

        List<CameraSettingData> modeParaList = CameraSettingUtil.getCameraPivRange();
        for (CameraSettingData paraData : modeParaList) {
            if (TextUtils.equals(paraData.getParameter(), modeStr)) {
                paraData.setSelected(true);
            } else {
                paraData.setSelected(false);
            }
        }
        mCameraStateManager.setCameraModeParaData(modeParaList);
    }
}
