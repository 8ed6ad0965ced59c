/*
 * Drives the waypoint dropdown as a user would: it fills the spinner with three interval labels,
 * taps its title to open the popup list, taps the third row and checks that the title shows it. It
 * then hands the spinner an equal list again and checks that the title and the selected index
 * still point at that row.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The dropdown of the waypoint settings (the timelapse interval): the row the user picks stays picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaypointCommonSpinnerViewTest {

    @Test
    public void aPickedRowStaysPickedWhenTheListIsRefreshed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoConfigManager.init(app);
        // on a screen, in a window a finger reaches
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaypointCommonSpinnerView spinner = new WaypointCommonSpinnerView(activity);
        spinner.setItemList(Arrays.asList("2s", "5s", "10s"));
        activity.setContentView(spinner);
        // Runs what the attach posted, so the title is laid out where the finger can reach it.
        shadowOf(Looper.getMainLooper()).idle();

        Finger.touch(spinner.findViewById(R.id.common_spinner_title));
        shadowOf(Looper.getMainLooper()).idle();
        // The title's tap opened this popup, the latest one Robolectric saw the application show.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.mission_drop_rv);
        // Adapter position 2 is "10s", the third label of the list.
        Finger.touch(rows.findViewHolderForAdapterPosition(2).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10s", ((TextView) spinner.findViewById(R.id.common_spinner_title)).getText().toString());

        // An equal list but a new instance, as a refresh would hand it over.
        spinner.setItemList(Arrays.asList("2s", "5s", "10s"));
        assertEquals("10s", ((TextView) spinner.findViewById(R.id.common_spinner_title)).getText().toString());
        assertEquals(2, spinner.getSelectIndex());
    }
}
