/*
 * Adapts a list of authorization items into rows for an Android list widget. A row layout is
 * inflated only when no recycled view is passed in, and its bound views are cached in a ViewHolder
 * stored as the row's tag. Each getView call refills that holder from the item at the given
 * position: title, content, a drawable chosen by the item's logo value, and a status label whose
 * text and enabled state depend on whether the item is already authorized.
 */
package com.obverix.muapp.ui.mycenter.userinfo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

import app.core.AuthListResponse;
import app.core.BindingUtils;

public class UserAuthAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<AuthListResponse.AuthItem> mItems = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list itself, so later changes to that list show up in getCount and
     * getView; the empty list created at the field is replaced here.
     */
    public UserAuthAdapter(Context context, List<AuthListResponse.AuthItem> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getAuthItem(position);
    }

    public AuthListResponse.AuthItem getAuthItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_auth_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        bindHolder(vh, position);
        return convertView;
    }

    /**
     * Both branches set the text and the enabled state, because a recycled row still holds the
     * previous item's values; authorized items get a disabled label.
     */
    private void bindHolder(ViewHolder vh, int position) {
        AuthListResponse.AuthItem item = getAuthItem(position);
        vh.mAuthTitle.setText(item.getTitle());
        vh.mAuthContent.setText(item.getContent());
        // getLogoUrl must yield a drawable resource id, since ContextCompat.getDrawable takes one.
        vh.mAuthImg.setImageDrawable(ContextCompat.getDrawable(mContext, item.getLogoUrl()));
        if (item.isStatus()) {
            vh.mAuthStatus.setText("已授权");
            vh.mAuthStatus.setEnabled(false);
        } else {
            vh.mAuthStatus.setText("去授权");
            vh.mAuthStatus.setEnabled(true);
        }
    }

    static class ViewHolder {
        @Bind(R.id.auth_item_img)
        ImageView mAuthImg;

        @Bind(R.id.auth_item_title)
        TextView mAuthTitle;

        @Bind(R.id.auth_item_content)
        TextView mAuthContent;

        @Bind(R.id.auth_item_status)
        TextView mAuthStatus;

        ViewHolder(View view) {
            BindingUtils.bind(this, view);
        }
    }
}
