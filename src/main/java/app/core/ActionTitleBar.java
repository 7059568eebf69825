/*
 * Header bar with a title, an optional image and an optional "more" area, inflated from a fixed
 * layout and set up through chained setters that each return the bar. Clicks on the "more" area go
 * through the bar itself and are forwarded, with the context it was built with, to a
 * MoreClickListener only while that area is visible.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

public class ActionTitleBar extends LinearLayout implements View.OnClickListener {
	
	private View rootView;
	private Context mContext;
	private TextView mTitleTextView;
	private SimpleDraweeView imageView;
	private View moreLayout;
	private TextView moreText;
	private MoreClickListener moreClickListener;

	public ActionTitleBar(Context context) {
		super(context);
		init(context);
	}
	
	public interface MoreClickListener{
		void onMoreClick(Context context);
	}

	/**
	 * Must run before any setter, since it binds the child views by id and registers this bar as
	 * the click handler of the "more" area.
	 */
	private void init(Context context) {
		mContext = context;
		// 导入布局
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.layout_action_title_bar, this, true);

		// 初始化组件
		mTitleTextView = (TextView) findViewById(R.id.action_title_title_text);
		imageView = (SimpleDraweeView) findViewById(R.id.action_title_image);
		moreLayout = findViewById(R.id.action_title_more_layout);
		moreLayout.setOnClickListener(this);
		moreText = (TextView) findViewById(R.id.action_title_more_text);
	}

	public ActionTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActionTitleBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public ActionTitleBar setTitle(CharSequence text){
		// The text is cast to String before the emptiness check, so callers pass a String or null;
		// empty text clears the title.
		if(StringUtils.isEmpty((String)text))
			mTitleTextView.setText("");
		else
			mTitleTextView.setText(text);
		return this;
	}
	
	/**
	 * GONE rather than INVISIBLE, so an empty URL leaves no gap where the image would be.
	 */
	public ActionTitleBar setImageUrl(String imgUrl){
		if(StringUtils.isEmpty(imgUrl))
			imageView.setVisibility(View.GONE);
		else{
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageURI(imgUrl);
		}
		return this;
	}
	
	/**
	 * Showing or hiding the whole "more" area here can be overridden afterwards by setMoreVisible,
	 * as ActionSpecialProductsView does.
	 */
	public ActionTitleBar setMoreText(CharSequence text){
		if(StringUtils.isEmpty((String)text)){
			moreText.setText("");
			moreLayout.setVisibility(View.GONE);
		}else{
			moreLayout.setVisibility(View.VISIBLE);
			moreText.setText(text);
		}
		return this;
	}
	
	public ActionTitleBar setMoreVisible(boolean visible){
		if(visible){
			moreLayout.setVisibility(View.VISIBLE);
		}else{
			moreLayout.setVisibility(View.GONE);
		}
		return this;
	}
	
	/**
	 * Only one listener is held; a later call replaces it and null stops forwarding.
	 */
	public void setMoreClickListener(MoreClickListener listener){
		moreClickListener = listener;
	}

	@Override
	public void onClick(View arg0) {
		// The visibility check keeps a hidden "more" area from firing the listener.
		if(arg0 == moreLayout && moreLayout.getVisibility() == View.VISIBLE
			&& moreClickListener != null){
			moreClickListener.onMoreClick(mContext);
		}
	}
}
