/*
 * Robolectric tests drive the mission list screen through its real activities against an
 * AircraftStandIn started once for the class and closed after every test has run. The first test
 * saves two waypoint tasks through MissionRepository and waits until the list adapter shows as
 * many as the repository holds. It then searches one by name, and deletes one in the batch edit.
 * The second test puts a KML file where import looks, opens import, picks the file, closes the
 * type choice and checks that Back finishes the list. Every test calls awaitAircraft before
 * building any screen, and all waiting goes through await, which keeps the main looper running
 * while it polls.
 */
package com.ixteto.modelb.view.newMission.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.newMission.home.adapter.MissionListAdapter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.aircraft.AircraftStandIn;

/**
 * The mission list shows the saved tasks, its search icon opens the search that finds one by name, and
 * its edit icon the batch edit that deletes the selected task from the mission database.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionListActivityTest {

    /**
     * Builds a minimal task for the list: two waypoints 0.001 degrees apart in latitude (22.54 and
     * 22.541) at height 60 and speed 5. They are wrapped as WaypointMissionModel, then
     * BaseMissionModel, then TaskModel. The summary gives the name, the waypoint mission type and
     * drone type EVO_2, the same product type awaitAircraft waits for.
     */
    static TaskModel waypointTask(String name) {
        List<WaypointModel> points = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            WaypointModel p = new WaypointModel();
            p.setLatitude(22.54 + i * 0.001);
            p.setLongitude(113.95);
            p.setHeight(60f);
            p.setSpeed(5f);
            points.add(p);
        }
        SummaryTaskInfo info = new SummaryTaskInfo();
        info.setName(name);
        info.setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
        info.setDroneType(DroneType.EVO_2);
        WaypointMissionModel mission = new WaypointMissionModel();
        mission.setWaypointList(points);
        BaseMissionModel base = new BaseMissionModel();
        base.setWaypointMission(mission);
        TaskModel task = new TaskModel();
        task.setSummaryTaskInfo(info);
        // Copying into an ArrayList gives the task a mutable list, where Collections.singletonList
        // alone would throw on any add or remove.
        task.setTaskList(new ArrayList<>(Collections.singletonList(base)));
        return task;
    }

    static void await(String what, BooleanSupplier condition) {
        // The deadline is 30 seconds of wall-clock time, measured from the first call.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // Checked only while the condition is still false, so a condition already true returns
            // at once, however late.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Advances the paused Robolectric main looper by 50 ms so posted and delayed UI work
            // runs. The real sleep after it gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed and looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** The view that find looks up, once the screen shows it. */
    static View shown(String what, Supplier<View> find) {
        // A one-element array lets the lambda hand back the view it found, since a captured local
        // must be effectively final.
        View[] view = new View[1];
        // find runs again on every poll, so a view created later, such as a row bound after the
        // adapter fills, is still picked up. A null or hidden view keeps it waiting.
        await(what, () -> (view[0] = find.get()) != null && view[0].isShown());
        return view[0];
    }

    /** The view id in whichever shown dialog has it, once shown: not the latest dialog, as the EU Remote ID prompt may come up after it. */
    static View shownInDialog(String what, int id) {
        // Looks through all dialogs that are still showing and takes the first that holds the id.
        // While none does, the null keeps shown polling.
        return shown(what, () -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d.<View>findViewById(id)).filter(v -> v != null).findFirst().orElse(null));
    }

    /**
     * Counts 0 while no adapter is attached, so count-based waits don't throw before the screen
     * sets one.
     */
    private static int items(RecyclerView view) {
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /**
     * Shared by all tests in the class: set in startAircraft before the first test and closed in
     * stopAircraft after the last.
     */
    private static AircraftStandIn aircraft;

    @BeforeClass
    public static void startAircraft() throws Exception {
        aircraft = new AircraftStandIn().start();
    }

    @AfterClass
    public static void stopAircraft() {
        aircraft.close();
    }

    /** The list shows the tasks of the aircraft connected: here the stand-in's EVO 2. */
    static void awaitAircraft() {
        // Both the connection and the EVO_2 product type must hold. A connection alone is not
        // enough for the list to show these tasks.
        await("the aircraft", () -> PresenterManager.instance().isConnected()
                && PresenterManager.instance().getProductType() == IxtetoProductType.EVO_2);
    }

    @Test
    public void listSearchAndBatchDelete() throws Exception {
        awaitAircraft();
        MissionRepository repository = new MissionRepository();
        // blockingAwait returns only after each save completes, so both tasks are stored before
        // the list is built.
        repository.saveTask(waypointTask("Bridge")).blockingAwait();
        repository.saveTask(waypointTask("Harbour")).blockingAwait();

        // Home's right panel opens the list; its history group shows the two tasks.
        MissionListActivity list = Robolectric.buildActivity(MissionListActivity.class).setup().get();
        RecyclerView listView = list.findViewById(R.id.mission_list_recycler);
        // Kept outside the lambda so a timeout can report the last counts seen, for example "list
        // shows 1 of 2 tasks".
        int[] shown = new int[2];
        try {
            await("the saved tasks in the list", () -> {
                // Re-read each time: the list shows the tasks of the aircraft connected at that moment.
                int stored = repository.getSimpleTaskInfoList().blockingGet().size();
                // Group 1 of the adapter is the history group the two tasks land in.
                shown[0] = ((MissionListAdapter) listView.getAdapter()).getChildrenCount(1);
                shown[1] = stored;
                // At least 2, not exactly 2: the database may still hold tasks from earlier runs,
                // so the list must match whatever is stored.
                return stored >= 2 && shown[0] == stored;
            });
        } catch (AssertionError e) {
            throw new AssertionError("list shows " + shown[0] + " of " + shown[1] + " tasks", e);
        }

        // The search icon over the history opens the search; it finds the task whose name holds the text.
        Finger.touch(shown("the search icon", () -> list.findViewById(R.id.mission_list_search_img)));
        // Runs the click's posted work so the started activity is recorded on the list's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent but does not launch it, so the test builds the
        // search screen from that intent.
        MissionSearchActivity search = Robolectric.buildActivity(MissionSearchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Harbour");
        // Sends the keyboard's search action, the same event that pressing search on the soft
        // keyboard delivers.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.mission_search_recycler);
        await("the search result", () -> items(found) == 1);
        // With exactly one match, the no-result label must stay hidden.
        assertEquals(View.GONE, search.findViewById(R.id.mission_search_no_result_tv).getVisibility());

        // The edit icon opens the batch edit: select the first task, delete, confirm.
        Finger.touch(shown("the edit icon", () -> list.findViewById(R.id.mission_list_edit_img)));
        shadowOf(Looper.getMainLooper()).idle();
        MissionListEditActivity edit2 = Robolectric.buildActivity(MissionListEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView grid = edit2.findViewById(R.id.mission_list_edit_recycler);
        // Read once, before the delete, as the baseline: after one task is deleted both the store
        // and the grid must reach stored - 1.
        int stored = repository.getSimpleTaskInfoList().blockingGet().size();
        // The grid must also have laid out a child, or getChildAt(0) below would return null.
        await("the tasks to edit", () -> items(grid) == stored && grid.getChildCount() > 0);
        Finger.touch(shown("the first task", () -> grid.getChildAt(0)));
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting a task is what enables delete. The assertion guards the touch that follows.
        assertTrue(edit2.findViewById(R.id.mission_list_edit_delete).isEnabled());
        Finger.touch(shown("delete", () -> edit2.findViewById(R.id.mission_list_edit_delete)));
        Finger.touch(shownInDialog("the confirm's yes", R.id.tv_ok));
        await("the task deleted", () -> repository.getSimpleTaskInfoList().blockingGet().size() == stored - 1);
        // The repository dropping first does not prove the grid reloaded, so the grid's count is
        // awaited on its own.
        await("the edit grid refreshed", () -> items(grid) == stored - 1);
    }

    /** Import: the mission-type choice closed with its X, Back leaves the list again. */
    @Test
    public void closingTheImportTypeChoiceGivesBackToTheList() throws Exception {
        awaitAircraft();
        // Storage permissions are granted before the list is built, ahead of the file listing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File dir = new File(IxtetoDirPathUtils.getAppDir() + "/kml");
        dir.mkdirs();
        // An empty route.kml in the app directory's kml folder gives the file picker a row to
        // touch.
        new File(dir, "route.kml").createNewFile();
        // The controller is kept so the test can take the activity through its lifecycle at the
        // end.
        ActivityController<MissionListActivity> controller = Robolectric.buildActivity(MissionListActivity.class).setup();
        MissionListActivity list = controller.get();

        Finger.touch(shown("the import icon", () -> list.findViewById(R.id.mission_list_import_img)));
        // The file picker comes up in a dialog, so it is searched among the shown dialogs.
        RecyclerView files = (RecyclerView) shownInDialog("the kml files", R.id.select_file_recycler);
        await("the file row", () -> files.getChildCount() > 0);
        Finger.touch(files.getChildAt(0));
        // The type choice's close is found through the activity's own view tree, not through a
        // dialog.
        Finger.touch(shown("the mission-type choice's close", () -> list.findViewById(R.id.close_btn)));
        shadowOf(Looper.getMainLooper()).idle();

        list.getOnBackPressedDispatcher().onBackPressed();
        // isFinishing becomes true once Back makes the activity call finish.
        assertTrue("Back did not leave the list", list.isFinishing());
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
