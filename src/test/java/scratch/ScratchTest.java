package scratch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
@RunWith(RobolectricTestRunner.class)
@Config(application = ScratchApp.class)
public class ScratchTest {
    @Test public void run() throws Exception {
        stubs.cloud.CloudServer c = stubs.cloud.CloudServer.shared();
        for (int i=0;i<20;i++){ ShadowLooper.idleMainLooper(); Thread.sleep(100);} 
        System.out.println("SCRATCH OK");
    }
}
