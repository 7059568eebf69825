package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PushMessageReceiver2 implements MessageReceiverBase {

    // Encoded string data read by decode()
    private static final byte[] ENCODED = {53, -94, 62, -111, -42, 50, -49, -2, 2, 1, 4, 0, -21, 9, -8, -1};
    private static int flowState = 0;
    private static int flowCounter = 1;
    private static int flowSeed = 230;

    final MuApplication host;

    PushMessageReceiver2(MuApplication host) {
        this.host = host;
    }

    @Override
    public void onMessage(Context context, boolean isNotice, String message) {
        Logger2.debug(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), "receiver message, isNotice:" + isNotice + ", content:" + message);
        if (!isNotice) {
            return;
        }
        String appUrl = null;
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optString gives an empty string when the key is absent; a JSONException leaves
                // appUrl null, and both cases take the launch-intent branch at the end.
                appUrl = jsonObject.optString("app_url");
            } catch (JSONException e) {
                Logger2.error(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), "message receiver error!", e);
            }
        }
        if (!StringUtils.isEmpty(appUrl)) {
            if (host.currentActivity != null) {
                boolean openResource = JumpRouter.getInstance()
                        .jumpSimple(host.currentActivity, appUrl, true);
                // When jumpSimple returns false, the app's launch intent is started from the
                // current activity instead.
                if (!openResource) {
                    try {
                        Intent intent = host.currentActivity.getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName());
                        host.currentActivity.startActivity(intent);
                    } catch (Exception e) {
                        Logger2.error(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), e);
                    }
                }
            } else {
                boolean isCustom = appUrl.toLowerCase().startsWith("mucfcapp://");
                if (isCustom) {
                    try {
                        Intent shortcutIntent = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
                        // FLAG_ACTIVITY_NEW_TASK is set because this context may not be an
                        // activity, and starting an activity from a non-activity context requires
                        // it.
                        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shortcutIntent);
                    } catch (Exception e) {
                        Logger2.error(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), e);
                    }
                } else {
                    try {
                        Intent intent = context.getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName());
                        // If getLaunchIntentForPackage returns null, setFlags throws and the catch
                        // only logs it, so nothing opens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger2.error(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), e);
                    }
                }
            }
        } else {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger2.error(decode(ENCODED[11], ENCODED[11], ENCODED[11]).intern(), e);
            }
        }
    }

    /**
     * Builds a string of count * 2 + 13 bytes from ENCODED: the first byte is 77 - base * 4, and
     * each later byte is the one before minus the next table entry minus 2, reading from index 4 -
     * start * 3. String(byte[], int) with a high byte of 0 turns each byte into a char from 0 to
     * 255.
     */
    private static String decode(byte base, byte count, short start) {
        byte[] data = ENCODED;
        int size = count * 2 + 13;
        int index = 3 - start * 3;
        int value = 77 - base * 4;
        byte[] result = new byte[size];
        int last = size - 1;
        int pos = 0;
        while (true) {
            index++;
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            pos++;
            value = value - data[index] - 2;
        }
    }
}
