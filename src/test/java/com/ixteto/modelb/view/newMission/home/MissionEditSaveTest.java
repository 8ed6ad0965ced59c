package com.ixteto.modelb.view.newMission.home;

import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.await;
import static com.ixteto.modelb.view.newMission.home.MissionListActivityTest.awaitAircraft;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.sdk.Ixteto;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * J17: the editor's toolbar save stores a new task under the name given in its dialog, and the
 * mission list shows it. A class of its own: the editor's presenters outlive a test, and their
 * mission database is the one of the first test in the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class MissionEditSaveTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        aircraft = new AircraftStandIn().start();
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theToolbarSaveStoresANewTaskUnderItsName() {
        awaitAircraft();
        // A new task, not stored and unnamed, as an import hands it to the editor.
        PresenterManager.instance().getApplicationState().getMissionState().setTaskModel(MissionEditActivityTest.nearTask(""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionEditActivity.class);
        intent.putExtra("missionType", MissionType.MISSION_TYPE_WAYPOINT.getValue());
        intent.putExtra("missionIsImport", true);
        MissionEditActivity editor = Robolectric.buildActivity(MissionEditActivity.class, intent).setup().get();
        await("the task in the editor", () -> PresenterManager.instance().getApplicationState().getMissionState().getTaskModel().needFileUpload());

        editor.findViewById(R.id.mission_edit_save_mission).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input_text)).setText("Harbour loop");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MissionRepository repository = new MissionRepository();
        await("the task stored", () -> repository.getTaskList().blockingGet().stream()
                .anyMatch(t -> "Harbour loop".equals(t.getSummaryTaskInfo().getName())));
        assertTrue(!editor.isFinishing());

        MissionListActivity list = Robolectric.buildActivity(MissionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mission_list_recycler);
        await("the task in the list", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shows(rows, "Harbour loop");
        });
    }
}
