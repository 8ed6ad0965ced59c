/*
 * Receives the upgrade dialog's confirm click and whether upgrade is forced.
 */
package com.ixteto.modelb.pad;

/**
 * 升级Dialog 监听
 *
 */
public interface UpgradeDialogListener {

    void onYesClick(boolean isForceUpgrade);

}
