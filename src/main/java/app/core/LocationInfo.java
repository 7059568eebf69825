/*
 * A bean describing one location result, with JSON names set through Gson's SerializedName.
 * GeolocationClient fills it from an SDK fix and caches copies of it. isLocationValid tells
 * callers whether the position fields were filled.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class LocationInfo extends ReflectiveBean {
	@SerializedName("latitude")
	private double latitude;
	@SerializedName("longitude")
	private double longitude;
	@SerializedName("province")
	private String province;
	@SerializedName("city")
	private String city;
	@SerializedName("country")
	private String country;
	@SerializedName("address")
	private String address;
	@SerializedName("description")
	private String description;
	@SerializedName("district")
	private String district;
	/**
	 * locType 1, 2 and 3 mark a valid fix; 0 and -1 come from rejected codes and carry no
	 * coordinates.
	 */
	@SerializedName("locType")
	private int locType;
	@SerializedName("cityCode")
	private String cityCode;
	@SerializedName("countryCode")
	private String countryCode;

	public LocationInfo() {
	}

	/**
	 * This field-by-field copy serves both cache storage and cached answers, so callers and the
	 * cache hold separate objects. cityCode and countryCode are not copied and stay null, and a
	 * null argument throws NullPointerException.
	 */
	public LocationInfo(LocationInfo locationInfo) {
		latitude = locationInfo.latitude;
		longitude = locationInfo.longitude;
		province = locationInfo.province;
		city = locationInfo.city;
		country = locationInfo.country;
		address = locationInfo.address;
		description = locationInfo.description;
		district = locationInfo.district;
		locType = locationInfo.locType;
	}

	/**
	 * The valid codes are exactly those for which convertLocation copied coordinates and address.
	 */
	public boolean isLocationValid() {
		if (locType == 1 || locType == 2 || locType == 3)
			return true;

		return false;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}
}
