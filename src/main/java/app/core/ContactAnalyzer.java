package app.core;

import android.app.Activity;

/**
 * Checks a contact entered on the apply page against the phone's address book and sends the
 * outcome to the server's phonebook check (submitPhonebookInfoUrl): the name and number entered,
 * and the name the address book holds for that number ("" when the number is not there).
 */
public class ContactAnalyzer {
    private ContactHelper contactHelper;

    public ContactAnalyzer(Activity activity) {
        contactHelper = new ContactHelper(activity);
    }

    public void analyze(String name, String phone) {
        String bookName = contactHelper.getContactName(phone);
        PairList params = new PairList();
        params.addPair("contactName", name);
        params.addPair("phoneNum", phone);
        params.addPair("phonebookName", bookName == null ? "" : bookName);
        // The answer carries nothing the page waits for; a failed upload is dropped.
        HttpRequestFactory.createRequester().enqueue2(ApiUrls.submitPhonebookInfoUrl, params,
                new EmptyHttpCallback<String>() {});
    }
}
