/*
 * Drives the settings overlay for a camera that has infrared and visible channels. The overlay has
 * a strip of setting items and a second strip with the values of the selected item. It also has a
 * manual-focus strip, display-mode choices (picture-in-picture, IR, visible), IR position sliders
 * and a choice of temperature-measurement mode. User taps, remote-control wheel events and
 * EventBus events become calls on the inherited mRequestManager. Results come back through the
 * CameraPresenter.Xt706CameraUi callbacks, which rewrite the backing lists (itemData,
 * itemParamData, cameraMfData) and refresh their adapters. Several pieces of shared state tie the
 * handlers together: three visibility flags, currentPosition and prePosition as selection indices,
 * and currentModeEnum. moduleType and mExecuteType decide which items are greyed out or removed
 * and which toolbars show.
 */
package com.ixteto.modelb.view.camera.xt706;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarningStatus;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.XT706CameraInfo;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.camera.GimbalAdjustFragment;
import com.ixteto.modelb.view.camera.adapter.CameraModeParameterViewAdapter;
import com.ixteto.modelb.view.camera.adapter.CameraModesViewAdapter;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.widget.DragScaleView;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
import com.ixteto.modelb.widget.IxtetoPhotoSeekBar;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.CameraSettingDescriptionView;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelb.widget.TouchConstraintLayout;
import com.ixteto.modelb.widget.WrapContentLinearLayoutManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlEvents;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's Xt706CameraUi callbacks; every outgoing request goes through
 * mRequestManager, which this class inherits and does not declare.
 */
public class Xt706CameraFragment extends CameraSettingBaseFragment<CameraPresenter.Xt706CameraDataRequest>
                                                      implements CameraPresenter.Xt706CameraUi {

    /**
     * Shows the breadcrumb built by updateText and hosts the help button whose listener opens
     * cameraHelpDesView.
     */
    @BindView(R.id.mode_indicate_view)
    ModeIndicateView modeIndicateView;
    /**
     * Container of the second-level value strip; notifyModeParaUi shows it and
     * hideCameraModeParamsBar hides it, each keeping modeParameterBarIsVisible in step.
     */
    @BindView(R.id.rl_mode_parameter_group)
    ConstraintLayout rlModeParaGroup;
    @BindView(R.id.rl_camera_setting)
    RelativeLayout rlCameraSetting;
    /**
     * Root layout; its touch listener, set in initUi, closes whichever popup is open.
     */
    @BindView(R.id.id_parent_layout)
    TouchConstraintLayout parentLayout;
    @BindView(R.id.id_setting_expand_img)
    ImageView expandImg;
    /**
     * First-level strip of setting items, backed by itemData through adapter.
     */
    @BindView(R.id.rv_camera_modes_view)
    RecyclerView rvModesView;
    /**
     * Second-level strip of values for the item in currentModeEnum, backed by itemParamData
     * through praAdapter.
     */
    @BindView(R.id.camera_mode_parameter_view)
    RecyclerView rvModeParamView;
    /**
     * Manual-focus strip backed by cameraMfData; shown only while both modeMfBarIsVisible and
     * modeSettingBarIsVisible are true.
     */
    @BindView(R.id.rv_mf_modes_view)
    RecyclerView rvCameraMfView;
    /**
     * Acts as a toggle: its selected status marks whether the gimbal adjust panel in
     * gimbalAdjustContainer is open.
     */
    @BindView(R.id.gimbal_angle_view)
    GimbalAngleView gimbalAngleView;
    @BindView(R.id.iv_camera_setting_left_arrow)
    ImageView leftScrollIv;
    @BindView(R.id.iv_camera_setting_right_arrow)
    ImageView rightScrollIv;
    @BindView(R.id.iv_camera_setting)
    ImageView ivCameraSetting;
    @BindView(R.id.id_fragment_camera_hdr_tv)
    IxtetoTextView hdrTv;
    @BindView(R.id.camera_setting_help_des)
    CameraSettingDescriptionView cameraHelpDesView;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.mf_modes_view)
    View mfView;
    @BindView(R.id.adjust_pip_img)
    ImageView adjustPipImg;
    @BindView(R.id.adjust_infrared_img)
    ImageView adjustInfraredImg;
    @BindView(R.id.adjust_visible_img)
    ImageView adjustVisibleImg;
    @BindView(R.id.adjust_video_size_view)
    View centerAdjustToolView;
    @BindView(R.id.adjust_video_size_img)
    ImageView adjustVideoImg;
    @BindView(R.id.adjust_ffc_tv)
    ImageView adjustFFCTv;
    /**
     * The vertical and horizontal seek bars carry the Y and X parts of the IR position;
     * showIrPosition writes deltaY here and deltaX into the horizontal one.
     */
    @BindView(R.id.id_vertical_seekBar)
    IxtetoPhotoSeekBar verticalSeekBar;
    @BindView(R.id.id_horizontal_seekBar)
    IxtetoPhotoSeekBar horizontalSeekBar;
    @BindView(R.id.adjust_display_mode_img)
    ImageView adjustModeImg;
    @BindView(R.id.adjust_display_mode_view)
    View adjustModeView;
    @BindView(R.id.model_choice_view)
    View modelChoiceView;
    @BindView(R.id.rl_mode_setting)
    RelativeLayout rlModeSetting;
    @BindView(R.id.adjust_display_mode_shape)
    View adjustDisplayShapeView;
    /**
     * Draws the temperature overlay; it is sized to the codec view in IR mode and reports drags
     * and touches back through DragScaleViewListener.
     */
    @BindView(R.id.ir_temperature_view)
    DragScaleView temperatureView;
    @BindView(R.id.ll_ir_temperature_view)
    View temperatureParentView;
    @BindView(R.id.temperature_mode_choice_view)
    View temperatureModeChoiceView;
    @BindView(R.id.adjust_ir_temperature_mode_view)
    View temperatureModeView;
    @BindView(R.id.adjust_ir_temperature_mode_img)
    ImageView adjustTemperatureModeImg;
    @BindView(R.id.adjust_temperature_none_img)
    ImageView adjustTemperatureNoneImg;
    @BindView(R.id.adjust_temperature_center_img)
    ImageView adjustTemperatureCenterImg;
    @BindView(R.id.adjust_temperature_touch_img)
    ImageView adjustTemperatureTouchImg;
    @BindView(R.id.adjust_temperature_area_img)
    ImageView adjustTemperatureAreaImg;
    /**
     * Camera tool bar; notifyModeView shows or hides it by moduleType, and the gimbal panel hides
     * it temporarily.
     */
    @BindView(R.id.dual_light_camera_tools)
    View mCameraModeView;
    @BindView(R.id.tv_setting_select)
    TextView tvSettingSelect;
    @BindView(R.id.gimbal_adjust_container)
    View gimbalAdjustContainer;

    private GimbalAdjustFragment gimbalAdjustFragment;
    /**
     * Milliseconds; used as the slide duration of the help panel and the tool-bar translation, and
     * returned by hideCameraModeParamsBar.
     */
    private final static long animDuration = 300;
    private final int modeParameterViewHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
    /**
     * Both heights are filled in onCreateView because AutoSettingLayoutSizeUtils.getHeight needs a
     * Context, which field initialisers do not have.
     */
    private int modesViewHeight;
    private int ivSettingHeight;
    private final int ivSettingWidth = AutoSettingLayoutSizeUtils.getWidgetWidth();
    private final int modesViewItemSelectedBgHeight = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();
    private final int screenHeight = AutoSettingLayoutSizeUtils.getScreenHeight();
    private final int modeParameterHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
    private final int cameraParaTriangleMargin = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();
    private LinearLayoutManager paramLinearLayoutManager;
    private LinearLayoutManager modeLinearLayoutManager;

    /**
     * True while rlModeParaGroup is shown; most click and wheel handlers branch on it to act on
     * the value strip rather than the item strip.
     */
    private boolean modeParameterBarIsVisible = false;
    /**
     * True while the settings panel (rlModeSetting) is expanded; only hideOrShowPanel, resetUI and
     * PanoramicEvent change it.
     */
    private boolean modeSettingBarIsVisible = false;
    /**
     * Set by notifyCameraMfUI; makes the MF strip follow the panel when hideOrShowPanel toggles.
     */
    private boolean modeMfBarIsVisible = false;
    /**
     * Lock shared by setCheckState and getModesIndex; notifyModeUi locks itemData itself instead.
     */
    private final Object object = new Object();
    private CameraModesViewAdapter adapter;
    /**
     * Copy-on-write lists let the for-each loops here keep iterating over a stable snapshot even
     * if a presenter callback replaces the contents at the same time.
     */
    private List<CameraSettingData> itemData = new CopyOnWriteArrayList<>();
    private final List<CameraSettingData> itemParamData = new CopyOnWriteArrayList<>();
    private final List<CameraSettingData> cameraMfData = new CopyOnWriteArrayList<>();
    private CameraModeParameterViewAdapter praAdapter;
    private CameraModeParameterViewAdapter mfAdapter;
    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;
    /**
     * Index in itemParamData of the selected value, -1 for none; a tap on the same index drills
     * down instead of setting the value again.
     */
    private int prePosition = -1;
    /**
     * Index in itemData highlighted for remote-wheel navigation, -1 for none; setCheckState sets
     * it, while onResume and switchModuleType clear it.
     */
    private int currentPosition = -1;
    /**
     * The item whose values are shown. It is UNKNOWN after a close and GIMBAL_ANGLE while the
     * gimbal panel is open, and every wheel handler ignores input in that second state.
     */
    private CameraCmdModeEnum currentModeEnum;
    /**
     * Set by the presenter through setPreModeEnum; the back button uses it to return one level up.
     */
    private CameraCmdModeEnum preCameraCmdModeEnum;
    private ModuleType moduleType = ModuleType.CAMERA;
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;
    /**
     * Remembers whether mCameraModeView was visible when the gimbal panel hid it, so closing the
     * panel restores it.
     */
    private boolean isModeViewVisible = false;
    /**
     * Reused by both drag callbacks, so a region update also carries the last touch ratios and a
     * touch update carries the last region.
     */
    private IrTempetureParams params;
    /**
     * Makes onResume send the module type only on the first resume after each onCreateView.
     */
    private boolean mCreateViewFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before setLayoutSize and initUi, because both dereference the
        // bound view fields.
        View view = inflater.inflate(R.layout.fragment_camera_xt706, container, false);
        ButterKnife.bind(this, view);
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        ivSettingHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        // Unregistered in onDestroyView; the @Subscribe handlers below receive nothing without this
        // registration.
        EventBus.getDefault().register(this);
        setLayoutSize();
        initUi();
        mCreateViewFlag = true;
        return view;
    }

    /**
     * Applies screen-dependent sizes from AutoSettingLayoutSizeUtils to the setting button, gimbal
     * view, selection marker and value strip.
     */
    private void setLayoutSize() {
        RelativeLayout.LayoutParams cameraSettingLp = (RelativeLayout.LayoutParams) rlCameraSetting.getLayoutParams();
        RelativeLayout.LayoutParams gimbalAngleLp = (RelativeLayout.LayoutParams) gimbalAngleView.getLayoutParams();
        ConstraintLayout.LayoutParams constantLp02 = (ConstraintLayout.LayoutParams) rlModeSetting.getLayoutParams();
        constantLp02.height = ivSettingHeight;

        rlModeSetting.setLayoutParams(constantLp02);

        RelativeLayout.LayoutParams constantLp = (RelativeLayout.LayoutParams) tvSettingSelect.getLayoutParams();
        constantLp.width = ivSettingWidth;
        constantLp.height = modesViewItemSelectedBgHeight;
        tvSettingSelect.setLayoutParams(constantLp);

        cameraSettingLp.width = ivSettingWidth;
        cameraSettingLp.height = ivSettingHeight;
        gimbalAngleLp.width = ivSettingWidth;
        gimbalAngleLp.height = ivSettingHeight;

        ConstraintLayout.LayoutParams lpMode = (ConstraintLayout.LayoutParams) rlModeParaGroup.getLayoutParams();
        // Positions the value strip from the top of the screen: with screenHeight 1080,
        // modesViewHeight 120, modeParameterHeight 100 and a margin of 10, the top margin is 1080
        // − 120 − 100 + 10 = 870.
        lpMode.topMargin = screenHeight - modesViewHeight - modeParameterHeight + cameraParaTriangleMargin;
        rlModeParaGroup.setLayoutParams(lpMode);

        // The layout-param objects were changed in place above; setLayoutParams is what makes the
        // views take the new sizes.
        rlCameraSetting.setLayoutParams(cameraSettingLp);
        gimbalAngleView.setLayoutParams(gimbalAngleLp);
    }

    /**
     * Builds every sub-section before the outside-touch handler, which reads views and flags the
     * earlier steps prepare.
     */
    private void initUi() {
        initDualCameraModeSpinner();
        initModesUi();
        initParamUi();
        initCameraMfUi();
        initTemperatureModeUi();
        setListener();
        // A touch outside the controls closes, in turn, the value strip, the gimbal panel, the
        // display-mode choice and the temperature-mode choice; more than one can close on a single
        // touch.
        parentLayout.setTouchListener(() -> {
            if (modeParameterBarIsVisible) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                clearModesViewSelectStatus();
                hideCameraModeParamsBar();
            }

            if (gimbalAngleView.getSelectedStatus()) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
                gimbalAdjustContainer.setVisibility(View.GONE);
                // The tool bar comes back only if it was visible when the gimbal panel opened.
                if (isModeViewVisible) {
                    notifyModeView();
                }
            }

            if (modelChoiceView.getVisibility() == View.VISIBLE) {
                modelChoiceView.setVisibility(View.GONE);
                // Closing the display-mode choice brings the mode button back, the reverse of what
                // adjustModeImg's click does.
                adjustModeView.setVisibility(View.VISIBLE);
            }

            if (temperatureModeChoiceView.getVisibility() == View.VISIBLE) {
                temperatureModeChoiceView.setVisibility(View.GONE);
                // Here the temperature-mode button is hidden as well, unlike the display-mode
                // button above.
                temperatureModeView.setVisibility(View.GONE);
            }

        });
    }


    private void initDualCameraModeSpinner() {
        // The tool bar starts hidden; refreshModeUi, RECORD_STOP and other calls to notifyModeView
        // make it visible.
        mCameraModeView.setVisibility(View.GONE);

        verticalSeekBar.setDirection(1);
        // Each slider sends a full IrPosition that pairs its own value with the other slider's
        // current value, so both axes always go out together.
        verticalSeekBar.setProgressChangeListener(process -> {
            mRequestManager.setIrPosition(new IrPosition(horizontalSeekBar.getProcess(), process));
        });

        horizontalSeekBar.setProgressChangeListener(process -> mRequestManager.setIrPosition(new IrPosition(process, verticalSeekBar.getProcess())));

        // Selecting the button shows both sliders and asks for the current position, which arrives
        // in showIrPosition. It also collapses the settings panel if it is open. Deselecting only
        // hides the sliders.
        adjustVideoImg.setOnClickListener(v -> {
            if (!adjustVideoImg.isSelected()) {
                adjustVideoImg.setSelected(true);
                verticalSeekBar.setVisibility(View.VISIBLE);
                horizontalSeekBar.setVisibility(View.VISIBLE);
                mRequestManager.getIrPosition();
                if (modeSettingBarIsVisible) {
                    hideOrShowPanel();
                }
            } else {
                adjustVideoImg.setSelected(false);
                verticalSeekBar.setVisibility(View.GONE);
                horizontalSeekBar.setVisibility(View.GONE);
            }
        });

        adjustFFCTv.setOnClickListener(v -> {

            // Sends the request and changes no local state.
            mRequestManager.doFFC();
        });

        initDisplayModeUi();
    }


    /**
     * Wires the display-mode button and its three choices; a choice is applied locally at once,
     * and the same refreshModeUi runs again when showDisplayMode arrives.
     */
    private void initDisplayModeUi() {
        adjustModeImg.setOnClickListener(v -> {
            // While a mission is executing, the choice popup cannot be opened.
            if (mExecuteType == MissionExecuteType.EXECUTING){
                return;
            }
            modelChoiceView.setVisibility(View.VISIBLE);
            adjustModeView.setVisibility(View.GONE);

        });

        // Picture-in-picture starts as the selected choice until the first showDisplayMode or
        // notifyDisplayModeEnabled arrives.
        adjustPipImg.setSelected(true);

        adjustPipImg.setOnClickListener(v -> {
            // Tapping the choice that is already selected sends nothing.
            if (adjustPipImg.isSelected()) {
                return;
            }

            mRequestManager.setDisplayMode(DisplayMode.PICTURE_IN_PICTURE);
            refreshModeUi(DisplayMode.PICTURE_IN_PICTURE);
        });

        adjustInfraredImg.setOnClickListener(v -> {
            if (adjustInfraredImg.isSelected()) {
                return;
            }

            mRequestManager.setDisplayMode(DisplayMode.IR);
            refreshModeUi(DisplayMode.IR);
        });


        adjustVisibleImg.setOnClickListener(v -> {
            if (adjustVisibleImg.isSelected()) {
                return;
            }

            mRequestManager.setDisplayMode(DisplayMode.VISIBLE);
            refreshModeUi(DisplayMode.VISIBLE);
        });
    }


    /**
     * Unlike the display-mode choices, these taps only send the request; the selection and icon
     * change only when showTemperatureMode is called.
     */
    private void initTemperatureModeUi() {
        adjustTemperatureModeImg.setOnClickListener(v -> {
            temperatureModeChoiceView.setVisibility(View.VISIBLE);
            temperatureModeView.setVisibility(View.GONE);
        });

        // NONE is selected until the first showTemperatureMode arrives.
        adjustTemperatureNoneImg.setSelected(true);

        adjustTemperatureNoneImg.setOnClickListener(v -> {
            if (adjustTemperatureNoneImg.isSelected()) {
                return;
            }

            mRequestManager.setTemperatureMode(IrTemperatureMode.NONE);
        });

        adjustTemperatureCenterImg.setOnClickListener(v -> {
            if (adjustTemperatureCenterImg.isSelected()) {
                return;
            }

            mRequestManager.setTemperatureMode(IrTemperatureMode.CENTER);
        });

        adjustTemperatureTouchImg.setOnClickListener(v -> {
            if (adjustTemperatureTouchImg.isSelected()) {
                return;
            }

            mRequestManager.setTemperatureMode(IrTemperatureMode.TOUCH);
        });

        adjustTemperatureAreaImg.setOnClickListener(v -> {
            if (adjustTemperatureAreaImg.isSelected()) {
                return;
            }

            mRequestManager.setTemperatureMode(IrTemperatureMode.REGION);
        });

    }

    /**
     * Clears all three choice selections and closes the popup. The mode button is hidden for the
     * dynamic-track and gesture module types, read from the application state rather than from the
     * moduleType field.
     */
    private void resetModelChoiceUi() {
        adjustPipImg.setSelected(false);
        adjustInfraredImg.setSelected(false);
        adjustVisibleImg.setSelected(false);
        modelChoiceView.setVisibility(View.GONE);
        if (mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C
                ||mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                ||mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                ||mRequestManager.getApplicationState().getModuleType() == ModuleType.GESTURE_RECOGNITION){
            adjustModeView.setVisibility(View.GONE);
        }else {
            adjustModeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the icon, the selected choice and which IR tools show for the given mode, then
     * re-evaluates the tool bar. In IR mode, temperatureView is also sized to the codec view.
     */
    private void refreshModeUi(DisplayMode displayMode) {
        resetModelChoiceUi();
        switch (displayMode) {
            case PICTURE_IN_PICTURE:
                adjustModeImg.setImageResource(R.mipmap.pip);
                centerAdjustToolView.setVisibility(View.VISIBLE);
                adjustVideoImg.setVisibility(View.VISIBLE);
                adjustVideoImg.setSelected(false);
                adjustFFCTv.setVisibility(View.VISIBLE);
                adjustPipImg.setSelected(true);
                mfView.setVisibility(View.GONE);
                temperatureModeView.setVisibility(View.GONE);
                temperatureParentView.setVisibility(View.GONE);
                temperatureView.hideView();
                break;
            case IR:
                adjustModeImg.setImageResource(R.mipmap.infrared);
                adjustFFCTv.setVisibility(View.VISIBLE);
                centerAdjustToolView.setVisibility(View.VISIBLE);
                temperatureModeView.setVisibility(View.GONE);
                adjustVideoImg.setVisibility(View.GONE);
                verticalSeekBar.setVisibility(View.GONE);
                horizontalSeekBar.setVisibility(View.GONE);
                adjustInfraredImg.setSelected(true);
                mfView.setVisibility(View.GONE);
                // The cast needs temperatureView's parent to be a LinearLayout; the same cast
                // appears in receiveNotification and onCodecViewSizeChanged.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) temperatureView.getLayoutParams();
                lp.width = mRequestManager.getCodecViewWidth();
                lp.height = mRequestManager.getCodecViewHeight();
                temperatureView.setLayoutParams(lp);

                temperatureParentView.setVisibility(View.VISIBLE);
                temperatureView.setVisibility(View.VISIBLE);
                break;
            // The visible-only case hides the FFC button, the sliders and the tool group, and
            // clears the temperature overlay.
            case VISIBLE:
                adjustModeImg.setImageResource(R.mipmap.visible);
                adjustFFCTv.setVisibility(View.GONE);
                verticalSeekBar.setVisibility(View.GONE);
                horizontalSeekBar.setVisibility(View.GONE);
                centerAdjustToolView.setVisibility(View.GONE);
                adjustVisibleImg.setSelected(true);
                temperatureView.hideView();
                temperatureParentView.setVisibility(View.GONE);

                break;
            default:
                break;
        }

        // Runs after every mode change, so the tool bar's visibility depends on moduleType, not on
        // the display mode.
        notifyModeView();
    }

    /**
     * Sets up the first-level item strip and its tap handling.
     */
    private void initModesUi() {
        modeLinearLayoutManager = new WrapContentLinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvModesView.setLayoutManager(modeLinearLayoutManager);
        rvModesView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rvModesView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CameraModesViewAdapter();
        rvModesView.setAdapter(adapter);
        rvModesView.setHasFixedSize(true);

        // The strip height comes from modesViewHeight, which onCreateView has already set.
        ViewGroup.LayoutParams lp = rvModesView.getLayoutParams();
        lp.height = modesViewHeight;
        rvModesView.setLayoutParams(lp);

        // The scroll arrows are refreshed only once scrolling stops, not on each scroll step.
        rvModesView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){

                    refreshScrollIcon();
                }
            }
        });

        // The checks run in order. A second tap on the item whose values are shown closes the
        // strip. A display value of "N/A" or greyed WHITE_50/WHITE_40 text ignores the tap. A raw
        // parameter of "N/A" refetches all items. Otherwise the item is selected and its values
        // are requested.
        adapter.setOnItemClickListener((itemView, position) -> {

            if (modeParameterBarIsVisible && currentModeEnum == CameraCmdModeEnum.find(itemData.get(position).getItem())) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                clearModesViewSelectStatus();
                hideCameraModeParamsBar();
                return;
            }

            if (TextUtils.equals(itemData.get(position).getParameterUiStr(), "N/A")) {
                return;
            }

            if (itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value()
                    || itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }

            // Here the raw parameter is "N/A" while its display text is not; the item list is
            // refetched instead of opening the values.
            if (TextUtils.equals(itemData.get(position).getParameter(), "N/A")) {
                mRequestManager.getCameraSettingInitData();
                return;
            }

            if (gimbalAngleView.getSelectedStatus()) {
                gimbalAngleView.setSelectedStatus(false);
            }

            CameraSettingData cameraSettingData = itemData.get(position);
            currentModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
            updateText(currentModeEnum, false);
            setCheckState(position);
            // Clears the old value selection; notifyModeParaUi sets it again from the reply.
            prePosition = -1;
            mRequestManager.getCameraParamData(cameraSettingData);
            // The help button is hidden only for PANORAMIC_PHOTO_FORMAT.
            modeIndicateView.showModeHelpVisible(currentModeEnum != CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
        });

    }

    /**
     * An arrow shows only when the strip can scroll further that way; -1 tests toward the start, 1
     * toward the end, and INVISIBLE keeps each arrow's space in the layout.
     */
    private void refreshScrollIcon() {

        leftScrollIv.setVisibility(rvModesView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(rvModesView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets up the value strip. The first tap on a value sets it. A second tap on the same value
     * opens its nested list, but only for the three item types that have one.
     */
    private void initParamUi() {

        paramLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvModeParamView.setLayoutManager(paramLinearLayoutManager);
        rvModeParamView.setHasFixedSize(false);

        praAdapter = new CameraModeParameterViewAdapter();
        rvModeParamView.setAdapter(praAdapter);

        praAdapter.setOnItemClickListener((itemView, position) -> {

            CameraSettingData data = itemParamData.get(position);
            // prePosition equals position only for the selected value; for other item types
            // nothing happens.
            if (prePosition == position) {
                switch (CameraSettingItemType.getItemType(data.getViewType())) {
                    case ITEM_TYPE_HORIZONTAL_TV2_IV:
                    case ITEM_TYPE_HORIZONTAL_TV_IV:
                    case ITEM_TYPE_IV_TV_IV:
                        updateText(CameraCmdModeEnum.find(data.getItem()), true);
                        mRequestManager.getCameraParamData(data);
                        break;
                }
            } else {
                // prePosition is set before the reply, so a quick second tap on the same value
                // already counts as a drill-down.
                prePosition = position;
                mRequestManager.setCameraParam(data);
            }

        });
    }

    /**
     * This local manager serves only the MF strip; the field of the same name stays bound to the
     * value strip, which the wheel handlers query.
     */
    private void initCameraMfUi() {
        LinearLayoutManager paramLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvCameraMfView.setLayoutManager(paramLinearLayoutManager);
        rvCameraMfView.setHasFixedSize(false);

        mfAdapter = new CameraModeParameterViewAdapter();
        rvCameraMfView.setAdapter(mfAdapter);

        mfAdapter.setOnItemClickListener((itemView, position) -> {

            // Exactly one MF entry is marked selected, locally, before the request is sent.
            for (int i = 0; i < cameraMfData.size(); i++) {
                if (position == i) {
                    cameraMfData.get(i).setSelected(true);
                } else {
                    cameraMfData.get(i).setSelected(false);
                }
            }
            mfAdapter.notifyDataSetChanged();
            mRequestManager.setCameraParam(cameraMfData.get(position));

        });
    }

    /**
     * Toggles the settings panel. The ternaries read the flag before it flips: with the flag false
     * the panel and MF strip show, the icon becomes putaway, the flag turns true and the event
     * carries true.
     */
    @OnClick(R.id.id_setting_expand_img)
    void hideOrShowPanel() {
        rlModeSetting.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        expandImg.setImageResource(modeSettingBarIsVisible ? R.mipmap.camera_btn_deployment : R.mipmap.camera_btn_putaway);

        if (modeMfBarIsVisible){
            mfView.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        }
        modeSettingBarIsVisible = !modeSettingBarIsVisible;
        // The gimbal panel is always closed, whichever way the panel toggles.
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (gimbalAngleView.getSelectedStatus()) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            gimbalAngleView.setSelectedStatus(false);
        }
        // Posts the new expanded state to other EventBus subscribers.
        EventBus.getDefault().post(new Events.CameraMenuEvent(modeSettingBarIsVisible));
    }

    @Override
    public void onResume() {
        super.onResume();
        // setModuleType stores the type even before views are bound, so this first resume sends
        // the stored type and clears the wheel highlight.
        if (mCreateViewFlag) {
            mRequestManager.setModuleType(moduleType);
            currentPosition = -1;
            mCreateViewFlag = false;
        }
        mRequestManager.onResume();
        if (gimbalAngleView != null) {
            gimbalAngleView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gimbalAngleView != null) {
            gimbalAngleView.onPause();
        }
    }


    /**
     * Only a connection of the matching CameraProduct resends the module type.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        if (cameraProduct == CameraProduct.XT706) {
            mRequestManager.setModuleType(moduleType);
        }
    }

    /**
     * Marks every item "N/A" with WHITE_50 text and clears selection; because the tap and wheel
     * handlers reject "N/A", the strip stays inert until notifyModeUi refills it.
     */
    @Override
    public void cameraDisconnect() {

            for (CameraSettingData cameraSettingData : itemData) {
                cameraSettingData.setParameterUiStr("N/A");
                cameraSettingData.setParameter("N/A");
                cameraSettingData.setParentParameterUiStr("N/A");
                cameraSettingData.setParameterUiIcon(0);
                cameraSettingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                cameraSettingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                cameraSettingData.setSelected(false);
            }
            adapter.setItemData(itemData);
            adapter.notifyDataSetChanged();

        // Also closes the value strip, the help panel and the gimbal selection, hides the mode
        // shape and re-evaluates the tool bar.
        hideCameraModeParamsBar();
        cameraHelpViewBottomOut();
        gimbalAngleView.setSelectedStatus(false);
        adjustDisplayShapeView.setVisibility(View.GONE);
        notifyModeView();
    }

    public boolean isCameraParamsBarShown() {
        return modeParameterBarIsVisible;
    }

    /**
     * Asks for the initial setting data; it does nothing when no request manager is attached.
     */
    private void fetchCameraModes() {
        if (null != mRequestManager) {
            mRequestManager.getCameraSettingInitData();
        }
    }

    /**
     * Wires HDR, the setting button, the gimbal toggle, the help panel and the temperature overlay
     * drags.
     */
    private void setListener() {
        hdrTv.setOnClickListener(v -> {
            if (modeParameterBarIsVisible) {
                hideCameraModeParamsBar();
            }
            // Requests the opposite of the current selection; the button's own state changes only
            // when notifyHdrSelect arrives.
            mRequestManager.setHdrEnable(!hdrTv.isSelected());
        });

        // Nothing at all happens when no listener has been set.
        rlCameraSetting.setOnClickListener(view -> {
            if (onCameraSettingFragmentListener != null) {
                onCameraSettingFragmentListener.onCameraSettingClick();
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
            }
        });

        // The item selection and the value strip are cleared before the toggle runs. If the gimbal
        // is already selected, the panel closes and the tool bar is restored. Otherwise the panel
        // opens, reusing one lazily created GimbalAdjustFragment.
        gimbalAngleView.setOnGimbalItemClickListener((itemView, ccme) -> {
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();

            if (gimbalAngleView.getSelectedStatus()) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
                gimbalAdjustContainer.setVisibility(View.GONE);
                if (isModeViewVisible) {
                    notifyModeView();
                }
                return;
            }
            gimbalAngleView.setSelectedStatus(true);
            currentModeEnum = CameraCmdModeEnum.GIMBAL_ANGLE;
            prePosition = -1;
            if (gimbalAdjustFragment == null) {
                gimbalAdjustFragment = new GimbalAdjustFragment();
            }
            gimbalAdjustContainer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the transaction go through even after the host has
            // saved its state, where a plain commit would throw.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.gimbal_adjust_container, gimbalAdjustFragment)
                    .commitAllowingStateLoss();
            // Records the tool bar's visibility before hiding it, so every close path can restore
            // it.
            isModeViewVisible = mCameraModeView.getVisibility() == View.VISIBLE ? true : false;
            mCameraModeView.setVisibility(View.GONE);

        });

        // Maps currentModeEnum to a title and description. Variants of one setting share one
        // entry; for example, all CAMERA_STYLE_CUSTOM_CMD_* values show the style help. A mode not
        // listed leaves description 0, and no help appears.
        modeIndicateView.setCameraSettingHelpListener(() -> {

            int title = 0;
            int description = 0;

            switch (currentModeEnum) {
                case PHOTO_MODE:
                case PHOTO_BURST:
                case PHOTO_TIMELAPSE:
                case PHOTO_AEB:
                    title = R.string.photo_mode;
                    description = R.string.photo_mode_mode_description;
                    break;
                case PHOTO_SIZE:
                    title = R.string.camera_setting_photo_size_ui_string;
                    description = R.string.video_size_description;
                    break;
                case PHOTO_FORMAT:
                    title = R.string.photo_format;
                    description = R.string.photo_format_description;
                    break;

                case CAMERA_EV:
                    title = R.string.camera_ev;
                    description = R.string.ev_description;
                    break;

                case CAMERA_STYLE:
                case CAMERA_STYLE_CUSTOM:
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                    title = R.string.camera_style;
                    description = R.string.style_description;
                    break;

                case CAMERA_COLOR:
                    title = R.string.camera_color;
                    description = R.string.color_description;
                    break;

                case CAMERA_WB:
                case CAMERA_WB_CUSTOM:
                    title = R.string.camera_wb;
                    description = R.string.wb_description;
                    break;

                case CAMERA_ISO:
                    title = R.string.camera_iso;
                    description = R.string.iso_description;
                    break;

                case CAMERA_EXPOSURE_MODE:
                    title = R.string.camera_exposure_mode;
                    description = R.string.exposure_mode_description;
                    break;

                case CAMERA_AF:
                    title = R.string.camera_af;
                    description = R.string.af_description;
                    break;

                case CAMERA_SHUTTER:
                    title = R.string.camera_shutter;
                    description = R.string.shutter_description;
                    break;

                case DIGITAL_ZOOM:
                    title = R.string.digital_zoom;
                    description = R.string.digital_zoom_description;
                    break;

                case CAMERA_PIV:
                    title = R.string.camera_piv;
                    description = R.string.piv_description;
                    break;

                case TIMELAPSE_PHOTO_FORMAT:
                case VIDEO_FORMAT:
                    title = R.string.video_format;
                    description = R.string.video_format_description;
                    break;

                case VIDEO_FRAME_RATE:
                    title = R.string.camera_setting_video_frame_rate;
                    description = R.string.video_frame_rate_description;
                    break;

                case VIDEO_RESOLUTION:
                    title = R.string.video_resolution;
                    description = R.string.video_resolution_description;
                    break;

                case VIDEO_STANDARD:
                    title = R.string.video_standard;
                    description = R.string.video_standard_description;
                    break;

                case IR_COLOR:
                    title = R.string.camera_ir;
                    description = R.string.ir_color_description;
                    break;

                case GIMBAL_ANGLE:
                    title = R.string.gimbal_angle;
                    description = R.string.gimbal_description;
                    break;


            }

            // Only description is checked; every case that sets it also sets title, so getString
            // never receives 0.
            if (description != 0) {
                cameraHelpDesView.updateHelpInfo(getResources().getString(title),
                        getResources().getString(description));
                cameraHelpDesView.bottomIn(cameraHelpDesView.getSettingContainer(), animDuration);
                cameraHelpDesView.setVisibility(View.VISIBLE);
            }
        });

        cameraHelpDesView.setCameraSettingDesListener(new CameraSettingDescriptionView.CameraSettingDesListener() {
            @Override
            public void onClickClose() {
                cameraHelpViewBottomOut();
            }

            @Override
            public void onClickLastOrNext(int mode) {

            }
        });

        // The view reports positions as ratios of its size. Each callback sets the matching mode
        // in params and sends the whole object.
        temperatureView.setDragScaleViewListener(new DragScaleView.DragScaleViewListener() {
            @Override
            public void onRegionChange(float xRatio, float yRatio, float widthRatio, float heightRatio) {
                if (params == null){
                    params =  new IrTempetureParams();
                }
                params.temperatureMode = IrTemperatureMode.REGION;
                params.xRatio = xRatio;
                params.yRatio = yRatio;
                params.widthRatio = widthRatio;
                params.heightRatio = heightRatio;
                mRequestManager.setIrTemperatureParams(params);
            }

            @Override
            public void onTouch(float touchxRatio, float touchyRatio) {
                if (params == null){
                    params =  new IrTempetureParams();
                }
                params.temperatureMode = IrTemperatureMode.TOUCH;
                params.touchxRatio = touchxRatio;
                params.touchyRatio = touchyRatio;
                mRequestManager.setIrTemperatureParams(params);
            }

            @Override
            public void onTouchDown() {

            }
        });

    }

    /**
     * Clears the first selected item and stops, since setCheckState leaves at most one selected.
     * currentPosition is left as is, so wheel navigation resumes from it.
     */
    public void clearModesViewSelectStatus() {
        for (CameraSettingData cameraSettingData : itemData) {
            if (cameraSettingData.isSelected()) {
                cameraSettingData.setSelected(false);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void cameraHelpViewBottomOut() {
        // Does nothing when the view is not bound.
        if (cameraHelpDesView == null) {
            return;
        }
        cameraHelpDesView.bottomOut(cameraHelpDesView.getSettingContainer(), animDuration);
        cameraHelpDesView.getSettingBlank().setVisibility(View.GONE);
        cameraHelpDesView.setVisibility(View.GONE);
    }

    /**
     * Builds the breadcrumb path from the top-level setting down. For example,
     * CAMERA_STYLE_CUSTOM_CMD_SATURATION gives style, then custom, then saturation. A mode not
     * listed gives an empty path. hasPreText decides whether the back button shows.
     */
    private void updateText(CameraCmdModeEnum modeEnum, boolean hasPreText) {
        backTv.setVisibility(hasPreText ? View.VISIBLE : View.GONE);
        List<String> taxList = new ArrayList<>();
        switch (modeEnum) {
            case PHOTO_MODE:
                taxList.add(getResources().getString(R.string.photo_mode));
                break;
            case PHOTO_BURST:
                taxList.add(getResources().getString(R.string.photo_mode));
                taxList.add(getResources().getString(R.string.photo_burst));
                break;
            case PHOTO_TIMELAPSE:
                taxList.add(getResources().getString(R.string.photo_mode));
                taxList.add(getResources().getString(R.string.photo_timelapse));
                break;
            case PHOTO_AEB:
                taxList.add(getResources().getString(R.string.photo_mode));
                taxList.add(getResources().getString(R.string.photo_aeb));
                break;
            case PHOTO_SIZE:
                taxList.add(getResources().getString(R.string.camera_setting_photo_size_ui_string));
                break;
            case PHOTO_FORMAT:
                taxList.add(getResources().getString(R.string.photo_format));
                break;
            case TIMELAPSE_PHOTO_FORMAT:
                taxList.add(getResources().getString(R.string.photo_format));
                break;
            case CAMERA_EV:
                taxList.add(getResources().getString(R.string.camera_ev));
                break;
            case CAMERA_STYLE:
                taxList.add(getResources().getString(R.string.camera_style));
                break;
            case CAMERA_STYLE_CUSTOM:
                taxList.add(getResources().getString(R.string.camera_style));
                taxList.add(getResources().getString(R.string.camera_style_custom));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                taxList.add(getResources().getString(R.string.camera_style));
                taxList.add(getResources().getString(R.string.camera_style_custom));
                taxList.add(getResources().getString(R.string.camera_style_custom_cmd_saturation));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                taxList.add(getResources().getString(R.string.camera_style));
                taxList.add(getResources().getString(R.string.camera_style_custom));
                taxList.add(getResources().getString(R.string.camera_style_custom_cmd_contrast));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                taxList.add(getResources().getString(R.string.camera_style));
                taxList.add(getResources().getString(R.string.camera_style_custom));
                taxList.add(getResources().getString(R.string.camera_style_custom_cmd_sharpness));
                break;
            case CAMERA_COLOR:
                taxList.add(getResources().getString(R.string.camera_color));
                break;
            case CAMERA_WB:
                taxList.add(getResources().getString(R.string.camera_wb));
                break;
            case CAMERA_WB_CUSTOM:
                taxList.add(getResources().getString(R.string.camera_wb));
                taxList.add(getResources().getString(R.string.camera_wb_custom));
                break;
            case CAMERA_ISO:
                taxList.add(getResources().getString(R.string.camera_iso));
                break;
            case CAMERA_EXPOSURE_MODE:
                taxList.add(getResources().getString(R.string.camera_exposure_mode));
                break;
            case CAMERA_AF:
                taxList.add(getResources().getString(R.string.camera_af));
                break;
            case CAMERA_SHUTTER:
                taxList.add(getResources().getString(R.string.camera_shutter));
                break;
            case DIGITAL_ZOOM:
                taxList.add(getResources().getString(R.string.digital_zoom));
                break;
            case CAMERA_PIV:
                taxList.add(getResources().getString(R.string.camera_piv));
                break;
            case VIDEO_FORMAT:
                taxList.add(getResources().getString(R.string.video_format));
                break;
            case VIDEO_RESOLUTION:
                taxList.add(getResources().getString(R.string.video_resolution));
                break;
            case VIDEO_FRAME_RATE:
                taxList.add(getResources().getString(R.string.camera_setting_video_frame_rate));
                break;
            case VIDEO_STANDARD:
                taxList.add(getResources().getString(R.string.video_standard));
                break;
            case GIMBAL_ANGLE:
                taxList.add(getResources().getString(R.string.gimbal_angle));
                break;
            case IR_COLOR:
                taxList.add(getResources().getString(R.string.camera_ir));
                break;
            default:
                break;
        }
        modeIndicateView.updateText(taxList);
    }

    /**
     * Marks only the item at position as selected and records it in currentPosition. An empty list
     * returns early. A position out of range, such as -1, clears every selection and leaves
     * currentPosition unchanged.
     */
    public void setCheckState(int position) {
        if (itemData.size() == 0) {
            return;
        }
        synchronized (object) {
            for (int i = 0; i < itemData.size(); i++) {
                if (position == i) {
                    itemData.get(i).setSelected(true);
                    currentPosition = i;
                } else {
                    itemData.get(i).setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Steps one level up using the mode the presenter last reported; with none recorded, the tap
     * does nothing.
     */
    @OnClick(R.id.tv_back)
    void goPreModeParam() {
        if (preCameraCmdModeEnum != null) {
            updateText(preCameraCmdModeEnum, true);
            mRequestManager.getCameraParamData(preCameraCmdModeEnum);
        }
    }

    /**
     * Reacts to capture starting from outside this overlay by closing the value strip and
     * selection, and brings the tool bar back when recording stops.
     */
    @Override
    public void notifyCameraSettingBar(MediaStatus mediaStatus, WorkState workState) {
        switch (mediaStatus) {
            case SINGLE_START:
                // A single start while already recording is ignored. Otherwise the strip closes
                // only when a listener exists, unlike the other start cases below.
                if (workState != WorkState.RECORD && workState != WorkState.RECORD_PHOTO_TAKING) {
                    if (onCameraSettingFragmentListener != null) {
                        onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                        hideCameraModeParamsBar();
                        clearModesViewSelectStatus();
                    }
                }
                break;
            case BURST_START:
            case TIME_LAPSE_START:
            case AUTO_EXPOSURE_BURST_START:
            case RECORD_START:
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                break;
            case RECORD_STOP:
                if (mCameraModeView != null) {
                    // After recording stops, the tool bar returns in every module except
                    // TIMELAPSE.
                    if (moduleType != ModuleType.TIMELAPSE){
                        mCameraModeView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Any media-mode change, whatever its value, closes the value strip and clears the item
     * selection.
     */
    @Override
    public void notifyCameraMediaMode(MediaMode mediaMode) {
        if (onCameraSettingFragmentListener != null) {
            onCameraSettingFragmentListener.onStartVideoFromRemoteController();
        }
        hideCameraModeParamsBar();
        clearModesViewSelectStatus();
    }


    /**
     * Replaces itemData with the presenter's list, greys out or removes items by module type and
     * mission state, and refreshes the strip. Greyed items get WHITE_40, which taps ignore and
     * wheel navigation skips. A null or empty list keeps the current items.
     */
    @Override
    public void notifyModeUi(List<CameraSettingData> modeList, int updatePosition) {
        if (null == modeList) {
            return;
        }

        if (modeList.size() == 0) {
            return;
        }

        synchronized (itemData) {
            itemData.clear();
            itemData.addAll(modeList);

            // In the dynamic-track and viewpoint modules, photo size, photo mode, digital zoom and
            // AF are greyed out.
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                    || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            if(moduleType == ModuleType.MISSION_TASK_RECORD){
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            if ((moduleType == ModuleType.MISSION_WAYPOINT
                    || moduleType == ModuleType.MISSION_RECTANGLE
                    || moduleType == ModuleType.MISSION_POLYGON
                    || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY)
                    ||moduleType == ModuleType.MISSION_TASK_RECORD){

                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // In PANORAMIC, the photo-mode item is removed outright. Later positions shift by one,
            // which is why every check looks its index up again instead of reusing one.
            if (moduleType == ModuleType.PANORAMIC) {
                int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                if (index != -1) {
                    itemData.remove(index);
                }
            }

            if ( moduleType == ModuleType.VISUAL_ORBIT
                    ||moduleType == ModuleType.ORBIT_TIMELAPSE){
                int index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // While a mission executes, capture-format and exposure items are greyed out whatever
            // the module.
            if (mExecuteType == MissionExecuteType.EXECUTING) {

                int index = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index != -1) {
                    itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // -1 means a full refresh. With the value strip open, setCheckState re-selects the
            // current item and notifies the adapter. Any other value refreshes that single row,
            // posted to the UI thread, and only if it is still in range after removals.
            if (updatePosition == -1) {
                if (modeParameterBarIsVisible) {
                    int index = getModesIndex(currentModeEnum);
                    if (index != -1) {
                        setCheckState(index);
                    }
                } else {
                    adapter.setItemData(itemData);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setItemData(itemData);
                if (updatePosition < itemData.size()) {
                    ThreadUtils.runOnUiThread(() -> adapter.notifyItemChanged(updatePosition));
                }
            }
            // Items may have been added or removed, so the scroll arrows are recomputed.
            refreshScrollIcon();
        }
    }

    /**
     * Opens the value strip with the new values. It first expands the settings panel if needed,
     * closes the gimbal panel and tells the presenter that the second menu is shown. prePosition
     * becomes the index of the selected value, or -1 if none is selected.
     */
    @Override
    public void notifyModeParaUi(List<CameraSettingData> modeList,
                                 boolean isMoveCenter) {
        if (null == modeList) {
            return;
        }

        if (modeList.size() == 0) {
            return;
        }

        modeParameterBarIsVisible = true;
        if (!modeSettingBarIsVisible){
            // The value strip sits in the settings panel, so a collapsed panel is expanded first.
            hideOrShowPanel();
        }
        rlModeParaGroup.setVisibility(View.VISIBLE);
        // The expand button is hidden while values show and returns in hideCameraModeParamsBar.
        expandImg.setVisibility(View.GONE);
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (isModeViewVisible) {
            notifyModeView();
        }
        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, true);

        itemParamData.clear();
        itemParamData.addAll(modeList);
        praAdapter.setItemData(itemParamData);
        praAdapter.notifyDataSetChanged();

        int position = -1;
        for (CameraSettingData cameraSettingData : itemParamData) {
            if (cameraSettingData.isSelected()) {
                position = itemParamData.indexOf(cameraSettingData);
                break;
            }
        }
        prePosition = position;
        if (isMoveCenter) {
            rvModeParamView.scrollToPosition(position);
        }
    }

    @Override
    public void notifyGimbalParaUI(List<CameraSettingData> list, boolean isMoveCenter) {
    }

    /**
     * The back button shows exactly when a previous level exists.
     */
    @Override
    public void setPreModeEnum(CameraCmdModeEnum modeEnum) {
        preCameraCmdModeEnum = modeEnum;
        if (preCameraCmdModeEnum == null) {
            backTv.setVisibility(View.GONE);
        } else {
            backTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDisplayMode(DisplayMode displayMode) {
        refreshModeUi(displayMode);

    }

    /**
     * Guarded because the call may arrive before views are bound.
     */
    @Override
    public void showDisplayModeShape(boolean flag) {
        if (adjustDisplayShapeView != null) {
            adjustDisplayShapeView.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * X feeds the horizontal slider and Y the vertical one, matching the order used when the
     * sliders send IrPosition.
     */
    @Override
    public void showIrPosition(IrPosition irPosition) {
        horizontalSeekBar.setProcess(irPosition.getDeltaX());
        verticalSeekBar.setProcess(irPosition.getDeltaY());
    }

    /**
     * Stores the MF entries and their visibility. The strip shows at once only if the panel is
     * expanded; otherwise hideOrShowPanel shows it later. The strip scrolls to the first selected
     * entry.
     */
    @Override
    public void notifyCameraMfUI(List<CameraSettingData> list, boolean isVisible) {
        cameraMfData.clear();
        cameraMfData.addAll(list);
        modeMfBarIsVisible = isVisible;
        if (isVisible) {
            if (modeSettingBarIsVisible){
                mfView.setVisibility(View.VISIBLE);
            }else{
                mfView.setVisibility(View.GONE);
            }
            mfAdapter.setItemData(cameraMfData);
            mfAdapter.notifyDataSetChanged();
            for (CameraSettingData cameraSettingData : cameraMfData) {
                if (cameraSettingData.isSelected()) {
                    rvCameraMfView.scrollToPosition(cameraMfData.indexOf(cameraSettingData));
                    return;
                }
            }
        } else {
            mfView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the first item whose item code maps to modeEnum; returns -1 when none
     * matches.
     */
    private int getModesIndex(CameraCmdModeEnum modeEnum) {
        synchronized (object) {
            for (CameraSettingData cameraSettingData : itemData) {
                if (CameraCmdModeEnum.find(cameraSettingData.getItem()) == modeEnum) {
                    return itemData.indexOf(cameraSettingData);
                }
            }
            return -1;
        }
    }

    /**
     * Dispatches presenter notifications: exposure warnings, remote-control buttons, temperature
     * alarms, tool-bar offset and codec size changes.
     */
    @Override
    public void receiveNotification(NotificationType type,
                                    Object object) {
        if (type == NotificationType.CAMERA_PHOTO_EXPOSURE) {
            if (object instanceof Boolean) {
                // A Boolean true means overexposed and false means underexposed.
                boolean exposure = (boolean) object;
                showToast(exposure ? ResourcesUtils.getString(R.string.photo_image_overexposed) : ResourcesUtils.getString(R.string.photo_image_underexposed), ToastBeanIcon.ICON_WARN);
            }
        } else if (type == NotificationType.REMOTE_CONTROL_EVENT) {
            if (object instanceof RemoteControlEvents) {
                RemoteControlEvents event = (RemoteControlEvents) object;
                switch (event) {
                    case CAMERA_SETTING_BACK:
                        notifyRCCustomButtonClick();
                        break;
                    case CAMERA_SETTING_CLICK:
                        notifyRCWheelClick();
                        break;
                    case CAMERA_SETTING_LEFT_SCROLL:
                        notifyRCWheelLeftSlide();
                        break;
                    case CAMERA_SETTING_RIGHT_SCROLL:
                        notifyRCWheelRightSlide();
                        break;
                    default:
                        break;
                }
            }
        } else if (type == NotificationType.CAMERA_IR_TEMPERATURE_ALARM){
            if (object instanceof IrTempetureWarningParams){
                // Temperature alarms show only while the area mode is selected; other modes drop
                // them silently.
                if (adjustTemperatureAreaImg.isSelected()){

                    IrTempetureWarningParams irTempitem = (IrTempetureWarningParams) object;
                    if (irTempitem.warningStatus == IrTemperatureWarningStatus.HIGH){
                        showToast(ResourcesUtils.getString(R.string.ir_temperature_warn_hot_tip), ToastBeanIcon.ICON_WARN);
                        temperatureView.updateNotice(irTempitem.highxRatio, irTempitem.highyRatio, IrTemperatureWarningStatus.HIGH);
                    }else if(irTempitem.warningStatus == IrTemperatureWarningStatus.LOW){
                        showToast(ResourcesUtils.getString(R.string.ir_temperature_warn_cold_tip), ToastBeanIcon.ICON_WARN);
                        temperatureView.updateNotice(irTempitem.lowxRatio, irTempitem.lowyRatio, IrTemperatureWarningStatus.LOW);
                    }
                }
            }
        }else if (type == NotificationType.NOTIFY_TASK_RECORD_PAUSE_SHOW){
            if (mCameraModeView == null || !(object instanceof Boolean)){
                return;
            }
            Boolean flag = (Boolean) object;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCameraModeView.getLayoutParams();
            // The tool bar moves down to 90 dp while the pause indicator shows and back to 50 dp
            // otherwise.
            lp.topMargin = SizeUtils.dp2px(flag ? 90.0F : 50.0F);
            mCameraModeView.setLayoutParams(lp);
        }else if(type == NotificationType.NOTIFY_CODEC_SIZE_CHANGE){
            if (mRequestManager == null) {
                return;
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) temperatureView.getLayoutParams();
            lp.width = mRequestManager.getCodecViewWidth();
            lp.height = mRequestManager.getCodecViewHeight();
            temperatureView.setLayoutParams(lp);
        }
    }

    /**
     * The remote back button closes the first open level, in priority order: the nested value
     * list, then the value strip, then the settings panel. It is ignored while the gimbal panel is
     * open.
     */
    private void notifyRCCustomButtonClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (backTv.getVisibility() == View.VISIBLE) {
            goPreModeParam();
            return;
        }
        if (modeParameterBarIsVisible) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
            return;
        }
        if (modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
    }

    /**
     * Without the value strip open, this moves the highlight left to the nearest item not greyed
     * WHITE_40. For example, with currentPosition 4 and item 3 greyed, item 2 is chosen and
     * scrolled into view if needed. With the strip open, it sets the previous value.
     */
    @Override
    public void notifyRCWheelLeftSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible){
            return;
        }
        if (!modeParameterBarIsVisible) {
            int firstVisiblePosition =
                    modeLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition =
                    modeLinearLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1){
                return;
            }
            // With no highlight yet, this picks the first usable visible item and does not move.
            if (currentPosition == -1) {
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        return;
                    }
                }
                return;
            }
            // Only WHITE_40 items are skipped; WHITE_50 items can be highlighted, though a wheel
            // click on them does nothing.
            for (int i = currentPosition; i > 0; i--) {
                if (itemData.get(i - 1).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if (i - 1 < firstVisiblePosition) {
                        rvModesView.smoothScrollToPosition(i - 1);
                    }
                    setCheckState(i - 1);
                    return;
                }
            }
        } else {
            int preFirstVisiblePosition = paramLinearLayoutManager.findFirstVisibleItemPosition();
            // Also covers prePosition -1, so with no selected value a left turn does nothing.
            if (prePosition <= 0) {
                return;
            }
            if (prePosition - 1 < preFirstVisiblePosition) {
                rvModeParamView.smoothScrollToPosition(prePosition - 1);
            }

            // Only the request is sent; prePosition moves when notifyModeParaUi reports the new
            // selection.
            mRequestManager.setCameraParam(itemParamData.get(prePosition - 1));
        }
    }

    /**
     * Mirrors the left slide, but when the panel is collapsed the first right turn only expands
     * it.
     */
    @Override
    public void notifyRCWheelRightSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
            return;
        }

        if (!modeParameterBarIsVisible) {
            int firstVisiblePosition =
                    modeLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition =
                    modeLinearLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1){
                return;
            }
            if (currentPosition == -1) {
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        return;
                    }
                }
                return;
            }
            for (int i = currentPosition + 1; i < itemData.size(); i++) {
                if (itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if (i > lastVisiblePosition) {
                        rvModesView.smoothScrollToPosition(i);
                    }
                    setCheckState(i);
                    return;
                }
            }
        } else {
            int preLastVisiblePosition = paramLinearLayoutManager.findLastVisibleItemPosition();

            // With prePosition -1 and at least one value, this guard passes and the turn selects
            // index 0.
            if (prePosition >= itemParamData.size() - 1) {
                return;
            }
            if (prePosition + 1 > preLastVisiblePosition) {
                rvModeParamView.smoothScrollToPosition(prePosition + 1);
            }
            mRequestManager.setCameraParam(itemParamData.get(prePosition + 1));
        }

    }

    /**
     * Acts on the highlighted item or selected value. On the item strip it opens the values, with
     * the same rejections as a tap but leaving the highlight and help button as they are. On the
     * value strip it drills into nested types and closes the strip for all others.
     */
    @Override
    public void notifyRCWheelClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }

        // This check also runs when the value strip is open, where currentPosition is not
        // otherwise used.
        if (currentPosition == -1) {
            return;
        }

        if (!modeParameterBarIsVisible) {
            CameraSettingData cameraSettingData = itemData.get(currentPosition);
            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), "N/A")) {
                return;
            }

            if (cameraSettingData.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value()
                    || cameraSettingData.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }

            currentModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
            updateText(currentModeEnum, false);
            prePosition = -1;
            mRequestManager.getCameraParamData(cameraSettingData);
        } else {
            if (prePosition == -1){
                return;
            }
            CameraSettingData data = itemParamData.get(prePosition);
            switch (CameraSettingItemType.getItemType(data.getViewType())) {
                case ITEM_TYPE_HORIZONTAL_TV2_IV:
                case ITEM_TYPE_HORIZONTAL_TV_IV:
                case ITEM_TYPE_IV_TV_IV:

                    updateText(CameraCmdModeEnum.find(data.getItem()), true);
                    mRequestManager.getCameraParamData(data);
                    break;
                default:
                    hideCameraModeParamsBar();
                    break;
            }
        }
    }

    /**
     * In the listed modules, HDR stays hidden whatever show is; elsewhere it follows show.
     */
    @Override
    public void notifyHdrVisible(boolean show) {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                ||moduleType == ModuleType.MISSION_POLYGON
                ||moduleType == ModuleType.MISSION_RECTANGLE
                ||moduleType == ModuleType.MISSION_WAYPOINT
                ||moduleType == ModuleType.MISSION_TASK_RECORD
                ||moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                ||moduleType == ModuleType.PANORAMIC){
            hdrTv.setVisibility(View.GONE);

        }else{
            hdrTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyHdrSelect(boolean selected) {
        hdrTv.setSelected(selected);
    }

    /**
     * When disabled, only the tool bar is hidden; the last mode's tool states stay as they were.
     */
    @Override
    public void notifyDisplayModeEnabled(boolean enabled, DisplayMode mode) {
        if (enabled) {
            refreshModeUi(mode);
        } else {
            mCameraModeView.setVisibility(View.GONE);
        }
    }

    /**
     * The tool bar is visible only in the listed module types and hidden in all others.
     */
    private void notifyModeView() {
        if (moduleType == ModuleType.CAMERA
                || moduleType == ModuleType.TRIPOD
                || moduleType == ModuleType.STABILITY
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.ORBIT) {
            mCameraModeView.setVisibility(View.VISIBLE);

        } else {
            mCameraModeView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all four choices and closes both temperature popups. It then selects the given mode,
     * sets the button icon and hands the mode to the overlay view.
     */
    @Override
    public void showTemperatureMode(IrTemperatureMode mode) {
        adjustTemperatureNoneImg.setSelected(false);
        adjustTemperatureCenterImg.setSelected(false);
        adjustTemperatureTouchImg.setSelected(false);
        adjustTemperatureAreaImg.setSelected(false);
        temperatureModeChoiceView.setVisibility(View.GONE);
        temperatureModeView.setVisibility(View.GONE);
        switch (mode) {
            case NONE:
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_temclose_def);
                adjustTemperatureNoneImg.setSelected(true);
                break;
            case CENTER:
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_centre_def);
                adjustTemperatureCenterImg.setSelected(true);
                break;
            case TOUCH:
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_touch_def);
                adjustTemperatureTouchImg.setSelected(true);
                break;
            case REGION:
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_area_def);
                adjustTemperatureAreaImg.setSelected(true);
                break;
        }

        temperatureView.setTemperatureMode(mode);
    }

    @Override
    public void showTemperatureParams(IrTempetureParams params) {
        // The mode is applied first; only REGION and TOUCH carry coordinates to restore.
        showTemperatureMode(params.temperatureMode);
        if (params.temperatureMode == IrTemperatureMode.REGION){
            temperatureView.setRegion(params.xRatio, params.yRatio, params.widthRatio, params.heightRatio);
        }else if (params.temperatureMode == IrTemperatureMode.TOUCH){
            temperatureView.setTouch(params.touchxRatio, params.touchyRatio);
        }
    }

    /**
     * Resizes the overlay directly to the reported codec size; the cast assumes a LinearLayout
     * parent.
     */
    @Override
    public void onCodecViewSizeChanged(int width, int height){

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)temperatureView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        temperatureView.setLayoutParams(lp);

    }

    @Override
    public void notifyIrTemperatureUi(XT706CameraInfo cameraInfo) {
        temperatureView.updateTemperature(cameraInfo);
    }

    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener onCameraSettingFragmentListener) {
        this.onCameraSettingFragmentListener = onCameraSettingFragmentListener;
    }

    /**
     * Hides immediately and returns animDuration; no animation runs here.
     */
    public long hideCameraModeParamsBar() {
        modeParameterBarIsVisible = false;
        rlModeParaGroup.setVisibility(View.GONE);
        expandImg.setVisibility(View.VISIBLE);
        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, false);

        return animDuration;
    }

    /**
     * The type is always stored. If views are not bound yet, onResume sends it after creation;
     * otherwise the UI is collapsed and the type sent now.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        if (mfView == null) {
            // views are not bound yet
            return;
        }
        resetUI();
        mRequestManager.setModuleType(moduleType);
    }

    /**
     * Collapses the panel and value strip and restores the collapsed expand icon. Unlike
     * hideOrShowPanel, this posts no CameraMenuEvent.
     */
    private void resetUI(){
        hideCameraModeParamsBar();
        modeSettingBarIsVisible = false;
        modeParameterBarIsVisible = false;
        rlModeSetting.setVisibility(View.GONE);
        expandImg.setImageResource(R.mipmap.camera_btn_deployment);
        expandImg.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setModuleType, this does not reset the UI and does not check that views are bound; it
     * only clears the wheel highlight and sends the type.
     */
    public void switchModuleType(ModuleType moduleType) {
        currentPosition = -1;
        this.moduleType = moduleType;
        mRequestManager.setModuleType(moduleType);

    }

    /**
     * 垂直移动双光相机工具栏
     *
     * @param translate
     */
    public void translationView(int translate) {
        // The move is animated over animDuration.
        ObjectAnimatorUtils.translationY(mCameraModeView, animDuration, translate);
    }

    /**
     * notifyModeUi and the display-mode button both read mExecuteType; the refetch asks for fresh
     * item data.
     */
    public void setMissionExecuteType(MissionExecuteType type) {
        mExecuteType = type;
        fetchCameraModes();
    }


    public void updateSetting() {
        IxtetoLog.debug_i("CameraFragment", "706updateSetting itemSize:" + itemData.size());
        // A copy is passed because notifyModeUi clears itemData before adding the new list;
        // passing itemData itself would empty it.
        notifyModeUi(new ArrayList<>(itemData), -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so a destroyed view no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeechVoiceEvent(Events.SpeechVoiceEvent event) {
        // true collapses the panel and hides the expand button; false only shows the button again.
        hideOrShowPanelNarrow(event.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PanoramicEvent(Events.PanoramicEvent event) {
        // Disabling collapses the panel like hideOrShowPanel would. It changes the state directly,
        // does not toggle and posts no CameraMenuEvent.
        expandImg.setVisibility(event.isEnable() ? View.VISIBLE : View.GONE);
        if (!event.isEnable()) {
            rlModeSetting.setVisibility(View.GONE);
            expandImg.setImageResource(R.mipmap.camera_btn_deployment);
            if (modeMfBarIsVisible) {
                mfView.setVisibility(View.GONE);
            }
            modeSettingBarIsVisible = false;
            gimbalAdjustContainer.setVisibility(View.GONE);
            if (gimbalAngleView.getSelectedStatus()) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSettingEvent(Events.CameraSettingShowEvent event) {

        // Only expands; an already expanded panel stays as it is.
        if (modeSettingBarIsVisible) {
            return;
        }
        hideOrShowPanel();
    }

    /**
     * Runs on a background thread, so it touches no views and only sends the request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChangeImgTransferMode(Events.ChangeImgTransferMode mode) {
        if (mRequestManager != null) {
            mRequestManager.getPhotoSize();
        }
    }

    /**
     * 隐藏或者显示折叠图标
     *
     * @param show
     */
    void hideOrShowPanelNarrow(boolean show) {
        // Collapses the panel first, then hides the expand button so it cannot be reopened
        // meanwhile.
        if (show) {
            if (modeSettingBarIsVisible) {
                hideOrShowPanel();
            }
            if (expandImg != null) {
                expandImg.setVisibility(View.GONE);
            }
        } else {
            if (expandImg != null) {
                expandImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Host callbacks. onCameraSettingClick runs when the setting button is tapped, and
     * onStartVideoFromRemoteController runs when capture starts or the media mode changes.
     */
    public interface OnCameraSettingFragmentListener {
        boolean isCameraSettingHidden();

        boolean onCameraSettingClick();

        boolean onCameraSettingFragmentBarAnimStart(long animDuration, int translationDistance);

        void onStartVideoFromRemoteController();
    }
}
