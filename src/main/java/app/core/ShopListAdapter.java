/*
 * List adapter that binds MerchantInfo entries into shop rows. It keeps a ViewHolder in each row's
 * tag so that recycled rows skip the view lookups. getView fills the title, address, logo,
 * applicant count and tag slots, hides each field that is empty, and attaches a
 * ShopCellClickListener that tracks the tap and opens the merchant page. setTopMargin must be
 * called before rows are created, because the margin is applied only when a row is first inflated.
 * The source tag is read when a row is tapped.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

import java.util.HashSet;

public class ShopListAdapter extends BaseListAdapter<MerchantInfo> {
	/**
	 * Child views of one inflated row, found once and stored as the row's tag.
	 */
	class ViewHolder {
		TextView title;
		TextView info;
		SimpleDraweeView logo;
		TextView applyPeople;
		LinearLayout layoutTips;
		TextView tipsOne;
		TextView tipsTwo;
		TextView tipsThree;
		TextView tipsFour;
	}

	private LayoutInflater inflater;
	/**
	 * Extra top margin in dp, converted to pixels for each new row. The default of 0 adds nothing.
	 */
	private float topMarginDp = 0.0f;
	private HashSet<Integer> skippedPositions;
	/**
	 * Appended to the tracking event id on each cell tap. It is empty by default.
	 */
	String sourceTag = "";

	@Override
	public MerchantInfo getItem(int position) {
		return getEntry(position);
	}

	public ShopListAdapter(Activity act) {
		super(act);
		this.activity = act;
		inflater = LayoutInflater.from(activity);
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here. getEntry and getView read mList without this check.
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	public void setTopMargin(float topMarginDp) {
		this.topMarginDp = topMarginDp;
	}

	/**
	 * Adds the converted margin to the first child's existing top margin rather than replacing it.
	 * Rows with no children, or whose first child lacks margin params, are left unchanged. Because
	 * it runs only for freshly inflated rows, each row keeps the margin it got once, even when it
	 * is recycled for other positions.
	 */
	private void applyTopMargin(View convertView, int position) {
		// 如果在跳过位置列表中，不进行处理
		if (skippedPositions != null && skippedPositions.contains(position)) {
			return;
		}
		if (!(convertView instanceof ViewGroup)) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup) convertView;
		if (viewGroup.getChildCount() > 0) {
			View firstChild = viewGroup.getChildAt(0);
			if (firstChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstChild
						.getLayoutParams();
				if (params != null) {
					// 使用dp转为像素单位
					int margin = StringUtils.dpToPx(activity, topMarginDp);
					params.topMargin += margin;
				}
			}
		}
	}

	/**
	 * No bounds or null check. An out-of-range position throws from the list.
	 */
	public MerchantInfo getEntry(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so entries cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the root's XML layout attributes are not turned into
			// LayoutParams. The margin is therefore applied to the first child instead.
			convertView = inflater.inflate(R.layout.yimei_shop_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
			holder.applyPeople = (TextView) convertView
					.findViewById(R.id.apply_people);
			holder.layoutTips = (LinearLayout) convertView
					.findViewById(R.id.layout_tips);
			holder.tipsOne = (TextView) convertView.findViewById(R.id.tips_one);
			holder.tipsTwo = (TextView) convertView.findViewById(R.id.tips_two);
			holder.tipsThree = (TextView) convertView
					.findViewById(R.id.tips_three);
			holder.tipsFour = (TextView) convertView
					.findViewById(R.id.tips_four);
			convertView.setTag(holder);

			applyTopMargin(convertView, position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For a null entry the row is returned unbound. A recycled row keeps its previous contents
		// and click listener.
		if (mList.get(position) != null) {
			// Empty fields use INVISIBLE rather than GONE, so the row keeps its spacing.
			if (!TextUtils.isEmpty(mList.get(position).getMerchantRealName())) {
				holder.title.setText(mList.get(position).getMerchantRealName());
				holder.title.setVisibility(View.VISIBLE);
			} else {
				holder.title.setVisibility(View.INVISIBLE);
			}

			if (null != mList.get(position).getMerchantDetail()
					&& !TextUtils
						.isEmpty(mList.get(position).getMerchantDetail().getLogoUrl())) {
				holder.logo.setImageURI(mList.get(position)
						.getMerchantDetail().getLogoUrl());
			} else {
				// A missing detail or an empty logo URL clears the image view.
				holder.logo.setImageURI((String) null);
			}

			if (!TextUtils.isEmpty(mList.get(position).getMerchantAddr())) {
				holder.info.setText(mList.get(position).getMerchantAddr());
				holder.info.setVisibility(View.VISIBLE);
			} else {
				holder.info.setVisibility(View.INVISIBLE);
			}
			// The count is also hidden when it is the literal string null. Example: 12 displays as
			// 12人申请.
			if (!TextUtils.isEmpty(mList.get(position).getApplyNum())
					&& !"null".equals(mList.get(position).getApplyNum())) {
				holder.applyPeople.setText(mList.get(position).getApplyNum()
						+ "人申请");
				holder.applyPeople.setVisibility(View.VISIBLE);
			} else {
				holder.applyPeople.setVisibility(View.INVISIBLE);
			}
			if (mList.get(position).getMerchantTags() != null
					&& mList.get(position).getMerchantTags().size() > 0) {
				holder.layoutTips.setVisibility(View.VISIBLE);
				// Tag i goes into the child at index i, so the tag count must not exceed the
				// number of children in layoutTips. Children past the tag count are hidden.
				for (int i = 0; i < mList.get(position).getMerchantTags()
						.size(); i++) {
					if (!TextUtils.isEmpty(mList.get(position)
							.getMerchantTags().get(i))) {
						((TextView) holder.layoutTips.getChildAt(i))
								.setText(mList.get(position).getMerchantTags()
										.get(i));
						holder.layoutTips.getChildAt(i).setVisibility(
								View.VISIBLE);
					} else {
						holder.layoutTips.getChildAt(i).setVisibility(
								View.INVISIBLE);
					}

				}
				// Also hides slots that a recycled row left visible when its entry had more tags.
				for (int i = mList.get(position).getMerchantTags().size(); i < holder.layoutTips
						.getChildCount(); i++) {
					holder.layoutTips.getChildAt(i).setVisibility(View.INVISIBLE);
				}

			} else {
				// Only the container is hidden. Its children keep their old visibility until a row
				// with tags resets them.
				holder.layoutTips.setVisibility(View.INVISIBLE);
			}
			// A new listener is made on every bind, so its captured position matches the entry now
			// shown in this row.
			convertView
					.setOnClickListener(new ShopCellClickListener(this, position));
		}
		return convertView;
	}
}
