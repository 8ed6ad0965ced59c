/*
 * Drives a bottom camera-settings bar made of a scrolling list of setting items, a gimbal-angle
 * item, a parameter panel that slides up, and a help card. Item taps, remote-controller wheel and
 * button events, and camera status callbacks all end in dynamicLoadingModeParaView, which opens
 * the panel, or hideCameraModeParamsBar, which closes it. changeModeParaView builds a new panel
 * view for the chosen mode each time, swaps it into the container and pauses the old one. Whether
 * the panel is open is kept in a static flag shared by all instances. A main-thread Handler clears
 * the list's highlighted item three seconds after the last remote-wheel activity.
 */
package com.ixteto.modelb.view.camera.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelb.view.camera.interfaces.OnCameraSettingItemClickListener;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraAntiClick;
import com.ixteto.modelb.view.camera.utils.CameraSettingHelpData;
import com.ixteto.modelb.view.camera.utils.CameraSettingHelpUtil;
import com.ixteto.modelb.view.camera.widget.CameraAFView;
import com.ixteto.modelb.view.camera.widget.CameraColorView;
import com.ixteto.modelb.view.camera.widget.CameraEvView;
import com.ixteto.modelb.view.camera.widget.CameraExposureModeView;
import com.ixteto.modelb.view.camera.widget.CameraIsoView;
import com.ixteto.modelb.view.camera.widget.CameraModeParameterView;
import com.ixteto.modelb.view.camera.widget.CameraModesView;
import com.ixteto.modelb.view.camera.widget.CameraPIVView;
import com.ixteto.modelb.view.camera.widget.CameraShutterView;
import com.ixteto.modelb.view.camera.widget.CameraStyleCustomContrastView;
import com.ixteto.modelb.view.camera.widget.CameraStyleCustomSaturationView;
import com.ixteto.modelb.view.camera.widget.CameraStyleCustomSharpnessView;
import com.ixteto.modelb.view.camera.widget.CameraStyleCustomView;
import com.ixteto.modelb.view.camera.widget.CameraStyleView;
import com.ixteto.modelb.view.camera.widget.CameraWBCustomView;
import com.ixteto.modelb.view.camera.widget.CameraWBView;
import com.ixteto.modelb.view.camera.widget.DigitalZoomView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleCmdView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.view.camera.widget.PhotoFormatView;
import com.ixteto.modelb.view.camera.widget.PhotoModeAebView;
import com.ixteto.modelb.view.camera.widget.PhotoModeBurstView;
import com.ixteto.modelb.view.camera.widget.PhotoModeTimelapseView;
import com.ixteto.modelb.view.camera.widget.PhotoModeView;
import com.ixteto.modelb.view.camera.widget.PhotoSizeView;
import com.ixteto.modelb.view.camera.widget.VideoFormatView;
import com.ixteto.modelb.view.camera.widget.VideoFrameRateView;
import com.ixteto.modelb.view.camera.widget.VideoResolutionView;
import com.ixteto.modelb.view.camera.widget.VideoStandardView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.Objects;

/**
 * Acts as the presenter's remote UI, so camera connection, media status and remote-controller
 * events arrive through the overridden notify and camera methods and are turned into panel open,
 * close and scroll actions.
 */
public class CameraSettingFragment extends CameraSettingBaseFragment<CameraPresenter.CameraDataRequest> implements CameraPresenter.CameraRemoteUi {

    /**
     * Used as the log tag and also as the key passed to the anti-click check on the settings
     * button.
     */
    private static final String TAG = "CameraSettingFragment";
    /**
     * 相机参数view可见性标识
     */
    private static boolean modeParameterBarIsVisible = false;
    /**
     * Height of the parameter panel. It is the distance the panel slides in the show and hide
     * animations, and it is the offset reported to the listener when the panel starts to open.
     */
    private final int modeParameterViewHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
    private final int ivSettingWidth = AutoSettingLayoutSizeUtils.getWidgetWidth();
    private final int modesViewItemSelectedBgHeight = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();
    /**
     * Used only to work out the panel group's top margin in setLayoutSize.
     */
    private final int screenHeight = AutoSettingLayoutSizeUtils.getScreenHeight();

    /**
     * Holds the same size getter's value as modeParameterViewHeight, but only the top-margin
     * formula in setLayoutSize reads it.
     */
    private final int modeParameterHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
    private final int cameraParaTriangleMargin = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();

    /**
     * Milliseconds for both panel animations. It is passed to the listener before opening and
     * returned by hideCameraModeParamsBar so callers know how long the close takes.
     */
    private final long animDuration = 300;
    @BindView(R.id.rl_camera_setting)
    RelativeLayout rlCameraSetting;

    @BindView(R.id.rl_mode_setting)
    RelativeLayout rlModeSetting;
    @BindView(R.id.rl_mode_parameter_group)
    RelativeLayout rlModeParaGroup;
    @BindView(R.id.iv_camera_setting_left_arrow)
    ImageView ivLeftArrow;
    @BindView(R.id.iv_camera_setting_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.iv_camera_setting)
    ImageView ivCameraSetting;
    @BindView(R.id.view_background)
    View viewBackground;
    @BindView(R.id.camera_modes_view)
    CameraModesView cameraModesView;
    /**
     * Starts as the panel declared in the layout. After each swap it points to the panel just
     * mounted, so the next swap can pause it.
     */
    @BindView(R.id.camera_mode_parameter_view)
    CameraModeParameterView preModeParameterView;
    @BindView(R.id.rl_camera_mode_parameter_setting)
    RelativeLayout modeParaContainer;
    @BindView(R.id.tv_setting_select)
    TextView tvSettingSelect;
    @BindView(R.id.camera_setting_help_des)
    CameraSettingDescriptionView cameraHelpDesView;

    @BindView(R.id.gimbal_angle_view)
    GimbalAngleView gimbalAngleView;

    private Unbinder unbinder;
    /**
     * Mode of the panel currently mounted. It is set only after a swap completes and is reset to
     * UNKNOWN in onDestroyView. The toggle checks compare it with the tapped mode.
     */
    private CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.UNKNOWN;
    /**
     * Mode most recently requested. It is set at the start of dynamicLoadingModeParaView, before
     * the panel is built, and the modes view's update callback reads it to decide whether to close
     * the panel.
     */
    private CameraCmdModeEnum currentModeEnum;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private Context context;
    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;
    private CameraModesView.OnCameraModesViewListener onCameraModesViewListener;
    /**
     * Help entries for the current photo or video context. They are loaded by desUpdate and
     * stepped through by the help card's previous/next buttons.
     */
    private List<CameraSettingHelpData> data;
    /**
     * Position in data of the help entry on show. It is kept within 0..data.size()-1 by
     * onClickLastOrNext.
     */
    private int index;
    /**
     * Bound to the main looper, so the delayed clear of the list selection runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned in onCreateView to clearModesViewSelectStatus. It is posted with a 3000 ms delay
     * after remote-wheel activity and removed before each new wheel action, so the highlight
     * clears three seconds after the last one.
     */
    private Runnable runnable;
    private ModuleType moduleType;
    /**
     * Drops repeat taps on the settings button. Its minimum delay is set to 500 ms in
     * onCreateView.
     */
    private CameraAntiClick antiShake;
    private int ivSettingHeight;
    private int modesViewHeight;
    /**
     * The panel now mounted in modeParaContainer. It is replaced on every mode change and is null
     * after onDestroyView.
     */
    private CameraModeParameterView modeParameterView;

    /**
     * Always stores the type, because onCreateView and onResume push the stored value. It pushes
     * to the views at once only while resumed, since onPause sets them to UNKNOWN and would
     * otherwise be overwritten.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        if (isResumed()) {
            if (cameraModesView != null) {
                cameraModesView.setModuleType(moduleType);
            }
            if (modeParameterView != null) {
                modeParameterView.setModuleType(moduleType);
            }
        }
    }

    public void switchModuleType(ModuleType moduleType) {
        if (cameraModesView != null) {
            cameraModesView.switchModuleType(moduleType);
        }
    }

    /**
     * Only resets the static open flag, with no animation. A fresh connection therefore starts
     * with the panel treated as closed.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        modeParameterBarIsVisible = false;
    }

    @Override
    public void cameraDisconnect() {
        // Closes the panel, clears the gimbal highlight and slides the help card away, so nothing
        // stays open after the link is lost.
        hideCameraModeParamsBar();
        if (gimbalAngleView != null) {
            gimbalAngleView.setSelectedStatus(false);
        }
        CameraHelpViewBottomOut();
    }

    /**
     * If the modes view is not bound yet, the listener is kept and applied in onCreateView after
     * ButterKnife binds the views.
     */
    public void setOnCameraModesViewListener(CameraModesView.OnCameraModesViewListener onCameraModesViewListener) {
        if (cameraModesView != null) {
            cameraModesView.setOnCameraModesViewListener(onCameraModesViewListener);
        } else {
            this.onCameraModesViewListener = onCameraModesViewListener;
        }
    }

    /**
     * react to camera work status
     */

    @Override
    public void notifyCameraSettingBar(MediaStatus mediaState, WorkState workState) {
        IxtetoLog.d(TAG, "notifyCameraSettingBar status:" + mediaState + ", WorkState:" + workState);
        // Start of video, time-lapse, AEB burst or burst capture always closes the panel and
        // clears the item highlight. This keeps settings from being changed while capture is
        // running.
        switch (mediaState) {
            case RECORD_START:
            case TIME_LAPSE_START:
            case AUTO_EXPOSURE_BURST_START:
            case BURST_START:
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                break;
            case SINGLE_START:
                // A single-shot start closes the panel only when the camera is not recording or
                // taking a photo during recording. In this branch the close also happens only when
                // a listener is registered.
                if (workState != WorkState.RECORD && workState != WorkState.RECORD_PHOTO_TAKING) {
                    if (onCameraSettingFragmentListener != null) {
                        onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                        hideCameraModeParamsBar();
                        clearModesViewSelectStatus();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last media mode that caused a reset. It starts null and changes only when the mode enters or
     * leaves VIDEO.
     */
    private MediaMode preMediaMode;

    @Override
    public void notifyCameraMediaMode(MediaMode mediaMode) {
        // Only a switch into VIDEO or out of VIDEO resets the bar. For example, null→VIDEO closes
        // the panel, resets the list position and stores VIDEO. A later VIDEO→non-video mode does
        // the same and stores the new mode. A non-video mode arriving while preMediaMode is null
        // does nothing and leaves it null.
        if (mediaMode != preMediaMode) {
            if (mediaMode == MediaMode.VIDEO) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                preMediaMode = mediaMode;
                if (cameraModesView != null) {
                    cameraModesView.resetPosition();
                }
            } else if (preMediaMode == MediaMode.VIDEO) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                preMediaMode = mediaMode;
                if (cameraModesView != null) {
                    cameraModesView.resetPosition();
                }
            }
        }
    }

    /**
     * RC custom button Click
     */
    @Override
    public void notifyRCCustomButtonClick() {
        IxtetoLog.d(TAG, "CustomButtonClick");
        // While the gimbal-angle panel is open, the custom button is ignored.
        if (cameraCmdModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE && modeParameterBarIsVisible) {
            return;
        }
        if (modeParameterBarIsVisible) {
            // When the panel's back control is GONE, the button closes the panel. It then
            // highlights the list's current item again and schedules that highlight to clear after
            // 3 s. Otherwise the press goes to the panel itself.
            if (modeParameterView.getTvBackVisible() == View.GONE) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                setModesViewSelectStatus(cameraModesView.getCurrentPosition());
                if (mHandler != null) {
                    mHandler.postDelayed(runnable, 3000);
                }
            } else {
                modeParameterView.rcCustomButtonClick();
            }
        }
    }

    /**
     * Wheel input is ignored while the listener reports the settings bar hidden, or while the
     * gimbal-angle panel is open.
     */
    public boolean isNotSupportWheelSlide() {
        return (onCameraSettingFragmentListener != null && onCameraSettingFragmentListener.isCameraSettingHidden())
                || (cameraCmdModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE && modeParameterBarIsVisible);
    }

    @Override
    public void notifyRCWheelLeftSlide() {
        IxtetoLog.d(TAG, "WheelLeftSlide");
        if (isNotSupportWheelSlide()) {
            return;
        }
        // With the panel open, the wheel moves inside the panel (-1 is left). Otherwise it scrolls
        // the modes list, and the pending clear is cancelled and posted again so the highlight
        // stays for 3 s after the last step.
        if (modeParameterBarIsVisible) {
            modeParameterView.rcWheelSlide(-1);
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
            cameraModesView.rcWheelSlide(-1);
            if (mHandler != null) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    }

    @Override
    public void notifyRCWheelRightSlide() {
        IxtetoLog.d(TAG, "WheelRightSlide");
        if (isNotSupportWheelSlide()) {
            return;
        }
        // Same as the left slide but with +1. Panel scrolling when open; otherwise list scrolling
        // with the 3-second highlight timer restarted.
        if (modeParameterBarIsVisible) {
            modeParameterView.rcWheelSlide(1);
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
            cameraModesView.rcWheelSlide(1);
            if (mHandler != null) {
                mHandler.postDelayed(runnable, 3000);
            }
        }
    }

    @Override
    public void notifyRCWheelClick() {
        IxtetoLog.d(TAG, "WheelClick");
        if (cameraCmdModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE && modeParameterBarIsVisible) {
            return;
        }
        if (modeParameterBarIsVisible) {
            // rcWheelClick returning false means the panel did not use the click. In that case the
            // panel closes, the list item is highlighted again and its clear is scheduled for 3 s
            // later.
            if (!modeParameterView.rcWheelClick()) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                setModesViewSelectStatus(cameraModesView.getCurrentPosition());
                if (mHandler != null) {
                    mHandler.postDelayed(runnable, 3000);
                }
            }
        } else {
            // The pending clear is cancelled but not posted again, so after a click on the list
            // the highlight stays until something else clears it.
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
            }
            cameraModesView.rcWheelClick();
        }
    }

    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener onCameraSettingFragmentListener) {
        this.onCameraSettingFragmentListener = onCameraSettingFragmentListener;
    }

    public void setCameraSettingViewVisibility(boolean canDraw, int visible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera_setting, container, false);
        // modesViewHeight and ivSettingHeight take the same value from the context. setLayoutSize
        // uses them for different views.
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(rootView.getContext());
        ivSettingHeight = AutoSettingLayoutSizeUtils.getHeight(rootView.getContext());
        // Must exist before setListener, because the settings-button click handler calls check on
        // it.
        antiShake = new CameraAntiClick();
        antiShake.setMinClickDelayTime(500);

        // Binding must come before setListener, setLayoutSize and setModeViewBgPicture, since they
        // all use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        //init listener
        setListener();

        //set layout size
        setLayoutSize();
        setModeViewBgPicture();

        // Applies a listener that was set before the views existed. See
        // setOnCameraModesViewListener.
        if (onCameraModesViewListener != null) {
            cameraModesView.setOnCameraModesViewListener(onCameraModesViewListener);
        }


        if (cameraModesView != null) {
            cameraModesView.setModuleType(moduleType);
        }

        // Assigned last. The wheel handlers post this runnable, so a wheel event before
        // onCreateView would post null.
        runnable = this::clearModesViewSelectStatus;

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 按照屏幕分辨率设置layout
     */
    private void setLayoutSize() {
        // Sizes the bar's parts from the screen-based values. Each LayoutParams is edited and then
        // assigned again so the change takes effect.
        RelativeLayout.LayoutParams rlCameraSettingParams = (RelativeLayout.LayoutParams) rlCameraSetting.getLayoutParams();
        RelativeLayout.LayoutParams gimbalAngleParams = (RelativeLayout.LayoutParams) gimbalAngleView.getLayoutParams();
        RelativeLayout.LayoutParams rlModeParaGroupParams = (RelativeLayout.LayoutParams) modeParaContainer.getLayoutParams();
        RelativeLayout.LayoutParams modeSettingParams = (RelativeLayout.LayoutParams) rlModeSetting.getLayoutParams();
        modeSettingParams.height = ivSettingHeight;
        rlModeSetting.setLayoutParams(modeSettingParams);

        ViewGroup.LayoutParams bgParams = viewBackground.getLayoutParams();
        // The background covers both the bottom row and the panel above it, so its height is the
        // sum of the two.
        bgParams.height = ivSettingHeight + modeParameterViewHeight;
        viewBackground.setLayoutParams(bgParams);

        RelativeLayout.LayoutParams tvSettingParams = (RelativeLayout.LayoutParams) tvSettingSelect.getLayoutParams();
        tvSettingParams.width = ivSettingWidth;
        tvSettingParams.height = modesViewItemSelectedBgHeight;
        tvSettingSelect.setLayoutParams(tvSettingParams);

        rlCameraSettingParams.width = ivSettingWidth;
        rlCameraSettingParams.height = ivSettingHeight;

        gimbalAngleParams.width = ivSettingWidth;
        gimbalAngleParams.height = ivSettingHeight;


        rlModeParaGroupParams.height = modeParameterViewHeight;

        RelativeLayout.LayoutParams modeParaTriangleParams = (RelativeLayout.LayoutParams) rlModeParaGroup.getLayoutParams();
        // Places the panel group above the bottom row. For example, screen 1080, row 120, panel
        // 200 and margin 10 give 1080 - 120 - 200 + 10 = 770 px.
        modeParaTriangleParams.topMargin = (screenHeight - modesViewHeight - modeParameterHeight + cameraParaTriangleMargin);
        rlModeParaGroup.setLayoutParams(modeParaTriangleParams);

        rlCameraSetting.setLayoutParams(rlCameraSettingParams);
        modeParaContainer.setLayoutParams(rlModeParaGroupParams);
        gimbalAngleView.setLayoutParams(gimbalAngleParams);
    }

    /**
     * listener of first and second selected item click
     */
    private void setListener() {
        // Tapping the item whose panel is already open closes it, which makes the item a toggle.
        // Any other item opens or replaces the panel.
        cameraModesView.setOnFirstSettingItemClickListener((view, mode) -> {
            if (modeParameterBarIsVisible && cameraCmdModeEnum == mode) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
            } else {
                dynamicLoadingModeParaView(view, mode);
            }
        });

        // Works like the list toggle, except that an already selected gimbal item does not reopen
        // its panel.
        gimbalAngleView.setOnGimbalItemClickListener((view, mode) -> {
            if (modeParameterBarIsVisible && cameraCmdModeEnum == mode) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
            } else if (!gimbalAngleView.getSelectedStatus()) {
                dynamicLoadingModeParaView(view, mode);
            }
        });

        rlCameraSetting.setOnClickListener(v -> {
            // When check reports true the tap is dropped. Otherwise, if the listener accepts the
            // tap, both the gimbal and list highlights are cleared.
            boolean fastClick = antiShake.check(TAG);
            if (fastClick) return;
            if (onCameraSettingFragmentListener != null && onCameraSettingFragmentListener.onCameraSettingClick()) {
                gimbalAngleView.setSelectedStatus(false);
                clearModesViewSelectStatus();
            }
        });

        cameraModesView.setOnCameraModesViewScrollListener(new CameraModesView.OnCameraModesViewScrollListener() {
            @Override
            public void onScrollSettling() {
            }

            @Override
            public void onScrollDragging() {
            }

            @Override
            public void onScrollIdle() {
                // Arrows are shown by scroll position: at the first item only the right arrow, at
                // the last item only the left arrow, and both in between. Both go back to their
                // normal images once scrolling stops.
                if (cameraModesView.isScrollToFirstItem()) {
                    ivLeftArrow.setVisibility(View.GONE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                } else if (cameraModesView.isScrollToLastItem()) {
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.GONE);
                } else {
                    ivLeftArrow.setVisibility(View.VISIBLE);
                    ivRightArrow.setVisibility(View.VISIBLE);
                }
                ivLeftArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_left_arrow_normal));
                ivRightArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_right_arrow_normal));
            }

            @Override
            public void onScrolled(int dx) {
                // Negative dx highlights the right arrow and positive dx highlights the left
                // arrow. dx of 0 leaves the images as they are.
                if (dx < 0) {
                    ivLeftArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_left_arrow_normal));
                    ivRightArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_right_arrow_select));
                } else if (dx > 0) {
                    ivLeftArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_left_arrow_select));
                    ivRightArrow.setImageDrawable(getResources().getDrawable(R.mipmap.icon_camera_right_arrow_normal));
                }
            }
        });

        cameraHelpDesView.setCameraSettingDesListener(new CameraSettingDescriptionView.CameraSettingDesListener() {
            @Override
            public void onClickClose() {
                CameraHelpViewBottomOut();
            }

            @Override
            public void onClickLastOrNext(int direction) {
                // Moves by direction and clamps into range. For example, with 5 entries, index 4 +
                // 1 becomes 4, and index 0 - 1 becomes 0. With an empty list the clamp gives -1
                // and the guard below skips the update. It needs data to have been loaded by
                // desUpdate first.
                index = index + direction;
                if (index < 0) {
                    index = 0;
                } else if (index > data.size() - 1) {
                    index = data.size() - 1;
                }
                if (index > -1 && index < data.size()) {
                    cameraHelpDesView.updateHelpInfo(data.get(index).title, data.get(index).info);
                }
            }
        });

        // The modes view reports a mode whose panel needs closing. The panel closes only when that
        // mode is the one last requested.
        cameraModesView.setUpdateModeParaBarListener(cameraCmdMode -> {
            if (currentModeEnum == cameraCmdMode) {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
            }
        });

    }

    /**
     * Passed to each mounted panel. It shows the help card for a setting and loads the help list
     * that matches the bar's context.
     */
    private CameraModeParameterView.CameraSettingDesUpdate desUpdate
            = new CameraModeParameterView.CameraSettingDesUpdate() {

        @Override
        public void updateHelpInfo(int titleId, int infoId) {
            // Zero for either resource id means there is no help for this setting, so the card
            // stays as it is.
            if (infoId != 0 && titleId != 0) {
                cameraHelpDesView.updateHelpInfo(context.getResources().getString(titleId),
                        context.getResources().getString(infoId));
                cameraHelpDesView.bottomIn(cameraHelpDesView.getSettingContainer(), 300);

                // The video help list is used when the list's first item is the "camera_piv"
                // entry, and the photo list otherwise. The modes view's data must not be empty
                // here.
                if (TextUtils.equals(cameraModesView.getCameraData().get(0).getItem(), "camera_piv")) {
                    data = CameraSettingHelpUtil.getCameraSettingVideoHelpDatas();
                } else {
                    data = CameraSettingHelpUtil.getCameraSettingPhotoHelpDatas();
                }
                // Starts the previous/next navigation at the entry whose info text matches the one
                // just shown.
                index = CameraSettingHelpUtil.getHelpDes(data, context.getResources().getString(infoId));
                cameraHelpDesView.setVisibility(View.VISIBLE);

            }
        }
    };

    private void CameraHelpViewBottomOut() {
        // Can be called from cameraDisconnect after unbind, which sets ButterKnife-bound fields to
        // null.
        if (cameraHelpDesView == null) {
            return;
        }
        cameraHelpDesView.bottomOut(cameraHelpDesView.getSettingContainer(), 300);
        cameraHelpDesView.getSettingBlank().setVisibility(View.GONE);
        cameraHelpDesView.setVisibility(View.GONE);

    }

    /**
     * 设置底部在关闭状态的默认背景
     */
    private void setModeViewBgPicture() {
        IxtetoLog.d(TAG, "rlModeSetting :" + rlModeSetting);
        // The image resource set next replaces this color as the background, so the bitmap is what
        // shows in the closed state.
        rlModeSetting.setBackgroundColor(getResources().getColor(R.color.black_00_alpha));
        rlModeSetting.setBackgroundResource(R.mipmap.icon_camera_para_setting_bottom_bg);
    }

    /**
     * 设置底部在开启状态的默认背景
     */
    private void setModeViewBgColor() {
        // Called when the show animation ends. It removes the closed-state image so only the
        // translucent color stays behind the open panel.
        rlModeSetting.setBackground(null);
        rlModeSetting.setBackgroundColor(getResources().getColor(R.color.color_151617_30));
    }

    /**
     * 清除ModesView初始化桢选的Item
     */
    private void clearModesViewSelectStatus() {
        if (cameraModesView != null) {
            cameraModesView.clearSelectStatus();
        }
    }

    /**
     * Highlights the list item at position. Unlike the clear method, it does not null-check the
     * modes view.
     */
    private void setModesViewSelectStatus(int position) {
        cameraModesView.setCheckState(position);
    }

    /**
     * 根据mode 动态生成相机或是图像参数view
     */
    private void dynamicLoadingModeParaView(View modeView, CameraCmdModeEnum mode) {
        // Set first so the modes view's update callback can match against it even before the panel
        // is built.
        currentModeEnum = mode;

        // The gimbal and the list are never highlighted together. Choosing the gimbal clears the
        // list, and choosing a top-level list mode clears the gimbal.
        if (mode == CameraCmdModeEnum.GIMBAL_ANGLE) {
            clearModesViewSelectStatus();
            gimbalAngleView.setSelectedStatus(true);
        } else if (mode == CameraCmdModeEnum.PHOTO_SIZE ||
                mode == CameraCmdModeEnum.PHOTO_MODE ||
                mode == CameraCmdModeEnum.PHOTO_FORMAT ||
                mode == CameraCmdModeEnum.CAMERA_EXPOSURE_MODE ||
                mode == CameraCmdModeEnum.CAMERA_ISO ||
                mode == CameraCmdModeEnum.CAMERA_SHUTTER ||
                mode == CameraCmdModeEnum.CAMERA_EV ||
                mode == CameraCmdModeEnum.CAMERA_WB ||
                mode == CameraCmdModeEnum.CAMERA_COLOR ||
                mode == CameraCmdModeEnum.CAMERA_STYLE ||
                mode == CameraCmdModeEnum.DIGITAL_ZOOM ||
                mode == CameraCmdModeEnum.VIDEO_RESOLUTION ||
                mode == CameraCmdModeEnum.VIDEO_FRAME_RATE ||
                mode == CameraCmdModeEnum.VIDEO_STANDARD ||
                mode == CameraCmdModeEnum.VIDEO_FORMAT ||
                mode == CameraCmdModeEnum.CAMERA_PIV) {


            // The tapped item's tag holds its list position when it is an Integer. Sub-level modes
            // that are not in the list above leave both highlights as they are.
            if (modeView.getTag() instanceof Integer) {
                int tag = (int) modeView.getTag();
                setModesViewSelectStatus(tag);
            }

            gimbalAngleView.setSelectedStatus(false);
        }

        // Opening happens before the swap. If the bar is already open, only the panel content
        // changes.
        displayCameraModeParamsBar();
        changeModeParaView(mode);
    }

    /**
     * Given to panels that have a further level. A tap inside such a panel opens the sub-panel and
     * moves the modes view to that mode as well.
     */
    private final OnCameraSettingItemClickListener onSecondSettingItemClickListener = new OnCameraSettingItemClickListener() {
        @Override
        public void onCameraSettingItemClick(View view, CameraCmdModeEnum mode) {
            IxtetoLog.debug_i("cpg", "onCameraSettingItemClick view=" + view.getClass().getSimpleName() + " mode=" + mode);
            dynamicLoadingModeParaView(view, mode);
            cameraModesView.switchCameraSettingMode(mode);
        }
    };

    /**
     * 切换底部三级联动窗口
     */
    private void changeModeParaView(CameraCmdModeEnum mode) {
        // scroll state 0 means idle
        if (modeParameterView != null && modeParameterView.getScrollState() != 0) {
            modeParameterView.stopScroll();
        }

        // A new view is built on every call. Modes without a case keep the current panel object.
        switch (mode) {
            case PHOTO_SIZE:
                modeParameterView = new PhotoSizeView(getContext());
                break;
            case PHOTO_MODE:
                modeParameterView = new PhotoModeView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case PHOTO_BURST:
                modeParameterView = new PhotoModeBurstView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case PHOTO_AEB:
                modeParameterView = new PhotoModeAebView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case PHOTO_TIMELAPSE:
                modeParameterView = new PhotoModeTimelapseView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case PHOTO_FORMAT:
                modeParameterView = new PhotoFormatView(getContext());
                break;
            case CAMERA_EXPOSURE_MODE:
                modeParameterView = new CameraExposureModeView(getContext());
                break;
            case CAMERA_ISO:
                modeParameterView = new CameraIsoView(getContext());
                break;
            case CAMERA_SHUTTER:
                modeParameterView = new CameraShutterView(getContext());
                break;
            case CAMERA_EV:
                modeParameterView = new CameraEvView(getContext());
                break;
            case CAMERA_WB:
                modeParameterView = new CameraWBView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_WB_CUSTOM:
                modeParameterView = new CameraWBCustomView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_COLOR:
                modeParameterView = new CameraColorView(getContext());
                break;
            case CAMERA_STYLE:
                modeParameterView = new CameraStyleView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_STYLE_CUSTOM:
                modeParameterView = new CameraStyleCustomView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                modeParameterView = new CameraStyleCustomContrastView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                modeParameterView = new CameraStyleCustomSaturationView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                modeParameterView = new CameraStyleCustomSharpnessView(getContext());
                modeParameterView.setOnSecondSettingItemClickListener(onSecondSettingItemClickListener);
                break;

            case VIDEO_STANDARD:
                modeParameterView = new VideoStandardView(getContext());
                break;
            case VIDEO_FORMAT:
                modeParameterView = new VideoFormatView(getContext());
                break;
            case VIDEO_RESOLUTION:
                modeParameterView = new VideoResolutionView(getContext());
                break;
            case VIDEO_FRAME_RATE:
                modeParameterView = new VideoFrameRateView(getContext());
                break;
            case DIGITAL_ZOOM:
                modeParameterView = new DigitalZoomView(getContext());
                break;
            case GIMBAL_ANGLE:
                modeParameterView = new GimbalAngleCmdView(getContext());
                break;
            case CAMERA_PIV:
                modeParameterView = new CameraPIVView(getContext());
                break;
            case CAMERA_AF:
                modeParameterView = new CameraAFView(getContext());
                break;
            default:
                break;
        }

        // For a mode without a case, modeParameterView keeps its old value. If it is still null,
        // requireNonNull throws a NullPointerException here.
        if (mode == CameraCmdModeEnum.GIMBAL_ANGLE) {
            modeParameterView.setTriangleVisibility(false);
        } else {
            Objects.requireNonNull(modeParameterView).setTriangleVisibility(true);
        }

        // Runs before the null check below, on whichever panel was just chosen.
        setModeParaBarAnimator();


        if (modeParameterView != null) {
            // Order of the swap: clear the container, give the new panel the module type, pause
            // the old panel, mount the new one, attach help updates, resume it, then record the
            // mode. The toggle checks only see the new mode after the panel is live.
            modeParaContainer.removeAllViews();
            modeParameterView.setModuleType(moduleType);
            if (preModeParameterView != null) {
                preModeParameterView.onPause();
            }
            preModeParameterView = modeParameterView;
            modeParaContainer.addView(modeParameterView);
            modeParameterView.setCameraSettingDesUpdate(desUpdate);
            modeParameterView.onResume();
            cameraCmdModeEnum = mode;


            // sub-level modes remember the mode they were opened from, keyed by enum ordinal
            switch (cameraCmdModeEnum.ordinal()) {
                case 4:
                case 5:
                case 6:
                    // These sub-level ordinals are tied to PHOTO_MODE as their parent mode. The
                    // numbers depend on the declaration order of CameraCmdModeEnum, so reordering
                    // the enum changes which modes match.
                    modeParameterView.setPreCameraCmdModeEnum(CameraCmdModeEnum.PHOTO_MODE);
                    break;
                case 14:
                    // This ordinal is mapped to CAMERA_WB as its parent mode.
                    modeParameterView.setPreCameraCmdModeEnum(CameraCmdModeEnum.CAMERA_WB);
                    break;
                case 17:
                    // This ordinal is mapped to CAMERA_STYLE as its parent mode.
                    modeParameterView.setPreCameraCmdModeEnum(CameraCmdModeEnum.CAMERA_STYLE);
                    break;
                case 18:
                case 19:
                case 20:
                    // These ordinals are mapped to CAMERA_STYLE_CUSTOM as their parent mode.
                    modeParameterView.setPreCameraCmdModeEnum(CameraCmdModeEnum.CAMERA_STYLE_CUSTOM);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Expects modeParameterView to be non-null.
     */
    private void setModeParaBarAnimator() {
        modeParameterView.updateParaBarAnimator();
    }

    /**
     * 判断相机参数面板是否可见
     *
     * @return {@code true}  可见
     * {@code false} 不可见
     */
    public boolean isCameraParamsBarShown() {
        // Reads the static flag, so it reflects the last open or close done by any instance.
        return modeParameterBarIsVisible;
    }

    /**
     * 显示相机参数面板
     */
    private void displayCameraModeParamsBar() {
        // Does nothing when the panel is already open. When a listener exists it can veto the
        // opening by returning false. With no listener the panel always opens.
        if (!modeParameterBarIsVisible) {
            if (onCameraSettingFragmentListener == null || onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(animDuration, modeParameterViewHeight)) {
                showModeParaBarAnimator();
                modeParameterBarIsVisible = true;
            }
        }
    }

    private void showModeParaBarAnimator() {
        modeParaContainer.setVisibility(View.VISIBLE);
        // Slides the container up from one panel height below its resting position to 0.
        showAnimator = ObjectAnimator.ofFloat(modeParaContainer, "translationY", modeParameterViewHeight, 0);
        showAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cancels any hide still running, so the two animations do not fight over
                // translationY.
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The open-state background is applied only after the slide ends, so the
                // closed-state image stays until the panel is fully up.
                setModeViewBgColor();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showAnimator.setDuration(animDuration);
        showAnimator.start();
    }

    /**
     * 隐藏相机参数面板
     */
    public long hideCameraModeParamsBar() {
        if (modeParameterView != null) {
            modeParameterView.stopScroll();
        }
        if (modeParameterBarIsVisible) {
            gimbalAngleView.setSelectedStatus(false);
            clearModesViewSelectStatus();
            hideModeParaAnimator();
            modeParameterBarIsVisible = false;
        }
        return animDuration;
    }

    private void hideModeParaAnimator() {
        // The container stays VISIBLE and is moved down out of place by translation only.
        modeParaContainer.setVisibility(View.VISIBLE);
        hideAnimator = ObjectAnimator.ofFloat(modeParaContainer, "translationY", 0, modeParameterViewHeight);
        hideAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Cancels any show still running, which also stops its end callback from leaving
                // the open-state background in place.
                if (showAnimator != null) {
                    showAnimator.cancel();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.setDuration(animDuration);
        hideAnimator.start();
        // The closed-state background is set as soon as the hide starts, not when it ends.
        setModeViewBgPicture();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null. The callbacks that can arrive later
        // null-check them.
        unbinder.unbind();
        // Listeners are dropped and must be set again after the view is recreated. The static flag
        // and mode are reset so a new view starts closed.
        onCameraSettingFragmentListener = null;
        onCameraModesViewListener = null;
        modeParameterBarIsVisible = false;
        cameraCmdModeEnum = CameraCmdModeEnum.UNKNOWN;
        modeParameterView = null;
    }

    @Override
    public void receiveNotification(NotificationType type, Object obj) {

    }

    @Override
    public void populateUi() {
        super.populateUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraModesView != null) {
            // While paused, the views are given ModuleType.UNKNOWN. onResume gives them the stored
            // type again.
            cameraModesView.setModuleType(ModuleType.UNKNOWN);
            cameraModesView.onPause();
        }
        if (modeParameterView != null) {
            modeParameterView.setModuleType(ModuleType.UNKNOWN);
            modeParameterView.onPause();
        }
        if (gimbalAngleView != null) {
            gimbalAngleView.onPause();
        }
    }

    @Override
    public void onResume() {
        // Gives the views the stored module type again and resumes them, reversing onPause.
        super.onResume();
        if (cameraModesView != null) {
            cameraModesView.setModuleType(moduleType);
            cameraModesView.onResume();
        }
        if (modeParameterView != null) {
            modeParameterView.setModuleType(moduleType);
            modeParameterView.onResume();
        }
        if (gimbalAngleView != null) {
            gimbalAngleView.onResume();
        }
    }

    /**
     * 底部setting 的回调
     */
    public interface OnCameraSettingFragmentListener {
        /**
         * 点击底部拍摄按钮 开始拍摄
         */
        void onStartVideoFromRemoteController();


        /**
         * 是否隐藏底部setting 栏
         */
        boolean isCameraSettingHidden();

        /**
         * 底部三级联动菜单切换的动画同步
         */
        boolean onCameraSettingFragmentBarAnimStart(long duration, int offset);

        /**
         * CameraSettingView点击事件
         */
        boolean onCameraSettingClick();
    }
}
