/*
 * Shows the result of a red-packet list request on RedPacketActivity. onSuccess, and onResult
 * through handleSuccess, both end in showRedPackets, which hands the response and a fixed
 * empty-state message to the activity's static showRedPackets. An error response passes null in
 * place of the data, with that same message.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;

public class AvailableRedPacketCallback extends TaskUiCallback<RedPacketInfos> {
    final RedPacketActivity activity;

    public AvailableRedPacketCallback(RedPacketActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, RedPacketInfos response) {
        showRedPackets(context, response);
    }

    @Override
    public void onResult(BaseActivity context, RedPacketInfos response) {
        handleSuccess(context, response);
    }

    public void showRedPackets(BaseActivity context, RedPacketInfos response) {
        RedPacketActivity.showRedPackets(activity, response,
                "\u6682\u65e0\u53ef\u7528\u7ea2\u5305");
    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo errorInfo) {
        // Same message as on success, but with no data to list.
        RedPacketActivity.showRedPackets(activity, null, "\u6682\u65e0\u53ef\u7528\u7ea2\u5305");
    }

    public void handleSuccess(BaseActivity context, RedPacketInfos response) {
        showRedPackets(context, response);
    }

}
