/*
 * Before the test, a camera HTTP server starts on a free port and BaseCameraRequest is pointed at
 * it. An AircraftStandIn is also started, and the SDK is reset with PresenterManager as its
 * product-connect listener. The test adds an accelerometer to the shadow sensor manager, opens
 * VRActivity and waits for it to listen. It then feeds a tilted gravity vector and reads back the
 * pitch of the gimbal commands the aircraft recorded. Finally it walks the settings panel and back
 * button and checks the listener is gone after pause and stop.
 */
package com.ixteto.modelb.view.vr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * The VR screen, opened as the fly screen opens it, turns the phone's tilt (accelerometer) into
 * gimbal pitch commands to the aircraft.
 */
@RunWith(RobolectricTestRunner.class)
public class VRActivityTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // Port 0 lets the system choose a free port; the returned port goes into both URLs.
        int port = camera.start(0);
        // Camera requests from the app go to this server from here on, so this must come before
        // the activity is built.
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        aircraft = new AircraftStandIn().start();
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        // An earlier test class may have left the SDK with a listener of its own.
        Ixteto.destroy();
        // The SDK is initialised only after the old state is destroyed, and the listener is
        // registered after that.
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
        // Clearing the URLs keeps later test classes from sending camera requests to the stopped
        // server.
        BaseCameraRequest.setCameraUrls(null, null);
    }

    /**
     * Calls found until it returns non-null, advancing the main looper 50 ms and sleeping 20 ms
     * each round, and fails naming what after 30 s of real time. A yes/no condition is written as
     * true-or-null to fit this shape.
     */
    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        T t;
        while ((t = found.get()) == null) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return t;
    }

    /** The pitch of the last gimbal angle command the aircraft received, or null. */
    private Float lastGimbalPitch() {
        // Walks every request recorded under 0x0106 in order and parses each body as UTF-8 JSON.
        // For each setGimbalAngle command it keeps the first param, so the newest one wins. Other
        // methods are skipped, and null means no such command arrived.
        Float pitch = null;
        for (AircraftStandIn.Request r : aircraft.received(0x0106)) {
            JsonObject command = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
            if ("setGimbalAngle".equals(command.get("method").getAsString())) {
                JsonArray params = command.getAsJsonArray("params");
                pitch = params.get(0).getAsFloat();
            }
        }
        return pitch;
    }

    @Test
    public void tiltingThePhoneTurnsTheGimbal() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the activity starts, so the activity's lookup by
        // type can find it.
        shadowSensors.addSensor(accelerometer);

        ActivityController<VRActivity> controller = Robolectric.buildActivity(VRActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRActivity.class)).setup();
        // The head tracking starts once the aircraft's camera is connected.
        await("head tracking", () -> shadowSensors.hasListener(controller.get(), accelerometer) ? true : null);

        // Head tilted 60 degrees: gravity along the phone's x axis is g * cos 60.
        for (int i = 0; i < 60; i++) {
            // The vector is x = g × 0.5 (cos 60°), y = 0, z = g × 0.866 (sin 60°), so its length
            // stays about g. Sending it 60 times 10 ms apart gives about 600 ms of steady readings
            // instead of one.
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{SensorManager.GRAVITY_EARTH * 0.5f, 0, SensorManager.GRAVITY_EARTH * 0.866f}).build());
            Thread.sleep(10);
        }
        // A pitch within 1 degree of 60 ends the wait: 59.4 passes, 61.2 keeps polling. Only the
        // newest command counts, so a later different angle would fail.
        await("gimbal at 60 degrees", () -> {
            Float pitch = lastGimbalPitch();
            return pitch != null && Math.abs(pitch - 60) <= 1 ? pitch : null;
        });

        // The settings button opens the VR settings, their close hides them, and the back button leaves the screen,
        // which stops the head tracking.
        VRActivity vr = controller.get();
        Finger.touch(vr.findViewById(R.id.iv_vr_settings));
        shadowOf(Looper.getMainLooper()).idle();
        View settings = vr.findViewById(R.id.fragment_setting);
        assertTrue(settings.findViewById(R.id.rv_vr_setting).isShown());
        Finger.touch(settings.findViewById(R.id.iv_vrsettings_close));
        shadowOf(Looper.getMainLooper()).idle();
        // Closing hides the settings list but keeps the fragment view in place, which is why the
        // same view can still be checked.
        assertEquals(false, settings.findViewById(R.id.rv_vr_setting).isShown());
        Finger.touch(vr.findViewById(R.id.iv_back));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vr.isFinishing());
        // finish() alone does not run lifecycle callbacks here, so pause and stop are driven
        // before checking that the listener is gone.
        controller.pause().stop();
        assertEquals(false, shadowSensors.hasListener(controller.get(), accelerometer));
    }
}
