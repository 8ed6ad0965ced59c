/*
 * Stand-in for the aircraft's FTP server (at 192.168.1.1:21 on the aircraft's network): Apache
 * FtpServer on 127.0.0.1 with the aircraft's file tree under a temporary folder and the login the
 * app uses. start() points FTPFileUtils at it through ixteto.ftp.host and ixteto.ftp.port.
 */
package stubs.ftp;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public final class AircraftFtp {
    /** The login FTPFileUtils sends: its user and its password placeholder. */
    public static final String USER = "root";
    public static final String PASSWORD = "FTP_PASSWORD_PLACEHOLDER";

    private static AircraftFtp shared;
    private final FtpServer server;
    private final File root;
    private final int port;

    private AircraftFtp(int port) throws IOException, FtpException {
        root = Files.createTempDirectory("aircraft-ftp").toFile();
        new File(root, "data/ixteto").mkdirs();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setAuthorities(List.<Authority>of(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        this.port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();
    }

    /** Starts on the port (0: any free one) and points the app's FTP client at it. */
    public static AircraftFtp start(int port) throws IOException, FtpException {
        AircraftFtp ftp = new AircraftFtp(port);
        System.setProperty("ixteto.ftp.host", "127.0.0.1");
        System.setProperty("ixteto.ftp.port", String.valueOf(ftp.port));
        return ftp;
    }

    /**
     * One FTP stand-in for all tests of a class loader; FTPFileUtils keeps the address it first
     * read, so each call points the settings at this one again.
     */
    public static synchronized AircraftFtp shared() throws IOException, FtpException {
        if (shared == null) {
            shared = new AircraftFtp(0);
        }
        System.setProperty("ixteto.ftp.host", "127.0.0.1");
        System.setProperty("ixteto.ftp.port", String.valueOf(shared.port));
        return shared;
    }

    /** A path on the aircraft, e.g. "/data/ixteto/flyZone/zone.bin", in the local tree. */
    public File file(String aircraftPath) {
        return new File(root, aircraftPath);
    }

    public int port() {
        return port;
    }

    public void stop() {
        server.stop();
    }
}
