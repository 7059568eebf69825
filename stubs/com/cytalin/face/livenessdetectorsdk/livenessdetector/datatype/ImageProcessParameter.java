// Stand-in for the cytalin liveness SDK image parameters
// (com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.ImageProcessParameter):
// mirror flag, scale, crop offset and rotation (degrees) applied to preview frames.
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class ImageProcessParameter {
    public final boolean mirror;
    public final float scale;
    public final float offset;
    public final int rotation;

    public ImageProcessParameter(boolean mirror, float scale, float offset, int rotation) {
        this.mirror = mirror;
        this.scale = scale;
        this.offset = offset;
        this.rotation = rotation;
    }
}
