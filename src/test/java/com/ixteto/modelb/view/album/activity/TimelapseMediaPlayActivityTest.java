package com.ixteto.modelb.view.album.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixteto.modelb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraHttpServer;

/**
 * J12: the time-lapse clip the camera just recorded opens in the player as the time-lapse mission
 * opens it; deleting it from there removes it from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseMediaPlayActivityTest {

    private CameraHttpServer camera;

    @Before
    public void setUp() throws Exception {
        // The album is reached at the camera's own address, 127.0.0.1:8080.
        camera = new CameraHttpServer();
        camera.start(CameraHttpServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        camera.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void recordedClipPlaysAndIsDeletedFromTheCamera() throws Exception {
        CameraHttpServer.Media clip = camera.addMedia("SD", "TL_0001.MP4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, 2, "1080p30");
        // As the time-lapse mission hands on the path of the recording the camera reports.
        String path = "http://127.0.0.1:" + CameraHttpServer.DEFAULT_PORT + "/SD/thumb?path=" + clip.path + "&type=0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelapseMediaPlayActivity.class);
        intent.putExtra("album_media_play_url", path);
        intent.putExtra("album_media_video_default_picture_url", path);
        TimelapseMediaPlayActivity activity = Robolectric.buildActivity(TimelapseMediaPlayActivity.class, intent).setup().get();
        // The player starts on the clip at once.
        assertTrue(activity.videoPlayer.getCurrentState() != 0);

        activity.findViewById(R.id.iv_img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.id_dialog_yes_fpl).performClick();

        assertTrue(activity.isFinishing());
        await("clip deleted on the camera", () -> camera.getMedia("SD").isEmpty());
    }
}
