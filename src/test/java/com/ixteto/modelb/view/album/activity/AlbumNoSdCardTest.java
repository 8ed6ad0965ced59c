package com.ixteto.modelb.view.album.activity;

import static com.ixteto.modelb.view.album.activity.AlbumActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.adapter.ModelcAlbumListRecyclerAdapter;
import com.ixteto.modelb.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/** Rule: without an SD card the album opens on the camera's flash card and lists what that holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class AlbumNoSdCardTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;
    private ActivityController<AlbumActivity> controller;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        // The app's ApplicationState has to turn this reported status into SDCardState.NO_CARD, or
        // the first await times out.
        camera.setSdCardStatus("NoCard");
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn().start();
        // PresenterManager owns the ApplicationState the test polls, so it must receive the
        // connect callbacks before anything is awaited.
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        // controller stays null when the test fails before building the activity, and only a built
        // activity is taken through pause, stop and destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        aircraft.close();
        camera.stop();
    }

    @Test
    public void flashCardIsListed() throws Exception {
        aircraft.addAlbumFile(1, "/DCIM/100MEDIA/IX0003.JPG", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ApplicationState state = PresenterManager.instance().getApplicationState();
        // The activity is built only after both conditions hold, so it starts from a settled
        // no-card, idle state.
        await("no SD card", () -> state.getSDCardState() == SDCardState.NO_CARD && state.getWorkState() == WorkState.IDLE);
        controller = Robolectric.buildActivity(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        AlbumActivity album = controller.setup().get();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        // The item list can be null until the first load, so the null check guards the size call.
        await("the flash card's picture", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);
        // The greedy pattern removes everything up to and including the last "heightThumbnail/",
        // so a value ending "heightThumbnail//DCIM/100MEDIA/IX0003.JPG" reduces to the expected
        // path, and a value without that marker is compared unchanged.
        assertEquals("/DCIM/100MEDIA/IX0003.JPG", adapter.getItemList().get(0).mAlbumMediaItem.getOriginalMedia().replaceAll(".*heightThumbnail/", ""));
    }
}
