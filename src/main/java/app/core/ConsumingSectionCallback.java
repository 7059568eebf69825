/*
 * Applies the section-list response to ConsumingFragment: the success and result callbacks both
 * end in onSectionLoaded, while onResponse and onError run the base handling, call dismiss2 and
 * restore the header. The brand footer is shown and the header left transparent only for a
 * non-empty list.
 */
package app.core;

import android.view.View;

import com.zl.fqbao.R;

class ConsumingSectionCallback extends TaskUiCallback {

    final ConsumingFragment owner;

    ConsumingSectionCallback(ConsumingFragment owner, ButtonBinder binder) {
        super(binder);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseActivity context, Object result) {
        onSectionLoaded(context, (SectionListResponse2)result);
    }

    @Override
    public void onResult(BaseActivity context, Object result) {
        onSectionReceived(context, (SectionListResponse2)result);
    }

    public void onSectionReceived(BaseActivity context, SectionListResponse2 result) {
        onSectionLoaded(context, result);
    }

    public void onSectionLoaded(BaseActivity context, SectionListResponse2 result) {
        if(result != null && result.getSectionList() != null && result.getSectionList().size() > 0){
            // section列表，更新
            owner.onDataLoaded(result.getSectionList());
            owner.brandLogoView.setVisibility(View.VISIBLE);
        }else {
            // An empty or missing list is still passed on, as null when the response itself is
            // null, so the fragment gets the empty state; the footer hides and the header takes
            // its solid title colour again.
            owner.onDataLoaded(result != null ? result.getSectionList() : null);
            owner.brandLogoView.setVisibility(View.INVISIBLE);
            owner.searchLayout.setBackgroundResource(R.color.title_bg_color);
        }
    }

    @Override
    public void onResponse(BaseActivity context, ErrorInfo result) {
        super.onResponse(context, result);
        owner.dismiss2();
        owner.brandLogoView.setVisibility(View.INVISIBLE);
        owner.searchLayout.setBackgroundResource(R.color.title_bg_color);
    }

    @Override
    public void onError(BaseActivity context, Throwable t) {
        super.onError(context, t);
        owner.dismiss2();
        owner.brandLogoView.setVisibility(View.INVISIBLE);
        owner.searchLayout.setBackgroundResource(R.color.title_bg_color);
    }
}
