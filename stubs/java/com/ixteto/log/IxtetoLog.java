/*
 * Stand-in for the maker's logging library (com.ixteto.log.IxtetoLog), which no registry serves:
 * writes to android.util.Log and, after init with a folder, appends each line to a log file there.
 */
package com.ixteto.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IxtetoLog {

    private static volatile File logFile;
    private static volatile boolean debug = true;
    private static long maxSize;

    public static void init(boolean isDebug, String logFolder, String logFileName, int maxSize, boolean writeFile) {
        debug = isDebug;
        IxtetoLog.maxSize = maxSize * 1024L * 1024L;
        if (writeFile && logFolder != null && logFileName != null) {
            File folder = new File(logFolder);
            if (folder.isDirectory() || folder.mkdirs()) {
                logFile = new File(folder, logFileName);
            }
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        File file = logFile;
        if (file == null) {
            return;
        }
        if (maxSize > 0 && file.length() > maxSize) {
            file.delete();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
