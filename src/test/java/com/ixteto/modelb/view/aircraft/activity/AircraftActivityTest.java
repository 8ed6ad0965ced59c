package com.ixteto.modelb.view.aircraft.activity;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.old.ModelChoiceActivityOld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.aircraft.AircraftStandIn;

/** J6 fly screen and J7 flight modes, with the aircraft stand-in connected. */
@RunWith(RobolectricTestRunner.class)
public class AircraftActivityTest {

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

    /** J6: the fly screen opens from home and shows the battery, satellites and height the aircraft reports. */
    @Test
    public void flyScreenShowsTheAircraftsTelemetry() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        await("battery and satellites", () -> text(activity).contains("|90%|") && text(activity).contains("|14|"));

        aircraft.battery.put("remainingPercent", new JsonPrimitive(42));
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        // The local frame's z points down: 35.5 m above home is -35.5.
        info.getAsJsonObject("localCoordinateInfo").addProperty("altitude", -35.5);
        aircraft.reports.put("FlyControllerInfo", info);
        await("the new battery level and height", () -> text(activity).contains("|42%|") && text(activity).contains("|H 35.5|"));
    }

    /** J6: a battery warning the app does not know by name leaves the fly screen running, its telemetry still coming. */
    @Test
    public void anUnknownBatteryWarningLeavesTheFlyScreenRunning() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        await("battery", () -> text(activity).contains("|90%|"));

        aircraft.battery.put("batteryWarning", new JsonPrimitive("CELL_IMBALANCE"));
        aircraft.battery.put("remainingPercent", new JsonPrimitive(41));
        await("the new battery level", () -> text(activity).contains("|41%|"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!activity.isFinishing());
        assertEquals(BatteryWarning.UNKNOWN, PresenterManager.instance().getApplicationState().getBatteryWarning());
    }

    /** The texts view draws (legacy graphics keep each text drawn on a canvas). */
    private static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** J6: in the air, the radar shows how far ahead the nearest obstacle the aircraft reports is. */
    @Test
    public void radarShowsTheObstacleDistanceTheAircraftReports() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        JsonObject visual = aircraft.reports.get("VisualSettingInfo").getAsJsonObject().deepCopy();
        visual.addProperty("radarMapEnable", true);
        aircraft.reports.put("VisualSettingInfo", visual);
        AircraftActivity activity = FlyScreen.openFromHome();
        JsonObject radar = aircraft.reports.get("AvoidanceRadarInfo").getAsJsonObject().deepCopy();
        radar.add("front", JsonParser.parseString("[0,0,620,600,0,0]"));
        aircraft.reports.put("AvoidanceRadarInfo", radar);

        View front = activity.findViewById(R.id.voa_radarmap);
        await("the obstacle 6 m ahead on the radar", () -> drawnTexts(front).contains("6.0m"));
    }

    private ModelChoiceActivityOld openModelChoice(AircraftActivity activity) {
        activity.findViewById(R.id.rl_mode).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModelChoiceActivityOld.class.getName(), intent.getComponent().getClassName());
        return FlyScreen.open(ModelChoiceActivityOld.class, intent);
    }

    private static void choose(ModelChoiceActivityOld choice, String name) throws InterruptedException {
        RecyclerView list = choice.findViewById(R.id.rv_intelligent_flight);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
            if (item != null && FlyScreen.contains(item.itemView, name)) {
                // Taps within 500 ms of the last one are dropped.
                Thread.sleep(600);
                item.itemView.findViewById(R.id.rl_click_range).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not offered: " + text(choice));
    }

    /** J7: in the air, Orbit chosen on the mode screen starts the orbit mission fragment on the fly screen. */
    @Test
    public void chosenFlightModeStartsItsModeFragment() throws Exception {
        aircraft.heartbeat.put("flyMode", new JsonPrimitive("GPS_FLIGHT"));
        AircraftActivity activity = FlyScreen.openFromHome();
        ModelChoiceActivityOld choice = openModelChoice(activity);
        choose(choice, activity.getString(R.string.model_type_orbit));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(choice.isFinishing());
        await("the orbit fragment", () -> activity.getSupportFragmentManager().findFragmentByTag("OrbitFragment") != null);
    }

    /** J7 rule: on the ground no intelligent mode may start; the mode screen says so and stays open. */
    @Test
    public void onTheGroundAModeIsRefused() throws Exception {
        AircraftActivity activity = FlyScreen.openFromHome();
        ModelChoiceActivityOld choice = openModelChoice(activity);
        choose(choice, activity.getString(R.string.model_type_orbit));
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(activity.getString(R.string.aircraft_not_takeoff_not_enter), toast.getText().toString());
        assertTrue(!choice.isFinishing());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("OrbitFragment"));
    }
}
