/*
 * Test-screen list handler: the tapped index selects an entry of getHostOptions, and setHost
 * stores it. A dialog then asks whether to restart, because switching the server address needs a
 * restart.
 */
package app.core;

import android.content.DialogInterface;

import com.obverix.muapp.ui.test.activity.TestActivity;

public class ServerChooseClickListener implements DialogInterface.OnClickListener {

    final TestActivity activity;

    public ServerChooseClickListener(TestActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestActivity.setHost(activity, TestActivity.getHostOptions(this.activity)[which]);
        this.activity.showMessageDialog("切换服务器地址需要重启应用,是否重启?", "确定", "取消", 1);
    }
}
