/*
 * RecyclerView adapter that lists past search keywords, one text row each. Each row view carries
 * its keyword as its tag, and the adapter itself listens for clicks on every row. A click reads
 * that tag and passes the view and keyword to the registered OnHistoryClickListener.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Optional: clicks are ignored until a listener is set.
     */
    private OnHistoryClickListener listener = null;
    /**
     * The caller's list object; the row count follows its current size.
     */
    private List<String> keywords;

    public interface OnHistoryClickListener {
        void onHistoryClick(View view, String str);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(R.id.item_search_history_label);
        }
    }

    public SearchHistoryAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.keywords.size();
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The tag is set during binding, so the click reports the keyword last bound to this
            // row.
            this.listener.onHistoryClick(v, (String) v.getTag());
        }
    }

    public HistoryViewHolder createHistoryHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_history, viewGroup, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        // One shared listener serves every row; it finds the keyword through the tag rather than
        // the holder's position.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindHistoryItem(HistoryViewHolder holder, int position) {
        String keyword = this.keywords.get(position);
        // A null entry is not bound, so the row's tag and label stay as they were.
        if (keyword != null) {
            holder.itemView.setTag(keyword);
            holder.label.setText(keyword);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHistoryHolder only ever builds HistoryViewHolder.
        bindHistoryItem((HistoryViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed on but not used; all rows share one layout.
        return createHistoryHolder(parent, viewType);
    }
}
