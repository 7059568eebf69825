/*
 * Carries one security-settings flag that tells whether the user is verified. Gson reads it from
 * the JSON key isVerified, and the class passes it around as a Parcelable.
 */
package com.obverix.muapp.model.mycenter.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.SecurityBeanCreator;

/**
 * Describe:安全设置
 */
public class SecurityBean implements Parcelable{

    // 是否通过验证
    @SerializedName("isVerified")
    private boolean verified;

    public boolean isVerified() {
        return verified;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as a single byte, 1 for true and 0 for false, and the constructor
        // maps any non-zero byte back to true.
        dest.writeByte((byte) (this.verified ? 1 : 0));
    }

    public SecurityBean() {
    }

    public SecurityBean(Parcel in) {
        this.verified = in.readByte() != 0;
    }

    public static final Creator<SecurityBean> CREATOR = new SecurityBeanCreator();
}
