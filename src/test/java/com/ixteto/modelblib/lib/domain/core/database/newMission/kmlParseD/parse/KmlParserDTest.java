/*
 * Writes a waypoint mission as KML with three point placemarks to a temporary file and parses it
 * with KmlParserD.parseKml as a waypoint mission. It checks the task-wide settings, the mission
 * settings and each waypoint, including how a photo action carries over to a following waypoint
 * that has none. A second test passes text with no Document or Placemark to parseKmlStr and
 * expects null.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointMissionModel;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.ixteto.sdk.mission.wp.enums.DroneHeadingControl;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * A waypoint mission exported as KML read back into a task.
 */
@RunWith(RobolectricTestRunner.class)
public class KmlParserDTest {

    /**
     * TemporaryFolder deletes the written file after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds one placemark: a Point whose coordinates read longitude,latitude,height, plus the
     * per-point mission fields inside ExtendedData.
     */
    private static String placemark(String coordinates, String extended) {
        return "<Placemark><Point><coordinates>" + coordinates + "</coordinates></Point>"
                + "<ExtendedData>" + extended + "</ExtendedData></Placemark>";
    }

    /**
     * The three point placemarks sit in a Folder. A last placemark outside it carries the
     * mission-wide speed, finish action and heading mode, plus a LineString whose altitudeMode the
     * task takes as its altitude type.
     */
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:mis=\"urn:mission\"><Document>"
            + "<name>Survey</name><Folder>"
            + placemark("113.9,22.5,120", "<mis:speed>5</mis:speed><mis:heading>-90</mis:heading>"
                    + "<mis:headingMode>UsePointSetting</mis:headingMode><mis:gimbalPitch>-45</mis:gimbalPitch>"
                    + "<mis:actions param=\"0\">ShootPhoto</mis:actions>")
            + placemark("113.91,22.51,100", "<mis:speed>6</mis:speed><mis:heading>10</mis:heading>"
                    + "<mis:gimbalPitch>-30</mis:gimbalPitch>")
            + placemark("113.92,22.52,90", "<mis:speed>6</mis:speed><mis:heading>0</mis:heading>"
                    + "<mis:actions param=\"12.9\">DistanceIntervalShot</mis:actions>")
            + "</Folder><Placemark><ExtendedData><mis:autoFlightSpeed>7</mis:autoFlightSpeed>"
            + "<mis:actionOnFinish>Hover</mis:actionOnFinish><mis:headingMode>UsePointSetting</mis:headingMode>"
            + "</ExtendedData><LineString><altitudeMode>relativeToGround</altitudeMode>"
            + "<coordinates>113.9,22.5,120 113.91,22.51,100 113.92,22.52,90</coordinates></LineString>"
            + "</Placemark></Document></kml>";

    @Test
    public void waypointKmlBecomesWaypointTask() throws Exception {
        File file = folder.newFile("mission.kml");
        Files.write(file.toPath(), KML.getBytes(StandardCharsets.UTF_8));

        // The file is passed by absolute path, so parsing does not depend on the working
        // directory.
        TaskModel task = new KmlParserD().parseKml(file.getAbsolutePath(), MissionType.MISSION_TYPE_WAYPOINT);

        assertEquals("Survey", task.getSummaryTaskInfo().getName());
        assertEquals(MissionFinishActionType.HOVER, task.getFinishActionType());
        assertEquals(MissionAltitudeType.RELATIVE, task.getAltitudeType());
        // The waypoints are held in the first sub-task's waypoint mission.
        WaypointMissionModel mission = task.getTaskList().get(0).getWaypointMission();
        // The mission speed is autoFlightSpeed, 7, not any waypoint's own speed of 5 or 6.
        assertEquals(7f, mission.getWaylineSpeed(), 0);
        // headingMode UsePointSetting becomes CUSTOM, which lets each point's own heading apply.
        assertEquals(DroneHeadingControl.CUSTOM, mission.getDroneHeadingControl());

        List<WaypointModel> waypoints = mission.getWaypointList();
        assertEquals(3, waypoints.size());
        WaypointModel first = waypoints.get(0);
        // Longitude comes first: "113.9,22.5,120" gives longitude 113.9, latitude 22.5 and height
        // 120.
        assertEquals(113.9, first.getLongitude(), 0);
        assertEquals(22.5, first.getLatitude(), 0);
        assertEquals(120f, first.getHeight(), 0);
        assertEquals(5f, first.getSpeed(), 0);
        CameraActionItem photo = first.getMissionActions().get(0);
        assertEquals(CameraActionType.TAKE_PHOTO, photo.getCameraActionType());
        // The KML pitch of -45 is stored as 45.
        assertEquals(45f, photo.getGimbalPitch(), 0);
        // A negative heading is brought into 0..360.
        assertEquals(270f, photo.getDroneYaw(), 0);

        // A waypoint without actions repeats the last photo action with its own pitch and heading.
        CameraActionItem repeated = waypoints.get(1).getMissionActions().get(0);
        assertEquals(CameraActionType.TAKE_PHOTO, repeated.getCameraActionType());
        // The second point's own pitch of -30 is stored as 30. Its heading of 10 is already within
        // 0..360 and is kept unchanged.
        assertEquals(30f, repeated.getGimbalPitch(), 0);
        assertEquals(10f, repeated.getDroneYaw(), 0);
        // The second waypoint hovers, in contrast to the FLY_OVER expected at the third, which has
        // the interval shot.
        assertEquals(MissionActionType.HOVER, waypoints.get(1).getMissionActionType());

        // Interval shots fly over the waypoint; the distance is cut to whole metres.
        WaypointModel third = waypoints.get(2);
        assertEquals(MissionActionType.FLY_OVER, third.getMissionActionType());
        assertEquals(CameraActionType.DISTANCE, third.getMissionActions().get(0).getCameraActionType());
        // The param 12.9 becomes 12, so the value is truncated; rounding would give 13.
        assertEquals(12, third.getMissionActions().get(0).getCameraInterval());
    }

    @Test
    public void textThatIsNoKmlGivesNoTask() {
        // With no Document or Placemark the parser returns null rather than an empty task, so
        // callers must check for null.
        assertNull(new KmlParserD().parseKmlStr("<kml><Folder/></kml>", MissionType.MISSION_TYPE_WAYPOINT));
    }
}
