/*
 * Runs the goods search screen. On creation it binds views, fills the input from the launching
 * intent, requests hot keywords and stored history, and wires listeners and two lists, one for
 * history and one for typed-ahead tips. Background results arrive as Handler messages that refill
 * one of the lists and refresh its adapter. openSearchResult, reached from onTipClicked and
 * launchResults, opens the result list, records the keyword in history and closes this screen.
 * Clearing history asks for confirmation first, then wipes both the stored and the shown entries.
 */
package com.obverix.muapp.ui.search.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.DividerDecoration;
import app.core.EmptyRecyclerView;
import app.core.GoodsSearchScrollListener;
import app.core.GoodsSearchTextWatcher;
import app.core.HotSearchCallback;
import app.core.RequestHelper;
import app.core.SearchEditorActionListener;
import app.core.SearchHistoryAdapter;
import app.core.SearchHistoryClickListener;
import app.core.SearchHistoryUtil;
import app.core.SearchTipsHelper;

/**
 * Implements the tip listener so that a tapped tip takes the same path as a submitted search.
 */
public class GoodsSearchActivity extends BaseActivity implements SearchTipsHelper.TipListener {
    @Bind
    public EditText mSearchInputEditText;
    @Bind
    EmptyRecyclerView mSearchHistoryRecyclerView;
    @Bind
    public ImageView mClearButton;
    @Bind
    TextView mCancelButton;
    @Bind
    ImageView mSearchHistoryDelete;
    @Bind
    EmptyRecyclerView mSearchTipsRecyclerView;
    @Bind
    LinearLayout mSearchTipsEmpty;
    @Bind
    LinearLayout mSearchHotKeyAndHistory;

    /**
     * Both lists are cleared and refilled in place, and the matching adapter is notified
     * afterwards.
     */
    private List<String> historyList = new ArrayList<>();
    //自动联想TIPS LIST
    private List<String> tipsList = new ArrayList<>();
    /**
     * Created first in onCreate, because the intent prefill and the history load both pass it to
     * helpers.
     */
    private android.os.Handler mHandler;

    private SearchHistoryAdapter historyAdapter;
    private SearchHistoryAdapter tipsAdapter;

    /**
     * These static helpers let code outside the class reach the private showTips, openSearchResult
     * and showHotKeys.
     */
    public static void displayTips(GoodsSearchActivity searchActivity, String s) {
        searchActivity.showTips(s);
    }

    public static void launchResults(GoodsSearchActivity searchActivity, String s) {
        searchActivity.openSearchResult(s);
    }

    public static void displayHotKeys(GoodsSearchActivity searchActivity) {
        searchActivity.showHotKeys();
    }

    @Bind
    public LinearLayout mHotSearchLayout;

    @Bind
    public TextView mSearchHistoryEmpty;

    @Override
    public String getPageName() {
        return "GoodsSearchActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new ActivityHandler(this);
        getTitleBar().setVisibility(View.GONE);
        // Views must be bound before applyIntentKeywords, because it writes to the input box and
        // the clear button.
        BindingUtils.bind(this);
        applyIntentKeywords();
        // request hot key
        loadHotKeys();
        // search history
        loadHistory();

        setClickListeners();
        bindTextWatcher(mSearchInputEditText);
        bindEditorAction(mSearchInputEditText);
        initAdapters();
        setupRecycler(mSearchHistoryRecyclerView, mSearchHistoryEmpty, historyAdapter);
        setupRecycler(mSearchTipsRecyclerView, mSearchTipsEmpty, tipsAdapter);
        mSearchHistoryRecyclerView.addOnScrollListener(new GoodsSearchScrollListener(this));
    }

    private void applyIntentKeywords() {
        String keywords = getIntent().getStringExtra("key_words");
        // A missing or empty extra leaves the box blank. Otherwise the cursor goes to the end (a
        // 5-character keyword gives selection 5) and tips are requested at once.
        if (!TextUtils.isEmpty(keywords)) {
            mSearchInputEditText.setText(keywords);
            mSearchInputEditText.setSelection(keywords.length());
            mClearButton.setVisibility(View.VISIBLE);
            showTips(keywords);
        }
    }

    private void initAdapters() {
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        tipsAdapter = new SearchHistoryAdapter(this, tipsList);
    }

    private void setupRecycler(EmptyRecyclerView recyclerView, View emptyView, SearchHistoryAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        Drawable recycleDivider = ContextCompat.getDrawable(this, R.drawable.recycleview_divider);
        recyclerView.addItemDecoration(new DividerDecoration(recycleDivider));
        // Only the history list gets a placeholder for when it is empty; the tips empty layout is
        // passed in but not attached here.
        if (recyclerView.getId() == R.id.search_history) {
            recyclerView.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnHistoryClickListener(new SearchHistoryClickListener(this));
    }

    private void showHotKeys() {
        // Hot keys with history, and the tips list, are shown one at a time: this method and
        // showTips each flip both visibilities.
        mSearchHotKeyAndHistory.setVisibility(View.VISIBLE);
        mSearchTipsRecyclerView.setVisibility(View.GONE);
    }

    private void showTips(@NonNull String inputText) {
        mSearchHotKeyAndHistory.setVisibility(View.GONE);
        mSearchTipsRecyclerView.setVisibility(View.VISIBLE);
        RequestHelper.postInput(mHandler, inputText);
    }

    private void loadHotKeys() {
        RequestHelper.fetchInfo(this, new HotSearchCallback(this));
    }

    private void loadHistory() {
        SearchHistoryUtil.loadSearchHistory(mHandler);
    }

    private void bindEditorAction(EditText searchInputEditText) {
        searchInputEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void openSearchResult(String keywords) {
        Intent intent = new Intent(this, GoodsSearchListActivity.class);
        // With nothing entered, the hint text is searched instead. For example, an empty keyword
        // with hint "shoes" opens results for "shoes" and saves "shoes" to history. If both are
        // empty, results open with no keyword extra.
        if (TextUtils.isEmpty(keywords) && mSearchInputEditText.getHint() != null && !TextUtils.isEmpty(mSearchInputEditText.getHint().toString())) {
            keywords = mSearchInputEditText.getHint().toString();
        }
        if (!TextUtils.isEmpty(keywords)) {
            SearchHistoryUtil.saveSearchHistory(historyList, keywords);
            intent.putExtra("keyword", keywords);
        }
        // If a results screen is already in the task, CLEAR_TOP closes the screens above it.
        // finish then removes this screen, so Back does not return to search.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_goods_search);
    }

    @Override
    public void onGeneralClick(View v) {
        // Only the three views registered in setClickListeners are handled here; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.clear_button:
                mSearchInputEditText.setText("");
                break;
            case R.id.search_history_delete:
                confirmClearHistory();
                break;
        }
    }

    private void confirmClearHistory() {
        // With empty history, the delete button shows nothing. The dialog uses tag 0.
        if (historyList.size() > 0) {
            showMessageDialog(getResources().getString(R.string.delete_search_history), "确定", "取消", 0);
        }
    }

    @Override
    public void onPositiveClick(int tag, Object obj) {
        // History is cleared through the utility, and the local list is emptied at once as well.
        SearchHistoryUtil.clearSearchHistory(mHandler);
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
    }

    private void setClickListeners() {
        mCancelButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
        mSearchHistoryDelete.setOnClickListener(this);

    }

    /**
     * Runs on the main thread, because ActivityHandler is created in onCreate with the default
     * looper. Code 111 replaces history with the List<String> in obj, 333 empties history, and 11
     * replaces tips, treating a null obj as no tips. Other codes are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 111:
                @SuppressWarnings("unchecked")
                List<String> list = (List<String>) msg.obj;
                historyList.clear();
                historyList.addAll(list);
                historyAdapter.notifyDataSetChanged();
                break;
            case 333:
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case 11:
                tipsList.clear();
                if (msg.obj != null) {
                    List<String> tipResult = (List<String>) msg.obj;
                    tipsList.addAll(tipResult);
                }
                tipsAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Being static, it reaches the activity only through activityRef.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<GoodsSearchActivity> activityRef;

        private ActivityHandler(GoodsSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // At this point the Activity might have been garbage collected
            // but we have a Handler that still had reference to it
            GoodsSearchActivity searchActivity = activityRef.get();
            if (searchActivity != null && msg != null) {
                searchActivity.handleMessage(msg);
            }
        }
    }

    private void bindTextWatcher(EditText searchInputEditText) {
        searchInputEditText.addTextChangedListener(new GoodsSearchTextWatcher(this));
    }

    /**
     * Tapping a tip searches that exact keyword; an empty keyword falls back to the hint, as in
     * openSearchResult.
     */
    @Override
    public void onTipClicked(@NonNull String keyword) {
        openSearchResult(keyword);
    }
}
