package app.core;

/**
 * A region picked in the address picker: province, city and area (county), each by name and
 * code. The area parts are null when only two levels are picked.
 */
public class ProductInfo {

    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String countryName;
    private String areaCode;

    public ProductInfo(String provinceName, String provinceCode, String cityName, String cityCode,
                       String countryName, String areaCode) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countryName = countryName;
        this.areaCode = areaCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
