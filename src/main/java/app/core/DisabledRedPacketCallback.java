/*
 * Routes a red-packet list response to RedPacketDisableActivity. onSuccess and onResult both reach
 * showRedPackets, which forwards the response and a fixed empty-state message to the activity's
 * static showRedPackets. An error response sends null with that same message, so the activity gets
 * no data to list.
 */
package app.core;

import com.obverix.muapp.model.mycenter.RedPacketInfos;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketDisableActivity;

public class DisabledRedPacketCallback extends TaskUiCallback<RedPacketInfos> {
    final RedPacketDisableActivity activity;

    public DisabledRedPacketCallback(RedPacketDisableActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseActivity context, RedPacketInfos response) {
        showRedPackets(context, response);
    }

    @Override
    public void onResult(BaseActivity context, RedPacketInfos response) {
        // onResult goes through handleSuccess and reaches the same display as onSuccess.
        handleSuccess(context, response);
    }

    public void showRedPackets(BaseActivity context, RedPacketInfos response) {
        RedPacketDisableActivity.showRedPackets(activity, response,
                "\u65e0\u8fc7\u671f\u548c\u5df2\u63d0\u73b0\u7ea2\u5305");
    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo errorInfo) {
        RedPacketDisableActivity.showRedPackets(activity, null,
                "\u65e0\u8fc7\u671f\u548c\u5df2\u63d0\u73b0\u7ea2\u5305");
    }

    public void handleSuccess(BaseActivity context, RedPacketInfos response) {
        showRedPackets(context, response);
    }
}
