/*
 * Runs the home screen's user icon end to end against the cloud server. It registers an account
 * through the community manager, logs in through the login screen and checks the personal-center
 * panel that follows. Robolectric does not launch started activities, so the test builds the login
 * screen from the captured intent and hands its OK result back to home by hand. Replies from the
 * server arrive off the main thread, so waits go through idleUntil, and every touch goes through
 * touch.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordListActivity;
import com.ixteto.modelb.view.personalcenter.mydevice.activity.MyDeviceActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.UserInfoActivity;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/**
 * Home's user icon, when logged out, leads to the login; after it the panel shows the user from the server,
 * across the container it slides into, and its rows open the flight records and my devices.
 */
@RunWith(PhoneHost.class)
public class PersonalCenterFragmentTest {

    /**
     * Checks done up to 200 times, each round moving the main looper's clock 50 ms and sleeping 20
     * ms of real time, so waits are capped at 10 s of looper time (200 × 50 ms). It returns
     * quietly on timeout, and the assertion that follows reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives threads outside the looper time to post their replies back to
            // it.
            Thread.sleep(20);
        }
    }

    @Test
    public void userIconLogsInAndPanelShowsTheUser() throws Exception {
        CloudServer cloud = CloudServer.shared();
        // The registration outcome goes through a future: onFailure completes it with the error
        // reason and onSuccess with "ok", so a failed registration shows its reason in the
        // assertion below.
        CompletableFuture<Object> registered = new CompletableFuture<>();
        IxtetoCommunityManager.instance().doRegister("panel@example.com", "abc123", new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override public void onStart() { }
            @Override public void onFailure(IxtetoErrorReson reason) { registered.complete(reason); }
            @Override public void onSuccess() { registered.complete("ok"); }
        });
        // get throws a TimeoutException if neither callback runs within 10 s.
        assertEquals("ok", registered.get(10, TimeUnit.SECONDS));

        // setup() drives create, start and resume, so home is laid out before anything is touched.
        ActivityController<IxtetoHomeActivity> homeController = Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
        IxtetoHomeActivity home = homeController.get();
        touch(home.findViewById(R.id.rl_user_container));
        // This takes the pending for-result start off home's queue, so later reads see only newer
        // starts.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());

        ActivityController<LoginRegisterActivity> loginController = Robolectric.buildActivity(LoginRegisterActivity.class, login.intent).setup();
        LoginRegisterActivity activity = loginController.get();
        ((EditText) activity.findViewById(R.id.ed_email)).setText("panel@example.com");
        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("abc123");
        touch(activity.findViewById(R.id.cb_view_personal_center_login_register_agree));
        touch(activity.findViewById(R.id.btn_login));
        // Logging in ends with the login screen finishing, and only after that is its result code
        // checked.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A name set elsewhere reaches the panel: it asks the server for the user when it opens.
        cloud.personalCenter.accounts.get("panel@example.com").firstName = "Ann Pilot";
        // The name is changed on the server before the result is delivered, so the panel can only
        // show it by asking the server when it opens.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, new Intent());

        // The panel fragment is added asynchronously after the result, so the lookup is polled
        // before it is read.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_personal_center_container) != null);
        PersonalCenterFragment panel = (PersonalCenterFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_personal_center_container);
        assertNotNull(panel);
        TextView name = panel.getView().findViewById(R.id.tv_user_name);
        // The name text changes when the server reply arrives, so the test waits for it before
        // asserting.
        idleUntil(() -> "Ann Pilot".contentEquals(name.getText()));
        assertEquals("Ann Pilot", name.getText().toString());
        // The saved preference name is the start of the login e-mail, not the server's first name.
        assertEquals("panel@example", SharedPreferencesStore.getString("setting_config", "sp_personal_center_name"));

        RecyclerView rows = panel.getView().findViewById(R.id.rv_personal_center);
        idleUntil(() -> rows.getChildCount() == 2);
        // The list matching the container's width shows the panel fills the container it slides
        // into.
        assertEquals(home.findViewById(R.id.fragment_personal_center_container).getWidth(), rows.getWidth());
        String[] opens = {IxtetoFlightRecordListActivity.class.getName(), MyDeviceActivity.class.getName()};
        // Each getNextStartedActivity call takes one started intent off the queue, so each row is
        // checked only against what its own touch opened.
        for (int i = 0; i < 2; i++) {
            touch(rows.getChildAt(i));
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertNotNull("row " + i + " opened nothing", opened);
            assertEquals(opens[i], opened.getComponent().getClassName());
        }
        touch(panel.getView().findViewById(R.id.iv_user_country));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // close() takes each activity through to destroyed.
        loginController.close();
        homeController.close();
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        // Running the looper until idle lets click handlers and anything they post finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
