/*
 * Verifies the user's current phone number with a code before a change. The factory arguments hold
 * the number to show, a URL for requesting a code, a URL for checking it, and whether to offer a
 * jump to bank card verification; loadArguments applies them once the views exist. The get-code
 * button sends a request whose GetCodeCallback starts the countdown. The next button submits the
 * typed code, and VerifyCodeCallback2 reports success to the host's PhoneNumberListener.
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

public class InputPhoneNumberFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach to the host activity and null after onDetach; the callbacks check it before
     * use.
     */
    PhoneNumberListener listener;
    /**
     * Created by GetCodeCallback once a code is sent, and cancelled in onDetach.
     */
    ButtonCountdownTimer countDownTimer;

    EditText verifyCodeEdit;
    Button getVerifyCodeButton;
    private TextView phoneText;
    private Button nextButton;
    private TextView jumpBankCardText;

    private String phoneNumber;
    private String getCodeUrl;
    private String verifyCodeUrl;
    private boolean enableOldPhone;

    /**
     * Overload that keeps the bank card jump entry hidden.
     */
    public static InputPhoneNumberFragment newInstance(String phoneNumber, String getCodeUrl, String verifyCodeUrl) {
        return newInstance(false, phoneNumber, getCodeUrl, verifyCodeUrl);
    }

    /**
     * @param enableOldPhone 是否显示跳转到银行卡验证的入口
     * */
    public static InputPhoneNumberFragment newInstance(boolean enableOldPhone, String phoneNumber, String getCodeUrl, String verifyCodeUrl) {
        // Values go into the arguments Bundle rather than fields, so Android keeps them if it
        // recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNumber);
        bundle.putString("get_code_url", getCodeUrl);
        bundle.putString("verify_code_url", verifyCodeUrl);
        bundle.putBoolean("enable_old_phone", enableOldPhone);

        InputPhoneNumberFragment fragment = new InputPhoneNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because loadArguments writes into phoneText and
        // jumpBankCardText.
        initViews(view);
        loadArguments();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PhoneNumberListener) {
            listener = (PhoneNumberListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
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

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_phone_number, container, false);
    }

    private void initViews(View view) {
        phoneText = (TextView) view.findViewById(R.id.verify_phone_number_phone_text);
        verifyCodeEdit = (EditText) view.findViewById(R.id.verify_phone_number_verify_code_edit);
        getVerifyCodeButton = (Button) view.findViewById(R.id.verify_phone_number_get_verify_code_button);
        nextButton = (Button) view.findViewById(R.id.verify_phone_number_next_button);
        jumpBankCardText = (TextView) view.findViewById(R.id.verify_phone_number_jump_bankcard_text);
        getVerifyCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void loadArguments() {
        // Without arguments the strings stay null and enableOldPhone stays false, so the jump
        // entry keeps its layout visibility and has no click listener.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phone_number");
            getCodeUrl = getArguments().getString("get_code_url");
            verifyCodeUrl = getArguments().getString("verify_code_url");
            enableOldPhone = getArguments().getBoolean("enable_old_phone");
        }
        // The click listener is set only here because a click on this entry casts listener to
        // PhoneNumberBankCardListener; a host that sets enableOldPhone must implement that
        // subinterface, or the cast throws.
        if (enableOldPhone) {
            jumpBankCardText.setVisibility(View.VISIBLE);
            jumpBankCardText.setOnClickListener(this);
        }
        phoneText.setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.verify_phone_number_get_verify_code_button) {
            // Clears the button label before the request; the countdown started in GetCodeCallback
            // then drives the button.
            getVerifyCodeButton.setText("");
            requestVerifyCode();
        } else if (v.getId() == R.id.verify_phone_number_next_button) {
            onNextClicked();
        } else if (v.getId() == R.id.verify_phone_number_jump_bankcard_text) {
            ((PhoneNumberBankCardListener) listener).onBankCardJump();
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        // Only getCodeUrl from the arguments is sent; this call does not pass the phone number.
        SecurityRequests.requestUnbind(((BaseActivity) getActivity()),
                getCodeUrl,
                new GetCodeCallback(this));
    }

    /**
     * 检查验证码输入后提交
     */
    private void onNextClicked() {
        // Only emptiness is checked here; whether the code is correct is left to the request.
        if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
            showToast("请输入验证码");
        } else {
            submitVerifyCode();
        }
    }

    /**
     * 提交验证码
     */

    private void submitVerifyCode() {
        // The typed code goes to verifyCodeUrl from the arguments, and VerifyCodeCallback2 clears
        // the field when the check succeeds.
        SecurityRequests.requestVerifyCode(((BaseActivity) getActivity()),
                verifyCodeEdit.getText().toString(),
                verifyCodeUrl,
                new VerifyCodeCallback2(this));
    }


    /**
     * 输入手机号码页面的回调
     */
    public interface PhoneNumberListener {

        /**
         * Called by VerifyCodeCallback2 just before onVerifyComplete.
         */
        void onModifySuccess();

        /**
         * 验证码校验完成
         */
        void onVerifyComplete();

        /**
         * 获取完验证码后将焦点切换到验证码编辑框中
         *
         * @param verifyCodeEdit 验证码编辑框
         */
        void focusVerifyCode(EditText verifyCodeEdit);
    }

    /**
     * The jump entry's click handler casts the listener to this type, so hosts that enable the
     * entry must implement it.
     */
    public interface PhoneNumberBankCardListener extends PhoneNumberListener {
        /**
         * 跳转到银行卡验证
         * */
        void onBankCardJump();
    }


}
