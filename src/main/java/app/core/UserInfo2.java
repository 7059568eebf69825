/*
 * Immutable user details that can only be created through Builder. build checks that the user
 * name, base URL and extended-time URL are not empty, then copies every builder field into a new
 * instance. The avatar and other info are optional.
 */
package app.core;

import android.support.annotation.NonNull;

/***
 * 用户补充资料
 */
public class UserInfo2 {
	private String userName;

	private String avatar;

	private String otherInfo;

	private String baseUrl;

	private String extendedTimeUrl;

	public String getUserName() {
		return userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getExtendedTimeUrl() {
		return extendedTimeUrl;
	}

	/**
	 * A builder can be reused. Each build copies the current values, so setter calls made later do
	 * not change instances already built.
	 */
	public static class Builder {
		private String username;

		private String avatar;

		private String otherInfo;

		private String baseUrl;

		private String extendedTimeUrl;

		public Builder setUserName(@NonNull String username) {
			this.username = username;
			return this;
		}

		public Builder setAvatar(String avatar) {
			this.avatar = avatar;
			return this;
		}

		public Builder setOtherInfo(String otherInfo) {
			this.otherInfo = otherInfo;
			return this;
		}

		public Builder setBaseUrl(@NonNull String baseUrl) {
			this.baseUrl = baseUrl;
			return this;
		}

		public Builder setExtendedTimeUrl(@NonNull String url) {
			this.extendedTimeUrl = url;
			return this;
		}

		public UserInfo2 build() {
			ViewUtils.checkNotEmpty(username, "userName cannot be empty!");
			ViewUtils.checkNotEmpty(baseUrl, "baseUrl cannot be empty!");
			ViewUtils.checkNotEmpty(extendedTimeUrl, "extendedSessionTimeUrl cannot be empty!");
			return new UserInfo2(this);
		}

	}

	/**
	 * Copies the references from the builder; the getters return them with no further checks.
	 */
	private UserInfo2(Builder builder) {
		this.userName = builder.username;
		this.avatar = builder.avatar;
		this.otherInfo = builder.otherInfo;
		this.baseUrl = builder.baseUrl;
		this.extendedTimeUrl = builder.extendedTimeUrl;
	}
}
