// Stand-in for the cytalin liveness SDK configuration
// (com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectorConfig):
// a predefined difficulty level, checked by validate().
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectorConfig {
    private int level = -1;

    public void usePredefinedConfig(int level) {
        this.level = level;
    }

    /** Throws when no predefined level (0 or more) was chosen. */
    public void validate() {
        if (level < 0) {
            throw new IllegalStateException("no predefined config chosen: " + level);
        }
    }
}
