/*
 * Stores strings in one SQLite table keyed by URL, a flattened parameter string and a user ID.
 * Each row also holds an expiry time in milliseconds, an encryption flag and an MD5 of the plain
 * text. writeCache deletes any row for the key and inserts a new one. The three readers share the
 * same lookup and hash check but differ on expiry: readCache deletes an expired row, readEntry
 * skips it without deleting, and readStoredValue ignores expiry. getCache picks readStoredValue or
 * readEntry by its flag, and getCache, readCache and writeCache all map a null user ID to an empty
 * string so writes and reads match.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;

public class CacheStorage {
    private CacheDatabaseHelper database;

    /**
     * ensureTable is needed because the helper's onCreate makes no table; the file name is the
     * table name plus ".db".
     */
    public CacheStorage() {
        Context context = AppContext.getApplicationContext();
        database = new CacheDatabaseHelper(context, "_MuCache_storage" + ".db", null, CacheConfig.DB_VERSION);
        database.ensureTable("_MuCache_storage");
    }


    /**
     * requestEnable true returns a stored value regardless of expiry; false returns it only while
     * it is unexpired and leaves expired rows in place.
     */
    public String getCache(String url, PairList params, String userId, boolean requestEnable) {
        String param = this.buildParams(params);
        if (null == userId) {
            userId = "";
        }
        if (requestEnable) {
            return readStoredValue(url, param, userId);
        }
        return readEntry(url, param, userId);
    }

    public String readCache(String url, PairList params, String userId) {
        String param = this.buildParams(params);
        if (null == userId) {
            userId = "";
        }
        String readValue = null;
        Cursor cursor;
        // Only the first match is read; writeCache deletes before inserting, so a key normally has
        // one row.
        cursor = database.getReadableDatabase().rawQuery("select * from _MuCache_storage where url=? and params=? and userId=? ", new String[]{url, param, userId});
        try {
            if (cursor.moveToFirst()) {
                long expired = Long.parseLong(cursor.getString(cursor.getColumnIndex("expired")));
                String storeValue = cursor.getString(cursor.getColumnIndex("data"));
                boolean encrypted = cursor.getInt(cursor.getColumnIndex("encrypted")) != 0;
                String oldhash = cursor.getString(cursor.getColumnIndex("hashCode"));
                Logger2.debug("MuCacheSQLService", "Read:url=" + url + ",param=" + param + ",userId=" + userId + ",expiredTime=" + expired + ",storeValue=" + storeValue + ",encrypted=" + encrypted);
                // -1 or any time not after now counts as expired; for example, a row written at t
                // with 60 seconds stays readable until t + 60000 ms.
                if (expired != -1 && expired > System.currentTimeMillis()) {
                    String hash = null;
                    if (encrypted && null != storeValue) {
                        try {
                            readValue = CacheUtils.decrypt(storeValue);
                        } catch (Exception e) {
                            readValue = null;
                        }
                        hash = Md5Util.md5(readValue).toLowerCase();
                    } else {
                        readValue = storeValue;
                        hash = Md5Util.md5(readValue).toLowerCase();
                    }
                    // writeCache hashes the plain value before encrypting, so this compares plain
                    // text; a missing or different hash makes the read return null even for an
                    // unexpired row.
                    if (null == oldhash || !oldhash.equals(hash)) {
                        readValue = null;
                    }
                } else {
                    // Only this reader removes expired rows; readEntry leaves them.
                    database.getWritableDatabase().execSQL("delete from _MuCache_storage where url=? and params=? and userId=? ", new String[]{
                            url, param, userId});
                }
            }
        } catch (Exception ex) {
            readValue = null;
        } finally {
            cursor.close();
        }
        return readValue;
    }

    /**
     * requestEnable selects encrypted storage, recorded in the encrypted column so that readers
     * know to decrypt.
     */
    public void writeCache(String value, String url, PairList params, String userId, boolean requestEnable, int expireSeconds) {
        String param = this.buildParams(params);
        if (null == userId) {
            userId = "";
        }
        if (null == value) {
            return;
        }
        // The table's only unique key is _id, so this delete, not the CONFLICT_REPLACE flag, keeps
        // one row per URL, parameters and user.
        database.getWritableDatabase().execSQL("delete from _MuCache_storage where url=? and params=? and userId=? ", new String[]{url, param, userId});
        String storeValue = value;
        if (requestEnable && value != null) {
            storeValue = null;
            try {
                // If encryption throws, storeValue stays null while the hash below is still taken
                // from the plain value.
                storeValue = CacheUtils.encrypt(value);
            } catch (Exception ex) {
            }
        }
        // The product is computed in long, so large expireSeconds do not wrap.
        // For example, 3600 gives now + 3,600,000 ms.
        long expiredTime = System.currentTimeMillis() + expireSeconds * 1000L;
        String hash = null;
        // value is non-null here; a null value returns before the old row is deleted.
        hash = Md5Util.md5(value.toString()).toLowerCase();
        Logger2.debug("MuCacheSQLService", "Write:url=" + url + ",param=" + param + ",userId=" + userId + ",expiredTime=" + expiredTime + ",storeValue=" + storeValue + ",encrypted=" + requestEnable);
        ContentValues values = new ContentValues(3);
        values.put("url", url);
        values.put("params", param);
        // Written as a long into a text column; readers parse it back with Long.parseLong.
        values.put("expired", expiredTime);
        values.put("data", storeValue);
        values.put("userId", userId);
        values.put("encrypted", requestEnable ? 1 : 0);
        values.put("hashCode", hash);
        database.getWritableDatabase().insertWithOnConflict("_MuCache_storage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 读取未过期的缓存条目, 过期条目不删除 */
    private String readEntry(String url, String param, String userId) {
        Cursor cursor;
        cursor = database.getReadableDatabase().rawQuery("select * from _MuCache_storage where url=? and params=? and userId=? ", new String[]{url, param, userId});
        try {
            if (cursor.moveToFirst()) {
                long expired = Long.parseLong(cursor.getString(cursor.getColumnIndex("expired")));
                String value = cursor.getString(cursor.getColumnIndex("data"));
                boolean encrypted = cursor.getInt(cursor.getColumnIndex("encrypted")) != 0;
                String oldhash = cursor.getString(cursor.getColumnIndex("hashCode"));
                Logger2.debug("MuCacheSQLService", "Read:url=" + url + ",param=" + param + ",userId=" + userId + ",expiredTime=" + expired + ",storeValue=" + value + ",encrypted=" + encrypted);
                if (expired != -1 && expired > System.currentTimeMillis()) {
                    String hash = null;
                    //执行解密操作
                    if (encrypted && null != value) {
                        try {
                            value = CacheUtils.decrypt(value);
                        } catch (Exception e) {
                            value = null;
                        }
                        hash = Md5Util.md5(value).toLowerCase();
                    } else {
                        hash = Md5Util.md5(value).toLowerCase();
                    }
                    if (null == oldhash || !oldhash.equals(hash)) {
                        value = null;
                    }
                    return value;
                }
                return null;
            }
        } catch (Exception ex) {
            return null;
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Same lookup and hash check as readEntry but with no expiry test, so an expired row is still
     * returned if its hash matches.
     */
    private String readStoredValue(String url, String param, String userId) {
        Cursor cursor;
        cursor = database.getReadableDatabase().rawQuery("select * from _MuCache_storage where url=? and params=? and userId=? ", new String[]{url, param, userId});
        String value = null;
        try {
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex("data"));
                boolean encrypted = cursor.getInt(cursor.getColumnIndex("encrypted")) != 0;
                String oldhash = cursor.getString(cursor.getColumnIndex("hashCode"));
                Logger2.debug("MuCacheSQLService", "Read:url=" + url + ",param=" + param + ",userId=" + userId + ",storeValue=" + value + ",encrypted=" + encrypted);
                String hash = null;
                //执行解密操作
                if (encrypted && value != null) {
                    try {
                        value = CacheUtils.decrypt(value);
                    } catch (Exception e) {
                        value = null;
                    }
                    hash = Md5Util.md5(value).toLowerCase();
                } else {
                    hash = Md5Util.md5(value).toLowerCase();
                }
                if (null == oldhash || !oldhash.equals(hash)) {
                    value = null;
                }
                return value;
            }
        } catch (Exception ex) {
            return null;
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Measures the database file on disk in bytes, not the rows, and gives 0 if the file is
     * missing.
     */
    public long getCacheSize() {
        File dbFile = AppContext.getApplicationContext().getDatabasePath("_MuCache_storage.db");
        long dbSize = 0;
        if (dbFile.exists() && dbFile.isFile()) {
            dbSize = dbFile.length();
        }
        return dbSize;
    }

    public void clear() {
        // Removes every row but keeps the table, so later writes need no new ensureTable call.
        database.getWritableDatabase().delete("_MuCache_storage",null,null);
    }

    /**
     * PairList is read as alternating key and value positions, and a trailing odd element is
     * ignored. For example, [a,1,b,2] gives "a=1&b=2&". Order is kept, so the same pairs in a
     * different order make a different key.
     */
    private String buildParams(PairList params) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size() / 2; i++) {
            String key = params.get(i * 2);
            String value = params.get(i * 2 + 1);
            // 将空项从参数列表去除
            if (!TextUtils.isEmpty(key) && value != null) {
                builder.append(key).append("=").append(value).append("&");
            }
        }
        return builder.toString();
    }
}
