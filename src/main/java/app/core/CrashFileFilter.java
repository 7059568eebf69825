/*
 * Filters directory listings to names that start with "crash" and end with ".trace", such as the
 * crash.trace report.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public class CrashFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("crash")
                && name.endsWith(".trace");
    }

}
