/*
 * Collects a new password twice and submits it to the URL given at creation. newInstance stores
 * the two hints and the URL; onViewCreated binds the views, applying pay-password limits when
 * setPayPwdMode(true) was called earlier, then reads the arguments into the fields' hints. A click
 * runs a chain of checks and, if all pass, sends the new password through SecurityRequests, with
 * PayPasswordSubmitCallback reporting success to the activity, which onAttach requires to
 * implement OnPasswordInputListener.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zl.fqbao.R;

public class PasswordInputFragment extends BaseFragment implements View.OnClickListener {
    private PasswordEditLayout newPasswordEdit;
    private PasswordEditLayout verifyEdit;
    private Button submitButton;
    private String newPasswordHint;
    private String verifyPasswordHint;
    private String submitUrl;
    OnPasswordInputListener listener;
    /**
     * Read only in bindViews and readArguments, so setting it after the view exists changes
     * neither the limits nor the hints.
     */
    private boolean payPwdMode = false;

    public interface OnPasswordInputListener {
        void onPasswordSubmitted();
        String validatePassword(String pass);
    }

    public static PasswordInputFragment newInstance(String newPwd, String verifyPwd, String submitUrl) {
        Bundle args = new Bundle();
        args.putString("new_password_hint", newPwd);
        args.putString("verify_password_hint", verifyPwd);
        args.putString("new_password_submit_url", submitUrl);
        PasswordInputFragment fragment = new PasswordInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_password_button) {
            attemptSubmit();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: new field empty, confirm
     * field empty, the two differ, then the activity's own rule.
     */
    private void attemptSubmit() {
        if (TextUtils.isEmpty(newPasswordEdit.getText())) {
            showToast(newPasswordHint);
            return;
        }

        if (TextUtils.isEmpty(verifyEdit.getText())) {
            showToast(verifyPasswordHint);
            return;
        }

        if (!newPasswordEdit.getPasswordEdit().isSameText(verifyEdit.getPasswordEdit())) {
            showToast("两次输入的密码不一致");
            return;
        }

        // The activity returns null to accept the password, or a message to show.
        String hint = listener.validatePassword(newPasswordEdit.getPassword());
        if (null != hint) {
            showToast(hint);
            return;
        }

        sendPasswordRequest();
    }

    private void sendPasswordRequest() {
        // Only the first field is sent; the second serves only for the match check.
        SecurityRequests.requestSecureAction((BaseActivity) getActivity(), newPasswordEdit.getPasswordEdit(), "01", submitUrl, new PayPasswordSubmitCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnPasswordInputListener) {
            listener = (OnPasswordInputListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        readArguments();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_new_login_password, container, false);
    }

    private void bindViews(View view) {
        newPasswordEdit = (PasswordEditLayout) view.findViewById(R.id.set_new_password_edit);
        verifyEdit = (PasswordEditLayout) view.findViewById(R.id.verify_new_password_edit);
        submitButton = (Button) view.findViewById(R.id.submit_password_button);
        submitButton.setOnClickListener(this);
        if (payPwdMode) {
            // Pay-password mode caps both fields at 6 characters and sets keyboard type 1 on each.
            newPasswordEdit.setTextMaxLength(6);
            newPasswordEdit.setKeyBoardType(1);
            verifyEdit.setTextMaxLength(6);
            verifyEdit.setKeyBoardType(1);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            newPasswordHint = getArguments().getString("new_password_hint");
            submitUrl = getArguments().getString("new_password_submit_url");
            verifyPasswordHint = getArguments().getString("verify_password_hint");
        }
        newPasswordEdit.setShowPayPwd(payPwdMode, newPasswordHint);
        verifyEdit.setShowPayPwd(payPwdMode, verifyPasswordHint);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a late result is dropped by the callback's null check.
        listener = null;
    }

    public void setPayPwdMode(boolean payPwdMode) {
        this.payPwdMode = payPwdMode;
    }
}
