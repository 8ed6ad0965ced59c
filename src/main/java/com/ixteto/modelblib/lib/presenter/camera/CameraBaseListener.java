/*
 * Passes camera events on to the registered camera UIs. As a cyclic AbsListenerExecutor it polls
 * once a second and pushes the recording time to the photo/video UI while recording. Mode changes
 * and remote button events are posted to the main thread, where the reducer refreshes CameraState
 * before the UIs are told. Media status changes update CameraState and reach the photo, mode,
 * remote, general, setting and album UIs on the calling thread.
 */
package com.ixteto.modelblib.lib.presenter.camera;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.ICameraReducer;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.AlbumMediaPlayerUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.AlbumUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraGeneralUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraModesUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraPhotoVideoUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraRemoteUi;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraSettingUI;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter.CameraUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.state.CameraState;
import com.ixteto.util.log.IxtetoLog;

import java.util.Set;

/**
 * Camera  base executor
 */
public class CameraBaseListener extends AbsListenerExecutor implements BaseDataExecutor.MediaModeListener,
        BaseDataExecutor.MediaStateListener, BaseDataExecutor.SDCardStateListener ,BaseDataExecutor.RemoteButtonControllerListener{
    protected final ApplicationState applicationState;
    /**
     * The caller's set is stored as is, not copied, so UIs that the owner adds or removes later
     * are seen on the next callback.
     */
    protected final Set<CameraPresenter.CameraUi> mUIs;
    protected final CameraState mCameraState;
    /**
     * Must be set through setCameraReducer before media mode or media status events arrive,
     * because both handlers call it without a null check.
     */
    protected ICameraReducer mICameraReducer;

    public CameraBaseListener(CameraState cameraState, ApplicationState applicationState, Set<CameraPresenter.CameraUi> mUIs) {
        // true makes the executor reschedule itself, so doBusiness runs every cycle once started.
        super(true);
        // Overrides the base 500 ms period, so the recording time refreshes once per second.
        this.SCHEDULE_TIMELAPSE = 1000;
        this.mCameraState = cameraState;
        this.applicationState = applicationState;
        this.mUIs = mUIs;
    }

    public void setCameraReducer(ICameraReducer iCameraReducer) {
        mICameraReducer = iCameraReducer;

    }

    @Override
    protected void doBusiness() {
        // 录像界面剩余时间显示
        for (CameraUi ui : mUIs) {
            // Only the first photo/video UI in iteration order is served; the break below ends the
            // loop after it.
            if (ui instanceof CameraPhotoVideoUi) {
                // Both RECORD and RECORD_PHOTO_TAKING count as recording, so the timer keeps
                // updating in either work state.
                if (applicationState.getWorkState() == WorkState.RECORD ||
                        applicationState.getWorkState() == WorkState.RECORD_PHOTO_TAKING) {
                    ((CameraPhotoVideoUi) ui).updateRecordingTime(mCameraState.getCurrentRecordTime(), mCameraState.getTotalTimeCanRecord());
                } else {
                    // Outside recording, both stored times are reset to 0 on every cycle and the
                    // UI is not called.
                    mCameraState.setCurrentRecordTime(0L);
                    mCameraState.setTotalTimeCanRecord(0L);
                }
                break;
            }
        }
    }

    @Override
    public void onChange(final MediaMode info) {
        IxtetoLog.e("ZD_TAG", "onChange MediaMode:" + info);
        // The work is posted to the main-thread handler, so reducer and UI calls run on the main
        // looper whatever thread delivered the event.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Settings are refreshed from the base state first when it exists; the mode update
                // below runs either way.
                if (applicationState.getBaseStateInfo() != null) {
                    //更新设置数据
                    mICameraReducer.getSettingData(applicationState.getBaseStateInfo());
                }
                //更新模式数据
                mICameraReducer.getStateInfoWithUpdate(info);
                for (CameraUi ui : mUIs) {
                    if (ui instanceof CameraGeneralUi) {
                        ((CameraGeneralUi) ui).cameraStateChange();
                    }
                }
            }
        });
    }

    @Override
    public void onChange(SDCardState info) {
    }

    @Override
    public void onChange(final MediaStatus info, final String path) {
        IxtetoLog.d("CameraStateManager", "MediaStatus-----------: " + info + " path " + path + " getWorkState:" + applicationState.getWorkState());
        // Unlike the mode handler, this method does not post, so every UI call below runs on the
        // thread that delivered the status.
        for (CameraUi ui : mUIs) {
            if (ui instanceof CameraPhotoVideoUi) {
                CameraPhotoVideoUi photoUi = (CameraPhotoVideoUi) ui;
                // updateMediaStatus is applied to CameraState before the UI sees its result, and
                // the raw status is then passed in a second call.
                photoUi.notifyMediaStatus(mCameraState.updateMediaStatus(info), path, true, mCameraState.isRecordLeftTimeShow());
                photoUi.notifyMediaStatus(info);
                break;
            }
        }

        //刷新设置界面选项状态
        for (CameraUi ui : mUIs) {
            if (ui instanceof CameraModesUi) {
                // The reducer is refreshed once per modes UI before that UI reads
                // getCameraModesData, with -1 as the second argument.
                mICameraReducer.updatePhotoOrVideoNotAdjustItem();
                ((CameraModesUi) ui).notifyModesUi(mCameraState.getCameraModesData(), -1);
            }
        }
        for (CameraUi ui : mUIs) {
            if (ui instanceof CameraRemoteUi) {
                ((CameraRemoteUi) ui).notifyCameraSettingBar(info, applicationState.getWorkState());
            }
        }
        for (CameraUi ui : mUIs) {
            if (ui instanceof CameraGeneralUi) {
                ((CameraGeneralUi) ui).cameraStateChange();
            }
        }
        //刷新设置界面选项状态
        for (CameraUi ui : mUIs) {
            if (ui instanceof CameraSettingUI) {
                // The items are refreshed again here, so with both a modes UI and a setting UI
                // registered the reducer runs this update twice.
                mICameraReducer.updatePhotoOrVideoNotAdjustItem();
                ((CameraSettingUI) ui).notifyCameraSettingBar(info, applicationState.getWorkState());
            }
        }
        if (info == MediaStatus.RESET_SUCCESS) {
            // After a reset the reducer queries the full camera state again.
            mICameraReducer.getStateInfo();
        }
        // Any of these five capture start statuses closes the first album UI found.
        if (info == MediaStatus.SINGLE_START || info == MediaStatus.BURST_START || info == MediaStatus.AUTO_EXPOSURE_BURST_START ||
                info == MediaStatus.TIME_LAPSE_START || info == MediaStatus.RECORD_START) {
            for (CameraUi ui : mUIs) {
                if (ui instanceof AlbumUi) {
                    ((AlbumUi) ui).closeAlbum();
                    break;
                }
            }
        }
    }

    @Override
    public void onChange(RemoteControllerNavigateButtonEvent rcControlBtnEvent) {
        // UI feedback is posted first and the switch below posts its own runnables afterwards, so
        // the main looper handles the toast or album feedback before the custom action.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraUi ui : mUIs) {
                    // The else-if chain gives each UI at most one reaction, checked in
                    // photo/video, album, then media player order.
                    if (ui instanceof CameraPhotoVideoUi) {
                        ((CameraPhotoVideoUi) ui).showRemoterControllerButtonToast(mCameraState.updateRemoterControllerButtonInfo(rcControlBtnEvent));
                    } else if (ui instanceof AlbumUi) {
                        ((AlbumUi) ui).showRcNavigateButtonEvent(rcControlBtnEvent);
                    } else if (ui instanceof AlbumMediaPlayerUi) {
                        ((AlbumMediaPlayerUi) ui).showMediaPlayRcButtonEvent(rcControlBtnEvent);
                    }
                }
            }
        });

        switch (rcControlBtnEvent) {
            case CUSTOM_BUTTON_CLICK:
                notifyRCCustomButtonClick();
                break;
            case CUSTOM_WHEEL_LEFT_SLIDE:
                // Wheel events are dropped when DeviceTypeManager reports isTablet79; the custom
                // button click is forwarded on every device.
                if (!DeviceTypeManager.getInstance().isTablet79()) {
                    notifyRCWheelLeftSlide();
                }

                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:
                if (!DeviceTypeManager.getInstance().isTablet79()) {
                    notifyRCWheelRightSlide();
                }

                break;
            case CUSTOM_WHEEL_CLICK:
                if (!DeviceTypeManager.getInstance().isTablet79()) {
                    notifyRCWheelClick();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 在拍照界面点击 RcCustomButton相应的触发事件
     */

    private void notifyRCCustomButtonClick() {
        // Only the first remote UI in the set receives the click, here and in the wheel helpers
        // below.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraUi ui : mUIs) {
                    if (ui instanceof CameraRemoteUi) {
                        ((CameraRemoteUi) ui).notifyRCCustomButtonClick();
                        break;
                    }
                }
            }
        });

    }

    private void notifyRCWheelLeftSlide() {
        // Posted like the other helpers, so the remote UI is called on the main looper even when
        // the button event arrived on another thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraUi ui : mUIs) {
                    if (ui instanceof CameraRemoteUi) {
                        ((CameraRemoteUi) ui).notifyRCWheelLeftSlide();
                        break;
                    }
                }
            }
        });

    }

    private void notifyRCWheelRightSlide() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraUi ui : mUIs) {
                    if (ui instanceof CameraRemoteUi) {
                        ((CameraRemoteUi) ui).notifyRCWheelRightSlide();
                        break;
                    }
                }
            }
        });

    }

    private void notifyRCWheelClick() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraUi ui : mUIs) {
                    if (ui instanceof CameraRemoteUi) {
                        ((CameraRemoteUi) ui).notifyRCWheelClick();
                        break;
                    }
                }
            }
        });

    }
}
