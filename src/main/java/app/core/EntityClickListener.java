/*
 * When its row is clicked, opens its section item with the context of the row it was created for.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;

final class EntityClickListener implements View.OnClickListener {
	final SectionListEntity.SectionItem entry;
	final LinearLayout container;


	EntityClickListener(SectionListEntity.SectionItem entry, LinearLayout container) {
		this.entry = entry;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		entry.open(container.getContext());
	}

}
