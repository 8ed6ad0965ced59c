/*
 * Bridges camera callbacks to the app's listener executors. init() registers one callback per
 * camera event type. Each callback passes the event to every executor in the shared list that
 * implements the matching BaseDataExecutor listener interface and reports isListenable(). Media
 * mode and status are also written to the shared ApplicationState before this fan-out, and media
 * status also drives flight-log image download, video-record start and stop, and coordinate
 * recording. destroy() passes null to the same five setters. Subclasses call super.init() and
 * super.destroy() and then handle their model-specific callbacks the same way.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.domain.model.flightlog.manager.FlightLogGetDataManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;

/**
 * 监听 相机参数
 */

public class CameraListenerManager {

    private final IxtetoBaseCamera mBaseCamera;
    private final ApplicationState applicationState;
    /**
     * Package-visible so the subclasses' callbacks iterate the same list. The constructor stores
     * the caller's list reference as given, and each callback reads it at event time, so later
     * changes to that list affect later deliveries.
     */
    final List<AbsListenerExecutor> listenerExecutors;
    private final String TAG = "Camera";

    /**
     * Package-private, so only code in this package, such as the subclasses, can create instances.
     * Nothing is registered on the camera until init() is called.
     */
    CameraListenerManager(IxtetoBaseCamera baseCamera, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        mBaseCamera = baseCamera;
        this.listenerExecutors = listenerExecutors;
        this.applicationState = applicationState;
    }

    public void init() {
        // The mode is stored in applicationState before any executor is notified, so an executor
        // reading applicationState inside onChange already sees the new mode. The media-state
        // failure path below also derives its fallback status from this stored mode.
        mBaseCamera.setMediaModeListener(new CallbackWithOneParam<MediaMode>() {
            @Override
            public void onSuccess(MediaMode mode) {
                IxtetoLog.debug_i(TAG, "camera media mode change : " + mode);
                applicationState.setMediaMode(mode);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.MediaModeListener
                            && executor.isListenable()) {
                        ((BaseDataExecutor.MediaModeListener) executor).onChange(mode);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mBaseCamera.setMediaStateListener(new CallbackWithTwoParams<MediaStatus, String>() {
            @Override
            public void onSuccess(MediaStatus status, String s1) {
                // The previous status is read for this log before setMediaStatus overwrites it, so
                // the log must stay ahead of that call.
                IxtetoLog.debug_i(TAG, "camera media state change : " + status
                        + "  " + s1 + "  before statue : " + applicationState.getMediaStatus());
                applicationState.setMediaStatus(status);
                // A null or empty path keeps the last stored image path, while executors still
                // receive s1 exactly as given.
                if (!TextUtils.isEmpty(s1)) {
                    applicationState.setImagePath(s1);
                }
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.MediaStateListener
                            && executor.isListenable()) {
                        ((BaseDataExecutor.MediaStateListener) executor).onChange(status, s1);
                    }
                }

                // Flight-log side effects run after the executors are notified. Photo done or
                // saved passes the path to downLoadImage. Record start begins video recording, and
                // the four record-ending statuses stop it. The six capture-start statuses record a
                // coordinate. Any other status triggers none of these.
                if (status == MediaStatus.PHOTO_TAKEN_DONE || status == MediaStatus.PHOTO_SAVE) {
                    FlightLogGetDataManager.getInstance().downLoadImage(s1);
                } else if (status == MediaStatus.RECORD_START) {
                    FlightLogGetDataManager.getInstance().startVideoRecord();
                } else if (status == MediaStatus.RECORD_STOP
                        || status == MediaStatus.RECORD_BUFFER_FULL
                        || status == MediaStatus.RECORD_FAILED_SDCARD_REMOVED
                        || status == MediaStatus.RECORD_FAILED_WRITE_ERROR) {
                    FlightLogGetDataManager.getInstance().stopVideoRecord();
                } else if (status == MediaStatus.SINGLE_START
                        || status == MediaStatus.BURST_START
                        || status == MediaStatus.TIME_LAPSE_START
                        || status == MediaStatus.AUTO_EXPOSURE_BURST_START
                        || status == MediaStatus.HDR_START
                        || status == MediaStatus.MFNR_START) {
                    FlightLogGetDataManager.getInstance().recordCoordinate();
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // On failure, executors get a stop status made up from the stored media mode, with
                // an empty path. For example, BURST gives BURST_STOP, while any mode other than
                // AEB, BURST or TIMELAPSE falls back to PHOTO_TAKEN_DONE. No flight-log call
                // happens on this path.
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.MediaStateListener
                            && executor.isListenable()) {
                        MediaMode mediaMode = applicationState.getMediaMode();
                        MediaStatus mediaStatus = MediaStatus.PHOTO_TAKEN_DONE;
                        if (mediaMode == MediaMode.AEB) {
                            mediaStatus = MediaStatus.AUTO_EXPOSURE_BURST_STOP;
                        } else if (mediaMode == MediaMode.BURST) {
                            mediaStatus = MediaStatus.BURST_STOP;
                        } else if (mediaMode == MediaMode.TIMELAPSE) {
                            mediaStatus = MediaStatus.TIME_LAPSE_STOP;
                        }
                        IxtetoLog.d("mBaseCamera, onFailure, "+applicationState.getMediaStatus() + "->" + mediaStatus);
                        // The status is computed and stored inside the loop, so applicationState
                        // changes only when at least one listenable media-state executor exists,
                        // and it is re-set to the same value for each further one.
                        applicationState.setMediaStatus(mediaStatus);
                        ((BaseDataExecutor.MediaStateListener) executor).onChange(mediaStatus, "");
                    }
                }
            }
        });

        mBaseCamera.setSDCardStateListener(new CallbackWithOneParam<SDCardState>() {
            @Override
            public void onSuccess(SDCardState state) {
                // Unlike mode and status, the SD card state is not stored in applicationState;
                // only the executors receive it.
                IxtetoLog.debug_i(TAG, "camera sdcard state change : " + state);
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.SDCardStateListener
                            && executor.isListenable()) {
                        ((BaseDataExecutor.SDCardStateListener) executor).onChange(state);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mBaseCamera.setMissionRecordWayPointListener(new CallbackWithOneParam<MissionRecordWaypoint>() {
            @Override
            public void onSuccess(MissionRecordWaypoint missionRecordWaypoint) {
                // toString() is called on the argument before any executor runs, so a null
                // waypoint would throw here and reach no executor.
                IxtetoLog.debug_i(TAG, "camera mission record way point : " + missionRecordWaypoint.toString());
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.MissionRecordWayPointListener
                            && executor.isListenable()) {
                        ((BaseDataExecutor.MissionRecordWayPointListener) executor).onRecord(missionRecordWaypoint);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mBaseCamera.setPanoramicMissionListener(new CallbackWithOneParam<PanoramicRealInfo>() {
            @Override
            public void onSuccess(PanoramicRealInfo panoramicRealInfo) {
                // As with waypoints, the info is logged through toString() first and then
                // forwarded unchanged; nothing is stored.
                IxtetoLog.debug_i(TAG, "camera panoramic mission : " + panoramicRealInfo.toString());
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof BaseDataExecutor.PanoramicInfoListener
                            && executor.isListenable()) {
                        ((BaseDataExecutor.PanoramicInfoListener) executor).onChange(panoramicRealInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
            }
        });
    }

    /**
     * Each of the five callbacks from init() is replaced with null. Subclasses call this first and
     * then clear their own callbacks.
     */
    public void destroy() {
        if (mBaseCamera != null) {
            mBaseCamera.setMediaModeListener(null);
            mBaseCamera.setSDCardStateListener(null);
            mBaseCamera.setMediaStateListener(null);
            mBaseCamera.setMissionRecordWayPointListener(null);
            mBaseCamera.setPanoramicMissionListener(null);
        }
    }
}
