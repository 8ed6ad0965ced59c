/*
 * Holds one row of the camera settings list. It carries the item and parameter strings with their
 * display text, colour ints and icon, a view type, and flags for selection, enablement,
 * photo-or-video and the third and fourth rank levels. It is a mutable bean with no logic: each
 * field has its own setter, and nothing here checks values or keeps related fields consistent.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean;

public class CameraSettingData {

    private String item;
    private String itemUiStr;
    /**
     * This colour and parameterUiStrColor are plain ints that stay 0 until set.
     */
    private int itemUiStrColor;

    private String parameter;
    private String parameterUiStr;
    /**
     * Stays 0 when no icon is set.
     */
    private int parameterUiIcon;
    private String parentParameterUiStr;

    /**
     * Stored as a plain int; nothing here limits it to a known range.
     */
    private int viewType;

    private int parameterUiStrColor;

    private boolean selected;

    /**
     * Starts true, so a new row counts as enabled until setEnabled(false) is called; every other
     * flag starts false.
     */
    private boolean isEnabled = true;

    private boolean isPhotoOrVideo;

    public boolean isPhotoOrVideo() {
        return isPhotoOrVideo;
    }

    public void setPhotoOrVideo(boolean photoOrVideo) {
        isPhotoOrVideo = photoOrVideo;
    }

    /**
     * isThirdRank and hasThirdRank are separate fields with separate setters, so a row can report
     * one without the other; the same holds for the fourth-rank pair.
     */
    private boolean isThirdRank;

    private boolean isFourRank;

    public boolean isThirdRank() {
        return isThirdRank;
    }

    public void setThirdRank(boolean thirdRank) {
        isThirdRank = thirdRank;
    }

    public boolean isFourRank() {
        return isFourRank;
    }

    public void setFourRank(boolean fourRank) {
        isFourRank = fourRank;
    }

    private boolean hasThirdRank;

    public boolean isHasThirdRank() {
        return hasThirdRank;
    }

    public void setHasThirdRank(boolean hasThirdRank) {
        this.hasThirdRank = hasThirdRank;
    }

    private boolean hasFourRank;

    public boolean isHasFourRank() {
        return hasFourRank;
    }

    public void setHasFourRank(boolean hasFourRank) {
        this.hasFourRank = hasFourRank;
    }

    @Override
    public String toString() {
        // Covers every field except itemUiStrColor and the four rank flags, so those values are
        // absent from this method's output.
        return "CameraSettingData{" +
                "item='" + item + '\'' +
                ", itemUiStr='" + itemUiStr + '\'' +
                ", parameter='" + parameter + '\'' +
                ", parameterUiStr='" + parameterUiStr + '\'' +
                ", parameterUiIcon=" + parameterUiIcon +
                ", parentParameterUiStr='" + parentParameterUiStr + '\'' +
                ", viewType=" + viewType +
                ", parameterUiStrColor=" + parameterUiStrColor +
                ", selected=" + selected +
                ", isEnabled=" + isEnabled +
                ", isPhotoOrVideo=" + isPhotoOrVideo +
                '}';
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getParameterUiStrColor() {
        return parameterUiStrColor;
    }

    public int getItemUiStrColor() {
        return itemUiStrColor;
    }

    public void setItemUiStrColor(int itemUiStrColor) {
        this.itemUiStrColor = itemUiStrColor;
    }

    public void setParameterUiStrColor(int parameterUiStrColor) {
        this.parameterUiStrColor = parameterUiStrColor;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getParentParameterUiStr() {
        return parentParameterUiStr;
    }

    public void setParentParameterUiStr(String parentParameterUiStr) {
        this.parentParameterUiStr = parentParameterUiStr;
    }

    public String getItemUiStr() {
        return itemUiStr;
    }

    public void setItemUiStr(String itemUiStr) {
        this.itemUiStr = itemUiStr;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getParameterUiStr() {
        return parameterUiStr;
    }

    public void setParameterUiStr(String parameterUiStr) {
        this.parameterUiStr = parameterUiStr;
    }

    public int getParameterUiIcon() {
        return parameterUiIcon;
    }

    public void setParameterUiIcon(int parameterUiIcon) {
        this.parameterUiIcon = parameterUiIcon;
    }
}
