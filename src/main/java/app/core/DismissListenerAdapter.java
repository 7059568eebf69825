/*
 * Clears a LoadingDialogManager's shared holder when its progress dialog detaches from the window.
 * It removes the map entry for the manager's context only if the holder still points to that same
 * dialog, so a newer dialog shown for the same context keeps its entry.
 */
package app.core;

import android.content.DialogInterface;

class DismissListenerAdapter implements LoadingDialogManager.DismissCallback {
	final LoadingDialogManager owner;
	
	DismissListenerAdapter(LoadingDialogManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		LoadingDialogManager.DialogHolder dialogHolder = LoadingDialogManager.dialogHolders.get(this.owner.mContext);
		if (dialogHolder != null && dialogHolder.dialog == dialog)
			LoadingDialogManager.dialogHolders.remove(this.owner.mContext);
	}

}
