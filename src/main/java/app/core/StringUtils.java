package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Properties;

/**
 * Static helpers for text checks, money and size formatting, dp/px conversion and a few app
 * settings.
 */
public final class StringUtils {
    /** Asset holding the app's build settings, e.g. serverType. */
    private static final String CONFIG_FILE = "config.properties";

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null or text of only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Converts dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** Converts pixels to whole dp, rounded. */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /** Formats an amount with two decimals, e.g. 12.5 gives "12.50". */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#0.00").format(amount);
    }

    /** Formats an amount given as text with two decimals. Text that is no number is returned as is. */
    public static String formatAmount(String amount) {
        try {
            return new DecimalFormat("#0.00").format(new BigDecimal(amount));
        } catch (RuntimeException e) {
            return amount;
        }
    }

    /**
     * Masks text for display: keeps the first {@code front} and the last {@code back} characters
     * and replaces each one between with '*', e.g. ("13800138000", 3, 4) gives "138****8000".
     */
    public static String formatPhone(String text, int front, int back) {
        if (text == null || front + back >= text.length()) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, front));
        for (int i = front; i < text.length() - back; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - back)).toString();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A resident ID number in form: 15 digits, or 17 digits and a digit or X. */
    public static boolean isValidIdCard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** True when every character is a Chinese character. */
    public static boolean isAllChinese(String text) {
        return text != null && text.matches("[\\u4E00-\\u9FA5]+");
    }

    public static int getChineseCharCount(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4E00' && c <= '\u9FA5') {
                count++;
            }
        }
        return count;
    }

    /** A size in bytes as text with two decimals, e.g. 1536 gives "1.50KB". */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        if (size < 1024) {
            return format.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** True while the activity is still shown: not null, not finishing. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** An android.resource URI for one of the app's resources, e.g. for ImageView.setImageURI. */
    public static Uri getResourceUri(int resId) {
        return Uri.parse("android.resource://" + AppContext.getApplicationContext().getPackageName() + "/" + resId);
    }

    /** A new file path for a JPEG image in the app's external cache directory (cache directory without one). */
    public static String createImagePath() {
        Context context = AppContext.getApplicationContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** True when an su binary is present in one of the usual places. */
    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Reads a value from the assets file config.properties; null when the file or key is missing. */
    public static String getConfigValue(Context context, String key) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(CONFIG_FILE);
            Properties properties = new Properties();
            properties.load(stream);
            return properties.getProperty(key);
        } catch (IOException e) {
            Logger2.warn("StringUtils", "Cannot read " + CONFIG_FILE, e);
            return null;
        } finally {
            AppUtils2.closeQuietly(stream);
        }
    }
}
