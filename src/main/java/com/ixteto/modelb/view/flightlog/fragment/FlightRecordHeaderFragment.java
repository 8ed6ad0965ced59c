/*
 * Shows the header of a flight-record playback: distance from home, height, speed, time and
 * battery left, journey, attitude, satellites, flight mode, and a panel where an aircraft icon
 * sits at the drone's bearing and capped distance from home. Callers feed frames through
 * updateView, which casts each FlightRecordData by its type byte and hands the values to setData.
 * Each setter there compares the formatted value with a cached field and touches a view only when
 * it differs. initData puts the texts back to "N/A" and marks some caches so the next frame
 * redraws them. All views are found in onCreateView, so updateView and initData must come after
 * it.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.FlightRecordTools;
import com.ixteto.modelb.view.flightlog.utils.MapUtils;
import com.ixteto.modelb.view.flightlog.widget.AttitudeIndicator;
import com.ixteto.modelb.view.flightlog.widget.RoundProgressBar;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordInSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideFullModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FormatUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;

public class FlightRecordHeaderFragment extends IxtetoBaseFragment {

    private static final String TAG = "FlightRecordHeaderFragment";

    private View back_iv_rl;

    private TextView tv_satellite_num;
    private ImageView iv_satellite_strength;

    private TextView tv_flightrecord_header_bar_fly_mode;


    private TextView distanceTv,
            leftTimeTv,
            powerLeftTv,
            heightTv,
            speedTv,
            journeyTv;

    private TextView distanceTv_unit,
            leftTimeTv_unit,
            powerLeftTv_unit,
            heightTv_unit,
            speedTv_unit,
            journeyTv_unit;

    private AttitudeIndicator attitudeIndicator;

    private ImageView iv_plane;

    private RelativeLayout rl_plane;

    /**
     * Battery ring that gets the same truncated percent as the text; initView turns it 180 degrees
     * about its vertical axis, which mirrors it.
     */
    private RoundProgressBar roundProgressBar;

    /**
     * May stay null; a click on the back area then does nothing.
     */
    private View.OnClickListener onBackClickerListener;

    /**
     * Caches of the last values shown. Each setter compares the new formatted value with its cache
     * and skips the views when they match, so what a cache holds decides whether the next frame
     * redraws.
     */
    private float dronePitch;
    private float droneRoll;
    private float droneYaw;
    private float distance; //距离
    private float height;   //高度
    private float speed;    //速度
    private float leftTime; //剩余时间
    private float powerLeft;//剩余电量
    private float journey;  //航程
    /**
     * Set to 0 in onCreateView and never reset by initData, so after a reset only a count
     * different from the cached one replaces the "0" text.
     */
    private int satelliteNum;
    /**
     * Defaults to 0, so a first strength of 0 sets no image and the layout's own image stays.
     */
    private int satelliteStrength;
    /**
     * flyMode and mainMode start at 0 and warnMode at -1, so the first warning value, including 0,
     * recolours the texts unless it is -1.
     */
    private int flyMode,mainMode,warnMode=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flight_record_fragment_header_bar, container, false);


        // The inflated tree goes to the base fragment's screen adapter with 1920 and 1080 before
        // any child view is looked up.
        getScreenAdapter(1920, 1080).adapterViewNormalW(view);

        // The caches are set before initView because initView formats them into the texts; the yaw
        // of 180 is also the Y rotation given to the battery ring.
        dronePitch = 0.0f;
        droneRoll = 0.0f;
        journey = 0;
        powerLeft = 0;
        leftTime = 0;
        speed = 0;
        height = 0;
        distance = 0;
        satelliteNum = 0;
        droneYaw = 180;

        // initView must run before setListeners, which uses back_iv_rl found there.
        initView(view);

        setListeners();

        return view;
    }

    private void setListeners() {

        // The field is read at click time, so setOnBackClickerListener works whether it is called
        // before or after the view is created.
        back_iv_rl.setOnClickListener(new OnNoContinuousClickListener() {
            @Override
            public void onNoContinuousClick(View v) {
                if (onBackClickerListener != null) {
                    onBackClickerListener.onClick(v);
                }
            }
        });

    }

    private void initView(View view) {
        back_iv_rl = view.findViewById(R.id.back_iv_rl);

        tv_satellite_num = (TextView) view.findViewById(R.id.tv_satellite_num);

        iv_satellite_strength = (ImageView) view.findViewById(R.id.iv_satellite_strength);

        tv_flightrecord_header_bar_fly_mode = (TextView) view.findViewById(R.id.tv_flightrecord_header_bar_fly_mode);


        distanceTv = (TextView) view.findViewById(R.id.text_home);
        heightTv = (TextView) view.findViewById(R.id.text_height);
        speedTv = (TextView) view.findViewById(R.id.text_velocity);
        leftTimeTv = (TextView) view.findViewById(R.id.text_time);
        powerLeftTv = (TextView) view.findViewById(R.id.text_battery);
        journeyTv = (TextView) view.findViewById(R.id.text_range);

        distanceTv_unit = (TextView) view.findViewById(R.id.text_home_unit);
        heightTv_unit = (TextView) view.findViewById(R.id.text_height_unit);
        speedTv_unit = (TextView) view.findViewById(R.id.text_velocity_unit);
        journeyTv_unit = (TextView) view.findViewById(R.id.text_range_unit);

        leftTimeTv_unit = (TextView) view.findViewById(R.id.tv_time_unit);
        powerLeftTv_unit = (TextView) view.findViewById(R.id.tv_battery_unit);


        attitudeIndicator = (AttitudeIndicator) view.findViewById(R.id.aiView);


        iv_plane = (ImageView) view.findViewById(R.id.img_plan_derection);

        rl_plane = (RelativeLayout) view.findViewById(R.id.rl_plane);

        roundProgressBar = (RoundProgressBar) view.findViewById(R.id.img_power_mProgressbar);


        // These zero-based texts are overwritten by initData at the end of initView, so the first
        // thing a user sees is "N/A".
        distanceTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(distance ,2));
        heightTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(height ,2));

        leftTimeTv.setText(""+ (int)leftTime);
        powerLeftTv.setText(""+ (int)powerLeft);


        journeyTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(journey, 2));

        roundProgressBar.setRotationY(droneYaw);

        // Runs last because it writes to every view found above.
        initData();

    }


    /**
     * Resets the texts to "N/A" and the mode to unknown, but of the cached values only flyMode,
     * distance, journey, height and speed are reset. A later value equal to a cached one will not
     * replace "N/A".
     */
    public void initData() {

        distanceTv.setText("N/A");
        heightTv.setText("N/A");
        speedTv.setText("N/A");
        leftTimeTv.setText("N/A");
        powerLeftTv.setText("N/A");
        journeyTv.setText("N/A");


        tv_satellite_num.setText("0");
        tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_unknown);
        // -1 makes the next setFlyMode call differ from the cache, so any real mode redraws the
        // label.
        flyMode = -1;
        // NaN forces the next real distance, journey, height and speed to be shown, even a 0.
        distance = Float.NaN;
        journey = Float.NaN;
        height = Float.NaN;
        speed = Float.NaN;


        distanceTv_unit.setText("");
        heightTv_unit.setText("");
        speedTv_unit.setText("");
        journeyTv_unit.setText("");
        leftTimeTv_unit.setText("");
        powerLeftTv_unit.setText("");

    }


    /**
     * 单位为m
     *
     * @param distance
     */
    private void setHeight(float distance) {

        // Height is formatted with formatFloatWithNegative, and the other values with formatFloat,
        // each at 1 decimal. Float.compare treats NaN as equal only to NaN, so after initData set
        // the cache to NaN even a height of 0 differs and is shown.
        float _height = FormatUtil.formatFloatWithNegative(distance, 1);

        if (Float.compare(height, _height) != 0) {
            //为了按照机型单位换算
            heightTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(_height, 2));
            heightTv_unit.setText(TransformUtils.changeRangeUnitForUnitFlag(_height));
            height = _height;
        }
    }

    /**
     * @param speedInteger 米每秒
     */
    private void setSpeed(float speedInteger) {

        // The value in metres per second is turned into text by TransformUtils.getSpeed, and the
        // unit comes from getSpeedUnitStrEn.
        float _speed = FormatUtil.formatFloat(speedInteger, 1);

        if (Float.compare(speed, _speed) != 0) {
            //为了按照机型单位换算
            speedTv.setText(TransformUtils.getSpeed(_speed));
            speedTv_unit.setText(TransformUtils.getSpeedUnitStrEn());
            speed = _speed;
        }

    }

    /**
     * @param distanceFromHomePoint 米
     */
    private void setDistance(float distanceFromHomePoint) {

        // NaN is the reset marker from initData and leaves the view as it is.
        if (Float.isNaN(distanceFromHomePoint)) {
            return;
        }

        // Past the NaN guard the flow matches setHeight: format, compare with the cache, then
        // write number, unit and cache together.
        float _distanceFromHomePoint = FormatUtil.formatFloat(distanceFromHomePoint, 1);

        if (Float.compare(distance, _distanceFromHomePoint) != 0) {
            //为了按照机型单位换算
            distanceTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(_distanceFromHomePoint, 2));
            distanceTv_unit.setText(TransformUtils.changeRangeUnitForUnitFlag(_distanceFromHomePoint));
            distance = _distanceFromHomePoint;
        }

    }

    /**
     * @param currentJourneyTmp 米
     */
    private void setJourney(float currentJourneyTmp) {

        // NaN is the reset marker from initData and leaves the view as it is.
        if (Float.isNaN(currentJourneyTmp)) {
            return;
        }

        // Same flow as setDistance, with the journey text and cache.
        float _currentJourney = FormatUtil.formatFloat(currentJourneyTmp, 1);

        if (Float.compare(journey, _currentJourney) != 0) {
            journeyTv.setText(TransformUtils.getLittleDistanceNoChangeUnit(_currentJourney, 2));
            journeyTv_unit.setText(TransformUtils.changeRangeUnitForUnitFlag(_currentJourney));
            journey = _currentJourney;
        }
    }

    /**
     * @param timeLeftTmp 分钟
     */
    private void setLeftTime(float timeLeftTmp) {

        float _timeLeft = FormatUtil.formatFloat(timeLeftTmp, 1);

        if (Float.compare(leftTime, _timeLeft) != 0) {

            // The cast truncates: 12.7 shows "12". The cache keeps 12.7, so a change to 12.8
            // rewrites the same "12".
            leftTimeTv.setText("" + (int) _timeLeft);
            leftTimeTv_unit.setText("min");
            leftTime = _timeLeft;
        }
    }

    private void setPowerLeft(float powerLeftTmp) {

        float _powerLeft = FormatUtil.formatFloat(powerLeftTmp, 1);

        if (Float.compare(powerLeft, _powerLeft) != 0) {

            powerLeftTv.setText("" + (int) _powerLeft);
            powerLeftTv_unit.setText("%");
            // Text and ring get the same truncated percent, so 55.9 shows "55" and a progress of
            // 55.
            roundProgressBar.setProgress((int) _powerLeft);
            powerLeft = _powerLeft;
        }
    }

    /**
     * @param iNum 卫星数目
     */
    private void setSatelliteNum(int iNum) {

        // Both int counts compare exactly, so the text changes only on a different count.
        if (tv_satellite_num != null && iNum != satelliteNum) {

            tv_satellite_num.setText("" + iNum);

            satelliteNum = iNum;
        }


    }

    /**
     * @param satelliteStrengthTemp 卫星信号强度map
     */
    private void setSatelliteStrength(int satelliteStrengthTemp) {

        if (iv_satellite_strength != null && satelliteStrength != satelliteStrengthTemp) {

            satelliteStrength = satelliteStrengthTemp;

            // A value outside 0 to 5 is still cached but leaves the previous image, and the same
            // value sent again changes nothing.
            switch (satelliteStrength) {
                case 0:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength0);
                    break;
                case 1:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength1);
                    break;
                case 2:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength2);
                    break;
                case 3:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength3);
                    break;
                case 4:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength4);
                    break;
                case 5:
                    iv_satellite_strength.setImageResource(R.mipmap.icon_camera_bottom_satellite_signal_strength5);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * @param flyModeTmp @flyModeEnum
     */
    private void setFlyMode(int flyModeTmp) {

        // The null check covers a call before initView has found the view.
        if (tv_flightrecord_header_bar_fly_mode == null || flyMode == flyModeTmp) {
            return;
        }

        // The cache is written before matching, so a value that fits no branch is remembered and
        // the previous label stays.
        flyMode = flyModeTmp;


        if (flyMode == FlyMode.DISARM.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_standby);

        } else if (flyMode == FlyMode.MOTOR_SPINNING.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_landed);

        } else if (flyMode == FlyMode.LANDING.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_landing);

        } else if (flyMode == FlyMode.TAKEOFF.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_take_off);

        } else if (flyMode == FlyMode.ATTI_FLIGHT.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_atti);

        } else if (flyMode == FlyMode.GPS_FLIGHT.getValue()) {

            // Reads mainMode, which setData sets just before calling this method.
            if (mainMode == MainFlyState.STAR_POINT.getValue()) {
                tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_starpoint);
            } else
            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_gps);

        } else if (flyMode == FlyMode.IOC.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_ioc);

        } else if (flyMode == FlyMode.NORMAL_GO_HOME.getValue()
                || flyMode == FlyMode.GO_HOME_HOVER.getValue()
                || flyMode == FlyMode.LOW_BATTERY_GO_HOME.getValue()
                || flyMode == FlyMode.EXCEED_RANGE_GO_HOME.getValue()
                || flyMode == FlyMode.RC_LOST_GO_HOME.getValue()
                || flyMode == FlyMode.MISSION_GO_HOME.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_go_home);

        } else if (flyMode == FlyMode.FOLLOW_HOLD.getValue() || flyMode == FlyMode.ORBIT_HOLD.getValue() || flyMode == FlyMode.GO_HOME_HOVER.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_hover);

        } else if (flyMode == FlyMode.WAYPOINT_MODE.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_mission);

        } else if (flyMode == FlyMode.WAYPOINT_MODE_HOLD.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_waypoint_pause);

        } else if (flyMode == FlyMode.FOLLOW_FOLLOW.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_follow);

        } else if (flyMode == FlyMode.ORBIT_ORBIT.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_orbit);

        } else if (flyMode == FlyMode.TRACK_COMMON_MODE.getValue() || flyMode == FlyMode.TRACK_PARALLEL_MODE.getValue() || flyMode == FlyMode.TRACK_LOCKED_MODE.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_track);

        } else if (flyMode == FlyMode.POINT_FLY_INSIDE.getValue() || flyMode == FlyMode.POINT_FLY_OUTSIDE.getValue()) {

            tv_flightrecord_header_bar_fly_mode.setText(R.string.fly_mode_point_fly);

        }


    }

    /**
     * Only caches the value for setFlyMode and touches no view; the parameter holds the main mode
     * despite its name.
     */
    private void setMainMode(int flyMode) {

        if (mainMode == flyMode) {
            return;
        }

        mainMode = flyMode;

    }


    private void setBatteryWarning(int warnMode_) {

        if (warnMode == warnMode_) {
            return;
        }

        warnMode = warnMode_;

        // Only the low two bits choose the colour: 6 (binary 110) gives 2 and red, 5 gives 1 and
        // yellow. A result of 3 matches no case and keeps the current colours.
        switch (warnMode & 0x03) {
            case 0:
                leftTimeTv.setTextColor(ResourcesUtils.getColor(R.color.green_light));
                powerLeftTv.setTextColor(ResourcesUtils.getColor(R.color.green_light));
                break;
            case 1:
                leftTimeTv.setTextColor(ResourcesUtils.getColor(R.color.color_yellow));
                powerLeftTv.setTextColor(ResourcesUtils.getColor(R.color.color_yellow));
                break;
            case 2:
                leftTimeTv.setTextColor(ResourcesUtils.getColor(R.color.fly_warn_red));
                powerLeftTv.setTextColor(ResourcesUtils.getColor(R.color.fly_warn_red));
                break;
        }


    }

    /**
     * Angles arrive in radians and are converted to degrees at one decimal place. The converted
     * values are stored, not the raw radian inputs.
     */
    private void setAttitudeIndicator(float droneRollTmp,float droneYawTmp,float dronePitchTmp) {

        double moveX = FormatUtil.radianToAngle(droneRollTmp);
        double droneYawAngle = FormatUtil.radianToAngle(droneYawTmp);
        double moveY = FormatUtil.radianToAngle(dronePitchTmp);


        // The formatted degree values are what get compared and stored, so tiny radian jitter
        // below the formatting step causes no redraw.
        float _roll = FormatUtil.formatFloat((float) moveX, 1);
        float _roll_yaw = FormatUtil.formatFloat((float) droneYawAngle, 1);
        float _roll_pitch = FormatUtil.formatFloat((float) moveY, 1);

        // A change in any one of the three angles redraws the indicator with all three.
        if (Float.compare(droneRoll, _roll) != 0
                || Float.compare(droneYaw, _roll_yaw) != 0
                || Float.compare(dronePitch, _roll_pitch) != 0) {
            // setAttitude takes roll, pitch, yaw, which differs from this method's roll, yaw,
            // pitch parameter order.
            attitudeIndicator.setAttitude(_roll, _roll_pitch, _roll_yaw);

            droneRoll = _roll;
            droneYaw = _roll_yaw;
            dronePitch = _roll_pitch;


        }


    }

    /**
     * @param droneYawTemp      无人机偏航角（弧度）
     * @param _homeLatLngPark
     * @param _realTimeLatLngDrone
     */
    private void setRlPlane(float droneYawTemp, IxtetoLatLng _homeLatLngPark, IxtetoLatLng _realTimeLatLngDrone) {

        float droneYawAngle = FormatUtil.formatFloat((float) FormatUtil.radianToAngle(droneYawTemp), 1);

        //偏航角，无人机偏离方向，端上处理
        if (Float.compare(iv_plane.getRotation(), droneYawAngle) != 0) {
            iv_plane.setRotation(droneYawAngle);
            droneYaw = droneYawAngle;
        }

        // The icon position is recomputed on every call, even when the rotation did not change.
        clLocation(_homeLatLngPark, _realTimeLatLngDrone);

    }

    /**
     * 输入：
     * float distance       距离
     * float height ,       高度
     * float speed,         速度
     * float leftTime,      剩余时间
     * float powerLeft,     剩余电量
     * float journey,       航程
     * float droneRollTmp,  无人机横滚角
     * float dronePitchTmp，无人机俯仰角
     * float droneYawTmp，  无人机偏航角
     * int   satelliteNum,  卫星数量
     * int   satelliteStrength,卫星信号
     * int   flyMode,       飞行模式
     * int   mainMode,      主模式
     * int   warnMode,      电池告警
     */
    private void setData(float distance, float height, float speed, float leftTime,
                         float powerLeft, float journey, float droneRollTmp,
                         float dronePitchTmp, float droneYawTmp, int satelliteNum,
                         int satelliteStrength, int flyMode, int mainMode, int warnMode) {

        this.setDistance(distance);

        this.setHeight(height);

        this.setSpeed(speed);

        this.setLeftTime(leftTime);

        this.setPowerLeft(powerLeft);

        this.setJourney(journey);

        this.setAttitudeIndicator(droneRollTmp, droneYawTmp, dronePitchTmp);

        this.setSatelliteNum(satelliteNum);

        this.setSatelliteStrength(satelliteStrength);

        // setMainMode must come before setFlyMode, because the GPS flight branch there reads
        // mainMode to choose the star-point label.
        this.setMainMode(mainMode);

        this.setFlyMode(flyMode);

        this.setBatteryWarning(warnMode);
    }




    public void updateView(FlightRecordData flightRecordData){
        // Types 0 to 3 each cast to their own model class. Any other byte updates nothing, and a
        // type that does not match the object's class throws ClassCastException at the cast.
        byte type = flightRecordData.getDataType();
        switch (type){
            case 0: //外部完整数据
                FlightRecordOutSideFullModel flightRecordOutSideFullModel = (FlightRecordOutSideFullModel) flightRecordData;
                double homeLatitude = flightRecordOutSideFullModel.getHomeLatitude();
                double homeLongitude = flightRecordOutSideFullModel.getHomeLongitude();
                double metalLatitude = flightRecordOutSideFullModel.getDroneLatitude();
                double metalLongitude = flightRecordOutSideFullModel.getDroneLongitude();
                // If either the home or the drone position fails the check, the whole frame is
                // dropped and none of its values reach the views.
                if(!FlightRecordTools.isValidPosition(homeLatitude,homeLongitude)){
                    return;
                }
                if(!FlightRecordTools.isValidPosition(metalLatitude,metalLongitude)){
                    return;
                }
                IxtetoLatLng homeLatLng = new IxtetoLatLng(homeLatitude,homeLongitude);
                IxtetoLatLng droneLatLng = new IxtetoLatLng(metalLatitude,metalLongitude);

                float distanceFromHome = flightRecordOutSideFullModel.getDistanceFromHome();//距离出发点的水平距离，单位m
                float altitude = flightRecordOutSideFullModel.getAltitude();                       //高度
                float remainPower = flightRecordOutSideFullModel.getRemainPowerPercent();          //剩余电量
                // Divided by 60 to give the minute count that setLeftTime shows with "min".
                float timeRemain = flightRecordOutSideFullModel.getTimeLeft()/60;                  //剩余时间
                // The local names differ from the getters: the negated roll reading goes into
                // setData's droneRollTmp slot and the pitch reading into dronePitchTmp.
                float pitch = -flightRecordOutSideFullModel.getDroneRoll();
                float roll = flightRecordOutSideFullModel.getDronePitch();
                float direction = flightRecordOutSideFullModel.getDroneYaw();
                float droneTotalRange = flightRecordOutSideFullModel.getCurrentJourney();
                float x = flightRecordOutSideFullModel.getxSpeed();
                float y = flightRecordOutSideFullModel.getySpeed();
                float z = flightRecordOutSideFullModel.getzSpeed();
                // The speed shown is the length of the three-axis speed vector, so x 3, y 4, z 0
                // gives 5.
                double velocity = Math.sqrt(x*x+y*y+z*z);          //速度
                int satelliteCount = flightRecordOutSideFullModel.getSatelliteCount();                //卫星数目
                int satelliteSignal = flightRecordOutSideFullModel.getGpsSignalLevel() ;                   //卫星信号强度
                int mainFlyMode = flightRecordOutSideFullModel.getmMode();                                //飞行模式
                int flightMode = flightRecordOutSideFullModel.getFlightMode();
                int batteryStatus = flightRecordOutSideFullModel.getDronewarning();
                setData(distanceFromHome,altitude,(float) velocity,timeRemain,remainPower,droneTotalRange,pitch,roll,direction,satelliteCount,satelliteSignal,flightMode,mainFlyMode,batteryStatus);
                // Runs after setData, and only full outside frames move and rotate the plane icon.
                setRlPlane(direction,homeLatLng,droneLatLng);
                break;
            case 1: //外部基础数据
                FlightRecordOutSideBaseModel flightRecordOutSideBaseModel = (FlightRecordOutSideBaseModel) flightRecordData;
                float altitude_base = flightRecordOutSideBaseModel.getAltitude();                                  //高度
                float pitch_base = -flightRecordOutSideBaseModel.getDroneRoll();
                float roll_base = flightRecordOutSideBaseModel.getDronePitch();
                float direction_base = flightRecordOutSideBaseModel.getDroneYaw();
                float x_base = flightRecordOutSideBaseModel.getxSpeed();
                float y_base = flightRecordOutSideBaseModel.getySpeed();
                float z_base = flightRecordOutSideBaseModel.getzSpeed();
                double velocity_base = Math.sqrt(x_base*x_base+y_base*y_base+z_base*z_base);  //速度
                // Base frames pass the cached fields back in, so those setters see equal values
                // and leave their views alone. After initData, distance and journey are NaN, and
                // their setters return early on NaN.
                setData(distance,altitude_base,(float)velocity_base,leftTime,powerLeft,journey,pitch_base,roll_base,direction_base,satelliteNum,satelliteStrength,flyMode,mainMode,warnMode);

                break;
            case 2: //内部完整数据
                FlightRecordInSideFullModel flightRecordInSideFullModel = (FlightRecordInSideFullModel) flightRecordData;
                float altitude_f = flightRecordInSideFullModel.getAltitude();                       //高度
                float remainPower_f = flightRecordInSideFullModel.getRemainPowerPercent();          //剩余电量
                float timeRemain_f = flightRecordInSideFullModel.getTimeLeft()/60;                  //剩余时间
                float pitch_f = -flightRecordInSideFullModel.getDroneRoll();
                float roll_f = flightRecordInSideFullModel.getDronePitch();
                float direction_f = flightRecordInSideFullModel.getDroneYaw();
                float x_f = flightRecordInSideFullModel.getxSpeed();
                float y_f = flightRecordInSideFullModel.getySpeed();
                float z_f = flightRecordInSideFullModel.getzSpeed();
                double velocity_f = Math.sqrt(x_f*x_f+y_f*y_f+z_f*z_f);                            //速度
                int mainFlyMode_f = flightRecordInSideFullModel.getmMode();                                //飞行模式
                int flyMode_f = flightRecordInSideFullModel.getFlightMode();
                int batteryStatus_f = flightRecordInSideFullModel.getDronewarning();
                // Full inside frames update time, battery, modes and warning, but reuse the cached
                // distance, journey and satellite values.
                setData(distance,altitude_f,(float)velocity_f,timeRemain_f,remainPower_f,journey,pitch_f,roll_f,direction_f,satelliteNum,satelliteStrength,flyMode_f ,mainFlyMode_f,batteryStatus_f);


                break;
            case 3: //内部基础数据
                FlightRecordInSideBaseModel flightRecordInSideBaseModel = (FlightRecordInSideBaseModel) flightRecordData;
                float altitude_base_ = flightRecordInSideBaseModel.getAltitude();                                  //高度
                float pitch_base_ = -flightRecordInSideBaseModel.getDroneRoll();
                float roll_base_ = flightRecordInSideBaseModel.getDronePitch();
                float direction_base_ = flightRecordInSideBaseModel.getDroneYaw();
                float x_base_ = flightRecordInSideBaseModel.getxSpeed();
                float y_base_ = flightRecordInSideBaseModel.getySpeed();
                float z_base_ = flightRecordInSideBaseModel.getzSpeed();
                double velocity_base_ = Math.sqrt(x_base_*x_base_+y_base_*y_base_+z_base_*z_base_);  //速度
                // Same pattern as the outside base frame: only altitude, speed and attitude are
                // new.
                setData(distance,altitude_base_,(float)velocity_base_,leftTime,powerLeft,journey,pitch_base_,roll_base_,direction_base_,satelliteNum,satelliteStrength,flyMode,mainMode,warnMode);
                break;
        }


    }

    private void clLocation(IxtetoLatLng _homeLatLngPark, IxtetoLatLng _realTimeLatLngDrone) {


        // With either point missing, the icon keeps its last position.
        if (_homeLatLngPark != null && _realTimeLatLngDrone != null) {

            // ch shares home's latitude and the drone's longitude, and cg the reverse, so home to
            // cg measures the north-south separation and home to ch the east-west one.
            IxtetoLatLng ch = new IxtetoLatLng(_homeLatLngPark.getLatitude(), _realTimeLatLngDrone.getLongitude());
            IxtetoLatLng cg = new IxtetoLatLng(_realTimeLatLngDrone.getLatitude(), _homeLatLngPark.getLongitude());

            //起飞点与原点的垂直距离
            float lg = MapUtils.distanceBetweenPoints(_homeLatLngPark.getLatitude(), _homeLatLngPark.getLongitude(), cg.getLatitude(), cg.getLongitude());

            //原点与hc两点的水平距离
            float h = MapUtils.distanceBetweenPoints(_homeLatLngPark.getLatitude(), _homeLatLngPark.getLongitude(), ch.getLatitude(), ch.getLongitude());

            //无人机与起飞点的距离
            float lrl = MapUtils.distanceBetweenPoints(_homeLatLngPark.getLatitude(), _homeLatLngPark.getLongitude(), _realTimeLatLngDrone.getLatitude(), _realTimeLatLngDrone.getLongitude());

            //g在h的南边时取负
            if (_realTimeLatLngDrone.getLatitude() < _homeLatLngPark.getLatitude()) {
                lg *= -1;
            }

            //g在h的西边时取负
            float signedH = h;
            // The longitudes have opposite signs. Near ±180 the antimeridian decides: home 179.9
            // and drone -179.9 stay positive, meaning east, while home -179.9 and drone 179.9 turn
            // negative, meaning west.
            if (_realTimeLatLngDrone.getLongitude() * _homeLatLngPark.getLongitude() < 0) { //正负

                if (Math.abs(_homeLatLngPark.getLongitude()) > 170) { //正负180
                    if (_homeLatLngPark.getLongitude() < _realTimeLatLngDrone.getLongitude())
                        signedH *= -1;
                } else if (_homeLatLngPark.getLongitude() > _realTimeLatLngDrone.getLongitude()) {
                    signedH *= -1;

                }
            } else {
                //同正负
                if (_homeLatLngPark.getLongitude() > _realTimeLatLngDrone.getLongitude()) {
                    signedH *= -1;
                }
            }


            double arcAngle = 0;

            // When the east-west separation is under 1 metre, the drone counts as due north
            // (arcAngle 0) or due south (PI). A north-south separation of 0 also gives PI.
            if (h < 1) {

                //不存在角度了，在一条线上
                if (!(lg > 0)) {
                    arcAngle = Math.PI;
                }

            } else {
                // The atan example: 100 m east and 100 m north give angleA = PI/4 and arcAngle =
                // PI/4. For 100 m west and 100 m north, angleA = -PI/4 and arcAngle = -PI/4.
                double angleA = Math.atan(lg / signedH);
                //g在h的东
                if (signedH > 0) {
                    arcAngle = Math.PI / 2 - angleA;
                } else {
                    arcAngle = 0 - (angleA + Math.PI / 2);
                }
            }
            // arcAngle is a bearing clockwise from north. This turns it into a counter-clockwise
            // angle from east for sin and cos, so a bearing of PI/4 gives PI/4, and a bearing of
            // -PI/4 gives 3PI/4.
            double angle = Math.PI / 2 - arcAngle;

            //面板代表600米范围，距离最多按180米计
            double shownDistance = lrl > 180 ? 180 : lrl;

            //跟滚动条y同向，所以反Y轴
            float rateY = (float) (Math.sin(angle) * rl_plane.getHeight() * shownDistance / 600.0) * -1;
            // The example: 100 m east and 100 m north give lrl of about 141.4. In a 600 by 600 px
            // panel, rateX is about 0.707 × 600 × 141.4 / 600, or 100 px, and rateY is about -100
            // px. Any drone farther than 180 m sits 0.3 of the panel size from the centre.
            float rateX = (float) (Math.cos(angle) * rl_plane.getWidth() * shownDistance / 600.0);

            // Offsets are measured from the panel centre, less half the icon, using int division.
            // Before layout every size is 0, so the icon lands at 0, 0.
            iv_plane.setX(rateX + rl_plane.getWidth() / 2 - iv_plane.getWidth() / 2);
            iv_plane.setY(rateY + rl_plane.getHeight() / 2 - iv_plane.getHeight() / 2);

        }


    }

    /**
     * The listener is stored and read at each click; passing null turns the back action off.
     */
    public void setOnBackClickerListener(View.OnClickListener onBackClickerListener) {

        this.onBackClickerListener = onBackClickerListener;

    }

}
