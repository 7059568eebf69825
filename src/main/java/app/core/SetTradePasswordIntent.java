/*
 * Intent modifier that sets the titleName extra to a fixed title string, whatever the params map
 * holds.
 */
package app.core;

import android.content.Intent;

import java.util.Map;

class SetTradePasswordIntent implements IntentModifier {

    final JumpRouter navigator;

    SetTradePasswordIntent(JumpRouter updateHelper) {
        this.navigator = updateHelper;
    }

    @Override
    public void fillIntent(Intent intent, Map<String, String> params) {
        intent.putExtra("titleName","设置交易密码");
    }
}
