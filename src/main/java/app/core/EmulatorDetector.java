/*
 * Gathers device signals: which of a fixed list of emulator-related paths exist, and three product
 * properties read from the system build.prop file.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class EmulatorDetector {
    private static final String[] emulatorFiles = new String[]{"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props", "/dev/socket/qemud", "/dev/qemu_pipe"};

    /**
     * Reads the whole file in 1 KB chunks; on an IOException it prints the trace and returns
     * whatever was read so far, which may be "".
     */
    private static String readBuildProp() {
        FileInputStream fis;
        String buildProp = "";
        try {
            fis = new FileInputStream(new File("/system/build.prop"));
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fis.read(buffer);
                if (read == -1) {
                    break;
                }
                buildProp = buildProp + new String(buffer, 0, read);
            }
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buildProp;
    }

    public static String getFile() {
        String qemuFiles = "";
        int count = 0;
        // Returns the list indexes of the paths that exist, joined by commas; if only entries 1
        // and 4 exist, the result is "1,4", and it is "" when none exist.
        for (int i = 0; i < emulatorFiles.length; i++) {
            File qemuFile = new File(emulatorFiles[i]);
            if (qemuFile.exists()) {
                if (count != 0) {
                    qemuFiles = qemuFiles + ",";
                }
                qemuFiles = qemuFiles + i;
                count++;
            }
        }
        return qemuFiles;
    }

    public static Map getDeviceProps() {
        Map props = new HashMap();
        String buildProp = readBuildProp();
        // An unreadable or empty file gives an empty map, not null.
        if (buildProp == null || buildProp.length() <= 0) {
            return props;
        }
        String[] properties = buildProp.split("\n");
        for (int i = 0; i < properties.length; i++) {
            // Only the text after the first '=' is kept as the value, so "key=a=b" yields "a"; a
            // line without '=' gives an empty value.
            String[] pair = properties[i].split("=");
            if (pair.length != 0) {
                String key = pair[0].trim();
                if (key.length() != 0) {
                    String value = "";
                    if (pair.length > 1) {
                        value = pair[1].trim();
                    }
                    // Keys are matched regardless of case but always stored under the lowercase
                    // names; when a key repeats, the later line wins.
                    if (key.equalsIgnoreCase("ro.product.device")) {
                        props.put("ro.product.device", value);
                    }
                    if (key.equalsIgnoreCase("ro.product.model")) {
                        props.put("ro.product.model", value);
                    }
                    if (key.equalsIgnoreCase("ro.product.name")) {
                        props.put("ro.product.name", value);
                    }
                }
            }
        }
        return props;
    }
}
