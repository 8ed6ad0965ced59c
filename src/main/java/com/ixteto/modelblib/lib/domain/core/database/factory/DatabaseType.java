package com.ixteto.modelblib.lib.domain.core.database.factory;

/**
 * The app's plain SQLite databases: file name and schema version of each.
 */
public enum DatabaseType {
    /** Flight records of the signed-in users; version 3 added the location column. */
    FlightRecord("flight_record.db", 3),
    /** Instructions, e-mail cache, airports and collected waypoints (seeded from assets/evo.db). */
    EVO("evo.db", 1),
    /** Countries of the personal center (seeded from assets/country.db). */
    COUNTRY("country.db", 1);

    private final String dbName;

    private final int version;

    DatabaseType(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }
}
