/*
 * Accepts a file only when its bare name, not its full path, does not begin with the given prefix.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

final class NotPrefixFileFilter implements FileFilter {

    final String prefix;

    NotPrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.getName().startsWith(prefix);
    }
}
