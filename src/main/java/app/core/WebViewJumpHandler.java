package app.core;

import android.content.Intent;

import java.util.Map;

/**
 * Route "webview": hands the "url" parameter to H5PlusActivity.
 */
class WebViewJumpHandler implements IntentModifier {
    final JumpRouter owner;

    WebViewJumpHandler(JumpRouter jumpRouter) {
        this.owner = jumpRouter;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> params) {
        intent.putExtra("url", params.get("url"));
    }
}
