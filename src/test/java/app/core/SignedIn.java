package app.core;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/**
 * A signed-in user for the tests of screens behind login: the account is opened on the stand-in
 * server, then the app's own login request (LoginTask, with the password typed into the app's
 * PasswordEditText) runs, and its answer is saved the way LoginActivity saves a login.
 */
public final class SignedIn {

    public static final String PASSWORD = "abc12345";

    private SignedIn() {
    }

    /** Opens an identified account (real name and ID number set) with {@link #PASSWORD} and logs it in. */
    public static Store.Account as(String mobile) {
        Store.Account account = Backend.store().addAccount(mobile, PASSWORD, "张三", "110101199001011234");
        PasswordEditText password = new PasswordEditText(RuntimeEnvironment.getApplication());
        password.setSrcText(PASSWORD);
        ApiResult<FetchDataResult> result = new LoginTask(null, null, password, mobile, "", "", "", "01").login();
        if (!result.isSuccess()) {
            throw new IllegalStateException("login refused: " + new com.google.gson.Gson().toJson(result));
        }
        new LoginActivity().saveUserInfo(result.getData());
        return account;
    }
}
