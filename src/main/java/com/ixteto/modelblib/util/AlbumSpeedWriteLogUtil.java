/*
 * Writes to the local log under the "Album Speed" tag only while a static switch is on; the switch
 * starts off until setWriteLogEnable(true) is called.
 */
package com.ixteto.modelblib.util;

import com.ixteto.util.log.LocallogSave;

public class AlbumSpeedWriteLogUtil {

    private static boolean isWriteLogEnable;

    public static void setWriteLogEnable(boolean writeLogEnable){
        isWriteLogEnable = writeLogEnable;
    }

    public static void writeNecessaryLog(String content){
        if (isWriteLogEnable){
            LocallogSave.writeNecessaryLog("Album Speed", content);
        }
    }
}
