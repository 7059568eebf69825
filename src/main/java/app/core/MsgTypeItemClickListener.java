package app.core;

import android.content.Intent;
import android.view.View;

class MsgTypeItemClickListener implements View.OnClickListener {
    final MsgTypeAdapter adapter;
    final MsgType msgType;
    final MsgTypeAdapter.MsgTypeViewHolder holder;

    MsgTypeItemClickListener(MsgTypeAdapter adapter, MsgType msgType, MsgTypeAdapter.MsgTypeViewHolder holder) {
        this.adapter = adapter;
        this.msgType = msgType;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //跳转到某类型消息列表页面
        Intent intent = new Intent(adapter.mContext, MsgListActivity.class);
        intent.putExtra("TYPE", msgType.getTypeId());
        intent.putExtra("NAME", msgType.getName());
        adapter.mContext.startActivity(intent);
        holder.redDot.setVisibility(View.GONE);

        MsgApi.loadMessages((BaseActivity) adapter.mContext, msgType.getTypeId(), new ListResponseHandler(this));
    }
}
