/*
 * Shows the target of a bank transfer: the account number, account name and bank name read from
 * intent extras under the keys that TransferPaymentPlugin writes. The number is shown in groups of
 * four. A long press on it goes to TransferCopyClickListener, which can read the raw number
 * through getAccountNo and call copyText. onDestroy unbinds the views.
 */
package com.obverix.muapp.ui.lending.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.TransferCopyClickListener;

public class TransferDetailActivity extends BaseActivity {

    @Bind
    TextView mAccountNOTextView;
    @Bind
    TextView mAccountNameTextView;
    @Bind
    TextView mBankNameTextView;

    private String accountNo;
    private String accountName;
    private String bankName;

    public String getAccountNo() { return accountNo; }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_transfer_detail);
    }

    @Override
    public String getPageName() {
        return TransferDetailActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindingUtils.bind(this);
        //设置标题
        initTitle();
        initData();
    }

    private void initTitle(){
        setTitle(getString(R.string.transfer_title));
    }

    private void initData() {
        // Without an intent, the three fields stay null.
        if(getIntent() !=null) {
            accountNo = getIntent().getStringExtra("TRANSFER_ACCOUNT_NO");
            accountName = getIntent().getStringExtra("TRANSFER_ACCOUNT_NAME");
            bankName = getIntent().getStringExtra("TRANSFER_BANK_NAME");
        }
        // Only the number is guarded, because replaceAll would fail on null. The name fields are
        // set even when their values are null.
        if(accountNo != null) {
            // Inserts a space after every four characters unless they end the string. "1234567890"
            // becomes "1234 5678 90", and "12345678" becomes "1234 5678" with no trailing space.
            mAccountNOTextView.setText(accountNo.replaceAll(".{4}(?!$)","$0 "));
        }
        mAccountNOTextView.setOnLongClickListener(new TransferCopyClickListener(this));

        mAccountNameTextView.setText(accountName);
        mBankNameTextView.setText(bankName);
    }

    public void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the given text with an empty label.
        ClipData clipData = ClipData.newPlainText("", text);
        cm.setPrimaryClip(clipData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BindingUtils.unbind(this);
    }
}
