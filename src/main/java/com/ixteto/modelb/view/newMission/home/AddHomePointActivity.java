/*
 * Screen for placing and saving the aircraft's home point on a map. onCreate binds views,
 * registers with EventBus and uses the intent's mission type to choose between the project panel
 * and the home-point editor; the first onResume adds a MissionMapFragment. Coordinates and
 * visibility changes arrive as SendMessageBean events, are kept in latitude and longitude, and are
 * shown in AddHomePointView. Saving hands those fields to the request manager only when the fly
 * mode allows it. Map-type choices go through a MapTypeChoiceDialog that updates mCurMapType and
 * the fragment, and map menu calls are forwarded to the fragment.
 */
package com.ixteto.modelb.view.newMission.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.IxtetoCoordinate3D;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.sdk.mission.evo2.Evo2WaypointRealTimeInfoImpl;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.SendMessageBean;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.newMission.home.listeners.MapMenuControl;
import com.ixteto.modelb.view.newMission.home.widget.AddHomePointView;
import com.ixteto.modelb.view.newMission.home.widget.CreateProjectView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.widget.MapTypeChoiceDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualMainFlyMode;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.speech.SpeechToneManager;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionEditActivityPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.LocationInCenterType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加返航点的 Activity
 */
public class AddHomePointActivity extends MissionBaseActivity<MissionEditActivityPresenter.MissionEditActivityDataRequest>
        implements MissionEditActivityPresenter.MissionEditActivityAddUi, MapMenuControl {

    @BindView(R.id.fragment_mission_container)
    FrameLayout mMissionContainer;
    @BindView(R.id.iv_activity_add_home_point_back)
    ImageView mIvBack;
    @BindView(R.id.create_project_view)
    CreateProjectView mCreateProjectView;
    @BindView(R.id.add_home_point_view)
    AddHomePointView mAddHomePointView;
    private Unbinder mUnbinder;

    private MissionMapFragment mapFragment;
    /**
     * Starts true so the first onResume adds the map fragment, and is cleared there so later
     * resumes do not add it again.
     */
    private boolean mInitialized = true;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Assigned only here, so each resume passes HOME_POINT to the request manager and the check in
     * createTask always passes.
     */
    private MissionType mMissionType = MissionType.MISSTION_TYPE_HOME_POINT;

    private boolean isMapClick = false;

    private InputMethodManager imm;
    /**
     * Read from the intent extra; stays null when the intent has no extras, which sends
     * initCreateProjectView to its else branch.
     */
    private MissionType missionType;
    private ModuleType mCurModuleType;
    private MapTypeChoiceDialog mapTypeChoiceDialog;
    // 0: normal, 1: hybrid, 2: gps
    private int mCurMapType = 2;

    /**
     * Coordinate that save() sends as the new home point; only cases 3, 4 and 5 of
     * getEditHomePoint write it.
     */
    private double latitude,longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_point);
        // Views are bound before registering because registering delivers any sticky
        // SendMessageBean to getEditHomePoint at once, and that handler uses mAddHomePointView and
        // mCreateProjectView.
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getIntent().getExtras() != null) {
            missionType = MissionType.find(getIntent().getIntExtra("missionType", 0));
            mCurModuleType = getModuleType(missionType);
        }

        initCreateProjectView();

        // Only attaches callbacks; the editor view itself becomes visible through a type 2 or 3
        // event.
        initForceLandingView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, before the one-time fragment setup.
        mRequestManager.setMissionType(mMissionType);
        if (mInitialized) {
            mInitialized = false;
            initMapFragment();
        }
    }
    private void initCreateProjectView() {
        // Home-point mode starts on the project panel with the editor hidden; any other type,
        // including null, hides the panel and shows only the back arrow over the map.
        if (missionType==MissionType.MISSTION_TYPE_HOME_POINT) {
            mAddHomePointView.setVisibility(View.GONE);
            mCreateProjectView.setMissionType(MissionType.MISSTION_TYPE_HOME_POINT);
            mCreateProjectView.setMapMenuControl(this);
            mCreateProjectView.setCreateProjectViewListener(new CreateProjectView.CreateProjectViewListener() {
                @Override
                public void onBackBtnClick() {
                    finish();
                }

                @Override
                public void onImportBtnClick() {

                }

                @Override
                public void onMapTypeBtnClick(View view) {

                }

                @Override
                public void onLocationBtnClick(View view) {

                }

                @Override
                public void createTask() {
                    // Creates the mission, swaps the project panel for the back arrow and lets the
                    // map fragment accept add-home-point taps; the fragment exists only after the
                    // first onResume, hence the null check.
                    if (mMissionType == MissionType.MISSTION_TYPE_HOME_POINT) {
                        mRequestManager.createWaypointMission();
                        mCreateProjectView.setVisibility(View.GONE);
                        mIvBack.setVisibility(View.VISIBLE);
                        isMapClick = true;
                        if (mapFragment != null) {
                            mapFragment.enableAddHomePointClick(true);
                        }
                    }
                }
            });
        } else {
            mCreateProjectView.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    private void initForceLandingView() {
        mAddHomePointView.setForceLandingListener(new AddHomePointView.ForceLandingListener() {
            @Override
            public void onCoordinateChanged(double latitude, double longitude) {
                Log.d("onCoordinateChanged",latitude+"=="+longitude);
                // Posts type 0 with the new coordinate and shows it in the view; latitude and
                // longitude are not changed here, so save() still uses the last value set by an
                // event of type 3, 4 or 5.
                EventBus.getDefault().post(new SendMessageBean(0,new IxtetoLatLng(latitude, longitude)));

                mAddHomePointView.updateCoordinate(latitude,longitude);
            }
        });
        mAddHomePointView.setCreateProjectViewListener(new AddHomePointView.CreateProjectViewListener() {
            @Override
            public void deleted() {
                ToastUtils.showToast(getString(R.string.deleted_home_point));
                // Posts type 6 with no coordinate, then closes the screen.
                EventBus.getDefault().post(new SendMessageBean(6));
                finish();
            }

            @Override
            public void save() {
                FlyMode flyMode = mRequestManager.getFlyMode();
                // Example: in DISARM or LANDING the error toast shows and the screen stays open;
                // in any other mode the stored coordinate becomes the home point, is posted as a
                // coordinate-only SendMessageBean, a toast and a spoken tip follow, and the screen
                // closes.
                if (FlyMode.DISARM != flyMode && FlyMode.LANDING != flyMode) {
                    IxtetoLatLng ixtetoLatLng = new IxtetoLatLng(latitude,longitude);
                    mRequestManager.setAircraftLocationAsHomePoint(ixtetoLatLng.getLatitude(), ixtetoLatLng.getLongitude());
                    EventBus.getDefault().post(new SendMessageBean(ixtetoLatLng));
                    ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_success));
                    SpeechToneManager.instance().speak(ResourcesUtils.getString(R.string.home_location_change_tips), true);
                    finish();
                }else {
                    ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.general_setting_refresh_home_point_no_disarm));
                }
            }

            @Override
            public void mapTypeChange() {
                if (mAddHomePointView != null) {
                    // Marks the view's map button as selected while the dialog is open; the
                    // dialog's dismiss listener clears it again.
                    mAddHomePointView.setChangeMapSelected(true);
                }
                showMapTypeSelectPopWindow();
            }
        });
    }

    private void initMapFragment() {
        if (mapFragment == null) {
            mapFragment = new MissionMapFragment();
        }
        // Uses add(), so a second call would place another copy in the container; the mInitialized
        // guard in onResume limits this to one call per activity instance.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_mission_container, mapFragment).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus is unregistered before the views are unbound, so no event handler can reach the
        // view fields after unbind sets them to null; the task info is reset and the presenter
        // destroyed before that.
        EventBus.getDefault().unregister(this);

        if(mRequestManager != null){
            mRequestManager.resetTaskInfo(true);
        }

        handler.removeCallbacksAndMessages(null);
        destroyPresenter();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Does not call super, so the system back key leaves the screen open; it is closed only
     * through the calls to finish() in the back arrow, the panel's back button, delete and a
     * successful save.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onVisualMainFlyMode(VisualMainFlyMode mainFlyMode) {

    }

    @Override
    public void notifySwitchSpeedSuccess(boolean isSuccess) {

    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {

    }

    @Override
    public void onMissionInfoUpdate(Evo2WaypointRealTimeInfoImpl realTimeInfo) {
        // Hands realtime waypoint info to the request manager; most other presenter callbacks on
        // this screen are empty.
        mRequestManager.setRealTimeInfo(realTimeInfo);
    }

    @Override
    public void onMissionBreakPointUpdate(BreakPointMissionInfo info) {

    }

    @Override
    public void showMsgToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showSettingToast(String msg) {

    }

    @Override
    public void updateHomeLocation(IxtetoCoordinate3D ixtetoCoordinate3D) {

    }

    @Override
    public void updateDroneLocation(IxtetoCoordinate3D ixtetoCoordinate3D) {

    }

    @Override
    public void updateShowDroneLocation(IxtetoCoordinate3D ixtetoCoordinate3D) {

    }

    @Override
    public void updateDistanceAndSpeed(float sqrtDistance, float horizontalDistance, float verticalDistance, float velocity) {

    }

    @Override
    public void calibrateCompassStatusChanged(CalibrateCompassStatus status) {

    }

    @Override
    public void compassBtnClick() {

    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void downloadMissionResult(TaskModel taskModel) {

    }

    @Override
    public void getTaskModelSuccess(TaskModel taskModel) {

    }

    @Override
    public void loadBreakPointTaskFailure() {

    }

    @Override
    public void loadBreakPointTaskSuccess(TaskModel taskModel) {

    }

    @Override
    public void loadDownloadTaskFailure(TaskModel taskModel) {

    }

    @Override
    public void loadDownloadTaskSuccess(TaskModel taskModel) {

    }

    @Override
    public void loadTaskSuccess(TaskModel taskModel) {

    }

    @Override
    public void onPauseMissionResult(IxtetoError error) {

    }

    @Override
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {

    }

    @Override
    public void onResumeMissionResult(IxtetoError error) {

    }

    @Override
    public void onStartMissionResult(IxtetoError error) {

    }

    @Override
    public void onStopMissionResult(IxtetoError error) {

    }

    @Override
    public void onUploadMissionResult(IxtetoError error) {

    }

    @Override
    public void receiveNotification(NotificationType type, Object data) {

    }

    @Override
    public void setMaskViewVisible(boolean visible) {

    }

    @Override
    public void showSetHomePointFail(IxtetoError error) {

    }

    @Override
    public void showSetHomePointNoPhoneGps() {

    }

    @Override
    public void showSetHomePointPhoneGPSNotAccurate() {

    }

    /**
     * Maps the three mapping shapes and the task record to their module types; every other type,
     * HOME_POINT included, falls to MISSION_WAYPOINT. Called only from onCreate when the intent
     * has extras.
     */
    private ModuleType getModuleType(MissionType missionType) {
        switch (missionType) {
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                return ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY;
            case MISSION_TYPE_MAPPING_POLYGON:
                return ModuleType.MISSION_POLYGON;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                return ModuleType.MISSION_RECTANGLE;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                return ModuleType.MISSION_TASK_RECORD;
            default:
                return ModuleType.MISSION_WAYPOINT;
        }
    }

    @Override
    public void locationInCenter(LocationInCenterType type) {
        if (mapFragment != null) {
            mapFragment.locationInCenter(type);
        }
    }


    @Override
    public void showInFullScreen() {
        if (mapFragment != null) {
            mapFragment.showInFullScreen();
        }
    }

    @Override
    public void searchInMap(String cityName, boolean isSearchNow, int searchCoordinate) {
        // searchCoordinate is not forwarded; only the name and the immediate-search flag reach the
        // fragment.
        mapFragment.searchInMap(cityName, isSearchNow);
    }

    @Override
    public void changeMapMode(int mapType) {
        // Stored even when the fragment is absent, so the next dialog still preselects the choice.
        mCurMapType = mapType;
        if (mapFragment != null) {
            mapFragment.changeMapMode(mapType, false);
        }
    }

    @Override
    public void moveToSearchLocation(SearchResult resultModel) {
        mapFragment.moveToSearchLocation(resultModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSearchResult(Events.MapSearchResultEvent event) {
        // Delivered on the main thread and passed to the project panel's search list.
        List<SearchResult> searchResultList = event.getSearchResults();
        mCreateProjectView.showSearchResult(searchResultList);
    }

    @Override
    public void hideMapControlPopWindow() {
        // Hides the soft keyboard through the decor view's window token, whichever view has focus;
        // does nothing if the input manager is missing or inactive.
        if (null != imm && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void showSetHomePointSuccess() {
        ToastUtils.showToast(getString(R.string.save_home_success));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEditHomePoint(SendMessageBean sendMessageBean) {
        // Sticky subscriber for every SendMessageBean, including those this activity posts itself:
        // types 0, 1 and 6 have no case and are ignored, so the sticky type 1 posted in case 3
        // does not loop back into this switch.
        switch (sendMessageBean.getType()) {
            case 2:
                // While the project panel is on screen (isShown also needs every ancestor
                // visible), type 2 does not open the editor; it appears only after createTask
                // hides the panel, or in non-home-point mode.
                if (mCreateProjectView.isShown()){
                    return;
                }

                mAddHomePointView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Types 4 and 5 store the coordinate and refresh the editor without changing its
                // visibility.
                latitude = sendMessageBean.getIxtetoLatLng().getLatitude();
                longitude = sendMessageBean.getIxtetoLatLng().getLongitude();
                mAddHomePointView.updateCoordinate(latitude,longitude);
                Log.d("updateCoordinate",latitude+"=="+longitude);
                break;
            case 5:
                latitude = sendMessageBean.getIxtetoLatLng().getLatitude();
                longitude = sendMessageBean.getIxtetoLatLng().getLongitude();
                mAddHomePointView.updateCoordinate(latitude,longitude);
                break;
            case 3:
                // Type 3 stores and shows the coordinate, makes the editor visible without the
                // panel check used for type 2, and reposts it as sticky type 1 so later
                // subscribers receive it when they register.
                latitude = sendMessageBean.getIxtetoLatLng().getLatitude();
                longitude = sendMessageBean.getIxtetoLatLng().getLongitude();
                mAddHomePointView.setVisibility(View.VISIBLE);
                mAddHomePointView.updateCoordinate(latitude,longitude);
                EventBus.getDefault().postSticky(new SendMessageBean(1,new IxtetoLatLng(latitude, longitude)));
                break;
        }
    }

    private void showMapTypeSelectPopWindow(){
        // Builds a new dialog on each call, preselects mCurMapType, and clears the editor's
        // map-button mark when the dialog is dismissed.
        mapTypeChoiceDialog = new MapTypeChoiceDialog(this);
        mapTypeChoiceDialog.setMapTypeSelected(mCurMapType);
        mapTypeChoiceDialog.setMapTypeChangeListener(mapTypeChangeListener);
        mapTypeChoiceDialog.setDismissListener(dialog -> {
            if (mAddHomePointView != null) {
                mAddHomePointView.setChangeMapSelected(false);
            }
        });
        mapTypeChoiceDialog.showOnlyMapTypeChange(true);
        mapTypeChoiceDialog.showDialog();
    }

    private final View.OnClickListener mapTypeChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps are ignored until the request manager is set.
            if (mRequestManager == null) return;

            // Each mode has a text id and an icon id that map to the same value. Example: tapping
            // map_hybrid_iv sets mCurMapType to 1, switches the fragment, and marks 1 as selected
            // in the open dialog.
            switch (v.getId()) {
                case R.id.map_normal_tv:
                case R.id.map_normal_iv:
                    changeMapMode(0);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(0);
                    }
                    break;
                case R.id.map_hybrid_tv:
                case R.id.map_hybrid_iv:
                    changeMapMode(1);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(1);
                    }
                    break;
                case R.id.map_gps_tv:
                case R.id.map_gps_iv:
                    changeMapMode(2);
                    if (mapTypeChoiceDialog != null) {
                        mapTypeChoiceDialog.setMapTypeSelected(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @OnClick(R.id.iv_activity_add_home_point_back)
    public void onViewClick(View view) {
        // The binding attaches this only to the back arrow, so the default branch is not reached
        // through it.
        switch (view.getId()) {
            case R.id.iv_activity_add_home_point_back:
                finish();
                break;
            default:
                break;
        }
    }

}
