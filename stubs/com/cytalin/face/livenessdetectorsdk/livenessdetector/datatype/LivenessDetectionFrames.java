// Stand-in for the cytalin liveness SDK result frames
// (com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames):
// the verification package (image data) of a finished check.
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
    public byte[] verificationPackageFull;

    public LivenessDetectionFrames(byte[] verificationPackageFull) {
        this.verificationPackageFull = verificationPackageFull;
    }
}
