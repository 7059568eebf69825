/*
 * Shows the user's authorization list screen. onCreate binds views, builds the list with a header
 * and adapter, registers an auth event listener, and requests the list with a callback object.
 * applyAuthList replaces the shown items from a response. Listener and callback classes reach the
 * private steps through the static call wrappers, each of which takes the activity as its first
 * argument. onBindChecked either warns that a card must be bound or starts authorization through
 * the presenter, and onActivityResult passes results on to CreditSdk.
 */
package com.obverix.muapp.ui.mycenter.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import app.core.AccountEvents;
import app.core.AuthActionListener;
import app.core.AuthListItemClickListener;
import app.core.AuthListResponse;
import app.core.AuthPermissionCallback;
import app.core.AuthRequests;
import app.core.AuthStarter;
import app.core.AuthorizeResultCallback;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.CreditSdk;
import app.core.EventBus;
import app.core.DataListener;
import app.core.ZhimaAuthLauncher;

import com.obverix.muapp.ui.mycenter.userinfo.adapter.UserAuthAdapter;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的授权
 */
public class UserInfoAuthorizeActivity extends BaseActivity {

    @Bind(R.id.user_info_auth_list)
    public ListView mAuthListView;

    private UserAuthAdapter adapter;
    private List<AuthListResponse.AuthItem> authList = new ArrayList<>();
    private AuthStarter presenter;

    // Entry points used by the listener and callback classes
    public static void callApplyAuthList(UserInfoAuthorizeActivity activity, AuthListResponse model) {
        activity.applyAuthList(model);
    }

    public static void callLoadAuthData(UserInfoAuthorizeActivity activity) {
        activity.loadAuthData();
    }

    public static void callOnBindChecked(UserInfoAuthorizeActivity activity, String identityHash) {
        activity.onBindChecked(identityHash);
    }

    public static void callOpenEmailVerify(UserInfoAuthorizeActivity activity) {
        activity.openEmailVerify();
    }


    /**
     * The header is added before setAdapter because older ListView versions reject addHeaderView
     * once an adapter is set.
     */
    private void setupListView() {
        addListHeader();
        adapter = new UserAuthAdapter(this, authList);
        mAuthListView.setAdapter(adapter);
        mAuthListView.setOnItemClickListener(new AuthListItemClickListener(UserInfoAuthorizeActivity.this));
    }

    private void loadAuthData() {
        AuthRequests.fetchAuthList(this, new AuthorizeResultCallback(this));
    }

    private void addListHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_authorization_header, null);
        mAuthListView.addHeaderView(headerView);
    }

    private DataListener authListener = new AuthActionListener(UserInfoAuthorizeActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);

        // Binding must run before setupListView, which dereferences mAuthListView.
        BindingUtils.bind(this);
        getTitleBar().setTitle("我的授权");
        getTitleBar().setLeftAreaVisible(true);

        setupListView();
        // The listener is registered here and removed in onDestroy, so the bus does not keep a
        // reference to the activity after it is destroyed.
        EventBus.getInstance().register(AccountEvents.AUTH_EVENT, true, authListener);
        loadAuthData();

        // Held for onBindChecked, which starts authorization through this presenter.
        presenter= new ZhimaAuthLauncher(this,new AuthPermissionCallback(this));
    }

    @Override
    public String getPageName() {
        return "UserInfoAuthorizeActivity";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(authListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ZHIMA_Demo", "DemoActivity.onActivityResult");
        // Every result goes to CreditSdk as well as to the base class.
        CreditSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initLayout() {

    }

    private void onBindChecked(String identityHash) {
        if (identityHash == null) { // no card bound yet
            showToast("请先绑卡之后再进行更多授权");
        } else {
            presenter.startAuth();
        }
    }

    private void openEmailVerify() {
        startActivity(new Intent(UserInfoAuthorizeActivity.this, UserInfoVerifyCompanyEmailActivity.class));
    }

    /**
     * Replaces the items in place: the same authList instance given to the adapter is cleared and
     * refilled, so a response with a null list leaves the screen empty, and then the adapter is
     * told to redraw.
     */
    private void applyAuthList(AuthListResponse model) {
        authList.clear();
        if (model.getAuthList() != null)
        authList.addAll(model.getAuthList());
        adapter.notifyDataSetChanged();
    }
}
