/*
 * Holds the parsed form of a JSON reply whose "authList" array becomes a list of AuthItem entries,
 * each with content, a title, a location URL, a numeric logo value, an auth type and a status
 * flag. Gson fills the private fields through their @SerializedName keys, so the Java field names
 * can change without changing the wire format.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthListResponse {
    /**
     * Stays null when the JSON has no "authList" key, so callers must check before iterating.
     */
    @SerializedName("authList")
    private List<AuthItem> authList;

    public List<AuthItem> getAuthList() {
        return authList;
    }

    public static class AuthItem {
        @SerializedName("content")
        private String content;
        @SerializedName("title")
        private String title;
        @SerializedName("locationURL")
        private String locationUrl;
        /**
         * The "logoURL" key is read into an int, so the JSON value must be a number for parsing to
         * succeed.
         */
        @SerializedName("logoURL")
        private int logoUrl;
        @SerializedName("authType")
        private String authType;
        /**
         * A missing "status" key leaves this false.
         */
        @SerializedName("status")
        private boolean status;

        public String getContent() {
            return content;
        }

        /**
         * These setters return the item so calls can be chained; only content, logo and title have
         * setters.
         */
        public AuthItem setContent(String content) {
            this.content = content;
            return this;
        }

        public String getLocationUrl() {
            return locationUrl;
        }

        public int getLogoUrl() {
            return logoUrl;
        }

        public AuthItem setLogoUrl(int logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public boolean isStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public AuthItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getAuthType() {
            return authType;
        }
    }
}
