/*
 * Routes a GuapaiInfo to a GuapaiCallback by its page template id, looks up infos by function id
 * in the MaintainBean held by MuApplication, and parses the maintenance response JSON into that
 * bean. GuapaiClickListener uses the lookup and then one of the two dispatch methods.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.model.sysMaintain.MaintainBean;
import com.obverix.muapp.model.sysMaintain.MaintainBean.GuapaiInfo;

/**
 * @description 挂牌统一分发器（解析MaintainBean + 分发事件到业务层）
 */
public class GuapaiDispatcher {

    /** 统一分发挂牌事件（不带View）*/
    public static void dispatch(GuapaiInfo info, GuapaiCallback callback) {
        dispatchWithView(null, null, info, callback);
    }

    /** 统一分发挂牌事件（带View，用于可点击的View）*/
    public static void dispatchWithView(GuapaiClickListener listener, View view, GuapaiInfo info, GuapaiCallback callback) {
        // The view-carrying callbacks are used only when both listener and view are non-null;
        // dispatch passes two nulls to reach the plain ones.
        if (listener != null && view != null) {
            // Templates "01" and "03" go to the primary callback and "02" to the secondary; any
            // other id, including null, calls nothing. info must not be null.
            if ("03".equals(info.getPageTemplateId()) || "01".equals(info.getPageTemplateId())) {
                callback.onPrimaryActionInView(listener, view, info);
            } else if ("02".equals(info.getPageTemplateId())) {
                callback.onSecondaryActionInView(listener, view, info);
            }
        } else {
            if ("03".equals(info.getPageTemplateId()) || "01".equals(info.getPageTemplateId())) {
                callback.onPrimaryAction(info);
            } else if ("02".equals(info.getPageTemplateId())) {
                callback.onSecondaryAction(info);
            }
        }
    }

    /** 从 MaintainBean 中查找指定 funId 的 GuapaiInfo */
    public static GuapaiInfo findGuapaiInfo(String funId) {
        MaintainBean bean = MuApplication.getInstance().getMaintainBean();
        // A null id, missing bean or empty list returns null; with duplicate ids the first match
        // wins.
        if (funId != null && bean != null && bean.getGuapaiInfo() != null && bean.getGuapaiInfo().size() > 0) {
            for (GuapaiInfo item : bean.getGuapaiInfo()) {
                if (funId.equals(item.getFunId())) {
                    return item;
                }
            }
        }
        return null;
    }

    // 解析接口返回的 JSON 为 MaintainBean
    public static MaintainBean parseMaintainBean(String response) {
        if (response == null) return null;
        try {
            org.json.JSONObject jsonObj = new org.json.JSONObject(response);
            // optString returns "" for a missing key, so the response is accepted only when ret
            // reads "0", whether it was sent as a string or a number. Otherwise, or without a data
            // object, null is returned.
            String ret = jsonObj.optString("ret");
            if (!"0".equals(ret)) return null;
            org.json.JSONObject dataObj = jsonObj.optJSONObject("data");
            if (dataObj == null) return null;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.fromJson(dataObj.toString(), MaintainBean.class);
        } catch (org.json.JSONException e) {
            Logger2.error("RequestMaintainRunnable", "挂牌接口返回结果错误, response:" + response);
        } catch (com.google.gson.JsonSyntaxException e) {
            Logger2.error("RequestMaintainRunnable", "挂牌接口无法转化为MaintainBean:" + e);
        }
        return null;
    }
}
