/*
 * Opens the SQLite cache database and creates cache tables on demand. onCreate does nothing, so a
 * caller must call ensureTable, which checks sqlite_master and issues CREATE TABLE only when no
 * table of that name exists. On a version change onUpgrade deletes every row of _MuCache_storage
 * but keeps the table.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class CacheDatabaseHelper extends SQLiteOpenHelper {

    public CacheDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        Logger2.debug("DatabaseHelper", "DBName:" + name + ",Version:" + version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // CacheStorage passes the app version code as the version, so a higher app version code
        // empties the cache the next time the database is opened.
        db.delete("_MuCache_storage", null, null);
    }

    public void ensureTable(String tableName) {
        if (tableExists(tableName)) {
            Logger2.debug("DatabaseHelper", "Table exists:" + tableName);
        } else {
            createTable(tableName);
            Logger2.debug("DatabaseHelper", "Table created:" + tableName);
        }
    }

    private void createTable(String tableName) {
        // Table names cannot be bound as SQL parameters, so the name is concatenated into the
        // statement.
        String sql = "create table " + tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,url text not null, params text not null, expired text not null, data text not null, userId text not null, encrypted integer not null, hashCode text not null)";
        SQLiteStatement stmt = this.getWritableDatabase().compileStatement(sql);
        try {
            stmt.execute();
        } finally {
            stmt.close();
        }
    }

    private boolean tableExists(String tableName) {
        String sql = "select count(*) from sqlite_master where type ='table' and name =?;";
        SQLiteStatement stmt = this.getReadableDatabase().compileStatement(sql);
        try {
            stmt.bindString(1, tableName);
            return stmt.simpleQueryForLong() != 0;
        } finally {
            stmt.close();
        }
    }

}
