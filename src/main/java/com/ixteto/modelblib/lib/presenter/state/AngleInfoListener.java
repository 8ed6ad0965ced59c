/*
 * Callback that receives an EvoAngleInfo each time the angle information changes.
 */
package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.common.gimbal.evo.EvoAngleInfo;

public interface AngleInfoListener {
    void onChange(EvoAngleInfo angleInfo);
}
