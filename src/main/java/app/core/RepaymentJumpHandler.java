package app.core;

import android.content.Intent;

import java.util.Map;

/**
 * Route "repayment": the user's repayments are made on the bill page, opened in H5PlusActivity.
 */
class RepaymentJumpHandler implements IntentModifier {
    final JumpRouter owner;

    RepaymentJumpHandler(JumpRouter jumpRouter) {
        this.owner = jumpRouter;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> params) {
        intent.putExtra("url", ApiUrls.billPageUrl);
    }
}
