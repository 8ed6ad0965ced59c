package com.ixteto.modelb.view.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.launch.task.CoverBitmapTask;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;

/**
 * The start chain: launch opens the agreement, whose links open its documents; agreeing
 * stores the flag and opens the connection guide, which goes home once the aircraft reports its
 * type; with the flag stored the agreement goes straight on.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        CloudServer.shared();
        // An earlier test may have connected a product or detached PresenterManager from the SDK:
        // forget its aircraft as the SDK does when the heartbeat stops.
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        if (aircraft != null) {
            aircraft.close();
        }
        Ixteto.destroy();
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
    }

    /** The next screen the activity opens within ms of the main looper's clock. */
    private static Intent next(Activity activity, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Permission requests are not screens of the app.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    return next;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstRunGoesFromLaunchThroughAgreementAndGuideToHome() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent agreement = next(launch, 3000);
        assertNotNull("launch opens the agreement", agreement);
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());

        Activity gate = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        touch(gate.findViewById(R.id.agree));
        assertTrue(SharedPreferencesStore.getBoolean("setting_config", "sp_user_agreement", false));
        Intent guide = next(gate, 100);
        assertTrue(guide.getBooleanExtra("First", false));
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(gate.isFinishing());

        // No aircraft yet: the guide waits on its page.
        Activity guideScreen = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals(null, next(guideScreen, 500));
        aircraft = new AircraftStandIn().start();
        Intent home = next(guideScreen, 15000);
        assertNotNull("the guide goes home once the aircraft is connected", home);
        assertEquals(IxtetoHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheDocumentWithItsTitle() throws Exception {
        Activity gate = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        View container = gate.findViewById(R.id.web_view_container);
        shadowOf(Looper.getMainLooper()).idle();
        // The page fills the space above the buttons.
        assertEquals(gate.findViewById(R.id.agree).getTop(), container.getHeight());
        assertEquals(gate.findViewById(R.id.userView).getWidth(), container.getWidth());
        WebView page = (WebView) ((ViewGroup) container).getChildAt(0);
        assertEquals("file:///android_asset/user_agreement_zh.html", shadowOf(page).getLastLoadedUrl());

        String privacy = "file:///android_asset/PrivacyPolicy_zh.html";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, privacy));
        Intent detail = next(gate, 100);
        assertEquals(UserAgreeMentDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity document = Robolectric.buildActivity(UserAgreeMentDetailActivity.class, detail).setup().get();
        assertEquals(gate.getString(R.string.personal_center_privacy),
                ((TextView) document.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals(privacy, shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void storedAgreementGoesStraightOnWithoutShowingTheGate() throws Exception {
        SharedPreferencesStore.saveBoolean("setting_config", "sp_user_agreement", true);
        SharedPreferencesStore.saveBoolean("setting_config", "sp_setting_guide_not_show", false);

        Activity gate = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        assertEquals(null, gate.findViewById(R.id.agree));
        Intent home = next(gate, 100);
        assertEquals(IxtetoHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** A home video that is missing (its copy failed) ends the cover task with false, as launch runs it, not with a crash. */
    @Test
    public void missingHomeVideoEndsTheCoverTaskWithoutACrash() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String video = new File(dir, "missing.mp4").getPath();
        String cover = new File(dir, "missingCover.jpg").getPath();
        // As the platform's retriever refuses a path it cannot open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(video), new IllegalArgumentException());
        ExecutorService pool = Executors.newSingleThreadExecutor();
        try {
            assertFalse(new CoverBitmapTask(RuntimeEnvironment.getApplication(), video, cover).executeOnExecutor(pool).get(10, TimeUnit.SECONDS));
        } finally {
            pool.shutdown();
        }
        assertFalse(new File(cover).exists());
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
