/*
 * Builds one JSON record for a button event. It holds a millisecond timestamp under "tm", the
 * optional type, id and parent id under "ti", "tg" and "pi", a target name cut from the activity
 * id under "ta", and the fixed action code "BC" under "ac". Any exception is logged, and the
 * object is returned with whatever fields were already set.
 */
package app.core;

import org.json.JSONObject;

/**
 * 该类用于数据播报采集
 */
public class ButtonBeacon {


    /**
     * 创建按钮操作事件
     */
    public static JSONObject buildButtonEvent(String activityId, String type,
                                              String id, String parentId) {
        JSONObject data = null;
        long time = System.currentTimeMillis();
        
        try {
            data = new JSONObject();
            data.put("tm", time);
            if (null != type) {
                data.put("ti", type);
            }

            // An empty id is skipped just like null. Type and parent id are stored even when
            // empty.
            if (null != id && !"".equals(id)) {
                data.put("tg", id);
            }
            if (null != parentId) {
                data.put("pi", parentId);
            }

            /*
             * Format the target.
             */
            if (null != activityId) {
                // Takes the text after "app:id/", or failing that after "android:id/", and drops
                // its last character. For "pkg:app:id/login}" the split gives ["pkg:", "login}"]
                // and the target becomes "login". If the marker is missing or appears more than
                // once, the split length is not 2 and the next case is tried.
                String[] targets = activityId.split("app:id/");
                if (null != targets) {
                    String target = "";
                    if (2 == targets.length) {
                        // Drop the trailing character.
                        int p = targets[1].length();
                        target = targets[1].substring(0, p - 1);
                    } else {
                        targets = activityId.split("android:id/");
                        if (2 == targets.length) {
                            // Drop the trailing character.
                            int p = targets[1].length();
                            target = targets[1].substring(0, p - 1);
                        } else {
                            // Neither marker gives exactly two parts, so the whole activity id is
                            // used unchanged.
                            target = activityId;
                        }
                    }
                    if (null != target) {
                        data.put("ta", target);
                    }
                }
            }
            data.put("ac", "BC");
        } catch (Exception e) {
            Logger2.warn("com.obverix.muna.beacon.UiUtil.ButtonUtil", "ButtonUtil:unknown error");
        }
        return data;
    }


}
