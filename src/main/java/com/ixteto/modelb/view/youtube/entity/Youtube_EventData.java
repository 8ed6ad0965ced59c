package com.ixteto.modelb.view.youtube.entity;

import com.google.api.services.youtube.model.LiveBroadcast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One YouTube live event: the broadcast as YouTube answered it, the RTMP address its stream is
 * pushed to, when it was planned to start and how many seconds it has been live.
 */
public class Youtube_EventData {

    private static final String WATCH_URL = "https://www.youtube.com/watch?v=";

    private LiveBroadcast event;
    private String rtmpUrl;
    private long startTime;
    private int liveDuration;

    public LiveBroadcast getEvent() {
        return event;
    }

    public void setEvent(LiveBroadcast event) {
        this.event = event;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The start time as shown, e.g. "2026-12-15 08:30". */
    public String getStartTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(startTime));
    }

    public int getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(int liveDuration) {
        this.liveDuration = liveDuration;
    }

    public String getId() {
        return event == null ? null : event.getId();
    }

    public String getTitle() {
        return event == null || event.getSnippet() == null ? null : event.getSnippet().getTitle();
    }

    public String getDescription() {
        return event == null || event.getSnippet() == null ? null : event.getSnippet().getDescription();
    }

    /** Where viewers watch the event. */
    public String getWatchUri() {
        return event == null ? null : WATCH_URL + event.getId();
    }
}
