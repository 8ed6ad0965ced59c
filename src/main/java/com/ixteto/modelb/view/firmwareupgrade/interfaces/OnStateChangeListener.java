/*
 * Told each new firmware upgrade status.
 */
package com.ixteto.modelb.view.firmwareupgrade.interfaces;

import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;

public interface OnStateChangeListener {

    void onChangeState(FirmwareUpgradeStatus status);

}
