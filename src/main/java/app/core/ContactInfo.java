/*
 * Immutable pair of a name and a phone number, both set only by the constructor and read through
 * getters.
 */
package app.core;

public class ContactInfo {
    private String name;        // 姓名
    private String phoneNum;      // 电话号码
    public String getName() {
        return name;
    }
    public String getPhoneNum() {
        return phoneNum;
    }
    public ContactInfo(String name, String phoneNum) {
        super();
        this.name = name;
        this.phoneNum = phoneNum;
    }
}
