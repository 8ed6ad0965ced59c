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
 * J32: an unactivated aircraft connects; ActivationManager asks the server, which has no
 * activation for it, and opens the country pick; the three-step screen activates it on the server
 * and the aircraft.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationManagerTest {
    /** The cloud stand-in outlives a test: each test's aircraft has a serial number of its own. */
    private static int aircraftCount;
    private final String SN = "7FD12345678900" + aircraftCount++;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private AircraftStandIn aircraft;
    private PersonalCenter server;

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen of that type the activity starts (others it starts are passed over), or null. */
    private static Intent awaitStarted(Activity activity, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Texts of the app's toasts shown so far. */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
            texts.add(text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        // ActivationManager checks on the change to connected: an aircraft an earlier test left
        // connected must be seen gone first.
        idleUntil(() -> !ActivationManager.INSTANCE.isDroneConnect());
        server = CloudServer.shared().personalCenter;
        aircraft = new AircraftStandIn();
        aircraft.heartbeat.put("armErrorCode", new JsonPrimitive("FIRMWARE_NOT_ACTIVATE"));
        aircraft.params.put("DeviceFirmwareInfo", JsonParser.parseString(
                "[{\"componentName\":\"DEV_UAV\",\"serialNumber\":\"" + SN + "\",\"version\":\"2.0.0\"}]"));
        aircraft.start();
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
        aircraft.close();

    }

    @Test
    public void unactivatedAircraftIsActivatedThroughTheCountryPick() throws Exception {
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        Intent pick = awaitStarted(home, ActiveCountryActivity.class);
        assertNotNull(pick);
        assertTrue(!server.devices.containsKey(SN) || !server.device(SN).active);

        // Pick a country from the list.
        ActiveCountryActivity countryPick = open(ActiveCountryActivity.class, pick);
        countryPick.findViewById(R.id.select).performClick();
        Intent listIntent = shadowOf(countryPick).getNextStartedActivityForResult().intent;
        CountryListActivity list = open(CountryListActivity.class, listIntent);
        RecyclerView countries = list.findViewById(R.id.rv_country);
        idleUntil(() -> countries.getChildCount() > 0);
        countries.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        Area area = shadowOf(list).getResultIntent().getParcelableExtra("data");
        shadowOf(countryPick).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(area.getCountryName(), ((TextView) countryPick.findViewById(R.id.country)).getText().toString());
        countryPick.findViewById(R.id.confirm).performClick();
        Intent activeIntent = shadowOf(countryPick).getNextStartedActivity();
        assertEquals(area.getCountryCode(), activeIntent.getStringExtra("countryCode"));

        // Three steps: notice, agreement (ticked), done.
        ActiveActivity active = open(ActiveActivity.class, activeIntent);
        active.findViewById(R.id.active_next_btn).performClick();
        active.findViewById(R.id.checkbox).performClick();
        active.findViewById(R.id.active_next_btn).performClick();
        View done = active.findViewById(R.id.linear_three);
        idleUntil(() -> done.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertTrue(server.device(SN).active);
        assertEquals(area.getCountryCode(), server.device(SN).activeCountry);
        idleUntil(() -> ActivationManager.INSTANCE.isDroneActive());
        assertTrue(ActivationManager.INSTANCE.isDroneActive());

        active.findViewById(R.id.active_next_btn).performClick();
        Intent guide = shadowOf(active).getNextStartedActivity();
        assertEquals(BuyInsuranceGuideActivity.class.getName(), guide.getComponent().getClassName());
        open(BuyInsuranceGuideActivity.class, guide);
    }

    @Test
    public void activationTheServerRefusesIsShownAndLeavesTheAircraftUnactivated() throws Exception {
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        assertNotNull(awaitStarted(home, ActiveCountryActivity.class));

        ActiveActivity active = open(ActiveActivity.class,
                new Intent(home, ActiveActivity.class).putExtra("countryCode", "DE"));
        active.findViewById(R.id.active_next_btn).performClick();
        active.findViewById(R.id.checkbox).performClick();
        CloudServer.shared().failNext("/personal_center/index.php", 500);
        active.findViewById(R.id.active_next_btn).performClick();
        String refused = active.getString(R.string.active_server_update_error);
        idleUntil(() -> toasts().contains(refused));
        assertTrue(toasts().contains(refused));
        assertEquals(View.VISIBLE, active.findViewById(R.id.linear_two).getVisibility());
        assertTrue(!server.devices.containsKey(SN) || !server.device(SN).active);
        assertTrue(!ActivationManager.INSTANCE.isDroneActive());
    }
}
