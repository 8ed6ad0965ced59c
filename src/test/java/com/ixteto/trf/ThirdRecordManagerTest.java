/*
 * Tests that a finished flight record file reaches the platform the user authenticated with, using
 * the shared cloud server in place of the real one. setUp gives the app context, app info, config
 * and database to their managers, registers one account on the server, and only then initialises
 * ThirdRecordManager. Each upload test authenticates through ThirdRecordJava.auth, writes a record
 * file into the recorder's folder, hands ThirdRecordManager a sync row for it, and polls the
 * server's flights list until it grows. The third test checks that a failed login leaves no
 * platform selected.
 */
package com.ixteto.trf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.trf.bean.ThirdAuthConfig;
import com.ixteto.trf.bean.ThirdError;
import com.ixteto.trf.utils.PlatformInfo;

import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;
import stubs.cloud.RecordPlatforms;

/** A finished flight record goes to the platform the user logged in to (Drone Log Book stand-in). */
@RunWith(PhoneHost.class)
@Config(application = Application.class)
public class ThirdRecordManagerTest {

    /**
     * CloudServer.shared() is used in every test, so its flights list can already hold entries,
     * and the tests read its size first instead of expecting it to be empty.
     */
    private CloudServer cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.shared();
        app = RuntimeEnvironment.getApplication();
        IxtetoBaseApplication.setAppContext(app);
        AppInfoManager.init(app);
        IxtetoConfigManager.init(app);
        DataBaseManager.getInstance().initialize(app);
        // The account must exist on the server before any auth call: "secret" then succeeds, and
        // "wrong" fails in wrongPasswordLeavesNoPlatformSelected.
        cloud.platforms.droneLogBookAccounts.put("pilot@example.com", "secret");
        ThirdRecordManager.getInstance().init(app);
    }

    /**
     * Only the password varies between tests; the account is the one registered in setUp, and
     * there is no private URL.
     */
    private static ThirdAuthConfig droneLogBook(String password) {
        return new ThirdAuthConfig.Builder().platform(ThirdPlatform.DRONE_LOG_BOOK)
                .account("pilot@example.com").password(password).privateUrl(null).build();
    }

    /** A record file as the app writes it: flag, version 3, head, then typed records. */
    private File writeFlightRecord() throws IOException {
        FlightRecordHeadModel head = new FlightRecordHeadModel();
        head.setAircraftSn("SN00000001");
        head.setBatterySn("");
        head.setFirmwareInfo("");
        head.setLocationName("");
        head.setFlightAt(1_700_000_000_000L);
        head.setFlightTime(3);
        List<FlightRecordData> records = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FlightRecordOutSideBaseModel model = new FlightRecordOutSideBaseModel();
            model.setDroneLatitude(22.5f + i * 0.0001f);
            model.setDroneLongitude(113.9f);
            model.setAltitude(10 + i);
            records.add(model);
        }
        // The head is serialised with version 3, the same version written after the flag below, so
        // the head and records agree with the file header.
        byte[] headBytes = head.toBytes(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("IXTETO_FR".getBytes(StandardCharsets.US_ASCII));
        // Six little-endian bytes: the int version, then the head length as a short; for a
        // 120-byte head they are 03 00 00 00 78 00.
        out.write(ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putInt(3).putShort((short) headBytes.length).array());
        out.write(headBytes);
        for (FlightRecordData record : records) {
            // Each record is written as its data type followed by its version-3 bytes, in the
            // order the list holds them.
            out.write(record.getDataType());
            out.write(record.toBytes(3));
        }
        // Where the app's recorder writes its records.
        File dir = new File(FlightLogPathUtils.getFlightRecordPath());
        dir.mkdirs();
        // The nanoTime suffix keeps the files from separate tests apart in the shared record
        // folder.
        File file = new File(dir, "flight_" + System.nanoTime() + ".dat");
        try (FileOutputStream f = new FileOutputStream(file)) {
            f.write(out.toByteArray());
        }
        return file;
    }

    @Test
    public void finishedFlightIsUploadedToDroneLogBook() throws Exception {
        int before = cloud.platforms.flights.size();
        // auth returns a future, and the test blocks on it for up to 30 s; any other ThirdError
        // fails here, before a file is written.
        assertEquals(ThirdError.Success.INSTANCE, ThirdRecordJava.auth(droneLogBook("secret")).get(30, TimeUnit.SECONDS));
        // A successful auth also selects the platform, and the upload is expected to go to the
        // selected one.
        assertEquals(ThirdPlatform.DRONE_LOG_BOOK, PlatformInfo.getSelectPlatform());

        File record = writeFlightRecord();
        // With a null id the row gets its id from the database; the path points at the file
        // written above.
        ThirdRecordManager.getInstance().addNewRecord(new FlightRecordSyncEntity(null, 1, record.getAbsolutePath(), 0, 0));

        long end = System.currentTimeMillis() + 30_000;
        // The upload runs off the test thread, so the test polls every 100 ms for up to 30 s; if
        // nothing arrives, get(before) throws and the test fails.
        while (cloud.platforms.flights.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        RecordPlatforms.Flight flight = cloud.platforms.flights.get(before);
        assertEquals("DroneLogBook", flight.platform);
        assertEquals("pilot@example.com", flight.user);
        // Only the body's UTF-8 text is checked, and only for containing "flight_logging".
        assertTrue(new String(flight.data, StandardCharsets.UTF_8).contains("flight_logging"));
    }

    @Test
    public void flightIsUploadedPastTwoPendingRowsOfADeletedFile() throws Exception {
        // Two rows left pending for one flight file that has since been deleted.
        String gone = new File(FlightLogPathUtils.getFlightRecordPath(), "gone_" + System.nanoTime() + ".dat").getAbsolutePath();
        // Two identical pending rows point at a path that was never written, so no file exists for
        // them.
        DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().insert(new FlightRecordSyncEntity(null, 1, gone, 0, 0));
        DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().insert(new FlightRecordSyncEntity(null, 1, gone, 0, 0));
        int before = cloud.platforms.flights.size();
        assertEquals(ThirdError.Success.INSTANCE, ThirdRecordJava.auth(droneLogBook("secret")).get(30, TimeUnit.SECONDS));

        File record = writeFlightRecord();
        ThirdRecordManager.getInstance().addNewRecord(new FlightRecordSyncEntity(null, 1, record.getAbsolutePath(), 0, 0));

        long end = System.currentTimeMillis() + 30_000;
        while (cloud.platforms.flights.size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        // Exactly one flight is expected, checked as soon as the first one arrives: the rows for
        // the missing file must not block the new record, nor add uploads of their own.
        assertEquals(before + 1, cloud.platforms.flights.size());
        assertEquals("DroneLogBook", cloud.platforms.flights.get(before).platform);
    }

    @Test
    public void wrongPasswordLeavesNoPlatformSelected() throws Exception {
        // Clears any platform left selected by an earlier test, so the UNKNOWN check below
        // reflects this failed login only.
        ThirdRecordJava.cancelAuth();
        ThirdError error = ThirdRecordJava.auth(droneLogBook("wrong")).get(30, TimeUnit.SECONDS);
        // A rejected password is reported with the TOKEN_ERROR code, not as an exception from the
        // future.
        assertEquals(ThirdError.TOKEN_ERROR, error.getCode());
        assertEquals(ThirdPlatform.UNKNOWN, PlatformInfo.getSelectPlatform());
    }
}
