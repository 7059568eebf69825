/*
 * Starts another activity through a starter from ActivityStarterFactory as soon as it is created.
 * onActivityResult finishes on a cancel or on result code 7. Any other result goes back to a
 * starter together with a QrcodeResultListener bound to this activity. initLayout binds the text
 * and image views through BindingUtils.
 */
package com.obverix.muapp.ui.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zl.fqbao.R;

import app.core.ActivityStarterFactory;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.QrcodeResultListener;

public class QrcodeActivity extends BaseActivity {
    @Bind
    public TextView mTextView;
    @Bind
    public ImageView mImageView;

    @Override
    public String getPageName() {
        return QrcodeActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new starter is created here and again in onActivityResult, and both are built from
        // this activity.
        ActivityStarterFactory.create(this).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 7 is handled exactly like a cancellation: no result processing, and the
        // screen closes.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == 7) {
            finish();
            return;
        }
        ActivityStarterFactory.create(this).handleActivityResult(requestCode, resultCode, data, new QrcodeResultListener(this));
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_qrcode);
        BindingUtils.bind(this);
    }

}
