/*
 * Tests of the settings screen, run under the PhoneHost runner. Each test builds SettingActivity
 * and tearDown closes it. The first test switches data-password protection on, which opens a
 * dialog whose OK stores a state flag and the password's MD5 in the "setting_config" preferences.
 * Switching it off asks for the password: a wrong one keeps the dialog open, shows a toast and
 * leaves the flag set, while the right one clears it. The second test opens the terms inside the
 * screen and returns with the common back arrow.
 */
package com.ixteto.modelb.view.personalcenter.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.Md5Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The data-protection password is set on the settings screen and only the right password turns it off. */
@RunWith(PhoneHost.class)
public class SettingActivityTest {
    /**
     * Assigned by each test and closed by tearDown.
     */
    private ActivityController<SettingActivity> controller;

    /**
     * Polls up to 100 times, moving the looper clock 50 ms and sleeping 10 ms each pass, then
     * returns silently. The assertion that follows reports a timeout.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() {
        controller.close();
    }

    @Test
    public void passwordProtectionIsSetAndOnlyTheRightPasswordTurnsItOff() throws Exception {
        controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        SettingActivity activity = controller.get();
        idleUntil(() -> activity.findViewById(R.id.setting_switch) != null);
        IxtetoSlidingSwitch protection = activity.findViewById(R.id.setting_switch);

        touch(protection);
        // The switch itself does not turn on; tapping it opens the set-password dialog.
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.et_data_password)).setText("4321");
        ((EditText) set.findViewById(R.id.et_sure_data_password)).setText("4321");
        touch(set.findViewById(R.id.tv_ok));
        // The dialog closing is the sign that the matching pair of passwords was accepted.
        assertFalse(set.isShowing());
        // The default is false, so a true result proves the flag was stored, not merely left
        // unset.
        assertTrue(SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false));
        // Only the MD5 digest of "4321" is kept, never the plain text.
        assertEquals(Md5Utils.getMD5String("4321"), SharedPreferencesStore.getString("setting_config", "sp_data_password_protected", ""));
        assertTrue(protection.isOpen());

        // Turning it off asks for the password: a wrong one is refused and protection stays on.
        touch(protection);
        Dialog off = ShadowDialog.getLatestDialog();
        ((EditText) off.findViewById(R.id.et_data_password)).setText("1111");
        touch(off.findViewById(R.id.tv_ok));
        // The dialog stays open after a wrong password, so the same dialog is refilled and
        // submitted again below.
        assertTrue(off.isShowing());
        // The tip is read from a tv_tips view inside the toast's own layout.
        assertEquals(activity.getString(R.string.dialog_setting_close_password_protected_toast3),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", false));

        ((EditText) off.findViewById(R.id.et_data_password)).setText("4321");
        touch(off.findViewById(R.id.tv_ok));
        assertFalse(off.isShowing());
        // The default here is true, so false proves the flag was written false rather than
        // missing.
        assertFalse(SharedPreferencesStore.getBoolean("setting_config", "sp_data_password_protected_state", true));
        assertFalse(protection.isOpen());
    }

    @Test
    public void termsShowUnderTheSettingsBarAndItsBackReturns() throws Exception {
        controller = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        SettingActivity activity = controller.get();
        // The terms open inside the settings screen under the common bar, whose title changes.
        touch(activity.findViewById(R.id.tv_terms));
        TextView title = activity.findViewById(R.id.tv_common_title);
        assertEquals(activity.getString(R.string.personal_center_user_agreement), title.getText().toString());
        // The terms page's own bar (back arrow, title) is hidden here: the screen's bar serves.
        assertFalse(activity.findViewById(R.id.iv_back).isShown());
        assertFalse(activity.findViewById(R.id.tv_title).isShown());
        assertTrue(activity.findViewById(R.id.web_view_container).isShown());

        // The common back arrow brings back the settings title and the protection switch.
        touch(activity.findViewById(R.id.iv_common_back));
        assertEquals(activity.getString(R.string.personal_center_setting), title.getText().toString());
        assertTrue(activity.findViewById(R.id.setting_switch).isShown());
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
