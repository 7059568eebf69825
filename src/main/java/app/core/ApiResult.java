package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * JSON envelope of every api answer, parsed by Gson: ret "0" means success and data holds the
 * payload; otherwise errorInfo says how the failure is shown.
 */
public class ApiResult<T> {
    @SerializedName("ret")
    private String ret;
    @SerializedName("data")
    private T data;
    @SerializedName("errorInfo")
    private ErrorInfo errorInfo;
    /**
     * Never sent by the server; stays false for parsed answers.
     */
    private transient boolean cancelled;

    public boolean isSuccess() {
        return "0".equals(ret);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
