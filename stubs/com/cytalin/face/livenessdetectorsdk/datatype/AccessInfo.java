// Stand-in for the cytalin liveness SDK access/licence holder
// (com.cytalin.face.livenessdetectorsdk.datatype.AccessInfo); one per process.
package com.cytalin.face.livenessdetectorsdk.datatype;

public class AccessInfo {

    private static AccessInfo instance;

    private AccessInfo() {
    }

    public static synchronized AccessInfo getInstance() {
        if (instance == null) {
            instance = new AccessInfo();
        }
        return instance;
    }
}
