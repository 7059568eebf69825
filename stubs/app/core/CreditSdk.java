// Stand-in for the Zhima (Sesame) credit SDK's entry point, under the name the app imports it by. The SDK
// opens Zhima's own authorisation pages and is handed their activity results; there is no Zhima service
// here, so none of its pages is ever open and no result belongs to it: onActivityResult hands nothing on.
package app.core;

import android.content.Intent;

public final class CreditSdk {

    private CreditSdk() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
