package com.ixteto.modelb.view.firmwareupgrade;

import static com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivityTest.await;
import static com.ixteto.modelb.view.firmwareupgrade.FirmwareUpgradeActivityTest.zip;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.aircraft.widget.livedeck2.LiveDeck2SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.Upgrades;

/** The LiveDeck 2's upgrade screen, opened from its settings, downloads the box's firmware and hands it over. */
@RunWith(PhoneHost.class)
public class Livedeck2UpgradeActivityTest {

    private AircraftStandIn aircraft;
    private CloudServer cloud;
    private ActivityController<LiveDeck2SettingActivity> settings;
    private ActivityController<Livedeck2UpgradeActivity> controller;

    @Before
    public void setUp() throws Exception {
        aircraft = new AircraftStandIn().start();
        cloud = CloudServer.shared();
        FirmwareUpgradeActivityTest.tablet();
    }

    @After
    public void tearDown() {
        // Both controllers are null-checked because open can fail before assigning them; the
        // upgrade screen is torn down before the settings screen that started it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (settings != null) {
            settings.pause().stop().destroy();
        }
        aircraft.close();
    }

    /** The settings' "software updates" row opens the upgrade screen, which shows the package the server offers. */
    private Livedeck2UpgradeActivity open(String fileName) throws InterruptedException {
        settings = Robolectric.buildActivity(LiveDeck2SettingActivity.class).setup();
        RecyclerView list = settings.get().findViewById(R.id.rv_list_general_setting);
        // Once the box has answered, the settings rebuild their list with its parameters.
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The adapter is compared by identity with the one captured before, so any replacement
        // ends the wait, whatever it holds.
        await("the box's parameters", () -> list.getAdapter() != before);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled in and the looper idled before it is looked up and touched.
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(list.findViewHolderForAdapterPosition(5).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching the screen, so the test
        // builds the upgrade screen from that intent itself.
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(Livedeck2UpgradeActivity.class, intent).setup();
        Livedeck2UpgradeActivity screen = controller.get();
        TextView name = screen.findViewById(R.id.firmware_upgrade_livedeck_version_title_tv);
        // The title drops the .zip extension: the server offers livedeck2_2.0.0.zip and the test
        // waits for livedeck2_2.0.0.
        await("the offered package", () -> fileName.equals(name.getText().toString()));
        return screen;
    }

    private static String tip(Livedeck2UpgradeActivity screen) {
        TextView tip = screen.findViewById(R.id.tv_activity_firmware_upgrade_tip);
        // A hidden tip reads as an empty string, so a wait on its text cannot end while the tip is
        // off screen.
        return tip.isShown() ? tip.getText().toString() : "";
    }

    /** Taps the upgrade button; a tap before the box has told its battery level asks for it and is refused, so the user taps again. */
    private static void startDownload(Livedeck2UpgradeActivity screen) throws InterruptedException {
        View start = screen.findViewById(R.id.fl_firmware_upgrade_progress);
        TextView step = screen.findViewById(R.id.tv_firmware_upgrade_tip_status);
        String downloading = screen.getString(R.string.livedeck_downloading_firmware);
        // The loop ends only once the status line shows the downloading text; each refused tap
        // gets up to 850 ms before the next, and the assertion caps the tries at thirty.
        for (int taps = 0; !downloading.equals(step.getText().toString()); taps++) {
            assertTrue("timed out waiting for the download to start", taps < 30);
            Finger.touch(start);
            long next = System.currentTimeMillis() + 850;
            await("the download to start", () -> downloading.equals(step.getText().toString()) || System.currentTimeMillis() > next);
        }
    }

    @Test
    public void firmwareIsDownloadedHandedToTheLiveDeckAndShownInstalled() throws Exception {
        byte[] image = new byte[5000];
        // A fixed seed gives the same 5000 bytes on every run.
        new Random(24).nextBytes(image);
        cloud.upgrades.addFirmware(new Upgrades.Firmware("LIVE_DECK2", 0, "LIVE_DECK2", "2.0.0", "livedeck2_2.0.0.zip", zip("livedeck2.img", image)));
        Livedeck2UpgradeActivity screen = open("livedeck2_2.0.0");
        startDownload(screen);
        String done = screen.getString(R.string.str_upgrade_success_livedeck_info);
        await("the installed report", () -> done.equals(tip(screen)));

        assertArrayEquals(image, aircraft.files.get("livedeck2.img"));
    }
}
