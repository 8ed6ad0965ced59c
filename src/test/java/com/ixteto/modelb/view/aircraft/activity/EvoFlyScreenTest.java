package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.fragment.ViewpointFragment;
import com.ixteto.modelb.view.modelchoice.old.ModelChoiceActivityOld;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/** Fly screen and flight modes on a first-generation EVO with the camera it carries (XT701), each control touched where the fly screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class EvoFlyScreenTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn();
        aircraft.productType = "EVO";
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT701"));
        aircraft.start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /** Whether the aircraft's vision system flies to a viewpoint. */
    private boolean flyingToThePoint() {
        JsonElement point = aircraft.reports.get("VisualSettingInfo").getAsJsonObject().get("pointFlyMode");
        return point != null && point.getAsBoolean();
    }

    /**
     * In the air, Viewpoint chosen on the mode screen opens its screen under the EVO's camera bar; its guidance
     * is closed and the panel with Start is waited for.
     */
    private ViewpointFragment openViewpoint() throws Exception {
        aircraft.setFlyMode("GPS_FLIGHT");
        JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
        info.getAsJsonObject("localCoordinateInfo").addProperty("altitude", -30);
        aircraft.reports.put("FlyControllerInfo", info);
        AircraftActivity activity = FlyScreen.openFromHome();
        await("the XT701 camera bar", () -> text(activity).contains(activity.getString(R.string.camera_xt701_back)));

        Finger.touch(activity.findViewById(R.id.rl_mode));
        ModelChoiceActivityOld choice = FlyScreen.open(ModelChoiceActivityOld.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView modes = choice.findViewById(R.id.rv_intelligent_flight);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < modes.getChildCount(); i++) {
            if (FlyScreen.contains(modes.getChildAt(i), activity.getString(R.string.model_type_viewpoint))) {
                Finger.touch(modes.getChildAt(i).findViewById(R.id.rl_click_range));
                break;
            }
        }
        await("the viewpoint screen", () -> choice.isFinishing() && activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ViewpointFragment));
        ViewpointFragment viewpoint = (ViewpointFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ViewpointFragment).findFirst().get();
        View screen = viewpoint.getView();
        await("the guidance", () -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.iv_mission_guidance_exit) != null;
        });
        Finger.touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.iv_mission_guidance_exit));
        await("the viewpoint panel", () -> FlyScreen.shown(screen, R.id.dynamic_start));
        return viewpoint;
    }

    /**
     * In the air, Viewpoint chosen on the mode screen opens its screen under the EVO's camera bar;
     * a point touched in the picture and the panel's Start fly the aircraft to it, and the running
     * view's Exit stops it and goes back to the camera.
     */
    @Test
    public void viewpointStartsFromItsStartAndExitsBackToTheCamera() throws Exception {
        ViewpointFragment viewpoint = openViewpoint();
        AircraftActivity activity = (AircraftActivity) viewpoint.getActivity();
        View screen = viewpoint.getView();

        // The middle of the picture; Start is enabled once the aircraft has the point.
        Finger.touch(screen.findViewById(R.id.view_point_view));
        await("the point taken", () -> screen.findViewById(R.id.dynamic_start).isEnabled());
        // A finger on the middle of the speed bar by the picture moves its thumb there; the screen drawn shows the
        // speed under it (1 m/s at the bottom, 10 m/s at the top: 5.5 m/s), and a finger on the thumb takes it.
        View bar = screen.findViewById(R.id.seek_bar);
        await("the speed bar", bar::isShown);
        Finger.touch(bar);
        Canvas canvas = new Canvas(Bitmap.createBitmap(activity.getWindow().getDecorView().getWidth(), activity.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888));
        activity.getWindow().getDecorView().draw(canvas);
        Finger.touch(bar);
        Finger.touch(screen.findViewById(R.id.dynamic_start));
        await("the aircraft flying to the point at the speed set and the running view", () -> flyingToThePoint() && FlyScreen.shown(screen, R.id.tvExit));
        assertEquals(5.5, aircraft.params.get("VisualViewPointSpeed").getAsDouble(), 1e-6);

        Dialog before = ShadowDialog.getLatestDialog();
        Finger.touch(screen.findViewById(R.id.tvExit));
        await("the question whether to exit", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the viewpoint stopped and the camera back", () -> !flyingToThePoint()
                && text(activity).contains(activity.getString(R.string.model_type_manual))
                && activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ViewpointFragment));
    }

    /**
     * A viewpoint the aircraft answers false to, each of the three times it is sent, takes the point and
     * the Start off the picture again, so the user can pick another one.
     */
    @Test
    public void viewpointTheAircraftRefusesLeavesThePicture() throws Exception {
        View screen = openViewpoint().getView();

        // The aircraft answers false to every viewpoint sent.
        aircraft.params.put("setVisualViewPointCoordinate", new JsonPrimitive(false));
        Finger.touch(screen.findViewById(R.id.view_point_view));
        await("the point sent three times", () -> aircraft.received(0x0106).stream()
                .filter(r -> "setVisualViewPointCoordinate".equals(r.method())).count() == 3);
        await("the point's Start off the picture", () -> !FlyScreen.shown(screen, R.id.tvStart));
    }

    /**
     * On the EVO: in the air, the radar shows how far ahead the nearest obstacle the aircraft reports is
     * (its readings come in six to a side). SystemClock.sleep waits as on a device (see AircraftActivityTest).
     */
    @Test
    @Config(shadows = NoFlyUpdateActivityTest.WaitingSleep.class)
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
        await("the obstacle 3.5 m ahead on the radar", () -> AircraftActivityTest.drawnTexts(front).contains("3.5m"));
    }
}
