package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class CardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final BankCardDialogHelper outer;
    final Activity activity;
    final String cardId;

    CardDeleteConfirmListener(BankCardDialogHelper outer, Activity sourceActivity, String id) {
        this.outer = outer;
        this.activity = sourceActivity;
        this.cardId = id;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, BankCardPasswordVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 100);
        dialogInterface.dismiss();
    }
}
