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
 * What the activation and UOM tests share: an unactivated aircraft stand-in with a serial number of
 * its own, the cloud's personal center, and the screens a test opens.
 */
abstract class UnactivatedAircraftTest {
    /** The cloud stand-in outlives a test: each test's aircraft has a serial number of its own. */
    private static int aircraftCount;
    final String SN;
    final List<ActivityController<?>> opened = new ArrayList<>();
    AircraftStandIn aircraft;
    PersonalCenter server;

    UnactivatedAircraftTest(String serialPrefix) {
        SN = String.format(serialPrefix + "%02d", aircraftCount++);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Real time, not a count of rounds: on a busy machine a round takes longer.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen of that type the activity starts (others it starts are passed over), or null. */
    static Intent awaitStarted(Activity activity, Class<?> type) throws InterruptedException {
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
    static List<String> toasts() {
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
    }

    /** Home open, then the aircraft switched on: the app opens its check's next screen over the one on top. */
    IxtetoHomeActivity homeThenAircraft() throws Exception {
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        aircraft.start();
        return home;
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
        aircraft.close();

    }
}
