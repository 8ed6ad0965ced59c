package com.ixteto.modelb.view.autelhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.album.activity.AlbumActivity;
import com.ixteto.modelb.view.newMission.home.MissionListActivity;
import com.ixteto.modelb.view.newMissionEvo.home.MissionListActivityEvo;
import com.ixteto.modelb.view.personalcenter.mydevice.activity.AutoActivateActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.view.autelhome.widget.WeatherView;
import com.ixteto.modelb.view.notify.EURidActivity;
import com.ixteto.modelb.view.notify.NotifyActivity;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.OnDroneConnectChangeListener;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.cloud.CloudServer;
import stubs.cloud.Upgrades;
import stubs.cloud.Weather;

/**
 * The home hub shows the aircraft the stand-in connects and the weather where the phone is;
 * its Japan 5 GHz hook opens the
 * notice when the aircraft reports a 5.8 GHz band in Japan, once per connection; it asks
 * for the operator id in the EU.
 */
@RunWith(PhoneHost.class)
public class IxtetoHomeActivityTest {

    private AircraftStandIn aircraft;
    private final List<ActivityController<IxtetoHomeActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CloudServer.shared();
        aircraft = new AircraftStandIn().start();
        // An earlier test may have connected a product or detached PresenterManager from the SDK.
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    /** Home, as the launcher opens it; closed after the test as the user leaves it. */
    private IxtetoHomeActivity openHome() {
        ActivityController<IxtetoHomeActivity> controller = Robolectric.buildActivity(IxtetoHomeActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        // Closed, so a late answer to this test's home (e.g. its firmware check) does not reach the next test.
        for (ActivityController<IxtetoHomeActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The app keeps one operator id prompt at a time: one left open would stop a later test's. Dismissed once
        // no home is open, so a prompt the aircraft's connection still asks for is not shown after this.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        aircraft.close();
        Ixteto.destroy();
        // Forget the aircraft as the SDK does when its heartbeat stops, so later tests start unconnected.
        if (PresenterManager.instance().isConnected()) {
            PresenterManager.instance().productDisconnected();
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void showsTheConnectedAircraft() throws Exception {
        IxtetoHomeActivity home = openHome();
        TextView status = home.findViewById(R.id.tv_connect_status);

        await("the aircraft on the home screen", () -> home.getString(R.string.button_connected).contentEquals(status.getText()));
        assertTrue(home.findViewById(R.id.image_link).isSelected());
        assertFalse(status.isEnabled());
        assertEquals(R.mipmap.drone_name_icon_modelc, shadowOf(((android.widget.ImageView)
                home.findViewById(R.id.drop_select_title_img)).getDrawable()).getCreatedFromResId());

        aircraft.setHeartbeatEnabled(false);
        await("the link lost on the home screen", () -> home.getString(R.string.connect_guide).contentEquals(status.getText()));
        assertFalse(home.findViewById(R.id.image_link).isSelected());
    }

    /**
     * A finger on home's entries opens what each names: Fly the fly screen, Missions the mission list,
     * the album the album and the user icon, not logged in, the login.
     */
    @Test
    public void touchesOnTheEntriesOpenTheirScreens() throws Exception {
        // Storage was allowed on the launch screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        IxtetoHomeActivity home = openHome();
        // As the aircraft connects, home opens its activation offer; a screen opening cancels a tap under way, as on a phone.
        await("the activation offer", () -> started(home).contains(AutoActivateActivity.class.getName()));

        touch(home.findViewById(R.id.ll_left));
        assertTrue(started(home).contains(AircraftActivity.class.getName()));
        touch(home.findViewById(R.id.ll_right));
        List<String> missions = started(home);
        assertTrue(missions.toString(), missions.contains(MissionListActivity.class.getName())
                || missions.contains(MissionListActivityEvo.class.getName()));
        touch(home.findViewById(R.id.rel_camera_album));
        assertTrue(started(home).contains(AlbumActivity.class.getName()));
        touch(home.findViewById(R.id.iv_user_icon_default));
        assertTrue(started(home).contains(LoginRegisterActivity.class.getName()));
    }

    /** Home's firmware check asks for the controller the aircraft's image link reports and offers its firmware. */
    @Test
    public void firmwarePromptOffersTheFirmwareOfTheReportedController() throws Exception {
        // The stand-in's controller is a WI_MAX one, whose packages the server lists as EVO_2_ARTOSYN.
        Upgrades.Firmware offered = CloudServer.shared().upgrades.addFirmware(
                new Upgrades.Firmware("EVO_2_ARTOSYN", 0, "DEV_UAV", "9.3.0", "evo2a_9.3.0.zip", new byte[100]));
        try {
            IxtetoHomeActivity home = openHome();
            Predicate<Dialog> firmware = d -> d.findViewById(R.id.id_dialog_version_tv) != null
                    && ((TextView) d.findViewById(R.id.id_dialog_version_tv)).getText().toString().contains("9.3.0");
            await("the firmware prompt", () -> shown(firmware) != null);
            assertEquals(home.getString(R.string.common_text_find_new_firmware_version),
                    ((TextView) shown(firmware).findViewById(R.id.id_dialog_title_tv)).getText().toString());
        } finally {
            CloudServer.shared().upgrades.firmware.remove(offered);
        }
    }

    @Test
    public void weatherRowShowsTheWeatherWhereThePhoneIs() throws Exception {
        Weather.Conditions rain = new Weather.Conditions(48.14, 11.58);
        rain.main = "Rain";
        CloudServer.shared().weather.places.add(rain);
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.14);
        here.setLongitude(11.58);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        try {
            IxtetoHomeActivity home = openHome();
            WeatherView weather = home.findViewById(R.id.weather_view);
            assertEquals(home.getString(R.string.home_weather_getting_status), weather.getWeatherStatus());
            await("the activation offer", () -> started(home).contains(AutoActivateActivity.class.getName()));

            touch(weather.findViewById(R.id.rl_weather_status));
            await("the weather", () -> home.getString(R.string.weather_info_rain).equals(weather.getWeatherStatus()));
        } finally {
            CloudServer.shared().weather.places.remove(rain);
        }
    }

    /** A tap on the weather row before the phone knows where it is fetches nothing; a tap once it knows fetches the weather. */
    @Test
    public void weatherRowFetchesOnALaterTapOnceThePhoneKnowsWhereItIs() throws Exception {
        Weather.Conditions rain = new Weather.Conditions(48.14, 11.58);
        rain.main = "Rain";
        CloudServer.shared().weather.places.add(rain);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        try {
            IxtetoHomeActivity home = openHome();
            WeatherView weather = home.findViewById(R.id.weather_view);
            await("the activation offer", () -> started(home).contains(AutoActivateActivity.class.getName()));
            touch(weather.findViewById(R.id.rl_weather_status));

            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(48.14);
            here.setLongitude(11.58);
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            // Past the row's guard against double taps.
            Thread.sleep(500);
            touch(weather.findViewById(R.id.rl_weather_status));
            await("the weather", () -> home.getString(R.string.weather_info_rain).equals(weather.getWeatherStatus()));
        } finally {
            CloudServer.shared().weather.places.remove(rain);
        }
    }

    @Test
    public void japanFiveGigahertzBandOpensTheNoticeOncePerConnection() throws Exception {
        // Connects as PresenterManager hands them on (each clears the notice's once-flag).
        List<Boolean> connects = new CopyOnWriteArrayList<>();
        OnDroneConnectChangeListener listener = connects::add;
        PresenterManager.instance().addOnDroneConnectChangeListener(listener);
        Activity home = openHome();
        await("connect", () -> connects.contains(true));
        // Let connects still queued from the application's start be handed on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(nextNotice(home));
        int connectsSeen = connects.size();

        aircraft.reports.put("DspInfo", JsonParser.parseString(
                "{\"bandwidthInfo\":{\"bandMode\":\"MODE_5_8G\",\"bandwidth\":\"WIDTH_10M\",\"janpanDistrict\":true,\"rcType\":\"WI_MAX\"}}"));
        await("the notice", () -> nextNotice(home) != null);

        // The aircraft keeps reporting the band: within the same connection the notice is not opened again.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        PresenterManager.instance().removeOnDroneConnectChangeListener(listener);
        if (connects.size() == connectsSeen) {
            assertNull(nextNotice(home));
        }
    }

    /**
     * The aircraft connects in the EU (the stand-in reports Munich) while no operator id is
     * stored; home asks for one, and "To fill in" opens the EU Remote ID screen, whose delete button empties the typed id.
     */
    @Test
    public void euOperatorIdPromptOpensTheEuRemoteIdScreen() throws Exception {
        Activity home = openHome();
        Predicate<Dialog> prompt = operatorIdPrompt(home);
        // The app asks 5 s after a connection if the country is known by then; on a slow first run the
        // country (from the aircraft's position) comes later, so the user switches the aircraft off and on.
        await("the country from the aircraft's position", CountryManager::isEU);
        reconnect();
        await("the operator id prompt", () -> shown(prompt) != null);
        // The title, then the question, then the buttons, one below the other.
        Dialog ask = shown(prompt);
        assertTrue(ask.findViewById(R.id.tv_title).getBottom() <= ask.findViewById(R.id.tv_content).getTop());
        assertTrue(ask.findViewById(R.id.tv_content).getBottom() <= ask.findViewById(R.id.tv_cancel).getTop());
        touch(ask.findViewById(R.id.tv_commit));
        Intent[] eu = new Intent[1];
        await("the EU Remote ID screen", () -> (eu[0] = nextStarted(home, EURidActivity.class)) != null);

        // The operator id typed, and the field's delete button empties it.
        ActivityController<EURidActivity> screen = Robolectric.buildActivity(EURidActivity.class, eu[0]).setup();
        android.widget.EditText input = screen.get().findViewById(R.id.input);
        input.setText("DEU123");
        touch(screen.get().findViewById(R.id.delete));
        assertEquals("", input.getText().toString());
        screen.pause().stop().destroy();
    }

    /** Home closed while it asks for the operator id, and made again: the next connection asks again. */
    @Test
    public void euOperatorIdPromptComesAgainAfterHomeIsMadeAgain() throws Exception {
        Activity home = openHome();
        Predicate<Dialog> prompt = operatorIdPrompt(home);
        await("the country from the aircraft's position", CountryManager::isEU);
        reconnect();
        await("the operator id prompt", () -> shown(prompt) != null);
        Dialog first = shown(prompt);
        opened.remove(0).pause().stop().destroy();
        openHome();
        reconnect();
        await("the prompt again, on the new home", () -> shown(prompt) != null && shown(prompt) != first);
    }

    /** Home's question for the EU operator id. */
    private static Predicate<Dialog> operatorIdPrompt(Activity home) {
        String tips = home.getString(R.string.common_text_input_remote_id_tips_content);
        return d -> d.findViewById(R.id.tv_content) != null
                && tips.contentEquals(((TextView) d.findViewById(R.id.tv_content)).getText());
    }

    /** The aircraft switched off and on. */
    private void reconnect() throws InterruptedException {
        aircraft.setHeartbeatEnabled(false);
        await("the link lost", () -> !PresenterManager.instance().isConnected());
        aircraft.setHeartbeatEnabled(true);
    }

    /** The next NotifyActivity the home screen opened (it also opens e.g. permission requests). */
    private static Intent nextNotice(Activity home) {
        return nextStarted(home, NotifyActivity.class);
    }

    /** The last showing dialog that is the one asked for: home may show others (Remote ID, firmware) before or after it. */
    private static Dialog shown(Predicate<Dialog> which) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && which.test(d)) {
                found = d;
            }
        }
        return found;
    }

    /** A finger on v, and what it starts. */
    private static void touch(android.view.View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens the home screen opened since last asked. */
    private static List<String> started(Activity home) {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    /** The next screen of type the home screen opened. */
    private static Intent nextStarted(Activity home, Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
