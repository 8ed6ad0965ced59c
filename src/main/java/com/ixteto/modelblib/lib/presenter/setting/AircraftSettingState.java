/*
 * Collects aircraft, gimbal and remote-controller settings into one mutable object and supplies
 * unit-dependent limits for the values shown alongside them. fetchSettingData starts one
 * asynchronous query per setting. Each query goes through a private fetch helper that picks the
 * right aircraft, gimbal or remote controller by product type. The query's callback writes the
 * answer into a field here and re-sends the same query a fixed number of times on failure. The
 * plain getters return whatever has arrived so far. The min/max getters compute ranges from
 * TransformUtils unit flags, the setting_config preferences and the fetched maximum height.
 */
package com.ixteto.modelblib.lib.presenter.setting;

import android.os.Handler;
import android.os.Looper;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.gimbal.GimbalRollAngleAdjust;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelblib.util.AppSettingSharedPreferences;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;
import com.ixteto.sdk.product.XStarAircraft;
import com.ixteto.sdk.product.XStarPremiumAircraft;

/**
 * Fields are written from fetch callbacks and from the public setters, with no synchronization or
 * notification, so a reader sees whichever write happened last.
 */
public class AircraftSettingState {

    private GimbalWorkMode gimbalWorkMode;
    /**
     * For these nullable fields, null means the device has not answered yet or the product type
     * was not handled. Callers must null-check before unboxing.
     */
    private Double gimbalRollAngle = null;
    private Double gimbalYawAngle = null;
    private Double gimbalPitchAngle = null;
    private Boolean isBeginnerMode = null;
    private Boolean isAttiMode = null;

    private LedPilotLamp ledPilotLamp;
    private Float expNum;
    private Boolean isBoatMode = null;
    private Boolean isSupportBoatMode = null;
    private Float maxHeight = null;
    private Float maxRange = null;
    private Float horizontalSpeed = null;
    /**
     * Starts at 0 rather than null, so getReturnHeight returns 0, not null, until the device
     * reports a return height.
     */
    private Float returnHeight = 0f;

    private Integer gimbalPitchSpeed = null;

    Handler handler = new Handler(Looper.getMainLooper());

    private static final int BERSERK_MODE_SPEED = 15;

    /**
     * Sends every query at once and returns immediately, with no ordering between them, so fields
     * fill in as answers arrive. Calling it again creates new callbacks with fresh retry counters,
     * and later answers overwrite earlier ones.
     */
    public void fetchSettingData(final BaseProduct product) {
        //获取遥杆操作模式
        fetchRemoteControllerCommandStickMode(product, new CallbackWithOneParam<RemoteControllerCommandStickMode>() {
            // The counter lives on this anonymous callback instance. Each retry passes this same
            // instance back, so the count carries across attempts instead of restarting.
            int retryCount = 0;
            @Override
            public void onSuccess(RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
                AircraftSettingState.this.remoteControllerCommandStickMode = remoteControllerCommandStickMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                // The post-increment compares before counting: retryCount values 0, 1 and 2
                // trigger a retry and 3 stops. That gives at most 3 retries and 4 calls in all,
                // after which the field keeps its previous value.
                if (retryCount++ < 3) {
                    fetchRemoteControllerCommandStickMode(product, this);
                }
            }
        });

        //新手模式
        fetchBeginnerMode(product, new CallbackWithOneParam<Boolean>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Boolean value) {
                isBeginnerMode = value;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchBeginnerMode(product, this);
                }
            }
        });

        fetchGimbalPitchSpeed(product, new CallbackWithOneParam<Integer>() {
            int retryCount = 0;
            @Override
            public void onSuccess(Integer integer) {
                gimbalPitchSpeed = integer;
                // Besides keeping the value in memory, writes it to the setting_config preferences
                // as a decimal string, for example 5 becomes "5".
                SharedPreferencesStore.saveString("setting_config", "sp_last_exp_value", integer + "");
            }

            @Override
            public void onFailure(IxtetoError error) {
                // The bound is 4 here, so up to 4 retries and 5 calls in total.
                if (retryCount++ < 4) {
                    fetchGimbalPitchSpeed(product, this);
                }
            }
        });

        //云台状态
        fetchGimbalWorkModel(product, new CallbackWithOneParam<GimbalWorkMode>() {
            int retryCount = 0;

            @Override
            public void onSuccess(GimbalWorkMode value) {
                // An UNKNOWN answer is dropped, so a mode that was already known is not replaced
                // by an unusable one.
                if (value != GimbalWorkMode.UNKNOWN) {
                    gimbalWorkMode = value;
                }
            }

            @Override
            public void onFailure(IxtetoError error) {
                // The bound is 5, allowing up to 5 retries after the first call.
                if (retryCount++ < 5) {
                    fetchGimbalWorkModel(product, this);
                }
            }
        });

        //获取云台最近一次向上限位状态
        fetchGimbalPitchUpLimit(product, new CallbackWithOneParam<Boolean>() {
            int retryCount = 0;
            @Override
            public void onSuccess(Boolean ispitchUpLimit) {
                gimbalPitchUpLimit = ispitchUpLimit;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 5) {
                    fetchGimbalPitchUpLimit(product, this);
                }
            }
        });

        //云台roll轴校准状态
        fetchGimbalRollAdjustData(product, new CallbackWithOneParam<Double>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Double value) {
                gimbalRollAngle = value;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchGimbalRollAdjustData(product, this);
                }
            }
        });

        //姿态模式
        fetchAttiMode(product, new CallbackWithOneParam<Boolean>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Boolean value) {
                isAttiMode = value;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchAttiMode(product, this);
                }
            }
        });

        //最大高度
        fetchMaxHeight(product, new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float isBeginnerMode) {
                // Stored as reported. getBackHeightMax later uses it to lower the go-home ceiling.
                maxHeight = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchMaxHeight(product, this);
                }
            }
        });

        //最大半径
        fetchMaxRange(product, new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float isBeginnerMode) {
                maxRange = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchMaxRange(product, this);
                }
            }
        });

        //水平速度
        fetchHorizontalSpeed(product, new CallbackWithOneParam<Float>() {
            int retryCount = 0;
            @Override
            public void onSuccess(Float isBeginnerMode) {
                horizontalSpeed = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                // The bound is 5, allowing up to 5 retries for the horizontal speed query.
                if (retryCount++ < 5) {
                    fetchHorizontalSpeed(product, this);
                }
            }
        });

        //返航高度
        fetchReturnHeight(product, new CallbackWithOneParam<Float>() {
            int retryCount = 0;
            @Override
            public void onSuccess(Float isBeginnerMode) {
                // Replaces the initial 0 with the reported return height.
                returnHeight = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchReturnHeight(product, this);
                }
            }
        });

        //飞机状态指示灯
        fetchLedPilotLamp(product, new CallbackWithOneParam<LedPilotLamp>() {
            int retryCount = 0;

            @Override
            public void onSuccess(LedPilotLamp isBeginnerMode) {
                ledPilotLamp = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchLedPilotLamp(product, this);
                }

            }
        });

        //遥控器标定数据
        fetchExpNum(product, new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float isBeginnerMode) {
                // The value comes from the remote controller's getYawCoefficient through
                // fetchExpNum.
                expNum = isBeginnerMode;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (retryCount++ < 3) {
                    fetchExpNum(product, this);
                }
            }
        });

        //查询飞机是否支持船模式
        if (product.getType() == IxtetoProductType.EVO) {
            EvoAircraft evoAircraft = (EvoAircraft)product;
            // Read synchronously from the flight controller's Rx wrapper, unlike the
            // callback-based queries above, so the flag is set before this method returns.
            isSupportBoatMode = evoAircraft.getFlyController().toRx().isSupportBoatMode();

            //船模式
            if(isSupportBoatMode) {
                fetchBoatMode(product, new CallbackWithOneParam<BoatMode>() {
                    int retryCount = 0;
                    @Override
                    public void onSuccess(BoatMode isBeginnerMode) {
                        // Reduces the enum to a flag: true only for TAKEOFF, false for any other
                        // BoatMode value.
                        isBoatMode = isBeginnerMode == BoatMode.TAKEOFF;
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        if (retryCount++ < 3) {
                            fetchBoatMode(product, this);
                        }
                    }
                });
            }
        } else if(product.getType() == IxtetoProductType.EVO_2) {
            // Same flow as the EVO branch, using the EVO_2 aircraft class.
            Evo2Aircraft evo2Aircraft = (Evo2Aircraft)product;
            isSupportBoatMode = evo2Aircraft.getFlyController().toRx().isSupportBoatMode();

            //船模式
            if(isSupportBoatMode) {
                fetchBoatMode(product, new CallbackWithOneParam<BoatMode>() {
                    int retryCount = 0;
                    @Override
                    public void onSuccess(BoatMode isBeginnerMode) {
                        isBoatMode = isBeginnerMode == BoatMode.TAKEOFF;
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        if (retryCount++ < 3) {
                            fetchBoatMode(product, this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Starts at UNKNOWN instead of null, so the getter returns UNKNOWN before the first answer
     * arrives.
     */
    private RemoteControllerCommandStickMode remoteControllerCommandStickMode = RemoteControllerCommandStickMode.UNKNOWN;

    private void fetchRemoteControllerCommandStickMode(BaseProduct product,
                                                       CallbackWithOneParam<RemoteControllerCommandStickMode> callback) {
        // Without a remote controller nothing is sent and the callback never runs. Neither
        // onSuccess nor the retry path fires, and the field stays UNKNOWN.
        if (product.getRemoteController() != null) {
            product.getRemoteController().getCommandStickMode(callback);
        }
    }

    private void fetchGimbalPitchSpeed(BaseProduct product,
                                       CallbackWithOneParam<Integer> callback) {
        // Reads the gimbal dial adjust speed from the remote controller. As with the stick mode,
        // nothing happens when the product has no remote controller.
        if (product.getRemoteController() != null) {
            product.getRemoteController().getGimbalDialAdjustSpeed(callback);
        }
    }

    public GimbalWorkMode getGimbalWorkMode() {
        return gimbalWorkMode;
    }

    public void setGimbalWorkMode(GimbalWorkMode gimbalWorkMode) {
        this.gimbalWorkMode = gimbalWorkMode;
    }

    public Double getGimbalRollAngle() {
        return gimbalRollAngle;
    }

    public void setGimbalRollAngle(Double gimbalRollAngle) {
        this.gimbalRollAngle = gimbalRollAngle;
    }

    public Double getGimbalYawAngle() {
        return gimbalYawAngle;
    }

    public void setGimbalYawAngle(Double gimbalYawAngle) {
        this.gimbalYawAngle = gimbalYawAngle;
    }

    public Double getGimbalPitchAngle() {
        return gimbalPitchAngle;
    }

    public void setGimbalPitchAngle(Double gimbalPitchAngle) {
        this.gimbalPitchAngle = gimbalPitchAngle;
    }

    public LedPilotLamp getLedPilotLamp() {
        return ledPilotLamp;
    }

    public void setLedPilotLamp(LedPilotLamp ledPilotLamp) {
        this.ledPilotLamp = ledPilotLamp;
    }

    public Float getExpNum() {
        return expNum;
    }

    public void setExpNum(Float expNum) {
        this.expNum = expNum;
    }

    public Boolean getBeginnerMode() {
        return isBeginnerMode;
    }

    public void setBeginnerMode(Boolean beginnerMode) {
        this.isBeginnerMode = beginnerMode;
    }

    public Boolean getAttiMode() {
        return isAttiMode;
    }

    public void setAttiMode(Boolean attiMode) {
        this.isAttiMode = attiMode;
    }

    public Float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Float getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(Float maxRange) {
        this.maxRange = maxRange;
    }

    public Float getHorizontalSpeed() {
        return horizontalSpeed;
    }

    public void setHorizontalSpeed(Float horizontalSpeed) {
        this.horizontalSpeed = horizontalSpeed;
    }

    public Float getReturnHeight() {
        return returnHeight;
    }

    public void setReturnHeight(Float returnHeightDouble) {
        this.returnHeight = returnHeightDouble;
    }

    public int getBackHeightMin() {
        // The constant goes through TransformUtils.getHeight, so the result is in the current
        // display unit rather than the constant's own.
        int value = AircraftSettingConstant.MIN_GO_HOME_HEIGHT;
        return TransformUtils.getHeight(value);
    }

    public int getBackHeightMax() {
        // Starts from the regular go-home ceiling, or the HK ceiling when the sp_is_inside_hk
        // preference is true. The ceiling is then lowered to the fetched maxHeight when that is
        // smaller.
        int maxValueHeight = AircraftSettingConstant.MAX_GO_HOME_HEIGHT;
        //Inside Hong Kong 配置
        boolean isHomeGoHeightHK = SharedPreferencesStore.getBoolean("setting_config",
                "sp_is_inside_hk", false);
        if (isHomeGoHeightHK) {
            maxValueHeight = AircraftSettingConstant.MAX_GO_HOME_HEIGHT_HK;
        }
        // The comparison uses the raw maxHeight against the unconverted constant. For example,
        // with maxHeight 120 and a larger ceiling constant, the result is 120 in metric or
        // meter2feet(120, 0) in feet. If maxHeight is null or not smaller, the ceiling itself goes
        // through getHeight.
        if (maxHeight != null && maxHeight < maxValueHeight) {
            // The int cast drops any fractional part that the conversion leaves.
            maxValueHeight = (int)(TransformUtils.isEnUnit()? TransformUtils.meter2feet(maxHeight, 0): TransformUtils.doubleFormat(maxHeight, 0));
        } else {
            maxValueHeight = TransformUtils.getHeight(maxValueHeight);
        }
        return maxValueHeight;
    }

    public int getHeightMin() {
        int value = AircraftSettingConstant.MIN_FLY_HEIGHT;
        return TransformUtils.getHeight(value);
    }

    /**
     * Unlike getBackHeightMax, this ignores the fetched maxHeight. Only the HK preference picks
     * the constant before unit conversion.
     */
    public int getHeightMax() {
        //Inside Hong Kong 配置
        boolean isHomeGoHeightHK = SharedPreferencesStore.getBoolean("setting_config",
                "sp_is_inside_hk", false);
        int value = isHomeGoHeightHK ? AircraftSettingConstant.MAX_FLY_HEIGHT_HK : AircraftSettingConstant.MAX_FLY_HEIGHT;
        value = TransformUtils.getHeight(value);
        return value;
    }

    public int getDistanceMax() {
        // The feet bound matches the metric one: 5000 × 3.28084 ≈ 16404.
        return TransformUtils.isEnUnit()? 16404 : 5000;
    }

    public int getDistanceMin() {
        // 30 × 3.28084 ≈ 98.4, and the feet bound is set to 99.
        return TransformUtils.isEnUnit()? 99: 30;
    }

    public int getRiseSpeedMin() {
        // The bound is chosen by TransformUtils.getUnitFlag(): flag 0 gives 72, flag 2 gives 44,
        // and flag 1 or any unlisted flag keeps the default 20. The flag-0 figure is the default
        // times 3.6 (20 × 3.6 = 72), and the flag-2 figure is close to the default times 2.237 (20
        // × 2.237 ≈ 44.7).
        int unit = TransformUtils.getUnitFlag();
        int value = 20;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 72;
                break;
            }
            case 1: { // 1:英尺 ft
                break;
            }
            case 2: { // 2:英里 mi
                value = 44;
                break;
            }
        }
        return value;
    }


    public int getRiseSpeedMaxOnFrenzyMode() {
        // Same layout with default 80: 80 × 3.6 = 288 for flag 0 and 80 × 2.237 ≈ 179 for flag 2.
        // Any other flag keeps 80.
        int unit = TransformUtils.getUnitFlag();
        int value = 80;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 288;
                break;
            }
            case 1: { // 1:英尺 ft
                value = 80;
                break;
            }
            case 2: { // 2:英里 mi
                value = 179;
                break;
            }
        }
        return value;
    }

    public int getRiseSpeedMax() {
        // Default 50: 50 × 3.6 = 180 for flag 0 and 50 × 2.237 ≈ 111.8, set as 111, for flag 2.
        int unit = TransformUtils.getUnitFlag();
        int value = 50;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 180;
                break;
            }
            case 1: { // 1:英尺 ft
                value = 50;
                break;
            }
            case 2: { // 2:英里 mi
                value = 111;
                break;
            }
        }
        return value;
    }

    public int getDeclineSpeedMin() {
        // Default 5: 5 × 3.6 = 18 for flag 0 and 5 × 2.237 ≈ 11 for flag 2.
        int unit = TransformUtils.getUnitFlag();
        int value = 5;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 18;
                break;
            }
            case 1: { // 1:英尺 ft
                value = 5;
                break;
            }
            case 2: { // 2:英里 mi
                value = 11;
                break;
            }
        }
        return value;
    }

    public int getDeclineSpeedMax() {
        // Default 30: 30 × 3.6 = 108 for flag 0 and 30 × 2.237 ≈ 67 for flag 2.
        int unit = TransformUtils.getUnitFlag();
        int value = 30;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 108;
                break;
            }
            case 1: { // 1:英尺 ft
                value = 30;
                break;
            }
            case 2: { // 2:英里 mi
                value = 67;
                break;
            }
        }
        return value;
    }

    public int getMaxDeclineSpeedOnFrenzy() {
        // Default 40: 40 × 3.6 = 144 for flag 0 and 40 × 2.237 ≈ 89 for flag 2.
        int unit = TransformUtils.getUnitFlag();
        int value = 40;
        switch ( unit ) {
            case 0: { //0:km 也就是 m 有分米
                value = 144;
                break;
            }
            case 1: { // 1:英尺 ft
                value = 40;
                break;
            }
            case 2: { // 2:英里 mi
                value = 89;
                break;
            }
        }
        return value;
    }

    public int getBeginnerAltitude() {
        // 98 in feet against 30 in meters (30 × 3.28084 ≈ 98.4). The same pair is returned by
        // getBeginnerGoHomeHeight and getBeginnerBackHeight.
        return TransformUtils.isEnUnit() ? 98 : 30;
    }

    public int getBeginnerDistance(){
        // 100 × 3.28084 ≈ 328, so both branches describe the same distance.
        return TransformUtils.isEnUnit() ? 328 : 100;
    }

    public float getLowTemperature() {
        // Both branches are the same temperature: -70 × 9/5 + 32 = -94.
        return TransformUtils.isFahrenheit() ? -94f : -70f;
    }

    public float getHighTemperature() {
        // 500 × 9/5 + 32 = 932, the Fahrenheit form of the Celsius bound.
        return TransformUtils.isFahrenheit() ? 932f : 500f;
    }

    public static int getBeginnerSpeed(){
        // Unlike the instance speed getters, this is static and takes its unit from
        // AppSettingSharedPreferences.getParamUnitSelect instead of TransformUtils. Flag 0 gives
        // 11, flag 1 gives 3, and flag 2 or any unlisted flag gives 8.
        int unit = AppSettingSharedPreferences.getParamUnitSelect();
        int value = 8;
        switch ( unit ) {
            case 0: { //展示的单位是 KM  km/h
                value = 11;
                break;
            }
            case 1: { // 展示的单位是 ft/s
                value = 3;
                break;
            }
            case 2: { // 展示的单位是 MPH mile/h
                value = 8;
                break;
            }
        }
        return value;
    }

    public Boolean getBoatMode() {
        return isBoatMode;
    }

    public void setBoatMode(Boolean boatMode) {
        isBoatMode = boatMode;
    }

    //新手模式里面的 返航高度
    public static int getBeginnerGoHomeHeight() {
        // Static, so it can be called without an instance. It returns the same 98/30 pair as
        // getBeginnerAltitude.
        return TransformUtils.isEnUnit() ? 98 : 30;
    }

    private void fetchGimbalWorkModel(final BaseProduct product,
                                      CallbackWithOneParam<GimbalWorkMode> callback) {
        // Each case casts to the concrete aircraft class, assuming getType() matches the runtime
        // class; a mismatch throws ClassCastException. Types outside the four cases send nothing,
        // so the callback never fires and no retry happens.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getGimbal().getGimbalWorkMode(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getGimbal().getGimbalWorkMode(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getGimbal().getGimbalWorkMode(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getGimbal().getGimbalWorkMode(callback);
                break;
            }
        }
    }

    private void fetchGimbalRollAdjustData(final BaseProduct product,
                                           CallbackWithOneParam<Double> callback) {

        // X_STAR and PREMIUM query roll calibration by calling setRollAdjustData with the QUERY
        // value, while EVO and EVO_2 have a dedicated getter. Either way the angle arrives as a
        // Double through the callback.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getGimbal().setRollAdjustData(GimbalRollAngleAdjust.QUERY, callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getGimbal().setRollAdjustData(GimbalRollAngleAdjust.QUERY, callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getGimbal().getRollAdjustData(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getGimbal().getRollAdjustData(callback);
                break;
            }
        }
    }

    //新手模式
    private void fetchBeginnerMode(final BaseProduct product,
                                   CallbackWithOneParam<Boolean> callback) {

        // Same per-type dispatch and casts as the gimbal helpers, here asking the flight
        // controller whether beginner mode is enabled.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().isBeginnerModeEnable(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().isBeginnerModeEnable(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().isBeginnerModeEnable(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().isBeginnerModeEnable(callback);
                break;
            }
        }
    }

    private void fetchGimbalPitchUpLimit(final BaseProduct product, CallbackWithOneParam<Boolean> callback){
    }

    private void fetchAttiMode(final BaseProduct product,
                               CallbackWithOneParam<Boolean> callback) {

        // Routes the attitude-mode query to the flight controller of the four handled types. Other
        // types get no call.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().isAttitudeModeEnable(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().isAttitudeModeEnable(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().isAttitudeModeEnable(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().isAttitudeModeEnable(callback);
                break;
            }
        }
    }

    private void fetchMaxHeight(final BaseProduct product,
                                CallbackWithOneParam<Float> callback) {

        // The flight controller answers with a Float that fetchSettingData stores as maxHeight.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().getMaxHeight(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().getMaxHeight(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().getMaxHeight(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().getMaxHeight(callback);
                break;
            }
        }
    }

    private void fetchMaxRange(final BaseProduct product,
                               CallbackWithOneParam<Float> callback) {

        // Like the other flight-controller helpers, any product type outside these four leaves the
        // callback uncalled.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().getMaxRange(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().getMaxRange(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().getMaxRange(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().getMaxRange(callback);
                break;
            }
        }
    }

    private void fetchHorizontalSpeed(final BaseProduct product,
                                      CallbackWithOneParam<Float> callback) {

        // Calls getMaxHorizontalSpeed on the flight controller for the four handled types.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().getMaxHorizontalSpeed(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().getMaxHorizontalSpeed(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().getMaxHorizontalSpeed(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().getMaxHorizontalSpeed(callback);
                break;
            }
        }
    }

    private void fetchReturnHeight(final BaseProduct product,
                                   CallbackWithOneParam<Float> callback) {

        // The answer replaces the initial 0 held in returnHeight.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().getReturnHeight(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().getReturnHeight(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().getReturnHeight(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().getReturnHeight(callback);
                break;
            }
        }
    }

    private void fetchLedPilotLamp(final BaseProduct product,
                                   CallbackWithOneParam<LedPilotLamp> callback) {

        // Routes the LED pilot lamp query to the flight controller of the four handled types.
        switch (product.getType()) {
            case X_STAR: {
                ((XStarAircraft) product).getFlyController().getLedPilotLamp(callback);
                break;
            }
            case PREMIUM: {
                ((XStarPremiumAircraft) product).getFlyController().getLedPilotLamp(callback);
                break;
            }
            case EVO: {
                ((EvoAircraft) product).getFlyController().getLedPilotLamp(callback);
                break;
            }
            case EVO_2: {
                ((Evo2Aircraft) product).getFlyController().getLedPilotLamp(callback);
                break;
            }
        }
    }

    private void fetchExpNum(final BaseProduct product,
                             CallbackWithOneParam<Float> callback) {
        // Returns early when there is no remote controller, so the callback never runs.
        if (product.getRemoteController() == null) {
            return;
        }

        // All four handled types make the same getYawCoefficient call. The switch only keeps other
        // product types from sending it.
        switch (product.getType()) {
            case X_STAR: {
                product.getRemoteController().getYawCoefficient(callback);
                break;
            }
            case PREMIUM: {
                product.getRemoteController().getYawCoefficient(callback);
                break;
            }
            case EVO: {
                product.getRemoteController().getYawCoefficient(callback);
                break;
            }
            case EVO_2: {
                product.getRemoteController().getYawCoefficient(callback);
                break;
            }
        }
    }

    private void fetchBoatMode(final BaseProduct product, CallbackWithOneParam<BoatMode> callback) {
        // Only EVO and EVO_2 have a boat-mode query. Any other type sends nothing.
        if (product.getType() == IxtetoProductType.EVO) {
            ((EvoAircraft) product).getFlyController().getBoatMode(callback);
        } else if (product.getType() == IxtetoProductType.EVO_2) {
            ((Evo2Aircraft) product).getFlyController().getBoatMode(callback);
        }
    }

    /**
     * Null until fetchSettingData has run for an EVO or EVO_2 product, or until the setter is
     * called.
     */
    public Boolean isSupportBoatMode() {
        return isSupportBoatMode;
    }

    public void setSupportBoatMode(Boolean supportBoatMode) {
        isSupportBoatMode = supportBoatMode;
    }

    public int getBeginnerBackHeight() {
        // Same 98/30 pair as getBeginnerAltitude and getBeginnerGoHomeHeight.
        return TransformUtils.isEnUnit() ? 98 : 30;
    }

    public void setGimbalPitchSpeed(Integer gimbalPitchSpeed) {
        this.gimbalPitchSpeed = gimbalPitchSpeed;
    }

    public Integer getGimbalPitchSpeed() {
        // Null until the remote controller answers or the setter is called.
        return gimbalPitchSpeed;
    }

    public RemoteControllerCommandStickMode getRemoteControllerCommandStickMode() {
        return remoteControllerCommandStickMode;
    }

    public void setRemoteControllerCommandStickMode(
            RemoteControllerCommandStickMode remoteControllerCommandStickMode) {
        this.remoteControllerCommandStickMode = remoteControllerCommandStickMode;
    }

    public float getDistanceNoLimit() {
        // 20000 × 3.28084 ≈ 65617, and the feet value is set to 65616.
        return TransformUtils.isEnUnit()? 65616f : 20000f;
    }

    public Boolean getGimbalPitchUpLimit() {
        return gimbalPitchUpLimit;
    }
    private Boolean gimbalPitchUpLimit;

    public void setGimbalPitchUpLimit(Boolean gimbalPitchUpLimit) {
        this.gimbalPitchUpLimit = gimbalPitchUpLimit;
    }
}
