package com.ixteto.internal.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixteto.IxtetoNet2.aircraft.mission.engine.MissionFileInfo;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.SDKConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadFileManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
    }

    @After
    public void tearDown() {
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    @Test
    public void missionFileIsUploaded() throws Exception {
        byte[] content = new byte[5000];
        // A fixed seed gives the same bytes on every run, so a failure can be repeated.
        new Random(7).nextBytes(content);
        File file = folder.newFile("mission.bin");
        Files.write(file.toPath(), content);

        BlockingQueue<String> result = new ArrayBlockingQueue<>(2);
        // The info carries the file name and its byte count; the "md5" string is passed as it
        // stands.
        UploadFileManager.getInstance().startUploadFile(new MissionFileInfo("mission.bin", "md5", content.length),
                file.getPath(), new OnUploadListener() {
                    @Override
                    public void onFailed() {
                        result.add("failed");
                    }

                    @Override
                    public boolean isCancel() {
                        // The listener answers false here, so the upload is never asked to stop.
                        return false;
                    }

                    @Override
                    public void onComplete() {
                        result.add("complete");
                    }

                    @Override
                    public void onUpdateProgress(byte[] data, int segmentNum, int offset, int size, float totalLen) {
                    }
                });

        assertEquals("complete", result.poll(30, TimeUnit.SECONDS));
        assertEquals("mission.bin", aircraft.missionFileName);
        // Byte-for-byte equality checks both length and order, so a dropped or repeated segment
        // fails the test.
        assertArrayEquals(content, aircraft.missionFile.toByteArray());
    }
}
