/*
 * Manages an NTRIP correction-data session for the aircraft. It keeps host, port, credentials,
 * mount point and the last mount list in the "sp_rtk" preferences. It fetches the caster's
 * mount-point list, opens an authenticated mount-point stream and forwards received data toward
 * the flight controller through NtrRTKDataHelper and sendReceivedData. Network steps run on one
 * single-thread executor, and each starts with disConnect() before it drives the shared
 * NtripSocketImpl, whose listener is whichever one was installed last. Socket callbacks run on the
 * socket's task thread, and results reach the caller's Callback through MsgPostManager.
 */
package com.ixteto.IxtetoNet2.aircraft.rtk;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.internal.sdk.product.datapost.MsgPostManager;
import com.ixteto.internal.sdk.product.datapost.PostRunnable;
import com.ixteto.util.log.IxtetoLog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomRTKManager {
    private static final String TAG = "CustomRTKManager";
    /**
     * Failure codes passed to Callback.connectMountPointFail: 0 when the mount-point request gets
     * no reply or a reply without "200 OK", 1 when the socket reports fail().
     */
    public static final int CONNECT_USER_FAIL = 0;
    public static final int CONNECT_HOST_FAIL = 1;
    private final boolean debug = true;

    private final ExecutorService singleThreadExecutor;
    private NtripSocketImpl ntripSocket;
    private Callback callback;
    /**
     * Log counter that encapsulateDiffData advances from -1 and wraps after 10, so the byte dumps
     * in this class are logged only when it is 0, one call in eleven.
     */
    private int count = -1;
    /**
     * True only after a mount-point request got "200 OK"; disConnect() clears it, which also ends
     * the loop in startRequestRTKData and makes isConnected() false.
     */
    private boolean isStart = false;
    private NtrRTKDataHelper dataHelper;
    /**
     * Time of the last accepted onData chunk, shared by both listeners; chunks arriving within 500
     * ms of it are dropped.
     */
    private long lastTime = 0L;
    /**
     * Fixed GGA sentence that startRequestRTKData sends once a second while the socket is
     * connected.
     */
    String GGA =   "$GPGGA,,2235.81874391,N,11359.88733553,E,,,,130.862462,M,,,,*34";
    private String host;
    private int port;
    private String userName;
    private String password;

    private ArrayList<String> mountList;
    private String mountPoint;

    /**
     * The JVM initializes this holder class, and so builds the single instance, on the first call
     * to instance().
     */
    private static class SingletonHolder {
        private static final CustomRTKManager INSTANCE = new CustomRTKManager();
    }

    /**
     * Restores saved settings and the mount list, then creates the socket, executor and data
     * helper; the helper's listener routes its output to sendReceivedData.
     */
    private CustomRTKManager() {
        host = SharedPreferencesStore.getString("sp_rtk", "host");
        port = SharedPreferencesStore.getInt("sp_rtk", "port",0);
        userName = SharedPreferencesStore.getString("sp_rtk", "userName");
        password = SharedPreferencesStore.getString("sp_rtk", "password");
        mountPoint = SharedPreferencesStore.getString("sp_rtk", "mountPoint");
        mountList = new ArrayList<>();

        readMountList();
        ntripSocket = new NtripSocketImpl();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        dataHelper = new NtrRTKDataHelper();
        dataHelper.setNtrRTKDataListener(this::sendReceivedData);
    }

    public static CustomRTKManager instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * While isStart stays true, this loop hands GGA to setGPGGA once a second whenever the socket
     * is connected; it exits within a second of disConnect().
     */
    private void startRequestRTKData() {
        new Thread() {
            @Override
            public void run() {
                while (isStart) {
                    if (GGA != null) {
                        if (ntripSocket.isConnected()) {
                            instance().setGPGGA(GGA.getBytes());
                        }
                    }
                    SystemClock.sleep(1000);
                }
            }
        }.start();
    }

    /**
     * Only stores and persists the caster address; a later queryMountPointList or
     * connectMountPoint connects with these values.
     */
    public void init(String host, int port) {
        this.host = host;
        this.port = port;
        SharedPreferencesStore.saveString("sp_rtk", "host", host);
        SharedPreferencesStore.saveInt("sp_rtk", "port", port);
    }

    /**
     * Returns quietly when host is empty or port is not positive; otherwise the executor task
     * drops any session, starts an asynchronous connect and installs a listener whose connect()
     * reads the list and then disconnects.
     */
    public void queryMountPointList() {
        if (TextUtils.isEmpty(host) || port <= 0) {
            IxtetoLog.debug_i(TAG, "queryMountPointList isEmpty");
            return;
        }
        singleThreadExecutor.execute(() -> {
            instance().disConnect();
            // connect() only queues a request on the socket's handler thread and returns at once.
            ntripSocket.connect(host, port);
            ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
                @Override
                public void onData(byte[] data) {

                    long currentTimeMillis = System.currentTimeMillis();
                    // With lastTime at 10 000 ms, a chunk at 10 300 is dropped, while one at 10
                    // 600 is passed on and becomes the new lastTime.
                    if ((currentTimeMillis - lastTime) < 500) {
                        IxtetoLog.debug_i(TAG, "time fast   111");
                        return;
                    }
                    lastTime = currentTimeMillis;

                    dataHelper.uploadDiffData(data);
                }

                @Override
                public void connect() {
                    if (debug)
                        IxtetoLog.debug_i(TAG, "ntrip Socket connect ");
                    // Runs on the socket's task thread, which stays blocked while the list is
                    // read.
                    getMountPointList();
                    // The list query is one-shot, so the socket is closed as soon as the list has
                    // been parsed and reported.
                    instance().disConnect();
                }

                @Override
                public void fail() {
                    if (debug)
                        IxtetoLog.debug_i(TAG, "ntrip socket connect fail");
                    connectMountPointFail(CONNECT_HOST_FAIL);
                }
            });
        });
    }

    /**
     * 发送挂载点请求
     */
    private void requestMount2() {
        // Sends the request and reads one reply; any reply containing "200 OK" sets isStart and
        // posts success, while any other reply or an empty read (timeout or no connection) reports
        // CONNECT_USER_FAIL.
        String connectMountPoint = getConnectMountPointCmd(mountPoint);
        IxtetoLog.d(TAG, "connectMountPoint:%s " + mountPoint);
        ntripSocket.write(connectMountPoint.getBytes());
        byte[] read = ntripSocket.read();
        if (read.length != 0) {
            String read_temp = new String(read, StandardCharsets.UTF_8);
            IxtetoLog.d(TAG, "read:%s " + read_temp);
            if (read_temp.contains("200 OK")) {
                isStart = true;
                MsgPostManager.instance().post(new PostRunnable() {
                    @Override
                    protected void task() {
                        if (callback != null) {
                            callback.connectMountPointSuccess();
                        }
                    }
                });
            } else {
                connectMountPointFail(CONNECT_USER_FAIL);
            }
        } else {
            connectMountPointFail(CONNECT_USER_FAIL);
        }
    }

    /**
     * Posts the failure through MsgPostManager; nothing is reported when no callback is set.
     */
    private void connectMountPointListFail() {
        if (debug)
            IxtetoLog.debug_i(TAG, "getMountPointList fail");
        if (callback != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    callback.getMountPointListFail();
                }
            });
        }
    }

    /**
     * Sends a source-table request and turns the reply into mount-point names. With a
     * Content-Length header, the body is gathered up to that many bytes and split again; without
     * one, the split of the first read is used. Each "STR;" entry yields its text before the next
     * ";", so "STR;ABC;x\r\nSTR;DEF;y" gives [ABC, DEF].
     */
    private void getMountPointList() {
        String GET_HEADER = "GET / HTTP/1.1\r\n" + "User-Agent: NTRIP GNSSInternetRadio\r\n" + "Accept: */*\r\n" + "Connection: close\r\n" + "\r\n";
        ntripSocket.write(GET_HEADER.getBytes());
        byte[] read = ntripSocket.read();
        if (read.length != 0) {
            String read_temp = new String(read, StandardCharsets.UTF_8);
            if (debug)
                IxtetoLog.debug_i(TAG, read_temp);

            // Index 0 holds whatever precedes the first entry, such as the headers, which is why
            // the name loop below starts at 1.
            String[] tempMountPoint = read_temp.split("STR;");
            String[] tempMountPoint2 = tempMountPoint[0].split("Content-Length: ");
            if (tempMountPoint2 != null && tempMountPoint2.length > 1) {
                tempMountPoint2 = tempMountPoint2[1].split("\n");
                if (debug)
                    IxtetoLog.debug_i(TAG, tempMountPoint2[0]);
                // Takes the header value up to its line end; trim() also drops the trailing "\r".
                int len = Integer.parseInt(tempMountPoint2[0].trim());
                if (debug)
                    IxtetoLog.debug_i(TAG, "Content-Length: " + len);
                ByteArrayOutputStream rev = new ByteArrayOutputStream();
                int indexOfSTR = read_temp.indexOf("STR;");
                // Starting at read.length makes the first copy below write min(0, len) = 0 bytes.
                if (indexOfSTR < 0) {
                    indexOfSTR = read.length;
                }
                // The body is taken from the first "STR;" onward, or from the next read when the
                // first holds headers only. Further reads are appended until len bytes arrive or a
                // read comes back empty (timeout, closed or not connected).
                if (len > 0) {
                    // For example, if len is 500 and the first read holds 300 body bytes, those
                    // 300 are copied here and up to 200 more come from later reads.
                    rev.write(read, indexOfSTR, Math.min(read.length - indexOfSTR, len));
                    while (rev.size() < len) {
                        byte[] temp = ntripSocket.read();
                        if (temp.length == 0) {
                            break;
                        }
                        // Each append is capped at the bytes still missing, so rev never grows
                        // past len.
                        rev.write(temp, 0, Math.min(temp.length, len - rev.size()));
                    }
                }
                // With len 0 nothing is gathered, the split gives one empty element, and the empty
                // list is then reported as a failure.
                String reads = new String(rev.toByteArray(), StandardCharsets.UTF_8);
                if (debug)
                    IxtetoLog.debug_i(TAG, "reads=" + reads);
                if (debug)
                    IxtetoLog.debug_i(TAG, len + " =rev_data=" + reads.length());

                tempMountPoint = reads.split("STR;");

                if (debug)
                    IxtetoLog.debug_i(TAG, "last: " + tempMountPoint[tempMountPoint.length - 1]);
            }
            // A fresh list replaces the old one; entries with nothing after the name's ";" are
            // skipped.
            mountList = new ArrayList<>();
            for (int i = 1; i < tempMountPoint.length; i++) {
                String[] mountPointData = tempMountPoint[i].split(";");
                if (mountPointData != null && mountPointData.length > 1) {
                    mountList.add(mountPointData[0]);
                }
            }
            if (mountList.size() != 0) {
                if (debug)
                    IxtetoLog.debug_i(TAG, "mountList.size:" + mountList.size());
                if (callback != null) {
                    // The list is saved only inside this posted task, so with no callback set it
                    // is kept in memory but not persisted.
                    MsgPostManager.instance().post(new PostRunnable() {
                        @Override
                        protected void task() {
                            saveMountList();
                            callback.getMountPointListSuccess(mountList);
                        }
                    });
                }
            } else {
                connectMountPointListFail();
            }
        } else {
            connectMountPointListFail();
        }
    }

    /**
     * These credentials form the Basic Authorization header of the mount-point request.
     */
    public void setUserNameAndPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
        SharedPreferencesStore.saveString("sp_rtk", "userName", userName);
        SharedPreferencesStore.saveString("sp_rtk", "password", password);
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
        SharedPreferencesStore.saveString("sp_rtk", "mountPoint", mountPoint);
    }

    /**
     * Requires a non-empty user name, password and mount point; host and port are not checked
     * here.
     */
    public void connectMountPoint() {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(mountPoint)) {
            IxtetoLog.debug_i(TAG, "connectMountPoint isEmpty");
            return;
        }
        singleThreadExecutor.execute(() -> {
            IxtetoLog.debug_i(TAG, "connectMountPoint start");
            // disConnect() queues the teardown before connectNtrip queues the new connect, and the
            // socket's handler thread runs them in that order.
            instance().disConnect();

            instance().connectNtrip();
        });

    }

    /**
     * Posts the code through MsgPostManager; nothing is reported when no callback is set.
     */
    private void connectMountPointFail(final int code) {
        if (debug)
            IxtetoLog.debug_i(TAG, "connectMountPoint fail:" + code);
        if (callback != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    callback.connectMountPointFail(code);
                }
            });
        }
    }

    private void startRtkDataConnect() {
        isStart = true;
    }

    /**
     * The credentials are Base64-encoded with NO_WRAP so the Authorization header stays on one
     * line; user "u" and password "p" encode "u:p".
     */
    private String getConnectMountPointCmd(String mountPoint) {
        // 拼接GET请求字符串
        String result = null;

        result = "GET /" + mountPoint + " HTTP/1.1\r\n" + "User-Agent: NTRIP GNSSInternetRadio\r\n" + "Accept: */*\r\n" + "Connection: close\r\n" + "Authorization: Basic " + Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP) + "\r\n\r\n";

        return result;
    }

    /**
     * Reports whether a mount-point stream was accepted, not only whether the socket is open.
     */
    public boolean isConnected() {
        return isStart;
    }

    /**
     * On connect, the listener sends the mount-point request; each polled chunk then passes the
     * 500 ms throttle into dataHelper; a failed connect reports CONNECT_HOST_FAIL.
     */
    public void connectNtrip() {
        if (debug) IxtetoLog.debug_i(TAG, " connect ntrip");
        ntripSocket.connect(host, port);

        ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
            @Override
            public void onData(byte[] data) {
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - lastTime) < 500) {
                    IxtetoLog.debug_i(TAG, "time fast  2  -> connectNtrip");
                    return;
                }
                lastTime = currentTimeMillis;
                dataHelper.uploadDiffData(data);
            }

            @Override
            public void connect() {
                if (debug)
                    IxtetoLog.debug_i(TAG, "connectNtrip   connected ");
                requestMount2();
            }

            @Override
            public void fail() {
                if (debug)
                    IxtetoLog.debug_i(TAG, "connectNtrip  fail");
                connectMountPointFail(CONNECT_HOST_FAIL);
            }
        });

    }

    /**
     * isStart is cleared first so that isConnected() turns false and the GGA loop exits; the
     * socket close itself is only queued on the socket's handler thread.
     */
    public void disConnect() {
        if (debug)
            IxtetoLog.debug_i(TAG, "disconnect");
        isStart = false;

        if (ntripSocket != null) {
            ntripSocket.disconnect();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }


    /**
     * The write runs on the executor, so it cannot interleave with a connect or disconnect task
     * there, and it is sent only if the socket is still connected when the task runs.
     */
    public void setGPGGA(byte[] gpggaData) {
        if (count == 0)
            IxtetoLog.debug_i(TAG, "gpgga:" + Arrays.toString(gpggaData));
        ntripSocket.setReceiveData(true);
        singleThreadExecutor.execute(() -> {
            if (ntripSocket.isConnected()) {
                String content = new String(gpggaData) + "\r\n";
                ntripSocket.write(content.getBytes());
            }
        });
    }

    public ArrayList<String> getMountList() {
        return mountList;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    // Splits the buffer into frames starting with 211 (0xD3) and uploads each one
    public void encapsulateDiffData(byte[] read) {
        count++;
        if (count > 10) {
            count = 0;
        }
        if (count == 0)
            IxtetoLog.debug_i(TAG, "read：" + Arrays.toString(read));
        // Needs at least 6 bytes (48 bits), the three leading and three trailing bytes counted in
        // length below.
        if (read.length * 8 < 48) {
            IxtetoLog.debug_i(TAG, "基础长度检查：" + read.length);
            return;
        }

        int firstByte = ((read[0] & 0xFF));
        if (firstByte != 211) {
            IxtetoLog.debug_i(TAG, " 判断是否211打头");
            return;
        }
        // Frame size is the low two bits of byte 1 times 256, plus byte 2, plus 3 + 3; bytes D3 01
        // 0A give 1*256 + 10 + 6 = 272.
        int length = ((read[1] & 0xFF) % 4) * 256 + (read[2] & 0xff) + 3 + 3;
        // A truncated frame drops the whole buffer, including any bytes after it.
        if (length > read.length) {
            IxtetoLog.debug_i(TAG, length + " >数据超长 " + read.length);
            return;
        } else if (read.length == length) {
            sendReceivedData(read);
            if (count == 0)
                IxtetoLog.debug_i(TAG, "\n\n------------------------> Encapsulate Diff Data Done!\n\n");
            return;
        }
        boolean next211 = false;
        // Extra bytes are split off only when they also start with 211: the first frame is
        // uploaded and the rest recursed on, one level per frame; otherwise nothing from this
        // buffer is uploaded.
        if (((read[length] & 0xff) == 211)) {
            next211 = true;
        }
        if (next211) {//继续处理下一条数据
            byte[] prefixBytes = new byte[length];
            System.arraycopy(read, 0, prefixBytes, 0, length);

            byte[] suffixBytes = new byte[read.length - length];
            System.arraycopy(read, length, suffixBytes, 0, read.length - length);
            sendReceivedData(prefixBytes);
            IxtetoLog.debug_i(TAG, "继续处理下一条数据");
            encapsulateDiffData(suffixBytes);
        } else {
            IxtetoLog.debug_i(TAG, "数据格式不正确");
        }
    }

    /**
     * Last hop to the flight controller for both encapsulateDiffData and the data helper's
     * listener.
     */
    private void sendReceivedData(byte[] value) {
        if (count == 0)
            IxtetoLog.debug_i(TAG, "uploadRTKData：%s" + Arrays.toString(value));
        FlyControllerManager2.getInstance().uploadRTKData(value, null);
    }

    public interface Callback {
        void connectMountPointFail(int code);

        void connectMountPointSuccess();

        void getMountPointListFail();

        void getMountPointListSuccess(ArrayList<String> mountList);

        void updateCustomRTKParams(RTKInternal rtkInternal);
    }

    /**
     * Stores the names as one comma-joined string with a trailing comma, so [A, B] becomes "A,B,".
     */
    private void saveMountList() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mountList.size(); i++) {
            builder.append(mountList.get(i)).append(",");
        }
        if (debug)
            IxtetoLog.debug_i(TAG, "saveMountList：" + builder.toString());
        SharedPreferencesStore.saveString("sp_rtk", "mountList", builder.toString());
    }

    /**
     * Reverses saveMountList: "A,B," gives [A, B], and empty tokens are skipped.
     */
    private void readMountList() {
        String mountListStr = SharedPreferencesStore.getString("sp_rtk", "mountList");
        String[] tempMountPoint = mountListStr.split(",");
        if (debug)
            IxtetoLog.debug_i(TAG, "readMountList：" + Arrays.toString(tempMountPoint));
        for (String str : tempMountPoint) {
            if (!TextUtils.isEmpty(str)) {
                mountList.add(str);
            }
        }
    }
}
