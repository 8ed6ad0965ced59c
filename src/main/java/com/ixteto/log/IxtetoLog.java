package com.ixteto.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log writer under com.ixteto.util.log.IxtetoLog: every line goes to logcat and, once init has
 * been called with writeFile, is also appended to a file in the log folder. The file starts anew
 * when it grows past maxSize megabytes.
 */
public class IxtetoLog {

    private static boolean sDebug = true;
    private static File sLogFile;
    private static long sMaxBytes;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static synchronized void init(boolean isDebug, String logFolder, String logFileName, int maxSize, boolean writeFile) {
        sDebug = isDebug;
        sMaxBytes = maxSize * 1024L * 1024L;
        sLogFile = null;
        if (writeFile && logFolder != null) {
            File folder = new File(logFolder);
            if (folder.isDirectory() || folder.mkdirs()) {
                String name = logFileName == null ? "ixteto" : new File(logFileName).getName();
                sLogFile = new File(folder, name + ".log");
            }
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, String.valueOf(msg));
        }
        write("D", tag, msg);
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
        if (sLogFile == null) {
            return;
        }
        if (sMaxBytes > 0 && sLogFile.length() > sMaxBytes) {
            sLogFile.delete();
        }
        try (FileWriter writer = new FileWriter(sLogFile, true)) {
            writer.write(TIME.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
