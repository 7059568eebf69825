package app.core;

/**
 * Build-time and remote switches of the app shell.
 */
public class AppConfig {

    /**
     * The main screen uses its holiday ("active") layout while the holiday theme is on.
     */
    public static boolean isActiveVersion() {
        return ThemeManager.isActiveTheme();
    }
}
