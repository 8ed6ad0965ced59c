/*
 * Drives the China branch of activation, where the agreement step opens the UOM screen.
 * activateInChina walks home and the notice and agreement steps with "CN", stores the three-step
 * screen in active, and returns the intent it started for a result. The first test marks the
 * server's device as UOM-registered and expects the aircraft's DroneUOMState set to 1, the device
 * active in "CN", and a true result that takes the three-step screen to its last step. The second
 * test leaves that flag unset and expects a failure dialog, with the screen left open and the
 * device not active.
 */
package com.ixteto.modelb.view.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.sdk.Ixteto;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.ixteto.modelblib.view.dialog.CommonWithImageDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.PersonalCenter;

/**
 * Activating in China goes through the UOM real-name screen; once the owner has registered
 * the aircraft with the authority (the server's UOM state), the screen writes the state to the
 * aircraft and activates it.
 */
@RunWith(RobolectricTestRunner.class)
public class UOMActivityTest extends UnactivatedAircraftTest {
    public UOMActivityTest() {
        // This prefix differs from ActivationManagerTest's, and the static counter is shared, so
        // the two tests' serials stay apart.
        super("7FD1234595");
    }

    /** Home, then the 3-step screen for China up to its agreement: returns the UOM screen it opens. */
    private Intent activateInChina() throws Exception {
        IxtetoHomeActivity home = homeThenAircraft();
        assertNotNull(awaitStarted(home, ActiveCountryActivity.class));
        active = open(ActiveActivity.class, new Intent(home, ActiveActivity.class).putExtra("countryCode", "CN"));
        touch(active.findViewById(R.id.active_next_btn));
        touch(active.findViewById(R.id.checkbox));
        touch(active.findViewById(R.id.active_next_btn));
        // With "CN", the second next starts the UOM screen for a result rather than finishing on
        // step three.
        Intent uom = shadowOf(active).getNextStartedActivityForResult().intent;
        assertEquals(UOMActivity.class.getName(), uom.getComponent().getClassName());
        return uom;
    }

    /**
     * activateInChina sets this field; the first test needs it to pass the UOM result back, so
     * activateInChina must run first.
     */
    private ActiveActivity active;

    @Test
    public void registeredAircraftIsSyncedAndActivated() throws Exception {
        Intent request = activateInChina();
        // Set before the UOM screen opens, so its touch of active meets a registered device.
        server.device(SN).uomRegistered = true;
        UOMActivity uom = open(UOMActivity.class, request);
        touch(uom.findViewById(R.id.active));
        // Syncing runs asynchronously; finishing marks its end.
        idleUntil(uom::isFinishing);
        assertTrue(uom.isFinishing());
        assertTrue(shadowOf(uom).getResultIntent().getBooleanExtra(UOMActivity.KEY_UOM_RESULT, false));
        assertEquals(1, aircraft.params.get("DroneUOMState").getAsInt());
        assertTrue(server.device(SN).active);
        assertEquals("CN", server.device(SN).activeCountry);

        // The three-step screen gets the UOM result only through this hand-over, which shows step
        // three.
        shadowOf(active).receiveResult(request, Activity.RESULT_OK, shadowOf(uom).getResultIntent());
        assertEquals(View.VISIBLE, active.findViewById(R.id.linear_three).getVisibility());
    }

    @Test
    public void unregisteredAircraftIsNotActivated() throws Exception {
        Intent request = activateInChina();
        UOMActivity uom = open(UOMActivity.class, request);
        touch(uom.findViewById(R.id.active));
        // The EU Remote ID prompt (5 s after the connect) may come over the failure dialog.
        Supplier<Dialog> shown = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonWithImageDialog).findFirst().orElse(null);
        idleUntil(() -> shown.get() != null);
        Dialog failed = shown.get();
        assertTrue(failed != null && failed.isShowing());
        // The message is found by collecting every TextView's text under the dialog's decor view.
        assertTrue(texts(failed.getWindow().getDecorView()).contains(uom.getString(R.string.common_text_uom_sync_fail_content)));
        assertTrue(!uom.isFinishing());
        assertTrue(!server.device(SN).active);
        // The title, the message, then "Got it" below them, which closes the dialog.
        assertTrue(failed.findViewById(R.id.title).getBottom() <= failed.findViewById(R.id.tv_msg).getTop());
        assertTrue(failed.findViewById(R.id.tv_msg).getBottom() <= failed.findViewById(R.id.tv_confirm).getTop());
        touch(failed.findViewById(R.id.tv_confirm));
        assertTrue(!failed.isShowing());
    }

    /**
     * Walks the tree depth first, a view's own text before its children's; a view that is neither
     * a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        // Idling the main looper runs the click and what it posts before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
