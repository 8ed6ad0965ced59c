package com.ixteto.modelb.view.album.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshHorizontalRecyclerView;
import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelb.view.album.adapter.AlbumPreviewRecyclerAdapter;
import com.ixteto.modelb.view.album.adapter.ModelcAlbumListRecyclerAdapter;
import com.ixteto.modelb.view.album.widget.MergeProgressDialog;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.newMission.MergeIntentService;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelb.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.ixteto.sdk.Ixteto;
import com.smartmore.sdk.lib.SMoreSDKLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * The EVO 2 album lists what the camera holds over the image link's album protocol, its photo
 * and video filters only their kind; select all selects every picture; a picture selected and deleted there is gone from the camera;
 * a picture shared is downloaded first if it is not yet, then shared through the phone's media store.
 */
@RunWith(PhoneHost.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class AlbumActivityTest {

    private AircraftStandIn aircraft;
    private CameraHttpServer camera;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The camera's state (card, work state) comes from its own server at 127.0.0.1:8080.
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn().start();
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

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The album as home opens it, once the aircraft and its camera are connected and idle. */
    private AlbumActivity openAlbum() throws InterruptedException {
        ApplicationState state = PresenterManager.instance().getApplicationState();
        await("the camera", () -> state.getCameraProductType() != CameraProduct.UNKNOWN && state.getWorkState() == WorkState.IDLE);
        return open(AlbumActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The cell at position of the album's grid, as the screen shows it. */
    private static View cell(RecyclerView rows, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertTrue("no cell " + position + " of " + rows.getAdapter().getItemCount() + " in " + rows.getChildCount()
                + " shown: " + rows.isShown() + " attached: " + rows.isAttachedToWindow(), holder != null);
        return holder.itemView;
    }

    /** A finger's tap on v where the screen shows it; what the tap posts (its click) runs. */
    static void tap(View v) throws InterruptedException {
        Finger.touch(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCamerasPicturesAndDeletesOne() throws Exception {
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0001.JPG", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0002.JPG", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0003.MP4", new byte[]{0, 0, 0, 0x18});
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        await("the camera's three files", () -> adapter.getItemList() != null && adapter.getItemList().size() == 3);
        // The video and photo filters, each showing its name, list only their kind.
        TextView videoTab = album.findViewById(R.id.tv_album_video_tab);
        assertEquals(album.getString(R.string.album_video_tab), videoTab.getText().toString());
        tap(videoTab);
        await("the camera's video", () -> adapter.getItemList().size() == 1
                && adapter.getItemList().get(0).getAlbumMediaType() == AlbumMediaType.VIDEO);
        tap(album.findViewById(R.id.tv_album_photo_tab));
        await("the camera's two pictures", () -> adapter.getItemList().size() == 2
                && adapter.getItemList().stream().allMatch(m -> m.getAlbumMediaType() == AlbumMediaType.PHOTO));

        // Select mode: "select all" selects both pictures, touched again it clears them.
        tap(album.findViewById(R.id.tvSelect));
        TextView selectAll = album.findViewById(R.id.tv_select_all);
        assertEquals(album.getString(R.string.multimedia_select_select_all), selectAll.getText().toString());
        tap(selectAll);
        assertEquals(2, adapter.selectedItems.size());
        tap(selectAll);
        assertEquals(0, adapter.selectedItems.size());
        // The first picture (row 0 is its date), delete, confirm.
        tap(cell(list.getRecyclerView(), 1));
        tap(album.findViewById(R.id.iv_list_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_yes_fpl));

        await("the picture deleted on the camera", () -> aircraft.albumFiles.size() == 2);
        await("the album listing what is left", () -> adapter.getItemList().size() == 1);
        assertEquals("/DCIM/100MEDIA/IX0002.JPG", aircraft.albumFiles.get(0).path);

        // The picture left opens in the preview; downloaded from there, it lands in the phone's album.
        File local = new File(FileUtil.getLocalFilePath(), "IX0002.JPG");
        local.delete();
        tap(cell(list.getRecyclerView(), 1));
        ModelcAlbumPreviewActivity preview = open(ModelcAlbumPreviewActivity.class, shadowOf(album).getNextStartedActivity());
        tap(preview.findViewById(R.id.iv_preview_download));
        await("the picture downloaded", () -> local.length() == 4);
    }

    @Test
    public void aClipOpenedInThePreviewPlaysFromTheCamera() throws Exception {
        byte[] clip = {0, 0, 0, 8, 'f', 't', 'y', 'p', 0x11};
        // One card, listed over the image link and served by the camera's own server.
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0003.MP4", clip);
        camera.addMedia("SD", "IX0003.MP4", clip, 2, "1080p30");
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        await("the camera's clip", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        tap(cell(list.getRecyclerView(), 1));
        ModelcAlbumPreviewActivity preview = open(ModelcAlbumPreviewActivity.class, shadowOf(album).getNextStartedActivity());
        await("the clip's play button", () -> preview.findViewById(R.id.iv_video_play) != null && preview.findViewById(R.id.iv_video_play).isShown());
        tap(preview.findViewById(R.id.iv_video_play));
        Intent play = shadowOf(preview).getNextStartedActivity();
        AlbumMediaPlay2Activity player = open(AlbumMediaPlay2Activity.class, play);
        assertTrue(player.videoPlayer.getCurrentState() != 0);
        // What the player streams is the camera's clip.
        try (InputStream in = new URL(play.getStringExtra("album_media_play_url")).openStream()) {
            assertArrayEquals(clip, in.readAllBytes());
        }
    }

    @Test
    public void mergesALocalPanoramaIntoOnePictureThatOpensInThe360Viewer() throws Exception {
        // Three pieces of a spherical panorama that the aircraft screen left in the panorama folder.
        File pieces = new File(FileUtils.getPanorTempDir(), "20240101_SPHERICAL");
        assertTrue(pieces.mkdirs());
        for (int i = 0; i < 3; i++) {
            assertTrue(ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(pieces, "IMG_" + i + ".JPG")));
        }
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        tap(album.findViewById(R.id.tv_album_local_tab));
        await("the panorama listed", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Merging, with the engine held busy: the merge bar's Cancel, touched, stops the service (destroyed, as the
        // system does), and the merge ends cancelled, the pieces kept.
        tap(cell(list.getRecyclerView(), 1));
        ServiceController<MergeIntentService> first = Robolectric.buildService(MergeIntentService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        synchronized (SMoreSDKLib.class) {
            first.startCommand(0, 1);
            await("the merge bar", () -> ShadowDialog.getLatestDialog() instanceof MergeProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.merge_cancel));
            assertEquals(MergeIntentService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
            first.destroy();
        }
        await("the merge cancelled", () -> ShadowToast.getLatestToast() != null && album.getString(R.string.panoramic_merge_cancel)
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText()));
        assertTrue(pieces.exists());

        // A tap on it starts the merge service; it runs on its own worker as the system would run it.
        tap(cell(list.getRecyclerView(), 1));
        Intent merge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MergeIntentService.class, merge).create().startCommand(0, 1);
        await("the merged picture listed", () -> adapter.getItemList().size() == 1
                && adapter.getItemList().get(0).getLocalPath().contains("PANOR_SPHERICAL_"));
        String merged = adapter.getItemList().get(0).getLocalPath();
        assertTrue(new File(merged).length() > 0);
        assertTrue(!pieces.exists());

        // The merged sphere opens in the 360 viewer with its file.
        tap(cell(list.getRecyclerView(), 1));
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(merged, viewer.getStringExtra("path"));
        OpenGLESNewsActivity sphere = open(OpenGLESNewsActivity.class, viewer);
        assertEquals(View.VISIBLE, sphere.findViewById(R.id.mGLPanorama).getVisibility());
        // Shared from there, it goes out through the phone's media store as the merged picture.
        Bitmap picture = BitmapFactory.decodeFile(merged);
        tap(sphere.findViewById(R.id.iv_list_share));
        sharesThePicture(sphere, picture.getWidth(), picture.getHeight(), Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
    }

    @Test
    public void aPictureSharedBeforeItsDownloadIsDownloadedThenSharedAndOnceDownloadedAtOnce() throws Exception {
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0004.JPG", redShot());
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        await("the camera's picture", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Not downloaded: share asks, its download fetches the picture, then the chooser shares it.
        tap(album.findViewById(R.id.tvSelect));
        tap(cell(list.getRecyclerView(), 1));
        tap(album.findViewById(R.id.iv_list_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        sharesThePicture(album, 64, 48, 200);

        // Downloaded now: share shares it at once.
        tap(album.findViewById(R.id.tvSelect));
        tap(cell(list.getRecyclerView(), 1));
        tap(album.findViewById(R.id.iv_list_share));
        sharesThePicture(album, 64, 48, 200);
    }

    @Test
    public void aShareCancelledAtItsDownloadQuestionCanBeStartedAgain() throws Exception {
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0005.JPG", redShot());
        new File(FileUtil.getLocalFilePath(), "IX0005.JPG").delete();
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        await("the camera's picture", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Not downloaded: share asks, and the user cancels.
        tap(album.findViewById(R.id.tvSelect));
        tap(cell(list.getRecyclerView(), 1));
        tap(album.findViewById(R.id.iv_list_share));
        Dialog asked = ShadowDialog.getLatestDialog();
        tap(asked.findViewById(R.id.tv_cancel));

        // Share touched again asks again, and its download shares the picture.
        tap(album.findViewById(R.id.iv_list_share));
        assertTrue(ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        sharesThePicture(album, 64, 48, 200);
    }

    @Test
    public void aPictureDownloadedAgainBesideAShortNamedOneDownloads() throws Exception {
        byte[] shot = redShot();
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0007.JPG", shot);
        // The phone's album holds the picture, downloaded already, and a picture of a short name.
        File first = new File(FileUtils.getAlbumFile(), "IX0007.JPG");
        Files.write(first.toPath(), shot);
        File other = new File(FileUtils.getAlbumFile(), "a.jpg");
        Files.write(other.toPath(), shot);
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        await("the camera's picture", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Selected, downloaded again and confirmed: the download runs to its end.
        tap(album.findViewById(R.id.tvSelect));
        tap(cell(list.getRecyclerView(), 1));
        tap(album.findViewById(R.id.iv_list_download));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_yes_fpl));
        Dialog downloading = ShadowDialog.getLatestDialog();
        await("the download done", () -> !downloading.isShowing());
        other.delete();
    }

    @Test
    public void aPhonePictureDeletedInThePreviewIsGoneFromThePhone() throws Exception {
        // The phone's album holds one picture.
        File[] earlier = FileUtils.getAlbumFile().listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        File shot = new File(FileUtils.getAlbumFile(), "IX0006.JPG");
        Files.write(shot.toPath(), redShot());
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        tap(album.findViewById(R.id.tv_album_local_tab));
        await("the phone's picture listed", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Opened in the preview, deleted there and confirmed.
        tap(cell(list.getRecyclerView(), 1));
        ModelcAlbumPreviewActivity preview = open(ModelcAlbumPreviewActivity.class, shadowOf(album).getNextStartedActivity());
        tap(preview.findViewById(R.id.iv_preview_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await("the picture gone from the phone", () -> !shot.exists());
    }

    @Test
    public void the360ViewerTurnedWithThePhoneStillShowsItsPicture() throws Exception {
        // The phone's album holds one merged sphere.
        File[] earlier = FileUtils.getAlbumFile().listFiles();
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        File sphere = new File(FileUtils.getAlbumFile(), "PANOR_SPHERICAL_1.JPG");
        Files.write(sphere.toPath(), redShot());
        AlbumActivity album = openAlbum();
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) list.getRecyclerView().getAdapter();
        tap(album.findViewById(R.id.tv_album_local_tab));
        await("the sphere listed", () -> adapter.getItemList() != null && adapter.getItemList().size() == 1);

        // Opened in the 360 viewer, then the phone turns and the system builds the viewer anew.
        tap(cell(list.getRecyclerView(), 1));
        OpenGLESNewsActivity viewer = open(OpenGLESNewsActivity.class, shadowOf(album).getNextStartedActivity());
        String title = ((TextView) viewer.findViewById(R.id.tv_photo_name)).getText().toString();
        Activity turned = opened.get(opened.size() - 1).recreate().get();
        assertEquals(title, ((TextView) turned.findViewById(R.id.tv_photo_name)).getText().toString());
        sphere.delete();
    }

    /** How the camera answers the album's list requests: it lists, holds them unanswered, or answers with a list the app can't read. */
    private volatile int listing;
    private static final int LISTS = 0, HOLDS = 1, FAILS = 2;
    private final List<AircraftStandIn.Request> held = new CopyOnWriteArrayList<>();

    private void listingAsSet() throws Exception {
        Field answers = AircraftStandIn.class.getDeclaredField("responders");
        answers.setAccessible(true);
        AircraftStandIn.Responder lists = ((Map<Short, AircraftStandIn.Responder>) answers.get(aircraft)).get((short) 0x0610);
        aircraft.on(0x0610, r -> {
            if ("DelInfo".equals(r.method()) || listing == LISTS) {
                lists.onRequest(r);
            } else if (listing == HOLDS) {
                held.add(r);
            } else {
                aircraft.reply(r, 0x0611, "{\"result\":0,\"pathlist\":5}");
            }
        });
    }

    /**
     * The album's tab tapped again refreshes its list; while the camera takes its time the user opens
     * the first picture, and the refresh fails: the preview over the album offers to retry.
     */
    private ModelcAlbumPreviewActivity previewOfAFailedRefresh(AlbumActivity album, int tab) throws Exception {
        listingAsSet();
        listing = HOLDS;
        tap(album.findViewById(tab));
        await("the refresh asked", () -> !held.isEmpty());
        PullToRefreshRecyclerView list = album.findViewById(R.id.ptr_album_list);
        tap(cell(list.getRecyclerView(), 1));
        ModelcAlbumPreviewActivity preview = open(ModelcAlbumPreviewActivity.class, shadowOf(album).getNextStartedActivity());
        // covered by the preview, as the system leaves it
        opened.get(0).pause().stop();
        listing = FAILS;
        for (AircraftStandIn.Request r : held) {
            aircraft.reply(r, 0x0611, "{\"result\":0,\"pathlist\":5}");
        }
        TextView retry = preview.findViewById(R.id.tv_loading_info);
        String offer = Html.fromHtml(preview.getString(R.string.multimedia_getdata_fail_info)).toString();
        await("the retry offered", () -> retry.isShown() && offer.contentEquals(retry.getText().toString()));
        listing = LISTS;
        return preview;
    }

    /** The refresh failed under the preview: its retry lists the card again. */
    @Test
    public void thePreviewsRetryListsTheCardAgain() throws Exception {
        // (every picture kind of a file, its thumbnail too, is the file itself)
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0011.JPG", redShot());
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0012.MP4", redShot());
        AlbumActivity album = openAlbum();
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) ((PullToRefreshRecyclerView) album.findViewById(R.id.ptr_album_list))
                .getRecyclerView().getAdapter();
        await("the camera's two files", () -> adapter.getItemList() != null && adapter.getItemList().size() == 2);

        ModelcAlbumPreviewActivity preview = previewOfAFailedRefresh(album, R.id.tv_album_all_tab);
        tap(preview.findViewById(R.id.tv_loading_info));
        await("the card listed in the preview", () -> !preview.findViewById(R.id.rel_loading_info).isShown());
        assertEquals(2, ((AlbumPreviewRecyclerAdapter) ((PullToRefreshHorizontalRecyclerView) preview.findViewById(R.id.rv_preview_bottom_ptr))
                .getRefreshableView().getAdapter()).getItemList().size());
    }

    /** The refresh of the photo filter failed under the preview: its retry lists the card's photos, not the whole card. */
    @Test
    public void thePreviewsRetryInThePhotoFilterListsPhotosOnly() throws Exception {
        // (every picture kind of a file, its thumbnail too, is the file itself)
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0013.JPG", redShot());
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0014.MP4", redShot());
        aircraft.addAlbumFile(0, "/DCIM/100MEDIA/IX0015.JPG", redShot());
        AlbumActivity album = openAlbum();
        ModelcAlbumListRecyclerAdapter adapter = (ModelcAlbumListRecyclerAdapter) ((PullToRefreshRecyclerView) album.findViewById(R.id.ptr_album_list))
                .getRecyclerView().getAdapter();
        await("the camera's three files", () -> adapter.getItemList() != null && adapter.getItemList().size() == 3);
        tap(album.findViewById(R.id.tv_album_photo_tab));
        await("the camera's two pictures", () -> adapter.getItemList().size() == 2);

        ModelcAlbumPreviewActivity preview = previewOfAFailedRefresh(album, R.id.tv_album_photo_tab);
        tap(preview.findViewById(R.id.tv_loading_info));
        await("the pictures listed in the preview", () -> !preview.findViewById(R.id.rel_loading_info).isShown());
        List<AlbumMediaWithDownload> shown = ((AlbumPreviewRecyclerAdapter) ((PullToRefreshHorizontalRecyclerView) preview.findViewById(R.id.rv_preview_bottom_ptr))
                .getRefreshableView().getAdapter()).getItemList();
        assertEquals(2, shown.size());
        assertTrue(shown.stream().allMatch(m -> m.getAlbumMediaType() == AlbumMediaType.PHOTO));
    }

    /** A camera's picture: a JPEG 64 x 48, red (200) all over. */
    static byte[] redShot() throws IOException {
        BufferedImage shot = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = shot.getGraphics();
        paint.setColor(new java.awt.Color(200, 40, 40));
        paint.fillRect(0, 0, 64, 48);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(shot, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** The next screen started is the chooser, sending one stream that reads as the picture (its size and the red of its middle). */
    static void sharesThePicture(Activity screen, int width, int height, int red) throws Exception {
        Intent[] chooser = new Intent[1];
        await("the chooser", () -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap picture;
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            picture = BitmapFactory.decodeStream(in);
        }
        assertEquals(width, picture.getWidth());
        assertEquals(height, picture.getHeight());
        int shared = Color.red(picture.getPixel(width / 2, height / 2));
        assertTrue("red " + shared + " for " + red, Math.abs(shared - red) < 20);
    }
}
