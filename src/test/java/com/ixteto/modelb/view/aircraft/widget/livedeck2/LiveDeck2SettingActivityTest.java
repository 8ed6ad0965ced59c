/*
 * Tests LiveDeck2SettingActivity against an AircraftStandIn. It checks that a LiveDeck report
 * makes the app start the settings screen, that the box's parameters fill the list, and that a
 * switch change reaches the box as its liveDeckParams JSON. It also covers the language page going
 * back to the list. A second test opens the screen directly and sends a UDP report on loopback to
 * LIVEDECK_APP_PORT, which changes the RTMP row.
 */
package com.ixteto.modelb.view.aircraft.widget.livedeck2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;

/** A LiveDeck attached opens its settings, which show the box's parameters and send a change to it. */
@RunWith(RobolectricTestRunner.class)
public class LiveDeck2SettingActivityTest {

    private AircraftStandIn aircraft;
    /**
     * Kept so tearDown can destroy the screen; it stays null if a test fails before building it.
     */
    private ActivityController<LiveDeck2SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        // Only a screen that was built is paused, stopped and destroyed before the aircraft
        // closes.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        aircraft.close();
    }

    /**
     * A local copy of FlyScreen.await, which is package-private in another package and cannot be
     * used here.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void flightInfoSwitchedOffReachesTheLiveDeck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The image link reports a LiveDeck as its controller: the app announces it attached.
        aircraft.reports.put("BandRCType", new JsonPrimitive("LIVE_DECK"));
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        await("the LiveDeck settings to open", () -> {
            // Each poll takes one started intent off the queue, and intents for other screens are
            // dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && LiveDeck2SettingActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        controller = Robolectric.buildActivity(LiveDeck2SettingActivity.class, started[0]).setup();
        LiveDeck2SettingActivity screen = controller.get();

        RecyclerView list = screen.findViewById(R.id.rv_list_general_setting);
        // Row 1: flight info, "show" on the box.
        await("the box's parameters", () -> {
            // Rows wrap their content, so row 1 is laid out below row 0 without scrolling.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            // isOpen() true means the box's "show" for flight info has reached the row's switch.
            return row != null && ((IxtetoSlidingSwitch) row.itemView.findViewById(R.id.tv_item_switcher_state)).isOpen();
        });

        // The holder is fetched again because the lambda's row is not kept.
        View flightInfo = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_switcher_state);
        Finger.touch(flightInfo);

        await("the new parameters at the box", () -> {
            // Re-parsed on every poll, because the aircraft replaces the string when the box gets
            // new parameters.
            JsonObject params = JsonParser.parseString(aircraft.liveDeckParams).getAsJsonObject();
            return params.has("flightInfo") && "hide".equals(params.get("flightInfo").getAsString());
        });
        JsonObject params = JsonParser.parseString(aircraft.liveDeckParams).getAsJsonObject();
        // The parameters that were not touched still go to the box with the changed one.
        assertEquals("hide", params.get("fullScreen").getAsString());
        assertEquals("en", params.get("language").getAsString());

        // The list under its title, with no back arrow; row 4: the language page, and its back arrow to the list.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = screen.findViewById(R.id.tv_aircraft_settings_title);
        assertEquals(screen.getString(R.string.live_deck2_title), title.getText().toString());
        assertFalse(screen.findViewById(R.id.iv_second_view_back).isShown());
        // Row 4 is the language row; touching it shows the second view in place of the list.
        View language = list.findViewHolderForAdapterPosition(4).itemView;
        Finger.touch(language);
        await("the language page", () -> screen.findViewById(R.id.rel_general_second_view).getVisibility() == View.VISIBLE);
        Finger.touch(screen.findViewById(R.id.iv_second_view_back));
        shadowOf(Looper.getMainLooper()).idle();
        // After going back, the list shows again, the second view is GONE, and the title and
        // hidden arrow are as before.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rel_general_second_view).getVisibility());
        assertEquals(screen.getString(R.string.live_deck2_title), title.getText().toString());
        assertFalse(screen.findViewById(R.id.iv_second_view_back).isShown());
    }

    /**
     * The box reports its RTMP stream live: the RTMP row (row 3) says so. The screen is opened as the app's
     * LiveDeckReceiver opens it (the app announces a LiveDeck attached once a process, in the test above).
     */
    @Test
    public void rtmpStateShowsOnTheRtmpRow() throws Exception {
        // Set before the screen opens, so the first parameters it reads already carry the RTMP
        // URL.
        aircraft.liveDeckParams = "{\"flightInfo\":\"show\",\"fullScreen\":\"hide\",\"language\":\"en\",\"state\":true,\"rtmp_url\":\"rtmp://127.0.0.1/live\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDeck2SettingActivity.class);
        // The extra named by the key "GeneralSoftwareUpdateView_key" with value "livedeck2" is
        // what the screen gets from the receiver.
        controller = Robolectric.buildActivity(LiveDeck2SettingActivity.class, intent.putExtra("GeneralSoftwareUpdateView_key", "livedeck2")).setup();
        LiveDeck2SettingActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rv_list_general_setting);
        await("the box's parameters", () -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
            // Waiting for row 3 to show the URL makes sure the parameters have loaded before the
            // live report is sent.
            return row != null && "rtmp://127.0.0.1/live".contentEquals(((TextView) row.itemView.findViewById(R.id.etAccounts)).getText());
        });
        byte[] report = "{\"livedeck_rtmpState\":\"rtmp_status_living\"}".getBytes(StandardCharsets.UTF_8);
        // The report goes from a new socket on loopback to LIVEDECK_APP_PORT, the port the app
        // listens on for the box.
        try (DatagramSocket box = new DatagramSocket()) {
            box.send(new DatagramPacket(report, report.length, InetAddress.getLoopbackAddress(), AircraftStandIn.LIVEDECK_APP_PORT));
        }
        await("the RTMP row to say live", () -> {
            // The holder is looked up on each poll, since the row may be bound again when its
            // state changes.
            TextView state = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_item_switcher_state_text);
            return state.isShown() && screen.getString(R.string.nest_living).contentEquals(state.getText());
        });
    }
}
