package com.ixteto.modelb.view.aircraft.activity;

import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.row;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.common.battery.BatteryWarning;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCDynamicTrackingFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCOrbitFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TimelapsePhotoFragment;
import com.ixteto.modelb.view.aircraft.widget.mission.OrbitParamSpeedView;
import com.ixteto.modelb.view.modelchoice.old.ModelChoiceActivityOld;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.LongSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/** Fly screen and flight modes, with the aircraft stand-in connected; key controls touched where the fly screen shows them. */
@RunWith(RobolectricTestRunner.class)
// SystemClock.sleep waits as on a device (see NoFlyUpdateActivityTest): the radar loop's sleeps would else run the app's
// clock far ahead, and the camera state's 5 s timeout would queue requests ahead of the next test's.
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi", shadows = NoFlyUpdateActivityTest.WaitingSleep.class)
public class AircraftActivityTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
        aircraft.cameraUrl = "http://127.0.0.1:" + port + "/camera";
        // The pilot's EU operator id is entered: no reminder of it covers the fly screen.
        SharedPreferencesStore.saveString("setting_config", "SP_PILOT_ID", "DEU87astrdge12k8");
    }

    @After
    public void tearDown() throws Exception {
        // The camera module has one pattern request out at a time; an answer still on its way when a
        // test ends is lost with the test's main looper, and the next test's patterns would wait behind it.
        Object reducer = ((CameraPresenter) PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA)).getCameraReducer();
        Field out = reducer.getClass().getDeclaredField("requestAtomic");
        out.setAccessible(true);
        await("the camera's answer to the last pattern", () -> {
            try {
                return !((AtomicBoolean) out.get(reducer)).get();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        FlyScreen.closeAll();
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /** The fly screen opens from home and shows the battery, satellites and height the aircraft reports. */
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

    /** A battery warning the app does not know by name leaves the fly screen running, its telemetry still coming. */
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
    static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** In the air, the radar shows how far ahead the nearest obstacle the aircraft reports is, on each frame. */
    @Test
    public void radarShowsTheObstacleDistanceTheAircraftReports() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        JsonObject visual = aircraft.reports.get("VisualSettingInfo").getAsJsonObject().deepCopy();
        visual.addProperty("radarMapEnable", true);
        aircraft.reports.put("VisualSettingInfo", visual);
        AircraftActivity activity = FlyScreen.openFromHome();
        JsonObject radar = aircraft.reports.get("AvoidanceRadarInfo").getAsJsonObject().deepCopy();
        radar.add("front", JsonParser.parseString("[0,0,350,400,0,0]"));
        aircraft.reports.put("AvoidanceRadarInfo", radar);

        View front = activity.findViewById(R.id.voa_radarmap);
        await("the obstacle 3.5 m ahead on the radar", () -> drawnTexts(front).contains("3.5m"));
        // and on each frame after, not the radar's coarse level (3.0m)
        Thread.sleep(5 * AircraftStandIn.HEARTBEAT_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawnTexts(front).contains("3.5m"));
    }

    /** The settings opened from the fly screen's header, on the page titled title. */
    private static AircraftSettingActivity settingsPage(AircraftActivity fly, int title) throws InterruptedException {
        Finger.touch(fly.findViewById(R.id.rl_setting));
        AircraftSettingActivity settings = FlyScreen.open(AircraftSettingActivity.class, shadowOf(fly).getNextStartedActivity());
        Finger.touch(row(settings.findViewById(R.id.setting_item_list), settings.getString(title)));
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** In the air, the radar switch of the visual navigation settings turns the radar map on, then off, on the aircraft and the fly screen. */
    @Test
    public void radarSwitchTurnsTheRadarMapOnAndOff() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        JsonObject radar = aircraft.reports.get("AvoidanceRadarInfo").getAsJsonObject().deepCopy();
        radar.add("front", JsonParser.parseString("[0,0,350,400,0,0]"));
        aircraft.reports.put("AvoidanceRadarInfo", radar);
        AircraftActivity fly = FlyScreen.openFromHome();
        View front = fly.findViewById(R.id.voa_radarmap);
        for (boolean on : new boolean[]{true, false}) {
            AircraftSettingActivity settings = settingsPage(fly, R.string.aircraft_setting_title_remote_visual_navigation);
            View row = row(settings.findViewById(R.id.rv_list_visual_setting), settings.getString(R.string.visual_setting_radar));
            Finger.touch(row.findViewById(R.id.tv_item_switcher_state));
            await("the radar map " + (on ? "on" : "off") + " at the aircraft", () -> aircraft.reports.get("VisualSettingInfo")
                    .getAsJsonObject().get("radarMapEnable").getAsBoolean() == on);
            FlyScreen.back(settings, fly);
            await("the radar " + (on ? "showing" : "not showing") + " the obstacle", () -> drawnTexts(front).contains("3.5m") == on);
        }
    }

    /** The voice assistant switched on in the general settings opened from the fly screen, back on the fly screen. */
    private static void voiceAssistantOn(AircraftActivity fly) throws InterruptedException {
        AircraftSettingActivity settings = settingsPage(fly, R.string.aircraft_setting_title_general);
        View row = row(settings.findViewById(R.id.rv_list_general_setting), settings.getString(R.string.general_setting_voice_assistant));
        Finger.touch(row.findViewById(R.id.tv_item_switcher_state));
        shadowOf(Looper.getMainLooper()).idle();
        FlyScreen.back(settings, fly);
    }

    /** The voice assistant, off at the start, switched on in the general settings shows its icon on the fly screen. */
    @Test
    public void voiceAssistantSwitchedOnShowsItsIcon() throws Exception {
        AircraftActivity fly = FlyScreen.openFromHome();
        assertTrue(!FlyScreen.shown(fly.getWindow().getDecorView(), R.id.imgSpeech));
        voiceAssistantOn(fly);
        await("the voice assistant's icon", () -> FlyScreen.shown(fly.getWindow().getDecorView(), R.id.imgSpeech));
    }

    /** The recogniser started last hears phrase. */
    private static void hear(String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(phrase)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    /**
     * Voice assistant: in the air, a phrase it does not know sends the aircraft nothing; "landing"
     * lands it, and the assistant says so; down, it disarms and the flight's record is filed.
     */
    @Test
    public void landingHeardInFlightLandsTheAircraft() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        AircraftActivity fly = FlyScreen.openFromHome();
        voiceAssistantOn(fly);
        // the phone lets the app use its microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View icon = fly.findViewById(R.id.imgSpeech);
        await("the voice assistant's icon", icon::isShown);

        Finger.touch(icon);
        shadowOf(Looper.getMainLooper()).idle();
        int commands = aircraft.received(0x0106).size();
        hear("sing a song");
        await("the assistant closed", icon::isShown);
        assertEquals(commands, aircraft.received(0x0106).size());

        Finger.touch(icon);
        shadowOf(Looper.getMainLooper()).idle();
        File records = new File(FlightLogPathUtils.getRecordTempPath()).getParentFile();
        int before = records.listFiles(File::isFile).length;
        hear("landing");
        await("the aircraft landing and the assistant saying so", () -> "LANDING".equals(flyMode())
                && text(fly).contains(fly.getString(R.string.speech_landing_suc)));
        // down on the ground it stops its motors, and the app's recorder files the flight's record
        await("the aircraft disarmed and the flight's record", () -> PresenterManager.instance().getApplicationState().getFlyMode() == FlyMode.DISARM
                && records.listFiles(File::isFile).length > before);
    }

    /** Voice assistant: in the air, "return home" tells the aircraft to go home, and the assistant says so. */
    @Test
    public void returnHomeHeardInFlightSendsTheAircraftHome() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        AircraftActivity fly = FlyScreen.openFromHome();
        voiceAssistantOn(fly);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View icon = fly.findViewById(R.id.imgSpeech);
        await("the voice assistant's icon", icon::isShown);

        Finger.touch(icon);
        shadowOf(Looper.getMainLooper()).idle();
        hear("return home");
        await("the aircraft told to go home and the assistant saying so", () -> aircraft.received(0x0106).stream().anyMatch(r -> "goHome".equals(r.method()))
                && text(fly).contains(fly.getString(R.string.speech_gohome_suc)));
    }

    private ModelChoiceActivityOld openModelChoice(AircraftActivity activity) throws InterruptedException {
        Finger.touch(activity.findViewById(R.id.rl_mode));
        // the click runs after the finger is lifted
        shadowOf(Looper.getMainLooper()).idle();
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
                Finger.touch(item.itemView.findViewById(R.id.rl_click_range));
                return;
            }
        }
        throw new AssertionError(name + " not offered: " + text(choice));
    }

    /** The fly screen with the aircraft hovering 30 m up, its mode screen open and the mode of name chosen. */
    private AircraftActivity chooseInTheAir(int name) throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        moveAircraft("altitude", -30);
        AircraftActivity activity = FlyScreen.openFromHome();
        ModelChoiceActivityOld choice = openModelChoice(activity);
        choose(choice, activity.getString(name));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(choice.isFinishing());
        return activity;
    }

    /** Sets one value of the aircraft's position (the local frame's altitude points down). */
    private void moveAircraft(String key, double value) {
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty(key, value);
        aircraft.reports.put("FlyControllerInfo", info);
    }

    /** The mode guidance shown over the fly screen, or null. */
    private static View guidance() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.iv_mission_guidance_exit) != null ? pop.getContentView() : null;
    }

    private String flyMode() {
        return aircraft.heartbeat.get("flyMode").getAsString();
    }

    /** The header's way back to the camera, touched; a running mode asks first and is stopped on OK. */
    private void backToTheCamera(AircraftActivity activity) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.touch(activity.findViewById(R.id.rl_left));
        await("the question whether to stop the mode", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    /**
     * In the air, Orbit chosen on the mode screen opens its fragment; the centre and radius
     * taken from where the aircraft flies start the orbit, whose running view shows until the
     * pilot exits it back to the camera; each step's button touched on the panel at the right.
     */
    @Test
    public void chosenFlightModeStartsItsModeFragment() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_orbit);
        await("the orbit fragment", () -> activity.getSupportFragmentManager().findFragmentByTag("OrbitFragment") != null);
        View orbit = activity.getSupportFragmentManager().findFragmentByTag("OrbitFragment").getView();
        await("the orbit's guidance", () -> guidance() != null);
        Finger.touch(guidance().findViewById(R.id.iv_mission_guidance_exit));
        await("the centre step", () -> FlyScreen.shown(orbit, R.id.orbit_center_add_btn));
        Finger.touch(orbit.findViewById(R.id.orbit_center_add_btn));
        await("the radius step", () -> FlyScreen.shown(orbit, R.id.set_btn));
        // The pilot flies 33 m north of the centre.
        moveAircraft("latitude", 48.1373);
        await("the radius", () -> text(orbit).contains("33"));
        Finger.touch(orbit.findViewById(R.id.set_btn));
        await("the start step", () -> text(orbit).contains(activity.getString(R.string.orbit_interval)));
        Finger.touch(orbit.findViewById(R.id.set_btn));

        await("the orbit flying", () -> "ORBIT_ORBIT".equals(flyMode()));
        assertEquals(48.137, aircraft.mission.get("latitude").getAsDouble(), 1e-6);
        assertEquals(33, aircraft.mission.get("radius").getAsInt());
        assertTrue(camera.getReceivedMethods().contains("SetUserTaskName"));
        await("the running view", () -> FlyScreen.shown(orbit, R.id.orbit_exit_tv));

        Dialog before = ShadowDialog.getLatestDialog();
        Finger.touch(orbit.findViewById(R.id.orbit_exit_tv));
        await("the question whether to exit", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the orbit stopped and the camera back", () -> "GPS_FLIGHT".equals(flyMode())
                && text(activity).contains(activity.getString(R.string.model_type_manual)));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("OrbitFragment"));
    }

    /** The timelapse screen of activity, once it shows what the camera will shoot, with a finger on its Go. */
    private static TimelapsePhotoFragment startTimelapse(AircraftActivity activity) throws InterruptedException {
        await("the timelapse screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TimelapsePhotoFragment));
        TimelapsePhotoFragment screen = (TimelapsePhotoFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TimelapsePhotoFragment).findFirst().get();
        View timelapse = screen.getView();
        // 5 s of 25 fps video, a photo each 2 s: 125 photos.
        await("what the camera will shoot", () -> text(timelapse).contains("|125|"));
        Finger.touch(timelapse.findViewById(R.id.iv_go_start));
        return screen;
    }

    /**
     * Timelapse: in the air, a finger on Go on the timelapse screen sends the timelapse to the aircraft,
     * which has the camera shoot it; the running view shows the camera's progress until the pilot
     * touches the way back to the camera, which stops the timelapse on both.
     */
    @Test
    public void timelapseStartsFromItsGoAndStopsOnTheWayBackToTheCamera() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_timelapse);
        TimelapsePhotoFragment screen = startTimelapse(activity);
        View timelapse = screen.getView();

        await("the timelapse flying", () -> "MOTION_DELAY".equals(flyMode()));
        assertEquals("MOTION_DELAY", aircraft.mission.get("missionType").getAsString());
        assertEquals("FREE", aircraft.mission.get("motionDelayType").getAsString());
        // Running, the screen hides its settings.
        await("the camera shooting and the running view", () -> camera.getReceivedMethods().contains("StartMotionDelayShot")
                && screen.isRunning() && !FlyScreen.shown(timelapse, R.id.id_bottom_tab_view));

        backToTheCamera(activity);
        await("the timelapse stopped and the camera back", () -> "GPS_FLIGHT".equals(flyMode())
                && camera.getReceivedMethods().contains("StopMotionDelayShot")
                && text(activity).contains(activity.getString(R.string.model_type_manual)));
    }

    /**
     * Timelapse: Go touched again while the timelapse flies stops it on the aircraft and the camera; the
     * screen (drawn) shows its settings and Go again, and the header's way back goes to the camera unasked.
     */
    @Test
    public void timelapseStoppedWithGoShowsItsSettingsAgain() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_timelapse);
        TimelapsePhotoFragment screen = startTimelapse(activity);
        View timelapse = screen.getView();
        await("the camera shooting and the running view", () -> "MOTION_DELAY".equals(flyMode())
                && camera.getReceivedMethods().contains("StartMotionDelayShot") && screen.isRunning());
        drawnTexts(activity.getWindow().getDecorView());

        Finger.touch(timelapse.findViewById(R.id.iv_go_start));
        await("the timelapse stopped, its settings and Go shown", () -> "GPS_FLIGHT".equals(flyMode())
                && camera.getReceivedMethods().contains("StopMotionDelayShot") && !screen.isRunning()
                && FlyScreen.shown(timelapse, R.id.id_bottom_tab_view) && FlyScreen.shown(timelapse, R.id.iv_go_start));
        Dialog before = ShadowDialog.getLatestDialog();
        Finger.touch(activity.findViewById(R.id.rl_left));
        await("the camera back", () -> text(activity).contains(activity.getString(R.string.model_type_manual)));
        assertTrue("no question", ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Smart orbit: in the air, a box drawn round a target on the video locks it and Start flies
     * the orbit; its running view shows the height, radius and speed the aircraft flies it at, a
     * speed the pilot sets there is the one the aircraft flies on, until the way back to the camera stops it.
     */
    @Test
    public void smartOrbitShowsTheValuesItFliesAndTakesANewSpeed() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_smart_orbit);
        moveAircraft("altitude", -42);
        await("the smart orbit screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ModelCOrbitFragment && f.getView() != null));
        View orbit = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModelCOrbitFragment).findFirst().get().getView();
        View video = orbit.findViewById(R.id.view_active_track);
        long down = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 120, 120, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 120, 120, 0));
        // drawn, the box goes to the aircraft (Robolectric draws no window by itself)
        drawnTexts(video);
        await("the target locked", () -> orbit.findViewById(R.id.tvStart).isClickable());
        // before the start, the direction tab offers both directions; anticlockwise picked is the one the aircraft flies
        Finger.touch(orbit.findViewById(R.id.id_orbit_direction_tab));
        await("both directions offered", () -> FlyScreen.shown(orbit, R.id.id_direction_anti_clockwise_tv)
                && orbit.findViewById(R.id.id_direction_anti_clockwise_tv).getWidth() > 0 && orbit.findViewById(R.id.id_direction_clockwise_tv).getWidth() > 0);
        Finger.touch(orbit.findViewById(R.id.id_direction_anti_clockwise_tv));
        Finger.touch(orbit.findViewById(R.id.tvStart));

        await("the smart orbit flying", () -> "FlightModeShotVideoFlying".equals(flyMode()));
        assertEquals(1, aircraft.mission.get("rotateDirection").getAsInt());
        TextView height = orbit.findViewById(R.id.id_orbit_height_tv), radius = orbit.findViewById(R.id.id_orbit_radius_tv),
                speed = orbit.findViewById(R.id.id_orbit_speed_tv);
        // 42 m up, 30 m from the target (the distance the mission gives), at 2 m/s (7 km/h)
        await("the orbit's values in the running view", () -> "42m".contentEquals(height.getText())
                && "30m".contentEquals(radius.getText()) && "7km/h".contentEquals(speed.getText()));

        Finger.touch(orbit.findViewById(R.id.id_orbit_speed_tab));
        await("the speed bar laid out", () -> orbit.findViewById(R.id.id_seekbar) != null && orbit.findViewById(R.id.id_seekbar).getWidth() > 0);
        SeekBar bar = orbit.findViewById(R.id.id_seekbar);
        // the finger 100 dp along the bar, its middle: halfway from 1 m/s (4 km/h) to the aircraft's 15 m/s (54 km/h), 29 km/h, flown as 8 m/s
        float x = 100 * bar.getResources().getDisplayMetrics().density;
        down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        OrbitParamSpeedView speedView = (OrbitParamSpeedView) ((ViewGroup) orbit.findViewById(R.id.id_orbit_container_view)).getChildAt(0);
        await("the pilot's speed taken", () -> !speedView.isFromUser());
        // the aircraft's reports since show the speed it flies on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(4 * AircraftStandIn.HEARTBEAT_MS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("29km/h", speed.getText().toString());

        // a finger draws the altitude ruler 100 dp (marks of 1 m, 10 dp apart) on from 42 m and holds it there
        Finger.touch(orbit.findViewById(R.id.id_orbit_height_tab));
        await("the altitude ruler", () -> FlyScreen.shown(orbit, R.id.id_orbit_param_rv));
        RecyclerView ruler = orbit.findViewById(R.id.id_orbit_param_rv);
        // its marks from 0 m, the 42 m mark come to its middle
        await("the altitude ruler at 42 m", () -> ruler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ruler.findChildViewUnder(ruler.getWidth() / 2f, ruler.getHeight() / 2f) != null
                && ruler.getChildAdapterPosition(ruler.findChildViewUnder(ruler.getWidth() / 2f, ruler.getHeight() / 2f)) == 42);
        drawnTexts(activity.getWindow().getDecorView());
        drag(ruler, -100 * ruler.getResources().getDisplayMetrics().density);
        await("the height at the ruler's middle, above 42 m, at the aircraft", () -> ruler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ruler.getChildAdapterPosition(ruler.findChildViewUnder(ruler.getWidth() / 2f, ruler.getHeight() / 2f)) > 42
                && aircraft.mission.get("height").getAsInt() == ruler.getChildAdapterPosition(ruler.findChildViewUnder(ruler.getWidth() / 2f, ruler.getHeight() / 2f)));

        backToTheCamera(activity);
        await("the smart orbit stopped and the camera back", () -> "GPS_FLIGHT".equals(flyMode())
                && text(activity).contains(activity.getString(R.string.model_type_manual)));
    }

    /** A finger put on v's centre through the window, drawn dx along, held there (half a second) and lifted. */
    private static void drag(View v, float dx) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * Dynamic track (EVO_2): in the air, a box drawn round a target on the video (the screen drawn) locks it;
     * the screen counts down 3-2-1 and starts the tracking, the aircraft follows the target and Pause shows its word;
     * Pause, Continue, then Exit leave the aircraft hovering, the tracking not started again.
     */
    @Test
    public void dynamicTrackCountsDownAfterTheBoxAndFollowsTheTarget() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_dynamictrack);
        await("the dynamic track screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ModelCDynamicTrackingFragment && f.getView() != null));
        View track = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModelCDynamicTrackingFragment).findFirst().get().getView();
        await("the guidance", () -> guidance() != null);
        Finger.touch(guidance().findViewById(R.id.iv_mission_guidance_exit));
        View video = track.findViewById(R.id.view_active_track);
        long down = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 120, 120, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 120, 120, 0));
        drawnTexts(activity.getWindow().getDecorView());

        await("the countdown", () -> FlyScreen.shown(track, R.id.imgCount));
        await("the aircraft following the target", () -> "TRACK_COMMON_MODE".equals(flyMode()));
        TextView pause = track.findViewById(R.id.tvPause);
        await("Pause with its word", () -> pause.isShown() && activity.getString(R.string.upper_pause).contentEquals(pause.getText()));

        Finger.touch(pause);
        await("Continue", () -> activity.getString(R.string.tracking_continue).contentEquals(pause.getText()));
        Finger.touch(pause);
        await("Pause again", () -> activity.getString(R.string.upper_pause).contentEquals(pause.getText()));
        Finger.touch(track.findViewById(R.id.tvExit));
        // a busy screen: the target's reports come in before it takes the touch and the aircraft's answer to the cancel
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        await("the aircraft hovering", () -> "GPS_FLIGHT".equals(flyMode()));
        LongSupplier starts = () -> aircraft.received(0x0106).stream().filter(r -> "startMission".equals(r.method())).count();
        long before = starts.getAsLong();
        // 10 s on, no new start
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("GPS_FLIGHT", flyMode());
        assertEquals(before, starts.getAsLong());
    }

    /**
     * Dynamic track: a finger put on the video whose touch the system cancels before it moves (the screen drawn)
     * selects no target: the aircraft is sent no tracking mission.
     */
    @Test
    public void dynamicTrackTakesNoTargetFromACancelledTouch() throws Exception {
        AircraftActivity activity = chooseInTheAir(R.string.model_type_dynamictrack);
        await("the dynamic track screen", () -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ModelCDynamicTrackingFragment && f.getView() != null));
        View track = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ModelCDynamicTrackingFragment).findFirst().get().getView();
        await("the guidance", () -> guidance() != null);
        Finger.touch(guidance().findViewById(R.id.iv_mission_guidance_exit));
        LongSupplier prepares = () -> aircraft.received(0x0106).stream().filter(r -> "prepareMission".equals(r.method())).count();
        long before = prepares.getAsLong();
        View video = track.findViewById(R.id.view_active_track);
        long down = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_CANCEL, 20, 20, 0));
        drawnTexts(activity.getWindow().getDecorView());
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(before, prepares.getAsLong());
    }

    /** Rule: on the ground no intelligent mode may start; the mode screen says so and stays open. */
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
