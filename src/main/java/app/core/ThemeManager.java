package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holiday theme of the home page. The theme is on while a holiday banner saved by SplashManager
 * (banner id 0APP_HOLIDAY_BANNER in SPLASH_TABLE) has not passed its deadline; its target URL is
 * what the mascot and the title link open.
 */
public class ThemeManager {

    private static final String HOLIDAY_BANNER = "0APP_HOLIDAY_BANNER";

    public static boolean isActiveTheme() {
        Storage table = StorageFactory.getStorage("SPLASH_TABLE");
        if (StringUtils.isEmpty(table.getString(HOLIDAY_BANNER + "ImagePath", ""))) {
            return false;
        }
        // Same rule as the splash: an empty or unparsable deadline never expires.
        String deadline = table.getString(HOLIDAY_BANNER + "Deadline", "");
        if (!StringUtils.isEmpty(deadline)) {
            try {
                Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(deadline);
                return !new Date().after(date);
            } catch (ParseException e) {
                Logger2.error("ThemeManager", e.getMessage());
            }
        }
        return true;
    }

    public static String getTargetUrl() {
        return StorageFactory.getStorage("SPLASH_TABLE").getString(HOLIDAY_BANNER + "TargetUrl", "");
    }

    public static boolean isTargetUrlEmpty() {
        return StringUtils.isEmpty(getTargetUrl());
    }
}
