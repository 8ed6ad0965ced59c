package com.ixteto.libupdrage.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.ixteto.IxtetoNet2.aircraft.firmware.bean.UpgradeStatus;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.SDKConfig;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.product.FmuParamController;
import com.ixteto.internal.sdk.upgrade.CallBackWithOneParamProgressFirmwareUpgrade;
import com.ixteto.libupdrage.upgrade.entity.AppRequestInfo;
import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.HardwareUpgradeResultBean;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.okhttp.callback.ProgressCallBack;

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
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.Upgrades;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private CloudServer cloud;
    private AircraftStandIn aircraft;
    /**
     * One shared manager instance: a listener set in one test stays set for the next unless it is
     * reset, as the last test does.
     */
    private final UpgradeManager manager = UpgradeManager.getInstance();

    @Before
    public void setUp() throws Exception {
        SDKConfig.setDevice(SDKConfig.DEVICE_ADVANCE);
        // One shared cloud object, so anything put into it is seen by every test that uses it.
        cloud = CloudServer.shared();
        aircraft = new AircraftStandIn().start();
        ConnectionManager2.getInstance_().openConnection();
        FmuParamController.getInstance().init();
        // The aircraft reports DEV_UAV at 2.0.0, older than the 2.1.0 the first test adds, so the
        // check has something to offer.
        aircraft.params.put("DeviceFirmwareInfo", JsonParser.parseString("[{\"componentName\":\"DEV_UAV\",\"version\":\"2.0.0\"}]"));
    }

    @After
    public void tearDown() {
        ConnectionManager2.getInstance_().closeConnection();
        aircraft.close();
    }

    /**
     * Success and failure complete the same future, so the caller tells them apart by type;
     * casting to the success type throws ClassCastException when an error came back.
     */
    private static <T> CallbackWithOneParam<T> into(CompletableFuture<Object> result) {
        return new CallbackWithOneParam<T>() {
            @Override
            public void onSuccess(T value) {
                result.complete(value);
            }

            @Override
            public void onFailure(IxtetoError error) {
                result.complete(error);
            }
        };
    }

    /** The SDK answers on the main looper, which runs here until the result is in. */
    private static Object await(CompletableFuture<?> result) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        // Each round runs the main looper's pending work and then sleeps 10 ms of real time, for
        // up to 30 seconds in all.
        while (!result.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // With a zero timeout, get throws TimeoutException at once if the deadline passed without
        // a result.
        return result.get(0, TimeUnit.SECONDS);
    }

    @Test
    public void newerFirmwareIsFoundDownloadedAndHandedToTheAircraft() throws Exception {
        byte[] firmware = new byte[5000];
        new Random(7).nextBytes(firmware);
        cloud.upgrades.addFirmware(new Upgrades.Firmware("EVO_2", 0, "DEV_UAV", "2.1.0", "evo2_2.1.0.bin", firmware));

        CompletableFuture<Object> check = new CompletableFuture<>();
        manager.requestServer(IxtetoProductType.EVO_2, "en", "1.0.0", into(check));
        HardwareUpgradeResultBean result = (HardwareUpgradeResultBean) await(check);
        // The check must return code 1, with the added 2.1.0 firmware first in the download list.
        assertEquals(1, result.getCode());
        DownloadBeanInfo offered = result.getDownloadList().get(0);
        assertEquals("2.1.0", offered.getPackage_version());

        CompletableFuture<Object> download = new CompletableFuture<>();
        long[] received = new long[1];
        // The file is downloaded into a subfolder of the temporary folder.
        manager.downloadUpgradeFile(offered.getItemurl(), new File(tmp.getRoot(), "fw/evo2.bin").getPath(), new ProgressCallBack<File>() {
            @Override
            public void Progress(long receivedSize, long totalSize) {
                // Only the latest size is kept; after success it must equal the full 5000 bytes.
                received[0] = receivedSize;
            }

            @Override
            public void onSuccess(File file) {
                download.complete(file);
            }

            @Override
            public void onFailure(Throwable error) {
                download.complete(error);
            }
        });
        File file = (File) await(download);
        // The downloaded file's MD5 must match the MD5 the cloud offered.
        assertEquals(offered.getItemmd5(), Md5Utils.getFileMD5(file));
        assertEquals(firmware.length, received[0]);

        // The aircraft asks for its device once the file is in and reports it upgraded once started.
        CompletableFuture<Object> upgraded = new CompletableFuture<>();
        manager.startUpgrade(file, offered.getHeader_info(), false, new CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus>() {
            @Override
            public void onProgress(UpgradeStatus status) {
                // When a status of 1 arrives, the test answers with singleUpgrade for the device
                // named in that status; the run must end at status 3.
                if (status.getEnUpdateSts() == 1) {
                    manager.singleUpgrade(false, status.getEnUpdateDev());
                }
            }

            @Override
            public void onSuccess(UpgradeStatus status) {
                upgraded.complete(status);
            }

            @Override
            public void onFailure(IxtetoError error) {
                upgraded.complete(error);
            }
        });
        assertEquals(3, ((UpgradeStatus) await(upgraded)).getEnUpdateSts());

        assertArrayEquals(firmware, aircraft.files.get(file.getName()));
    }

    @Test
    public void newerAppVersionIsOffered() throws Exception {
        // The cloud offers 3.0.1 against the installed 3.0.0.
        cloud.upgrades.addApp(new Upgrades.Package("com.ixteto.modelb", "3.0.1", "modelb-3.0.1.apk", new byte[100]));
        AppRequestInfo request = new AppRequestInfo();
        request.setAction("checkforAppUpdates");
        request.setPackageName("com.ixteto.modelb");
        request.setPackageVersion("3.0.0");

        CompletableFuture<Object> check = new CompletableFuture<>();
        manager.requestAppVerServer(request, into(check));

        @SuppressWarnings("unchecked")
        List<AppVerBeanInfo> offered = (List<AppVerBeanInfo>) await(check);
        assertEquals("3.0.1", offered.get(0).getItemVersion());
    }

    @Test
    public void serverErrorFailsTheCheck() throws Exception {
        // The next request to the check path gets HTTP 500, and the manager must report it as
        // COMMON_TIMEOUT, compared by identity.
        cloud.failNext("/personal_center/index.php/Utils/checkUpgrade", 500);

        CompletableFuture<Object> check = new CompletableFuture<>();
        manager.requestServer(IxtetoProductType.EVO_2, "en", "1.0.0", into(check));

        assertSame(IxtetoError.COMMON_TIMEOUT, await(check));
    }

    @Test
    public void firmwareIsNotHandedOverWithoutTheLink() throws Exception {
        // The connection is closed before the upgrade starts; tearDown closes it again.
        ConnectionManager2.getInstance_().closeConnection();
        File file = tmp.newFile("fw.bin");

        CompletableFuture<Object> upgraded = new CompletableFuture<>();
        // The file is empty and the header blank; the outcome must be COMMON_DISCONNECTED all the
        // same.
        manager.startUpgrade(file, "", false, new CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus>() {
            @Override
            public void onProgress(UpgradeStatus status) {
            }

            @Override
            public void onSuccess(UpgradeStatus status) {
                upgraded.complete(status);
            }

            @Override
            public void onFailure(IxtetoError error) {
                upgraded.complete(error);
            }
        });

        assertSame(IxtetoError.COMMON_DISCONNECTED, await(upgraded));
    }

    /** One object hears every report (the listener) and also started the upgrade: it is told the upgrade is done. */
    @Test
    public void upgradeIsReportedDoneWhenTheListenerIsAlsoTheCallback() throws Exception {
        File file = tmp.newFile("fw.bin");
        Files.write(file.toPath(), new byte[100]);
        CompletableFuture<Object> upgraded = new CompletableFuture<>();
        CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus> both = new CallBackWithOneParamProgressFirmwareUpgrade<UpgradeStatus>() {
            @Override
            public void onProgress(UpgradeStatus status) {
                if (status.getEnUpdateSts() == 1) {
                    manager.singleUpgrade(false, status.getEnUpdateDev());
                }
            }

            @Override
            public void onSuccess(UpgradeStatus status) {
                upgraded.complete(status);
            }

            @Override
            public void onFailure(IxtetoError error) {
                upgraded.complete(error);
            }
        };
        // The same object is registered as the manager's listener and passed as the startUpgrade
        // callback, so it receives every report.
        manager.setCallBackListener(both);
        manager.startUpgrade(file, "", false, both);
        Object done = await(upgraded);
        // The listener is reset before the assertion, so a failed check does not leave it on the
        // shared manager.
        manager.setCallBackListener(null);
        assertEquals(3, ((UpgradeStatus) done).getEnUpdateSts());
    }
}
