/*
 * Runs AblumRequestManagerHttp against a CameraHttpServer listening on the port of the camera URL
 * from IpConstantUtils, so the manager's requests reach it unchanged. The callbacks from collect
 * put either a success value or an IxtetoError into one shared queue. Each test polls that queue
 * with a 30-second limit, and a null poll fails the cast or assertion that follows.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.camera.utils.IpConstantUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.camera.CameraHttpServer;

/** The album of an HTTP camera is listed, its pictures fetched from the listed addresses, and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AblumRequestManagerHttpTest {

    private CameraHttpServer camera;
    /**
     * Capacity 4 covers the two results the longest test waits for. add throws
     * IllegalStateException if more pile up.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(4);

    @Before
    public void startCamera() throws Exception {
        camera = new CameraHttpServer();
        camera.start(new URL(IpConstantUtils.getCameraHttpUrl()).getPort());
    }

    @After
    public void stopCamera() {
        camera.stop();
    }

    private <T> CallbackWithOneParam<T> collect() {
        return new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                // Both outcomes share one queue, and the tests tell them apart by type, as
                // unreachableCameraFailsTheList does with instanceof.
                results.add(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                results.add(error);
            }
        };
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listFetchAndDeleteSdCardPhotos() throws Exception {
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        camera.addMedia("SD", "IX0001.JPG", photo, 1, "");
        // The FMC item is there to show that listing the SD-card source returns only the SD item,
        // and that deleting it leaves FMC untouched.
        camera.addMedia("FMC", "IX0002.JPG", new byte[]{9}, 1, "");
        String source = new IxtetoCamProCamera().getUrlFileList();

        AblumRequestManagerHttp.getInstance().requestMediaList(AlbumType.PHOTO, source, 0, 10, collect());
        List<MediaInfo> list = (List<MediaInfo>) results.poll(30, TimeUnit.SECONDS);
        assertEquals(1, list.size());
        MediaInfo item = list.get(0);
        // Both thumbnail addresses in the listing must serve the full photo bytes from this
        // server.
        assertArrayEquals(photo, fetch(item.getLargeThumbnail()));
        assertArrayEquals(photo, fetch(item.getSmallThumbnail()));

        AblumRequestManagerHttp.getInstance().deleteAlbumMedia(list, source, collect());
        // A successful delete reports back a list equal to the one it was given.
        assertEquals(list, results.poll(30, TimeUnit.SECONDS));
        assertTrue(camera.getMedia("SD").isEmpty());
        assertEquals(1, camera.getMedia("FMC").size());
    }

    @Test
    public void unreachableCameraFailsTheList() throws Exception {
        // The camera is stopped before the request, so the list call cannot connect.
        camera.stop();
        AblumRequestManagerHttp.getInstance().requestMediaList(AlbumType.ALL, new IxtetoCamProCamera().getUrlFileList(), 0, 10, collect());
        assertTrue(results.poll(30, TimeUnit.SECONDS) instanceof IxtetoError);
    }
}
