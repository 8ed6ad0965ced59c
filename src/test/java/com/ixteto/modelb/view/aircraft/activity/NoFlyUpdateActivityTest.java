package com.ixteto.modelb.view.aircraft.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.ftp.AircraftFtp;

/**
 * The no-fly database of the aircraft's country comes from the server, home opens the update screen and it goes to the
 * aircraft; the fly-zone list goes to the aircraft's FTP server.
 */
@RunWith(PhoneHost.class)
@Config(shadows = NoFlyUpdateActivityTest.WaitingSleep.class)
public class NoFlyUpdateActivityTest {

    /**
     * SystemClock.sleep waits as on a device instead of moving the app's clock on: the app's polling
     * loops would else run its clock far ahead of the stand-in's real time and end the upload by its timeouts.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class WaitingSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private AircraftStandIn aircraft;
    private AircraftFtp ftp;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        CloudServer.shared().personalCenter.noFlyAreas.put("DE", new ArrayList<>(List.of(airport())));
        // The aircraft's FTP server, where the fly-zone list goes.
        ftp = AircraftFtp.shared();
        Ixteto.destroy();
        IxtetoConfigManager.init(app);
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        if (aircraft != null) {
            aircraft.close();
        }
        Ixteto.destroy();
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
    }

    /** A round no-fly zone around Munich airport, as the server lists it. */
    private static Map<String, Object> airport() {
        Map<String, Object> area = new HashMap<>();
        area.put("areaid", 7);
        area.put("area_name", "Munich airport");
        area.put("area_country", "DE");
        area.put("area_city", "Munich");
        area.put("area_color", "#FF0000");
        area.put("area_type", 1);
        area.put("area_shape", 0);
        area.put("area_height", 0);
        area.put("latitude", 48.3537);
        area.put("longitude", 11.7750);
        area.put("area_radius", 5000);
        area.put("level", 1);
        area.put("start_at", 0);
        area.put("stop_at", 0);
        area.put("polygon_points", new ArrayList<>());
        area.put("sub_areas", new ArrayList<>());
        return area;
    }

    /** The app's clock goes no faster than the stand-in's, so the upload's timeouts keep their length. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The update screen's intent among the screens started since the last call (home also asks for permissions), or null. */
    private Intent nextUpdateScreen() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && NoFlyUpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void newDatabaseGoesFromTheServerThroughTheScreenToTheAircraft() throws Exception {
        aircraft = new AircraftStandIn().start();
        CloudServer.shared().zones.flyableZones.put("7CTDM1234567", new ArrayList<>(List.of(Map.of("country_code", "DE",
                "start_timestamp", 0, "end_timestamp", 0, "zone_type", 1))));
        // The aircraft's copy differs from the phone's: it asks for the file.
        aircraft.params.put("checkNFZ", new JsonPrimitive(true));
        Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
        Intent[] opened = new Intent[1];
        await("home to open the update screen", () -> (opened[0] = nextUpdateScreen()) != null);

        NoFlyUpdateActivity screen = Robolectric.buildActivity(NoFlyUpdateActivity.class, opened[0]).setup().get();
        TextView state = screen.findViewById(R.id.id_update_tv);
        await("the screen to show the upload done", () -> app.getString(R.string.done).contentEquals(state.getText()));

        File database = new File(FileUtils.getZoneFile(), "DE");
        assertArrayEquals(Files.readAllBytes(database.toPath()), aircraft.files.get("DE"));
        // With it, at the same connect, the aircraft's fly-zone list over FTP.
        File flyZones = ftp.file("/data/ixteto/flyZone/FLY_ZONE");
        await("the fly-zone list on the aircraft", () -> flyZones.length() > 0);
        assertTrue(new String(Files.readAllBytes(flyZones.toPath())).contains("\"country_code\":\"DE\""));
    }

    /** While the aircraft flies the new database waits on the phone; the update screen opens once it has landed. */
    @Test
    public void databaseWaitsUntilTheAircraftHasLanded() throws Exception {
        aircraft = new AircraftStandIn().start();
        aircraft.setFlyMode("GPS_FLIGHT");
        aircraft.params.put("checkNFZ", new JsonPrimitive(true));
        Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
        File database = new File(FileUtils.getZoneFile(), "DE");
        await("the database on the phone", () -> database.length() > 0);
        long end = System.currentTimeMillis() + 1000;
        await("a second in the air", () -> System.currentTimeMillis() > end);
        assertNull(nextUpdateScreen());

        aircraft.setFlyMode("DISARM");
        await("the update screen after landing", () -> nextUpdateScreen() != null);
    }

    /** Without an aircraft the update fails on the screen, which offers the update again. */
    @Test
    public void updateWithoutAnAircraftShowsTheFailure() throws Exception {
        NoFlyUpdateActivity.startAty(app, "DE", false);
        NoFlyUpdateActivity screen = Robolectric.buildActivity(NoFlyUpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Finger.touch(screen.findViewById(R.id.id_update_btn));
        TextView state = screen.findViewById(R.id.id_update_tv);
        await("the failure", () -> app.getString(R.string.youtube_error).contentEquals(state.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_update_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_download_pb).getVisibility());
    }
}
