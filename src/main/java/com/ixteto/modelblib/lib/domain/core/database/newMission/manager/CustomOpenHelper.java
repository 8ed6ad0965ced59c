/*
 * Opens the mission database at schema version 17 through DataBaseOpenHelper and supplies the
 * create and upgrade steps that take a greenDAO Database. A new database gets its tables from
 * DaoMaster.createAllTables, and an upgrade runs MigrationHelper.migrate for the DAO classes tied
 * to the old version. The choice depends only on oldVersion: newVersion is never read, and each
 * call runs one case plus any case it falls into. DataBaseManager also calls onUpgrade directly
 * with fixed version pairs on each start.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.CameraActionItemEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.DaoMaster;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.FlightRecordSyncEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingMissionEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.MappingVertexPointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaPointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.TaskInfoEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.WaypointMissionEntityDao;

import org.greenrobot.greendao.database.Database;

public class CustomOpenHelper extends DataBaseOpenHelper {

    @SuppressWarnings("unused")
    public CustomOpenHelper(Context context, String name) {
        // 17 is the schema version handed to SQLiteOpenHelper; a stored version below it makes the
        // framework call onUpgrade, which the base class forwards to the Database overload here.
        super(context, name, 17);
    }

    @SuppressWarnings("unused")
    public CustomOpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 17);
    }

    @Override
    public void onCreate(Database db) {
        // False is passed as the ifNotExists flag of createAllTables; the framework calls onCreate
        // only for a database it treats as new.
        DaoMaster.createAllTables(db, false);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The base Database overload has an empty body, so this call adds no work.
        super.onUpgrade(db, oldVersion, newVersion);
        // migrate the tables changed since the old version
        switch (oldVersion) {
            case 1:
                MigrationHelper.migrate(db, TaskEntityDao.class, TaskInfoEntityDao.class,
                        WaypointEntityDao.class,
                        MappingMissionEntityDao.class, CameraActionItemEntityDao.class,
                        WaypointMissionEntityDao.class,
                        NoFlyAreaEntityDao.class, NoFlyAreaPointEntityDao.class,
                        MappingVertexPointEntityDao.class);
                break;
            case 2:
                MigrationHelper.migrate(db, TaskEntityDao.class, WaypointMissionEntityDao.class, MappingMissionEntityDao.class,
                        NoFlyAreaEntityDao.class, NoFlyAreaPointEntityDao.class,
                        MappingVertexPointEntityDao.class, WaypointEntityDao.class, CameraActionItemEntityDao.class);
                break;
            case 3:
                MigrationHelper.migrate(db, TaskInfoEntityDao.class, MappingMissionEntityDao.class,
                        MappingVertexPointEntityDao.class, TaskEntityDao.class, CameraActionItemEntityDao.class,
                        WaypointEntityDao.class, WaypointMissionEntityDao.class);
                break;
            case 4:
                MigrationHelper.migrate(db, MappingMissionEntityDao.class, MappingVertexPointEntityDao.class,
                        TaskEntityDao.class, CameraActionItemEntityDao.class, WaypointEntityDao.class,
                        WaypointMissionEntityDao.class);
                break;
            case 5:
                // No break, so old version 5 also runs the case 6 migration of TaskEntityDao.
                MigrationHelper.migrate(db, MappingMissionEntityDao.class, CameraActionItemEntityDao.class,
                        TaskEntityDao.class, WaypointMissionEntityDao.class, WaypointEntityDao.class);
            case 6:
                MigrationHelper.migrate(db, TaskEntityDao.class);
                break;
            case 7:
                MigrationHelper.migrate(db, CameraActionItemEntityDao.class, TaskEntityDao.class);
                break;
            case 8:
                MigrationHelper.migrate(db, TaskEntityDao.class);
                break;
            case 9:
                // No break, so old version 9 also runs the case 10 migration of
                // MappingMissionEntityDao.
                MigrationHelper.migrate(db, TaskEntityDao.class);
            case 10:
                MigrationHelper.migrate(db, MappingMissionEntityDao.class);
                break;
            case 11:
                MigrationHelper.migrate(db, FlightRecordSyncEntityDao.class);
                break;
            case 12:
                MigrationHelper.migrate(db, WaypointEntityDao.class);
                break;
            case 13:
                MigrationHelper.migrate(db, MappingMissionEntityDao.class);
                break;
            case 14:
                MigrationHelper.migrate(db, TaskEntityDao.class);
                break;
            case 16:
                MigrationHelper.migrate(db, NoFlyAreaEntityDao.class);
                break;
            // Old versions 15 and 17 and any other unlisted value land here and migrate nothing.
            default:
                break;
        }
    }

}
