package app.core;

/**
 * One route of JumpRouter: the activity class to start, whether it needs a logged-in user, and the
 * modifier that turns the URI's query parameters into intent extras (null: the raw query is passed
 * as "jump_params").
 */
public class JumpItem {
    private String className;
    private boolean secure;
    private IntentModifier modifier;

    public String getClassName() {
        return className;
    }

    public boolean isSecure() {
        return secure;
    }

    public IntentModifier getModifier() {
        return modifier;
    }

    public static class Builder {
        private JumpItem item = new JumpItem();

        public Builder setClassName(String className) {
            item.className = className;
            return this;
        }

        public Builder setSecure(boolean secure) {
            item.secure = secure;
            return this;
        }

        public Builder setModifier(IntentModifier modifier) {
            item.modifier = modifier;
            return this;
        }

        public JumpItem build() {
            return item;
        }
    }
}
