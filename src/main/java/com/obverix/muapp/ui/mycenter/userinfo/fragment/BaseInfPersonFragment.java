/*
 * Shows the user's marital status and lets it be changed through a picker. The picker is built
 * before the saved status is loaded from the host activity's profile info. A pick updates the
 * stored value and the label and is forwarded to the host, which must be a UserInfoBaseInfActivity
 * implementing PersonFragmentInfoListener.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.MaritalStatusPicker;
import app.core.ProfileResponse;
import app.core.KeyValueItem;

public class BaseInfPersonFragment extends BaseFragment implements
        MaritalStatusPicker.OnStatusSelectedListener {
    private MaritalStatusPicker maritalPresenter;
    private PersonFragmentInfoListener personListener;
    /**
     * Holds the value last loaded or picked; the click handler reopens the picker at it.
     */
    private String maritalStatus;

    @Bind(R.id.person_marital_status_select)
    TextView mPersonMaritalStatusSelect;

    public interface PersonFragmentInfoListener {
        void onMaritalStatusSelected(String status);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the cast fails, attachment stops with a message naming the activity, rather than
            // failing at the first pick.
            personListener = (PersonFragmentInfoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement PersonFragmentInfoListener");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_inf_person,
                container,
                false);
        BindingUtils.bind(this, view);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        maritalPresenter = new MaritalStatusPicker((BaseActivity) getActivity(),
                this);
        loadUserInfo();
    }

    @OnClick(R.id.person_marital_status)
    public void onClick() {
        // An empty label opens the picker at the unmarried choice. A filled label with a stored
        // value opens it at that value, and a filled label without one does nothing.
        if (TextUtils.isEmpty(mPersonMaritalStatusSelect.getText())) {
            maritalPresenter.selectUnmarried();
        } else if (maritalStatus != null) {
            maritalPresenter.selectStatus(maritalStatus);
        }
    }

    public void refreshInfo() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        ProfileResponse.ProfileInfo info = ((UserInfoBaseInfActivity) getActivity())
                .getOrCreateInfo();
        // A null marriage value leaves both the stored status and the label as they were.
        if (info.getMarriage() != null) {
            maritalStatus = info.getMarriage();
            mPersonMaritalStatusSelect.setText(info.getMarriage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BindingUtils.unbind(this);
    }

    @Override
    public void onStatusSelected(KeyValueItem status) {
        // The value is stored before the host is told, so a click right after reopens the picker
        // at this choice.
        maritalStatus = status.getValue();
        mPersonMaritalStatusSelect.setText(status.getValue());
        personListener.onMaritalStatusSelected(maritalStatus);
    }

}
