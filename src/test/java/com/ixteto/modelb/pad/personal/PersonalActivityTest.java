/*
 * Opens PersonalActivity with a page type extra. Type 1 runs against the shared CloudServer,
 * offering one system package, with UpdateEngineStandIn installed. Type 7 is expected to make the
 * activity close at once. The await helper runs the main looper in 50 ms steps, for up to 30 s,
 * while the page's work completes, and tearDown clears the offered systems so later tests find
 * none.
 */
package com.ixteto.modelb.pad.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;
import stubs.cloud.Upgrades;
import stubs.os.UpdateEngineStandIn;

/**
 * The pad's update screen, opened with a page type as the home screen's upgrade prompt and
 * the software-update row open it, asks the update server and offers the newer controller OS it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * Set inside each test and read by tearDown.
     */
    private CloudServer cloud;

    @After
    public void tearDown() {
        // The server comes from CloudServer.shared(), so packages added by one test are removed
        // here.
        cloud.upgrades.systems.clear();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 s of wall-clock time; after it the assertion fails with the
        // description of what was awaited.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round advances the main looper by 50 ms and sleeps 50 ms of real time, so both
            // posted messages and other threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static Intent page(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra(PersonalActivity.KEY_PAGE_TYPE, type);
    }

    @Test
    public void systemUpdatePageOffersTheServersNewerOs() throws Exception {
        cloud = CloudServer.shared();
        UpdateEngineStandIn engine = UpdateEngineStandIn.install();
        // The version is built from the device's own incremental string, so it differs from the
        // one installed.
        String offered = Build.VERSION.INCREMENTAL + ".1";
        // The package is 3 MiB of zeros, which the size field is expected to show as 3MB.
        cloud.upgrades.addSystem(new Upgrades.Package("os", offered, "os-update.zip", new byte[3 * 1024 * 1024]));

        Activity activity = Robolectric.buildActivity(PersonalActivity.class, page(1)).setup().get();
        assertEquals(activity.getString(R.string.personal_center_system_update), ((TextView) activity.findViewById(R.id.id_panel_title)).getText().toString());
        TextView version = activity.findViewById(R.id.id_software_version_tv);
        // The offered version reaches the screen later, so the test waits for the text instead of
        // reading it at once.
        await("the offered version", () -> offered.contentEquals(version.getText()));
        assertEquals("3MB", ((TextView) activity.findViewById(R.id.id_software_size_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_software_download_view).getVisibility());
        assertTrue(engine.isBound());
        // Finger.touch sends a real touch through the window, so the back button handles it as it
        // would a user's tap.
        Finger.touch(activity.findViewById(R.id.id_btn_back));
        await("back to close the screen", activity::isFinishing);
    }

    @Test
    public void unknownPageTypeClosesTheScreen() throws Exception {
        cloud = CloudServer.shared();
        Activity activity = Robolectric.buildActivity(PersonalActivity.class, page(7)).setup().get();
        // Type 7 is not a page the activity shows, so it is already finishing once setup returns.
        assertTrue(activity.isFinishing());
    }
}
