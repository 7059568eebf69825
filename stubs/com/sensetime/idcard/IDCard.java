// Stand-in for the Sensetime ID card reading (com.sensetime.idcard.IDCard): the fields read from
// the front (name, sex, nation, birth date, address, number) or the back (authority, validity).
package com.sensetime.idcard;

import com.sensetime.card.Card;

public class IDCard extends Card {

    public enum Side {
        FRONT, BACK
    }

    private final Side side;
    private String name;
    private String sex;
    private String nation;
    private String year;
    private String month;
    private String day;
    private String address;
    private String id;
    private String authority;
    private String validity;

    public IDCard(Side side) {
        this.side = side;
    }

    /** Sets the front-side fields. */
    public void setFront(String name, String sex, String nation, String year, String month, String day,
            String address, String id) {
        this.name = name;
        this.sex = sex;
        this.nation = nation;
        this.year = year;
        this.month = month;
        this.day = day;
        this.address = address;
        this.id = id;
    }

    /** Sets the back-side fields. */
    public void setBack(String authority, String validity) {
        this.authority = authority;
        this.validity = validity;
    }

    public Side getSide() {
        return side;
    }

    public String getStrName() {
        return name;
    }

    public String getStrSex() {
        return sex;
    }

    public String getStrNation() {
        return nation;
    }

    public String getStrYear() {
        return year;
    }

    public String getStrMonth() {
        return month;
    }

    public String getStrDay() {
        return day;
    }

    public String getStrAddress() {
        return address;
    }

    public String getStrID() {
        return id;
    }

    public String getStrAuthority() {
        return authority;
    }

    public String getStrValidity() {
        return validity;
    }
}
