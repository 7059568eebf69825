/*
 * A changeable description of an HTTP request, filled in through setters: URL, header list, form
 * parameters, content type, raw body bytes and a gzip flag. Headers and parameters build up
 * through addHeader and putParam. getHeaders hands back the live list itself. Equality and hashing
 * look only at the body bytes and the URL, so requests that differ only in headers, parameters,
 * content type or gzip count as equal.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class ApiRequest3 extends CancelableRequest {

    private String url;
    private ArrayList<Header> headers;
    private Map<String, String> params;
    private String contentType;
    private byte[] body;
    private boolean gzipEnabled;

    public ApiRequest3(final String url) {
        super();
        this.url = url;
        this.headers = new ArrayList<>();
        this.params = new HashMap<>();
        // Form encoding is the default until setContentType replaces it; gzip starts false and
        // body null until set.
        this.contentType = "application/x-www-form-urlencoded";
    }

    /**
     * @return 取得http requesst url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param contentType 设置Http Request Content Type
     */
    public void setContentType( final String contentType ) {
        this.contentType = contentType;
    }

    /**
     * 添加Post参数
     */
    public void putParam(final String key, final String value) {
        if (null == this.params) {
            this.params = new HashMap<>();
        }
        // params is a HashMap, so putting an existing key overwrites its earlier value.
        this.params.put(key, value);
    }

    public void addHeader(final Header header) {
        this.headers.add(header);
    }

    public void setGzipEnabled(boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * @param key post parameter key
     * @return 返回与参数key对应的value
     */
    public String getParam(final String key) {
        if (null == this.params) {
            return null;
        }
        return this.params.get(key);
    }

    public byte[] getBody() {
        return this.body;
    }

    /**
     * @return 返回Http Request Content Type
     */
    public String getContentType() {
        return this.contentType;
    }

    /**
     * @return 返回Http Request Headers的Array
     */
    public ArrayList<Header> getHeaders() {
        return headers;
    }

    /**
     * @return 返回gzipEnabled值
     */
    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiRequest3 request = (ApiRequest3) o;

        // Bodies are compared element by element, and a null body matches only another null body.
        if (body == null) {
            if (request.body != null) {
                return false;
            }
        } else if (!Arrays.equals(body, request.body)) {
            return false;
        }

        if (url == null) {
            if (request.url != null){
                return false;
            }
        } else if (!url.equals(request.url)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(body);
        // Arrays.hashCode gives 0 for a null body and a null url adds 0, so the hash stays
        // consistent with equals.
        result = 31 * result + (url == null ? 0 : url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the URL and headers appear in the text; params and body are left out.
        return String.format("Url : %s,HttpHeader: %s", getUrl(), getHeaders());
    }
}
