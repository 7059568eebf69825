/*
 * Builds the tracking parameters AC1 to AC5 from the given track map and the device's v-key. Keys
 * missing from the map become empty strings, and AC3 is always empty. AC4 comes from UtdidProvider
 * rather than from the map.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 构建追踪需要的参数
 */
public class TrackParamsCollector {

    public static synchronized Map<String, String> buildTrackParams(Context context, Map<String, String> track) {
        Map<String, String> params = new HashMap<String, String>();
        String tid = StringUtil.getOrDefault(track, "tid", "");                                             // 追踪id
        String utdid = StringUtil.getOrDefault(track, "utdid", "");                                         // 设备标示
        String vKey = UtdidProvider.getVKey(context);                                                       // 设备v标识
        String userId = StringUtil.getOrDefault(track, "userId", "");                                       // 用户id
        params.put("AC1", tid);
        params.put("AC2", utdid);
        params.put("AC3", "");
        params.put("AC4", vKey);
        params.put("AC5", userId);
        return params;
    }
}
