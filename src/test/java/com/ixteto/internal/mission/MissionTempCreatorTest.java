/*
 * Checks the mission path planner on a fixed 0.001 degree square flown at 100 m and 10 m/s, with a
 * 60 by 45 degree field of view and 80 % side and 70 % course overlap. One test follows a mapping
 * plan from its legs to the mission file written for the aircraft. Another splits an oblique plan
 * into a straight-down sweep and tilted sweeps. The last checks how the home position is chosen
 * from the finish action. Expected values come from the flat geometry of that square and are held
 * to tolerances.
 */
package com.ixteto.internal.mission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.sdk.mission.wp.AirLineCreator;
import com.ixteto.sdk.mission.wp.MissionConfig;
import com.ixteto.sdk.mission.wp.ObliqueMission;
import com.ixteto.sdk.mission.wp.PolygonMission;
import com.ixteto.sdk.mission.wp.enums.MissionFinishActionType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionTempCreatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A square of 0.001 degree (about 111 m north-south, 103 m east-west at 22.5 N). */
    private static PolygonMission square(int finishAction) {
        PolygonMission mission = new PolygonMission();
        // Four corners as latitude, longitude, altitude triples, going east, then north, then west
        // from the south-west corner; ensureHome takes the first triple as the drone position.
        mission.vertexs = new double[]{22.500, 113.900, 0, 22.500, 113.901, 0, 22.501, 113.901, 0, 22.501, 113.900, 0};
        mission.height = 100;
        mission.speed = 10;
        mission.hFov = 60;
        mission.vFov = 45;
        mission.userDefineAngle = 1;
        mission.courseAngle = 0;
        mission.setSideRate(0.8f);
        mission.setCourseRate(0.7f);
        mission.finishAction = finishAction;
        return mission;
    }

    @Test
    public void mappingPathSweepsTheAreaInParallelLines() throws Exception {
        PathPlanningResult result = MissionTempCreator.getPolygonMissionPath("test", square(MissionFinishActionType.GO_HOME.getValue()));

        assertNotNull(result);
        assertEquals(0, result.getErrorCode());
        // 115.5 m scan width at 100 m with 80 % side overlap: lines 23.1 m apart across 103 m
        List<IxtetoLatLng> path = result.getWhiteLatLngList();
        // Each line is a start point and an end point, so 8 points means four lines.
        assertEquals(8, path.size());
        for (int i = 0; i < path.size(); i += 2) {
            IxtetoLatLng start = path.get(i);
            IxtetoLatLng end = path.get(i + 1);
            // With course angle 0, both ends of a line share a longitude, so every line runs due
            // north or south.
            assertEquals(start.getLongitude(), end.getLongitude(), 1e-9);
            // back and forth: even lines fly north, odd lines south
            assertEquals(i % 4 == 0, end.getLatitude() > start.getLatitude());
            // Each line spans the whole square, from its southern edge to its northern edge.
            assertEquals(22.500, Math.min(start.getLatitude(), end.getLatitude()), 1e-7);
            assertEquals(22.501, Math.max(start.getLatitude(), end.getLatitude()), 1e-7);
            assertEquals(100, start.getAltitude(), 0);
        }
        // About 11,430 square metres for the 111.2 by 102.8 m square; the 150 m² tolerance is
        // about 1.3 % of that.
        assertEquals(111.2 * 102.8, result.getArea(), 150);
        // from the drone (first vertex, on the ground) up to the first line, then four lines and three turns
        assertEquals(100.7 + 4 * 111.2 + 3 * 23.1, result.getFlyLength(), 3);
        // Flight time is the length divided by the 10 m/s speed, about 61.5 s here.
        assertEquals(result.getFlyLength() / 10, result.getFlyTime(), 1e-6);
        assertTrue(result.getPictNum() > 4);
        assertEquals(8, result.getPointLengthList().length);

        // the mission file sent to the aircraft is written from the planned legs
        MissionConfig config = new MissionConfig();
        config.id = 7;
        config.type = MissionType.MISSION_TYPE_MAPPING_POLYGON;
        File file = new File(tmp.getRoot(), "mission/7");
        // The test takes a return of 0 as success; the file goes into the temporary folder at
        // mission/7.
        assertEquals(0, AirLineCreator.writeMissionFile(file.getPath(), config, result.mission, true, 90, true));
        List<String> lines = Files.readAllLines(file.toPath());
        // id, type, waypoints, finish action (go home, the config's default)
        assertEquals("MISSION 7 2 8 0", lines.get(0));
        // Nine lines: the header line plus one line for each of the eight waypoints.
        assertEquals(9, lines.size());
    }

    @Test
    public void obliquePathSweepsOnceDownAndFourTimesTilted() {
        ObliqueMission mission = new ObliqueMission();
        PolygonMission base = square(MissionFinishActionType.GO_HOME.getValue());
        mission.vertexs = base.vertexs;
        mission.height = 100;
        mission.speed = 10;
        mission.hFov = 60;
        mission.vFov = 45;
        mission.userDefineAngle = 1;
        mission.setSideRate(0.8f);
        mission.setCourseRate(0.7f);
        mission.tiltHeight = 80;
        mission.tiltSpeed = 8;
        mission.setTiltSideRate(0.8f);
        mission.setTiltCourseRate(0.7f);

        ObliquePathPlanningResult result = MissionTempCreator.getObliqueMissionPath("test", mission);
        // init is called before the sweeps and course angles are read.
        result.init();

        List<PathPlanningResult> sweeps = result.getPathPlanningResultList();
        // One straight-down sweep and four tilted ones.
        assertEquals(5, sweeps.size());
        assertEquals(100, sweeps.get(0).getWhiteLatLngList().get(0).getAltitude(), 0);
        // the tilted sweeps fly north, east, south and west lines at the tilt height
        assertEquals(90, result.getOptCourseAngle2() - result.getOptCourseAngle1(), 1e-9);
        List<IxtetoLatLng> east = sweeps.get(2).getWhiteLatLngList();
        assertEquals(80, east.get(0).getAltitude(), 0);
        // Both ends of the third sweep's first leg share a latitude, so that sweep's lines run
        // east-west.
        assertEquals(east.get(0).getLatitude(), east.get(1).getLatitude(), 1e-9);
        int legs = 0;
        for (PathPlanningResult sweep : sweeps) {
            legs += sweep.getWhiteLatLngList().size();
        }
        // The combined mission holds the leg points of all five sweeps and nothing more.
        assertEquals(legs, result.mission.lineSize());
    }

    @Test
    public void hoverMissionTakesItsLastVertexAsHome() {
        PolygonMission mission = square(MissionFinishActionType.HOVER.getValue());
        // This preset home must be overwritten, because the mission hovers when it finishes.
        mission.homeLLA = new double[]{1, 2, 3};

        MissionTempCreator.ensureHome(mission);

        // Home becomes the last vertex (22.501, 113.900) and the drone position becomes the first
        // (22.500, 113.900).
        assertArrayEquals(new double[]{22.501, 113.900, 0}, mission.homeLLA, 0);
        assertArrayEquals(new double[]{22.500, 113.900, 0}, mission.droneLLA, 0);

        PolygonMission goHome = square(MissionFinishActionType.GO_HOME.getValue());
        MissionTempCreator.ensureHome(goHome);
        // With go home, home is the very same array as the drone position, not a copy.
        assertSame(goHome.droneLLA, goHome.homeLLA);
    }
}
