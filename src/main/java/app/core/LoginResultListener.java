/*
 * Reacts to account events. On the login-success type it sets the activity's LOGIN_SUCCSESS result
 * code (110) and finishes it; other types are ignored.
 */
package app.core;

class LoginResultListener implements DataListener {
    final LoginActivity loginActivity;

    LoginResultListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onEvent(int type, Object eventObj) {
        if (type == AccountEvents.eventLoginSuccess) {
            loginActivity.setResult(loginActivity.LOGIN_SUCCSESS);
            loginActivity.finish();
        }
    }
}
