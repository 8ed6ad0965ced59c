/*
 * Turns SDK camera calls into camera protocol 2.0 requests, mostly on the shared BaseCameraRequest
 * instance, with a private CameraHttpRequest used for mode reads and manual focus. A command goes
 * out as a method name plus either null or a one-key JSON params object; a getter either parses a
 * typed reply or pulls one int out of the reply's result. Event listeners register under fixed
 * keys and filter the events stream by type. connect() starts copying pushed system status into
 * the CameraXB015Data singleton, which keepMode and the SD card listener also write, and
 * disconnect() removes all six keys this class registers.
 */
package com.ixteto.internal.camera;

import com.google.gson.Gson;
import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.camera.protocol.protocol20.entity.CameraEvents;
import com.ixteto.camera.protocol.protocol20.entity.CameraParamsConfig;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.CameraPattern;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.internal.sdk.camera.base.IxtetoCameraDevice;
import com.ixteto.internal.sdk.camera.base.IxtetoSwitchState;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the SDK cameras that speak camera protocol 2.0 (JSON over HTTP, see
 * BaseCameraRequest): the media mode, the camera's events (mode changes, media status,
 * recorded waypoints, panorama progress) and the SD card state from its system status.
 * Each listener is registered under its own key; null removes it.
 */
public abstract class BaseCamera20 implements BaseCameraService {

    /**
     * Keys for the registrations on BaseCameraRequest; each remove must use the same key as its
     * add.
     */
    private static final String MEDIA_MODE_LISTENER = "BaseCamera20.MediaMode";
    private static final String MEDIA_STATE_LISTENER = "BaseCamera20.MediaState";
    private static final String SD_CARD_LISTENER = "BaseCamera20.SDCardState";
    private static final String WAYPOINT_LISTENER = "BaseCamera20.MissionRecordWaypoint";
    private static final String PANORAMIC_LISTENER = "BaseCamera20.Panoramic";
    private static final String SYSTEM_STATUS_LISTENER = "BaseCamera20.SystemStatus";
    /**
     * Shared Gson that turns an event's string map into a typed bean by writing it to JSON and
     * reading it back.
     */
    private static final Gson GSON = new Gson();

    /**
     * Used only by getMediaMode and setManualFocusMeter; all other commands go through
     * BaseCameraRequest.instance().
     */
    private final CameraHttpRequest modeRequest = new CameraHttpRequest();
    /**
     * Volatile, so a product set on one thread is seen by getProduct on another; it starts as
     * UNKNOWN and setProduct never stores null.
     */
    private volatile CameraProduct product = CameraProduct.UNKNOWN;

    /** Switches the camera's work mode; the mode is kept once the camera takes it. */
    @Override
    public void setMediaMode(final MediaMode mode, final CallbackWithNoParam callback) {
        // keepMode runs only after the camera accepts the switch, so CameraXB015Data never records
        // a mode the camera refused; it is kept even when callback is null.
        BaseCameraRequest.instance().setCameraMode(mode, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                keepMode(mode.getValue20());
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

    @Override
    public void getMediaMode(final CallbackWithOneParam<MediaMode> callback) {
        modeRequest.getCameraMode(new CallbackWithOneParam<CameraAllSettings.CameraMode>() {
            @Override
            public void onSuccess(CameraAllSettings.CameraMode data) {
                // A read also refreshes the stored mode, so CameraXB015Data follows whatever the
                // camera last reported.
                keepMode(data.getMode());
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
        // Null removes the registration under MEDIA_MODE_LISTENER and returns, so mode events stop
        // reaching the earlier listener.
        if (listener == null) {
            BaseCameraRequest.instance().removeCameraEventsListener(MEDIA_MODE_LISTENER);
            return;
        }
        // Only CameraModeChanged events get through the EventListener filter; the new mode string
        // comes from the Mode entry of the event's map.
        BaseCameraRequest.instance().addCameraEventsListener(MEDIA_MODE_LISTENER, new EventListener("CameraModeChanged") {
            @Override
            void onEvent(CameraEvents events) {
                String mode = events.getMap().get("Mode");
                // The mode is stored before the listener runs, so anything the listener reads from
                // CameraXB015Data already shows the new mode.
                keepMode(mode);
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
                // Status and Path come from the same event, and the path becomes an album
                // thumbnail address: with the SD card in use, /DCIM/a.jpg gives getUrlThumb() +
                // "?path=/DCIM/a.jpg&type=0".
                listener.onSuccess(MediaStatus.find(events.getMap().get("Status")), albumUrl(events.getMap().get("Path")));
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
        // Registered on the system status stream under its own key, apart from the one connect()
        // uses, so removing this listener leaves that copying running.
        BaseCameraRequest.instance().addCameraSystemStatusListener(SD_CARD_LISTENER, new CallbackWithOneParam<CameraSystemStatus>() {
            @Override
            public void onSuccess(CameraSystemStatus status) {
                // The raw card status is stored first, so CameraXB015Data agrees with what the
                // listener is told.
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
                // The event's string map is written to JSON and read back as a
                // MissionRecordWaypoint, so map keys must match that class's field names; Gson
                // ignores keys with no matching field and leaves missing fields at their defaults.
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
                // Same map-to-bean round trip as the waypoint listener, here for PanoramaStatus
                // events into PanoramicRealInfo.
                listener.onSuccess(GSON.fromJson(GSON.toJson(events.getMap()), PanoramicRealInfo.class));
            }

            @Override
            public void onFailure(IxtetoError error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Keeps the camera's state as its system status reports it (work mode, work state, cards)
     * in CameraXB015Data, where the precondition checks and state readers find it.
     */
    @Override
    public void connect() {
        BaseCameraRequest.instance().addCameraSystemStatusListener(SYSTEM_STATUS_LISTENER, new CallbackWithOneParam<CameraSystemStatus>() {
            @Override
            public void onSuccess(CameraSystemStatus status) {
                CameraXB015Data data = CameraXB015Data.instance();
                // Each status report overwrites the stored mode, work state, both cards' status,
                // space and the record and capture counters; keepMode also updates the photo mode
                // to return to.
                keepMode(status.getCurrentMode());
                data.setSystemStatus(status.getWorkState());
                data.setCardStatus(status.getSDCardStatus());
                data.setMMCStatus(status.getMMCStatus());
                data.setTotalSpace(status.getTotalSpace());
                data.setFreeSpace(status.getFreeSpace());
                data.setCurrentRecordTime(status.getCurrentRecordTime());
                data.setRemainRecordTime(status.getRemainRecordTime());
                data.setRemainCaptureNum(status.getRemainCaptureNum());
            }

            // Failures are ignored, so the stored values keep their last reported state until the
            // next status arrives.
            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /** Drops the listeners this camera set on the camera's events and status. */
    @Override
    public void disconnect() {
        // Removes the status copying first; each following set...Listener(null) call then removes
        // one more key, so none of the six registrations is left afterwards.
        BaseCameraRequest.instance().removeCameraSystemStatusListener(SYSTEM_STATUS_LISTENER);
        setMediaModeListener(null);
        setMediaStateListener(null);
        setSDCardStateListener(null);
        setMissionRecordWayPointListener(null);
        setPanoramicMissionListener(null);
    }

    /** Which camera this object speaks to (set by CameraFactory as the aircraft reports it). */
    @Override
    public CameraProduct getProduct() {
        return product;
    }

    /**
     * Null is stored as UNKNOWN, so getProduct never returns null.
     */
    public void setProduct(CameraProduct product) {
        this.product = product == null ? CameraProduct.UNKNOWN : product;
    }

    // ---------------------------------------------------------------- shooting and base commands

    @Override
    public void startTakePhoto(CallbackWithNoParam callback) {
        // Unlike the other shooting commands, starting a photo goes through
        // BaseCameraRequest.takePhoto rather than sendNoResult.
        BaseCameraRequest.instance().takePhoto(0, callback);
    }

    @Override
    public void stopTakePhoto(CallbackWithNoParam callback) {
        // Commands without arguments send null params, and the callback goes on unchanged, so
        // handling of a null callback is up to BaseCameraRequest.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StopTakePhotos, null, callback);
    }

    @Override
    public void startRecordVideo(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StartRecording, null, callback);
    }

    @Override
    public void stopRecordVideo(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StopRecording, null, callback);
    }

    @Override
    public void startPanoramicShoot(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StartTakePanoramaPhoto, null, callback);
    }

    @Override
    public void stopPanoramicShoot(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StopTakePanoramaPhoto, null, callback);
    }

    @Override
    public void setPanoramicType(PanoramicType type, CallbackWithNoParam callback) {
        // type.value() is sent under param_Type; a null type throws NullPointerException before
        // any request goes out.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetPanoramaAttr, json(CameraParamsConfig.param_Type, type.value()), callback);
    }

    @Override
    public void setLiveScreenDir(int dir, CallbackWithNoParam callback) {
        // For example, dir 2 sends params holding just param_LiveDir mapped to 2.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetLiveDirection, json(CameraParamsConfig.param_LiveDir, dir), callback);
    }

    @Override
    public void getLiveScreenDir(CallbackWithOneParam<Integer> callback) {
        // Reads the same key the setter writes, so set and get round-trip through param_LiveDir.
        getInt(CameraParamsConfig.method_GetLiveDirection, CameraParamsConfig.param_LiveDir, callback);
    }

    @Override
    public void formatSDCard(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StartFormatSDCard, null, callback);
    }

    @Override
    public void setUserTaskName(String name, CallbackWithNoParam callback) {
        // The name is sent as given; org.json's put drops the key for a null value, so a null name
        // goes out as an empty params object.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetUserTaskName, json(CameraParamsConfig.param_TaskName, name), callback);
    }

    @Override
    public void resetDefaults(CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_StartFactoryReset, null, callback);
    }

    /** The camera's work state from its system status (kept in CameraXB015Data). */
    @Override
    public void getWorkStatus(final CallbackWithOneParam<WorkState> callback) {
        // Asks once for the system status and keeps the work state it reports, the same value
        // connect() stores from pushed status.
        BaseCameraRequest.instance().sendForResult(CameraParamsConfig.method_GetSystemStatus, null, CameraSystemStatus.class, new CallbackWithOneParam<CameraSystemStatus>() {
            @Override
            public void onSuccess(CameraSystemStatus status) {
                CameraXB015Data.instance().setSystemStatus(status.getWorkState());
                if (callback != null) {
                    callback.onSuccess(WorkState.find(status.getWorkState()));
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
    public void setZoomSlide(int slideCmd, CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetZoomSlide, json(CameraParamsConfig.param_SlideCmd, slideCmd), callback);
    }

    @Override
    public void setImageMode(int mode, CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetImageMode, json(CameraParamsConfig.param_ImageMode, mode), callback);
    }

    @Override
    public void getImageMode(CallbackWithOneParam<Integer> callback) {
        getInt(CameraParamsConfig.method_GetImageMode, CameraParamsConfig.param_ImageMode, callback);
    }

    @Override
    public void setCalibrationFormat(int format, CallbackWithNoParam callback) {
        // Calibration format reuses param_Type, the same key as the panorama type, under its own
        // method name.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_setCalibrationFormat, json(CameraParamsConfig.param_Type, format), callback);
    }

    @Override
    public void getCalibrationFormat(CallbackWithOneParam<Integer> callback) {
        getInt(CameraParamsConfig.method_getCalibrationFormat, CameraParamsConfig.param_Type, callback);
    }

    @Override
    public void setGpsCoordinateType(int datum, CallbackWithNoParam callback) {
        // datum goes out as a raw int under param_GPSMapDatum, with no range check.
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetGPSMapDatum, json(CameraParamsConfig.param_GPSMapDatum, datum), callback);
    }

    /** ON keeps the gimbal still while a photo is taken. */
    @Override
    public void lockGimbalWhenTakePhoto(IxtetoSwitchState state, CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetGimbalLockState, json(CameraParamsConfig.param_LockState, state.value()), callback);
    }

    /** What the aircraft is doing with the camera (free flight, mission, panorama, ...). */
    @Override
    public void setCameraPattern(CameraPattern pattern, CallbackWithNoParam callback) {
        BaseCameraRequest.instance().sendNoResult(CameraParamsConfig.method_SetCameraPattern, json(CameraParamsConfig.param_CameraPattern, pattern.value()), callback);
    }

    @Override
    public void setManualFocusMeter(int x, int y, CallbackWithNoParam callback) {
        // Manual focus goes through modeRequest with x and y passed unchanged.
        modeRequest.setManualFocusMeter(x, y, callback);
    }

    /**
     * Sends method with no params and gives the callback the int under key in the reply's result.
     * optInt returns 0 when the key is missing or not a number, so a real 0 cannot be told from an
     * absent value. A null callback is skipped.
     */
    private static void getInt(String method, final String key, final CallbackWithOneParam<Integer> callback) {
        BaseCameraRequest.instance().send(method, null, new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser value) {
                if (callback != null) {
                    callback.onSuccess(value.getResult().optInt(key));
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

    /** Keeps the mode the camera is in, and a photo mode as the one to go back to from video. */
    private static void keepMode(String mode) {
        // The current mode is stored whatever its value, even one MediaMode cannot map.
        CameraXB015Data.instance().setCurrentMode(mode);
        // Only a mode that maps to neither VIDEO nor UNKNOWN becomes the photo mode to return to:
        // switching to a photo mode updates both values, while switching to video leaves the last
        // photo mode in place.
        if (MediaMode.find(mode) != MediaMode.VIDEO && MediaMode.find(mode) != MediaMode.UNKNOWN) {
            CameraXB015Data.instance().setPrevPhotoTakingMode(mode);
        }
    }

    /**
     * The album address of a file the camera reports by its card path: the thumb address of the
     * card in use with the path and type 0 (the flash card's holds "mmcthumbnail"), as the album's
     * readers take it; null or "" as it comes.
     */
    private static String albumUrl(String path) {
        // Null or empty passes through unchanged, so the media state listener can receive null or
        // "" as the address.
        if (path == null || path.isEmpty()) {
            return path;
        }
        // A new IxtetoCamProCamera is built on each call, only to read its thumbnail addresses.
        IxtetoCameraDevice camera = new IxtetoCamProCamera();
        // Storage type 1 picks the flash card's thumb address and any other value picks the SD
        // card's: with type 1, /DCIM/1.MP4 gives getFMCUrlThumb() + "?path=/DCIM/1.MP4&type=0".
        return (CameraXB015Data.instance().getStorageType() == 1 ? camera.getFMCUrlThumb() : camera.getUrlThumb()) + "?path=" + path + "&type=0";
    }

    /**
     * Builds a one-entry params object; a JSONException from put, such as for a NaN or infinite
     * double, is rethrown unchecked, so callers need no try block.
     */
    private static JSONObject json(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /** Hands on the camera events of one type. */
    private abstract static class EventListener implements CallbackWithOneParam<CameraEvents> {
        /**
         * Event type this listener accepts, compared with equals against each event's type.
         */
        private final String type;

        EventListener(String type) {
            this.type = type;
        }

        /**
         * Called only for events whose type matches.
         */
        abstract void onEvent(CameraEvents events);

        @Override
        public void onSuccess(CameraEvents events) {
            // An event of any other type is ignored, so a CameraModeChanged listener does nothing
            // on a MediaStatus event; an event with a null type never matches. Failures are not
            // filtered and reach each subclass's onFailure.
            if (type.equals(events.getType())) {
                onEvent(events);
            }
        }
    }
}
