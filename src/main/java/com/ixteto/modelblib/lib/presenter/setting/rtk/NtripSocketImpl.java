/*
 * Keeps one TCP connection to a server address and port, polls it once a second on a dedicated
 * task thread and passes each read to a listener, reconnecting 5 s after a failure. The public
 * connect and disconnect calls only post messages, so doConnect, doDisconnect and reconnect
 * decisions all run in order on one handler thread. That thread and the task thread share the
 * socket, the atomic connection status (DISCONNECTED, then CONNECTING, then CONNECTED) and the
 * reconnect flag. Set the listener before connect, or the connect callback of that attempt is not
 * delivered.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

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

public class NtripSocketImpl {

    private static final String TAG = "CustomRTKManager";

    /**
     * Used in milliseconds both as the connect timeout and as the read timeout, so a read with no
     * data returns after at most 6 s.
     */
    private static final int TIME_OUT = 6000;

    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;

    private final static int REQUEST_CONNECT = 2001;
    private final static int REQUEST_DISCONNECT = 2002;
    private final static int REQUEST_RECONNECT = 2003;

    private final static int RECONNECT_TIME_OUT = 5 * 1000;

    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;

    private final AtomicInteger mConnectionStatus = new AtomicInteger(STATUS_DISCONNECTED);
    private Thread mTaskThread;

    /**
     * True while a reconnect attempt is running; REQUEST_RECONNECT is acted on only when it can
     * move this from false to true.
     */
    private final AtomicBoolean reConnectStatus = new AtomicBoolean(false);

    private boolean isDisConnect = false;
    private Socket socket = null;

    private String address;

    private int port;

    private NtripDataListener listener;

    private boolean isRecvData;

    //连接
    private void doConnect() {

        // The compare-and-set starts at most one task thread, and a call while connecting or
        // connected does nothing.
        IxtetoLog.debug_i(TAG, "doConnect 2:  connect stataus : " + mConnectionStatus.get());
        if (mConnectionStatus.compareAndSet(STATUS_DISCONNECTED, STATUS_CONNECTING)) {
            mTaskThread = new Thread(mConnectingTask, "Ntrip udp-receive Thread");
            mTaskThread.start();
        }
    }

    //断开连接
    private void doDisconnect() {
        IxtetoLog.debug_i(TAG, "doDisconnect  , connection status : " + mConnectionStatus.get() + "  task thread : " + (mTaskThread == null));
        if (mConnectionStatus.get() == STATUS_DISCONNECTED) {
            return;
        }else if(mTaskThread == null){
            return;
        }

        // The status is set before the interrupt so the polling loop's condition fails, and
        // closing the socket ends a read that is blocked for up to 6 s.
        mConnectionStatus.set(STATUS_DISCONNECTED);
        if (mTaskThread != null && mTaskThread.isAlive() && !mTaskThread.isInterrupted()) {
            mTaskThread.interrupt();
        }

        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
                IxtetoLog.debug_i(TAG, "close error   : "  + e.toString());
            }
        }
    }

    private final Runnable mConnectingTask = new Runnable() {
        @Override
        public void run() {
            // A negative value raises the scheduling priority of this thread.
            android.os.Process.setThreadPriority(android.os.Process.myTid(), -16);
            try {

                IxtetoLog.debug_i(TAG, "start connect rtk server "+address +" "+port);
                // The connect waits at most 6000 ms, so a disconnect meanwhile takes effect then.
                Socket s = new Socket();
                s.connect(new InetSocketAddress(address, port), TIME_OUT);
                // If doDisconnect ran during the connect, the new socket is closed without being
                // published.
                if (Thread.currentThread().isInterrupted()) {
                    s.close();
                    return;
                }
                socket = s;
                socket.setSoTimeout(TIME_OUT);
                socket.setKeepAlive(true);
                reConnectStatus.set(false);
                // Fails when a disconnect has set the status to DISCONNECTED since doConnect set
                // CONNECTING.
                if (!mConnectionStatus.compareAndSet(STATUS_CONNECTING, STATUS_CONNECTED)) {
                    s.close();
                    return;
                }
                IxtetoLog.debug_i(TAG, "Ntrip Socket connect Suc");
                if (socket.isConnected()) {
                    if (listener != null) {
                        listener.connect();
                    }
                }else{
                    if (listener != null) {
                        listener.fail();
                    }
                }

                // Polls once a second. Each pass hands the listener whatever one read returned,
                // which may be empty. A task thread that doDisconnect interrupted stops here, so it
                // does not read from the socket of the connection that follows it.
                while( mConnectionStatus.get() != STATUS_DISCONNECTED && !Thread.currentThread().isInterrupted() ) {
                    if (listener != null) {
                        listener.onData(read());
                    }
                    SystemClock.sleep(1000L);
                }

            } catch (Exception e) {
                e.printStackTrace();
                IxtetoLog.debug_i(TAG, "Ntrip Socket connect failed " + e.toString());
                // A connect that doDisconnect ended is not a failure of the connection after it.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // Any other failure here, including the connect itself, schedules a reconnect
                // after 5 s.
                reConnectStatus.set(false);
                mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);

                if (listener != null) {
                    listener.fail();
                }
            }
        }
    };


    public NtripSocketImpl() {
        mHandlerThread = new HandlerThread("Ntrip Handler Thread");
        mHandlerThread.start();
        // Every message is handled on this one thread, so connect, disconnect and reconnect never
        // run at the same time.
        mHandler = new Handler(mHandlerThread.getLooper()) {//handler与HandlerThread 的looper绑到一个线程里
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REQUEST_DISCONNECT:
                        doDisconnect();
                        break;
                    case REQUEST_CONNECT:
                        doConnect();
                        break;
                    case REQUEST_RECONNECT:
                        IxtetoLog.debug_i(TAG, "socket reconnect "+ reConnectStatus.get() +" "+ isDisConnect);
                        // The flag lets only one reconnect through until that attempt ends,
                        // because the task resets it to false on success or failure. isDisConnect
                        // blocks reconnects after an explicit disconnect.
                        if (reConnectStatus.compareAndSet(false, true) && !isDisConnect) {
                            // The disconnect must come first: doConnect only starts a task when
                            // the status is DISCONNECTED, so a reconnect while CONNECTED would
                            // otherwise do nothing.
                            doDisconnect();
                            doConnect();
                        }
                        break;
                }
            }
        };
    }

    /**
     * If a connection is already up, the new address and port are used only by the next attempt,
     * such as after a reconnect, because doConnect ignores a call while connected.
     */
    public void connect(String address, int port) {
        this.address = address;
        this.port = port;
        isDisConnect = false;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(REQUEST_CONNECT);
        }
    }

    public void disconnect() {
        reConnectStatus.set(false);
        IxtetoLog.debug_i(TAG, "disconnect ---------");
        isDisConnect = true;
        if (mHandler != null) {
            // Clears queued messages, including delayed reconnects, so a pending reconnect cannot
            // reopen the connection after this call.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(REQUEST_DISCONNECT);
        }

    }

    /**
     * Returns a copy of the bytes from one read, at most 12800; for example, 300 bytes arriving
     * give a 300-byte array. Not connected, a timeout, end of stream or an error all give an empty
     * array.
     */
    public byte[] read() {
        if (!isConnected()) {
            IxtetoLog.debug_i(TAG, "socket == null || !socket.isConnected()");
            return new byte[0];
        }

        byte[] buffer = new byte[12800];
        int data = 0;
        // Holding the socket in a local keeps the read and the isClosed check on the same socket
        // if the field is replaced meanwhile.
        final Socket s = socket;

        try {
            data = s.getInputStream().read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            IxtetoLog.debug_i(TAG, "read exception " + e.getMessage());
            // A timeout leaves data at 0, giving an empty array with no reconnect; any other
            // IOException counts like end of stream.
            if (!(e instanceof SocketTimeoutException)) {
                data = -1;
            }
        }
        // Skips the reconnect when doDisconnect closed the socket, so an ordinary disconnect is
        // not treated as a dropped link, or when a reconnect is already queued.
        if (data < 0 && !s.isClosed() && !mHandler.hasMessages(REQUEST_RECONNECT)) {
            reConnectStatus.set(false);
            mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);
        }
        if (data > 0) {
            byte[] temp = new byte[data];
            System.arraycopy(buffer, 0, temp, 0, data);
            IxtetoLog.debug_i(TAG, "Nrtip read:" + Arrays.toString(temp));
            return temp;
        } else {
            return new byte[0];
        }
    }

    /**
     * Returns true once all bytes are handed to the stream; unlike read, a failure schedules a
     * reconnect without checking for one already queued.
     */
    public boolean write(byte[] data) {
        if (!isConnected()) {
            IxtetoLog.debug_i(TAG, "socket == null || !socket.isConnected()");
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            IxtetoLog.debug_i(TAG, "socket write data:" + Arrays.toString(data));
            return true;
        } catch (IOException e) {
            IxtetoLog.debug_i(TAG, "socket write IOException:%s"+ e.getMessage());
            e.printStackTrace();
            reConnectStatus.set(false);
            mHandler.sendEmptyMessageDelayed(REQUEST_RECONNECT, RECONNECT_TIME_OUT);
             return false;
        }
    }

    /**
     * Socket.isConnected stays true after a socket is closed, so this reports whether the current
     * socket ever connected.
     */
    public boolean isConnected() {
        if (socket == null) {
            return false;
        } else {
            return socket.isConnected();
        }
    }

    /**
     * The task thread calls connect after each successful connection, fail after a failed one and
     * onData on every poll, often with an empty array.
     */
    interface NtripDataListener{
        void connect();
        default void fail() {
        }
        void onData(byte[] data);
    }

    public void setNtripDataListener(NtripDataListener listener) {
        this.listener = listener;
    }

    public void setReceiveData(boolean receiveData) {
        isRecvData = receiveData;
    }
}
