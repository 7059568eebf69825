// Stand-in for the app's backend: the user's own profile (user and apply modules). The avatar
// (user member/headImage/save.json takes a multipart "images" part and answers data.imageId;
// member/headImage/get.json?userId= serves the picture), the basic info (apply member/info/myInfo.json
// answers data.infoVo in ProfileResponse.ProfileInfo's names; member/info/submitInfo.json takes the
// same names and keeps every non-empty one), the authorisation list (apply member/info/myAuth.json:
// data.authList [{authType "1" Zhima / "2" company e-mail, status, locationURL}]), the Zhima authorisation (member/zhima/getAuthInfo.json
// issues {appId, params, sign}; member/zhima/sdkCallBack.json takes the authorised params and sign
// back and answers data.result "Y" or "N") and the company e-mail code (member/assist/sendEmailCode.json:
// companyName, email; member/assist/verifyEmailCode.json: email, emailCode).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Profile {

    static final String ZHIMA_APP_ID = "zhima-app-1";

    /** The ProfileInfo fields submitInfo keeps (all but schoolYear). */
    static final List<String> FIELDS = Arrays.asList("companyAddress", "companyAreaCode", "companyAreaName",
            "companyCityCode", "companyCityName", "companyName", "companyProvinceCode", "companyProvinceName",
            "companySize", "companyTel", "contactMobile", "contactMobileSecond", "contactName", "contactNameSecond",
            "degree", "graduateYear", "houseStatus", "industry", "liveAddress", "liveAreaCode", "liveAreaName",
            "liveCityCode", "liveCityName", "liveProvinceCode", "liveProvinceName", "marriage", "position",
            "relation", "relationSecond", "schoolCityCode", "schoolCityName", "schoolCode", "schoolName",
            "schoolProvinceCode", "schoolProvinceName", "wageIncome");

    static void register(Map<String, Backend.Handler> routes, final Store store) {
        routes.put("user:member/headImage/save.json", c -> {
            for (Part part : multipart(c)) {
                if ("images".equals(part.name) && part.body.length > 0) {
                    store.headImages.put(c.user().userId, part.body);
                    JsonObject data = new JsonObject();
                    // the avatar is kept per user, so its id is the user id (the app asks get.json?userId=<imageId>)
                    data.addProperty("imageId", c.user().userId);
                    return Backend.ok(data);
                }
            }
            throw new Backend.Fail("2001", "请选择头像图片");
        });
        routes.put("user:member/headImage/get.json", c -> {
            byte[] image = store.headImages.get(c.p("userId"));
            if (image == null) {
                throw new Backend.Status(404);
            }
            String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(image));
            return new Backend.Raw(type == null ? "application/octet-stream" : type, image);
        });
        routes.put("apply:member/info/myInfo.json", c -> {
            JsonObject info = new JsonObject();
            Map<String, String> saved = store.profileInfo.get(c.user().userId);
            if (saved != null) {
                for (Map.Entry<String, String> e : saved.entrySet()) {
                    info.addProperty(e.getKey(), e.getValue());
                }
            }
            JsonObject data = new JsonObject();
            data.add("infoVo", info);
            return Backend.ok(data);
        });
        routes.put("apply:member/info/submitInfo.json", c -> submitInfo(c, store));
        routes.put("apply:member/info/myAuth.json", c -> myAuth(c, store));
        routes.put("apply:member/zhima/getAuthInfo.json", c -> {
            String params = "identity_type=2&identity_param=" + Store.hash("", c.user().idNo == null ? "" : c.user().idNo)
                    + "&biz_no=" + Store.randomHex(8);
            store.zhimaParams.put(c.user().userId, params);
            JsonObject data = new JsonObject();
            data.addProperty("appId", ZHIMA_APP_ID);
            data.addProperty("params", params);
            data.addProperty("sign", Store.hash(ZHIMA_APP_ID, params));
            return Backend.ok(data);
        });
        routes.put("apply:member/zhima/sdkCallBack.json", c -> {
            String issued = store.zhimaParams.get(c.user().userId);
            boolean valid = issued != null && issued.equals(c.p("params"))
                    && Store.hash(ZHIMA_APP_ID, issued).equals(c.p("sign"));
            if (valid && !store.zhimaAuthorized.contains(c.user().userId)) {
                store.zhimaAuthorized.add(c.user().userId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", valid ? "Y" : "N");
            return Backend.ok(data);
        });
        routes.put("apply:member/assist/sendEmailCode.json", c -> {
            String email = c.p("email").trim();
            if (c.p("companyName").trim().isEmpty()) {
                throw new Backend.Fail("3001", "请输入公司名称");
            }
            if (!email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
                throw new Backend.Fail("3002", "邮箱格式不正确");
            }
            store.emailCodes.put(c.user().userId, new String[]{email, Store.digits(6)});
            return Backend.ok(null);
        });
        routes.put("apply:member/assist/verifyEmailCode.json", c -> {
            String[] sent = store.emailCodes.get(c.user().userId);
            if (sent == null || !sent[0].equals(c.p("email").trim()) || !sent[1].equals(c.p("emailCode").trim())) {
                throw new Backend.Fail("3003", "验证码错误");
            }
            store.emailCodes.remove(c.user().userId);
            store.companyEmails.put(c.user().userId, sent[0]);
            return Backend.ok(null);
        });
    }

    /** Keeps every non-empty field sent; a contact mobile must be an 11-digit mobile number. */
    private static Object submitInfo(Backend.Call c, Store store) {
        for (String name : new String[]{"contactMobile", "contactMobileSecond"}) {
            if (!c.p(name).isEmpty() && !c.p(name).matches("1\\d{10}")) {
                throw new Backend.Fail("4001", "联系人手机号码不正确");
            }
        }
        Map<String, String> saved = store.profileInfo.get(c.user().userId);
        if (saved == null) {
            saved = new LinkedHashMap<>();
            store.profileInfo.put(c.user().userId, saved);
        }
        for (String name : FIELDS) {
            if (!c.p(name).isEmpty()) {
                saved.put(name, c.p(name));
            }
        }
        return Backend.ok(null);
    }

    /**
     * Zhima (authType "1") carries the user's identity hash as locationURL once the real name and
     * ID number are set (null before: the app asks for a card first); the company e-mail is "2".
     */
    private static Object myAuth(Backend.Call c, Store store) {
        Store.Account user = c.user();
        JsonArray list = new JsonArray();
        JsonObject zhima = new JsonObject();
        zhima.addProperty("authType", "1");
        zhima.addProperty("status", store.zhimaAuthorized.contains(user.userId));
        if (user.isIdentified()) {
            zhima.addProperty("locationURL", Store.hash("", user.idNo));
        } else {
            zhima.add("locationURL", JsonNull.INSTANCE);
        }
        list.add(zhima);
        JsonObject email = new JsonObject();
        email.addProperty("authType", "2");
        email.addProperty("status", store.companyEmails.containsKey(user.userId));
        list.add(email);
        JsonObject data = new JsonObject();
        data.add("authList", list);
        return Backend.ok(data);
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String fileName;
        byte[] body;
    }

    static List<Part> multipart(Backend.Call c) {
        List<Part> parts = new ArrayList<>();
        String contentType = c.exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so positions found in the text are byte positions
        String text = new String(c.body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            String chunk = text.substring(start, next);
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd >= 0) {
                Part part = new Part();
                for (String header : chunk.substring(0, headerEnd).split("\r\n")) {
                    String lower = header.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(header, "name");
                        part.fileName = attribute(header, "filename");
                    }
                }
                part.body = chunk.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                parts.add(part);
            }
            at = next + 2;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }
}
