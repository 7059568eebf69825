/*
 * Models the system maintenance information decoded from JSON: a list of GuapaiInfo entries. Each
 * entry holds a function ID, a page template ID, an abort value and a GuapaiContent with the
 * titles, texts, image and button links, and paragraphs to show. MaintainBean itself is only a
 * Gson target and does not implement Parcelable. Its nested GuapaiInfo and GuapaiContent do, so a
 * single entry can be handed to another component. GuapaiInfo writes its content as a nested
 * Parcelable, which ties the two classes' write and read orders together.
 */
package com.obverix.muapp.model.sysMaintain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.GuapaiInfoCreator;
import app.core.GuapaiContentCreator;

/**
 * Describe:系统维护的信息
 */
public class MaintainBean {

    @SerializedName("guapaiInfo")
    private List<GuapaiInfo> guapaiInfo;

    /**
     * Returns the list exactly as Gson filled it. The field has no default, so the result is null
     * when the JSON has no guapaiInfo key.
     */
    public List<GuapaiInfo> getGuapaiInfo() {
        return guapaiInfo;
    }


    /**
     * 挂牌信息的详情
     */
    public static class GuapaiInfo implements Parcelable{
        // 功能标识
        @SerializedName("funId")    private String funId;
        // 页面模板ID
        @SerializedName("pageTemplateId") private String pageTemplateId;
        // 是否终止
        @SerializedName("isAbort") private String isAbort;
        // 内容详情
        @SerializedName("pageFieldContent") private GuapaiContent pageFieldContent;

        public String getFunId() {
            return funId;
        }

        public String getPageTemplateId() {
            return pageTemplateId;
        }

        /**
         * Returns the raw string stored under isAbort, with no conversion to a boolean, so callers
         * must compare the text themselves.
         */
        public String getAbort() {
            return isAbort;
        }

        public GuapaiContent getPageFieldContent() {
            return pageFieldContent;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the three strings and then the content in this order, and the Parcel
            // constructor reads them back one for one. Unlike the settings classes, this passes
            // the incoming flags on to the nested content.
            dest.writeString(this.funId);
            dest.writeString(this.pageTemplateId);
            dest.writeString(this.isAbort);
            dest.writeParcelable(this.pageFieldContent, flags);
        }

        public GuapaiInfo() {
        }

        public GuapaiInfo(Parcel in) {
            this.funId = in.readString();
            this.pageTemplateId = in.readString();
            this.isAbort = in.readString();
            // Uses GuapaiContent's class loader so that the nested Parcelable class can be
            // resolved, and a null content written above is read back as null.
            this.pageFieldContent = in.readParcelable(GuapaiContent.class.getClassLoader());
        }

        public static final Creator<GuapaiInfo> CREATOR = new GuapaiInfoCreator();


        /**
         * 挂牌信息的内容
         */
        public static class GuapaiContent implements Parcelable{

            // 图片链接
            @SerializedName("imgUrl") private String imgUrl;
            // 概要文本
            @SerializedName("outlineText") private String outlineText;
            // 详细文本
            @SerializedName("detailText") private String detailText;
            // 按钮链接
            @SerializedName("buttonUrl") private String buttonUrl;
            // 图片目标连接
            @SerializedName("imgTargetUrl") private String imgTargetUrl;
            // 按钮文本
            @SerializedName("buttonText") private String buttonText;
            // 文本标题
            @SerializedName("textTitle") private String textTitle;
            // 页面标题
            @SerializedName("pageTitle") private String pageTitle;
            // 段落文本
            @SerializedName("paragraph") private List<String> paragraph;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getOutlineText() {
                return outlineText;
            }

            public String getDetailText() {
                return detailText;
            }

            public String getButtonUrl() {
                return buttonUrl;
            }

            public String getImgTargetUrl() {
                return imgTargetUrl;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getTextTitle() {
                return textTitle;
            }

            public List<String> getParagraph() {
                return paragraph;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes eight strings and then the paragraph list, all in the order the Parcel
                // constructor reads them. Changing one side without the other shifts every later
                // field.
                dest.writeString(this.imgUrl);
                dest.writeString(this.outlineText);
                dest.writeString(this.detailText);
                dest.writeString(this.buttonUrl);
                dest.writeString(this.imgTargetUrl);
                dest.writeString(this.buttonText);
                dest.writeString(this.textTitle);
                dest.writeString(this.pageTitle);
                // writeStringList records a length of -1 for a null list, and
                // createStringArrayList returns null in that case. So a missing paragraph list
                // stays null and does not become an empty list.
                dest.writeStringList(this.paragraph);
            }

            public GuapaiContent() {
            }

            public GuapaiContent(Parcel in) {
                this.imgUrl = in.readString();
                this.outlineText = in.readString();
                this.detailText = in.readString();
                this.buttonUrl = in.readString();
                this.imgTargetUrl = in.readString();
                this.buttonText = in.readString();
                this.textTitle = in.readString();
                this.pageTitle = in.readString();
                this.paragraph = in.createStringArrayList();
            }

            public static final Creator<GuapaiContent> CREATOR = new GuapaiContentCreator();
        }
    }
}
