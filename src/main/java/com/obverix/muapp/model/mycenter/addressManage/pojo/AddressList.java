/*
 * Gson-mapped response model for a list of delivery addresses: the JSON array under
 * "addressVoList" becomes a list of AddressEntity objects, each of which can also be passed
 * between Android components as a Parcelable. AddressEntity writes its fifteen fields in a fixed
 * order in writeToParcel and reads them back in that same order in its Parcel constructor, so the
 * two methods form one contract that must change together.
 */
package com.obverix.muapp.model.mycenter.addressManage.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.AddressEntityCreator;

/**收货地址的实体*/

public class AddressList {

    /**
     * The JSON key and the field name differ, and Gson fills this field from "addressVoList". When
     * the key is missing the field stays null, so getAddressList can return null rather than an
     * empty list.
     */
    @SerializedName("addressVoList")
    private List<AddressEntity> addressList;

    public List<AddressEntity> getAddressList() {
        return addressList;
    }

    /**
     * One address record. Gson fills the private fields from the matching JSON keys, while the
     * Parcel constructor and writeToParcel copy them one field at a time.
     */
    public static class AddressEntity implements Parcelable {
        /**
         * Android reads this static field by name when unparcelling an AddressEntity; the rebuild
         * itself is delegated to AddressEntityCreator.
         */
        public static final Creator<AddressEntity> CREATOR = new AddressEntityCreator();

        @SerializedName("province")
        private String province;
        @SerializedName("cityId")
        private String cityId;
        @SerializedName("address")
        private String address;
        @SerializedName("addressId")
        private String addressId;
        @SerializedName("name")
        private String name;
        @SerializedName("areaId")
        private String areaId;
        @SerializedName("provinceId")
        private String provinceId;
        @SerializedName("school")
        private String school;
        @SerializedName("schoolId")
        private String schoolId;
        @SerializedName("isDefault")
        private boolean isDefault;
        @SerializedName("addressType")
        private String addressType;
        @SerializedName("area")
        private String area;
        @SerializedName("city")
        private String city;
        @SerializedName("phone")
        private String phone;
        @SerializedName("postcode")
        private String postcode;

        /**
         * Gson can create instances through this no-argument constructor before it sets the fields
         * from JSON.
         */
        public AddressEntity() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so inserting, removing or reordering a field on only one side shifts every later
         * value into the wrong field.
         */
        public AddressEntity(Parcel in) {
            province = in.readString();
            cityId = in.readString();
            address = in.readString();
            addressId = in.readString();
            name = in.readString();
            areaId = in.readString();
            provinceId = in.readString();
            school = in.readString();
            schoolId = in.readString();
            // isDefault is stored as one byte. Any nonzero byte reads as true, and writeToParcel
            // only ever writes 1 or 0.
            isDefault = in.readByte() != 0;
            addressType = in.readString();
            area = in.readString();
            city = in.readString();
            phone = in.readString();
            postcode = in.readString();
        }


        public String getProvince() {
            return province;
        }

        public String getCityId() {
            return cityId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getSchool() {
            return school;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns 0 because the object holds only strings and a boolean, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province);
            dest.writeString(cityId);
            dest.writeString(address);
            dest.writeString(addressId);
            dest.writeString(name);
            dest.writeString(areaId);
            dest.writeString(provinceId);
            dest.writeString(school);
            dest.writeString(schoolId);
            // The boolean goes out as a single byte, 1 for true and 0 for false, matching the
            // readByte in the Parcel constructor.
            dest.writeByte((byte) (isDefault ? 1 : 0));
            dest.writeString(addressType);
            dest.writeString(area);
            dest.writeString(city);
            dest.writeString(phone);
            // postcode is parcelled last even though this class exposes no getter or setter for
            // it, so its value still survives the round trip.
            dest.writeString(postcode);
        }
    }
}
