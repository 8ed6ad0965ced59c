package com.ixteto.modelb.view.aircraft.activity;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.aircraft.AircraftStandIn;

/** Warnings the aircraft reports show in the fly screen's real-time bar, its current warnings and its warning history. */
@RunWith(PhoneHost.class)
public class AircraftWarnTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    /** The aircraft reports itself near its range limit and at its maximum range, or not. */
    private void nearRangeLimit(boolean near) {
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("flyControllerStatus").addProperty("nearRangeLimit", near);
        info.getAsJsonObject("flyControllerStatus").addProperty("reachMaxRange", near);
        aircraft.reports.put("FlyControllerInfo", info);
    }

    @Test
    public void lowBatteryReportedByTheAircraftShowsAsAWarning() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        String lowBattery = activity.getString(R.string.aircraft_self_check_fly_state_low_bat);
        await("the battery report", () -> text(activity).contains("|90%|"));
        assertFalse(text(activity).contains(lowBattery));

        aircraft.battery.put("remainingPercent", new JsonPrimitive(20));
        aircraft.battery.put("batteryWarning", new JsonPrimitive("LOW"));
        View bar = activity.findViewById(R.id.warn);
        await("the warning bar", () -> text(bar).contains(lowBattery));
        // the count of current warnings stands hidden (not an empty box) until there are two
        TextView count = activity.findViewById(R.id.tv_warn_toast_count);
        assertFalse(count.isShown());

        // its close folds the bar to the count of warnings
        Finger.touch(activity.findViewById(R.id.close_warm));
        await("the bar folded", () -> !FlyScreen.shown(bar.getRootView(), R.id.close_warm));
        // the bar opens the drawer on its current warnings
        Finger.touch(activity.findViewById(R.id.warn_content));
        shadowOf(Looper.getMainLooper()).idle();
        View current = activity.findViewById(R.id.warn_history_recycler);
        // Robolectric draws no frames: the window is drawn here, so the drawer slides open.
        View window = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        await("the current warnings", () -> {
            window.draw(frame);
            return text(current).contains(lowBattery);
        });

        // once the drawer is open, its history tab keeps a warning the aircraft raised as a message, and its delete clears it
        View drawer = activity.findViewById(R.id.left_drawer_container);
        await("the drawer open", () -> {
            window.draw(frame);
            int[] at = new int[2];
            drawer.getLocationInWindow(at);
            return at[0] == 0;
        });
        Finger.touch(activity.findViewById(R.id.warn_history_icon));
        shadowOf(Looper.getMainLooper()).idle();
        View history = activity.findViewById(R.id.drone_status_warn_container);
        RecyclerView rows = history.findViewById(R.id.warn_history_recycler);
        String nearLimit = activity.getString(R.string.aircraft_warn_maximum_distance);
        nearRangeLimit(true);
        await("the warning in the history", () -> {
            window.draw(frame);
            return text(rows).contains(nearLimit);
        });
        await("the count of the two warnings", () -> count.isShown() && count.getWidth() > 0 && "2".contentEquals(count.getText()));
        nearRangeLimit(false);
        long quiet = System.currentTimeMillis() + 2000;
        await("the aircraft's reports without it", () -> System.currentTimeMillis() > quiet);
        Finger.touch(history.findViewById(R.id.warn_history_delete_img));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The drawer's drone status lists the compass with its calibrate button. */
    @Test
    public void droneStatusShowsTheCompassCalibrateButton() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        aircraft.battery.put("remainingPercent", new JsonPrimitive(20));
        aircraft.battery.put("batteryWarning", new JsonPrimitive("LOW"));
        String lowBattery = activity.getString(R.string.aircraft_self_check_fly_state_low_bat);
        await("the warning bar", () -> text(activity.findViewById(R.id.warn)).contains(lowBattery));
        // the bar opens the drawer, drawn here as Robolectric draws no frames
        Finger.touch(activity.findViewById(R.id.warn_content));
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        View drawer = activity.findViewById(R.id.left_drawer_container);
        await("the drawer open", () -> {
            window.draw(frame);
            int[] at = new int[2];
            drawer.getLocationInWindow(at);
            return at[0] == 0;
        });
        Finger.touch(activity.findViewById(R.id.drone_status_icon));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.drone_status_warn_container).findViewById(R.id.rv_list_self_checking);
        View compass = FlyScreen.row(rows, activity.getString(R.string.aircraft_self_checking_compass));
        TextView calibrate = compass.findViewById(R.id.tv_self_checking_btn);
        assertNotNull(calibrate);
        assertEquals(activity.getString(R.string.aircraft_self_checking_compass_calibrate), calibrate.getText().toString());
    }
}
