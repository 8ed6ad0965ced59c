/*
 * Shows a full-screen popup that pages through guidance views for one flight module. Each
 * constructor first inflates and sizes the window with initView. It then builds the page list,
 * either through initDatas and initGuidanceView or through the single orbit stick page.
 * setPagerViewList hands that list to the pager adapter, and setListener wires the buttons and
 * page changes last. Before the last page the bottom-left button advances the pager. On the last
 * page it stores a per-module "do not show" preference instead, and the right button and exit icon
 * just close the popup. Every closing path dismisses first and then calls the registered
 * OnMissionGuidanceListener.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.aircraft.adpater.MissionGuidancePagerAdapter;
import com.ixteto.modelb.view.aircraft.utils.MissionGuidanceContentUtils;
import com.ixteto.modelb.view.aircraft.utils.ViewPagerTransformer;
import com.ixteto.modelb.view.modelchoice.widget.CircleIndicator;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.util.ArrayList;
import java.util.List;

public class MissionGuidancePopWindow extends PopupWindow {
    /**
     * Shared by the page builders, the adapter, showNextPage and onPageSelected. It is cleared and
     * refilled on each build, and its size decides which page counts as last.
     */
    private List<View> mViewList = new ArrayList<>();

    private ImageView ivExit;
    private ViewPager mViewPager;
    private CircleIndicator circleIndicator;

    private IxtetoTextView tvBottomLeft;
    private IxtetoTextView tvBottomRight;
    private IxtetoTextView tvTopTitle;
    private View viewDivider;
    private MissionGuidancePagerAdapter mPagerAdapter;

    private ConstraintLayout bottomContainer;
    private View bottomDivider;
    ApplicationState applicationState;

    private RemoteControllerCommandStickMode rcMode;

    private ModuleType moduleType;
    /**
     * It starts as true, so WAYPOINT and any module type that the initDatas switch does not list
     * still get a controller page.
     */
    private boolean hasControlView = true; //是否拥有仿真图
    /**
     * Set only by initDatas and never reset. When true, it adds two gesture pages and keeps the
     * learning-center title on every page.
     */
    private boolean hasGesture = false;
    /**
     * Set only for CAMERA. It adds a stick diagram page after the learning-center page, but only
     * when hasGesture is false.
     */
    private boolean hasRemoteController = false;
    /**
     * This constructor always shows ORBIT content. rcMode is passed straight through rather than
     * stored, and the moduleType and applicationState fields are left unassigned.
     */
    public MissionGuidancePopWindow(Context context,RemoteControllerCommandStickMode rcMode) {
        super(context);
        initView(context);
        // Must follow initView, because it writes to the title, the indicator, the bottom views
        // and the pager that initView looks up.
        initHowToCommandStickGuidance(context, rcMode);
        setListener();
    }

    /**
     * Builds a single stick-diagram page for the given stick mode and titles it as controller
     * instructions. It then hides the indicator and bottom bar, so the exit icon is the only way
     * to close it.
     */
    private void initHowToCommandStickGuidance(Context context, RemoteControllerCommandStickMode rcMode) {
        RemoteControllerStickView remoteControllerStickView = new RemoteControllerStickView(context);
        // The 16dp dimension is cast to int pixels, which drops any fractional part, and is used
        // for both the top and bottom margins.
        remoteControllerStickView.setTopBottomMargin((int)ResourcesUtils.getDimension(R.dimen.margin_16dp),(int)ResourcesUtils.getDimension(R.dimen.margin_16dp));
        remoteControllerStickView.setTopText(MissionGuidanceContentUtils.getTopList(ModuleType.ORBIT));
        remoteControllerStickView.setLeftStickText(MissionGuidanceContentUtils.getLeftStickList(rcMode, ModuleType.ORBIT));
        remoteControllerStickView.setRightStickText(MissionGuidanceContentUtils.getRightStickList(rcMode,ModuleType.ORBIT));
        remoteControllerStickView.setStickImage(MissionGuidanceContentUtils.getRcStickImage(rcMode,ModuleType.ORBIT));
        remoteControllerStickView.setBottomText(MissionGuidanceContentUtils.getBottomList(ModuleType.ORBIT,rcMode));
        setTvTopTitle(ResourcesUtils.getResources().getString(R.string.mission_guidance_top_rc_instruction));
        hideBottomView();
        mViewList.clear();
        mViewList.add(remoteControllerStickView);
        // With one page, setPagerViewList sets the finish labels, but the bottom container hidden
        // just above keeps them out of sight.
        setPagerViewList();
    }

    /**
     * Without an ApplicationState the drone type check in initGuidanceView fails, so the
     * controller page always uses the setContent text.
     */
    public MissionGuidancePopWindow(ModuleType moduleType, Context context, RemoteControllerCommandStickMode rcMode) {
        super(context);
        this.rcMode = rcMode;
        this.moduleType = moduleType;
        initView(context);
        // moduleType and rcMode must be assigned before this call, because initDatas switches on
        // moduleType, and a null moduleType would throw when the switch runs.
        initDatas(context);
        setListener();
    }

    public MissionGuidancePopWindow(ModuleType moduleType, Context context, RemoteControllerCommandStickMode rcMode,
                                    ApplicationState applicationState) {
        super(context);
        this.rcMode = rcMode;
        this.moduleType = moduleType;
        // Assigned before initDatas so that initGuidanceView can choose the EVO controller text.
        // Calling setApplicationState later does not rebuild the pages.
        this.applicationState = applicationState;
        initView(context);
        initDatas(context);
        setListener();
    }

    /**
     * Sets the page flags from the module type, then builds the pages from them. The flags are
     * only ever set and never cleared, so each instance expects one call.
     */
    private void initDatas(Context context) {
        switch (moduleType) {
            case ORBIT:         //环绕飞行
                hasControlView = false;
                break;
            case WAYPOINT:      //任务飞行
                hasControlView = true;
                break;
            case GESTURE_RECOGNITION: // 手势拍摄
                hasGesture = true;
                hasControlView = false;
                break;
            case CAMERA:
                hasControlView = false;
                hasRemoteController = true;
                break;
            case TIMELAPSE:
            case ORBIT_TIMELAPSE:
            case DYNAMICTRACK_MODEL_C_LOCKED:
            case DYNAMICTRACK_MODEL_C_PARALLEL:
            case DYNAMICTRACK_MODEL_C:
            case DYNAMICTRACK:  //动态跟踪
            case PANORAMIC:     //全景拍摄
            case VIEWPOINT:     //视点飞行
            case VIEWPOINT_MODEL_C:
                hasControlView = false;
                break;
            default:
                break;
        }
        initGuidanceView(context);
    }

    /**
     * 初始化Mission指导视图
     *
     * @param context Context
     */
    private void initGuidanceView(Context context) {
        // The page order is fixed: the learning-center page, then the controller page when
        // hasControlView is true, then either two gesture pages or one stick page. For example,
        // WAYPOINT gives 2 pages, ORBIT 1, CAMERA 2 and GESTURE_RECOGNITION 3.
        mViewList.clear();
        MissionLearningCenterView missionLearningCenterView = new MissionLearningCenterView(context);
        missionLearningCenterView.setImageDrawable(MissionGuidanceContentUtils.getLearningCenterImage(moduleType));
        missionLearningCenterView.setBottomText(MissionGuidanceContentUtils.getLearningCenterText(moduleType));
        if (hasGesture) { missionLearningCenterView.setBottomSecondText(ResourcesUtils.getResources().getString(R.string.guide_gesture_1_text)); }
        mViewList.add(missionLearningCenterView); // 中间说明的

        if (hasControlView) {
            RemoteControllerView controlView2 = new RemoteControllerView(context);
            // EVO content is chosen only when a state was supplied and reports DroneType.EVO.
            // Every other case, including a null state, falls back to setContent.
            if(applicationState!=null&&applicationState.getDroneType()== DroneType.EVO){
                controlView2.setContentEvo(MissionGuidanceContentUtils.getRcInstructionEvo(moduleType)); // 底部内容说明
            }else {
                controlView2.setContent(MissionGuidanceContentUtils.getRcInstruction1(moduleType)); // 底部内容说明
            }
            mViewList.add(controlView2);
        }

        if (hasGesture) { // 手势拍摄
            // 加载一个图片
            MissionLearningCenterView gestureView2 = new MissionLearningCenterView(context);
            Drawable gestureDrawable2 = ResourcesUtils.getResources().getDrawable(R.mipmap.guidance_icon_gesture2);
            gestureView2.setImageDrawable(gestureDrawable2);
            gestureView2.setBottomText(ResourcesUtils.getResources().getString(R.string.guide_gesture_2));
            gestureView2.setBottomSecondText(ResourcesUtils.getResources().getString(R.string.guide_gesture_2_text));
            mViewList.add(gestureView2);

            // 加载一个图片
            MissionLearningCenterView gestureView3 = new MissionLearningCenterView(context);
            Drawable gestureDrawable3 = ResourcesUtils.getResources().getDrawable(R.mipmap.guidance_icon_gesture3);
            gestureView3.setImageDrawable(gestureDrawable3);
            gestureView3.setBottomText(ResourcesUtils.getResources().getString(R.string.guide_gesture_3));
            gestureView3.setBottomSecondText(ResourcesUtils.getResources().getString(R.string.guide_gesture_3_text));
            mViewList.add(gestureView3);

        } else if(hasRemoteController){
            RemoteControllerStickView remoteControllerStickView = new RemoteControllerStickView(context);
            remoteControllerStickView.setTopText(MissionGuidanceContentUtils.getTopList(moduleType));
            remoteControllerStickView.setLeftStickText(MissionGuidanceContentUtils.getLeftStickList(rcMode,moduleType));
            remoteControllerStickView.setRightStickText(MissionGuidanceContentUtils.getRightStickList(rcMode,moduleType));
            remoteControllerStickView.setStickImage(MissionGuidanceContentUtils.getRcStickImage(rcMode,moduleType));
            remoteControllerStickView.setBottomText(MissionGuidanceContentUtils.getBottomList(moduleType,rcMode));
            mViewList.add(remoteControllerStickView);
        }
        setPagerViewList();
    }

    /**
     * Only stores the reference. Pages already built keep the controller text chosen at
     * construction time.
     */
    public void setApplicationState(ApplicationState applicationState) {
        this.applicationState = applicationState;
    }

    private void initView(Context context) {
        //加载Pop窗体布局
        ViewGroup menuView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popupwindow_mission_guidance, null);
        bottomContainer = menuView.findViewById(R.id.bottom_container);
        bottomDivider = menuView.findViewById(R.id.mission_guidance_bottom_divider);
        tvTopTitle = menuView.findViewById(R.id.tv_mission_guidance_title);
        ivExit = menuView.findViewById(R.id.iv_mission_guidance_exit);
        mViewPager = menuView.findViewById(R.id.content_container);
        mViewPager.setPageTransformer(true, new ViewPagerTransformer());
        // Adds over-scroll decoration to the pager, alongside the page transformer set just above.
        OverScrollDecoratorHelper.setUpOverScroll(mViewPager);
        tvBottomLeft = menuView.findViewById(R.id.bottom_left_title);
        tvBottomRight = menuView.findViewById(R.id.bottom_right_title);
        viewDivider = menuView.findViewById(R.id.view_divider);

        circleIndicator = menuView.findViewById(R.id.mission_indicator);
        //初始化适配器
        mPagerAdapter = new MissionGuidancePagerAdapter();


        //设置监听
        ivExit.setOnTouchListener(onTouchListener);

        //设置popWindow
        this.setOutsideTouchable(false);
        this.setContentView(menuView);
        // With a null background and a size taken from ScreenUtils, the popup covers the screen
        // area that those values report.
        this.setBackgroundDrawable(null);
        this.setWidth(ScreenUtils.getScreenRealWidth());
        this.setHeight(ScreenUtils.getScreenRealHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        private float x = 0;
        private float y = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getX();
                    y = event.getY();
                    // fall through
                case MotionEvent.ACTION_MOVE:
                    float xMove = event.getX() - x;
                    float yMove = event.getY() - y;
                    if (Math.abs(xMove) > v.getWidth() || Math.abs(yMove) > v.getHeight()) {
                        ivExit.setAlpha(1f);
                    } else {
                        ivExit.setAlpha(0.5f);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    ivExit.setAlpha(1f);
                    break;
                default:
                    // Any other action, such as ACTION_CANCEL, calls performClick, which runs the
                    // click listener and closes the popup.
                    ivExit.performClick();
                    break;
            }
            // Returning false lets the view's own click handling still run, so the click listener
            // set in setListener still fires on release.
            return false;
        }
    };

    private OnNoContinuousClickListener clickListener = new OnNoContinuousClickListener() {
        @Override
        public void onNoContinuousClick(View v) {
            if (v == tvBottomLeft) {
                // The left button's current label acts as its mode. setPagerViewList and
                // onPageSelected switch it between "next" and "do not show", and the two are told
                // apart by comparing the text.
                if (TextUtils.equals(tvBottomLeft.getText(), ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_do_not_show))) {
                    executeDoNotShow();
                }else {
                    showNextPage();
                }
            } else if (v == tvBottomRight) {
                dismissPopwindow();
                if (mMissionGuidanceListener != null) {
                    mMissionGuidanceListener.onExit();
                }
            } else if (v == ivExit) {
                dismissPopwindow();
                if (mMissionGuidanceListener != null) {
                    mMissionGuidanceListener.onExit();
                }
            }
        }
    };

    private OnMissionGuidanceListener mMissionGuidanceListener;

    public void setOnMissionGuidanceListener(OnMissionGuidanceListener listener) {
        mMissionGuidanceListener = listener;
    }

    /**
     * Gives the current list to the adapter and reattaches the adapter and indicator to the pager.
     * With one page there is no later page to select, so the finish and "do not show" labels are
     * set directly here and the indicator is hidden.
     */
    private void setPagerViewList() {
        mPagerAdapter.setViewList(mViewList);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mPagerAdapter);
        circleIndicator.setViewPager(mViewPager);

        if (mViewList.size() == 1) {
            viewDivider.setVisibility(View.VISIBLE);
            tvBottomRight.setVisibility(View.VISIBLE);
            tvBottomLeft.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_do_not_show));
            tvBottomRight.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_finish));
            circleIndicator.setVisibility(View.GONE);
        }
    }


    /**
     * Checking isShowing avoids calling dismiss on a popup that is not currently on screen.
     */
    private void dismissPopwindow() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Maps the module type to a key in the "setting_config" preferences and stores true under it.
     * PANORAMIC and any unlisted type leave the key null, so nothing is saved, but the popup still
     * closes and the listener is still notified.
     */
    private void executeDoNotShow() {
        String spkey = null;
        switch (moduleType) {
            case ORBIT:         //环绕飞行
                spkey = "sp_mission_orbit_guidance_do_not_show";
                break;
            case GESTURE_RECOGNITION://手势拍摄
                spkey = "sp_gusture_guidance_do_not_show";
                break;
            case WAYPOINT:      //任务飞行
                spkey = "sp_mission_waypoint_guidance_do_not_show";
                break;
            case DYNAMICTRACK:  //动态跟踪
            case DYNAMICTRACK_MODEL_C:
                spkey = "sp_dynamic_tracking_mission_guidance_do_not_show";
                break;
            case DYNAMICTRACK_MODEL_C_LOCKED:
                spkey = "sp_dynamic_tracking_locked_guidance_do_not_show";
                break;
            case DYNAMICTRACK_MODEL_C_PARALLEL:
                spkey = "sp_dynamic_tracking_parallel_guidance_do_not_show";
                break;
            case PANORAMIC:     //全景拍摄
                break;
            case VIEWPOINT:    //视点飞行
            case VIEWPOINT_MODEL_C:
                spkey = "sp_view_point_guidance_do_not_show";
                break;
            case TIMELAPSE:
                spkey = "sp_manual_timelapse_guidance_do_not_show";
                break;
            case ORBIT_TIMELAPSE:
                spkey = "sp_orbit_timelapse_guidance_do_not_show";
                break;
            case CAMERA:
                spkey = "sp_manual_flight_guidance_do_not_show";
                break;
        }
        if (spkey != null) {
            SharedPreferencesStore.saveBoolean("setting_config", spkey, true);
        }
        dismissPopwindow();
        if (mMissionGuidanceListener != null) {
            mMissionGuidanceListener.onExit();
        }

    }

    /**
     * Moves forward one page and stops at the last page without wrapping around. On the last page
     * this button is handled by executeDoNotShow instead.
     */
    private void showNextPage() {
        if (mViewPager.getCurrentItem() < mViewList.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    private void setListener() {
        ivExit.setOnClickListener(clickListener);
        tvBottomLeft.setOnClickListener(clickListener);
        tvBottomRight.setOnClickListener(clickListener);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reduces the index modulo the page count, and returns early on an empty list so
                // the modulo never divides by zero. For example, with 3 pages, index 2 is treated
                // as the last page.
                if(mViewList.size()>0){
                    i=i%mViewList.size();
                }else {
                    return;
                }
                if (tvBottomLeft != null && viewDivider != null && tvBottomRight != null) {
                    // Only the last page shows the divider and the finish button and relabels the
                    // left button as "do not show". Every earlier page shows only "next".
                    if (i == mViewList.size() - 1) {
                        viewDivider.setVisibility(View.VISIBLE);
                        tvBottomRight.setVisibility(View.VISIBLE);
                        tvBottomLeft.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_do_not_show));
                        tvBottomRight.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_finish));
                    } else {
                        tvBottomLeft.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_bottom_next));
                        viewDivider.setVisibility(View.GONE);
                        tvBottomRight.setVisibility(View.GONE);
                    }
                }

                if (tvTopTitle != null) {
                    // The first page is titled as the learning center, and so is every page of the
                    // gesture flow. Any other page, such as page 1 of WAYPOINT, is titled as
                    // controller instructions.
                    if (i == 0 || hasGesture) {
                        tvTopTitle.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_top_learning_center));
                    } else {
                        tvTopTitle.setText(ResourcesUtils.getResources().getText(R.string.mission_guidance_top_rc_instruction));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * onExit runs after the popup is dismissed, whether by the finish button, the exit icon or the
     * "do not show" action.
     */
    public interface OnMissionGuidanceListener {
        //退出
        void onExit();
    }

    /*
     * 隐藏底部左右导航按钮
     * */
    private void hideBottomView() {
        // Null checks guard each view, although initView has already assigned them on every
        // constructor path.
        if (circleIndicator != null) {
            circleIndicator.setVisibility(View.GONE);
        }
        if (bottomContainer != null) {
            bottomContainer.setVisibility(View.GONE);
        }
        if (bottomDivider != null) {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on initView having already looked up tvTopTitle.
     */
    private void setTvTopTitle(String title) {
        tvTopTitle.setText(title);
    }
}
