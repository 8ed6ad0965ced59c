/*
 * Display callbacks that a fly-control settings screen implements, so that a presenter can push to
 * it IMU and compass calibration progress, stick and expo values, climb and descent speeds,
 * sensitivities, return height, LED state and the boat and beginner mode switches. Extending
 * AircraftSettingUi lets the screen be held alongside other setting screens.
 */
package com.ixteto.modelblib.lib.presenter.setting.flycontrol;

import android.util.Pair;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStatus;
import com.ixteto.common.flycontroller.CalibrateIMUStep;
import com.ixteto.modelblib.lib.presenter.setting.AircraftSettingPresenter;

public interface FlyControlSettingUi extends AircraftSettingPresenter.AircraftSettingUi {

    /**
     * Pairs the current IMU calibration step with its status, so one call updates both.
     */
    void showImuCalibrateState(Pair<CalibrateIMUStep, CalibrateIMUStatus> pair);

    void showSpeedView(int index);


    void showAltitudeView(String altitude);

    void showDistanceView(String distance);

    void hideDistanceView();

    void showLedView(boolean show);
    void showLedBehindView(boolean show);

    void showExpNum(Float value);

    void showPitchNum(float value);

    void showRollNum(float value);

    void showGasNum(Float value);

    void showCompassCalibrateError(IxtetoError error);

    void showCompassCalibrateState(CalibrateCompassStatus status);

    /**
     * Unlike the other control setters, this one also takes an index, which selects the expo entry
     * the value belongs to.
     */
    void showExpControlNum(int index, int value);

    void showPitchControlNum(int value);

    void showRollControlNum(int value);

    void showGasControlNum(int value);

    void showAscendSpeed(float value);

    void showDescendSpeed(float value);

    void showAttitudeSensitivity(float value);

    void showYawFormatSensitivity(float value);

    void showBrakeSensitivity(float value);

    void showReturnHeightData(String value);

    void showConfirmReturnHeightChangeDialog(int value);

    void notifySendSpeedSuccess(float low, boolean value);

    void showBoatModeView(Boolean show);

    void showBeginnerModeView(Boolean open);
    /**
     * Has no arguments; the screen shows the refusal without being told why beginner mode cannot
     * be opened.
     */
    void showCanNotOpenBeginnerDialog();

    void notifyCloseAvoidStatus(boolean boatModeOrBeginnerMode);

}
