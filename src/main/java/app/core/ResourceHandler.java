/*
 * Contract for checking whether a URL is allowed, answering static-data requests and fetching
 * resources by path.
 */
package app.core;

public interface ResourceHandler {
    boolean isUrlAllowed(String url);
    StaticDataResponse handleRequest(StaticDataRequest request);
    ResourceResponse fetch(String path, String method, String contentType, String origin);
}
