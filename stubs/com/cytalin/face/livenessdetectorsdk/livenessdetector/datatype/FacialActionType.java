// Stand-in for the cytalin liveness SDK action types
// (com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.FacialActionType): maps an action
// code (0 none, 1 mouth open, 3 eye close, 51 head left, 52 head right, 53 head up, 60 head shake)
// to the name of its hint resource (string, raw audio and drawable all carry that name).
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

import java.util.ArrayList;
import java.util.List;

public class FacialActionType {

    public static String getStringResourceName(int action) {
        switch (action) {
            case 1:
                return "cytalin_step_hint_mouthopen";
            case 3:
                return "cytalin_step_hint_eyeclose";
            case 51:
                return "cytalin_step_hint_headleft";
            case 52:
                return "cytalin_step_hint_headright";
            case 53:
                return "cytalin_step_hint_headup";
            case 60:
                return "cytalin_step_hint_headshake";
            default:
                return "cytalin_step_hint_normal";
        }
    }

    /** Names of the drawables the hint animation shows for the action, in order. */
    public static List<String> getStepHintAnimationList(int action) {
        List<String> frames = new ArrayList<String>();
        frames.add(getStringResourceName(action));
        return frames;
    }
}
