/*
 * Stores the unit preference, builds a CameraActionView for a fly-over waypoint with a distance
 * action of 10, shows it in an activity and reads its seek bar's value label. It then touches the
 * bar and checks that the action's stored interval equals the label's feet times 0.3048, within 1.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.util.SpConst;
import com.ixteto.sdk.mission.wp.MissionActionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A fly-over waypoint's camera action, as the waypoint's action panel shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraActionViewTest {

    /** With heights in feet, a distance photo's interval set on its bar, which shows feet, is kept in meters. */
    @Test
    public void aDistanceIntervalSetInFeetIsKeptInMeters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoConfigManager.init(app);
        // Set next to the config init, so code that reads the SDK's app context gets this
        // application.
        IxtetoBaseApplication.setAppContext(app);
        // the user's unit setting: feet
        app.getSharedPreferences("setting_config", Context.MODE_PRIVATE).edit().putInt(SpConst.SP_SETTING_PARAM_UNIT_EN, 2).commit();
        // on a screen, in a window a finger reaches
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActionView view = new CameraActionView(activity);
        view.setWaypointAction(MissionActionType.FLY_OVER);
        view.setWaypointModel(new WaypointModel());
        // a photo every 10 m
        CameraActionItem action = new CameraActionItem();
        action.setCameraActionType(CameraActionType.DISTANCE);
        action.setCameraInterval(10);
        view.setCameraActionItem(action);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = view.findViewById(R.id.id_camera_action_container).findViewById(R.id.id_seekbar_value_tv);
        // 10 m divided by 0.3048 is 32.8 ft, shown rounded as 33.
        assertEquals("33ft", shown.getText().toString());

        // The touch moves the bar; the new value is read back from the label rather than assumed.
        Finger.touch(view.findViewById(R.id.id_camera_action_container).findViewById(R.id.id_seekbar));
        shadowOf(Looper.getMainLooper()).idle();
        int feet = Integer.parseInt(shown.getText().toString().replace("ft", ""));
        // Feet back to meters: for example, 33 ft times 0.3048 is 10.06 m. The delta of 1 allows
        // for the rounding of the shown value.
        assertEquals(feet * 0.3048, action.getCameraInterval(), 1);
    }
}
