package com.ixteto.modelb.view.firmwareupgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.firmwareupgrade.engine.FirmwareUpgradeStatus;
import com.ixteto.modelb.view.firmwareupgrade.utils.FirmwareUpgradeStateManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.Upgrades;

/** The firmware screen, opened as home's upgrade dialog opens it, downloads the package and hands it to the aircraft. */
@RunWith(PhoneHost.class)
public class FirmwareUpgradeActivityTest {
    static final int UPGRADE_DATA = 0x0300;

    private AircraftStandIn aircraft;
    private CloudServer cloud;
    private ActivityController<FirmwareUpgradeActivity> controller;

    @Before
    public void setUp() throws Exception {
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
        cloud = CloudServer.shared();
        // The cloud stand-in is one for the class: each test offers its own package only.
        cloud.upgrades.firmware.clear();
        tablet();
        // The pilot's EU operator id is entered: no reminder of it covers the upgrade's dialog.
        SharedPreferencesStore.saveString("setting_config", "SP_PILOT_ID", "DEU87astrdge12k8");
        // The upgrade state is the app's singleton: each test starts with nothing offered yet.
        FirmwareUpgradeStateManager state = FirmwareUpgradeStateManager.getInstance();
        state.setFirmwareUpgradeInfoModel(null);
        state.clearAllTask();
        state.initStatus();
    }

    /** The tablet's battery at 80 % and not charging (its Wi-Fi and storage are PhoneHost's). */
    static void tablet() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        aircraft.close();
    }

    /**
     * Waits for the state the job ends in. The app's main looper runs on by the real time passed, so
     * its timeouts keep in step with the stand-ins however busy the machine is.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        long now = start;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, now - start < 60000);
            Thread.sleep(20);
            long before = now;
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - before));
        }
    }

    static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Home's dialog opens the screen with this intent; it shows the package once the server answers. */
    private FirmwareUpgradeActivity open(String version) throws InterruptedException {
        await("the aircraft to connect", () -> PresenterManager.instance().isConnected());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmwareUpgradeActivity.class);
        intent.putExtra("forceUpgrade", false);
        controller = Robolectric.buildActivity(FirmwareUpgradeActivity.class, intent).setup();
        FirmwareUpgradeActivity screen = controller.get();
        TextView shown = screen.findViewById(R.id.firmware_upgrade_version_tv);
        await("the offered package", () -> version.equals(shown.getText().toString()));
        return screen;
    }

    /** The download button: the first tap asks for storage, the user allows it and taps again, as on a phone. */
    private static void startDownload(FirmwareUpgradeActivity screen, View button) throws InterruptedException {
        tap(button);
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            await("the user to allow storage", () -> screen.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            tap(button);
        }
    }

    /** Taps within 800 ms of the last one are dropped. */
    static void tap(View button) throws InterruptedException {
        Thread.sleep(850);
        Finger.touch(button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firmwareIsDownloadedHandedToTheAircraftAndShownUpgraded() throws Exception {
        byte[] image = new byte[6000];
        new Random(23).nextBytes(image);
        cloud.upgrades.addFirmware(new Upgrades.Firmware("PAD_64", 0, "DEV_UAV", "9.0.0", "pad64_9.0.0.zip", zip("uav.bin", image)));

        FirmwareUpgradeActivity screen = open("9.0.0");
        TextView button = screen.findViewById(R.id.firmware_upgrade_start_download_tv);
        startDownload(screen, button);
        FirmwareUpgradeStateManager state = FirmwareUpgradeStateManager.getInstance();
        await("the package downloaded and unpacked", () -> state.getUpgradeState() == FirmwareUpgradeStatus.DOWNLOAD_COMPLETE);
        assertEquals(screen.getString(R.string.firmware_upgrade_upload), button.getText().toString());

        tap(button);
        // The upgrade dialog ends on its result, whatever dialog opens above it.
        await("the upgraded report", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            View success = d.findViewById(R.id.tv_layout_upgrade_result_success);
            return d.isShowing() && success != null && success.getVisibility() == View.VISIBLE;
        }));

        assertArrayEquals(image, aircraft.files.get("uav.bin"));
    }

    /** A download the server fails is reported, the screen offers the download again and nothing reaches the aircraft. */
    @Test
    public void failedDownloadIsShownAndNothingIsSent() throws Exception {
        cloud.upgrades.addFirmware(new Upgrades.Firmware("PAD_64", 0, "DEV_UAV", "9.1.0", "pad64_9.1.0.zip", zip("uav.bin", new byte[100])));
        cloud.failNext("/files/pad64_9.1.0.zip", 500);

        FirmwareUpgradeActivity screen = open("9.1.0");
        TextView button = screen.findViewById(R.id.firmware_upgrade_start_download_tv);
        startDownload(screen, button);
        await("the failure", () -> ShadowToast.getLatestToast() != null);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(screen.getString(R.string.firmware_upgrade_no_network_error), toast.getText().toString());
        assertEquals(FirmwareUpgradeStatus.IDLE, FirmwareUpgradeStateManager.getInstance().getUpgradeState());
        assertEquals(screen.getString(R.string.firmware_upgrade_download), button.getText().toString());
        assertTrue(aircraft.received(UPGRADE_DATA).isEmpty());
    }
}
