/*
 * Reloads the web view of the client's owner and clears that owner's loadError flag.
 */
package app.core;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final H5WebViewClient client;

    ReloadClickListener2(H5WebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        client.owner.webView.reload();
        client.owner.loadError = false;
    }
}
