/*
 * Runs the Remote ID screens against an AircraftStandIn reached through ConnectionManager2, which
 * setUp opens and tearDown closes for each test. One test edits the self-ID purpose in its dialog
 * and checks the saved preference, the label and the Description setting the aircraft receives.
 * The others move the aircraft by rewriting its FlyControllerInfo report and cycling its
 * heartbeat, so the app reconnects and looks up the country again. awaitStarted then picks out the
 * screen the app starts in response, and tapRemoteIdRow opens the fly screen's drawer and taps its
 * Remote id row.
 */
package com.ixteto.modelb.view.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.SDKConfig;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.widget.Dialog.RemoteIdTools;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;

/**
 * US: the self-ID purpose typed on the Remote ID screen is kept, shown and sent to the aircraft;
 * the fly screen's Remote ID row opens the screen of the aircraft's zone (US, EU);
 * (Japan): home asks for the data block of an aircraft that has none and it is imported through the Japan page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class USRemoteIdActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        IxtetoBaseApplication.setAppContext(RuntimeEnvironment.getApplication());
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        // Opened after the aircraft has started, so there is a peer to connect to.
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() {
        // The connection is closed before the aircraft, the reverse of setUp.
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    @Test
    public void purposeIsSavedShownAndSentAsSelfId() throws Exception {
        // This only starts the activity; Robolectric records the intent, and the test builds the
        // screen from it with its sn extra.
        USRemoteIdActivity.startRemoteIdActivity(RuntimeEnvironment.getApplication(), "sn1234567890");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        USRemoteIdActivity activity = Robolectric.buildActivity(USRemoteIdActivity.class, started).setup().get();

        // Touching the target row opens the purpose dialog, found below by its PurposeDialog tag.
        Finger.touch(activity.findViewById(R.id.layout_target));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("PurposeDialog");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.purpose)).setText("Roof inspection");
        Finger.touch(dialog.getView().findViewById(R.id.save));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PurposeDialog"));
        assertEquals("Roof inspection", ((TextView) activity.findViewById(R.id.purpose)).getText().toString());
        // Kept under SP_SELF_ID in the setting_config preferences, so the value outlives the
        // screen.
        assertEquals("Roof inspection", SharedPreferencesStore.getString("setting_config", "SP_SELF_ID"));
        JsonObject sent = null;
        // The setting reaches the aircraft off the main thread; it is polled up to 60 times at 50
        // ms, about 3 s, before the assert fails.
        for (int i = 0; i < 60 && sent == null; i++) {
            sent = aircraft.settings.get("Description");
            Thread.sleep(50);
        }
        assertNotNull(sent);
        assertEquals("Roof inspection", sent.get("DescriptionInfo").getAsString());
        assertEquals(0, sent.get("DescriptionType").getAsInt());

        // The close icon finishes the screen.
        Finger.touch(activity.findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Polls the condition for up to 30 s. Each round advances 50 ms of main-looper time so that
     * posted and delayed UI work runs, then sleeps 50 ms of real time so the connection threads
     * can deliver. It fails with the named thing once the deadline passes.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The next screen of that type the app starts (others it starts are passed over). */
    private static Intent awaitStarted(Class<?> type) throws InterruptedException {
        // A one-element array so that the lambda can hand the match out.
        Intent[] found = new Intent[1];
        await(type.getSimpleName(), () -> {
            // Drains started intents in order until one targets type. Intents for other screens
            // are consumed and lost, and a match ends the loop so that later starts stay queued
            // for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                        // Compared by class name; an intent without an explicit component never
                        // matches.
                        if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The aircraft at latitude, longitude, connected again (the country is looked up once a connection). */
    private void moveAndReconnect(double latitude, double longitude) throws InterruptedException {
        // A deep copy is edited and then put back whole, so the stored report is replaced in one
        // step rather than changed in place.
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty("latitude", latitude);
        info.getAsJsonObject("localCoordinateInfo").addProperty("longitude", longitude);
        aircraft.reports.put("FlyControllerInfo", info);
        // Dropping the heartbeat makes the app lose the link; restoring it makes the app
        // reconnect, and the new position is read on that connection.
        aircraft.setHeartbeatEnabled(false);
        await("the link lost", () -> !PresenterManager.instance().isConnected());
        aircraft.setHeartbeatEnabled(true);
        await("the aircraft again", () -> PresenterManager.instance().isConnected());
    }

    /** The fly screen's side drawer opened from its warning bar, its status tab and its "Remote id" row, touched. */
    private static void tapRemoteIdRow(AircraftActivity fly) throws InterruptedException {
        // The drawer and its left panel, whose open state the wait below checks.
        DrawerLayout drawer = fly.findViewById(R.id.drawer_layout);
        View left = fly.findViewById(R.id.left_drawer_container);
        // Robolectric draws no frames: the window is drawn here, so the drawer slides open.
        View window = fly.getWindow().getDecorView();
        // A bitmap the size of the decor view to draw into; the window must already be laid out,
        // since createBitmap rejects a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Touched only while the drawer is closed, so a drawer left open by an earlier call is not
        // touched again.
        if (!drawer.isDrawerOpen(left)) {
            Finger.touch(fly.findViewById(R.id.warn_content));
        }
        await("the drawer open", () -> {
            // Each poll draws one frame, which lets the drawer's slide progress until isDrawerOpen
            // turns true.
            window.draw(frame);
            return drawer.isDrawerOpen(left);
        });
        // The status tab, after which the wait looks for the self-checking list.
        Finger.touch(fly.findViewById(R.id.drone_status_icon));
        String remoteId = fly.getString(R.string.remote_id);
        View[] row = new View[1];
        await("the Remote id row", () -> {
            RecyclerView rows = fly.findViewById(R.id.rv_list_self_checking);
            if (rows != null && rows.getAdapter() != null) {
                // Scrolled to the last item so that lower rows get bound as children; only
                // attached children are searched.
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            }
            for (int i = 0; rows != null && i < rows.getChildCount() && row[0] == null; i++) {
                // Matched by shown text, at any depth in the row, against the localized remote_id
                // string.
                if (contains(rows.getChildAt(i), remoteId)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        Finger.touch(row[0]);
    }

    /**
     * Depth-first search: true if v or any descendant is a TextView whose text equals text
     * exactly; contentEquals also accepts styled text.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (contains(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The fly screen's Remote ID row opens the US self-ID screen with the serial in the US, the EU screen in the EU. */
    @Test
    @Config(application = G2Application.class)
    public void remoteIdRowOpensTheScreenOfTheAircraftsZone() throws Exception {
        // 40.71, -74.0 lies in New York, in the US.
        moveAndReconnect(40.71, -74.0);
        await("the aircraft in the US", CountryManager::isUS);
        // Home reads the aircraft's serial number.
        IxtetoHomeActivity home = Robolectric.buildActivity(IxtetoHomeActivity.class).setup().get();
        // The serial the aircraft reports; the US screen must receive this value as its sn extra.
        await("the serial number", () -> "7CTDM1234567".equals(PresenterManager.instance().getApplicationState().getProductSn()));
        // ll_left starts the fly screen; awaitStarted finds its intent among anything else home
        // started.
        Finger.touch(home.findViewById(R.id.ll_left));
        AircraftActivity fly = Robolectric.buildActivity(AircraftActivity.class, awaitStarted(AircraftActivity.class)).setup().get();
        tapRemoteIdRow(fly);
        assertEquals("7CTDM1234567", awaitStarted(USRemoteIdActivity.class).getStringExtra("sn"));

        // 48.137, 11.575 lies in Munich, in the EU.
        moveAndReconnect(48.137, 11.575);
        await("the aircraft in the EU", CountryManager::isEU);
        // Same fly screen; the row now opens the EU screen.
        tapRemoteIdRow(fly);
        awaitStarted(EURidActivity.class);
        // Switched off, so that the next test's aircraft connects anew.
        aircraft.setHeartbeatEnabled(false);
        await("the link lost", () -> !PresenterManager.instance().isConnected());
    }

    @Test
    @Config(application = G2Application.class)
    public void japanAircraftWithoutDataBlockImportsOneThroughTheJapanPage() throws Exception {
        // Home opens with the aircraft where it stands (Munich); moved to Tokyo, it connects again (the
        // country is looked up once a connection).
        await("the aircraft's country", () -> "DE".equals(CountryManager.getCurrentCountry()));
        // Only set up and not kept: home must exist to react to the new connection and start the
        // tip screen.
        Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        // 35.68, 139.76 lies in Tokyo.
        info.getAsJsonObject("localCoordinateInfo").addProperty("latitude", 35.68);
        info.getAsJsonObject("localCoordinateInfo").addProperty("longitude", 139.76);
        aircraft.reports.put("FlyControllerInfo", info);
        aircraft.setHeartbeatEnabled(false);
        await("the link lost", () -> !PresenterManager.instance().isConnected());
        // No wait for the reconnect here; awaitStarted below waits for the tip screen that follows
        // it.
        aircraft.setHeartbeatEnabled(true);

        RemoteIdTipActivity tip = Robolectric.buildActivity(RemoteIdTipActivity.class, awaitStarted(RemoteIdTipActivity.class)).setup().get();
        // Commit on the tip starts the Japan page.
        Finger.touch(tip.findViewById(R.id.tv_commit));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = awaitStarted(JapanActivity.class);
        // With a default of true, a missing extra fails too; false means the page opens for an
        // aircraft without a data block.
        assertFalse(started.getBooleanExtra("isImport", true));
        JapanActivity japan = Robolectric.buildActivity(JapanActivity.class, started).setup().get();
        // The registration page hands the aircraft's id and key over its "Android" bridge.
        WebView page = japan.findViewById(R.id.webView);
        ((JapanActivity.JapanWebJS) shadowOf(page).getJavascriptInterface("Android"))
                .syncRemoteIdToApp("{\"code\":0,\"remoteId\":\"JU0123456789\",\"key\":\"K-5678\"}");
        // The import is finished when the page is told syncImportResultToH5(true); only the last
        // evaluated script is compared.
        await("the import reported to the page", () -> "javascript:syncImportResultToH5(true)".equals(shadowOf(page).getLastEvaluatedJavascript()));
        // The key reaches the aircraft as the DataBlockSetting content, the remote id as the
        // UAVRegID IDInfo.
        assertEquals("K-5678", aircraft.settings.get("DataBlockSetting").get("content").getAsString());
        assertEquals("JU0123456789", aircraft.settings.get("UAVRegID").get("IDInfo").getAsString());

        // Opened again, the page is told the aircraft has its block.
        RemoteIdTools.startJPRemoteIdDialog(japan, "sn1234567890");
        // Started from the Japan screen and found the same way; the default of false means only a
        // true extra passes, now that the aircraft has its block.
        assertTrue(awaitStarted(JapanActivity.class).getBooleanExtra("isImport", false));
    }
}
