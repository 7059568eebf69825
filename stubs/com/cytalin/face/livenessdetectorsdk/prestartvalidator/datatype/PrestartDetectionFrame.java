// Stand-in for the cytalin liveness SDK pre-start frame
// (com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame);
// the app only passes it through.
package com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype;

public class PrestartDetectionFrame {
}
