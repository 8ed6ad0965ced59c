package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.aircraft.AircraftStandIn;

/** J9: aircraft settings, opened from the fly screen's header, reach the aircraft. */
@RunWith(RobolectricTestRunner.class)
public class AircraftSettingActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    private AircraftSettingActivity openSettings() throws Exception {
        AircraftActivity fly = FlyScreen.openFromHome();
        fly.findViewById(R.id.rl_setting).performClick();
        Intent intent = shadowOf(fly).getNextStartedActivity();
        assertEquals(AircraftSettingActivity.class.getName(), intent.getComponent().getClassName());
        return FlyScreen.open(AircraftSettingActivity.class, intent);
    }

    /** The row at position of the flight-control list, scrolled into view. */
    private static View row(AircraftSettingActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.flycontrol_setting_rv);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private EditText returnHeight(AircraftSettingActivity settings) throws InterruptedException {
        EditText height = row(settings, 1).findViewById(R.id.distance_cur_value_et);
        await("the aircraft's return height", () -> height.getText().toString().endsWith("m"));
        return height;
    }

    /** J9: a return height typed in the flight-control settings is set on the aircraft. */
    @Test
    public void returnHeightTypedOnScreenReachesTheAircraft() throws Exception {
        EditText height = returnHeight(openSettings());
        height.requestFocus();
        height.setText("80");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the return height at the aircraft", () -> aircraft.params.get("ReturnHeight").getAsFloat() == 80f);
    }

    /** J9 rule: a return height below the lowest allowed is not sent, and the field shows the height again. */
    @Test
    public void returnHeightBelowTheMinimumIsNotSent() throws Exception {
        EditText height = returnHeight(openSettings());
        String shown = height.getText().toString();
        height.requestFocus();
        int sets = aircraft.received(0x010C).size();
        height.setText("10");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(shown, height.getText().toString());
        assertEquals(sets, aircraft.received(0x010C).size());
    }
}
