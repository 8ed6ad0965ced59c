/*
 * Runs a whole Waypoint mission on the fly screen under Robolectric, against an EVO
 * AircraftStandIn and a local CameraHttpServer. setUp starts the camera server first and gives its
 * port to both the camera requests and the aircraft. moveAircraft and flyMode write and read the
 * aircraft's reports and heartbeat JSON, which the app picks up on its own threads, so each step
 * waits with FlyScreen.await instead of idling once. chooseWaypoint runs twice: once to build,
 * save and fly a route, and once to load it back from its file and fly it again.
 */
package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.fragment.AircraftMapFragment;
import com.ixteto.modelb.view.modelchoice.old.ModelChoiceActivityOld;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/** Waypoint on the fly screen, with the EVO aircraft stand-in connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class EvoWaypointTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // start(0) returns the port in use, and the camera URL, the event URL and the aircraft's
        // cameraUrl all go to that one port.
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        // Set before aircraft.start(), so a connect that comes with the start already reaches
        // PresenterManager, which FlyScreen.openHome polls.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn();
        aircraft.productType = "EVO";
        aircraft.start();
        aircraft.cameraUrl = "http://127.0.0.1:" + port + "/camera";
    }

    @After
    public void tearDown() throws Exception {
        // The screens are destroyed before the aircraft and server close, and the URLs go back to
        // null so a later test never calls this test's port.
        FlyScreen.closeAll();
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /** Sets one value of the aircraft's position (the local frame's altitude points down). */
    private void moveAircraft(String key, double value) {
        // Edits a deep copy and puts it back whole, so the map never holds a half-changed object.
        // For example, altitude -30 here becomes the 30 m that the sent route's second point is
        // checked against.
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty(key, value);
        aircraft.reports.put("FlyControllerInfo", info);
    }

    private String flyMode() {
        // Takes the mode from the aircraft's heartbeat, such as "GPS_FLIGHT" before the route and
        // "WAYPOINT_MODE" while it flies.
        return aircraft.heartbeat.get("flyMode").getAsString();
    }

    /** Opens the mode screen from the fly screen, picks Waypoint there and closes its guidance. */
    private void chooseWaypoint(AircraftActivity activity) throws Exception {
        Finger.touch(activity.findViewById(R.id.rl_mode));
        // Opened through FlyScreen.open, so closeAll destroys the mode screen with the others.
        ModelChoiceActivityOld choice = FlyScreen.open(ModelChoiceActivityOld.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView list = choice.findViewById(R.id.rv_intelligent_flight);
        // Scrolls each row into view and idles so its holder is bound; a row whose holder is still
        // null is skipped. If no row shows the Waypoint text, nothing is tapped and the panel wait
        // below times out after 30 s.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
            if (item != null && FlyScreen.contains(item.itemView, activity.getString(R.string.model_type_waypoint))) {
                // Taps within 500 ms of the last one are dropped.
                Thread.sleep(600);
                Finger.touch(item.itemView.findViewById(R.id.rl_click_range));
                break;
            }
        }
        await("the waypoint panel", () -> activity.getSupportFragmentManager().findFragmentByTag("WaypointFragment") != null);
        await("the waypoint's guidance", () -> {
            // Only the application's latest popup is looked at, so the guidance must be the last
            // popup shown.
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.iv_mission_guidance_exit) != null;
        });
        // The same 600 ms gap as before the row tap, so the exit tap is not dropped.
        Thread.sleep(600);
        Finger.touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_mission_guidance_exit));
    }

    /**
     * In the air, Waypoint chosen on the mode screen opens its panel; a waypoint set where the
     * aircraft hovers and one added where it then flies make the route that Go prepares and starts
     * on the aircraft; the running view shows until the pilot exits it back to the camera. The
     * route saved by the panel's Save is loaded back from its file list when Waypoint opens again
     * and shows on the map, where Start flies it.
     */
    @Test
    public void waypointsAddedWhereTheAircraftFliesAreFlownFromGo() throws Exception {
        // The mode and altitude are set before the fly screen opens, so it starts with the
        // aircraft in the air, 30 m up.
        aircraft.setFlyMode("GPS_FLIGHT");
        moveAircraft("altitude", -30);
        AircraftActivity activity = FlyScreen.openFromHome();
        chooseWaypoint(activity);
        View waypoint = activity.getSupportFragmentManager().findFragmentByTag("WaypointFragment").getView();

        // The map is found by type among the fragments; get() throws if there is none.
        AircraftMapFragment map = (AircraftMapFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AircraftMapFragment).findFirst().get();
        // Waits for the aircraft's first position on the map as well, because the first point is
        // set where the map shows the aircraft.
        await("the first point step, the aircraft on the map", () -> FlyScreen.shown(waypoint, R.id.orbit_center_add_btn)
                && Math.abs(map.getDroneLocation().getLatitude() - 48.137) < 1e-6);
        Finger.touch(waypoint.findViewById(R.id.orbit_center_add_btn));
        await("the add step", () -> FlyScreen.shown(waypoint, R.id.add_btn));
        // The pilot flies 33 m north and adds the second waypoint there.
        moveAircraft("latitude", 48.1373);
        // Tapping add before the map has moved would put the second point at the first one's
        // place.
        await("the aircraft on the map where it flies", () -> Math.abs(map.getDroneLocation().getLatitude() - 48.1373) < 1e-6);
        Finger.touch(waypoint.findViewById(R.id.add_btn));
        // The texts are joined by "|", so "|2|" and "|33|" match only a whole view text. The
        // 0.0003° of latitude comes to about 33 m.
        await("two waypoints 33 m apart", () -> text(waypoint).contains("|2|") && text(waypoint).contains("|33|"));
        Finger.touch(waypoint.findViewById(R.id.common_save));
        // Idling lets the save dialog show before its name field is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gs_fly_point_save_name)).setText("route");
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Finger.touch(waypoint.findViewById(R.id.mission_start_btn));

        await("the route flying", () -> "WAYPOINT_MODE".equals(flyMode()));
        JsonArray route = aircraft.mission.getAsJsonArray("wpList");
        assertEquals(2, route.size());
        assertEquals(48.137, route.get(0).getAsJsonObject().getAsJsonObject("ixtetoCoordinate3D").get("latitude").getAsDouble(), 1e-6);
        assertEquals(48.1373, route.get(1).getAsJsonObject().getAsJsonObject("ixtetoCoordinate3D").get("latitude").getAsDouble(), 1e-6);
        assertEquals(30, route.get(1).getAsJsonObject().getAsJsonObject("ixtetoCoordinate3D").get("altitude").getAsInt());
        // The novice route hovers on its last waypoint.
        assertEquals("STOP_ON_LAST_POINT", aircraft.mission.get("finishedAction").getAsString());
        await("the running view", () -> FlyScreen.shown(waypoint, R.id.orbit_exit_tv));

        // Exiting asks for confirmation; tv_ok on the latest dialog gives it.
        Finger.touch(waypoint.findViewById(R.id.orbit_exit_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the route stopped and the camera back", () -> "GPS_FLIGHT".equals(flyMode())
                && text(activity).contains(activity.getString(R.string.model_type_manual)));
        // The Waypoint panel is gone, so the second chooseWaypoint builds a new one.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("WaypointFragment"));

        chooseWaypoint(activity);
        View panel = activity.getSupportFragmentManager().findFragmentByTag("WaypointFragment").getView();
        // The advance area opens the list of saved route files, where the saved "route" shows as
        // "route.waypoint".
        await("the first point step", () -> FlyScreen.shown(panel, R.id.advance_click_area));
        Finger.touch(panel.findViewById(R.id.advance_click_area));
        await("the saved route listed", () -> FlyScreen.contains(panel, "route.waypoint"));
        RecyclerView files = panel.findViewById(R.id.load_rv);
        // The first row of the list is opened, so the route saved above must be listed first.
        Finger.touch(files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content));
        await("the saved route on the map", () -> map.getTotalWaypointNum() == 2);
        // The map keeps latitudes as degrees times 10^7: 48.137 gives 481370000, and a delta of 10
        // is 1e-6°.
        assertEquals(481370000, map.getMissionWaypointBean().getParams().getWaypoints().get(0).getLatitude(), 10);
        assertEquals(481373000, map.getMissionWaypointBean().getParams().getWaypoints().get(1).getLatitude(), 10);
        assertEquals(30, map.getMissionWaypointBean().getParams().getWaypoints().get(1).getAltitude());

        // Start is tapped only once it is enabled for the loaded route.
        await("Start ready for the loaded route", () -> panel.findViewById(R.id.btn_start).isEnabled());
        Finger.touch(panel.findViewById(R.id.btn_start));
        await("the loaded route flying", () -> "WAYPOINT_MODE".equals(flyMode()));
        // Reads the mission the aircraft got again, so the checks cover the route as loaded from
        // its file.
        route = aircraft.mission.getAsJsonArray("wpList");
        assertEquals(2, route.size());
        assertEquals(48.1373, route.get(1).getAsJsonObject().getAsJsonObject("ixtetoCoordinate3D").get("latitude").getAsDouble(), 1e-6);
        assertEquals("STOP_ON_LAST_POINT", aircraft.mission.get("finishedAction").getAsString());
    }
}
