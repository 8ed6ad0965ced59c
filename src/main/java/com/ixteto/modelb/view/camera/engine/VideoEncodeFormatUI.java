/*
 * Pairs each video encoding format of the camera layer with the text shown for it, and maps in
 * both directions between that text and the format.
 */
package com.ixteto.modelb.view.camera.engine;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * Camera Video Encode Format enum extension
 */

public enum VideoEncodeFormatUI {

    /**
     * These labels are looked up through ResourcesUtils once, when the enum class is first
     * initialized, and are not refreshed afterwards.
     */
    H_264(ResourcesUtils.getString(R.string.camera_general_setting_video_coding_h264), VideoEncodeFormat.H264),
    H_265(ResourcesUtils.getString(R.string.camera_general_setting_video_coding_h265), VideoEncodeFormat.H265),
    /**
     * UNKNOWN is the fallback for both find methods and uses a literal label, not a string
     * resource.
     */
    UNKNOWN("UNKNOWN", VideoEncodeFormat.UNKNOWN);

    private final String value;
    private final VideoEncodeFormat vef;

    VideoEncodeFormatUI(String value, VideoEncodeFormat vef) {
        this.value = value;
        this.vef = vef;
    }

    public String getValue() {
        return value;
    }

    public VideoEncodeFormat getVef() {
        return vef;
    }

    /**
     * Matches the exact, case-sensitive label text; any other text gives UNKNOWN, and a null
     * argument throws NullPointerException because equals is called on it.
     */
    public static VideoEncodeFormatUI find(String value) {
        if (value.equals(H_264.getValue())) {
            return H_264;

        } else if (value.equals(H_265.getValue())) {
            return H_265;
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Same lookup keyed by the format itself; a null format also throws NullPointerException.
     */
    public static VideoEncodeFormatUI find(VideoEncodeFormat format) {
        if (format.equals(H_264.getVef())) {
            return H_264;

        } else if (format.equals(H_265.getVef())) {
            return H_265;
        } else {
            return UNKNOWN;
        }
    }
}
