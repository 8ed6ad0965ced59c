package com.ixteto.modelb.util;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.SearchResult;

import java.util.List;

/**
 * EventBus messages passed between the app's screens.
 */
public class Events {

    /**
     * A control change for the mission and flight screens; flag 8 means the unit setting changed.
     */
    public static class ControlEvent {
        private final int flag;

        public ControlEvent(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * Mission editing layout: 1 enters map-only editing, 2 leaves it, 3 goes back to project creation.
     */
    public static class MissionEditEvent {
        private final int flag;

        public MissionEditEvent(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    /**
     * Results of a map place search, for the screen showing the search list.
     */
    public static class MapSearchResultEvent {
        private final List<SearchResult> searchResults;

        public MapSearchResultEvent(List<SearchResult> searchResults) {
            this.searchResults = searchResults;
        }

        public List<SearchResult> getSearchResults() {
            return searchResults;
        }
    }

    /**
     * The camera's mode setting bar was opened (expand true) or closed.
     */
    public static class CameraMenuEvent {
        private final boolean expand;

        public CameraMenuEvent(boolean expand) {
            this.expand = expand;
        }

        public boolean isExpand() {
            return expand;
        }
    }

    /**
     * Voice control started (show true: the camera panel narrows) or stopped.
     */
    public static class SpeechVoiceEvent {
        private final boolean show;

        public SpeechVoiceEvent(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }

    /**
     * A recognised voice command for the flight modes, e.g. start or stop tracking.
     */
    public static class SpeechMsgEvent {
        private final String command;

        public SpeechMsgEvent(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }

    /**
     * Panorama shooting ended (enable true: the camera controls are usable again) or began.
     */
    public static class PanoramicEvent {
        private final boolean enable;

        public PanoramicEvent(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    /**
     * An item of the personal centre was chosen; idx names it (8 is the update centre).
     */
    public static class PersonalDetailEvent {
        private final int idx;

        public PersonalDetailEvent(int idx) {
            this.idx = idx;
        }

        public int getIdx() {
            return idx;
        }
    }

    /**
     * Show the camera settings.
     */
    public static class CameraSettingShowEvent {
    }

    /**
     * The image transfer mode was switched.
     */
    public static class ChangeImgTransferMode {
    }

    /**
     * Hide the gimbal adjustment view.
     */
    public static class HideGimbalAdjust {
    }

    /**
     * The camera's storage was formatted.
     */
    public static class CameraFormatSuccessEvent {
    }

    /**
     * Area selection for the polyline mission is done.
     */
    public static class FinishAreaSelect {
    }
}
