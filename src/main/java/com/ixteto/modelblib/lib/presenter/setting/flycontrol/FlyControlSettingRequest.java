/*
 * Connects the flight-control settings screen to the aircraft. Reads and writes go through
 * FlyControlSettingReducer, the last known values are kept in AircraftSettingState, and formatted
 * results go to the first FlyControlSettingUi in the shared UI set. Most fetch methods draw the
 * cached value if there is one; otherwise they query the reducer, cache the answer and draw it.
 * Most set methods retry by handing the same callback back to the reducer. On success they update
 * the cache, and after the final failure they redraw the cached value. User-typed heights and
 * distances pass through getSendValue before sending, and clearAircraftSettingDatas nulls the
 * cache so the next fetchAircraftSettingDatas asks the aircraft again.
 */
package com.ixteto.modelblib.lib.presenter.setting.flycontrol;

import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.gimbal.controller.GimbalManager2;
import com.ixteto.IxtetoNet2.aircraft.gimbal.engine.GimbalCmdInfo;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.LedPilotLamp;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.VisualSettingInfoData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.setting.FlyControlSettingReducer;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingConstant;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingState;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.util.log.IxtetoLog;

import java.math.BigDecimal;
import java.util.Set;

public class FlyControlSettingRequest implements AircraftSettingPresenter.AircraftSettingRequest {

    private static final String TAG = "FlyControlSettingRequest";

    /**
     * The same set is handed to the reducer in the constructor. All view updates here go through
     * findUi, which picks the first FlyControlSettingUi, so other UI types in the set are ignored.
     */
    private final Set<AircraftSettingPresenter.AircraftSettingUi> uis;
    /**
     * Cache of the last confirmed setting values. A null entry means unknown, and it makes the
     * matching fetch method query the aircraft instead of drawing from here.
     */
    private final AircraftSettingState aircraftSettingState;
    /**
     * All aircraft reads and writes in this class go through the reducer, except gimbal
     * calibration, which calls GimbalManager2 directly.
     */
    private final FlyControlSettingReducer flyControlSettingReducer;
    /**
     * Source of app-wide values such as product type, fly mode and module type. Several success
     * paths also write max height, distance and speed into it.
     */
    private final ApplicationState applicationState;

    public FlyControlSettingRequest(AircraftSettingState aircraftSettingState, ApplicationState applicationState, Set<AircraftSettingPresenter.AircraftSettingUi> uis, FlyControlSettingReducer flyControlSettingReducer) {
        this.aircraftSettingState = aircraftSettingState;
        this.uis = uis;
        this.flyControlSettingReducer = flyControlSettingReducer;
        // Wires the reducer to the same UI set and application state that this object reads.
        this.flyControlSettingReducer.setUis(uis);
        this.flyControlSettingReducer.setApplicationState(applicationState);
        this.applicationState = applicationState;
    }

    /**
     * Only calls the state getters and drops their results. Nothing is sent to the aircraft and no
     * view is updated from here, so any effect depends on those getters alone.
     */
    public void fetchInitFlyControlData() {
        aircraftSettingState.getBeginnerMode();
        aircraftSettingState.getAttiMode();
        aircraftSettingState.getLedPilotLamp();
        aircraftSettingState.getExpNum();
        aircraftSettingState.getHorizontalSpeed();
        aircraftSettingState.getMaxHeight();
        aircraftSettingState.getMaxRange();
        aircraftSettingState.getReturnHeight();
        aircraftSettingState.getBoatMode();  // 航海模式
    }

    /**
     * A null cache entry, whether never fetched or cleared, reads as false.
     */
    public Boolean getBeginnerMode() {
        if (aircraftSettingState.getBeginnerMode() != null) {
            return aircraftSettingState.getBeginnerMode();
        }
        return false;
    }

    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }


    /**
     * 设置新手模式
     *
     * @param isEnable 是否开启新手模式
     */
    public void setBeginnerMode(final Boolean isEnable) {

        // Enabling is refused with a dialog when the current fly mode value is 2 or higher.
        // Disabling is never refused, and a null fly mode skips the check.
        FlyMode armStatus = applicationState.getFlyMode();
        if (armStatus != null && armStatus.getValue() >= 2 && isEnable) {
            showTakeOffCanNoOpenBeginnerMode();
        } else {
            flyControlSettingReducer.setBeginnerMode(isEnable, new CallbackWithNoParam() {
                // The counter lives in the anonymous callback, and each retry passes this same
                // instance back, so the count survives across attempts. The check passes at 0, 1
                // and 2, giving three retries and four attempts in total.
                int retryCount = 0;

                @Override
                public void onSuccess() {
                    // The cache changes only after the aircraft confirms. The toggle itself is not
                    // redrawn on success.
                    aircraftSettingState.setBeginnerMode(isEnable);
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.setBeginnerMode(isEnable, this);
                    } else {
                        // After the fourth failure the toggle is redrawn from the cache, which
                        // still holds the value from before this call. Nothing is drawn if that
                        // value is null.
                        showBeginnerModeView(); //failure, show origin beginner mode view
                    }
                }
            });
        }
    }

    private void showTakeOffCanNoOpenBeginnerMode() {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.showCanNotOpenBeginnerDialog();
        }
    }

    /**
     * Retry counter for setAttiMode, kept on the instance instead of in the callback.
     * enableATTIMode resets it; calling setAttiMode directly continues from whatever count the
     * previous run left.
     */
    private int attiRetry = 0;

    /**
     * 开启姿态模式
     *
     * @param isOpenAttiMode 是否开启姿态模式
     */
    public void enableATTIMode(boolean isOpenAttiMode) {
        // Reset before sending, so a fresh request gets up to three retries.
        attiRetry = 0;
        setAttiMode(isOpenAttiMode);
    }

    /**
     * 开启姿态模式
     *
     * @param isOpenAttiMode 是否开启姿态模式
     */
    public void setAttiMode(boolean isOpenAttiMode) {
        IxtetoLog.debug_i(TAG, "set atti mode : " + isOpenAttiMode);
        flyControlSettingReducer.setAttiMode(isOpenAttiMode, new CallbackWithNoParam() {


            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, " set atti mode result success .");
                // Only the cache is updated; no view is redrawn here.
                aircraftSettingState.setAttiMode(isOpenAttiMode);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "set atti mode result error : " + ixtetoError.toString() + " ; retry : " + attiRetry);
                // Same three-retry rule as the other setters, but with no final-failure branch.
                // After the last attempt nothing is redrawn and the cache keeps its old value.
                if (attiRetry++ < 3) {
                    flyControlSettingReducer.setAttiMode(isOpenAttiMode, this);
                }
            }
        });
    }

    /**
     * Passes the aircraft's answer or error straight to the caller. Nothing is cached, retried or
     * drawn.
     */
    public void queryATTIMode(final CallbackWithOneParam<Boolean> callback) {
        IxtetoLog.debug_i(TAG, "query ATTI model");
        flyControlSettingReducer.fetchAttiMode(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "query ATTI mode result : " + aBoolean);
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "query ATTI mode error : " + ixtetoError.toString());
                callback.onFailure(ixtetoError);
            }
        });
    }

    /**
     * 获取LED指示灯状态
     */
    public void fetchLedPilotLamp() {
        // A cached lamp state is drawn without asking the aircraft.
        if (aircraftSettingState.getLedPilotLamp() != null) {
            updateLedPilotLamp(aircraftSettingState.getLedPilotLamp());
        } else {
            flyControlSettingReducer.fetchLedPilotLamp(new CallbackWithOneParam<LedPilotLamp>() {

                int retryCount = 0;

                @Override
                public void onSuccess(LedPilotLamp pilotLamp) {
                    // Cached before drawing, so later calls skip the query.
                    aircraftSettingState.setLedPilotLamp(pilotLamp);
                    updateLedPilotLamp(pilotLamp);
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    // Up to three retries. If all fail, the cache stays null and the LED views are
                    // left as they were.
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchLedPilotLamp(this);
                    }
                }
            });
        }
    }

    /**
     * 设置LED指示灯状态
     *
     * @param ledPilotLamp 指示灯状态
     */
    public void setLedPilotLamp(final LedPilotLamp ledPilotLamp) {
        flyControlSettingReducer.setLedPilotLamp(ledPilotLamp, new CallbackWithNoParam() {
            int retryCount = 0;

            @Override
            public void onSuccess() {
                // Writes through applicationState.getAircraftSettingState() rather than the
                // aircraftSettingState field.
                applicationState.getAircraftSettingState().setLedPilotLamp(ledPilotLamp);
                updateLedPilotLamp(ledPilotLamp);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.setLedPilotLamp(ledPilotLamp, this);
                } else {
                    // After the fourth failure the views show the requested state, and the cache
                    // is left unchanged.
                    updateLedPilotLamp(ledPilotLamp);
                }
            }
        });
    }

    /**
     * 更新LED指示灯状态和显示
     *
     * @param ledPilotLamp 指示灯状态
     */
    private void updateLedPilotLamp(LedPilotLamp ledPilotLamp) {
        // Maps four lamp states onto two switches, front and rear. ALL_ON turns both on, ALL_OFF
        // turns both off, FRONT_ONLY turns front on and rear off, and BACK_ONLY does the reverse.
        // Any other value leaves both views untouched.
        switch (ledPilotLamp) {
            case ALL_ON:
                showLedView(true);
                showLedBehindView(true);
                break;
            case ALL_OFF:
                showLedView(false);
                showLedBehindView(false);
                break;
            case BACK_ONLY:
                showLedView(false);
                showLedBehindView(true);
                break;
            case FRONT_ONLY:
                showLedView(true);
                showLedBehindView(false);
                break;
            default:
                break;
        }
    }

    /**
     * 获取EXP灵敏度
     */
    public void fetchExpNum() {
        // A cached value skips the query.
        if (aircraftSettingState.getExpNum() != null) {
            showExpView();
        } else {
            flyControlSettingReducer.fetchExpNum(new CallbackWithOneParam<Float>() {
                int retryCount = 0;

                @Override
                public void onSuccess(Float aFloat) {
                    // The float becomes an exact BigDecimal and is rounded half-up to two places,
                    // so the binary value is rounded, not the decimal text. For example, 0.345f is
                    // really about 0.34499999, giving 0.34, while 0.5f stays 0.5.
                    aircraftSettingState.setExpNum(new BigDecimal(aFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                    showExpView();
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchExpNum(this);
                    }
                }
            });
        }
    }

    /**
     * 设置EXP灵敏度
     *
     * @param num 灵敏度
     */
    public void setExpNum(final float num) {

        // Nothing is sent while no product is connected.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }

        // The cached Float and num are compared as floats, so only an identical value is skipped.
        // A null cache always sends.
        if (aircraftSettingState.getExpNum() != null && aircraftSettingState.getExpNum() == num) {
            //值没有变化，不需要set
            return;
        }
        // No retry here. The value is cached only on success.
        flyControlSettingReducer.setExpNum(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                aircraftSettingState.setExpNum(num);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                // On failure the control goes back to the cached value.
                showExpView();
            }
        });
    }

    /**
     * 获取最大水平飞行速度
     */
    public void fetchHorizontalSpeed() {
        // A cached speed is drawn without asking the aircraft.
        if (aircraftSettingState.getHorizontalSpeed() != null) {
            showSpeedView();
        } else {
            flyControlSettingReducer.fetchHorizontalSpeed(new CallbackWithOneParam<Float>() {
                int retryCount = 0;

                @Override
                public void onSuccess(Float aFloat) {
                    // Cached before drawing, so later calls skip the query.
                    aircraftSettingState.setHorizontalSpeed(aFloat);
                    showSpeedView();
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {

                    // This query retries up to five times, six attempts in all, unlike the three
                    // retries used elsewhere.
                    if (retryCount++ < 5) {
                        flyControlSettingReducer.fetchHorizontalSpeed(this);
                    }
                }
            });
        }
    }

    /**
     * 设置最大水平飞行速度
     *
     * @param horSpeed 最大飞行速度
     */
    public void setHorizontalSpeed(final float horSpeed) {
        flyControlSettingReducer.setHorizontalSpeed(horSpeed, new CallbackWithNoParam() {
            int retryCount = 0;

            @Override
            public void onSuccess() {
                // Success updates both the settings cache and the app-wide maximum horizontal
                // speed, then reports success to the UI.
                aircraftSettingState.setHorizontalSpeed(horSpeed);
                applicationState.setMaxHorSpeed(horSpeed);
                notifySendSpeedSuccess(horSpeed, true);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.setHorizontalSpeed(horSpeed, this);
                } else {
                    // After the fourth failure the cached speed is redrawn, and a failure is
                    // reported together with the speed that was requested.
                    showSpeedView();
                    notifySendSpeedSuccess(horSpeed, false);
                }
            }
        });
    }

    /**
     * 获取无人机最大飞行高度
     */
    public void fetchMaxHeight() {
        if (aircraftSettingState.getMaxHeight() != null) {
            showAltitudeView();
        } else {
            flyControlSettingReducer.fetchMaxHeight(new CallbackWithOneParam<Float>() {
                int retryCount = 0;

                @Override
                public void onSuccess(Float aFloat) {
                    // The fetched height is also published app-wide as the max fly height before
                    // it is cached and drawn.
                    applicationState.setMaxFlyHeight(aFloat);
                    aircraftSettingState.setMaxHeight(aFloat);
                    showAltitudeView();
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchMaxHeight(this);
                    }
                }
            });
        }
    }

    /**
     * Falls back to AircraftSettingConstant.MIN_FLY_HEIGHT while no height is cached.
     */
    public float getCurrentMaxHeight() {
        if (aircraftSettingState != null && aircraftSettingState.getMaxHeight() != null) {
            return aircraftSettingState.getMaxHeight();
        }
        return AircraftSettingConstant.MIN_FLY_HEIGHT;
    }

    /**
     * Falls back to AircraftSettingConstant.MIN_GO_HOME_HEIGHT while no return height is cached.
     */
    public float getCurrentMaxGoHomeHeight() {
        if (aircraftSettingState != null && aircraftSettingState.getReturnHeight() != null) {
            return aircraftSettingState.getReturnHeight();
        }
        return AircraftSettingConstant.MIN_GO_HOME_HEIGHT;
    }

    /**
     * 设置无人机最大飞行高度
     *
     * @param alititude 最大飞行高度
     */

    public void setMaxHeight(float alititude, boolean cascadeReturnHeight) {
        double maxHeight;
        double maxHeightInside = AircraftSettingConstant.MAX_FLY_HEIGHT_HK;
        double maxHeightOutside = AircraftSettingConstant.MAX_FLY_HEIGHT;
        // The typed value is converted from feet when English units are on and raised to
        // MIN_GO_HOME_HEIGHT if below it. Only after that is the upper limit applied.
        double value = getSendValue(alititude);
        // The upper limit comes from a stored preference. MAX_FLY_HEIGHT_HK applies when the
        // sp_is_inside_hk flag in setting_config is true, and MAX_FLY_HEIGHT applies otherwise,
        // including when the flag is unset.
        if (SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false)) {  //港内最大飞行高度
            maxHeight = maxHeightInside;
        } else {                                                                            //港外最大飞行高度
            maxHeight = maxHeightOutside;
        }

        // A value above the limit is cut to it; values at or below pass unchanged.
        if (value > maxHeight) {
            value = maxHeight;
        }
        final double sendValue = value;

        // A max height below the cached return height is not sent unless cascading; instead the
        // user is asked to confirm, using the typed value truncated to int. For example, a send
        // value of 100 with a cached return height of 120 shows the dialog when
        // cascadeReturnHeight is false, and sets both to 100 when it is true.
        if ((aircraftSettingState.getReturnHeight() != null) && (aircraftSettingState.getReturnHeight() > sendValue) && !cascadeReturnHeight) {
            FlyControlSettingUi ui = findUi();
            if (ui != null) {
                ui.showConfirmReturnHeightChangeDialog((int) alititude);
            }
        } else {
            if (cascadeReturnHeight) {
                // In cascade mode the return height is lowered first, and the max-height request
                // is issued only after the return height was accepted.
                flyControlSettingReducer.setReturnHeight(sendValue, new CallbackWithNoParam() {
                    int retryCount = 0;

                    @Override
                    public void onSuccess() {
                        // The nested callback has its own retry counter, independent of the outer
                        // one.
                        flyControlSettingReducer.setMaxHeight(sendValue, new CallbackWithNoParam() {
                            int retryCount = 0;

                            @Override
                            public void onSuccess() {
                                applicationState.setMaxFlyHeight((float) sendValue);
                                aircraftSettingState.setMaxHeight((float) sendValue);
                                // Success redraws the return-height view, which this path changed,
                                // rather than the altitude view.
                                showReturnHeight();
                            }

                            @Override
                            public void onFailure(IxtetoError ixtetoError) {
                                if (retryCount++ < 3) {
                                    flyControlSettingReducer.setMaxHeight(sendValue, this);
                                } else {
                                    showAltitudeView();
                                }
                            }
                        });
                        // Runs right after the max-height request is issued, without waiting for
                        // its answer. The cached return height is therefore updated even if every
                        // max-height attempt then fails.
                        aircraftSettingState.setReturnHeight((float) sendValue);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        if (retryCount++ < 3) {
                            flyControlSettingReducer.setReturnHeight(sendValue, this);
                        } else {
                            // If the return height cannot be set, max height is never sent, and
                            // the cached return height is redrawn.
                            showReturnHeight();
                        }
                    }
                });
            } else {
                // Without cascade the return height is left as is. The check above ensured it is
                // unknown or not above sendValue.
                flyControlSettingReducer.setMaxHeight(sendValue, new CallbackWithNoParam() {
                    int retryCount = 0;

                    @Override
                    public void onSuccess() {
                        applicationState.setMaxFlyHeight((float) sendValue);
                        aircraftSettingState.setMaxHeight((float) sendValue);
                        // On success the return-height view is redrawn, not the altitude view.
                        // Only the final failure redraws altitude from the cache.
                        showReturnHeight();
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        if (retryCount++ < 3) {
                            flyControlSettingReducer.setMaxHeight(sendValue, this);
                        } else {
                            showAltitudeView();
                        }
                    }
                });
            }
        }
    }

    /**
     * No cached range, or a range of 5000 or less, gives true; anything above 5000 gives false.
     * For example, 5000 gives true and 5001 gives false.
     */
    public Boolean getDistanceMode() {
        if (aircraftSettingState.getMaxRange() == null) {
            return true;
        } else {
            if (aircraftSettingState.getMaxRange() <= 5000) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取无人机最大飞行距离
     */
    public void fetchMaxRange() {
        // The distance is drawn first and then hidden when above 5000, so a large range ends up
        // hidden.
        if (aircraftSettingState.getMaxRange() != null) {
            showDistanceView();
            if (aircraftSettingState.getMaxRange() > 5000) {
                hideDistanceView();
            }
        } else {
            flyControlSettingReducer.fetchMaxRange(new CallbackWithOneParam<Float>() {
                int retryCount = 0;

                @Override
                public void onSuccess(Float aFloat) {
                    // Cached and published app-wide before drawing, so the 5000 check below reads
                    // the new value.
                    aircraftSettingState.setMaxRange(aFloat);
                    applicationState.setMaxFlyDistance(aFloat);
                    showDistanceView();
                    if (aircraftSettingState.getMaxRange() > 5000) {
                        hideDistanceView();
                    }
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchMaxRange(this);
                    }
                }
            });
        }
    }

    /**
     * 设置返航高度
     *
     * @param backHeight 返航高度
     */
    public void setReturnHeight(final float backHeight) {
        IxtetoLog.debug_i(TAG, "set return height : " + backHeight);
        // Uses the same conversion and lower bound as heights. No upper limit is applied to the
        // return height here.
        final double sendValue = getSendValue(backHeight);
        flyControlSettingReducer.setReturnHeight(sendValue, new CallbackWithNoParam() {
            int retryCount = 0;

            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, "set return height success : " + backHeight);
                // The cache stores the converted meter value, not the typed number.
                aircraftSettingState.setReturnHeight((float) sendValue);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "set return height failure : " + retryCount);
                if (retryCount++ < 3) {
                    flyControlSettingReducer.setReturnHeight(sendValue, this);
                } else {
                    // The last cached return height is redrawn after the fourth failure.
                    showReturnHeight();
                }
            }
        });
    }

    /**
     * 设置无人机最大飞行距离
     *
     * @param distance 最大飞行距离
     */
    public void setMaxRange(final float distance) {
        // The distance also goes through getSendValue, so it is raised to MIN_GO_HOME_HEIGHT as
        // well.
        final double sendValue = getSendValue(distance);
        flyControlSettingReducer.setMaxRange(sendValue, new CallbackWithNoParam() {
            int retryCount = 0;

            @Override
            public void onSuccess() {
                applicationState.setMaxFlyDistance((float) sendValue);
                aircraftSettingState.setMaxRange((float) sendValue);
                // Unlike the fetch path, success only draws the distance and does not apply the
                // 5000 hide rule.
                showDistanceView();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.setMaxRange(sendValue, this);
                } else {
                    // After the fourth failure the cached distance is redrawn with the same 5000
                    // hide rule as fetchMaxRange. Nothing is drawn while the cache is null.
                    showDistanceView();
                    if (aircraftSettingState.getMaxRange() != null) {
                        if (aircraftSettingState.getMaxRange() > 5000) {
                            hideDistanceView();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取返航高度
     */
    public void fetchBackHeight() {

        // A cached return height is drawn without asking the aircraft.
        if (aircraftSettingState.getReturnHeight() != null) {
            showReturnHeight();
        } else {
            flyControlSettingReducer.fetchReturnHeight(new CallbackWithOneParam<Float>() {
                int retryCount = 0;

                @Override
                public void onSuccess(Float aFloat) {
                    // Cached before drawing, so later calls skip the query.
                    aircraftSettingState.setReturnHeight(aFloat);
                    showReturnHeight();
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchReturnHeight(this);
                    }
                }
            });
        }
    }

    /**
     * Formats the cached return height, truncated to int and followed by the unit string from
     * getUnitMeterStrEn. It is converted with meter2feet when English units are on and kept in
     * meters otherwise. Nothing is drawn while the cache is null or no UI is present.
     */
    private void showReturnHeight() {
        FlyControlSettingUi ui = findUi();
        String altitudeEn;
        if (ui != null && aircraftSettingState.getReturnHeight() != null) {
            if (TransformUtils.isEnUnit()) {
                altitudeEn = (int) TransformUtils.meter2feet(aircraftSettingState.getReturnHeight(), 0) + "";
            } else {
                altitudeEn = (int) TransformUtils.doubleFormat(aircraftSettingState.getReturnHeight(), 0) + "";
            }

            ui.showReturnHeightData(altitudeEn + TransformUtils.getUnitMeterStrEn());
        }
    }

    /**
     * 显示新手模式数据
     */
    private void showBeginnerModeView() {
        FlyControlSettingUi ui = findUi();
        // Nothing is drawn while the beginner mode is unknown.
        if (ui != null && aircraftSettingState.getBeginnerMode() != null) {
            ui.showBeginnerModeView(aircraftSettingState.getBeginnerMode());
        }
    }

    /**
     * 显示最大水平飞行速度
     */
    private void showSpeedView() {
        FlyControlSettingUi ui = findUi();
        if (ui != null && aircraftSettingState.getHorizontalSpeed() != null) {
            // The speed is shown as an int by truncation, so 12.9 becomes 12.
            ui.showSpeedView(aircraftSettingState.getHorizontalSpeed().intValue());
        }
    }

    /**
     * 显示前LED指示灯状态
     *
     * @param lightOn 指示灯状态：true--ON;false--OFF
     */
    private void showLedView(boolean lightOn) {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.showLedView(lightOn);
        }
    }

    /**
     * 显示后LED指示灯状态
     *
     * @param lightOn 指示灯状态：true--ON;false--OFF
     */
    private void showLedBehindView(boolean lightOn) {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.showLedBehindView(lightOn);
        }
    }

    /**
     * 显示EXP灵敏度
     */
    private void showExpView() {
        FlyControlSettingUi ui = findUi();
        if (ui != null && aircraftSettingState.getExpNum() != null) {
            ui.showExpNum(aircraftSettingState.getExpNum());
        }
    }

    /**
     * 显示最大飞行高度
     */
    private void showAltitudeView() {

        FlyControlSettingUi ui = findUi();
        String altitudeEn;
        // Same formatting as showReturnHeight, applied to the cached max height.
        if (ui != null && aircraftSettingState.getMaxHeight() != null) {
            if (TransformUtils.isEnUnit()) {
                altitudeEn = (int) TransformUtils.meter2feet(aircraftSettingState.getMaxHeight(), 0) + "";
            } else {
                altitudeEn = (int) TransformUtils.doubleFormat(aircraftSettingState.getMaxHeight(), 0) + "";
            }
            ui.showAltitudeView(altitudeEn + TransformUtils.getUnitMeterStrEn());
        }
    }

    /**
     * 显示最大飞行距离
     */
    private void showDistanceView() {

        FlyControlSettingUi ui = findUi();
        String distanceEn;
        // Same formatting as showReturnHeight, applied to the cached max range.
        if (ui != null && aircraftSettingState.getMaxRange() != null) {
            if (TransformUtils.isEnUnit()) {
                distanceEn = (int) TransformUtils.meter2feet(aircraftSettingState.getMaxRange(), 0) + "";
            } else {
                distanceEn = (int) TransformUtils.doubleFormat(aircraftSettingState.getMaxRange(), 0) + "";
            }
            ui.showDistanceView(distanceEn + TransformUtils.getUnitMeterStrEn());
        }
    }

    /**
     * 隐藏最大飞行距离显示
     */
    private void hideDistanceView() {

        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.hideDistanceView();
        }
    }


    /**
     * 获取当前UI，返回第一个满足类型的UI，没有则返回null
     *
     * @return 当前UI
     */
    private FlyControlSettingUi findUi() {
        // The set's iteration order decides which UI wins if several FlyControlSettingUi are
        // registered. Returns null when none is, and every caller checks for that.
        for (AircraftSettingPresenter.AircraftSettingUi ui : uis) {
            if (ui instanceof FlyControlSettingUi) {
                return (FlyControlSettingUi) ui;
            }
        }
        return null;
    }

    /**
     * This getter and those below pass bounds and defaults from the state or application state
     * straight through, with no caching or conversion here.
     */
    public int getBackHeightMin() {
        return aircraftSettingState.getBackHeightMin();
    }

    public int getBackHeightMax() {
        return aircraftSettingState.getBackHeightMax();
    }

    public int getBeginnerBackHeight() {
        return aircraftSettingState.getBeginnerBackHeight();
    }

    public int getAltitudeMin() {
        return aircraftSettingState.getHeightMin();
    }

    public int getAltitudeMax() {
        return aircraftSettingState.getHeightMax();
    }

    public int getDistanceMin() {
        return aircraftSettingState.getDistanceMin();
    }

    public int getDistanceMax() {
        return aircraftSettingState.getDistanceMax();
    }

    public int getBeginnerSpeed() {
        // Called on the class, so the result does not depend on this instance's state object.
        return AircraftSettingState.getBeginnerSpeed();
    }

    public int getBeginnerDistance() {
        return aircraftSettingState.getBeginnerDistance();
    }

    public int getBeginnerAltitude() {
        return aircraftSettingState.getBeginnerAltitude();
    }


    public ModuleType getModuleType() {
        return applicationState.getModuleType();
    }

    public int getRiseSpeedMin() {
        return aircraftSettingState.getRiseSpeedMin();
    }

    public int getRiseSpeedMax() {
        return aircraftSettingState.getRiseSpeedMax();
    }

    public int getRiseSpeedMaxOnFrenzyMode() {
        return aircraftSettingState.getRiseSpeedMaxOnFrenzyMode();
    }

    public int getDeclineSpeedMin() {
        return aircraftSettingState.getDeclineSpeedMin();
    }

    public int getDeclineSpeedMax() {
        return aircraftSettingState.getDeclineSpeedMax();
    }

    public int getMaxDeclineSpeedOnFrenzy() {
        return aircraftSettingState.getMaxDeclineSpeedOnFrenzy();
    }

    public float getLowTemperature() {
        return aircraftSettingState.getLowTemperature();
    }

    public float getHighTemerature() {
        return aircraftSettingState.getHighTemperature();
    }

    /**
     * Last stick mode reported by the remote controller. It stays UNKNOWN until the fetch in
     * setExpListener succeeds, and stick values are ignored while it is UNKNOWN.
     */
    private RemoteControllerCommandStickMode remoteControllerCommandStickMode = RemoteControllerCommandStickMode.UNKNOWN;

    public void setExpListener() {
        // The mode fetch and the listener registration start back to back. Stick updates that
        // arrive before the mode answer fall into the default branch and show nothing, and a
        // failed fetch keeps the previous mode.
        flyControlSettingReducer.fetchRemoteControlMode(new CallbackWithOneParam<RemoteControllerCommandStickMode>() {
            @Override
            public void onSuccess(RemoteControllerCommandStickMode m) {
                remoteControllerCommandStickMode = m;
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });

        flyControlSettingReducer.setExpListener(new CallbackWithOneParam<int[]>() {
            @Override
            public void onSuccess(int[] values) {
                // Reads indices 0 to 5, so each update must carry at least six values. Indices 4
                // and 5 appear only in this log.
                Log.e("penzi", "remoteControllerCommandStickMode: " + remoteControllerCommandStickMode + ", " + values[0] + "," + values[1] + "," + values[2] + "," + values[3] + "," + values[4] + "," + values[5]);
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    // Maps raw channels to exp, gas, pitch and roll per stick mode, flipping signs
                    // as listed. With values 10, 20, 30, 40, CHINA gives exp -10, gas -20, pitch
                    // 30, roll 40. JAPAN gives exp 30, gas -20, pitch -10, roll 40. USA gives exp
                    // 30, gas 40, pitch -10, roll -20.
                    switch (remoteControllerCommandStickMode) {
                        case CHINA:
                            ui.showExpControlNum(- values[0], 0);
                            ui.showGasControlNum(- values[1]);
                            ui.showPitchControlNum(values[2]);
                            ui.showRollControlNum(values[3]);
                            break;

                        case JAPAN:
                            ui.showExpControlNum(values[2], 0);
                            ui.showGasControlNum(- values[1]);
                            ui.showPitchControlNum(- values[0]);
                            ui.showRollControlNum(values[3]);
                            break;

                        case USA:
                            ui.showExpControlNum(values[2], 0);
                            ui.showGasControlNum(values[3]);
                            ui.showPitchControlNum(- values[0]);
                            ui.showRollControlNum(- values[1]);
                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    public void removeExpListener() {
        // Passing null to the reducer replaces the listener set in setExpListener. The stored
        // stick mode is kept.
        flyControlSettingReducer.setExpListener(null);
    }

    public float getDistanceNoLimit() {
        return aircraftSettingState.getDistanceNoLimit();
    }

    public float getHorizontalSpeed() {
        // An unknown speed reads as 0.
        return aircraftSettingState.getHorizontalSpeed() == null ? 0.f : aircraftSettingState.getHorizontalSpeed();
    }

    /**
     * 设置智能避障开关
     */
    public void setVisualSettingEnable(boolean isOpenVision) {

        // The UI gets true on success and false on failure. Nothing is cached or retried, and the
        // trailing 0 goes to the reducer unchanged.
        flyControlSettingReducer.setVisualSettingEnable(new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                notifyVisualStatus(true);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                notifyVisualStatus(false);
            }
        }, isOpenVision, 0);
    }

    private void notifyVisualStatus(boolean statusOK) {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.notifyCloseAvoidStatus(statusOK);
        }
    }

    private void notifySendSpeedSuccess(float speed, boolean statusOK) {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            // The speed result is dropped while no product is connected, even though the callback
            // fired.
            if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                ui.notifySendSpeedSuccess(speed, statusOK);
            }
        }
    }

    public VisualSettingInfoData getVisualSettingInfoData() {
        return applicationState.getVisualSettingInfo();
    }

    public ApplicationState getApplicationState() {
        return applicationState;
    }

    public boolean getConnectStatus() {
        // Connected means any product type other than UNKNOWN.
        return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    public ModuleType getFlyModule() {
        return applicationState.getModuleType();
    }

    /**
     * Shared by max height, return height and max range. It converts from feet when English units
     * are on, then raises anything below MIN_GO_HOME_HEIGHT to that value; there is no upper bound
     * here.
     */
    private double getSendValue(float value) {
        double sendValue = value;
        if (TransformUtils.isEnUnit()) {
            sendValue = TransformUtils.feet2meter(sendValue, 1);
        }

        if (sendValue < AircraftSettingConstant.MIN_GO_HOME_HEIGHT) {
            sendValue = AircraftSettingConstant.MIN_GO_HOME_HEIGHT;
        }

        return sendValue;
    }

    /**
     * Nulls each cached setting so every fetch method queries the aircraft again. The cached
     * boat-mode support flag is not reset.
     */
    public void clearAircraftSettingDatas() {
        aircraftSettingState.setHorizontalSpeed(null);
        aircraftSettingState.setReturnHeight(null);

        aircraftSettingState.setLedPilotLamp(null);
        aircraftSettingState.setExpNum(null);
        aircraftSettingState.setMaxHeight(null);

        aircraftSettingState.setMaxRange(null);

        aircraftSettingState.setBeginnerMode(null);
        aircraftSettingState.setBoatMode(null);  //航海模式
    }

    /**
     * Each fetch either draws cached values at once or starts its own async query, so answers can
     * arrive in any order. Boat mode is fetched only when supported, and that check may itself
     * query the reducer once.
     */
    public void fetchAircraftSettingDatas() {
        fetchBackHeight();
        fetchExpNum();
        fetchHorizontalSpeed();
        fetchInitFlyControlData();
        fetchLedPilotLamp();
        fetchMaxHeight();
        fetchMaxRange();
        if (isSupportBoatMode()) {
            fetchBoatMode();
        }
    }

    /**
     * 航海模式
     */
    public void setBoatModeEnable(final boolean isOpenBoatMode) {
        // The first request passes an extra 0, and retries pass the same 0.
        flyControlSettingReducer.setBoatMode(isOpenBoatMode, new CallbackWithNoParam() {
            int retryCount = 0;

            @Override
            public void onSuccess() {
                aircraftSettingState.setBoatMode(isOpenBoatMode);
                showBoatModeView();
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.setBoatMode(isOpenBoatMode, this, 0);
                } else {
                    // After the fourth failure the cache is set to the opposite of the request
                    // rather than the previous value, and the view is redrawn from it.
                    aircraftSettingState.setBoatMode(!isOpenBoatMode);
                    showBoatModeView(); //failure, show reverted boat mode view
                }
            }
        }, 0);
    }

    /**
     * 显示航海模式数据
     */
    private void showBoatModeView() {
        FlyControlSettingUi ui = findUi();
        if (ui != null) {
            ui.showBoatModeView(aircraftSettingState.getBoatMode());
        }
    }

    /**
     * 获取紧急停桨开关
     *
     * @param callback 接口回调
     */
    public void getEmergencyStopSwitch(final CallbackWithOneParam<Boolean> callback) {
        // Returns silently when no reducer is present.
        if (flyControlSettingReducer == null) {
            return;
        }
        IxtetoLog.debug_i(TAG, "获取紧急停桨开关");
        flyControlSettingReducer.getDisarmAir(new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG, "获取紧急停桨开关成功 : " + aBoolean);
                // The caller may pass null, in which case the result is only logged.
                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "获取紧急停桨开关失败 : " + ixtetoError.toString());
                if (callback != null) {
                    callback.onFailure(ixtetoError);
                }
            }
        });
    }

    /**
     * 开启紧急停止
     *
     * @param isEnable 是否开启
     */
    public void setEmergencyStopSwitch(boolean isEnable) {
        if (flyControlSettingReducer == null) {
            return;
        }
        IxtetoLog.debug_i(TAG, "setEmergencyStopSwitch isEnable : " + isEnable);
        // The switch is encoded as a float, 1 for on and 0 for off. The outcome is only logged and
        // nothing is cached.
        flyControlSettingReducer.setDisarmAir(isEnable ? 1f : 0f, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, "setEmergencyStopSwitch onSuccess");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "setEmergencyStopSwitch onFailure");
            }
        });
    }

    /**
     * 航海模式请求
     */
    public void fetchBoatMode() {
        if (aircraftSettingState.getBoatMode() != null) {
            showBoatModeView();
        } else {
            flyControlSettingReducer.fetchBoatMode(new CallbackWithOneParam<BoatMode>() {
                int retryCount = 0;

                @Override
                public void onSuccess(BoatMode boatMode) {
                    // Only BoatMode.TAKEOFF counts as on; any other mode is stored as false.
                    Boolean b_boatMode = boatMode == BoatMode.TAKEOFF;
                    aircraftSettingState.setBoatMode(b_boatMode);
                    showBoatModeView();
                }

                @Override
                public void onFailure(IxtetoError ixtetoError) {
                    if (retryCount++ < 3) {
                        flyControlSettingReducer.fetchBoatMode(this);
                    } else {
                        // After the fourth failure the mode is assumed off and drawn that way.
                        aircraftSettingState.setBoatMode(false); //failure, show boat mode off
                        showBoatModeView();
                    }
                }
            });
        }
    }

    public boolean getBoatMode() {
        // A null cache reads as false.
        if (aircraftSettingState.getBoatMode() != null) {
            return aircraftSettingState.getBoatMode();
        }
        return false;
    }

    /**
     * 是否支持航海模式
     *
     * @return 是否支持
     */
    public boolean isSupportBoatMode() {
        if (aircraftSettingState.isSupportBoatMode() != null) {
            return aircraftSettingState.isSupportBoatMode();
        }
        // Asked of the reducer once, synchronously, and cached from then on.
        // clearAircraftSettingDatas leaves it in place.
        boolean support = flyControlSettingReducer.fetchBoatModeEnable();
        aircraftSettingState.setSupportBoatMode(support);
        return support;
    }

    /**
     * 开始执行罗盘校准
     */
    public void startCalibrateCompass() {
        // Starts calibration through the reducer; no result comes back to this class.
        flyControlSettingReducer.startCalibrateCompass();
    }

    /**
     * 开始执行IMU校准
     */
    public void startImuCalibrate() {
        flyControlSettingReducer.startImuCalibrate();
    }

    /**
     * 云台校准
     */
    public void startGimbalCal() {
        IxtetoLog.debug_i(TAG, "startGimbalCal -> start");
        // Goes to the GimbalManager2 singleton instead of the reducer, and both outcomes are only
        // logged.
        GimbalManager2.getInstance().startGimbalCal(new CallbackWithOneParam<GimbalCmdInfo>() {
            @Override
            public void onSuccess(GimbalCmdInfo gimbalCmdInfo) {
                IxtetoLog.debug_i(TAG, "startGimbalCal -> onSuccess");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "startGimbalCal -> onFailure");
            }
        });
    }

    public DroneType getDroneType() {
        return applicationState.getDroneType();
    }

    /**
     * 开启/关闭避障雷达地图
     *
     * @param open 是否开启
     */
    public void openAvoidanceSystemRadarMap(boolean open) {
        // Open is sent as 1 and closed as 0.
        int v = 0;
        if (open) {
            v = 1; //开启
        }
        flyControlSettingReducer.openAvoidanceSystemRadarMap(v);
    }

    /**
     * 获取油门通道灵敏度
     */
    public void fetchGasNum() {
        // Not cached. Each call queries the aircraft and rounds the answer half-up to two places
        // before showing it. It retries three times, after which nothing happens.
        flyControlSettingReducer.fetchGasNum(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float aFloat) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showGasNum(new BigDecimal(aFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.fetchGasNum(this);
                }
            }
        });
    }

    /**
     * 获取俯仰通道灵敏度
     */
    public void fetchPitchSensitivity() {
        // Same rounding, retry and no-cache rules as fetchGasNum.
        flyControlSettingReducer.getPitchSensitivity(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float aFloat) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showPitchNum(new BigDecimal(aFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.getPitchSensitivity(this);
                }
            }
        });
    }

    /**
     * 获取滚转通道灵敏度
     */
    public void fetchRollSensitivity() {
        // Same rounding, retry and no-cache rules as fetchGasNum.
        flyControlSettingReducer.getRollSensitivity(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float aFloat) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showRollNum(new BigDecimal(aFloat).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.getRollSensitivity(this);
                }
            }
        });
    }

    /**
     * 设置油门通道灵敏度
     *
     * @param num 灵敏度
     */
    public void setGasNum(final float num) {
        // Sent once with no retry. Both callbacks are empty, so neither the cache nor the UI
        // changes whatever the outcome.
        flyControlSettingReducer.setGasNum(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 设置俯仰通道灵敏度
     *
     * @param num 灵敏度
     */
    public void setPitchSensitivity(final float num) {
        // Same single send with empty callbacks as setGasNum.
        flyControlSettingReducer.setPitchSensitivity(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 设置滚转通道灵敏度
     *
     * @param num 灵敏度
     */
    public void setRollSensitivity(final float num) {
        // Same single send with empty callbacks as setGasNum.
        flyControlSettingReducer.setRollSensitivity(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 获取姿态灵敏度
     */
    public void fetchAttitudeSensitivity() {
        // Shown unrounded, unlike gas, pitch and roll. It retries three times and is not cached.
        flyControlSettingReducer.fetchAttitudeSensitivity(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float num) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showAttitudeSensitivity(num);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.fetchAttitudeSensitivity(this);
                }
            }
        });
    }

    /**
     * 获取刹车灵敏度
     */
    public void fetchBrakeSensitivity() {
        // Shown unrounded, with three retries and no cache.
        flyControlSettingReducer.fetchBrakeSensitivity(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float num) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showBrakeSensitivity(num);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.fetchBrakeSensitivity(this);
                }
            }
        });
    }

    /**
     * 获取航向灵敏度
     */
    public void fetchYawFormatSensitivity() {
        // Shown unrounded, with three retries and no cache.
        flyControlSettingReducer.fetchYawFormatSensitivity(new CallbackWithOneParam<Float>() {
            int retryCount = 0;

            @Override
            public void onSuccess(Float num) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showYawFormatSensitivity(num);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (retryCount++ < 3) {
                    flyControlSettingReducer.fetchYawFormatSensitivity(this);
                }
            }
        });
    }

    /**
     * 设置姿态灵敏度
     *
     * @param num 灵敏度
     */
    public void setAttitudeSensitivity(final float num) {
        // Same single send with empty callbacks as setGasNum.
        flyControlSettingReducer.setAttitudeSensitivity(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 设置刹车灵敏度
     *
     * @param num 灵敏度
     */
    public void setBrakeSensitivity(final float num) {
        // Same single send with empty callbacks as setGasNum.
        flyControlSettingReducer.setBrakeSensitivity(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 设置航向灵敏度
     *
     * @param num 灵敏度
     */
    public void setYawFormatSensitivity(final float num) {
        // Same single send with empty callbacks as setGasNum.
        flyControlSettingReducer.setYawFormatSensitivity(num, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
            }
        });
    }

    /**
     * 设置上升速度
     *
     * @param Speed 上升速度
     */
    public void setAscendSpeed(float Speed) {
        IxtetoLog.debug_i(TAG, "set up speed : " + Speed);
        // The outcome is only logged. Nothing is cached, redrawn or retried.
        flyControlSettingReducer.setAscendSpeed(Speed, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, "set up speed success ");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "set up speed ixtetoError :  " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * 查询上升速度
     */
    public void queryAscendSpeed() {
        IxtetoLog.debug_i(TAG, "get up speed ");
        // The value is shown as received, and a failure is only logged.
        flyControlSettingReducer.queryAscendSpeed(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float aFloat) {
                IxtetoLog.debug_i(TAG, "get up speed : " + aFloat);
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showAscendSpeed(aFloat);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i("queryAscendSpeed", ixtetoError.getDescription() + " ");
            }
        });
    }

    /**
     * 设置下降速度
     *
     * @param Speed 下降速度
     */
    public void setDescendSpeed(float Speed) {
        IxtetoLog.debug_i(TAG, "set donw speed : " + Speed);
        // The outcome is only logged. Nothing is cached, redrawn or retried.
        flyControlSettingReducer.setDescendSpeed(Speed, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                IxtetoLog.debug_i(TAG, "set down speed success");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "set down speed error : " + ixtetoError.getDescription());
            }
        });
    }

    /**
     * 查询下降速度
     */
    public void queryDescendSpeed() {
        IxtetoLog.debug_i(TAG, "get down speed");
        // The value is shown as received, and a failure is only logged.
        flyControlSettingReducer.queryDescendSpeed(new CallbackWithOneParam<Float>() {
            @Override
            public void onSuccess(Float value) {
                IxtetoLog.debug_i(TAG, "queryDescendSpeed=" + value);
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showDescendSpeed(value);
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "get down speed error : " + ixtetoError);
            }
        });
    }


    public void getRiseToPath() {
        // The result is only logged; neither the UI nor the cache is touched.
        flyControlSettingReducer.getRiseToPath(new CallbackWithOneParam<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                IxtetoLog.debug_i("getRiseToPath", integer + " ");
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    public void setRiseToRthh(int value) {
        // Success and failure each show a toast with fixed text. There is no retry and no cache
        // update.
        flyControlSettingReducer.setRiseTopath(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showSettingToast("成功");
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                FlyControlSettingUi ui = findUi();
                if (ui != null) {
                    ui.showSettingToast("失败");
                }
            }
        });
    }
}
