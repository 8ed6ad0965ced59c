package com.ixteto.modelb.view.school.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.school.fragment.FlyInstructionFragment;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J39: the academy screen shows the tab the user picks in its right-hand pane, and the product
 * the user picks from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolActivityTest {

    @Test
    public void tabsAndProductMenuChangeWhatTheAcademyShows() {
        // A connected aircraft's type wins over the user's choice: none here.
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(school.findViewById(R.id.tv_video_school).isSelected());

        assertTrue(school.findViewById(R.id.tv_instructions).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(school.findViewById(R.id.tv_instructions).isSelected());
        assertFalse(school.findViewById(R.id.tv_video_school).isSelected());
        Fragment pane = school.getSupportFragmentManager().findFragmentById(R.id.fl_right_container);
        assertTrue(String.valueOf(pane), pane instanceof FlyInstructionFragment);

        assertTrue(school.findViewById(R.id.ll_product_type).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.text_x_star).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(school.getString(R.string.x_star), ((TextView) school.findViewById(R.id.tv_product_name)).getText().toString());
    }
}
