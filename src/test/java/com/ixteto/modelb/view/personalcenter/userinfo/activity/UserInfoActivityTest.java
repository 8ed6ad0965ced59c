package com.ixteto.modelb.view.personalcenter.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;
import stubs.cloud.PersonalCenter;

/** The user edits name, gender and country on the profile screens; each change reaches the server. */
@RunWith(PhoneHost.class)
public class UserInfoActivityTest {
    /**
     * Every controller opened through open or added by hand; tearDown closes them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The shared cloud's personal-center store, which keeps accounts across tests.
     */
    private PersonalCenter server;

    /**
     * Polls up to 200 times, moving the looper clock 50 ms and sleeping 20 ms each pass, then
     * returns silently.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        server = CloudServer.shared().personalCenter;
        // Failure also completes the future and the result is ignored, so an account left by an
        // earlier test does not stop setUp.
        CompletableFuture<Object> registered = new CompletableFuture<>();
        IxtetoCommunityManager.instance().doRegister("profile@example.org", "abc123", new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override public void onStart() { }
            @Override public void onFailure(IxtetoErrorReson reason) { registered.complete(reason); }
            @Override public void onSuccess() { registered.complete("ok"); }
        });
        registered.get(10, TimeUnit.SECONDS);
        LoginRegisterActivity login = open(LoginRegisterActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_email)).setText("profile@example.org");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abc123");
        touch(login.findViewById(R.id.cb_view_personal_center_login_register_agree));
        touch(login.findViewById(R.id.btn_login));
        // Nothing is asserted; a failed login shows up later as missing server updates.
        idleUntil(login::isFinishing);
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
    }

    /** The lists ignore a tap within 500 ms (wall clock) of the one before, as a user's double tap. */
    private static void pause() throws InterruptedException {
        // The guard uses real time, so looper idling does not satisfy it. 600 ms leaves a margin
        // over 500.
        Thread.sleep(600);
    }

    /** Taps row i of the profile list and opens the screen it starts; returns what it asked for. */
    private ShadowActivity.IntentForResult tapRow(UserInfoActivity info, int row) throws InterruptedException {
        RecyclerView list = info.findViewById(R.id.rv_select_list);
        // Waits until the list has more than row children; row is a zero-based child index.
        idleUntil(() -> list.getChildCount() > row);
        pause();
        touch(list.getChildAt(row));
        // Removes the next started-for-result request from the queue. It is null if the tap
        // started nothing.
        return shadowOf(info).getNextStartedActivityForResult();
    }

    @Test
    public void nameGenderAndCountryReachTheServer() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class, null);

        ShadowActivity.IntentForResult nameRequest = tapRow(info, 1);
        NameModifyActivity name = open(NameModifyActivity.class, nameRequest.intent);
        ((EditText) name.findViewById(R.id.et_username)).setText("Ann Pilot");
        touch(name.findViewById(R.id.btn_submit));
        idleUntil(name::isFinishing);
        assertEquals("Ann Pilot", server.accounts.get("profile@example.org").firstName);
        // Delivering the name screen's result lets the profile screen store the new first name in
        // preferences.
        shadowOf(info).receiveResult(nameRequest.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Ann Pilot", SharedPreferencesStore.getString("setting_config", "sp_personal_center_first_name"));

        ShadowActivity.IntentForResult genderRequest = tapRow(info, 2);
        GenderSelectActivity gender = open(GenderSelectActivity.class, genderRequest.intent);
        RecyclerView genders = gender.findViewById(R.id.rv_select_list);
        // The gender list has exactly three rows; the third, at index 2, is stored on the server
        // as "2".
        idleUntil(() -> genders.getChildCount() == 3);
        pause();
        touch(genders.getChildAt(2));
        idleUntil(gender::isFinishing);
        assertEquals("2", server.accounts.get("profile@example.org").sex);
        // Changing the gender must not clear the first name saved just before.
        assertEquals("Ann Pilot", server.accounts.get("profile@example.org").firstName);

        ShadowActivity.IntentForResult countryRequest = tapRow(info, 3);
        CountrySelectActivity country = open(CountrySelectActivity.class, countryRequest.intent);
        RecyclerView countries = country.findViewById(R.id.rv_country_list);
        idleUntil(() -> countries.getChildCount() > 1);
        // Because row 0 is a header, the first country is at child 1.
        View first = countries.getChildAt(1); // row 0 is the letter header "A"
        // A country row spans the full width of the container.
        assertEquals(country.findViewById(R.id.personal_center_container).getWidth(), first.getWidth());
        pause();
        touch(first);
        idleUntil(country::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        // The server's country equals the "userCountry" extra the screen returns.
        assertEquals(shadowOf(country).getResultIntent().getStringExtra("userCountry"), server.accounts.get("profile@example.org").country);
    }

    @Test
    public void croppedAlbumPictureBecomesTheUsersPhoto() throws Exception {
        // Built without an intent and added to opened by hand so the controller can be paused and
        // resumed below.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        opened.add(controller);
        UserInfoActivity info = controller.get();
        touch(info.findViewById(R.id.rl_user_info_photo_container));
        touch(info.findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // The user picks a picture of the album, crops it and taps done.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // Stores the 800 by 600 blue bitmap in the media store and returns its content URI as a
        // string.
        String picked = MediaStore.Images.Media.insertImage(info.getContentResolver(), picture, "avatar", null);
        // Paused as if the album picker covered the screen; it is resumed once the crop result is
        // delivered.
        controller.pause();
        // Handing back the picked URI makes the profile screen start the crop screen for a result.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        CutImageViewActivity cut = open(CutImageViewActivity.class, crop.intent);
        touch(cut.findViewById(R.id.doneBtn));
        assertTrue(cut.isFinishing());
        shadowOf(info).receiveResult(crop.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        controller.resume();
        // The photo reaches the server asynchronously after resume, so the test waits for it.
        idleUntil(() -> server.accounts.get("profile@example.org").photo != null);
        assertNotNull(server.accounts.get("profile@example.org").photo);
    }

    /** A finger on v where the screen shows it, and what the touch starts. */
    private static void touch(View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
