/*
 * Builds a search screen held in one ListView. The header holds the hot-keyword title and keyword
 * views, the adapter rows are a history title plus history keywords, and the footer holds a
 * clear-history button. onCreate must run initViews before refreshHistory, because refreshHistory
 * notifies the adapter that initViews creates. Both keyword lists are filled from fixed strings in
 * code.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
	/**
	 * loadHistoryKeywords appends to it without clearing; in this code only onCreate triggers a
	 * load.
	 */
	private List<String> historyKeywords = new ArrayList<String>();
	private List<String> hotKeywords = new ArrayList<String>();
	private LinearLayout hotKeywordContainer;
	private TitleBar searchController;
	private LinearLayout headerContainer;
	private View hotKeywordHeader;
	private ListView historyListView;
	private Button cleanHistoryButton;
	private View cleanHistoryFooter;
	private SearchHistoryAdapter historyAdapter;
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_new_search);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSearchController();
		initViews();
		refreshHistory();
	}

	@Override
	public String getPageName() {
		// Other code reads this name through getPageName, e.g. BannerItemClickListener when it
		// records a banner tap.
		return "NewSearchActivity";
	}

	/**
	 * The header and footer are added before setAdapter, since older ListView versions accept
	 * header views only before an adapter is set. The hot-keyword block sits inside
	 * headerContainer, so it scrolls with the history rows.
	 */
	private void initViews(){
		headerContainer = (LinearLayout)View.inflate(this, R.layout.layout_search_hot_keyword, null);
		hotKeywordHeader = View.inflate(this, R.layout.activity_search_horizontal_list_view, null);
		hotKeywordContainer = (LinearLayout)hotKeywordHeader.findViewById(R.id.search_hot_keyword_view);
		historyListView = (ListView)findViewById(R.id.search_history_keyword_list_view);
		cleanHistoryFooter = View.inflate(this, R.layout.layout_search_clean_history, null);
		cleanHistoryButton = (Button)cleanHistoryFooter.findViewById(R.id.search_clean_history_button);
		
		addSearchHotTitle();
		addHotKeywords();
		headerContainer.addView(hotKeywordHeader);
		historyListView.addHeaderView(headerContainer);
		historyListView.addFooterView(cleanHistoryFooter);

        historyAdapter = new SearchHistoryAdapter();
		historyListView.setAdapter(historyAdapter);
	}

	/**
	 * Reuses the keyword layout for the title, overriding size, padding and background so it
	 * differs from the keyword views added after it.
	 */
	private void addSearchHotTitle(){
		View hotTitleView = View.inflate(this, R.layout.layout_hot_key_text, null);
		TextView titleText = (TextView)hotTitleView.findViewById(R.id.search_hot_keyword_text);
		titleText.setText("热搜");
		titleText.setTextSize(16);
		titleText.setPadding(0, 0, 0, 0);
        titleText.setBackgroundColor(Color.WHITE);
		hotKeywordContainer.addView(hotTitleView);
	}
	/**
	 * Each call appends to hotKeywords first, so a second call would add every keyword again.
	 */
	private void addHotKeywords(){
		loadHotKeywords();
		if(null != hotKeywords && 0 < hotKeywords.size()){
			for(String keyword : hotKeywords){
				View hotKeywordView = View.inflate(this, R.layout.layout_hot_key_text, null);
				TextView keywordText = (TextView)hotKeywordView.findViewById(R.id.search_hot_keyword_text);
				keywordText.setText(keyword);
				hotKeywordContainer.addView(hotKeywordView);
			}
		}
	}
	private void loadHotKeywords(){
		hotKeywords.add("电视");
		hotKeywords.add("手机");
		hotKeywords.add("电冰箱");
		hotKeywords.add("汽水");
		hotKeywords.add("牛奶");
		hotKeywords.add("可乐");
		hotKeywords.add("空调");
		hotKeywords.add("奶粉");
	}
	private void initSearchController(){
		searchController = getTitleBar();
		searchController.setSearchMode(0);
	}
	
	private void refreshHistory(){
		loadHistoryKeywords();
		historyAdapter.notifyDataSetChanged();
	}
	private void loadHistoryKeywords(){
		historyKeywords.add("电视机");
		historyKeywords.add("电冰箱");
		historyKeywords.add("手机");
	}
	/**
	 * Adapter positions exclude the ListView header, so row 0 here is the history title and row p
	 * shows historyKeywords[p-1]; e.g. 3 keywords give 4 rows.
	 */
	class  SearchHistoryAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return historyKeywords.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            if(0 == position){
                return "搜索历史";
            }else {
                // Row 0 is the title, so keywords start at row 1
                return historyKeywords.get(position - 1);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class HistoryViewHolder{
            TextView keywordText;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The title view is inflated fresh each time and has no tag. If the list later
            // recycles it for a keyword row, getTag returns null and a new keyword view is
            // inflated.
            if(0 == position){
                convertView = View.inflate(SearchActivity.this, R.layout.item_search_history_title, null);
            }else{
                HistoryViewHolder viewHolder = null;
                if(null != convertView){
                    viewHolder = (HistoryViewHolder)convertView.getTag();
                }
                if(null == viewHolder){
                    convertView = View.inflate(SearchActivity.this, R.layout.item_search_history_keyword, null);
                    viewHolder = new HistoryViewHolder();
                    viewHolder.keywordText = (TextView)convertView.findViewById(R.id.search_history_keyword_text);
                }
                viewHolder.keywordText.setText(historyKeywords.get(position - 1));

                // The tag is set on every bind, for both reused and newly inflated views.
                convertView.setTag(viewHolder);
            }
            return convertView;
        }
    }
}
