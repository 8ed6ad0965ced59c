package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.flycontroller.BoatMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import io.reactivex.Observable;

public interface RxEvoFlyController extends RxIxtetoFlyController {

    Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade arg0, boolean arg1);

    Observable<Boolean> setVisualViewPointCoordinate(float arg0, float arg1, float arg2);

    Observable<Boolean> updateVisualResolutionAngle();

    Observable<Boolean> setVisualViewPointSpeed(float visualViewPointSpeed);

    Observable<Boolean> setBoatMode(BoatMode boatMode);

    Observable<BoatMode> getBoatMode();

    boolean isSupportBoatMode();

    Observable<Boolean> cancelMission(int arg0);
}
