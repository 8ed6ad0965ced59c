/*
 * Gives one shared access point to the flight record table, which it opens lazily through a
 * DHTableFactory and caches until closed. Getting the table and closing everything both run under
 * dataLock, so the cached table is cleared together with the factory's database. The static
 * closeAll and close act only once the singleton exists.
 */
package com.ixteto.modelblib.lib.domain.core.database;

import com.ixteto.modelblib.lib.domain.core.database.factory.DatabaseType;
import com.ixteto.modelblib.lib.domain.core.database.factory.TableManager;
import com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db.DHTableFactory;
import com.ixteto.modelblib.lib.domain.core.database.table.BaseTable;
import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;

public class IxtetoDatabaseManager implements TableManager {
    private static IxtetoDatabaseManager ixtetoDatabaseManager;
    private FlightRecordTable flightRecordTable;

    private final Object dataLock = new Object();

    private TableManager tableManager;


    private IxtetoDatabaseManager () {
        tableManager = new DHTableFactory();
    }

    public static synchronized IxtetoDatabaseManager instance() {
        if (ixtetoDatabaseManager == null) {
            ixtetoDatabaseManager = new IxtetoDatabaseManager();
        }
        return ixtetoDatabaseManager;
    }

    @Override
    public FlightRecordTable getFlightRecordTable() {
        synchronized (dataLock) {
            // After any close the cache is null, so the next call fetches a fresh table from the
            // factory.
            if (flightRecordTable == null) {
                flightRecordTable = tableManager.getFlightRecordTable();
            }
            return flightRecordTable;
        }
    }

    @Override
    public void closeDataBase() {
        synchronized (dataLock) {
            closeTable(flightRecordTable);
            flightRecordTable = null;
            tableManager.closeDataBase();
        }
    }

    private void closeTable(BaseTable table) {
        if (table != null) {
            table.close();
        }
    }

    /**
     * Clears the cached table only for the FlightRecord type but forwards every type to the
     * factory; this path runs without dataLock.
     */
    @Override
    public void closeDataBase(DatabaseType databaseType) {
        if (DatabaseType.FlightRecord == databaseType) {
            closeTable(flightRecordTable);
            flightRecordTable = null;
        }
        tableManager.closeDataBase(databaseType);
    }

    /**
     * Does nothing if instance() was never called, so closing never creates the manager.
     */
    public static void closeAll() {
        if (ixtetoDatabaseManager != null) {
            ixtetoDatabaseManager.closeDataBase();
        }

    }

    public static void close(DatabaseType databaseType) {
        if (ixtetoDatabaseManager != null) {
            ixtetoDatabaseManager.closeDataBase(databaseType);
        }
    }
}
