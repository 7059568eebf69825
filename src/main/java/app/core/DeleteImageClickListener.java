package app.core;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    DeleteImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteListener.onDelete(position);
    }
}
