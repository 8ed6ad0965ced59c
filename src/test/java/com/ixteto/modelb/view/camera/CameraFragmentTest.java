package com.ixteto.modelb.view.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonPrimitive;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.camera.xt709.Xt709CameraFragment;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.sdk.Ixteto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Supplier;

import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;

/**
 * J6, camera settings: the fly screen's camera fragment picks the panel of the camera the aircraft
 * reports (XT709); a value tapped in its white balance row goes to the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class CameraFragmentTest {

    private CameraHttpServer camera;
    private AircraftStandIn aircraft;

    @Before
    public void setUp() throws Exception {
        camera = new CameraHttpServer();
        camera.setEventWaitMs(200);
        int port = camera.start(0);
        BaseCameraRequest.setCameraUrls("http://127.0.0.1:" + port + "/camera", "http://127.0.0.1:" + port + "/events");
        aircraft = new AircraftStandIn().start();
        aircraft.params.put("CameraProduct", new JsonPrimitive("XT709"));
        // An earlier test class may have left the SDK with a listener of its own.
        Ixteto.destroy();
        IxtetoConfigManager.init(RuntimeEnvironment.getApplication());
        Ixteto.setProductConnectListener(PresenterManager.instance());
    }

    @After
    public void tearDown() {
        PresenterManager.instance().destroy();
        Ixteto.destroy();
        aircraft.close();
        camera.stop();
        BaseCameraRequest.setCameraUrls(null, null);
    }

    private static <T> T await(String what, Supplier<T> found) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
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
        await("white balance row", () -> row(modes, "Auto")).performClick();
        RecyclerView values = xt709.getView().findViewById(R.id.camera_mode_parameter_view);
        await("white balance values", () -> row(values, "Cloudy")).performClick();

        await("white balance set on the camera",
                () -> "Cloudy".equals(camera.getSetting("WhiteBalance").optString("Mode")) ? true : null);
    }
}
