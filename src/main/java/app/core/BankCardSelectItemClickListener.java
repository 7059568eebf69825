/*
 * Returns the tapped card to the caller of BankCardSelectActivity.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

class BankCardSelectItemClickListener implements AdapterView.OnItemClickListener{

	final BankCardSelectActivity mActivity;
	
	BankCardSelectItemClickListener(BankCardSelectActivity activity) {
		super();
		this.mActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This list has no header, so the position indexes mCards directly: position 0 is the
		// first card.
		BankCard card = mActivity.mCards.get(position);
		mActivity.returnSelectedCard( card );
	}

}
