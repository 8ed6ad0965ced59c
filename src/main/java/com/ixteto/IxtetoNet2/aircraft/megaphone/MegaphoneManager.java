/*
 * Sends megaphone audio to the aircraft and tracks the megaphone's state from incoming heartbeat
 * packets. A lazily created singleton registers with PacketDisPatcher for types 818, 0x1108 and
 * 0x1100, and each MegaphoneCmdPacket it receives replaces the cached MegaphoneHeartInfo, which is
 * then handed to the registered heart listeners through iteratorCallback. Uploads are allowed only
 * while that cached info reports work mode 2. A file stream is queued to a private HandlerThread
 * and sent there as a MegaphoneDatePacket, while a byte buffer is sent at once on the caller's
 * thread as a MegaphoneByteDatePacket. Starting either kind of upload drops any queued messages of
 * the other kind.
 */
package com.ixteto.IxtetoNet2.aircraft.megaphone;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.IxtetoNet2.aircraft.megaphone.engine.MegaphoneHeartInfo;
import com.ixteto.IxtetoNet2.aircraft.megaphone.message.MegaphoneByteDatePacket;
import com.ixteto.IxtetoNet2.aircraft.megaphone.message.MegaphoneCmdPacket;
import com.ixteto.IxtetoNet2.aircraft.megaphone.message.MegaphoneDatePacket;
import com.ixteto.IxtetoNet2.core.BaseController;
import com.ixteto.IxtetoNet2.core.PacketDisPatcher;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.common.CallbackWithOneParam;

import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;

public class MegaphoneManager extends BaseController<Integer> {
    private static final String TAG = MegaphoneManager.class.getSimpleName();
    private static final String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio_recoder/";
    /**
     * Concurrent map so callers can register or remove heart listeners from any thread.
     */
    private final ConcurrentHashMap<String, CallbackWithOneParam<MegaphoneHeartInfo>> mHeartListener = new ConcurrentHashMap<>();
    /**
     * Starts as a blank info whose WorkMode is 0, so every upload is refused until a heartbeat
     * reporting mode 2 arrives; each command packet replaces this object rather than updating it.
     */
    private MegaphoneHeartInfo mMegaphoneHeartInfo = new MegaphoneHeartInfo();
    /**
     * Message codes for the handler thread; the two upload methods cancel each other's pending
     * messages by these codes.
     */
    private static final int SEND_AUDIO_FILE_MSG = 0;
    private static final int SEND_AUDIO_DATE_MSG = 1;
    private long time2 = 0;
    private long time = 0;
    private MegaphoneHandler mHandler;
    public static boolean isEnd = false;

    public static boolean isIsStopSendRecordFile() {
        return isStopSendRecordFile;
    }

    public static void setIsStopSendRecordFile(boolean isStopSendRecordFile) {
        MegaphoneManager.isStopSendRecordFile = isStopSendRecordFile;
    }

    /**
     * Shared static flag, set true when a file upload is refused and false just before one is
     * queued.
     */
    public static boolean isStopSendRecordFile = false;

    /**
     * Listener registration and the handler thread are set up once, because this constructor runs
     * only through the holder class below.
     */
    private MegaphoneManager() {
        init();
        HandlerThread mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new MegaphoneHandler(mHandlerThread.getLooper());
    }


    public static MegaphoneManager instance() {
        return MegaphoneStatusHolder.s_instance;
    }

    /**
     * Holder idiom: the JVM creates the instance on the first instance() call, and
     * class-initialisation locking makes that creation happen once across threads.
     */
    private static class MegaphoneStatusHolder {
        private static final MegaphoneManager s_instance = new MegaphoneManager();
    }


    /**
     * Returns the packet's message type as the Integer item the base controller asks for.
     */
    @Override
    protected Integer getTimeOutItem(BaseMsgPacket packet) {
        return packet.getType();
    }


    @Override
    public void init() {
        // These three types must match the ones removed in destroy.
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 818, this);
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 0x1108, this);//下发数据
        PacketDisPatcher.getInstance().registerReceiveListener(TAG, (short) 0x1100, this);//下发命令
    }

    @Override
    public void onReceiveMessage(BaseMsgPacket msgPacket) {
        // Other packet classes arriving on the registered types are ignored here.
        if (msgPacket instanceof MegaphoneCmdPacket) {
            mMegaphoneHeartInfo = ((MegaphoneCmdPacket) msgPacket).getMegaphoneHeartInfo();
            iteratorCallback(mHeartListener, mMegaphoneHeartInfo);
        }
    }

    @Override
    public void destroy() {
        // Unregisters the same three types that init registered, after the base teardown.
        super.destroy();
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 818);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 0x1108);
        PacketDisPatcher.getInstance().unRegisterReceiveListener(TAG, (short) 0x1100);
    }

    public void registerMegaphoneHeartListener(String key, CallbackWithOneParam<MegaphoneHeartInfo> callbackWithOneParam) {
        // A null or empty key is dropped silently, and a repeated key replaces the earlier
        // callback; ConcurrentHashMap also rejects a null callback with a NullPointerException.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mHeartListener.put(key, callbackWithOneParam);
    }

    public void removeMegaphoneHeartListener(String key) {
        // Removing a key that was never registered does nothing.
        mHeartListener.remove(key);
    }

    /**
     * 发送文件过去
     */
    public void uploadAudioRecoderFile(FileInputStream fis) {
        // On refusal this sets the stop flag and drops any file upload still waiting on the
        // handler thread, so a stream queued earlier is not sent after megaphone mode ends.
        if (!isMegaphoneMode() || fis == null) {
            setIsStopSendRecordFile(true);
            if (mHandler.hasMessages(SEND_AUDIO_FILE_MSG)) {
                mHandler.removeMessages(SEND_AUDIO_FILE_MSG);
            }
            return;
        }
        // A file upload supersedes any queued audio-buffer messages.
        if (mHandler.hasMessages(SEND_AUDIO_DATE_MSG)) {
            mHandler.removeMessages(SEND_AUDIO_DATE_MSG);

        }
        setIsStopSendRecordFile(false);
        // The stream is posted rather than sent here, so building and sending the packet run on
        // the handler thread in queue order.
        Message msg = new Message();
        msg.what = SEND_AUDIO_FILE_MSG;
        msg.obj = fis;
        mHandler.sendMessage(msg);
    }


    /**
     * 发送音频流过去
     */

    public void uploadAudioRecoderDates(byte[] bytes) {
        // A null or empty buffer, or a non-megaphone mode, sends nothing and clears queued buffer
        // messages.
        if (!isMegaphoneMode() || bytes == null || bytes.length == 0) {
            if (mHandler.hasMessages(SEND_AUDIO_DATE_MSG)) {
                mHandler.removeMessages(SEND_AUDIO_DATE_MSG);
            }
            return;
        }
        if (mHandler.hasMessages(SEND_AUDIO_FILE_MSG)) {
            mHandler.removeMessages(SEND_AUDIO_FILE_MSG);
        }
        // Unlike a file upload, the buffer goes out at once on the calling thread, and the array
        // is passed on without copying.
        time2 = System.currentTimeMillis();
        sendPacket(new MegaphoneByteDatePacket(bytes), null);

    }

    /**
     * 判断是否是喊话器模式
     */
    private boolean isMegaphoneMode() {
        // Example: a heartbeat with WorkMode 1 makes this log and return false, so both upload
        // methods return without sending.
        if (mMegaphoneHeartInfo.getWorkMode() != 2) {
            Log.d(TAG, "当前非喊话器模式");
            return false;
        }
        return true;
    }

    /**
     * Runs on the HandlerThread's looper, so messages are handled one at a time in the order they
     * were posted.
     */
    private class MegaphoneHandler extends Handler {
        public MegaphoneHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_AUDIO_FILE_MSG:
                    // msg.obj must hold the type each case casts to, or a ClassCastException is
                    // thrown on the handler thread.
                    FileInputStream fis = (FileInputStream) msg.obj;
                    sendPacket(new MegaphoneDatePacket(fis), null);
                    break;
                case SEND_AUDIO_DATE_MSG:
                    byte[] bytes = (byte[]) msg.obj;
                    sendPacket(new MegaphoneByteDatePacket(bytes), null);
                    time = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
        }
    }
}
