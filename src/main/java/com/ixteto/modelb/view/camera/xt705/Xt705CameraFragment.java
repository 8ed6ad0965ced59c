/*
 * Drives the XT705 camera settings overlay: a horizontal bar of setting modes, a second bar
 * holding the values of the chosen mode, a manual-focus bar, an HDR toggle and a gimbal angle
 * panel. The presenter behind mRequestManager pushes data in through the notify methods of the
 * Xt705CameraUi interface. The fragment sends user choices back through getCameraParamData (open a
 * mode or nested level) and setCameraParam (apply a value). Touches, remote-control wheel events
 * and EventBus events all act on the same state: the visibility flags, currentModeEnum,
 * currentPosition in the mode bar and prePosition in the value bar. Most handlers use the bound
 * views directly, so they rely on onCreateView having run.
 */
package com.ixteto.modelb.view.camera.xt705;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.aircraft.widget.mission.CenterLayoutManager;
import com.ixteto.modelb.view.camera.GimbalAdjustFragment;
import com.ixteto.modelb.view.camera.adapter.CameraModeParameterViewAdapter;
import com.ixteto.modelb.view.camera.adapter.CameraModesViewAdapter;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraSettingHelpUtil;
import com.ixteto.modelb.view.camera.widget.GimbalAngleView;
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
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Typed on the XT705 request interface, so mRequestManager, which is not declared here and so
 * comes from the base fragment, offers calls such as getCameraParamData and setCameraParam.
 * Implementing Xt705CameraUi lets the presenter call the notify methods below.
 */
public class Xt705CameraFragment extends CameraSettingBaseFragment<CameraPresenter.Xt705CameraDataRequest> implements CameraPresenter.Xt705CameraUi {

    /**
     * Tag for the log lines written by this fragment.
     */
    private final String TAG = "CameraFragment";
    /**
     * Duration handed to the help description view's bottomIn and bottomOut animations.
     */
    private static final long animDuration = 300;

    @BindView(R.id.iv_camera_setting)
    ImageView ivCameraSetting;
    @BindView(R.id.rv_camera_modes_view)
    RecyclerView rvModesView;
    @BindView(R.id.camera_mode_parameter_view)
    RecyclerView rvModeParamView;
    @BindView(R.id.rl_camera_setting)
    RelativeLayout rlCameraSetting;
    @BindView(R.id.rl_mode_setting)
    RelativeLayout rlModeSetting;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.id_fragment_camera_hdr_tv)
    IxtetoTextView hdrTv;
    @BindView(R.id.mode_indicate_view)
    ModeIndicateView modeIndicateView;

    @BindView(R.id.iv_camera_setting_left_arrow)
    ImageView leftScrollIv;
    @BindView(R.id.iv_camera_setting_right_arrow)
    ImageView rightScrollIv;

    @BindView(R.id.rl_mode_parameter_group)
    ConstraintLayout rlModeParaGroup;

    @BindView(R.id.id_setting_expand_img)
    ImageView expandImg;

    @BindView(R.id.id_parent_layout)
    TouchConstraintLayout parentLayout;

    @BindView(R.id.gimbal_adjust_container)
    View gimbalAdjustContainer;
    @BindView(R.id.gimbal_angle_view)
    GimbalAngleView gimbalAngleView;

    @BindView(R.id.mf_modes_view)
    View mfView;
    @BindView(R.id.rv_mf_modes_view)
    RecyclerView rvCameraMfView;

    @BindView(R.id.camera_setting_help_des)
    CameraSettingDescriptionView cameraHelpDesView;
    /**
     * Heights of the mode bar and the setting button. Both come from
     * AutoSettingLayoutSizeUtils.getHeight, which needs a Context, so they are filled in
     * onCreateView rather than in the constructor.
     */
    private int modesViewHeight;
    private int ivSettingHeight;
    private int modesViewItemSelectedBgHeight;
    /**
     * Combined with the mode bar and value bar heights in setLayoutSize to place the value bar
     * group above the mode bar.
     */
    private int screenHeight;
    private int modeParameterHeight;
    private int cameraParaTriangleMargin;

    @BindView(R.id.tv_setting_select)
    TextView tvSettingSelect;

    private int modeParameterViewHeight;
    private int ivSettingWidth;
    /**
     * Set when a view is created and cleared in the first onResume after it, so the module type is
     * pushed to the presenter once for each new view.
     */
    private boolean mCreateViewFlag;
    /**
     * True while the second-level value bar (rlModeParaGroup) is shown. It is set in
     * notifyModeParaUi and cleared in hideCameraModeParamsBar.
     */
    private boolean modeParameterBarIsVisible = false;

    private CameraModesViewAdapter adapter;

    /**
     * Lock held by the loops over itemData in setCheckState and getModesIndex.
     */
    private final Object object = new Object();

    /**
     * Mode items shown in the top bar. notifyModeUi replaces them wholesale, and the same list is
     * handed to the mode adapter.
     */
    private final List<CameraSettingData> itemData = new ArrayList<>();

    private CameraModeParameterViewAdapter praAdapter;

    /**
     * Values of the open mode, shown in the second bar. It is a copy-on-write list, so an
     * iteration that runs while notifyModeParaUi replaces the contents does not throw.
     */
    private final List<CameraSettingData> itemParamData = new CopyOnWriteArrayList<>();

    /**
     * Manual-focus options received in notifyCameraMfUI, with single selection kept by the click
     * handler in initCameraMfUi.
     */
    private final List<CameraSettingData> cameraMfData = new CopyOnWriteArrayList<>();

    /**
     * Index in itemParamData of the selected value, or -1 after a new mode is opened. A click on
     * this same index drills into a nested list, and a click on any other index sets that value.
     */
    private int prePosition=-1;

    /**
     * Mode to return to when the back text is used. The presenter supplies it through
     * setPreModeEnum.
     */
    private CameraCmdModeEnum preCameraCmdModeEnum;

    private CameraModeParameterViewAdapter mfAdapter;

    private LinearLayoutManager paramLinearLayoutManager;

    private LinearLayoutManager modeLinearLayoutManager;

    /**
     * Index in itemData of the mode highlighted by setCheckState, used as the start point for
     * remote-control wheel steps. -1 means nothing is highlighted yet.
     */
    private int currentPosition = -1;


    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;

    private ModuleType moduleType = ModuleType.CAMERA;
    /**
     * Mode whose values or panel is open. GIMBAL_ANGLE makes every wheel and back-button handler
     * return early, and UNKNOWN is set whenever the open menu is closed.
     */
    private CameraCmdModeEnum currentModeEnum;

    /**
     * True while the mode bar panel is expanded. hideOrShowPanel flips it, and resetUI and
     * PanoramicEvent clear it.
     */
    private boolean modeSettingBarIsVisible = false;
    /**
     * Whether the presenter wants the manual-focus bar. The bar is only actually shown while the
     * panel is expanded.
     */
    private boolean modeMfBarIsVisible = false;

    /**
     * Created on the first gimbal selection and reused after that.
     */
    private GimbalAdjustFragment gimbalAdjustFragment;
    /**
     * Mission execution state. EXECUTING greys out most capture settings in notifyModeUi.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;


    /**
     * Reads the sizes that need no Context. modeParameterViewHeight and modeParameterHeight come
     * from the same helper call.
     */
    public Xt705CameraFragment() {
        modeParameterViewHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
        ivSettingWidth = AutoSettingLayoutSizeUtils.getWidgetWidth();
        modesViewItemSelectedBgHeight = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();
        screenHeight = AutoSettingLayoutSizeUtils.getScreenHeight();
        modeParameterHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();
        cameraParaTriangleMargin = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_camera_xt705, container, false);
        // Binding must come first, because setLayoutSize and initUi both use the bound views.
        ButterKnife.bind(this, view);
        // Both heights must be set before setLayoutSize and initModesUi read them.
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        ivSettingHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        // Registered here and unregistered in onDestroyView, so each view lifetime holds a single
        // registration.
        EventBus.getDefault().register(this);
        setLayoutSize();
        initUi();
        mCreateViewFlag = true;
        return view;
    }

    /**
     * Sizes the settings button, the gimbal angle view, the highlight behind the selected mode and
     * the mode-setting row from the measured values.
     */
    private void setLayoutSize() {
        RelativeLayout.LayoutParams cameraSettingLp = (RelativeLayout.LayoutParams) rlCameraSetting.getLayoutParams();
        RelativeLayout.LayoutParams gimbalAngleViewLp = (RelativeLayout.LayoutParams) gimbalAngleView.getLayoutParams();
        ConstraintLayout.LayoutParams modeSettingLp = (ConstraintLayout.LayoutParams) rlModeSetting.getLayoutParams();
        modeSettingLp.height = ivSettingHeight;
        rlModeSetting.setLayoutParams(modeSettingLp);
        RelativeLayout.LayoutParams selectLp = (RelativeLayout.LayoutParams) tvSettingSelect.getLayoutParams();
        selectLp.width = ivSettingWidth;
        selectLp.height = modesViewItemSelectedBgHeight;
        tvSettingSelect.setLayoutParams(selectLp);
        cameraSettingLp.width = ivSettingWidth;
        cameraSettingLp.height = ivSettingHeight;
        gimbalAngleViewLp.width = ivSettingWidth;
        gimbalAngleViewLp.height = ivSettingHeight;

        ConstraintLayout.LayoutParams modeParamLP = (ConstraintLayout.LayoutParams) rlModeParaGroup.getLayoutParams();
        // Places the value bar group just above the mode bar. For example, a 1080 screen with a
        // 120 mode bar, a 100 value bar and a 10 triangle margin gives a top margin of 1080 - 120
        // - 100 + 10 = 870.
        modeParamLP.topMargin = screenHeight - modesViewHeight - modeParameterHeight + cameraParaTriangleMargin;
        rlModeParaGroup.setLayoutParams(modeParamLP);

        // The two RelativeLayout params edited earlier are applied only here, so those edits take
        // effect together.
        rlCameraSetting.setLayoutParams(cameraSettingLp);
        gimbalAngleView.setLayoutParams(gimbalAngleViewLp);
    }

    /**
     * Builds the three bars before wiring listeners, because setListener and the touch handler use
     * the adapters and views made here.
     */
    private void initUi() {
        initModesUi();
        initParamUi();
        initCameraMfUi();
        setListener();
        // A touch on the parent layout closes whichever overlay is open. The value bar closes
        // together with its mode highlight, and the gimbal adjust panel closes together with its
        // selection. Either one resets currentModeEnum to UNKNOWN.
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
            }
        });
    }

    private void initModesUi() {
        modeLinearLayoutManager = new WrapContentLinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        rvModesView.setLayoutManager(modeLinearLayoutManager);
        rvModesView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rvModesView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CameraModesViewAdapter();
        rvModesView.setAdapter(adapter);
        rvModesView.setHasFixedSize(true);
        ViewGroup.LayoutParams lp = rvModesView.getLayoutParams();
        lp.height = modesViewHeight;
        rvModesView.setLayoutParams(lp);
        // The arrows are refreshed only when scrolling settles, not on every scroll frame.
        rvModesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });

        // The checks run in order. A second click on the already open mode closes it. An item
        // whose text is N/A, or whose value colour is WHITE_50 or WHITE_40, is ignored. An item
        // whose value is N/A triggers a reload of all modes instead of opening.
        adapter.setOnItemClickListener((v, position) -> {
            if(modeParameterBarIsVisible){
                if(currentModeEnum == CameraCmdModeEnum.find(itemData.get(position).getItem())){
                    currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                    clearModesViewSelectStatus();
                    hideCameraModeParamsBar();
                    IxtetoLog.d(TAG,"param item click mode again ");
                    return ;
                }
            }
            if(TextUtils.equals(itemData.get(position).getParameterUiStr(),"N/A")){
                IxtetoLog.debug_i(TAG,"this item param is null");
                return;
            }
            if (itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value()||itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                IxtetoLog.debug_i(TAG, "this item is not enable !");
                return;
            }
            // There is no value to show yet, so the full mode list is requested again. The answer
            // arrives in notifyModeUi.
            if(TextUtils.equals(itemData.get(position).getParameter(),"N/A")){
                IxtetoLog.debug_i(TAG,"this item value is null");
                mRequestManager.getCameraSettingInitData();
                return ;
            }
            // Opening a mode deselects the gimbal view, so the two menus are never highlighted
            // together.
            if(gimbalAngleView.getSelectedStatus()) {
                gimbalAngleView.setSelectedStatus(false);
            }
            CameraSettingData cameraSettingData = itemData.get(position);
            currentModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
            IxtetoLog.d("zfy","mode : "+currentModeEnum);
            updateText(currentModeEnum,false);
            setCheckState(position);
            // Reset so that the first value click counts as a new selection until notifyModeParaUi
            // supplies the real selected index.
            prePosition=-1;
            // The values arrive later through notifyModeParaUi, which shows the second bar.
            mRequestManager.getCameraParamData(cameraSettingData);
            // The help icon is shown for every mode except the panoramic photo format.
            modeIndicateView.showModeHelpVisible(currentModeEnum == CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT?false:true);
        });

    }

    /**
     * canScrollHorizontally(-1) tests whether the list can scroll toward its start, and 1 tests
     * toward its end. Each arrow shows only in a direction that still has hidden items.
     */
    private void refreshScrollIcon() {
        leftScrollIv.setVisibility(rvModesView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(rvModesView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    private void initParamUi() {
        paramLinearLayoutManager = new CenterLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        rvModeParamView.setLayoutManager(paramLinearLayoutManager);
        rvModeParamView.setHasFixedSize(false);
        praAdapter = new CameraModeParameterViewAdapter();
        rvModeParamView.setAdapter(praAdapter);
        // A click on the already selected value does something only for the three item types that
        // open a nested list. For those it updates the breadcrumb and asks for the nested values.
        // Other types fall through to the scroll alone.
        praAdapter.setOnItemClickListener((v, position) -> {
            final CameraSettingData cameraSettingData = itemParamData.get(position);
            CameraSettingItemType type;
            if(prePosition == position){
                type = CameraSettingItemType.getItemType(cameraSettingData.getViewType());
                switch (type){
                    case ITEM_TYPE_HORIZONTAL_TV_IV:
                    case ITEM_TYPE_HORIZONTAL_TV2_IV:
                    case ITEM_TYPE_IV_TV_IV:
                        updateText(CameraCmdModeEnum.find(cameraSettingData.getItem()),true);
                        //回到二级菜单
                        mRequestManager.getCameraParamData(cameraSettingData);
                        break;
                }
            }else {
                prePosition = position;
                mRequestManager.setCameraParam(cameraSettingData);
            }
            // Every click, repeat or not, scrolls the bar to the tapped item.
            rvModeParamView.smoothScrollToPosition(position);
        });
    }

    private void initCameraMfUi() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCameraMfView.setLayoutManager(layoutManager);
        rvCameraMfView.setHasFixedSize(false);
        mfAdapter = new CameraModeParameterViewAdapter();
        rvCameraMfView.setAdapter(mfAdapter);
        mfAdapter.setOnItemClickListener((v, position) -> {
            // Single selection: the tapped option becomes the only selected one before the whole
            // list is redrawn.
            for (int index = 0; index < cameraMfData.size(); index++) {
                if (position == index) {
                    cameraMfData.get(index).setSelected(true);
                } else {
                    cameraMfData.get(index).setSelected(false);
                }
            }
            mfAdapter.notifyDataSetChanged();
            // The choice is sent straight away. This bar has no nested level.
            mRequestManager.setCameraParam(cameraMfData.get(position));
        });
    }


    /**
     * Toggles the mode bar panel. The visibility and icon are chosen from the old flag before it
     * is flipped, so GONE is set when the panel was open. Every toggle also closes the gimbal
     * adjust panel and posts a CameraMenuEvent carrying the new state.
     */
    @OnClick(R.id.id_setting_expand_img)
    void hideOrShowPanel() {
        IxtetoLog.d("zfy","module : "+moduleType+"  fly mode : "+mRequestManager.getApplicationState().getFlyMode());
        // In the timelapse module with the motion-delay fly mode, the panel cannot be toggled at
        // all.
        if(moduleType == ModuleType.TIMELAPSE &&
                mRequestManager.getApplicationState().getFlyMode() == FlyMode.MOTION_DELAY){
            return;
        }
        rlModeSetting.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        expandImg.setImageResource(modeSettingBarIsVisible ? R.mipmap.camera_btn_deployment : R.mipmap.camera_btn_putaway);
        // The manual-focus bar follows the panel only while the presenter wants it shown.
        if (modeMfBarIsVisible) {
            mfView.setVisibility(modeSettingBarIsVisible ? View.GONE : View.VISIBLE);
        }
        modeSettingBarIsVisible = !modeSettingBarIsVisible;
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (gimbalAngleView.getSelectedStatus()) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            gimbalAngleView.setSelectedStatus(false);
        }
        EventBus.getDefault().post(new Events.CameraMenuEvent(modeSettingBarIsVisible));
    }

    /**
     * With isMeNarrow true, an open panel is collapsed and the expand toggle hidden. With false,
     * only the toggle comes back, and the panel stays closed.
     */
    void hideOrShowPanelNarrow(boolean isMeNarrow) {
        if (isMeNarrow) {
            if (modeSettingBarIsVisible) {
                hideOrShowPanel();
            }
            if (expandImg != null) {
                setExpandImgVisibility(View.GONE);
            }
        } else {
            if (expandImg != null) {
                setExpandImgVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after a view is created, the module type is pushed to the presenter
        // and the wheel position is reset. That module type may have been set earlier by
        // setModuleType while no view existed.
        if (mCreateViewFlag) {
            mRequestManager.setModuleType(moduleType);
            currentPosition = -1;
            mCreateViewFlag = false;
        }
        // Passes the lifecycle on to the gimbal angle view, with a guard for an unbound view.
        if(gimbalAngleView != null){
            gimbalAngleView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(gimbalAngleView != null){
            gimbalAngleView.onPause();
        }
    }

    @Override
    public void cameraConnect(CameraProduct mangerCameraType) {
        // Only an XT705 connection reloads the settings for the current module.
        if (mangerCameraType == CameraProduct.XT705) {
            mRequestManager.setModuleType(moduleType);
        }
    }

    @Override
    public void cameraDisconnect() {
        // Every mode is blanked to N/A and greyed with WHITE_50. That makes the mode click and
        // wheel click handlers return early until fresh data comes in.
        for (CameraSettingData settingData : itemData) {
            settingData.setParameterUiStr("N/A");
            settingData.setParameter("N/A");
            settingData.setParentParameterUiStr("N/A");
            settingData.setParameterUiIcon(0);
            settingData.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            settingData.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            settingData.setSelected(false);
        }
        adapter.setItemData(itemData);
        adapter.notifyDataSetChanged();
        // Open menus and the help sheet close, since their contents belong to the lost connection.
        hideCameraModeParamsBar();
        cameraHelpViewBottomOut();
        gimbalAngleView.setSelectedStatus(false);
    }

    public boolean isCameraParamsBarShown(){
        return modeParameterBarIsVisible;
    }

    /**
     * Requests the full mode list, which comes back through notifyModeUi. The call is skipped when
     * no request manager is attached.
     */
    private void fetchCameraModes() {
        if (mRequestManager != null) {
            mRequestManager.getCameraSettingInitData();
        }
    }

    private void setListener() {
        // HDR is blocked while super feel is on in video mode. Otherwise the value bar closes and
        // the opposite of the current selected state is requested. The toggle's look is set later
        // through notifyHdrSelect, not here.
        hdrTv.setOnClickListener(v -> {
            IxtetoLog.i(TAG, "super feel is open : " + mRequestManager.isOpenSuperFeel() + " media mode : " + mRequestManager.getApplicationState().getMediaMode());
            if (mRequestManager.isOpenSuperFeel() && mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO) {
                IxtetoLog.i(TAG, "super feel is open , can not set hdr");
                return;
            }
            if (modeParameterBarIsVisible) {
                hideCameraModeParamsBar();
            }
            IxtetoLog.i(TAG, " hdrTv is selected : " + hdrTv.isSelected());
            mRequestManager.serHdrEnable(!hdrTv.isSelected());
        });
        // Nothing happens without a host listener. With one, the host handles the click, and the
        // gimbal selection and value bar are cleared.
        rlCameraSetting.setOnClickListener(v -> {
            if (onCameraSettingFragmentListener != null) {
                onCameraSettingFragmentListener.onCameraSettingClick();
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
            }
        });
        // Every gimbal tap first clears the mode highlight and the value bar. A tap on a selected
        // gimbal view toggles it off. Otherwise the view becomes selected and currentModeEnum
        // becomes GIMBAL_ANGLE, which mutes the wheel handlers.
        gimbalAngleView.setOnGimbalItemClickListener((v, itemId) -> {
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
            if(gimbalAngleView.getSelectedStatus()){
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
                gimbalAdjustContainer.setVisibility(View.GONE);
                return ;
            }
            gimbalAngleView.setSelectedStatus(true);
            currentModeEnum = CameraCmdModeEnum.GIMBAL_ANGLE;
            // Reset so that no value index is carried over once the gimbal menu replaces a mode
            // menu.
            prePosition = -1;
            if (gimbalAdjustFragment == null) {
                gimbalAdjustFragment = new GimbalAdjustFragment();
            }
            gimbalAdjustContainer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the replace run even after the host's state has been
            // saved, where commit would throw.
            getChildFragmentManager().beginTransaction().replace(R.id.gimbal_adjust_container, gimbalAdjustFragment).commitAllowingStateLoss();
        });
        // Maps the open mode to a title string and a description string. Modes without a case keep
        // desId at 0, so no help sheet is shown for them.
        modeIndicateView.setCameraSettingHelpListener(() -> {
            int textId = 0;
            int desId = 0;
            switch (currentModeEnum) {
                case CAMERA_PIV:
                    textId = R.string.camera_piv;
                    desId = R.string.piv_description;
                    break;
                case PHOTO_MODE:
                case PHOTO_TIMELAPSE:
                case PHOTO_BURST:
                case PHOTO_AEB:
                    textId = R.string.photo_mode;
                    desId = R.string.photo_mode_mode_description;
                    break;
                case PHOTO_FORMAT:
                case TIMELAPSE_PHOTO_FORMAT:
                    textId = R.string.photo_format;
                    desId = R.string.photo_format_description;
                    break;
                case PHOTO_SIZE:
                    textId = R.string.camera_setting_photo_size_ui_string;
                    desId = R.string.video_size_description;
                    break;
                case VIDEO_RESOLUTION:
                    textId = R.string.video_resolution;
                    desId = R.string.video_resolution_description;
                    break;
                case CAMERA_APERTURE:
                    textId = R.string.camera_setting_camera_aperture_ui_string;
                    desId = R.string.camera_setting_camera_aperture_description;
                    break;
                case VIDEO_FORMAT:
                    textId = R.string.video_format;
                    desId = R.string.video_format_description;
                    break;
                case CAMERA_SHUTTER:
                    textId = R.string.camera_shutter;
                    desId = R.string.shutter_description;
                    break;
                case CAMERA_STYLE:
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                case CAMERA_STYLE_CUSTOM:
                    textId = R.string.camera_style;
                    desId = R.string.style_description;
                    break;
                case CAMERA_COLOR:
                    textId = R.string.camera_color;
                    desId = R.string.color_description;
                    break;
                case CAMERA_WB:
                case CAMERA_WB_CUSTOM:
                    textId = R.string.camera_wb;
                    desId = R.string.wb_description;
                    break;
                case CAMERA_ISO:
                    textId = R.string.camera_iso;
                    desId = R.string.iso_description;
                    break;
                case VIDEO_FRAME_RATE:
                    textId = R.string.camera_setting_video_frame_rate;
                    desId = R.string.video_frame_rate_description;
                    break;
                case CAMERA_EV:
                    textId = R.string.camera_ev;
                    desId = R.string.ev_description;
                    break;
                case CAMERA_AF:
                    textId = R.string.camera_af;
                    desId = R.string.af_description;
                    break;
                case VIDEO_STANDARD:
                    textId = R.string.video_standard;
                    desId = R.string.video_standard_description;
                    break;
                case CAMERA_EXPOSURE_MODE:
                    textId = R.string.camera_exposure_mode;
                    desId = R.string.exposure_mode_description;
                    break;
                case DIGITAL_ZOOM:
                    textId = R.string.digital_zoom;
                    desId = R.string.digital_zoom_description;
                    break;
                case SUPER_FEEL:
                    textId = R.string.model_type_super_feel;
                    desId = R.string.super_feel_description;
                    break;
                case CAMERA_ISO_MODE:
                    textId = R.string.camera_setting_camera_iso_mode_ui_string;
                    desId = R.string.iso_mode_description;
                    break;
                case GIMBAL_ANGLE:
                    textId = R.string.gimbal_angle;
                    desId = R.string.gimbal_description;
                    break;
            }
            // The sheet slides in only when a description was found, which also means textId is
            // set.
            if (desId != 0) {
                cameraHelpDesView.updateHelpInfo(getResources().getString(textId), getResources().getString(desId));
                cameraHelpDesView.bottomIn(cameraHelpDesView.getSettingContainer(), animDuration);
                cameraHelpDesView.setVisibility(View.VISIBLE);
            }
        });
        // Only the close action does anything here: it slides the sheet out.
        cameraHelpDesView.setCameraSettingDesListener(new CameraSettingDescriptionView.CameraSettingDesListener() {
            @Override
            public void onClickClose() {
                cameraHelpViewBottomOut();
            }

            @Override
            public void onClickLastOrNext(int position) {

            }
        });

    }

    /**
     * Clears the first selected mode and redraws the list only if one was found. setCheckState
     * selects a single mode at a time.
     */
    public void clearModesViewSelectStatus() {
        for (CameraSettingData cameraSettingData : itemData) {
            if (cameraSettingData.isSelected()) {
                cameraSettingData.setSelected(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Slides the help sheet out and hides it along with its blank area. It returns early when the
     * view is not bound.
     */
    private void cameraHelpViewBottomOut() {
        if (cameraHelpDesView == null) {
            return;
        }
        cameraHelpDesView.bottomOut(cameraHelpDesView.getSettingContainer(), animDuration);
        cameraHelpDesView.getSettingBlank().setVisibility(View.GONE);
        cameraHelpDesView.setVisibility(View.GONE);
    }

    /**
     * Builds the breadcrumb shown in the mode indicator, with one label for each menu level. For
     * example, CAMERA_STYLE_CUSTOM_CMD_CONTRAST gives style, custom, contrast, and PHOTO_BURST
     * gives photo mode, burst. Modes without a case give an empty list.
     */
    private void updateText(CameraCmdModeEnum modeEnum,boolean isFromParamBar) {
        List<String> textList = new ArrayList<>();
        switch (modeEnum) {
            case GIMBAL_ANGLE:
                textList.add(getResources().getString(R.string.gimbal_angle));
                break;
            case CAMERA_AF:
                textList.add(getResources().getString(R.string.camera_af));
                break;
            case CAMERA_COLOR:
                textList.add(getResources().getString(R.string.camera_color));
                break;
            case CAMERA_EV:
                textList.add(getResources().getString(R.string.camera_ev));
                break;
            case CAMERA_EXPOSURE_MODE:
                textList.add(getResources().getString(R.string.camera_exposure_mode));
                break;
            case CAMERA_ISO:
                textList.add(getResources().getString(R.string.camera_iso));
                break;
            case CAMERA_PIV:
                textList.add(getResources().getString(R.string.camera_piv));
                break;
            case CAMERA_SHUTTER:
                textList.add(getResources().getString(R.string.camera_shutter));
                break;
            case CAMERA_WB_CUSTOM:
                textList.add(getResources().getString(R.string.camera_wb));
                textList.add(getResources().getString(R.string.camera_wb_custom));
                break;
            case CAMERA_WB:
                textList.add(getResources().getString(R.string.camera_wb));
                break;
            case CAMERA_STYLE:
                textList.add(getResources().getString(R.string.camera_style));
                break;
            case SUPER_FEEL:
                textList.add(getString(R.string.model_type_super_feel));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                textList.add(getResources().getString(R.string.camera_style));
                textList.add(getResources().getString(R.string.camera_style_custom));
                textList.add(getResources().getString(R.string.camera_style_custom_cmd_contrast));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                textList.add(getResources().getString(R.string.camera_style));
                textList.add(getResources().getString(R.string.camera_style_custom));
                textList.add(getResources().getString(R.string.camera_style_custom_cmd_saturation));
                break;
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                textList.add(getResources().getString(R.string.camera_style));
                textList.add(getResources().getString(R.string.camera_style_custom));
                textList.add(getResources().getString(R.string.camera_style_custom_cmd_sharpness));
                break;
            case CAMERA_STYLE_CUSTOM:
                textList.add(getResources().getString(R.string.camera_style));
                textList.add(getResources().getString(R.string.camera_style_custom));
                break;
            case PHOTO_MODE:
                textList.add(getResources().getString(R.string.photo_mode));
                break;
            case PHOTO_TIMELAPSE:
                textList.add(getResources().getString(R.string.photo_mode));
                textList.add(getResources().getString(R.string.photo_timelapse));
                break;
            case PHOTO_AEB:
                textList.add(getResources().getString(R.string.photo_mode));
                textList.add(getResources().getString(R.string.photo_aeb));
                break;
            case PHOTO_BURST:
                textList.add(getResources().getString(R.string.photo_mode));
                textList.add(getResources().getString(R.string.photo_burst));
                break;
            case PHOTO_FORMAT:
            case TIMELAPSE_PHOTO_FORMAT:
                textList.add(getResources().getString(R.string.photo_format));
                break;
            case PHOTO_SIZE:
                textList.add(getResources().getString(R.string.camera_setting_photo_size_ui_string));
                break;
            case VIDEO_RESOLUTION:
                textList.add(getResources().getString(R.string.video_resolution));
                break;
            case CAMERA_APERTURE:
                textList.add(getResources().getString(R.string.camera_setting_camera_aperture_ui_string));
                break;
            case VIDEO_FORMAT:
                textList.add(getResources().getString(R.string.video_format));
                break;
            case VIDEO_FRAME_RATE:
                textList.add(getResources().getString(R.string.camera_setting_video_frame_rate));
                break;
            case VIDEO_STANDARD:
                textList.add(getResources().getString(R.string.video_standard));
                break;
            case DIGITAL_ZOOM:
                textList.add(getResources().getString(R.string.digital_zoom));
                break;
            case CAMERA_ISO_MODE:
                textList.add(getResources().getString(R.string.camera_setting_camera_iso_mode_ui_string));
                break;

        }
        modeIndicateView.updateText(textList);
    }

    /**
     * Marks only the given position as selected and records it in currentPosition. An empty list
     * returns with no change. A position outside the list clears every item and leaves
     * currentPosition as it was. Example: position 2 in five items selects item 2, clears items 0,
     * 1, 3 and 4, and sets currentPosition to 2.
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
     * Goes back one level. The breadcrumb and value list are rebuilt for the mode the presenter
     * last passed to setPreModeEnum. Nothing happens before the first such call.
     */
    @OnClick(R.id.tv_back)
    void goPreModeParam() {
        if(preCameraCmdModeEnum != null) {
            updateText(preCameraCmdModeEnum,true);
            mRequestManager.getCameraParamData(preCameraCmdModeEnum);
        }
    }

    @Override
    public void notifyCameraSettingBar(MediaStatus mediaStatus, WorkState workStatus) {
        // When a burst, timelapse, exposure burst or recording starts, the listener is told, and
        // the value bar and mode highlight are cleared.
        switch (mediaStatus) {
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
            case SINGLE_START:
                // A single photo counts only when the camera is not recording. Unlike the cases
                // above, the bar here is closed only when a listener is set.
                if ((workStatus != WorkState.RECORD && workStatus != WorkState.RECORD_PHOTO_TAKING)) {
                    if (onCameraSettingFragmentListener != null) {
                        onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                        hideCameraModeParamsBar();
                        clearModesViewSelectStatus();
                    }
                }
                break;
        }
    }

    @Override
    public void notifyCameraMediaMode(MediaMode mediaMode) {
        // Any media mode change notifies the listener and closes the value bar and mode highlight.
        if (onCameraSettingFragmentListener != null) {
            onCameraSettingFragmentListener.onStartVideoFromRemoteController();
        }
        hideCameraModeParamsBar();
        clearModesViewSelectStatus();
    }

    @Override
    public void notifyModeUi(List<CameraSettingData> newItemData, int position) {
        if (newItemData == null || (newItemData.size() == 0)) {
            return;
        }
        synchronized (itemData) {
            itemData.clear();
            itemData.addAll(newItemData);
            // Dynamic-track and viewpoint modules lock photo format, photo mode, digital zoom and
            // autofocus.
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                    || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                int photoIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoIndex != -1) {
                    itemData.get(photoIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoMode != -1) {
                    itemData.get(photoMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoom != -1) {
                    itemData.get(digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int cameraAf = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (cameraAf != -1) {
                    itemData.get(cameraAf).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraAf).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

            }
            // Orbit modules lock digital zoom only.
            if (moduleType == ModuleType.VISUAL_ORBIT || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                int digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoom != -1) {
                    itemData.get(digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // Mission record tasks lock the photo format.
            if (moduleType == ModuleType.MISSION_TASK_RECORD) {
                int photoIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoIndex != -1) {
                    itemData.get(photoIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // Panorama removes photo mode outright. The panoramic format index is looked up after
            // the removal, so it matches the shortened list.
            if (moduleType == ModuleType.PANORAMIC) {
                int photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoMode != -1) {
                    itemData.remove(photoMode);
                }

                int panoramicPhoto = getModesIndex(CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT);
                if (panoramicPhoto != -1) {
                    itemData.get(panoramicPhoto).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(panoramicPhoto).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // While a mission is executing, the capture and image settings below are locked.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                int photoSize = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (photoSize != -1) {
                    itemData.get(photoSize).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoSize).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int photoMode = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoMode != -1) {
                    itemData.get(photoMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int photoFormat = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoFormat != -1) {
                    itemData.get(photoFormat).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoFormat).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int resolution = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (resolution != -1) {
                    itemData.get(resolution).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(resolution).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int videoFormat = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (videoFormat != -1) {
                    itemData.get(videoFormat).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(videoFormat).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int frameRate = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (frameRate != -1) {
                    itemData.get(frameRate).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(frameRate).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int exposureMode = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (exposureMode != -1) {
                    itemData.get(exposureMode).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(exposureMode).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int ev = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (ev != -1) {
                    itemData.get(ev).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(ev).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int wb = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (wb != -1) {
                    itemData.get(wb).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(wb).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int digitalZoom = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoom != -1) {
                    itemData.get(digitalZoom).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoom).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int picStyle = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (picStyle != -1) {
                    itemData.get(picStyle).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(picStyle).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int style = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (style != -1) {
                    itemData.get(style).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(style).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            // Super feel greys its conflicting modes only in the plain camera module while in
            // video mode.
            if (mRequestManager.isOpenSuperFeel() && moduleType == ModuleType.CAMERA && mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO) {
                setUnEnableInSuperFeel();
            }

            // While recording, the super feel mode is locked.
            if (mRequestManager.getApplicationState().getWorkState() == WorkState.RECORD) {
                int superFeelIndex = getModesIndex(CameraCmdModeEnum.SUPER_FEEL);
                if (superFeelIndex != -1) {
                    setItemDataUnEnable(superFeelIndex);
                }
            }
            // The filter runs last, after all colours are set, with the current media mode, the
            // module and DisplayMode.VISIBLE.
            CameraSettingHelpUtil.cameraSettingFilter(itemData, mRequestManager.getApplicationState().getMediaMode(),
                    moduleType, DisplayMode.VISIBLE);
            // Full refresh. With the value bar open, the open mode is highlighted again at its
            // current index, and setCheckState redraws the adapter. Otherwise the adapter gets the
            // list and redraws every row.
            if (position == -1) {
                if (modeParameterBarIsVisible) {
                    int index = getModesIndex(currentModeEnum);
                    if (index != -1) setCheckState(index);
                } else {
                    adapter.setItemData(itemData);
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.setItemData(itemData);
                // A single-row refresh is posted to the UI thread. It is skipped when the position
                // falls outside the new list, for example position 12 after the list has shrunk to
                // 10 items.
                if (position < itemData.size()) {
                    ThreadUtils.runOnUiThread(() -> adapter.notifyItemChanged(position));
                }
            }
        }
        // The list length may have changed, so the scroll arrows are re-evaluated.
        refreshScrollIcon();
    }

    /**
     * Greys one mode by index. The size check skips indexes past the end.
     */
    private void setItemDataUnEnable(int superFeelIndex) {
        if (null != itemData && itemData.size() > superFeelIndex) {
            itemData.get(superFeelIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            itemData.get(superFeelIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        }
    }

    /**
     * Greys a mode item directly, for loops that already hold the item.
     */
    private void setItemDataUnEnable(CameraSettingData data) {
        data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
        data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> newItemData, boolean isCheck) {
        if (newItemData == null || newItemData.size() == 0) {
            return;
        }
        modeParameterBarIsVisible = true;
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
        rlModeParaGroup.setVisibility(View.VISIBLE);
        setExpandImgVisibility(View.GONE);
        gimbalAdjustContainer.setVisibility(View.GONE);
        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU,true);
        itemParamData.clear();
        itemParamData.addAll(newItemData);
        praAdapter.setItemData(itemParamData);
        praAdapter.notifyDataSetChanged();
        int selectedIndex = 0;
        for(CameraSettingData data : itemParamData){
            if(data.isSelected()) {
                selectedIndex =  itemParamData.indexOf(data);
                break;
            }
        }
        prePosition = selectedIndex;
        if(isCheck) {
            // Posted so that the scroll runs after the adapter has laid out the new values.
            rvModeParamView.post(() -> rvModeParamView.scrollToPosition(prePosition));
        }
    }

    @Override
    public void setPreModeEnum(CameraCmdModeEnum preModeEnum) {
        preCameraCmdModeEnum = preModeEnum;
    }

    @Override
    public void notifyCameraMfUI(List<CameraSettingData> cameraSettingData, boolean visibility) {
        cameraMfData.clear();
        cameraMfData.addAll(cameraSettingData);
        modeMfBarIsVisible = visibility;
        if (visibility) {
            if (modeSettingBarIsVisible) {
                mfView.setVisibility(View.VISIBLE);
            } else {
                mfView.setVisibility(View.GONE);
            }
            mfAdapter.setItemData(cameraMfData);
            mfAdapter.notifyDataSetChanged();
            // Scrolls to the first selected option so the current choice is on screen.
            for (CameraSettingData cameraSettingMfData : cameraMfData) {
                if (cameraSettingMfData.isSelected()) {
                    rvCameraMfView.scrollToPosition(cameraMfData.indexOf(cameraSettingMfData));
                    break;
                }
            }
        } else {
            mfView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the index of the first mode whose item maps to modeEnum, or -1
     * when none does.
     */
    private int getModesIndex(CameraCmdModeEnum modeEnum) {
        synchronized (object) {
            for (CameraSettingData data : itemData) {
                if (CameraCmdModeEnum.find(data.getItem()) == modeEnum) return itemData.indexOf(data);
            }
        }
        return -1;
    }

    @Override
    public void notifyGimbalParaUI(List<CameraSettingData> cameraSettingData, boolean visibility) {

    }

    @Override
    public void receiveNotification(NotificationType key, Object arg) {
        // Exposure warnings arrive as a Boolean, true for over-exposed and false for
        // under-exposed.
        if (key == NotificationType.CAMERA_PHOTO_EXPOSURE) {
            if (arg instanceof Boolean) {
                boolean over = (boolean) arg;
                showToast(over ? ResourcesUtils.getString(R.string.photo_image_overexposed) : ResourcesUtils.getString(R.string.photo_image_underexposed), ToastBeanIcon.ICON_WARN);
            }
        } else if (key == NotificationType.REMOTE_CONTROL_EVENT) {
            if (arg instanceof RemoteControlEvents) {
                switch ((RemoteControlEvents) arg) {
                    case CAMERA_SETTING_CLICK:
                        notifyRCWheelClick();
                        break;
                    case CAMERA_SETTING_LEFT_SCROLL:
                        notifyRCWheelLeftSlide();
                        break;
                    case CAMERA_SETTING_RIGHT_SCROLL:
                        notifyRCWheelRightSlide();
                        break;
                    case CAMERA_SETTING_BACK:
                        notifyRCCustomButtonClick();
                        break;
                }
            }
        }
    }

    /**
     * The back button works in priority order. It does nothing in the gimbal menu. Otherwise, a
     * visible back text returns to the previous level, an open value bar is closed, and failing
     * both an expanded panel is collapsed.
     */
    private void notifyRCCustomButtonClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (backTv.getVisibility() == View.VISIBLE) {
            goPreModeParam();
        } else if(modeParameterBarIsVisible) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
        }else if(modeSettingBarIsVisible){
            hideOrShowPanel();
        }
    }

    @Override
    public void notifyRCWheelLeftSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }
        if (!modeParameterBarIsVisible) {
            // The visible range bounds the first-pick search. -1 from either end means no rows are
            // laid out yet.
            int firstVisiblePosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = modeLinearLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return;
            }
            // With nothing highlighted, the first visible mode not greyed WHITE_40 is picked. Left
            // and right behave the same here.
            if (currentPosition == -1) {
                //选中可点击的模式里面的第一个模式
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i != -1 && itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        return;
                    }
                }
            } else {
                //选中可点击的模式里面的上一个模式。
                for (int i = currentPosition; i > 0; i--) {
                    if (itemData.get(i - 1).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        if ((i - 1) < firstVisiblePosition){
                            rvModesView.smoothScrollToPosition(i - 1);
                        }

                        setCheckState(i - 1);
                        return;
                    }
                }
            }
        } else {
            // In the value bar, the previous value is sent to the camera. prePosition is not moved
            // here; notifyModeParaUi recomputes it when the updated list arrives. Nothing happens
            // at index 0 or when no value is selected (-1).
            int firstVisiblePosition = paramLinearLayoutManager.findFirstVisibleItemPosition();
            if(prePosition > 0) {
                if ((prePosition - 1) < firstVisiblePosition) {
                    rvModeParamView.smoothScrollToPosition(prePosition - 1);
                }
                mRequestManager.setCameraParam(itemParamData.get(prePosition - 1));
            }
        }
    }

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
            int firstVisiblePosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = modeLinearLayoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
                return;
            }
            if (currentPosition == -1) {
                //选中可点击的模式里面的第一个模式
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (i != -1 && itemData.get(i).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(i);
                        return;
                    }
                }
            } else {
                //选中可点击的模式里面的下一个模式。
                for (int i = currentPosition; i < itemData.size() - 1; i++) {
                    if (itemData.get(i + 1).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        if ((i + 1) > lastVisiblePosition) {
                            rvModesView.smoothScrollToPosition(i + 1);
                        }
                        setCheckState(i + 1);
                        return;
                    }
                }
            }
        } else {
            // Example: with prePosition 3 and last visible row 3, the bar scrolls to 4 and value 4
            // is sent. At the last value nothing happens.
            int lastVisiblePosition = paramLinearLayoutManager.findLastVisibleItemPosition();
            if(prePosition < itemParamData.size() - 1) {
                if ((prePosition + 1) > lastVisiblePosition) {
                    rvModeParamView.smoothScrollToPosition(prePosition + 1);
                }
                mRequestManager.setCameraParam(itemParamData.get(prePosition + 1));
            }
        }
    }

    @Override
    public void notifyRCWheelClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }
        if (currentPosition == -1) {
            return;
        }
        if (!modeParameterBarIsVisible) {
            // At the mode level, the same N/A and grey checks as the mode click apply before the
            // values are requested.
            CameraSettingData cameraSettingData = itemData.get(currentPosition);
            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), "N/A")
                    || cameraSettingData.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value()
                    || cameraSettingData.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }
            currentModeEnum = CameraCmdModeEnum.find(cameraSettingData.getItem());
            updateText(currentModeEnum,false);
            prePosition = -1;
            mRequestManager.getCameraParamData(cameraSettingData);
        } else {
            // At the value level, a value with a nested type opens its nested list. Any other type
            // closes the value bar, because the value was already sent while stepping.
            if(prePosition == -1){
                return;
            }
            CameraSettingData cameraSettingData = itemParamData.get(prePosition);
            CameraSettingItemType type = CameraSettingItemType.getItemType(cameraSettingData.getViewType());
            switch (type) {
                case ITEM_TYPE_IV_TV_IV:
                case ITEM_TYPE_HORIZONTAL_TV_IV:
                case ITEM_TYPE_HORIZONTAL_TV2_IV:
                    updateText(CameraCmdModeEnum.find(cameraSettingData.getItem()),true);
                    mRequestManager.getCameraParamData(cameraSettingData);
                    break;
                default:
                    hideCameraModeParamsBar();
                    break;
            }
        }
    }

    @Override
    public void notifyHdrVisible(boolean visible) {
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.MISSION_POLYGON || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_TASK_ANGLED_FLIGHT || moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_TASK_RECORD || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.PANORAMIC) {
            hdrTv.setVisibility(View.GONE);
        } else {
            hdrTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void notifyHdrSelect(boolean select) {
        IxtetoLog.i(TAG, "notifyHdrSelect selected:" + select + "  super feel:" + mRequestManager.isOpenSuperFeel());
        // While super feel is on in video mode, HDR is shown as off regardless of the reported
        // state.
        if (mRequestManager.isOpenSuperFeel() && mRequestManager.getApplicationState().getMediaMode() == MediaMode.VIDEO) {
            hdrTv.setSelected(false);
        } else {
            hdrTv.setSelected(select);
        }
    }

    @Override
    public void notifySuperFeelChange(boolean superFeel) {
        IxtetoLog.i(TAG, "notifySuperFeelChange isOpenSuperFeel:" + superFeel);
        notifyHdrVisible(!superFeel);
        if (superFeel) {
            setUnEnableInSuperFeel();
            adapter.notifyDataSetChanged();
        } else {
            mRequestManager.setModuleType(moduleType);
        }
    }

    /**
     * Greys each mode in itemData that super feel locks. The caller redraws the adapter.
     */
    private void setUnEnableInSuperFeel() {
        for (CameraSettingData data : itemData) {
            if (isUnEnableWithSuperFeel(CameraCmdModeEnum.find(data.getItem()))) {
                setItemDataUnEnable(data);
            }
        }
    }

    /**
     * The four modes locked while super feel is on: resolution, frame rate, style and colour.
     */
    private boolean isUnEnableWithSuperFeel(CameraCmdModeEnum mode) {
        return mode == CameraCmdModeEnum.VIDEO_RESOLUTION
                || mode == CameraCmdModeEnum.VIDEO_FRAME_RATE
                || mode == CameraCmdModeEnum.CAMERA_STYLE
                || mode == CameraCmdModeEnum.CAMERA_COLOR;
    }

    /**
     * Host callback used for capture starts and the settings button. It may stay null, and each
     * call site checks for that.
     */
    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener listener) {
        this.onCameraSettingFragmentListener = listener;
    }

    /**
     * Closes the value bar, brings back the expand toggle and tells the presenter the second menu
     * is closed. It returns a fixed 300 to callers.
     */
    public long hideCameraModeParamsBar() {
        modeParameterBarIsVisible = false;
        rlModeParaGroup.setVisibility(View.GONE);
        setExpandImgVisibility(View.VISIBLE);
        PresenterManager.instance().notification(NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU,false);
        return 300;
    }

    private void setExpandImgVisibility(int visibility) {
        expandImg.setVisibility(visibility);
    }

    /**
     * Records the module and resets the wheel position. Without a bound view (mfView null) it
     * stops there, and onResume pushes the module once a view exists. Otherwise the overlays are
     * reset and the presenter is asked to reload for the module.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        currentPosition = -1;
        if(mfView == null){
            return ;
        }
        resetUI();
        if(mRequestManager != null) {
            mRequestManager.setModuleType(moduleType);
        }
    }

    /**
     * Collapses every overlay and restores the collapsed icon. The flags are cleared directly, so
     * no CameraMenuEvent is posted.
     */
    private void resetUI() {
        hideCameraModeParamsBar();
        modeSettingBarIsVisible = false;
        modeParameterBarIsVisible = false;
        rlModeSetting.setVisibility(View.GONE);
        expandImg.setImageResource(R.mipmap.camera_btn_deployment);
        setExpandImgVisibility(View.VISIBLE);
        gimbalAdjustContainer.setVisibility(View.GONE);
        mfView.setVisibility(View.GONE);
    }

    public void hideAllCameraSetting(){
        resetUI();
    }

    /**
     * Like setModuleType, but it leaves the overlays as they are and calls the presenter directly.
     */
    public void switchModuleType(ModuleType moduleType) {
        currentPosition = -1;
        this.moduleType = moduleType;
         mRequestManager.setModuleType(moduleType);
    }

    /**
     * Stores the mission state and reloads the modes, so notifyModeUi can apply or lift the
     * EXECUTING locks.
     */
    public void setMissionExecuteType(MissionExecuteType executeType) {
        this.mExecuteType = executeType;
        fetchCameraModes();
    }

    /**
     * Re-applies the locks and the filter to the current list. A copy is passed because
     * notifyModeUi clears itemData before adding the new items, and passing itemData itself would
     * leave it empty.
     */
    public void updateSetting() {
        IxtetoLog.debug_i(TAG,"705updateSetting itemSize:"+itemData.size());
        notifyModeUi(new ArrayList<>(itemData), -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. When the speech event is shown, the panel collapses and its
     * toggle hides; when it is not shown, the toggle returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeechVoiceEvent(Events.SpeechVoiceEvent speechVoiceEvent) {
        hideOrShowPanelNarrow(speechVoiceEvent.isShow());
    }

    @Override
    public void onCodecViewSizeChanged(int codecWidth, int codecHeight) {

    }

    /**
     * Disabling hides the toggle and collapses the panel, the manual-focus bar and the gimbal
     * panel, without posting a CameraMenuEvent. Enabling only shows the toggle again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PanoramicEvent(Events.PanoramicEvent event) {
        setExpandImgVisibility(event.isEnable() ? View.VISIBLE : View.GONE);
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
     * Opens the panel when it is collapsed and never closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSettingEvent(Events.CameraSettingShowEvent event){
        if(modeSettingBarIsVisible){
            return ;
        }
        hideOrShowPanel();
    }

    /**
     * Closes the gimbal panel and the value bar, and clears the open mode so the wheel handlers
     * respond again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideGimbalAdjust(Events.HideGimbalAdjust event){
        currentModeEnum = CameraCmdModeEnum.UNKNOWN;
        gimbalAngleView.setSelectedStatus(false);
        hideCameraModeParamsBar();
        gimbalAdjustContainer.setVisibility(View.GONE);
    }

    /**
     * Callbacks to the host. This fragment calls onStartVideoFromRemoteController when capture or
     * a media mode change starts, and onCameraSettingClick from the settings button.
     */
    public interface OnCameraSettingFragmentListener {
        /**
         * 录制/拍照等动作，开始
         */
        void onStartVideoFromRemoteController();

        boolean onCameraSettingClick();

        boolean onCameraSettingFragmentBarAnimStart(long duration, int state);

        /**
         * 是否隐藏
         */
        boolean isCameraSettingHidden();
    }
}
