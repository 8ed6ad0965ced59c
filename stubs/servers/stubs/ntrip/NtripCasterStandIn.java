/*
 * Stand-in for an NTRIP caster (the RTK correction server the app's custom RTK setting names):
 * a TCP server on 127.0.0.1. "GET / " answers the source table (NTRIP 2 HTTP header, then one STR
 * line per mount point). "GET /<mount>" with the right Basic credentials answers "ICY 200 OK" and
 * then sends the RTCM frames a test queued, one a second; wrong credentials or an unknown mount
 * get "401 Unauthorized" / "404 Not Found" and the connection closes.
 */
package stubs.ntrip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NtripCasterStandIn implements AutoCloseable {

    public final List<String> mountPoints = new CopyOnWriteArrayList<>();
    /** RTCM frames sent to a client of a mount point, one a second, over and over. */
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();
    /** Every request header the caster read. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String user = "user";
    public volatile String password = "pass";

    private final ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public NtripCasterStandIn() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "ntrip-caster-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** An RTCM 3 frame: 0xD3, 10-bit length, payload, 3 (unchecked) CRC bytes. */
    public static byte[] rtcmFrame(int payloadLength) {
        byte[] frame = new byte[payloadLength + 6];
        frame[0] = (byte) 0xD3;
        frame[1] = (byte) ((payloadLength >> 8) & 0x03);
        frame[2] = (byte) payloadLength;
        for (int i = 0; i < payloadLength; i++) {
            frame[3 + i] = (byte) i;
        }
        return frame;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "ntrip-caster-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readHeader(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            b.write(c);
            String s = b.toString("UTF-8");
            if (s.endsWith("\r\n\r\n")) {
                return s;
            }
        }
        return null;
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String header = readHeader(in);
            if (header == null) {
                return;
            }
            requests.add(header);
            String path = header.split(" ")[1];
            if (path.equals("/")) {
                StringBuilder table = new StringBuilder();
                for (String m : mountPoints) {
                    table.append("STR;").append(m).append(";").append(m)
                            .append(";RTCM 3.2;1004(1),1012(1);2;GPS+GLO;SNIP;CHN;22.60;113.99;1;0;sNTRIP;none;B;N;0;\r\n");
                }
                table.append("ENDSOURCETABLE\r\n");
                byte[] body = table.toString().getBytes(StandardCharsets.UTF_8);
                String head = "HTTP/1.1 200 OK\r\n"
                        + "Ntrip-Version: Ntrip/2.0\r\n"
                        + "Ntrip-Flags: st_filter,st_auth\r\n"
                        + "Server: NTRIP Caster stand-in\r\n"
                        + "Date: Tue, 15 Dec 2026 00:00:00 GMT\r\n"
                        + "Connection: close\r\n"
                        + "Content-Type: gnss/sourcetable\r\n"
                        + "Content-Length: " + body.length + "\r\n"
                        + "\r\n";
                out.write((head + table).getBytes(StandardCharsets.UTF_8));
                out.flush();
                // Keeps the connection open until the client goes, as a caster under load may.
                while (in.read() >= 0) {
                    // drain
                }
                return;
            }
            String mount = path.substring(1);
            String auth = null;
            for (String line : header.split("\r\n")) {
                if (line.startsWith("Authorization: Basic ")) {
                    auth = line.substring("Authorization: Basic ".length()).trim();
                }
            }
            String expected = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            if (!mountPoints.contains(mount)) {
                out.write("HTTP/1.1 404 Not Found\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                return;
            }
            if (!expected.equals(auth)) {
                out.write("HTTP/1.1 401 Unauthorized\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
                return;
            }
            out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (!socket.isClosed()) {
                for (byte[] frame : frames) {
                    Thread.sleep(1000);
                    out.write(frame);
                    out.flush();
                }
                if (frames.isEmpty()) {
                    Thread.sleep(200);
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // the client went away
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket s : clients) {
            s.close();
        }
    }
}
