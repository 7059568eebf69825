/*
 * Static entry points for the company email step: one sends a company name and an email address,
 * the other sends an email address with its code. Each moves the context and callback to the front
 * of the task constructor's argument list and starts the task.
 */
package app.core;

public class VerificationRequests {

    public static void submitCompanyEmail(String companyName, String email,
                                          BaseActivity context, RequestCallback<Void> callback) {
        new CompanyEmailTask(context, callback, companyName, email).start();
    }

    public static void verifyEmailCode(String email, String emailCode,
                                       BaseActivity context, RequestCallback<Void> callback) {
        new VerifyEmailCodeTask(context, callback, email, emailCode).start();
    }
}
