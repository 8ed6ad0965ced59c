package com.ixteto.modelblib.lib.domain.core.database.factory.dbhelperfactory.db;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the CREATE TABLE statement of one table, column by column. An integer primary key counts
 * up by itself.
 */
public class DbTable {

    private final String tableName;

    private final List<String> columns = new ArrayList<>();

    public DbTable(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    private void add(String name, String type, boolean primaryKey) {
        String column = name + " " + type;
        if (primaryKey) {
            column += "INTEGER".equals(type) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        }
        columns.add(column);
    }

    public void addIntegerKey(String name) {
        addIntegerKey(name, false);
    }

    public void addIntegerKey(String name, boolean primaryKey) {
        add(name, "INTEGER", primaryKey);
    }

    public void addLongKey(String name) {
        add(name, "LONG", false);
    }

    public void addDoubleKey(String name) {
        add(name, "REAL", false);
    }

    public void addBooleanKey(String name) {
        add(name, "BOOLEAN", false);
    }

    public void addTextKey(String name) {
        addTextKey(name, false);
    }

    public void addTextKey(String name, boolean primaryKey) {
        add(name, "TEXT", primaryKey);
    }

    public void addVCharKey(String name) {
        addVCharKey(name, false);
    }

    public void addVCharKey(String name, boolean primaryKey) {
        add(name, "VARCHAR", primaryKey);
    }

    /** Adds this table to the database's table list. */
    public void join2List(List<DbTable> tables) {
        tables.add(this);
    }

    /** The statement that creates the table when it does not exist yet. */
    public String toSQL() {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (" + String.join(", ", columns) + ")";
    }
}
