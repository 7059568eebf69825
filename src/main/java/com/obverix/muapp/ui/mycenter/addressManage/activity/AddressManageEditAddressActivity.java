/*
 * Lets the user edit one saved delivery address, passed in as the "address" parcelable extra.
 * onCreate copies its area, school and type ids into fields, builds the three pickers and the exit
 * guard, and fills the bound views. After that, clicks arrive in onClickView, picker results come
 * back through the Listener callbacks and update those fields, and text watchers toggle each
 * input's clear icon. saveAddress runs validateForm and, only when it passes, sends a
 * SaveAddressRequest with a freshly built entity; deletion starts from showDeleteDialog.
 */
package com.obverix.muapp.ui.mycenter.addressManage.activity;

import android.graphics.drawable.Drawable;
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

import common.AreaInfo;
import common.AreaPicker;
import common.AddressTypeOption;
import common.AddressTypePicker;
import common.BaseActivity;
import common.DeleteAddressCallback;
import common.DeleteAddressListener;
import common.DeleteAddressRequest;
import common.DialogBuilder;
import common.ExitGuard;
import common.MessageUtil;
import common.PhoneEditText;
import common.PhoneTouchListener;
import common.ResourceUtil;
import common.SaveAddressCallback;
import common.SaveAddressRequest;
import common.SchoolListCallback;
import common.SchoolListRequest;
import common.SchoolOption;
import common.SchoolPicker;
import common.TitleBarBackListener;
import common.TitleBarMoreListener;
import common.ToastUtil;
import common.ViewInjector;

/**
 * 地址编辑页面
 */

public class AddressManageEditAddressActivity extends BaseActivity
        implements AddressTypePicker.Listener, AreaPicker.Listener, SchoolPicker.Listener, ExitGuard.Listener {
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
    public PhoneEditText mConsigneePhone;
    EditText mAddressDetail;
    /**
     * Current area and school ids. They start from the edited address and are overwritten by
     * onAreaSelected and onSchoolSelected; schoolId can become null when the city changes.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String schoolId;

    /**
     * Type code: "0" is a school address, and any value other than "0" hides the school row;
     * onCreate labels "1" as home and everything else as work.
     */
    private String addressType;  // 地址类型

    /**
     * The address as received. Its id is reused on save and delete, and onCreate reads its fields
     * without a null check, so the extra must be present.
     */
    private AddressList.AddressEntity editingAddress;

    private AreaPicker areaPicker;
    private SchoolPicker schoolPicker;
    private AddressTypePicker addressTypePicker;
    private ExitGuard exitGuard;

    /** 已加载的学校列表 */
    private List<SchoolOption.Item> schoolList = new ArrayList<>();

    /**
     * These static accessors read or replace private fields directly on the given activity.
     */
    public static SchoolPicker getSchoolPicker(AddressManageEditAddressActivity activity) {
        return activity.schoolPicker;
    }

    public static BaseActivity getHost(AddressManageEditAddressActivity activity) {
        return activity.thisActivity;
    }

    /**
     * Stores the given list itself and returns it; onAreaSelected later calls clear() on whatever
     * list is stored here.
     */
    public static List setSchoolList(AddressManageEditAddressActivity activity, List list) {
        activity.schoolList = list;
        return list;
    }

    public static ExitGuard getExitGuard(AddressManageEditAddressActivity activity) {
        return activity.exitGuard;
    }

    public static List getSchoolList(AddressManageEditAddressActivity activity) {
        return activity.schoolList;
    }

    public static BaseActivity getHostActivity(AddressManageEditAddressActivity activity) {
        return activity.thisActivity;
    }

    public static String getSchoolId(AddressManageEditAddressActivity activity) {
        return activity.schoolId;
    }

    @Override public final String getPageName() {
        return "AddressManageEditAddressActivity";
    }

    @Override protected final void initView() {}

    /** 初始化 */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("编辑地址");
        setContentView(R.layout.activity_address_edit);
        // 绑定视图
        ViewInjector.bind(this);
        // 获取数据
        editingAddress = getIntent().getParcelableExtra("address");

        // A missing "address" extra leaves editingAddress null, and these reads then throw a
        // NullPointerException.
        provinceId = editingAddress.provinceId;
        cityId = editingAddress.cityId;
        districtId = editingAddress.districtId;
        schoolId = editingAddress.schoolId;
        addressType = editingAddress.addressType;

        // 初始化
        schoolPicker = new SchoolPicker(this, this);
        areaPicker = new AreaPicker(this, this);
        addressTypePicker = new AddressTypePicker(this, this);

        exitGuard = new ExitGuard(this);

        // 标题栏右侧更多按钮
        Drawable drawable = ResourceUtil.getDrawable(this, R.drawable.ic_title_more);
        titleBar.setShowRight(true);
        titleBar.rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageDrawable(drawable);
        // The more icon and the back arrow get listeners holding this activity; the system back
        // key goes through exitGuard in onBackPressed.
        titleBar.moreListener = new TitleBarMoreListener(this);
        titleBar.backListener = new TitleBarBackListener(this);

        // 动态关联界面TextWatcher
        mConsigneeName.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_CONSIGNEE_NAME));
        // The phone watcher also re-applies the 11-length 3-4-4 format pattern after every change.
        mConsigneePhone.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_CONSIGNEE_PHONE));
        mAddressDetail.addTextChangedListener(new FieldTextWatcher(FieldTextWatcher.FIELD_ADDRESS_DETAIL));

        // 手机号码输入框触摸监听
        mConsigneePhone.setOnTouchListener(new PhoneTouchListener(this));

        // 先根据地址类型显示内容
        if ("0".equals(editingAddress.addressType)) { // 学校
            // Only type "0" shows the school row and its divider; a null or unknown type falls to
            // the last branch and is labelled as a work address.
            mAddressType.setText("学校地址");
            mSchoolName.setVisibility(View.VISIBLE);
            mSchoolLine.setVisibility(View.VISIBLE);
        } else if ("1".equals(editingAddress.addressType)) { // 家庭
            mAddressType.setText("家庭地址");
            mSchoolName.setVisibility(View.GONE);
            mSchoolLine.setVisibility(View.GONE);
        } else { // 单位
            mAddressType.setText("单位地址");
            mSchoolName.setVisibility(View.GONE);
            mSchoolLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(editingAddress.consigneeName)) {
            mConsigneeName.setText(editingAddress.consigneeName);
        }

        if (!TextUtils.isEmpty(editingAddress.consigneePhone)) {
            // The pattern takes a length of 11 and group sizes 3, 4 and 4, which add up to 11. It
            // is set before setText so the loaded number is entered under it.
            mConsigneePhone.setFormatPattern(11, new int[]{3, 4, 4});
            mConsigneePhone.setText(editingAddress.consigneePhone);
        }

        // 省市不同时才拼接城市名
        StringBuilder addressSelectStr = new StringBuilder(editingAddress.provinceName);
        // The label starts from provinceName, which must not be null or the StringBuilder
        // constructor throws. cityName is skipped when the province and city ids are equal: ids
        // "11"/"11" with names P, C, D give "PD", while differing ids give "PCD".
        if (!editingAddress.provinceId.equals(editingAddress.cityId)) {
            addressSelectStr.append(editingAddress.cityName);
        }
        if (!TextUtils.isEmpty(editingAddress.districtName)) {
            addressSelectStr.append(editingAddress.districtName);
        }
        mAddressSelected.setText(addressSelectStr.toString());
        if (!TextUtils.isEmpty(editingAddress.detailAddress)) {
            mAddressDetail.setText(editingAddress.detailAddress);
        }
        mSettingDefaultAddress.setChecked(editingAddress.isDefault);
        if (!TextUtils.isEmpty(editingAddress.schoolName)) {
            mSchoolName.setText(editingAddress.schoolName);
        }
    }

    @Override public void onBackPressed() {
        // Exiting goes through exitGuard instead of finishing directly; the actual finish happens
        // in onFinish, the ExitGuard.Listener callback.
        exitGuard.confirmExit();
    }

    @Override public final void onFinish() {
        finish();
    }

    /** 显示删除地址的弹出框 */
    public static void showDeleteDialog(AddressManageEditAddressActivity activity) {
        // The dialog uses the guard's activity as its context, and its single red item gets a
        // DeleteAddressListener holding the guard rather than this activity.
        ExitGuard guard = activity.exitGuard;
        DialogBuilder builder = new DialogBuilder(guard.activity).setup()
                .addItem("删除地址", DialogBuilder.ItemColor.Red, new DeleteAddressListener(guard));
        // prepare runs before the builder's dialog field is read and shown.
        builder.prepare();
        builder.dialog.show();
    }

    /** 删除指定ID的地址 */
    @Override public final void deleteAddress() {
        // With no loaded address or no id, nothing is sent and nothing is shown to the user.
        if (editingAddress != null && editingAddress.id != null) {
            String addressId = editingAddress.id;
            DeleteAddressCallback callback = new DeleteAddressCallback(this);
            new DeleteAddressRequest(this, callback, addressId).execute();
        }
    }

    /** 点击监听 */
    public void onClickView(View v) {
        switch (v.getId()) {
        case R.id.edit_address_address_type_select: // 选择地址类型
            hideKeyboard();
            // The type picker preselects the loaded address's type code parsed as an int, so that
            // code must be numeric; null or other text throws NumberFormatException.
            addressTypePicker.show(Integer.valueOf(editingAddress.addressType));
            break;
        case R.id.edit_address_address_city: // 城市选择
            hideKeyboard();
            // The area picker opens only once a type label is shown; otherwise a toast asks for
            // the type, skipped while the same message is already up.
            if (!TextUtils.isEmpty(mAddressType.getText())) {
                // Mode 0 with no ids opens it blank when any of the three ids is missing; mode 1
                // preselects all three.
                if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    areaPicker.show(0, null, null, null);
                } else {
                    areaPicker.show(1, provinceId, cityId, districtId);
                }
            } else {
                if (!MessageUtil.isMessageShowing("请选择地址类型后再选择所在地区")) {
                    ToastUtil.show(this, "请选择地址类型后再选择所在地区");
                }
            }
            break;
        case R.id.edit_address_address_school: // 学校选择
            hideKeyboard();
            // An empty list triggers a fetch instead of the picker. This click only starts a
            // SchoolListRequest, with the city id before the province id, and only while the
            // school row is visible. The picker opens on a later click once the list is non-empty.
            if (schoolList.size() == 0) {
                String provinceIdStr = provinceId;
                String cityIdStr = cityId;

                if (mSchoolName.getVisibility() == View.VISIBLE) {
                    SchoolListCallback callback = new SchoolListCallback(this);
                    new SchoolListRequest(this, callback, cityIdStr, provinceIdStr).execute();
                }
            } else {

                // A null or empty schoolId preselects 0. Any other schoolId must parse as an int.
                int idStr = TextUtils.isEmpty(schoolId) ? 0 : Integer.valueOf(schoolId);

                schoolPicker.show(idStr, schoolList);
            }
            break;
        case R.id.edit_address_address_consignee_phone_del: // 电话清除
            // Each clear icon empties its field in place, which fires that field's watcher and
            // hides the icon again.
            mConsigneePhone.getText().clear();
            break;
        case R.id.edit_address_address_consignee_name_del: // 名字清除
            mConsigneeName.getText().clear();
            break;
        case R.id.edit_address_address_detail_del: // 地址清除
            mAddressDetail.getText().clear();
            break;
        case R.id.edit_address_address_save: // 保存
            saveAddress();
            break;
        }
    }

    /** 保存收货地址 */
    @Override public final void saveAddress() {
        // Nothing is sent unless every check in validateForm passes; that method has already shown
        // the reason.
        if (!validateForm()) {
            return;
        }
        // A new entity is built rather than editing the received one. It carries the original id
        // plus type, district id, detail, name, phone, default flag and school id, but no province
        // or city id.
        AddressList.AddressEntity entity = new AddressList.AddressEntity();

        String detailAddress = mAddressDetail.getText().toString();
        entity.detailAddress = detailAddress;
        entity.id = editingAddress.id;

        entity.addressType = addressType;
        entity.districtId = districtId;
        boolean isDefault = mSettingDefaultAddress.isChecked();
        entity.isDefault = isDefault;

        entity.consigneeName = mConsigneeName.getText().toString();
        PhoneEditText mdeEditor = mConsigneePhone;
        // When formatting is on, the unformatted text is sent, the same value validateForm
        // checked.
        String mobile =
                mdeEditor.formatEnabled ? mdeEditor.unformat(mdeEditor.getText()).toString() : mdeEditor.getText().toString();
        entity.consigneePhone = mobile;
        // A school id is sent only while the school row is visible, which follows type "0"; other
        // types send an empty string even if a school was chosen earlier.
        if (mSchoolName.getVisibility() == View.VISIBLE) {
            entity.schoolId = schoolId;
        } else {
            entity.schoolId = "";
        }
        SaveAddressCallback saveAddressCallback = new SaveAddressCallback(this);
        new SaveAddressRequest(this, saveAddressCallback, entity).execute();
    }

    /** 隐藏键盘 */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Each field is checked for a window token first, because a view not attached to a window
        // has none to pass; all three fields are tried in turn.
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

    @Override public final void onAddressTypeSelected(AddressTypeOption.Item item) {
        // Changing the type updates the code sent on save and shows the school row only for "0";
        // schoolId itself is kept.
        addressType = item.code;
        mAddressType.setText(item.name);
        if ("0".equals(item.code)) {
            mSchoolName.setVisibility(View.VISIBLE);
            mSchoolLine.setVisibility(View.VISIBLE);
        } else {
            mSchoolName.setVisibility(View.GONE);
            mSchoolLine.setVisibility(View.GONE);
        }
    }

    @Override public final void onAreaSelected(String areaName, AreaInfo data) {
        mAddressSelected.setText(areaName);
        // Runs before the ids are overwritten because it compares the old cityId with the new one.
        // Moving from city "5" to "7" clears the cached schools, schoolId and school label, so the
        // next school click refetches. This happens only if a city was set before and the school
        // picker does not report its schools as loaded.
        if (!TextUtils.isEmpty(cityId) && !cityId.equals(data.cityId)) { // cityId 发生改变
            if (!schoolPicker.isSchoolLoaded()) { // 清空已加载的学校
                schoolList.clear();
                schoolId = null;
                mSchoolName.setText("");
            }
        }
        provinceId = data.provinceId;
        cityId = data.cityId;
        districtId = data.districtId;
    }

    @Override public final void onSchoolSelected(SchoolOption.Item selectedItem) {
        areaPicker.reset();
        schoolId = selectedItem.id;
        mSchoolName.setText(selectedItem.name);
    }

    /** 输入框的文本监听器 */
    final class FieldTextWatcher implements TextWatcher {

        /**
         * One watcher class serves all three inputs; the constant passed to the constructor picks
         * which field's clear icon it manages.
         */
        static final int FIELD_CONSIGNEE_NAME = 1;
        static final int FIELD_CONSIGNEE_PHONE = 2;
        static final int FIELD_ADDRESS_DETAIL = 3;

        private int watchType;

        private AddressManageEditAddressActivity activity = AddressManageEditAddressActivity.this;

        public FieldTextWatcher(int type) {
            this.watchType = type;
        }

        @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}

        /**
         * A clear icon shows only when its field has text and has focus; otherwise it goes
         * INVISIBLE, which keeps its layout space, unlike GONE.
         */
        @Override public final void afterTextChanged(Editable s) {
            switch (watchType) {
            case FIELD_CONSIGNEE_NAME: // 收货人姓名清除按钮显隐
                if (s.length() > 0 && activity.mConsigneeName.isFocused()) {
                    activity.mDelConsigneeName.setVisibility(View.VISIBLE);
                } else {
                    activity.mDelConsigneeName.setVisibility(View.INVISIBLE);
                }
                break;
            case FIELD_CONSIGNEE_PHONE: // 收货人手机清除按钮显隐
                if (s.length() > 0 && activity.mConsigneePhone.isFocused()) {
                    activity.mDelConsigneePhone.setVisibility(View.VISIBLE);
                } else {
                    activity.mDelConsigneePhone.setVisibility(View.INVISIBLE);
                }
                activity.mConsigneePhone.setFormatPattern(11, new int[]{3, 4, 4});
                break;
            case FIELD_ADDRESS_DETAIL: // 详细地址清除按钮显隐
                if (s.length() > 0 && activity.mAddressDetail.isFocused()) {
                    activity.mDelAddressDetail.setVisibility(View.VISIBLE);
                } else {
                    activity.mDelAddressDetail.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
            }
        }
    }

    /** 验证用户输入是否符合条件 */
    private boolean validateForm() {
        // The labelled block plus do-while(false) gives one exit point. Each failing check shows
        // its toast, unless the same message is already showing, then breaks out to return false,
        // so only the first problem in screen order is reported.
        validation:
        {
            do {
                if (TextUtils.isEmpty(mAddressType.getText())) {
                    if (!MessageUtil.isMessageShowing("请选择地址类型")) {
                        ToastUtil.show(this, "请选择地址类型");
                    }
                    break validation;
                }

                if (TextUtils.isEmpty(mConsigneeName.getText())) {
                    if (!MessageUtil.isMessageShowing("请填写收货人姓名")) {
                        ToastUtil.show(this, "请填写收货人姓名");
                    }
                    break validation;
                }

                // The phone is unformatted the same way as in saveAddress, so the empty check and
                // the MessageUtil.isValidPhone check see the value that will be sent.
                String mobile =
                        mConsigneePhone.formatEnabled ? mConsigneePhone.unformat(mConsigneePhone.getText()).toString() : mConsigneePhone.getText()
                                .toString();
                if (TextUtils.isEmpty(mobile)) {
                    if (!MessageUtil.isMessageShowing("请填写收货人联系电话")) {
                        ToastUtil.show(this, "请填写收货人联系电话");
                    }
                    break validation;
                }

                boolean isMobile = MessageUtil.isValidPhone(mobile);
                if (!isMobile) {
                    if (!MessageUtil.isMessageShowing("您输入的手机号码有误")) {
                        ToastUtil.show(this, "您输入的手机号码有误");
                    }
                    break validation;
                }

                if (TextUtils.isEmpty(mAddressSelected.getText())) {
                    if (!MessageUtil.isMessageShowing("请选择所在地区")) {
                        ToastUtil.show(this, "请选择所在地区");
                    }
                    break validation;
                }

                if (TextUtils.isEmpty(mAddressDetail.getText())) {
                    if (!MessageUtil.isMessageShowing("请填写详细地址")) {
                        ToastUtil.show(this, "请填写详细地址");
                    }
                    break validation;
                }

                // The detail may be at most 64 characters: 64 passes, 65 is rejected.
                if (mAddressDetail.getText().length() > 64) {
                    if (!MessageUtil.isMessageShowing("详细地址长度超出最大范围")) {
                        ToastUtil.show(this, "详细地址长度超出最大范围");
                    }
                    break validation;
                }

                // A school is required only for type "0". An empty school name there shows its
                // toast and leaves the loop without a break, which still reaches return false.
                if ("0".equals(addressType)) {
                    if (TextUtils.isEmpty(mSchoolName.getText())) {
                        if (!MessageUtil.isMessageShowing("请选择学校")) {
                            ToastUtil.show(this, "请选择学校");
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } while (false);
        }
        return false;
    }
}
