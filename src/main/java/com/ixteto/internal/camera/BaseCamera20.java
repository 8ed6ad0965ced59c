package com.ixteto.internal.camera;

import com.google.gson.Gson;
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.camera.protocol.protocol20.entity.CameraEvents;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;

/**
 * Base of the SDK cameras that speak camera protocol 2.0 (JSON over HTTP, see
 * BaseCameraRequest): the media mode, the camera's events (mode changes, media status,
 * recorded waypoints, panorama progress) and the SD card state from its system status.
 * Each listener is registered under its own key; null removes it.
 */
public abstract class BaseCamera20 implements BaseCameraService {

    private static final String MEDIA_MODE_LISTENER = "BaseCamera20.MediaMode";
    private static final String MEDIA_STATE_LISTENER = "BaseCamera20.MediaState";
    private static final String SD_CARD_LISTENER = "BaseCamera20.SDCardState";
    private static final String WAYPOINT_LISTENER = "BaseCamera20.MissionRecordWaypoint";
    private static final String PANORAMIC_LISTENER = "BaseCamera20.Panoramic";
    private static final Gson GSON = new Gson();

    private final CameraHttpRequest modeRequest = new CameraHttpRequest();

    /** Switches the camera's work mode; the mode is kept once the camera takes it. */
    public void setMediaMode(final MediaMode mode, final CallbackWithNoParam callback) {
        BaseCameraRequest.instance().setCameraMode(mode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setCurrentMode(mode.getValue20());
                if (mode != MediaMode.VIDEO && mode != MediaMode.UNKNOWN) {
                    CameraXB015Data.instance().setPrevPhotoTakingMode(mode.getValue20());
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    public void getMediaMode(final CallbackWithOneParam<MediaMode> callback) {
        modeRequest.getCameraMode(new CallbackWithOneParam<CameraAllSettings.CameraMode>() {
            @Override
            public void onSuccess(CameraAllSettings.CameraMode data) {
                CameraXB015Data.instance().setCurrentMode(data.getMode());
                if (callback != null) {
                    callback.onSuccess(MediaMode.find(data.getMode()));
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void setMediaModeListener(final CallbackWithOneParam<MediaMode> listener) {
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraEventsListener(MEDIA_MODE_LISTENER);
            return;
        }
        BaseCameraRequest.instance().addCameraEventsListener(MEDIA_MODE_LISTENER, new EventListener("CameraModeChanged") {
            @Override
            void onEvent(CameraEvents events) {
                String mode = events.getMap().get("Mode");
                CameraXB015Data.instance().setCurrentMode(mode);
                listener.onSuccess(MediaMode.find(mode));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setMediaStateListener(final CallbackWithTwoParams<MediaStatus, String> listener) {
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraEventsListener(MEDIA_STATE_LISTENER);
            return;
        }
        BaseCameraRequest.instance().addCameraEventsListener(MEDIA_STATE_LISTENER, new EventListener("MediaStatus") {
            @Override
            void onEvent(CameraEvents events) {
                listener.onSuccess(MediaStatus.find(events.getMap().get("Status")), events.getMap().get("Path"));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setSDCardStateListener(final CallbackWithOneParam<SDCardState> listener) {
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraSystemStatusListener(SD_CARD_LISTENER);
            return;
        }
        BaseCameraRequest.instance().addCameraSystemStatusListener(SD_CARD_LISTENER, new CallbackWithOneParam<CameraSystemStatus>() {
            @Override
            public void onSuccess(CameraSystemStatus status) {
                CameraXB015Data.instance().setCardStatus(status.getSDCardStatus());
                listener.onSuccess(SDCardState.find(status.getSDCardStatus()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setMissionRecordWayPointListener(final CallbackWithOneParam<MissionRecordWaypoint> listener) {
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraEventsListener(WAYPOINT_LISTENER);
            return;
        }
        BaseCameraRequest.instance().addCameraEventsListener(WAYPOINT_LISTENER, new EventListener("MissionRecordWaypoint") {
            @Override
            void onEvent(CameraEvents events) {
                listener.onSuccess(GSON.fromJson(GSON.toJson(events.getMap()), MissionRecordWaypoint.class));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    @Override
    public void setPanoramicMissionListener(final CallbackWithOneParam<PanoramicRealInfo> listener) {
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraEventsListener(PANORAMIC_LISTENER);
            return;
        }
        BaseCameraRequest.instance().addCameraEventsListener(PANORAMIC_LISTENER, new EventListener("PanoramaStatus") {
            @Override
            void onEvent(CameraEvents events) {
                listener.onSuccess(GSON.fromJson(GSON.toJson(events.getMap()), PanoramicRealInfo.class));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    /** Asks the camera what it is (CameraManager keeps its model and real type). */
    @Override
    public void getProduct() {
        CameraManager.instance().requestDeviceInformation(null);
    }

    /** Hands on the camera events of one type. */
    private abstract static class EventListener implements CallbackWithOneParam<CameraEvents> {
        private final String type;

        EventListener(String type) {
            this.type = type;
        }

        abstract void onEvent(CameraEvents events);

        @Override
        public void onSuccess(CameraEvents events) {
            if (type.equals(events.getType())) {
                onEvent(events);
            }
        }
    }
}
