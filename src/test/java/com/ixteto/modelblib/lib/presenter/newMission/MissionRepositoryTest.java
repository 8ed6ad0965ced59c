/*
 * Saves TaskModel objects through MissionRepository into the database that DataBaseManager
 * initialises, blocks on the returned Rx results, and reads everything back with getTaskList. Each
 * task built by task() holds one BaseMissionModel with a WaypointMissionModel, and waypoint()
 * gives points at speed 5. The tests check that coordinates and heights survive a save and a read,
 * and that a second save under the same name leaves one task with the new points. They also check
 * that forced landing points, circle settings and height priority come back unchanged. setUp sets
 * the app context and the preference before DataBaseManager.initialize and before the repository
 * is created.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import static org.junit.Assert.assertEquals;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.BaseMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.HomePointModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A waypoint task written to the mission database and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionRepositoryTest {

    /**
     * A new repository for each test, created after the database is initialised.
     */
    private MissionRepository repository;

    @Before
    public void setUp() {
        IxtetoBaseApplication.setAppContext(RuntimeEnvironment.getApplication());
        // The map type was chosen on an earlier start, so saving does not probe for Play services.
        SharedPreferencesStore.saveBoolean("setting_config", "sp_first_load_map", false);
        // The database is initialised with the Robolectric application before the repository is
        // built.
        DataBaseManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        repository = new MissionRepository();
    }

    /**
     * Builds a point from latitude, longitude and height, with the speed fixed at 5.
     */
    private static WaypointModel waypoint(double lat, double lng, float height) {
        WaypointModel model = new WaypointModel();
        model.setLatitude(lat);
        model.setLongitude(lng);
        model.setHeight(height);
        model.setSpeed(5f);
        return model;
    }

    /**
     * Nests the waypoints, in the order given, into a WaypointMissionModel inside a single
     * BaseMissionModel. The summary info carries the name and MISSION_TYPE_WAYPOINT.
     */
    private static TaskModel task(String name, WaypointModel... points) {
        SummaryTaskInfo info = new SummaryTaskInfo();
        info.setName(name);
        info.setMissionType(MissionType.MISSION_TYPE_WAYPOINT);
        WaypointMissionModel waypointMission = new WaypointMissionModel();
        List<WaypointModel> list = new ArrayList<>();
        Collections.addAll(list, points);
        waypointMission.setWaypointList(list);
        BaseMissionModel base = new BaseMissionModel();
        base.setWaypointMission(waypointMission);
        List<BaseMissionModel> tasks = new ArrayList<>();
        tasks.add(base);
        TaskModel task = new TaskModel();
        task.setSummaryTaskInfo(info);
        task.setTaskList(tasks);
        return task;
    }

    @Test
    public void savedWaypointTaskReadsBack() {
        // blockingAwait waits for the save to finish, so getTaskList below sees it. Any error from
        // the save is rethrown here.
        repository.saveTask(task("Bridge", waypoint(22.5, 113.9, 120f), waypoint(22.51, 113.91, 90f))).blockingAwait();

        // The whole list is returned, so its size counts every task stored in this test's
        // database.
        List<TaskModel> stored = repository.getTaskList().blockingGet();

        assertEquals(1, stored.size());
        TaskModel read = stored.get(0);
        assertEquals("Bridge", read.getSummaryTaskInfo().getName());
        // The read task gives the mission directly through getWaypointMission, while task() placed
        // it only inside the task list.
        List<WaypointModel> points = read.getWaypointMission().getWaypointList();
        assertEquals(2, points.size());
        // The second point's values, 22.51 and 90, show that the point order is kept.
        assertEquals(22.51, points.get(1).getLatitude(), 1e-9);
        assertEquals(90f, points.get(1).getHeight(), 1e-6);
    }

    @Test
    public void savingUnderAnExistingNameReplacesThatTask() {
        repository.saveTask(task("Tower", waypoint(22.5, 113.9, 100f))).blockingAwait();
        // Same name Tower, now with two points instead of one.
        repository.saveTask(task("Tower", waypoint(22.6, 114.0, 80f), waypoint(22.61, 114.01, 80f))).blockingAwait();

        List<TaskModel> stored = repository.getTaskList().blockingGet();

        // One task holding two points means the first save was replaced, not kept beside the new
        // one.
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).getWaypointMission().getWaypointList().size());
    }

    @Test
    public void forcedLandingPointsOfTheFirstTaskSurviveItsSave() {
        TaskModel first = task("Quarry", waypoint(22.5, 113.9, 100f));
        // A home point carrying two forced landing points at height 0 is attached to the task
        // before it is saved.
        HomePointModel home = new HomePointModel();
        home.setLatitude(22.49);
        home.setLongitude(113.89);
        List<Coordinate3D> landing = new ArrayList<>();
        landing.add(new Coordinate3D(22.495, 113.895, 0f));
        landing.add(new Coordinate3D(22.505, 113.905, 0f));
        home.setForceLandingPoints(landing);
        first.setHomePoint(home);
        repository.saveTask(first).blockingAwait();

        TaskModel read = repository.getTaskList().blockingGet().get(0);

        // Only the number of landing points is compared, not their coordinates.
        assertEquals(2, read.getHomePoint().getForceLandingPoints().size());
    }

    @Test
    public void circleSettingsOfAWaypointReadBack() {
        WaypointModel circling = waypoint(22.5, 113.9, 100f);
        // The direction, radius and number of circles are all set, and each one is checked on the
        // read below.
        circling.setCircleDirection(MissionCircleDirection.ANTICLOCKWISE);
        circling.setCircleRadius(30f);
        circling.setCircleNumbers(3);
        repository.saveTask(task("Mast", circling)).blockingAwait();

        WaypointModel read = repository.getTaskList().blockingGet().get(0).getWaypointMission().getWaypointList().get(0);

        assertEquals(MissionCircleDirection.ANTICLOCKWISE, read.getCircleDirection());
        assertEquals(30f, read.getCircleRadius(), 1e-6);
        assertEquals(3, read.getCircleNumbers());
    }

    @Test
    public void heightPriorityOfAWaypointReadsBack() {
        WaypointModel point = waypoint(22.5, 113.9, 100f);
        // A height priority of 1 is set on the only point, then checked after the read.
        point.setHeightPriority(1);
        repository.saveTask(task("Ridge", point)).blockingAwait();

        WaypointModel read = repository.getTaskList().blockingGet().get(0).getWaypointMission().getWaypointList().get(0);

        assertEquals(1, read.getHeightPriority());
    }
}
