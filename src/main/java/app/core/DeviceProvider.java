package app.core;

/**
 * 设备标识提供者
 */
public interface DeviceProvider {

    /**
     * @return 返回 appId
     */
    public String getAppId();

    /**
     * @return 是否可用
     */
    public boolean isAvailable();

    /**
     * @return 向服务器请求的设备标识
     */
    public ResponseInfo getResponseInfo();

    /**
     * @return 返回发送的相应的设备标识
     */
    public HttpResult getRequestInfo();

}
