/*
 * Base for camera command reducers. It holds the camera state manager, the set of UIs to notify,
 * an optional application state and a per-camera helper. Subclasses implement the two command
 * entry points. They use the helpers here to find where a mode sits in the state manager's mode
 * list and to push mode lists, mode parameters and photo or video state to the UIs. Each notify
 * helper updates only the first UI of the matching interface in the set's iteration order.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import java.util.List;
import java.util.Set;

public abstract class CameraCmdReducerAbs implements ICmdReducer<IxtetoBaseCamera> {
    public final CameraStateManager mCameraStateManager;
    /**
     * Null when the two-argument constructor is used. updateCameraPhotoVideoState reads it, so
     * that path needs the three-argument constructor.
     */
    public ApplicationState applicationState;
    protected final Set<CameraPresenter.CameraUi> uis;
    /**
     * Filled in lazily by subclasses, for example CameraCmdReducer for an XB015 camera.
     */
    protected IIxtetoBaseCmdCamera<?> cameraAndRange;
    protected static final String TAG = "CameraCmdReducerAbs";

    public CameraCmdReducerAbs(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set) {
        mCameraStateManager = cameraStateManager;
        uis = set;
    }

    public CameraCmdReducerAbs(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set, ApplicationState applicationState) {
        mCameraStateManager = cameraStateManager;
        uis = set;
        this.applicationState = applicationState;
    }

    @Override
    public abstract void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera,CameraCmdModeEnum ccme);

    @Override
    public abstract void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdData cmdData);

    /**
     * Scans the mode list and returns the index of the first entry whose item maps to ccme. With
     * the list [PHOTO_SIZE, PHOTO_MODE], PHOTO_MODE gives 1. A mode that is absent gives 0, the
     * same as a match on the first entry. indexOf compares with equals, so an earlier equal entry
     * would win.
     */
    public int getModesIndex(CameraCmdModeEnum ccme) {
        List<CameraSettingData> cameraSettingData = mCameraStateManager.getCameraModesData();
        int pos = 0;
        for (CameraSettingData data : cameraSettingData) {
            if (CameraCmdModeEnum.find(data.getItem()) == ccme) {
                pos = cameraSettingData.indexOf(data);
                break;
            }
        }
        return pos;
    }

    /**
     * The list is fetched fresh from the state manager at notify time rather than passed in.
     * position marks the selected entry.
     */
    public void notifyModesUI(int position) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraModesUi) {
                List<CameraSettingData> cameraSettingData = mCameraStateManager.getCameraModesData();
                ((CameraPresenter.CameraModesUi)ui).notifyModesUi(cameraSettingData, position);
                break;
            }
        }
    }

    /**
     * Only the first CameraModeParaUi receives the data. Other UIs of that type are not notified.
     */
    public void notifyModeParaUI(List<CameraSettingData> data, boolean haveCarousel) {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraModeParaUi) {
                ((CameraPresenter.CameraModeParaUi)ui).notifyModeParaUi(data, haveCarousel);
                break;
            }
        }
    }

    /**
     * The heartbeat flag is set before the UI refresh, so the refresh reads state that already
     * counts the camera as responding.
     */
    public void updateCameraPhotoVideoState() {
        mCameraStateManager.setCameraHeartBeatIsNormal(true);
        updateCameraPhotoVideoStateUi();
    }

    /**
     * Sends the computed camera state, the record-time flag, the card state, the image path and a
     * fixed false to the first CameraPhotoVideoUi only.
     */
    private void updateCameraPhotoVideoStateUi() {
        for (BaseUiController.Ui ui : uis) {
            if (ui instanceof CameraPresenter.CameraPhotoVideoUi) {
                ((CameraPresenter.CameraPhotoVideoUi)ui).updateCameraStateOnChanged(mCameraStateManager.updateCameraState(), mCameraStateManager.isRecordLeftTimeShow());
                ((CameraPresenter.CameraPhotoVideoUi)ui).showSDCardStateUi(mCameraStateManager.updateCardState(applicationState.getSDCardState()), applicationState.getImagePath(), false);
                break;
            }
        }
    }


}
