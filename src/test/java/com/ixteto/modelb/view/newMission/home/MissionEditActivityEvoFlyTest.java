package com.ixteto.modelb.view.newMission.home;

import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.await;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.shown;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.shownInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.newMissionEvo.home.MissionEditActivityEvo;
import com.ixteto.modelb.view.newMissionEvo.home.MissionListActivityEvo;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * With an X-Star in the air, the EVO mission editor opened from home flies a new rectangle
 * mission placed by a touch on its map, after a pre-flight check that shows the aircraft's battery;
 * its running view's buttons pause it, resume it and stop it. One beyond the X-Star's distance limit is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
// words measured as a phone shows them
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionEditActivityEvoFlyTest {

    /**
     * Local camera server, bound to a free port in setUp and stopped in tearDown.
     */
    private CameraHttpServer camera;
    private AircraftStandIn aircraft;
    /** Screens opened by the test, destroyed after it so the presenters drop them. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // Port 0 lets the system pick a free port; start returns the port actually bound, which
        // both URLs use.
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        // Reports X_STAR, which rectangleFromHome waits for before it opens any screen.
        aircraft = new AircraftStandIn();
        aircraft.productType = "X_STAR";
        aircraft.start();
        // The aircraft gets the same /camera URL the app uses.
        aircraft.cameraUrl = "http://127.0.0.1:" + port + "/camera";
        // Destroying and re-initing the SDK, then setting the listener, clears an earlier test's
        // SDK state, so this aircraft's connection reaches PresenterManager.
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() throws Exception {
        // Walks from newest to oldest, so the editor is destroyed before the list and the list
        // before home.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // finished already
            }
        }
        PresenterManager.instance().destroy();
        // The app builds its presenters once a process: let the next test's Application build its own.
        Field presenters = PresenterManager.class.getDeclaredField("presenterManager");
        presenters.setAccessible(true);
        // A null target because the field is static; with it cleared, the next test's Application
        // builds fresh presenters.
        presenters.set(null, null);
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
        // Without this, later tests would still send camera requests to this server's port, which
        // is now closed.
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /**
     * The controller is recorded before setup, so tearDown destroys it even if setup throws
     * partway.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * True once any message the aircraft received with id 0x0106 names this method; earlier
     * messages count too, so this only ever turns from false to true.
     */
    private boolean commandSent(String method) {
        return aircraft.received(0x0106).stream().anyMatch(r -> method.equals(r.method()));
    }

    /**
     * The resource id the button's drawable was built from, or 0 when it has none; paused shows
     * mission_edit_start_mission, running shows mission_edit_pause_mission.
     */
    private static int pauseIcon(Activity editor) {
        Drawable icon = ((ImageView) editor.findViewById(R.id.mission_edit_pause_mission)).getDrawable();
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    /** The X-Star hovering where the phone is; home's EVO editor, opened on a new rectangle placed by a touch on its map. */
    private MissionEditActivityEvo rectangleFromHome() throws Exception {
        // the X-Star hovers 30 m up where the phone is
        aircraft.setFlyMode("GPS_FLIGHT");
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty("altitude", -30);
        aircraft.reports.put("FlyControllerInfo", info);
        // Requires both the connection and the X_STAR type, since the flow depends on that
        // product.
        await("the X-Star", () -> PresenterManager.instance().isConnected()
                && PresenterManager.instance().getProductType() == IxtetoProductType.X_STAR);
        // The phone shows Google maps and knows where it is (its network location).
        SharedPreferencesStore.saveBoolean("setting_config", "sp_first_load_map", false);
        SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 2);
        // Granted before home opens, so the map and location requests are not blocked by
        // permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // home's missions open the EVO mission list; its rectangle tile opens the editor for a new rectangle
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Finger.touch(home.findViewById(R.id.ll_right));
        shadowOf(Looper.getMainLooper()).idle();
        Intent toList = null;
        // Home may start more than one screen; this drains them all and keeps the last one that is
        // the EVO list.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            toList = MissionListActivityEvo.class.getName().equals(started.getComponent().getClassName()) ? started : toList;
        }
        assertTrue("the EVO mission list not opened", toList != null);
        MissionListActivityEvo list = open(MissionListActivityEvo.class, toList);
        RecyclerView tiles = list.findViewById(R.id.mission_list_recycler);
        // The tile is found by its rectangle_route title rather than by position, and the returned
        // view is its mission_new_task_layout, the part that takes the touch.
        View rectangle = shown("the rectangle tile", () -> {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                TextView title = tiles.getChildAt(i).findViewById(R.id.mission_new_task_text);
                if (title != null && list.getString(R.string.rectangle_route).contentEquals(title.getText())) {
                    return tiles.getChildAt(i).findViewById(R.id.mission_new_task_layout);
                }
            }
            return null;
        });
        Finger.touch(rectangle);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(list).getNextStartedActivity();
        assertEquals(MissionEditActivityEvo.class.getName(), toEditor.getComponent().getClassName());
        // Only create(), so the network location can be set before start and resume read it.
        ActivityController<MissionEditActivityEvo> controller = Robolectric.buildActivity(MissionEditActivityEvo.class, toEditor).create();
        opened.add(controller);
        LocationManager locations = controller.get().getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Finishes the lifecycle by hand, because setup() was not used.
        MissionEditActivityEvo editor = controller.start().postCreate(null).resume().visible().get();
        await("the editor's map", () -> editor.findViewById(R.id.plugins_container).getVisibility() == View.GONE);

        // a finger on the map, beside the mission panel, places the rectangle there
        View map = editor.findViewById(R.id.map_container);
        int[] at = new int[2];
        map.getLocationInWindow(at);
        // One fifth of the map's width and height from its top-left corner, in window coordinates;
        // for a 1000 by 500 map at the window origin, the tap lands at (200, 100).
        float x = at[0] + map.getWidth() / 5f, y = at[1] + map.getHeight() / 5f;
        View window = editor.getWindow().getDecorView();
        Thread.sleep(600);
        long down = SystemClock.uptimeMillis();
        // Down and up share one down time, with up 50 ms later, and go to the decor view, so the
        // window routes them to the map as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Passes once the EVO mission state holds a task whose mapping mission has a non-empty
        // white list, meaning the touch placed the rectangle.
        await("the rectangle's route", () -> {
            TaskModel task = PresenterManager.instance().getApplicationState().getMissionStateEvo().getTask();
            return task != null && task.getMappingMission() != null && !task.getMappingMission().getWhiteLatLngList().isEmpty();
        });
        return editor;
    }

    @Test
    public void fliesPausesResumesAndStopsARectangleOnAnXStar() throws Exception {
        MissionEditActivityEvo editor = rectangleFromHome();
        // Fly, then the pre-flight check's start: the mission goes to the X-Star, which flies it
        Finger.touch(editor.findViewById(R.id.mission_edit_fly_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // The pre-flight check is a PopupWindow, so it is read from the application's latest popup
        // and not from the dialogs.
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no pre-flight check", check != null && check.isShowing());
        // with the aircraft's battery
        TextView battery = check.getContentView().findViewById(R.id.battery_item).findViewById(R.id.mission_check_item_content);
        assertEquals("90%", battery.getText().toString());
        // and the camera card's free space
        TextView card = check.getContentView().findViewById(R.id.sdcard_item).findViewById(R.id.mission_check_item_content);
        assertEquals("32.00GB", card.getText().toString());
        Finger.touch(check.getContentView().findViewById(R.id.start_fly_tv));
        // The aircraft must have both prepareMission and startMission and be in WAYPOINT_MODE, and
        // the editor must have swapped Fly for its run tools.
        await("the rectangle flying", () -> commandSent("prepareMission") && commandSent("startMission")
                && "WAYPOINT_MODE".equals(aircraft.heartbeat.get("flyMode").getAsString())
                && editor.findViewById(R.id.mission_execute_tools).getVisibility() == View.VISIBLE
                && editor.findViewById(R.id.mission_edit_fly_btn).getVisibility() == View.GONE);
        // The uploaded mission carries waypoints, so the rectangle reached the aircraft as a
        // route.
        assertTrue(aircraft.mission.getAsJsonArray("wpList").size() > 0);
        // the running view takes its buttons a moment after the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        Finger.touch(editor.findViewById(R.id.mission_edit_pause_mission));
        await("the X-Star holding", () -> commandSent("pauseMission")
                && "WAYPOINT_MODE_HOLD".equals(aircraft.heartbeat.get("flyMode").getAsString()));
        await("paused", () -> pauseIcon(editor) == R.mipmap.mission_edit_start_mission
                && MissionEditActivityTest.toastShown(editor.getString(R.string.pause_mission_success)));
        // The same button toggles: this second touch resumes and turns the icon back to pause.
        Finger.touch(editor.findViewById(R.id.mission_edit_pause_mission));
        await("resumed", () -> commandSent("resumeMission") && pauseIcon(editor) == R.mipmap.mission_edit_pause_mission
                && "WAYPOINT_MODE".equals(aircraft.heartbeat.get("flyMode").getAsString()));

        Finger.touch(editor.findViewById(R.id.mission_edit_stop_mission));
        // Stop asks for confirmation first; shownInDialog supplies the dialog's tv_ok view to
        // touch.
        Finger.touch(shownInDialog("the stop's yes", R.id.tv_ok));
        await("stopped, Fly back", () -> commandSent("cancelMission")
                && editor.findViewById(R.id.mission_edit_fly_btn).getVisibility() == View.VISIBLE);
        // After cancelMission, the aircraft is back in the mode rectangleFromHome set before the
        // flight.
        assertEquals("GPS_FLIGHT", aircraft.heartbeat.get("flyMode").getAsString());
    }

    /** Rule: on an X-Star whose distance limit falls short of the rectangle, Fly gives the distance message and nothing goes to it. */
    @Test
    public void refusesARectangleBeyondTheXStarsDistanceLimit() throws Exception {
        // the X-Star's distance limit, set in its settings: 30 m, its least, short of the rectangle's corners
        aircraft.params.put("MaxRange", new JsonPrimitive(30f));
        // MaxRange is set before the route is built, so it is already in place when Fly checks the
        // distance.
        MissionEditActivityEvo editor = rectangleFromHome();

        Finger.touch(editor.findViewById(R.id.mission_edit_fly_btn));
        // A fixed second of looper time for the distance check and its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue("no distance message", MissionEditActivityTest.toastShown(editor.getString(R.string.fix_distance_tip)));
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup only counts as the check if it is showing and has start_fly_tv, so an unrelated
        // popup does not fail this.
        assertFalse("a pre-flight check", check != null && check.isShowing() && check.getContentView().findViewById(R.id.start_fly_tv) != null);
        // Refusal happens in the app: the aircraft never received prepareMission.
        assertFalse("the mission went to the X-Star", commandSent("prepareMission"));
    }
}
