/*
 * Shows a pull-to-refresh list of sections under a title bar, with a header that holds scan and
 * pay entries and a footer logo view. onActivityCreated captures the host activity, sets up the
 * title bar and refresh mode, then adds the header and footer and starts the first section-list
 * load. A pay tap goes through a login check and then checkCreditAvailable, which reads the shared
 * AppSession apply and credit state and may open a dialog. A positive answer on a two-button
 * dialog opens the apply URL from that same session state.
 */
package app.core;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class CreditLifeFragment extends BaseListFragment<SectionListEntity> implements View.OnClickListener {

    private View headerView;
    private View footerView;

    FragmentActivity activity;
    private View mParent;
    TextView topText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mParent = getParentView();
        // activity must be set before setupHeaders runs, because header inflation and the request
        // both use it. A host that is not a BaseActivity fails the casts in requestCreditData and
        // handlePayClick.
        activity = getHostActivity();

        setupTitleBar();

        setRefreshMode(PullToRefreshView.RefreshMode.PULL_FROM_START);

        setupHeaders();
    }

    private void setupTitleBar() {
        showTitleBar().setLeftAreaVisible(false).setLightStyle().setTitleRes(R.string.main_credit_life);
    }

    /**
     * 头布局
     */

    private void setupHeaders() {

        // Inflated with a null parent, so layout_* attributes on the layout's root get no parent
        // params at this point.
        headerView = activity.getLayoutInflater().inflate(R.layout.layout_credit_life_head, null);
        headerView.findViewById(R.id.credit_life_scan_layout).setOnClickListener(this);
        headerView.findViewById(R.id.credit_life_pay_layout).setOnClickListener(this);
        topText = (TextView) headerView.findViewById(R.id.credit_top_text);

        footerView = activity.getLayoutInflater().inflate(R.layout.layout_company_brand_logo_general, null);
        this.addHeaderView(headerView);
        this.addFooterView(footerView);

        // The first load starts here and not in onResume, so it runs once per activity creation
        // rather than on every return to the fragment.
        showLoading(null);
        sendRequest();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false: container only supplies layout params, and the caller attaches
        // the returned view.
        return inflater.inflate(R.layout.fragment_credit_life, container, false);
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public BaseListAdapter<SectionListEntity> createAdapter() {
        // The adapter is built on the host activity, with row 0 registered through
        // addNoMarginPosition alongside a 1.0f top margin offset.
        SectionListAdapter2 adapter = new SectionListAdapter2(getHostActivity());
        adapter.setTopMarginOffset(1.0f);
        adapter.addNoMarginPosition(0);
        return adapter;
    }

    @Override
    protected void sendRequest() {
        // The list's request hook; every call starts a new section-list load through
        // requestCreditData.
        requestCreditData();
    }

    private void requestCreditData() {
        // Results come back to SectionListCallback, which receives this fragment as both of its
        // arguments.
        TaskLauncher.startSectionList((BaseActivity) activity, new SectionListCallback(this, this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * 授权申请摄像头权限
     */

    private void requestCameraPermission() {
        // Asks only for the camera permission, handing an OpenQrcodeAction built on this fragment
        // to PermissionHelper as the action for the request.
        PermissionHelper.request(new String[]{Manifest.permission.CAMERA},
                new OpenQrcodeAction(this));
    }

    private void handlePayClick() {
        // Logged-out users are sent to LoginActivity. Logged-in users must pass
        // checkCreditAvailable, which shows its own dialog when it fails, before the shop load
        // starts.
        if (AppSession.getInstance().isLoggedIn()) {

            if (!checkCreditAvailable()) {
                return;
            }

            final ShopResultCallback callback = new ShopResultCallback(this);
            // LoadShopTask runs with a progress indicator and hands its SwitchResponse result to
            // ShopResultCallback.
            HttpUiTask<SwitchResponse> task = new LoadShopTask(this, (BaseActivity) activity, callback);
            task.setShowProgress(true);
            task.start();
        } else {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    public boolean checkCreditAvailable() {

        AppSession n = AppSession.getInstance();

        // Missing apply info or an empty status returns false with no dialog. This check runs
        // before the credit check, so even a user who has credits is refused when the status is
        // absent.
        if (n.getApplyInfo() == null
                || n.getApplyInfo().getApplyInfo() == null
                || StringUtils.isEmpty(n.getApplyInfo().getApplyInfo().getStatus())) {
            return false;
        }

        //有数据的优先按有数据走
        if(n.isLoggedIn() && n.getCreditAccount() != null && n.getCreditAccount().getAccount() != null && n.getCreditAccount().getAccount().getCredits() != null && n.getCreditAccount().getAccount().getCredits().size() > 0){
            return true;
        }

        // The status must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise. Only APPLY_STATE_SUCCESS returns true. The two-button
        // dialogs use request code 2, and NET_ERROR returns false without any dialog.
        ApplyState state = ApplyState.fromValue(Integer.valueOf(n.getApplyInfo().getApplyInfo().getStatus()));
        switch (state) {
            case APPLY_STATE_UNAPPLY:
                showConfirmDialog("\u975e\u5e38\u62b1\u6b49\uff0c\u7531\u4e8e\u60a8\u5c1a\u672a\u7533\u8bf7\u793a\u4f8b\u4fe1\u7528\u989d\u5ea6\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd\u3002",
                        "\u7acb\u5373\u7533\u8bf7", "\u6682\u4e0d\u7533\u8bf7");
                return false;
            case APPLY_STATE_APPLYING:
                showConfirmDialog("\u7531\u4e8e\u60a8\u672a\u5b8c\u6210\u989d\u5ea6\u7533\u8bf7\uff0c\u5bfc\u81f4\u65e0\u6cd5\u4f7f\u7528\u4ed8\u6b3e\u7801\u529f\u80fd\u3002\u8bf7\u70b9\u51fb\u7ee7\u7eed\u7533\u8bf7\u989d\u5ea6",
                        "\u7ee7\u7eed\u7533\u8bf7", "\u6682\u4e0d\u7533\u8bf7");
                return false;
            case APPLY_STATE_CHECKING:
                showAlert("\u60a8\u7684\u989d\u5ea6\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002");
                return false;
            case APPLY_STATE_SUCCESS:
                return true;
            case APPLY_STATE_REFILL:
                showConfirmDialog("\u7531\u4e8e\u60a8\u7684\u8eab\u4efd\u8bc1\u7167\u7247\u4e0d\u7b26\u5408\u7533\u8bf7\u8981\u6c42\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4\u3002",
                        "\u7acb\u5373\u63d0\u4ea4", "\u6682\u4e0d\u63d0\u4ea4");
                return false;
            case APPLY_STATE_REAPPLY:
                showConfirmDialog("\u60a8\u7684\u989d\u5ea6\u5c1a\u672a\u7533\u8bf7\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u63d0\u4ea4\u7533\u8bf7\u3002",
                        "\u7acb\u5373\u7533\u8bf7", "\u6682\u4e0d\u7533\u8bf7");
                return false;
            case APPLY_STATE_FAILURE:
                showAlert("\u62b1\u6b49\uff0c\u60a8\u6682\u65f6\u65e0\u53ef\u7528\u989d\u5ea6\uff0c\u8bf7\u6301\u7eed\u5173\u6ce8");
                return false;
            case APPLY_STATE_UNKNOW:
                showAlert("\u62b1\u6b49\uff0c\u60a8\u6682\u65f6\u65e0\u53ef\u7528\u989d\u5ea6\uff0c\u8bf7\u6301\u7eed\u5173\u6ce8");
                return false;
            case APPLY_STATE_NET_ERROR:
                return false;
        }
        // Covers any state that has no case above.
        return false;
    }

    private void showAlert(String message) {
        // Single-button, non-cancelable notice on request code 1, which onDialogPositive does not
        // act on. This calls the inherited overload that takes an int code, not the private
        // three-string method below.
        showConfirmDialog(message, "\u6211\u77e5\u9053\u4e86", 1).setCancelable(false);
    }

    private void showConfirmDialog(String message, String confirmLabel, String cancelLabel) {
        // Two-button, non-cancelable choice on request code 2; a positive answer reaches
        // onDialogPositive and opens the apply URL.
        showChoiceDialog(message, confirmLabel, cancelLabel, 2).setCancelable(false);
    }

    private void openCreditUrl() {
        AppSession n = AppSession.getInstance();

        // Same guard as checkCreditAvailable: nothing opens unless apply info with a non-empty
        // status exists, and an empty URL also does nothing.
        if (n.getApplyInfo() == null
                || n.getApplyInfo().getApplyInfo() == null
                || StringUtils.isEmpty(n.getApplyInfo().getApplyInfo().getStatus())) {
            return;
        }
        if (!StringUtils.isEmpty(n.getApplyInfo().getApplyInfo().getUrl())) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), H5PlusActivity.class);
            intent.putExtra("url", n.getApplyInfo().getApplyInfo().getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onDialogPositive(int requestCode, Object obj) {
        // The base handler runs first. Only request code 2 adds behavior here, so code 1 alerts
        // end with the base handling.
        super.onDialogPositive(requestCode, obj);
        switch (requestCode) {
            case 2:
                openCreditUrl();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // In the shown code only the header's scan and pay layouts register this listener; any
        // other id is ignored.
        switch (v.getId()) {
            //扫一扫
            case R.id.credit_life_scan_layout:
                requestCameraPermission();
                break;
            //立即付款
            case R.id.credit_life_pay_layout:

                handlePayClick();

                break;

            default:
                break;
        }
    }
}
