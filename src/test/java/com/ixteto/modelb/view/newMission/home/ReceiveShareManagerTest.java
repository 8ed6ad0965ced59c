/*
 * Tests run under PhoneHost. Each writes a KML file into a TemporaryFolder and starts
 * IxtetoHomeActivity with a VIEW intent for it, then calls importAs. importAs touches a
 * mission-type choice and returns the MissionEditActivity intent that was started. The imported
 * task is read back from the mission state held by PresenterManager, not from the intent. The
 * first test then sends a broken file to the same home screen through newIntent. The last test
 * builds the editor and waits on MissionListActivityTest.await until the task reports
 * needFileUpload.
 */
package com.ixteto.modelb.view.newMission.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A KML route opened with home (VIEW intent) asks for the mission type and opens the editor
 * with the imported waypoints; a broken file shared after it shows the format error. A KML area
 * imported as a polygon task is planned by the editor's map. On the phone, each choice is touched where it shows.
 */
@RunWith(PhoneHost.class)
public class ReceiveShareManagerTest {

    /**
     * Gives each test a fresh directory, removed after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void viewedKmlOpensTheEditorWithItsWaypoints() throws Exception {
        File kml = folder.newFile("ridge.kml");
        // KML coordinate tuples are longitude, latitude, altitude, so these three tuples should
        // become three waypoints in a task named Ridge.
        Files.write(kml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\">"
                + "<Document><name>Ridge</name><Placemark><LineString>"
                + "<coordinates>113.95,22.54,60 113.96,22.55,60 113.97,22.55,70</coordinates>"
                + "</LineString></Placemark></Document></kml>").getBytes(StandardCharsets.UTF_8));
        // The explicit class sends the VIEW intent straight to home, with the KML MIME type.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(kml), "application/vnd.google-earth.kml+xml")
                .setClass(RuntimeEnvironment.getApplication(), IxtetoHomeActivity.class);

        ActivityController<IxtetoHomeActivity> controller = Robolectric.buildActivity(IxtetoHomeActivity.class, view).setup();
        IxtetoHomeActivity home = controller.get();
        Intent editor = importAs(home, R.id.tv_waypoint_fly);
        assertNotNull("the editor was opened", editor);
        assertTrue(editor.getBooleanExtra("missionIsImport", false));
        assertEquals(MissionType.MISSION_TYPE_WAYPOINT.getValue(), editor.getIntExtra("missionType", -1));
        // The import writes its task into shared application state, where the editor picks it up.
        TaskModel task = PresenterManager.instance().getApplicationState().getMissionState().getTaskModel();
        assertEquals("Ridge", task.getSummaryTaskInfo().getName());
        assertEquals(3, task.getWaypointMission().getWaypointList().size());

        // A broken file shared next is refused with the format error and opens no editor.
        File broken = folder.newFile("broken.kml");
        // The document is cut off, with none of its elements closed.
        Files.write(broken.toPath(), "<kml><Document><name>Broken".getBytes(StandardCharsets.UTF_8));
        // Delivers to the same home activity a copy of the first intent, with the broken file as
        // its data and the KML type kept.
        controller.newIntent(new Intent(view).setDataAndType(Uri.fromFile(broken), view.getType()));
        // null means importAs found no editor start among the intents started after this touch.
        assertNull(importAs(home, R.id.tv_waypoint_fly));
        // Lets the posted toast show before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MissionEditActivityTest.toastShown(home.getString(R.string.kml_file_format_error)));
    }

    /** A route with one tuple missing its latitude keeps the waypoints after that tuple. */
    @Test
    public void viewedKmlKeepsTheWaypointsAfterAMalformedTuple() throws Exception {
        File kml = folder.newFile("gap.kml");
        // The second tuple has an empty latitude. Four tuples less that one leaves the three
        // waypoints asserted below, including the two after it.
        Files.write(kml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\">"
                + "<Document><name>Gap</name><Placemark><LineString>"
                + "<coordinates>113.95,22.54,60 113.96,,60 113.97,22.55,70 113.98,22.56,70</coordinates>"
                + "</LineString></Placemark></Document></kml>").getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(kml), "application/vnd.google-earth.kml+xml")
                .setClass(RuntimeEnvironment.getApplication(), IxtetoHomeActivity.class);
        IxtetoHomeActivity home = Robolectric.buildActivity(IxtetoHomeActivity.class, view).setup().get();
        assertNotNull("the editor was opened", importAs(home, R.id.tv_waypoint_fly));
        assertEquals(3, PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getWaypointMission().getWaypointList().size());
    }

    /** A KML area imported as a polygon task opens the editor, whose map plans it (no aircraft is needed). */
    @Test
    public void viewedKmlAreaIsPlannedInTheEditor() throws Exception {
        File kml = folder.newFile("field.kml");
        // The ring's fifth tuple repeats the first to close it. The assertion below expects only 4
        // vertices, so the closing point is not kept.
        Files.write(kml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\">"
                + "<Document><name>Field</name><Placemark><Polygon><outerBoundaryIs><LinearRing>"
                + "<coordinates>113.95,22.54,0 113.953,22.54,0 113.953,22.542,0 113.95,22.542,0 113.95,22.54,0</coordinates>"
                + "</LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>").getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(kml), "application/vnd.google-earth.kml+xml")
                .setClass(RuntimeEnvironment.getApplication(), IxtetoHomeActivity.class);
        IxtetoHomeActivity home = Robolectric.buildActivity(IxtetoHomeActivity.class, view).setup().get();
        Intent editor = importAs(home, R.id.tv_polygon_route);
        assertNotNull("the editor was opened", editor);
        assertEquals(MissionType.MISSION_TYPE_MAPPING_POLYGON.getValue(), editor.getIntExtra("missionType", -1));
        assertEquals(4, PresenterManager.instance().getApplicationState().getMissionState().getTaskModel()
                .getMappingMission().getVertexList().size());

        // Building the editor from the started intent is what makes its map plan the area.
        Robolectric.buildActivity(MissionEditActivity.class, editor).setup();
        MissionListActivityTest.await("the area's survey lines", () -> PresenterManager.instance().getApplicationState()
                .getMissionState().getTaskModel().needFileUpload());
    }

    /** Picks the mission type in the mission-type dialog; the editor started, if any. */
    private static Intent importAs(IxtetoHomeActivity home, int type) throws InterruptedException {
        // The type view belongs to the dialog on home. Idling runs the work the touch posts,
        // including any activity start.
        Finger.touch(home.findViewById(type));
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = null;
        // Drains every started intent and keeps the last one for MissionEditActivity. This empties
        // the queue, so a later call does not see an editor started earlier.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MissionEditActivity.class.getName())) {
                editor = next;
            }
        }
        return editor;
    }
}
