/*
 * Runs a UDP link to a LiveDeck device as a process-wide singleton. One socket bound to a fixed
 * local port receives JSON text, and a second socket sends queued text to a fixed host and port.
 * Connect, disconnect and reconnect requests run one at a time on a handler thread, which starts a
 * receive thread and, a second later, a send thread. The receive thread picks a parser and
 * listener for each datagram by searching its text for key names. When that thread ends for any
 * reason, it asks the handler to reconnect after five seconds; connection state is an atomic
 * integer read by all three threads.
 */
package com.ixteto.IxtetoNet2.core.connection;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.ixteto.IxtetoNet2.core.engine.LiveDeckDataInfo;
import com.ixteto.IxtetoNet2.core.utils.UdpConfig;
import com.ixteto.IxtetoNet2.dsp.data.PairReportBean;
import com.ixteto.IxtetoNet2.nest.entity.AppAutoCheck;
import com.ixteto.IxtetoNet2.nest.entity.IxtetoNestInfo;
import com.ixteto.IxtetoNet2.nest.entity.AutoCommandResult;
import com.ixteto.IxtetoNet2.nest.entity.MotorStatusInfo;
import com.ixteto.IxtetoNet2.nest.entity.NettyLoginInfo;
import com.ixteto.IxtetoNet2.nest.entity.VersionInfo;
import com.ixteto.IxtetoNet2.utils.BytesUtils;
import com.ixteto.common.error.IxtetoNestError;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.nest.entity.AutoCheckResult;
import com.ixteto.nest.entity.BatteryDynamicInfo;
import com.ixteto.util.log.IxtetoLog;
import com.google.gson.Gson;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class LiveDeckDataImpl extends IBaseLiveDeck {

    private final static String TAG = "UDP-P";
    /**
     * Created when the class loads, so the handler thread is already running before the first
     * caller gets the instance.
     */
    private static LiveDeckDataImpl s_instance = new LiveDeckDataImpl();
    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;
    private Thread mTaskThread;
    private Thread mSendThread;
    /**
     * Delay in milliseconds between a receive thread ending and the reconnect check it posts.
     */
    private static final int RECONNECT_TIME_OUT = 5000;
    private final static int REQUEST_CONNECT = 2001;
    private final static int REQUEST_DISCONNECT = 2002;
    private final static int REQUEST_RECONNECT = 2003;
    /**
     * DISCONNECTED until doConnect runs. CONNECTING while the receive socket opens and the
     * one-second pause runs. CONNECTED once the receive loop starts.
     */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    private final AtomicInteger mConnectionStatus = new AtomicInteger(STATUS_DISCONNECTED);
    /**
     * True only while one REQUEST_RECONNECT is being handled; it is reset to false afterwards
     * whether or not the reconnect ran.
     */
    private final AtomicBoolean reConnectStatus = new AtomicBoolean(false);

    private ILiveDeckParamsListener callback;
    private ILiveDeckBatteryListener batteryListener;
    private ILiveDeckRtmpStateListener rtmpStateListener;
    /**
     * Null between connections; initReceiveSocket creates and binds it, and doDisconnect closes
     * and clears it.
     */
    private DatagramSocket socket;//接收
    /**
     * Created on the first send and kept open across disconnects and reconnects.
     */
    private DatagramSocket mSendSocket;

    /**
     * Holds the caller's last request: true after disconnect() and false after connect(). While it
     * is true, a pending reconnect is skipped.
     */
    private boolean isDisConnect = false;

    private Gson gson = new Gson();

    public static LiveDeckDataImpl getInstance() {
        return s_instance;
    }

    private LiveDeckDataImpl() {
        mHandlerThread = new HandlerThread("LiveDeck Udp Handler Thread");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {

                // Messages are handled on mHandlerThread one at a time, so doConnect and
                // doDisconnect never run at the same time as each other.
                switch (msg.what) {
                    case REQUEST_CONNECT:
                        doConnect();
                        break;
                    case REQUEST_DISCONNECT:
                        doDisconnect();
                        break;
                    case REQUEST_RECONNECT:
                        IxtetoLog.i(TAG, "socket reconnect " + reConnectStatus.get() + " ");
                        // Reconnects only if the message comes from the current receive thread,
                        // the link was not disconnected and the caller has not asked to
                        // disconnect. For example, a receive thread ending on bad JSON while
                        // CONNECTED triggers a disconnect and connect 5000 ms later. A thread
                        // ended by disconnect() finds DISCONNECTED and is ignored, as is a message
                        // from an older thread.
                        if (msg.obj == mTaskThread && mConnectionStatus.get() != STATUS_DISCONNECTED
                                && reConnectStatus.compareAndSet(false, true) && !isDisConnect) {
                            doDisconnect();
                            doConnect();
                        }
                        reConnectStatus.set(false);
                        break;
                }
            }
        };
    }

    @Override
    public void connect() {
        // Cleared before posting, so reconnects queued by later receive failures are allowed
        // again.
        isDisConnect = false;
        if (null != mHandler) {
            mHandler.sendEmptyMessage(REQUEST_CONNECT);
        }
    }

    @Override
    public void disconnect() {
        isDisConnect = true;
        if (null != mHandler) {
            mHandler.sendEmptyMessage(REQUEST_DISCONNECT);
        }
    }

    private void doConnect() {
        // Acts only from DISCONNECTED, so calling connect while connecting or connected does
        // nothing.
        if (mConnectionStatus.compareAndSet(STATUS_DISCONNECTED, STATUS_CONNECTING)) {
            Log.e(TAG, "doConnect 2:");
            mConnectionStatus.set(STATUS_CONNECTING);
            mTaskThread = new Thread(mConnectingTask, "LiveDeck udp-receive Thread");
            mTaskThread.start();
            // The sending task blocks on its queue, so it gets a thread of its own and leaves the
            // handler free for disconnect and reconnect.
            mHandler.postDelayed(mStartSending, 1000);
        }
    }

    private void doDisconnect() {

        IxtetoLog.i(TAG, "doDisconnect ---------");
        // Does nothing if the link is already disconnected or no receive thread was ever started.
        if (!(mConnectionStatus.get() == STATUS_DISCONNECTED || mTaskThread == null)) {
            // Set first so the while conditions of both the receive and send loops fail on their
            // next check.
            mConnectionStatus.set(STATUS_DISCONNECTED);
            if (mTaskThread != null && mTaskThread.isAlive() && !mTaskThread.isInterrupted()) {
                mTaskThread.interrupt();
            }
            // Cancels a send-thread start still pending from doConnect, so a disconnect within the
            // first second starts no sender.
            mHandler.removeCallbacks(mStartSending);
            if (mSendThread != null) {
                // Wakes the sender from take(); the InterruptedException ends its loop.
                mSendThread.interrupt();
            }

            // Closing the socket makes a receive blocked in the task thread throw, which ends that
            // thread.
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
            // a closed socket cannot be reused; let the next connect create a new one
            socket = null;
        }
    }

    /**
     * 建立udp连接
     */
    private void openConnection() {
        initReceiveSocket();
    }

    public void setBatteryListener(ILiveDeckBatteryListener listener) {
        this.batteryListener = listener;
    }

    /**
     * 设置rtmp状态监听
     */
    public void setRtmpStateListener(ILiveDeckRtmpStateListener listener) {
        this.rtmpStateListener = listener;
    }

    /**
     * Receive loop for one connection; each doConnect starts a new thread running it.
     */
    private final Runnable mConnectingTask = new Runnable() {

        @Override
        public void run() {

            // Runs the receive loop at Android's audio thread priority, which is above the default
            // priority.
            Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_AUDIO);
            try {

                // If binding fails, socket stays null, so the receive call below throws. The catch
                // then ends the thread and the finally block schedules a retry.
                openConnection();
                Thread.sleep(1000);
                mConnectionStatus.set(STATUS_CONNECTED);
                // One megabyte, larger than the largest possible UDP payload, so a datagram is
                // never cut short. The buffer is reused for every packet.
                final byte[] buffer = new byte[1024 * 1024];

                String message = "";
                while (mConnectionStatus.get() != STATUS_DISCONNECTED) {

                    IxtetoLog.i(TAG, "udp read data start ");
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);

                    IxtetoLog.i(TAG, "udp has receive data ");
                    int len = packet.getLength();
                    if (len > 0) {
                        // Only the first len bytes belong to this datagram; the rest of the shared
                        // buffer may hold earlier data.
                        byte[] buf = BytesUtils.arraySplit(buffer,0,len);
                        message = new String(buf);
                        if (!TextUtils.isEmpty(message)) {
                            // For example, {"command":"x","ack_state":1,"description":"d"} calls
                            // setParamsFail with command x, while ack_state 0 calls setParamsSuc.
                            // getString and getInt throw if the keys are only substrings and not
                            // real fields, which ends the thread.
                            if (message.contains("ack_state") && message.contains("command")) {
                                JSONObject jsonObject = new JSONObject(message);
                                String command = jsonObject.getString("command");
                                String description = jsonObject.optString("description");
                                int state = jsonObject.getInt("ack_state");
                                if (null != callback) {
                                    if (state == 0) {
                                        callback.setParamsSuc();
                                    } else {
                                        IxtetoNestError error = new IxtetoNestError();
                                        error.setCommand(command);
                                        error.setIxtetoError(description);
                                        callback.setParamsFail(error);
                                    }
                                }
                            } else if (message.contains("ack_state")) {
                                if (null != callback) {
                                    callback.setParamsSuc();
                                }
                            }

                            // This chain runs even after an acknowledgement was handled, and the
                            // first key found wins. A message with both versionList and userName
                            // is parsed only as VersionInfo.
                            if (message.contains("versionList")) {
                                VersionInfo versionInfo = gson.fromJson(message, VersionInfo.class);
                                if (null != callback) {
                                    callback.getParamSuc(versionInfo);
                                }
                            } else if (message.contains("userName") && message.contains("password")) {
                                NettyLoginInfo info = gson.fromJson(message, NettyLoginInfo.class);
                                if (null != callback) {
                                    callback.getParamSuc(info);
                                }
                            } else if (message.contains("livedeck_battery")) {
                                if (batteryListener != null) {
                                    IxtetoLog.debug_i(TAG, "livedeck_battery: " + message);
                                    JSONObject jso = new JSONObject(message);
                                    // Integer.parseInt throws on a non-numeric value, which ends
                                    // the receive thread and leads to a reconnect.
                                    String battery = jso.getString("livedeck_battery");
                                    batteryListener.getBatteryLevel(Integer.parseInt(battery));
                                }
                            } else if (message.contains("livedeck_rtmpState")) {
                                IxtetoLog.debug_i(TAG, "livedeck_rtmpState: " + message);
                                if (rtmpStateListener != null) {
                                    IxtetoLog.debug_i(TAG, "livedeck_rtmpState: " + message);
                                    JSONObject jso = new JSONObject(message);
                                    String state = jso.getString("livedeck_rtmpState");
                                    rtmpStateListener.onRtmpStateChange(state.trim());
                                }
                            }
                            else {
                                // Reached by every message that no earlier key matched, including
                                // plain acknowledgements. The callback fires only if writing the
                                // text to the config file succeeded.
                                boolean success = IxtetoDirPathUtils.writeData(message, "/data/.nest_config");
                                if (null != callback && success) {
                                    // The order of these checks decides the type: a message
                                    // holding both Role/Status and remainCap becomes
                                    // PairReportBean.
                                    if (message.contains("Role") && message.contains("Status")) {
                                        callback.getParamSuc(gson.fromJson(message, PairReportBean.class));

                                    } else if (message.contains("onAppAutoCheck")){
                                        callback.getParamSuc(gson.fromJson(message, AppAutoCheck.class));

                                    } else if (message.contains("onAutoStatus")){
                                        callback.getParamSuc(gson.fromJson(message, AutoCommandResult.class));

                                    } else if (message.contains("powerStatusInfo")){
                                        callback.getParamSuc(gson.fromJson(message, IxtetoNestInfo.class));

                                    } else if (message.contains("door_angle")){
                                        callback.getParamSuc(gson.fromJson(message, MotorStatusInfo.class));

                                    } else if (message.contains("remainCap")){
                                        callback.getParamSuc(gson.fromJson(message, BatteryDynamicInfo.class));

                                    } else if (message.contains("cabinOpenLimit")){
                                        callback.getParamSuc(gson.fromJson(message, AutoCheckResult.class));
                                    } else if (message.contains("flightInfo")) {
                                        callback.getParamSuc(gson.fromJson(message, LiveDeckDataInfo.class));
                                    }else {
                                        // Text that matches no known key is passed on as the raw
                                        // string.
                                        callback.getParamSuc(message);
                                    }
                                }
                            }
                        }
                        // login data carries credentials, keep it out of the log
                        IxtetoLog.i(TAG, "udp read data len-> " + len + " message->"
                                + (message.contains("password") ? "***" : message));
                        // Goes straight back to receive; the zero-length log below is only for
                        // empty datagrams.
                        continue;
                    }
                    IxtetoLog.i(TAG, "udp read data len -> 0 ");

                }
            } catch (final Exception e) {
                e.printStackTrace();
                IxtetoLog.i(TAG, "udp connect failed -> " + e.getMessage());

            } finally {
                IxtetoLog.i(TAG, "udp finish finally ");
                // Passes this thread as obj so the handler can tell whether the reconnect request
                // comes from the current receive thread.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(REQUEST_RECONNECT, Thread.currentThread()), RECONNECT_TIME_OUT);
            }
        }
    };

    /**
     * Unbounded and never cleared on disconnect, so packets queued while disconnected are sent
     * once the next send thread starts.
     */
    private final LinkedBlockingQueue<String> mPacketsToSend = new LinkedBlockingQueue<>();

    @Override
    public boolean sendPacket(String string) {
        // On this unbounded queue, offer does not block and returns true.
        return mPacketsToSend.offer(string);
    }

    private final Runnable mSendingTask = new Runnable() {
        @Override
        public void run() {
            IxtetoLog.i(TAG, "mSendingTask 数据发送线程开启 mConnectionStatus=" + mConnectionStatus.get());
            while (mConnectionStatus.get() != STATUS_DISCONNECTED) {
                try {
                    final String packet = mPacketsToSend.take();
                    // A send that fails inside sendMessage is only logged, and the packet is not
                    // queued again.
                    sendMessage(packet);
                } catch (final InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    };

    /**
     * Posted one second after doConnect starts the receive thread; doDisconnect can cancel it
     * before it runs.
     */
    private final Runnable mStartSending = () -> {
        mSendThread = new Thread(mSendingTask, "LiveDeck udp-send Thread");
        mSendThread.start();
    };

    @Override
    public void setDataCallback(ILiveDeckParamsListener callback) {
        this.callback = callback;
    }

    private void sendMessage(String message) {

        // Uses the platform default charset, as does the String built from received bytes.
        byte[] bytes = message.getBytes();

        try {
            if (null == mSendSocket) {
                // Left unbound; the system assigns a local port on the first send.
                mSendSocket = new DatagramSocket(null);
                mSendSocket.setReuseAddress(true);
                mSendSocket.setBroadcast(true);
            }
            // The host name is resolved again on every send.
            InetAddress address = InetAddress.getByName(UdpConfig.FLY_ROUTE_HOST_USB_ADDR);
            DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, UdpConfig.SEND_UDP_PORT_LIVEDECK);
            if (null != mSendSocket) {
                mSendSocket.send(packet);
                IxtetoLog.i(TAG, "udp sendMessage " + message);
            } else {
                IxtetoLog.i(TAG, "udp connect failed " + socket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if a receive socket already exists; after doDisconnect clears it, the next
     * connect binds a new one.
     */
    private void initReceiveSocket() {
        try {
            if (null == socket) {
                // Created unbound so that address reuse is set before bind, because that option
                // only takes effect on an unbound socket.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);

                socket.bind(new InetSocketAddress(UdpConfig.RECEIVE_UDP_PORT_LIVEDECK));
            }
        } catch (SocketException e) {
            e.printStackTrace();
            IxtetoLog.i(TAG, "openConnection exception-> " +e.getMessage());
            // On failure, closes any half-set-up socket and clears it, so the next connect tries
            // again from scratch.
            if (socket != null) {
                socket.close();
            }
            socket = null;
        }
    }
}
