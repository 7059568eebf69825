package app.core;

/**
 * HttpTransportException
 */
public class HttpTransportException extends Exception {

    private int code;
    private String description;

    /**
     * status is unboxed into code, so it must not be null.
     */
    public HttpTransportException(Integer status, String description) {
        super(buildMessage(status, description));
        this.code = status;
        this.description = description;
    }

    /**
     * Example: 404 and "Not Found" give "Http Transport error[404] : Not Found". A null
     * description leaves the text after the colon empty.
     */
    private static String buildMessage(Integer status, String description) {
        StringBuilder sb = new StringBuilder();
        sb.append("Http Transport error");
        if (null != status) {
            sb.append("[").append(status).append("]");
        }
        sb.append(" : ");
        if (null != description) {
            sb.append(description);
        }
        return sb.toString();
    }

    /**
     * Gets the transport error status
     * @return
     *      status code
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets the description of the transport error
     * @return
     *      description of transport error
     */
    public String getDescription() {
        return description;
    }
}
