package com.ixteto.modelb.view.newMission.home;

import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.await;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.awaitAircraft;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.shownInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.ixtetoMap.base.IxtetoBaseMapFragment;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelb.ixtetoMap.mapView.IxtetoMapboxView;
import com.ixteto.modelb.view.newMission.map.widget.OtherPointView;
import com.ixteto.modelb.view.newMission.newMap.MissionMapFragment;
import com.ixteto.modelb.view.newMission.setting.fragment.MissionRunningFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.MappingVertexPoint;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * The editor opens a saved waypoint task; its fly button uploads the task to the aircraft,
 * starts it, and the running view's buttons pause, resume and stop it (the mission list then offers
 * to go on from where it was stopped, and the editor's go-on button flies on from there). Its toolbar save stores a
 * new task under the name given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
// words measured as a phone shows them (legacy graphics made them a few px wide, so a 64 px stop dialog still held Hover)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionEditActivityTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;
    private ActivityController<MissionEditActivity> editorController;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        aircraft = new AircraftStandIn().start();
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
        // The presenters hold the aircraft of this SDK start, not one the Application's start met first.
        await("the aircraft", () -> Ixteto.getProduct() != null && PresenterManager.instance().getProduct() == Ixteto.getProduct());
    }

    @After
    public void tearDown() throws Exception {
        if (editorController != null) {
            editorController.pause().stop().destroy();
        }
        PresenterManager.instance().destroy();
        // The app builds its presenters once a process, over that process's mission database: let the
        // next test's Application build its own over the database it opens.
        Field presenters = PresenterManager.class.getDeclaredField("presenterManager");
        presenters.setAccessible(true);
        presenters.set(null, null);
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    private boolean commandSent(String method) {
        return aircraft.received(0x0106).stream().anyMatch(r -> method.equals(r.method()));
    }

    /** A waypoint task beside the aircraft, which reports itself at 48.137, 11.575: 111 m north at 10 m/s. */
    static TaskModel nearTask(String name) {
        TaskModel task = MissionListActivityTest.waypointTask(name);
        for (WaypointModel p : task.getWaypointMission().getWaypointList()) {
            p.setLatitude(p.getLatitude() - 22.54 + 48.137);
            p.setLongitude(11.575);
            p.setSpeed(10f);
        }
        return task;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean toastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && shows(toast.getView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the editor on a saved task as ReceiveShareManager hands it on. */
    private MissionEditActivity openEditor(TaskModel task) {
        String name = task.getSummaryTaskInfo().getName();
        MissionRepository repository = new MissionRepository();
        repository.saveTask(task).blockingAwait();
        TaskModel saved = null;
        for (TaskModel t : repository.getTaskList().blockingGet()) {
            if (name.equals(t.getSummaryTaskInfo().getName())) {
                saved = t;
            }
        }
        PresenterManager.instance().getApplicationState().getMissionState().setTaskModel(saved);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivity.class);
        intent.putExtra("missionType", saved.getSummaryTaskInfo().getMissionType().getValue());
        intent.putExtra("missionIsImport", true);
        intent.putExtra("missionInfo", saved.getSummaryTaskInfo().getId());
        editorController = Robolectric.buildActivity(MissionEditActivity.class, intent).setup();
        MissionEditActivity editor = editorController.get();
        await("the task in the editor", () -> {
            TaskModel shown = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel();
            // The editor has planned the task's route, and the camera has reported its card (until then the
            // pre-flight check asks whether to fly with an abnormal card instead of uploading).
            return shown != null && shown.needFileUpload()
                    && PresenterManager.instance().getApplicationState().getDroneLocation() != null
                    && PresenterManager.instance().getApplicationState().getSDCardState() == SDCardState.CARD_READY;
        });
        return editor;
    }

    /** Fly button, then the pre-flight check's start. */
    static void fly(MissionEditActivity editor) throws InterruptedException {
        Finger.touch(editor.findViewById(R.id.mission_edit_fly_btn));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no pre-flight check", check != null && check.isShowing());
        Finger.touch(check.getContentView().findViewById(R.id.start_fly_tv));
    }

    private static int pauseIcon(MissionEditActivity editor) {
        Drawable icon = ((ImageView) editor.findViewById(R.id.mission_edit_pause_mission)).getDrawable();
        return icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void uploadsStartsPausesResumesAndStopsAWaypointTask() throws Exception {
        awaitAircraft();
        TaskModel task = nearTask("Bridge");
        // at its end the aircraft hovers on the last waypoint
        task.setFinishActionType(MissionFinishActionType.HOVER);
        MissionEditActivity editor = openEditor(task);
        fly(editor);

        await("the mission file at the aircraft and the start", () -> commandSent("startMission"));
        assertTrue(aircraft.missionFileSize > 0);
        assertEquals(aircraft.missionFileSize, aircraft.missionFile.size());
        await("the running view", () -> editor.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_mission_container) instanceof MissionRunningFragment
                && editor.findViewById(R.id.mission_execute_tools).getVisibility() == View.VISIBLE);
        // the aircraft's progress along the route reaches the running view
        await("a waypoint reached", () -> ((MissionRunningFragment) editor.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_mission_container)).getWaypointSequence() > 0);

        Finger.touch(editor.findViewById(R.id.mission_edit_pause_mission));
        await("paused", () -> commandSent("pauseMission") && pauseIcon(editor) == R.mipmap.mission_edit_start_mission);
        Finger.touch(editor.findViewById(R.id.mission_edit_pause_mission));
        await("resumed", () -> commandSent("resumeMission") && pauseIcon(editor) == R.mipmap.mission_edit_pause_mission);
        // some way along the 111 m route before the stop
        await("some way flown", () -> PresenterManager.instance().getApplicationState().getMissionInfoUpdate().remainFlyDistance < 100);

        // on the phone the stop dialog's Hover stands inside its window (it lay below a 64 px wide one)
        Finger.touch(editor.findViewById(R.id.mission_edit_stop_mission));
        Finger.touch(shownInDialog("the stop's hover", R.id.hover_tv));
        await("stopped, back in the editor", () -> commandSent("cancelMission")
                && editor.findViewById(R.id.mission_edit_fly_btn).getVisibility() == View.VISIBLE);
        assertEquals("GPS_FLIGHT", aircraft.heartbeat.get("flyMode").getAsString());

        // stopped before its end: the mission list offers to go on from where it was left, and "yes" opens the editor there
        String guid = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel().getGuid();
        MissionListActivity list = Robolectric.buildActivity(MissionListActivity.class).setup().get();
        Dialog[] offer = new Dialog[1];
        await("the offer to go on", () -> (offer[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && shows(d.getWindow().getDecorView(), list.getString(R.string.need_break_point_fly_tip))).findFirst().orElse(null)) != null);
        Finger.touch(offer[0].findViewById(R.id.home_point_tv));
        shadowOf(Looper.getMainLooper()).idle();
        Intent resume = shadowOf(list).getNextStartedActivity();
        assertEquals(MissionEditActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(guid, resume.getStringExtra("breakPointMissionGuid"));
        assertTrue(resume.getIntExtra("breakPointPauseIndex", 0) >= 1);

        // the editor opened there offers to go on; its button flies the route on from where it was left
        editorController.pause().stop().destroy();
        editorController = Robolectric.buildActivity(MissionEditActivity.class, resume).setup();
        MissionEditActivity again = editorController.get();
        Dialog[] goOn = new Dialog[1];
        await("the editor's offer to go on, the breakpoint in its task", () -> (goOn[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.continue_prev_mission_tv) != null).findFirst().orElse(null)) != null
                && PresenterManager.instance().getApplicationState().getMissionState().getTaskModel().getPauseIndex() == resume.getIntExtra("breakPointPauseIndex", 0));
        Finger.touch(goOn[0].findViewById(R.id.continue_prev_mission_tv));
        await("the route going on from the breakpoint", () -> aircraft.received(0x0106).stream().filter(r -> "resumeMission".equals(r.method())).count() >= 2);
        // the aircraft flies the route on to its last waypoint and hovers there: the map's aircraft marker stands on it, the editor is back
        await("the route flown, the aircraft hovering on its last waypoint", () -> {
            IxtetoLatLng at = again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MissionMapFragment)
                    .map(f -> ((MissionMapFragment) f).getDroneLocation()).findFirst().orElse(null);
            return at != null && Math.abs(at.getLatitude() - 48.138) < 2e-5 && Math.abs(at.getLongitude() - 11.575) < 2e-5
                    && "GPS_FLIGHT".equals(aircraft.heartbeat.get("flyMode").getAsString())
                    && again.findViewById(R.id.mission_edit_fly_btn).getVisibility() == View.VISIBLE;
        });
        // gone on from where it was left, not started again from the first waypoint
        assertEquals(1, aircraft.received(0x0106).stream().filter(r -> "startMission".equals(r.method())).count());
    }

    /** A waypoint farther from the aircraft than its maximum distance (2000 m) stops the launch before any check or upload. */
    @Test
    public void aWaypointBeyondTheMaximumDistanceIsRefused() throws Exception {
        awaitAircraft();
        // At 22.54, 113.95: thousands of kilometres away.
        MissionEditActivity editor = openEditor(MissionListActivityTest.waypointTask("Far"));
        Finger.touch(editor.findViewById(R.id.mission_edit_fly_btn));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(toastShown(editor.getString(R.string.fix_distance_tip)));
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(check == null || !check.isShowing());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mission_edit_fly_btn).getVisibility());
        assertTrue(aircraft.received(817).isEmpty());
    }

    /** The aircraft refuses the mission file: the editor says the upload failed, starts nothing and offers the fly button again. */
    @Test
    public void aRefusedUploadIsShownAndNothingStarts() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Refused"));
        aircraft.ackStatus = 1;
        fly(editor);

        await("the failure", () -> toastShown(editor.getString(R.string.upload_mission_failure))
                && editor.findViewById(R.id.mission_edit_fly_btn).getVisibility() == View.VISIBLE);
        assertEquals(1, aircraft.received(817).size());
        assertTrue(aircraft.received(818).isEmpty());
        assertTrue(!commandSent("startMission"));
    }

    /** Mapping: the path planner turns a saved area into survey lines, and that route is the file the aircraft gets. */
    @Test
    public void aMappingAreaIsPlannedIntoSurveyLinesAndUploaded() throws Exception {
        awaitAircraft();
        TaskModel task = MissionListActivityTest.waypointTask("Field");
        MappingMissionModel area = new MappingMissionModel();
        area.setMissionType(MissionType.MISSION_TYPE_MAPPING_POLYGON);
        // About 220 m by 220 m beside the aircraft.
        area.setVertexList(new ArrayList<>(Arrays.asList(new MappingVertexPoint(48.137, 11.575), new MappingVertexPoint(48.139, 11.575),
                new MappingVertexPoint(48.139, 11.578), new MappingVertexPoint(48.137, 11.578))));
        task.getTaskList().get(0).setWaypointMission(null);
        task.getTaskList().get(0).setMappingMission(area);
        task.getSummaryTaskInfo().setMissionType(MissionType.MISSION_TYPE_MAPPING_POLYGON);
        MissionEditActivity editor = openEditor(task);
        fly(editor);

        await("the route at the aircraft and the start", () -> commandSent("startMission"));
        String[] head = new String(aircraft.missionFile.toByteArray(), StandardCharsets.UTF_8).split("\n")[0].split(" ");
        assertEquals("MISSION", head[0]);
        // Back and forth across the area: more turning points than the area has corners.
        assertTrue("waypoints: " + head[3], Integer.parseInt(head[3]) > 4);
    }

    /** A force-landing point saved with a mapping task is still shown on the map after the camera moves. */
    @Test
    public void aForceLandingPointStaysOnTheMapWhenTheCameraMoves() throws Exception {
        awaitAircraft();
        TaskModel task = MissionListActivityTest.waypointTask("");
        MappingMissionModel area = new MappingMissionModel();
        area.setMissionType(MissionType.MISSION_TYPE_MAPPING_POLYGON);
        area.setVertexList(new ArrayList<>(Arrays.asList(new MappingVertexPoint(48.137, 11.575), new MappingVertexPoint(48.139, 11.575),
                new MappingVertexPoint(48.139, 11.578), new MappingVertexPoint(48.137, 11.578))));
        task.getTaskList().get(0).setWaypointMission(null);
        task.getTaskList().get(0).setMappingMission(area);
        task.getSummaryTaskInfo().setMissionType(MissionType.MISSION_TYPE_MAPPING_POLYGON);
        task.getHomePoint().getForceLandingPoints().add(new Coordinate3D(48.138, 11.5765, 0));
        PresenterManager.instance().getApplicationState().getMissionState().setTaskModel(task);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivity.class);
        intent.putExtra("missionType", MissionType.MISSION_TYPE_MAPPING_POLYGON.getValue());
        intent.putExtra("missionIsImport", true);
        editorController = Robolectric.buildActivity(MissionEditActivity.class, intent).setup();
        MissionEditActivity editor = editorController.get();
        MissionMapFragment map = (MissionMapFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionMapFragment).findFirst().get();
        OtherPointView points = (OtherPointView) MissionListActivityTest.shown("the force-landing layer",
                () -> firstOf(editor.getWindow().getDecorView(), OtherPointView.class));
        await("the force-landing point drawn", () -> points.getForceLandingPoints().size() == 1);

        map.adjustMapScale();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, points.getForceLandingPoints().size());
    }

    /** On a German phone the coordinate arrows of a waypoint's panel still move the waypoint. */
    @Test
    @Config(qualifiers = "de-rDE-w411dp-h891dp")
    public void theCoordinateArrowsMoveAWaypointOnAGermanPhone() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Nudged"));
        Finger.touch(editor.findViewById(R.id.mission_edit_edit_btn));
        shadowOf(Looper.getMainLooper()).idle();
        List<WaypointModel> waypoints = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList();
        int before = waypoints.size();
        // a waypoint added where the map is tapped, and a second touch there opens its panel
        View map = (View) editor.findViewById(R.id.map_container).getParent();
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 5f, y = at[1] + map.getHeight() * 3 / 5f;
        View window = editor.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("a waypoint where the map was tapped", () -> waypoints.size() == before + 1);
        Thread.sleep(600);
        down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        RecyclerView list = (RecyclerView) MissionListActivityTest.shown("the waypoint's panel",
                () -> editor.findViewById(R.id.id_waypoint_edit_recyclerview));
        View[] row = new View[1];
        await("the coordinate row", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            for (int i = 0; row[0] == null && i < list.getChildCount(); i++) {
                row[0] = shows(list.getChildAt(i), editor.getString(R.string.mission_edit_latlng)) ? list.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        Finger.touch(row[0]);
        View up = MissionListActivityTest.shown("the coordinate arrows", () -> editor.findViewById(R.id.coordinate_adjust_view_arrow_up));
        WaypointModel added = waypoints.get(waypoints.size() - 1);
        double latitude = added.getLatitude();
        Finger.touch(up);
        await("the waypoint moved north", () -> added.getLatitude() > latitude);
    }

    private static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = firstOf(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** In edit mode a tap on the editor's map adds a waypoint, and the first Back asks whether to save the changed task. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTapOnTheMapAddsAWaypointAndBackAsksToSave() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Tapped"));
        Finger.touch(editor.findViewById(R.id.mission_edit_edit_btn));
        shadowOf(Looper.getMainLooper()).idle();
        int before = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList().size();

        // a finger on the screen where the map shows, away from the task's waypoints
        View map = (View) editor.findViewById(R.id.map_container).getParent();
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 5f, y = at[1] + map.getHeight() * 3 / 5f;
        View window = editor.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("a waypoint where the map was tapped", () -> PresenterManager.instance().getApplicationState().getMissionState()
                .getTaskModel().getWaypointMission().getWaypointList().size() == before + 1);
        // on the phone a second touch there opens the new waypoint's panel
        Thread.sleep(600);
        down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        View rows = MissionListActivityTest.shown("the waypoint's panel", () -> editor.findViewById(R.id.id_waypoint_edit_recyclerview));
        // its height row opens the height slider (on a phone it crashed the editor); a typed height is kept
        RecyclerView list = (RecyclerView) rows;
        shadowOf(Looper.getMainLooper()).idle();
        View heightRow = null;
        for (int i = 0; heightRow == null && i < list.getChildCount(); i++) {
            heightRow = shows(list.getChildAt(i), editor.getString(R.string.mission_edit_height)) ? list.getChildAt(i) : null;
        }
        Finger.touch(heightRow);
        EditText typed = (EditText) MissionListActivityTest.shown("the height slider", () -> editor.findViewById(R.id.id_seekbar_value_tv));
        typed.setText("55");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        List<WaypointModel> waypoints = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList();
        await("the typed height kept", () -> waypoints.get(waypoints.size() - 1).getHeight() == 55);
        // Done closes the panel and brings back the fly button
        View fly = editor.findViewById(R.id.mission_edit_fly_btn);
        assertTrue(fly.getVisibility() != View.VISIBLE);
        Finger.touch(editor.findViewById(R.id.id_waypoint_edit_done_fpl));
        await("the panel closed, the fly button back", () -> !rows.isShown() && fly.getVisibility() == View.VISIBLE);

        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Among the editor's dialogs (another, e.g. a notice from the aircraft, may have come after it).
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && shows(d.getWindow().getDecorView(), editor.getString(R.string.is_saving_mission))));
    }

    /** In edit mode a tap on the map adds a waypoint, and a second touch there opens its panel: the panel's rows. */
    private RecyclerView openNewWaypointPanel(MissionEditActivity editor) throws InterruptedException {
        Finger.touch(editor.findViewById(R.id.mission_edit_edit_btn));
        shadowOf(Looper.getMainLooper()).idle();
        List<WaypointModel> waypoints = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList();
        int before = waypoints.size();
        View map = (View) editor.findViewById(R.id.map_container).getParent();
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 5f, y = at[1] + map.getHeight() * 3 / 5f;
        View window = editor.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        await("a waypoint where the map was tapped", () -> waypoints.size() == before + 1);
        Thread.sleep(600);
        down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        RecyclerView list = (RecyclerView) MissionListActivityTest.shown("the waypoint's panel",
                () -> editor.findViewById(R.id.id_waypoint_edit_recyclerview));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The panel's row with that title, scrolled to. */
    private static View rowShowing(RecyclerView list, String title) {
        View[] row = new View[1];
        int[] next = {0};
        await("the row " + title, () -> {
            for (int i = 0; row[0] == null && i < list.getChildCount(); i++) {
                row[0] = shows(list.getChildAt(i), title) ? list.getChildAt(i) : null;
            }
            if (row[0] == null) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** A backspace on a middle digit of a waypoint's height takes that digit only: "105m" becomes 15 m, not 1. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aBackspaceInTheMiddleOfTheHeightTakesOneDigit() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Digits"));
        RecyclerView list = openNewWaypointPanel(editor);
        List<WaypointModel> waypoints = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList();
        WaypointModel added = waypoints.get(waypoints.size() - 1);
        Finger.touch(rowShowing(list, editor.getString(R.string.mission_edit_height)));
        EditText typed = (EditText) MissionListActivityTest.shown("the height slider", () -> editor.findViewById(R.id.id_seekbar_value_tv));
        typed.setText("105");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the typed height kept", () -> added.getHeight() == 105);

        typed.getText().delete(1, 2);
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the height with its 0 taken", () -> added.getHeight() == 15);
    }

    /** A waypoint's action tab opened again: its delete takes the action shown selected, not the first. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void deleteInTheReopenedActionTabTakesTheSelectedAction() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Actions"));
        RecyclerView list = openNewWaypointPanel(editor);
        List<WaypointModel> waypoints = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList();
        WaypointModel added = waypoints.get(waypoints.size() - 1);
        String actions = editor.getString(R.string.mission_edit_action);
        Finger.touch(rowShowing(list, actions));
        // (on a phone this narrow the tab lies past its row's right edge, where no finger reaches it)
        MissionListActivityTest.shown("the waypoint-action tab", () -> editor.findViewById(R.id.id_waypoint_action_hover)).performClick();
        Finger.touch(editor.findViewById(R.id.id_action_add_fpl));
        Finger.touch(editor.findViewById(R.id.id_action_add_fpl));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, added.getWayPointActions().size());
        CameraActionItem first = added.getWayPointActions().get(0);
        // the second, selected as it was added, gets a gimbal pitch of 30
        ((SeekBar) editor.findViewById(R.id.layout_content).findViewById(R.id.id_pitch_seekbar)).setProgress(30);
        assertEquals(30, added.getWayPointActions().get(1).getGimbalPitch(), 0);

        Finger.touch(rowShowing(list, editor.getString(R.string.mission_edit_height)));
        Finger.touch(rowShowing(list, actions));
        MissionListActivityTest.shown("the waypoint-action tab", () -> editor.findViewById(R.id.id_waypoint_action_hover)).performClick();
        Finger.touch(editor.findViewById(R.id.id_action_delete_fpl));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, added.getWayPointActions().size());
        assertTrue("the first action was deleted", first == added.getWayPointActions().get(0));
    }

    /** The toolbar's save: a new task, unnamed, is stored under the name given in the dialog, and the mission list shows it. */
    @Test
    public void theToolbarSaveStoresANewTaskUnderItsName() throws Exception {
        awaitAircraft();
        // A new task, not stored and unnamed, as an import hands it to the editor.
        PresenterManager.instance().getApplicationState().getMissionState().setTaskModel(nearTask(""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivity.class);
        intent.putExtra("missionType", MissionType.MISSION_TYPE_WAYPOINT.getValue());
        intent.putExtra("missionIsImport", true);
        editorController = Robolectric.buildActivity(MissionEditActivity.class, intent).setup();
        MissionEditActivity editor = editorController.get();
        await("the task in the editor", () -> PresenterManager.instance().getApplicationState().getMissionState().getTaskModel().needFileUpload());

        Finger.touch(editor.findViewById(R.id.mission_edit_save_mission));
        TextView name = (TextView) shownInDialog("the name field", R.id.input_text);
        name.setText("Harbour loop");
        Finger.touch(name.getRootView().findViewById(R.id.tv_ok));
        MissionRepository repository = new MissionRepository();
        await("the task stored", () -> repository.getTaskList().blockingGet().stream()
                .anyMatch(t -> "Harbour loop".equals(t.getSummaryTaskInfo().getName())));
        assertTrue(!editor.isFinishing());

        MissionListActivity list = Robolectric.buildActivity(MissionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mission_list_recycler);
        await("the task in the list", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(rows, "Harbour loop");
        });
    }

    /** The trail drawn again (the edit button clears it) still runs through the places flown before, not one point. */
    @Test
    public void theFlightTrailDrawnAgainKeepsThePlacesFlown() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Trail"));
        MissionMapFragment map = (MissionMapFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionMapFragment).findFirst().get();
        aircraftAt(map, 48.1375);
        aircraftAt(map, 48.138);
        Finger.touch(editor.findViewById(R.id.mission_edit_edit_btn));
        aircraftAt(map, 48.1385);
        Field line = IxtetoBaseMapFragment.class.getDeclaredField("mFlyLine");
        line.setAccessible(true);
        List<IxtetoLatLng> trail = ((IxtetoPolyLine) line.get(map)).getLatLngs();
        assertEquals(48.137, trail.get(0).getLatitude(), 1e-6);
        assertEquals(48.1385, trail.get(trail.size() - 1).getLatitude(), 1e-6);
    }

    /** Hovering on its way home the aircraft asks where to go: the editor's "home" sends it home and does not take that back. */
    @Test
    public void theGoHomeHoverPromptsHomeSendsTheAircraftHome() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Hover"));
        aircraft.setFlyMode("GO_HOME_HOVER");
        Dialog[] prompt = new Dialog[1];
        await("the go-home hover prompt", () -> (prompt[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && shows(d.getWindow().getDecorView(), editor.getString(R.string.tips_location_content))).findFirst().orElse(null)) != null);
        Finger.touch(prompt[0].findViewById(R.id.tv_ok));
        await("the go home sent", () -> commandSent("goHome"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the go home was cancelled", !commandSent("cancelReturn"));
    }

    /** The map's view torn down and built again (detach, attach) shows a live map that is set up again. */
    @Test
    public void theMapViewBuiltAgainIsALiveMapSetUpAgain() throws Exception {
        awaitAircraft();
        MissionEditActivity editor = openEditor(nearTask("Again"));
        MissionMapFragment map = (MissionMapFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MissionMapFragment).findFirst().get();
        editor.getSupportFragmentManager().beginTransaction().detach(map).commitNow();
        editor.getSupportFragmentManager().beginTransaction().attach(map).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        IxtetoMapboxView shown = (IxtetoMapboxView) ((ViewGroup) map.getView().findViewById(R.id.map_container)).getChildAt(0);
        assertTrue("the map view shown is destroyed", !shown.isDestroyed());
        assertTrue("the map shown was not set up", shown.getIxtetoMap() != null && map.getMap() == shown.getIxtetoMap());
    }

    /** The aircraft reports itself at latitude, and the editor's map has it there. */
    private void aircraftAt(MissionMapFragment map, double latitude) throws InterruptedException {
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty("latitude", latitude);
        aircraft.reports.put("FlyControllerInfo", info);
        await("the aircraft at " + latitude, () -> Math.abs(map.getDroneLocation().getLatitude() - latitude) < 1e-6);
    }
}
