/*
 * Holds the backup battery state as a BackupBatteryEnum. toString labels it err_code and prints
 * the constant's name, or null when it is unset.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * 后备电信息查询
 *
 */
public class BackupBatteryStatusInfo {
    private BackupBatteryEnum backupBatteryState;

    public BackupBatteryEnum getBackupBatteryState() {
        return backupBatteryState;
    }

    public void setBackupBatteryState(BackupBatteryEnum backupBatteryState) {
        this.backupBatteryState = backupBatteryState;
    }

    @Override
    public String toString() {
        return "BackupBatteryStatusInfo{" +
                "err_code=" + backupBatteryState +
                '}';
    }
}
