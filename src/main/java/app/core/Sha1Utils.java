package app.core;

import java.security.MessageDigest;

public class Sha1Utils {
    /**
     * Returns 40 lowercase hex characters; bytes print unsigned, so -1 becomes "ff". Returns null
     * when StringUtils.isEmpty holds or hashing fails.
     */
    public static String sha1Hex(String content) {
        try {
            if (!StringUtils.isEmpty(content)) {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(content.getBytes("UTF-8"));

                byte[] arr = md.digest();

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < arr.length; i++) {
                    sb.append(String.format("%02x", arr[i]));
                }
                return sb.toString();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
