package com.ixteto.modelb.view.newMission.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.newMission.model.TaskRecordInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * J13: the task-record point picker gets the recorded points from the task-record screen, and
 * "create" hands back the positions the user left out; with nothing selected it stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRecordSelectPointActivityTest {

    @Test
    public void createReturnsTheUnselectedPoints() {
        ArrayList<TaskRecordInfoBean> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            points.add(new TaskRecordInfoBean());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_task_record_select_point_list", points);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskRecordSelectPointActivity.class).putExtras(bundle);
        TaskRecordSelectPointActivity activity = Robolectric.buildActivity(TaskRecordSelectPointActivity.class, intent).setup().get();

        // Nothing selected: create does nothing.
        activity.findViewById(R.id.tv_activity_task_record_select_point_create).performClick();
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets the next click through
        activity.findViewById(R.id.tv_activity_task_record_select_point_select_both).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_activity_task_record_select_point_create).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.emptyList(), shadowOf(activity).getResultIntent()
                .getIntegerArrayListExtra("key_task_record_select_point_unselected_position_list"));
    }
}
