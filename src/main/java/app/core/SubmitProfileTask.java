/*
 * POSTs the whole profile to ApiUrls.submitInfoUrl, one form parameter per ProfileInfo string
 * field, and returns the ApiResult<Void> as the task's result. The profile is held by reference
 * and read only when performRequest runs, so the values sent are the ones present at that moment.
 */
package app.core;

final class SubmitProfileTask extends HttpUiTask {

  /**
   * Must be non-null, because performRequest calls its getters without a check.
   */
  final ProfileResponse.ProfileInfo profile;

  SubmitProfileTask(
      BaseActivity context,
      RequestCallback callback,
      ProfileResponse.ProfileInfo profile) {
    super(context, callback);
    this.profile = profile;
  }

  @Override
  protected Object run() {
    return performRequest();
  }

  protected ApiResult<Void> performRequest() {
    String url = ApiUrls.submitInfoUrl;
    // Sends thirty-six parameters in alphabetical key order. Each key is typed here by hand and
    // matches the @SerializedName of the field read, so renaming a JSON key in ProfileInfo means
    // changing the same literal here. Fields that are still null reach addParam as null, and
    // RequestBuilder decides how to treat them.
    return new RequestBuilder.Builder<Void>()
        .setResultType(new SubmitProfileCallback(this))
        .setMethod(HttpMethod.POST)
        .setUrl(url)
        .addParam("companyAddress", profile.getCompanyAddress())
        .addParam("companyAreaCode", profile.getCompanyAreaCode())
        .addParam("companyAreaName", profile.getCompanyAreaName())
        .addParam("companyCityCode", profile.getCompanyCityCode())
        .addParam("companyCityName", profile.getCompanyCityName())
        .addParam("companyName", profile.getCompanyName())
        .addParam("companyProvinceCode", profile.getCompanyProvinceCode())
        .addParam("companyProvinceName", profile.getCompanyProvinceName())
        .addParam("companySize", profile.getCompanySize())
        .addParam("companyTel", profile.getCompanyTel())
        .addParam("contactMobile", profile.getContactMobile())
        .addParam("contactMobileSecond", profile.getContactMobileSecond())
        .addParam("contactName", profile.getContactName())
        .addParam("contactNameSecond", profile.getContactNameSecond())
        .addParam("degree", profile.getDegree())
        .addParam("graduateYear", profile.getGraduateYear())
        .addParam("houseStatus", profile.getHouseStatus())
        .addParam("industry", profile.getIndustry())
        .addParam("liveAddress", profile.getLiveAddress())
        .addParam("liveAreaCode", profile.getLiveAreaCode())
        .addParam("liveAreaName", profile.getLiveAreaName())
        .addParam("liveCityCode", profile.getLiveCityCode())
        .addParam("liveCityName", profile.getLiveCityName())
        .addParam("liveProvinceCode", profile.getLiveProvinceCode())
        .addParam("liveProvinceName", profile.getLiveProvinceName())
        .addParam("marriage", profile.getMarriage())
        .addParam("position", profile.getPosition())
        .addParam("relation", profile.getRelation())
        .addParam("relationSecond", profile.getRelationSecond())
        .addParam("schoolCityCode", profile.getSchoolCityCode())
        .addParam("schoolCityName", profile.getSchoolCityName())
        .addParam("schoolCode", profile.getSchoolCode())
        .addParam("schoolName", profile.getSchoolName())
        .addParam("schoolProvinceCode", profile.getSchoolProvinceCode())
        .addParam("schoolProvinceName", profile.getSchoolProvinceName())
        .addParam("wageIncome", profile.getWageIncome())
        .build().executeRequest();
  }
}
