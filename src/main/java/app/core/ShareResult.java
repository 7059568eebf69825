/*
 * Plain holder for a share outcome: a Status, a Platform and a message of any type, which
 * reportCancel fills with a String. Platform can be set but has no getter here.
 */
package app.core;

public class ShareResult {
    private Status result;
    private Object message;
    private Platform platform;

    public Status getResult() {
        return result;
    }

    public void setResult(Status result) {
        this.result = result;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public enum Status {
        SUCCESS, FAILURE, CANCEL,
    }

    public enum Platform {
        UNKNOWN, WEIXIN, QQ, WEIBO,
    }
}
