/*
 * Two-way message channel between native code and a page in a BridgeWebView. In handleMessage,
 * replies to earlier sendMessage calls are matched by callback id to a stored one-shot
 * BridgeCallback, and all other messages go to BridgeHandlerRegistry. Outgoing messages are passed
 * on the UI thread to SendCallbackTask or DispatchTask. sendToJs turns a message into a script run
 * through a javascript: URL. Both directions set eventId, and sendResponse and sendError reply to
 * it, so a response goes to the most recently handled or sent message.
 */
package app.core;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与H5通信的Bridge
 */
public class JsBridge implements BridgeSender {
    private boolean released;// 是否被释放了
    private Map<String, BridgeCallback> callbacks;// 接口回调
    private BridgeWebView webView;// 与H5通信的WebView
    /**
     * "-1" means no current event; sendResponse refuses to send while eventId holds this value.
     */
    private String eventId = "-1";// 触发H5发消息的id

    public JsBridge(BridgeWebView webView) {
        this.webView = webView;
        this.callbacks = new HashMap<String, BridgeCallback>();
        released = false;
    }

    //得到错误信息
    private static String getErrorMessage(BridgeError error) {
        // NONE and any value not listed keep this default text.
        String errorMessage = "none error!";
        switch (error) {
            case NOT_FOUND:
                errorMessage = "not implemented!";
                break;

            case INVALID_PARAM:
                errorMessage = "invalid parameter!";
                break;

            case UNKNOWN_ERROR:
                errorMessage = "unknown error!";
                break;

            case FORBIDDEN:
                errorMessage = "forbidden!";
                break;

            case NONE:
            default:
                break;
        }
        return errorMessage;
    }

    //处理H5发过来的消息
    final void handleMessage(@NonNull BridgeMessage message) {
        String callbackId = message.getCallbackId();
        //回调
        setEventId(callbackId);

        final boolean isCallback = this.callbacks.containsKey(callbackId);
        JSONObject data = message.getData();

        if (isCallback) {
            // Removing the entry makes each callback fire once; a second reply with the same id
            // goes to the registry instead.
            this.callbacks.remove(callbackId).onResponse(data);
        } else {
            BridgeError error = BridgeHandlerRegistry.getInstance().dispatch(this, message);
            // The message was handled, so nothing is sent back.
            if (error == BridgeError.NONE) {
                return;
            }

            String funcName = message.getEventName();

            H5MessageBuilder builder = new H5MessageBuilder(message);
            JSONObject param = new JSONObject();
            try {
                // Both values are stored as strings, for example ordinal 1 becomes "1". The
                // rebuilt message is dispatched to the h5PageJsCall handler to report the failure.
                param.put("error", error.ordinal() + "");
                param.put("funcName", funcName + "");
                message = builder.setFunction("h5PageJsCall").setData(param).build();
                // 核心处理逻辑
                BridgeHandlerRegistry.getInstance().dispatch(this, message);
            } catch (JSONException e1) {
                Logger2.error(e1.getMessage());
            }
        }
    }

    final void sendToJs(@NonNull final BridgeMessage message) {
        // webView is null after release, so late calls do nothing.
        if (webView == null) {
            return;
        }
        String callbackId = message.getCallbackId();
        //回调
        setEventId(callbackId);

        String func = message.getEventName();
        JSONObject param = message.getData();
        String msgType = message.getUrl();

        boolean success = message.getSuccess();
        JSONObject data = new JSONObject();
        String script = "";
        try {
            data.put("clientId", callbackId);
            data.put("func", func);
            data.put("param", param);
            data.put("msgType", msgType);
            // keepCallback carries the message's success flag.
            data.put("keepCallback", success);

            // The JSON text is escaped before it goes into the script call; if building it fails,
            // the message is dropped.
            script = String.format("AlipayJSBridge._invokeJS(%s)", JsonEscaper.escape(data.toString()));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return;
        }

        try {
            // Errors from loading the script are swallowed.
            webView.loadUrl("javascript:" + script);
        } catch (Exception e1) {
        }
    }

    /**
     * 设置当前事件id
     */
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void sendResponse(JSONObject data) {
        H5MessageBuilder builder = new H5MessageBuilder();
        // Stops a reply from being sent before any message has set eventId.
        if ("-1".equals(this.eventId)) {
            Logger2.warn("jdoe", "invalid event id");
            return;
        }
        // The message is sent as an asynchronous callback addressed to the current eventId.
        builder.setEventId(eventId).setSync(false).setData(data).setType("callback");
        BridgeMessage message = builder.build();

        sendMessage(message);
    }

    @Override
    public void release() {
        // The released flag makes sendMessage and postMessage return early, and the null webView
        // does the same for sendToJs.
        released = true;
        webView = null;
        callbacks.clear();
        callbacks = null;
    }

    @Override
    public void sendMessage(BridgeMessage message) {
        if (message == null || released) {
            Logger2.info("jdoe", "h5 bridge is released");
            return;
        }
        String callbackId = message.getCallbackId();
        // A real id is required so that the page's reply can be matched back through callbacks.
        if (TextUtils.isEmpty(callbackId) || "-1".equals(callbackId)) {
            Logger2.warn("jdoe", "invalid event id: " + callbackId);
            return;
        }

        BridgeCallback page = message.getPage();
        if (page != null) {
            // Stored so that handleMessage passes the page's reply with the same id to this
            // callback.
            this.callbacks.put(callbackId, page);
        }

        // Delivery always happens on the UI thread, whatever thread called sendMessage.
        AppUtils.runOnUiThread(new SendCallbackTask(this, message));
    }

    @Override
    public void postMessage(BridgeMessage message) {
        if (message == null || released) {
            return;
        }
        //核心处理器
        AppUtils.runOnUiThread(new DispatchTask(this, message));
    }

    //发送错误信息
    @Override
    public void sendError(BridgeMessage message, BridgeError error) {
        JSONObject data = new JSONObject();
        try {
            data.put("message", getErrorMessage(error));
            data.put("error", error.ordinal());

            // Goes through sendResponse, so the error reaches the current eventId, for example
            // {"message":"forbidden!","error":4}.
            sendResponse(data);
        } catch (JSONException e1) {
            Logger2.error(e1.getMessage());
        }
    }
}
