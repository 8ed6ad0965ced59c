package com.ixteto.libupdrage.upgrade.entity;

/**
 * A firmware module of the aircraft and the version it runs, as the upgrade check sends it.
 */
public class ModelBean {
    private int Itemmodule;
    private String ItemVersion;

    public ModelBean(int itemmodule, String itemVersion) {
        Itemmodule = itemmodule;
        ItemVersion = itemVersion;
    }

    public int getItemmodule() {
        return Itemmodule;
    }

    public String getItemVersion() {
        return ItemVersion;
    }
}
