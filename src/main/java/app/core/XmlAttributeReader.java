/*
 * Reads boolean, color, float and int values from a TypedArray, but only when the parser's current
 * tag names the attribute in the android namespace. Otherwise each getter returns the given
 * default without reading the array, so any value the array holds at that index is ignored.
 */
package app.core;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

class XmlAttributeReader
{
  public static boolean getBooleanAttr(TypedArray array, XmlPullParser parser, String name, int index, boolean defaultValue)
  {
    if (!hasAttribute(parser, name)) {
      return defaultValue;
    }
    return array.getBoolean(index, defaultValue);
  }
  
  public static int getColorAttr(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue)
  {
    if (!hasAttribute(parser, name)) {
      return defaultValue;
    }
    return array.getColor(index, defaultValue);
  }
  
  public static float getFloatAttr(TypedArray array, XmlPullParser parser, String name, int index, float defaultValue)
  {
    if (!hasAttribute(parser, name)) {
      return defaultValue;
    }
    return array.getFloat(index, defaultValue);
  }
  
  public static int getIntAttr(TypedArray array, XmlPullParser parser, String name, int index, int defaultValue)
  {
    if (!hasAttribute(parser, name)) {
      return defaultValue;
    }
    return array.getInt(index, defaultValue);
  }
  
  public static boolean hasAttribute(XmlPullParser parser, String name)
  {
    // XmlPullParser returns null for an absent attribute, so a name must be the plain local name,
    // without a prefix.
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
  }
}
