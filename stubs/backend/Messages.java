// Stand-in for the app's backend: the user module's message centre (member/message/*, a logged-in
// session required like every member/ path). Each user's messages are kept here with their read
// state; reading them changes the counts the app reads next.
// Fields, from the app's gson models:
// - messageType/list.json -> data.msgTypes [{typeId, name, info, iconUrl, unreadCount}] (MsgType;
//   info is the title of the type's newest message)
// - unreadNum.json -> data.unreadNum (UnreadCountResult); unreadNum/byType.json (messageType) ->
//   data.unreadNum of that type
// - list.json (messageType, page from 1, pageSize) -> data.myMessageVoList [{messageId, title,
//   content, time, status "READ"/"UNREAD", clickUrl}] (MessageListBean, MsgItem), newest first;
//   a page past the last is an empty list
// - read.json (messageId), read/byType.json (messageType), readAll.json -> ret "0" without data
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Messages {

    public static class Message {
        public final String messageId;
        public final String userId;
        public final String type;
        public final String title;
        public final String content;
        public final String clickUrl;
        public final String time;
        public boolean read;

        Message(String messageId, String userId, String type, String title, String content, String clickUrl) {
            this.messageId = messageId;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.clickUrl = clickUrl;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    private static Messages instance;

    /** typeId -> name, the types the server knows */
    public final Map<String, String> types = new LinkedHashMap<>();
    /** every message, oldest first */
    public final List<Message> messages = new ArrayList<>();
    private int nextId = 1;

    public static Messages get() {
        return instance;
    }

    static void register(Map<String, Backend.Handler> routes, Store store) {
        instance = new Messages();
        instance.types.put("SYSTEM", "系统消息");
        instance.types.put("ACTIVITY", "活动消息");
        instance.types.put("ACCOUNT", "账户消息");
        routes.put("user:member/message/messageType/list.json", c -> instance.typeList(c.user().userId));
        routes.put("user:member/message/unreadNum.json", c -> instance.unread(c.user().userId, null));
        routes.put("user:member/message/unreadNum/byType.json", c -> instance.unread(c.user().userId, c.p("messageType")));
        routes.put("user:member/message/list.json", c -> instance.list(c));
        routes.put("user:member/message/read.json", c -> instance.read(c.user().userId, null, c.p("messageId")));
        routes.put("user:member/message/read/byType.json", c -> instance.read(c.user().userId, c.p("messageType"), null));
        routes.put("user:member/message/readAll.json", c -> instance.read(c.user().userId, null, null));
    }

    /** A message sent to a user (what the server's other systems do). */
    public synchronized Message send(String userId, String type, String title, String content, String clickUrl) {
        Message m = new Message(String.valueOf(nextId++), userId, type, title, content, clickUrl);
        messages.add(m);
        return m;
    }

    public synchronized int unreadCount(String userId, String type) {
        int n = 0;
        for (Message m : messages) {
            if (m.userId.equals(userId) && !m.read && (type == null || m.type.equals(type))) {
                n++;
            }
        }
        return n;
    }

    private synchronized Object typeList(String userId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> t : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("typeId", t.getKey());
            o.addProperty("name", t.getValue());
            String info = "";
            for (Message m : messages) {
                if (m.userId.equals(userId) && m.type.equals(t.getKey())) {
                    info = m.title;
                }
            }
            o.addProperty("info", info);
            o.addProperty("iconUrl", Content.picture(t.getKey()));
            o.addProperty("unreadCount", unreadCount(userId, t.getKey()));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("msgTypes", list);
        return Backend.ok(data);
    }

    private synchronized Object unread(String userId, String type) {
        if (type != null && !types.containsKey(type)) {
            throw new Backend.Fail("1001", "消息类型不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("unreadNum", unreadCount(userId, type));
        return Backend.ok(data);
    }

    private synchronized Object list(Backend.Call c) {
        String userId = c.user().userId;
        String type = c.p("messageType");
        int page;
        int size;
        try {
            page = Integer.parseInt(c.p("page"));
            size = Integer.parseInt(c.p("pageSize"));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("1001", "分页参数错误");
        }
        if (page < 1 || size < 1) {
            throw new Backend.Fail("1001", "分页参数错误");
        }
        List<Message> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.userId.equals(userId) && (type.isEmpty() || m.type.equals(type))) {
                mine.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            Message m = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("messageId", m.messageId);
            o.addProperty("title", m.title);
            o.addProperty("content", m.content);
            o.addProperty("time", m.time);
            o.addProperty("status", m.read ? "READ" : "UNREAD");
            if (m.clickUrl != null) {
                o.addProperty("clickUrl", m.clickUrl);
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("myMessageVoList", list);
        return Backend.ok(data);
    }

    private synchronized Object read(String userId, String type, String messageId) {
        for (Message m : messages) {
            if (m.userId.equals(userId) && (type == null || m.type.equals(type))
                    && (messageId == null || m.messageId.equals(messageId))) {
                m.read = true;
            }
        }
        return Backend.ok(null);
    }
}
