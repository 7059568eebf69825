/*
 * Unchecked exception that carries an integer error code with its message; the constructor that
 * takes no code stores -1.
 */
package app.core;

/**
 * 异常扩展
 */
public class ErrorCodeException extends RuntimeException {
    private int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, Throwable cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public ErrorCodeException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
