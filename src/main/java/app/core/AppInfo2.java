/*
 * Plain holder pairing a name with a package name.
 */
package app.core;

final class AppInfo2 {

    String name;
    String packageName;

}
