/*
 * Hands out table objects backed by lazily created DbHelper instances, cached one per
 * DatabaseType. getFlightRecordTable builds a new DHFlightRecord on every call, but all of them
 * share the helper cached for FlightRecord until a closeDataBase call drops it from the map. Every
 * access to the map is synchronized on the factory instance.
 */
package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.TableManager;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.config.FlightRecordDbConfig;
import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;
import com.ixteto.modelblib.lib.domain.model.flightlog.data.DHFlightRecord;

import java.util.HashMap;
import java.util.Map;

public class DHTableFactory implements TableManager {

    private Map<DatabaseType, DbHelper> dbHelpers = new HashMap<>();

    @Override
    public FlightRecordTable getFlightRecordTable() {
        return new DHFlightRecord(findDbHelper(DatabaseType.FlightRecord));
    }

    @Override
    public synchronized void closeDataBase() {
        dbHelpers.clear();
    }

    @Override
    public synchronized void closeDataBase(DatabaseType databaseType) {
        DbHelper dbHelper = dbHelpers.get(databaseType);
        if (dbHelper != null) {
            dbHelpers.remove(databaseType);
        }
    }


    /**
     * Returns the cached helper for the type, or creates one and caches it, so a second call for
     * the same type reuses the helper from the first.
     */
    private synchronized DbHelper findDbHelper(DatabaseType type) {
        DbHelper dbHelper = dbHelpers.get(type);
        if (dbHelper == null) {
            dbHelper = createDbHelper(type);
            dbHelpers.put(type, dbHelper);
        }
        return dbHelper;
    }

    private DbHelper createDbHelper(DatabaseType type) {
        if (type == DatabaseType.FlightRecord) {
            return new FlightRecordDbConfig().getDbHelper();
        }
        // Only FlightRecord has a config here, so any other type yields null.
        return null;
    }
}
