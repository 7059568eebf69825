// Stand-in for the cytalin liveness view SDK callback interface
// (com.cytalin.face.livenessdetectionviewsdk.event_interface.ViewUpdateEventHandlerIf), called by
// VerificationController.
package com.cytalin.face.livenessdetectionviewsdk.event_interface;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;

public interface ViewUpdateEventHandlerIf {
    void onInitializeSucc();

    void onInitializeFail(Throwable e);

    void onActionChanged(int previous, int result, int action, int currentActionIndex);

    void onFrameDetected(int remainingActionCount, int currentActionStateIndex, int frameCountDetected, int milliSeconds);

    void onLivenessSuccess(LivenessDetectionFrames data);

    void onLivenessFail(int error, LivenessDetectionFrames data);

    void onPrestartFrameDetected(PrestartDetectionFrame frame, int errorCode);

    void onPrestartSuccess(LivenessDetectionFrames prestartInfo);

    void onPrestartFail(int failCode);
}
