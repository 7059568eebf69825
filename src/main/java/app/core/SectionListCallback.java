/*
 * Handles the section list load for CreditLifeFragment. On success it separates the top-news
 * section, hands the remaining sections to the fragment and shows the first news title in the
 * fragment's top text. Error responses and failures only end the fragment's refresh state.
 * onResult follows the same path as onSuccess.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

class SectionListCallback extends TaskUiCallback<SectionListResponse> {
	final CreditLifeFragment owner;

	SectionListCallback(CreditLifeFragment owner, ButtonBinder binder) {
		super(binder);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseActivity activity, SectionListResponse response) {
		if (response != null) {
			// A null response skips everything, including dismiss2.
			owner.dismiss2();
			ArrayList<SectionListEntity> items = response.getSectionList();
			if (items == null) {
				items = new ArrayList<SectionListEntity>();
			}
			// If several sections are top news, the last one is taken out and used, and the others
			// stay in the list.
			SectionListEntity newsEntity = null;
			for (SectionListEntity entity : items) {
				if (SectionListEntity.LayoutType.fromType(entity.getType()) == SectionListEntity.LayoutType.ZL_TOP_NEWS) {
					newsEntity = entity;
				}
			}
			// With no top-news section this removes nothing, since a null entry would already have
			// failed in the loop.
			items.remove(newsEntity);
			owner.onDataLoaded(items);
			if (newsEntity != null) {
				// The first item's title is read only when the items list holds at least
				// one item.
				if (newsEntity.getItems() != null
						&& !newsEntity.getItems().isEmpty()
						&& !TextUtils.isEmpty(newsEntity.getItems().get(0)
								.getTitle())) {
					owner.topText.setVisibility(View.VISIBLE);
					owner.topText.setText(newsEntity.getItems().get(0)
							.getTitle());
				}
			}
		}
	}

	@Override
	public void onResponse(BaseActivity activity, ErrorInfo error) {
		owner.finishRefreshing();
	}

	@Override
	public void onError(BaseActivity activity, Throwable throwable) {
		owner.finishRefreshing();
	}

	@Override
	public void onResult(BaseActivity activity, SectionListResponse response) {
		onSuccess(activity, response);
	}
}
