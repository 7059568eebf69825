/*
 * Implements Storage as string key-value rows in one SQLite table, with an isencrypt flag on each
 * row. Every put goes through putEncryptedString, which checks the key, optionally encrypts the
 * value with CacheUtils and writes a row, replacing on conflict. Every typed get goes through
 * getString, which decrypts flagged rows and returns the default when no value is found. Stores
 * that share a database name share one KeyValueDbHelper from a static map, while each store works
 * on its own table.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

final class SqliteKeyValueStore implements Storage {
    private String tableName;
    private KeyValueDbHelper dbHelper;

    /**
     * Holds one helper per database name for the whole process. The context and version given to
     * the first store for a name are the ones used.
     */
    private static Map<String, KeyValueDbHelper> helpers = new HashMap<>();

    protected SqliteKeyValueStore(Context context, String name, String tableName, int version) {
        this.tableName = tableName;
        Logger2.debug("SQLiteStorageImpl", "Try to get:" + name);
        dbHelper = helpers.get(name);
        // The second lookup inside the lock stops two threads that both missed from creating two
        // helpers for the same name.
        if (null == dbHelper) {
            synchronized (SqliteKeyValueStore.class) {
                dbHelper = helpers.get(name);
                if (null == dbHelper) {
                    dbHelper = new KeyValueDbHelper(context, name, null, version);
                    helpers.put(name, dbHelper);
                    Logger2.debug("SQLiteStorageImpl", "SQLiteHelper add:" + name);
                }
            }
        }
        // Runs on every construction, so a new table name on an existing database is prepared
        // before use.
        dbHelper.ensureTable(this.tableName);
    }

    /**
     *
     * @param key   key是唯一的。
     * @param encrypt 是否加密
     */
    private void insertRecord(String key, String value, boolean encrypt) {
        ContentValues cv = new ContentValues(3);
        cv.put("key", key);
        cv.put("value", value);
        cv.put("isencrypt", encrypt ? 1 : 0);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // CONFLICT_REPLACE makes SQLite delete a row that breaks a uniqueness constraint and
        // insert this one. Writing an existing key therefore overwrites it when the table's key
        // column is unique.
        db.insertWithOnConflict(this.tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void putString(String key, String value) {
        this.putEncryptedString(key, value, false);
    }

    @Override
    public void putInt(String key, int value) {
        this.putIntEncrypted(key, value, false);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.putBooleanEncrypted(key, value, false);
    }

    @Override
    public void putEncryptedString(String key, String value, boolean encrypt) {
        if(TextUtils.isEmpty(key)){
            throw new IllegalArgumentException("key cannot be null");
        }

        // Keys must be 1 to 64 characters long, so a 65-character key is rejected here and in
        // getString.
        if (key.length() > 64) {
            throw new IllegalArgumentException("key too long");
        }

        String store = value;
        if (encrypt && (null != value)) {
            try {
                store = CacheUtils.encrypt(value);
            } catch (Exception e) {
                // If encryption fails, null is stored with the encrypted flag still set, and a
                // later getString returns its default for that key.
                store = null;
            }
        }
        Logger2.debug("SQLiteStorageImpl", "Put:key=" + key + ",value=" + (encrypt ? "***" : value) + ",store=" + store);
        insertRecord(key, store, encrypt);
    }

    public void putIntEncrypted(String key, int value, boolean encrypt) {
        this.putEncryptedString(key, Integer.toString(value), encrypt);
    }

    public void putBooleanEncrypted(String key, boolean value, boolean encrypt) {
        this.putEncryptedString(key, Boolean.toString(value), encrypt);
    }

    @Override
    public String getString(String key, String defaultValue) {
        if(TextUtils.isEmpty(key)){
            throw new IllegalArgumentException("key cannot be null");
        }

        if(key.length() > 64){
            throw new IllegalArgumentException("key too long");
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from "+this.tableName + " where key=? ", new String[]{key});
        try {
            // Only the first matching row is read. With no row, value stays null and the default
            // is returned.
            Boolean needEncrypt = false;
            String value = null;
            String originValue = null;
            if (cursor.moveToFirst()) {
                originValue = cursor.getString(cursor.getColumnIndex("value"));
                needEncrypt = cursor.getInt(cursor.getColumnIndex("isencrypt")) != 0;
                if (needEncrypt && null != originValue) {
                    try {
                        value = CacheUtils.decrypt(originValue);
                    } catch (Exception e) {
                        value = null;
                    }
                }else{
                    value = originValue;
                }

            }
            Logger2.debug("SQLiteStorageImpl", "Get:key=" + key + ",value=" + (needEncrypt ? "***" : value) + ",store=" + originValue);
            return null == value ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            cursor.close();
        }

    }

    @Override
    public String getString(String key) {
        return this.getString(key, null);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = this.getString(key);
        // parseBoolean gives true only for "true" in any letter case, so a stored "1" reads as
        // false, not as the default.
        return null == value ? defaultValue : Boolean.parseBoolean(value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = this.getString(key);

        int ret = defaultValue;

        // For example, a stored "12" gives 12, while "abc" or a stored boolean gives defaultValue.
        if (null != value) {
            try {
                ret = Integer.parseInt(value);
            } catch (NumberFormatException e) {

            }
        }

        return ret;
    }

    @Override
    public void remove(String key) {
        // Unlike the put and get paths, this check does not limit the key length.
        if(TextUtils.isEmpty(key)){
            throw new IllegalArgumentException("key cannot be null");
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(this.tableName, "key=?", new String[]{key});
    }

    @Override
    public void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(this.tableName, null, null);
    }

    @Override
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(this.tableName, null, null, null, null, null, null);
        try {
            while(cursor.moveToNext()){
                // A row that fails to read is skipped, while a row whose decryption fails is kept
                // with a null value.
                try {
                    String key = cursor.getString(cursor.getColumnIndex("key"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    boolean needEncrypt = cursor.getInt(cursor.getColumnIndex("isencrypt")) != 0;
                    if (needEncrypt && null != value) {
                        try {
                            value = CacheUtils.decrypt(value);
                        } catch (Exception e) {
                            value = null;
                        }
                    }
                    Logger2.debug("SQLiteStorageImpl", "Item:key=" + key + ",value=" + (needEncrypt ? "***" : value));
                    all.put(key, value);
                }catch (Exception e) {

                }
            }
        }finally {
            cursor.close();
        }
        return all;
    }
}
