/*
 * Serializable holder of four public session strings: apdid, os, token and userId.
 */
package app.core;

import java.io.Serializable;

public class DeviceSession implements Serializable {
    public String apdid;
    public String os;
    public String token;
    public String userId;
}
