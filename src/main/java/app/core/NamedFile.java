/*
 * Pairs a name with a path that must point to an existing regular file, checked once in the
 * constructor. A null path, a missing file or a directory throws IllegalArgumentException; the
 * name may be null.
 */
package app.core;

import java.io.File;

public class NamedFile {
    private String mName;
    private File mFile;
    
    public NamedFile(String name, String file) {
        if (file == null) {
            throw new IllegalArgumentException("filePath cannot be null");
        }
        mName = name;
        File f = new File(file);
        if (!f.exists() || !f.isFile()) {
            throw new IllegalArgumentException("file not found: " + file);
        }
        mFile = f;
    }
    
    public String getName() {
        return mName;
    }
    
    public File getFile() {
        return mFile;
    }
}
