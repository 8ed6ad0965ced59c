/*
 * Runs the YouTube live flow against a local YouTubeServer, whose base URL reaches the app through
 * a system property set in setUp. setUp also makes binding Youtube_Live_Service return a real
 * service binder and adds a Google account, and tearDown unbinds, clears the property and stops
 * the server. The tap helper copes with permission prompts, and pickAccount answers the account
 * picker. One test creates, starts and ends a broadcast, checking the server's recorded requests.
 * The other stops the server after picking the account and checks that the create button comes
 * back.
 */
package com.ixteto.modelb.view.youtube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.youtube.fragment.Youtube_Fragment_LiveRoom_QuickLive;
import com.ixteto.modelb.view.youtube.service.Youtube_Live_Service;
import com.ixteto.modelb.view.youtube.utils.YoutubeServiceUtils;
import com.ixteto.modelb.view.youtube.widget.YoutubeStatusButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.youtube.GoogleSignInStandIn;
import stubs.youtube.YouTubeServer;

/**
 * The camera bar's YouTube button opens the live screen; a chosen Google account, a title and
 * OK create the event on the YouTube stand-in, the live room opens and its start button puts the
 * broadcast live.
 */
@RunWith(PhoneHost.class)
@Config(shadows = GoogleSignInStandIn.class, instrumentedPackages = "com.google.android.gms.auth")
public class Youtube_Activity_MainTest {

    private YouTubeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new YouTubeServer();
        // start(0) picks a free port; the property is in place before any test builds an activity.
        System.setProperty("ixteto.youtube.url", "http://127.0.0.1:" + server.start(0) + "/");
        app = RuntimeEnvironment.getApplication();
        // What the system does on a phone: binding hands over the service's binder, and the user
        // has a Google account on the device.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Youtube_Live_Service.class),
                Robolectric.setupService(Youtube_Live_Service.class).onBind(null));
        shadowOf(AccountManager.get(app)).addAccount(new Account("pilot@example.com", "com.google"));
    }

    @After
    public void tearDown() {
        // Unbinding through the shared utility lets the next test bind a fresh service.
        YoutubeServiceUtils.getInstance().unBindYoutubeLiveService();
        System.clearProperty("ixteto.youtube.url");
        server.stop();
    }

    /**
     * Polls the condition, advancing the main looper 50 ms and sleeping 20 ms per round. It fails
     * naming what once 30 s of real time have passed.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Taps the view; where the screen asks for a permission first, the user allows it and taps again, as on a phone. */
    private static void tap(Activity activity, View view) throws InterruptedException {
        // The last permission request is captured before the touch; a different object afterwards,
        // compared by identity, means this touch asked for a permission.
        ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        Finger.touch(view);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is waited on. The view is then touched again,
        // because the first touch went into the request, not the action.
        if (asked != before) {
            await("the user to allow " + asked.requestedPermissions[0],
                    () -> activity.checkSelfPermission(asked.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED);
            Finger.touch(view);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The account label opens Google's account picker; the user picks the account. */
    private static void pickAccount(Activity activity) throws InterruptedException {
        // The label starts the picker for a result, and the reply's account name matches the
        // account added in setUp.
        tap(activity, activity.findViewById(R.id.txt_account));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "pilot@example.com"));
    }

    @Test
    public void quickLiveIsCreatedOnTheServiceAndStarted() throws Exception {
        // The button is built on the application context outside any layout, so the activity it
        // starts is read from the application's shadow.
        new YoutubeStatusButton(app).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Youtube_Activity_Main.class.getName(), opened.getComponent().getClassName());
        Youtube_Activity_Main activity = Robolectric.buildActivity(Youtube_Activity_Main.class, opened).setup().get();
        // Binding finishes asynchronously, so the test waits until the service is reachable.
        await("service bound", () -> YoutubeServiceUtils.getInstance().getYoutubeLiveService() != null);
        // Before a live, the top bar's right menu opens the help.
        Finger.touch(activity.findViewById(R.id.tv_right));
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Youtube_Activity_Help.class.getName(), help.getComponent().getClassName());
        // Running the help screen's setup makes any failure while it opens fail the test.
        Robolectric.buildActivity(Youtube_Activity_Help.class, help).setup();

        pickAccount(activity);

        ((EditText) activity.findViewById(R.id.et_live_title)).setText("Survey flight");
        ((EditText) activity.findViewById(R.id.et_live_description)).setText("north field");
        // Choosing unlisted here is what the privacyStatus check below expects.
        Finger.touch(activity.findViewById(R.id.rb_unlisted));
        shadowOf(Looper.getMainLooper()).idle();
        // tap is used because OK may first ask for a permission.
        tap(activity, activity.findViewById(R.id.btn_ok));

        await("live room", () -> activity.getSupportFragmentManager()
                .findFragmentByTag("Youtube_Fragment_LiveRoom_QuickLive") instanceof Youtube_Fragment_LiveRoom_QuickLive);
        // The server records requests in order, so exactly these three calls are allowed:
        // broadcast, stream, then bind.
        assertEquals(Arrays.asList("POST liveBroadcasts", "POST liveStreams", "POST liveBroadcasts/bind"), server.getRequests());
        JSONObject broadcast = server.getBroadcast("broadcast1");
        assertEquals("Survey flight", broadcast.getJSONObject("snippet").getString("title"));
        assertEquals("unlisted", broadcast.getJSONObject("status").getString("privacyStatus"));

        // The stream needs its time to become ready; then start puts the broadcast live.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        View start = activity.getSupportFragmentManager().findFragmentByTag("Youtube_Fragment_LiveRoom_QuickLive")
                .getView().findViewById(R.id.btn_ok);
        // After 36 s of looper time the stream is ready and the start button shows.
        assertEquals(View.VISIBLE, start.getVisibility());
        Finger.touch(start);
        shadowOf(Looper.getMainLooper()).idle();
        // The service's live status has to reach 3 before the server side is checked.
        await("broadcast live", () -> YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus() == 3);
        assertEquals("live", server.getBroadcast("broadcast1").getJSONObject("status").getString("lifeCycleStatus"));
        // Ending asks first; OK on the question ends the broadcast and closes the screen.
        Finger.touch(start);
        shadowOf(Looper.getMainLooper()).idle();
        // OK on the question confirms the end.
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the broadcast ended and the screen closed", activity::isFinishing);
    }

    @Test
    public void failedCreateStaysOnTheCreateScreenAndLetsTheUserRetry() throws Exception {
        // Here the screen is built without the status button's intent.
        Youtube_Activity_Main activity = Robolectric.buildActivity(Youtube_Activity_Main.class).setup().get();
        await("service bound", () -> YoutubeServiceUtils.getInstance().getYoutubeLiveService() != null);
        pickAccount(activity);
        // Stopping the server after the account pick makes the create request fail.
        server.stop();

        ((EditText) activity.findViewById(R.id.et_live_title)).setText("Survey flight");
        Button ok = activity.findViewById(R.id.btn_ok);
        tap(activity, ok);
        // Straight after the tap the button shows the creating label.
        assertEquals(activity.getString(R.string.youtube_creating), ok.getText().toString());

        // The button comes back for another try.
        await("create failed", () -> ok.isEnabled() && activity.getString(R.string.youtube_create).equals(ok.getText().toString()));
        // A failed create leaves the service's live status at 0 and adds no live room.
        assertEquals(0, YoutubeServiceUtils.getInstance().getYoutubeLiveService().getLiveStatus());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("Youtube_Fragment_LiveRoom_QuickLive"));
    }
}
