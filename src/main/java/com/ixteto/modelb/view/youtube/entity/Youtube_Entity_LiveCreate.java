/*
 * Holds the settings for one live event to be created: title, description, privacy status and a
 * scheduled start time, which is always stored five seconds after the time given.
 */
package com.ixteto.modelb.view.youtube.entity;

import java.util.Date;

public class Youtube_Entity_LiveCreate {
    private String title;
    private String description;
    private String privacystatus;
    private Date scheduledStartTime;
    private long startTime;

    //offset 5秒
    private final int FUTURE_DATE_OFFSET_MILLIS = (5 * 1000);

    public Youtube_Entity_LiveCreate() {

    }

    public void setLiveTitle(String title) {
        this.title = title;
    }

    public String getLiveTitle() {
        return title;
    }

    public void setLiveDescription(String description) {
        this.description = description;
    }

    public String getLiveDescription() {
        return description;
    }

    public void setPrivacyStatus(String privacystatus) {
        this.privacystatus = privacystatus;
    }

    public String getPrivacyStatus() {
        return privacystatus;
    }


    /**
     * Reuses the existing Date instead of replacing it, so a Date already returned by
     * getScheduledStartTime_Date changes too; a time of 1,000,000 ms stores 1,005,000 in both the
     * Date and startTime.
     */
    public void setScheduledStartTime(long time) {
        if (scheduledStartTime == null) {
            scheduledStartTime = new Date();
        }
        scheduledStartTime.setTime(time + FUTURE_DATE_OFFSET_MILLIS);
        setStartTime(scheduledStartTime.getTime());
    }


    /**
     * When no time was set, this fills in now plus five seconds, and startTime stays 0 in that
     * case.
     */
    public Date getScheduledStartTime_Date() {
        if (scheduledStartTime == null) {
            scheduledStartTime = new Date();
            scheduledStartTime.setTime(System.currentTimeMillis() + FUTURE_DATE_OFFSET_MILLIS);
        }
        return scheduledStartTime;
    }

    private void setStartTime(long time) {
        startTime = time;
    }

    public long getStartTime() {
        return startTime;
    }


}
