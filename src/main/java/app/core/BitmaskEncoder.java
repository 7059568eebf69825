/*
 * Builds a string of the form prefix:payload, where the payload is the Base64 of a bitmask with
 * one bit per comma-separated entry in enums, and a bit is set when that entry is a key of dict.
 * Each early exit returns what has been built so far, so a missing prefix gives an empty string,
 * while missing entries or an empty dict give just the prefix and the colon.
 */
package app.core;

import java.util.Map;
import java.util.Set;

/**
 * 根据本地选项key以及本地字典，生成位掩码字符串(格式:前缀:****)
 */
public class BitmaskEncoder {

    private static final int BYTE_BITS = 8;
    private static final char LEFT_MOST = (1 << (BYTE_BITS - 1));

    /**
     * 生成位掩码字符串
     *
     * @param dict  本地字典
     * @param enums 需要位掩码的字段依次拼接以逗号分隔的字符串
     * @param magic 字符串前缀
     * @return 生成的位掩码字符串
     */
    public static String encode(Map<String, Integer> dict, String enums, String magic) {
        if (magic == null || magic.length() < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(magic + ":");
        if (enums == null || enums.length() < 1) {
            return sb.toString();
        }
        String[] strs = enums.split(",");
        if (strs == null || strs.length < 1) {
            return sb.toString();
        }
        if (dict == null || dict.size() < 1) {
            return sb.toString();
        }
        Set<String> keys = dict.keySet();
        if (keys == null || keys.size() < 1) {
            return sb.toString();
        }
        try {
            // One byte per eight entries plus one: 3 entries take 1 byte, and 8 entries take 2, of
            // which the second stays all zero.
            byte[] bitmask = new byte[(strs.length / BYTE_BITS) + 1];
            for (int i = 0; i < bitmask.length; i++) {
                bitmask[i] = 0;
            }
            for (int i = 0, j = 0; i < strs.length; i++) {
                int c = bitmask[j / BYTE_BITS];   // the position to be set
                if (keys.contains(strs[i])) {
                    // Bits fill each byte from the high end, so entry j sets 0x80 >> (j % 8); for
                    // entries a,b,c with only b in dict, byte 0 becomes 0x40.
                    c |= (LEFT_MOST >> (j % BYTE_BITS));
                }
                bitmask[j / BYTE_BITS] = (byte) (c & 0xff);
                j++;
            }
            sb.append(Base64Util.encode(bitmask));
        } catch (Throwable e) {
            //不对外返回，按空处理
        }
        // If encoding throws, the swallowed error leaves only the prefix and the colon in the
        // result.
        return sb.toString();
    }
}
