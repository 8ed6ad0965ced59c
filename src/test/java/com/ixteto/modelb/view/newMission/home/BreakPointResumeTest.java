package com.ixteto.modelb.view.newMission.home;

import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.await;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.awaitAircraft;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.aircraft.AircraftStandIn;

/**
 * The aircraft reports an interrupted mission; home asks whether to go on with it, and "yes"
 * opens the editor at the breakpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class BreakPointResumeTest {

    private static AircraftStandIn aircraft;

    @BeforeClass
    public static void startAircraft() throws Exception {
        aircraft = new AircraftStandIn().start();
        // Breakpoint of a waypoint mission, stopped before point 5, at 22.54 N 113.95 E.
        aircraft.params.put("operateUpdateBkInfoByCmd", JsonParser.parseString("{\"bp_valid\":1,\"execute_index\":5,"
                + "\"mission_type\":1,\"mission_guid\":16538789,\"pos_lat\":225400000,\"pos_lon\":1139500000,\"pos_h\":60}"));
    }

    @AfterClass
    public static void stopAircraft() {
        aircraft.close();
    }

    @Test
    public void homeOffersTheBreakpointAndOpensTheEditor() throws Exception {
        awaitAircraft();
        // Home offers only a breakpoint whose task is in the local database.
        TaskModel task = MissionListActivityTest.waypointTask("Quarry");
        // The guid is the string form of the reported mission_guid 16538789, and the extras check
        // below expects that same string.
        task.setGuid("16538789");
        // blockingAwait holds the test until the row is written, so home can find the task when it
        // is built on the next line.
        new MissionRepository().saveTask(task).blockingAwait();
        IxtetoHomeActivity home = Robolectric.buildActivity(IxtetoHomeActivity.class).setup().get();
        // Home may show the Remote ID prompt too, before or after this one.
        Dialog[] breakpoint = new Dialog[1];
        await("the breakpoint dialog", () -> {
            // A dialog counts only if it is still showing, has a home_point_tv view and has the
            // breakpoint title, so a Remote ID prompt is skipped; if several match, the last one
            // wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.home_point_tv) != null
                        && home.getString(R.string.have_break_point_mission_info).contentEquals(
                        ((android.widget.TextView) d.findViewById(R.id.title_tv)).getText())) {
                    breakpoint[0] = d;
                }
            }
            return breakpoint[0] != null;
        });
        Finger.touch(breakpoint[0].findViewById(R.id.home_point_tv));
        // Runs the work the touch posted to the main looper, so the start of the editor reaches
        // home's shadow.
        shadowOf(Looper.getMainLooper()).idle();

        Intent editor = null;
        // Drains every intent home started and keeps the last one for MissionEditActivity; if
        // there is none, editor stays null and the next line throws.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MissionEditActivity.class.getName())) {
                editor = next;
            }
        }
        assertEquals("16538789", editor.getStringExtra("breakPointMissionGuid"));
        // The reported execute_index 5 arrives as pause index 4; the default of -1 would show that
        // the extra is missing.
        assertEquals(4, editor.getIntExtra("breakPointPauseIndex", -1));
        // The reported pos_lat 225400000 divided by 10^7 gives the expected 22.54, compared with a
        // float tolerance of 1e-4.
        assertEquals(22.54f, editor.getFloatExtra("breakPointMissionPosLan", 0f), 1e-4f);
        // Building the editor from this intent checks that it gets through its lifecycle with
        // these extras without throwing.
        Robolectric.buildActivity(MissionEditActivity.class, editor).setup();
    }
}
