/*
 * Plain holder of four public device identifier strings, all null until assigned.
 */
package app.core;

/**
 * 设备指纹信息，分别有clientKey，apdid，apdidToken，umidToken
 */
public class DeviceIdentity {

    public String clientKey;

    public String apdid;
    public String apdidToken;
    public String umidToken;

}
