/*
 * Turns network callback outcomes into UpdateCheckResult objects and hands each one to the owning
 * UpdateChecker's callback. Successful text is parsed by the owner's parseResponse, while a
 * failure builds its own result with success false and a message picked by messageId.
 */
package app.core;

class ApiCallbackAdapter extends TypedCallback<String> {
    final UpdateChecker owner;
    ApiCallbackAdapter(UpdateChecker owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(int messageId, String result) {
        deliverResponse(messageId, (String) result);
    }
    @Override
    public void onProgress(long current, long total,
                           boolean isUpload) {
    }
    @Override
    public void onFailure(int messageId, String result, Throwable
            error) {
        UpdateCheckResult info = new UpdateCheckResult();
        info.success = false;
        // A messageId of -1 gets the network-connection message, and any other id gets the
        // server-connection message.
        if (messageId == -1) {
            info.errMsg = "网络连接异常";
        } else {
            info.errMsg = "服务器连接错误";
        }
        // When the owner has no callback registered, the result is built and then dropped.
        if (owner.callback != null) {
            owner.callback.onResult(info);
        }
    }

    public void deliverResponse(int messageId, String result) {
        UpdateCheckResult info = owner.parseResponse(result);
        if (owner.callback != null) {
            owner.callback.onResult(info);
        }
    }
}
