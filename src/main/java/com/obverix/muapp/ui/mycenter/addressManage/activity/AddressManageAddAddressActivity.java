/*
 * Runs the screen for entering a new address with consignee name, phone, address type, area, an
 * optional school, detail text and a default flag. Three picker presenters report choices through
 * onAddressTypeSelected, onAreaSelected and onSchoolSelected, which store the chosen codes and ids
 * in fields and show the names in text views. onClickView routes taps: a picker opens only once
 * the earlier choice exists (type before area, area before school). The save tap validates the
 * fields in order, then builds an address entity and starts a save task. Text watchers keep each
 * clear icon and the phone format in step with typing.
 */
package com.obverix.muapp.ui.mycenter.addressManage.activity;

import android.os.Bundle;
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

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import common.AddressSaveCallback;
import common.AddressSaveTask;
import common.AddressTypeList;
import common.AddressTypePresenter;
import common.AreaInfo;
import common.AreaPresenter;
import common.BaseActivity;
import common.MessageUtil;
import common.PhoneEditText;
import common.SchoolList;
import common.SchoolLoadCallback;
import common.SchoolLoadTask;
import common.SchoolPresenter;
import common.ToastUtil;
import common.ViewInjector;

public class AddressManageAddAddressActivity extends BaseActivity implements AreaPresenter.AreaView, AddressTypePresenter.AddressTypeView, SchoolPresenter.SchoolView{
    private AddressTypePresenter addressTypePresenter;
    private AreaPresenter areaPresenter;
    private SchoolPresenter schoolPresenter;
    /**
     * These codes and ids stay null until a picker reports, and they are read when reopening
     * pickers and when saving. areaId and areaCode go only to the pickers and the school load;
     * only cityCode reaches the saved entity.
     */
    private String addressTypeCode;
    private String cityCode;
    private String schoolId;
    private String areaCode;
    private String areaId;
    /**
     * Schools cached for the current area. An empty list makes the next school tap load them
     * instead of opening the picker. The list is cleared on an area change and can be replaced
     * wholesale through setSchoolList.
     */
    private List<SchoolList.School> schoolList = new ArrayList<>();

    TextView mAddressType;
    TextView mAddressSelected;
    ImageView mDelConsigneeName;
    ImageView mDelConsigneePhone;
    TextView mSchoolName;
    View mSchoolLine;
    ImageView mDelAddressDetail;
    CheckBox mSettingDefaultAddress;
    Button mSaveAddress;
    EditText mConsigneeName;
    PhoneEditText mConsigneePhone;
    EditText mAddressDetail;
    @Override
    public final String getPageName() {
        return "AddressManageAddAddressActivity";
    }
    @Override
    public final void onAddressTypeSelected(AddressTypeList.AddressType addressType) {
        addressTypeCode = addressType.addressTypeCode;
        mAddressType.setText(addressType.addressTypeName);
        if("0".equals(addressType.addressTypeCode)){
            mSchoolName.setVisibility(View.VISIBLE);
            mSchoolLine.setVisibility(View.VISIBLE);
        } else {
            mSchoolName.setVisibility(View.GONE);
            mSchoolLine.setVisibility(View.GONE);
        }
    }

    /**
     * The new ids are stored only after the comparison, because the check needs the previous
     * areaCode to detect a change.
     */
    @Override
    public final void onAreaSelected(String areaName, AreaInfo areaInfo) {
        mAddressSelected.setText(areaName);
        // Cached schools and the chosen school belong to the previous area. They are dropped only when an earlier area
        // existed, its code differs from the new one, and the school picker is closed. Example:
        // area A, then area B, clears the list, so the next school tap reloads for B. A first
        // pick, or re-picking A, keeps the list.
        if (!TextUtils.isEmpty(areaCode) && !areaCode.equals(areaInfo.areaCode) && !schoolPresenter.isShowing()){
            schoolList.clear();
            schoolId = null;
            mSchoolName.setText("");
        }
        areaId = areaInfo.areaId;
        areaCode = areaInfo.areaCode;
        cityCode = areaInfo.cityCode;
    }

    /**
     * The id stored here is later passed through Integer.valueOf when the school picker reopens,
     * so it must be numeric. The area picker is dismissed first.
     */
    @Override
    public final void onSchoolSelected(SchoolList.School school) {
        areaPresenter.dismiss();
        schoolId = school.id;
        mSchoolName.setText(school.name);
    }

    /**
     * These static accessors expose the private school list and presenter to code outside the
     * activity. They use raw List types, so element types are not checked.
     */
    public static List getSchoolList(AddressManageAddAddressActivity objectList)
    {
        return objectList.schoolList;
    }
    /**
     * Stores the given list reference itself rather than a copy and returns it. Later clears in
     * onAreaSelected therefore empty the list that was passed in.
     */
    public static List setSchoolList(AddressManageAddAddressActivity objectList,List tmpschoolList)
    {
        objectList.schoolList=tmpschoolList;
        return objectList.schoolList;
    }
    public static SchoolPresenter getSchoolPresenter(AddressManageAddAddressActivity objectPresenter)
    {
        return objectPresenter.schoolPresenter;
    }
    /**
     * Watches one input, chosen by the type given at construction: 1 for name, 2 for phone, 3 for
     * detail. Any other value does nothing.
     */
    final class AddressTextWatcher implements TextWatcher{
        private int watchType;
        private AddressManageAddAddressActivity activity = AddressManageAddAddressActivity.this ;
        public AddressTextWatcher(int type){
            this.watchType = type;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //nothing
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            //nothing
        }

        /**
         * Each clear icon shows only while its field has text and holds focus. INVISIBLE rather
         * than GONE keeps the icon's space, so the row does not shift. This runs only on edits, so
         * moving focus alone does not change the icon.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            switch (watchType){
                case 1:
                    //姓名
                    if (s.length() > 0 && activity.mConsigneeName.isFocused()){
                        activity.mDelConsigneeName.setVisibility(View.VISIBLE);
                    } else {
                        activity.mDelConsigneeName.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    //电话
                    if (s.length() > 0 && activity.mConsigneePhone.isFocused()) {
                        activity.mDelConsigneePhone.setVisibility(View.VISIBLE);
                    } else {
                        activity.mDelConsigneePhone.setVisibility(View.INVISIBLE);
                    }

                    // The prefix picks the format. For example, "138..." takes the first branch,
                    // "0101..." or "021..." the second, and "0755..." or an empty field the last.
                    // The "1" test comes first, so a number starting with "1" never reaches the
                    // area-code test.
                    if (s.toString().startsWith("1")){
                        activity.mConsigneePhone.setFormatPattern(11,new int[]{3, 4, 4});
                    } else if(s.toString().startsWith("010") || s.toString().startsWith("02")){
                        activity.mConsigneePhone.setFormatPattern(20,new int[]{3, 4, 4});
                    } else {
                        activity.mConsigneePhone.setFormatPattern(20,new int[]{4});
                    }
                    break;
                case 3:
                    //详细地址
                    if (s.length() > 0 && activity.mAddressDetail.isFocused()) {
                        activity.mDelAddressDetail.setVisibility(View.VISIBLE);
                    } else {
                        activity.mDelAddressDetail.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("添加地址");
        // The layout must be inflated before binding, and binding must come before the presenters
        // and watchers touch the fields, which are null until bind runs.
        setContentView(R.layout.activity_address_add);
        ViewInjector.bind(this);
        // Each presenter gets the activity in both arguments, which the activity can serve because
        // it implements the matching view interface.
        addressTypePresenter = new AddressTypePresenter(this, this);
        areaPresenter = new AreaPresenter(this, this);
        schoolPresenter = new SchoolPresenter(this, this);
        mConsigneeName.addTextChangedListener(new AddressTextWatcher(1));
        mConsigneePhone.addTextChangedListener(new AddressTextWatcher(2));
        mAddressDetail.addTextChangedListener(new AddressTextWatcher(3));
    }

    @Override
    protected final void initData() {
        //nothing
    }

    /**
     * Dispatches taps from the bound views by id. Ids not listed fall through and do nothing.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
        case R.id.add_address_address_type_select:
            hideKeyboard();
            // With no type yet the picker opens at 0. Otherwise the stored code is passed as a
            // number, so it must be numeric or Integer.valueOf throws NumberFormatException.
            if (TextUtils.isEmpty(addressTypeCode)) {
                addressTypePresenter.show(0);
            } else {
                addressTypePresenter.show(Integer.valueOf(addressTypeCode));
            }
            break;

        case R.id.add_address_address_consignee_name_del:
            mConsigneeName.getText().clear();
            break;

        case R.id.add_address_address_consignee_phone_del:
            mConsigneePhone.getText().clear();
            break;

        case R.id.add_address_address_city:
            hideKeyboard();
            // Area picking needs a type. If the type text is empty, a toast appears unless
            // MessageUtil.isRecentlyShown returns true for that message. With no city yet, the
            // picker gets 0 and nulls; after a pick it gets 1 and the stored ids.
            if (TextUtils.isEmpty(mAddressType.getText())) {
                if (!MessageUtil.isRecentlyShown("请选择地址类型后再选择所在地区")){
                    ToastUtil.show(this, "请选择地址类型后再选择所在地区");
                }
            } else if (TextUtils.isEmpty(cityCode)) {
                areaPresenter.show(0, null, null, null);
            } else {
                areaPresenter.show(1, areaId, areaCode, cityCode);
            }
            break;

        case R.id.add_address_address_school:
            hideKeyboard();
            // School picking needs an area. An empty cache starts a load for the stored area code
            // and id, but only while the school row is visible; a filled cache opens the picker
            // directly.
            if (TextUtils.isEmpty(mAddressSelected.getText())) {
                if (!MessageUtil.isRecentlyShown("请选择地区后再选择学校")){
                    ToastUtil.show(this, "请选择地区后再选择学校");
                }
            } else if(schoolList.size() == 0 ){
                // schools are only loaded for the school address type
                if (mSchoolName.getVisibility() == View.VISIBLE) {
                    SchoolLoadCallback schoolLoadCallback = new SchoolLoadCallback(this);
                    SchoolLoadTask schoolLoadTask = new SchoolLoadTask(this, schoolLoadCallback, areaCode, areaId);
                    schoolLoadTask.execute();
                }
            } else {
                // A missing schoolId is passed as 0, and a stored id must parse as an int.
                schoolPresenter.show(schoolId == null ? 0 : Integer.valueOf(schoolId), schoolList);
            }
            break;

        case R.id.add_address_address_detail_del:
            mAddressDetail.getText().clear();
            break;

        case R.id.add_address_address_save:
            // Checks run in a fixed order and stop at the first failure, so each tap gives at most
            // one toast. The order is type, name, phone present, phone valid, area, detail
            // present, detail length, then school for type "0".
            boolean isValid = true;
            String consigneePhone ;
            if (TextUtils.isEmpty(mAddressType.getText())) {
                isValid = false;
                if (!MessageUtil.isRecentlyShown("请选择地址类型")){
                    ToastUtil.show(this, "请选择地址类型");
                }
            } else if (TextUtils.isEmpty(mConsigneeName.getText())) {
                isValid = false;
                if (!MessageUtil.isRecentlyShown("请填写收货人姓名")){
                    ToastUtil.show(this, "请填写收货人姓名");
                }
            } else{
                // When hasSpace is set, the spaces are stripped before validation, so the empty
                // and validity checks see the text without them.
                if (mConsigneePhone.hasSpace){
                    consigneePhone =  mConsigneePhone.stripSpaces(mConsigneePhone.getText()).toString();
                } else {
                    consigneePhone =  mConsigneePhone.getText().toString();
                }
                if (TextUtils.isEmpty(consigneePhone)) {
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("请填写收货人联系电话")){
                        ToastUtil.show(this, "请填写收货人联系电话");
                    }
                } else if(!MessageUtil.isValidPhone(consigneePhone)){
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("您输入的手机号码有误")){
                        ToastUtil.show(this, "您输入的手机号码有误");
                    }
                } else if (TextUtils.isEmpty(mAddressSelected.getText())) {
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("请选择所在地区")){
                        ToastUtil.show(this, "请选择所在地区");
                    }
                } else if(TextUtils.isEmpty(mAddressDetail.getText())){
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("请填写详细地址")){
                        ToastUtil.show(this, "请填写详细地址");
                    }
                } else if (mAddressDetail.getText().length() > 64){
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("详细地址长度超出最大范围")){
                        ToastUtil.show(this, "详细地址长度超出最大范围");
                    }
                } else if ("0".equals(addressTypeCode) && TextUtils.isEmpty(mSchoolName.getText())) {
                    isValid = false;
                    if (!MessageUtil.isRecentlyShown("请选择学校")){
                        ToastUtil.show(this, "请选择学校");
                    }
                }
            }
            if (isValid) {
                // The entity's schoolId is assigned only while the school row is visible. A school
                // picked under type "0" is therefore left out after switching to another type.
                AddressList.AddressEntity addressEntity = new AddressList.AddressEntity();
                addressEntity.detailAddress = mAddressDetail.getText().toString();
                addressEntity.addressType = addressTypeCode;
                addressEntity.cityCode = cityCode;
                addressEntity.isDefault = mSettingDefaultAddress.isChecked();
                addressEntity.consigneeName = mConsigneeName.getText().toString();
                // The phone is stripped the same way as in validation, so the saved value matches
                // what was checked.
                if (mConsigneePhone.hasSpace){
                    addressEntity.consigneePhone =  mConsigneePhone.stripSpaces(mConsigneePhone.getText()).toString();
                } else {
                    addressEntity.consigneePhone =  mConsigneePhone.getText().toString();
                }
                if(mSchoolName.getVisibility() == View.VISIBLE){
                    addressEntity.schoolId = schoolId;
                }
                // A new save task and callback are built on each valid tap. A second tap while one
                // is running starts another save.
                AddressSaveCallback firstCallback = new AddressSaveCallback(this);
                AddressSaveTask addressSaveTask = new AddressSaveTask(this, firstCallback, addressEntity);
                addressSaveTask.execute();
            }
            break;
        }
    }

    /**
     * Hides the soft keyboard from each input in turn. A view not attached to a window has a null
     * token and is skipped.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mConsigneeName.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mConsigneeName.getWindowToken(), 0);
        }
        if (mConsigneePhone.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mConsigneePhone.getWindowToken(), 0);
        }
        if (mAddressDetail.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mAddressDetail.getWindowToken(), 0);
        }
    }
}
