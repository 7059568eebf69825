/*
 * Shows a wheel dialog for choosing a province, a city and optionally a district, and reports the
 * choice through OnPickListener. loadData takes the area tree from the AppSession cache or starts
 * an AreaLoadTask. applyData rebuilds the dialog, picks the starting entries either as the first
 * of each level or by matching an id or a name, and setupWheels binds the cities and districts
 * lists to the wheels. Wheel changes refill those shared lists in place and reset the lower wheels
 * to their first row. On confirm, the current wheel positions are read back into the selected
 * fields, joined into one address string, and passed on with a ProductInfo.
 */
package app.core;

import android.text.TextUtils;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

//**************地址选择器************
public class AddressPickerDialog extends WheelPicker implements OnWheelChangedListener, BasePopup.OnConfirmListener{
	private OnPickListener listener;
	/**
	 * Read by applyData, setupWheels, the change handlers and buildResult. When true, no district
	 * wheel, district list or city listener is set up. setSimpleMode and loadDataWithDefault set
	 * it before loading, so it must be set before the dialog is built.
	 */
	private boolean twoLevel; //是否只显示  省/市， 默认 为 省/市/县
	
	List<AreaInfo2> provinces = new ArrayList<AreaInfo2>();

	/**
	 * cities and districts are only ever cleared and refilled, never reassigned, so they stay the
	 * same list objects that setupWheels hands to the wheel adapters.
	 */
	private List<CityInfo> cities = new ArrayList<CityInfo>();
	private List<AreaInfo> districts = new ArrayList<AreaInfo>();
	
	/**
	 * Filled while locating the start position and overwritten from the wheel positions in
	 * buildResult; onConfirm reads them to build the ProductInfo.
	 */
	private AreaInfo2 selectedProvince;
	 private CityInfo selectedCity;
	private AreaInfo selectedDistrict;
	
	private WheelView provinceWheel;
	private WheelView cityWheel;    //两级和 三  级 都会 用到
	private WheelView districtWheel;  //三级 才会用到


	public AddressPickerDialog(BaseActivity context, OnPickListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Opens the picker at the first province, city and district.
	 */
	public void show2() {
		loadData(0,null,null,null);
	}

	/**
	 * locateType 0 starts on the first entries, 1 matches the given ids against area ids, and 2
	 * matches them against area names. With 1 or 2, the ids that get compared must be non-null
	 * because equals is called on them. Without a cached area list, the same arguments go to an
	 * AreaLoadTask.
	 */
	public void loadData(int locateType,String locateId,String cityId,String distId) {
		//加载地区数据
		if (AppSession.getInstance().getCachedList()==null) {
			new AreaLoadTask(this,context, locateType, locateId, cityId, distId).start();
		}else {
			this.provinces = AppSession.getInstance().getCachedList();
			applyData(locateType, locateId, cityId, distId);
		}
	}
	
	
	/**加载城市数据到picker中*/
	final void applyData(int locateType,String locateId,String cityId,String distId) {
		// With no provinces, no dialog is created or shown.
		if (provinces.size()==0) {  
			return;
		}
		int provinceIndex=0; 
		int cityIndex=0; 
		int districtIndex=0; //当前城市、地区 在列表中的位置
		
		//清空原有对话框或 对话框中的数据
		dismissDialog();
		// Any dialog from an earlier load is dismissed before a new one is created and bound
		// below.
		createDialog();
		
		// This path needs the first province to have at least one city, because get(0) throws on an
		// empty list. An empty district list gets one blank entry instead.
		if (locateType==0) {
			//使用默认的第一个省、第一个市、第一个县城
			selectedProvince = provinces.get(0);
			cities.clear();
			cities.addAll(selectedProvince.getCities());
			selectedCity = cities.get(0);
			//此时显示三级 联动
			if (!twoLevel) {
				districts.clear();
				districts.addAll(selectedCity.getDistricts());
				if (districts.size()==0) districts.add(new AreaInfo());
				selectedDistrict = districts.get(0);
			}
		}else { //使用指定的  省份 n
			// Each finder refills the next level's list from the index found above it, so the
			// order province, city, district matters. A level that is not matched falls back to
			// index 0; for example, an unknown city id puts the city wheel on the province's first
			// city.
			provinceIndex = findProvinceIndex(locateType, locateId);
			cityIndex = findCityIndex(locateType, provinceIndex, cityId);
			if (!twoLevel) {
				districtIndex = findDistrictIndex(locateType, cityIndex, distId);
			}
		}
		setupWheels(twoLevel, provinceIndex, cityIndex, districtIndex);
	}

	private int findProvinceIndex(int locateType, String locateId) {
		int provinceIndex=0;
		// Linear scan in which the first province whose id (type 1) or name (type 2) equals
		// locateId wins. Any other locateType matches nothing and yields index 0.
		for (int i=0; i<provinces.size(); i++) {
			// 1: 按code，2:按name
			if (locateType==1 && locateId.equals(provinces.get(i).getAreaId())) {
				selectedProvince = provinces.get(i);
				provinceIndex = i;
				break;
			}
			if (locateType==2 && locateId.equals(provinces.get(i).getAreaName())) {
				selectedProvince = provinces.get(i);
				provinceIndex = i;
				break;
			}
		}
		if (selectedProvince==null) { //没有找到对应的地区
			selectedProvince = provinces.get(0);
		}
		return provinceIndex;
	}
	
	private int findCityIndex(int locateType, int provinceIndex, String cityId) {
		int cityIndex=0;
		cities.clear();
		// Fills cities from the province found above; both the city search and the 0 fallback
		// index into this list.
		cities.addAll(provinces.get(provinceIndex).getCities());
		for (int i=0; i<cities.size(); i++) {
			// 1: 按code，2:按name
			if (locateType==1 && cityId.equals(cities.get(i).getAreaId())) {
				selectedCity = cities.get(i);
				cityIndex = i;
				break;
			}
			if (locateType==2 && cityId.equals(cities.get(i).getAreaName())) {
				selectedCity = cities.get(i);
				cityIndex = i;
				break;
			}
		}
		if (selectedCity==null) { //没有找到对应的地区
			selectedCity = cities.get(0);
		}
		return cityIndex;
	}
	
	private int findDistrictIndex(int locateType, int cityIndex, String distId) {
		int districtIndex=0;
		districts.clear();
		districts.addAll(cities.get(cityIndex).getDistricts());
		// The blank placeholder keeps get(0) and the district wheel valid when a city has no
		// districts.
		if (districts.size()==0) districts.add(new AreaInfo());
		for (int i=0; i<districts.size(); i++) {
			// 1: 按code，2:按name
			if (locateType==1 && distId.equals(districts.get(i).getAreaId())) {
				selectedDistrict = districts.get(i);
				districtIndex = i;
				break;
			}
			if (locateType==2 && distId.equals(districts.get(i).getAreaName())) {
				selectedDistrict = districts.get(i);
				districtIndex = i;
				break;
			}
		}
		if (selectedDistrict==null) { //没有找到对应的地区
			selectedDistrict = districts.get(0);
		}
		return districtIndex;
	}
	
	
	/**设置省/市/县  联动模块*/
	private void setupWheels(boolean twoLevel,int provinceIndex,int cityIndex,int districtIndex) {
		provinceWheel = getWheel1();
		cityWheel = getWheel2();
		//设置省级别的联动适配器
		provinceWheel.setViewAdapter(new TextWheelAdapter(context, R.layout.wheel_text, provinces));
		//设置市郡级别的联动适配器
		cityWheel.setViewAdapter(new AreaAdapter(context, R.layout.wheel_text, cities));
		
		// Listeners are attached only after these start positions are set, so placing the wheels
		// does not reach onChanged through them.
		initWheel(provinceWheel, provinceIndex);
		initWheel(cityWheel, cityIndex);
		
		getWheel1().addChangingListener(this);
		// The city wheel gets a listener only in three-level mode, because a city change only has
		// to refresh the districts.
		if (twoLevel) {
			showWheels1And2();
		}else {
			showAllWheels();
			districtWheel = getWheel3();
			districtWheel.setViewAdapter(new DistrictAdapter(context, R.layout.wheel_text, districts));
			initWheel(districtWheel, districtIndex);
			
			getWheel2().addChangingListener(this);
		}
		//设置 回调 监听      //设置确认按钮 的文本
		getDialog().setOnConfirmListener(this);
		getDialog().setConfirmText("完成");
		getDialog().show();
	}
	
	/**
	 * Every wheel is non-cyclic with five visible rows.
	 */
	private void initWheel(WheelView wheel, int index) {
		wheel.setCurrentItem(index);
		wheel.setCyclic(false);
		wheel.setVisibleItems(5);
	}
	
	
	/**
	 * Forces province/city mode. The empty district id is never compared, because the district
	 * search is skipped in that mode.
	 */
	public void loadDataWithDefault(int locateType,String locateId,String cityId) {
		this.twoLevel = true;
		loadData(locateType, locateId, cityId, "");
	}
	
	
	/**
	 * 是否为 省/市 两级选择
	 * */
	public void setSimpleMode(boolean twoLevel) {
		// Reloads from the first entries so that the number of wheels follows the new mode.
		this.twoLevel = twoLevel;
		loadData(0,null,null,null);
	}
	
	
	public interface OnPickListener {
		/**
		 * 返回设置的地址信息
		 * @param address 地址路径名
		 * @param info 省/市/区的名称id 
		 */
		void onPick(String address,ProductInfo info);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Dispatches by the wheel's view id. Wheel 1 is the province wheel and wheel 2 is the city
		// wheel, as obtained in setupWheels.
		switch (wheel.getId()) {
		case R.id.wheel_choose_1:
			onProvinceChanged(newValue);
			break;
		case R.id.wheel_choose_2:
			onCityChanged(newValue);
		default:
			break;
		}
	}
	
	/**
	 * 省级别的选择项发生变化
	 * */
	private void onProvinceChanged(int newValue) {
		//设置当前所选择的省份
		cities.clear();
		// Needs the chosen province to have at least one city, since the city wheel is reset to
		// row 0 and cities.get(0) is read below in three-level mode.
		cities.addAll(provinces.get(newValue).getCities());
		
		cityWheel.invalidateItems(true);
		cityWheel.setCurrentItem(0, false);
		if (!twoLevel) {
			districts.clear();
			districts.addAll(cities.get(0).getDistricts());
			if (districts.size()==0) districts.add(new AreaInfo());
			districtWheel.invalidateItems(true);
			districtWheel.setCurrentItem(0, false);
		}
	}
	
	
	// 市级别的选择项发生变化
	private void onCityChanged(int newValue) {
		// Only reached in three-level mode, where the city listener and districtWheel exist.
		districts.clear();
		districts.addAll(cities.get(newValue).getDistricts());
		if (districts.size()==0) districts.add(new AreaInfo());
		districtWheel.invalidateItems(true);
		districtWheel.setCurrentItem(0, false);
	}

	
	/**
	 * 按下完成按钮之后，关闭选择框，并回传当前address信息
	 * */
	@Override
	public void onConfirm(BasePopup pop) {
		// buildResult must run first, because it refreshes selectedProvince and selectedCity from
		// the wheels, and the ProductInfo below reads them. The district fields are null only if
		// no district was ever selected.
		String address = buildResult();
		ProductInfo info=new ProductInfo(selectedProvince.getAreaName(),selectedProvince.getAreaId(),selectedCity.getAreaName()
				,selectedCity.getAreaId(),selectedDistrict==null?null:selectedDistrict.getAreaName(),selectedDistrict==null?null:selectedDistrict.getAreaId());
		listener.onPick(address,info);
		pop.dismiss();
	}
	
	/**
	 * 获取当前的地址信息
	 * */
	private String buildResult() {
		selectedProvince = provinces.get(provinceWheel.getCurrentItem());
		selectedCity = cities.get(cityWheel.getCurrentItem());
	
		StringBuilder address = new StringBuilder(selectedProvince.getAreaName());
		// Names are joined without a separator, and a city named like its province is not
		// repeated: province A with city A gives "A", and with city B gives "AB".
		if (!selectedProvince.getAreaName().equals(selectedCity.getAreaName())) {
			address.append(selectedCity.getAreaName());
		}
		if (!twoLevel) {
			if (districts.size()>0) {
				selectedDistrict = districts.get(districtWheel.getCurrentItem());
			}
			// A district whose name is null or empty adds nothing to the address.
			if (selectedDistrict!=null && !TextUtils.isEmpty(selectedDistrict.getAreaName())) {
				address.append(selectedDistrict.getAreaName());
			}
		}
		return address.toString();
	}
}
