/*
 * Copies the keyword and categoryId query parameters into same-named string extras; a missing
 * parameter yields a null extra.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

/**
 * 搜索参数填充
 */
class SearchParamsFiller implements IntentModifier {
    final JumpRouter router;

    SearchParamsFiller(JumpRouter router) {
        this.router = router;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> params) {
        String categoryId = params.get("categoryId");
        intent.putExtra("keyword", params.get("keyword"));// String
        intent.putExtra("categoryId", categoryId);// String
    }
}
