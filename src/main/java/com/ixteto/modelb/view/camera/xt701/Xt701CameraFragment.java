/*
 * Builds and drives a camera settings panel: a horizontal strip of setting items (itemData), a
 * second strip holding the values of the item that is open (itemParamData), an mf strip
 * (cameraMfData), an HDR toggle and a gimbal angle entry that swaps in a child fragment. Data
 * arrives from the request manager through notifyModeUi, notifyModeParaUi and notifyCameraMfUI,
 * and taps or remote-control wheel events go back to it as getCameraParamData and setCameraParam
 * calls. The handlers share visibility flags for the whole bar, the parameter bar and the mf bar,
 * the indexes currentPosition and prePosition, and currentModeEnum, which records which item is
 * open. Views are bound in onCreateView before any handler runs, and the first onResume after that
 * requests the initial data. moduleType and mExecuteType decide which items notifyModeUi grays out
 * or drops each time it rebuilds the list.
 */
package com.ixteto.modelb.view.camera.xt701;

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
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.view.camera.GimbalAdjustFragment;
import com.ixteto.modelb.view.camera.adapter.CameraModeParameterViewAdapter;
import com.ixteto.modelb.view.camera.adapter.CameraModesViewAdapter;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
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
 * Serves as the view side of the camera presenter contract; mRequestManager, used throughout for
 * outgoing requests, is inherited from the generic base class and typed by its request interface.
 */
public class Xt701CameraFragment  extends CameraSettingBaseFragment<CameraPresenter.Xt701CameraDataRequest> implements CameraPresenter.Xt701CameraUi {

    /**
     * Slide duration in milliseconds for the help panel; hideCameraModeParamsBar returns the same
     * value as a literal.
     */
    private static final long animDuration = 300;

    @BindView(R.id.iv_camera_setting)
    ImageView ivCameraSetting;

    @BindView(R.id.rl_camera_setting)
    RelativeLayout rlCameraSetting;

    @BindView(R.id.gimbal_angle_view)
    GimbalAngleView gimbalAngleView;

    @BindView(R.id.gimbal_adjust_container)
    View gimbalAdjustContainer;

    @BindView(R.id.camera_mode_parameter_view)
    RecyclerView rvModeParamView;

    @BindView(R.id.rl_mode_parameter_group)
    ConstraintLayout rlModeParaGroup;

    @BindView(R.id.mode_indicate_view)
    ModeIndicateView modeIndicateView;

    @BindView(R.id.rv_camera_modes_view)
    RecyclerView rvModesView;

    @BindView(R.id.iv_camera_setting_left_arrow)
    ImageView leftScrollIv;

    @BindView(R.id.iv_camera_setting_right_arrow)
    ImageView rightScrollIv;

    /**
     * Its selected state reflects HDR on or off and is set only by notifyHdrSelect; the click
     * handler sends the opposite of it.
     */
    @BindView(R.id.id_fragment_camera_hdr_tv)
    IxtetoTextView hdrTv;

    @BindView(R.id.rl_mode_setting)
    RelativeLayout rlModeSetting;

    @BindView(R.id.id_setting_expand_img)
    ImageView expandImg;

    @BindView(R.id.camera_setting_help_des)
    CameraSettingDescriptionView cameraHelpDesView;

    @BindView(R.id.tv_setting_select)
    TextView tvSettingSelect;

    @BindView(R.id.id_parent_layout)
    TouchConstraintLayout parentLayout;

    /**
     * Shown only when both modeMfBarIsVisible and modeSettingBarIsVisible are true;
     * hideOrShowPanel and notifyCameraMfUI keep that pairing.
     */
    @BindView(R.id.mf_modes_view)
    View mfView;

    @BindView(R.id.rv_mf_modes_view)
    RecyclerView rvCameraMfView;

    /**
     * Created on the first gimbal tap and reused by each later replace transaction.
     */
    private GimbalAdjustFragment gimbalAdjustFragment;

    /**
     * Kept as a field so the wheel handlers can ask which mode items are on screen before moving
     * the highlight.
     */
    private LinearLayoutManager modeLinearLayoutManager;

    private CameraModesViewAdapter adapter;

    @BindView(R.id.tv_back)
    TextView backTv;

    /**
     * Used by the wheel handlers to check whether the next value is off screen and needs a scroll.
     */
    private LinearLayoutManager paramLinearLayoutManager;

    /**
     * May be null; every call through it is guarded, and the settings button does nothing until a
     * listener is set.
     */
    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;

    private CameraModeParameterViewAdapter praAdapter;

    private CameraModeParameterViewAdapter mfAdapter;

    private final int modeParameterViewHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();

    private final int ivSettingWidth = AutoSettingLayoutSizeUtils.getWidgetWidth();

    /**
     * Filled in onCreateView, because the size helper needs a Context that only exists once the
     * layout is inflated.
     */
    private int ivSettingHeight;

    private final int modesViewItemSelectedBgHeight = AutoSettingLayoutSizeUtils.getModesViewItemSelectedBgHeight();



    private final int screenHeight = AutoSettingLayoutSizeUtils.getScreenHeight();

    private final int modeParameterHeight = AutoSettingLayoutSizeUtils.getModeParameterHeight();

    private final int cameraParaTriangleMargin = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();

    /**
     * Also filled in onCreateView; setLayoutSize uses it both for the mode strip height and for
     * the parameter group's top margin.
     */
    private int modesViewHeight;

    /**
     * True while the value strip is open; notifyModeParaUi sets it and only
     * hideCameraModeParamsBar and resetUI clear it. Most click and wheel paths branch on it.
     */
    private boolean modeParameterBarIsVisible = false;

    /**
     * True while the whole settings bar is expanded; hideOrShowPanel toggles it, while resetUI and
     * a disabling PanoramicEvent force it false.
     */
    private boolean modeSettingBarIsVisible = false;

    /**
     * The last show flag from notifyCameraMfUI, kept so the panel toggle and PanoramicEvent can
     * show or hide mfView with the bar.
     */
    private boolean modeMfBarIsVisible = false;

    /**
     * Monitor held by setCheckState and getModesIndex while they walk itemData.
     */
    private final Object lock = new Object();

    /**
     * Contents of the mode strip; notifyModeUi clears and refills this same list, so the adapter
     * keeps working on one list object.
     */
    private List<CameraSettingData> itemData = new ArrayList<>();

    /**
     * Copy-on-write, so iterating in the wheel and click handlers never throws
     * ConcurrentModificationException, even when notifyModeParaUi refills the list meanwhile.
     */
    private final List<CameraSettingData> itemParamData = new CopyOnWriteArrayList<>();

    /**
     * Same copy-on-write reasoning; notifyCameraMfUI refills it and the mf click handler rewrites
     * its selected flags.
     */
    private final List<CameraSettingData> cameraMfData = new CopyOnWriteArrayList<>();

    /**
     * Index in itemParamData of the selected value. It is -1 when nothing is selected, and is
     * reset to -1 whenever a new item or the gimbal is opened. A second tap on the same index
     * opens the nested list.
     */
    private int prePosition = -1;

    /**
     * Index in itemData that setCheckState last highlighted; -1 makes the wheel handlers start
     * from the first visible enabled item instead of stepping from a current one.
     */
    private int currentPosition = -1;

    /**
     * Set at the end of onCreateView and cleared by onResume, so the initial data request runs
     * once per created view and not on every resume.
     */
    private boolean mCreateViewFlag;

    /**
     * Given by the presenter through setPreModeEnum; the back button and the remote's custom
     * button reopen this item's values.
     */
    private CameraCmdModeEnum preCameraCmdModeEnum;

    /**
     * Item whose values or gimbal panel is open; handlers reset it to UNKNOWN when closing.
     * GIMBAL_ANGLE makes every wheel handler return at once, and the help button picks its text
     * from this value.
     */
    private CameraCmdModeEnum currentModeEnum;
    private ModuleType moduleType = ModuleType.CAMERA;
    /**
     * When EXECUTING, notifyModeUi grays out a fixed set of capture and image items.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_xt701, container, false);
        // Both heights come from the same helper call, so the mode strip and the settings button
        // get equal heights.
        modesViewHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        ivSettingHeight = AutoSettingLayoutSizeUtils.getHeight(view.getContext());
        // Binding must precede setLayoutSize and initUi, since both dereference the bound views
        // right away.
        ButterKnife.bind(this, view);
        // Registering the same subscriber twice makes EventBus throw, so the check covers a view
        // rebuilt while this fragment instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setLayoutSize();
        initUi();
        // Read by onResume to trigger the one-time data fetch.
        mCreateViewFlag = true;
        return view;
    }

    /**
     * Applies the sizes from the layout helper. The settings button and gimbal view get the widget
     * width and the computed height, the mode setting bar gets the same height, and the selection
     * label gets the selected-background height.
     */
    private void setLayoutSize() {
        RelativeLayout.LayoutParams rlCameraSettingLp = (RelativeLayout.LayoutParams) rlCameraSetting.getLayoutParams();
        RelativeLayout.LayoutParams glgLp = (RelativeLayout.LayoutParams) gimbalAngleView.getLayoutParams();
        ConstraintLayout.LayoutParams rlModeSettingLp = (ConstraintLayout.LayoutParams) rlModeSetting.getLayoutParams();
        rlModeSettingLp.height = ivSettingHeight;
        rlModeSetting.setLayoutParams(rlModeSettingLp);
        RelativeLayout.LayoutParams tvSettingSelectLp = (RelativeLayout.LayoutParams) tvSettingSelect.getLayoutParams();
        tvSettingSelectLp.width = ivSettingWidth;
        tvSettingSelectLp.height = modesViewItemSelectedBgHeight;
        tvSettingSelect.setLayoutParams(tvSettingSelectLp);

        rlCameraSettingLp.width = ivSettingWidth;
        rlCameraSettingLp.height = ivSettingHeight;
        glgLp.width = ivSettingWidth;
        glgLp.height = ivSettingHeight;

        ConstraintLayout.LayoutParams clCameraParaLp = (ConstraintLayout.LayoutParams) rlModeParaGroup.getLayoutParams();
        // Places the parameter group above the mode strip: for a screen height of 1080,
        // modesViewHeight 120, modeParameterHeight 100 and a triangle margin of 10, the top margin
        // is 1080 - 120 - 100 + 10 = 870.
        clCameraParaLp.topMargin = screenHeight - modesViewHeight - modeParameterHeight + cameraParaTriangleMargin;
        rlModeParaGroup.setLayoutParams(clCameraParaLp);

        // The params edited above only take effect once they are set back on each view.
        rlCameraSetting.setLayoutParams(rlCameraSettingLp);
        gimbalAngleView.setLayoutParams(glgLp);
    }

    /**
     * Wires the three strips, the button listeners and the outside-touch handler; it is called
     * only from onCreateView after binding.
     */
    private void initUi() {
        initModesUi();
        initParamUi();
        initCameraMfUi();
        setListener();
        // A touch on the parent layout closes whatever is open: the value strip (also clearing the
        // highlighted item) and the gimbal panel. Each resets currentModeEnum to UNKNOWN, which
        // leaves the help button with no text to show.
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
        // Wrap-content manager for the mode strip; the wheel handlers read its first and last
        // visible positions.
        modeLinearLayoutManager = new WrapContentLinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvModesView.setLayoutManager(modeLinearLayoutManager);
        // Change animations are turned off, so notifyItemChanged and notifyDataSetChanged rebind
        // rows in place without a cross-fade.
        rvModesView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) rvModesView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new CameraModesViewAdapter();
        rvModesView.setAdapter(adapter);
        rvModesView.setHasFixedSize(true);
        //Re allocate the rv height
        ViewGroup.LayoutParams rvGroupLp = rvModesView.getLayoutParams();
        rvGroupLp.height = modesViewHeight;
        rvModesView.setLayoutParams(rvGroupLp);
        // The arrows are refreshed only when scrolling stops, so canScrollHorizontally reports the
        // final offset.
        rvModesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }

            }
        });
        // The checks run in order. A tap on the item that is already open closes it. A "N/A"
        // display value or a grayed color (WHITE_50 or WHITE_40) ignores the tap. A raw "N/A"
        // parameter triggers a full data reload. Otherwise the item opens and its values are
        // requested.
        adapter.setOnItemClickListener((v, position) -> {
            // Example: with the ISO values open and the ISO row tapped again, find returns
            // CAMERA_ISO equal to currentModeEnum, so the strip closes instead of requesting the
            // data again.
            if (modeParameterBarIsVisible && currentModeEnum == CameraCmdModeEnum.find(itemData.get(position).getItem())) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                clearModesViewSelectStatus();
                hideCameraModeParamsBar();
                return;
            }

            if (TextUtils.equals(itemData.get(position).getParameterUiStr(), "N/A")) {
                return;
            }
            if (itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value() ||
                    itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }
            // Reached only when the display text is real but the raw parameter is "N/A"; the whole
            // list is fetched again rather than opening an item with no value.
            if (TextUtils.equals(itemData.get(position).getParameter(), "N/A")) {
                mRequestManager.getCameraSettingInitData();
                return;
            }
            // Opening a mode item deselects the gimbal entry so that only one of them looks
            // active.
            if (gimbalAngleView.getSelectedStatus()) {
                gimbalAngleView.setSelectedStatus(false);
            }
            CameraSettingData data = itemData.get(position);
            CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getItem());
            // currentModeEnum is set before the request, so the wheel handlers and the help button
            // see the new item while the values load; prePosition is cleared and notifyModeParaUi
            // then sets it from the returned selection.
            currentModeEnum = modeEnum;
            updateText(modeEnum, false);
            setCheckState(position);
            prePosition = -1;
            mRequestManager.getCameraParamData(data);

            // The help button is hidden only for PANORAMIC_PHOTO_FORMAT; every other item shows
            // it.
            boolean visible = currentModeEnum != CameraCmdModeEnum.PANORAMIC_PHOTO_FORMAT;
            modeIndicateView.showModeHelpVisible(visible);

        });
    }

    /**
     * Direction -1 checks scrolling toward the start and 1 toward the end. INVISIBLE keeps each
     * arrow's space, so the strip does not shift when an arrow appears.
     */
    private void refreshScrollIcon(){
        leftScrollIv.setVisibility(rvModesView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(rvModesView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Value strip setup. Fixed size is off because each opened item brings a list of a different
     * length.
     */
    private void initParamUi() {
        paramLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvModeParamView.setLayoutManager(paramLinearLayoutManager);
        rvModeParamView.setHasFixedSize(false);
        praAdapter = new CameraModeParameterViewAdapter();
        rvModeParamView.setAdapter(praAdapter);
        //Camera mode parameter click
        praAdapter.setOnItemClickListener((view, position) -> {
            // A first tap on a value applies it through setCameraParam and remembers its index. A
            // repeat tap on the same index opens the nested list, but only for the three view
            // types below; other types ignore the repeat.
            CameraSettingData data = itemParamData.get(position);
            IxtetoLog.debug_i("tag_c" + getClass().getSimpleName(), "position=" + position + " " + data.getItemUiStr());
            if (prePosition == position) {
                switch (CameraSettingItemType.getItemType(data.getViewType())) {
                    case ITEM_TYPE_HORIZONTAL_TV2_IV:
                    case ITEM_TYPE_HORIZONTAL_TV_IV:
                    case ITEM_TYPE_IV_TV_IV:
                        CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getItem());
                        // The breadcrumb is updated before the nested request, so the header
                        // already names the sub-item when notifyModeParaUi delivers its values.
                        updateText(modeEnum, true);
                        mRequestManager.getCameraParamData(data);
                        break;
                    default:
                        break;
                }
            } else {
                prePosition = position;
                mRequestManager.setCameraParam(data);
            }

        });
    }

    /**
     * The mf strip acts as single-select: a tap marks only the tapped entry selected, rebinds the
     * whole list and sends that entry to the camera.
     */
    private void initCameraMfUi() {
        LinearLayoutManager mfLinearLayoutManager = new LinearLayoutManager(IxtetoConfigManager.instance().getAppContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvCameraMfView.setLayoutManager(mfLinearLayoutManager);
        rvCameraMfView.setHasFixedSize(false);
        mfAdapter = new CameraModeParameterViewAdapter();
        rvCameraMfView.setAdapter(mfAdapter);
        mfAdapter.setOnItemClickListener((view, position) -> {
            IxtetoLog.debug_i("tag_c" + getClass().getSimpleName(), "position=" + position);
            // Every entry is rewritten, so exactly one stays selected however many were marked
            // before.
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
     * Toggles the settings bar. The branch reads the old flag and the flag is flipped afterward,
     * so the posted CameraMenuEvent carries the new state. mfView follows the bar only when its
     * own flag is set, and the gimbal panel is closed on every toggle.
     */
    @OnClick({R.id.id_setting_expand_img})
    void hideOrShowPanel() {
        if (modeSettingBarIsVisible) {
            rlModeSetting.setVisibility(View.GONE);
            expandImg.setImageResource(R.mipmap.camera_btn_deployment);
            if (modeMfBarIsVisible) {
                mfView.setVisibility(View.GONE);
            }
        } else {
            rlModeSetting.setVisibility(View.VISIBLE);
            expandImg.setImageResource(R.mipmap.camera_btn_putaway);
            if (modeMfBarIsVisible) {
                mfView.setVisibility(View.VISIBLE);
            }
        }
        modeSettingBarIsVisible = !modeSettingBarIsVisible;

        // The gimbal panel is hidden in both directions, and its selection is dropped with
        // currentModeEnum reset, so the wheel handlers stop ignoring input.
        gimbalAdjustContainer.setVisibility(View.GONE);
        if (gimbalAngleView.getSelectedStatus()) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            gimbalAngleView.setSelectedStatus(false);
        }
        EventBus.getDefault().post(new Events.CameraMenuEvent(modeSettingBarIsVisible));
    }

    /**
     * true hides the expand button and collapses an open bar through hideOrShowPanel, so the menu
     * event is still posted; false only restores the button. The null checks let it run even when
     * the views are not bound.
     */
    void hideOrShowPanelNarrow(boolean isNarrow) {
        if (isNarrow) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per created view: it sends the module type, requests the item list, and clears
        // the highlight so the wheel starts from the first visible item.
        if (mCreateViewFlag) {
            mRequestManager.setModuleType(moduleType);
            fetchCameraModes();
            currentPosition = -1;
            mCreateViewFlag = false;
        }
        // The gimbal view gets every resume and pause, not just the first one.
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
     * Only the matching product resends the module type; other products are ignored.
     */
    @Override
    public void cameraConnect(CameraProduct productType) {
        if (productType == CameraProduct.XT701) {
            mRequestManager.setModuleType(moduleType);
        }
    }

    /**
     * Every mode item is set to "N/A" in 50% white, with no icon and no selection. Those values
     * make both the tap handler and the wheel click ignore the items until fresh data arrives. The
     * value strip, the help panel and the gimbal selection are closed too.
     */
    @Override
    public void cameraDisconnect() {
        for (CameraSettingData data : itemData) {
            data.setParameterUiStr("N/A");
            data.setParameter("N/A");
            data.setParentParameterUiStr("N/A");
            data.setParameterUiIcon(0);
            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            data.setSelected(false);
        }
        adapter.setItemData(itemData);
        adapter.notifyDataSetChanged();
        hideCameraModeParamsBar();
        cameraHelpViewBottomOut();
        gimbalAngleView.setSelectedStatus(false);
    }

    /**
     * Lets callers check whether the value strip is open, for example before handling a back
     * action themselves.
     */
    public boolean isCameraParamsBarShown() {
        return modeParameterBarIsVisible;
    }

    @Override
    public void onCodecViewSizeChanged(int width, int height) {

    }

    /**
     * The null guard lets setMissionExecuteType call this before a request manager is attached;
     * nothing is fetched in that case.
     */
    private void fetchCameraModes() {
        if (mRequestManager != null) {
            mRequestManager.getCameraSettingInitData();
        }
    }

    private void setListener() {

        // An open value strip is closed first. The request sends the inverse of the current
        // selected state; the view's state changes only when the presenter answers through
        // notifyHdrSelect.
        hdrTv.setOnClickListener(view -> {
            if (modeParameterBarIsVisible) {
                //is showing
                hideCameraModeParamsBar();
            }
            mRequestManager.serHdrEnable(!hdrTv.isSelected());
        });

        // When a listener is set, the settings button hands off to it and also clears the gimbal
        // selection and the value strip.
        rlCameraSetting.setOnClickListener(view -> {
            if (onCameraSettingFragmentListener != null) {
                onCameraSettingFragmentListener.onCameraSettingClick();
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
            }
        });

        // The mode highlight and value strip are always cleared first. A second tap while the
        // gimbal is selected closes its panel. Otherwise the gimbal becomes the current item,
        // which makes the wheel handlers ignore input, and the child fragment is shown in its
        // container.
        gimbalAngleView.setOnGimbalItemClickListener((v, position) -> {
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
            if (gimbalAngleView.getSelectedStatus()) {
                currentModeEnum = CameraCmdModeEnum.UNKNOWN;
                gimbalAngleView.setSelectedStatus(false);
                hideCameraModeParamsBar();
                gimbalAdjustContainer.setVisibility(View.GONE);
                return;
            }
            gimbalAngleView.setSelectedStatus(true);
            currentModeEnum = CameraCmdModeEnum.GIMBAL_ANGLE;
            prePosition = -1;

            if (gimbalAdjustFragment == null) {
                gimbalAdjustFragment = new GimbalAdjustFragment();
            }
            gimbalAdjustContainer.setVisibility(View.VISIBLE);
            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, where commit would throw IllegalStateException.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.gimbal_adjust_container, gimbalAdjustFragment)
                    .commitAllowingStateLoss();
        });
        // Maps currentModeEnum to a title and description string. A value not listed, such as
        // UNKNOWN, leaves both as 0, so the check below shows nothing. Sub-items share their
        // parent's text; for example, CAMERA_WB_CUSTOM uses the white balance strings.
        modeIndicateView.setCameraSettingHelpListener(() -> {
            int titleString = 0;
            int descriptionString = 0;
            switch (currentModeEnum) {
                case CAMERA_AF: {
                    titleString = R.string.camera_af;
                    descriptionString = R.string.af_description;
                    break;
                }
                case CAMERA_EV: {
                    titleString = R.string.camera_ev;
                    descriptionString = R.string.ev_description;
                    break;
                }
                case CAMERA_EXPOSURE_MODE: {
                    titleString = R.string.camera_exposure_mode;
                    descriptionString = R.string.exposure_mode_description;
                    break;
                }
                case CAMERA_ISO: {
                    titleString = R.string.camera_iso;
                    descriptionString = R.string.iso_description;
                    break;
                }
                case CAMERA_PIV: {
                    titleString = R.string.camera_piv;
                    descriptionString = R.string.piv_description;
                    break;
                }
                case CAMERA_SHUTTER: {
                    titleString = R.string.camera_shutter;
                    descriptionString = R.string.shutter_description;
                    break;
                }
                case CAMERA_WB_CUSTOM:
                case CAMERA_WB: {
                    titleString = R.string.camera_wb;
                    descriptionString = R.string.wb_description;
                    break;
                }
                case GIMBAL_ANGLE: {
                    titleString = R.string.gimbal_angle;
                    descriptionString = R.string.gimbal_description;
                    break;
                }
                case PHOTO_MODE:
                case PHOTO_TIMELAPSE:
                case PHOTO_BURST:
                case PHOTO_AEB: {
                    titleString = R.string.photo_mode;
                    descriptionString = R.string.photo_mode_mode_description;
                    break;
                }
                case PHOTO_FORMAT:
                case TIMELAPSE_PHOTO_FORMAT: {
                    titleString = R.string.photo_format;
                    descriptionString = R.string.photo_format_description;
                    break;
                }
                case DIGITAL_ZOOM: {
                    titleString = R.string.digital_zoom;
                    descriptionString = R.string.digital_zoom_description;
                    break;
                }
                case PHOTO_SIZE: {
                    titleString = R.string.camera_setting_photo_size_ui_string;
                    descriptionString = R.string.video_size_description;
                    break;
                }
                case CAMERA_COLOR: {
                    titleString = R.string.camera_color;
                    descriptionString = R.string.color_description;
                    break;
                }
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                case CAMERA_STYLE_CUSTOM:
                case CAMERA_STYLE: {
                    titleString = R.string.camera_style;
                    descriptionString = R.string.style_description;
                    break;
                }
                case VIDEO_FORMAT: {
                    titleString = R.string.video_format;
                    descriptionString = R.string.video_format_description;
                    break;
                }
                case VIDEO_RESOLUTION: {
                    titleString = R.string.video_resolution;
                    descriptionString = R.string.video_resolution_description;
                    break;
                }
                case VIDEO_STANDARD: {
                    titleString = R.string.video_standard;
                    descriptionString = R.string.video_standard_description;
                    break;
                }
                case VIDEO_FRAME_RATE: {
                    titleString = R.string.camera_setting_video_frame_rate;
                    descriptionString = R.string.video_frame_rate_description;
                    break;
                }
            }

            // 0 means no case matched, so the help panel stays hidden rather than loading a
            // missing resource.
            if (descriptionString != 0) {
                cameraHelpDesView.updateHelpInfo(getResources().getString(titleString), getResources().getString(descriptionString));
                cameraHelpDesView.bottomIn(cameraHelpDesView.getSettingContainer(), animDuration);
                cameraHelpDesView.setVisibility(View.VISIBLE);
            }

        });
        // The close button slides the panel out; previous and next clicks are received but not
        // acted on.
        cameraHelpDesView.setCameraSettingDesListener(new CameraSettingDescriptionView.CameraSettingDesListener() {
            @Override
            public void onClickClose() {
                cameraHelpViewBottomOut();
            }

            @Override
            public void onClickLastOrNext(int type) {

            }
        });

    }

    /**
     * Stops at the first selected item, since setCheckState keeps at most one selected.
     * currentPosition is not reset, so wheel navigation resumes from the last highlighted index.
     */
    public void clearModesViewSelectStatus() {
        for (CameraSettingData data : itemData) {
            if (data.isSelected()) {
                data.setSelected(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void cameraHelpViewBottomOut() {
        // Returns quietly when the view is not bound, so cameraDisconnect can call this at any
        // time.
        if (cameraHelpDesView == null) return;
        cameraHelpDesView.bottomOut(cameraHelpDesView.getSettingContainer(), animDuration);
        cameraHelpDesView.getSettingBlank().setVisibility(View.GONE);
        cameraHelpDesView.setVisibility(View.GONE);
    }

    /**
     * Builds the breadcrumb shown in the mode indicator, parent first. For example,
     * CAMERA_STYLE_CUSTOM_CMD_CONTRAST yields three entries: style, custom style and contrast. An
     * item not listed yields an empty list, which the indicator receives as it is.
     */
    private void updateText(CameraCmdModeEnum cameraModeEnum, boolean showPre) {
        List<String> modeList = new ArrayList<>();
        switch (cameraModeEnum) {
            case CAMERA_AF: {
                modeList.add(getResources().getString(R.string.camera_af));
                break;
            }
            case CAMERA_EV: {
                modeList.add(getResources().getString(R.string.camera_ev));
                break;
            }
            case CAMERA_EXPOSURE_MODE: {
                modeList.add(getResources().getString(R.string.camera_exposure_mode));
                break;
            }
            case CAMERA_ISO: {
                modeList.add(getResources().getString(R.string.camera_iso));
                break;
            }
            case CAMERA_PIV: {
                modeList.add(getResources().getString(R.string.camera_piv));
                break;
            }
            case CAMERA_SHUTTER: {
                modeList.add(getResources().getString(R.string.camera_shutter));
                break;
            }
            case CAMERA_WB: {
                modeList.add(getResources().getString(R.string.camera_wb));
                break;
            }
            case CAMERA_WB_CUSTOM: {
                modeList.add(getResources().getString(R.string.camera_wb));
                modeList.add(getResources().getString(R.string.camera_wb_custom));
                break;
            }
            case GIMBAL_ANGLE: {
                modeList.add(getResources().getString(R.string.gimbal_angle));
                break;
            }
            case PHOTO_MODE: {
                modeList.add(getResources().getString(R.string.photo_mode));
                break;
            }
            case PHOTO_TIMELAPSE: {
                modeList.add(getResources().getString(R.string.photo_mode));
                modeList.add(getResources().getString(R.string.photo_timelapse));
                break;
            }
            case PHOTO_BURST: {
                modeList.add(getResources().getString(R.string.photo_mode));
                modeList.add(getResources().getString(R.string.photo_burst));
                break;
            }
            case PHOTO_AEB: {
                modeList.add(getResources().getString(R.string.photo_mode));
                modeList.add(getResources().getString(R.string.photo_aeb));
                break;
            }
            case TIMELAPSE_PHOTO_FORMAT:
            case PHOTO_FORMAT: {
                modeList.add(getResources().getString(R.string.photo_format));
                break;
            }
            case DIGITAL_ZOOM: {
                modeList.add(getResources().getString(R.string.digital_zoom));
                break;
            }
            case CAMERA_STYLE: {
                modeList.add(getResources().getString(R.string.camera_style));
                break;
            }
            case CAMERA_STYLE_CUSTOM: {
                modeList.add(getResources().getString(R.string.camera_style));
                modeList.add(getResources().getString(R.string.camera_style_custom));
                break;
            }
            case PHOTO_SIZE: {
                modeList.add(getResources().getString(R.string.camera_setting_photo_size_ui_string));
                break;
            }
            case VIDEO_FORMAT: {
                modeList.add(getResources().getString(R.string.video_format));
                break;
            }
            case VIDEO_RESOLUTION: {
                modeList.add(getResources().getString(R.string.video_resolution));
                break;
            }
            case VIDEO_STANDARD: {
                modeList.add(getResources().getString(R.string.video_standard));
                break;
            }
            case VIDEO_FRAME_RATE: {
                modeList.add(getResources().getString(R.string.camera_setting_video_frame_rate));
                break;
            }
            case CAMERA_COLOR: {
                modeList.add(getResources().getString(R.string.camera_color));
                break;
            }
            case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                modeList.add(getResources().getString(R.string.camera_style));
                modeList.add(getResources().getString(R.string.camera_style_custom));
                modeList.add(getResources().getString(R.string.camera_style_custom_cmd_saturation));
                break;
            }
            case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                modeList.add(getResources().getString(R.string.camera_style));
                modeList.add(getResources().getString(R.string.camera_style_custom));
                modeList.add(getResources().getString(R.string.camera_style_custom_cmd_contrast));
                break;
            }
            case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS: {
                modeList.add(getResources().getString(R.string.camera_style));
                modeList.add(getResources().getString(R.string.camera_style_custom));
                modeList.add(getResources().getString(R.string.camera_style_custom_cmd_sharpness));
                break;
            }
            default:

                break;
        }

        // One call with the whole list replaces the indicator's text in a single update.
        modeIndicateView.updateText(modeList);
    }


    /**
     * An empty list returns without touching the adapter. Otherwise only the given index is marked
     * and stored in currentPosition. For example, position 2 of 5 selects item 2 alone and sets
     * currentPosition to 2. An index outside the list, such as -1, clears every item and leaves
     * currentPosition as it was.
     */
    public void setCheckState(int position) {
        if (itemData.size() == 0) {
            return;
        }
        synchronized (lock) {
            for (int i = 0; i < itemData.size(); i++) {
                if (position == i) {
                    itemData.get(i).setSelected(true);
                    currentPosition = i;
                } else {
                    itemData.get(i).setSelected(false);
                }
            }
        }

        // A full rebind is needed, since both the old and the new highlighted rows change.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reopens the parent item's values, as given by setPreModeEnum; it does nothing until the
     * presenter has set one.
     */
    @OnClick({R.id.tv_back})
    void goPreModeParam() {
        if (preCameraCmdModeEnum != null) {
            updateText(preCameraCmdModeEnum, true);
            mRequestManager.getCameraParamData(preCameraCmdModeEnum);
        }
    }

    @Override
    public void notifyCameraSettingBar(MediaStatus status, WorkState workState) {
        // The start of a video, burst, auto-exposure burst or timelapse capture closes the value
        // strip and clears the highlight, and notifies the listener when one is set. Other
        // statuses leave the panel alone.
        switch (status) {
            case RECORD_START:
            case AUTO_EXPOSURE_BURST_START:
            case BURST_START:
            case TIME_LAPSE_START:
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                }
                hideCameraModeParamsBar();
                clearModesViewSelectStatus();
                break;
            case SINGLE_START:
                if (workState == WorkState.RECORD || workState == WorkState.RECORD_PHOTO_TAKING) {
                    // photo taken while recording
                    return;
                }
                // For a single shot, the listener and the panel cleanup both depend on a listener
                // being set.
                if (onCameraSettingFragmentListener != null) {
                    onCameraSettingFragmentListener.onStartVideoFromRemoteController();
                    hideCameraModeParamsBar();
                    clearModesViewSelectStatus();
                }
                break;
        }
    }

    @Override
    public void notifyCameraMediaMode(MediaMode mediaMode) {
        if (onCameraSettingFragmentListener != null) {
            onCameraSettingFragmentListener.onStartVideoFromRemoteController();
        }
        hideCameraModeParamsBar();
        clearModesViewSelectStatus();
    }

    @Override
    public void notifyModeUi(List<CameraSettingData> data, int currentPosition) {
        // Null or empty data is ignored and the previous list stays on screen.
        if (data == null || data.size() == 0) {
            return;
        }

        // Contents are swapped inside the existing list, so the adapter and index-based state keep
        // pointing at one object.
        synchronized (itemData) {
            itemData.clear();
            itemData.addAll(data);
            // Per-module rules gray out items with WHITE_40. Both the tap handler and the wheel
            // handlers skip WHITE_40 items, so a grayed item can be seen but not opened. Several
            // rules can apply at once, since each block tests moduleType on its own.
            if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                    || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL || moduleType == ModuleType.VIEWPOINT_MODEL_C) {
                int photoSizeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (photoSizeIndex != -1) {
                    itemData.get(photoSizeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoSizeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int photoFormatIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoFormatIndex != -1) {
                    itemData.get(photoFormatIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoFormatIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int photoModeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoModeIndex != -1) {
                    itemData.get(photoModeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoModeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoomIndex != -1) {
                    itemData.get(digitalZoomIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoomIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int afIndex = getModesIndex(CameraCmdModeEnum.CAMERA_AF);
                if (afIndex != -1) {
                    itemData.get(afIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(afIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

            }
            if (moduleType == ModuleType.VISUAL_ORBIT || moduleType == ModuleType.ORBIT_TIMELAPSE) {
                int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoomIndex != -1) {
                    itemData.get(digitalZoomIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoomIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }

            if (moduleType == ModuleType.MISSION_TASK_RECORD) {
                int photoFormatIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoFormatIndex != -1) {
                    itemData.get(photoFormatIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoFormatIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            if (moduleType == ModuleType.MISSION_WAYPOINT || moduleType == ModuleType.MISSION_RECTANGLE
                    || moduleType == ModuleType.MISSION_POLYGON || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                    || moduleType == ModuleType.MISSION_TASK_RECORD) {
                int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoomIndex != -1) {
                    itemData.get(digitalZoomIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoomIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
            }
            // In panoramic mode the photo mode item is removed rather than grayed, so every later
            // item's index moves down by one; getModesIndex is used afterward instead of fixed
            // positions.
            if (moduleType == ModuleType.PANORAMIC) {
                int photoModeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoModeIndex != -1) {
                    itemData.remove(photoModeIndex);
                }
            }
            // While a mission is executing, most capture and image items are grayed, on top of any
            // module rule above.
            if (mExecuteType == MissionExecuteType.EXECUTING) {
                int photoSizeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_SIZE);
                if (photoSizeIndex != -1) {
                    itemData.get(photoSizeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoSizeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int photoModeIndex = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);
                if (photoModeIndex != -1) {
                    itemData.get(photoModeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoModeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int photoFormatIndex = getModesIndex(CameraCmdModeEnum.PHOTO_FORMAT);
                if (photoFormatIndex != -1) {
                    itemData.get(photoFormatIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(photoFormatIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }
                int videoSizeIndex = getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION);
                if (videoSizeIndex != -1) {
                    itemData.get(videoSizeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(videoSizeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int videoFormatIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FORMAT);
                if (videoFormatIndex != -1) {
                    itemData.get(videoFormatIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(videoFormatIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }


                int videoFrameRateIndex = getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE);
                if (videoFrameRateIndex != -1) {
                    itemData.get(videoFrameRateIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(videoFrameRateIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int cameraExposureModeIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE);
                if (cameraExposureModeIndex != -1) {
                    itemData.get(cameraExposureModeIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraExposureModeIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }


                int cameraEvIndex = getModesIndex(CameraCmdModeEnum.CAMERA_EV);
                if (cameraEvIndex != -1) {
                    itemData.get(cameraEvIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraEvIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int cameraWbIndex = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (cameraWbIndex != -1) {
                    itemData.get(cameraWbIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraWbIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int digitalZoomIndex = getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM);
                if (digitalZoomIndex != -1) {
                    itemData.get(digitalZoomIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(digitalZoomIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int cameraColorIndex = getModesIndex(CameraCmdModeEnum.CAMERA_COLOR);
                if (cameraColorIndex != -1) {
                    itemData.get(cameraColorIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraColorIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

                int cameraStyleIndex = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                if (cameraStyleIndex != -1) {
                    itemData.get(cameraStyleIndex).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    itemData.get(cameraStyleIndex).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                }

            }
            // With no position given: if the value strip is open, the open item is found again in
            // the new list and highlighted; otherwise the whole strip is rebound.
            if (currentPosition == -1) {
                if (modeParameterBarIsVisible) {
                    int ccm = getModesIndex(currentModeEnum);
                    if (ccm != -1) {
                        setCheckState(ccm);
                    }
                } else {
                    adapter.setItemData(itemData);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // With a position given, only that row is rebound on the UI thread, and only when
                // it lies inside the new list.
                adapter.setItemData(itemData);
                if (currentPosition < itemData.size()) {
                    ThreadUtils.runOnUiThread(() -> adapter.notifyItemChanged(currentPosition));
                }
            }
            // The item count may have changed, so the arrows are refreshed right away instead of
            // waiting for a scroll.
            refreshScrollIcon();

        }
    }


    @Override
    public void notifyModeParaUi(List<CameraSettingData> param, boolean isBack) {
        // An empty value list leaves the strip closed and all flags unchanged.
        if (param == null || param.size() == 0) {
            return;
        }
        // Opening values also expands the whole bar if it was collapsed, hides the expand button
        // and the gimbal panel, and tells other presenters that the second menu is shown.
        modeParameterBarIsVisible = true;
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
        }
        rlModeParaGroup.setVisibility(View.VISIBLE);
        expandImg.setVisibility(View.GONE);
        gimbalAdjustContainer.setVisibility(View.GONE);

        PresenterManager.instance().notification(
                NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, true);
        itemParamData.clear();
        itemParamData.addAll(param);
        praAdapter.setItemData(itemParamData);
        praAdapter.notifyDataSetChanged();

        // prePosition is taken from the first selected entry, or -1 when none is selected, so
        // repeat taps and the wheel step from the camera's current value.
        int position = -1;
        for (CameraSettingData data : itemParamData) {
            if (data.isSelected()) {
                position = itemParamData.indexOf(data);
                break;
            }
        }
        prePosition = position;
        // Only back navigation scrolls to the selected value; a fresh open keeps the strip's
        // scroll position.
        if (isBack) {
            rvModeParamView.scrollToPosition(position);

        }

    }

    /**
     * The presenter calls this to name the parent item that the back button returns to.
     */
    @Override
    public void setPreModeEnum(CameraCmdModeEnum modeEnum) {
        this.preCameraCmdModeEnum = modeEnum;
    }

    /**
     * The list and show flag are always stored, even when the strip stays hidden, so the panel
     * toggle can show it later. When shown, it appears only if the bar is expanded, and it scrolls
     * to the first selected entry.
     */
    @Override
    public void notifyCameraMfUI(List<CameraSettingData> cameraMfData, boolean show) {
        this.cameraMfData.clear();
        this.cameraMfData.addAll(cameraMfData);
        modeMfBarIsVisible = show;
        if (show) {
            if (modeSettingBarIsVisible) {
                mfView.setVisibility(View.VISIBLE);
            } else {
                mfView.setVisibility(View.GONE);
            }
            mfAdapter.setItemData(this.cameraMfData);
            mfAdapter.notifyDataSetChanged();
            for (CameraSettingData data : this.cameraMfData) {
                if (data.isSelected()) {
                    int position = this.cameraMfData.indexOf(data);
                    rvCameraMfView.scrollToPosition(position);
                    break;
                }
            }
        } else {
            mfView.setVisibility(View.GONE);
        }
    }

    /**
     * Gimbal values are handled by the child fragment, so this callback has no work here.
     */
    @Override
    public void notifyGimbalParaUI(List<CameraSettingData> param, boolean isBack) {

    }

    /**
     * Linear scan that returns the index of the first item mapping to the given enum, or -1 when
     * none does. For example, with items [EV, ISO, WB], CAMERA_ISO gives 1 and DIGITAL_ZOOM gives
     * -1; every caller checks for -1 before indexing.
     */
    private int getModesIndex(CameraCmdModeEnum ccm) {
        synchronized (lock) {
            for (CameraSettingData data : itemData) {
                if (CameraCmdModeEnum.find(data.getItem()) == ccm) {
                    return itemData.indexOf(data);
                }
            }
        }
        return -1;
    }

    @Override
    public void receiveNotification(NotificationType type, Object msg) {

        // A Boolean payload picks the text: true shows the overexposed string and false the
        // underexposed one. Any other payload type is ignored.
        if (type == NotificationType.CAMERA_PHOTO_EXPOSURE) {
            if (msg instanceof Boolean) {
                boolean lessExposure = (boolean) msg;
                String lessExposureStr = lessExposure ?
                        ResourcesUtils.getString(R.string.photo_image_overexposed) :
                        ResourcesUtils.getString(R.string.photo_image_underexposed);
                showToast(lessExposureStr, ToastBeanIcon.ICON_WARN);
            }

        } else if (type == NotificationType.REMOTE_CONTROL_EVENT) {
            // Only the four camera-setting remote events are routed; other event values fall
            // through the switch untouched.
            if (msg instanceof RemoteControlEvents) {
                RemoteControlEvents event = (RemoteControlEvents) msg;
                switch (event) {
                    case CAMERA_SETTING_LEFT_SCROLL: // turn left
                        notifyRCWheelLeftSlide();
                        break;
                    case CAMERA_SETTING_RIGHT_SCROLL: // turn right
                        notifyRCWheelRightSlide();
                        break;
                    case CAMERA_SETTING_CLICK: // camera setting page
                        notifyRCWheelClick();
                        break;
                    case CAMERA_SETTING_BACK: // custom function
                        notifyRCCustomButtonClick();
                        break;
                }
            }
        }
    }


    /**
     * One action per press, in priority order: nothing while the gimbal is open; go back a level
     * when the back label is visible; close the value strip; otherwise collapse the bar.
     */
    private void notifyRCCustomButtonClick() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (backTv.getVisibility() == View.VISIBLE) {
            goPreModeParam();
        } else if (modeParameterBarIsVisible) {
            currentModeEnum = CameraCmdModeEnum.UNKNOWN;
            clearModesViewSelectStatus();
            hideCameraModeParamsBar();
        } else if (modeSettingBarIsVisible) {
            //Collapse
            hideOrShowPanel();
        }
    }

    /**
     * Ignored while the gimbal is open or the bar is collapsed. With the value strip closed, it
     * moves the highlight left to the nearest item that is not WHITE_40. With the strip open, it
     * applies the value just before the selected one.
     */
    @Override
    public void notifyRCWheelLeftSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            return;
        }
        if (!modeParameterBarIsVisible) {
            int startPosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = modeLinearLayoutManager.findLastVisibleItemPosition();
            if (startPosition == -1 || endPosition == -1) {
                return;
            }

            // With nothing highlighted, the scan goes rightward through the visible range and
            // highlights the first item not grayed with WHITE_40.
            if (currentPosition == -1) {
                while (startPosition <= endPosition) {
                    if (startPosition == -1) {
                        return;
                    }
                    // Only WHITE_40 is skipped here, so a WHITE_50 item can be highlighted; the
                    // wheel click then refuses to open it.
                    if (itemData.get(startPosition).getParameterUiStrColor() !=
                            CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(startPosition);
                        return;
                    }
                    startPosition++;
                }
            } else {
                // Example: currentPosition 4, item 3 grayed, item 2 enabled and first visible
                // position 3. Item 2 is off screen, so the strip scrolls to it and highlights it.
                // Nothing happens if every item to the left is grayed.
                int position = currentPosition;
                while (position > 0) {
                    if (itemData.get(position - 1).getParameterUiStrColor() !=
                            CameraParaSettingTextColor.WHITE_40.value()) {
                        if (position - 1 < startPosition) {
                            rvModesView.smoothScrollToPosition(position - 1);
                        }
                        setCheckState(position - 1);
                        return;
                    }
                    position--;
                }
            }

        } else {
            // Steps only when prePosition is above 0, so index 0 or no selection does nothing.
            // prePosition is not changed in this method; it moves when notifyModeParaUi reports
            // the new selection.
            int position = paramLinearLayoutManager.findFirstVisibleItemPosition();
            if (prePosition > 0) {
                if (prePosition - 1 < position) {
                    rvModeParamView.smoothScrollToPosition(prePosition - 1);
                }
                mRequestManager.setCameraParam(itemParamData.get(prePosition - 1));
            }
        }
    }

    /**
     * Mirror of the left slide, except that a collapsed bar is expanded instead of ignored. The
     * forward scan stops at the last index.
     */
    @Override
    public void notifyRCWheelRightSlide() {
        if (currentModeEnum == CameraCmdModeEnum.GIMBAL_ANGLE) {
            return;
        }
        if (!modeSettingBarIsVisible) {
            hideOrShowPanel();
        } else if (!modeParameterBarIsVisible) {
            int startPosition = modeLinearLayoutManager.findFirstVisibleItemPosition();
            int endPosition = modeLinearLayoutManager.findLastVisibleItemPosition();
            if (startPosition == -1 || endPosition == -1) {
                return;
            }
            if (currentPosition == -1) {
                while (startPosition <= endPosition) {
                    // The visible range can reach past a list that has just shrunk, so the scan
                    // stops at the list end.
                    if (startPosition == -1 || startPosition >= itemData.size()) {
                        return;
                    }
                    if (itemData.get(startPosition).getParameterUiStrColor() !=
                            CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(startPosition);
                        return;
                    }
                    startPosition++;
                }
            } else {
                // Example: currentPosition 1 in a 4-item list, with item 2 grayed and item 3
                // enabled. The loop skips 2, scrolls if 3 is past the last visible position, and
                // highlights 3.
                int position = currentPosition;
                while (position < itemData.size() - 1) {
                    if (itemData.get(position + 1).getParameterUiStrColor() !=
                            CameraParaSettingTextColor.WHITE_40.value()) {
                        if (position + 1 > endPosition) {
                            rvModesView.smoothScrollToPosition(position + 1);
                        }
                        setCheckState(position + 1);
                        return;
                    }
                    position++;
                }
            }
        } else {
            int position = paramLinearLayoutManager.findLastVisibleItemPosition();
            // With no value selected, prePosition -1 is below size - 1 for any non-empty list, so
            // index 0 is applied. An empty list gives -1 < -1, which is false, so nothing is sent.
            if (prePosition < itemParamData.size() - 1) {
                if (prePosition + 1 > position) {
                    rvModeParamView.smoothScrollToPosition(prePosition + 1);
                }
                mRequestManager.setCameraParam(itemParamData.get(prePosition + 1));
            }
        }

    }

    /**
     * Works only when the bar is expanded and an item is highlighted. At the mode level, it opens
     * the highlighted item after the same N/A and gray checks as a tap. At the value level, it
     * drills into nested types and closes the strip for all others.
     */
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
            CameraSettingData data = itemData.get(currentPosition);
            if (TextUtils.equals(data.getParameterUiStr(), "N/A")) {
                return;
            }
            if (data.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_50.value() ||
                    data.getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }
            CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getItem());
            currentModeEnum = modeEnum;
            // No setCheckState call is needed, since the wheel already highlighted this item
            // before the click.
            updateText(modeEnum, false);
            this.prePosition = -1;
            mRequestManager.getCameraParamData(data);
        } else {

            // Without a selected value, the click has nothing to confirm or open.
            if (prePosition == -1) {
                return;
            }
            CameraSettingData data = itemParamData.get(prePosition);
            switch (CameraSettingItemType.getItemType(data.getViewType())) {
                case ITEM_TYPE_HORIZONTAL_TV2_IV:
                case ITEM_TYPE_HORIZONTAL_TV_IV:
                case ITEM_TYPE_IV_TV_IV:
                    CameraCmdModeEnum modeEnum = CameraCmdModeEnum.find(data.getItem());
                    updateText(modeEnum, true);
                    mRequestManager.getCameraParamData(data);
                    break;
                // A plain value is already applied by the wheel slide, so the click just closes
                // the strip.
                default:
                    hideCameraModeParamsBar();
                    break;
            }
        }

    }

    @Override
    public void notifyHdrVisible(boolean visible) {
        IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " notifyHdrVisible=" + visible);
        // These modules always hide the HDR button, whatever the presenter reports; all others
        // follow the visible flag.
        if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL
                || moduleType == ModuleType.GESTURE_RECOGNITION
                || moduleType == ModuleType.MISSION_POLYGON
                || moduleType == ModuleType.MISSION_RECTANGLE
                || moduleType == ModuleType.MISSION_WAYPOINT
                || moduleType == ModuleType.MISSION_TASK_RECORD
                || moduleType == ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY
                || moduleType == ModuleType.PANORAMIC) {
            hdrTv.setVisibility(View.GONE);
        } else {
            hdrTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The only place that sets the HDR button's selected state, which the click handler inverts
     * for its next request.
     */
    @Override
    public void notifyHdrSelect(boolean select) {
        hdrTv.setSelected(select);
    }

    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener onCameraSettingFragmentListener) {
        this.onCameraSettingFragmentListener = onCameraSettingFragmentListener;
    }

    /**
     * Closes the value strip, restores the expand button and tells other presenters that the
     * second menu is gone. It returns 300, the same as animDuration. The highlight and
     * currentModeEnum are left as they are; callers clear them when needed.
     */
    public long hideCameraModeParamsBar() {

        modeParameterBarIsVisible = false;
        rlModeParaGroup.setVisibility(View.GONE);
        expandImg.setVisibility(View.VISIBLE);

        PresenterManager.instance().notification(
                NotificationType.NOTIFY_CLICK_DISPLAY_CAMERA_SETTING_SECOND_MENU, false);
        return 300;
    }

    /**
     * The module type is always stored. When views are not bound yet, it stops there and the next
     * onResume sends the type. Otherwise the panel is reset and the request manager is told.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        if (mfView == null) return;
        resetUI();
        mRequestManager.setModuleType(moduleType);
    }

    /**
     * Collapses the bar and the value strip without posting CameraMenuEvent, unlike
     * hideOrShowPanel; mfView and the gimbal panel keep their current visibility.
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
     * Switches the module without resetting the panel, and clears currentPosition so the next
     * notifyModeUi rebuild does a full rebind. mRequestManager must already be set.
     */
    public void switchModuleType(ModuleType moduleType) {
        this.currentPosition = -1;
        this.moduleType = moduleType;
        mRequestManager.setModuleType(moduleType);
    }

    /**
     * Refetches the item list, so notifyModeUi applies the graying for the new execution state.
     */
    public void setMissionExecuteType(MissionExecuteType missionExecuteType) {
        this.mExecuteType = missionExecuteType;
        fetchCameraModes();
    }

    /**
     * A copy is passed because notifyModeUi clears itemData before adding the new entries; passing
     * itemData itself would empty the source first and leave an empty strip. The -1 makes it do a
     * full rebind.
     */
    public void updateSetting() {
        IxtetoLog.debug_i("CameraFragment", "701updateSetting itemSize:" + itemData.size());
        this.notifyModeUi(new ArrayList<>(this.itemData), -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, pairing with the guarded register in onCreateView that may run
        // more than once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * isShow true narrows the panel, collapsing it and hiding the expand button; false brings the
     * button back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpeechVoiceEvent(Events.SpeechVoiceEvent event) {
        hideOrShowPanelNarrow(event.isShow());
    }

    /**
     * When disabled, the bar is collapsed directly, without posting CameraMenuEvent, and the
     * gimbal panel and selection are cleared; the expand button follows the enable flag either
     * way.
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
     * Host callbacks. This class calls onCameraSettingClick from the settings button, and
     * onStartVideoFromRemoteController when a capture starts or the media mode changes.
     */
    public interface OnCameraSettingFragmentListener {
        boolean onCameraSettingClick();

        boolean isCameraSettingHidden();

        boolean onCameraSettingFragmentBarAnimStart(long duration, int resId);

        void onStartVideoFromRemoteController();
    }

    /**
     * Only expands the bar; an event that arrives while it is already expanded does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSettingEvent(Events.CameraSettingShowEvent event) {
        if (modeSettingBarIsVisible) {
            return;
        }
        hideOrShowPanel();
    }
}
