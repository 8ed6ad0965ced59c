package com.ixteto.modelb.view.aircraft.activity;

import static com.ixteto.modelb.view.aircraft.activity.FlyScreen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.aircraft.AircraftStandIn;

/** J26: the no-fly update screen hands the country's no-fly file to the connected aircraft. */
@RunWith(RobolectricTestRunner.class)
public class NoFlyUpdateActivityTest {

    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        aircraft = new AircraftStandIn().start();
    }

    @After
    public void tearDown() {
        FlyScreen.closeAll();
        aircraft.close();
    }

    @Test
    public void updateUploadsTheCountrysNoFlyFileToTheAircraft() throws Exception {
        File zone = new File(FileUtils.getZoneFile(), "DE");
        Files.write(zone.toPath(), new byte[]{1, 2, 3, 4});
        Application app = RuntimeEnvironment.getApplication();
        // Home, running with the aircraft connected, starts this screen when a file is to go up.
        FlyScreen.openHome();

        NoFlyUpdateActivity.startAty(app, "DE", false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NoFlyUpdateActivity screen = FlyScreen.open(NoFlyUpdateActivity.class, intent);
        screen.findViewById(R.id.id_update_btn).performClick();

        TextView button = screen.findViewById(R.id.id_update_tv);
        await("the upload to finish", () -> screen.getString(R.string.done).contentEquals(button.getText()));
        AircraftStandIn.Request upload = aircraft.received(0x0106).stream()
                .filter(r -> "uploadFileData".equals(r.method())).findFirst().get();
        JsonArray params = upload.json().getAsJsonArray("params");
        assertEquals(zone.getAbsolutePath(), params.get(0).getAsString());
        assertEquals("NFZ", params.get(1).getAsString());
        assertEquals(screen.getString(R.string.no_fly_update_success_tip),
                ((TextView) screen.findViewById(R.id.id_content_tip3_tv)).getText().toString());
    }
}
