package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind SqliteKeyValueStore: one table per store, each with a unique key, its value
 * and whether the value is encrypted.
 */
class KeyValueDbHelper extends SQLiteOpenHelper {

    KeyValueDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are made per store by ensureTable.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void ensureTable(String tableName) {
        // The table name cannot be bound as a parameter; StorageFactory makes it a plain identifier.
        getWritableDatabase().execSQL("create table if not exists " + tableName
                + "(key text primary key not null, value text, isencrypt integer not null)");
    }
}
