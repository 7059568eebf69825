/*
 * Maps a tapped list row back to its card and opens that card's detail screen.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardListItemClickListener implements AdapterView.OnItemClickListener{

	final BankCardListActivity mActivity;
	
	BankCardListItemClickListener(BankCardListActivity activity) {
		super();
		this.mActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// the list has a header view at position 0
		int index = position - 1;
		// Header and footer rows fall outside the card range. With 3 cards, position 0 gives -1
		// and the footer at position 4 gives 3, so both are ignored.
		if (index < 0 || index >= mActivity.mCards.size()) {
			return;
		}
		BankCard card = mActivity.mCards.get(index);
		mActivity.openCardDetail(card);
	}

}
