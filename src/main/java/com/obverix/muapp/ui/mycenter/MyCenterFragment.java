/*
 * Shows the personal center screen: the account header and avatar, plus bill, repayment, coupon,
 * red packet, message, help and setting entries, each opening another activity or an H5 page.
 * createContentView inflates and binds the layout. onActivityCreated then sets the logged-in or
 * logged-out state, subscribes accountListener to five account events, and wires click listeners
 * and tracking tags. onResume refreshes the header each time the screen returns. Login state is
 * read from AppSession on each use, and onDestroyView releases the bindings and the event
 * subscription.
 */
package com.obverix.muapp.ui.mycenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.main.PopupMessageInfo;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;
import com.obverix.muapp.ui.mycenter.help.activity.HelpActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;
import com.obverix.muapp.ui.mycenter.settings.SettingActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity;
import com.zl.fqbao.R;

import java.util.ArrayList;

import app.core.AccountEvents;
import app.core.ActionController;
import app.core.ApiUrls;
import app.core.AppSession;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BindingUtils;
import app.core.ConfigApi;
import app.core.DataListener;
import app.core.DialogMsgCallback;
import app.core.EventBus;
import app.core.Logger2;
import app.core.H5PlusActivity;
import app.core.Md5Util;
import app.core.ImagePreviewActivity;
import app.core.LoginActivity;
import app.core.MuApplication;
import app.core.MsgCenterActivity;
import app.core.MyCenterEventListener;
import app.core.OverflowAmountClickListener;
import app.core.PopupMessageCallback;
import app.core.ProgressHelper;
import app.core.SecurityRequests;
import app.core.SettingResultCallback;
import app.core.Storage;
import app.core.StorageFactory;

public class MyCenterFragment extends BaseFragment {

    /**
     * Wraps this fragment so account events can reach it. The same instance is registered for five
     * events in onActivityCreated and passed to unregister in onDestroyView.
     */
    private DataListener accountListener = new MyCenterEventListener(MyCenterFragment.this);
    /**
     * Passed to handleRequest from onResume. handleRequest matches the literal 100, so changing
     * only this value would stop the dialog message fetch.
     */
    private final int requestCode = 100;
    /**
     * Set in onActivityCreated and used as the context for every Intent. handleRequest and
     * refreshUserInfo cast it to BaseActivity, so the host must be one.
     */
    private FragmentActivity hostActivity;
    @Bind
    LinearLayout mUserInfo;
    @Bind
    TextView mUserMobile;
    @Bind
    TextView mUserName;
    @Bind
    TextView mMyCenterBillText;  //账单查询

    @Bind
    TextView mMyCenterAllRepayText;

    @Bind
    TextView mMyCenterAmountText;

    @Bind
    LinearLayout mMyCenterUserInfoLayout;
    @Bind
    TextView mMyCenterApplicationRecordText; // 申请记录
    @Bind
    TextView mLogin;
    @Bind
    SimpleDraweeView mImgUser;
    @Bind
    ImageView mImgUserMessage;
    @Bind
    ImageView mImgCouponHint;
    @Bind
    ImageView mImgRedPacketHint;
    @Bind
    public LinearLayout mOverFlowLayout;
    @Bind
    public View mOverFlowLine;
    @Bind
    TextView mOverFlowNumber;
    @Bind
    RelativeLayout mMyCenterCouponLayout; //优惠券

    @Bind
    TextView mMyCenterMonthRepayText;
    @Bind
    TextView mMyCenterRepayRecordText;

    @Bind
    LinearLayout mMyCenterOrderLayout;
    @Bind
    RelativeLayout mMyCenterMessageLayout;
    @Bind
    RelativeLayout mMyCenterRedPacketLayout;

    @Bind
    TextView mMyCenterHelpText;
    @Bind
    LinearLayout mMyCenterSettingLayout;


    /**
     * Relies on createContentView having already bound the views. The message dot starts hidden
     * and is decided later by updateMessageHint. A logged-in user gets the popup request and the
     * server avatar. A logged-out user gets the default avatar and a hidden overflow row.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mParent = getParentView();
        hostActivity = getHostActivity();

        mImgUserMessage.setVisibility(View.GONE);
        if (AppSession.getInstance().isLoggedIn()) {
            refreshUserInfo();
            loadAvatar();
        } else {
            showDefaultAvatar();
            mOverFlowLine.setVisibility(View.GONE);
            mOverFlowLayout.setVisibility(View.GONE);
        }
        // Registers the one listener for five events: refresh home, login success, image selected,
        // logout and refresh apply. A single unregister call in onDestroyView undoes them.
        EventBus.getInstance().register(AccountEvents.eventRefreshHome, true, accountListener);
        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true, accountListener);
        EventBus.getInstance().register(AccountEvents.eventImageSelected, true, accountListener);
        EventBus.getInstance().register(AccountEvents.eventLogout, true, accountListener);
        EventBus.getInstance().register(AccountEvents.eventRefreshApply, true, accountListener);
        setupActionBar();
        initClickListeners();
        initTrackingTags();
    }

    /**
     * Stores a tracking code on eleven entry views under the R.id.guapai_info_id tag key. The
     * help, setting and login views get none. showMaintainHints receives the page code P_MY.
     */
    private void initTrackingTags() {
        showMaintainHints("P_MY");

        mMyCenterCouponLayout.setTag(R.id.guapai_info_id, "B_COUPON");
        mMyCenterBillText.setTag(R.id.guapai_info_id, "B_BILL");
        mMyCenterRepayRecordText.setTag(R.id.guapai_info_id, "B_REPAYTRANS");
        mMyCenterMonthRepayText.setTag(R.id.guapai_info_id, "B_NEARBILL");
        mMyCenterAllRepayText.setTag(R.id.guapai_info_id, "B_ALLBILL");
        mMyCenterAmountText.setTag(R.id.guapai_info_id, "B_CREDIT");
        mMyCenterOrderLayout.setTag(R.id.guapai_info_id, "B_ORDER");
        mMyCenterMessageLayout.setTag(R.id.guapai_info_id, "B_MESSAGE");
        mMyCenterUserInfoLayout.setTag(R.id.guapai_info_id, "B_USERINFO");
        mMyCenterRedPacketLayout.setTag(R.id.guapai_info_id, "B_REDPACK");
        mMyCenterApplicationRecordText.setTag(R.id.guapai_info_id, "B_APLHISTORY");

    }

    /**
     * Makes the fragment the click listener of fifteen views. The overflow row is left out here
     * and gets its own OverflowAmountClickListener in showOverflow.
     */
    private void initClickListeners() {
        mLogin.setOnClickListener(this);
        mMyCenterUserInfoLayout.setOnClickListener(this);
        mImgUser.setOnClickListener(this);
        mMyCenterBillText.setOnClickListener(this);
        mMyCenterMonthRepayText.setOnClickListener(this);
        mMyCenterAllRepayText.setOnClickListener(this);
        mMyCenterRepayRecordText.setOnClickListener(this);
        mMyCenterAmountText.setOnClickListener(this);
        mMyCenterOrderLayout.setOnClickListener(this);
        mMyCenterCouponLayout.setOnClickListener(this);
        mMyCenterRedPacketLayout.setOnClickListener(this);
        mMyCenterApplicationRecordText.setOnClickListener(this);
        mMyCenterMessageLayout.setOnClickListener(this);
        mMyCenterHelpText.setOnClickListener(this);
        mMyCenterSettingLayout.setOnClickListener(this);
    }

    /**
     * Builds the URL by appending ?userId= and the value of getAvatarUrl to headImageGetUrl; for
     * example, a value of abc gives headImageGetUrl?userId=abc. The avatar preview in
     * onGeneralClick builds the same string, so the two should change together. getUserInfo is
     * dereferenced without a null check.
     */
    public void loadAvatar() {
        mImgUser.setImageURI(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getAvatarUrl());
        Logger2.debug("setImgAvatar", ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getAvatarUrl());
    }

    public void showDefaultAvatar() {
        mImgUser.setImageURI(Uri.parse("res:///" + R.drawable.ic_mc_user));
    }

    private void setupActionBar() {
        showTitleBar().setTitle(getResources().getString(R.string.main_my_center)).setLeftAreaVisible(false).setRightAreaVisible(false);
    }

    /**
     * Re-reads the login state on every resume, because it can change in other screens while this
     * one is paused. Logged in shows the mobile number and nickname and recomputes the message
     * dot. Logged out shows the login text and hides the dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSession.getInstance().isLoggedIn()) {
            mLogin.setVisibility(View.GONE);
            mUserInfo.setVisibility(View.VISIBLE);
            mUserMobile.setText(AppSession.getInstance().getUserInfo().getMobile());
            mUserName.setText(AppSession.getInstance().getUserInfo().getNickname());
            updateMessageHint();
            // The application's foreground flag is cleared before handleRequest, so the fetch runs
            // once each time the flag is set rather than on every resume.
            if (MuApplication.getInstance().getForeground()) {
                MuApplication.getInstance().setForeground(false);
                handleRequest(requestCode);
            }
        } else {
            mImgUserMessage.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
            mUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Inflates without attaching to container, then binds every field to this view.
        // onActivityCreated and onResume depend on those fields being set.
        View view = inflater.inflate(R.layout.fragment_mycenter, container, false);
        BindingUtils.bind(this, view);
        return view;
    }

    /**
     * A load state above zero shows the message dot, and zero or a negative value hides it. For
     * example, 3 shows the dot and 0 hides it.
     */
    public void updateMessageHint() {
        if (AppSession.getInstance().getLoadState() > 0) {
            mImgUserMessage.setVisibility(View.VISIBLE);
        } else {
            mImgUserMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Only code 100 is handled: it asks ProgressHelper to fetch a dialog message for the host
     * activity, with a DialogMsgCallback holding this fragment. Any other code does nothing.
     */
    public void handleRequest(int requestCode) {
        switch (requestCode) {
            case 100:
                ProgressHelper.fetchDialogMsg((BaseActivity) hostActivity, new DialogMsgCallback(this));
                break;
        }
    }

    /*首次登录的用户打开一次设置提示;有弹窗消息时显示消息*/
    public void showPopupMessage(PopupMessageInfo info) {
        // A null info triggers the first-login check instead of a popup. The user id stays empty
        // when there is no user info or id, and an empty id returns before any flag is read.
        if (null == info) {
            String userId = "";

            Storage storage = StorageFactory.getStorage("User");
            if (null != AppSession.getInstance().getUserInfo() && null != AppSession.getInstance().getUserInfo().getUserId()) {
                userId = AppSession.getInstance().getUserInfo().getUserId();
            }
            if (null == userId || "".equals(userId)) {
                return;
            }
            // The key is firstLogin followed by the MD5 of the user id, giving one flag per user,
            // and a missing key reads as true. Writing false before opening gesture settings makes
            // the prompt appear once per user, even if the settings screen is left without a
            // change.
            boolean firstLogin = storage.getBoolean("firstLogin" + Md5Util.md5(userId), true);
            if (firstLogin) {
                storage.putBoolean("firstLogin" + Md5Util.md5(userId), false);
                SecurityRequests.openGestureSettings(hostActivity, true, new SettingResultCallback(this));
            }
        }

        // This check also ends the null case, so a single call never shows both the first-login
        // prompt and a popup. A message with null content is dropped here as well.
        if (null == info || null == info.getContent()) {
            return;
        }
        new ActionController(hostActivity, info).show();
    }

    @Override
    public void onGeneralClick(View v) {
        Intent intent = new Intent();
        if (!AppSession.getInstance().isLoggedIn()) {//未登录时,这些入口跳转到登录页
            // These twelve ids send a logged-out user to LoginActivity and return. The login text,
            // setting and help entries are not listed, so they fall through and open without an
            // account.
            switch (v.getId()) {
                case R.id.my_center_userinfo_layout:
                case R.id.my_center_user_image:
                case R.id.my_center_bill_text:
                case R.id.my_center_month_repay_text:
                case R.id.my_center_all_repay_text:
                case R.id.my_center_repay_record_text:
                case R.id.my_center_amount_text:
                case R.id.my_center_order_layout:
                case R.id.my_center_coupon_layout:
                case R.id.my_center_red_packet_layout:
                case R.id.my_center_application_record_text:
                case R.id.my_center_message_layout:
                    intent.setClass(hostActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
            }
        }
        // Web pages go through H5PlusActivity with the page address in the url extra. An id not
        // listed here does nothing.
        switch (v.getId()) {
            case R.id.my_center_userinfo_layout:
                intent.setClass(hostActivity, UserInfoPersonCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_user_image:
                // Sends the avatar URL as a one-item list under imageList, built the same way as
                // in loadAvatar.
                intent.setClass(hostActivity, ImagePreviewActivity.class);
                ArrayList<String> list = new ArrayList<String>();
                list.add(ApiUrls.headImageGetUrl + "?userId=" + AppSession.getInstance().getUserInfo().getAvatarUrl());
                intent.putStringArrayListExtra("imageList", list);
                startActivity(intent);
                break;
            case R.id.my_center_login_text:
                intent.setClass(hostActivity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_bill_text: //账单
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.billPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_month_repay_text: // 最新待还
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.billLatestPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_all_repay_text: // 所有待还
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.billAllPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_repay_record_text: // 还款记录
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.repayHistoryPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_amount_text: //信用额度
                intent.setClass(hostActivity, MyCenterCreditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_order_layout: //我的消费
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.orderPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_coupon_layout: //优惠券
                intent.setClass(hostActivity, CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_red_packet_layout://红包
                intent.setClass(hostActivity, RedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_setting_layout://设置
                intent.setClass(hostActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_application_record_text: //申请记录
                intent.setClass(hostActivity, H5PlusActivity.class);
                intent.putExtra("url", ApiUrls.applyHistoryPageUrl);
                startActivity(intent);
                break;
            case R.id.my_center_message_layout: //消息中心
                intent.setClass(hostActivity, MsgCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_help_text:
                intent.setClass(hostActivity, HelpActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Releases the bound fields and drops accountListener from EventBus, so the five account
     * events no longer reach the listener once the fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BindingUtils.unbind(this);
        EventBus.getInstance().unregister(accountListener);

    }

    /**
     * Hides the row and its line for null, the text null, 0.00 or 0.0. Any other string, such as 0
     * or 0.000, is shown as an amount. For 12.50 the label reads 有12.50元可提取, and the row gets a
     * new OverflowAmountClickListener holding that amount.
     */
    public void showOverflow(String overFlow) {
        if (null == overFlow || "0.00".equals(overFlow) || "0.0".equals(overFlow) || "null".equals(overFlow)) {
            mOverFlowLine.setVisibility(View.GONE);
            mOverFlowLayout.setVisibility(View.GONE);
        } else {
            mOverFlowNumber.setText(String.format("有%s元可提取", overFlow));
            mOverFlowLine.setVisibility(View.VISIBLE);
            mOverFlowLayout.setVisibility(View.VISIBLE);
            mOverFlowLayout.setOnClickListener(new OverflowAmountClickListener(MyCenterFragment.this, overFlow));
        }
    }

    /**
     * Uses the given URL as it is, unlike loadAvatar, which builds the URL from the session.
     */
    public void setUserAvatar(String url) {
        mImgUser.setImageURI(url);
    }

    /**
     * Only requests the popup message, and PopupMessageCallback receives this fragment in both of
     * its arguments.
     */
    public void refreshUserInfo() {
        ConfigApi.fetchPopupMessage((BaseActivity) hostActivity, new PopupMessageCallback(MyCenterFragment.this, this));
    }

    /**
     * Only forwards to the base class, so showing a hidden fragment does not refresh the header;
     * that happens in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
