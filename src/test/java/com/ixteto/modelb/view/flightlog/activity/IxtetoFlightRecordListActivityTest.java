package com.ixteto.modelb.view.flightlog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixteto.modelb.R;
import com.ixteto.modelb.host.PhoneHost;
import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordHeadModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordOutSideBaseModel;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J21: a record the recorder left on the device is listed, and a tap opens its map replay. */
@RunWith(PhoneHost.class)
public class IxtetoFlightRecordListActivityTest {

    /** A record as the app's recorder writes and registers it: file (flag, version 3, head, records) and table row. */
    private static void recordFlight() throws Exception {
        FlightRecordHeadModel head = new FlightRecordHeadModel();
        head.setAircraftSn("SN00000001");
        head.setBatterySn("");
        head.setFirmwareInfo("");
        head.setLocationName("");
        head.setFlightAt(1_700_000_000_000L);
        head.setFlightTime(3);
        byte[] headBytes = head.toBytes(3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("IXTETO_FR".getBytes(StandardCharsets.US_ASCII));
        out.write(ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).putInt(3).putShort((short) headBytes.length).array());
        out.write(headBytes);
        for (int i = 0; i < 3; i++) {
            FlightRecordData model = new FlightRecordOutSideBaseModel();
            ((FlightRecordOutSideBaseModel) model).setDroneLatitude(22.5f + i * 0.0001f);
            ((FlightRecordOutSideBaseModel) model).setDroneLongitude(113.9f);
            out.write(model.getDataType());
            out.write(model.toBytes(3));
        }
        String name = FlightLogUtils.getFlightRecordName();
        File dir = new File(FlightLogPathUtils.getFlightRecordPath());
        dir.mkdirs();
        try (FileOutputStream f = new FileOutputStream(new File(dir, name))) {
            f.write(out.toByteArray());
        }
        FlightRecordBean bean = new FlightRecordBean();
        bean.setFileName(name);
        bean.setCreateTime(System.currentTimeMillis());
        assertTrue(IxtetoDatabaseManager.instance().getFlightRecordTable().save(bean));
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aRecordIsListedAndOpensItsMapReplay() throws Exception {
        recordFlight();
        IxtetoFlightRecordListActivity list = Robolectric.buildActivity(IxtetoFlightRecordListActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.flight_record_list_view)).getRefreshableView();
        await("the record in the list", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.rl_no_record).getVisibility());

        rows.performItemClick(null, 1, 0);
        Intent replay = shadowOf(list).getNextStartedActivity();
        assertEquals(IxtetoFlightRecordMapActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(0, replay.getIntExtra("POSITION_DATA_KEY", -1));
        IxtetoFlightRecordMapActivity map = Robolectric.buildActivity(IxtetoFlightRecordMapActivity.class, replay).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!map.isFinishing());
    }
}
