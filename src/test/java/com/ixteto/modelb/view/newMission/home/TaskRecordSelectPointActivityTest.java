/*
 * Drives the mission editor in task-record mode against a local CameraHttpServer and an
 * AircraftStandIn, then works the point picker the editor launches. setUp starts both, tears down
 * any earlier Ixteto session, initialises the config manager and registers PresenterManager as the
 * product-connect listener. Every activity built through open is kept in opened, so tearDown can
 * destroy the screens newest first before shutting down the presenter, the SDK, the aircraft and
 * the camera. The test records three photos, stops recording and feeds the picker's result back to
 * the editor.
 */
package com.ixteto.modelb.view.newMission.home;

import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;
import com.ixteto.sdk.Ixteto;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * In the editor's task-record mode each photo the camera takes in flight is a recorded point:
 * it reaches the editor's map, and stop hands every one to the point picker; "create" hands back
 * the positions the user left out (none when all are selected), with nothing selected it stays
 * open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class TaskRecordSelectPointActivityTest {

    /**
     * Serves the camera's events and media; getMedia("SD") is how the test counts the photos
     * taken.
     */
    private CameraHttpServer camera;
    private AircraftStandIn aircraft;
    /**
     * Controllers of activities started through open, in start order, so tearDown can undo them in
     * reverse.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The camera's events name its photos by their album addresses, at the camera's own 127.0.0.1:8080.
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn().start();
        // The camera product the aircraft reports; the first wait in the test holds until the
        // app's camera type is no longer UNKNOWN.
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        aircraft.setFlyMode("GPS_FLIGHT");
        // Torn down first so that the init and the listener below start without a session left by
        // an earlier test.
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        // Walked backwards: the picker, opened last, is destroyed before the editor that started
        // it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // Screens go first, then the presenter and the SDK, and only then the aircraft and camera
        // servers they talk to.
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
    }

    /**
     * Builds the activity with the given intent and records its controller for tearDown, then runs
     * setup (create, start, resume, visible) before returning the instance.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The points of the editor's task. */
    private static int pointsOnTheMap() {
        // Reads the task the editor is working on from the shared application state; it counts 0
        // while there is no task, no waypoint mission or no list yet, so it can be polled before
        // recording starts.
        TaskModel task = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel();
        return task == null || task.getWaypointMission() == null || task.getWaypointMission().getWaypointList() == null
                ? 0 : task.getWaypointMission().getWaypointList().size();
    }

    @Test
    public void photosTakenWhileRecordingReachTheMapAndThePicker() throws Exception {
        // Holds until PresenterManager is connected and knows the camera type, so the editor opens
        // with the camera already known.
        await("the camera", () -> PresenterManager.instance().isConnected() && PresenterManager.instance().getApplicationState().getCameraProductType() != CameraProduct.UNKNOWN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivity.class);
        // The mission type's int value is what puts the editor in task-record mode.
        intent.putExtra("missionType", MissionType.MISSION_TYPE_MAPPING_TASK_RECORD.getValue());
        MissionEditActivity editor = open(MissionEditActivity.class, intent);
        View start = editor.findViewById(R.id.atv_fragment_task_record_start);
        await("the record button", () -> start.isShown());
        Finger.touch(start);

        View shutter = editor.findViewById(R.id.rel_camera_takephoto_controller);
        // Each shot waits for the shutter to be shown and enabled again, then for photo i to be
        // both on the card and on the map; for example, i = 2 needs two SD media and two
        // waypoints.
        for (int i = 1; i <= 3; i++) {
            // An effectively final copy of i for the lambda below.
            int taken = i;
            await("the shutter", () -> shutter.isShown() && shutter.isEnabled());
            Finger.touch(shutter);
            await("photo " + taken + " on the map", () -> camera.getMedia("SD").size() == taken && pointsOnTheMap() == taken);
        }

        // Stopping starts the picker for a result; idling the main looper lets that start happen
        // before the shadow is asked for it.
        Finger.touch(editor.findViewById(R.id.atv_fragment_task_recording_stop));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picking = shadowOf(editor).getNextStartedActivityForResult();
        // The editor hands the recorded points to the picker in this extra: one per photo, so
        // three.
        ArrayList<TaskRecordInfoBean> points = picking.intent.getExtras().getParcelableArrayList("key_task_record_select_point_list");
        assertEquals(3, points.size());
        // Built from the very intent the editor started, so the picker reads the same point list.
        TaskRecordSelectPointActivity picker = open(TaskRecordSelectPointActivity.class, picking.intent);
        RecyclerView list = picker.findViewById(R.id.rcv_activity_task_record_select_point);
        assertEquals(3, list.getAdapter().getItemCount());

        // Nothing selected: create does nothing.
        Finger.touch(picker.findViewById(R.id.tv_activity_task_record_select_point_create));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isFinishing());

        // Select-both selects every row, so the create below has no unselected positions to
        // report.
        Finger.touch(picker.findViewById(R.id.tv_activity_task_record_select_point_select_both));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(picker.findViewById(R.id.tv_activity_task_record_select_point_create));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result lists the positions the user left out; with all three selected it is an empty
        // list, not null.
        assertEquals(Collections.emptyList(), result.getIntegerArrayListExtra("key_task_record_select_point_unselected_position_list"));

        // Back in the editor the task keeps every point.
        shadowOf(editor).receiveResult(picking.intent, Activity.RESULT_OK, result);
        // Lets the editor handle the result before the map is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty unselected list removes no waypoint, so all three remain.
        assertEquals(3, pointsOnTheMap());
    }
}
