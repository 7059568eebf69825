// Stand-in for the app's backend: feedback (user module). member/feedback/questionTypeList.json
// answers data.questionType [{text, value}] (QuestionItem); member/feedback/uploadImage.json takes
// multipart "images" parts (at most 3 per feedback) and holds them for the user's next submission;
// member/feedback/submit.json takes contactWay, imei, content (4 to 500 characters) and
// questionType, and keeps the feedback with the images uploaded before it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Feedback {

    static final String[][] TYPES = {{"产品建议", "1"}, {"功能异常", "2"}, {"账户问题", "3"}, {"其他", "4"}};
    static final int MAX_IMAGES = 3;

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("user:member/feedback/questionTypeList.json", c -> {
            JsonArray types = new JsonArray();
            for (String[] t : TYPES) {
                JsonObject o = new JsonObject();
                o.addProperty("text", t[0]);
                o.addProperty("value", t[1]);
                types.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("questionType", types);
            return Backend.ok(data);
        });
        routes.put("user:member/feedback/uploadImage.json", c -> {
            List<Integer> held = store.feedbackImages.get(c.user().userId);
            if (held == null) {
                held = new ArrayList<>();
                store.feedbackImages.put(c.user().userId, held);
            }
            List<Integer> sizes = new ArrayList<>();
            for (Profile.Part part : Profile.multipart(c)) {
                if ("images".equals(part.name) && part.body.length > 0) {
                    sizes.add(part.body.length);
                }
            }
            if (sizes.isEmpty()) {
                throw new Backend.Fail("5001", "请选择图片");
            }
            if (held.size() + sizes.size() > MAX_IMAGES) {
                throw new Backend.Fail("5002", "最多上传" + MAX_IMAGES + "张图片");
            }
            held.addAll(sizes);
            return Backend.ok(null);
        });
        routes.put("user:member/feedback/submit.json", c -> {
            String content = c.p("content").trim();
            if (content.length() < 4 || content.length() > 500) {
                throw new Backend.Fail("5003", "输入意见必须在4--500个文字之间");
            }
            if (c.p("questionType").isEmpty()) {
                throw new Backend.Fail("5004", "请选择问题类型");
            }
            if (c.p("contactWay").trim().isEmpty()) {
                throw new Backend.Fail("5005", "请输入联系方式");
            }
            Map<String, String> feedback = new LinkedHashMap<>();
            feedback.put("userId", c.user().userId);
            for (String name : new String[]{"contactWay", "imei", "content", "questionType"}) {
                feedback.put(name, c.p(name));
            }
            List<Integer> images = store.feedbackImages.remove(c.user().userId);
            feedback.put("images", String.valueOf(images == null ? 0 : images.size()));
            store.feedbacks.add(feedback);
            return Backend.ok(null);
        });
    }
}
