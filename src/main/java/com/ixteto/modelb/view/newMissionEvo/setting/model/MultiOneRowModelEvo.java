package com.ixteto.modelb.view.newMissionEvo.setting.model;

/**
 * One row of a waypoint settings item: its title, and the spinner position or seek bar progress
 * the row shows.
 */
public class MultiOneRowModelEvo {

    private String title;
    private int spinnerSelectedIndex;
    private int progress;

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
}
