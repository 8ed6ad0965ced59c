package com.ixteto.modelb.view.active;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.util.Area;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.PersonalCenter;

/**
 * An unactivated aircraft connects; ActivationManager asks the server, which has no
 * activation for it, and opens the country pick; the three-step screen activates it on the server
 * and the aircraft.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationManagerTest extends UnactivatedAircraftTest {
    public ActivationManagerTest() {
        super("7FD1234590");
    }

    @Test
    public void unactivatedAircraftIsActivatedThroughTheCountryPick() throws Exception {
        IxtetoHomeActivity home = homeThenAircraft();
        Intent pick = awaitStarted(home, ActiveCountryActivity.class);
        assertNotNull(pick);
        // Either state counts as unactivated: the server has no record of the serial, or it has
        // one that is not active.
        assertTrue(!server.devices.containsKey(SN) || !server.device(SN).active);

        // Pick a country from the list.
        ActiveCountryActivity countryPick = open(ActiveCountryActivity.class, pick);
        touch(countryPick.findViewById(R.id.select));
        // The pick screen starts the list for a result; the test opens this same intent twice,
        // first for the abandoned list and then for the real one.
        Intent listIntent = shadowOf(countryPick).getNextStartedActivityForResult().intent;
        // The user first leaves the list with its back arrow, then opens it again.
        CountryListActivity left = open(CountryListActivity.class, listIntent);
        touch(left.findViewById(R.id.iv_back));
        // The back arrow finishes the list without the test reading any result from it.
        assertTrue(left.isFinishing());
        CountryListActivity list = open(CountryListActivity.class, listIntent);
        RecyclerView countries = list.findViewById(R.id.rv_country);
        // The rows fill in asynchronously, so the test polls for up to 30 s of real time before it
        // touches the first row.
        idleUntil(() -> countries.getChildCount() > 0);
        touch(countries.getChildAt(0));
        assertTrue(list.isFinishing());
        // The row's Area, from the "data" extra, is the reference for the name the pick shows and
        // the code it sends on.
        Area area = shadowOf(list).getResultIntent().getParcelableExtra("data");
        // Built separately, the pick screen gets the list's result only through this call.
        shadowOf(countryPick).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(area.getCountryName(), ((TextView) countryPick.findViewById(R.id.country)).getText().toString());
        touch(countryPick.findViewById(R.id.confirm));
        Intent activeIntent = shadowOf(countryPick).getNextStartedActivity();
        assertEquals(area.getCountryCode(), activeIntent.getStringExtra("countryCode"));

        // Three steps: notice, agreement (ticked), done.
        ActiveActivity active = open(ActiveActivity.class, activeIntent);
        // Step one's next, then the agreement tick, then next again, which activates the aircraft.
        touch(active.findViewById(R.id.active_next_btn));
        touch(active.findViewById(R.id.checkbox));
        touch(active.findViewById(R.id.active_next_btn));
        View done = active.findViewById(R.id.linear_three);
        // Step three appears only after the server round trip, so the test waits for it before
        // checking the server.
        idleUntil(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertTrue(server.device(SN).active);
        assertEquals(area.getCountryCode(), server.device(SN).activeCountry);
        // The app's own activation state is awaited apart from the server's record.
        idleUntil(() -> ActivationManager.INSTANCE.isDroneActive());
        assertTrue(ActivationManager.INSTANCE.isDroneActive());

        // On step three, next leads on to the insurance guide.
        touch(active.findViewById(R.id.active_next_btn));
        Intent guide = shadowOf(active).getNextStartedActivity();
        assertEquals(BuyInsuranceGuideActivity.class.getName(), guide.getComponent().getClassName());
        open(BuyInsuranceGuideActivity.class, guide);
    }

    @Test
    public void activationTheServerRefusesIsShownAndLeavesTheAircraftUnactivated() throws Exception {
        IxtetoHomeActivity home = homeThenAircraft();
        assertNotNull(awaitStarted(home, ActiveCountryActivity.class));

        // The country pick is only confirmed open; the test skips it and starts the three steps
        // directly with "DE".
        ActiveActivity active = open(ActiveActivity.class,
                new Intent(home, ActiveActivity.class).putExtra("countryCode", "DE"));
        touch(active.findViewById(R.id.active_next_btn));
        touch(active.findViewById(R.id.checkbox));
        CloudServer.shared().failNext("/personal_center/index.php", 500);
        touch(active.findViewById(R.id.active_next_btn));
        String refused = active.getString(R.string.active_server_update_error);
        // toasts() reads each toast's tv_toast text, or otherwise the latest toast's text.
        idleUntil(() -> toasts().contains(refused));
        assertTrue(toasts().contains(refused));
        // The screen stays on step two after the refusal.
        assertEquals(View.VISIBLE, active.findViewById(R.id.linear_two).getVisibility());
        assertTrue(!server.devices.containsKey(SN) || !server.device(SN).active);
        assertTrue(!ActivationManager.INSTANCE.isDroneActive());

        // Back from the agreement to the notice.
        touch(active.findViewById(R.id.back_icon));
        assertEquals(View.VISIBLE, active.findViewById(R.id.linear_one).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.linear_two).getVisibility());
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        // Idling the main looper runs the click and whatever it posts, so a started activity is
        // recorded before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
