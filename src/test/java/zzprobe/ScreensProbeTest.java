package zzprobe;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import stubs.aircraft.AircraftStandIn;
import stubs.camera.CameraHttpServer;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensProbeTest {
    static AircraftStandIn aircraft; static CameraHttpServer camera;
    @BeforeClass public static void up() throws Exception { aircraft = new AircraftStandIn().start(); camera = new CameraHttpServer(); camera.start(CameraHttpServer.DEFAULT_PORT); }
    @AfterClass public static void down() { camera.stop(); aircraft.close(); }

    void open(String cls, Intent extras) {
        try {
            Class<? extends Activity> c = Class.forName(cls).asSubclass(Activity.class);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            if (extras != null) i.putExtras(extras);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 10; k++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
            System.out.println("SCREEN OK " + cls + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            Throwable r = t; while (r.getCause() != null && r.getCause() != r) r = r.getCause();
            System.out.println("SCREEN FAIL " + cls + " : " + r);
            StackTraceElement[] st = r.getStackTrace();
            for (int k = 0; k < Math.min(12, st.length); k++) System.out.println("      at " + st[k]);
        }
    }
    @Test public void screens() {
        String p = "com.ixteto.modelb.view.";
        Intent fu = new Intent(); fu.putExtra("forceUpgrade", false);
        Intent ld = new Intent(); ld.putExtra("GeneralSoftwareUpdateView_key", "livedeck2");
        Intent cur = new Intent(); cur.putExtra("curIndex", 0);
        open(p + "album.activity.AlbumActivity", null);
        open(p + "album.activity.AlbumPreviewActivity", cur);
        open(p + "album.activity.AlbumListActivity", cur);
        open(p + "flightlog.activity.IxtetoFlightRecordListActivity", null);
        open(p + "flightlog.activity.FlightRecordSyncActivity", null);
        open(p + "firmwareupgrade.FirmwareUpgradeActivity", fu);
        open(p + "firmwareupgrade.Livedeck2UpgradeActivity", ld);
        open(p + "nest.NestRcActivity", ld);
    }
}
