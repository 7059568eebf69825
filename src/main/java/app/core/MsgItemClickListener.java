package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obverix.muapp.ui.mycenter.msgcenter.activity.MsgInfoActivity;

class MsgItemClickListener implements View.OnClickListener {
    final MsgListAdapter adapter;
    final MsgListAdapter.MsgItemViewHolder holder;
    final int position;
    final int itemIndex;

    MsgItemClickListener(MsgListAdapter adapter, MsgListAdapter.MsgItemViewHolder holder, int position, int itemIndex) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View view) {
        holder.title.setTextColor(0xFF808080);
        holder.info.setTextColor(0xFF808080);
        Intent intent = new Intent(adapter.activity, MsgInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", adapter.mList.get(this.position).getTitle());
        bundle.putString("info", adapter.mList.get(this.position).getContent());
        bundle.putString("time", adapter.mList.get(this.position).getTime());
        if (null != adapter.mList.get(this.itemIndex).getClickUrl()) {
            bundle.putString("ClickUrl", adapter.mList.get(this.position).getClickUrl());
            bundle.putBoolean("ishavClickUrl", true);
        } else {
            bundle.putBoolean("ishavClickUrl", false);
        }
        intent.putExtra("info", bundle);
        adapter.activity.startActivity(intent);
    }
}
