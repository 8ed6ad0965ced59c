/*
 * Reactive contract that adds a numeric visual-parameter setter to the on/off switch inherited
 * from RxIxtetoVisual; both emit a Boolean result.
 */
package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import io.reactivex.Observable;

public interface RxEvo2Visual extends RxIxtetoVisual {

    Observable<Boolean> setVisualSettingParams(VisualSettingSwitchblade visualSettingSwitchblade, int value);
}
