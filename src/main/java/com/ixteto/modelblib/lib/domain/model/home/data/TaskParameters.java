/*
 * Builds the fixed output paths for the cover video and its JPEG thumbnail under the directory
 * returned by IxtetoDirPathUtils.getAppDir().
 */
package com.ixteto.modelblib.lib.domain.model.home.data;

import android.content.Context;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;

public class TaskParameters {
    public static String outJpgPath(Context context) {
        return IxtetoDirPathUtils.getAppDir() + "/videoCoverThumb2.jpg";
    }

    public static String outVideoPath(Context context) {
        return IxtetoDirPathUtils.getAppDir() + "/videoCover.mp4";
    }
}
