/*
 * Lists merchants from the base adapter's list, and each row shows a home title, a description, a
 * logo and a favourable badge. Only rows that have merchant details are clickable. getView reuses
 * rows through a holder kept in the view tag and binds the merchant at that position. Each click
 * creates a DecorationItemClickListener, which reads the same list by position.
 */
package app.core;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

public class DecorationListAdapter extends BaseListAdapter<MerchantInfo> {

	private LayoutInflater inflater;

	@Override
	public MerchantInfo getItem(int position) {
		return getItemAt(position);
	}

	public DecorationListAdapter(Activity activity) {
		super(activity);
		mActivity = activity;
		inflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before data is set.
		if (mList == null) {
			return 0;
		} else
			return mList.size();
	}

	public MerchantInfo getItemAt(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		DecorationViewHolder holder = null;
		if (view == null) {
			holder = new DecorationViewHolder();
			view = inflater.inflate(R.layout.decoret_list_item, null);
			holder.title = (TextView)view.findViewById(R.id.title);
			holder.info = (TextView)view.findViewById(R.id.info);
			holder.logoView = (SimpleDraweeView)view.findViewById(R.id.logo);
			holder.benefitView = (SimpleDraweeView)view.findViewById(R.id.benifit);
			view.setTag(holder);
		} else {
			holder = (DecorationViewHolder)view.getTag();
		}
		if(mList.get(position).getMerchantDetail() != null) {
			holder.title.setText(mList.get(position).getMerchantDetail().getHomeTitle());
			holder.info.setText(mList.get(position).getMerchantDetail().getMerchantDesc());
			holder.logoView.setImageURI(mList.get(position).getMerchantLogo());
			// The badge shows only for the exact string Y. Any other value, including null, hides
			// it.
			if("Y".equals(mList.get(position).getMerchantDetail().getIsFavourable())) {
				holder.benefitView.setVisibility(View.VISIBLE);
			} else {
				holder.benefitView.setVisibility(View.GONE);
			}

            // 服务商家列表跳转详情页点击事件
			view.setOnClickListener(new DecorationItemClickListener(this, position));
		} else {
			// Rows without merchant details are fully cleared, including the click listener,
			// because a recycled view may still show and respond to the merchant it held before.
			holder.title.setText(null);
			holder.info.setText(null);
			holder.logoView.setImageURI((Uri) null);
			holder.benefitView.setVisibility(View.GONE);
			view.setOnClickListener(null);
		}
		return view;
	}
	
	class DecorationViewHolder {
		TextView title;
		TextView info;
		SimpleDraweeView logoView;
		SimpleDraweeView benefitView;
	}
}
