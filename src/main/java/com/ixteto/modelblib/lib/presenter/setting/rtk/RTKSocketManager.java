/*
 * Singleton that reads the mount point list from an NTRIP caster and streams RTK correction data
 * to the flight controller. Host, port, credentials, mount point and the last mount list are saved
 * under TAG and reloaded by the private constructor. The usual order is init, then
 * queryMountPointList, then setUserNameAndPassword and setMountPoint, then connectMountPoint. On
 * connect, the socket listener sends the list request or the mount request. Incoming bytes are
 * split into frames and uploaded, and results reach the Callback through MsgPostManager. The pool
 * threads and the socket listener share the isStart, lastTime and mountList state.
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class RTKSocketManager {
    private final boolean debug = true;
    private static final String TAG = "RTKSocketManager";
    private static final String TAG_HOST = "host";
    private static final String TAG_PORT = "port";
    private static final String TAG_USERNAME = "userName";
    private static final String TAG_PASSWORD = "password";
    private static final String TAG_MOUNT = "mountPoint";
    private static final String TAG_MOUNT_LIST = "mountList";

    /**
     * Set once the caster answers the mount request with 200 OK, and cleared by destory.
     * isConnected reports it.
     */
    private boolean isStart = false;

    /**
     * Time in milliseconds of the last data chunk that was accepted. Chunks arriving less than 500
     * ms later are dropped.
     */
    long lastTime = 0x0L;

    /**
     * Fixed position sentence that startRequestRTKData sends once a second while the socket is
     * connected.
     */
    String GGA = "$GPGGA,,2235.81874391,N,11359.88733553,E,,,,130.862462,M,,,,*34";

    /**
     * The port defaults to 0, so queryMountPointList refuses to run until init supplies a positive
     * port. mountList must exist before readMountList, because that method appends to it.
     */
    private RTKSocketManager() {
        host = SharedPreferencesStore.getString(TAG, TAG_HOST);
        port = SharedPreferencesStore.getInt(TAG, TAG_PORT, 0);
        userName = SharedPreferencesStore.getString(TAG, TAG_USERNAME);
        password = SharedPreferencesStore.getString(TAG, TAG_PASSWORD);
        mountPoint = SharedPreferencesStore.getString(TAG, TAG_MOUNT);
        mountList = new ArrayList<>();
        readMountList();
        ntripSocket = new NtripSocketImpl();
        // This is a cached pool, so tasks submitted to it may run at the same time.
        singleThreadExecutor = Executors.newCachedThreadPool();
    }

    /**
     * The holder class creates the instance lazily the first time instance() is called, and class
     * loading guarantees it is created only once.
     */
    private static class SingletonHolder {
        private static final RTKSocketManager INSTANCE = new RTKSocketManager();
    }

    public static RTKSocketManager instance() {
        return RTKSocketManager.SingletonHolder.INSTANCE;
    }


    private Callback callback;
    private NtripSocketImpl ntripSocket;
    private final ExecutorService singleThreadExecutor;
    private String userName;
    private String password;
    private String mountPoint;
    private String host;
    private int port;
    private ArrayList<String> mountList;


    private void startRequestRTKData() {
        new Thread() {
            public void run() {
                // The loop checks isStart once a second and ends after destory clears it.
                while (isStart) {
                    if (null != GGA && ntripSocket.isConnected()) {
                        RTKSocketManager.instance().setGPGGA(GGA.getBytes());
                    }
                    SystemClock.sleep(1000);
                }
            }
        }.start();
    }

    /**
     * Saving the values lets the constructor restore them after a restart.
     */
    public void init(String host, int port) {
        this.host = host;
        this.port = port;
        SharedPreferencesStore.saveString(TAG, TAG_HOST, host);
        SharedPreferencesStore.saveInt(TAG, TAG_PORT, port);
    }

    public void queryMountPointList() {
        // Does nothing but log unless both a host and a positive port are set.
        if (!TextUtils.isEmpty(host) && port > 0) {
            singleThreadExecutor.execute(() -> {
                // Once the socket connects, connect() sends the list request. Data goes through
                // the same 500 ms throttle as connectNtrip.
                ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
                    @Override
                    public void onData(byte[] data) {
                        long cur = System.currentTimeMillis();
                        // lastTime moves only on accepted chunks. For example, chunks at 1000 ms
                        // and 1300 ms keep only the first, and the next chunk is accepted from
                        // 1500 ms on.
                        if (cur - lastTime < 500) {
                            Timber.d("time fast");
                            return;
                        }
                        lastTime = cur;

                        RTKSocketManager.instance().encapsulateDiffData(data);
                    }

                    @Override
                    public void connect() {
                        getMountPointList();
                    }
                });
                ntripSocket.connect(host, port);
            });
        } else {
            IxtetoLog.debug_i(TAG, "queryMountPointList isEmpty");
        }
    }

    /**
     * Sends the authorized mount request and blocks on one read. An empty reply or a reply without
     * 200 OK is reported as a failure.
     */
    private void requestMount2() {
        String connectMountPoint = getConnectMountPointCmd(mountPoint);
        IxtetoLog.d(TAG, "connectMountPoint:%s " + mountPoint);
        ntripSocket.write(connectMountPoint.getBytes());
        byte[] read = ntripSocket.read();
        if (read.length != 0) {
            String readData = new String(read, StandardCharsets.UTF_8);
            IxtetoLog.d(TAG, "read:%s " + readData);
            if (readData.contains("200 OK")) {
                // Set before the success callback is posted, so isConnected is already true when
                // the callback runs.
                isStart = true;
                MsgPostManager.instance().post(new PostRunnable() {
                    @Override
                    protected void task() {
                        if (callback != null)
                            callback.connectMountPointSuccess();
                    }
                });
            } else {
                connectMountPointFail();
            }
        } else {
            connectMountPointFail();
        }
    }

    private void connectMountPointListFail() {
        Timber.tag(TAG).d("getMountPointList fail");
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
     * Requests the caster's source table over the connected socket and blocks on one read of the
     * reply.
     */
    final void getMountPointList() {

        ntripSocket.write(("GET / HTTP/1.1\r\n" +
                "User-Agent: NTRIP GNSSInternetRadio\r\n" +
                "Accept: */*\r\n" +
                "Connection: close\r\n\r\n").getBytes());
        byte[] read = ntripSocket.read();
        if (read.length != 0) {
            String readData = new String(read, StandardCharsets.UTF_8);
            Timber.d(readData);
            String[] split = readData.split("\n");
            mountList = new ArrayList<>();
            // Skips the first eight lines of the reply.
            for (int i = 8; i < split.length; i++) {
                String[] split1 = split[i].split(";");
                // By Java precedence, a line is kept if it has more than one field and either it
                // is an STR line with exactly 19 fields or it is any CAS or NET line. Its second
                // field is kept; for example, STR;MP1 with 19 fields adds MP1.
                if (split1.length > 1 && (split1.length == 19 && split1[0].equals("STR") || split1[0].equals("CAS") || split1[0].equals("NET"))) {
                    mountList.add(split1[1]);
                }
            }
            // An empty list counts as a failure, just like an empty reply.
            if (mountList.size() != 0) {
                Timber.d("list.size:%s", mountList.size());
                IxtetoLog.d(TAG, "mountList.size:" + mountList.size());
                if (callback != null) {
                    MsgPostManager.instance().post(new PostRunnable() {
                        @Override
                        protected void task() {
                            // The list is saved only when a callback is set, and only inside the
                            // posted task.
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
     * Both values are saved and later used by getConnectMountPointCmd.
     */
    public void setUserNameAndPassword(String userName, String password) {
        this.userName = userName;
        this.password = password;
        SharedPreferencesStore.saveString(TAG, TAG_USERNAME, userName);
        SharedPreferencesStore.saveString(TAG, TAG_PASSWORD, password);
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
        SharedPreferencesStore.saveString(TAG, TAG_MOUNT, mountPoint);
    }


    public void connectMountPoint() {
        // Needs a user name, a password and a mount point. Otherwise it only logs.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(mountPoint)) {
            singleThreadExecutor.execute(() -> {
                IxtetoLog.debug_i(TAG, "connectMountPoint start");
                // Disconnecting first means a new connect replaces any session already open and
                // clears isStart.
                RTKSocketManager.instance().destory();
                RTKSocketManager.instance().connectNtrip();
            });
        } else {
            IxtetoLog.debug_i(TAG, "connectMountPoint isEmpty");
        }
    }


    private void connectMountPointFail() {
        Timber.d("connectMountPoint fail");
        if (callback != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    callback.connectMountPointFail();
                }
            });
        }
    }

    private void startRtkDataConnect() {
        isStart = true;
    }

    private String getConnectMountPointCmd(String mountPoint) {
        String usrAndPsw = userName + ":" + password;
        // NO_WRAP keeps the encoded user:password on one line, as the header requires.
        String base64 = Base64.encodeToString(usrAndPsw.getBytes(), Base64.NO_WRAP);
        return "GET /" + mountPoint + " HTTP/1.1\r\n" +
                "User-Agent: NTRIP GNSSInternetRadio\r\n" +
                "Accept: */*\r\n" +
                "Connection: close\r\n" +
                "Authorization: Basic " + base64 + "\r\n\r\n";
    }


    public boolean isConnected() {
        return isStart;
    }

    /**
     * Uses the stored host and port without checking them, unlike queryMountPointList. On connect,
     * the listener sends the mount request.
     */
    public void connectNtrip() {
        ntripSocket.setNtripDataListener(new NtripSocketImpl.NtripDataListener() {
            @Override
            public void onData(byte[] data) {
                long cur = System.currentTimeMillis();
                if (cur - lastTime < 500) {
                    Timber.d("time fast");
                    return;
                }
                lastTime = cur;

                encapsulateDiffData(data);
            }

            @Override
            public void connect() {
                requestMount2();
            }
        });
        ntripSocket.connect(host, port);
    }

    public void destory() {
        // isStart is cleared before disconnecting, so the sending loop stops and isConnected turns
        // false.
        isStart = false;
        if (ntripSocket != null) {
            ntripSocket.disconnect();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void getMountPointListSuccess(ArrayList<String> mountList);

        void getMountPointListFail();

        void connectMountPointFail();

        void connectMountPointSuccess();

        void updateCustomRTKParams(RTKInternal rtkInternal);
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


    public void setGPGGA(byte[] gga) {
        IxtetoLog.d(TAG, "gga:" + Arrays.toString(gga));
        // The receive flag is set on the calling thread. The write happens later on a pool thread,
        // and only if the socket is still connected.
        ntripSocket.setReceiveData(true);
        singleThreadExecutor.execute(() -> {
            if (ntripSocket.isConnected()) {
                // Appends CRLF so the caster receives a complete line.
                String data = new String(gga) + "\r\n";
                ntripSocket.write(data.getBytes());
            }
        });

    }

    public ArrayList<String> getMountList() {
        return mountList;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    // Splits the buffer into frames starting with 211 (0xD3); frame length is the
    // 10-bit payload length plus 3 header bytes and 3 trailing bytes.
    public void encapsulateDiffData(byte[] data) {
        Timber.d("read：%s", Arrays.toString(data));
        // Buffers shorter than 6 bytes are ignored.
        if (data.length * 8 < 48) {
            Timber.d("基础长度检查：%s", data.length);
            return;
        }
        int index0 = data[0] & 0xFF;
        if (index0 != 211) {
            Timber.d(" 判断是否211打头");
            return;
        }
        int index1 = data[1] & 0xFF;
        // Only the low two bits of the second byte count. For example, bytes 211, 1, 44 give
        // 1*256+44+6 = 306.
        index1 = index1 % 4;
        int index2 = data[2] & 0xFF;
        int length = index1 * 256 + index2 + 3 + 3;
        // A truncated frame is dropped whole, and nothing is kept for the next chunk.
        if (length > data.length) {
            Timber.d(length + " >数据超长 " + data.length);
            return;
        } else if (length == data.length) {
            sendReceivedData(data);
            Timber.d("\n\n------------------------> Encapsulate Diff Data Done!\n\n");
            return;
        }

        // The byte right after the frame must start another frame. Otherwise the rest of the
        // buffer is discarded.
        boolean check = (data[length] & 0xFF) == 211;
        if (check) {
            byte[] first = new byte[length];
            System.arraycopy(data, 0, first, 0, length);

            byte[] last = new byte[data.length - length];
            System.arraycopy(data, length, last, 0, data.length - length);

            sendReceivedData(first);
            Timber.d("继续处理下一条数据");
            // Recurses on the remainder, one level for each frame in the buffer.
            RTKSocketManager.instance().encapsulateDiffData(last);
        } else {
            Timber.d("数据格式不正确");
        }
    }


    private void sendReceivedData(byte[] data) {
        Timber.d("uploadRTKData：%s", Arrays.toString(data));
        // Passes each complete frame to the flight controller with no result callback.
        FlyControllerManager2.getInstance().uploadRTKData(data, null);
    }


    private void saveMountList() {
        // Joins the entries with a comma after each one. For example, A and B give "A,B,".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mountList.size(); i++) {
            sb.append(mountList.get(i));
            sb.append(",");
        }
        Timber.d("saveMountList：%s", sb.toString());
        SharedPreferencesStore.saveString(TAG, TAG_MOUNT_LIST, sb.toString());
    }

    private void readMountList() {
        String mountListString = SharedPreferencesStore.getString(TAG, TAG_MOUNT_LIST);
        String[] split = mountListString.split(",");
        Timber.d("readMountList：%s", Arrays.toString(split));
        // Empty pieces are skipped, so the trailing comma from saveMountList adds no blank entry.
        // For example, "A,B," reads back as A and B.
        for (String mount : split) {
            if (!TextUtils.isEmpty(mount))
                mountList.add(mount);
        }
    }

}
