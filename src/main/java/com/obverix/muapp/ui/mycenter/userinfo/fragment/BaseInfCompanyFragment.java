/*
 * Shows and edits the company part of a user's profile inside UserInfoBaseInfActivity. After the
 * view is created, the fields are filled from the activity's profile object, text watchers and
 * touch listeners are attached, and three pickers are built. Picker callbacks and text changes
 * both update the on-screen field and forward the value to the host activity through
 * CompanyInfoListener, which onAttach requires the activity to implement. Region codes stored by
 * fillFromUserInfo or onPick are shared with openAddressPicker, so the picker can reopen at the
 * last selection. Phone text ending in '*' and address text starting with '*' are cleared on the
 * first touch.
 */
package com.obverix.muapp.ui.mycenter.userinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoBaseInfActivity;
import com.zl.fqbao.R;

import app.core.AddressPickerDialog;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.CompanyPhoneTextWatcher;
import app.core.ProductInfo;
import app.core.ProfileResponse;
import app.core.StringUtils;
import app.core.TypePicker;
import app.core.WorkInfoPicker;

public class BaseInfCompanyFragment extends BaseFragment implements View.OnTouchListener, TypePicker.TypePickerListener,
        AddressPickerDialog.OnPickListener, WorkInfoPicker.WorkInfoListener {

    @Bind(R.id.company_name_edit)
    EditText mCompanyNameEdit;

    @Bind(R.id.company_type_select)
    TextView mCompanyTypeSelect;

    @Bind(R.id.company_address_select)
    TextView mCompanyAddressSelect;

    @Bind(R.id.company_address_detail_edit)
    EditText mCompanyAddressDetailEdit;

    @Bind(R.id.company_phone_edit)
    public EditText mCompanyPhoneEdit;

    @Bind(R.id.company_size_select)
    TextView mCompanySizeSelect;

    @Bind(R.id.company_job_select)
    TextView mCompanyJobSelect;

    @Bind(R.id.company_salary_select)
    TextView mCompanySalarySelect;

    @Bind(R.id.company_name_edit_del)
    ImageView mCompanyNameEditDel;

    @Bind(R.id.company_address_detail_edit_del)
    ImageView mCompanyAddressDetailEditDel;

    @Bind(R.id.company_phone_edit_del)
    public ImageView mCompanyPhoneEditDel;

    /**
     * Set in onAttach to the host activity; every save call from the pickers and text watchers
     * goes through it.
     */
    private CompanyInfoListener mListener;
    /**
     * Fetched from the host in fillFromUserInfo; the size, job and salary pickers read their
     * preselected values from it.
     */
    private ProfileResponse.ProfileInfo mUserInfo;

    // Static accessors used by the text watchers
    public static CompanyInfoListener getListener(BaseInfCompanyFragment fragment) {
        return fragment.mListener;
    }

    public static void toggleClearButton(BaseInfCompanyFragment fragment, EditText et, ImageView button, Editable s) {
        fragment.updateClearButton(et, button, s);
    }

    public static int getPhoneType(BaseInfCompanyFragment fragment, String phone) {
        return fragment.parsePhoneType(phone);
    }

    /**
     * Dispatches clicks from the three clear buttons and the five picker rows by view id; any
     * other id falls to the default and does nothing.
     */
    @OnClick
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.company_name_edit_del:
                clearText(mCompanyNameEdit);
                break;
            case R.id.company_type:
                openTypePicker();
                break;
            case R.id.company_address:
                openAddressPicker();
                break;
            case R.id.company_address_detail_edit_del:
                clearText(mCompanyAddressDetailEdit);
                break;
            case R.id.company_phone_edit_del:
                clearText(mCompanyPhoneEdit);
                break;
            case R.id.company_size:
                openSizePicker();
                break;
            case R.id.company_job:
                openJobPicker();
                break;
            case R.id.company_salary:
                openSalaryPicker();
                break;
            default:
                break;
        }
    }

    private void openTypePicker() {
        mTypePicker.show();
    }

    private void openAddressPicker() {
        hideKeyboard();
        // With no address shown and no district code, the picker opens fresh through show2.
        // Otherwise loadData gets the stored province, city and district codes.
        if (TextUtils.isEmpty(mCompanyAddressSelect.getText()) && mDistrictCode == null) {
            mAddressPicker.show2();
        } else {
            mAddressPicker.loadData(1, mProvinceCode, mCityCode, mDistrictCode);
        }
    }

    private void openSizePicker() {
        hideKeyboard();
        // An empty field opens the picker at its default; a filled one preselects from mUserInfo
        // rather than from the shown text.
        if (TextUtils.isEmpty(mCompanySizeSelect.getText())) {
            mCompanyPicker.showDefaultStaffSize();
        } else {
            mCompanyPicker.showStaffSize(mUserInfo.getCompanySize());
        }
    }

    private void openJobPicker() {
        hideKeyboard();
        if (TextUtils.isEmpty(mCompanyJobSelect.getText())) {
            mCompanyPicker.showDefaultJobType();
        } else {
            mCompanyPicker.showJobType(mUserInfo.getPosition());
        }
    }

    private void openSalaryPicker() {
        hideKeyboard();
        if (TextUtils.isEmpty(mCompanySalarySelect.getText())) {
            mCompanyPicker.showDefaultSalary();
        } else {
            mCompanyPicker.showSalary(mUserInfo.getWageIncome());
        }
    }

    private void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * Each token is checked for null because a view that is not attached to a window has none.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mCompanyNameEdit.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mCompanyNameEdit.getWindowToken(), 0);
        }
        if (mCompanyAddressDetailEdit.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mCompanyAddressDetailEdit.getWindowToken(), 0);
        }
    }

    private TypePicker mTypePicker;

    @Override
    public void onTypeSelected(String type, String name) {
        mCompanyTypeSelect.setText(name);
        mListener.saveCompanyType(name);
    }

    // 省市区查询地址
    private AddressPickerDialog mAddressPicker;
    private String mProvinceCode;
    private String mCityCode;
    private String mDistrictCode;

    @Override
    public void onPick(String province, ProductInfo item) {
        mCompanyAddressSelect.setText(province);
        mProvinceCode = item.getProvinceCode();
        mCityCode = item.getCityCode();
        mDistrictCode = item.getAreaCode();
        mListener.saveCompanyAddress(item);
    }

    // 工作信息
    private WorkInfoPicker mCompanyPicker;

    @Override
    public void onStaffSizeChosen(String size) {
        mCompanySizeSelect.setText(size);
        mListener.saveCompanySize(size);
    }

    @Override
    public void onJobTypeChosen(String job) {
        mCompanyJobSelect.setText(job);
        mListener.saveCompanyJob(job);
    }

    @Override
    public void onSalaryChosen(String salary) {
        mCompanySalarySelect.setText(salary);
        mListener.saveCompanySalary(salary);
    }

    public interface CompanyInfoListener {
        void saveCompanyName(String name);

        void saveCompanyType(String type);

        void saveCompanyAddress(ProductInfo item);

        void saveAddressDetail(String detail);

        void saveCompanyPhone(String phone);

        void saveCompanySize(String size);

        void saveCompanyJob(String job);

        void saveCompanySalary(String salary);
    }

    /**
     * Fails at attach time with a ClassCastException whose message names the activity, if the host
     * does not implement CompanyInfoListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (CompanyInfoListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement CompanyFragmentInfoListener");
        }
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, then bound so the @Bind fields point at
        // this layout's views.
        View contentView = inflater.inflate(R.layout.fragment_base_inf_company, container, false);
        BindingUtils.bind(this, contentView);
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fillFromUserInfo();
        addTextWatchers();
        setTouchListeners();

        mTypePicker = new TypePicker((BaseActivity)getActivity(), this);

        mAddressPicker = new AddressPickerDialog((BaseActivity) getActivity(), this);
        mCompanyPicker = new WorkInfoPicker((BaseActivity) getActivity(), this);
    }

    /**
     * Runs after the watchers exist, so refilling the edit fields also fires their save callbacks
     * with the reloaded values.
     */
    public void reloadUserInfo() {
        fillFromUserInfo();
    }

    /**
     * Only non-null profile values overwrite the views, so fields the profile lacks keep their
     * current text.
     */
    private void fillFromUserInfo() {
        mUserInfo = ((UserInfoBaseInfActivity) getActivity()).getOrCreateInfo();
        if (mUserInfo.getCompanyName() != null) {
            mCompanyNameEdit.setText(mUserInfo.getCompanyName());
        }
        if (mUserInfo.getIndustry() != null) {
            mCompanyTypeSelect.setText(mUserInfo.getIndustry());
        }
        if ((mUserInfo.getCompanyProvinceName() != null)
                && (mUserInfo.getCompanyCityName() != null)
                && (mUserInfo.getCompanyAreaName() != null)) {

            // When the province and city names match, only province and area are joined: province
            // "A", city "A", area "B" shows "AB", while city "C" would show "ACB".
            if (mUserInfo.getCompanyProvinceName().equals(mUserInfo.getCompanyCityName())) {
                mCompanyAddressSelect.setText(mUserInfo.getCompanyProvinceName().concat(mUserInfo.getCompanyAreaName()));
            } else {
                mCompanyAddressSelect.setText(mUserInfo.getCompanyProvinceName()
                        .concat(mUserInfo.getCompanyCityName())
                        .concat(mUserInfo.getCompanyAreaName()));
            }
            // Codes are stored only when all three names exist, which keeps them in step with the
            // shown address.
            mDistrictCode = mUserInfo.getCompanyAreaCode();
            mCityCode = mUserInfo.getCompanyCityCode();
            mProvinceCode = mUserInfo.getCompanyProvinceCode();
        }
        if (mUserInfo.getCompanyAddress() != null) {
            mCompanyAddressDetailEdit.setText(StringUtils.formatPhone(mUserInfo.getCompanyAddress(), 0, 0));
        }
        if (mUserInfo.getCompanyTel() != null) {
            String fixedPhone = mUserInfo.getCompanyTel();
            StringBuilder fixedPhoneBuilder = new StringBuilder(fixedPhone);
            // A dash goes after the third character when the second character is 1 or 2, and after
            // the fourth otherwise. For example, "0101234567" becomes "010-1234567" and
            // "0755123456" becomes "0755-123456". The value needs at least two characters for
            // charAt and three or four for the insert.
            if (fixedPhone.charAt(1) == '1' || fixedPhone.charAt(1) == '2') {
                fixedPhoneBuilder.insert(3, "-");
            } else {
                fixedPhoneBuilder.insert(4, "-");
            }
            mCompanyPhoneEdit.setText(StringUtils.formatPhone(fixedPhoneBuilder.toString(), fixedPhoneBuilder.toString().length() - 4, 0));
        }
        if (mUserInfo.getCompanySize() != null) {
            mCompanySizeSelect.setText(mUserInfo.getCompanySize());
        }
        if (mUserInfo.getPosition() != null) {
            mCompanyJobSelect.setText(mUserInfo.getPosition());
        }
        if (mUserInfo.getWageIncome() != null) {
            mCompanySalarySelect.setText(mUserInfo.getWageIncome());
        }
    }

    /**
     * Name and address detail share EditTextWatcher, told apart by index 1 or 2; the phone field
     * gets its own watcher class, which is given the fragment.
     */
    private void addTextWatchers() {
        mCompanyNameEdit.addTextChangedListener(new EditTextWatcher(1));
        mCompanyAddressDetailEdit.addTextChangedListener(new EditTextWatcher(2));
        mCompanyPhoneEdit.addTextChangedListener(new CompanyPhoneTextWatcher(this));
    }

    private void setTouchListeners() {
        mCompanyAddressDetailEdit.setOnTouchListener(this);
        mCompanyPhoneEdit.setOnTouchListener(this);
    }

    private class EditTextWatcher implements TextWatcher {
        /**
         * 1 selects the company name and 2 the address detail; any other value makes
         * afterTextChanged do nothing.
         */
        private int mFieldIndex;

        public EditTextWatcher(int fieldIndex) {
            mFieldIndex = fieldIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (mFieldIndex) {
                case 1:
                    toggleClearButton(BaseInfCompanyFragment.this, mCompanyNameEdit, mCompanyNameEditDel, s);
                    mListener.saveCompanyName(mCompanyNameEdit.getText().toString());
                    break;
                case 2:
                    toggleClearButton(BaseInfCompanyFragment.this, mCompanyAddressDetailEdit, mCompanyAddressDetailEditDel, s);
                    mListener.saveAddressDetail(mCompanyAddressDetailEdit.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Classifies by prefix. "01" or "02" gives 1, any other leading "0" gives 2, and anything
     * else, including an empty string, gives 0. The two-character checks must come before the bare
     * "0" check.
     */
    private int parsePhoneType(String phone) {
        if (phone.startsWith("01")) {
            return 1;
        } else if (phone.startsWith("02")) {
            return 1;
        } else if (phone.startsWith("0")) {
            return 2;
        } else {
            return 0;
        }
    }

    private void updateClearButton(EditText et, ImageView button, Editable s) {
        // The button shows only while the field has both text and focus; INVISIBLE keeps its
        // layout space.
        if (s.length() > 0 && et.isFocused()) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields after the superclass teardown, so anything running later
        // must not use them.
        BindingUtils.unbind(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.company_phone_edit:
                if (!TextUtils.isEmpty(mCompanyPhoneEdit.getText())
                        && mCompanyPhoneEdit.getText().charAt(mCompanyPhoneEdit.getText().length() - 1) == '*') {
                    mCompanyPhoneEdit.getText().clear();
                    mCompanyPhoneEdit.setOnTouchListener(null);
                }
                break;
            case R.id.company_address_detail_edit:
                if (!TextUtils.isEmpty(mCompanyAddressDetailEdit.getText())
                            && mCompanyAddressDetailEdit.getText().charAt(0) == '*') {
                    mCompanyAddressDetailEdit.getText().clear();
                    mCompanyAddressDetailEdit.setOnTouchListener(null);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
