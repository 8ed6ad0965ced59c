/*
 * Buffers encoded video frames on disk in two alternating temp files, A and B, plus a separate
 * pre-record file. createCacheFile swaps which of A and B is current and recreates that file.
 * After the first call, it also reopens the other file in append mode as the previous buffer.
 * writeFrameData appends every frame to each stream that is open: previous, current and
 * pre-record. finishCacheVideo and finishVideoPreRecord flush and close these streams. The three
 * stream fields are the state shared by these methods, and copyFile and getFileSize are standalone
 * helpers.
 */
package com.ixteto.internal.videorecord;

import android.text.TextUtils;

import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BufferManager {

    /**
     * Throttle in milliseconds for writeFrameData errors: each of the three streams logs at most
     * one error per 2000 ms.
     */
    private final int LogPrintInterval = 2000;

    /**
     * Base names of the two alternating buffer files; with a suffix they become, for example,
     * "vl_tmp_a.h264".
     */
    private final String TMPA = "vl_tmp_a";
    private final String TMPB = "vl_tmp_b";
    public static final String TMP_PR_VL = "VL_tmp_pr";
    public static final String TMP_PR_NV = "nv_tmp_pr";
    public static final String TMP_PR_IR = "ir_tmp_pr";
    public static final String H264_SUFFIX = ".h264";
    public static final String H265_SUFFIX = ".h265";
    /**
     * Both stay null until the first createCacheFile; after that they always hold the two
     * different A/B names.
     */
    private String mCurTMPFileName = null;
    private String mPreTMPFileName = null;
    private FileOutputStream mCurFos;
    private FileOutputStream mPreFos;
    private FileOutputStream mPreRecordFos;
    /** MB大小常量参数 */
    private static final long MByte = 1024 * 1024;

    /**
     * Makes the first createCacheFile delete a leftover previous-buffer file instead of appending
     * to it.
     */
    private boolean mFirstCreateCacheFile = true;

    /**
     * Time of the last logged write error per stream; starting at 0 makes the first error of each
     * stream always log.
     */
    private long mWriteToBuffAErrorLogTime = 0;
    private long mWriteToBuffBErrorLogTime = 0;
    private long mWriteToPreRecordBufErrLogTime = 0;

    public BufferManager() {

    }

    /**
     * Returns the new current file name, or null on an empty path or an IOException; if
     * createNewFile returns false, only a log line is written, mCurFos keeps its old stream and
     * the name is still returned.
     */
    public String createCacheFile(String path, int codecType) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File dir = new File(path);
        // If mkdirs fails, createNewFile below throws an IOException and the method returns null.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        // Any codec value other than CODEC_H265 gets the .h264 suffix.
        String expandName = Constants.CODEC_H265 == codecType ? H265_SUFFIX : H264_SUFFIX;

        // Toggles the roles, so successive calls give current A, B, A with previous B, A, B; a
        // codec change breaks the match (for example "vl_tmp_a.h264" against "vl_tmp_a.h265") and
        // resets current to A.
        if (mCurTMPFileName != null && mCurTMPFileName.equals(TMPA + expandName)) {
            mCurTMPFileName = TMPB + expandName;
            mPreTMPFileName = TMPA + expandName;
        } else {
            mCurTMPFileName = TMPA + expandName;
            mPreTMPFileName = TMPB + expandName;
        }
        File file = new File(path, mCurTMPFileName);
        // Deleting first makes the new current buffer start empty.
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.createNewFile()) {
                IxtetoLog.e(Constants.AP_ERR_TAG, "create cache file error");
            } else {
                // The old mCurFos wrote to the file that is now the previous buffer; it is closed
                // here and that file is reopened for append below.
                if (mCurFos != null) {
                    try {
                        mCurFos.close();
                    } catch (IOException e) {
                        IxtetoLog.w(Constants.AP_WARN_TAG, "close cur buffer stream error, e:" + e.getMessage());
                    }
                }
                mCurFos = new FileOutputStream(file);
            }
        } catch (IOException e) {
            IxtetoLog.e(Constants.AP_ERR_TAG, "create file exception happened!!! error:" + e.getMessage());
            return null;
        }

        // Always true here, because both names are assigned above.
        if (null != mPreTMPFileName) {
            file = new File(path, mPreTMPFileName);
            // First call: the previous file is stale and is deleted, leaving mPreFos null; later
            // calls reopen it in append mode so it keeps growing next to the new current file.
            if (mFirstCreateCacheFile) {
                mFirstCreateCacheFile = false;
                if (file.exists()) {
                    file.delete();
                }
            } else {
                if (file.exists()) {
                    try {
                        // A failure here is only logged; the method still returns the current
                        // name.
                        mPreFos = new FileOutputStream(file, true);
                    } catch (IOException e) {
                        IxtetoLog.e(Constants.AP_ERR_TAG, "open output stream exception happened!!! e:" + e.getMessage());
                    }
                }
            }
        }
        return mCurTMPFileName;
    }

    /**
     * Always recreates "VL_tmp_pr" plus the codec suffix as an empty file; failures are only
     * logged, and there is no return value.
     */
    public void createPreRecordFile(String path, int codecType) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }

        String expandName = Constants.CODEC_H265 == codecType ? H265_SUFFIX : H264_SUFFIX;

        File file = new File(path, TMP_PR_VL + expandName);
        if (file.exists()) {
            file.delete();
        }
        try {
            if (!file.createNewFile()) {
                IxtetoLog.e(Constants.AP_ERR_TAG, "create pre record file error");
            } else {
                if (mPreRecordFos != null) {
                    try {
                        mPreRecordFos.close();
                    } catch (IOException e) {
                        IxtetoLog.w(Constants.AP_WARN_TAG, "close pre record stream error, e:" + e.getMessage());
                    }
                }
                mPreRecordFos = new FileOutputStream(file);
            }
        } catch (IOException e) {
            IxtetoLog.e(Constants.AP_ERR_TAG, "create pre record file exception happened!!! error:" + e.getMessage());
        }
    }

    /**
     * Writes and flushes the same bytes to each non-null stream, in the order previous, current,
     * pre-record; an IOException on one stream does not stop the others, while null data throws
     * NullPointerException out of the first open stream.
     */
    public void writeFrameData(byte[] data) {
        if (mPreFos != null) {
            try {
                mPreFos.write(data);
                mPreFos.flush();
            } catch (IOException e1) {
                // Example: after a log at time t, an error at t+1000 is not logged and one at
                // t+2500 is logged.
                if (System.currentTimeMillis() - mWriteToBuffAErrorLogTime > LogPrintInterval) {
                    IxtetoLog.e(Constants.AP_ERR_TAG, "write frame data to prebuffer error : " + e1.getMessage());
                    mWriteToBuffAErrorLogTime = System.currentTimeMillis();
                }
            }
        }

        if (mCurFos != null) {
            try {
                mCurFos.write(data);
                mCurFos.flush();
            } catch (IOException e) {
                if (System.currentTimeMillis() - mWriteToBuffBErrorLogTime > LogPrintInterval) {
                    IxtetoLog.e(Constants.AP_ERR_TAG, "write frame data to current buffer error : " + e.getMessage());
                    mWriteToBuffBErrorLogTime = System.currentTimeMillis();
                }
            }
        }

        if (mPreRecordFos != null) {
            try {
                mPreRecordFos.write(data);
                mPreRecordFos.flush();
            } catch (IOException e) {
                if (System.currentTimeMillis() - mWriteToPreRecordBufErrLogTime > LogPrintInterval) {
                    IxtetoLog.e(Constants.AP_ERR_TAG, "failed to write to pre record buf error : " + e.getMessage());
                    mWriteToPreRecordBufErrLogTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * true closes both the current and previous streams; false closes only the previous one and
     * keeps the current buffer open for writing. A field is cleared only when flush and close both
     * succeed.
     */
    public void finishCacheVideo(boolean saveCurBuff) {
        IxtetoLog.d(Constants.AP_TAG, "finish cache video ");
        if (saveCurBuff) {
            if (mCurFos != null) {
                try {
                    mCurFos.flush();
                    mCurFos.close();
                    mCurFos = null;
                } catch (IOException e) {
                    IxtetoLog.w(Constants.AP_WARN_TAG, "close cur buffer stream error, savecurbuff, e:" + e.getMessage());
                }
            }

            if (mPreFos != null) {
                try {
                    mPreFos.flush();
                    mPreFos.close();
                    mPreFos = null;
                } catch (IOException e) {
                    IxtetoLog.w(Constants.AP_WARN_TAG, "close pre buffer stream error, savecurbuff, e:" + e.getMessage());
                }
            }
        } else {
            if (mPreFos != null) {
                try {
                    mPreFos.flush();
                    mPreFos.close();
                    mPreFos = null;
                } catch (IOException e) {
                    IxtetoLog.w(Constants.AP_WARN_TAG, "close pre buffer stream error, saveprebuff, e:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Ends pre-record writing; if flush or close throws, mPreRecordFos is not cleared.
     */
    public void finishVideoPreRecord() {
        if (mPreRecordFos != null) {
            try {
                mPreRecordFos.flush();
                mPreRecordFos.close();
                mPreRecordFos = null;
            } catch (IOException e) {
                IxtetoLog.w(Constants.AP_WARN_TAG, "finishVideoPreRecord 1111111 close output stream error , " + e.getMessage());
            }
        }
    }

    /**
     * Reopens an existing file in append mode as the pre-record stream; returns true even when the
     * file is absent (no stream opened), and false only for an empty path or an open failure.
     */
    public boolean openPreRecordCacheFile(String path, String filename) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path, filename);
        if (file.exists()) {
            try {
                IxtetoLog.d(Constants.AP_TAG, "openPreRecordCacheFile !!!");
                mPreRecordFos = new FileOutputStream(file, true);
            } catch (IOException e) {
                IxtetoLog.e(Constants.AP_ERR_TAG, "create pre record file exception happened!!! error:" + e.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites outputFile; the nested finally blocks close the input even when opening the
     * output fails, and exceptions go to the caller.
     */
    public void copyFile(File inputFile, File outputFile) throws IOException {
        InputStream inputStream = new FileInputStream(inputFile);
        try {
            OutputStream outputStream = new FileOutputStream(outputFile);
            try {
                // An 8 MiB buffer is allocated on every call.
                byte[] buffer = new byte[1024 * 1024 * 8];
                int length;
                // 开始复制
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } finally {
                // 关闭输入/输出流
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Size in whole MiB by integer division, for example 1572864 bytes gives 1 and anything under
     * 1 MiB gives 0; a missing file gives 0, and an unreadable one throws when opened.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = file.length() / MByte;//换算成MB
            fis.close();
        }
        IxtetoLog.i(Constants.AP_TAG, "getFileSize:" + size);
        return size;
    }
}
