/*
 * Checked exception for failed barcode writes, built from a message, from a cause, or from
 * neither.
 */
package app.core;

/**
 * 写入异常
 */
@SuppressWarnings("serial")
public final class WriterException extends Exception {

    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }

    public WriterException() {
        super();
    }
}
