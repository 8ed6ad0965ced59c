package com.ixteto.modelb.view.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.Finger;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.aircraft.fragment.CameraRightControllerFragment;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.camera.xt706.Xt706CameraFragment;
import com.ixteto.modelb.view.camera.xt709.Xt709CameraFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.sdk.Ixteto;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * Camera settings: the fly screen's camera fragment picks the panel of the camera the aircraft
 * reports (XT709); a value tapped in its white balance row goes to the camera. Camera right bar:
 * photo, video, recording and back to photo reach the camera and show on the fly screen (the shutter
 * and the mode switch touched where the fly screen shows them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CameraFragmentTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private AbsListenerExecutor earlierCamera;

    @Before
    public void setUp() throws Exception {
        // The camera's events name its files by their album addresses, at the camera's own 127.0.0.1:8080.
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        camera.start(CameraHttpServer.DEFAULT_PORT);
        aircraft = new AircraftStandIn().start();
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        // An earlier test class may have left the SDK with a listener of its own.
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        // The app keeps an earlier link's camera until this link's camera reports.
        earlierCamera = PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA).getListenerExecutor();
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
    }

    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        T t;
        while ((t = found.get()) == null) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return t;
    }

    /** The row of list whose texts include text, or null; swipes the list on when it is not in view. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        list.scrollBy(list.getWidth() / 2, 0);
        return null;
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void whiteBalanceTappedInTheXt709PanelReachesTheCamera() throws Exception {
        // This link's camera first: its report rebuilds the panel's rows, and a row found before it may then show another setting.
        await("the camera", () -> PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA).getListenerExecutor() != earlierCamera
                && PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA).getListenerExecutor().isListenable() ? true : null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the fly screen sets up its bottom bar.
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setModuleType(ModuleType.CAMERA);
        cameraFragment.setCameraSettingFragmentListener(new CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return false;
            }

            @Override
            public boolean onCameraSettingClick() {
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cameraFragment).commitNow();

        Xt709CameraFragment xt709 = await("XT709 panel", () -> (Xt709CameraFragment) cameraFragment.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof Xt709CameraFragment).findFirst().orElse(null));
        // The white balance row shows what the camera reports; its values open below it.
        RecyclerView modes = xt709.getView().findViewById(R.id.rv_camera_modes_view);
        Finger.touch(await("white balance row", () -> row(modes, "Auto")));
        RecyclerView values = xt709.getView().findViewById(R.id.camera_mode_parameter_view);
        Finger.touch(await("white balance values", () -> row(values, "Cloudy")));

        await("white balance set on the camera",
                () -> "Cloudy".equals(camera.getSetting("WhiteBalance").optString("Mode")) ? true : null);
    }

    /** The XT706 panel shows again when the screen holding the camera bar comes back from the back stack. */
    @Test
    public void xt706PanelShowsAgainAfterBackStackNavigation() throws Exception {
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT706"));
        await("the camera", () -> PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA).getListenerExecutor() != earlierCamera
                && PresenterManager.instance().getPresenter(PresenterManager.PresenterType.CAMERA).getListenerExecutor().isListenable() ? true : null);
        // The aircraft tells of its XT706, should it have been asked before.
        aircraft.report("CameraProduct", new JsonPrimitive("XT706"));
        FragmentActivity activity = open(FragmentActivity.class, null);
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setModuleType(ModuleType.CAMERA);
        cameraFragment.setCameraSettingFragmentListener(new CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return false;
            }

            @Override
            public boolean onCameraSettingClick() {
                return true;
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return true;
            }

            @Override
            public void onStartVideoFromRemoteController() {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cameraFragment).commitNow();
        Xt706CameraFragment xt706 = await("XT706 panel", () -> (Xt706CameraFragment) cameraFragment.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof Xt706CameraFragment).findFirst().orElse(null));
        await("XT706 panel shown", () -> xt706.getView() != null ? true : null);

        // Another screen over it, kept on the back stack, then back.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(xt706.getView());
        assertTrue(xt706.getView().isAttachedToWindow());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Whether a picture in the flight records' folder holds data. */
    private static boolean inFlightRecords(byte[] data) {
        try (Stream<Path> files = Files.walk(Paths.get(FlightLogPathUtils.getFlightRecordPath()))) {
            return files.filter(f -> f.toString().endsWith(".jpg")).anyMatch(f -> {
                try {
                    return Arrays.equals(data, Files.readAllBytes(f));
                } catch (IOException e) {
                    return false;
                }
            });
        } catch (IOException e) {
            return false;
        }
    }

    /** Opens the fly screen from home, as a user taps Fly once the aircraft is connected; returns its camera right bar. */
    private CameraRightControllerFragment openRightBar() throws InterruptedException {
        await("the aircraft", () -> PresenterManager.instance().isConnected() ? true : null);
        IxtetoHomeActivity home = open(IxtetoHomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Finger.touch(home.findViewById(R.id.ll_left));
        shadowOf(Looper.getMainLooper()).idle();
        AircraftActivity fly = open(AircraftActivity.class, shadowOf(home).getNextStartedActivity());
        return await("the right bar",
                () -> (CameraRightControllerFragment) fly.getSupportFragmentManager().findFragmentById(R.id.fragment_right_container));
    }

    @Test
    public void rightBarShootsRecordsAndSwitchesModesOnTheCamera() throws Exception {
        // In the air, so the flight is recorded.
        aircraft.setFlyMode("GPS_FLIGHT");
        CameraRightControllerFragment bar = openRightBar();
        View shutter = bar.getView().findViewById(R.id.rel_camera_takephoto_controller);
        View record = bar.getView().findViewById(R.id.iv_camera_record_controller);
        View switcher = bar.getView().findViewById(R.id.iv_mode_switcher);
        View recording = bar.getView().findViewById(R.id.lin_record_status);
        await("the shutter", () -> shutter.isShown() && shutter.isEnabled() ? true : null);

        Finger.touch(shutter);
        await("the photo on the camera", () -> camera.getMedia("SD").size() == 1 ? true : null);
        byte[] photo = camera.getMedia("SD").get(0).data;
        await("the photo in the flight record", () -> inFlightRecords(photo) ? true : null);

        Finger.touch(switcher);
        await("the record button", () -> record.isShown() && !shutter.isShown() ? true : null);
        Finger.touch(record);
        // The same button stops once the camera's status says it records.
        await("the recording shown", () -> recording.isShown() && "Record".equals(CameraXB015Data.instance().getSystemStatus())
                && PresenterManager.instance().getApplicationState().getWorkState() == WorkState.RECORD ? true : null);
        Finger.touch(record);
        await("the clip on the camera and the stop shown", () -> camera.getMedia("SD").size() == 2 && !recording.isShown() && switcher.isShown() ? true : null);

        Finger.touch(switcher);
        await("back to photo", () -> shutter.isShown() && !record.isShown() ? true : null);
        assertEquals("Single", camera.getSetting("CameraMode").optString("Mode"));
    }

    /** A recording stopped soon after its start (within the camera's next status) stops on the camera, not started again. */
    @Test
    public void recordingStoppedSoonAfterItsStartStopsOnTheCamera() throws Exception {
        CameraRightControllerFragment bar = openRightBar();
        View record = bar.getView().findViewById(R.id.iv_camera_record_controller);
        View switcher = bar.getView().findViewById(R.id.iv_mode_switcher);
        View recording = bar.getView().findViewById(R.id.lin_record_status);
        await("the mode switch", () -> switcher.isShown() && switcher.isEnabled() ? true : null);
        Finger.touch(switcher);
        await("the record button", () -> record.isShown() ? true : null);

        Finger.touch(record);
        // stopped soon after: as the camera's status first says it records
        await("the recording shown", () -> recording.isShown() && "Record".equals(CameraXB015Data.instance().getSystemStatus()) ? true : null);
        Finger.touch(record);
        await("the clip on the camera and the stop shown", () -> camera.getMedia("SD").size() == 1 && !recording.isShown() ? true : null);
        assertEquals(1, camera.getReceivedMethods().stream().filter("StartRecording"::equals).count());
    }

    /** The card the camera saves to, as the app last set it ("SDCard", "FlashCard"), or "". */
    private String storageType() {
        JSONObject storage = camera.getSetting("StorageType");
        return storage == null ? "" : storage.optString("StorageType");
    }

    /** Saving to the flash card while the camera had no card, a card put in makes the camera save to it again. */
    @Test
    public void cardPutInAfterSwitchingToFlashSavesToTheCardAgain() throws Exception {
        camera.setSdCardStatus("NoCard");
        openRightBar();
        // The camera saves to the SD card it has not got: the fly screen offers the flash card.
        Dialog noCard = await("the no card dialog", () -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.switchBtn) != null).findFirst().orElse(null));
        Finger.touch(noCard.findViewById(R.id.switchBtn));
        await("saving to the flash card", () -> "FlashCard".equals(storageType()) ? true : null);

        camera.setSdCardStatus("CardReady");
        await("saving to the card", () -> "SDCard".equals(storageType()) ? true : null);
    }
}
