package com.ixteto.modelb.view.flightlog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import com.ixteto.trf.ThirdPlatform;
import com.ixteto.trf.ThirdRecordJava;
import com.ixteto.trf.utils.PlatformInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.airmesh.AirMeshServer;
import stubs.cloud.CloudServer;
import stubs.cloud.RecordPlatforms;

/** Pick a record platform, log in to it, and the next finished flight is uploaded to it. */
@RunWith(PhoneHost.class)
public class FlightRecordSyncActivityTest {

    private RecordPlatforms platforms;

    @Before
    public void setUp() throws Exception {
        platforms = CloudServer.shared().platforms;
        // The login test succeeds with air-token, while the rejected-token test uses a token that
        // is never added.
        platforms.airDataTokens.add("air-token");
        // Runs before every test; the rejected-token test expects no platform to be selected after
        // a failed login.
        ThirdRecordJava.cancelAuth();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The text of the last toast (the app's toasts carry it in their own view). */
    private static String lastToast() {
        // getLatestToast is null when no toast was shown, and plain toasts have no custom view;
        // both cases fall back to Robolectric's recorded text, which the login wait treats as no
        // toast yet while it is null.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Opens the login screen of the platform row tapped on the sync screen. */
    private static ActivityController<FlightRecordSyncLoginActivity> login(FlightRecordSyncActivity sync, int row, String token) throws InterruptedException {
        // The click is delivered by idling the main looper; only then does the sync screen's
        // started intent exist to build the login screen from.
        Finger.touch(sync.findViewById(row));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(sync).getNextStartedActivity();
        ActivityController<FlightRecordSyncLoginActivity> login = Robolectric.buildActivity(FlightRecordSyncLoginActivity.class, intent).setup();
        ((EditText) login.get().findViewById(R.id.et_input_acc)).setText(token);
        Finger.touch(login.get().findViewById(R.id.tv_login));
        // The login is only started, not awaited; callers wait for the outcome they expect.
        return login;
    }

    @Test
    public void loggedInPlatformIsKeptAndGetsTheNextFlight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FlightRecordSyncActivity> sync = Robolectric.buildActivity(FlightRecordSyncActivity.class,
                new Intent(app, FlightRecordSyncActivity.class)).setup();
        ActivityController<FlightRecordSyncLoginActivity> login = login(sync.get(), R.id.layout_air_data, "air-token");
        // The login screen finishing alone is not enough: the wait also needs the toast, so the
        // toast's text can be checked.
        await("the login to finish", () -> login.get().isFinishing() && lastToast() != null);
        assertEquals(app.getString(R.string.personal_center_login_success), lastToast());
        assertEquals(ThirdPlatform.AIR_DATA, PlatformInfo.getSelectPlatform());
        // Pausing and resuming replays the return from the login screen; the rows must then offer
        // logout for AirData only.
        sync.pause().resume();
        assertEquals(View.VISIBLE, sync.get().findViewById(R.id.tv_logout_airdata).getVisibility());
        assertEquals(View.GONE, sync.get().findViewById(R.id.tv_logout_dronelog).getVisibility());

        // A flight: the recorder runs while the aircraft flies and hands the record on when it lands.
        int before = platforms.flights.size();
        AircraftStandIn aircraft = new AircraftStandIn().start();
        try {
            Ixteto.destroy();
            IxtetoConfigManager.init(app);
            Ixteto.setProductConnectListener(PresenterManager.instance());
            await("the aircraft", () -> PresenterManager.instance().isConnected());
            aircraft.setFlyMode("GPS_FLIGHT");
            await("the app to see the flight", () -> PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.GPS_FLIGHT);
            // the app hears the aircraft on the main looper, so it runs while the aircraft flies
            long until = System.currentTimeMillis() + 2000;
            await("two seconds' flight", () -> System.currentTimeMillis() > until);
            aircraft.setFlyMode("DISARM");
            // Any growth past the earlier count ends the wait, so get(before) is the first upload
            // from this flight.
            await("the flight at AirData", () -> platforms.flights.size() > before);
        } finally {
            aircraft.close();
            Ixteto.destroy();
        }
        // The upload must name the AirData platform and carry the token used to log in, not just
        // exist.
        assertEquals("AirData", platforms.flights.get(before).platform);
        assertEquals("air-token", platforms.flights.get(before).user);
    }

    /** With Evtalix UTM chosen and logged in to, a flight opens the aircraft's AirMesh feed, landing closes it and its log is uploaded. */
    @Test
    public void evtalixUtmOpensTheFeedWhileFlyingAndUploadsTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AirMeshServer airMesh = new AirMeshServer().start();
        System.setProperty("airmesh.base_url", airMesh.baseUrl());
        AircraftStandIn aircraft = new AircraftStandIn().start();
        try {
            Ixteto.destroy();
            IxtetoConfigManager.init(app);
            Ixteto.setProductConnectListener(PresenterManager.instance());
            await("the aircraft", () -> PresenterManager.instance().isConnected());
            // Home reads the aircraft's serial number.
            Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
            await("the serial number", () -> "7CTDM1234567".equals(PresenterManager.instance().getApplicationState().getProductSn()));

            ActivityController<FlightRecordSyncActivity> sync = Robolectric.buildActivity(FlightRecordSyncActivity.class,
                    new Intent(app, FlightRecordSyncActivity.class)).setup();
            // The token is issued for account 7, which the imported log must carry at the end.
            ActivityController<FlightRecordSyncLoginActivity> login = login(sync.get(), R.id.layout_evtalix_utm, airMesh.issueUserToken(7, 70));
            await("the login to finish", () -> login.get().isFinishing());
            assertEquals(ThirdPlatform.EVTALIX_UTM, PlatformInfo.getSelectPlatform());

            aircraft.setFlyMode("GPS_FLIGHT");
            // Order matters: the feed must open while flying, close on landing, and only then is
            // the flight log expected at AirMesh.
            await("the AirMesh feed", () -> airMesh.isFeedOpen("7CTDM1234567"));
            aircraft.setFlyMode("DISARM");
            await("the AirMesh feed closed on landing", () -> !airMesh.isFeedOpen("7CTDM1234567"));
            await("the flight log at AirMesh", () -> !airMesh.imports().isEmpty());
            assertEquals(7, airMesh.imports().get(0).accountId);
        } finally {
            aircraft.close();
            Ixteto.destroy();
            airMesh.stop();
            System.clearProperty("airmesh.base_url");
        }
    }

    /** A flight's record row shows the distance flown to its last point. */
    @Test
    public void aFlightsRecordShowsTheDistanceFlown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AircraftStandIn aircraft = new AircraftStandIn().start();
        try {
            Ixteto.destroy();
            IxtetoConfigManager.init(app);
            Ixteto.setProductConnectListener(PresenterManager.instance());
            await("the aircraft", () -> PresenterManager.instance().isConnected());
            aircraft.setFlyMode("GPS_FLIGHT");
            await("the app to see the flight", () -> PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.GPS_FLIGHT);
            // two seconds' hover, then 200 m north in steps of 10 m; it lands once the recorder has sampled the last point
            for (int i = 0; i <= 20; i++) {
                JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
                // At about 111195 m per degree of latitude, each step adds 10 m north: i = 1 gives
                // 48.137 + 10/111195 ≈ 48.13709, i = 20 gives 48.137 + 200/111195 ≈ 48.13880.
                info.getAsJsonObject("gpsInfo").addProperty("latitude", 48.137 + i * 10 / 111195.0);
                info.getAsJsonObject("localCoordinateInfo").addProperty("latitude", 48.137 + i * 10 / 111195.0);
                aircraft.reports.put("FlyControllerInfo", info);
                // The first point is held 2000 ms as the hover, the last 1500 ms so the recorder
                // samples it before landing, and the others 600 ms each: 2000 + 19 × 600 + 1500 =
                // 14900 ms in all.
                long until = System.currentTimeMillis() + (i == 0 ? 2000 : i == 20 ? 1500 : 600);
                await("the aircraft to fly on", () -> System.currentTimeMillis() > until);
            }
            aircraft.setFlyMode("DISARM");
            // the recorder hears the landing in the flight controller's report (on the main looper, after the
            // heartbeat has told the app) and then moves the record from its temp folder into the record folder
            File records = new File(FlightLogPathUtils.getFlightRecordPath());
            // Both conditions are needed: a file in the record folder alone could be left by an
            // earlier test, while an empty temp folder shows this record was moved.
            await("the flight's record", () -> records.listFiles(File::isFile).length > 0
                    && new File(FlightLogPathUtils.getRecordTempPath()).list().length == 0);
        } finally {
            aircraft.close();
            Ixteto.destroy();
        }
        // The list is opened only after the record is in place, so its first load can include the
        // new flight.
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        List<String> shown = new ArrayList<>();
        // Rows are read afresh on each poll, and empty or 0m distances are skipped while the list
        // is still loading or shows other records.
        await("the flight's row", () -> {
            shown.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView distance = rows.getChildAt(i).findViewById(R.id.flight_record_item_fly_distance);
                if (distance != null) {
                    shown.add(distance.getText().toString());
                }
            }
            return shown.stream().anyMatch(d -> !d.isEmpty() && !d.equals("0m"));
        });
        // The pattern accepts 197 m to 203 m, so 200 m flown may be off by up to 3 m after
        // rounding and sampling.
        assertTrue("200 m flown, rows show " + shown, shown.stream().anyMatch(d -> d.matches("(19[7-9]|20[0-3])m")));
    }

    @Test
    public void rejectedTokenKeepsTheLoginOpenAndNoPlatform() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FlightRecordSyncActivity sync = Robolectric.buildActivity(FlightRecordSyncActivity.class,
                new Intent(app, FlightRecordSyncActivity.class)).setup().get();
        ActivityController<FlightRecordSyncLoginActivity> login = login(sync, R.id.layout_air_data, "stolen-token");
        // The failure toast ends the wait; the login screen must then still be open and no
        // platform selected.
        await("the refusal", () -> app.getString(R.string.personal_center_login_failed).equals(lastToast()));
        assertTrue(!login.get().isFinishing());
        assertEquals(ThirdPlatform.UNKNOWN, PlatformInfo.getSelectPlatform());
    }
}
