// Stand-in for the cytalin camera SDK EXIF holder (com.cytalin.camerasdk.exif.ExifInterface). The
// app only passes it along; the stand-in ImageStorage writes no EXIF block.
package com.cytalin.camerasdk.exif;

public class ExifInterface {
}
