package com.ixteto.modelb.view.flightlog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.widget.IxtetoProgressDialog;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;
import com.ixteto.modelblib.util.MapSPUtil;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/** A record the recorder left on the device is listed, a tap opens its map replay, and play runs through it. */
@RunWith(PhoneHost.class)
public class IxtetoFlightRecordListActivityTest {
    private static final int POINTS = 5;

    private static void recordFlight() throws Exception {
        recordFlight(POINTS, 0, 0.125f);
    }

    /**
     * A record as the app's recorder writes and registers it: file (flag, version 3, head, records) and table row;
     * its first noFix points have no valid position.
     */
    private static void recordFlight(int points, int noFix, float step) throws Exception {
        FlightRecordHeadModel head = new FlightRecordHeadModel();
        head.setAircraftSn("SN00000001");
        head.setBatterySn("");
        head.setFirmwareInfo("");
        head.setLocationName("");
        head.setFlightAt(1_700_000_000_000L);
        head.setFlightTime(points);
        byte[] headBytes = head.toBytes(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("IXTETO_FR".getBytes(StandardCharsets.US_ASCII));
        out.write(ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putInt(3).putShort((short) headBytes.length).array());
        out.write(headBytes);
        for (int i = 0; i < points; i++) {
            FlightRecordData model = new FlightRecordOutSideBaseModel();
            // A second apart, each step further north and 10 m higher.
            ((FlightRecordOutSideBaseModel) model).setFlightSpan(i * 1000);
            ((FlightRecordOutSideBaseModel) model).setDroneLatitude(i < noFix ? 200f : 48f + i * step);
            ((FlightRecordOutSideBaseModel) model).setDroneLongitude(11.5f);
            ((FlightRecordOutSideBaseModel) model).setAltitude(10 + i * 10);
            out.write(model.getDataType());
            out.write(model.toBytes(3));
        }
        String name = FlightLogUtils.getFlightRecordName();
        File dir = new File(FlightLogPathUtils.getFlightRecordPath());
        dir.mkdirs();
        try (FileOutputStream f = new FileOutputStream(new File(dir, name))) {
            f.write(out.toByteArray());
        }
        FlightRecordBean bean = new FlightRecordBean();
        bean.setFileName(name);
        bean.setCreateTime(System.currentTimeMillis());
        assertTrue(IxtetoDatabaseManager.instance().getFlightRecordTable().save(bean));
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The texts of the app's toasts shown so far (they carry them in their own view). */
    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The view the list shows for its first record (after its headers), or null while it shows none. */
    private static View row(ListView rows) {
        return rows.getChildAt(rows.getHeaderViewsCount() - rows.getFirstVisiblePosition());
    }

    /** Every text the view is given from now on. */
    private static List<String> shown(TextView view) {
        List<String> texts = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { texts.add(s.toString()); }
            @Override public void afterTextChanged(Editable s) { }
        });
        return texts;
    }

    private static void assertInOrder(List<String> expected, List<String> seen) {
        int at = 0;
        for (String text : expected) {
            at = seen.subList(at, seen.size()).indexOf(text) + at + 1;
            assertTrue(text + " then the rest of " + expected + " in " + seen, at > 0);
        }
    }

    @Test
    public void aRecordIsListedAndOpensItsMapReplay() throws Exception {
        recordFlight();
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.rl_no_record).getVisibility());

        // the first record's row comes after the list's loading header: touched where the list shows it
        await("the record's row on screen", () -> row(rows) != null && row(rows).isShown() && row(rows).getHeight() > 0);
        // Its time reads on one line (squeezed at the end of one long line, it broke after each character or two).
        assertEquals(1, ((TextView) row(rows).findViewById(R.id.flight_record_time)).getLineCount());
        Finger.touch(row(rows));
        // the list clicks the row after its tap timeout and pressed state (~200 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent replay = shadowOf(list).getNextStartedActivity();
        assertEquals(IxtetoFlightRecordMapActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(0, replay.getIntExtra("POSITION_DATA_KEY", -1));
        ActivityController<IxtetoFlightRecordMapActivity> controller = Robolectric.buildActivity(IxtetoFlightRecordMapActivity.class, replay).setup();
        IxtetoFlightRecordMapActivity map = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!map.isFinishing());
        // The header bar leaves the position line on screen below it, and the bottom bar sits at the bottom.
        View place = map.findViewById(R.id.flight_record_lat_lng_tv), header = map.findViewById(R.id.flight_record_header_bar);
        int[] at = new int[2];
        place.getLocationInWindow(at);
        assertTrue(place.getHeight() > 0 && at[1] >= header.getHeight() && at[1] + place.getHeight() <= map.findViewById(R.id.flight_record_bottom_bar).getTop());
        // The map-type pop offers its choices; satellite is kept.
        Finger.touch(map.findViewById(R.id.iv_maptype));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(types.isShowing());
        Finger.touch(types.getContentView().findViewById(R.id.fl_maptype_satellite));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!types.isShowing());
        assertEquals(2, MapSPUtil.getMapTypeSP(map));

        // Play: time, position and the header's height step through the points (the replay stops on
        // reaching the last and goes back to the first).
        List<String> times = shown(map.findViewById(R.id.flight_record_map_record_now_time));
        List<String> places = shown(map.findViewById(R.id.flight_record_lat_lng_tv));
        List<String> heights = shown(map.findViewById(R.id.text_height));
        Finger.touch(map.findViewById(R.id.rel_flight_record_map_play));
        await("the replay through the points and back at the start", () -> places.contains("48.375000,11.500000")
                && places.get(places.size() - 1).equals("48.000000,11.500000") && !map.getPlayState());
        assertInOrder(Arrays.asList("00:00:00", "00:00:01", "00:00:02", "00:00:03", "00:00:00"), times);
        assertInOrder(Arrays.asList("48.000000,11.500000", "48.125000,11.500000", "48.250000,11.500000", "48.375000,11.500000",
                "48.000000,11.500000"), places);
        assertInOrder(Arrays.asList("20.0", "30.0", "40.0", "10.0"), heights);

        // Paused, the replay's thread waits without using a core; closing the screen ends it.
        Thread player = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getEnclosingClass() == IxtetoFlightRecordMapActivity.class).findFirst().get();
        long cpu = ManagementFactory.getThreadMXBean().getThreadCpuTime(player.getId());
        Thread.sleep(1000);
        assertTrue("paused replay used the CPU", ManagementFactory.getThreadMXBean().getThreadCpuTime(player.getId()) - cpu < 200_000_000L);
        controller.pause().stop().destroy();
        player.join(5000);
        assertTrue(!player.isAlive());
    }

    /** A long record whose first points have no fix yet is seeked forward and back on its map replay. */
    @Test
    public void aRecordStartingWithoutAFixSeeksBackOnItsMap() throws Exception {
        // 1100 points (two stretches of the flown line), the first 200 without a position, then 1/1024 degree apart
        recordFlight(1100, 200, 1 / 1024f);
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        Intent replay = new Intent(list, IxtetoFlightRecordMapActivity.class).putExtra("POSITION_DATA_KEY", 0);
        ActivityController<IxtetoFlightRecordMapActivity> controller = Robolectric.buildActivity(IxtetoFlightRecordMapActivity.class, replay).setup();
        IxtetoFlightRecordMapActivity map = controller.get();
        SeekBar progress = map.findViewById(R.id.flight_record_map_play_progress);
        await("the record on the map", () -> progress.getMax() == 1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> places = shown(map.findViewById(R.id.flight_record_lat_lng_tv));

        // The seek bar drags to point 1050, then back to point 1020 (48 + 1020/1024 degrees north).
        map.setCount(1050, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        map.setCount(1020, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("48.996094,11.500000", places.get(places.size() - 1));
        controller.pause().stop().destroy();
    }

    /** A signed-in pilot syncs a record the cloud refuses to take: the sync ends and says it failed. */
    @Test
    public void aSyncTheCloudRefusesEndsAsFailed() throws Exception {
        CloudServer.shared();
        CompletableFuture<Object> registered = new CompletableFuture<>();
        IxtetoCommunityManager.instance().doRegister("records@example.org", "abc123", new IxtetoCommunityRequest.IIxtetoCommunityListener() {
            @Override public void onStart() { }
            @Override public void onFailure(IxtetoErrorReson reason) { registered.complete(reason); }
            @Override public void onSuccess() { registered.complete("ok"); }
        });
        registered.get(10, TimeUnit.SECONDS);
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_email)).setText("records@example.org");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abc123");
        Finger.touch(login.findViewById(R.id.cb_view_personal_center_login_register_agree));
        Finger.touch(login.findViewById(R.id.btn_login));
        await("the login", login::isFinishing);

        recordFlight();
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // The first tap offers the data password; the user declines, and the next tap opens the pop.
        Finger.touch(list.findViewById(R.id.flight_record_cloud));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        Finger.touch(list.findViewById(R.id.flight_record_cloud));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The cloud answers the record's upload request with an error code.
        Finger.touch(pop.getContentView().findViewById(R.id.tv_flight_record_start_sync));
        await("the sync to end as failed", () -> toasts().contains(list.getString(R.string.flight_record_sync_failure)));
    }

    /** The cloud button's management pop opens on its sync page, its clear page deletes the record, and the list then says it has none. */
    @Test
    public void theManagementPopSyncsOrClearsTheRecords() throws Exception {
        recordFlight();
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertTrue(!list.findViewById(R.id.tv_no_record).isShown());

        // The first tap offers the data password; the user declines, and the next tap opens the pop.
        Finger.touch(list.findViewById(R.id.flight_record_cloud));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        Finger.touch(offer.findViewById(R.id.tv_cancel));
        Finger.touch(list.findViewById(R.id.flight_record_cloud));
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View page = pop.getContentView();
        // It opens on syncing, which its commit and its own start button offer on screen.
        TextView commit = page.findViewById(R.id.tv_management_commit);
        assertEquals(list.getString(R.string.flight_log_sync), commit.getText().toString());
        for (View control : new View[] {commit, page.findViewById(R.id.tv_flight_record_start_sync), page.findViewById(R.id.flight_record_time_all)}) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            assertTrue(control.isShown() && control.getWidth() > 0 && at[0] + control.getWidth() <= page.getWidth());
        }

        Finger.touch(page.findViewById(R.id.rb_clear_flight_records));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.clear), commit.getText().toString());
        Finger.touch(page.findViewById(R.id.tv_flight_record_confirm_clear));
        await("the pop to close once the record is deleted", () -> !pop.isShowing());
        await("the list to say it has no record", () -> list.findViewById(R.id.tv_no_record).isShown());
        assertEquals(0, new File(FlightLogPathUtils.getFlightRecordPath()).listFiles(File::isFile).length);
    }

    /** A record the recorder stopped right after its head opens on its map, and the map's wait for its points ends. */
    @Test
    public void aRecordWithOnlyItsHeadEndsTheMapsWait() throws Exception {
        // The wait's ring turns without end: frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        recordFlight(0, 0, 0.125f);
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        Intent replay = new Intent(list, IxtetoFlightRecordMapActivity.class).putExtra("POSITION_DATA_KEY", 0);
        ActivityController<IxtetoFlightRecordMapActivity> controller = Robolectric.buildActivity(IxtetoFlightRecordMapActivity.class, replay).setup();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof IxtetoProgressDialog);
        await("the map's wait to end", () -> !wait.isShowing());
        controller.pause().stop().destroy();
    }
}
