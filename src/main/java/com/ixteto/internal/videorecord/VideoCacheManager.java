/*
 * Queues incoming video frames and, on one executor thread, writes them through BufferManager into
 * rolling cache segment files, starting a new segment on a key frame once the set duration has
 * passed and converting each finished segment to MP4 with FFmpegKit. An optional pre-record is
 * armed by startPreRecordVideo. On the next frame it copies a segment file into a pre-record file.
 * It is later converted to a timestamped MP4 when stopped, when data stops, when the codec
 * changes, or when the cache closes. Outcomes reach the listener as numeric codes. Paths should be
 * set before openVideoCache, and frames are accepted only while the cache is open.
 */
package com.ixteto.internal.videorecord;

import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.ixteto.internal.video.core.decoder2.common.StreamData;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 视频缓存管理类
 */
public class VideoCacheManager implements IVideoCacheManager {

    /**
     * Pre-record states: IDLE, then READY once armed, then RECODING after copyToPreRecordBuff
     * opens the file, and back to IDLE when savePreRecordVideo runs with true.
     */
    private static final int PRE_RECORD_IDLE = 0;
    private static final int PRE_RECORD_READY = 1;
    private static final int PRE_RECORD_RECODING = 2;
    private static final int CHECKMEMORY_INTERVAL_5S = 5 * 1000; // 每5s检测一次内存空间

    private static IVideoCacheManager s_instance;

    /**
     * Divisor that turns bytes into megabytes in getAvaiableSpace.
     */
    private final int Bytes_1M = 1024 * 1024;

    /**
     * One queued frame; codecType is compared with mCurrentCodecType to detect a codec switch.
     */
    private static final class TempFrameData {
        private final boolean isKeyFrame;
        private final int codecType;
        private final byte[] frame;

        public TempFrameData(boolean isVideoIFrame, int videoCodecType, byte[] frameData) {
            isKeyFrame = isVideoIFrame;
            codecType = videoCodecType;
            frame = frameData;
        }
    }

    /**
     * Created without a capacity, so offer in pushVideoFrame fails only at Integer.MAX_VALUE
     * entries; pushVideoFrame fills it and the cache loop drains it.
     */
    private final LinkedBlockingQueue<TempFrameData> frameDatas = new LinkedBlockingQueue<>();
    /**
     * One thread runs the cache loop and the stop task in submit order, so a stop task queued by
     * closeVideoCache runs only after the loop returns.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private BufferManager mBufferManager;
    /**
     * These four defaults are replaced by prefixed names in init.
     */
    private String TMP = "tmp.h264";
    private String TMP_MP4 = "video.mp4";
    private String TMP_PRE_RECORD = "record";
    private String PRE_RECORD_VIDEO = "record_video";
    /**
     * Rotated by createCacheFile: the old current name becomes mPreTmpName.
     */
    private String mCurTmpName; // 当前正在写入的临时缓存文件名称
    private String mPreTmpName; // 上一个缓存临时文件名称
    private String mCachePath; // 视频缓存短片文件路径
    private String mPreRecordCachePath; // 预录视频短片路径
    private String mPreRecordVideoPath; // 一次预录录像的完整视频路径
    private String VIDEO_SUFFIX = ".mp4";
    /**
     * Given to ffmpeg as the input frame rate, since the raw stream carries no timing.
     */
    private final int DEFAULT_FPS = 30;
    /**
     * The loop sleeps only when the queue was empty and the pass took less than this; e.g. a 3 ms
     * pass sleeps min(10, 9 - 3) = 6 ms.
     */
    private final int FRAME_GAP = 9; // 空闲轮询的最大间隔（毫秒）
    /**
     * Also the age past which finishCacheVideo and exitCacheVideo treat a segment as complete.
     */
    private final long DefaultCacheTime = 30 * 1000; // 预存视频短片长度
    private final long GOP_SIZE_MAX = 30 * 1000; // 视频文件分割最大阈值

    /**
     * Used only as a Runnable handed to the executor by stopCache.
     */
    private final Thread stopCacheThread = new Thread(this::exitCacheVideo);
    /**
     * Timestamps that limit each error log to once per LogPrintInterval (2 s).
     */
    private long mPushDataErrorLogTime = 0; // 单位：毫秒
    private long mWriteDataErrorLogTime = 0;
    private long mReadFrameErrorLogTime = 0;
    private long mStartTime = 0;
    private int LogPrintInterval = 2 * 1000;
    private int mPlayerId = 0;
    private long mCacheDuration = DefaultCacheTime;
    /**
     * Time of the last written frame; an empty queue for over 6 s after it ends the segment.
     */
    private long mGetDataSuccessTime = 0;
    private boolean mIsOpenCache = false; // 是否开启视频分片缓存
    private boolean mIsStartRecord = false; // 是否开始录制
    private int mPreRecordState = PRE_RECORD_IDLE;
    private IVideoRecordListener mIVideoRecordListener = null;
    /**
     * Set by stopPreRecordVideo on the caller's thread and consumed at the top of the next loop
     * pass.
     */
    private boolean mFinishCurrentPreRecord = false;
    /**
     * 1 selects the .h265 suffix; any other value selects .h264.
     */
    private int mCurrentCodecType = 0;
    /**
     * Set when a codec change cuts a running pre-record, so a new pre-record file is opened at the
     * next key frame.
     */
    private boolean reStartPreRecord = false;
    private long checkMemLastTime = 0;

    /**
     * Executed as a task on mExecutorService, not started as its own thread.
     */
    private final Thread cacheThread = new Thread(() -> {
        while(mIsOpenCache) {
            long time = System.currentTimeMillis();
            // 检测空间是否够用
            checkAvaiableSpace();

            // The stop request is handled here so saving and conversion run on this thread,
            // between frames.
            if(mFinishCurrentPreRecord) {
                long ts = System.currentTimeMillis();
                IxtetoLog.d("APLAYER", "mFinishCurrentPreRecord begin");
                savePreRecordVideo(true); // 结束本次预录
                IxtetoLog.d("APLAYER", "mFinishCurrentPreRecord ut: " + (System.currentTimeMillis() - ts));
                mFinishCurrentPreRecord = false;
            }

            boolean needSleep = false;
            try {
                // poll never blocks; null leads to the timeout check and a short sleep.
                TempFrameData frame = frameDatas.poll();
                if(frame != null) {
                    boolean isKeyFrame = frame.isKeyFrame;
                    byte[] frameData = frame.frame;
                    // 编码类型变化了
                    if(frame.codecType != mCurrentCodecType) {
                        if(mIsStartRecord) {
                            // The segment is converted before deleteOriginFile below removes its
                            // files.
                            finishCacheVideo(false);
                        }
                        deleteOriginFile(); // 删除缓存文件
                        // false keeps the state RECODING, so the check below reports code 4 and
                        // sets reStartPreRecord.
                        savePreRecordVideo(false); // 现在关闭预录同时生成一个mp4, 避免mp4格式错误
                        if(PRE_RECORD_RECODING == mPreRecordState) {
                            notifyPreRecordResult(4);
                            reStartPreRecord = true;
                        }
                        // Updated only after saving, so the save used the old codec's suffix.
                        mCurrentCodecType = frame.codecType;
                    }

                    if(isKeyFrame) {
                        IxtetoLog.d("APLAYER", "is frame is i frame  : " + isKeyFrame);
                    }

                    // 判断当前接收到的是否i帧同时视频时间已达到预期，会开启下一个新的缓存视频短片
                    if(mIsStartRecord && (System.currentTimeMillis() - mStartTime) > mCacheDuration && isKeyFrame) {
                        IxtetoLog.d("APLAYER", " next cache video  mCacheDuration: " + mCacheDuration);
                        // This clears mIsStartRecord, so startCacheVideo below opens the next
                        // segment on this same key frame.
                        finishCacheVideo(true);
                    }

                    // 复制缓存文件到预录文件
                    copyToPreRecordBuff();

                    if(isKeyFrame) {
                        IxtetoLog.d("APLAYER", "is start record ? " + mIsStartRecord);
                    }
                    // 开始录制视频短片
                    if(!mIsStartRecord && isKeyFrame && mIsOpenCache) {
                        startCacheVideo();
                    }

                    if(reStartPreRecord && isKeyFrame) {
                        if(PRE_RECORD_RECODING == mPreRecordState) {
                            createPreRecordFile(mPreRecordVideoPath);
                        }
                        reStartPreRecord = false;
                    }

                    // APLAYER 数据写入
                    writeFrameData(frameData);
                    mGetDataSuccessTime = System.currentTimeMillis();
                } else {
                    // 存在停止数据接收,短时间也会停止录制
                    if(mIsStartRecord
                            && (System.currentTimeMillis() - mGetDataSuccessTime) > 6 * 1000) {
                        IxtetoLog.d("APLAYER", "get data timeout, finish cache video");
                        finishCacheVideo(false);
                        if(PRE_RECORD_RECODING == mPreRecordState) {
                            // Code 2 is sent before the save, which then reports 0 or 1.
                            notifyPreRecordResult(2);
                        }
                        savePreRecordVideo(true); // 保存预录视频
                    }
                    needSleep = true;
                }
            } catch (Exception e) {
                if((System.currentTimeMillis() - mReadFrameErrorLogTime) > LogPrintInterval) {
                    IxtetoLog.e("APLAYER_ERROR", "read frame Interrupted!!! error:" + e.getMessage());
                    mReadFrameErrorLogTime = System.currentTimeMillis();
                }
            }

            // 队列为空时短暂休眠
            long periodTime = System.currentTimeMillis() - time;
            if((FRAME_GAP > periodTime) && needSleep) {
                SystemClock.sleep(Math.min(10, FRAME_GAP - periodTime));
            }
        }
        // Runs once the loop ends; it does nothing unless a pre-record is RECODING.
        savePreRecordVideo(true); // 关闭缓存时结束本次预录
        IxtetoLog.d("APLAYER", "read frame thread stop !");
    });

    private VideoCacheManager() {
    }

    /**
     * Creates the single instance on the first call; the constructor is private.
     */
    public static IVideoCacheManager instance() {
        if (s_instance == null) {
            s_instance = new VideoCacheManager();
        }
        return s_instance;
    }

    /**
     * Runs on every openVideoCache, so each open gets a fresh BufferManager; the last one's files
     * are closed first, as a worker or stop task still running from the last close no longer
     * reaches them. The paths fall back to external storage only when they have not been set.
     */
    private void init() {
        TMP = "vl_" + "tmp.h264";
        TMP_MP4 = "vl_" + "video.mp4";
        TMP_PRE_RECORD = "VL_" + "tmp_pr";
        PRE_RECORD_VIDEO = "vl_" + "video";
        if(mBufferManager != null) {
            mBufferManager.finishCacheVideo(true);
            mBufferManager.finishVideoPreRecord();
        }
        mBufferManager = new BufferManager();
        if(mCachePath == null) {
            mCachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        if(mPreRecordCachePath == null) {
            mPreRecordCachePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            mPreRecordVideoPath = mPreRecordCachePath;
        }
    }

    /**
     * 视频数据推送
     */
    public void pushVideoFrame(StreamData data) {
        if(mIsOpenCache) {
            // Codec type 0 equals the initial mCurrentCodecType, so frames queued here use .h264
            // and never enter the codec-change branch.
            TempFrameData frameData = new TempFrameData(data.isIframe(), 0, data.getFrameData());
            boolean ret = frameDatas.offer(frameData);
            if(!ret) {
                if((System.currentTimeMillis() - mPushDataErrorLogTime) > LogPrintInterval) {
                    IxtetoLog.e("APLAYER_ERROR", "push frame data error " + frameDatas.size());
                    mPushDataErrorLogTime = System.currentTimeMillis();
                }
            }
        }
    }

    private void startCacheVideo() {
        IxtetoLog.d("APLAYER","start cache video");
        // 开启视频录制, 创建新的缓存文件
        mIsStartRecord = true;
        createCacheFile();
        mStartTime = System.currentTimeMillis();
    }

    private void copyToPreRecordBuff() {
        // Needs an armed pre-record and at least one segment file.
        if(PRE_RECORD_READY == mPreRecordState && mCurTmpName != null) {
            IxtetoLog.d("APLAYER","copyToPreRecordBuff !!!");
            // The previous segment is copied when it exists, otherwise the current one.
            File file = new File(mCachePath, mPreTmpName == null ? mCurTmpName : mPreTmpName); // 读取缓存文件，稍后转码.
            String suffix = (1 == mCurrentCodecType) ? ".h265" : ".h264";
            File pcFile = new File(mPreRecordCachePath);
            if(!pcFile.exists() || !pcFile.isDirectory()) {
                boolean ret = pcFile.mkdirs();
                IxtetoLog.debug_i("APLAYER","create dir " + ret);
            }
            // Fixed name, so each pre-record reuses the same working file.
            File preRecordFile = new File(mPreRecordCachePath, TMP_PRE_RECORD + suffix);
            if(!preRecordFile.exists()) {
                try {
                    boolean ret = preRecordFile.createNewFile();
                    IxtetoLog.debug_i("APLAYER","create file " + ret);
                } catch (Exception e) {
                    IxtetoLog.e("APLAYER","createNewFile failed!!!" + Log.getStackTraceString(e));
                }
            }
            boolean ret = false;
            try {
                // 复制文件，开始预录
                mBufferManager.copyFile(file, preRecordFile);
                // ret comes only from this call; an exception from the copy leaves it false and
                // sends code 5.
                ret = mBufferManager.openPreRecordCacheFile(mPreRecordCachePath, TMP_PRE_RECORD + suffix);
            } catch (Exception e) {
                IxtetoLog.e("APLAYER","copyToPreRecordBuff failed!!!" + Log.getStackTraceString(e));
                notifyPreRecordResult(5);
            }

            // On failure the working file is deleted and the state returns to IDLE, so
            // startPreRecordVideo must be called again.
            if(ret) {
                mPreRecordState = PRE_RECORD_RECODING;
            } else {
                preRecordFile.delete();
                mPreRecordState = PRE_RECORD_IDLE;
            }
        }
    }

    /**
     * Every code, including 0 for success, goes to onError: 0 saved, 1 MP4 failed, 2 data lost, 3
     * low space, 4 codec changed, 5 start failed; nothing is sent without a listener.
     */
    private void notifyPreRecordResult(int resultCode) {
        switch (resultCode) {
            case 0 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "The pre record success !!!");
                }
                break;
            case 1 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "Failed to mp4 !!!");
                }
                break;
            case 2 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "The video data transfer disconnected !!!");
                }
                break;
            case 4 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "The codec type changed, one new file will be created !!!");
                }
                break;
            case 3 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "No enough space to continue record !!!");
                }
                break;
            case 5 :
                if(mIVideoRecordListener != null) {
                    mIVideoRecordListener.onError(resultCode, "Failed to start pre record !!!");
                }
                break;
            default :
                break;
        }
    }

    /**
     * Does nothing unless RECODING; false converts the file but keeps the state RECODING for a
     * restart.
     */
    private void savePreRecordVideo(boolean isCompleted) {
        if(PRE_RECORD_RECODING != mPreRecordState) {
            return;
        }
        // Locale.US keeps the timestamp digits ASCII on any device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
        // Name is the prefix, then a yyyyMMdd-HHmmss timestamp, then .mp4.
        String fileName = PRE_RECORD_VIDEO + format.format(new Date()) + VIDEO_SUFFIX;
        finishVideoPreRecord(mPreRecordVideoPath, fileName);
        if(isCompleted) {
            mPreRecordState = PRE_RECORD_IDLE;
        }
    }

    private void finishVideoPreRecord(String toPath, String fileName) {

        mBufferManager.finishVideoPreRecord();

        String suffix = (1 == mCurrentCodecType) ? ".h265" : ".h264";
        File file = new File(toPath, TMP_PRE_RECORD + suffix);
        // A missing or empty working file yields no output and no callback.
        if(file.exists() && file.length() > 0) {
            IxtetoLog.d("APLAYER","finishVideoPreRecord, fileName:" + fileName);
            boolean ret = toMp4(file, toPath, fileName);
            if(ret) {
                file.delete();
                notifyPreRecordResult(0);
            } else {
                // 转mp4失败，将源文件修改后缀
                String oldFileName = fileName.replace(".mp4", suffix);
                file.renameTo(new File(toPath + "/" + oldFileName));
                notifyPreRecordResult(1);
            }
        }
    }

    private void saveCacheVideo(boolean completed) {
        mBufferManager.finishCacheVideo((completed) || (null == mPreTmpName));
        // Picks the short current segment only when complete or alone; e.g. after a rotation with
        // completed false, the previous full segment is converted instead.
        String originFileName = ((completed) || (null == mPreTmpName)) ? mCurTmpName : mPreTmpName;
        // 关闭缓存
        if(null == originFileName) {
            return;
        }
        File file = new File(mCachePath, originFileName);
        if(file.exists() && file.length() > 0) {
            toMp4(file, mCachePath, TMP_MP4);
        }
    }

    private void exitCacheVideo() {
        // E.g. closed 12 s after the segment began: 12000 > 30000 is false, so the previous
        // segment is saved if one exists.
        boolean completed = System.currentTimeMillis() - mStartTime > DefaultCacheTime;
        saveCacheVideo(completed);
    }

    private void finishCacheVideo(boolean isCompleted) {
        // No-op unless a segment is recording; the flag is cleared so the loop starts a fresh one.
        if(!mIsStartRecord) {
            return;
        }
        mIsStartRecord = false;
        // Equals isCompleted, or true once the segment is older than DefaultCacheTime; e.g. false
        // after 31 s becomes true.
        boolean completed = ((!isCompleted)
                && ((System.currentTimeMillis() - mStartTime) > DefaultCacheTime))
                ? true
                : isCompleted;
        saveCacheVideo(completed);
        IxtetoLog.d("APLAYER","reset start record : " + mIsStartRecord);
    }

    /**
     * 转MP4
     * @param srcFile
     */
    private boolean toMp4(File srcFile, String dir, String outName) {
        File file  = new File(dir);
        if(!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        File mp4File = new File(dir, outName);
        // Every segment goes to the same TMP_MP4 name, so each conversion replaces the previous
        // output.
        if(mp4File.exists()) {
            mp4File.delete();
        }
        // -r before -i sets the raw input rate; -vcodec copy remuxes into MP4 without re-encoding.
        String mp4 = "-r " + DEFAULT_FPS
                + " -i "
                + srcFile.getAbsolutePath()
                + " -pix_fmt yuv420p -vcodec copy -f mp4 "
                + mp4File.getAbsolutePath();
        IxtetoLog.d("APLAYER","ffmpeg common : " + mp4);
        IxtetoLog.d("APLAYER","origin file size : " + srcFile.length());
        // FFmpegKit.execute is synchronous, so the cache loop waits for the conversion.
        FFmpegSession session = FFmpegKit.execute(mp4);
        if(ReturnCode.isSuccess(session.getReturnCode())) {
            IxtetoLog.d("APLAYER","to mp4 file success!!" + mp4File.getAbsolutePath());
            return true;
        } else {
            IxtetoLog.w("APLAYER_WARN","ffmpeg mp4 error : " + session.getOutput());
            // 失败删除文件
            mp4File.delete();
        }
        return false;
    }

    private void createPreRecordFile(String filePathName) {
       mBufferManager.createPreRecordFile(filePathName, mCurrentCodecType);
    }

    private void writeFrameData(byte[] frameData) {
        mBufferManager.writeFrameData(frameData);
    }

    /**
     * 开启视频分片缓存
     * @param duration 缓存总时长
     */
    @Override
    public void openVideoCache(long duration) {
        IxtetoLog.d("APLAYER","open video cache ");
        init();
        // 设置视频缓存的总时间
        if(duration > 0) {
            mCacheDuration = duration;
        }
        // Values from 29000 to 31000 ms become 29000; e.g. 30500 becomes 29000, while 35000 stays
        // 35000.
        if(duration >= DefaultCacheTime - 1000
                && duration <= DefaultCacheTime + 1000) {
            mCacheDuration = DefaultCacheTime - 1000;
        }
        mIsOpenCache = true;
        // Drops frames left from an earlier session before the loop starts.
        frameDatas.clear();
        // A loop still running from an earlier close stays ahead of this one on the single thread.
        start();
    }

    @Override
    public boolean isOpenCache() {
        return mIsOpenCache;
    }

    private void start() {
        mExecutorService.execute(cacheThread);
    }

    private void stopCache() {
        mExecutorService.execute(stopCacheThread);
    }

    /**
     * Deletes both segment files and clears both names, so the next createCacheFile starts with no
     * previous segment.
     */
    private void deleteOriginFile() {
        // 删除缓存之前的视频文件
        if(mPreTmpName != null) {
            File deleteFile = new File(mCachePath, mPreTmpName);
            if(deleteFile.exists()) {
                deleteFile.delete();
            }
            mPreTmpName = null;
        }
        if(mCurTmpName != null) {
            File deleteFile = new File(mCachePath, mCurTmpName);
            if(deleteFile.exists()) {
                deleteFile.delete();
            }
            mCurTmpName = null;
        }
    }

    /**
     * Runs at most every 5 s and only warns with code 3; recording continues.
     */
    private void checkAvaiableSpace() {
        if((System.currentTimeMillis() - checkMemLastTime) > CHECKMEMORY_INTERVAL_5S) {
            long space = getAvaiableSpace();
            long currentSize = 0;
            try {
                String fileName = (1 == mCurrentCodecType) ?
                        (TMP_PRE_RECORD + ".h265") :
                        (TMP_PRE_RECORD + ".h264");
                // A missing file or an error leaves currentSize at 0.
                currentSize = BufferManager.getFileSize(new File(mPreRecordCachePath, fileName));
            } catch (Exception e) {
                IxtetoLog.e("APLAYER_ERROR","Failed to check file size");
            }
            // 剩余存储空间小与当前录制缓存文件大小加上500M
            if(space < ((currentSize) + 500)) {
                notifyPreRecordResult(3);
            }
            checkMemLastTime = System.currentTimeMillis();
        }
    }

    /**
     * 关闭视频分片缓存
     */
    @Override
    public void closeVideoCache() {
      IxtetoLog.d("APLAYER","close video cache ");
        // Nothing to do unless open; clearing the flag ends the loop after its current pass.
        if(!mIsOpenCache) {
            return;
        }
        mIsOpenCache = false;
        if(mIsStartRecord) {
            // The stop task converts the segment through exitCacheVideo once the loop returns.
            stopCache();
            mIsStartRecord = false;
        }
        frameDatas.clear();
        cacheThread.interrupt();
    }

    /**
     * 设置视频缓存路径
     * @param cachePath 缓存路径
     */
    @Override
    public void setCachePath(String cachePath) {
        // null falls back to external storage; the path applies to segments created afterwards.
        mCachePath = cachePath == null ? Environment.getExternalStorageDirectory().getAbsolutePath() : cachePath;
    }

    /**
     * 设置预录视频保存路径
     * @param filePathName 文件夹路径
     */
    @Override
    public void setPreRecordVideoPath(String filePathName) {
        // One directory serves both the pre-record working file and its MP4 output; null falls
        // back to external storage.
        String path = (null == filePathName)?Environment.getExternalStorageDirectory().getAbsolutePath():filePathName;
        mPreRecordVideoPath = path;
        mPreRecordCachePath = path;
    }

    /**
     * 是否开启预录制
     * @return 返回是否开启成功，true: 开启成功， false: 开启失败
     */
    @Override
    public boolean startPreRecordVideo(IVideoRecordListener callback) {
        IxtetoLog.d("APLAYER","startPreRecordVideo 00000");
        // Arms only from IDLE; the listener is replaced each time arming succeeds.
        if(PRE_RECORD_IDLE == mPreRecordState) {
            IxtetoLog.d("APLAYER","startPreRecordVideo ");
            mPreRecordState = PRE_RECORD_READY;
            mIVideoRecordListener = callback;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 是否停止预录制
     * @return 返回是否停止成功，true: 停止成功 false: 未开启预录
     */
    @Override
    public boolean stopPreRecordVideo() {
        // Saving is only requested here; the cache loop does it. A READY pre-record cannot be
        // stopped and returns false.
        if(PRE_RECORD_RECODING == mPreRecordState) {
            IxtetoLog.d("APLAYER","stopPreRecordVideo ");
            mFinishCurrentPreRecord = true;
            return true;
        }else {
            return false;
        }
    }

    /**
     * 创建缓存视频文件
     */
    private void createCacheFile() {
        // The previous name is kept for saveCacheVideo and copyToPreRecordBuff.
        mPreTmpName = mCurTmpName;
        mCurTmpName = mBufferManager.createCacheFile(mCachePath, mCurrentCodecType);
    }

    /**
     * 获取当前手机存储空间
     * @return 存储空间大小，单位M
     */
    private long getAvaiableSpace() {
        // Measures external storage, whatever mCachePath is set to.
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs fs;
        try {
            fs = new StatFs(path);
            long blockSize = fs.getBlockSizeLong();
            // 可用区块数量
            long availableSpare = fs.getAvailableBlocksLong();
            // 转成M
            long availableMb = blockSize * availableSpare / Bytes_1M;
            String res = "availableSpare = " + availableMb;
            IxtetoLog.i("APLAYER",res);
            return availableMb;
        } catch (Exception e) {
           IxtetoLog.debug_i("APLAYER","getAvaiableSpace error : " + Log.getStackTraceString(e));
        }
        // On failure the result is so large that checkAvaiableSpace never warns.
        return Long.MAX_VALUE;
    }
}
