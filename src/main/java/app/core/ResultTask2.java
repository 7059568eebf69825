/*
 * Runs on the thread started by DataSender.send. It uploads the sender's params and records under
 * the tracker's app id, then posts to the sender's handler: what 1 with the reply under "result",
 * or what 0 when upload returns null. Any exception is only printed and posts nothing.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;

class ResultTask2 implements Runnable {

    final DataSender owner;

    ResultTask2(DataSender dataSender) {
        owner = dataSender;
    }

    @Override
    public void run() {
        String result;
        Message msg;

        try {
            msg = owner.mHandler.obtainMessage();
            result = DataUploader.upload(BeaconTracker.getInstance().getAppId(), owner.params, owner.records);
            if (null != result) {
                msg.what = 1;// result success
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
            } else {
                msg.what = 0; // result fail
            }
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
