/*
 * Runs the camera settings overlay for an XT709 camera with visible, infrared and
 * picture-in-picture display. It covers a bar of setting modes, a second-level parameter bar with
 * a back step, a manual-focus bar, display-mode and temperature pickers, blend controls and a
 * gimbal panel. The request manager pushes data in through the Xt709CameraUi callbacks, and taps,
 * remote-controller wheel events and EventBus events become requests back on it. itemData,
 * itemParamData and cameraMfData back the three adapters, while modeSettingBarIsVisible,
 * modeParameterBarIsVisible and currentModeEnum record which panel is open and which mode is
 * chosen. onCreateView binds views and wires listeners, and onResume then sends the module type.
 */
package com.ixteto.modelb.view.camera.xt709;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.IrPosition;
import com.ixteto.common.camera.XT706.IrTemperatureMode;
import com.ixteto.common.camera.XT706.IrTemperatureWarningStatus;
import com.ixteto.common.camera.XT706.IrTempetureParams;
import com.ixteto.common.camera.XT706.IrTempetureWarningParams;
import com.ixteto.common.camera.XT706.PipBlenderBase;
import com.ixteto.common.camera.XT706.PipBlenderBaseType;
import com.ixteto.common.camera.XT706.PipBlenderRatio;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.xt709.XT709CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelb.view.camera.GimbalAdjustFragment;
import com.ixteto.modelb.view.camera.adapter.CameraModeParameterViewAdapter;
import com.ixteto.modelb.view.camera.adapter.CameraModesViewAdapter;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraSettingHelpUtil;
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
import com.ixteto.modelblib.util.PrintLog;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SizeUtils;
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Xt709CameraFragment extends CameraSettingBaseFragment<CameraPresenter.Xt709CameraDataRequest> implements CameraPresenter.Xt709CameraUi {

    private static final String TAG = "CameraFragment";
    private static final long animDuration = 300L;
    /**
     * Upper clamp for the infrared share sent by setPipBlenderRatio, so the visible share
     * totalPipValue - ir never drops below 1.
     */
    static final float maxPipValue = 65535.0F;
    /**
     * Lower clamp for the infrared share, so the visible share never exceeds 65535.
     */
    static final float minPipValue = 1.0F;
    /**
     * Sum of the infrared and visible shares. The slider's 0 to 100 progress is scaled by it when
     * writing and divided by it when reading back.
     */
    static final float totalPipValue = 65536.0F;
    @BindView(R.id.tv_setting_select)
    TextView tvSettingSelect;
    @BindView(R.id.iv_camera_setting)
    ImageView ivCameraSetting;
    @BindView(R.id.rl_camera_setting)
    RelativeLayout rlCameraSetting;

    @BindView(R.id.rl_mode_setting)
    RelativeLayout rlModeSetting;

    /**
     * Root layout whose touch listener, set in initUi, closes whichever popup or panel is open.
     */
    @BindView(R.id.id_parent_layout)
    TouchConstraintLayout parentLayout;
    @BindView(R.id.id_fragment_camera_hdr_tv)
    IxtetoTextView hdrTv;
    @BindView(R.id.camera_setting_help_des)
    CameraSettingDescriptionView cameraHelpDesView;

    @BindView(R.id.id_setting_expand_img)
    ImageView expandImg;

    @BindView(R.id.mode_indicate_view)
    ModeIndicateView modeIndicateView;

    @BindView(R.id.rl_mode_parameter_group)
    ConstraintLayout rlModeParaGroup;
    @BindView(R.id.camera_mode_parameter_view)
    RecyclerView rvModeParamView;

    @BindView(R.id.rv_camera_modes_view)
    RecyclerView rvModesView;
    @BindView(R.id.rv_mf_modes_view)
    RecyclerView rvCameraMfView;

    @BindView(R.id.model_choice_view)
    View modelChoiceView;
    @BindView(R.id.adjust_display_mode_view)
    View adjustModeView;
    @BindView(R.id.adjust_display_mode_shape)
    View adjustDisplayShapeView;
    @BindView(R.id.adjust_display_mode_img)
    ImageView adjustModeImg;
    @BindView(R.id.adjust_video_size_view)
    View centerAdjustToolView;
    @BindView(R.id.adjust_video_size_img)
    ImageView adjustVideoImg;
    /**
     * Button that sends doFFC; refreshModeUi shows it in IR and picture-in-picture and hides it in
     * VISIBLE.
     */
    @BindView(R.id.adjust_ffc_tv)
    ImageView adjustFFCTv;
    @BindView(R.id.adjust_visible_img)
    ImageView adjustVisibleImg;
    @BindView(R.id.adjust_infrared_img)
    ImageView adjustInfraredImg;
    @BindView(R.id.adjust_pip_img)
    ImageView adjustPipImg;
    @BindView(R.id.gimbal_adjust_container)
    View gimbalAdjustContainer;
    @BindView(R.id.gimbal_angle_view)
    GimbalAngleView gimbalAngleView;
    /**
     * Horizontal offset slider for the infrared image; its value and verticalSeekBar's together
     * form each IrPosition that is sent.
     */
    @BindView(R.id.id_horizontal_seekBar)
    IxtetoPhotoSeekBar horizontalSeekBar;
    @BindView(R.id.id_vertical_seekBar)
    IxtetoPhotoSeekBar verticalSeekBar;
    @BindView(R.id.iv_camera_setting_right_arrow)
    ImageView rightScrollIv;
    @BindView(R.id.iv_camera_setting_left_arrow)
    ImageView leftScrollIv;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.mf_modes_view)
    View mfView;
    /**
     * Overlay that draws temperature readings and lets the user drag a region or tap a point;
     * updateTemperatureViewSize keeps it sized to the codec view.
     */
    @BindView(R.id.ir_temperature_view)
    DragScaleView temperatureView;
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
    @BindView(R.id.ll_ir_temperature_view)
    View temperatureParentView;
    /**
     * Row of display-mode and temperature tools; its visibility is changed only through
     * showDualLightView.
     */
    @BindView(R.id.dual_light_camera_tools)
    View mCameraModeView;
    @BindView(R.id.adjust_infrared)
    ImageView adjustInfrared;
    @BindView(R.id.adjust_visible)
    ImageView adjustVisible;
    /**
     * Slider for the picture-in-picture blend ratio; initPipSeekBar maps its 0 to 100 progress to
     * the infrared share.
     */
    @BindView(R.id.pip_seek)
    SeekBar pipSeekBar;
    /**
     * Blend row; refreshModeUi shows it only in picture-in-picture, and several panel handlers
     * hide it.
     */
    @BindView(R.id.pip_layout)
    View pipLayout;
    /**
     * Adapter for the first-level mode bar, fed from itemData.
     */
    private CameraModesViewAdapter adapter;
    /**
     * Adapter for the second-level parameter bar, fed from itemParamData.
     */
    private CameraModeParameterViewAdapter praAdapter;
    /**
     * Adapter for the manual-focus bar, fed from cameraMfData.
     */
    private CameraModeParameterViewAdapter mfAdapter;
    private LinearLayoutManager paramLinearLayoutManager;
    private LinearLayoutManager modeLinearLayoutManager;
    /**
     * Host callbacks; the settings button tap and the media-start handling go through it only when
     * it is non-null.
     */
    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;
    /**
     * Subscription to the throttled pipSubject, created in initPipSeekBar and disposed in
     * onDestroy.
     */
    private Disposable disposable = null;
    /**
     * True between onCreateView and the next onResume, so the module type is sent once for each
     * newly created view.
     */
    private boolean mCreateViewFlag;
    /**
     * Current picture-in-picture base. The infrared and visible buttons toggle it, and the value
     * read back from the camera overwrites it.
     */
    private PipBlenderBaseType pipBlenderBaseType = PipBlenderBaseType.IR;
    /**
     * Carries user slider progress; throttleLast in initPipSeekBar turns a burst of drags into at
     * most one ratio request per second.
     */
    private final PublishSubject<Integer> pipSubject = PublishSubject.create();
    /**
     * Last HDR visibility accepted by notifyHdrVisible; notifySuperFeelChange restores the HDR
     * button only when this is true.
     */
    private boolean isShowHdr = false;

    /**
     * The bound view is null until onCreateView runs ButterKnife, so an earlier call does nothing.
     */
    @Override
    public void showDisplayModeShape(boolean isVisible) {
        if (null != adjustDisplayShapeView) {
            adjustDisplayShapeView.setVisibility(isVisible? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 计算出来的下拉View的高度
     */
    private int modesViewHeight;
    /**
     * Filled from the same helper as modesViewHeight; setLayoutSize applies it to the settings
     * button, the gimbal angle view and the mode setting row.
     */
    private int ivSettingHeight;
    /**
     * Set true by the media-start states and false by RECORD_STOP in notifyCameraSettingBar.
     */
    private boolean isRecording = false;

    /**
     * 模式参数条高度
     */
    private final int modeParameterViewHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
    /**
     * ivSetting的宽度
     */
    private final int ivSettingWidth = AutoSettingLayoutSizeUtils.getWidgetWidth();

    /**
     * Height of the highlight behind the selected mode, applied to tvSettingSelect in
     * setLayoutSize.
     */
    private final int modesViewItemSelectedBgHeight = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();
    /**
     * 屏幕的高度
     */
    private final int screenHeight = AutoSettingLayoutSizeUtils.getScreenHeight();

    /**
     * One of the terms of the parameter group's top margin computed in setLayoutSize.
     */
    private final int modeParameterHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();

    /**
     * 相机参数条三角形的高度
     */
    private final int cameraParaTriangleMargin = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();

    /**
     * 参数条是否展示
     */
    private boolean modeParameterBarIsVisible = false;
    /**
     * 相机模式参数面板是否显示
     */
    private boolean modeSettingBarIsVisible = false;
    /**
     * MF参数栏是否显示
     */
    private boolean modeMfBarIsVisible = false;

    /**
     * Monitor held by setCheckState and getModesIndex while they walk itemData by index.
     */
    private final Object object = new Object();

    /**
     * 第一层参数
     */
    private final List<CameraSettingData> itemData = new CopyOnWriteArrayList<>();
    /**
     * 第二层级参数
     */
    private final List<CameraSettingData> itemParamData = new CopyOnWriteArrayList<>();

    /**
     * MF参数
     */
    private final List<CameraSettingData> cameraMfData = new CopyOnWriteArrayList<>();

    /**
     * Index in itemParamData of the selected parameter, or -1. A second tap on that index drills
     * into its sub-list, and the wheel steps from it.
     */
    private int prePosition = -1;
    /**
     * Index in itemData of the highlighted mode, set by setCheckState. -1 means none, which makes
     * the wheel handlers pick the first enabled visible mode.
     */
    private int currentPosition = -1;

    /**
     * Module the overlay is set up for. It decides which items are greyed out and whether HDR and
     * the dual-light tools may show.
     */
    private ModuleType moduleType = ModuleType.CAMERA;

    /**
     * Mode whose parameters are open, UNKNOWN or null when none. It is GIMBAL_ANGLE while the
     * gimbal panel is open, which makes the wheel and back handlers ignore input.
     */
    private CameraCmdModeEnum currentModeEnum;

    /**
     * Parent level for the back button, set by setPreModeEnum; goPreModeParam does nothing while
     * it is null.
     */
    private CameraCmdModeEnum preCameraCmdModeEnum;

    /**
     * Created on first use and reused each later time the gimbal panel opens.
     */
    private GimbalAdjustFragment gimbalAdjustFragment;
    /**
     * Reused request object for temperature region and touch settings. Only the fields of the
     * current mode are overwritten, so fields of the other mode keep their last values.
     */
    private IrTempetureParams params;

    /**
     * Mission state. EXECUTING greys out many modes in notifyModeUi and blocks the display-mode
     * picker, and EXECUTING, PAUSING or RECOVERING hide the dual-light tools.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_xt709, container, false);
        ButterKnife.bind(this, view);
        // Both heights come from the same call, and they must be known before setLayoutSize and
        // initModesUi size their views.
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        ivSettingHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());

        // Registration is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Must follow ButterKnife.bind, since it reads and edits the layout params of bound views.
        setLayoutSize();
        initUi();

        // onResume consumes this flag and then sends the module type to the request manager.
        mCreateViewFlag = true;

        return view;
    }

    /**
     * Sizes the setting widgets to values from AutoSettingLayoutSizeUtils and places the parameter
     * group relative to the bottom of the screen.
     */
    private void setLayoutSize() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCameraSetting.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) gimbalAngleView.getLayoutParams();

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) rlModeSetting.getLayoutParams();
        layoutParams2.height = ivSettingHeight;
        rlModeSetting.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvSettingSelect.getLayoutParams();
        layoutParams3.width = ivSettingWidth;
        layoutParams3.height = modesViewItemSelectedBgHeight;
        tvSettingSelect.setLayoutParams(layoutParams3);

        layoutParams.width = ivSettingWidth;
        layoutParams.height = ivSettingHeight;
        layoutParams1.width = ivSettingWidth;
        layoutParams1.height = ivSettingHeight;

        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) rlModeParaGroup.getLayoutParams();
        // The group's top sits modesViewHeight + modeParameterHeight above the screen bottom,
        // pushed down by cameraParaTriangleMargin. For example, 1080 - 120 - 100 + 10 gives a top
        // margin of 870.
        layoutParams4.topMargin = screenHeight - modesViewHeight - modeParameterHeight + cameraParaTriangleMargin;
        rlModeParaGroup.setLayoutParams(layoutParams4);

        // layoutParams and layoutParams1 were edited in place above and take effect only when set
        // here.
        rlCameraSetting.setLayoutParams(layoutParams);

        gimbalAngleView.setLayoutParams(layoutParams1);
    }

    /**
     * 初始化ui
     */
    private void initUi() {
        // Also wires the display-mode picker through initDisplayModeUi, and starts with the
        // dual-light tools and blend row hidden.
        initDualCameraModeSpinner();
        initModesUi();
        initParamUi();
        initCameraMfUi();
        initTemperatureModeUi();
        setListener();
        // Issues the first blend-ratio and blend-base reads and starts the throttled ratio stream.
        initPipSeekBar();

        // A touch outside the panels closes, in turn, the parameter bar, the gimbal panel, the
        // display-mode choice and the temperature-mode choice. Each check is independent, so one
        // touch can close several.
        parentLayout.setTouchListener(() -> {
            if (modeParameterBarIsVisible) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN; //从完整的设置面板界面，点关闭，清除模式记录
                clearModesViewSelectStatus();
                hideCameraModeParamsBar();
            }

            if (gimbalAngleView.getSelectedStatus()) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
                gimbalAdjustContainer.setVisibility(View.GONE);
                // isModeViewVisible was captured when the gimbal panel opened, so the tools come
                // back only if they had been showing.
                if (isModeViewVisible) {
                    notifyModeView();
                }
            }

            // Swaps the open display-mode choice row back to the single mode button.
            if (modelChoiceView.getVisibility() == View.VISIBLE) {
                modelChoiceView.setVisibility(View.GONE);
                adjustModeView.setVisibility(View.VISIBLE);
            }

            if (temperatureModeChoiceView.getVisibility() == View.VISIBLE) {
                temperatureModeChoiceView.setVisibility(View.GONE);
                temperatureModeView.setVisibility(View.VISIBLE);
            }

        });
    }

    private void initPipSeekBar() {
        // Posting queues the read on the main thread's queue, so it is issued after initUi has
        // returned.
        pipSeekBar.post(()->mRequestManager.getPipBlenderRatio(new CallbackWithOneParam<PipBlenderRatio>() {
            @Override
            public void onSuccess(PipBlenderRatio data) {
                // Maps the infrared share back to a percentage. An IR share of 32768 gives (32768
                // / 65536) * 100 = 50, and the cast truncates, so 655 gives 0.
                pipSeekBar.setProgress((int)((data.getIR() / totalPipValue) * 100));
                IxtetoLog.d(TAG,"getPipBlenderRatio data:" + data);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // Setting 0 here only moves the seekbar. Progress set from code is not sent to the
                // camera.
                pipSeekBar.setProgress(0);
                IxtetoLog.e(TAG,"getPipBlenderRatio fail:" + ixtetoError);
            }
        }));
        pipSeekBar.post(new Runnable() {
            @Override
            public void run() {
                mRequestManager.getPipBlenderBase(new CallbackWithOneParam<PipBlenderBase>() {
                    @Override
                    public void onSuccess(PipBlenderBase base) {
                        // find maps the raw base read from the camera, and the two buttons are
                        // redrawn to match without sending anything back.
                        pipBlenderBaseType = PipBlenderBaseType.find(base.getBase());
                        updatePipBaseImg(pipBlenderBaseType);
                        IxtetoLog.i(TAG,"getPipBlenderBase sucess:" + base);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.e(TAG,"getPipBlenderBase fail:" + ixtetoError);
                    }
                });

            }
        });

        // throttleLast emits only the last progress in each 1000 ms window, so a continuous drag
        // sends about one setPipBlenderRatio per second.
        disposable = pipSubject.throttleLast(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer progress) throws Exception {
                // Scales progress to the infrared share. Progress 50 gives 32768, 100 gives 65536
                // and is clamped to 65535, and 0 gives 0 and is clamped to 1.
                float ir = (progress / 100F) * totalPipValue;
                if (ir > maxPipValue) {
                    ir = maxPipValue;
                }

                if (ir < minPipValue) {
                    ir = minPipValue;
                }

                // The visible share is the rest of 65536, so the pair always sums to
                // totalPipValue: 1 at progress 100 and 65535 at progress 0.
                float visible = totalPipValue - ir;

                IxtetoLog.d(TAG,"setPipBlenderRatio progress:" + progress + " ir:" + ir + " visible:" + visible);

                // Both shares are truncated to int and stay within 1 to 65535 after the clamps. A
                // failure is only logged, and the slider keeps its position.
                mRequestManager.setPipBlenderRatio((int)ir, (int)visible, new CallbackWithNoParam() {
                    @Override
                    public void onSuccess() {
                        IxtetoLog.d(TAG,"setPipBlenderRatio success");
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.e(TAG,"setPipBlenderRatio fail:" + ixtetoError);
                    }
                });

            }
        });

        pipSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user changes are pushed through the subject. Progress set from code, such as
                // the read-back in initPipSeekBar, is not sent back as a ratio.
                if (fromUser) {
                    pipSubject.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Tapping infrared selects IR unless IR is already the base; in that case it clears the
        // base to None.
        adjustInfrared.setOnClickListener(v -> {
            if (pipBlenderBaseType == PipBlenderBaseType.None || pipBlenderBaseType == PipBlenderBaseType.Visible) {
                pipBlenderBaseType = PipBlenderBaseType.IR;
            } else {
                pipBlenderBaseType = PipBlenderBaseType.None;
            }
            switchPipBase(pipBlenderBaseType);
        });

        // Mirror of the infrared button: selects Visible, or clears to None when Visible is
        // already the base.
        adjustVisible.setOnClickListener(v -> {
            if (pipBlenderBaseType == PipBlenderBaseType.None || pipBlenderBaseType == PipBlenderBaseType.IR) {
                pipBlenderBaseType = PipBlenderBaseType.Visible;
            } else {
                pipBlenderBaseType = PipBlenderBaseType.None;
            }
            switchPipBase(pipBlenderBaseType);
        });
    }

    /**
     * Sends the new base and redraws the buttons at once, without waiting for the reply, so after
     * a failure the buttons still show the requested base.
     */
    private void switchPipBase(PipBlenderBaseType pipBlenderBaseType) {
        mRequestManager.setPipBlenderBase(pipBlenderBaseType.value(), new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.d(TAG,"setPipBlenderBase success");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.e(TAG,"setPipBlenderBase error:" + ixtetoError);
            }
        });
        updatePipBaseImg(pipBlenderBaseType);
    }

    /**
     * IR lights only the infrared button and Visible only the visible button; None or any other
     * value lights neither.
     */
    private void updatePipBaseImg(PipBlenderBaseType pipBlenderBaseType) {
        if (pipBlenderBaseType == PipBlenderBaseType.IR) {
            adjustInfrared.setImageResource(R.drawable.infrared_choosed);
            adjustVisible.setImageResource(R.drawable.visible_not_choose);
        } else if (pipBlenderBaseType == PipBlenderBaseType.Visible) {
            adjustInfrared.setImageResource(R.drawable.infrared_not_choose);
            adjustVisible.setImageResource(R.drawable.visible_choosed);
        } else {
            adjustInfrared.setImageResource(R.drawable.infrared_not_choose);
            adjustVisible.setImageResource(R.drawable.visible_not_choose);
        }
    }

    /**
     * Sets up the infrared position sliders, the position and doFFC buttons and the display-mode
     * picker; the dual-light tools and blend row start hidden.
     */
    private void initDualCameraModeSpinner() {
        showDualLightView(false);
        pipLayout.setVisibility(View.GONE);

        verticalSeekBar.setDirection(1);
        // Each slider sends a full IrPosition, taking the other axis from the other slider's
        // current value, so moving one axis keeps the other.
        verticalSeekBar.setProgressChangeListener(progress ->
                mRequestManager.setIrPosition(new IrPosition(horizontalSeekBar.getProcess(), progress))
        );
        horizontalSeekBar.setProgressChangeListener(progress ->
                mRequestManager.setIrPosition(new IrPosition(progress, verticalSeekBar.getProcess()))
        );

        // The button's selected state is the open or closed flag for the two position sliders.
        adjustVideoImg.setOnClickListener(v -> {
            if (!adjustVideoImg.isSelected()) {
                adjustVideoImg.setSelected(true);
                verticalSeekBar.setVisibility(View.VISIBLE);
                horizontalSeekBar.setVisibility(View.VISIBLE);
                // Asks for the current offset; showIrPosition is the callback that writes an
                // IrPosition into the sliders.
                mRequestManager.getIrPosition();
                // Opening the sliders also closes the settings panel if it is open.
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
            mRequestManager.doFFC();
        });
        initDisplayModeUi();
    }

    /**
     * The dual-light tools row changes visibility only here.
     */
    private void showDualLightView(boolean isShow) {
        if (isShow) {
            mCameraModeView.setVisibility(View.VISIBLE);
        } else {
            mCameraModeView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the mode button that opens the choice row, and the three choices, each of which sends
     * setDisplayMode and redraws the tools at once.
     */
    private void initDisplayModeUi() {
        adjustModeImg.setOnClickListener(v -> {
            // The picker cannot be opened while a mission is EXECUTING.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                return;
            }

            modelChoiceView.setVisibility(View.VISIBLE);
            adjustModeView.setVisibility(View.GONE);

            // Opening the mode choice closes the temperature choice and the blend row, but keeps
            // the temperature button.
            adjustTemperatureModeImg.setVisibility(View.VISIBLE);
            temperatureModeChoiceView.setVisibility(View.GONE);
            pipLayout.setVisibility(View.GONE);

            // The temperature button stays for IR and picture-in-picture but is not shown again
            // for VISIBLE.
            if (mRequestManager.getApplicationState().getDisplayMode() != DisplayMode.VISIBLE) {
                temperatureModeView.setVisibility(View.VISIBLE);
            }
        });
        // Picture-in-picture counts as selected until refreshModeUi applies the real mode.
        adjustPipImg.setSelected(true);
        adjustPipImg.setOnClickListener(v -> {
            // Choosing the mode already selected sends nothing.
            if (adjustPipImg.isSelected()) {
                return;
            }
            mRequestManager.setDisplayMode(DisplayMode.PICTURE_IN_PICTURE);
            refreshModeUi(DisplayMode.PICTURE_IN_PICTURE);
            // Reapplies the last temperature mode received, since refreshModeUi shows the overlay
            // again in this display mode.
            temperatureView.setTemperatureMode(mIrTemperatureMode);
        });
        adjustInfraredImg.setOnClickListener(v -> {
            if (adjustInfraredImg.isSelected()) {
                return;
            }
            mRequestManager.setDisplayMode(DisplayMode.IR);
            refreshModeUi(DisplayMode.IR);
            temperatureView.setTemperatureMode(mIrTemperatureMode);
        });
        adjustVisibleImg.setOnClickListener(v -> {
            if (adjustVisibleImg.isSelected()) {
                return;
            }
            // VISIBLE hides the temperature overlay in refreshModeUi, so no temperature mode is
            // reapplied here.
            mRequestManager.setDisplayMode(DisplayMode.VISIBLE);
            refreshModeUi(DisplayMode.VISIBLE);
        });
    }

    /**
     * Wires the temperature-mode button and its four choices. Each choice only sends
     * setTemperatureMode; the selection and icon change later, in showTemperatureMode.
     */
    private void initTemperatureModeUi() {
        adjustTemperatureModeImg.setOnClickListener(v -> {
            temperatureModeChoiceView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the mode button's space while the choice row is open, and the
            // display-mode row falls back to its single button.
            temperatureModeView.setVisibility(View.INVISIBLE);
            adjustModeView.setVisibility(View.VISIBLE);
            modelChoiceView.setVisibility(View.GONE);
        });

        // NONE counts as selected until showTemperatureMode reports the actual mode.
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
     * Clears all three display-mode selections and closes the choice row; refreshModeUi then
     * selects the one that applies.
     */
    private void resetModelChoiceUi() {
        adjustPipImg.setSelected(false);
        adjustInfraredImg.setSelected(false);
        adjustVisibleImg.setSelected(false);

        modelChoiceView.setVisibility(View.GONE);

        // Reads the module type from the application state rather than the moduleType field; in
        // the listed modules the mode button stays hidden.
        if (mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C
                || mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || mRequestManager.getApplicationState().getModuleType() == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || mRequestManager.getApplicationState().getModuleType() == ModuleType.TIMELAPSE
                || mRequestManager.getApplicationState().getModuleType() == ModuleType.ORBIT_TIMELAPSE
                || mRequestManager.getApplicationState().getModuleType() == ModuleType.GESTURE_RECOGNITION
        ) {
            adjustModeView.setVisibility(View.GONE);
        } else {
            adjustModeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a display mode to every related control. PIP shows the position, doFFC, temperature
     * and blend controls, IR shows doFFC and temperature only, and VISIBLE hides them all;
     * notifyModeView then decides on the whole row.
     */
    private void refreshModeUi(DisplayMode displayMode) {
        resetModelChoiceUi();
        switch (displayMode) {
            case PICTURE_IN_PICTURE: {
                adjustModeImg.setImageResource(R.mipmap.pip);
                centerAdjustToolView.setVisibility(View.VISIBLE);
                adjustVideoImg.setVisibility(View.VISIBLE);
                // Position sliders start closed even in picture-in-picture; the position button
                // opens them.
                adjustVideoImg.setSelected(false);
                adjustFFCTv.setVisibility(View.VISIBLE);
                adjustPipImg.setSelected(true);
                mfView.setVisibility(View.GONE);
                temperatureModeView.setVisibility(View.VISIBLE);

                // The overlay is resized to the current codec view; if either size is still 0,
                // updateTemperatureViewSize keeps retrying.
                mCodecViewWidth = mRequestManager.getCodecViewWidth();
                mCodecViewHeight = mRequestManager.getCodecViewHeight();
                updateTemperatureViewSize();


                temperatureParentView.setVisibility(View.VISIBLE);

                temperatureView.setVisibility(View.VISIBLE);

                pipLayout.setVisibility(View.VISIBLE);
            }break;
            case IR: {
                adjustModeImg.setImageResource(R.mipmap.infrared);
                adjustFFCTv.setVisibility(View.VISIBLE);
                centerAdjustToolView.setVisibility(View.GONE);
                temperatureModeView.setVisibility(View.VISIBLE);

                // IR has no position adjustment, so its button and both sliders are hidden.
                adjustVideoImg.setVisibility(View.GONE);
                verticalSeekBar.setVisibility(View.GONE);
                horizontalSeekBar.setVisibility(View.GONE);
                adjustInfraredImg.setSelected(true);
                mfView.setVisibility(View.GONE);
                mCodecViewWidth = mRequestManager.getCodecViewWidth();
                mCodecViewHeight = mRequestManager.getCodecViewHeight();
                updateTemperatureViewSize();

                temperatureParentView.setVisibility(View.VISIBLE);

                temperatureView.setVisibility(View.VISIBLE);
                pipLayout.setVisibility(View.GONE);
            }break;
            case VISIBLE: {
                adjustModeImg.setImageResource(R.mipmap.visible);
                adjustFFCTv.setVisibility(View.GONE);
                verticalSeekBar.setVisibility(View.GONE);
                horizontalSeekBar.setVisibility(View.GONE);
                temperatureModeView.setVisibility(View.GONE);

                centerAdjustToolView.setVisibility(View.GONE);
                adjustVisibleImg.setSelected(true);

                // The overlay's own hideView runs before its parent row is hidden.
                temperatureView.hideView();
                temperatureParentView.setVisibility(View.GONE);
                pipLayout.setVisibility(View.GONE);
            }break;
        }

        // notifyModeView may still hide the whole row, depending on module and mission state.
        notifyModeView();
    }


    /**
     * Sets up the horizontal mode bar and the tap rule that opens a mode's parameters.
     */
    private void initModesUi() {
        modeLinearLayoutManager = new WrapContentLinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        rvModesView.setLayoutManager(modeLinearLayoutManager);
        // With change animations off, notifyItemChanged from notifyModeUi redraws an item without
        // the cross-fade.
        rvModesView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rvModesView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new CameraModesViewAdapter();
        rvModesView.setAdapter(adapter);
        // With a fixed size, adapter changes do not re-measure the bar; its height comes from
        // modesViewHeight just below.
        rvModesView.setHasFixedSize(true);
        ViewGroup.LayoutParams llParams = rvModesView.getLayoutParams();
        llParams.height = modesViewHeight;
        rvModesView.setLayoutParams(llParams);
        // The arrow icons are updated only when scrolling stops.
        rvModesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });

        // In order, a tap closes the open mode if it is tapped again, and is rejected when the
        // shown value is "N/A" or the item is greyed (WHITE_50 or WHITE_40). When only the raw
        // parameter is "N/A", it triggers a refetch of the whole list.
        adapter.setOnItemClickListener((view, position) -> {

            // Tapping the mode whose parameter bar is already open closes the bar and clears the
            // highlight instead of reopening it.
            if (modeParameterBarIsVisible && currentModeEnum == CameraCmdModeEnum.find(itemData.get(position).getItem())) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN; //从完整的设置面板界面，点击当前已选中模式项，清除模式记录
                clearModesViewSelectStatus();
                hideCameraModeParamsBar();

                IxtetoLog.d(TAG, "param item click mode again ");
                return;
            }

            if (TextUtils.equals(itemData.get(position).getParameterUiStr(), "N/A")) {
                IxtetoLog.debug_i(TAG, "this item param is null");
                return;
            }

            // Greyed colours are how notifyModeUi, cameraDisconnect and the super-feel rule
            // disable an item.
            if (itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value()
                    || itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                IxtetoLog.debug_i(TAG, "this item is not enable !");
                return;
            }

            // The display string is present but the raw value is missing, so the mode list is
            // fetched again and the mode is not opened.
            if (TextUtils.equals(itemData.get(position).getParameter(), "N/A")) {
                mRequestManager.getCameraSettingInitData();
                IxtetoLog.debug_i(TAG, "this item value is null");
                return;
            }
            // Opening a mode deselects the gimbal angle item.
            if (gimbalAngleView.getSelectedStatus()) {
                gimbalAngleView.setSelectedStatus(false);
            }
            CameraSettingData cameraSettingData = itemData.get(position);

            currentModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
            IxtetoLog.d("zfy","item mode : " + currentModeEnum);
            updateText(currentModeEnum, false);
            setCheckState(position);
            // Reset so the first tap in the new parameter bar counts as a fresh choice;
            // notifyModeParaUi later sets the selected index.
            prePosition = -1;
            // notifyModeParaUi is the callback that shows a parameter list and opens the bar.
            mRequestManager.getCameraParamData(cameraSettingData);
            // The help button is hidden for the panorama photo format, which has no entry in the
            // help text switch.
            modeIndicateView.showModeHelpVisible(currentModeEnum != CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
        });
    }

    /**
     * canScrollHorizontally(-1) checks for content to the left and (1) to the right. INVISIBLE
     * keeps each arrow's space in the layout.
     */
    private void refreshScrollIcon() {
        leftScrollIv.setVisibility(rvModesView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(rvModesView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 设置UI的参数
     */
    private void initParamUi() {
        // Sets up the second-level parameter bar and its tap rule.
        paramLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        /** 设置布局管理器 **/
        rvModeParamView.setLayoutManager(paramLinearLayoutManager);
        rvModeParamView.setHasFixedSize(false);
        praAdapter = new CameraModeParameterViewAdapter();
        rvModeParamView.setAdapter(praAdapter);

        // A tap on the selected parameter (prePosition) drills into its sub-list for the three
        // expandable item types and is ignored for other types. A tap on any other parameter sends
        // it to the camera.
        praAdapter.setOnItemClickListener((view, position) -> {
            CameraSettingData data = itemParamData.get(position);
            if (prePosition == position) {
                switch (CameraSettingItemType.getItemType(data.getViewType())) {
                    case ITEM_TYPE_HORIZONTAL_TV2_IV:
                    case ITEM_TYPE_HORIZONTAL_TV_IV:
                    case ITEM_TYPE_IV_TV_IV:
                        // The breadcrumb gets the child mode, with the back button shown.
                        updateText(CameraCmdModeEnum.find(data.getItem()), true);
                        mRequestManager.getCameraParamData(data);
                        break;
                    default:
                        break;
                }
            } else {
                // prePosition moves at once, so a second tap on the same item counts as a drill-in
                // even before the camera replies.
                prePosition = position;
                mRequestManager.setCameraParam(data);
            }
        });

    }

    /**
     * Sets up the manual-focus bar. Unlike the parameter bar, the selection is marked locally
     * before the request is sent.
     */
    private void initCameraMfUi() {
        LinearLayoutManager cameraParaLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        /** 设置布局管理器 **/
        rvCameraMfView.setLayoutManager(cameraParaLinearLayoutManager);
        rvCameraMfView.setHasFixedSize(false);
        mfAdapter = new CameraModeParameterViewAdapter();
        rvCameraMfView.setAdapter(mfAdapter);

        mfAdapter.setOnItemClickListener((view, position) -> {
            // Only the tapped item ends up selected, and the whole bar redraws.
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
     * Toggles the settings panel. The visibility calls read the old flag before it is flipped, so
     * when the panel was shown, the row becomes GONE, the expand icon flips and the dual-light
     * tools reappear. Any open gimbal panel closes, and the new state is posted as a
     * CameraMenuEvent.
     */
    @OnClick(R.id.id_setting_expand_img)
    void hideOrShowPanel() {
        IxtetoLog.d("zfy","module : " +moduleType + "  fly mode : "+mRequestManager.getApplicationState().getFlyMode());
        // In the timelapse module with the MOTION_DELAY fly mode, the panel cannot be toggled at
        // all.
        if (moduleType == ModuleType.TIMELAPSE && mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY){
            return;
        }

        rlModeSetting.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        expandImg.setImageResource(modeSettingBarIsVisible ?
                R.mipmap.camera_btn_deployment : R.mipmap.camera_btn_putaway);

        // The manual-focus bar follows the panel only while its last data marked it visible.
        if (modeMfBarIsVisible) {
            mfView.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        }

        // An old value of true means the panel is closing, so the dual-light tools are shown
        // again.
        if (modeSettingBarIsVisible) {
            showDualLightView(true);
        }

        modeSettingBarIsVisible = !modeSettingBarIsVisible;
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (gimbalAngleView.getSelectedStatus()) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            gimbalAngleView.setSelectedStatus(false);
        }
        // Reapplies the module and mission rules, which may hide the tools again.
        notifyModeView();

        EventBus.getDefault().post(new Events.CameraMenuEvent(modeSettingBarIsVisible));
    }


    /**
     * Once for each new view, sends the module type and clears the mode highlight. While
     * recording, it also hides HDR and the dual-light tools after a delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCreateViewFlag) {
            mRequestManager.setModuleType(moduleType);
            currentPosition = -1;
            mCreateViewFlag = false;
        }
        if (gimbalAngleView != null) {
            gimbalAngleView.onResume();
        }
        if (null != mRequestManager && mRequestManager.getApplicationState().getWorkState() == WorkState.RECORD) {
            // Checks the work state again after 1000 ms and does nothing if recording has stopped
            // in between.
            ThreadUtils.postDelayedOnUiThread(() -> {
                       if (null != mRequestManager && mRequestManager.getApplicationState().getWorkState() == WorkState.RECORD) {
                           notifyHdrVisible(false);
                           // With canAdjust false, only the dual-light row is hidden; the mode
                           // argument is not used in that branch.
                           notifyDisplayModeEnabled(false, mRequestManager.getApplicationState().getDisplayMode());
                       }
                    }, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gimbalAngleView != null) {
            gimbalAngleView.onPause();
        }

        // The gimbal panel and parameter bar are closed whenever the fragment pauses.
        hideGimbalView();
    }

    /**
     * 相机链接
     *
     * @param cameraProduct
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // Only an XT709 connection sends the module type again; other products are ignored.
        if (cameraProduct == CameraProduct.XT709) {
            mRequestManager.setModuleType(moduleType);
        }

    }

    /**
     * Marks every mode "N/A" and greys it with WHITE_50, which the tap handler and wheel click
     * reject. It then closes the parameter bar, the help sheet, the gimbal selection and the mode
     * shape.
     */
    @Override
    public void cameraDisconnect() {
        for (CameraSettingData item : itemData) {
            item.setParameterUiStr("N/A");
            item.setParameter("N/A");
            item.setParentParameterUiStr("N/A");
            item.setParameterUiIcon(0);
            item.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            item.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            item.setSelected(false);
        }

        adapter.setItemData(itemData);
        adapter.notifyDataSetChanged();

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
     * Requests the first-level mode list; does nothing while the request manager is null.
     */
    private void fetchCameraModes() {
        if (mRequestManager != null) {
            mRequestManager.getCameraSettingInitData();
        }
    }


    /**
     * Wires HDR, the settings button, the gimbal item, the help button and sheet, and the
     * temperature overlay's gestures.
     */
    private void setListener() {
        hdrTv.setOnClickListener(v -> {
            // HDR cannot be toggled while super-feel is on in video mode.
            if (mRequestManager.isOpenSuperFeel() && mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO)  {
                return;
            }
            if (modeParameterBarIsVisible) {
                hideCameraModeParamsBar();
            }
            // Sends the toggled value; notifyHdrSelect sets the button's selected state.
            mRequestManager.setHdrEnable(!hdrTv.isSelected());
        });


        // Without a host listener, the tap does nothing.
        rlCameraSetting.setOnClickListener(v -> {
            if (onCameraSettingFragmentListener != null) {
                onCameraSettingFragmentListener.onCameraSettingClick();
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
            }

        });

        // Any gimbal tap first clears the mode highlight and parameter bar. It then closes the
        // gimbal panel if open, or opens it with GIMBAL_ANGLE as the current mode.
        gimbalAngleView.setOnGimbalItemClickListener((view, ccme) -> {
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();

            if (gimbalAngleView.getSelectedStatus()) {
                hideGimbalView();
            } else {
                gimbalAngleView.setSelectedStatus(true);
                currentModeEnum = CameraCmdModeEnum.GIMBAL_ANGLE;
                prePosition = -1;

                if (gimbalAdjustFragment == null) {
                    gimbalAdjustFragment = new GimbalAdjustFragment();
                }
                gimbalAdjustContainer.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the replace run even after the host has saved its
                // state.
                getChildFragmentManager().beginTransaction().replace(R.id.gimbal_adjust_container, gimbalAdjustFragment).commitAllowingStateLoss();
                // Records whether the dual-light tools were visible, so that closing the panel
                // restores only what was shown.
                isModeViewVisible = mCameraModeView.getVisibility() == View.VISIBLE;
                showDualLightView(false);
                pipLayout.setVisibility(View.GONE);
            }

        });

        // Picks help text for the current mode. Sub-modes share their parent's text, and unlisted
        // modes show nothing because desId stays 0.
        modeIndicateView.setCameraSettingHelpListener(() -> {

            int titleId = 0;
            int desId = 0;

            switch (currentModeEnum) {
                case CAMERA_AF:
                    titleId = R.string.camera_af;
                    desId = R.string.af_description;
                    break;
                case CAMERA_COLOR:
                    titleId = R.string.camera_color;
                    desId = R.string.color_description;
                    break;
                case CAMERA_EV:
                    titleId = R.string.camera_ev;
                    desId = R.string.ev_description;
                    break;
                case CAMERA_EXPOSURE_MODE:
                    titleId = R.string.camera_exposure_mode;
                    desId = R.string.exposure_mode_description;
                    break;
                case CAMERA_ISO:
                    titleId = R.string.camera_iso;
                    desId = R.string.iso_description;
                    break;
                case CAMERA_PIV:
                    titleId = R.string.camera_piv;
                    desId = R.string.piv_description;
                    break;
                case CAMERA_SHUTTER:
                    titleId = R.string.camera_shutter;
                    desId = R.string.shutter_description;
                    break;
                case CAMERA_STYLE:
                case CAMERA_STYLE_CUSTOM:
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                    titleId = R.string.camera_style;
                    desId = R.string.style_description;
                    break;
                case CAMERA_WB:
                case CAMERA_WB_CUSTOM:
                    titleId = R.string.camera_wb;
                    desId = R.string.wb_description;
                    break;
                case DIGITAL_ZOOM:
                    titleId = R.string.digital_zoom;
                    desId = R.string.digital_zoom_description;
                    break;
                case GIMBAL_ANGLE:
                    titleId = R.string.gimbal_angle;
                    desId = R.string.gimbal_description;
                    break;
                case TIMELAPSE_PHOTO_FORMAT:
                case VIDEO_FORMAT:
                    titleId = R.string.video_format;
                    desId = R.string.video_format_description;
                    break;
                case PHOTO_FORMAT:
                    titleId = R.string.photo_format;
                    desId = R.string.photo_format_description;
                    break;
                case PHOTO_MODE:
                case PHOTO_AEB:
                case PHOTO_BURST:
                case PHOTO_TIMELAPSE:
                    titleId = R.string.photo_mode;
                    desId = R.string.photo_mode_mode_description;
                    break;
                case PHOTO_SIZE:
                    titleId = R.string.camera_setting_photo_size_ui_string;
                    desId = R.string.video_size_description;
                    break;
                case VIDEO_FRAME_RATE:
                    titleId = R.string.camera_setting_video_frame_rate;
                    desId = R.string.video_frame_rate_description;
                    break;
                case VIDEO_RESOLUTION:
                    titleId = R.string.video_resolution;
                    desId = R.string.video_resolution_description;
                    break;
                case VIDEO_STANDARD:
                    titleId = R.string.video_standard;
                    desId = R.string.video_standard_description;
                    break;
                case IR_COLOR:
                    titleId = R.string.camera_ir;
                    desId = R.string.ir_color_description;
                    break;
                case SUPER_FEEL:
                    titleId = R.string.model_type_super_feel;
                    desId = R.string.super_feel_description;
                    break;
                default:
                    break;
            }

            // The sheet slides in over 300 ms and is shown only for modes that have text.
            if (desId != 0) {
                cameraHelpDesView.updateHelpInfo(getResources().getString(titleId), getResources().getString(desId));
                cameraHelpDesView.bottomIn(cameraHelpDesView.getSettingContainer(), 300);
                cameraHelpDesView.setVisibility(View.VISIBLE);
            }
        });

        cameraHelpDesView.setCameraSettingDesListener(new CameraSettingDescriptionView.CameraSettingDesListener() {
            @Override
            public void onClickClose() {
                cameraHelpViewBottomOut();
            }

            @Override
            public void onClickLastOrNext(int type) {

            }
        });

        // Turns overlay gestures into temperature requests. Touch-down asks for the region limits,
        // a region drag sends REGION with ratios, and a tap sends TOUCH with a point.
        temperatureView.setDragScaleViewListener(new DragScaleView.DragScaleViewListener() {
            @Override
            public void onTouchDown() {
                mRequestManager.getTemperatureRegionLimit();
            }

            @Override
            public void onRegionChange(float xRatio, float yRatio, float widthRatio, float heightRatio) {
                if (params == null) {
                    params = new IrTempetureParams();
                }
                params.temperatureMode = IrTemperatureMode.REGION;
                // An x or y of exactly 0 becomes 0.00001, and a width or height of exactly 1
                // becomes 0.99999, so those exact values are never sent for these fields.
                if (xRatio == 0) {
                    xRatio = 0.00001f;
                }
                if (yRatio == 0) {
                    yRatio = 0.00001f;
                }
                if (widthRatio == 1) {
                    widthRatio = 0.99999f;
                }
                if (heightRatio == 1) {
                    heightRatio = 0.99999f;
                }

                params.xRatio = xRatio;
                params.yRatio = yRatio;
                params.widthRatio = widthRatio;
                params.heightRatio = heightRatio;

                IxtetoLog.debug_i(TAG, "setIrTemperatureParams : " + params.toString());
                mRequestManager.setIrTemperatureParams(params);
            }

            @Override
            public void onTouch(float touchxRatio, float touchyRatio) {
                if (params == null) {
                    params = new IrTempetureParams();
                }
                // Only the mode and touch fields change; region fields from an earlier drag stay
                // in params.
                params.temperatureMode = IrTemperatureMode.TOUCH;
                params.touchxRatio = touchxRatio;
                params.touchyRatio = touchyRatio;
                mRequestManager.setIrTemperatureParams(params);
            }
        });

    }

    /**
     * Closes the gimbal panel and parameter bar and clears the current mode. The dual-light tools
     * return only if they were showing when the panel opened.
     */
    private void hideGimbalView() {
        currentModeEnum = CameraCmdModeEnum.UNKNOWN;
        gimbalAngleView.setSelectedStatus(false);
        hideCameraModeParamsBar();
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (isModeViewVisible) {
            notifyModeView();
        }
    }

    /**
     * 清除模式栏的选择态
     */
    public void clearModesViewSelectStatus() {
        // Clears only the first selected item it finds and redraws once; with no selected item,
        // nothing is redrawn.
        for (CameraSettingData item : itemData) {
            if (item.isSelected()) {
                item.setSelected(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 隐藏帮助信息界面
     */
    private void cameraHelpViewBottomOut() {
        // Does nothing before the views are bound; otherwise it plays the slide-out over 300 ms
        // and hides the sheet.
        if (null == cameraHelpDesView) {
            return;
        }
        cameraHelpDesView.bottomOut(cameraHelpDesView.getSettingContainer(), 300);
        cameraHelpDesView.getSettingBlank().setVisibility(View.GONE);
        cameraHelpDesView.setVisibility(View.GONE);
    }

    /**
     * 更新模式提示文字
     *
     * @param ccme
     */
    private void updateText(CameraCmdModeEnum ccme, boolean isBack) {

        // Builds the breadcrumb shown by modeIndicateView, with a sub-mode listing its parents
        // first. For example, CAMERA_STYLE_CUSTOM_CMD_CONTRAST gives style, custom, contrast.
        // isBack shows or hides the back button.
        backTv.setVisibility(isBack ? View.VISIBLE : View.GONE);

        List<String> stringList = new ArrayList<>();
        switch (ccme) {
            case CAMERA_WB:
                stringList.add(getResources().getString(R.string.camera_wb));
                break;
            case CAMERA_WB_CUSTOM:
                stringList.add(getResources().getString(R.string.camera_wb));
                stringList.add(getResources().getString(R.string.camera_wb_custom));
                break;
            case CAMERA_EV:
                stringList.add(getResources().getString(R.string.camera_ev));
                break;
            case CAMERA_STYLE:
                stringList.add(getResources().getString(R.string.camera_style));
                break;
            case CAMERA_STYLE_CUSTOM:
                stringList.add(getResources().getString(R.string.camera_style));
                stringList.add(getResources().getString(R.string.camera_style_custom));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                stringList.add(getResources().getString(R.string.camera_style));
                stringList.add(getResources().getString(R.string.camera_style_custom));
                stringList.add(getResources().getString(R.string.camera_style_custom_cmd_saturation));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                stringList.add(getResources().getString(R.string.camera_style));
                stringList.add(getResources().getString(R.string.camera_style_custom));
                stringList.add(getResources().getString(R.string.camera_style_custom_cmd_contrast));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                stringList.add(getResources().getString(R.string.camera_style));
                stringList.add(getResources().getString(R.string.camera_style_custom));
                stringList.add(getResources().getString(R.string.camera_style_custom_cmd_sharpness));
                break;
            case CAMERA_AF:
                stringList.add(getResources().getString(R.string.camera_af));
                break;
            case DIGITAL_ZOOM:
                stringList.add(getResources().getString(R.string.digital_zoom));
                break;
            case PHOTO_MODE:
                stringList.add(getResources().getString(R.string.photo_mode));
                break;
            case PHOTO_AEB:
                stringList.add(getResources().getString(R.string.photo_mode));
                stringList.add(getResources().getString(R.string.photo_aeb));
                break;
            case PHOTO_BURST:
                stringList.add(getResources().getString(R.string.photo_mode));
                stringList.add(getResources().getString(R.string.photo_burst));
                break;
            case PHOTO_TIMELAPSE:
                stringList.add(getResources().getString(R.string.photo_mode));
                stringList.add(getResources().getString(R.string.photo_timelapse));
                break;
            case PHOTO_SIZE:
                stringList.add(getResources().getString(R.string.camera_setting_photo_size_ui_string));
                break;
            case TIMELAPSE_PHOTO_FORMAT:
            case PHOTO_FORMAT: //拍照格式
                stringList.add(getResources().getString(R.string.photo_format));
                break;
            case VIDEO_RESOLUTION: //视频分辨率
                stringList.add(getResources().getString(R.string.video_resolution));
                break;
            case VIDEO_FORMAT:
                stringList.add(getResources().getString(R.string.video_format));
                break;
            case VIDEO_FRAME_RATE: //视频帧率
                stringList.add(getResources().getString(R.string.camera_setting_video_frame_rate));
                break;
            case CAMERA_EXPOSURE_MODE: //曝光模式
                stringList.add(getResources().getString(R.string.camera_exposure_mode));
                break;
            case CAMERA_SHUTTER: //快门
                stringList.add(getResources().getString(R.string.camera_shutter));
                break;
            case CAMERA_ISO: //ISO
                stringList.add(getResources().getString(R.string.camera_iso));
                break;
            case CAMERA_COLOR: //色彩
                stringList.add(getResources().getString(R.string.camera_color));
                break;
            case GIMBAL_ANGLE: //云台角度
                stringList.add(getResources().getString(R.string.gimbal_angle));
                break;
            case CAMERA_PIV:
                stringList.add(getResources().getString(R.string.camera_piv));
                break;
            case VIDEO_STANDARD: { //视频制式
                stringList.add(getResources().getString(R.string.video_standard));
            }break;
            case IR_COLOR: {
                stringList.add(getResources().getString(R.string.camera_ir));
            }break;
            case SUPER_FEEL: {
                stringList.add(getResources().getString(R.string.model_type_super_feel));
            }break;
            // Unlisted modes give an empty list.
            default:
                break;
        }
        modeIndicateView.updateText(stringList);
    }

    /**
     * @description：在对应位置显示选中态
     */
    public void setCheckState(int position) {
        // Selects only the item at position and records it in currentPosition. An empty list
        // returns without a redraw. A position outside the list clears every selection and leaves
        // currentPosition unchanged.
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
     * Goes one level up using the parent set by setPreModeEnum: the breadcrumb keeps the back
     * button, and the parent's list is requested.
     */
    @OnClick(R.id.tv_back)
    void goPreModeParam() {
        if (null == preCameraCmdModeEnum) {
            return;
        }
        updateText(preCameraCmdModeEnum, true);
        mRequestManager.getCameraParamData(preCameraCmdModeEnum); //获取上一层模式

    }

    /**
     * Host callbacks; this fragment calls only onCameraSettingClick and
     * onStartVideoFromRemoteController.
     */
    public interface OnCameraSettingFragmentListener {
        boolean onCameraSettingFragmentBarAnimStart(long duration, int translationY);

        boolean onCameraSettingClick();

        boolean isCameraSettingHidden();

        void onStartVideoFromRemoteController();
    }

    /**
     * Media-start states close the parameter bar and clear the mode highlight, and RECORD_STOP
     * shows the dual-light tools except in timelapse. Other states are ignored.
     */
    @Override
    public void notifyCameraSettingBar(MediaStatus status, WorkState workState) {
        IxtetoLog.d(TAG, "notifyCameraSettingBar " + status);
        switch (status) {
            case RECORD_START:
            case TIME_LAPSE_START:
            case AUTO_EXPOSURE_BURST_START:
            case BURST_START: {
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                isRecording = true;
            }
            break;
            case SINGLE_START: { //开启拍照时需要隐藏面板
                // A single photo taken during recording leaves the panels as they are.
                if (workState == WorkState.RECORD || workState == WorkState.RECORD_PHOTO_TAKING) {
                    break;
                }
                // Unlike the other start states, a single shot changes the panels only when a host
                // listener is set.
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                    hideCameraModeParamsBar();
                    clearModesViewSelectStatus();
                }
            }
            break;
            case RECORD_STOP: {
                if (null != mCameraModeView && moduleType != ModuleType.TIMELAPSE) {
                    showDualLightView(true);
                }
                isRecording = false;
            }
            break;
        }

    }

    /**
     * Any media mode change closes the parameter bar and clears the mode highlight; the new mode
     * itself is not read here.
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
     * Replaces itemData with the new list and greys items out by module, mission, super-feel and
     * recording state. It then filters the list with CameraSettingHelpUtil and redraws. An index
     * of -1 means a full list; any other index redraws only that item.
     */
    @Override
    public void notifyModeUi(List<CameraSettingData> data, int index) {
        // A null or empty list leaves the current items untouched.
        if (data == null || data.size() == 0) {
            return;
        }

        // The list is cleared before the new items are added, which is why updateSetting passes a
        // copy.
        synchronized (itemData) {
            itemData.clear();
            itemData.addAll(data);

            // In the three tracking modules and VIEWPOINT_MODEL_C, photo size, photo mode, digital
            // zoom and AF get WHITE_40, which makes taps and the wheel skip them.
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                    || moduleType == ModuleType.VIEWPOINT_MODEL_C) {

                int index_photoSize = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index_photoSize != -1) {
                    itemData.get(index_photoSize).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_photoSize).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (index_photoMode != -1) {
                    itemData.get(index_photoMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_photoMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index_digitalZoom != -1) {
                    itemData.get(index_digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_AF = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (index_AF != -1) {
                    itemData.get(index_AF).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_AF).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }


            }

           // Task recording greys out the photo format.
           if (moduleType == ModuleType.MISSION_TASK_RECORD){
               int index_photoFormat = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
               if (index_photoFormat != -1) {
                   itemData.get(index_photoFormat).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                   itemData.get(index_photoFormat).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
               }
            }


            // In mission modules, digital zoom is greyed only while the display mode is
            // picture-in-picture.
            if ((moduleType == ModuleType.MISSION_WAYPOINT
                    || moduleType == ModuleType.MISSION_RECTANGLE
                    || moduleType == ModuleType.MISSION_POLYGON
                    || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                    || moduleType == ModuleType.MISSION_TASK_RECORD
                    || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT)
                    && (mRequestManager.getApplicationState().getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE)) {
                int index_digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index_digitalZoom != -1) {
                    itemData.get(index_digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // The panorama lookup below runs after the removal, so it sees indices already shifted
            // down by one.
            if (moduleType == ModuleType.PANORAMIC) {  //全景模式时移除拍照模式，全景拍照格式不可用
                int index_photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (index_photoMode != -1) {
                    itemData.remove(index_photoMode);
                }

                int index_panoramic = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (index_panoramic != -1) {
                    itemData.get(index_panoramic).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_panoramic).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            if (moduleType == ModuleType.VISUAL_ORBIT) {
                int index_digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index_digitalZoom != -1) {
                    itemData.get(index_digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // While a mission executes, the photo, video, exposure, white balance, zoom, colour
            // and style settings below are greyed out.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                int index_photoSize = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (index_photoSize != -1) {
                    itemData.get(index_photoSize).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_photoSize).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (index_photoMode != -1) {
                    itemData.get(index_photoMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_photoMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_photoFormat = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (index_photoFormat != -1) {
                    itemData.get(index_photoFormat).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_photoFormat).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_videoResolution = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (index_videoResolution != -1) {
                    itemData.get(index_videoResolution).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_videoResolution).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_videoFormat = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (index_videoFormat != -1) {
                    itemData.get(index_videoFormat).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_videoFormat).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_videoFrameRate = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (index_videoFrameRate != -1) {
                    itemData.get(index_videoFrameRate).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_videoFrameRate).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_exposureMode = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (index_exposureMode != -1) {
                    itemData.get(index_exposureMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_exposureMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_ev = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (index_ev != -1) {
                    itemData.get(index_ev).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_ev).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_wb = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index_wb != -1) {
                    itemData.get(index_wb).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_wb).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (index_digitalZoom != -1) {
                    itemData.get(index_digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_color = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (index_color != -1) {
                    itemData.get(index_color).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_color).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int index_cameraStyle = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (index_cameraStyle != -1) {
                    itemData.get(index_cameraStyle).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(index_cameraStyle).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // Super-feel in video on the camera module, with visible or picture-in-picture
            // display, greys out resolution, frame rate, style and colour.
            if (mRequestManager.isOpenSuperFeel()
                    && moduleType == ModuleType.CAMERA
                    && mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO
                    && (mRequestManager.getApplicationState().getDisplayMode() == DisplayMode.VISIBLE
                    || mRequestManager.getApplicationState().getDisplayMode() == DisplayMode.PICTURE_IN_PICTURE)
            ) {
                setUnEnableInSuperFeel();
            }

            //录像中禁用AI超感
            if (mRequestManager.getApplicationState().getWorkState() == WorkState.RECORD) {
                int index_superFeel = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                if (index_superFeel != -1) {
                    setItemDataUnEnable(index_superFeel);
                }
            }

            // The filter runs after all greying, on the same list the adapter receives.
            CameraSettingHelpUtil.cameraSettingFilter(itemData, mRequestManager.getApplicationState().getMediaMode(), moduleType
                    , mRequestManager.getApplicationState().getDisplayMode());
            // A full refresh while the parameter bar is open only moves the highlight to the open
            // mode's new index; otherwise the adapter gets the new list.
            if (index == -1) {
                if (modeParameterBarIsVisible) {
                    int position = getModesIndex(currentModeEnum);
                    if (position != -1) {
                        setCheckState(position);
                    }
                } else {
                    adapter.setItemData(itemData);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setItemData(itemData);
                // An out-of-range index still hands the list to the adapter but redraws nothing;
                // the redraw is posted to the UI thread.
                if (index < itemData.size()) {
                    ThreadUtils.runOnUiThread(() -> adapter.notifyItemChanged(index));
                }
            }
            refreshScrollIcon();
        }
    }

    /**
     * Index-checked variant, used to grey out super-feel while recording.
     */
    private void setItemDataUnEnable(int index) {
        if (itemData != null && itemData.size() > index) {
            itemData.get(index).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            itemData.get(index).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        }
    }

    private void setItemDataUnEnable(CameraSettingData data) {
        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
    }

    /**
     * Restores full white, the reverse of setItemDataUnEnable.
     */
    private void setItemDataEnable(CameraSettingData data) {
        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
    }

    /**
     * Shows a second-level parameter list. It opens the settings panel if closed, shows the
     * parameter group in place of the expand button, notifies that the second menu is open, and
     * records the selected item in prePosition.
     */
    @Override
    public void notifyModeParaUi(List<CameraSettingData> data, boolean setSelect) {

        if (data == null || data.size() == 0) {
            return;
        }
        modeParameterBarIsVisible = true;

        // hideOrShowPanel also posts CameraMenuEvent, and it returns early in motion-delay
        // timelapse, leaving the panel closed.
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
        rlModeParaGroup.setVisibility(View.VISIBLE);
        expandImg.setVisibility(View.GONE);
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (isModeViewVisible) {
            notifyModeView();
        }

        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, true);

        itemParamData.clear();
        itemParamData.addAll(data);
        praAdapter.setItemData(itemParamData);
        praAdapter.notifyDataSetChanged();
        // With no selected parameter, prePosition becomes -1, so the next tap only sends a value
        // and the wheel click does nothing.
        int index = -1;
        for (CameraSettingData item : itemParamData) {
            if (item.isSelected()) {
                index = itemParamData.indexOf(item);
                break;
            }
        }
        prePosition = index;
        if (setSelect) {  //参数列表多的时候需要滑动到选中的
            rvModeParamView.post(() -> rvModeParamView.scrollToPosition(prePosition));
        }


    }

    /**
     * A null parent hides the back button.
     */
    @Override
    public void setPreModeEnum(CameraCmdModeEnum ccme) {
        this.preCameraCmdModeEnum = ccme;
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
     * Writes the horizontal and vertical offsets into the two position sliders.
     */
    @Override
    public void showIrPosition(IrPosition irPosition) {
        horizontalSeekBar.setProcess(irPosition.getDeltaX());
        verticalSeekBar.setProcess(irPosition.getDeltaY());
    }

    /**
     * Replaces the manual-focus items; data must not be null. The bar shows only when status is
     * true and the settings panel is open, and it scrolls to the first selected item.
     */
    @Override
    public void notifyCameraMfUI(List<CameraSettingData> data, boolean status) {
        cameraMfData.clear();
        cameraMfData.addAll(data);
        modeMfBarIsVisible = status;
        if (modeMfBarIsVisible) {
            if (modeSettingBarIsVisible) {
                mfView.setVisibility(View.VISIBLE);
            } else {
                mfView.setVisibility(View.GONE);
            }
            mfAdapter.setItemData(cameraMfData);
            mfAdapter.notifyDataSetChanged();
            for (CameraSettingData item : cameraMfData) {
                if (item.isSelected()) {
                    rvCameraMfView.scrollToPosition(cameraMfData.indexOf(item));
                    break;
                }
            }
        } else {
            mfView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first item whose code maps to mode, or -1. The index stays valid
     * only until itemData is next replaced.
     */
    private int getModesIndex(CameraCmdModeEnum mode) {
        synchronized (object) {
            for (CameraSettingData item : itemData) {
                if (CameraCmdModeEnum.find(item.getItem()) == mode) {
                    return itemData.indexOf(item);
                }
            }
        }

        return -1;
    }

    /**
     * Routes notifications: exposure warnings, remote-controller wheel and button events,
     * temperature alarms, task-record layout shifts, temperature unit changes and codec size
     * changes. Other types are ignored.
     */
    @Override
    public void receiveNotification(NotificationType notificationType, Object data) {
        if (notificationType == NotificationType.CAMERA_PHOTO_EXPOSURE) {
            if (data instanceof Boolean) {
                // true shows the overexposed warning, and false the underexposed one.
                showToast(((boolean) data) ? ResourcesUtils.getString(R.string.photo_image_overexposed) : ResourcesUtils.getString(R.string.photo_image_underexposed), ToastBeanIcon.ICON_WARN);
            }
        }  else if (notificationType == NotificationType.REMOTE_CONTROL_EVENT) {
            if (data instanceof RemoteControlEvents) {
                RemoteControlEvents events = (RemoteControlEvents)data;
                switch (events) {
                    case CAMERA_SETTING_LEFT_SCROLL: {
                        notifyRCWheelLeftSlide();
                    }break;
                    case CAMERA_SETTING_RIGHT_SCROLL: {
                        notifyRCWheelRightSlide();
                    }break;
                    case CAMERA_SETTING_CLICK: {
                        notifyRCWheelClick();
                    }break;
                    case CAMERA_SETTING_BACK: {
                        notifyRCCustomButtonClick();
                    }break;
                    default: break;
                }
            }
        } else if (notificationType == NotificationType.CAMERA_IR_TEMPERATURE_ALARM) {
            if (data instanceof IrTempetureWarningParams) {
                // Alarms show only while the area temperature mode is selected. HIGH and LOW each
                // show a toast and mark their point; other statuses are ignored.
                if (adjustTemperatureAreaImg.isSelected()) {
                    IrTempetureWarningParams params = (IrTempetureWarningParams)data;
                    if (params.warningStatus == IrTemperatureWarningStatus.HIGH) {
                        showToast(ResourcesUtils.getString(R.string.ir_temperature_warn_hot_tip), ToastBeanIcon.ICON_WARN);
                        temperatureView.updateNotice(params.highxRatio, params.highyRatio, IrTemperatureWarningStatus.HIGH);
                    } else if(params.warningStatus == IrTemperatureWarningStatus.LOW) {
                        showToast(ResourcesUtils.getString(R.string.ir_temperature_warn_cold_tip), ToastBeanIcon.ICON_WARN);
                        temperatureView.updateNotice(params.lowxRatio, params.lowyRatio, IrTemperatureWarningStatus.LOW);
                    }
                }

            }
        } else if (notificationType == NotificationType.NOTIFY_TASK_RECORD_PAUSE_SHOW || notificationType == NotificationType.NOTIFY_TASK_RECORD_START_STOP){
            // Both rows move down when data is true and back when false, by dp values that depend
            // on isAdvance79. For example, the tools row uses 90 or 50 dp on other devices.
            if (mCameraModeView != null && data != null && data instanceof  Boolean) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCameraModeView.getLayoutParams();
                Boolean show = (Boolean)data;
                if (DeviceTypeManager.getInstance().isAdvance79()) {
                    params.topMargin = SizeUtils.dp2px(show ? 130 : 60);
                } else {
                    params.topMargin = SizeUtils.dp2px(show ? 90 : 50);
                }
                mCameraModeView.setLayoutParams(params);
            }

            if (pipLayout != null && data != null && data instanceof  Boolean) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pipLayout.getLayoutParams();
                Boolean show = (Boolean)data;
                if (DeviceTypeManager.getInstance().isAdvance79()) {
                    params.topMargin = SizeUtils.dp2px(show ? 190 : 120);
                } else {
                    params.topMargin = SizeUtils.dp2px(show ? 132 : 92);
                }
                pipLayout.setLayoutParams(params);
            }

        } else if (notificationType == NotificationType.NOTIFY_TEMPERATURE_UNIT_CHANGE) {
            temperatureView.handleTemperatureUnitChange();
        } else if (notificationType == NotificationType.NOTIFY_CODEC_SIZE_CHANGE) {
            if (mRequestManager != null) {
                // The overlay's params are cast to LinearLayout.LayoutParams here and in
                // updateTemperatureViewSize, so its parent must be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) temperatureView.getLayoutParams();
                mCodecViewWidth = layoutParams.width = mRequestManager.getCodecViewWidth();
                mCodecViewHeight = layoutParams.height = mRequestManager.getCodecViewHeight();
                temperatureView.setLayoutParams(layoutParams);
                updateTemperatureViewSize();
            }
        }
    }

    /**
     * The remote's back button steps out one level at a time: parent parameter list first, then
     * the parameter bar, then the settings panel. It is ignored in gimbal mode.
     */
    private void notifyRCCustomButtonClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (backTv.getVisibility() == View.VISIBLE) {
            goPreModeParam();
        } else if (modeParameterBarIsVisible) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN; //从完整的设置面板界面，点关闭，清除模式记录
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
        } else if (modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
    }

    /**
     * Wheel left. With the parameter bar open, it sends the parameter before prePosition,
     * scrolling to it if needed. Otherwise it moves the mode highlight to the previous item not
     * greyed with WHITE_40, or picks the first such visible item when none is highlighted.
     */
    public void notifyRCWheelLeftSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }
        if (modeParameterBarIsVisible) {
            int index = paramLinearLayoutManager.findFirstVisibleItemPosition();
            // At 0 nothing is sent. prePosition itself is not moved here; the next
            // notifyModeParaUi sets it from the selected item.
            if (prePosition > 0) {
                if ((prePosition - 1) < index) {
                    rvModeParamView.smoothScrollToPosition(prePosition - 1);
                }
                CameraSettingData data = itemParamData.get(prePosition - 1);
                mRequestManager.setCameraParam(data);
            }
        } else {
            int startPosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = modeLinearLayoutManager.findLastVisibleItemPosition();

            // -1 means the bar has no laid-out items.
            if (startPosition == -1 || endPosition == -1) {
                return;
            }
            if (currentPosition== -1) {
                for (int i = startPosition; i <= endPosition; i++) {
                    if (itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        break;
                    }
                }
                return;
            }

            // Walks left past greyed items. From currentPosition 3, with item 2 greyed and item 1
            // enabled, it checks 2, then 1, and selects 1. If every earlier item is greyed, the
            // highlight stays.
            for (int i = currentPosition; i > 0; i--) {
                if (itemData.get(i-1).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if ((i - 1) < startPosition) {
                        rvModesView.smoothScrollToPosition(i - 1);
                    }
                    setCheckState(i - 1);
                    break;
                }
            }
        }
    }


    /**
     * Wheel right, the mirror of the left handler, except that with the settings panel closed it
     * opens the panel.
     */
    public void notifyRCWheelRightSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
            return;
        }
        if (modeParameterBarIsVisible) {
            int endIndex = paramLinearLayoutManager.findLastVisibleItemPosition();
            // At the last parameter nothing is sent; with prePosition -1, the first parameter is
            // sent.
            if (prePosition < itemParamData.size() - 1) {
                if ((prePosition + 1) > endIndex) {
                    rvModeParamView.smoothScrollToPosition(prePosition + 1);
                }
                CameraSettingData data = itemParamData.get(prePosition + 1);
                mRequestManager.setCameraParam(data);
            }
        } else {
            int startPosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = modeLinearLayoutManager.findLastVisibleItemPosition();

            if (startPosition == -1 || endPosition == -1) {
                return;
            }

            if (currentPosition == -1) {
                for (int i = startPosition; i <= endPosition; i++) {
                    if (itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        break;
                    }
                }
                return;
            }

            // With 6 items and currentPosition 4, only item 5 is checked; at 5 the loop does not
            // run.
            for (int i = currentPosition; i < itemData.size()-1; i++) {
                if (itemData.get(i+1).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if ((i + 1) > endPosition) {
                        rvModesView.smoothScrollToPosition(i + 1);
                    }
                    setCheckState(i + 1);
                    break;
                }
            }
        }
    }

    /**
     * Wheel press. With only the mode bar open, it opens the highlighted mode as a tap would. With
     * the parameter bar open, it drills into an expandable parameter or closes the bar for any
     * other type.
     */
    public void notifyRCWheelClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }

        // Guards against a highlight left over after itemData was replaced with a shorter list.
        if (currentPosition == -1 || currentPosition >= itemData.size()) {
            return;
        }
        if (!modeParameterBarIsVisible) {
            CameraSettingData data = itemData.get(currentPosition);
            // Same rejection as the tap handler: "N/A" values and items greyed with WHITE_50 or
            // WHITE_40 are not opened.
            if (!TextUtils.equals(data.getParameterUiStr(), "N/A") && data.getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_50.value()
                    && data.getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                currentModeEnum = CameraCmdModeEnum.find(data.getItem());
                updateText(currentModeEnum, false);
                prePosition = -1;
                mRequestManager.getCameraParamData(data);
            }
        } else {
            if (prePosition == -1) {
                return;
            }
            CameraSettingData data = itemParamData.get(prePosition);
            switch (CameraSettingItemType.getItemType(data.getViewType())) {
                case ITEM_TYPE_HORIZONTAL_TV2_IV:
                case ITEM_TYPE_HORIZONTAL_TV_IV:
                case ITEM_TYPE_IV_TV_IV:
                    updateText(CameraCmdModeEnum.find(data.getItem()), true);
                    mRequestManager.getCameraParamData(data); //获取子模式列表
                    break;
                default:
                    hideCameraModeParamsBar();
                    break;
            }
        }
    }

    /**
     * In the listed tracking, gesture, mission and panorama modules, HDR stays hidden whatever
     * hdrVisible is, and isShowHdr keeps its earlier value.
     */
    @Override
    public void notifyHdrVisible(boolean hdrVisible) {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT
                || moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.PANORAMIC) {
            hdrTv.setVisibility(View.GONE);
        } else {
            isShowHdr = hdrVisible;
            hdrTv.setVisibility(hdrVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyHdrSelect(boolean isSelect) {
        hdrTv.setSelected(isSelect);
    }

    /**
     * With canAdjust true, applies the mode through refreshModeUi; with false, it only hides the
     * dual-light tools and leaves the other controls as they are.
     */
    @Override
    public void notifyDisplayModeEnabled(boolean canAdjust, DisplayMode mode) {
        if (canAdjust) {
            refreshModeUi(mode);
        } else {
            showDualLightView(false);
        }
    }

    /**
     * Captured when the gimbal panel opens; hideGimbalView, the outside-touch handler and
     * notifyModeParaUi re-run notifyModeView only when it is true.
     */
    private boolean isModeViewVisible = false;

    /**
     * Shows the dual-light tools only for the listed modules and only while no mission is
     * executing, pausing or recovering; in that mission state the blend row is hidden too.
     */
    private void notifyModeView() {
        if (moduleType == ModuleType.CAMERA
                ||moduleType ==  ModuleType.TRIPOD
                ||moduleType ==  ModuleType.STABILITY
                ||moduleType == ModuleType.MISSION_RECTANGLE
                ||moduleType == ModuleType.MISSION_WAYPOINT
                ||moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT
                ||moduleType == ModuleType.MISSION_TASK_RECORD
                ||moduleType == ModuleType.MISSION_POLYGON
                ||moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                ||moduleType == ModuleType.ORBIT) {
            if (mExecuteType == MissionExecuteType.EXECUTING || mExecuteType == MissionExecuteType.PAUSING || mExecuteType == MissionExecuteType.RECOVERING) {
                showDualLightView(false);
                pipLayout.setVisibility(View.GONE);
            } else {
                showDualLightView(true);
            }

        } else {
            showDualLightView(false);
        }
    }

    /**
     * Turning super-feel on hides HDR and greys out the conflicting modes at once. Turning it off
     * sends the module type again; the greyed colours are not restored here.
     */
    @Override
    public void notifySuperFeelChange(boolean openSuperFeel) {
        if (isShowHdr) {
            hdrTv.setVisibility(openSuperFeel ? View.GONE : View.VISIBLE);
        }
        if (openSuperFeel) {
            setUnEnableInSuperFeel();
            adapter.notifyDataSetChanged();
        } else {
            mRequestManager.setModuleType(moduleType);
        }
    }

    private void setUnEnableInSuperFeel() {
        for (CameraSettingData data : itemData) {
            if (isUnEnableWithSuperFeel(CameraCmdModeEnum.find(data.getItem()))) {
                setItemDataUnEnable(data);
            }
        }
    }

    /**
     * Resolution, frame rate, style and colour are the modes that conflict with super-feel.
     */
    private boolean isUnEnableWithSuperFeel(CameraCmdModeEnum item) {
        if (item == CameraCmdModeEnum.VIDEO_RESOLUTION
                || item == CameraCmdModeEnum.VIDEO_FRAME_RATE
                || item == CameraCmdModeEnum.CAMERA_STYLE
                || item == CameraCmdModeEnum.CAMERA_COLOR) {
            return true;
        }
        return false;
    }

    /**
     * Last temperature mode from showTemperatureMode; it is reapplied to the overlay when the user
     * switches to IR or picture-in-picture.
     */
    private IrTemperatureMode mIrTemperatureMode = IrTemperatureMode.NONE;

    /**
     * Applies a reported temperature mode: closes the choice row, selects only the matching choice
     * and sets the mode icon. A mode outside the four cases leaves every choice unselected.
     */
    @Override
    public void showTemperatureMode(IrTemperatureMode mode) {
        mIrTemperatureMode = mode;
        adjustTemperatureNoneImg.setSelected(false);
        adjustTemperatureCenterImg.setSelected(false);
        adjustTemperatureTouchImg.setSelected(false);
        adjustTemperatureAreaImg.setSelected(false);
        temperatureModeChoiceView.setVisibility(View.GONE);
        temperatureModeView.setVisibility(View.VISIBLE);

        switch (mode) {
            case NONE: {
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_temclose_def);
                adjustTemperatureNoneImg.setSelected(true);
            }break;
            case CENTER: {
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_centre_def);
                adjustTemperatureCenterImg.setSelected(true);
            }break;
            case TOUCH: {
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_touch_def);
                adjustTemperatureTouchImg.setSelected(true);
            }break;
            case REGION: {
                adjustTemperatureModeImg.setImageResource(R.mipmap.infra_btn_area_def);
                adjustTemperatureAreaImg.setSelected(true);
            }break;
            default: break;

        }
        temperatureView.setTemperatureMode(mode);
    }

    private IrTempetureParams mIrTemperatureParams;
    /**
     * Shows the reported mode, resizes the overlay and restores the region or touch point together
     * with its limits.
     */
    @Override
    public void showTemperatureParams(IrTempetureParams model) {
        showTemperatureMode(model.temperatureMode);
        IxtetoLog.debug_i(TAG, "showTemperatureParams,model :" + model.toString());
        mIrTemperatureParams = model;
        updateTemperatureViewSize();
        if (model.temperatureMode == IrTemperatureMode.REGION) {
            temperatureView.setRegion(model.xRatio, model.yRatio, model.widthRatio, model.heightRatio);
            IxtetoLog.d(TAG, "x : " + model.limitTempX + "  y :" + model.limitTempY + "  w : " + model.limitTempW + "   h : " + model.limitTempH);
            temperatureView.setRegionLimit(model.limitTempX, model.limitTempY, model.limitTempW, model.limitTempH);
            // A reported region of zero width or height is replaced by the limit rectangle, which
            // is sent back as the region.
            if (model.widthRatio == 0 || model.heightRatio == 0) {
                if (params == null) {
                    params = new IrTempetureParams();
                }
                params.temperatureMode = IrTemperatureMode.REGION;
                params.xRatio = model.limitTempX;
                params.yRatio = model.limitTempY;
                params.widthRatio = model.limitTempW;
                params.heightRatio = model.limitTempH;
                mRequestManager.setIrTemperatureParams(params);
            }
        } else if (model.temperatureMode == IrTemperatureMode.TOUCH) {
            temperatureView.setTouch(model.touchxRatio, model.touchyRatio);
            temperatureView.setRegionLimit(model.limitTempX, model.limitTempY, model.limitTempW, model.limitTempH);
        }
    }

    private int mCodecViewWidth = 0;
    private int mCodecViewHeight = 0;
    /**
     * Sizes the temperature overlay to the codec view and centres it on the screen.
     */
    private void updateTemperatureViewSize() {
        ViewGroup.LayoutParams params = temperatureView.getLayoutParams();
        params.width  = mCodecViewWidth;
        params.height = mCodecViewHeight;
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams)params;
        // For a 1920 x 1080 screen and a 1600 x 900 codec view, the left margin is (320 * 0.5 +
        // 0.5) = 160 and the top margin 90.
        linearLayout.leftMargin = (int)((ScreenUtils.getScreenWidth() - mCodecViewWidth) * 0.5f + 0.5f);
        linearLayout.topMargin = (int)((ScreenUtils.getScreenHeight() - mCodecViewHeight) * 0.5f + 0.5f);

        temperatureView.setLayoutParams(params);
        // While either size is 0, the size is read again from the request manager every 1000 ms
        // and the method runs again, until both are non-zero.
        if (mCodecViewWidth == 0 || mCodecViewHeight == 0) {
            temperatureView.postDelayed(() -> {
                mCodecViewWidth = mRequestManager.getCodecViewWidth();
                mCodecViewHeight = mRequestManager.getCodecViewHeight();
                updateTemperatureViewSize();
            }, 1000);

        }
    }

    /**
     * Stores the new size before updateTemperatureViewSize reads it; a 0 value starts the retry
     * there.
     */
    @Override
    public void onCodecViewSizeChanged(int width, int height) {
        IxtetoLog.debug_i(TAG, "onCodecViewSizeChanged width : " + width + "  height : " + height);
        mCodecViewWidth = width;
        mCodecViewHeight = height;
        updateTemperatureViewSize();
    }

    /**
     * The whole reading goes to the overlay; nothing is kept here.
     */
    @Override
    public void notifyIrTemperatureUi(XT709CameraInfo info) {
        PrintLog.printLog("XT709CameraInfo", info.toString());
        temperatureView.updateTemperature(info);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the forwarding off.
     */
    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener l) {
        onCameraSettingFragmentListener = l;
    }

    /**
     * @description 隐藏相机的模式参数栏
     */
    public long hideCameraModeParamsBar() {
        // Closes only the parameter bar, restores the expand button and posts the closed state. It
        // returns a fixed 300, which callers in this class ignore.
        modeParameterBarIsVisible = false;
        rlModeParaGroup.setVisibility(View.GONE);
        expandImg.setVisibility(View.VISIBLE);
        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, false);

        return 300;
    }

    /**
     * Closes both panels through resetUI but leaves the gimbal panel alone.
     */
    public void hideAllCameraSetting() {
        resetUI();
    }

    /**
     * Stores the module. Before the views are bound it returns early, and onResume sends the type
     * later via mCreateViewFlag; afterwards it closes the panels and sends the type now.
     */
    public void setModuleType(ModuleType type) {
        moduleType = type;
        if (mfView == null) {
            return;
        }
        resetUI();

        mRequestManager.setModuleType(moduleType);
    }

    /**
     * Closes the parameter bar and the settings panel and resets both flags, without the
     * CameraMenuEvent that hideOrShowPanel posts.
     */
    private void resetUI() {
        hideCameraModeParamsBar();
        modeSettingBarIsVisible = false;
        modeParameterBarIsVisible = false;
        rlModeSetting.setVisibility(View.GONE);
        expandImg.setImageResource(R.mipmap.camera_btn_deployment);
        expandImg.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setModuleType, it leaves the panels open and clears the mode highlight, so the wheel
     * restarts from the first enabled item.
     */
    public void switchModuleType(ModuleType type) {
        currentPosition = -1;
        moduleType = type;
        mRequestManager.setModuleType(moduleType);
    }

    /**
     * Slides the dual-light tools row vertically by amount over 300 ms.
     */
    public void translationView(int amount) {
        ObjectAnimatorUtils.translationY(mCameraModeView, 300, amount);
    }

    /**
     * Stores the mission state and fetches the mode list again; notifyModeUi reads the state when
     * it next builds the list.
     */
    public void setMissionExecuteType(MissionExecuteType type) {
        mExecuteType = type;
        fetchCameraModes();
    }

    /**
     * Runs notifyModeUi again on the current items to reapply the greying rules. The list is
     * copied because notifyModeUi clears itemData first, which would empty it if the same list
     * were passed.
     */
    public void updateSetting() {
        IxtetoLog.debug_i(TAG, "709updateSetting itemSize:" + itemData.size());
        notifyModeUi(new ArrayList<>(itemData), -1);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends the throttled ratio stream; later slider moves still reach pipSubject but send nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * event.isShow() true closes an open panel and hides the expand button; false brings the
     * expand button back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeechVoiceEvent(Events.SpeechVoiceEvent event) {
        hideOrShowPanelNarrow(event.isShow());

    }

    /**
     * When disabled, it closes the settings panel, manual-focus bar and gimbal panel directly, so
     * no CameraMenuEvent is posted. When enabled, only the expand button returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PanoramicEvent(Events.PanoramicEvent event) {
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

    /**
     * Opens the settings panel on request; an already open panel stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSettingEvent(Events.CameraSettingShowEvent event) {
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
    }

    /**
     * Runs on an EventBus background thread and only asks for the photo size.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onChangeImgTransferMode(Events.ChangeImgTransferMode event) {
        if (mRequestManager != null) {
            mRequestManager.getPhotoSize();
        }
    }


    /**
     * In the false case only the expand button changes; a panel closed by the true case is not
     * reopened.
     */
    void hideOrShowPanelNarrow(boolean showMainView) {
        if (showMainView) {
            if (modeSettingBarIsVisible) {
                hideOrShowPanel();
            }
            if (null != expandImg) {
                expandImg.setVisibility(View.GONE);
            }
        } else {
            if (null != expandImg) {
                expandImg.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Unlike hideGimbalView, it always shows the dual-light tools again, whatever
     * isModeViewVisible or the module rules say.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideGimbalAdjust(Events.HideGimbalAdjust event) {
        currentModeEnum = CameraCmdModeEnum.UNKNOWN;
        gimbalAngleView.setSelectedStatus(false);
        hideCameraModeParamsBar();
        gimbalAdjustContainer.setVisibility(View.GONE);
        showDualLightView(true);
    }

    @Override
    public void notifyGimbalParaUI(List<CameraSettingData> data, boolean modeIsVisible) {
    }
}
