// Stand-in for the app's backend: the apply module's phonebook check
// (apply: member/assist/submitPhonebookInfo.json, a logged-in session required like every member/
// path). Each submission is kept for the user: contactName and phoneNum as entered on the apply
// page, phonebookName as the phone's address book holds that number ("" when it is not there).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Phonebook {

    private static Phonebook instance;

    /** every submission, in arrival order: userId, contactName, phoneNum, phonebookName */
    public final List<Map<String, String>> submissions = new ArrayList<>();

    public static Phonebook get() {
        return instance;
    }

    static void register(Map<String, Backend.Handler> routes) {
        instance = new Phonebook();
        routes.put("apply:member/assist/submitPhonebookInfo.json", c -> instance.submit(c));
    }

    private synchronized Object submit(Backend.Call c) {
        if (c.p("phoneNum").isEmpty()) {
            throw new Backend.Fail("1001", "手机号不能为空");
        }
        Map<String, String> s = new LinkedHashMap<>();
        s.put("userId", c.user().userId);
        s.put("contactName", c.p("contactName"));
        s.put("phoneNum", c.p("phoneNum"));
        s.put("phonebookName", c.p("phonebookName"));
        submissions.add(s);
        return Backend.ok(null);
    }
}
