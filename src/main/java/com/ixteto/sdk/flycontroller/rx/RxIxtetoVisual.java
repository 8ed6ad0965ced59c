/*
 * Base reactive contract for switching one visual setting on or off, emitting a Boolean result.
 */
package com.ixteto.sdk.flycontroller.rx;

import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import io.reactivex.Observable;

public interface RxIxtetoVisual {

    Observable<Boolean> setVisualSettingEnable(VisualSettingSwitchblade visualSettingSwitchblade, boolean value);
}
