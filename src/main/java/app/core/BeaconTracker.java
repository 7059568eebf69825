/*
 * Collects user-interaction events into one shared JSONArray and hands it to a DataSender in
 * batches. One lazily created instance is set up by init, which starts foreground monitoring,
 * registers the sender's cookie listener and fetches configuration once. onTouchEvent matches
 * ACTION_DOWN to ACTION_UP to find the view under the finger, labels it with its id name and list
 * path, and records it; page and custom events come in through the record methods. The record
 * methods and onAppExit change pendingEvents under the lockKey monitor, and flushIfFull sends and
 * resets the batch once it holds ten entries.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;

public class BeaconTracker {

    /**
     * Monitor for pendingEvents; SendCallback synchronizes on an equal string literal, and equal
     * literals are interned to one object, so both share this lock.
     */
    private final String lockKey = "com.obverix.muna.beacon.lock";

    private String appId;

    private String currentPage;

    /**
     * Candidates under the touch point, pushed by collectClickableViews in depth-first order, so
     * the top is the last matching view found.
     */
    private Stack<View> viewStack;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; ACTION_MOVE measures drift from here.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Set on ACTION_MOVE once drift exceeds 10 px; ACTION_UP then records nothing.
     */
    private boolean hasMoved;
    /**
     * View resolved at ACTION_DOWN; ACTION_UP records only when it resolves to this same view.
     */
    private View pressedView;

    boolean active;
    /**
     * Guards initSdkConfig so the config fetch runs once per instance.
     */
    private boolean listenersInstalled;

    private DataSender eventCollector;

    /**
     * Each DataCollector call returns the array to keep, so this field is reassigned rather than
     * only appended to.
     */
    JSONArray pendingEvents; // 本地暂存的行为数据，未发送
    DataCollector eventBuilder;

    private static BeaconTracker instance;

    private BeaconTracker() {
        active = false;
        listenersInstalled = false;

        viewPathBuilder = new ViewPathTracker();
        groupedViewIds = new HashMap<>();

        eventCollector = new DataSender();
        eventBuilder = new DataCollector();

        pendingEvents = new JSONArray();
        viewStack = new Stack<>();
    }

    /**
     * Creates the tracker on first call and returns that same one afterwards.
     */
    public static BeaconTracker getInstance() {
        if (null == instance) {
            instance = new BeaconTracker();
        }
        return instance;
    }

    /**
     * 初始化信标
     * @param context 信标所在的 Context
     * @param appId 应用 ID
     */
    public void init(@NonNull Context context, @NonNull String appId) {
        // Foreground monitoring with a SendCallback starts first; appId is assigned only after the
        // other steps, so getAppId stays null until init reaches its end.
        loadStoredEvents(context);
        initEventCollector();
        initSdkConfig(context);
        this.appId = appId;
    }

    /**
     * 手动发送数据
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void sendData(boolean autoSaveLogs) {
        try {
            // Archived logs join the batch only for automatic flushes and only when
            // DeviceInfo2.isDebuggable() is false; onAppExit passes false, so it never adds them.
            if (autoSaveLogs && !DeviceInfo2.isDebuggable()) {
                appendDeviceInfo();
            }
            // Sends the array without clearing it; flushIfFull and onAppExit replace pendingEvents
            // afterwards. Exceptions are logged and swallowed, so the caller still discards the
            // batch after a failed send.
            eventCollector.send(pendingEvents);
        } catch (Exception e) {
            Logger2.error("com.obverix.muna.beacon.Beacon", "sendData", e);
        }
    }

    private void initEventCollector() {
        eventCollector.registerCookieListener();
    }

    /* 设置用于数据服务的用户和会话 ID */
    public void setUserId(String userId) {
        // A null id is ignored, leaving any earlier id in place.
        if (null != userId && null != eventCollector) {
            eventCollector.setUserId(userId);
        }
    }

    public void setSessionId(String sessionId) {
        if (null != sessionId && null != eventCollector) {
            eventCollector.setUserRecord(sessionId);
        }
    }

    /**
     * 初始化自动配置，只执行一次
     * @param context 上下文
     */
    public void initSdkConfig(Context context) {
        // The flag is set only after init() returns, so a ConfigFetcher whose init throws leaves
        // it false and a later call tries again.
        if (!listenersInstalled) {
            ConfigFetcher configFetcher = new ConfigFetcher(context, new ResultCallback5(this));
            configFetcher.init();
            listenersInstalled = true;
        }
    }

    /**
     * 在应用退出时发送日志
     */
    public void onAppExit(Context context) {
        try {
            synchronized (lockKey) {
                // Device info is added inside the lock before the final send, and the array is
                // reset afterwards so a later flush does not resend it.
                pendingEvents = eventBuilder.collectDeviceInfo(context, pendingEvents);
                sendData(false);
                pendingEvents = new JSONArray();
            }
            // Blocks the calling thread 300 ms after the send, outside the lock, so recording
            // threads are not held during the wait.
            Thread.sleep(300);
        } catch (Exception e) {
            Logger2.log("com.obverix.muna.beacon.Beacon", "appExitSend: unknown error");
        }
    }

    /**
     * 记录包含文本标记的事件信息
     * @param eventId 信标 ID
     * @param label 事件主要标记
     * @param labelAfter 附属标记
     * @param labelPage 事件所属页面
     */
    public void recordTextEvent(String eventId, String label, String labelAfter, String labelPage) {
        synchronized (lockKey) {
            // flushIfFull runs inside the same lock, so no event is added between its size check
            // and its reset.
            pendingEvents = eventBuilder.collectEvent(eventId, label, labelAfter, labelPage, pendingEvents);
            flushIfFull();
        }
    }

    /**
     * 记录无标记事件信息
     * @param eventId 信标 ID
     * @param label 事件主要标记
     * @param labelAfter 附属标记
     * @param labelPage 事件所属页面
     */
    public void recordEvent(String eventId, String label, String labelAfter, String labelPage) {
        synchronized (lockKey) {
            pendingEvents = eventBuilder.collectBeacon(eventId, label, labelAfter, labelPage, pendingEvents);
            flushIfFull();
        }
    }

    public void recordPageEvent(String id, String label, String page, boolean isButton, Context context) {
        // Button ids are compared with the last recorded button: pressing id "a" twice records
        // once. A non-button event clears currentPage, so a following "a" is recorded again.
        if (isButton) {
            // 相同 id 不重复记录
            if (id.equals(currentPage)) {
                return;
            }
            currentPage = id;
        } else {
            currentPage = "";
        }
        synchronized (lockKey) {
            if (isButton) {
                pendingEvents = eventBuilder.collectButtonClick(pendingEvents, id, label, page);
            } else {
                pendingEvents = eventBuilder.collectViewEvent(pendingEvents, id, label, page);
            }
            flushIfFull();
        }
    }

    public void loadStoredEvents(Context context) {
        // The SendCallback carries this tracker and the context; it appends monitor data to
        // pendingEvents under the same lock.
        eventBuilder.startForegroundMonitor(context, new SendCallback(this, context));
    }

    /**
     * Expects a whole gesture in order: ACTION_DOWN sets pressedView and the down coordinates,
     * which ACTION_MOVE and ACTION_UP rely on.
     */
    public void onTouchEvent(MotionEvent event, View decorView, String parentLabel) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A drift of more than 10 px since ACTION_DOWN counts as a scroll, not a click.
                if (hasMoved) { return; }
                // The stack is rebuilt from the up position, so a finger that ends over another
                // view fails the pressedView check below.
                viewStack = new Stack<>();
                collectClickableViews(decorView, (int)event.getRawX(), (int)event.getRawY());
                if (viewStack.isEmpty()) { return; }
                View clickedView = findClickTarget(viewStack.pop());

                //侧滑导致ViewPager页面切换
                if (!isNotSlideLeft(clickedView.toString()) && viewStack.isEmpty()) {
                    return;
                }
                //取消行为监控
                if (clickedView != pressedView) {
                    return;
                }
                try {
                    String viewIdName = "";
                    // View.NO_ID is -1, so only views with an assigned id are looked up; an id
                    // without a resource name throws NotFoundException and falls back to the
                    // toString text.
                    if (-1 < clickedView.getId()) {
                        try {
                            viewIdName = clickedView.getResources().getResourceName(clickedView.getId());
                        } catch (Resources.NotFoundException e) {
                            viewIdName = "该控件无Id，控件信息：" + clickedView.toString();
                        }
                    } else {
                        viewIdName = "该控件无Id，控件信息：" + clickedView.toString();
                    }
                    // A resource name such as "app:id/btn_ok" splits into ["app:", "btn_ok"],
                    // leaving "btn_ok"; a string without the marker gives one element and is kept
                    // whole.
                    String[] ids = viewIdName.split("id/");
                    StringBuilder labelBuilder = new StringBuilder();
                    if (null != ids && 1 < ids.length) {
                        labelBuilder.append(ids[1]);
                    } else {
                        labelBuilder.append(viewIdName);
                    }

                    // After the path is read, the builder is reset to no path, disabled and empty
                    // labels, so list context from this touch does not carry into the next one.
                    viewPathBuilder.appendViewPath(clickedView);
                    String viewPath = viewPathBuilder.getPath().toString();
                    viewPathBuilder.setPath(null);
                    viewPathBuilder.setEnabled(false);
                    viewPathBuilder.setLabels(new ArrayList<String>());
                    if (null != viewPath) {
                        labelBuilder.append(viewPath);
                    }
                    // Button is tested before TextView because it extends TextView; ImageView
                    // clicks carry no label text.
                    if (clickedView instanceof Button) {
                        Button button = (Button) clickedView;
                        recordTextEvent(labelBuilder.toString(), button.getText().toString(), null, parentLabel);
                    } else if (clickedView instanceof ImageView) {
                        recordEvent(labelBuilder.toString(), null, null, parentLabel);
                    } else if (clickedView instanceof TextView) {
                        if (clickedView instanceof EditText) {
                                    /*记录EditText行为时不监控任何Text(包括废弃数据)*/
                        } else {
                            TextView textView = (TextView) clickedView;
                            recordTextEvent(labelBuilder.toString(), textView.getText().toString(), null, parentLabel);
                        }
                    } else {
                        recordTextEvent(labelBuilder.toString(), null, null, parentLabel);
                    }
                } catch (Exception e) {
                    Logger2.error("com.obverix.muna.beacon.Beacon", "recognizeViewEvent: unknown error", e);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getRawX();
                float eventY = event.getRawY();
                // 20f / 2 is a 10 px slop per axis in raw screen coordinates; moving from x=100 to
                // x=111 sets hasMoved.
                if (20f / 2 < Math.abs(eventX - touchDownX) || 20f / 2 < Math.abs(eventY - touchDownY)) {
                    hasMoved = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                try {
                    viewStack = new Stack<>();
                    eventX = event.getRawX();
                    eventY = event.getRawY();
                    touchDownX = eventX;
                    touchDownY = eventY;
                    hasMoved = false;
                    collectClickableViews(decorView, (int)eventX, (int)eventY);
                    if (viewStack.isEmpty()) {
                        return;
                    }
                    // The last view pushed is taken as pressed, then findClickTarget steps past
                    // ListView or slide_left entries.
                    pressedView = viewStack.pop();
                    pressedView = findClickTarget(pressedView);
                } catch (Exception e) {
                    Logger2.log("com.obverix.muna.beacon.Beacon", "recognizeViewEvent: unknown error");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the list-position path for the clicked view; collectClickableViews enables it and
     * sets its labels when the touch is inside a ListView, GridView or ViewPager.
     */
    private ViewPathTracker viewPathBuilder;
    /**
     * Maps a container's full resource name to the labels given to viewPathBuilder when that
     * container is under the touch.
     */
    private HashMap<String, List<String>> groupedViewIds;

    // 递归收集触点处可见的 View，压入 viewStack
    private void collectClickableViews(View decorView, int eventX, int eventY) {
        // A plain View runs the loop once to test itself; a ViewGroup runs it once per child.
        int loopCount = 1;
        Rect globalVisibleRect = new Rect();
        decorView.getGlobalVisibleRect(globalVisibleRect);
        if (decorView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) decorView;
            loopCount = viewGroup.getChildCount();
        }
        for (int idx = 0; idx < loopCount; idx++) {
            if (decorView instanceof ViewGroup) {

                // Children of a hidden group are never visited, whatever their own visibility.
                if (View.VISIBLE == decorView.getVisibility()) {
                    //列表路径监控
                    if (globalVisibleRect.contains(eventX, eventY)) {
                        if (decorView instanceof ListView
                                || decorView instanceof GridView
                                || decorView instanceof ViewPager) {
                            viewPathBuilder.setEnabled(true);
                            // An entry keyed by this container's full resource name supplies the
                            // labels for the path.
                            for(Map.Entry<String,List<String>> map : groupedViewIds.entrySet()) {
                                String key = map.getKey();
                                List<String> value = map.getValue();
                                if (null != key && key.equals(decorView.getResources().getResourceName(decorView.getId()))) {
                                    viewPathBuilder.setLabels(value);
                                }
                            }
                        }
                    }
                    View childView = ((ViewGroup) decorView).getChildAt(idx);
                    // Every child of a visible group is visited even when the touch lies outside
                    // the group; leaves filter themselves by their own rectangle.
                    collectClickableViews(childView, eventX, eventY);
                }
            } else {
                if (globalVisibleRect.contains(eventX, eventY)
                        && View.VISIBLE == decorView.getVisibility()) {
                    viewStack.push(decorView);
                }
            }
        }
        // A clickable view is pushed only if nothing has been pushed yet anywhere in the walk, so
        // a clickable container counts only when no visible leaf under the touch was found first;
        // list-type containers are never pushed.
        if (decorView.isClickable() && viewStack.isEmpty()) {
            if (globalVisibleRect.contains(eventX, eventY)
                    && !(decorView instanceof GridView
                    || decorView instanceof ListView
                    || decorView instanceof ViewPager)
                    && View.VISIBLE == decorView.getVisibility()) {
                viewStack.push(decorView);
            }
        }
    }

    /**
     * While the view is a ListView and candidates remain, pops further; only if that never
     * happened does it skip slide_left entries the same way. When the stack runs out, the last
     * popped view is returned even if it still matches.
     */
    private View findClickTarget(View clickedView) {
        boolean isNext = false;
        while (!isNotListView(clickedView.toString()) && !viewStack.isEmpty()) {
            clickedView = viewStack.pop();
            isNext = true;
        }
        if (!isNext) {
            while (!isNotSlideLeft(clickedView.toString()) && !viewStack.isEmpty()) {
                clickedView = viewStack.pop();
            }
        }
        return clickedView;
    }
    /**
     * Both checks match substrings of View.toString(), so any class name or id containing these
     * words also matches.
     */
    private boolean isNotListView (String clickedInfo) {
        return clickedInfo.contains("ListView") ? false:true;
    }
    private boolean isNotSlideLeft(String clickedInfo) {
        return clickedInfo.contains("slide_left") ? false:true;
    }

    /**
     * 追加存档日志
     */
    private void appendDeviceInfo() {
        // Archived log text from Logger2 is queued through collectJson, the same call
        // recordPageView uses for page labels.
        String logs = Logger2.getArchivedLogs();
        pendingEvents = eventBuilder.collectJson(logs, pendingEvents);
    }

    public String getAppId() {
        return appId;
    }

    // 如果本地存留的事件数据达到 10 条，则自动触发发送机制
    final void flushIfFull() {
        // With a limit of 10, the tenth queued event triggers sendData(true) and a fresh array;
        // callers hold lockKey while this runs.
        int cache = 10;
        if (cache <= pendingEvents.length()) {
            sendData(true);
            pendingEvents = new JSONArray();
        }
    }

    // 本地记录页面展示
    public void recordPageView(String preLabel) {
        synchronized (lockKey) {
            // The page label counts toward the ten-event flush like any other entry.
            pendingEvents = eventBuilder.collectJson(preLabel, pendingEvents);
            flushIfFull();
        }
    }

}
