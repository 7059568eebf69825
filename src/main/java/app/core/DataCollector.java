/*
 * Gathers analytics records into a caller-supplied JSONArray. Each collect method builds or parses
 * JSON objects and appends them: from a JSON string, a button or view event, device info, or every
 * line of the log files in a directory. The same array is returned, so callers can reassign their
 * reference. Null objects are not appended, and parse or I/O failures are logged, leaving the
 * array as it was at the point of failure. It also wires a listener into the shared foreground
 * monitor before starting it.
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollector {

    /**
     * @Description append json
     */
    private JSONArray appendJson(JSONObject obj, JSONArray array) {
        if (null != obj) {
            // org.json's put returns the array it was called on, so the result is the caller's
            // array with obj added at the end.
            return array.put(obj);
        } else return array;
    }

    /**
     * @Description 采集JS事件数据，转为JSON
     */
    public JSONArray collectJson(String data, JSONArray array) {
        try {
            // Input that isn't a JSON object, such as an array or plain text, throws and is
            // logged, so nothing is added.
            JSONObject jo = new JSONObject(data);
            return appendJson(jo, array);
        } catch (JSONException e) {
            Logger2.error("DataCollector", "jsDataCollect:", e);
        }
        return array;
    }

    /**
     * @Description 采集信标数据
     */
    public JSONArray collectBeacon(String activityId, String type, String id,
                                   String parentId, JSONArray array) {
        JSONObject obj = ButtonBeacon.buildButtonEvent(activityId, type, id,
                parentId);
        return appendJson(obj, array);
    }

    /**
     * @Description 详细 Beacon 信息
     */
    public JSONArray collectEvent(String id, String type, String parentId,
                                  String activityName, JSONArray array) {
        JSONObject obj = EventBeacon.buildEvent(id, type, parentId,
                activityName);
        return appendJson(obj, array);
    }

    /**
     * Button onClick events
     */
    public JSONArray collectButtonClick(JSONArray array, final String action,
                                        final String clsName,
                                        final String clsPath) {
        JSONObject obj = EventCollector.getInstance().buildClickEvent(action, clsName, clsPath);
        return appendJson(obj, array);

    }



    public JSONArray collectViewEvent(JSONArray array, final String clsName, final String action,
                                      final String clsPath) {
        JSONObject obj = EventCollector.getInstance().buildViewEvent(clsName, action, clsPath);
        return appendJson(obj, array);
    }


    /**
     * 读取指定文件夹目录下的日志文件
     */
    public JSONArray collectDirectory(String uri, JSONArray dataArray) {
        JSONArray array = null;
        // Returns null, not the input array, when either argument is null; callers must handle
        // that case.
        if (null == uri || null == dataArray) {
            return array;
        }
        array = readDirectory(uri, dataArray);
        return array;
    }


    private JSONArray readDirectory(String uri, JSONArray result) {
        File folder = new File(uri);
        // list() returns null when the path isn't a readable directory, and the array then comes
        // back unchanged. The order of the names is not guaranteed.
        String[] files = folder.list();
        JSONArray array = result;

        if (null == files) {
            return array;
        }

        for (int i = 0; i < files.length; i++) {
            File file = new File(uri + File.separator + files[i]);
            // Only regular files directly inside the folder are read; subdirectories are not
            // descended into.
            if (file.isFile()) {
                array = readFile(file, array);
            }
        }

        return array;
    }

    private JSONArray readFile(File file, JSONArray array) {
        // Read file line by line
        BufferedReader ireader = null;
        try {
            ireader = new BufferedReader(new FileReader(file));
            String line = null;
            // Each line must be a complete JSON object. The first line that fails to parse,
            // including a blank line, ends reading of this file, but objects from earlier lines
            // stay appended.
            while ((line = ireader.readLine()) != null) {
                JSONObject obj = new JSONObject(line);
                array.put(obj);
            }
        } catch (FileNotFoundException e) {
            Logger2.error("DataCollector", "readJSONObject:", e);
        } catch (IOException e) {
            Logger2.error("DataCollector", "readJSONObject:", e);
        } catch (JSONException e) {
            Logger2.error("DataCollector", "readJSONObject:", e);
        } finally {
            // The reader is closed on every path, including after a parse error.
            if (null != ireader) {
                try {
                    ireader.close();
                } catch (IOException e) {
                    Logger2.error("DataCollector", "readJSONObject:", e);
                }
            }
        }

        return array;
    }

    /**
     * @Description Start Foreground Monitor
     */
    public void startForegroundMonitor(Context ctx, ForegroundMonitor.ForegroundListener listener) {
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        // The callback must be set before startWatching, which returns without starting when no
        // callback is present. If a watcher already runs, only the callback is replaced, and later
        // events go to the new one.
        monitor.setCallback(listener);
        monitor.startWatching(ctx);
    }

    public JSONArray addRecord(JSONObject jo, JSONArray array) {
        return appendJson(jo, array);
    }


    public JSONArray collectDeviceInfo(Context ctx, JSONArray array) {
        JSONObject obj = EventCollector.getInstance().buildDeviceInfo(ctx);
        return appendJson(obj, array);
    }

}
