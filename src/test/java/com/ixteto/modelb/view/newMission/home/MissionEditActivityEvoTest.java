package com.ixteto.modelb.view.newMission.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.activity.AircraftSettingActivity;
import com.ixteto.modelb.view.newMissionEvo.home.MissionEditActivityEvo;
import com.ixteto.modelb.view.newMissionEvo.home.MissionListActivityEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.TaskSummaryInfoViewEvo;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.function.ToIntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The first-generation EVO mission list opens, its history below the new-task tiles, and a finger on
 * its waypoint tile opens the editor for a new waypoint mission; a finger on the editor's map adds the first waypoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
// words measured as a phone shows them (legacy graphics made them a few px wide)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionEditActivityEvoTest {

    @Test
    public void listAndEditorOpen() throws Exception {
        MissionListActivityEvo list = Robolectric.buildActivity(MissionListActivityEvo.class).setup().get();
        assertFalse(list.isFinishing());
        // Below the new-task tiles the history's icons show without scrolling.
        MissionListActivityTest.shown("the history's icons", () -> list.findViewById(R.id.mission_list_import_img));
        // A finger on the waypoint tile opens the editor for a new waypoint mission.
        Finger.touch(list.findViewById(R.id.mission_new_task_layout));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MissionEditActivityEvo.class.getName(), intent.getComponent().getClassName());
        assertEquals(MissionType.MISSION_TYPE_WAYPOINT.getValue(), intent.getIntExtra("missionType", -1));

        // The phone shows Google maps and knows where it is (its network location).
        SharedPreferencesStore.saveBoolean("setting_config", "sp_first_load_map", false);
        SharedPreferencesStore.saveInt("setting_config", "sp_map_type", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MissionEditActivityEvo> controller = Robolectric.buildActivity(MissionEditActivityEvo.class, intent).create();
        LocationManager locations = controller.get().getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.137);
        here.setLongitude(11.575);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MissionEditActivityEvo editor = controller.start().postCreate(null).resume().visible().get();
        MissionListActivityTest.await("the editor's map", () -> editor.findViewById(R.id.plugins_container).getVisibility() == View.GONE);
        assertFalse(editor.isFinishing());
        assertNotNull(editor.getWindow().getDecorView());
        // its guide in the panel: a finger on the guide's new-mission button (not on the settings pager behind it) puts the settings in its place
        View waypointGuide = editor.findViewById(R.id.waypoint_default_view);
        assertTrue("the waypoint guide", waypointGuide.isShown());
        Finger.touch(waypointGuide.findViewById(R.id.mission_guide_new_mission));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the waypoint guide after its new-mission button", View.GONE, waypointGuide.getVisibility());

        // a finger on the screen where the map shows, beside the mission panel
        View map = editor.findViewById(R.id.map_container);
        int[] at = new int[2];
        map.getLocationInWindow(at);
        float x = at[0] + map.getWidth() / 5f, y = at[1] + map.getHeight() / 5f;
        View window = editor.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        TaskSummaryInfoViewEvo summary = editor.findViewById(R.id.mission_summary_info_view);
        MissionListActivityTest.await("the first waypoint", () -> summary.getWaypointCounts() == 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tab_viewpager_layout).getVisibility());
        // the route height's slider takes most of its row, between its minus and plus
        View height = editor.findViewById(R.id.height_item);
        assertTrue("the route height's slider", height.findViewById(R.id.cell_seekbar_seekbar).getWidth() > height.getWidth() / 2);
        // a finger on the waypoint tab: its page, the point switcher above the settings, gives its height slider most of its row too
        Finger.touch(((TabLayout) editor.findViewById(R.id.waypoint_tab_layout)).getTabAt(1).view);
        View page = editor.findViewById(R.id.waypoint_setting_recycler);
        View point = page.findViewById(R.id.height_item);
        assertTrue("the waypoint height's slider", point.findViewById(R.id.cell_seekbar_seekbar).getWidth() > point.getWidth() / 2);
        // and its latitude field, beside its title and adjust arrows, holds the waypoint's latitude on one line
        TextView lat = page.findViewById(R.id.mission_coordinate_lat_edit);
        assertEquals("the waypoint's latitude " + lat.getText(), 1, lat.getLineCount());
        // Robolectric draws no frames: the window is drawn here, so the pager slides the waypoint page in
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        View pager = editor.findViewById(R.id.waypoint_view_pager);
        MissionListActivityTest.await("the waypoint page", () -> {
            window.draw(frame);
            return pager.getScrollX() == pager.getWidth();
        });
        // a finger on the point's height plus and on its speed plus raises the height and the speed its cells show
        ToIntFunction<Integer> shown = cell -> Integer.parseInt(((TextView) page.findViewById(cell).findViewById(R.id.cell_seekbar_sub_title)).getText().toString().replaceAll("\\D", ""));
        int pointHeight = shown.applyAsInt(R.id.height_item), pointSpeed = shown.applyAsInt(R.id.speed_item);
        Finger.touch(point.findViewById(R.id.increase_img));
        Finger.touch(page.findViewById(R.id.speed_item).findViewById(R.id.increase_img));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the waypoint's height " + pointHeight + " after its plus", shown.applyAsInt(R.id.height_item) > pointHeight);
        assertTrue("the waypoint's speed " + pointSpeed + " after its plus", shown.applyAsInt(R.id.speed_item) > pointSpeed);
        // on a phone the header stands across the top, the mission panel below it: a finger on its settings button opens the settings
        RuntimeEnvironment.setQualifiers("w411dp-h891dp");
        MissionEditActivityEvo phone = Robolectric.buildActivity(MissionEditActivityEvo.class, intent).setup().get();
        MissionListActivityTest.await("the phone's editor", () -> phone.findViewById(R.id.plugins_container).getVisibility() == View.GONE);
        Finger.touch(phone.findViewById(R.id.rl_setting));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AircraftSettingActivity.class.getName(), shadowOf(phone).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // beside the mission panel the fly button stands wholly in the window: a finger on it
        // with no aircraft connected gets the toast the code shows
        TextView fly = phone.findViewById(R.id.mission_edit_fly_btn);
        inWindow("the fly button", fly);
        String notConnected = phone.getString(R.string.waypoint_can_not_execute_until_connect);
        assertFalse(MissionEditActivityTest.toastShown(notConnected));
        Finger.touch(fly);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the fly button's toast", MissionEditActivityTest.toastShown(notConnected));
        // the task summary stands in the window too, at its bottom
        inWindow("the task summary", phone.findViewById(R.id.mission_summary_info_view));
        // back on the wide screen a finger on the list's rectangle tile opens a new mapping mission with its guide, which its
        // new-mission button puts away as the waypoint guide
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-land-mdpi");
        Finger.touch(((RecyclerView) list.findViewById(R.id.mission_list_recycler)).findViewHolderForAdapterPosition(2).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        Intent rectangle = shadowOf(list).getNextStartedActivity();
        assertEquals(MissionType.MISSION_TYPE_MAPPING_RECTANGLE.getValue(), rectangle.getIntExtra("missionType", -1));
        MissionEditActivityEvo mapping = Robolectric.buildActivity(MissionEditActivityEvo.class, rectangle).setup().get();
        MissionListActivityTest.await("the mapping editor", () -> mapping.findViewById(R.id.plugins_container).getVisibility() == View.GONE);
        View guide = mapping.findViewById(R.id.mapping_default_view);
        assertTrue("the guide", guide.isShown());
        Finger.touch(guide.findViewById(R.id.mission_guide_new_mission));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the guide after its new-mission button", View.GONE, guide.getVisibility());
        assertTrue("the mapping settings", mapping.findViewById(R.id.mapping_view_pager).isShown());
    }

    /** v is shown and wholly inside its window. */
    private static void inWindow(String what, View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        String where = what + " " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1] + " in " + window.getWidth() + "x" + window.getHeight();
        assertTrue(where, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight());
    }
}
