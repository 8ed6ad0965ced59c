/*
 * Drives AlbumUdpControlImplV2 directly over a ConnectionManager2 connection to an
 * AircraftStandIn. Listing goes through getFileInfo with a callback. A download is requested by
 * posting an AblumRequestEvent on the default EventBus, and its outcome comes back as an
 * AblumResponseEvent, which the registered Results subscriber puts in a queue. The second test
 * silences the aircraft to show that an unanswered delete still ends and that a list requested
 * behind it still arrives.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory;
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.error.IxtetoError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumUdpControlImplV2Test {

    private AircraftStandIn aircraft;
    /**
     * Responses for other sources can arrive too, and the download test skips them until its own
     * appears. add throws if the queue fills.
     */
    private final BlockingQueue<AblumResponseEvent> responses = new ArrayBlockingQueue<>(10);

    public class Results {
        @Subscribe
        public void onResponse(AblumResponseEvent event) {
            responses.add(event);
        }
    }

    private final Results results = new Results();

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
        // Registered after the connection opens and unregistered first in tearDown, so only events
        // posted during this test reach the queue.
        EventBus.getDefault().register(results);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(results);
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    @Test
    public void listThenDownloadOriginal() throws Exception {
        // That is 41060 bytes, filled from a fixed seed so every run downloads the same content.
        byte[] content = new byte[40 * 1024 + 100];   // more than one window of packages
        new Random(3).nextBytes(content);
        aircraft.addAlbumFile(0, "/DCIM/100/a.jpg", content);
        File local = new File(FileUtil.getLocalFilePath(), "a.jpg");
        // Any old copy is removed, so the comparison below can only pass on this download's file.
        local.delete();

        BlockingQueue<Object> lists = new ArrayBlockingQueue<>(2);
        // The same four arguments, 0, 0, 10 and 0, go to both the request bean and the JSON built
        // for it, so the two agree.
        AlbumUdpControlImplV2.getInstance().getFileInfo(new MediaListRequestBean(0, 0, 10, 0),
                AblumJsonFactory.createGetFileInfoJson(0, 0, 10, 0), new CallbackWithOneParam<List<MediaInfo>>() {
                    @Override
                    public void onSuccess(List<MediaInfo> value) {
                        lists.add(value);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        lists.add(error);
                    }
                });
        @SuppressWarnings("unchecked")
        List<MediaInfo> list = (List<MediaInfo>) lists.poll(30, TimeUnit.SECONDS);
        assertEquals(1, list.size());
        MediaInfo item = list.get(0);
        assertEquals(content.length, item.getFileSize());
        // The address is the heightThumbnail segment, a slash, then the full camera path, which
        // gives the double slash in .../heightThumbnail//DCIM/100/a.jpg.
        assertTrue(item.getOriginalMedia().endsWith("/heightThumbnail//DCIM/100/a.jpg"));

        // The download is requested through EventBus with a null second argument, and its answer
        // comes back the same way, not through a callback.
        EventBus.getDefault().post(new AblumRequestEvent(item.getOriginalMedia(), null));
        AblumResponseEvent response = responses.poll(30, TimeUnit.SECONDS);
        // Responses for other sources are skipped. A 30-second gap with none ends the loop with
        // null, and the test then fails at response.refresh.
        while (response != null && !response.source.equals(item.getOriginalMedia())) {
            response = responses.poll(30, TimeUnit.SECONDS);
        }
        // The response must have refresh set, and the saved file must match the content byte for
        // byte.
        assertTrue(response.refresh);
        assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    }

    /** A silent camera: the delete retries, then ends; the list asked for behind it still comes once the camera answers. */
    @Test
    public void deleteEndsWhenTheCameraStopsAnsweringAndTheListStillComes() throws Exception {
        aircraft.addAlbumFile(0, "/DCIM/100/b.jpg", new byte[10]);
        aircraft.silent = true;
        BlockingQueue<Object> results = new ArrayBlockingQueue<>(2);
        AlbumUdpControlImplV2.getInstance().deleteAlbumMedia(Collections.singletonList(new DeleteAblumJsonBean(0, "/DCIM/100/b.jpg")),
                new CallbackWithOneParam<CopyOnWriteArrayList<String>>() {
                    @Override
                    public void onSuccess(CopyOnWriteArrayList<String> value) {
                        // Unsilencing inside the delete's onSuccess lets the camera answer the
                        // list that was queued behind the delete.
                        aircraft.silent = false;
                        results.add(value);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        results.add(error);
                    }
                });
        // Issued while the delete is still waiting for an answer.
        AlbumUdpControlImplV2.getInstance().getFileInfo(new MediaListRequestBean(0, 0, 10, 0),
                AblumJsonFactory.createGetFileInfoJson(0, 0, 10, 0), new CallbackWithOneParam<List<MediaInfo>>() {
                    @Override
                    public void onSuccess(List<MediaInfo> value) {
                        results.add(value);
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        results.add(error);
                    }
                });
        // Up to 40 rounds. Each round advances Robolectric's clock by one second, then gives
        // worker threads 50 ms of real time, and the loop stops once any result is queued.
        for (int i = 0; i < 40 && results.isEmpty(); i++) {
            SystemClock.sleep(1000);   // the app's timers run on Robolectric's clock
            Thread.sleep(50);
        }
        // The delete's result comes first: a success naming the path, even though the silent
        // camera never answered the delete.
        assertEquals(Collections.singletonList("/DCIM/100/b.jpg"), results.poll(1, TimeUnit.SECONDS));
        // The list arrives next with one item, so the unanswered delete removed nothing from the
        // camera.
        assertEquals(1, ((List<?>) results.poll(30, TimeUnit.SECONDS)).size());
    }
}
