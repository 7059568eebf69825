// Stand-in for the cytalin liveness check controller
// (com.cytalin.face.livenessdetectionviewsdk.verification_controller.VerificationController).
// There is no face detector here, and preview frames are not analysed. On the given handler it
// reports onInitializeSucc() (onInitializeFail() when the image parameter or config is missing);
// nextVerificationStep() from step 0 starts the check, which ends with the outcome a test set:
// succeedNext(package) -> onLivenessSuccess with that verification package, failNext(code) ->
// onLivenessFail(code). With nothing set it fails with code 4 (time-out: no face was seen).
// A set outcome is used once. Nothing is reported after uninit().
package com.cytalin.face.livenessdetectionviewsdk.verification_controller;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;

import com.cytalin.face.livenessdetectionviewsdk.event_interface.ViewUpdateEventHandlerIf;
import com.cytalin.face.livenessdetectorsdk.datatype.AccessInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.ImageProcessParameter;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectorConfig;

public class VerificationController implements Camera.PreviewCallback {

    public static final int ERROR_TIMEOUT = 4;

    private static boolean nextSucceeds;
    private static byte[] nextPackage;
    private static int nextErrorCode = ERROR_TIMEOUT;

    private final ViewUpdateEventHandlerIf listener;
    private final Handler handler;
    private int currentStep;
    private volatile boolean released;

    public VerificationController(AccessInfo accessInfo, Activity activity, ImageProcessParameter imageParameter,
            LivenessDetectorConfig config, ViewUpdateEventHandlerIf listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
        final boolean ready = imageParameter != null && config != null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (ready) {
                    VerificationController.this.listener.onInitializeSucc();
                } else {
                    VerificationController.this.listener.onInitializeFail(
                            new IllegalArgumentException("image parameter and detector config are required"));
                }
            }
        });
    }

    /** The next check succeeds with this verification package. */
    public static synchronized void succeedNext(byte[] verificationPackage) {
        nextSucceeds = true;
        nextPackage = verificationPackage;
    }

    /** The next check fails with this error code (3 verification failed, 4 time-out). */
    public static synchronized void failNext(int errorCode) {
        nextSucceeds = false;
        nextPackage = null;
        nextErrorCode = errorCode;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void nextVerificationStep() {
        currentStep++;
        if (currentStep != 1) {
            return;
        }
        final boolean succeeds;
        final byte[] verificationPackage;
        final int errorCode;
        synchronized (VerificationController.class) {
            succeeds = nextSucceeds;
            verificationPackage = nextPackage;
            errorCode = nextErrorCode;
            nextSucceeds = false;
            nextPackage = null;
            nextErrorCode = ERROR_TIMEOUT;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (succeeds) {
                    listener.onLivenessSuccess(new LivenessDetectionFrames(verificationPackage));
                } else {
                    listener.onLivenessFail(errorCode, new LivenessDetectionFrames(null));
                }
            }
        });
    }

    public void uninit() {
        released = true;
    }

    /** Frames are not analysed by the stand-in. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }
}
