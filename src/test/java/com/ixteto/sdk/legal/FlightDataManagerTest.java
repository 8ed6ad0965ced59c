/*
 * Reports a UOM track point through FlightDataManager to the stub cloud server twice: first with
 * the key the stub holds for the tenant, then after the stub's key has changed. The listener
 * writes each finish into a queue as "success dataSize msg". The stub's list of stored paths shows
 * which batches it accepted.
 */
package com.ixteto.sdk.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.sdk.legal.uom.UomPathInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.cloud.CloudServer;

/**
 * UOM report: queued track points are signed with the tenant key and posted to the receiver;
 * a refused batch is reported to the listener as a data error.
 */
@RunWith(PhoneHost.class)
@Config(application = Application.class)
public class FlightDataManagerTest {

    /**
     * Only the serial number and status vary; the other fields are fixed, and 1250 shows up as the
     * posted "height".
     */
    private static UomPathInfo point(String sn, String status) {
        return new UomPathInfo("order-1", sn, status, "MANUFACTURER", "UAS-1", "1700000000000", "MODEL",
                1, 1139800000L, 225400000L, 1, 1250, 5000, 0, 3, 90);
    }

    @Test
    public void signedTrackPointsReachTheReceiverAndARefusalIsReported() throws Exception {
        CloudServer cloud = CloudServer.shared();
        // The stub maps an app id to the key it checks signatures with.
        cloud.uom.tenants.put("APP-ID", "APP-KEY");
        BlockingQueue<String> finished = new ArrayBlockingQueue<>(16);
        // ReportConfig takes the key first, then the app id.
        FlightDataManager.INSTANCE.init(RuntimeEnvironment.getApplication(), new ReportConfig("APP-KEY", "APP-ID"));
        FlightDataManager.INSTANCE.setDataReportListener(new IDataReportListener() {
            @Override
            public void onUomReportFinish(boolean success, String msg, int dataSize) {
                finished.add(success + " " + dataSize + " " + msg);
            }

            @Override
            public void onDiskSpaceLow() {
            }

            @Override
            public void onDiskSpaceSeriesLow() {
            }
        });

        FlightDataManager.INSTANCE.reportUomData(point("SN-1", "1"));
        assertEquals("true 1 success", finished.poll(30, TimeUnit.SECONDS));
        assertEquals(1, cloud.uom.paths.size());
        assertEquals("SN-1", cloud.uom.paths.get(0).get("sn").getAsString());
        assertEquals(1250, cloud.uom.paths.get(0).get("height").getAsInt());

        // The client still signs with APP-KEY, so this batch fails the stub's check and is not
        // stored, leaving one path.
        cloud.uom.tenants.put("APP-ID", "ANOTHER-KEY");
        FlightDataManager.INSTANCE.reportUomData(point("SN-1", "2"));
        String refused = finished.poll(30, TimeUnit.SECONDS);
        assertTrue(refused, refused.startsWith("false 1 ") && refused.contains("signature error"));
        assertEquals(1, cloud.uom.paths.size());
    }
}
