/*
 * Builds the command reducer for one camera setting mode. The single shared instance comes from
 * getManager. Each initCameraCmdMode call switches on the mode and returns a new reducer. That
 * reducer is bound to the given state manager and UI set, and for some modes also to the
 * application state. Nothing is cached, so two calls with the same mode give two separate reducers
 * that share only the objects passed in. Modes not listed in the switch give null, so callers must
 * check the result before using it.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraColorCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraDigitalZoomCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraEVCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraExposureModeCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraIsoCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraPIVCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraShutterCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraStyleCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraStyleCustomCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraStyleCustomReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraWBCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.CameraWBCustomCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoAEBCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoBurstCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoFormatCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoModeCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoSizeCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.PhotoTimelapseCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.VideoFormatCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.VideoFrameCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.VideoResolutionCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd.VideoStandardCmdReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import java.util.Set;

/**
 * Holds no fields besides its own instance, so the shared instance keeps no state between calls.
 */
public class CameraCmdManager {

    /**
     * Created eagerly when the class loads, so getManager needs no locking and always returns this
     * same object.
     */
    private static final CameraCmdManager manager = new CameraCmdManager();

    /**
     * Private so that getManager is the only way to reach an instance.
     */
    private CameraCmdManager() {
    }

    public static CameraCmdManager getManager() {
        return manager;
    }

    /**
     * Every branch constructs a fresh reducer, and the caller owns it from then on. A null mode
     * throws NullPointerException at the switch itself rather than reaching the default branch.
     * For example, PHOTO_BURST gives a new PhotoBurstCmdReducer built from all three arguments.
     */
    public ICmdReducer<IxtetoBaseCamera> initCameraCmdMode(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> set, CameraCmdModeEnum ccme, ApplicationState applicationState) {
        switch (ccme) {
            case PHOTO_SIZE:
                return new PhotoSizeCmdReducer(cameraStateManager, set, applicationState);
            case PHOTO_MODE:
                return new PhotoModeCmdReducer(cameraStateManager, set, applicationState);
            case PHOTO_BURST:
                return new PhotoBurstCmdReducer(cameraStateManager,set, applicationState);
            case PHOTO_AEB:
                return new PhotoAEBCmdReducer(cameraStateManager,set, applicationState);
            case PHOTO_TIMELAPSE:
                return new PhotoTimelapseCmdReducer(cameraStateManager,set, applicationState);
            case PHOTO_FORMAT:
                return new PhotoFormatCmdReducer(cameraStateManager,set, applicationState);
            case CAMERA_EXPOSURE_MODE:
                return new CameraExposureModeCmdReducer(cameraStateManager,set, applicationState);
            // The ISO, EV, white balance, color, style, video format, custom white balance, custom
            // style and PIV reducers are built without the application state. The other reducers
            // also receive it.
            case CAMERA_ISO:
                return new CameraIsoCmdReducer(cameraStateManager,set);
            case CAMERA_SHUTTER:
                return new CameraShutterCmdReducer(cameraStateManager,set, applicationState);
            case CAMERA_EV:
                return new CameraEVCmdReducer(cameraStateManager, set);
            case CAMERA_WB:
                return new CameraWBCmdReducer(cameraStateManager,set);
            case CAMERA_COLOR:
                return new CameraColorCmdReducer(cameraStateManager,set);
            case CAMERA_STYLE:
                return new CameraStyleCmdReducer(cameraStateManager, set);
            case VIDEO_STANDARD:
                return new VideoStandardCmdReducer(cameraStateManager, set, applicationState);
            case VIDEO_FORMAT:
                return new VideoFormatCmdReducer(cameraStateManager, set);
            case VIDEO_RESOLUTION:
                return new VideoResolutionCmdReducer(cameraStateManager, set, applicationState);
            case VIDEO_FRAME_RATE:
                return new VideoFrameCmdReducer(cameraStateManager, set, applicationState);
            case DIGITAL_ZOOM:
                return new CameraDigitalZoomCmdReducer(cameraStateManager, set, applicationState);
            case CAMERA_WB_CUSTOM:
                return new CameraWBCustomCmdReducer(cameraStateManager, set);
            // CAMERA_STYLE_CUSTOM and the three CAMERA_STYLE_CUSTOM_CMD modes below use two
            // different reducer classes.
            case CAMERA_STYLE_CUSTOM:
                return new CameraStyleCustomReducer(cameraStateManager, set);
            // Sharpness, contrast and saturation fall through to one reducer type. The reducer is
            // not told which of the three modes picked it.
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                return new CameraStyleCustomCmdReducer(cameraStateManager, set);
            case CAMERA_PIV:
                return new CameraPIVCmdReducer(cameraStateManager, set);
            // Any mode without a case, including modes added to the enum later, ends up here and
            // returns null instead of throwing.
            default:
                return null;

        }
    }
}
