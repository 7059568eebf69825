// Stand-in for the Sensetime ID card recogniser (com.sensetime.idcard.IDCardRecognizer): its scan
// modes, passed to IDCardActivity in the "com.sensetime.idcard.recognizeMode" extra.
package com.sensetime.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT, BACK
    }
}
