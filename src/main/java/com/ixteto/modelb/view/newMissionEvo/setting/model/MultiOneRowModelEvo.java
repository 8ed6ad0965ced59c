package com.ixteto.modelb.view.newMissionEvo.setting.model;

/**
 * One row of a waypoint settings item: its title, and the spinner position, seek bar progress or
 * coordinate the row shows; a camera action's title row also says whether it offers deletion.
 */
public class MultiOneRowModelEvo {

    private String title;
    private int spinnerSelectedIndex;
    private int progress;
    private double latitude;
    private double longitude;
    private boolean showDeleteBtn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSpinnerSelectedIndex() {
        return spinnerSelectedIndex;
    }

    public void setSpinnerSelectedIndex(int spinnerSelectedIndex) {
        this.spinnerSelectedIndex = spinnerSelectedIndex;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isShowDeleteBtn() {
        return showDeleteBtn;
    }

    public void setShowDeleteBtn(boolean showDeleteBtn) {
        this.showDeleteBtn = showDeleteBtn;
    }
}
