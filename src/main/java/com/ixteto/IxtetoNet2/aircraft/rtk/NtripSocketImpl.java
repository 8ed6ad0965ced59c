/*
 * Wraps one TCP client connection whose connect, disconnect and reconnect requests run one at a
 * time as messages on a HandlerThread. A connect starts a task thread that opens the socket, moves
 * the atomic status from connecting to connected, calls the listener's connect(), and then polls
 * read() and passes each result to onData(). Failed connects, reads and writes schedule a
 * reconnect 5 s later, which tears down and reopens the connection unless disconnect() has run
 * since. read() and write() act directly on the current socket from the calling thread.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.ixteto.util.log.IxtetoLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class NtripSocketImpl  {
    private static final String TAG = "CustomRTKManager";

    /**
     * Used as both the connect timeout and the read timeout, so read() blocks for at most 6 s.
     */
    private final static int TIME_OUT = 6 * 1000;
    private final static int RECONNECT_TIME_OUT = 5 * 1000;

    private static final int REQUEST_CONNECT = 2001;
    private static final int REQUEST_DISCONNECT = 2002;
    private static final int REQUEST_RECONNECT = 2003;

    private String address;
    private int port;

    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;

    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;
    private final AtomicInteger mConnectionStatus = new AtomicInteger(STATUS_DISCONNECTED);
    /**
     * Set while a reconnect runs; each failure path resets it to false before scheduling, so the
     * next REQUEST_RECONNECT may proceed.
     */
    private final AtomicBoolean reConnectStatus = new AtomicBoolean(false);

    /**
     * Set by disconnect() and cleared by connect(); reconnect messages are ignored while it is
     * set.
     */
    private boolean isDisConnect = false;

    private NtripDataListener listener;

    private Socket socket = null;
    private Thread mTaskThread;

    private boolean isRecvData;

    public NtripSocketImpl() {
        mHandlerThread = new HandlerThread("Ntrip Handler Thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REQUEST_CONNECT:
                        doConnect();
                        break;
                    case REQUEST_DISCONNECT:
                        doDisconnect();
                        break;
                    case REQUEST_RECONNECT:
                        IxtetoLog.debug_i(TAG, "socket reconnect " + reConnectStatus.get() +" "+isDisConnect);
                        // Only one reconnect runs per failure until the attempt ends and resets the
                        // flag. Reconnects are skipped after disconnect() has set isDisConnect.
                        if (reConnectStatus.compareAndSet(false, true) && !isDisConnect) {
                            doDisconnect();
                            doConnect();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The compare-and-set starts a task only from DISCONNECTED; a request while connecting or
     * connected is ignored.
     */
    private void doConnect() {
        IxtetoLog.debug_i(TAG, "doConnect 2:  connect stataus : "+mConnectionStatus.get());
        if (mConnectionStatus.compareAndSet(STATUS_DISCONNECTED, STATUS_CONNECTING)) {
            mTaskThread = new Thread(mConnectingTask, "Ntrip udp-receive Thread");
            mTaskThread.start();
        }
    }

    /**
     * Does nothing if the status is already DISCONNECTED or no task has started. Setting
     * DISCONNECTED first ends the task's polling loop and fails its CONNECTING check; the
     * interrupt and socket close wake a blocked connect or read.
     */
    private void doDisconnect() {
        IxtetoLog.debug_i(TAG, "doDisconnect  , connection status : "+mConnectionStatus.get() +"  task thread : "+ (mTaskThread ==null));
        if (mConnectionStatus.get() == STATUS_DISCONNECTED || mTaskThread == null) {
            return;
        }
        mConnectionStatus.set(STATUS_DISCONNECTED);
        if (mTaskThread != null && mTaskThread.isAlive() && !mTaskThread.isInterrupted()) {
            mTaskThread.interrupt();
        }

        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                IxtetoLog.debug_i(TAG,"close error   : "+ e.toString());

            }
        }
    }

    /**
     * The disconnect flag is cleared before the request is queued, so reconnects are allowed
     * again.
     */
    public void connect(String address, int port) {
        this.address = address;
        this.port = port;
        isDisConnect = false;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(REQUEST_CONNECT);
        }
    }

    /**
     * Removes every queued message, including a pending delayed reconnect, before it queues the
     * disconnect.
     */
    public void disconnect() {
        reConnectStatus.set(false);
        IxtetoLog.debug_i(TAG, "disconnect ---------" );
        isDisConnect = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(REQUEST_DISCONNECT);
        }
    }

    /**
     * Reads once into a 12 800-byte buffer and returns a copy of exactly the bytes received, or an
     * empty array. A timeout counts as 0 bytes and schedules nothing; end of stream or any other
     * IOException gives -1 and schedules one reconnect, unless the socket is closed or one is
     * pending.
     */
    public byte[] read() {
        if (!isConnected()) {
            IxtetoLog.debug_i(TAG, "socket == null || !socket.isConnected()");
            return new byte[]{};
        }
        byte[] readBytes = new byte[100 * 128];
        int read = 0;
        // The local copy keeps the closed-socket check below on the socket that was read.
        final Socket s = socket;
        try {
            read = s.getInputStream().read(readBytes);
        } catch (IOException e) {
            e.printStackTrace();
            IxtetoLog.debug_i(TAG, "read exception " + e.getMessage());
            if (!(e instanceof SocketTimeoutException)) {
                read = -1;
            }
        }
        if (read < 0 && !s.isClosed() && !mHandler.hasMessages(REQUEST_RECONNECT)) {
            reConnectStatus.set(false);
            mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);
        }
        if (read > 0) {
            byte[] data = new byte[read];
            System.arraycopy(readBytes, 0, data, 0, read);
            IxtetoLog.debug_i(TAG, "Nrtip read:" + Arrays.toString(data));
            return data;
        } else {
            return new byte[]{};
        }
    }

    /**
     * Returns false without scheduling anything when not connected; an IOException returns false
     * and schedules a reconnect in 5 s.
     */
    public boolean write(byte[] bytes) {
        if (!isConnected()) {
            IxtetoLog.debug_i(TAG, "socket == null || !socket.isConnected()");
            return false;
        } else {
            try {
                socket.getOutputStream().write(bytes);
                IxtetoLog.debug_i(TAG, "socket write data:" + bytes.length);
                return true;
            } catch (IOException e) {
                IxtetoLog.debug_i(TAG, "socket write IOException:%s" + e.getMessage());
                e.printStackTrace();
                reConnectStatus.set(false);
                mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);
                return false;
            }
        }
    }

    public boolean isConnected() {
        return socket == null ? false : socket.isConnected();
    }

    public void setNtripDataListener(NtripDataListener listener) {
        this.listener = listener;
    }

    private final Runnable mConnectingTask = new Runnable() {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.myTid(), android.os.Process.THREAD_PRIORITY_AUDIO);
            try {
                // This blocks until connected, at most TIME_OUT (6 s), or throws. Listener callbacks
                // run on this thread, so callers' request/response exchanges block it too.
                Socket s = new Socket();
                s.connect(new InetSocketAddress(address, port), TIME_OUT);
                // doDisconnect may have interrupted the thread during connect(); if so, the new
                // socket is closed rather than kept.
                if (Thread.currentThread().isInterrupted()) {
                    s.close();
                    return;
                }
                socket = s;
                socket.setSoTimeout(TIME_OUT);
                socket.setKeepAlive(true);
                reConnectStatus.set(false);
                // Fails when doDisconnect has already set DISCONNECTED, so a connection that
                // finishes after teardown is closed and not reported.
                if (!mConnectionStatus.compareAndSet(STATUS_CONNECTING, STATUS_CONNECTED)) {
                    s.close();
                    return;
                }
                IxtetoLog.debug_i(TAG,"Ntrip Socket connect Suc");
                if (socket.isConnected()) {
                    if(listener !=null){
                        listener.connect();
                    }
                } else {
                    if(listener !=null){
                        listener.fail();
                    }
                }
                // Each round blocks up to 6 s in read() and then sleeps 1 s, so polls are at least
                // a second apart.
                while (mConnectionStatus.get() != STATUS_DISCONNECTED
                        && !Thread.currentThread().isInterrupted()) {
                    if(listener!=null)
                        listener.onData(read());
                    SystemClock.sleep(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                IxtetoLog.debug_i(TAG, "Ntrip Socket connect failed " + e.toString());
                // A connect that doDisconnect ended is not a failure of the connection after it.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // Any other exception, including one thrown by a listener callback, schedules a
                // reconnect after 5 s and reports fail().
                reConnectStatus.set(false);
                mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);
                if(listener!=null){
                    listener.fail();
                }
            }
        }
    };

    public void setReceiveData(boolean receiveData) {
        isRecvData = receiveData;
    }

    /**
     * Called on the task thread: connect() once per successful open, onData() on every poll even
     * when the read is empty, and fail() when an open fails.
     */
    interface NtripDataListener {
        void onData(byte[] data);

        void connect();

        void fail();
    }
}
