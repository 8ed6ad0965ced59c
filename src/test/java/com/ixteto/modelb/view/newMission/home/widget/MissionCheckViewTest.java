package com.ixteto.modelb.view.newMission.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixteto.common.camera.base.MMCState;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The check before a mission flies: a storage error is what the editor asks the pilot to confirm
 * before it starts the mission; a usable card or flash leaves nothing to confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MissionCheckViewTest {

    @Test
    public void storageErrorIsReportedUntilTheStorageIsUsable() {
        Application app = RuntimeEnvironment.getApplication();
        IxtetoConfigManager.init(app);
        MissionCheckView view = new MissionCheckView(app);
        assertNull(view.checkSdcardError());

        view.updateSDCardCapacity("12.5GB");
        view.updateSDCardState(SDCardState.CARD_FULL);
        assertEquals(app.getString(R.string.aircraft_self_check_sdcard_full), view.checkSdcardError());

        // a slow card still records
        view.updateSDCardState(SDCardState.LOW_SPEED_CARD);
        assertNull(view.checkSdcardError());

        // the flash storage reports through the same row; the last report decides
        view.updateFlashState(MMCState.CARD_ERROR);
        assertEquals(app.getString(R.string.aircraft_self_check_flash_card_error), view.checkSdcardError());
    }
}
