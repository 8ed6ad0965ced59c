/*
 * Stand-in for the SDK's decoder log switch (com.ixteto.internal.video.core.decoder2.utils.VideoDecoderLogUtils),
 * which turns the native decoder's log file on and off. Plain stand-in: it keeps the switch.
 */
package com.ixteto.internal.video.core.decoder2.utils;

public class VideoDecoderLogUtils {

    private static volatile boolean writeLogEnable;

    public static void setWriteLogEnable(boolean enable) {
        writeLogEnable = enable;
    }
}
