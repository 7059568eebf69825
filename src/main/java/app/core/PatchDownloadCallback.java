/*
 * Finishes a patch download: the file is applied only if its MD5 matches the expected value held
 * by the handler, and the downloaded copy is deleted in both outcomes. A failed download is only
 * logged.
 */
package app.core;

import java.io.File;

class PatchDownloadCallback implements DownloadListener {
    final PatchFixHandler handler;
    final String patchPath;

    PatchDownloadCallback(PatchFixHandler handler, String patchPath) {
        this.handler = handler;
        this.patchPath = patchPath;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess() {
        // existingFile returns null for a missing file, which makes checkMd5 return false.
        if (handler.checkMd5(handler.patchInfo.getPath(), HotfixUtils.existingFile(patchPath))
                && handler.applyPatch(false, patchPath)) {
            HotfixUtils.deleteFile(new File(patchPath));
        } else {
            HotfixUtils.deleteFile(new File(patchPath));
        }
    }

    @Override
    public void onFailure() {
        Logger2.error("PatchFixHandler", "download-onFailure");
    }
}
