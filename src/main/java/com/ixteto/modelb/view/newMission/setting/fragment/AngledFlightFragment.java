/*
 * Drives the editing screen for an angled-flight mapping mission: the user captures three vertex
 * points from the drone's live position, tunes height, extension and mapping parameters, and then
 * saves, renames or resets the mission. A shared AngledFlightModel carries step numbers, point
 * edits, extension values and marker selection between the child page fragments and this fragment.
 * Its observers write those values into the MappingMissionModel returned by mRequestManager and
 * then replan the route on a background thread. The three-page ViewPager2 grows as the steps
 * advance: a height page first, then a guide page that is later swapped for the point picker, then
 * an extension page. A horizontal list of MissionEditBean rows opens sliders, switches or option
 * lists in paramContainer. initMissionTask runs on every resume, creating a default mapping
 * mission when none exists and forcing its vertex list to exactly three entries, which later code
 * indexes directly.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo.GimbalMode;
import com.ixteto.common.mission.evo.RemoteControlLostSignalAction;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.mission.AngledFlightExtend;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoToastStyle;
import com.ixteto.modelb.util.EmojiFilter;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.autelhome.utils.TimeHelper;
import com.ixteto.modelb.view.newMission.home.widget.MissionEditWpSummaryView;
import com.ixteto.modelb.view.newMission.setting.fragment.angledflight.AngledFlightExtendFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.angledflight.AngledFlightHeightFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.angledflight.AngledFlightPickPointFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.angledflight.AngledFlightPointGuideFragment;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelb.view.newMission.setting.widget.CommonMissionEditProgressView;
import com.ixteto.modelb.view.newMission.setting.widget.CommonRecycleView;
import com.ixteto.modelb.view.newMission.setting.widget.ElevationOptimizationSwitchView;
import com.ixteto.modelb.view.newMission.viewModel.AngledFlightModel;
import com.ixteto.modelb.view.newMission.viewModel.MissionViewModel;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.EmptyCheckUtil;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.modelblib.lib.presenter.newMission.model.MissionEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static com.ixteto.common.mission.evo.GimbalMode.VERTICAL_HORIZONTAL_PLANE;
import static com.ixteto.common.mission.evo.GimbalMode.VERTICAL_TARGET_PLANE;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_ANGLED_FLIGHT_HEIGHT;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_COURSE_ANGLE;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_FRONT_OVERLAP;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_GSD;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_OUTLINE_EXPANSION;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_SIDE_OVERLAP;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_SPEED;
import static com.ixteto.modelblib.lib.presenter.newMission.enums.EditItemType.MAPPING_TILT_GROUND_RESOLUTION;

/**
 * Registered as the click listener for the switch, second-menu, close, rename, save and delete
 * buttons, and implements the presenter's MissionEditUi callbacks, such as onPlanResult and
 * notifySecondMenuParams, that report planning and save results back into the views below.
 */
public class AngledFlightFragment extends MissionBaseFragment<MissionPresenter.MissionEditDataRequest>
       implements MissionPresenter.MissionEditUi, View.OnClickListener {
    private final String TAG = "AngledFlightFragment";
    /**
     * Fixed for this screen; initMissionTask pushes it into mRequestManager on every resume and
     * stamps it on each newly created MappingMissionModel.
     */
    private final MissionType mCurMissionType = MissionType.MISSION_TYPE_ANGLED_FLIGHT;
    @BindView(R.id.angledFlightContent)
    ConstraintLayout mAngledFlightContent;
    @BindView(R.id.param_content)
    ConstraintLayout mParamContent;
    @BindView(R.id.content_switch)
    ImageView mSwitch;
    @BindView(R.id.id_mapping_edit_menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.id_mission_thumb_layout)
    MissionEditWpSummaryView missionThumbLayout;
    @BindView(R.id.id_param_container)
    LinearLayout paramContainer;
    @BindView(R.id.id_left_arrow_img)
    ImageView leftScrollIv;
    @BindView(R.id.id_right_arrow_img)
    ImageView rightScrollIv;
    @BindView(R.id.id_waypoint_edit_second_menu_layout)
    LinearLayout secondMenuLayout;
    @BindView(R.id.id_mission_mapping_iv)
    ImageView secondMenuSwitch;
    @BindView(R.id.id_waypoint_edit_done_fpl)
    FocusPressLayout closeSecond;
    @BindView(R.id.id_mission_rename_iv)
    ImageView rename;
    @BindView(R.id.id_mission_save_iv)
    ImageView save;
    @BindView(R.id.id_mission_delete_iv)
    ImageView delete;

    @BindView(R.id.id_waypoint_edit_recyclerview)
    RecyclerView secondSetting;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;

    private PagerAdapter pagerAdapter;
    /**
     * Page list that PagerAdapter holds by reference rather than by copy, so every add, set or
     * clear here must be followed by a notify call on pagerAdapter. Index 0 holds the height page,
     * index 1 the guide or picker page, and index 2 the extension page.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final AngledFlightHeightFragment angledFlightHeightFragment = new AngledFlightHeightFragment();
    private final AngledFlightPointGuideFragment angledFlightPointGuideFragment = new AngledFlightPointGuideFragment();
    /**
     * Not final: deleting vertex 0 sets it to null so that the next capture builds a fresh picker
     * page, and initViewpager replaces it on reset.
     */
    private AngledFlightPickPointFragment angledFlightPickPoint = new AngledFlightPickPointFragment();
    private final AngledFlightExtendFragment extendFragment = new AngledFlightExtendFragment();

    private BaseRecyclerAdapter<MissionEditBean> adapter;

    private EditFragmentListener mListener;
    /**
     * Set when initMissionTask finds an existing mission on the first init. isShowContent consumes
     * it once to jump to the last page. Point selection from the map and a mission reset clear it
     * so that jump does not happen.
     */
    private boolean isLoadFromHistory = false;
    /**
     * Guards the history page setup in initMissionTask. Without it, every onResume would append
     * the picker and extension pages again.
     */
    private boolean isFirstInitViewpager = true;
    private Toast mToast;
    private MissionViewModel viewModel;
    private AngledFlightModel mAngledFlightModel;
    /**
     * Last flag value reported by onPlanResult; the warning toast fires only when the value
     * changes to 1, not on every replan.
     */
    private int flagAngexcess = 0;
    /**
     * These two fields and mHeading2Route cache the user's route settings so they can be written
     * back when gimbal mode leaves 1, which forces the route angle to 0 and the heading angle to
     * 90. setTaskParam, the take-photo option and loadTaskSuccess keep them current.
     */
    private int mUserFPKIsDef = 1;//航线是否采用指定值
    private int mUserFlyPathA = 90;//航线角度默认90
    //航向至航线生成角度
    private int mHeading2Route = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mission_edit_angled_flight, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both view models are scoped to the activity, so the child page fragments observe and
        // post to the same instances this fragment uses.
        viewModel = ViewModelProviders.of(requireActivity()).get(MissionViewModel.class);
        mAngledFlightModel = ViewModelProviders.of(requireActivity()).get(AngledFlightModel.class);
        mSwitch.setSelected(true);
        mSwitch.setOnClickListener(this);
        secondMenuSwitch.setOnClickListener(this);
        closeSecond.setOnClickListener(this);
        rename.setOnClickListener(this);
        save.setOnClickListener(this);
        delete.setOnClickListener(this);
        initSecondSetting();

        viewModel.uiState.observe(getViewLifecycleOwner(), state -> {
        });

        missionThumbLayout.hideWayPointIcon();

        // The list is seeded with the height page only when it is empty, so a recreated view
        // reuses the pages already collected instead of duplicating the first one.
        pagerAdapter = new PagerAdapter(this);
        if (fragments.isEmpty()) {
            fragments.add(angledFlightHeightFragment);
        }
        pagerAdapter.setFragments(fragments);
        // A limit of 10 exceeds the three pages, so every page stays created. Disabling state
        // saving stops ViewPager2 from restoring a saved page position over the list rebuilt here.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                changeTabStatus(position);
            }
        });
        tab1.setSelected(true);

        // A height mode change is written into the task's altitude type. The route is replanned
        // only once all three vertices are valid, because a partial vertex set cannot form the
        // flight area.
        mAngledFlightModel.getHeightMode().observe(getViewLifecycleOwner(), it -> {
            if (it == null) {
                return;
            }
            // Can fire before the request manager or its task model is ready; such updates are
            // dropped rather than cached.
            if (mRequestManager == null || mRequestManager.getTaskModel() == null) {
                return;
            }
            mRequestManager.getTaskModel().setAltitudeType(it);
            if (isFillPoint()) {
                updatePlaningPath();
            }
        });

        // The first switch maps action values to the visible step: 0 is step 1; 1 to 4 are step 2
        // (guide plus capturing vertex 0, 1 and 2); 5 is step 3. Action 6 leaves the header
        // unchanged. The second switch changes the pages for the same values.
        mAngledFlightModel.getAction().observe(getViewLifecycleOwner(), it -> {
            IxtetoLog.debug_i(TAG, "action=" + it);
            switch (it) {
                case 0:
                    index.setText("1");
                    title.setText(R.string.angled_flight_step_1_title);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    index.setText("2");
                    title.setText(R.string.angled_flight_step_2_title);
                    break;
                case 5:
                    index.setText("3");
                    title.setText(R.string.angled_flight_step_3_title);
                    break;
            }
            switch (it) {
                case 0:
                    break;
                case 1:
                    // The guide page is inserted only when slot 1 holds neither the guide nor the
                    // picker. Returning to action 1 after points exist therefore keeps the picker
                    // and just moves to it.
                    if (!(fragments.contains(angledFlightPickPoint) || fragments.contains(angledFlightPointGuideFragment))) {
                        fragments.add(angledFlightPointGuideFragment);
                        pagerAdapter.notifyItemInserted(1);
                    }
                    viewPager.setCurrentItem(1);
                    break;
                case 2:
                case 3:
                case 4:
                    // Actions 2, 3 and 4 capture vertex 0, 1 and 2 in turn. For example, action 3
                    // sets markerIndex to 1, and addAndNextPoint(1) stores the drone's current
                    // position as the second vertex.
                    int markerIndex = 0;
                    if (it == 3) {
                        markerIndex = 1;
                    } else if (it == 4) {
                        markerIndex = 2;
                    }

                    // Slot 1 is switched to the picker only after a successful capture. If a
                    // deletion nulled the picker, a fresh one is created; if the guide page still
                    // occupies the slot, the existing picker replaces it. notifyItemChanged makes
                    // the adapter see the new item id, which comes from the fragment's hashCode.
                    if (addAndNextPoint(markerIndex, false)) {
                        if (angledFlightPickPoint == null) {
                            angledFlightPickPoint = new AngledFlightPickPointFragment();
                            fragments.set(1, angledFlightPickPoint);
                            pagerAdapter.notifyItemChanged(1);
                        } else if (!fragments.contains(angledFlightPickPoint)) {
                            fragments.set(1, angledFlightPickPoint);
                            pagerAdapter.notifyItemChanged(1);
                        }
                    }
                    break;
                case 5:
                    // The extension page is appended once and becomes the current page.
                    // refreshExpansion then fills in the default extension values it should
                    // display.
                    if (!fragments.contains(extendFragment)) {
                        fragments.add(extendFragment);
                        pagerAdapter.notifyItemInserted(fragments.size() - 1);
                    }
                    viewPager.setCurrentItem(fragments.size() - 1);
                    refreshExpansion();
                    break;
                // The final action replans the route, collapses the step panel and returns to the
                // first bottom menu.
                case 6:
                    updatePlaningPath();
                    isShowContent(false);
                    showBottomFirstMenu();
                    break;
            }
        });
        mAngledFlightModel.getExtend().observe(getViewLifecycleOwner(), it -> {
            // Only updates with first == false are written to C2A/C2B and replanned.
            // refreshExpansion and initMissionTask publish with true, so their own pushes to the
            // extension page are not written back here.
            if (!it.getFirst()) {

                mRequestManager.fetchMappingMission().setC2A_Extend(it.getSecond().C2A_DefaultL);
                mRequestManager.fetchMappingMission().setC2B_Extend(it.getSecond().C2B_DefaultL);
                updatePlaningPath();
            }
        });
        mAngledFlightModel.getPointChange().observe(getViewLifecycleOwner(), it -> {
            setPoint(it.getFirst(), it.getSecond());
        });
        // After clearing the vertex, deleting vertex 0 puts the guide page back in slot 1 and
        // drops the picker reference. The next capture action then builds a new picker instead of
        // reusing the old one.
        mAngledFlightModel.getDeletePoint().observe(getViewLifecycleOwner(), it -> {
            deletePoint(it);
            if (it == 0 && !fragments.contains(angledFlightPointGuideFragment)) {
                fragments.set(1, angledFlightPointGuideFragment);
                pagerAdapter.notifyItemChanged(1);
                angledFlightPickPoint = null;
            }
        });

        // Forwards page-level marker selection to the map; -1 comes from changeTabStatus when no
        // vertex should be highlighted.
        mAngledFlightModel.getMarkerSelect().observe(getViewLifecycleOwner(), it -> {
            if (mRequestManager != null) {
                mRequestManager.selectMarker(it);
            }
        });
    }

    /**
     * Rebuilds the pager after a reset: only the height page remains, and a new picker instance is
     * prepared for later steps. The extension page's arguments and data are cleared so stale
     * extension values do not reappear when step 3 is reached again.
     */
    private void initViewpager() {
        fragments.clear();
        fragments.add(angledFlightHeightFragment);
        angledFlightPickPoint = new AngledFlightPickPointFragment();
        extendFragment.setArguments(null);
        extendFragment.resetData();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Keeps the three tab labels, the step number and the title in line with the swiped page.
     * Pages 0 and 2 clear the map's marker highlight by posting -1. Page 1 re-highlights whichever
     * vertex the picker currently shows.
     */
    private void changeTabStatus(int position) {
        tab1.setSelected(position == 0);
        tab2.setSelected(position == 1);
        tab3.setSelected(position == 2);
        if (position == 0 || position == 2) {
            mAngledFlightModel.getMarkerSelect().postValue(-1);
        }else {
            if (angledFlightPickPoint != null) {
                mAngledFlightModel.getMarkerSelect().postValue(angledFlightPickPoint.getCurrentItem());
            }
        }
        // Overrides the header set by the action observer. Swiping to page 1, for example, shows
        // "2" and the step 2 title whatever the last action was.
        index.setText(String.valueOf(position + 1));
        if (position == 0) {
            title.setText(R.string.angled_flight_step_1_title);
        } else if (position == 1) {
            title.setText(R.string.angled_flight_step_2_title);
        } else {
            title.setText(R.string.angled_flight_step_3_title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so initMissionTask must be repeatable: model creation is skipped
        // when a model exists, and page setup is guarded by isFirstInitViewpager.
        initMissionTask();
    }

    /**
     * task创建，默认参数设置
     */
    private void initMissionTask() {
        mRequestManager.setMissionType(mCurMissionType);
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        IxtetoLog.debug_i(TAG, "init mission task : " + model);
        // No mapping mission yet, so a default one is built: 70% front overlap, 80% side overlap,
        // height 20 and horizontal-plane gimbal. Both extensions start at -1, which
        // refreshExpansion later replaces with a computed default or 0. The route angle and
        // heading come from the cached user fields.
        if (model == null) {
            TaskModel task = mRequestManager.getTaskModel();
            MappingMissionModel mapping = new MappingMissionModel();
            mapping.setMissionType(mCurMissionType);
            mapping.setWidthSide(0.0f);  //航带宽
            mapping.setWidthHead(0.0f);  //长度
            mapping.setCourseRate(70f);
            mapping.setSideRate(80.0F);
            mapping.setSpeed(5f);
            mapping.setC2A_Extend(-1f);
            mapping.setC2B_Extend(-1f);
            mapping.setGimbalmode(GimbalMode.VERTICAL_HORIZONTAL_PLANE.value);//航点云台--默认为水平
            mapping.setHeight(20);
            mapping.setUserFPKIsDef(mUserFPKIsDef);//航线是否采用指定值
            mapping.setUserFlyPathA(mUserFlyPathA);//航线角度默认90
            mapping.setCoordinatedTurn(false);//协调转弯
            mapping.setUserEnlargeLIsDef(0);
            mapping.setUserEnlargeL(0.0f);
            mapping.setHeading2Route(mHeading2Route);//航向至航线生成 (0航向||90航向)默认为0
            mapping.setTakePhotoAngle(mHeading2Route);//拍照角度 (0航向||90航向)默认为0
            mapping.setElevationOptimization(false);
            BaseMissionModel missionModel = new BaseMissionModel();
            missionModel.setMissionType(1);
            missionModel.setMappingMission(mapping);
            task.getTaskList().add(missionModel);
            // The starting speed is replaced by the current maximum. getCurMaxSpeed reads height
            // and course overlap through fetchMappingMission, so this call comes after the new
            // mission has been added to the task list.
            mapping.setSpeed(getCurMaxSpeed());
            // A new mission starts in MAPPING_EDIT with angled-flight edit state 0 and the step
            // panel expanded.
            mRequestManager.setMissionEditType(MissionMenuEditType.MAPPING_EDIT, false);
            mRequestManager.setAngledFlightEditState(0);
            isShowContent(true);
        }
        List<MappingVertexPoint> pointList = mRequestManager.fetchMappingMission().getVertexList();
        // Any vertex list that does not hold exactly three points is replaced by three vertices at
        // Double.MIN_VALUE coordinates. The index 0–2 reads below rely on this, as do deletePoint,
        // addNewPoint and notifyAngledFlightRect, which all stop when the size differs from three.
        if (pointList.size() != 3) {
            pointList.clear();
            pointList.add(new MappingVertexPoint(Double.MIN_VALUE, Double.MIN_VALUE));
            pointList.add(new MappingVertexPoint(Double.MIN_VALUE, Double.MIN_VALUE));
            pointList.add(new MappingVertexPoint(Double.MIN_VALUE, Double.MIN_VALUE));
        }
        if (isFirstInitViewpager) {
            // Existing mission on first init: the three stored vertices are pushed into the shared
            // model, and the picker and extension pages are added. The stored extensions are
            // published with first == true, so the extension observer does not write them back.
            if (model != null) {
                isLoadFromHistory = true;
                mAngledFlightModel.setPointA(new IxtetoLatLng(pointList.get(0).getLatitude(), pointList.get(0).getLongitude(),
                        pointList.get(0).getHeight()));
                mAngledFlightModel.setPointB(new IxtetoLatLng(pointList.get(1).getLatitude(), pointList.get(1).getLongitude(),
                        pointList.get(1).getHeight()));
                mAngledFlightModel.setPointC(new IxtetoLatLng(pointList.get(2).getLatitude(), pointList.get(2).getLongitude(),
                        pointList.get(2).getHeight()));
                if (angledFlightPickPoint == null) {
                    angledFlightPickPoint = new AngledFlightPickPointFragment();
                }
                fragments.add(angledFlightPickPoint);
                mAngledFlightModel.updateExtend(true, new AngledFlightExtend(model.getC2A_Extend(),
                        model.getC2B_Extend()));
                fragments.add(extendFragment);
                pagerAdapter.notifyDataSetChanged();
                // Moving to the last page is posted to the view's message queue so it runs after
                // notifyDataSetChanged has been handled.
                viewPager.post(() -> {
                    viewPager.setCurrentItem(fragments.size() - 1);
                });
            }
            isFirstInitViewpager = false;
        }
    }

    private void initSecondSetting() {
        // Rows show the type name and value, a blue background when selected, and dimmed text when
        // disabled. Only enabled rows get a click listener, and disabled rows have any old
        // listener removed because holders are recycled.
        adapter = new BaseRecyclerAdapter<MissionEditBean>(R.layout.item_mission_edit) {

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final MissionEditBean bean, int position) {
                holder.text(R.id.id_item_mission_edt_name, bean.getType().toString());//要显示的项目名
                holder.text(R.id.id_item_mission_edt_value, bean.getValue());//项目名属性
                View itemRootView = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (bean.isSelected()) {
                    itemRootView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    itemRootView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                if (!bean.isEnable()) {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.white_65);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.white_65);
                } else {
                    holder.textColorId(R.id.id_item_mission_edt_name, R.color.C7);
                    holder.textColorId(R.id.id_item_mission_edt_value, R.color.C7);
                }
                itemRootView.setTag(position);

                if (bean.isEnable()) {
                    itemRootView.setOnClickListener(view -> {
                        // GSD and tilt ground resolution rows are display-only, so taps on them
                        // neither open a panel nor change the selection.
                        if (bean.getType() == MAPPING_GSD ||
                                bean.getType() == MAPPING_TILT_GROUND_RESOLUTION) {
                            return;
                        }
                        // onSecondItemClick receives the pre-toggle state, so show is !oldState,
                        // and tapping the selected row closes its panel. Afterwards every row is
                        // deselected and the tapped one takes the new state, so at most one row is
                        // selected.
                        boolean oldState = bean.isSelected();
                        MissionEditBean old = adapter.getItem((int)view.getTag());
                        onSecondItemClick(bean, !oldState, (int) view.getTag(), old);
                        for (MissionEditBean data : adapter.getData()) {
                            data.setSelected(false);
                        }
                        bean.setSelected(!oldState);
                        adapter.notifyDataSetChanged();
                    });
                } else {
                    itemRootView.setOnClickListener(null);
                }
            }
        };
        // Turns off the change animation so the frequent notifyItemChanged and
        // notifyDataSetChanged calls redraw rows in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) secondSetting.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        secondSetting.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        secondSetting.setAdapter(adapter);
        secondSetting.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so the scroll arrows are recomputed once a
                // scroll comes to rest rather than on every frame.
                if (newState == 0) {
                    refreshScrollIcon();
                }
            }
        });

    }

    /**
     * Each arrow is visible only while the list can still scroll in that direction; at the far
     * left, for example, the left arrow turns invisible.
     */
    private void refreshScrollIcon() {
        leftScrollIv.setVisibility(secondSetting.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightScrollIv.setVisibility(secondSetting.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The container is emptied first, so only one editor widget is shown at a time. When show is
     * false the container is also hidden, which closes the panel. The panel stays empty if no
     * mapping mission exists.
     */
    private void onSecondItemClick(MissionEditBean bean, boolean show, int position, MissionEditBean old) {
        paramContainer.removeAllViews();
        if (show) {
            MappingMissionModel mappingMission = mRequestManager.fetchMappingMission();
            if (mappingMission == null) {
                return;
            }
            paramContainer.setVisibility(View.VISIBLE);
            switch (bean.getType()) {
                case MAPPING_ANGLED_FLIGHT_HEIGHT:
                    // Height slider from 0 to 1000 m, with both ends and the current value
                    // converted to the display height unit.
                    showSettingProgressParam(1, 0, TransformUtils.getHeight(1000),
                            TransformUtils.getHeight(mappingMission.getHeight()),
                            bean.getType(), position, old, "", false);
                    break;
                case MAPPING_SPEED://航速
                    // The stored speed is clamped before the slider opens. For example, with a
                    // maximum of 8 and a stored speed of 12, the speed becomes 8, the row label is
                    // rewritten and the route is replanned. The slider then runs from 1 to 8 in
                    // the display speed unit.
                    float max = getCurMaxSpeed();
                    float cur = mappingMission.getSpeed();
                    IxtetoLog.d("zfy", "max =======>" + max + "  cur =====>>" + cur);
                    if (cur > max) {
                        mappingMission.setSpeed(max);//航速大于最大值 取最大值
                        old.setValue(transformToShow(old, TransformUtils.getSpeedInt(mappingMission.getSpeed()), false));
                        adapter.notifyItemChanged(position);
                        updatePlaningPath();
                    }
                    showSettingProgressParam(1, TransformUtils.getSpeedInt(1.0),
                            TransformUtils.getSpeedInt(getCurMaxSpeed()),
                            TransformUtils.getSpeedInt((int) mRequestManager.fetchMappingMission().getSpeed()),
                            bean.getType(), position, old, "", false);
                    break;
                case MAPPING_FRONT_OVERLAP:
                    // Both overlap sliders run from 1 to 90 percent and start at the stored rate
                    // truncated to an int.
                    showSettingProgressParam(1, 1, 90,
                            (int) mappingMission.getCourseRate(), bean.getType(), position, old, "", false);
                    break;
                case MAPPING_SIDE_OVERLAP:
                    showSettingProgressParam(1, 1, 90, (int) mappingMission.getSideRate(),
                            bean.getType(), position, old, "", false);
                    break;
                case MAPPING_OUTLINE_EXPANSION:
                    // Mode 2 is used for the entries that carry a switch title and a checked
                    // state. Expansion is checked when getUserEnlargeLIsDef is 1, and its distance
                    // is shown from 0 to 1000 m in display units.
                    showSettingProgressParam(2, 0, TransformUtils.getHeight(1000), TransformUtils.getHeight(mappingMission.getUserEnlargeL()),
                            bean.getType(), position, old, getString(R.string.mapping_outline_expansion), mappingMission.getUserEnlargeLIsDef() == 1);
                    break;
                case MAPPING_COURSE_ANGLE:
                    // The course angle slider runs from 0 to 360 degrees, with its switch checked
                    // when the route uses the user-specified angle (getUserFPKIsDef == 1).
                    showSettingProgressParam(2, 0,
                            360, mappingMission.getUserFlyPathA()
                            , bean.getType(), position, old, ResourcesUtils.getString(R.string.camera_general_setting_value_image_mode_manual), mappingMission.getUserFPKIsDef() == 1);
                    break;
                // These four types are fixed choices, so they get an option list instead of a
                // slider.
                case FINISH_ACTION:
                case LOST_ACTION:
                case MAPPING_GIMBAL_MODE:
                case MAPPING_TILT_TAKE_PHOTO_ANGLE://拍照角度
                    showSettingParam(bean);
                    break;
                case MAPPING_COORDINATED_TURN:
                    addCoordinatedTurn(bean);
                    break;
                case MAPPING_GSD:
                    break;
                case MAPPING_TILT_GROUND_RESOLUTION:
                    break;
            }
        } else {
            paramContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an on/off switch for coordinated turn. Each toggle writes the model, updates the row
     * text and replans. Opening the panel also rewrites the row text from the stored value, so the
     * row matches the switch.
     */
    private void addCoordinatedTurn(MissionEditBean item) {
        ElevationOptimizationSwitchView view = new ElevationOptimizationSwitchView(requireContext());
        view.setElevationOptimizationSwitchViewListener(isOpen -> {
            mRequestManager.fetchMappingMission().setCoordinatedTurn(isOpen);
            item.setValue(ResourcesUtils.getString(isOpen ? R.string.dsp_open : R.string.dsp_off));
            adapter.notifyDataSetChanged();
            updatePlaningPath();
        });
        view.setTitle(ResourcesUtils.getString(R.string.mapping_coordinated_turn));
        paramContainer.addView(view);
        boolean isOpen = mRequestManager.fetchMappingMission().isCoordinatedTurn();
        view.setElevationOptimizationSwitch(isOpen);
        item.setValue(ResourcesUtils.getString(isOpen ? R.string.dsp_open : R.string.dsp_off));
        adapter.notifyDataSetChanged();
    }

    /**
     * Maximum speed is the lower of the aircraft's maximum horizontal speed and the camera limit,
     * truncated to an int and also stored in curMaxSpeed. For example, min(15, 3) returns 3.
     */
    private int getCurMaxSpeed() {

        IxtetoLog.debug_i(TAG_C,"mRequestManager.getMaxFlySpeed="+ mRequestManager.getMaxFlySpeed() +" getMaxSpeedWithCamera="+ getMaxSpeedWithCamera());
        curMaxSpeed = (int) Math.min(mRequestManager.getApplicationState().getMaxHorSpeed(), getMaxSpeedWithCamera());
        return curMaxSpeed;
    }

    /**
     * 获取相机拍照间隔限制下的最大速度
     */
    private float getMaxSpeedWithCamera() {
        MappingMissionModel mappingMission = mRequestManager.fetchMappingMission();
        int maxSpeed = (int) (2 * mappingMission.getHeight() * Math.tan(mRequestManager.getVFOV() * Math.PI / 360)
                * (1 - mappingMission.getCourseRate() / 100) * 1000 / mRequestManager.getPhotoIntervalMin() + 0.5);
        // A very low height or a very high overlap can round to 0, so the result is never below 1.
        return maxSpeed < 1 ? 1 : maxSpeed;
    }

    /**
     * Each slider or switch change is written to the model through setTaskParam, which also
     * replans. The row text is then rebuilt by transformToShow, and only that row is refreshed.
     */
    private void showSettingProgressParam(int showMode, int range1, int range2,
                                          int progress, EditItemType type,
                                          int position, MissionEditBean bean,
                                          String title, boolean checked) {
        CommonMissionEditProgressView progressView = new CommonMissionEditProgressView(requireContext());
        progressView.setViewMode(showMode);
        progressView.setRange(range1, range2);
        progressView.setUnit(getUnit(type));
        progressView.setProcess(progress);
        progressView.setSwitchTitle(title);
        progressView.setSwitch(checked);
        progressView.setOnProcessChangeListener((value, isChecked) -> {
            setTaskParam(type, value, isChecked);
            bean.setValue(transformToShow(bean, value, isChecked));
            adapter.notifyItemChanged(position);
        });
        paramContainer.addView(progressView);
    }

    /**
     * Units shown beside the slider; they match the suffixes transformToShow appends. Types not
     * listed get no unit.
     */
    private String getUnit(EditItemType type) {
        if (type == MAPPING_FRONT_OVERLAP
                || type == MAPPING_SIDE_OVERLAP) {
            return "%";
        } else if (type == MAPPING_SPEED) {
            return TransformUtils.getSpeedUnitStrEn();
        } else if (type == MAPPING_ANGLED_FLIGHT_HEIGHT) {
            return TransformUtils.getHeightUnitStrEn();
        } else if (type == MAPPING_OUTLINE_EXPANSION) {
            return TransformUtils.getHeightUnitStrEn();
        } else if (type == MAPPING_COURSE_ANGLE) {
            return TransformUtils.getAngleUnit();
        } else {
            return "";
        }
    }

    /**
     * 参数格式化显示
     */
    private String transformToShow(MissionEditBean bean, int progress, boolean checked) {
        // For example, course angle 45 with the switch on shows 45 plus the angle unit. With the
        // switch off it shows the "closed" string, and the number is not shown.
        EditItemType type = bean.getType();
        if (type == MAPPING_FRONT_OVERLAP
                || type == MAPPING_SIDE_OVERLAP) {
            return progress + "%";
        } else if (type == MAPPING_SPEED) {
            return progress + TransformUtils.getSpeedUnitStrEn();
        } else if (type == MAPPING_ANGLED_FLIGHT_HEIGHT) {
            return progress + TransformUtils.getHeightUnitStrEn();
        } else if (type == MAPPING_OUTLINE_EXPANSION) {
            if (!checked) {
                return ResourcesUtils.getString(R.string.mission_edit_following_close);
            }
            return progress + TransformUtils.getHeightUnitStrEn();
        } else if (type == MAPPING_COURSE_ANGLE) {
            if (!checked) {
                return ResourcesUtils.getString(R.string.mission_edit_following_close);
            }
            return progress + TransformUtils.getAngleUnit();
        } else {
            return "" + progress;
        }
    }

    /**
     * 显示选项设置
     */
    private void showSettingParam(MissionEditBean item) {
        // Builds an option list for the chosen row. The click listener writes the chosen value
        // into the task or mapping mission, rewrites the row label, refreshes every row and
        // replans.
        CommonRecycleView settingRv = new CommonRecycleView(this.getContext());
        EditItemType type = item.getType();
        settingRv.setOnItemClickListener(item1 -> {
            TaskModel task = mRequestManager.fetchTaskModel();
            MappingMissionModel mappingMission = mRequestManager.fetchMappingMission();

            if (type == EditItemType.FINISH_ACTION) {
                // The label shows hover only for HOVER; any other finish action is labelled as
                // return home.
                task.setFinishActionType(MissionFinishActionType.find(item1.getType()));
                item.setValue(task.getFinishActionType() == MissionFinishActionType.HOVER ?
                        ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover)
                        : ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home));
            } else if (type == EditItemType.LOST_ACTION) {
                task.setLossActionType(RemoteControlLostSignalAction.find(item1.getType()));
                item.setValue(task.getMissionLossAction() == RemoteControlLostSignalAction.RETURN_HOME ?
                        ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home)
                        : ResourcesUtils.getString(R.string.mission_lost_action_continue));
            } else if (type == EditItemType.MAPPING_GIMBAL_MODE) {
                //切换云台
                mappingMission.setGimbalmode(item1.getType());
                item.setValue(ResourcesUtils.getString(
                        GimbalMode.find(item1.getType()) == GimbalMode.VERTICAL_HORIZONTAL_PLANE ? R.string.vertical_horizontal_plane : R.string.vertical_target_plane));
                // Gimbal mode 1 forces a route angle of 0 and a heading and photo angle of 90. Any
                // other mode restores the cached user values, which is why setTaskParam and the
                // take-photo branch keep those fields current.
                if (mappingMission.getGimbalmode() == 1) {
                    mappingMission.setUserFlyPathA(0);
                    mappingMission.setHeading2Route(90);//航向生成航线
                    mappingMission.setTakePhotoAngle(90);//拍照角度
                } else {
                    mappingMission.setUserFPKIsDef(mUserFPKIsDef);//航线是否采用指定值
                    mappingMission.setUserFlyPathA(mUserFlyPathA);//航线角度
                    mappingMission.setHeading2Route(mHeading2Route);//航向至航线生成
                    mappingMission.setTakePhotoAngle(mHeading2Route);//拍照角度
                }
                //航线航向
                MissionEditBean flyPathA = getMissionEditBean(EditItemType.MAPPING_COURSE_ANGLE);
                // While gimbal mode is 1, the course angle and heading rows are disabled and show
                // the forced values.
                if (flyPathA != null) {
                    flyPathA.setEnable(mappingMission.getGimbalmode() != 1);//云台为1时不可用
                    flyPathA.setValue(mappingMission.getUserFlyPathA() + TransformUtils.getAngleUnit());
                }

                //航向至航线生成角度
                MissionEditBean headingBean = getMissionEditBean(
                        EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE);
                if (headingBean != null) {
                    headingBean.setEnable(mappingMission.getGimbalmode() != 1);//云台为1时不可用
                    headingBean.setValue(mappingMission.getHeading2Route()
                            + TransformUtils.getAngleUnit());
                }
                // Refreshes only the last two rows; the full refresh at the end of this listener
                // then redraws every row as well.
                adapter.notifyItemRangeChanged(adapter.getItemCount() -2, 2);

            } else if (type == EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE) {
                // Cached so that switching gimbal mode away from 1 and back restores this choice;
                // heading and photo angle always move together here.
                mHeading2Route = item1.getType();
                mappingMission.setHeading2Route(mHeading2Route);
                mappingMission.setTakePhotoAngle(mHeading2Route);
                item.setValue(item1.getType() + "°");
            }
            adapter.notifyDataSetChanged();
            updatePlaningPath();

        });
        paramContainer.addView(settingRv);
        // Only these four types fill the list; any other type leaves the option list empty.
        if (item.getType() == EditItemType.FINISH_ACTION) {
            settingRv.setList(getFinishActionTypeList());
        } else if (item.getType() == EditItemType.LOST_ACTION) {
            settingRv.setList(getLostActionTypeList());
        } else if (item.getType() == EditItemType.MAPPING_GIMBAL_MODE) {
            settingRv.setList(getGimbalMode());
        } else if (item.getType() == EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE) {
            settingRv.setList(getTakePhotoAngleList());
        }
    }

    /**
     * Marks the mission as changed and asks for a new route on a non-UI thread, so heavy planning
     * does not block input. It is called after nearly every parameter or point change.
     */
    private void updatePlaningPath() {
        ThreadUtils.runOnNonUIThread(() -> {
            missionIsChange();
            mRequestManager.updatePlaningPath();
        });
    }

    /**
     * 获取完成动作
     */
    private List<MissionActionItem> getFinishActionTypeList() {
        // Defaults to GO_HOME when there is no task model. Each of the two options is marked
        // selected only if it equals the current action.
        TaskModel task = mRequestManager.fetchTaskModel();
        MissionFinishActionType selected = MissionFinishActionType.GO_HOME;
        if (task != null) {
            selected = task.getFinishActionType();
        }
        List<MissionActionItem> actionItems = new ArrayList<>();
        actionItems.add(new MissionActionItem(MissionFinishActionType.GO_HOME.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home),
                selected == MissionFinishActionType.GO_HOME));
        actionItems.add(new MissionActionItem(MissionFinishActionType.HOVER.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_hover),
                selected == MissionFinishActionType.HOVER));
        return actionItems;
    }

    /**
     * 获取失联动作
     */
    private List<MissionActionItem> getLostActionTypeList() {
        // Same pattern as the finish list: RETURN_HOME when there is no task, otherwise the task's
        // current loss action decides which option is checked.
        TaskModel task = mRequestManager.fetchTaskModel();
        RemoteControlLostSignalAction selected = RemoteControlLostSignalAction.RETURN_HOME;
        if (task != null) {
            selected = task.getMissionLossAction();
        }
        List<MissionActionItem> actionItems = new ArrayList<>();
        actionItems.add(new MissionActionItem(RemoteControlLostSignalAction.RETURN_HOME.getValue(),
                ResourcesUtils.getString(R.string.mission_edit_route_finish_action_home),
                selected == RemoteControlLostSignalAction.RETURN_HOME));
        actionItems.add(new MissionActionItem(RemoteControlLostSignalAction.CONTINUE.getValue(),
                ResourcesUtils.getString(R.string.mission_lost_action_continue),
                selected == RemoteControlLostSignalAction.CONTINUE));
        return actionItems;
    }

    /**
     * 获取云台选项列表
     */
    private List<MissionActionItem> getGimbalMode() {
        // Two gimbal options, with the one matching the stored mode checked.
        MappingMissionModel mappingMissionModel = mRequestManager.fetchMappingMission();
        GimbalMode selected = GimbalMode.find(mappingMissionModel.getGimbalmode());
        List<MissionActionItem> actionItems = new ArrayList<>();
        actionItems.add(new MissionActionItem(GimbalMode.VERTICAL_HORIZONTAL_PLANE.value,
                ResourcesUtils.getString(R.string.vertical_horizontal_plane),
                selected == VERTICAL_HORIZONTAL_PLANE));
        actionItems.add(new MissionActionItem(VERTICAL_TARGET_PLANE.value,
                ResourcesUtils.getString(R.string.vertical_target_plane),
                selected == VERTICAL_TARGET_PLANE));
        return actionItems;
    }

    /**
     * 航向至航线生成 拍照角度 （0航向||90航向）
     */
    private List<MissionActionItem> getTakePhotoAngleList() {
        // Offers 0 and 90 only. A stored heading of any other value leaves neither option checked.
        // A missing mission counts as 0.
        MappingMissionModel mappingMissionModel = mRequestManager.fetchMappingMission();
        int selected = 0;
        if (mappingMissionModel != null) {
            selected = mappingMissionModel.getHeading2Route();
        }
        List<MissionActionItem> actionItems = new ArrayList<>();
        actionItems.add(new MissionActionItem(0,
                ResourcesUtils.getString(R.string.mission_edit_route_take_photo_angle_0),
                selected == 0 ));
        actionItems.add(new MissionActionItem(90,
                ResourcesUtils.getString(R.string.mission_edit_route_take_photo_angle_1),
                selected == 90 ));
        return actionItems;
    }

    /**
     * Converts slider values from display units back to model units and replans after every
     * change. Speed is cast to int, so 4.9 m/s is stored as 4. Course angle changes also update
     * the cached user fields that gimbal mode switching restores.
     */
    private void setTaskParam(EditItemType type, int value, Boolean isChecked) {
        MappingMissionModel mappingMission = mRequestManager.fetchMappingMission();
        if (mappingMission == null) {
            return;
        }
        if (type == MAPPING_ANGLED_FLIGHT_HEIGHT) {
            mappingMission.setHeight(TransformUtils.getMeterFromSettingUnit(value));
        } else if (type == MAPPING_SPEED) {
            mappingMission.setSpeed((int) TransformUtils.getSpeedmps(value));
        } else if (type == MAPPING_FRONT_OVERLAP) {
            mappingMission.setCourseRate(value);
        } else if (type == MAPPING_SIDE_OVERLAP) {
            mappingMission.setSideRate(value);
        } else if (type == MAPPING_OUTLINE_EXPANSION) {
            mappingMission.setUserEnlargeLIsDef(isChecked ? 1 : 0);
            mappingMission.setUserEnlargeL(TransformUtils.getMeterFromSettingUnit(value));
        } else if (type == MAPPING_COURSE_ANGLE) {
            mUserFPKIsDef = isChecked ? 1 : 0;
            mUserFlyPathA = value;//缓存航线角度
            mappingMission.setUserFPKIsDef(mUserFPKIsDef);
            mappingMission.setUserFlyPathA(value);
        }
        updatePlaningPath();
    }

    /**
     * 根据类型查找参数
     *
     * @param type 参数类型
     * @return 参数
     */
    private MissionEditBean getMissionEditBean(EditItemType type) {
        // Linear search returning the first row of the given type; null when the adapter has no
        // rows yet or type is null, so callers must check.
        if (adapter == null || adapter.getData() == null
                || adapter.getData().size() == 0 || type == null) {
            return null;
        }
        for (MissionEditBean bean : adapter.getData()) {
            if (type == bean.getType()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by identity against the bound views. The switch toggles the step panel, and
        // the other buttons open the second menu, return to the first menu or show the rename,
        // save and delete dialogs.
        if (view == mSwitch) {
            isShowContent(!mSwitch.isSelected());
        } else if (secondMenuSwitch == view) {
            showBottomSecondMenu();
        } else if (view == closeSecond) {
            showBottomFirstMenu();
        } else if (view == rename) {
            showRenameMissionDialog();
        } else if (view == save) {
            showSaveMissionDialog(false);
        } else if (view == delete) {
            showDeleteMissionDialog();
        }
    }

    /**
     * On confirmation the mission is deleted and editing is disabled, then everything is rebuilt
     * to a fresh state. The order matters: the default model must exist before the pages and
     * markers are reset.
     */
    private void showDeleteMissionDialog() {
        NotificationDialog dialog = new NotificationDialog(getContext());
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Note)
                .setContent(R.string.is_reset_mission)
                .setOkClickListener(R.string.yes, v -> {
                    dialog.dismissDialog();
                    mRequestManager.deleteMission();
                    mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, true);
                    mRequestManager.setAngledFlightEditState(0);
                    // initMissionTask recreates a default mission with three vertex slots. Its
                    // page setup is skipped because isFirstInitViewpager is already false, so
                    // initViewpager rebuilds the pages instead.
                    initMissionTask();
                    isLoadFromHistory = false;
                    initViewpager();
                    isShowContent(true);

                    // Removes all three vertex markers and clears the area outline on the map
                    // before replanning the empty mission.
                    mRequestManager.deleteAngledFlightMarker(0);
                    mRequestManager.deleteAngledFlightMarker(1);
                    mRequestManager.deleteAngledFlightMarker(2);
                    mRequestManager.addAngledFlightRect(null);
                    updatePlaningPath();
                })
                .setCancelClickListener(R.string.no, v -> {
                    dialog.dismissDialog();
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showRenameMissionDialog() {
        // Name precedence: the task's summary name, then the mission name, then a freshly
        // generated name. Input is capped at 32 characters with emoji filtered, and blank names
        // are rejected with a warning toast while the dialog stays open.
        String savedName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (TextUtils.isEmpty(savedName)) {
            savedName = mRequestManager.getMissionName();
        }
        if (TextUtils.isEmpty(savedName)) {
            savedName = mRequestManager.getNewMissionName();
        }
        NotificationDialog dialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
        EditText text = dialog.getDialogView().findViewById(R.id.input_text);
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                .setTitle(ResourcesUtils.getString(R.string.rename))
                .setContent(ResourcesUtils.getString(R.string.rename_mission_content))
                .setCancelClickListener(v -> {
                    dialog.dismissDialog();
                })
                .setOkClickListener(v -> {
                    String newName = text.getText().toString();
                    if (EmptyCheckUtil.checkEmpty(newName.trim())) {
                        showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                        return;
                    }
                    mRequestManager.getTaskModel().getSummaryTaskInfo().setName(newName);
                    dialog.dismissDialog();
                });
        text.setText(savedName);
        text.setSelection(text.getText().length());
        dialog.show();
        dialog.setNeedFocusable();
        text.requestFocus();
    }

    @Override
    public void resetMissionEditUI() {

    }

    @Override
    public void showMissionFragment(MissionType type) {
        IxtetoLog.d(TAG, "showMissionFragment=======>>" + type);

    }

    @Override
    public void showMissionEditType(MissionMenuEditType type) {
        IxtetoLog.d(TAG, "edit type ========>>" + type);
        mRequestManager.setMissionEditType(type, false);
        if (type == MissionMenuEditType.WAYPOINT) {
            mRequestManager.setAngledFlightEditState(1);
            isShowContent(false);
            showBottomFirstMenu();
        } else {
            mRequestManager.setAngledFlightEditState(0);
        }

        if (type == MissionMenuEditType.EXECUTING_TASK) {
            mRequestManager.selectMarker(-1);
        }
    }

    @Override
    public void setSecondMenuUi(String csm, String csmTitle, boolean canAttachMapScreen) {

    }

    /**
     * 在飞机当前位置添加点，并选中该点
     *
     * @param index 点位序号
     * @param flag  未使用
     * @return true 标记成功
     */
    private boolean addAndNextPoint(int index, boolean flag) {
        // DISARM and UNKNOWN fly modes are rejected with a takeoff tip toast, so vertices are
        // captured only in other fly modes.
        if (mRequestManager.getApplicationState().getFlyMode().getValue() == FlyMode.DISARM.getValue()
                || mRequestManager.getApplicationState().getFlyMode().getValue() == FlyMode.UNKNOWN.getValue()) {
            ToastUtils.showToastShort(R.string.str_task_record_takeoff_tip);
            // 未起飞
            return false;
        }

        // A captured vertex is selected on the map right away. A failed capture, such as one with
        // no drone location, shows a toast and returns false, so the action observer leaves the
        // page unchanged.
        if (addNewPoint(index)) {
            mRequestManager.selectMarker(index);
        } else {
            ToastUtils.showToastShort(R.string.orbit_center_can_not_set_because_weak_gps);
            return false;
        }
        return true;
    }

    /**
     * Resets the slot to a Double.MIN_VALUE vertex instead of removing it, keeping the list at
     * three entries. It then drops that marker, replans and redraws the outline from the remaining
     * valid points.
     */
    private void deletePoint(int index) {
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) {
            return;
        }
        List<MappingVertexPoint> pointList = model.getVertexList();
        if (pointList.size() != 3) {
            return;
        }
        pointList.set(index, new MappingVertexPoint(Double.MIN_VALUE, Double.MIN_VALUE));
        mRequestManager.deleteAngledFlightMarker(index);
        updatePlaningPath();
        notifyAngledFlightRect();
    }

    private boolean addNewPoint(int index) {
        // Fails without a drone location, for an index above 2, or when the vertex list is not
        // three long. Only the list size is checked against the slot it writes.
        IxtetoLatLng droneLocation = mRequestManager.getApplicationState().getDroneLocation();
        if (droneLocation == null) {
            return false;
        }
        if (index > 2) {
            return false;
        }
        List<MappingVertexPoint> pointList = mRequestManager.fetchMappingMission().getVertexList();
        if (pointList.size() != 3) {
            return false;
        }

        float height;
        // With absolute altitude the vertex takes the drone's GPS height; otherwise it uses the
        // drone's relative height.
        if (mRequestManager.getTaskModel().getAltitudeType() == MissionAltitudeType.ALTITUDE) {
            height = mRequestManager.getApplicationState().getDroneGpsHeight();
        } else {
            height = mRequestManager.getApplicationState().getDroneHeight();
        }

        MappingVertexPoint point = new MappingVertexPoint(droneLocation.getLatitude(),
                droneLocation.getLongitude(), height);
        IxtetoLog.debug_i(TAG, "addNewPoint index : " + index + " , point : " + point.toString());
        // Stores the vertex in the mission, the shared model and the map marker, redraws the
        // outline and marks the mission as changed. No replan is requested here.
        pointList.set(index, point);
        mAngledFlightModel.addPoint(index, point);
        mRequestManager.addAngledFlightMarker(index, point.toIxtetoLatLng());
        notifyAngledFlightRect();
        missionIsChange();
        return true;
    }

    private void notifyAngledFlightRect() {
        // Only valid vertices are sent, so the outline may have 0 to 3 points. With vertices 0 and
        // 2 set, for example, a two-point list is passed.
        List<MappingVertexPoint> pointList = mRequestManager.fetchMappingMission().getVertexList();
        if (pointList.size() != 3) {
            return;
        }
        List<IxtetoLatLng> list = new ArrayList<>();
        for (MappingVertexPoint point : pointList) {
            if (point.isInvalid()) {
                continue;
            }
            list.add(point.toIxtetoLatLng());
        }
        mRequestManager.addAngledFlightRect(list);
    }

    private void setPoint(int index, IxtetoLatLng point) {
        // Applies a point edited on the picker page. Indexes past the list end are ignored. When
        // this edit completes all three vertices, both extensions are reset to the freshly
        // computed defaults before replanning.
        List<MappingVertexPoint> pointList = mRequestManager.fetchMappingMission().getVertexList();
        if (pointList.size() <= index) {
            return;
        }
        pointList.set(index, new MappingVertexPoint(point.getLatitude(), point.getLongitude(),
                point.getAltitude()));
        mRequestManager.addAngledFlightMarker(index, point);
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) {
            return;
        }
        if (isFillPoint()) {
            AngledFlightExtend extend = mRequestManager.getDefaultAngledFlightExtend();
            if (extend != null) {
                model.setC2A_Extend(extend.C2A_DefaultL);
                model.setC2B_Extend(extend.C2B_DefaultL);
            }
        }
        updatePlaningPath();
    }

    private void refreshExpansion() {
        // Resolves the extension values shown on the extension page. Stored values of -1 are
        // replaced by the computed default, or by 0 when none is available. For example, a stored
        // -1 with a default of 35.7 stores 35.7 and shows 35. With no model at all, both values
        // show as 0.
        AngledFlightExtend e = mRequestManager.getDefaultAngledFlightExtend();
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        IxtetoLog.debug_i(TAG, "refreshExpansion extend : " + (e == null ? "null" : e.toString()));
        int e1, e2;
        if (model != null) {
            IxtetoLog.debug_i(TAG, "mission ex : " + model.getC2A_Extend() + " , " + model.getC2B_Extend());
        }
        if (e != null) {
            e1 = (int) e.C2A_DefaultL;
            e2 = (int) e.C2B_DefaultL;
            if (model != null) {
                if (model.getC2A_Extend() == -1) {
                    model.setC2A_Extend(e.C2A_DefaultL);
                }
                if (model.getC2B_Extend() == -1) {
                    model.setC2B_Extend(e.C2B_DefaultL);
                }
                e1 = (int) model.getC2A_Extend();
                e2 = (int) model.getC2B_Extend();
                missionIsChange();
            }
        } else if (model != null) {
            if (model.getC2A_Extend() == -1) {
                model.setC2A_Extend(0);
            }
            if (model.getC2B_Extend() == -1) {
                model.setC2B_Extend(0);
            }
            e1 = (int) model.getC2A_Extend();
            e2 = (int) model.getC2B_Extend();
        } else {
            e1 = 0;
            e2 = 0;
        }

        // Published with first == true, so the extension observer does not write these values back
        // into the mission.
        mAngledFlightModel.updateExtend(true, new AngledFlightExtend(e1, e2));
    }

    private boolean isFillPoint() {
        // True only when a mission exists, its vertex list is non-empty and no vertex reports
        // itself invalid; an empty or missing list counts as incomplete.
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) {
            return false;
        }
        List<MappingVertexPoint> pointList = model.getVertexList();
        if (pointList == null || pointList.isEmpty()) {
            return false;
        }
        for (MappingVertexPoint p : pointList) {
            if (p.isInvalid()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updatePlanningPathDetail(int lengthUnit, int speedUnit, int heightUnit) {
    }

    @Override
    public void notifySecondMenuParams(List<MissionEditBean> secondMenuBeans) {
        // Replaces the row data the presenter supplies. Any selection state is whatever the new
        // beans carry.
        adapter.refresh(secondMenuBeans);
    }

    @Override
    public void generatePlanningPathSuccess(int meterSum, int secondsSum, int numSum, int photoSum) {
        // 航线里程和飞行时间
        missionThumbLayout.updateTimeAndDistance(TimeHelper.getTimeStringMinSec(secondsSum), TransformUtils.getDistanceValueWithm(meterSum));
        // 航点数
        missionThumbLayout.updateWpCount(numSum);
        // 照片数
        missionThumbLayout.updatePhotoCount(String.valueOf(photoSum));
    }

    @Override
    public void isShowTopTip(boolean isShow) {
        plog("isShowTopTip", isShow);
    }

    @Override
    public void saveTaskSuccess() {
        // Beyond the toast, the save listener is called only when needCallback was set through the
        // two-argument showSaveMissionDialog; the fragment listener is always called if one is
        // registered.
        showToast(ResourcesUtils.getString(R.string.save_mission_success), ToastBeanIcon.ICON_SUCCESS);
        if (needCallback && missionSaveListener != null) {
            missionSaveListener.saveSuccess();
        }
        if (mListener != null) {
            mListener.saveTaskSuccess();
        }
    }

    public void loadTaskSuccess() {
        // Shows the summary and collapses the step panel. The route settings are cached only when
        // gimbal mode is not 1, because in mode 1 they hold forced values that would overwrite the
        // user's choices.
        missionThumbLayout.setVisibility(View.VISIBLE);
        isShowContent(false);
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) {
            return;
        }
        if (model.getGimbalmode() != 1) {
            mUserFlyPathA = model.getUserFlyPathA();
            mUserFPKIsDef = model.getUserFPKIsDef();
            mHeading2Route = model.getHeading2Route();
        }
    }

    @Override
    public void generatePlanningPathFailure() {
        plog("generatePlanningPathFailure");
    }

    @Override
    public void saveTaskFailure() {
        plog("saveTaskFailure");
    }

    @Override
    public void hideSecondParamView() {
        hideBottomAllSetting();
        plog("hideSecondParamView");
    }

    @Override
    public void showToast(String value) {
        plog("showToast", value);
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = IxtetoToastStyle.makeText(value, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    public void isGimbalLimit(Boolean aBoolean) {
        plog("isGimbalLimit", aBoolean);
    }

    @Override
    public void updateCalibrationFormat(int format) {
        plog("updateCalibrationFormat", format);
    }

    @Override
    public void onCreateFirstPoint() {
        plog("onCreateFirstPoint");
    }

    @Override
    public void onAngledFlightPointSelect(int index) {
        isLoadFromHistory = false;
        isShowContent(true);
        viewPager.setCurrentItem(1);
        if (angledFlightPickPoint != null) {
            angledFlightPickPoint.setCurrentPage(index);
        }
    }

    private void missionIsChange() {
        mRequestManager.getApplicationState().getMissionState().setMissionChanged(true);
    }

    @Override
    public void onPlanResult(boolean success, int errorCode, int flagAngexcess) {
        // Error codes 1, 3 and 5 show a generic creation error, and code 2 shows the
        // too-many-points message. In both cases the gimbal handling below is skipped.
        if (errorCode == 1 || errorCode == 5 || errorCode == 3) {
            showToast(getString(R.string.mission_create_error));
            return;
        } else if (errorCode == 2) {
            showToast(getString(R.string.mission_error_too_much_500));
            return;
        }

        // Warns only on a transition to 1. Repeated results with flag 1 stay silent, and a drop
        // back to 0 resets the tracker.
        if (this.flagAngexcess != flagAngexcess && flagAngexcess == 1) {
            showToast(getString(R.string.missiont_angled_flight_flag_angexcess));
        }
        this.flagAngexcess = flagAngexcess;
        MissionEditBean item = getMissionEditBean(EditItemType.MAPPING_GIMBAL_MODE);
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) return;

        model.setFlag_Angexcess(flagAngexcess);
        // An angle over the limit forces gimbal mode 1 in the model before the row is looked up,
        // so the model changes even when the gimbal row is missing. setGimbalmode then applies the
        // forced route angles and refreshes all rows.
        if (flagAngexcess == 1) {    //0指正常，1指超出限制角度
            model.setGimbalmode(1);//切换云台指定值
            if (item == null) return;
            item.setEnable(false);//云台置灰
            item.setValue(ResourcesUtils.getString(R.string.vertical_target_plane));
            setGimbalmode(true);
        } else {
            if (item != null) {
                item.setEnable(true);//云台可用
            }
            // Flag 0 re-enables the gimbal row but refreshes only position 0; the model's gimbal
            // mode is left as it was.
            adapter.notifyItemChanged(0);
        }
    }

    //设置航线角度和航向至航线生成置灰，更新数值
    private void setGimbalmode(boolean needUpdateAll) {
        // Applies the same gimbal-dependent route values as the option list. It returns before
        // touching the model if the course angle row is not present. needUpdateAll chooses between
        // invalidating all rows and refreshing only the last two.
        MappingMissionModel model = mRequestManager.fetchMappingMission();
        if (model == null) return;
        MissionEditBean flyPathA = getMissionEditBean(EditItemType.MAPPING_COURSE_ANGLE);
        if (flyPathA == null) return;
        if (model.getGimbalmode() == 1) {
            model.setUserFlyPathA(0);
            model.setHeading2Route(90);//航向生成航线
            model.setTakePhotoAngle(90);//拍照角度
        } else {
            model.setUserFPKIsDef(mUserFPKIsDef);//航线是否采用指定值
            model.setUserFlyPathA(mUserFlyPathA);//航线角度
            model.setHeading2Route(mHeading2Route);//航向至航线生成
            model.setTakePhotoAngle(mHeading2Route);//拍照角度
        }
        //航线航向置灰
        flyPathA.setEnable(model.getGimbalmode() != 1);//云台为1时不可用
        flyPathA.setValue(model.getUserFlyPathA() + TransformUtils.getAngleUnit());

        //设置航向至航线生成
        MissionEditBean headingBean = getMissionEditBean(EditItemType.MAPPING_TILT_TAKE_PHOTO_ANGLE);
        if (headingBean != null) {
            headingBean.setEnable(model.getGimbalmode() != 1);//云台为1时不可用
            headingBean.setValue(model.getHeading2Route() + TransformUtils.getAngleUnit());
        }
        //通知更新页面
        if (needUpdateAll) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.notifyItemRangeChanged(adapter.getItemCount() -2, 2);
        }
    }

    private void plog(String msg, Object... object) {
        // Logs the message with its arguments in brackets; plog("isGimbalLimit", true), for
        // example, logs "isGimbalLimit===>>[true]".
        IxtetoLog.d(TAG, msg + "===>>" + Arrays.toString(object));
    }

    private void isShowContent(boolean show) {
        // Showing expands the step panel, hides every bottom menu and the summary, and sets UI
        // state 2. Hiding collapses it, restores the first menu and summary, and sets UI state 1.
        // The switch icon and selection follow the state.
        mSwitch.setSelected(show);
        if (show) {
            mSwitch.setImageResource(R.mipmap.ic_mission_angled_flight_open);
            mAngledFlightContent.setVisibility(View.VISIBLE);
            viewModel.updateUiState(2);
            // 隐藏底下全部
            hideBottomAllSetting();
            missionThumbLayout.setVisibility(View.GONE);
            // A mission loaded from history jumps once to the last page, posted so it runs after
            // pending page changes; the flag is then cleared.
            if (isLoadFromHistory) {
                viewPager.post(() -> {
                    viewPager.setCurrentItem(fragments.size() - 1, false);
                });
                isLoadFromHistory = false;
            }
        } else {
            mSwitch.setImageResource(R.mipmap.ic_mission_angled_flight_close);
            mAngledFlightContent.setVisibility(View.GONE);
            showBottomFirstMenu();
            viewModel.updateUiState(1);
            missionThumbLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showBottomFirstMenu() {
        // The first menu puts the mission back into MAPPING_EDIT with edit state 1 and closes any
        // parameter panel. It posts MissionEditEvent(2), whereas the second menu posts 1.
        mSwitch.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.VISIBLE);
        secondMenuLayout.setVisibility(View.GONE);
        paramContainer.setVisibility(View.GONE);
        viewModel.updateUiState(1);
        mRequestManager.setMissionEditType(MissionMenuEditType.MAPPING_EDIT, false);
        mRequestManager.setAngledFlightEditState(1);
        EventBus.getDefault().post(new Events.MissionEditEvent(2));
    }

    private void showBottomSecondMenu() {
        // Ignored while the step panel is expanded. Otherwise the first menu is swapped for the
        // parameter row list, the mission mapping data is fetched, and map editing is set to
        // NOT_EDITABLE while parameters are adjusted.
        if (mAngledFlightContent.getVisibility() == View.VISIBLE) {
            return;
        }
        mSwitch.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        secondMenuLayout.setVisibility(View.VISIBLE);
        mRequestManager.fetchMissionMapping();
        viewModel.updateUiState(2);
        mRequestManager.setMissionEditType(MissionMenuEditType.NOT_EDITABLE, false);
        mRequestManager.setAngledFlightEditState(1);
        EventBus.getDefault().post(new Events.MissionEditEvent(1));
    }

    private void hideBottomAllSetting() {
        paramContainer.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        secondMenuLayout.setVisibility(View.GONE);
    }

    public void showSaveMissionDialog(boolean saveAsNew, boolean needCallback) {
        // Remembers whether saveTaskSuccess should call missionSaveListener for this save.
        this.needCallback = needCallback;
        showSaveMissionDialog(saveAsNew);
    }

    public void showSaveMissionDialog(boolean saveAsNew) {
        //优先判断是否为重命名的任务
        String savedName = mRequestManager.getTaskModel().getSummaryTaskInfo().getName();
        if (!TextUtils.isEmpty(savedName)) {
            String missionName = mRequestManager.getMissionName();
            if(!TextUtils.isEmpty(missionName)){
                if (mRequestManager.isNameExist(missionName)) {
                    showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                    return;
                }
                saveMission(missionName, !saveAsNew);
                return;
            }
            saveMission(savedName, !saveAsNew);
            return;
        }

        //第二优先级获取之前的任务名称
        savedName = mRequestManager.getMissionName();
        if (!TextUtils.isEmpty(savedName)) {
            if (mRequestManager.isNameExist(savedName)) {
                showToast(ResourcesUtils.getString(R.string.mission_name_existed), ToastBeanIcon.ICON_FAIL);
                return;
            }
            saveMission(savedName, !saveAsNew);
            return;
        }

        //最后一种，设置一个新的名称
        savedName = mRequestManager.getNewMissionName();

        // With no name at all, "save as" saves under the generated name without overwriting; a
        // normal save asks for a name in a dialog first.
        if (saveAsNew) {    //另存为，直接使用新的名称保存
            saveMission(savedName, false);
            return;
        }
        NotificationDialog dialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_with_edittext);
        EditText text = dialog.getDialogView().findViewById(R.id.input_text);
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new EmojiFilter()});
        dialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm)
                .setTitle(ResourcesUtils.getString(R.string.save_mission))
                .setContent(ResourcesUtils.getString(R.string.save_mission_content))
                .setCancelClickListener(v -> {
                    // Keyboard is forced hidden before dismissing, and the navigation bar is
                    // hidden again, on both cancel and confirm.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.dismissDialog();
                    hideNavigationBar();
                })
                .setOkClickListener(v -> {
                    String newName = text.getText().toString();
                    // Blank or whitespace-only names are rejected with the dialog left open.
                    // Accepted names always save with cover true.
                    if (EmptyCheckUtil.checkEmpty(newName.trim())) {
                        showToast(ResourcesUtils.getString(R.string.input_valid_mission_name), ToastBeanIcon.ICON_WARN);
                        return;
                    }
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    saveMission(newName, true);
                    dialog.dismissDialog();
                    hideNavigationBar();
                });
        text.setText(savedName);
        text.setSelection(savedName.length());
        hideNavigationBar();
        dialog.show();
        dialog.setNeedFocusable();
        text.requestFocus();
    }

    public void saveMission(String name, boolean cover) {
        // Requests the map screenshot first, then posts the actual save to the UI thread 500 ms
        // later, so the save always follows the screenshot request.
        mRequestManager.mapScreenshot(name, cover);
        ThreadUtils.postDelayedOnUiThread(() -> mRequestManager.saveMission(name, cover), 500);
    }

    public void setMappingEditFragmentListener(EditFragmentListener listener) {
        this.mListener = listener;
    }

    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        // Only a short press of custom button A advances vertex capture; other remote controller
        // buttons are ignored here.
        if (RemoteControllerNavigateButtonEvent.CUSTOM_BUTTON_SHORT_A == event) {
            actionFromKey();
        }
    }

    /**
     * 遥控器按键触发添加下一个点
     */
    private void actionFromKey() {
        // Lets the remote controller step through vertex capture: action 1 becomes 2, 2 becomes 3
        // and 3 becomes 4. The observer then captures vertex 0, 1 or 2 at the drone's position.
        // Nothing happens once all three vertices are valid, when no action has been posted, or
        // for any other action value.
        if (isFillPoint()) {
            return;
        }
        Integer action = mAngledFlightModel.getAction().getValue();
        if (action == null) {
            return;
        }
        IxtetoLog.debug_i(TAG, "actionFromKey step : " + action);
        if (action == 1) {
            mAngledFlightModel.getAction().postValue(2);
        } else if (action == 2) {
            mAngledFlightModel.getAction().postValue(3);
        } else if (action == 3) {
            mAngledFlightModel.getAction().postValue(4);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves angled-flight edit state at 0 when the view goes away, so the map is not left in
        // this screen's edit state.
        if (mRequestManager != null) {
            mRequestManager.setAngledFlightEditState(0);
        }
    }

    public interface EditFragmentListener {
        void saveTaskSuccess();
    }

    /**
     * Serves the exact fragment instances held in the outer list. Item ids come from each
     * fragment's hashCode, so replacing the entry in slot 1 gives it a new id, and
     * notifyItemChanged then creates the new page.
     */
    private static class PagerAdapter extends FragmentStateAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        public void setFragments(List<Fragment> fs) {
            // Keeps the caller's list itself, so later changes made through the outer fragments
            // field are visible here as soon as a notify call follows.
            this.fragments = fs;
            notifyDataSetChanged();
        }
    }
}
