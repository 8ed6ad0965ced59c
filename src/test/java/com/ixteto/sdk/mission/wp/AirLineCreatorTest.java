/*
 * Builds a two-waypoint mission that starts from a home position, runs
 * AirLineCreator.getWayPointMissionPath on it, and checks the resulting segments. Each segment
 * starts where the previous one ended, lengths and times follow from the distances and reference
 * speeds, and camera actions stay with their waypoint.
 */
package com.ixteto.sdk.mission.wp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric like every test that loads the planner library: a native library loads into one
// class loader only, so all its tests share the Robolectric sandbox.
@RunWith(RobolectricTestRunner.class)
public class AirLineCreatorTest {

    /**
     * Sets only the position (latitude, longitude, altitude) and the reference speed; other fields
     * keep PathPoint's defaults.
     */
    private static PathPoint point(double lat, double lng, double alt, int speed) {
        PathPoint p = new PathPoint();
        p.WPLLAUsr = new double[]{lat, lng, alt};
        p.VelRefUsr = speed;
        return p;
    }

    @Test
    public void waypointPathFollowsTheWaypointsFromHome() {
        PathMission mission = new PathMission();
        mission.HomeLLA = new double[]{22.5, 113.9, 0};
        PathPoint second = point(22.502, 113.9, 50, 5);
        CameraActionJNI photo = new CameraActionJNI();
        photo.Action_Type = 4;
        photo.Gimbal_Pitch = -90;
        second.MSN_ActionInfo = new CameraActionJNI[]{photo};
        // ActionNum is set to the length of the action array.
        second.ActionNum = 1;
        mission.WP_Info_strc = new PathPoint[]{point(22.501, 113.9, 50, 10), second};
        mission.WPNum = 2;

        PathResultMission path = AirLineCreator.getWayPointMissionPath(mission);

        assertEquals(2, path.lineSize());
        assertArrayEquals(mission.HomeLLA, path.FP_Info_strc[0].WPPrevLLAExe, 0);
        assertArrayEquals(second.WPLLAUsr, path.FP_Info_strc[1].WPCurrLLAExe, 0);
        assertArrayEquals(new double[]{22.501, 113.9, 50, 22.502, 113.9, 50}, path.toLatlng(), 1e-9);
        // 0.001 degree of latitude is about 111 m, flown at 5 m/s
        assertEquals(111, path.FP_Info_strc[1].FP_length, 1);
        // 111 m at 5 m/s gives about 22.2 s, which is within 1 of 22.
        assertEquals(22, path.FP_Info_strc[1].T_curr, 1);
        // The total also includes the first segment from home, so it exceeds the second segment
        // alone.
        assertTrue(path.L_ttl_fly > path.FP_Info_strc[1].FP_length);
        assertEquals(-90, path.FP_Info_strc[1].MSN_ActionInfo[0].Gimbal_Pitch, 0);
        assertEquals(0, path.FP_Info_strc[0].MSN_ActionInfo.length);
    }
}
