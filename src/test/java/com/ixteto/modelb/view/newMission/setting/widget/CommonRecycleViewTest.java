/*
 * Gives a CommonRecycleView two action items, home selected and hover not, and shows it in an
 * activity so its rows are laid out. Each click is recorded as name:selected. Touching the second
 * row's edit layout must report hover before its state changes, and afterwards hover must be the
 * selected item.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The finish-action and lost-action choices of the mapping settings: one choice selected at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonRecycleViewTest {

    @Test
    public void tappingAChoiceSelectsItAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoConfigManager.init(app);
        AppInfoManager.init(app);
        CommonRecycleView view = new CommonRecycleView(app);
        MissionActionItem home = new MissionActionItem(0, "home", true);
        MissionActionItem hover = new MissionActionItem(1, "hover", false);
        view.setList(Arrays.asList(home, hover));
        // on a screen, in a window a finger reaches
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // Lets the adapter bind its rows so that getChildAt finds them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> clicked = new ArrayList<>();
        // Records the name and the selection together, to tell whether the listener fires before
        // or after the selection changes.
        view.setOnItemClickListener(item -> clicked.add(item.getName() + ":" + item.isSelected()));

        RecyclerView list = view.findViewById(R.id.id_action_recyclerview);
        // The second row is bound to hover; the assert below confirms it before it is tapped.
        View second = list.getChildAt(1);
        assertEquals("hover", ((TextView) second.findViewById(R.id.id_item_mission_action_value)).getText().toString());
        // The tap goes to the row's edit layout, not the row view itself.
        Finger.touch(second.findViewById(R.id.id_item_edit_layout));
        shadowOf(Looper.getMainLooper()).idle();

        // the listener sees the choice before the selection moves
        assertEquals(Arrays.asList("hover:false"), clicked);
        // Home loses its selection when hover gains it.
        assertFalse(home.isSelected());
        assertTrue(hover.isSelected());
    }
}
