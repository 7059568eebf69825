/*
 * Serializable holder for one ID card scan, sent back to the caller as an intent extra. Which
 * fields are set depends on the path taken. A front-side scan fills name through ID number, a
 * back-side scan fills authority and validity, and the camera fallback in IdCardScanActivity fills
 * only the image path; the rest stay null.
 */
package app.core;

import java.io.Serializable;

public class IdCardResult implements Serializable {

    private String name;

    private String sex;

    private String nation;

    /**
     * The birth date is kept as three separate strings copied from the recognizer, not parsed into
     * a date.
     */
    private String year;

    private String month;

    private String day;

    private String address;

    private String idNumber;

    private String authority;

    private String validity;

    /**
     * Set only on a successful result, copied from the scan activity's path. It is null or empty
     * when the caller asked for no photo.
     */
    private String imagePath;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
