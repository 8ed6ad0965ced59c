package com.ixteto.modelb.view.album.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.fragment.mission.TimelapsePhotoFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * When the camera has finished a time-lapse, the time-lapse screen opens the clip it recorded in
 * the player; the clip plays, is downloaded to be shared, and deleting it removes it from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseMediaPlayActivityTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // The album is reached at the camera's own address, 127.0.0.1:8080.
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn().start();
        // The CameraProduct parameter is set after start(); the product-type await in the test
        // waits until the app reports a known camera.
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        // The SDK is destroyed, the config manager is initialised with the application, and only
        // then is PresenterManager registered for connections.
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
    }

    private static byte[] bytes(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Each pass runs the main looper for 50 ms of Robolectric time and sleeps 20 ms of real time
     * for the server threads; it fails after 30 s of wall-clock time.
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
    public void finishedTimelapseOpensItsClipWhichPlaysIsSharedAndIsDeletedFromTheCamera() throws Exception {
        FragmentActivity fly = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so it is in place before any camera event
        // is posted.
        fly.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TimelapsePhotoFragment()).commitNow();
        ApplicationState state = PresenterManager.instance().getApplicationState();
        await("the camera", () -> state.getCameraProductType() != CameraProduct.UNKNOWN);

        // The camera reports the time-lapse's last photo taken and its clip being made, then the clip.
        CameraHttpServer.Media clip = camera.addMedia("SD", "LAPSE_C03.MP4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p', 7}, 2, "1080p30");
        Map<String, String> made = new HashMap<>();
        made.put("Status", "0");
        // Each count equals its total: 20 of 20 for the photo time and 10 of 10 for the photos.
        made.put("PhotoTime", "20");
        made.put("TotalPhotoTime", "20");
        made.put("PhotoNum", "10");
        made.put("TotalPhotoNum", "10");
        camera.postEvent("MotionDelayShotStatus", made);
        Map<String, String> stop = new HashMap<>();
        stop.put("Status", "RecordStop");
        // The stop event carries the clip's own path, which is the path the player is expected to
        // open.
        stop.put("Path", clip.path);
        camera.postEvent("MediaStatus", stop);
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the one found is saved inside
        // the condition.
        await("the player opened", () -> (started[0] = shadowOf(fly).getNextStartedActivity()) != null);
        // Building from the captured intent gives the player whatever extras the fragment put in
        // it.
        TimelapseMediaPlayActivity activity = Robolectric.buildActivity(TimelapseMediaPlayActivity.class, started[0]).setup().get();
        // The player starts on the clip at once.
        assertTrue(activity.videoPlayer.getCurrentState() != 0);

        // Share downloads the clip first, then offers it.
        File local = new File(IxtetoDirPathUtils.getAppDir(), "Album/LAPSE_C03.MP4");
        // The file is deleted first so only a fresh download satisfies the byte comparison.
        local.delete();
        AlbumActivityTest.tap(activity.findViewById(R.id.iv_img_share));
        // The await needs both the exact bytes on disk and an activity started by the player.
        await("the clip downloaded and offered", () -> Arrays.equals(clip.data, bytes(local))
                && shadowOf(activity).getNextStartedActivity() != null);

        AlbumActivityTest.tap(activity.findViewById(R.id.iv_img_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AlbumActivityTest.tap(confirm.findViewById(R.id.id_dialog_yes_fpl));

        // The finishing state is checked straight after the tap, while the camera-side delete is
        // awaited because it arrives over HTTP.
        assertTrue(activity.isFinishing());
        await("clip deleted on the camera", () -> camera.getMedia("SD").isEmpty());
    }
}
