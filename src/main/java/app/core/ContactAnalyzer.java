package app.core;

import android.app.Activity;

/**
 * Checks a contact entered on the apply page against the phone's address book: whether the number
 * is there, and whether it is saved under the name entered. The outcome is logged.
 */
public class ContactAnalyzer {
    private ContactHelper contactHelper;

    public ContactAnalyzer(Activity activity) {
        contactHelper = new ContactHelper(activity);
    }

    public void analyze(String name, String phone) {
        String bookName = contactHelper.getContactName(phone);
        if (bookName == null) {
            Logger2.info("ContactAnalyzer", "contact not in address book: " + name);
        } else {
            Logger2.info("ContactAnalyzer", "contact in address book: " + name
                    + (bookName.trim().equals(name == null ? "" : name.trim()) ? ", same name" : ", saved as " + bookName));
        }
    }
}
