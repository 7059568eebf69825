/*
 * Drives the screen for adding a delivery address. onCreate binds the views, creates the type,
 * region and school pickers and installs text watchers. The picker callbacks then fill
 * addressTypeId, the province, city and district ids, and schoolId, while onClickView routes taps.
 * A region can be chosen only once a type is shown, and a school only once a region is shown.
 * saveAddress validates the inputs in a fixed order and sends one AddressEntity through
 * AddressApi.
 */
package com.obverix.muapp.ui.mycenter.address.activity;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.addressManage.pojo.AddressList;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AddressAddResultCallback;
import app.core.AddressApi;
import app.core.AddressPickerDialog;
import app.core.AddressTypePresenter;
import app.core.AddAddressCallback;
import app.core.AreaListResult;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CityPickerDialog;
import app.core.FocusHolder;
import app.core.ProductInfo;
import app.core.SchoolListResult;
import app.core.StringUtils;

/**
 * 新增收货地址页面。
 */
public class AddressManageAddAddressActivity extends BaseActivity 
implements AddressPickerDialog.OnPickListener, AddressTypePresenter.OnTypeSelectedListener, CityPickerDialog.OnItemSelectedListener {
	
	/**
	 * These fields are package-private because the generated ViewBinder writes them directly
	 * during BindingUtils.bind, and its unbind sets them back to null.
	 */
	@Bind
	TextView mAddressType;
	@Bind
	TextView mAddressSelected;
	@Bind
	EditText mConsigneeName;
	@Bind
	FocusHolder mConsigneePhone;
	@Bind
	EditText mAddressDetail;
	@Bind
	TextView mSchoolName;
	@Bind
	View mSchoolLine;
	@Bind
	Button mSaveAddress;
	@Bind
	CheckBox mSettingDefaultAddress;
	@Bind
	ImageView mDelConsigneeName;
	@Bind
	ImageView mDelConsigneePhone;
	@Bind
	ImageView mDelAddressDetail;
	
	/**
	 * This holds the value of the picked address type. "0" is the campus type, which shows the
	 * school row and makes a school required.
	 */
	private String addressTypeId;
	// 省份
	private String provinceId;
	// 城市
	private String cityId;
	// 地区
	private String districtId;
	// 学校ID
	private String schoolId;
	/**
	 * Cache of schools for the current city. It stays empty until it is filled, can be replaced
	 * through setSchoolList, and is cleared when a pick changes the city while the school dialog
	 * is hidden.
	 */
	private List<SchoolListResult.AddressEntry> schoolList = new ArrayList<SchoolListResult.AddressEntry>();

	private AddressTypePresenter addressTypePresenter;
	private AddressPickerDialog regionPresenter;
	private CityPickerDialog schoolPresenter;

	@Override
	public String getPageName() {
		return "AddressManageAddAddressActivity";
	}
	
	@Override
	protected void initLayout() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("添加地址");
		setContentView(R.layout.activity_address_add);
		
		// Runs after setContentView so the ids can be found, and before bindTextWatchers, which
		// dereferences the bound fields.
		BindingUtils.bind(this);
		
		addressTypePresenter = new AddressTypePresenter(this, this);
		regionPresenter = new AddressPickerDialog(this, this);
		schoolPresenter = new CityPickerDialog(this, this);
		
		bindTextWatchers();
	}

	private void bindTextWatchers() {
		mConsigneeName.addTextChangedListener(new AddressTextWatcher(1));
		mConsigneePhone.addTextChangedListener(new AddressTextWatcher(2));
		mAddressDetail.addTextChangedListener(new AddressTextWatcher(3));
	}
	
	@OnClick
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.add_address_address_type_select:
			hideKeyboard();
			chooseAddressType();
			break;
		case R.id.add_address_address_consignee_name_del:
			clearEditText(mConsigneeName);
			break;
		case R.id.add_address_address_consignee_phone_del:
			clearEditText(mConsigneePhone);
			break;
		case R.id.add_address_address_city:
			hideKeyboard();
			chooseRegion();
			break;
		case R.id.add_address_address_school:
			hideKeyboard();
			chooseSchool();
			break;
		case R.id.add_address_address_detail_del:
			clearEditText(mAddressDetail);
			break;
		case R.id.add_address_address_save:
			saveAddress();
			break;
		}
	}

	private void chooseSchool() {
		if (TextUtils.isEmpty(mAddressSelected.getText())) {
			showToast("请选择地区后再选择学校");
		} else {
			// An empty cache only calls loadSchools, which requests nothing unless the school row
			// is visible. This tap never opens the dialog.
			if (schoolList.size() == 0) {
				loadSchools(provinceId, cityId);
			} else {
				// The current schoolId is parsed as an int for the picker's starting position,
				// using 0 while no school has been picked.
				schoolPresenter.showAt(schoolId == null ? 0 : Integer.valueOf(schoolId), schoolList);
			}
		}
	}
	
	private void chooseRegion() {
		if (TextUtils.isEmpty(mAddressType.getText())) {
			showToast("请选择地址类型后再选择所在地区");
		} else {
			// While no region has been picked, districtId is empty and the picker opens through
			// show2. After a pick, loadData(1, ...) is called with the stored province, city and
			// district ids.
			if (TextUtils.isEmpty(districtId)) {
				regionPresenter.show2();
			} else {
				regionPresenter.loadData(1, provinceId, cityId, districtId);
			}
		}
	}
	
	private void chooseAddressType() {
		// Calls plain show until a type has been chosen; after that, calls selectById with the
		// stored value parsed as an int.
		if (TextUtils.isEmpty(addressTypeId)) {
			addressTypePresenter.show();
		}else
			addressTypePresenter.selectById(Integer.valueOf(addressTypeId));
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mConsigneeName.getWindowToken() != null)
			imm.hideSoftInputFromWindow(mConsigneeName.getWindowToken(), 0);
		if (mConsigneePhone.getWindowToken() != null)
			imm.hideSoftInputFromWindow(mConsigneePhone.getWindowToken(), 0);
		if (mAddressDetail.getWindowToken() != null)
			imm.hideSoftInputFromWindow(mAddressDetail.getWindowToken(), 0);
	}

	private void clearEditText(EditText editText) {
		// Clearing the Editable fires the field's TextWatcher, which then hides the matching clear
		// icon.
		editText.getText().clear();
	}

	private void saveAddress() {
		if (!validateInput()) return;
		
		AddressList.AddressEntity entity = new AddressList.AddressEntity();
		entity.setAddress(mAddressDetail.getText().toString());
		entity.setAddressType(addressTypeId);
		entity.setAreaId(districtId);
		entity.setDefault(mSettingDefaultAddress.isChecked());
		entity.setName(mConsigneeName.getText().toString());
		entity.setPhone(mConsigneePhone.getPhoneNumber());
		// schoolId is copied only while the school row is visible, so a school picked under the
		// campus type is left out after switching to another type.
		if (mSchoolName.getVisibility() == View.VISIBLE) { // 如果隐藏了的话，就不要设置
			entity.setSchoolId(schoolId);
		}
		
		AddressApi.saveAddress(this, entity, new AddressAddResultCallback(this));
	}

	private boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure, so each save tap shows at
		// most one toast. The phone checks use getPhoneNumber rather than the raw text.
		if (TextUtils.isEmpty(mAddressType.getText())) {
			showToast("请选择地址类型");
			return false;
		}
		
		if (TextUtils.isEmpty(mConsigneeName.getText())) {
			showToast("请填写收货人姓名");
			return false;
		}
		
		String phone = mConsigneePhone.getPhoneNumber();
		if (TextUtils.isEmpty(phone)) {
			showToast("请填写收货人联系电话");
			return false;
		}
		
		if(!StringUtils.isValidPhone(phone)) {
			showToast("您输入的手机号码有误");
			return false;
		}
		
		if(TextUtils.isEmpty(mAddressSelected.getText())) {
			showToast("请选择所在地区");
			return false;
		}
		
		if (TextUtils.isEmpty(mAddressDetail.getText())) {
			showToast("请填写详细地址");
			return false;
		}
		
		// The limit counts the raw text: 64 characters pass and 65 are rejected.
		if (mAddressDetail.getText().length() > 64) {
			showToast("详细地址长度超出最大范围");
			return false;
		}
		
		// 校园地址校验
		if ("0".equals(addressTypeId)) {
			// A school name is required only for the campus type.
			if (TextUtils.isEmpty(mSchoolName.getText())) {
				showToast("请选择学校");
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void onAddressTypeSelected(AreaListResult.Item item) {
		addressTypeId = item.getValue();
		mAddressType.setText(item.getText());
		updateSchoolVisibility(item.getValue());
	}

	/**
	 * For "0" the school row and its line are shown together; otherwise both are set to GONE. This
	 * visibility also decides whether loadSchools sends a request and whether saveAddress includes
	 * schoolId.
	 */
	public void updateSchoolVisibility(String addressTypeId2) {
		if ("0".equals(addressTypeId2)) { // 校园地址
			mSchoolName.setVisibility(View.VISIBLE);
			mSchoolLine.setVisibility(View.VISIBLE);
		} else { // 非校园地址
			mSchoolName.setVisibility(View.GONE);
			mSchoolLine.setVisibility(View.GONE);
		}
	}

	@Override
	// 区域选择对话框的选择事件
	public void onPick(String region, ProductInfo page) {
		mAddressSelected.setText(region);
		
		// 城市改变且学校选择框未显示时，清空学校列表，下次选择学校时重新加载。
		if (!TextUtils.isEmpty(cityId)) {
			// The stored cityId is the previous pick, so it is compared before being overwritten.
			// On the first pick it is empty and nothing is reset. If city A was stored and the new
			// page has city B, the chosen school and its name are cleared, and the cached list is
			// dropped unless the school dialog is showing.
			if (!cityId.equals(page.getCityCode())) {
				schoolId = null;
				mSchoolName.setText("");
				if (!schoolPresenter.getDialog().isShowing()) {
					schoolList.clear();
				}
			}
		}
		
		provinceId = page.getProvinceCode();
		cityId = page.getCityCode();
		districtId = page.getAreaCode();
	}

	public void loadSchools(String p, String c) {
		// 仅校园地址需要从服务器获取学校列表
		if (mSchoolName.getVisibility() == View.VISIBLE) {
			AddressApi.verifyAddress(this, p, c, new AddAddressCallback(this));
		}
	}
	
	@Override
	// 学校选择对话框的选择事件
	public void onItemSelected(SchoolListResult.AddressEntry item) {
		// Picking a school also dismisses the region picker before it stores the school id and
		// name.
		regionPresenter.dismissDialog();
		
		schoolId = item.getSchoolId();
		mSchoolName.setText(item.getName());
	}

	private void updateClearButton(EditText et, ImageView iv, Editable s) {
		// The clear icon shows only when the field has text and focus. INVISIBLE, unlike GONE,
		// keeps its space in the layout.
		if (s.length() > 0 && et.isFocused()) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.INVISIBLE);
		}
	}
	
	private class AddressTextWatcher implements TextWatcher {
		int type;
		public AddressTextWatcher(int type) {
			this.type = type;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			switch (type) {
			case 1:
				updateClearButton(mConsigneeName, mDelConsigneeName, s);
				break;
			// After every phone edit the format is chosen again from the leading digits. Input
			// starting with "1" gets (11, {3, 4, 4}), and "010" or "02" gets (20, {3, 4, 4}).
			// Anything else, including empty input, gets (20, {4}).
			case 2:
				updateClearButton(mConsigneePhone, mDelConsigneePhone, s);
				// 收货人电话格式化
				if (s.toString().startsWith("1")) {
					mConsigneePhone.setFormatPattern(11, new int[]{3, 4, 4});
				} else if (s.toString().startsWith("010") || s.toString().startsWith("02")){
					mConsigneePhone.setFormatPattern(20, new int[]{3, 4, 4});
				} else {
					mConsigneePhone.setFormatPattern(20, new int[]{4});
				}
				break;
			case 3:
				updateClearButton(mAddressDetail, mDelAddressDetail, s);
				break;
			}
		}
	}

	/**
	 * These static accessors give other classes access to the private schoolList and
	 * schoolPresenter. setSchoolList replaces the cache with the given raw list and returns that
	 * list.
	 */
	public static List getSchoolList(AddressManageAddAddressActivity activity) {
		return activity.schoolList;
	}

	public static List setSchoolList(AddressManageAddAddressActivity activity, List list) {
		activity.schoolList = list;
		return list;
	}

	public static CityPickerDialog getSchoolPresenter(AddressManageAddAddressActivity activity) {
		return activity.schoolPresenter;
	}
}
