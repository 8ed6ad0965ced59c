package com.ixteto.modelb.view.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.SDKConfig;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.aircraft.AircraftStandIn;

/** J34 (US): the self-ID purpose typed on the Remote ID screen is kept, shown and sent to the aircraft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class USRemoteIdActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        IxtetoBaseApplication.setAppContext(RuntimeEnvironment.getApplication());
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() {
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    @Test
    public void purposeIsSavedShownAndSentAsSelfId() throws Exception {
        USRemoteIdActivity.startRemoteIdActivity(RuntimeEnvironment.getApplication(), "sn1234567890");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        USRemoteIdActivity activity = Robolectric.buildActivity(USRemoteIdActivity.class, started).setup().get();

        activity.findViewById(R.id.layout_target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PurposeDialog");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.purpose)).setText("Roof inspection");
        dialog.getView().findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PurposeDialog"));
        assertEquals("Roof inspection", ((TextView) activity.findViewById(R.id.purpose)).getText().toString());
        assertEquals("Roof inspection", SharedPreferencesStore.getString("setting_config", "SP_SELF_ID"));
        JsonObject sent = null;
        for (int i = 0; i < 60 && sent == null; i++) {
            sent = aircraft.settings.get("Description");
            Thread.sleep(50);
        }
        assertNotNull(sent);
        assertEquals("Roof inspection", sent.get("DescriptionInfo").getAsString());
        assertEquals(0, sent.get("DescriptionType").getAsInt());
    }
}
