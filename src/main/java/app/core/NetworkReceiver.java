/*
 * On each received broadcast, checks whether Wi-Fi or mobile data is connected and, when neither
 * is, shows a toast on the owning fragment's host activity.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkReceiver extends BroadcastReceiver {
    final BaseFragment owner;

    NetworkReceiver(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = false;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifi && wifi.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
        } else {
            // Mobile is queried only when Wi-Fi is not connected; either connection counts as
            // online.
            NetworkInfo mobile = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null != mobile
                    && mobile.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        }

        if (!isConnected) {
            // The text tells the user that the network connection was interrupted.
            ToastUtils.showMessage(((BaseFragment) owner).hostActivity,
                    "您的网络连接已中断");
        }
    }
}
