package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudServer;

/** J28: a new user registers and logs in on the login screen; the cloud stand-in keeps the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CloudServer.shared();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void registerThenLoginStoresTheUser() throws Exception {
        LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity.class)).setup().get();
        activity.findViewById(R.id.tv_register).performClick();
        ((EditText) activity.findViewById(R.id.ed_email)).setText("pilot@example.org");
        ((EditText) activity.findViewById(R.id.ed_pwd)).setText("abc123");
        ((EditText) activity.findViewById(R.id.ed_repeat_pwd)).setText("abc123");
        activity.findViewById(R.id.cb_view_personal_center_login_register_agree).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("tip: " + ((TextView) activity.findViewById(R.id.tv_bottom)).getText());
        assertEquals("abc123", cloud.personalCenter.accounts.get("pilot@example.org").password);

        // The success dialog's OK logs the new user in; a first login goes on to the profile.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pilot@example.org", SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id"));
        assertEquals(cloud.personalCenter.accounts.get("pilot@example.org").code,
                SharedPreferencesStore.getString("setting_config", "sp_personal_center_code"));
    }
}
