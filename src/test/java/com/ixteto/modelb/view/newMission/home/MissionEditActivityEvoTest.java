package com.ixteto.modelb.view.newMission.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixteto.modelb.view.newMissionEvo.home.MissionEditActivityEvo;
import com.ixteto.modelb.view.newMissionEvo.home.MissionListActivityEvo;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J18: the first-generation EVO mission list opens, and its editor opens for a new waypoint
 * mission with the intent the list builds.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionEditActivityEvoTest {

    @Test
    public void listAndEditorOpen() {
        MissionListActivityEvo list = Robolectric.buildActivity(MissionListActivityEvo.class).setup().get();
        assertFalse(list.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivityEvo.class);
        intent.putExtra("missionType", MissionType.MISSION_TYPE_WAYPOINT.getValue());
        MissionEditActivityEvo editor = Robolectric.buildActivity(MissionEditActivityEvo.class, intent).setup().get();
        MissionListActivityTest.await("the editor's fragments", () -> !editor.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(editor.isFinishing());
        assertNotNull(editor.getWindow().getDecorView());
    }
}
