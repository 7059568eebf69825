/*
 * Gson model for the profile reply: an "infoVo" object becomes a ProfileInfo with contact,
 * marriage, company, home-address and school details. Each field's JSON key equals its Java name.
 * SubmitProfileTask reads the string getters and sends them under literal keys of its own, so
 * renaming a field here keeps parsing working but leaves the submit keys as they were.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    /**
     * Null when the reply has no "infoVo" object; callers must check before reading its fields.
     */
    @SerializedName("infoVo")
    private ProfileInfo infoVo;

    public ProfileInfo getInfoVo() {
        return infoVo;
    }

    /**
     * String fields stay null when their key is missing from the JSON, and the setters store
     * values as given, with no trimming or checks.
     */
    public static class ProfileInfo {
        /**
         * contactName, contactMobile and relation have partners with the Second suffix further
         * down, and SubmitProfileTask sends all six.
         */
        @SerializedName("contactName")
        private String contactName;
        /**
         * Kept as a string; its setter, unlike the others, returns this for chaining.
         */
        @SerializedName("marriage")
        private String marriage;
        @SerializedName("companySize")
        private String companySize;
        /**
         * Places come as a code field and a name field: province and city for the school, and
         * province, city and area for the company and the home; SubmitProfileTask sends both
         * fields of each pair.
         */
        @SerializedName("schoolProvinceCode")
        private String schoolProvinceCode;
        @SerializedName("position")
        private String position;
        @SerializedName("schoolProvinceName")
        private String schoolProvinceName;
        @SerializedName("schoolCityName")
        private String schoolCityName;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("houseStatus")
        private String houseStatus;
        @SerializedName("wageIncome")
        private String wageIncome;
        @SerializedName("companyCityName")
        private String companyCityName;
        @SerializedName("contactNameSecond")
        private String contactNameSecond;
        /**
         * Kept as a plain string, so the phone number keeps whatever format the server sends.
         */
        @SerializedName("companyTel")
        private String companyTel;
        @SerializedName("schoolCityCode")
        private String schoolCityCode;
        @SerializedName("relationSecond")
        private String relationSecond;
        @SerializedName("liveProvinceCode")
        private String liveProvinceCode;
        @SerializedName("liveCityName")
        private String liveCityName;
        @SerializedName("liveAreaName")
        private String liveAreaName;
        @SerializedName("companyProvinceCode")
        private String companyProvinceCode;
        @SerializedName("companyProvinceName")
        private String companyProvinceName;
        @SerializedName("relation")
        private String relation;
        @SerializedName("contactMobile")
        private String contactMobile;
        @SerializedName("schoolCode")
        private String schoolCode;
        @SerializedName("degree")
        private String degree;
        @SerializedName("liveAddress")
        private String liveAddress;
        @SerializedName("liveProvinceName")
        private String liveProvinceName;
        @SerializedName("liveCityCode")
        private String liveCityCode;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("industry")
        private String industry;
        @SerializedName("contactMobileSecond")
        private String contactMobileSecond;
        @SerializedName("companyAreaName")
        private String companyAreaName;
        /**
         * graduateYear is a string while schoolYear below is an int.
         */
        @SerializedName("graduateYear")
        private String graduateYear;
        @SerializedName("companyAreaCode")
        private String companyAreaCode;
        @SerializedName("liveAreaCode")
        private String liveAreaCode;
        @SerializedName("companyAddress")
        private String companyAddress;
        /**
         * When the key is absent this int reads as 0, not null.
         */
        @SerializedName("schoolYear")
        private int schoolYear;
        @SerializedName("companyCityCode")
        private String companyCityCode;

        /**
         * SubmitProfileTask keeps this same object and reads its getters only when its request
         * runs, so a value set here before then is the one sent.
         */
        public void setSchoolCityName(String schoolCityName) {
            this.schoolCityName = schoolCityName;
        }

        public void setSchoolProvinceCode(String schoolProvinceCode) {
            this.schoolProvinceCode = schoolProvinceCode;
        }

        public void setCompanySize(String companySize) {
            this.companySize = companySize;
        }

        public void setSchoolProvinceName(String schoolProvinceName) {
            this.schoolProvinceName = schoolProvinceName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setContactNameSecond(String contactNameSecond) {
            this.contactNameSecond = contactNameSecond;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setWageIncome(String wageIncome) {
            this.wageIncome = wageIncome;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public void setCompanyCityName(String companyCityName) {
            this.companyCityName = companyCityName;
        }

        public void setLiveCityName(String liveCityName) {
            this.liveCityName = liveCityName;
        }

        public void setLiveProvinceCode(String liveProvinceCode) {
            this.liveProvinceCode = liveProvinceCode;
        }

        public void setRelationSecond(String relationSecond) {
            this.relationSecond = relationSecond;
        }

        public void setSchoolCityCode(String schoolCityCode) {
            this.schoolCityCode = schoolCityCode;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setCompanyProvinceCode(String companyProvinceCode) {
            this.companyProvinceCode = companyProvinceCode;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
        }

        public void setCompanyProvinceName(String companyProvinceName) {
            this.companyProvinceName = companyProvinceName;
        }

        public void setLiveAreaName(String liveAreaName) {
            this.liveAreaName = liveAreaName;
        }

        public void setSchoolCode(String schoolCode) {
            this.schoolCode = schoolCode;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public void setLiveProvinceName(String liveProvinceName) {
            this.liveProvinceName = liveProvinceName;
        }

        public void setLiveCityCode(String liveCityCode) {
            this.liveCityCode = liveCityCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactMobileSecond(String contactMobileSecond) {
            this.contactMobileSecond = contactMobileSecond;
        }

        public void setGraduateYear(String graduateYear) {
            this.graduateYear = graduateYear;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setCompanyAreaName(String companyAreaName) {
            this.companyAreaName = companyAreaName;
        }

        public void setLiveAreaCode(String liveAreaCode) {
            this.liveAreaCode = liveAreaCode;
        }

        public void setCompanyCityCode(String companyCityCode) {
            this.companyCityCode = companyCityCode;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyAreaCode(String companyAreaCode) {
            this.companyAreaCode = companyAreaCode;
        }

        /**
         * Getters return the stored reference, so a null from the JSON or a setter comes back as
         * null.
         */
        public String getSchoolCityName() {
            return schoolCityName;
        }

        public String getSchoolProvinceCode() {
            return schoolProvinceCode;
        }

        public String getCompanySize() {
            return companySize;
        }

        public String getSchoolProvinceName() {
            return schoolProvinceName;
        }

        public String getPosition() {
            return position;
        }

        public String getContactNameSecond() {
            return contactNameSecond;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getWageIncome() {
            return wageIncome;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public String getCompanyCityName() {
            return companyCityName;
        }

        public String getLiveCityName() {
            return liveCityName;
        }

        public String getLiveProvinceCode() {
            return liveProvinceCode;
        }

        public String getRelationSecond() {
            return relationSecond;
        }

        public String getSchoolCityCode() {
            return schoolCityCode;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public String getRelation() {
            return relation;
        }

        public String getCompanyProvinceCode() {
            return companyProvinceCode;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getCompanyProvinceName() {
            return companyProvinceName;
        }

        public String getLiveAreaName() {
            return liveAreaName;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public String getDegree() {
            return degree;
        }

        public String getLiveProvinceName() {
            return liveProvinceName;
        }

        public String getLiveCityCode() {
            return liveCityCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactMobileSecond() {
            return contactMobileSecond;
        }

        public String getGraduateYear() {
            return graduateYear;
        }

        public String getIndustry() {
            return industry;
        }

        public String getCompanyAreaName() {
            return companyAreaName;
        }

        public String getLiveAreaCode() {
            return liveAreaCode;
        }

        public String getCompanyCityCode() {
            return companyCityCode;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyAreaCode() {
            return companyAreaCode;
        }

        /**
         * Feeds the "marriage" parameter in SubmitProfileTask.
         */
        public String getMarriage() {
            return marriage;
        }

        /**
         * Returns the same object, so setMarriage can start a chain of calls on it.
         */
        public ProfileInfo setMarriage(String marriage) {
            this.marriage = marriage;
            return this;
        }
    }
}
