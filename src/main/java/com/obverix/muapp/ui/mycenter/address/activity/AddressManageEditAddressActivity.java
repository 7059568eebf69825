/*
 * Edit screen for one saved delivery address passed in the intent under "address". It copies the
 * entity's codes into fields, fills the form from it, and lets picker and dialog helpers report
 * type, region and school choices back through the listener methods. The mutable state
 * (addressType, the three region codes, schoolId, schoolList) is shared by these callbacks and
 * compared with the untouched entity in hasFormChanges. Saving runs hasFormChanges, then
 * validateForm, then sends a new entity through AddressApi.addAddress; an unchanged form just
 * finishes.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressApi;
import app.core.AddressDialogHelper;
import app.core.AddressPickerDialog;
import app.core.AddressTypePresenter;
import app.core.AreaListResult;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CityPickerDialog;
import app.core.ConsigneePhoneTouchListener;
import app.core.EditAddressDeleteCallback;
import app.core.EditAddressLoadCallback;
import app.core.EditAddressMoreClickListener;
import app.core.EditAddressSaveCallback;
import app.core.EditAddressSubmitClickListener;
import app.core.FocusHolder;
import app.core.ProductInfo;
import app.core.SchoolListResult;
import app.core.StringUtils;

/**
 * Each helper built in onCreate receives this activity, which lets it call back into the listener
 * methods implemented here.
 */
public class AddressManageEditAddressActivity extends BaseActivity implements AddressTypePresenter.OnTypeSelectedListener,
        AddressPickerDialog.OnPickListener, CityPickerDialog.OnItemSelectedListener,
        AddressDialogHelper.AddressDialogCallback {

    @Bind(R.id.edit_address_address_type_select)
    TextView mAddressType;

    @Bind(R.id.edit_address_address_consignee_name)
    EditText mConsigneeName;

    @Bind(R.id.edit_address_address_consignee_phone)
    public FocusHolder mConsigneePhone;

    @Bind(R.id.edit_address_address_city)
    TextView mAddressSelected;

    @Bind(R.id.edit_address_address_consignee_name_del)
    ImageView mDelConsigneeName;

    @Bind(R.id.edit_address_address_consignee_phone_del)
    ImageView mDelConsigneePhone;

    @Bind(R.id.edit_address_address_school)
    TextView mSchoolName;

    @Bind(R.id.edit_address_address_school_line)
    View mSchoolLine;

    @Bind(R.id.edit_address_address_detail)
    EditText mAddressDetail;

    @Bind(R.id.edit_address_address_detail_del)
    ImageView mDelAddressDetail;

    @Bind(R.id.edit_address_address_set_default)
    CheckBox mSettingDefaultAddress;

    @Bind(R.id.edit_address_address_save)
    Button mSaveAddress;

    /**
     * Current type code, starting from the entity and replaced by onAddressTypeSelected; "0" is
     * the school type, which shows the school row.
     */
    private String addressType;

    /**
     * Selected school id as text; loadSchools parses it to an int to preselect the picker, and
     * onPick sets it to null when the city changes.
     */
    private String schoolId;

    /**
     * The region codes are kept apart from the entity so picks can update them; onClickView
     * reopens the area picker with them only when all three are non-empty.
     */
    private String districtCode;

    private String cityCode;

    private String provinceCode;

    private AddressDialogHelper addressPresenter;

    private AddressPickerDialog areaPresenter;

    private AddressTypePresenter typePresenter;

    private AddressList.AddressEntity addressEntity;

    /**
     * Cached schools for the current city; an empty list makes loadSchools fetch again, and onPick
     * clears it when the city changes.
     */
    private List<SchoolListResult.AddressEntry> schoolList = new ArrayList<>();

    private CityPickerDialog schoolPresenter;

    /**
     * Static accessors give code outside the class access to private state; getContext and
     * getActivityContext both return the same mContext.
     */
    public static List getSchoolList(AddressManageEditAddressActivity activity) {
        return activity.schoolList;
    }

    public static CityPickerDialog getSchoolPresenter(AddressManageEditAddressActivity activity) {
        return activity.schoolPresenter;
    }

    public static AddressDialogHelper getAddressPresenter(AddressManageEditAddressActivity activity) {
        return activity.addressPresenter;
    }

    public static Context getContext(AddressManageEditAddressActivity activity) {
        return activity.mContext;
    }

    /**
     * Calls the private refreshAddress, which shows the delete action sheet.
     */
    public static void refreshAddress(AddressManageEditAddressActivity activity) {
        activity.refreshAddress();
    }

    public static boolean isFormChanged(AddressManageEditAddressActivity activity) {
        return activity.hasFormChanges();
    }

    public static Context getActivityContext(AddressManageEditAddressActivity activity) {
        return activity.mContext;
    }

    /**
     * Stores the given list object itself and returns it, so the activity and the caller share one
     * list.
     */
    public static List setSchoolList(AddressManageEditAddressActivity activity, List list) {
        activity.schoolList = list;
        return list;
    }

    public static String getSchoolId(AddressManageEditAddressActivity activity) {
        return activity.schoolId;
    }

    @OnClick({
            R.id.edit_address_address_type_select,
            R.id.edit_address_address_city,
            R.id.edit_address_address_consignee_name_del,
            R.id.edit_address_address_consignee_phone_del,
            R.id.edit_address_address_school,
            R.id.edit_address_address_detail_del,
            R.id.edit_address_address_set_default,
            R.id.edit_address_address_save})
    public void onClickView(View view) {
        // Dispatches by view id; the default checkbox id reaches the default branch, and its
        // checked state is only read when saving.
        switch (view.getId()) {
            case R.id.edit_address_address_city:
                hideKeyboard();
                // Choosing a region requires a type first; empty type text shows a prompt and
                // skips the picker.
                if (TextUtils.isEmpty(mAddressType.getText())) {
                    showToast("请选择地址类型后再选择所在地区");
                    break;
                }
                if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)
                        && !TextUtils.isEmpty(districtCode)) {
                    // loadData receives the stored codes; if any code is empty, show2 is used
                    // instead.
                    areaPresenter.loadData(1, provinceCode, cityCode, districtCode);
                } else {
                    areaPresenter.show2();
                }
                break;
            case R.id.edit_address_address_type_select:
                hideKeyboard();
                // Preselects using the entity's original type, not the current addressType, parsed
                // with Integer.valueOf, which throws NumberFormatException for null or non-numeric
                // text.
                typePresenter.selectById(Integer.valueOf(addressEntity.getAddressType()));
                break;
            case R.id.edit_address_address_consignee_name_del:
                clearText(mConsigneeName);
                break;
            case R.id.edit_address_address_consignee_phone_del:
                clearText(mConsigneePhone);
                break;
            case R.id.edit_address_address_detail_del:
                clearText(mAddressDetail);
                break;
            case R.id.edit_address_address_save:
                // The save button routes through onDiscardClick, which runs the change check,
                // validation and upload.
                onDiscardClick();
                break;
            case R.id.edit_address_address_school:
                hideKeyboard();
                loadSchools();
                break;
            default:
                break;
        }
    }

    private void loadSchools() {
        // An empty cache triggers a fetch through showSchoolPicker for the current province and
        // city; otherwise the picker opens on the cached list, preselecting schoolId as an int, or
        // 0 when none is set.
        if (schoolList.size() == 0) {
            showSchoolPicker(provinceCode, cityCode);
        } else {
            schoolPresenter.showAt(TextUtils.isEmpty(schoolId) ? 0 : Integer.valueOf(schoolId), schoolList);
        }
    }


    private void clearText(EditText editText) {
        // Clears the text in place, which fires the field's watcher and so hides its clear icon.
        editText.getText().clear();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Each field is checked for a window token because hideSoftInputFromWindow needs one, and
        // a detached view has none.
        if (mConsigneeName.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(mConsigneeName.getWindowToken(), 0);
        }
        if(mConsigneePhone.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(mConsigneePhone.getWindowToken(), 0);
        }
        if(mAddressDetail.getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(mAddressDetail.getWindowToken(), 0);
        }
    }

    @Override
    public String getPageName() {
        return "AddressManageEditAddressActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑地址");
        setContentView(R.layout.activity_address_edit);

        // Views must be bound before initViews reads them, and loadIntentData must run before
        // initViews, which reads addressEntity.
        BindingUtils.bind(this);
        loadIntentData();
        schoolPresenter = new CityPickerDialog(this, this);
        areaPresenter = new AddressPickerDialog(this, this);
        typePresenter = new AddressTypePresenter(this, this);
        addressPresenter = new AddressDialogHelper(this);
        initTitle();
        initViews();
    }

    private void loadIntentData() {
        // The intent must carry the entity; without it the next line throws a
        // NullPointerException.
        addressEntity = getIntent().getParcelableExtra("address");
        provinceCode = addressEntity.getProvinceId();
        cityCode = addressEntity.getCityId();
        districtCode = addressEntity.getAreaId();
        schoolId = addressEntity.getSchoolId();
        addressType = addressEntity.getAddressType();

    }

    private void initTitle() {
        // The right title action gets EditAddressMoreClickListener and the left action
        // EditAddressSubmitClickListener, each built with this activity.
        getTitleBar().setRightIconDrawable(ContextCompat.getDrawable(this, R.drawable.ic_title_more)).setRightText("更多")
                .setRightListener(new EditAddressMoreClickListener(this));
        getTitleBar().setLeftListener(new EditAddressSubmitClickListener(this));
    }

    @Override
    protected void initLayout() {

    }

    private void initViews() {
        // Watchers are attached before the fields are filled, so each setText below runs
        // afterTextChanged once; clear icons stay hidden unless a field already has focus.
        addTextWatchers();

        setPhoneTouchListener();

        showAddressType();

        setConsigneeName();

        setConsigneePhone();

        setAddressArea();

        setAddressDetail();

        setDefaultChecked();

        setSchoolName();

    }

    private void setPhoneTouchListener() {
        mConsigneePhone.setOnTouchListener(new ConsigneePhoneTouchListener(this));
    }

    private void refreshAddress() {
        addressPresenter.showDeleteActionSheet();
    }

    private void addTextWatchers() {
        mConsigneeName.addTextChangedListener(new FieldTextWatcher(1));
        mConsigneePhone.addTextChangedListener(new FieldTextWatcher(2));
        mAddressDetail.addTextChangedListener(new FieldTextWatcher(3));
    }

    private void showAddressType() {

        // Maps the stored type: "0" shows the school row, "1" is home, and any other value,
        // including null, takes the third label with the school row hidden.
        if ("0".equals(addressEntity.getAddressType())) {
            mAddressType.setText("学校地址");
            showSchool();
        } else if ("1".equals(addressEntity.getAddressType())) {
            mAddressType.setText("家庭地址");
            hideSchool();
        } else {
            mAddressType.setText("单位地址");
            hideSchool();
        }
    }

    private void setConsigneeName() {
        if (!TextUtils.isEmpty(addressEntity.getName())) {
            mConsigneeName.setText(addressEntity.getName());
        }
    }

    private void setConsigneePhone() {
        if (!TextUtils.isEmpty(addressEntity.getPhone())) {
            // The pattern groups 11 digits as 3, 4 and 4 (3 + 4 + 4 = 11) and is set before the
            // text is applied.
            mConsigneePhone.setFormatPattern(11, new int[]{3, 4, 4});
            mConsigneePhone.setText(addressEntity.getPhone());
        }
    }

    private void setAddressArea() {

        // Builds province + city + area, skipping the city name when the province and city ids are
        // equal: ids "A"/"A" give province + area, while "A"/"B" give province + city + area.
        // getProvince and getProvinceId must be non-null.
        StringBuilder addressArea = new StringBuilder(addressEntity.getProvince());
        if (!addressEntity.getProvinceId().equals(addressEntity.getCityId())) {
            addressArea.append(addressEntity.getCity());
        }
        if (!TextUtils.isEmpty(addressEntity.getArea())) {
            addressArea.append(addressEntity.getArea());
        }
        mAddressSelected.setText(addressArea.toString());
    }

    private void setAddressDetail() {
        if (!TextUtils.isEmpty(addressEntity.getAddress())) {
            mAddressDetail.setText(addressEntity.getAddress());
        }
    }

    private void setDefaultChecked() {
        mSettingDefaultAddress.setChecked(addressEntity.isDefault());
    }

    private void setSchoolName() {
        if (!TextUtils.isEmpty(addressEntity.getSchool())) {
            mSchoolName.setText(addressEntity.getSchool());
        }
    }

    private void showSchool() {
        mSchoolName.setVisibility(View.VISIBLE);
        mSchoolLine.setVisibility(View.VISIBLE);
    }

    private void hideSchool() {
        mSchoolName.setVisibility(View.GONE);
        mSchoolLine.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back is replaced by the save dialog; finishing is left to dialog callbacks such as
        // onSaveClick.
        addressPresenter.showSaveDialog();
    }

    @Override
    public void onCancelClick() {
        // Deletion needs a stored id; without one nothing happens and the screen stays open.
        if (addressEntity != null && addressEntity.getAddressId() != null) {
            AddressApi.deleteAddress(this, addressEntity.getAddressId(),
                    new EditAddressDeleteCallback(this));
        }
    }

    @Override
    public void onDiscardClick() {
        // An unchanged form finishes with no request; a changed but invalid form stays open
        // showing the prompt from validateForm.
        if (!hasFormChanges()) {
            finish();
            return;
        }
        if (!validateForm()) {
            return;
        }
        // The fresh entity carries only the edited fields and the original id; it gets the
        // district code but not the province or city codes.
        AddressList.AddressEntity updateEntity = new AddressList.AddressEntity();
        updateEntity.setAddress(mAddressDetail.getText().toString());
        updateEntity.setAddressId(addressEntity.getAddressId());
        updateEntity.setAddressType(addressType);
        updateEntity.setAreaId(districtCode);
        updateEntity.setDefault(mSettingDefaultAddress.isChecked());
        updateEntity.setName(mConsigneeName.getText().toString());
        String prevPhoneNumber = addressEntity.getPhone();
        // An unchanged phone is sent as an empty string; any other value is sent as-is, as is any
        // value when no phone was stored.
        if(prevPhoneNumber != null && prevPhoneNumber.equals(mConsigneePhone.getPhoneNumber())) {
            updateEntity.setPhone("");
        }else {
            updateEntity.setPhone(mConsigneePhone.getPhoneNumber());
        }

        // The school id is sent only while the school row is visible, which follows type "0";
        // other types send an empty id.
        if (mSchoolName.getVisibility() == View.VISIBLE) {
            updateEntity.setSchoolId(schoolId);
        } else {
            updateEntity.setSchoolId("");
        }
        AddressApi.addAddress(this, updateEntity, new EditAddressSaveCallback(this));
    }

    @Override
    public void onSaveClick() {
        finish();
    }


    @Override
    public void onAddressTypeSelected(AreaListResult.Item type) {
        // Only the current type changes; the entity keeps its own type so hasFormChanges can
        // compare against it.
        addressType = type.getValue();
        mAddressType.setText(type.getText());
        if ("0".equals(type.getValue())) {
            showSchool();
        } else {
            hideSchool();
        }
    }

    @Override
    public void onPick(String areaName, ProductInfo addressData) {
        mAddressSelected.setText(areaName);
        // Clears the cached schools and selection when an earlier city code exists, the new city
        // differs and the school dialog is not showing. This must run before cityCode is
        // overwritten below; a first pick with an empty cityCode keeps them.
        if (!TextUtils.isEmpty(cityCode) && !cityCode.equals(
                addressData.getCityCode()) && !schoolPresenter.getDialog().isShowing()) {
            schoolList.clear();
            schoolId = null;
            mSchoolName.setText("");
        }
        provinceCode = addressData.getProvinceCode();
        cityCode = addressData.getCityCode();
        districtCode = addressData.getAreaCode();
    }

    @Override
    public void onItemSelected(SchoolListResult.AddressEntry school) {
        // Closes the area dialog, then records the chosen school's id and name.
        areaPresenter.dismissDialog();
        schoolId = school.getSchoolId();
        mSchoolName.setText(school.getName());
    }


    public void showSchoolPicker(String provinceId, String cityId) {
        // Fetches only while the school row is visible; otherwise the call does nothing. The
        // result goes to an EditAddressLoadCallback built with this activity.
        if (mSchoolName.getVisibility() == View.VISIBLE) {
            AddressApi.verifyAddress(this, provinceId, cityId, new EditAddressLoadCallback(this));
        }
    }


    /**
     * One class serves all three fields, told apart by watcherId: 1 is the name, 2 the phone and 3
     * the detail; any other id does nothing.
     */
    private class FieldTextWatcher implements TextWatcher {

        int watcherId;

        public FieldTextWatcher(int watcherId) {
            this.watcherId = watcherId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (watcherId) {
                case 1:
                    toggleClearIcon(mConsigneeName, mDelConsigneeName, s);
                    break;
                case 2:
                    toggleClearIcon(mConsigneePhone, mDelConsigneePhone, s);
                    // The phone format pattern is reapplied after every edit.
                    mConsigneePhone.setFormatPattern(11, new int[]{3, 4, 4});
                    break;
                case 3:
                    toggleClearIcon(mAddressDetail, mDelAddressDetail, s);
                    break;
                default:
                    break;

            }
        }
    }

    private void toggleClearIcon(EditText editText, ImageView delIcon, Editable s) {
        // The clear icon shows only when the field has text and focus; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (s.length() > 0 && editText.isFocused() ) {
            delIcon.setVisibility(View.VISIBLE);
        } else {
            delIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true at the first field that differs from the entity, checking type, default flag,
     * district, detail, name and phone in that order; a null current value skips its check. For
     * example, a type changed from "1" to "0" returns true at the first check.
     */
    private boolean hasFormChanges() {
        String detailedAddress = mAddressDetail.getText().toString();
        String addressType = this.addressType;
        String districtCode = this.districtCode;
        boolean defaultAddress = mSettingDefaultAddress.isChecked();
        String consigneeName = mConsigneeName.getText().toString();
        String consigneePhone = mConsigneePhone.getPhoneNumber();
        String schoolId = this.schoolId;
        String school = (String) mSchoolName.getText();

        if (addressType != null && !addressType.equals(addressEntity.getAddressType())) {
            return true;
        }
        if (defaultAddress != addressEntity.isDefault()) {
            return true;
        }
        if (districtCode != null && !districtCode.equals(addressEntity.getAreaId())) {
            return true;
        }
        if (detailedAddress != null && !detailedAddress.equals(addressEntity.getAddress())) {
            return true;
        }
        if (consigneeName != null && !consigneeName.equals(addressEntity.getName())) {
            return true;
        }
        if (consigneePhone != null && !consigneePhone.equals(addressEntity.getPhone())) {
            return true;
        }
        // The school counts only for type "0" and only when a school id is set, so clearing the
        // school after a city change is not by itself a change.
        return "0".equals(addressType) && !TextUtils.isEmpty(schoolId) && !schoolId.equals(
                addressEntity.getSchoolId());

    }

    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, showing one prompt each time.
        if (TextUtils.isEmpty(mAddressType.getText())) {
            showToast("请选择地址类型");
            return false;
        }
        if (TextUtils.isEmpty(mConsigneeName.getText())) {
            showToast("请填写收货人姓名");
            return false;
        }
        String consigneePhone = mConsigneePhone.getPhoneNumber();
        if (TextUtils.isEmpty(consigneePhone)) {
            showToast("请填写收货人联系电话");
            return false;
        }
        String prevConsigneePhone = addressEntity.getPhone();
        // The phone format is checked only when the number differs from a non-null stored phone,
        // so an unchanged stored number skips StringUtils.isValidPhone.
        if (prevConsigneePhone != null && !prevConsigneePhone.equals(consigneePhone)
                && !StringUtils.isValidPhone(consigneePhone)) {
            showToast("您输入的手机号码有误");
            return false;
        }
        if (TextUtils.isEmpty(mAddressSelected.getText())) {
            showToast("请选择所在地区");
            return false;
        }
        if (TextUtils.isEmpty(mAddressDetail.getText())) {
            showToast("请填写详细地址");
            return false;
        } else if (mAddressDetail.getText().length() > 64) {
            showToast("详细地址长度超出最大范围");
            return false;
        }
        // A school is required only for type "0".
        if ("0".equals(addressType) && TextUtils.isEmpty(mSchoolName.getText())) {
            showToast("请选择学校");
            return false;
        }
        return true;
    }

}
