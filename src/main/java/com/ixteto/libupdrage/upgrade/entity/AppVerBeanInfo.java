/*
 * Describes one upgradable item: name, size, version, download URL, release notes, an MD5 string
 * and an upgrade type. The class only stores and returns these values and checks none of them.
 * ItemSize and upgradeType are primitives, so they read as 0 until set, while the String fields
 * read as null.
 */
package com.ixteto.libupdrage.upgrade.entity;

public class AppVerBeanInfo {

    private String ItemName;
    private long ItemSize;
    private String ItemVersion;
    private String ItemUrl;
    private String Release_notes;
    private String ItemMd5;
    private int upgradeType;

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public long getItemSize() {
        return ItemSize;
    }

    public void setItemSize(long ItemSize) {
        this.ItemSize = ItemSize;
    }

    public String getItemVersion() {
        return ItemVersion;
    }

    public void setItemVersion(String ItemVersion) {
        this.ItemVersion = ItemVersion;
    }

    public String getItemUrl() {
        return ItemUrl;
    }

    public void setItemUrl(String ItemUrl) {
        this.ItemUrl = ItemUrl;
    }

    public String getRelease_notes() {
        return Release_notes;
    }

    public void setRelease_notes(String Release_notes) {
        this.Release_notes = Release_notes;
    }

    public String getItemMd5() {
        return ItemMd5;
    }

    public void setItemMd5(String ItemMd5) {
        this.ItemMd5 = ItemMd5;
    }

    /**
     * The text lists every field except upgradeType. For example, an item named "fw" with size
     * 1024 and no other values set prints as AppVerBeanInfo{ItemName='fw', ItemSize=1024,
     * ItemVersion='null', ItemUrl='null', Release_notes='null', ItemMd5='null'}.
     */
    @Override
    public String toString() {
        return "AppVerBeanInfo{" +
                "ItemName='" + ItemName + '\'' +
                ", ItemSize=" + ItemSize +
                ", ItemVersion='" + ItemVersion + '\'' +
                ", ItemUrl='" + ItemUrl + '\'' +
                ", Release_notes='" + Release_notes + '\'' +
                ", ItemMd5='" + ItemMd5 + '\'' +
                '}';
    }
}
