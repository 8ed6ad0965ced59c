/*
 * Keeps NTRIP caster settings in the sp_rtk preferences, fetches the caster's mount point list and
 * streams correction frames from a chosen mount point into FlyControllerManager2.uploadRTKData.
 * Socket work runs as tasks on one single-thread executor, and results reach the Callback through
 * tasks posted with MsgPostManager. Call init(host, port) before queryMountPointList, and call
 * setUserNameAndPassword and setMountPoint before connectMountPoint; each of those two returns
 * early if its settings are empty. Both flows first disconnect the one shared NtripSocketImpl and
 * then install a listener whose onData throttles chunks and splits them into frames.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.common.flycontroller.evo2.RTKInternal;
import com.ixteto.internal.sdk.product.datapost.MsgPostManager;
import com.ixteto.internal.sdk.product.datapost.PostRunnable;
import com.ixteto.modelblib.util.SharedPreferencesStore;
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
     * Reported when the socket connected but the mount request got an empty reply or one without
     * "200 OK"; CONNECT_HOST_FAIL is used when the socket itself fails to connect.
     */
    public static final int CONNECT_USER_FAIL = 0;
    public static final int CONNECT_HOST_FAIL = 1;

    /**
     * The holder is initialized on the first instance() call, so the manager and its preference
     * reads are created then, once.
     */
    private static class SingletonHolder {
        private static final CustomRTKManager INSTANCE = new CustomRTKManager();
    }

    public static CustomRTKManager instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * One thread runs the submitted tasks one after another, in order.
     */
    private final ExecutorService singleThreadExecutor;
    /**
     * Fixed GGA sentence that the loop in startRequestRTKData writes once a second while the
     * socket is connected.
     */
    String GGA = "$GPGGA,,2235.81874391,N,11359.88733553,E,,,,130.862462,M,,,,*34";
    private String host;
    private int port;
    private String userName;
    private String password;
    private String mountPoint;
    private Callback callback;
    private ArrayList<String> mountList;
    private NtripSocketImpl ntripSocket;
    private final boolean debug = true;

    /**
     * Port defaults to 0, so queryMountPointList refuses to run until init stores a positive port.
     * mountList must exist before readMountList appends the saved names.
     */
    private CustomRTKManager() {
        host = SharedPreferencesStore.getString("sp_rtk", "host");
        port = SharedPreferencesStore.getInt("sp_rtk", "port", 0);
        userName = SharedPreferencesStore.getString("sp_rtk", "userName");
        password = SharedPreferencesStore.getString("sp_rtk", "password");
        mountPoint = SharedPreferencesStore.getString("sp_rtk", "mountPoint");
        mountList = new ArrayList<>();
        readMountList();
        ntripSocket = new NtripSocketImpl();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * The loop runs only while isStart is true, so the flag must already be set or the thread
     * exits at once; disConnect ends it by clearing the flag.
     */
    private void startRequestRTKData() {
        new Thread() {
            @Override
            public void run() {
                while (isStart) {
                    if (GGA != null && ntripSocket.isConnected()) {
                        instance().setGPGGA(GGA.getBytes());
                    }
                    SystemClock.sleep(1000L);
                }
            }
        }.start();
    }

    public void init(String host, int port) {
        this.host = host;
        this.port = port;
        SharedPreferencesStore.saveString("sp_rtk", "host", host);
        SharedPreferencesStore.saveInt("sp_rtk", "port", port);
    }

    /**
     * With no host or a non-positive port, nothing is queued and no callback fires.
     */
    public void queryMountPointList() {
        if (TextUtils.isEmpty(host) || port <= 0) {
            IxtetoLog.debug_i(TAG, "queryMountPointList isEmpty");
            return;
        }
        singleThreadExecutor.execute(() -> {
            // Closes any live mount point stream first, which also clears isStart.
            instance().disConnect();
            ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
                @Override
                public void onData(byte[] bytes) {
                    long time = System.currentTimeMillis();
                    // Chunks arriving within 500 ms of the last accepted one are dropped; lastTime
                    // is shared with the connectNtrip listener.
                    if (time - lastTime < 500) {
                        IxtetoLog.debug_i(TAG, "time fast   111");
                        return;
                    }
                    lastTime = time;
                    encapsulateDiffData(bytes);                }

                @Override
                public void connect() {
                    IxtetoLog.debug_i(TAG, "ntrip Socket connect ");
                    // The list is read inside the connect callback, and the socket is closed
                    // afterwards because the request asks the caster to close the connection.
                    getMountPointList();
                    instance().disConnect();
                }

                @Override
                public void fail() {
                    IxtetoLog.debug_i(TAG, "ntrip socket connect fail");
                    // A host failure here is reported through connectMountPointFail with
                    // CONNECT_HOST_FAIL, not through getMountPointListFail.
                    connectMountPointFail(CONNECT_HOST_FAIL);
                }
            });
            ntripSocket.connect(host, port);
        });
    }

    /**
     * Sends the mount request with Basic credentials and reads one reply. The reply only has to
     * contain "200 OK" somewhere; an empty read or any other reply counts as CONNECT_USER_FAIL.
     */
    private void requestMount2() {
        String connectMountPointCmd = getConnectMountPointCmd(mountPoint);
        IxtetoLog.d(TAG, "connectMountPoint:%s " + mountPoint);
        ntripSocket.write(connectMountPointCmd.getBytes());

        byte[] reads = ntripSocket.read();
        if (reads.length == 0) {
            connectMountPointFail(CONNECT_USER_FAIL);
            return;
        }

        String read = new String(reads, StandardCharsets.UTF_8);
        IxtetoLog.d(TAG, "read:%s " + read);
        if (read.contains("200 OK")) {
            // Set before the success task is posted, so isConnected already reports true when the
            // callback runs.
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
    }

    private void connectMountPointListFail() {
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
     * Requests the caster's source table and rebuilds mountList from it. When the headers hold a
     * Content-Length, the body is collected from the first "STR;" across further reads until that
     * many bytes arrive or a read comes back empty, and is then split again. Any exception, such
     * as a Content-Length that is not a number, ends in getMountPointListFail.
     */
    private void getMountPointList() {
        try {
            String readableData = "GET / HTTP/1.1\r\nUser-Agent: NTRIP GNSSInternetRadio\r\nAccept: */*\r\nConnection: close\r\n\r\n";
            ntripSocket.write(readableData.getBytes());
            //读取返回的数据
            byte[] reads = ntripSocket.read();
            String read;
            //如果返回的reads 数组长度为 0，表示连接失败
            if (reads.length != 0) {
                //对返回结果进行转换为字符串
                read = new String(reads, StandardCharsets.UTF_8);
            } else {
                connectMountPointListFail();
                return;
            }

            //对数据进行分割
            IxtetoLog.debug_i(TAG, read);
            String[] split = read.split("STR;");

            //获取到第一个的数据进行分割，截取里面的 Content-Length 的头


            String[] splitStrings = split[0].split("Content-Length: ");
            //判断是否大于一个
            if (splitStrings != null && splitStrings.length > 1) {
                String[] lengthSplit = splitStrings[1].split("\n");
                IxtetoLog.debug_i(TAG, lengthSplit[0]);
                int length = Integer.parseInt(lengthSplit[0].trim());
                IxtetoLog.debug_i(TAG, "Content-Length: " + length);
                // i is a String index reused as a byte offset, which assumes the text before
                // "STR;" is single-byte. A first read of headers only leaves the body to later
                // reads.
                int i = read.indexOf("STR;");
                if (i < 0) {
                    i = reads.length;
                }
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // Example: with a first read of 500 bytes, "STR;" at index 200 and a
                // Content-Length of 1000, 300 bytes are copied first; the loop then reads until
                // currentLength reaches 1000, taking only the missing part of the last read.
                int currentLength = Math.min(reads.length - i, length);
                data.write(reads, i, currentLength);
                while (currentLength < length) {
                    reads = ntripSocket.read();
                    if (reads.length == 0) {
                        break;
                    }
                    int size = Math.min(reads.length, length - currentLength);
                    data.write(reads, 0, size);
                    currentLength += size;
                }
                read = new String(data.toByteArray(), StandardCharsets.UTF_8);
                IxtetoLog.debug_i(TAG, "reads=" + read);
                IxtetoLog.debug_i(TAG, length + " =rev_data=" + read.length());
                split = read.split("STR;");
                IxtetoLog.debug_i(TAG, "last: " + split[split.length - 1]);
            }

            // mountList is replaced rather than cleared, so a list already handed to
            // getMountPointListSuccess is left unchanged.
            mountList = new ArrayList<>();
            // Index 0 is skipped because it is header text, or empty when the body starts with
            // "STR;". For the row "STR;MP1;Ident;..." the piece is "MP1;Ident;...", and MP1 is
            // added; a piece with no ";" is skipped.
            for (int i = 1; i < split.length; i++) {
                String[] fields = split[i].split(";");
                if (fields != null && fields.length > 1) {
                    mountList.add(fields[0]);
                }
            }
            IxtetoLog.debug_i(TAG, "mountList.size:" + mountList.size());
            // An empty list counts as failure. On success the list is saved and handed over inside
            // the posted task.
            if (mountList.size() != 0) {
                if (callback != null) {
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

        } catch (Exception e) {
            IxtetoLog.debug_i(TAG, "getMountPointList error : " + e.toString());
            connectMountPointListFail();
        }
    }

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

    public void connectMountPoint() {
        // Host and port are not checked here; connectNtrip uses whatever init or the saved
        // preferences supplied.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(mountPoint)) {
            IxtetoLog.debug_i(TAG, "connectMountPoint isEmpty");
            return;
        }
        singleThreadExecutor.execute(() -> {
            IxtetoLog.debug_i(TAG, "connectMountPoint start");
            // Runs after any list query or GGA write already queued on the executor, and drops the
            // current connection before opening a new one.
            instance().disConnect();
            instance().connectNtrip();
        });
    }

    private void connectMountPointFail(int type) {
        IxtetoLog.debug_i(TAG, "connectMountPoint fail:" + type);
        // Nothing is posted without a callback; the inner check covers a callback cleared before
        // the task runs.
        if (callback != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    if (callback != null) {
                        callback.connectMountPointFail(type);
                    }
                }
            });
        }
    }

    private boolean isStart = false;

    private void startRtkDataConnect() {
        isStart = true;
    }

    /**
     * NO_WRAP keeps the encoded credentials on one header line; a line break inside would end the
     * Authorization header early.
     */
    private String getConnectMountPointCmd(String mountPoint) {
        return "GET /" + mountPoint + " HTTP/1.1\r\n"
                + "User-Agent: NTRIP GNSSInternetRadio\r\n"
                + "Accept: */*\r\n"
                + "Connection: close\r\n"
                + "Authorization: Basic "
                + Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP)
                + "\r\n\r\n";
    }

    public boolean isConnected() {
        return isStart;
    }

    /**
     * Runs on the calling thread; connectMountPoint is the path that queues it on the executor.
     * Once the socket connects, requestMount2 sends the mount request.
     */
    public void connectNtrip() {
        IxtetoLog.debug_i(TAG, " connect ntrip");
        ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
            @Override
            public void onData(byte[] bytes) {
                long time = System.currentTimeMillis();
                if (time - lastTime < 500) {
                    IxtetoLog.debug_i(TAG, "time fast  2  -> connectNtrip");
                    return;
                }
                lastTime = time;
                encapsulateDiffData(bytes);
            }

            @Override
            public void connect() {
                IxtetoLog.debug_i(TAG, "connectNtrip   connected ");
                requestMount2();
            }

            @Override
            public void fail() {
                IxtetoLog.debug_i(TAG, "connectNtrip  fail");
                connectMountPointFail(CONNECT_HOST_FAIL);
            }
        });
        ntripSocket.connect(host, port);
    }

    public void disConnect() {
        IxtetoLog.debug_i(TAG, "disconnect");
        // The flag is cleared before the socket closes, so isConnected and the polling loop stop
        // treating the stream as live.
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
     * Receiving is switched on at once, but the write is queued and happens only if the socket is
     * still connected when the task runs.
     */
    public void setGPGGA(byte[] gga) {
        if (count == 0) {
            IxtetoLog.debug_i(TAG, "gpgga:" + Arrays.toString(gga));
        }
        ntripSocket.setReceiveData(true);
        singleThreadExecutor.execute(() -> {
            if (ntripSocket.isConnected()) {
                String readableData = new String(gga) + "\r\n";
                ntripSocket.write(readableData.getBytes());
            }
        });
    }

    public ArrayList<String> getMountList() {
        return mountList;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    private long lastTime = 0L;

    /**
     * Starts at -1 so the first encapsulateDiffData call brings it to 0 and logs. It then cycles
     * from 0 to 10, so detailed logs appear on every eleventh call, in this method and in setGPGGA
     * and sendReceivedData.
     */
    private int count = -1;

    /**
     * Splits a chunk into frames and uploads each one. The chunk needs at least 6 bytes and a
     * first byte of 0xd3. The length is the low two bits of byte 1 times 256, plus byte 2, plus 6;
     * for example, 0xd3 0x01 0x2C gives 256 + 44 + 6 = 306. A chunk of exactly that length is sent
     * whole. A longer chunk is cut there, and the rest is handled recursively only if it also
     * starts with 0xd3; otherwise it is dropped. Shorter chunks are dropped, and exceptions are
     * only logged.
     */
    public void encapsulateDiffData(byte[] mArray) {
        try {
            count++;
            if (count > 10) count = 0;
            if (count == 0){
                IxtetoLog.debug_i(TAG, "read：" + Arrays.toString(mArray));
            }
            if (mArray.length * 8 < 48) {
                IxtetoLog.debug_i(TAG, "基础长度检查：" + mArray.length);
                return;
            }
            if ((mArray[0] & 0xff) != 0xd3) {
                IxtetoLog.debug_i(TAG, " 判断是否211打头");
                return;
            }
            int len = ((((mArray[1] & 0xff) % 4) * 256) + (mArray[2] & 0xff)) + 3 + 3;
            if (len > mArray.length) {
                IxtetoLog.debug_i(TAG, len + " >数据超长 " + mArray.length);
                return;
            }

            if (len == mArray.length) {
                sendReceivedData(mArray);
                if(count == 0){
                    IxtetoLog.debug_i(TAG, "\n\n------------------------> Encapsulate Diff Data Done!\n\n");
                }
                return;
            }
            if (((mArray[len] & 0xff) == 0xd3)) {
                byte[] array1 = new byte[len];
                System.arraycopy(mArray, 0, array1, 0, len);
                byte[] array2 = new byte[mArray.length - len];
                System.arraycopy(mArray, len, array2, 0, mArray.length - len);
                sendReceivedData(array1);
                IxtetoLog.debug_i(TAG, "继续处理下一条数据");
                encapsulateDiffData(array2);
            } else {
                IxtetoLog.debug_i(TAG, "数据格式不正确");
            }
        } catch (Exception e) {
            IxtetoLog.debug_i(TAG, "encapsulateDiffData  error : " + e.toString());
        }
    }

    private void sendReceivedData(byte[] diffData) {
        if (count == 0) {
            IxtetoLog.debug_i(TAG, "uploadRTKData：%s" + Arrays.toString(diffData));
        }
        //下发差分数据给SDK
        FlyControllerManager2.getInstance().uploadRTKData(diffData, null);
    }

    /**
     * Stores the names comma-joined with a trailing comma, such as "A,B,"; readMountList skips
     * empty entries, so no blank name comes back.
     */
    private void saveMountList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mountList.size(); i++) {
            stringBuilder.append(mountList.get(i)).append(",");
        }
        IxtetoLog.debug_i(TAG, "saveMountList：" + stringBuilder.toString());
        SharedPreferencesStore.saveString("sp_rtk", "mountList", stringBuilder.toString());
    }

    private void readMountList() {
        String mountListStr = SharedPreferencesStore.getString("sp_rtk", "mountList");
        if (!TextUtils.isEmpty(mountListStr)) {
            String split[] = mountListStr.split(",");
            IxtetoLog.debug_i(TAG, "readMountList：" + Arrays.toString(split));
            for (String mount : split) {
                if (!TextUtils.isEmpty(mount)) {
                    mountList.add(mount);
                }
            }
        }
    }

    /**
     * Receives the results this manager posts; connectMountPointFail gets CONNECT_USER_FAIL or
     * CONNECT_HOST_FAIL.
     */
    public interface Callback {

        void connectMountPointSuccess();

        void connectMountPointFail(int type);

        void getMountPointListSuccess(ArrayList<String> list);

        void getMountPointListFail();


        void updateCustomRTKParams(RTKInternal params);
    }
}
