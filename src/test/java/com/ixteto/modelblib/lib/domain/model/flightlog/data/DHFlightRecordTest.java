/*
 * Creates by hand a version 2 flight_record.db that has the old FlightRecord columns and one row.
 * It then opens that file through DHTableFactory's FlightRecordTable, saves a new record with
 * distance and flight time, and reads both rows back by user id. Passing shows that opening the
 * old file keeps its row and leaves room for distance and flight time, which the old table lacks.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DHTableFactory;
import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The flight record list as the app keeps it in its database.
 */
@RunWith(RobolectricTestRunner.class)
public class DHFlightRecordTest {

    @Before
    public void setUp() {
        AppInfoManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recordKeepsItsDistanceAndTimeAfterAVersion2DatabaseIsUpgraded() {
        // The database an earlier app left at version 2, with one record in it.
        Context context = RuntimeEnvironment.getApplication();
        // This is the file name the table opens, so the table works on this prepared file instead
        // of a fresh database.
        File file = context.getDatabasePath("flight_record.db");
        file.getParentFile().mkdirs();
        // Deleting first removes anything left by an earlier run, so the database starts with
        // exactly the one old row.
        file.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This schema has no distance or flight time columns. The new record's values can only be
        // read back if the table adds them when it opens the file.
        old.execSQL("CREATE TABLE FlightRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, flightRecordId TEXT, isCollect BOOLEAN,"
                + " createTime LONG, fileName TEXT, proSn TEXT, uniqFilename TEXT, userId TEXT)");
        old.execSQL("INSERT INTO FlightRecord (flightRecordId, isCollect, createTime, fileName, proSn, uniqFilename, userId)"
                + " VALUES ('r1', 0, 1000, 'old.fr', 'SN1', 'old', 'user_default')");
        // The file is stamped as version 2, so opening it through the table's helper treats it as
        // an older database to upgrade.
        old.setVersion(2);
        old.close();

        FlightRecordTable table = new DHTableFactory().getFlightRecordTable();
        FlightRecordBean record = new FlightRecordBean();
        record.setFileName("new.fr");
        record.setUniqFilename("new");
        record.setProSN("SN1");
        record.setUserId("user_default");
        record.setCreateTime(2000);
        record.setDistance(1234.5f);
        record.setFlightTime(600);
        // The save must succeed on the upgraded file, including the distance and flight time.
        assertTrue(table.save(record));

        List<FlightRecordBean> records = table.findAllByUserId("user_default");
        // Two rows come back, so the old row survived the upgrade.
        assertEquals(2, records.size());
        // The new record, with createTime 2000, comes before the old one with 1000.
        assertEquals("new.fr", records.get(0).getFileName());
        assertEquals(1234.5f, records.get(0).getDistance(), 0f);
        assertEquals(600, records.get(0).getFlightTime());
        assertEquals("old.fr", records.get(1).getFileName());
        // Closes the table's database so the file is not left open after the test.
        table.close();
    }
}
