/*
 * Blocking TCP client around a single socket, used by calling connect, then read and write, then
 * disConnect. Read and write never throw; on an IOException they close the socket and clear it, so
 * isConnected turns false and the next connect opens a new socket. A connect while the current
 * socket is connected reuses it. Reads return at most 1024 bytes and wait up to the socket
 * timeout, 1000 ms unless setTcpTimeout changes it.
 */
package com.ixteto.modelblib.lib.presenter.setting.rtk;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

import timber.log.Timber;

public class TcpSocket {

    private static final int TIME_OUT = 1000;

    private Socket socket = null;

    /**
     * The Socket constructor connects with no timeout of its own. If it throws, the field keeps
     * its previous value, which is null after disConnect, so the result is false.
     */
    public boolean connect(String host, int port) {

        if (socket != null && socket.isConnected()) {
            return true;
        }

        try {
            socket = new Socket(host, port);
            socket.setSoTimeout(TIME_OUT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (socket == null || !socket.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isConnected() {
        if (socket == null) {
            return false;
        } else {
            return socket.isConnected();
        }
    }

    /**
     * Returns false when there is no socket or the option cannot be set; the new value applies to
     * later reads.
     */
    public boolean setTcpTimeout(int timeout) {
        if (socket == null) {
            return false;
        } else {
            try {
                socket.setSoTimeout(timeout);
                return true;
            } catch (SocketException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public byte[] read() {
        if (socket == null || !socket.isConnected()) {
            Timber.i("socket == null || !socket.isConnected()");
            return new byte[0];
        }
        byte[] buffer = new byte[1024];
        int data = 0;
        try {
            // A SocketTimeoutException is an IOException, so a read that waits 1000 ms with no
            // data also closes and drops the socket.
            data = socket.getInputStream().read(buffer);
        } catch (IOException e) {
            Timber.tag("gss").i("socket read IOException:%s", e.getMessage());
            disConnect();
            e.printStackTrace();
        }
        if (data > 0) {
            byte[] temp = new byte[data];
            System.arraycopy(buffer, 0, temp, 0, data);
            return temp;
        } else {
            return new byte[0];
        }
    }

    public boolean write(byte[] data) {
        if (socket == null || !socket.isConnected()) {
            Timber.tag("gss").i("socket == null || !socket.isConnected()");
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            return true;
        } catch (IOException e) {
            Timber.tag("gss").i("socket write IOException:%s", e.getMessage());
            e.printStackTrace();
            disConnect();
            return false;
        }
    }

    private static final String TAG = "gss";

    /**
     * Setting the field to null is what lets a later connect create a new socket, since a closed
     * socket still reports itself as connected.
     */
    public void disConnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
