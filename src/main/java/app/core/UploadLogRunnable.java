/*
 * Uploads one crash log file in the background: it reads the file through
 * DeviceInfo3.resolveString, posts it as the log field to the manager's registerUrl, and deletes
 * the file only when postString returns without ErrorCodeException.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

class UploadLogRunnable implements Runnable {
    final SafeBootManager manager;
    final String logPath;

    UploadLogRunnable(SafeBootManager manager, String logPath) {
        this.manager = manager;
        this.logPath = logPath;
    }

    @Override
    public void run() {
        String content = DeviceInfo3.resolveString(logPath);
        // A null read skips both the upload and the deletion, so the file stays for a later
        // attempt.
        if (content != null) {
            Map<String, String> params = new HashMap<>();
            params.put("log", content);
            try {
                HttpRequestFactory.createRequester().postString(manager.registerUrl.toString(), params);
                //上传成功 删除日志
                manager.deleteFile(logPath);
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
        }
    }
}
