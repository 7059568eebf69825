/*
 * Accepts file names ending in ".apatch" after a non-leading dot, so "7.apatch" passes and
 * ".apatch" alone fails.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

final class ApatchFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.lastIndexOf('.') > 0 && name.substring(name.lastIndexOf('.')).equals(".apatch");
    }
}
