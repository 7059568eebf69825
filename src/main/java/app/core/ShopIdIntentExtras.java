/*
 * IntentModifier that copies the productId parameter into the intent under SHOP_ID_KEY_NAME; the
 * JumpRouter is only stored.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class ShopIdIntentExtras implements IntentModifier {

    final JumpRouter owner;

    ShopIdIntentExtras(JumpRouter jumpRouter) {
        this.owner = jumpRouter;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> params) {

        intent.putExtra("SHOP_ID_KEY_NAME", params.get("productId"));
    }
}
