package com.ixteto.modelblib.lib.domain.core.database.table;

/**
 * A table of a plain SQLite database.
 */
public interface BaseTable {

    void close();
}
