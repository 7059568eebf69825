/*
 * Asks the user for a name, an ID card number and a transaction password, checks that each is
 * filled in, and sends them through SecurityRequests.requestBankBind to the URL taken from the
 * arguments. A successful reply reaches UserInfoVerifyCallback, which calls the host's
 * onUserInfoVerified. The host activity must implement VerifyUserInfoListener, or onAttach throws,
 * and onDetach clears the reference.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zl.fqbao.R;

public class VerifyUserInfoFragment extends BaseFragment implements View.OnClickListener {

    private String verifyUserInfoUrl;

    private EditText userNameEdit;
    private EditText idCardEdit;
    private PasswordEditLayout payPasswordEdit;
    private Button checkButton;

    /**
     * Host activity set in onAttach; null after onDetach, so UserInfoVerifyCallback checks it
     * before calling.
     */
    VerifyUserInfoListener listener;

    public static VerifyUserInfoFragment newInstance(String verifyUserInfoUrl) {
        VerifyUserInfoFragment fragment = new VerifyUserInfoFragment();
        Bundle args = new Bundle();
        args.putString("verify_user_info_url", verifyUserInfoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof VerifyUserInfoListener) {
            listener = (VerifyUserInfoListener) activity;
        } else {
            // Fails at attach time when the host lacks the listener, not later when a verification
            // reply arrives.
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read in onCreate, before any views exist; it stays null when the fragment was built
            // without arguments.
            verifyUserInfoUrl = getArguments().getString("verify_user_info_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        userNameEdit = (EditText) view.findViewById(R.id.modify_mobile_user_name_edit);
        idCardEdit= (EditText) view.findViewById(R.id.modify_mobile_user_id_edit);
        payPasswordEdit= (PasswordEditLayout) view.findViewById(R.id.modify_mobile_pay_password_edit);
        checkButton = (Button) view.findViewById(R.id.modify_mobile_check_userinfo_submit_button);
        checkButton.setOnClickListener(this);
        payPasswordEdit.setShowPayPwd(false, "交易密码");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_user_info, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.modify_mobile_check_userinfo_submit_button) {
            submitIfValid();
        }
    }

    private void submitIfValid() {
        // Fields are checked in screen order and only the first empty one is reported and focused;
        // for example, with a name filled in and an empty ID field, the user sees the ID prompt
        // and nothing is sent.
        if (TextUtils.isEmpty(userNameEdit.getText())) {
            showToast("请输入姓名");
            userNameEdit.requestFocus();
        } else if (TextUtils.isEmpty(idCardEdit.getText())) {
            showToast("请输入身份证号码");
            idCardEdit.requestFocus();
        } else if (TextUtils.isEmpty(payPasswordEdit.getText())) {
            showToast("请输入交易密码");
            payPasswordEdit.requestFocus();
        } else {
            verifyUserInfo();
        }
    }

    private void verifyUserInfo() {
        // The ID card number is passed before the name, and the password is taken from the
        // layout's password edit.
        SecurityRequests.requestBankBind(((BaseActivity) getActivity()),
                idCardEdit.getText().toString(),
                userNameEdit.getText().toString(),
                payPasswordEdit.getPasswordEdit(),
                verifyUserInfoUrl,
                "01",
                new UserInfoVerifyCallback(this));
    }

    /**
     * 校验用户信息页面的回调
     */
    public interface VerifyUserInfoListener {

        /**
         * 用户信息校验成功
         */
        void onUserInfoVerified();

    }
}
