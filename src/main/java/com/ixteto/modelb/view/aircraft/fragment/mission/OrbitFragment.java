/*
 * Runs the orbit-mission screen. It swaps one of seven panels into a single container and sends
 * the user's choices to the request manager as partial OrbitAdvanceDataBean updates, each tagged
 * with a type code. The novice flow goes center point, radius, start settings, then execution. The
 * advanced flow goes from the position panel (aircraft, phone or map as the center source) to the
 * data panel. Presenter callbacks such as fly-mode changes, radius updates, unit changes and
 * connection loss update the panels. They also end the screen through an OrbitExitListener, which
 * exists only after startOrbitExitListener has been called.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.HeaderBarAntiClick;
import com.ixteto.modelb.view.aircraft.utils.MapNotificationUtil;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitDataSetView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitExecuteView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitNoviceExecuteView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitNoviceMissionStartView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitNoviceSetCenterPointView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitNoviceSetRadiusView;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitPositionSetView;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoGPSLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.mission.bean.OrbitAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.map.MapBaseFragment;
import com.ixteto.modelblib.view.map.OnMissionListener;

/**
 * Map fragment that acts as the orbit UI for MapPresenter. The inherited mRequestManager receives
 * every mission command from the panel listeners and UI callbacks below.
 */
public class OrbitFragment  extends MapBaseFragment<MapPresenter.OrbitMapRequest> implements MapPresenter.OrbitMapUi {
    public static final String TAG = "OrbitFragment";

    /**
     * Sources for the orbit center. They are kept in curPointSetWay and chosen through
     * positionSetWayItemClick, and positionSetConfirm branches on them.
     */
    public static final int POINT_WAY_AIRCRAFT = 0;
    public static final int POINT_WAY_PHONE = 1;
    public static final int POINT_WAY_MAP = 2;

    /**
     * Holds one panel at a time. Each show method calls removeAllViews before adding its panel, so
     * panels never stack.
     */
    private ViewGroup containerView;
    /**
     * The panels are built once per onCreateView and reused. Moving between steps only detaches
     * and reattaches them, so their inner state survives unless a reset method is called.
     */
    private OrbitPositionSetView orbitPositionSetView;
    private OrbitDataSetView orbitDataSetView;
    private OrbitExecuteView orbitExecutedView;
    private OrbitNoviceSetCenterPointView orbitNoviceSetCenterPointView;
    private OrbitNoviceSetRadiusView orbitNoviceSetRadiusView;
    private OrbitNoviceMissionStartView orbitNoviceMissionStartView;
    private OrbitNoviceExecuteView orbitNoviceExecuteView;

    /**
     * Last drone position accepted by remoteControllChangeRadius. It is null until the first call,
     * which only stores it.
     */
    private IxtetoGPSLatLng preIxtetoGPSLatLng;
    /**
     * Null until startOrbitExitListener runs, and nulled again by exitFragment. Enter and exit
     * notifications and disconnects are ignored while it is null.
     */
    private OrbitExitListener exitOrbitListener;
    /**
     * Set only by showOrbitNoviceExecuteView and cleared only when exitOrbit actually tears down.
     * It blocks center-tracking updates and a second switch to the execute panel.
     */
    private boolean isExecuted = false;
    /**
     * Refreshed on each onResume. Decides whether the advanced button shrinks the camera window or
     * the map window, and sets the position panel's state.
     */
    private boolean isConnect;

    /**
     * Unit setting cached when the fragment is created, so MEASUREMENT_UNIT_CHANGE only rebuilds
     * values when the setting really differs.
     */
    private boolean isEnUnit = TransformUtils.isEnUnit();
    /**
     * check(TAG) returns true for a tap that should be swallowed, so fast repeated taps do not
     * switch panels twice.
     */
    private HeaderBarAntiClick antiClick;

    private int curPointSetWay = POINT_WAY_AIRCRAFT;
    private RemoteControllerCommandStickMode remoteStickMode;
    /**
     * True from onCreateView until the first getRemoteStickMode call, so the first panel or
     * guidance popup is chosen once per view creation.
     */
    private boolean createViewFlag;
    private TextView directionBtn;
    private MissionGuidancePopWindow useStickPopWindow;
    private LayoutInflater inflater;
    private OnMissionListener onMissionListener;

    /**
     * True while the advanced position panel has been opened. It stays true through the data panel
     * because only showOrbitNoviceCenterView clears it.
     */
    private boolean isOrbitAdvancedEditing;

    public void setOnMissionListener(OnMissionListener onMissionListener) {
        this.onMissionListener = onMissionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.fragment_orbit_content, container, false);
        containerView = v.findViewById(R.id.orbit_view_container);
        orbitPositionSetView = new OrbitPositionSetView(container.getContext());
        orbitDataSetView = new OrbitDataSetView(container.getContext());
        orbitExecutedView = new OrbitExecuteView(container.getContext());
        orbitNoviceSetCenterPointView = new OrbitNoviceSetCenterPointView(container.getContext());
        orbitNoviceSetRadiusView = new OrbitNoviceSetRadiusView(container.getContext());
        orbitNoviceMissionStartView = new OrbitNoviceMissionStartView(container.getContext());
        orbitNoviceExecuteView = new OrbitNoviceExecuteView(container.getContext());
        antiClick = new HeaderBarAntiClick();

        createViewFlag = true;
        orbitNoviceSetCenterPointView.setListener(new OrbitNoviceSetCenterPointView.OrbitNoviceSetCenterPointListener() {
            @Override
            public void onCenterConfirm() {
                // The panel advances only if the center was added from the drone. The 100 ms post
                // keeps the success state visible before the radius panel replaces it.
                if (mRequestManager.addOrbitFromDrone(false)) {
                    orbitNoviceSetCenterPointView.showSuccessView();
                    orbitNoviceSetCenterPointView.getHandler().postDelayed(() -> showOrbitNoviceRadiusSetView(), 100);
                }
            }

            @Override
            public void onAdvanceBtn() {
                // Debounce: a repeated tap returns before any panel switch.
                if (antiClick.check(TAG)) {
                    return;
                }
                showOrbitPointSetView();

                // With a connected aircraft the camera window is shrunk; otherwise the map window
                // is shrunk.
                if (onMissionListener != null && isConnect) {
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHRINK);
                } else if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                }
            }

            @Override
            public void onModeChange(int mode) {
                // The bean carries only the media mode. Mode 1 selects photo (SINGLE) and any
                // other value selects video, and the camera mode is switched to match. Code 14 is
                // the same code onResume uses to push the media mode.
                OrbitAdvanceDataBean advaceDataBean = new OrbitAdvanceDataBean();
                if (mode == 1) {
                    mRequestManager.changeCameraModeToPhoto();
                    advaceDataBean.setMediaMode(MediaMode.SINGLE);
                } else {
                    advaceDataBean.setMediaMode(MediaMode.VIDEO);
                    mRequestManager.changeCameraModeToVideo();
                }
                mRequestManager.setOrbitBeanData(advaceDataBean, 14);
            }

            @Override
            public MediaMode getCurrentMediaMode() {
                return mRequestManager.getCurrentMediaMode();
            }

            @Override
            public void onMissionNameChange(String missionName) {
                // Sends only the mission name, tagged with code 15.
                OrbitAdvanceDataBean dataBean = new OrbitAdvanceDataBean();
                dataBean.setMissionName(missionName);
                mRequestManager.setOrbitBeanData(dataBean, 15);
            }
        });

        orbitNoviceSetRadiusView.setListener(new OrbitNoviceSetRadiusView.OrbitNoviceSetRadiusListener() {
            @Override
            public void onBackConfirm() {
                // Returning to the center panel also resets its success view and turns off
                // circle-center updates.
                showOrbitNoviceCenterView();
            }

            @Override
            public void onRadiusConfirm() {
                if (mRequestManager.addOrbitRadiusCircleFromDrone()) {
                    orbitNoviceSetRadiusView.setSuccessView();
                    orbitNoviceSetRadiusView.getHandler().postDelayed(() -> showOrbitNoviceMissionStartView(), 100);
                }
            }
        });

        orbitNoviceMissionStartView.setListener(new OrbitNoviceMissionStartView.OrbitNoviceMissionStartListener() {
            @Override
            public void onBackConfirm() {
                // Removes the circle drawn in the radius step, so confirming the radius again
                // draws a fresh one.
                mRequestManager.removeOrbitRadiusCircle();
                showOrbitNoviceRadiusSetView();
            }


            @Override
            public void onClockWiseChange(int direction) {
                // Only the flight direction is set, tagged with code 8.
                OrbitAdvanceDataBean advaceDataBean = new OrbitAdvanceDataBean();
                advaceDataBean.setFlightDirection(direction);
                mRequestManager.setOrbitBeanData(advaceDataBean, 8);
            }

            @Override
            public void onShootDistanceChange(int distance) {
                // The shooting distance is kept only in photo mode. For example, distance 30 in
                // SINGLE mode sends remain degree 30, and in VIDEO mode it sends 0.
                OrbitAdvanceDataBean advaceDataBean = new OrbitAdvanceDataBean();
                if (mRequestManager.getCurrentMediaMode() == MediaMode.SINGLE) {
                    advaceDataBean.setRemainDegree(distance);
                } else {
                    advaceDataBean.setRemainDegree(0);
                }
                mRequestManager.setOrbitBeanData(advaceDataBean, 13);
            }

            @Override
            public MediaMode getCurrentMediaMode() {
                return mRequestManager.getCurrentMediaMode();
            }

            @Override
            public void onStartConfirm() {
                // Pushes the panel's whole bean with code 0 before the start check, so the check
                // sees the latest settings. The novice path always starts with direction argument
                // 0.
                mRequestManager.setOrbitBeanData(orbitNoviceMissionStartView.getAdvaceDataBean(), 0);

                if (mRequestManager.checkCanStartOrbit()) {
                    mRequestManager.startOrbitMission(0);
                }
            }

            @Override
            public void onHowToCommandClick() {
                // Builds a new guidance window on each click and shows it only while the fragment
                // has a view.
                useStickPopWindow = new MissionGuidancePopWindow(getContext(), remoteStickMode);
                if (getView() != null) {
                    useStickPopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        });

        orbitNoviceExecuteView.setListener(new OrbitNoviceExecuteView.OrbitNoviceExecuteViewListener() {
            @Override
            public void exitClick() {
                // Sends the exit command only. The panel is torn down later, when the orbit-exit
                // notification reaches exitOrbitListener.
                if (mRequestManager != null) {
                    mRequestManager.exitOrbitMission();
                }
            }

            @Override
            public void pauseClick() {
                // Toggles pause: ORBIT_ORBIT pauses, ORBIT_HOLD resumes through
                // startOrbitMission(0), and a null or other fly mode does nothing.
                if (mRequestManager.getFlymode() == null) {
                    return;
                }
                if (mRequestManager.getFlymode().equals(FlyMode.ORBIT_ORBIT)) {
                    mRequestManager.pauseOrbitMission();
                } else if (mRequestManager.getFlymode().equals(FlyMode.ORBIT_HOLD)) {
                    mRequestManager.startOrbitMission(0);
                }
            }
        });

        orbitPositionSetView.setOrbitPositionSetViewListener(new OrbitPositionSetView.OrbitPositionSetViewListener() {
            @Override
            public void positionSetWayItemClick(int way) {
                // After the center source changes, the data panel's altitude, radius, shooting
                // distance and direction go back to MissionConstant defaults, so edits from an
                // earlier center do not carry over.
                positionSetWayChoice(way);
                orbitDataSetView.setDefaultAltitudeValue(MissionConstant.getOrbitAltitudeDefault());
                orbitDataSetView.setDefaultRadiusValue(MissionConstant.getOrbitRadiusDefault());
                orbitDataSetView.setDefaultShootingDistance(MissionConstant.getOrbitShootingDistanceDefault());
                orbitDataSetView.setDefaultFlyDirection();
            }

            @Override
            public void exitClick() {
                exitFragment();
            }

            @Override
            public void positionSetConfirmClick() {
                positionSetConfirm();
            }

            @Override
            public void onBackClick() {
                // Leaves advanced mode for the novice center panel and hides the camera window,
                // not just shrinks it.
                if (antiClick.check(TAG)) {
                    return;
                }
                showOrbitNoviceCenterView();

                if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.HIDE);
                }
            }
        });

        orbitDataSetView.setOrbitSetViewListener(new OrbitDataSetView.OrbitSetViewListener() {
            @Override
            public void exitClick() {
                // Goes back to the position panel and removes the point and the radius circle, so
                // the center must be set again.
                showOrbitPointSetView();
                mRequestManager.removeOrbitPoint();
                mRequestManager.removeOrbitRadiusCircle();
            }

            @Override
            public void executeClick(int flyDirection, int shootMode) {
                // Sends the panel's data with code 3, then starts with the direction the user
                // picked, unlike the novice path, which passes 0.
                mRequestManager.setOrbitBeanData(orbitDataSetView.getAdvanceData(), 3);
                if (mRequestManager.checkCanStartOrbit()) {
                    mRequestManager.startOrbitMission(flyDirection);
                }
            }

            @Override
            public void advanceDataChange(final OrbitAdvanceDataBean advancedData, int type) {
                // Each edit redraws the radius circle at the new radius, then forwards the bean
                // with the type code the panel supplies.
                mRequestManager.addOrbitRadiusCircle(advancedData.getRadius(), ResourcesUtils.getColor(R.color.orbit_radius_circle), false );
                mRequestManager.setOrbitBeanData(advancedData, type);
            }

            @Override
            public void onHowToCommandClick() {
                useStickPopWindow = new MissionGuidancePopWindow(getContext(), remoteStickMode);
                if (getView() != null) {
                    useStickPopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public MediaMode getCurrentMediaMode() {
                return mRequestManager.getCurrentMediaMode();
            }
        });

        return v;
    }

    /**
     * Returns without showing anything if the fragment has no view, no activity or is not added,
     * or if the activity is finishing. The cast requires context to be an Activity. Confirming the
     * guidance opens the novice center panel.
     */
    private void  showOrbitGuidanceView( Context context, RemoteControllerCommandStickMode mode) {
        if (getView() == null || getActivity() == null || ((Activity)context).isFinishing() || !isAdded()) {
            return;
        }
        MissionGuidancePopWindow popWindow = new MissionGuidancePopWindow(ModuleType.ORBIT, context, mode, mRequestManager.getApplicationState());
        popWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        popWindow.setOnMissionGuidanceListener(() -> {
            showOrbitNoviceCenterView();
        });
    }

    /**
     * Freezes the circle center while the start settings are edited.
     */
    private void showOrbitNoviceMissionStartView() {
        containerView.removeAllViews();
        containerView.addView(orbitNoviceMissionStartView);

        mRequestManager.enableUpdateOrbitCircleCenter(false);
    }

    /**
     * Clears the previous success state and lets the drone set the radius, with the center fixed.
     */
    private void showOrbitNoviceRadiusSetView () {
        containerView.removeAllViews();
        orbitNoviceSetRadiusView.resetSuccessView();
        containerView.addView(orbitNoviceSetRadiusView);

        mRequestManager.enableRadiusSetFromDrone(true);
        mRequestManager.enableUpdateOrbitCircleCenter(false);
    }

    /**
     * Marks the screen as no longer in advanced editing, so isOrbitAdvancedEditing reports false.
     */
    private void showOrbitNoviceCenterView() {
        containerView.removeAllViews();
        orbitNoviceSetCenterPointView.resetSuccessView();
        containerView.addView(orbitNoviceSetCenterPointView);
        isOrbitAdvancedEditing = false;
        mRequestManager.enableUpdateOrbitCircleCenter(false);
    }

    /**
     * Sets isExecuted before swapping panels, so enterOrbit's UI-thread check does not add this
     * panel again. The container is made non-clickable while the mission runs.
     */
    private void showOrbitNoviceExecuteView() {
        isExecuted = true;
        containerView.removeAllViews();
        containerView.setClickable(false);
        containerView.addView(orbitNoviceExecuteView);

        if (mRequestManager != null) {
            mRequestManager.enableUpdateOrbitCircleCenter(false);
        }
    }

    /**
     * The panel is refreshed with the current connection state each time it is shown.
     */
    private void showOrbitPointSetView() {
        containerView.removeAllViews();
        containerView.addView(orbitPositionSetView);
        orbitPositionSetView.resetViewBaseConnectState(isConnect);
        isOrbitAdvancedEditing = true;
        mRequestManager.enableUpdateOrbitCircleCenter(false);
    }

    /**
     * Confirms the center from the source in curPointSetWay and opens the data panel only if the
     * request manager accepts that center.
     */
    private void positionSetConfirm() {
        switch (curPointSetWay) {
            case POINT_WAY_AIRCRAFT:
                if (mRequestManager.addOrbitFromDrone(false)) {
                    showOrbitDataSetView();
                }
                break;

            case POINT_WAY_PHONE:
                // Without valid phone GPS, the user is asked to enable it. With valid GPS, the fix
                // must be non-null and pass isLegalLatLng before it is handed over.
                if (!PhoneGPS.checkPhoneGpsIsValid(getActivity()))
                {
                    showOpenPhoneGpsDialog();
                }
                else if(PhoneGPS.checkPhoneGpsIsValid(getActivity())  && PhoneGPS.getLocation() !=null && isLegalLatLng(PhoneGPS.getLocation() ))
                {
                    mRequestManager.setPhoneLocation(PhoneGPS.getLocation());
                    if(mRequestManager.addOrbitFromPhone())
                    {
                        showOrbitDataSetView();
                    }
                }
                else {
                    // Reached when GPS is valid but the fix is null or all zeros; a weak-GPS
                    // warning is shown.
                    PresenterManager.instance().
                            showCenterToast(ResourcesUtils.getString(R.string.orbit_center_can_not_set_because_weak_gps), ToastBeanIcon.ICON_WARN);
                }
                break;

            case POINT_WAY_MAP:
                // The map source needs a point already picked on the map. After it is accepted,
                // map picking is turned off with 0.
                if (!mRequestManager.isOrbitAdd()) {
                    showCenterToast(ResourcesUtils.getString(R.string.orbit_please_add_a_poi), ToastBeanIcon.ICON_WARN);
                    return;
                }
                if (mRequestManager.addOrbitFromMap()) {
                    mRequestManager.enableGetPointFromMap(0);
                    showOrbitDataSetView();
                }
                break;
        }
    }


    /**
     * Passes an empty click callback, so this fragment does nothing further when the dialog is
     * clicked.
     */
    private void showOpenPhoneGpsDialog() {
        MapNotificationUtil util = new MapNotificationUtil();
        util.showOpenPhoneGPSDialog(getActivity(), v -> {
        }).showDialog();
    }

    /**
     * Rejects a null location and the one all-zero case. For example, latitude 0, longitude 0 and
     * altitude 12 pass, while all three at 0.0 fail.
     */
    private boolean isLegalLatLng(Location location) {
        if (location == null) {
            return false;
        }
        if ((Double.compare(location.getAltitude(), 0.0) != 0) || (Double.compare(location.getLatitude(), 0.0) != 0) || (Double.compare(location.getLongitude(), 0.0) != 0)) {
            return true;
        }
        return false;
    }


    /**
     * Resets the radius to its default, pushes the data with code 3 and draws the circle from that
     * radius. This is the only show method that passes true to enableUpdateOrbitCircleCenter.
     */
    private void showOrbitDataSetView() {
        containerView.removeAllViews();
        containerView.addView(orbitDataSetView);
        orbitDataSetView.setDefaultRadiusValue(MissionConstant.getOrbitRadiusDefault());

        mRequestManager.setOrbitBeanData(orbitDataSetView.getAdvanceData(), 3);
        mRequestManager.addOrbitRadiusCircle(orbitDataSetView.getAdvanceData().getRadius(), ResourcesUtils.getColor(R.color.orbit_radius_circle), false);

        mRequestManager.enableUpdateOrbitCircleCenter(true);
    }

    /**
     * Aircraft and phone turn map picking off (0) and clear any placed point. Map turns picking on
     * (1) and keeps the point. An unknown value leaves curPointSetWay unchanged.
     */
    private void positionSetWayChoice(int way) {
        switch (way) {
            case POINT_WAY_AIRCRAFT:
                curPointSetWay = POINT_WAY_AIRCRAFT;
                // Aircraft mode shrinks the camera window; the phone and map modes shrink the map
                // window instead.
                mRequestManager.enableGetPointFromMap(0);

                mRequestManager.removeOrbitPoint();
                if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHRINK);
                }
                break;

            case POINT_WAY_PHONE:
                curPointSetWay = POINT_WAY_PHONE;
                mRequestManager.enableGetPointFromMap(0);
                mRequestManager.removeOrbitPoint();
                if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                }
                // Prompts for GPS as soon as the phone source is chosen, not only at confirm time.
                if (!PhoneGPS.checkPhoneGpsIsValid(getActivity())) {
                    showOpenPhoneGpsDialog();
                }
                break;

            case POINT_WAY_MAP:
                curPointSetWay = POINT_WAY_MAP;
                mRequestManager.enableGetPointFromMap(1);
                if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mRequestManager.setMissionLimitCircle(true);
        mRequestManager.fetchRemoteControlMode();
        mRequestManager.fetchFlycontrolLimit();
        if (getArguments() != null && getArguments().getBoolean("Execute")) {
            mRequestManager.fetchExecuteOrbitData();
            if (onMissionListener != null) {
                onMissionListener.onMissionStart();
            }
        }

        isConnect = mRequestManager.fetchConnectState();

        // A connection lost after execution ends the screen. exitOrbit still does nothing unless
        // enterOrbit has run.
        if (!isConnect && isExecuted) {
            if (exitOrbitListener!= null) {
                exitOrbitListener.exitOrbit();
            }
        }
        orbitDataSetView.setMaxRadius(mRequestManager.getMaxOrbitRadiusLimit());

        // Sends the current camera media mode with code 14, so the orbit data matches the camera
        // after resuming.
        OrbitAdvanceDataBean advaceDataBean = new OrbitAdvanceDataBean();
        advaceDataBean.setMediaMode(mRequestManager.getCurrentMediaMode());
        mRequestManager.setOrbitBeanData(advaceDataBean, 14);
    }

    /**
     * Undoes the map state this fragment set and drops exitOrbitListener, so later enter and exit
     * notifications are ignored until startOrbitExitListener runs again.
     */
    private void exitFragment() {
        if (mRequestManager != null) {
            mRequestManager.setMissionLimitCircle(false);
            mRequestManager.enableGetPointFromMap(0);
            mRequestManager.clearOrbitMode();
            mRequestManager.showOrHideWarnInfoText(false, "");
        }
        exitOrbitListener = null;
        if (onMissionListener != null) {
            onMissionListener.onMissionExit();
        }
    }

    /**
     * Sends the exit command without touching the UI. Teardown follows the exit notification.
     */
    public void sendExitOrbitCmd() {
        if (mRequestManager != null) {
            mRequestManager.exitOrbitMission();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        mRequestManager.setMissionLimitCircle(false);
        mRequestManager.clearOrbitMode();
        mRequestManager.enableGetPointFromMap(0);
    }

    @Override
    public void receiveNotification(NotificationType type, Object notification) {
        switch (type) {

            case AIRCRAFT_ORBIT_MODE_ENTER:
                if (exitOrbitListener != null) {
                    exitOrbitListener.enterOrbit();
                }
                break;

            case AIRCRAFT_ORBIT_MODE_EXIT:
                if (exitOrbitListener != null) {

                    exitOrbitListener.exitOrbit();
                }
                break;

            case MEASUREMENT_UNIT_CHANGE:
                if (isEnUnit != TransformUtils.isEnUnit()) {
                    isEnUnit = TransformUtils.isEnUnit();
                    if (orbitDataSetView != null) {
                        orbitDataSetView.restoreDataBaseUnitChange();
                        mRequestManager.fetchFlycontrolLimit();
                    }
                    mRequestManager.restoreOrbitMarkerBaseUnitChange();
                }
                break;
        }
    }

    @Override
    public void showOrbitRadius(String string, int result, String unit) {
        orbitNoviceSetRadiusView.showOrbitRadius(string, result,  unit);
    }

    @Override
    public void remoteControllChangeRadius(IxtetoGPSLatLng ixtetoGPSLatLng) {
        if (preIxtetoGPSLatLng == null) {
            preIxtetoGPSLatLng = ixtetoGPSLatLng;
            return;
        }

        float distance = DistanceUtils.distanceBetweenPointsAsFloat(preIxtetoGPSLatLng.getLat4Drone(), preIxtetoGPSLatLng.getLng4Drone(),
                ixtetoGPSLatLng.getLat4Drone(),  ixtetoGPSLatLng.getLng4Drone());

        if (distance < 2) {
            return;
        }

        preIxtetoGPSLatLng = ixtetoGPSLatLng;
        if (mRequestManager.getFlymode() == FlyMode.ORBIT_ORBIT) {
            mRequestManager.addOrbitRadiusCircleFromDrone();
        }
    }


    @Override
    public void showRemoteControlView(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        orbitExecutedView.showRemoteControllerCommandStickMode(remoteControllerCommandStickMode);
    }

    @Override
    public void startOrbitExitListener() {
        exitOrbitListener = new OrbitExitListener() {
            public boolean isEnterOribt;

            @Override
            public void enterOrbit() {
                // Records the entry first, so a later exitOrbit is honored. The execute panel is
                // added on the UI thread, and isExecuted is checked again there because it may
                // have changed before the runnable runs.
                isEnterOribt = true;
                if (!isExecuted) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isExecuted) {
                                    if (onMissionListener != null) {
                                        onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHOW);
                                        onMissionListener.onMissionStart();
                                    }
                                    showOrbitNoviceExecuteView();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public boolean isEnterOrbit() {
                return isEnterOribt;
            }

            @Override
            public void exitOrbit() {
                // On the UI thread, teardown happens only if this listener saw enterOrbit, so an
                // exit reported before entering is ignored. exitFragment then nulls the listener.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isEnterOrbit()) {
                                isExecuted = false;
                                exitFragment();
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Callbacks for the aircraft entering and leaving orbit mode. isEnterOrbit decides whether an
     * exit should close the screen.
     */
    public interface OrbitExitListener {
        void enterOrbit();

        boolean isEnterOrbit();

        void exitOrbit();
    }

    public boolean isOrbitExecuted() {
        return isExecuted;
    }

    /**
     * Fly mode from the previous update, used to detect transitions. It starts as UNKNOWN.
     */
    private FlyMode mFlyMode = FlyMode.UNKNOWN;


    @Override
    public void onFlyModeUpdate(FlyMode newFlyMode) {
        orbitNoviceExecuteView.updateOrbitStatus(newFlyMode);
        if (mFlyMode != newFlyMode && newFlyMode == FlyMode.ORBIT_HOLD) {
            showToast(ResourcesUtils.getString(R.string.orbit_pause_tips), ToastBeanIcon.ICON_TIPS);
        } else if (mFlyMode == FlyMode.ORBIT_HOLD && newFlyMode == FlyMode.ORBIT_ORBIT) {
            showToast(ResourcesUtils.getString(R.string.orbit_continue_success), ToastBeanIcon.ICON_TIPS);
        }

        mFlyMode = newFlyMode;
    }

    @Override
    public void getRemoteStickMode(RemoteControllerCommandStickMode remoteStickMode) {
        this.remoteStickMode = remoteStickMode;
        if (createViewFlag) {
            if (!SharedPreferencesStore.getBoolean("setting_config", "sp_mission_orbit_guidance_do_not_show", false)) {
                if (getArguments() != null && getArguments().getBoolean("Execute")) {
                    showOrbitNoviceExecuteView();
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHOW);
                } else {
                    showOrbitGuidanceView(getContext(), remoteStickMode);
                }
            } else {
                if (getArguments() != null && getArguments().getBoolean("Execute")) {
                    showOrbitNoviceExecuteView();
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHOW);
                } else {
                    containerView.removeAllViews();
                    containerView.addView(orbitNoviceSetCenterPointView);
                }
            }
            createViewFlag = false;
        }
    }

    @Override
    public void clickBtnA() {
        if (orbitNoviceSetCenterPointView.isShown()) {
            orbitNoviceSetCenterPointView.clickBtnA();
        }

        if (orbitNoviceSetRadiusView.isShown()) {
            orbitNoviceSetRadiusView.clickBtnA();
        }

        if (orbitNoviceMissionStartView.isShown()) {
            orbitNoviceMissionStartView.clickBtnA();
        }

        if (orbitPositionSetView.isShown()) {
            orbitPositionSetView.clickBtnA();
        }

        if (orbitDataSetView.isShown()) {
            orbitDataSetView.clickBtnA();
        }
    }

    @Override
    public void clickBtnB() {

        if (orbitNoviceSetRadiusView.isShown()) {
            orbitNoviceSetRadiusView.clickBtnB();
        }

        if (orbitNoviceMissionStartView.isShown()) {
            orbitNoviceMissionStartView.clickBtnB();
        }
    }

    @Override
    public void updateFlycontrolLimit(Float altitudeOffset, Float altitudeLimit) {
        if (orbitDataSetView != null) {
            if (TransformUtils.isEnUnit()) {
                altitudeOffset = (float) TransformUtils.meter2feet(altitudeOffset, 0);
            }
            if (altitudeOffset < MissionConstant.getOrbitAltitudeLimitMax()) {
                orbitDataSetView.setEditTextFliter(altitudeOffset.intValue());
            }
            if (altitudeOffset < MissionConstant.getOrbitAltitudeDefault()) {
                orbitDataSetView.setDefaultAltitudeValue(altitudeOffset.intValue());
            } else {
                orbitDataSetView.setDefaultAltitudeValue(MissionConstant.getOrbitAltitudeDefault());
            }
        }
    }

    @Override
    public void updateOrbitRealTimeRadius(float radius) {
        if (mRequestManager != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRequestManager.addOrbitRadiusCircle((int)radius, ResourcesUtils.getColor(R.color.orbit_radius_circle), true);
                    }
                });
            }
        }
    }

    @Override
    public void updateOrbitCircle(IxtetoGPSLatLng ixtetoGPSLatLng) {
        if (curPointSetWay == POINT_WAY_AIRCRAFT && !isExecuted) {
            mRequestManager.updateOrbitCircle(ixtetoGPSLatLng);
        }
    }

    /**
     * True for LANDING and the six go-home or hover-home modes listed; false for null and every
     * other mode.
     */
    public boolean isGoHome(FlyMode flyMode) {
        if (flyMode == null) {
            return false;
        }
        if (flyMode == FlyMode.LANDING
                || flyMode == FlyMode.NORMAL_GO_HOME
                || flyMode == FlyMode.GO_HOME_HOVER
                || flyMode == FlyMode.EXCEED_RANGE_GO_HOME
                || flyMode == FlyMode.LOW_BATTERY_GO_HOME
                || flyMode == FlyMode.MISSION_GO_HOME
                || flyMode == FlyMode.RC_LOST_GO_HOME
        ) {
            return true;
        }
        return false;
    }

    public boolean isOrbitAdvancedEditing() {
        return isOrbitAdvancedEditing;
    }

    @Override
    public void disconnect() {
        if (exitOrbitListener != null) {
            exitOrbitListener.exitOrbit();
        }
    }

    /**
     * These three presenter updates are ignored by this fragment.
     */
    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo controllerFlyInfo) {

    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo info) {

    }

    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onMissionListener = null;
    }

    /**
     * Ignored here; the map flow reads isOrbitAdd when the user confirms instead.
     */
    @Override
    public void onOrbitAdd() {

    }
}
