/*
 * One tracking event that toString renders as a comma-separated line: a millisecond timestamp
 * taken at formatting time, then tid, version, category, action and three key fields.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TrackingRecord {

    private String tid;
    private String version;
    private String category;
    private String action;
    private String key1; // 第一个key字段
    private String key2; // 第二个key字段
    private String key3; // 第三个key字段

    public TrackingRecord(String tid, String version, String category, String action, String key1, String key2, String key3) {
        this.tid = tid;
        this.version = version;
        this.category = category;
        this.action = action;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
    }

    @Override
    public String toString() {
        // A new formatter is made on each call; yyyyMMddHHmmssSSS gives a 17-digit timestamp.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer record = new StringBuffer(df.format(Calendar.getInstance().getTime())); // 时间戳
        record.append("," + tid);
        record.append("," + version);
        record.append("," + category);
        record.append("," + action);
        // Keys of 20 or more characters are cut to their first 20, so a 25-character key keeps 20.
        // A null key is appended as the text "null".
        if (!StringUtils.isEmpty(key1) && key1.length() >= 20) {
            record.append("," + key1.substring(0, 20));
        } else {
            record.append("," + key1);
        }
        if (!StringUtils.isEmpty(key2) && key2.length() >= 20) {
            record.append("," + key2.substring(0, 20));
        } else {
            record.append("," + key2);
        }
        if (!StringUtils.isEmpty(key3) && key3.length() >= 20) {
            record.append("," + key3.substring(0, 20));
        } else {
            record.append("," + key3);
        }

        return record.toString();
    }
}
