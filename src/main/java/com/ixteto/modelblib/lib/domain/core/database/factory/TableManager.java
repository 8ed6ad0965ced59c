package com.ixteto.modelblib.lib.domain.core.database.factory;

import com.ixteto.modelblib.lib.domain.core.database.table.FlightRecordTable;

/**
 * Hands out the tables of the plain SQLite databases and closes them.
 */
public interface TableManager {

    FlightRecordTable getFlightRecordTable();

    void closeDataBase();

    void closeDataBase(DatabaseType databaseType);
}
