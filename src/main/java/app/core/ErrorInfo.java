package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * Error part of an api answer: the text to show and how to show it (toast, dialog, error page or
 * the maintenance page).
 */
public class ErrorInfo {
    @SerializedName("errorType")
    private ErrorType errorType;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("buttonText")
    private String buttonText;

    public enum ErrorType {
        DEFAULT, CONFIRM, ERROR_PAGE, SYS_MAINTAIN
    }

    /**
     * A missing or unknown errorType counts as DEFAULT (a toast).
     */
    public ErrorType getErrorType() {
        return errorType == null ? ErrorType.DEFAULT : errorType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }
}
