package app.core;

import java.util.List;

import org.apache.http.Header;

public class HttpResult {
    private boolean valid;
    private String  url;
    private List<Header> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The stored list itself is returned, and it is null until assigned.
     */
    public List<Header> getHeaders() {
        return headers;
    }

    public boolean isValid() {
        return valid;
    }
}
