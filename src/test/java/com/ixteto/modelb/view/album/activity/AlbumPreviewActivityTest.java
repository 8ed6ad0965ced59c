package com.ixteto.modelb.view.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.album.adapter.AlbumListRecyclerAdapter;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewRecyclerAdapter;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * On an aircraft other than the EVO 2 the album comes from the camera's HTTP server: the
 * preview lists it, a picture deleted there is gone from the camera, and the grid lists the rest, selects all and closes; a
 * picture shared before its download is downloaded, the preview shows the result, and it is shared.
 */
@RunWith(PhoneHost.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class AlbumPreviewActivityTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;
    /**
     * Controllers are kept in the order they were built; tearDown walks the list backwards so a
     * launched screen closes before the screen that launched it.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn();
        aircraft.productType = "EVO";
        aircraft.start();
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // finished already
            }
        }
        aircraft.close();
        camera.stop();
    }

    /**
     * The condition is checked before each pause, so a condition that already holds returns at
     * once. Each pass runs the main looper for 50 ms of Robolectric time, then sleeps 20 ms of
     * real time so the HTTP and SDK threads can progress. The limit is 30 s of wall-clock time.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once when the intent names a different activity, instead of building the wrong
        // screen; the intent must carry a component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup() runs create, start and resume, so the returned activity is already laid out for
        // taps.
        return controller.setup().get();
    }

    /**
     * A missing or unreadable file gives null, so Arrays.equals against it is false and an await
     * keeps polling instead of throwing.
     */
    private static byte[] bytes(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        // The view with this id must be a PullToRefreshBase wrapping a RecyclerView; the unchecked
        // cast fails otherwise.
        return ((PullToRefreshBase<RecyclerView>) activity.findViewById(id)).getRefreshableView().getAdapter();
    }

    /** The preview as the fly screen's album button opens it on an aircraft other than the EVO 2. */
    private AlbumPreviewActivity openPreview() throws InterruptedException {
        ApplicationState state = PresenterManager.instance().getApplicationState();
        // The preview is opened only once the camera's product type is known and the work state is
        // idle, so it loads the album from a connected camera.
        await("the camera", () -> state.getCameraProductType() != CameraProduct.UNKNOWN && state.getWorkState() == WorkState.IDLE);
        Activity flyScreen = open(Activity.class, new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        AlbumPreviewActivity.actionStart(flyScreen, 0);
        // actionStart only records the launch on the host's shadow, so the intent is taken from
        // there and built as a real activity.
        return open(AlbumPreviewActivity.class, shadowOf(flyScreen).getNextStartedActivity());
    }

    @Test
    public void previewListsTheCamerasAlbumAndDeletesFromIt() throws Exception {
        // After this call and the next, the camera's SD list holds two entries, which the strip
        // count below relies on.
        camera.addMedia("SD", "IX0001.MP4", new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'}, 2, "1080p30");
        CameraHttpServer.Media picture = camera.addMedia("SD", "IX0002.JPG", new byte[]{(byte) 0xFF, (byte) 0xD8, 0x12, (byte) 0xFF, (byte) 0xD9}, 1, "");
        // The same card as the image link's album reaches it.
        aircraft.addAlbumFile(0, picture.path, picture.data);
        AlbumPreviewActivity preview = openPreview();
        AlbumPreviewRecyclerAdapter strip = (AlbumPreviewRecyclerAdapter) adapter(preview, R.id.rv_preview_bottom_ptr);
        await("the camera's clip and picture", () -> strip.getItemList() != null && strip.getItemList().size() == 2);

        // The clip plays from the camera.
        await("the clip's play button", () -> preview.findViewById(R.id.iv_video_play) != null && preview.findViewById(R.id.iv_video_play).isShown());
        AlbumActivityTest.tap(preview.findViewById(R.id.iv_video_play));
        AlbumMediaPlay2Activity player = open(AlbumMediaPlay2Activity.class, shadowOf(preview).getNextStartedActivity());
        assertTrue(player.videoPlayer.getCurrentState() != 0);

        // The picture, picked on the strip, downloads into the phone's album.
        File local = new File(FileUtil.getLocalFilePath(), "IX0002.JPG");
        local.delete();
        RecyclerView rows = ((PullToRefreshBase<RecyclerView>) preview.findViewById(R.id.rv_preview_bottom_ptr)).getRefreshableView();
        // Scrolling and idling lay out adapter position 4, so its view holder exists. By the
        // offset of 3, that position is item 1.
        rows.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlbumActivityTest.tap(rows.findViewHolderForAdapterPosition(4).itemView); // the strip's rows are the items' positions + 3
        AlbumActivityTest.tap(preview.findViewById(R.id.iv_preview_download));
        // The downloaded file must match the camera's bytes exactly, not merely exist.
        await("the picture downloaded", () -> Arrays.equals(picture.data, bytes(local)));

        // Cancel, touched where it stands on the asking dialog's window, closes it and deletes nothing.
        AlbumActivityTest.tap(preview.findViewById(R.id.iv_preview_delete));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay out, so getLocationInWindow and the view's size give real
        // coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        View cancel = ask.findViewById(R.id.tv_cancel);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // The touch lands at the centre of Cancel: for example, a location of (100, 200) with a
        // size of 80 by 40 gives x 140 and y 220.
        float x = at[0] + cancel.getWidth() / 2f, y = at[1] + cancel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The touch is sent to the dialog window's decor view, so it goes through normal hit
        // testing instead of a direct click.
        ask.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue("the touch lands on Cancel", cancel.isPressed());
        ask.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Both media are still on the camera after Cancel.
        assertEquals(2, camera.getMedia("SD").size());

        AlbumActivityTest.tap(preview.findViewById(R.id.iv_preview_delete));
        // Tapping OK on the newest dialog confirms the delete of the picture on show.
        AlbumActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the picture deleted on the camera", () -> camera.getMedia("SD").size() == 1);

        AlbumActivityTest.tap(preview.findViewById(R.id.tv_enter_album_list));
        AlbumListActivity grid = open(AlbumListActivity.class, shadowOf(preview).getNextStartedActivity());
        AlbumListRecyclerAdapter cells = (AlbumListRecyclerAdapter) adapter(grid, R.id.ptr_album_list);
        await("the grid listing what is left", () -> cells.getItemList() != null && cells.getItemList().size() == 1);
        // Its cell shows the thumbnail across its width, a few rows to a screen.
        RecyclerView gridRows = ((PullToRefreshBase<RecyclerView>) grid.findViewById(R.id.ptr_album_list)).getRefreshableView();
        // The second child row's thumbnail must have a width, and the row must be under a third of
        // the list's height; for example, a 900 px list needs a row under 300 px.
        await("the cell's thumbnail", () -> gridRows.getChildCount() > 1 && gridRows.getChildAt(1).findViewById(R.id.iv_list_content_thumb).getWidth() > 0
                && gridRows.getChildAt(1).getHeight() < gridRows.getHeight() / 3);
        // Its select button opens the selection bar, whose select all selects the picture left; cancel, then back closes the grid.
        AlbumActivityTest.tap(grid.findViewById(R.id.tv_album_select));
        AlbumActivityTest.tap(grid.findViewById(R.id.tv_select_all));
        assertEquals(1, cells.selectedItems.size());
        AlbumActivityTest.tap(grid.findViewById(R.id.tv_list_select_cancel));
        AlbumActivityTest.tap(grid.findViewById(R.id.tv_list_back));
        // Back only asks the grid to finish, so isFinishing is what shows it closed.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void aPictureSharedBeforeItsDownloadIsDownloadedShownAndShared() throws Exception {
        CameraHttpServer.Media picture = camera.addMedia("SD", "IX0005.JPG", AlbumActivityTest.redShot(), 1, "");
        aircraft.addAlbumFile(0, picture.path, picture.data);
        AlbumPreviewActivity preview = openPreview();
        AlbumPreviewRecyclerAdapter strip = (AlbumPreviewRecyclerAdapter) adapter(preview, R.id.rv_preview_bottom_ptr);
        // The strip must hold exactly the one picture before share is tapped.
        await("the camera's picture", () -> strip.getItemList() != null && strip.getItemList().size() == 1);

        // Not downloaded: share asks, its download fetches the picture; the preview shows the result, then shares it.
        AlbumActivityTest.tap(preview.findViewById(R.id.iv_preview_share));
        // OK on the dialog that share opened starts the download.
        AlbumActivityTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // The toast uses its own view, so its text is read from tv_album_toast. The latest toast
        // can be null until one is shown, which the null check covers.
        await("the download's result shown", () -> ShadowToast.getLatestToast() != null && preview.getString(R.string.download_success)
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_album_toast)).getText()));
        AlbumActivityTest.sharesThePicture(preview, 64, 48, 200);
    }

    /** An empty card: the preview says there is nothing, and its text offers no retry. */
    @Test
    public void emptyCardShowsNoMedia() throws Exception {
        // Nothing is added to the camera, so the preview loads an empty card.
        AlbumPreviewActivity preview = openPreview();
        TextView info = preview.findViewById(R.id.tv_loading_info);
        await("the no-media text", () -> preview.getString(R.string.no_media_data).contentEquals(info.getText()));
        assertTrue(preview.findViewById(R.id.rel_loading_info).isShown());
        // The no-media text must not be clickable, and delete must be disabled with nothing to
        // delete.
        assertTrue(!info.isClickable());
        assertTrue(!preview.findViewById(R.id.iv_preview_delete).isEnabled());
    }
}
