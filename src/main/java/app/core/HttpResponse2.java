/*
 * Holds a response's raw body bytes and its content type.
 */
package app.core;

public class HttpResponse2 {

    protected byte[] bytes;
    protected String contentType;

    public void setContentType(String contentType){
        this.contentType = contentType;
    }
    public byte[] getBytes() {
        return bytes;
    }
}
