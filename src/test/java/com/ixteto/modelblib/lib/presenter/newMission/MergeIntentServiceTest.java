/*
 * Builds a folder of small JPEGs under the panorama temp directory and starts a merge through
 * MergeIntentService.startMerge. The service is then built with Robolectric from the recorded
 * start intent, and onHandleIntent is called directly on the test thread. Progress is read back
 * from the broadcasts Robolectric recorded, keeping only ACTION_MERGE_CALL intents and their
 * MergeInfo extra. One test lets the merge run and checks the album and the folder; the other
 * calls onDestroy first and expects only a cancel.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.ACTION_MERGE_CALL;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.ACTION_TYPE;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.STATE_FINISH;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.STATE_RESULT_CANCEL;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.STATE_RESULT_SUCCESS;
import static com.ixteto.modelblib.lib.presenter.newMission.MergeIntentServiceKt.STATE_START;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.PanoramicUtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.List;

/**
 * Panorama merge (C2): the pictures of a panorama folder are joined into one picture in the album,
 * the folder goes, and the progress reaches the listeners as broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MergeIntentServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        IxtetoBaseApplication.setAppContext(app);
        // The app context and AppInfoManager are set before any service or FileUtils call in the
        // tests.
        AppInfoManager.init(app);
    }

    /**
     * Creates files/KEY_PANOR_TEMP/<name> holding IMG_0.JPG to IMG_<n-1>.JPG. Each is a 40×30 RGB
     * picture with one red pixel at (i, i), so no two pictures are the same. mkdirs must return
     * true, so a folder that already exists fails the test.
     */
    private File panoramaFolder(String name, int pictures) throws Exception {
        File dir = new File(app.getFilesDir(), PanoramicUtilsKt.KEY_PANOR_TEMP + "/" + name);
        assertTrue(dir.mkdirs());
        for (int i = 0; i < pictures; i++) {
            BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            picture.setRGB(i, i, 0xFF0000);
            // ImageIO.write returns false when no JPEG writer is found, so the assert catches a
            // missing encoder.
            assertTrue(ImageIO.write(picture, "jpg", new File(dir, "IMG_" + i + ".JPG")));
        }
        return dir;
    }

    private List<MergeInfo> events() {
        List<MergeInfo> infos = new ArrayList<>();
        // Robolectric keeps every broadcast sent through the application, in the order it was
        // sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (ACTION_MERGE_CALL.equals(intent.getAction())) {
                infos.add(intent.getParcelableExtra(ACTION_TYPE));
            }
        }
        return infos;
    }

    @Test
    public void mergeWritesOnePanoramaToTheAlbumAndRemovesTheFolder() throws Exception {
        File dir = panoramaFolder("20240101_HORIZONTAL", 3);

        // Only one picture's path is passed. The count of 3 checked below shows the service finds
        // the other pictures beside it.
        MergeIntentService.startMerge(app, new File(dir, "IMG_0.JPG").getAbsolutePath());
        // Under Robolectric, startMerge only records the start intent; the service is built and
        // run by hand below.
        Intent started = shadowOf(app).getNextStartedService();
        MergeIntentService service = Robolectric.buildService(MergeIntentService.class, started).create().get();
        // onHandleIntent runs synchronously here, so every broadcast has been sent before events()
        // reads them.
        service.onHandleIntent(started);

        List<MergeInfo> events = events();
        assertEquals(STATE_START, events.get(0).getState());
        // The start event carries the number of pictures found, 3.
        assertEquals(3, events.get(0).getCount());
        MergeInfo last = events.get(events.size() - 1);
        assertEquals(STATE_FINISH, last.getState());
        assertEquals(STATE_RESULT_SUCCESS, last.getResult());
        // Five events in total: the start, the success finish, and three more between them.
        assertEquals(5, events.size());

        // Only files whose names start with PANOR_HORIZONTAL_ and end in .JPG are counted, and
        // exactly one must exist and be non-empty.
        File[] album = FileUtils.getAlbumFile().listFiles((d, n) -> n.startsWith("PANOR_HORIZONTAL_") && n.endsWith(".JPG"));
        assertEquals(1, album.length);
        assertTrue(album[0].length() > 0);
        // IMG_0.JPG being gone shows the source pictures are removed after the merge.
        assertFalse(new File(dir, "IMG_0.JPG").exists());
    }

    @Test
    public void stoppedServiceOnlySendsCancel() throws Exception {
        File dir = panoramaFolder("20240102_VERTICAL", 2);

        MergeIntentService.startMerge(app, new File(dir, "IMG_0.JPG").getAbsolutePath());
        Intent started = shadowOf(app).getNextStartedService();
        MergeIntentService service = Robolectric.buildService(MergeIntentService.class, started).create().get();
        // onDestroy is called before onHandleIntent, so the service handles the intent as already
        // stopped.
        service.onDestroy();
        service.onHandleIntent(started);

        List<MergeInfo> events = events();
        // Exactly one broadcast: a finish with the cancel result, and no start event before it.
        assertEquals(1, events.size());
        assertEquals(STATE_FINISH, events.get(0).getState());
        assertEquals(STATE_RESULT_CANCEL, events.get(0).getResult());
        // The last picture still exists, so nothing in the folder was deleted.
        assertTrue(new File(dir, "IMG_1.JPG").exists());
    }
}
