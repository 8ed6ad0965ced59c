package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.aircraft.adpater.DspSettingAdapter;
import com.ixteto.modelb.view.aircraft.fragment.AircraftMapFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.FlyControlSettingFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.GimbalRollAdjustFragment;
import com.ixteto.modelb.view.aircraft.fragment.setting.RTKSettingFragment;
import com.ixteto.modelb.view.aircraft.utils.MegaphoneFileUtils;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.view.youtube.activity.Youtube_Activity_Main;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.setting.rtk.CustomRTKManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;
import stubs.ntrip.NtripCasterStandIn;

/** Aircraft settings, opened from the fly screen's header, reach the aircraft (and the custom RTK caster). */
@RunWith(PhoneHost.class)
public class AircraftSettingActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        // An earlier test may have handed the SDK's product listener elsewhere.
        Ixteto.setProductConnectListener(PresenterManager.instance());
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    private AircraftSettingActivity openSettings() throws Exception {
        return openSettings(FlyScreen.openFromHome());
    }

    private AircraftSettingActivity openSettings(AircraftActivity fly) throws Exception {
        Finger.touch(fly.findViewById(R.id.rl_setting));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(fly).getNextStartedActivity();
        assertEquals(AircraftSettingActivity.class.getName(), intent.getComponent().getClassName());
        return FlyScreen.open(AircraftSettingActivity.class, intent);
    }

    /** Opens the page of the settings' left list titled title. */
    private static void page(AircraftSettingActivity settings, int title) throws InterruptedException {
        Finger.touch(FlyScreen.row(settings.findViewById(R.id.setting_item_list), settings.getString(title)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether v is shown, with a size, inside its window. */
    private static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight();
    }

    /** The row at position of the flight-control list, scrolled into view. */
    private static View row(AircraftSettingActivity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.flycontrol_setting_rv);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drop-down of the row at position of a settings page's list, scrolled into view. */
    private static CommonSpinnerView spinner(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_item_arrow_text_state);
    }

    /** Whether t is at least as wide as each word of its text. */
    private static boolean fitsItsWords(TextView t) {
        for (String word : t.getText().toString().split(" ")) {
            if (t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight() < t.getPaint().measureText(word)) {
                return false;
            }
        }
        return true;
    }

    /** Opens a setting's drop-down (scrolled into view) and taps the entry that reads entry. */
    private static void pick(View spinner, String entry) throws InterruptedException {
        spinner.requestRectangleOnScreen(new Rect(0, 0, spinner.getWidth(), spinner.getHeight()), true);
        Finger.touch(spinner.findViewById(R.id.common_spinner_title));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView entries = popup.getContentView().findViewById(R.id.mission_drop_rv);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            entries.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = entries.findViewHolderForAdapterPosition(i).itemView;
            if (entry.contentEquals(((TextView) row.findViewById(R.id.common_spinner_item_tv)).getText())) {
                Finger.touch(row);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no entry " + entry);
    }

    private EditText returnHeight(AircraftSettingActivity settings) throws InterruptedException {
        EditText height = row(settings, 1).findViewById(R.id.distance_cur_value_et);
        await("the aircraft's return height", () -> height.getText().toString().endsWith("m"));
        return height;
    }

    /** A return height typed in the flight-control settings is set on the aircraft. */
    @Test
    public void returnHeightTypedOnScreenReachesTheAircraft() throws Exception {
        EditText height = returnHeight(openSettings());
        height.requestFocus();
        height.setText("80");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the return height at the aircraft", () -> aircraft.params.get("ReturnHeight").getAsFloat() == 80f);
    }

    /** Rule: a return height typed over the selected one (the whole field) is set on the aircraft. */
    @Test
    public void returnHeightTypedOverTheSelectedOneReachesTheAircraft() throws Exception {
        EditText height = returnHeight(openSettings());
        height.requestFocus();
        height.selectAll();
        height.onCreateInputConnection(new EditorInfo()).commitText("80", 1);
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the return height at the aircraft", () -> aircraft.params.get("ReturnHeight").getAsFloat() == 80f);
    }

    /** Rule: a return height below the lowest allowed is not sent, and the field shows the height again. */
    @Test
    public void returnHeightBelowTheMinimumIsNotSent() throws Exception {
        EditText height = returnHeight(openSettings());
        String shown = height.getText().toString();
        height.requestFocus();
        int sets = aircraft.received(0x010C).size();
        height.setText("10");
        height.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(shown, height.getText().toString());
        assertEquals(sets, aircraft.received(0x010C).size());
    }

    /** Rule: an attitude sensitivity typed above the highest allowed is set on the aircraft as the highest; the value typed is not sent. */
    @Test
    public void attitudeSensitivityAboveTheMaximumIsSentAsTheMaximum() throws Exception {
        aircraft.params.put("ATTISensitivity", new JsonPrimitive(0.6f));
        AircraftSettingActivity settings = openSettings();
        Finger.touch(FlyScreen.row(settings.findViewById(R.id.flycontrol_setting_rv), settings.getString(R.string.flycontrol_setting_advance_setting)));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(FlyScreen.row(settings.findViewById(R.id.flycontrol_advance_setting_rv), settings.getString(R.string.flycontrol_setting_sensitivity)));
        shadowOf(Looper.getMainLooper()).idle();
        EditText attitude = settings.findViewById(R.id.edt_sensitivity_attitude);
        await("the aircraft's attitude sensitivity asked", () -> aircraft.received(0x0108).stream()
                .anyMatch(r -> "ATTISensitivity".equals(r.json().get("name").getAsString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        attitude.requestFocus();
        attitude.setText("150");
        attitude.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await("the attitude sensitivity at the aircraft", () -> aircraft.params.get("ATTISensitivity").getAsFloat() == 1f);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertTrue(aircraft.received(0x010C).stream().filter(r -> "ATTISensitivity".equals(r.json().get("name").getAsString()))
                .allMatch(r -> r.json().get("value").getAsFloat() == 1f));
    }

    /** Settings opened from the beginner-mode note (entrance 1, as its button does) show flight control, and title and select it. */
    @Test
    public void beginnerModeEntranceTitlesAndSelectsTheFlightControlShown() throws Exception {
        await("the aircraft to connect", () -> PresenterManager.instance().isConnected());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AircraftSettingActivity.class);
        intent.putExtra("setting_entrance", 1);
        intent.putExtra("beginner_mode", true);
        AircraftSettingActivity settings = FlyScreen.open(AircraftSettingActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        String flightControl = settings.getString(R.string.aircraft_setting_title_flycontrol);
        assertTrue(settings.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FlyControlSettingFragment));
        assertEquals(flightControl, ((TextView) settings.findViewById(R.id.tv_aircraft_settings_title)).getText().toString());
        assertTrue(FlyScreen.row(settings.findViewById(R.id.setting_item_list), flightControl).isSelected());
    }

    /** The battery page shows the aircraft's cells as they are reported, and a discharge time picked there is set on the aircraft. */
    @Test
    public void batteryPageShowsTheCellsAndSetsTheDischargeTime() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_aircraft_battery);
        RecyclerView rows = settings.findViewById(R.id.rv_list_battery_setting);
        await("the first cell's voltage", () -> rows.findViewById(R.id.battery_unit1) != null
                && "3.85V".contentEquals(((TextView) rows.findViewById(R.id.battery_unit1).findViewById(R.id.tv_battery_group_name)).getText()));
        // and its remaining capacity where the screen shows it (the info row ran past the screen's edge)
        TextView capacity = rows.findViewById(R.id.tv_remain_capacity);
        await("the remaining capacity on screen", () -> "90%".contentEquals(capacity.getText()) && onScreen(capacity));

        pick(spinner(rows, 3), "5");
        await("the discharge time at the aircraft", () -> aircraft.params.containsKey("DischargeDay")
                && aircraft.params.get("DischargeDay").getAsInt() == 5);
    }

    /** Rule: a discharge time the aircraft refuses is reported, and the row shows the time it keeps. */
    @Test
    public void dischargeTimeTheAircraftRefusesShowsTheTimeItKeeps() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_aircraft_battery);
        RecyclerView rows = settings.findViewById(R.id.rv_list_battery_setting);
        CommonSpinnerView days = spinner(rows, 3);
        String kept = "7 " + settings.getString(R.string.battery_setting_days);
        pick(days, "7");
        await("7 days kept", () -> kept.equals(days.getText()) && aircraft.params.containsKey("DischargeDay")
                && aircraft.params.get("DischargeDay").getAsInt() == 7);

        aircraft.ackStatus = 1;
        int toasts = ShadowToast.shownToastCount();
        pick(days, "9");
        await("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        await("the kept time shown", () -> kept.equals(days.getText()));
    }

    /** The custom caster's login answers each time: a wrong password is refused, the right one brings RTCM to the aircraft. */
    @Test
    public void customCasterRefusesAWrongPasswordAndTheRightOneBringsRtcm() throws Exception {
        try (NtripCasterStandIn caster = new NtripCasterStandIn()) {
            caster.mountPoints.add("RTCM32_GGB");
            caster.frames.add(NtripCasterStandIn.rtcmFrame(20));
            JsonObject info = aircraft.reports.get("FlyControllerInfo").getAsJsonObject().deepCopy();
            info.getAsJsonObject("flyControllerStatus").addProperty("supportRtk", true);
            aircraft.reports.put("FlyControllerInfo", info);
            await("an aircraft with RTK", () -> PresenterManager.instance().getApplicationState().isRTKSupported());
            AircraftSettingActivity settings = openSettings();
            page(settings, R.string.aircraft_setting_title_rtk);
            View rtk = settings.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof RTKSettingFragment).findFirst().get().getView();
            pick(rtk.findViewById(R.id.receive_rtk_signal_item), "Custom network");
            View form = rtk.findViewById(R.id.cl_custom_network);
            ((EditText) form.findViewById(R.id.et_host)).setText("127.0.0.1");
            ((EditText) form.findViewById(R.id.et_port)).setText(String.valueOf(caster.port()));
            ((EditText) form.findViewById(R.id.et_username)).setText("user");
            ((EditText) form.findViewById(R.id.et_mount_point)).setText("RTCM32_GGB");
            TextView tip = rtk.findViewById(R.id.tv_tip);
            // the login below the form, scrolled to as a user does
            View login = rtk.findViewById(R.id.tv_content);
            shadowOf(Looper.getMainLooper()).idle();
            login.requestRectangleOnScreen(new Rect(0, 0, login.getWidth(), login.getHeight()), true);

            ((EditText) form.findViewById(R.id.et_password)).setText("wrong");
            Finger.touch(login);
            await("the refused login", () -> settings.getString(R.string.rtk_login_user_fail).contentEquals(tip.getText()));

            ((EditText) form.findViewById(R.id.et_password)).setText("pass");
            Finger.touch(login);
            await("the login", () -> settings.getString(R.string.rtk_login_success).contentEquals(tip.getText()));
            await("RTCM at the aircraft", () -> aircraft.received(0x0106).stream().anyMatch(r -> "uploadRTKData".equals(r.method())));
        } finally {
            CustomRTKManager.instance().disConnect();
        }
    }

    /** The transfer mode picked on the image transmission page by its label is the one set on the aircraft. */
    @Test
    public void imageTransmissionPageSetsTheTransferModePicked() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_image_transmission);
        RecyclerView rows = settings.findViewById(R.id.recycle_dsp_setting);
        DspSettingAdapter adapter = (DspSettingAdapter) rows.getAdapter();
        await("the transfer mode row", () -> adapter.txt_sub_transmission_mode != null);

        pick(adapter.txt_sub_transmission_mode, "Smooth");
        await("smooth video at the aircraft", () -> aircraft.params.containsKey("TransferMode")
                && "FLUENCY".equals(aircraft.params.get("TransferMode").getAsString()));
    }

    /** The unit picked by its label in the general settings is the one set on the remote controller; the close at the top leaves the settings. */
    @Test
    public void generalPageSetsTheUnitPicked() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_general);
        RecyclerView rows = settings.findViewById(R.id.rv_list_general_setting);
        // the unit's and coordinates' titles and values as wide as their words (the unit's title stood in an 11 px column)
        for (int position = 1; position <= 2; position++) {
            View row = (View) spinner(rows, position).getParent();
            assertTrue(fitsItsWords(row.findViewById(R.id.tv_item_arrow_text_title)) && fitsItsWords(row.findViewById(R.id.common_spinner_title)));
        }

        pick(spinner(rows, 1), "Imperial");
        await("imperial units at the remote controller", () -> aircraft.params.containsKey("ParameterUnit")
                && "IMPERIAL".equals(aircraft.params.get("ParameterUnit").getAsString()));

        Finger.touch(settings.findViewById(R.id.iv_setting_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    /** The home-point row's drone button sets the aircraft's place as home; back on the first page leaves the settings. */
    @Test
    public void homePointRowSetsTheAircraftsPlaceAsHome() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_general);
        View home = FlyScreen.row(settings.findViewById(R.id.rv_list_general_setting), settings.getString(R.string.general_setting_home_point));
        Finger.touch(home.findViewById(R.id.tv_home_drone_location));
        await("the aircraft's place set as home", () -> aircraft.received(0x0106).stream()
                .anyMatch(r -> "setAircraftLocationAsHomePoint".equals(r.method())));

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    /** Live switched on in the general settings brings the fly screen's YouTube button, which opens the live screen; map type switched there rebuilds the fly screen's map on the other type. */
    @Test
    public void generalPageLiveShowsTheYouTubeButtonAndMapTypeSwitchesTheMap() throws Exception {
        AircraftActivity fly = FlyScreen.openFromHome();
        Supplier<Fragment> map = () -> fly.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AircraftMapFragment).findFirst().get();
        Fragment shownMap = map.get();
        int mapType = SharedPreferencesStore.getInt("setting_config", "sp_map_type", 1);
        AircraftSettingActivity settings = openSettings(fly);
        page(settings, R.string.aircraft_setting_title_general);
        RecyclerView rows = settings.findViewById(R.id.rv_list_general_setting);
        Finger.touch(FlyScreen.row(rows, settings.getString(R.string.live)).findViewById(R.id.tv_item_switcher_state));
        String switchTo = String.format(settings.getString(R.string.general_setting_switch_map_type),
                settings.getString(mapType == 0 ? R.string.mapbox : R.string.gaode));
        Finger.touch(FlyScreen.row(rows, switchTo).findViewById(R.id.tv_item_switcher_state));
        shadowOf(Looper.getMainLooper()).idle();

        // back: the fly screen gets the settings' result and resumes
        settings.onBackPressed();
        shadowOf(fly).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        FlyScreen.back(settings, fly);
        assertNotSame(shownMap, map.get());
        assertEquals(mapType == 0 ? 1 : 0, SharedPreferencesStore.getInt("setting_config", "sp_map_type", -1));

        View youtube = fly.findViewById(R.id.liveBtn);
        assertTrue(onScreen(youtube));
        Finger.touch(youtube);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Youtube_Activity_Main.class.getName(), shadowOf(fly).getNextStartedActivity().getComponent().getClassName());
    }

    /** The gimbal settings open on a fresh aircraft and show the speed of its gimbal dial. */
    @Test
    public void gimbalSettingsShowTheAircraftsDialSpeed() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_gimbal);
        View speedRow = FlyScreen.row(settings.findViewById(R.id.gimbal_setting_rv), settings.getString(R.string.gimbal_pitch_adjust_speed));
        EditText speed = speedRow.findViewById(R.id.distance_cur_value_et);
        await("the aircraft's dial speed", () -> "50".equals(speed.getText().toString()));
    }

    /** On an X-Star the gimbal's roll adjust, started from the gimbal settings, steps the roll on the fly screen. */
    @Test
    public void xStarRollAdjustStepsTheRoll() throws Exception {
        // the EVO 2 of setUp goes first, so the SDK meets the X-Star as a new aircraft
        await("the EVO 2", () -> PresenterManager.instance().isConnected());
        aircraft.close();
        await("the EVO 2 gone", () -> !PresenterManager.instance().isConnected());
        aircraft = new AircraftStandIn();
        aircraft.productType = "X_STAR";
        aircraft.start();
        try {
            AircraftActivity fly = FlyScreen.openFromHome();
            await("the X-Star", () -> PresenterManager.instance().isConnected()
                    && PresenterManager.instance().getProductType() == IxtetoProductType.X_STAR);
            AircraftSettingActivity settings = openSettings(fly);
            page(settings, R.string.aircraft_setting_title_gimbal);
            View rollRow = FlyScreen.row(settings.findViewById(R.id.gimbal_setting_rv), settings.getString(R.string.gimbal_roll_adjust));
            Finger.touch(rollRow.findViewById(R.id.tv_item_btn_text_state));
            shadowOf(Looper.getMainLooper()).idle();
            FlyScreen.back(settings, fly);
            View adjust = fly.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof GimbalRollAdjustFragment).findFirst().get().getView();

            Finger.touch(adjust.findViewById(R.id.gimbal_adjust_add));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0.2", ((TextView) adjust.findViewById(R.id.gimbal_adjust_cur_num_tv)).getText().toString());
        } finally {
            // the next test's EVO 2 is met as a new aircraft too
            aircraft.close();
            await("the X-Star gone", () -> !PresenterManager.instance().isConnected());
        }
    }

    /** Rule: a stick mode the aircraft refuses is reported as not set, and the mode it keeps stays selected. */
    @Test
    public void stickModeTheAircraftRefusesIsShownAsRefused() throws Exception {
        AircraftSettingActivity settings = openSettings();
        page(settings, R.string.aircraft_setting_title_remote_controller);
        Finger.touch(FlyScreen.row(settings.findViewById(R.id.recycle_rc_setting), settings.getString(R.string.rc_setting_stick_mode)));
        shadowOf(Looper.getMainLooper()).idle();
        View usa = settings.findViewById(R.id.view_mode2);
        await("the aircraft's stick mode", () -> usa.findViewById(R.id.iv_stick_mode).isSelected());

        aircraft.ackStatus = 1;
        Finger.touch(settings.findViewById(R.id.view_mode1));
        String failed = settings.getString(R.string.setting_parameter_configuration_failed);
        await("the refusal", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && failed.contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText()));
        assertTrue(usa.findViewById(R.id.iv_stick_mode).isSelected());
        assertFalse(settings.findViewById(R.id.view_mode1).findViewById(R.id.iv_stick_mode).isSelected());
    }

    /** The camera's status reaching the safety page leaves the settings laid out: the megaphone page then lists the recording, which plays on the aircraft. */
    @Test
    public void megaphonePageListsTheRecordingAfterTheCamerasStatusReachedTheSafetyPage() throws Exception {
        // a two-second recording made earlier, as the phone's player reads it
        File recording = MegaphoneFileUtils.newMp3File();
        Files.write(recording.toPath(), new byte[2 * 44100 * 2]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AircraftActivity fly = FlyScreen.openFromHome();
        await("the megaphone", () -> FlyScreen.shown(fly.getWindow().getDecorView(), R.id.iv_megaphone));
        AircraftSettingActivity settings = openSettings(fly);
        page(settings, R.string.setting_title_safety);
        View reset = settings.findViewById(R.id.tv_reset_sdcard_mmc);
        assertTrue(reset.isShown());
        // the camera comes on while the page is shown: its status (not encrypted) hides the reset row
        CameraHttpServer camera = new CameraHttpServer();
        try {
            int port = camera.start(0);
            BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
            await("the camera's status on the safety page", () -> reset.getVisibility() == View.GONE);

            page(settings, R.string.aircraft_setting_title_megaphone);
            RecyclerView list = settings.findViewById(R.id.megaphone_setting_rv);
            await("the recording listed", () -> list.getChildCount() == 1 && onScreen(list.getChildAt(0)));
            Finger.touch(list.getChildAt(0).findViewById(R.id.iv_list_air_play));
            await("the recording at the aircraft", () -> aircraft.megaphoneAudio.size() > 0);
        } finally {
            camera.stop();
            BaseCameraRequest.setCameraUrls(null, null);
        }
    }

    /** On the megaphone page, a recording deleted above the one playing on the phone leaves the page working: the other plays on the aircraft. */
    @Test
    public void megaphoneRecordingDeletedAboveThePlayingOneLeavesThePageWorking() throws Exception {
        // two two-second recordings made earlier, as the phone's player reads them
        for (int i = 0; i < 2; i++) {
            File recording = MegaphoneFileUtils.newMp3File();
            Files.write(recording.toPath(), new byte[2 * 44100 * 2]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
            Thread.sleep(2);
        }
        AircraftActivity fly = FlyScreen.openFromHome();
        await("the megaphone", () -> FlyScreen.shown(fly.getWindow().getDecorView(), R.id.iv_megaphone));
        AircraftSettingActivity settings = openSettings(fly);
        page(settings, R.string.aircraft_setting_title_megaphone);
        RecyclerView list = settings.findViewById(R.id.megaphone_setting_rv);
        await("both recordings listed", () -> list.getChildCount() == 2);
        Finger.touch(list.getChildAt(1).findViewById(R.id.iv_list_phone_play));
        Finger.touch(list.getChildAt(0).findViewById(R.id.iv_list_delete));
        await("one recording left", () -> list.getChildCount() == 1);
        Finger.touch(list.getChildAt(0).findViewById(R.id.iv_list_air_play));
        await("the recording at the aircraft", () -> aircraft.megaphoneAudio.size() > 0);
        // and it too is deleted (no recording left for the next test)
        Finger.touch(list.getChildAt(0).findViewById(R.id.iv_list_delete));
        await("no recording left", () -> list.getChildCount() == 0);
    }
}
