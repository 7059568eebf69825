/*
 * Immutable status record for one module: enabled flag, name, version and path, all fixed by the
 * constructor, with no setters.
 */
package app.core;

public class ModuleStatus {
    private boolean enabled;
    private String name;
    private String version;
    private String path;

    public ModuleStatus(boolean enabled, String name, String version, String path) {
        this.enabled = enabled;
        this.name = name;
        this.version = version;
        this.path = path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }
}
