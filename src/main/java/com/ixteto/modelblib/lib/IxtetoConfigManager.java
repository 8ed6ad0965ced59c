/*
 * Sets up application-wide services once from a Context: it turns off debug logging, installs a
 * crash handler chained to the previous one, and initializes the database and the SDK. The stored
 * context is read later by the download-manager getter and by the crash handler, so init must run
 * before either is used. On an uncaught exception, EHandle builds an ExceptionWriter, which
 * assembles device, app, time, language and stack-trace text. The writer saves that text to a
 * timestamped file in the log directory when external storage is mounted, and the exception is
 * then passed on to the previous handler.
 */
package com.ixteto.modelblib.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.downloader.HttpDownloadConfig;
import com.ixteto.downloader.HttpDownloadManager;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.IxtetoSdkConfig;
import com.ixteto.util.log.IxtetoConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class IxtetoConfigManager {

    /**
     * The single shared instance, created by instance() and configured by init().
     */
    private static IxtetoConfigManager ixtetoConfigManager = null;

    private Context mContext;

    private final HttpDownloadManager mHttpDownloadManager = new HttpDownloadManager();

    private IxtetoConfigManager() {

    }

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static IxtetoConfigManager instance() {
        if (ixtetoConfigManager == null) {
            synchronized (IxtetoConfigManager.class) {
                if (ixtetoConfigManager == null) {
                    ixtetoConfigManager = new IxtetoConfigManager();
                }
            }
        }
        return ixtetoConfigManager;
    }

    /**
     * mContext is stored first because the crash handler's writer and the download manager read
     * it. The handler is installed before the database and SDK setup.
     */
    private void initManager(Context mContext) {
        this.mContext = mContext;
        IxtetoConfig.IXTETO_DEBUG_LOG = false;
        // 全局异常捕获
        Thread.setDefaultUncaughtExceptionHandler(new EHandle(Thread.getDefaultUncaughtExceptionHandler()));
        // 数据库初始化
        DataBaseManager.getInstance().initialize(mContext);

        // The SDK is set to post callbacks on the UI thread; the outcome of Ixteto.init is not
        // acted on here.
        IxtetoSdkConfig ixtetoSdkConfig = new IxtetoSdkConfig.IxtetoSdkConfigBuilder()
                .setVersionDetect(IxtetoSdkConfig.VersionDetect.ONLY_G2)
                .setPostOnUi(true)
                .create();
        Ixteto.init(mContext, ixtetoSdkConfig, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    /**
     * Creates or fetches the singleton and runs every setup step; a repeated call runs them all
     * again and wraps the handler installed by the earlier call.
     */
    public static void init(Context context) {
        instance().initManager(context);
    }

    /**
     * Returns null until init has run.
     */
    public Context getAppContext() {
        return mContext;
    }

    /**
     * Initializes the download manager on the first call that finds it uninitialized, using at
     * most three threads and the context stored by init.
     */
    public HttpDownloadManager getHttpDownloadManager() {
        if (!mHttpDownloadManager.isInit()) {
            mHttpDownloadManager.init(mContext, new HttpDownloadConfig.Builder()
                    .setMaxThread(3)
                    .build());
        }
        return mHttpDownloadManager;
    }

    /**
     * A non-static inner class, so it can read the outer instance's mContext at the moment a crash
     * happens.
     */
    public class EHandle implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler defaultExceptionHandler;

        public EHandle(Thread.UncaughtExceptionHandler defaultExceptionHandler) {
            this.defaultExceptionHandler = defaultExceptionHandler;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable e) {
            e.printStackTrace();
            new ExceptionWriter(e,mContext)
                    .saveStackTraceToSD();
            defaultExceptionHandler.uncaughtException(thread, e);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getTimeStamp() {
        // Colon-separated time used inside the report text.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US);
        return sdf.format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    private static String getTimeStampForFileName() {
        // Hyphens replace colons because the result becomes a file name; Locale.US keeps the
        // digits ASCII.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        return sdf.format(new Date());
    }

    /**
     * A static nested class that takes its context explicitly rather than from an enclosing
     * instance.
     */
    public static class ExceptionWriter {
        private final Throwable exception;
        private final Context mContext;

        public ExceptionWriter(final Throwable e, final Context context) {
            exception = e;
            mContext = context;
        }

        /**
         * Builds one text report and writes it. Any exception in the whole process is caught and
         * only printed, so a failed write does not throw back into the crash handler.
         */
        public void saveStackTraceToSD() {
            try {
                final Set<Thread> threads = Thread.getAllStackTraces().keySet();
                final int activeThreads = threads.size();
                // These stay null if the package lookup fails, and then appear as the text null in
                // the header line.
                String messagePhoneInfo = null;
                String packageStr = null;
                final PackageManager packageManager = mContext.getPackageManager();
                try {
                    packageStr = mContext.getPackageName();
                    final PackageInfo info = packageManager.getPackageInfo(
                            packageStr, 0);
                    messagePhoneInfo = info.versionName;
                } catch (final PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                final StringBuilder stacktrace = new StringBuilder();
                stacktrace.append("android sdk version = "
                        + Build.VERSION.SDK_INT + "\n");
                stacktrace.append("phoneType = " + Build.MODEL + "\n");
                stacktrace.append(packageStr + " " + messagePhoneInfo + "\n");
                // The thread count, and later one line per thread, are added only when more than
                // 100 threads are alive; for example, 150 threads adds the count plus 150 lines.
                if (activeThreads > 100) {
                    stacktrace.append("thread count = " + activeThreads + "\n");
                }
                stacktrace.append("error occurred Time = " + getTimeStamp()
                        + "\n\n");
                stacktrace.append("language = " + Locale.getDefault().getLanguage() + "\n\n");
                // 以下为打印系统错误堆栈
                final StringWriter stringWriter = new StringWriter();
                final PrintWriter writer = new PrintWriter(stringWriter);
                // Prints the top exception, then each cause in turn until getCause returns null;
                // for example, an exception with one cause gives two printStackTrace calls.
                Throwable cause = exception;
                exception.printStackTrace(writer);
                while (cause != null) {
                    cause = cause.getCause();
                    if (cause != null) {
                        cause.printStackTrace(writer);
                    }
                }
                // Closing the PrintWriter flushes its output into the StringWriter before that
                // text is read.
                writer.close();
                stacktrace.append(stringWriter.toString() + "\n");
                if (activeThreads > 100) {
                    for (final Thread t : threads) {
                        stacktrace.append("***** " + t.toString() + " *****"
                                + "\n");
                    }
                }
                // When no external storage is mounted, the assembled report is dropped without
                // being written.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // Creates the log directory if needed and opens a new file once the text is
                    // assembled.
                    final FileOutputStream trace = getExceptionFileStream();
                    try {
                        // Bytes use the platform default charset; the finally block closes the
                        // file even if the write throws.
                        trace.write(stacktrace.toString().getBytes());
                    } finally {
                        trace.close();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Names the file after the current second, so a second report within the same second
         * replaces the first one.
         */
        private FileOutputStream getExceptionFileStream()
                throws FileNotFoundException {
            final File traceFile = new File(IxtetoDirPathUtils.getLogCatPath());
            if (!traceFile.exists()) {
                traceFile.mkdirs();
            }
            traceFile.mkdirs();
            final File traceFileName = new File(traceFile, getTimeStampForFileName() + ".txt");
            if (traceFileName.exists()) {
                traceFileName.delete();
            }
            return new FileOutputStream(traceFileName);
        }
    }
}
