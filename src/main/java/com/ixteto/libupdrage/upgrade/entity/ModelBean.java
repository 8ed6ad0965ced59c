package com.ixteto.libupdrage.upgrade.entity;

/**
 * A component of the aircraft ("DEV_UAV", ...) and the firmware version it runs, as the upgrade
 * check sends it.
 */
public class ModelBean {
    private String ItemName;
    private String ItemVersion;

    public ModelBean(String itemName, String itemVersion) {
        ItemName = itemName;
        ItemVersion = itemVersion;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemVersion() {
        return ItemVersion;
    }
}
