/*
 * Asks the user for their current password and submits it to the URL given at creation.
 * newInstance stores the hint and URL as arguments; onViewCreated binds the views and then reads
 * them, the hint serving both as the field's placeholder and as the empty-input message. A button
 * click submits through SecurityRequests, and OldPasswordVerifyCallback reports success to the
 * hosting activity, which onAttach requires to implement OldPasswordVerifyListener.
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

public class OldPasswordVerifyFragment extends BaseFragment implements View.OnClickListener {
    private PasswordEditLayout oldPasswordEdit;
    private Button verifyButton;
    private String mHint;
    private String mUrl;
    OldPasswordVerifyListener listener;

    public interface OldPasswordVerifyListener {
        void onOldPasswordVerified();
    }

    public static OldPasswordVerifyFragment newInstance(String hint, String url) {
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putString("url", url);
        OldPasswordVerifyFragment fragment = new OldPasswordVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because readArguments writes the hint into oldPasswordEdit.
        bindViews(view);
        readArguments();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OldPasswordVerifyListener) {
            listener = (OldPasswordVerifyListener) activity;
        } else {
            // Attaching to an activity without the listener interface fails at once rather than at
            // the first result.
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result arriving after detach is dropped by the callback's null check.
        listener = null;
    }

    private void bindViews(View view) {
        oldPasswordEdit = (PasswordEditLayout) view.findViewById(R.id.modify_password_old_edit);
        verifyButton = (Button) view.findViewById(R.id.modify_password_verify_button);
        verifyButton.setOnClickListener(this);
    }

    private void readArguments() {
        if (getArguments() != null) {
            mHint = getArguments().getString("hint");
            mUrl = getArguments().getString("url");
        }
        // Runs even without arguments, in which case the hint is null.
        oldPasswordEdit.setShowPayPwd(false, mHint);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verify_old_password, container, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.modify_password_verify_button) {
            attemptVerify();
        }
    }

    private void attemptVerify() {
        // Empty input shows the hint as the error and sends nothing.
        if (TextUtils.isEmpty(oldPasswordEdit.getText())) {
            showToast(mHint);
            return;
        }
        sendVerifyRequest();
    }

    private void sendVerifyRequest() {
        SecurityRequests.submitPassword((BaseActivity) getActivity(), oldPasswordEdit.getPasswordEdit(), "01", mUrl, new OldPasswordVerifyCallback(this));
    }
}
