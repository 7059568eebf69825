/*
 * Holds push registration settings and is built through the nested Builder, whose setters return
 * the builder for chaining. build rejects a missing register URL; unset fields keep their
 * defaults, which are null strings and zero ints. Only getRegisterUrl is exposed to other code.
 */
package app.core;

import android.text.TextUtils;

public class PushConfig {

    private String registerUrl;
    private String appId;
    private String extraParam;
    private int mode;
    private int type;
    private int level;

    /**
     * Copies every builder field at build time, so later changes to the builder do not reach this
     * instance.
     */
    private PushConfig(Builder builder) {
        registerUrl = builder.registerUrl;
        appId = builder.appId;
        extraParam = builder.extraParam;
        mode = builder.mode;
        type = builder.type;
        level = builder.level;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public static class Builder {
        public String registerUrl;
        public String appId;
        public String extraParam;
        public int mode;
        public int type;
        public int level;

        public Builder() {

        }

        public Builder setRegisterUrl(String url) {
            this.registerUrl = url;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setExtraParam(String extraParam) {
            this.extraParam = extraParam;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public PushConfig build() {
            // TextUtils.isEmpty treats both null and "" as empty, so setRegisterUrl must be called
            // with real text before build.
            if (TextUtils.isEmpty(registerUrl)) {
                throw new IllegalArgumentException("registerUrl cannot be empty.");
            }
            return new PushConfig(this);
        }
    }
}
