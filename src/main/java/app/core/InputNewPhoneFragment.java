/*
 * Collects a new phone number and its verification code and submits the change. A get-code click
 * checks the number and sends it with ModifyPhoneCheckCallback, while parseModifyFlags reads a
 * JSON reply to record whether an account merge is needed. On submit, modifyPhone is called
 * straight away or, when a merge is needed, only after a confirmation dialog, and then with
 * isMerge true. The host activity must implement InputNewPhoneListener; onDetach drops that
 * reference and cancels any countdown.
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
import android.widget.TextView;

import com.zl.fqbao.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入新手机号页面
 */
public class InputNewPhoneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach to the host activity and cleared in onDetach, so any callback must
     * null-check it.
     */
    InputNewPhoneListener listener;

    /**
     * 是否要合并账号
     */
    private boolean needAccountMerge;

    /**
     * 是否不允许修改手机号
     */
    private boolean notAllowModify;

    /**
     * Countdown on the get-code button; cancelled and cleared in onDetach so it stops ticking once
     * the fragment is gone.
     */
    ButtonCountdownTimer countDownTimer;

    public static InputNewPhoneFragment newInstance() {
        return new InputNewPhoneFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_new_phone, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time when the host lacks the listener, not later inside a callback.
        if (activity instanceof InputNewPhoneListener) {
            listener = (InputNewPhoneListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    EditText verifyCodeEdit;
    ClearEditText newPhoneEdit;
    TextView getVerifyCodeButton;
    private Button submitButton;

    @Override
    public void onDialogPositive(int item, Object data) {
        // 0 is the value passed as the fifth argument to showAlertDialog in onSubmitClicked, so
        // this branch confirms the merge prompt and submits with isMerge true.
        if (0 == item) {
            modifyPhone(true, verifyCodeEdit.getText().toString(), newPhoneEdit.getText());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_verify_code_button) {
            requestVerifyCode();
        } else if (v.getId() == R.id.modify_mobile_submit_button) {
            onSubmitClicked();
        }
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Emptiness is checked before format, so each case gets its own toast and no request is
        // sent for either.
        if (newPhoneEdit.getInputText().equals("")) {
            showToast("请输入新手机号码");
        } else if (!StringUtils.isValidPhone(newPhoneEdit.getInputText())) {
            showToast("请输入有效的手机号码");
        } else {
            // Clears any earlier code so the user can't submit a stale one after asking for a new
            // code.
            verifyCodeEdit.setText("");
            sendVerifyCode();
        }
    }

    private void onSubmitClicked() {
        if (TextUtils.isEmpty(newPhoneEdit.getInputText())) {
            showToast("请输入新手机号码");
        } else if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
            showToast("请输入验证码");
        } else {
            // needAccountMerge holds whatever parseModifyFlags last stored and is false until a
            // reply sets it.
            if (needAccountMerge) {
                // The message gets the number from index 7 onward: for an 11-character input such
                // as 13812345678 that is 5678, the last four digits, while input shorter than 7
                // characters gives an empty suffix rather than an exception.
                showAlertDialog("账号合并提示",
                        getResources().getString(R.string.security_modify_phone_merge,
                                newPhoneEdit.getInputText().substring(
                                        Math.min(7, newPhoneEdit.getInputText().length()))),
                        "确认", "放弃", 0, null);
            } else {
                modifyPhone(false, verifyCodeEdit.getText().toString(), newPhoneEdit.getText());
            }
        }
    }

    private void sendVerifyCode() {
        SecurityRequests.requestToken(((BaseActivity) getActivity()),
                newPhoneEdit.getInputText(),
                new ModifyPhoneCheckCallback(this));
    }

    /**
     * 解析返回的合并标志，返回是否不允许修改
     */
    final boolean parseModifyFlags(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // optBoolean yields false when a key is absent, so a reply without these keys clears
            // both flags.
            needAccountMerge = object.optBoolean("isNeedMerge");
            notAllowModify = object.optBoolean("isNotAllowModify");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notAllowModify;
    }

    private void initViews(View view) {
        newPhoneEdit = (ClearEditText) view.findViewById(R.id.new_phone_number_edit);
        verifyCodeEdit = (EditText) view.findViewById(R.id.verify_code_edit);
        getVerifyCodeButton = (TextView) view.findViewById(R.id.get_verify_code_button);
        submitButton = (Button) view.findViewById(R.id.modify_mobile_submit_button);
        getVerifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        newPhoneEdit.setFormatPattern(11, 3, 4, 4);
    }

    /**
     * isMerge is true only when this is reached through the merge confirmation dialog.
     */
    public void modifyPhone(boolean isMerge, String auth, String mobilePhone) {
        SecurityRequests.requestToggleGesture(((BaseActivity) getActivity()),
                isMerge,
                auth,
                mobilePhone,
                new ResetPasswordCallback(this));
    }

    /**
     * 输入新手机号页面的回调
     */
    public interface InputNewPhoneListener {

        void onModifySuccess();

        /**
         * 新手机号提交事件
         *
         * @param authKey 凭证
         */
        void onPhoneSubmitted(String authKey);

        void focusVerifyCode(EditText verifyCodeEdit);
    }


}
