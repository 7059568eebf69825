/*
 * Exception carrying either a message or another throwable, whose message it copies.
 */
package app.core;

/**
 * 封装异常的异常
 *
 */
public class WrappedException extends Exception {
    /**上一级异常*/
    private Throwable cause;

    /**
     * 由消息构造WrappedException异常
     */
    public WrappedException(String message) {
        super(message);
    }

    /**
     * 由其它异常构造WrappedException异常，保存引发它的异常
     */
    public WrappedException(Throwable cause) {
        super(cause.getMessage());
        // Stored here and returned by getCause; the message-only constructor leaves it null.
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
