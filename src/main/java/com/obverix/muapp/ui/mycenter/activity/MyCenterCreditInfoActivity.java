/*
 * Shows the user's credit page as one list: headers carry the total, available and cash credit
 * from the user session, followed by special-credit items from an adapter. onCreate sets up the
 * title bar and starts two loads. showSpecialCredits parses a SpecialCreditResponse into the item
 * list and then builds the list view, which reads that list. onGeneralClick dispatches taps on the
 * usage-rule link, the more/less footer and the apply link by id, with the expanded flag holding
 * the footer's state between taps.
 */
package com.obverix.muapp.ui.mycenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.fqbao.R;

import java.util.ArrayList;

import common.BaseActivity;
import common.CreditInfoCallback;
import common.CreditInfoLoader;
import common.ModuleConfig;
import common.SpecialCreditAdapter;
import common.SpecialCreditParser;
import common.SpecialCreditResponse;
import common.TitleBar;
import common.TitleRightListener;
import common.UrlConstants;
import common.UserSession;
import common.ViewInjector;
import common.WebActivity;

public class MyCenterCreditInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * setupListView adds headers, a footer and the adapter to this view, so binding must have run
     * first.
     */
    ListView mSpecialListView;

    //使用规则
    private TextView useRuleView;
    //信用额度总额
    private TextView totalCreditView;
    //可用额度
    private TextView availableCreditView;
    //取现额度
    private TextView cashCreditView;

    private SpecialCreditAdapter specialCreditAdapter;
    private LinearLayout moreLayout;
    private TextView moreText;

    /**
     * May be null, which setupListView treats the same as an empty list.
     */
    private ArrayList specialCreditList;

    /**
     * Scratch reference reused for each inflated header or footer; afterwards it holds the last
     * view inflated into it.
     */
    private View currentView;
    /**
     * Starts false, so the first footer tap expands the list; every footer tap flips it.
     */
    private boolean expanded;

    /**
     * These static methods take the activity as a parameter so code outside the class can set the
     * list, open a page or build the list view.
     */
    public static void showSpecialCredits(MyCenterCreditInfoActivity activity, SpecialCreditResponse response) {
        activity.specialCreditList = SpecialCreditParser.parse(response);
        activity.setupListView();
    }

    public static ArrayList setSpecialCreditList(MyCenterCreditInfoActivity activity, ArrayList list) {
        activity.specialCreditList = list;
        return list;
    }

    public static void openPageFrom(MyCenterCreditInfoActivity activity, Class c, Bundle bundle) {
        activity.openPage(c, bundle);
    }

    public static void initListView(MyCenterCreditInfoActivity activity) {
        activity.setupListView();
    }

    @Override
    public final String getPageName() {
        return "MyCenterCreditInfoActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.title.setText("我的额度");
        titleBar.showBackButton(true);
        TitleBar.setText(titleBar.rightText, "使用规则");
        titleBar.rightClickListener = new TitleRightListener(this);
        // Two loads start here: the credit info loader with a callback tied to this activity, and
        // loadData with the P_CREDIT key.
        new CreditInfoLoader(this, new CreditInfoCallback(this, this)).load();
        loadData("P_CREDIT");
    }

    @Override
    protected final void initContentView() {
        setContentView(R.layout.activity_credit_info);
        ViewInjector.bind(this);
    }

    // Adds the credit header, the special-credit title, the "more" footer or the empty view, then the adapter
    private void setupListView(){
        currentView = getLayoutInflater().inflate(R.layout.layout_credit_info_head, null);
        mSpecialListView.addHeaderView(currentView, null, true);
        useRuleView = (TextView) currentView.findViewById(R.id.credit_info_toatal_credit_use_rule);
        totalCreditView = (TextView) currentView.findViewById(R.id.credit_info_toatal_credit);
        availableCreditView = (TextView) currentView.findViewById(R.id.credit_info_available_credit);
        cashCreditView = (TextView) currentView.findViewById(R.id.credit_info_cash_credit);
        useRuleView.setOnClickListener(this);
        String totalCredit, availableCredit, cashCredit;
        // Without session credit info each amount reads "￥ 0"; otherwise the value gets a "￥"
        // prefix and a trailing space, so a total of 5000 becomes "￥5000 ".
        if(UserSession.getInstance().creditInfo == null){
            totalCredit = "￥ 0";
            availableCredit ="￥ 0";
            cashCredit = "￥ 0";
        }else {
            totalCredit = "￥" + UserSession.getInstance().creditInfo.getTotalCredit().toString()+" ";
            availableCredit = "￥" + UserSession.getInstance().creditInfo.getAvailableCredit().toString()+" ";
            cashCredit = "￥" + UserSession.getInstance().creditInfo.getCashCredit().toString()+" ";
        }
        totalCreditView.setText(totalCredit);
        availableCreditView.setText(availableCredit);
        cashCreditView.setText(cashCredit);

        currentView = getLayoutInflater().inflate(R.layout.layout_credit_info_special_title, null);
        mSpecialListView.addHeaderView(currentView, null, true);
        // The footer appears only with more than two items. With 5 items there is a footer and no
        // empty view, with 1 or 2 there is neither, and with null or 0 the empty view is added
        // instead.
        if(specialCreditList != null && specialCreditList.size() > 2){
            currentView = getLayoutInflater().inflate(R.layout.layout_credit_info_footer, null);
            mSpecialListView.addFooterView(currentView, null, true);
            moreLayout = (LinearLayout) currentView.findViewById(R.id.credit_info_special_credit_more);
            moreText = (TextView) currentView.findViewById(R.id.credit_info_special_credit_more_text);
            moreLayout.setOnClickListener(this);
        }

        if(specialCreditList == null || specialCreditList.size() == 0){
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_credit_info_empty, null);
            TextView applyTextView = (TextView)emptyView.findViewById(R.id.credit_info_special_credit_apply);
            // The apply link carries the B_SPECREDIT tag under the guapai_info_id key, and the
            // empty view goes in as a further header after the title.
            applyTextView.setTag(R.id.guapai_info_id,"B_SPECREDIT");
            applyTextView.setOnClickListener(this);
            mSpecialListView.addHeaderView(emptyView, null, true);
        }


        specialCreditAdapter = new SpecialCreditAdapter(this, specialCreditList);
        mSpecialListView.setAdapter(specialCreditAdapter);
    }

    @Override
    public void onGeneralClick(View v){
        switch (v.getId()){
            case R.id.credit_info_toatal_credit_use_rule:
                Bundle bundle = new Bundle();
                bundle.putString("url", UrlConstants.CREDIT_USE_RULE);
                openPage(WebActivity.class, bundle);
                break;
            case R.id.credit_info_special_credit_more:
                // Collapsing caps visibleCount at two: 5 items drop back to 2, and 2 items stay 2.
                // Expanding shows every item, and the label and flag switch in both directions.
                if(expanded){
                    if(specialCreditAdapter.items.size() > 2){
                        specialCreditAdapter.visibleCount = 2;
                    }else{
                        specialCreditAdapter.visibleCount = specialCreditAdapter.items.size();
                    }
                    specialCreditAdapter.notifyDataSetChanged();
                    moreText.setText("查看更多");
                    expanded = false;
                }else{
                    specialCreditAdapter.visibleCount = specialCreditAdapter.items.size();
                    specialCreditAdapter.notifyDataSetChanged();
                    moreText.setText("收起");
                    expanded = true;
                }
                break;
            case R.id.credit_info_special_credit_apply:
                ModuleConfig moduleConfig = ModuleConfig.getInstance();
                // An uninitialized ModuleConfig throws here, so the apply link depends on module
                // setup having run.
                if(!moduleConfig.initialized){
                    throw new IllegalStateException("This module has not been initialized");
                }
                String applyUrl;
                // A missing ZXH_CREDIT_APPLY_URL key yields an empty URL, and an empty URL starts
                // no activity, so the tap has no visible effect.
                if(!moduleConfig.values.containsKey("ZXH_CREDIT_APPLY_URL")){
                    applyUrl = "";
                }else{
                    applyUrl = moduleConfig.getString("ZXH_CREDIT_APPLY_URL");
                }
                if(!"".equals(applyUrl)){
                    Intent intent = new Intent(v.getContext(), WebActivity.class);
                    intent.putExtra("url", applyUrl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
