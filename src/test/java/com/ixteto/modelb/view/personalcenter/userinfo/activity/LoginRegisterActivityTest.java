package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;

import java.time.Duration;

import stubs.cloud.CloudServer;

/** A new user registers and logs in on the login screen; the cloud stand-in keeps the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    /**
     * Shared singleton whose accounts outlive each test.
     */
    private CloudServer cloud;

    /** Screens opened by a test; closed after it, so their presenters forget them. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.shared();
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is recorded for
     * tearDown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Polls up to 200 times, moving the looper clock 50 ms and sleeping 20 ms each pass, then
     * returns silently.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void registerThenLoginStoresTheUser() throws Exception {
        LoginRegisterActivity activity = open(LoginRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class));
        View repeat = activity.findViewById(R.id.ed_repeat_pwd);
        // The repeat-password field is hidden on the login form and shows only on the register
        // form.
        assertFalse(repeat.isShown());
        // The privacy policy fills the screen below its bar, whose back returns to the form.
        touch(activity.findViewById(R.id.tv_privacy));
        View policy = activity.findViewById(R.id.web_view_container);
        // The policy view spans the window's full width and more than half of its height.
        assertEquals(activity.getWindow().getDecorView().getWidth(), policy.getWidth());
        assertTrue(policy.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        touch(activity.findViewById(R.id.iv_back));
        touch(activity.findViewById(R.id.tv_register));
        assertTrue(repeat.isShown());
        // The form's back arrow leaves the register form for the login form.
        touch(activity.findViewById(R.id.iv_back));
        assertFalse(repeat.isShown());
        touch(activity.findViewById(R.id.tv_register));
        ((EditText) activity.findViewById(R.id.ed_email)).setText("pilot@example.org");
        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.ed_repeat_pwd)).setText("abc123");
        // The eye beside the password shows it as typed.
        touch(activity.findViewById(R.id.iv_show_pwd));
        // The type is exactly TYPE_CLASS_TEXT with no password variation, so the characters are
        // visible.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) activity.findViewById(R.id.ed_pwd)).getInputType());
        touch(activity.findViewById(R.id.cb_view_personal_center_login_register_agree));
        touch(activity.findViewById(R.id.btn_login));
        // The success dialog showing means registration finished; the server then holds the
        // password exactly as typed.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("abc123", cloud.personalCenter.accounts.get("pilot@example.org").password);

        // The success dialog's OK logs the new user in; a first login goes on to the profile.
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // peek leaves the intent queued, so the get below still receives it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The email is stored as the user id. The stored code must equal the one the cloud issued
        // for this account.
        assertEquals("pilot@example.org", SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id"));
        assertEquals(cloud.personalCenter.accounts.get("pilot@example.org").code,
                SharedPreferencesStore.getString("setting_config", "sp_personal_center_code"));

        // The new user leaves the profile with its back arrow: the screen that asked for the login
        // hears that it succeeded.
        UserInfoActivity info = open(UserInfoActivity.class, next);
        touch(info.findViewById(R.id.iv_common_back));
        // Robolectric does not pass results between activities, so the profile screen's result is
        // delivered by hand. The login screen then sets its own result to RESULT_OK.
        shadowOf(activity).receiveResult(next, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Returns "ok" on success or the failure reason, so callers can assert that the precondition
     * held.
     */
    private static Object register(String email, String password) throws Exception {
        java.util.concurrent.CompletableFuture<Object> done = new java.util.concurrent.CompletableFuture<>();
        IxtetoCommunityManager.instance().doRegister(email, password, new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override public void onStart() { }
            @Override public void onFailure(IxtetoErrorReson reason) { done.complete(reason); }
            @Override public void onSuccess() { done.complete("ok"); }
        });
        return done.get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        assertEquals("ok", register("wrongpwd@example.org", "abc123"));
        LoginRegisterActivity activity = open(LoginRegisterActivity.class, null);
        ((EditText) activity.findViewById(R.id.ed_email)).setText("wrongpwd@example.org");
        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("abc124");
        touch(activity.findViewById(R.id.cb_view_personal_center_login_register_agree));
        touch(activity.findViewById(R.id.btn_login));
        TextView tip = activity.findViewById(R.id.tv_bottom);
        // The tip text is empty until the server's answer is shown.
        idleUntil(() -> tip.getText().length() > 0);
        assertEquals(activity.getString(R.string.personal_center_login_failed), tip.getText().toString());
        // The default "" confirms that no user id was stored.
        assertEquals("", SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordAsksTheServerToMailTheUser() throws Exception {
        assertEquals("ok", register("forgot@example.org", "abc123"));
        LoginRegisterActivity login = open(LoginRegisterActivity.class, null);
        touch(login.findViewById(R.id.tv_forget_pwd));
        // Takes the recorded intent off the queue and opens FindPasswordActivity with it.
        Intent started = shadowOf(login).getNextStartedActivity();
        FindPasswordActivity activity = open(FindPasswordActivity.class, started);
        ((EditText) activity.findViewById(R.id.et_email)).setText("forgot@example.org");
        touch(activity.findViewById(R.id.btn_send_email));
        String sent = activity.getString(R.string.personal_center_email_check_send_suc);
        // Waits for both the server's reset count to reach 1 and a shown toast whose custom
        // tv_tips reads the success text. Toasts without a view are skipped.
        idleUntil(() -> cloud.personalCenter.accounts.get("forgot@example.org").passwordResets == 1
                && shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(t -> t.getView() != null
                && sent.contentEquals(((TextView) t.getView().findViewById(R.id.tv_tips)).getText())));
        assertEquals(1, cloud.personalCenter.accounts.get("forgot@example.org").passwordResets);
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
