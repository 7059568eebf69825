/*
 * Turns an incoming link with the mucfcapp scheme into in-app navigation. onCreate returns
 * silently when the intent, the scheme (compared case-insensitively) or the data URI is missing.
 * Otherwise it brings MainActivity forward, hands the URI to JumpRouter and finishes itself.
 */
package com.obverix.muapp.ui.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zl.fqbao.R;

import app.core.BaseActivity;
import app.core.JumpRouter;
import app.core.MainActivity;
import app.core.StringUtils;

public class H5JumpAppActivity extends BaseActivity {
    @Override
    public String getPageName() {
        return H5JumpAppActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        if (getIntent() == null) {
            return;
        }
        String scheme = getIntent().getScheme();
        if (StringUtils.isEmpty(scheme) || !scheme.equalsIgnoreCase("mucfcapp")) {
            return;
        }
        Uri externalUri = getIntent().getData();
        if (externalUri == null) {
            return;
        }
        // MainActivity is started before the URI is routed. FLAG_ACTIVITY_CLEAR_TOP removes any
        // activities above an existing MainActivity instance.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        JumpRouter.getInstance().jumpByUri(this, null, externalUri, true);
        finish();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.h5jump_app);
    }
}
