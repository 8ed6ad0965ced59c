/*
 * Extends the base reactive flight-controller contract with visual settings, viewpoint coordinate
 * and speed, boat mode and a mission cancel that takes an int. Every call returns an RxJava
 * Observable except isSupportBoatMode, which answers synchronously.
 */
package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import io.reactivex.Observable;

public interface RxEvoFlyController extends RxIxtetoFlyController {

    Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade visualSettingSwitchblade, boolean value);

    Observable<Boolean> setVisualViewPointCoordinate(float value0, float value1, float value2);

    Observable<Boolean> updateVisualResolutionAngle();

    Observable<Boolean> setVisualViewPointSpeed(float value);

    Observable<Boolean> setBoatMode(BoatMode boatMode);

    Observable<BoatMode> getBoatMode();

    boolean isSupportBoatMode();

    Observable<Boolean> cancelMission(int value);
}
