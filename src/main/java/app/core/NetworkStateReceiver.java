/*
 * Connectivity receiver owned by one BaseActivity: on each broadcast it checks whether Wi-Fi or
 * mobile data is connected and, when neither is, shows a disconnection toast, but only if the
 * owner is the application's current activity.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkStateReceiver extends BroadcastReceiver{
    final BaseActivity activity;
    NetworkStateReceiver(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        // Mobile data is checked only when Wi-Fi is not connected; either one counts as online.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 检测wifi网络是否连接
        if (wifiNetworkInfo != null && wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
            isConnected = true;
        } else {
            // 检测手机网络是否连接
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null && mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            }
        }
        // 如果当前Activity是处于Top位置并且没有连接到网络,显示网络没有连接Toast
        if (!isConnected && MuApplication.getInstance().getCurrentActivity() == activity) {
            ToastHelper.showMessage(activity, "您的网络连接已中断");
        }
    }
}
