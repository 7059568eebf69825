/*
 * Runs the personal-center tab. onCreateView inflates fragment_mycenter and injects its views.
 * onActivityCreated sets the login-dependent avatar and balance row, registers one event listener
 * for five event types, configures the title and wires click listeners and tags. onResume
 * refreshes the header on every resume, and onViewClick routes each entry by view id, sending
 * logged-out users to LoginActivity for protected entries. Static helpers take the fragment as an
 * argument so outside code can update its avatar, withdrawable-balance row and popup dialog.
 * onDestroy clears the injected views and unregisters the listener, so these helpers need the
 * views still bound.
 */
package com.obverix.muapp.ui.mycenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverix.muapp.model.main.PopupMessageInfo;
import com.obverix.muapp.ui.mycenter.activity.MyCenterCreditInfoActivity;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.help.activity.HelpActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;
import com.obverix.muapp.ui.mycenter.settings.activity.SettingActivity;
import com.obverix.muapp.ui.mycenter.userinfo.activity.UserInfoPersonCenterActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zl.fqbao.R;

import o.ApiUrls;
import o.AvatarCallback;
import o.AvatarLoader;
import o.AvatarPreviewActivity;
import o.BaseActivity;
import o.EventCenter;
import o.EventType;
import o.FirstLoginCallback;
import o.FragmentEventListener;
import o.HostActivity;
import o.KeyUtils;
import o.LoginActivity;
import o.MessageActivity;
import o.OverflowClickListener;
import o.PopupCancelListener;
import o.PopupConfirmListener;
import o.PopupDialog;
import o.PopupDialogHelper;
import o.PreferenceHelper;
import o.PreferenceStore;
import o.ResourceHelper;
import o.TabFragment;
import o.UserImageView;
import o.UserInfoHelper;
import o.UserInfoLoadCallback;
import o.UserInfoLoader;
import o.UserRefreshState;
import o.UserSession;
import o.ViewInjector;
import o.WebViewActivity;

public class MyCenterFragment extends TabFragment {

    private final int requestCode = 100;

    /**
     * The same instance is registered for every event type in onActivityCreated and unregistered
     * in onDestroy. It must stay a single object, or the unregister call would not match the
     * registrations.
     */
    private FragmentEventListener eventListener = new FragmentEventListener(this);

    /**
     * The view fields are package-private or public so the binder in this package can assign them.
     * They are null before onCreateView and again after onDestroy.
     */
    TextView mLogin;
    LinearLayout mUserInfo;
    UserImageView mImgUser;
    TextView mUserMobile;
    TextView mUserName;
    public ImageView mImgUserMessage;
    ImageView mImgCouponHint;
    ImageView mImgRedPacketHint;
    /**
     * 结余可提现额布局
     */
    public LinearLayout mOverFlowLayout;
    /**
     * 结余可提现额度
     */
    TextView mOverFlowNumber;
    public View mOverFlowLine;
    TextView mMyCenterBillText;
    RelativeLayout mMyCenterCouponLayout;
    TextView mMyCenterRepayRecordText;
    TextView mMyCenterMonthRepayText;
    TextView mMyCenterAllRepayText;
    TextView mMyCenterAmountText;
    LinearLayout mMyCenterOrderLayout;
    RelativeLayout mMyCenterMessageLayout;
    LinearLayout mMyCenterUserInfoLayout;
    RelativeLayout mMyCenterRedPacketLayout;
    TextView mMyCenterApplicationRecordText;
    TextView mMyCenterHelpText;
    LinearLayout mMyCenterSettingLayout;

    /**
     * Copied from mActivity in onActivityCreated and null before then. Navigation, loaders and the
     * static helpers all use it as their Context.
     */
    public HostActivity activity;

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRootView = findRootView();
        activity = mActivity;
        // The unread-message dot starts hidden, and onResume decides its final visibility on every
        // resume.
        mImgUserMessage.setVisibility(View.GONE);

        // When logged in, it starts AvatarLoader and also displays the avatar URL right away. When
        // logged out, it shows the bundled default drawable and hides both the
        // withdrawable-balance row and its divider.
        if (UserSession.getInstance().isLoggedIn) {
            // The cast requires the host activity to be a BaseActivity; otherwise it throws a
            // ClassCastException.
            new AvatarLoader((BaseActivity) activity,
                    new AvatarCallback(MyCenterFragment.this, MyCenterFragment.this)).load();
            loadUserAvatar();
        } else {
            mImgUser.setImageDrawable(ResourceHelper.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_mc_user));
            mOverFlowLine.setVisibility(View.GONE);
            mOverFlowLayout.setVisibility(View.GONE);
        }

        // All five event types are delivered to the one eventListener, and each is registered with
        // the flag true. The single unregister call in onDestroy removes them together.
        EventCenter bus = EventCenter.getInstance();
        bus.register(EventType.USER_UPDATE, true, eventListener);
        bus.register(EventType.ACCOUNT_UPDATE, true, eventListener);
        bus.register(EventType.COUPON_UPDATE, true, eventListener);
        bus.register(EventType.MESSAGE_UPDATE, true, eventListener);
        bus.register(EventType.RED_PACKET_UPDATE, true, eventListener);

        mTitle.setVisibility(View.VISIBLE);
        // actionView may be absent from the title bar, so it is hidden only when present.
        if (mTitle.actionView != null) {
            mTitle.actionView.setVisibility(View.INVISIBLE);
        }
        String title = getResources().getString(R.string.main_my_center);
        mTitle.titleText.setText(title);
        mTitle.setBackButtonVisible(false).setMenuVisible(false);

        // The fragment itself is the listener for fifteen entries, and onViewClick switches on
        // these same ids. mOverFlowLayout is not registered here; showOverFlow gives it its own
        // OverflowClickListener each time it is shown.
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

        GuaPaicollectionInfo(new String[]{"P_MY",});

        // The tags are stored under the key R.id.guapai_info_id. The login text, avatar image,
        // help text and settings layout receive no tag.
        mMyCenterCouponLayout.setTag(R.id.guapai_info_id,"B_COUPON");
        mMyCenterBillText.setTag(R.id.guapai_info_id,"B_BILL");
        mMyCenterRepayRecordText.setTag(R.id.guapai_info_id,"B_REPAYTRANS");
        mMyCenterMonthRepayText.setTag(R.id.guapai_info_id,"B_NEARBILL");
        mMyCenterAllRepayText.setTag(R.id.guapai_info_id,"B_ALLBILL");
        mMyCenterAmountText.setTag(R.id.guapai_info_id,"B_CREDIT");
        mMyCenterOrderLayout.setTag(R.id.guapai_info_id,"B_ORDER");
        mMyCenterMessageLayout.setTag(R.id.guapai_info_id,"B_MESSAGE");
        mMyCenterUserInfoLayout.setTag(R.id.guapai_info_id,"B_USERINFO");
        mMyCenterRedPacketLayout.setTag(R.id.guapai_info_id,"B_REDPACK");
        mMyCenterApplicationRecordText.setTag(R.id.guapai_info_id,"B_APLHISTORY");

    }

    /**
     * 加载并显示用户头像
     */
    private void loadUserAvatar() {
        // The URL is AVATAR_BASE_URL followed by "?userId=" and the id, so userId 42 gives
        // AVATAR_BASE_URL + "?userId=42". This requires userInfo to be non-null. onViewClick
        // builds the same string for the avatar preview, so the two must change together.
        ImageLoader.getInstance().displayImage(ApiUrls.AVATAR_BASE_URL
                + "?userId=" + UserSession.getInstance().userInfo.userId, mImgUser);
    }

    /**
     * 重新加载指定页面的用户头像
     */
    public static void refreshUserAvatar(MyCenterFragment fragment) {
        // Static access point for the private loader, for callers that hold only a fragment
        // reference.
        fragment.loadUserAvatar();
    }

    /**
     * 显示用户头像
     *
     * @param url 用户头像资源地址
     */
    public static void showUserAvatar(MyCenterFragment fragment, String url) {
        // Only valid while the views are bound; after onDestroy mImgUser is null.
        ImageLoader.getInstance().displayImage(url, fragment.mImgUser);
    }

    /**
     * 显示默认头像
     */
    public static void showDefaultAvatar(MyCenterFragment fragment) {
        // 设置用户默认头像
        fragment.mImgUser.setImageDrawable(ResourceHelper.getDrawable(fragment.getActivity().getApplicationContext(),
                R.drawable.ic_mc_user));
    }

    /**
     * 返回页面所在的 Activity
     */
    public static HostActivity getHostActivity(MyCenterFragment fragment) {
        // Returns null if called before onActivityCreated has run.
        return fragment.activity;
    }

    /**
     * 显示结余可提现额
     */
    public static void showOverFlow(MyCenterFragment fragment, String overFlowNumber) {

        // Null and the exact strings "0.00", "0.0" and "null" hide the row; only those spellings
        // are treated as empty. For "12.50" the text becomes "有12.50元可提取", the divider and layout
        // become visible, and a new OverflowClickListener carrying "12.50" replaces the previous
        // one.
        if ((overFlowNumber != null) && (!"0.00".equals(overFlowNumber)) &&
                (!"0.0".equals(overFlowNumber)) && (!"null".equals(overFlowNumber))) {
            fragment.mOverFlowNumber.setText(String.format("有%s元可提取", overFlowNumber));
            fragment.mOverFlowLine.setVisibility(View.VISIBLE);
            fragment.mOverFlowLayout.setVisibility(View.VISIBLE);
            fragment.mOverFlowLayout.setOnClickListener(new OverflowClickListener(fragment, overFlowNumber));
        } else {
            fragment.mOverFlowLine.setVisibility(View.GONE);
            fragment.mOverFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示弹窗提醒
     *
     * @param info 弹窗提醒信息
     */
    public static void showPopupMessage(MyCenterFragment fragment, PopupMessageInfo info) {
        // A null info takes the first-login path instead of showing a dialog. The flag key is
        // "firstLogin" plus the encoded account and defaults to true, so the first call for a
        // given account triggers one UserInfoHelper.fetch. The flag is written false before the
        // fetch starts, so the fetch runs at most once per account even if it fails.
        if (info == null) {
            PreferenceStore preference = PreferenceHelper.getPreferences("User");
            String account = "";
            if (null != UserSession.getInstance().userInfo && null != UserSession.getInstance().userInfo.account) {
                account = UserSession.getInstance().userInfo.account;
            }
            // Without a known account there is no key to check, so the method returns before
            // reading or writing any flag.
            if (null == account || "".equals(account)) {
                return;
            }
            // 该账号首次登录时拉取一次用户信息
            if (preference.getBoolean("firstLogin" + KeyUtils.Encoder.encode(account), true)) {
                preference.putBoolean("firstLogin" + KeyUtils.Encoder.encode(account), false);
                UserInfoHelper.fetch(fragment.activity, true, new FirstLoginCallback(fragment));
            }
        }
        PopupDialogHelper popupDialogHelper;
        // The helper is constructed only when info and its title are non-null, because the &&
        // short-circuits. A finishing activity skips the dialog entirely, so nothing is shown on a
        // closing screen.
        if (info != null && info.title != null
                && !(popupDialogHelper = new PopupDialogHelper(fragment.activity, info)).activity.isFinishing()) {
            // If the helper already holds a dialog that is showing, it is dismissed before the new
            // one replaces it.
            if (popupDialogHelper.dialog != null && popupDialogHelper.dialog.isShowing()) {
                popupDialogHelper.dialog.dismiss();
            }
            // The dialog's texts all come from info. Both listeners wrap the helper, and the
            // dialog is stored on the helper before show() is called.
            PopupDialog dialog = new PopupDialog(popupDialogHelper.activity, 2);
            dialog.content = popupDialogHelper.info.content;
            dialog.title = popupDialogHelper.info.title;
            dialog.confirmText = popupDialogHelper.info.confirmText;
            dialog.confirmListener = new PopupConfirmListener(popupDialogHelper);
            dialog.cancelText = popupDialogHelper.info.cancelText;
            dialog.cancelListener = new PopupCancelListener(popupDialogHelper);
            popupDialogHelper.dialog = dialog;
            popupDialogHelper.dialog.show();
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater) {
        // It inflates without a parent. The views must be injected before returning, because
        // onActivityCreated dereferences the bound fields directly.
        View view = inflater.inflate(R.layout.fragment_mycenter, null, false);
        ViewInjector.inject(this,view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The header is recomputed on every resume, so a login or logout elsewhere shows up when
        // the tab returns. When logged in, the message dot appears only if unreadMessageCount is
        // greater than zero.
        if (UserSession.getInstance().isLoggedIn) {
            mLogin.setVisibility(View.GONE);
            mUserInfo.setVisibility(View.VISIBLE);
            mUserMobile.setText(UserSession.getInstance().userInfo.mobile);
            mUserName.setText(UserSession.getInstance().userInfo.userName);

            if (UserSession.getInstance().unreadMessageCount > 0) {
                mImgUserMessage.setVisibility(View.VISIBLE);
            } else {
                mImgUserMessage.setVisibility(View.GONE);
            }

            // The flag is cleared before the load starts, so each time it is set, it triggers
            // exactly one UserInfoLoader run.
            if (UserRefreshState.getInstance().needsRefresh) {
                UserRefreshState.getInstance().needsRefresh = false;
                new UserInfoLoader((BaseActivity) activity, new UserInfoLoadCallback(MyCenterFragment.this)).load();
            }
        } else {
            mImgUserMessage.setVisibility(View.GONE);
            mLogin.setVisibility(View.VISIBLE);
            mUserInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onViewClick(View v) {
        // One Intent is reused. While logged out, the twelve ids in the first switch open
        // LoginActivity and return. The login text, settings and help fall through to the second
        // switch in either state.
        Intent intent = new Intent();
        if (!UserSession.getInstance().isLoggedIn) {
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
                    intent.setClass(activity, LoginActivity.class);
                    startActivity(intent);
                    return;
                default:
                    break;

            }
        }

        switch (v.getId()) {
            case R.id.my_center_userinfo_layout:
                intent.setClass(activity, UserInfoPersonCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_user_image:
                // The preview receives the same avatar URL that loadUserAvatar displays, under the
                // extra "path".
                intent.setClass(activity, AvatarPreviewActivity.class);
                intent.putExtra("path", ApiUrls.AVATAR_BASE_URL
                        + "?userId=" + UserSession.getInstance().userInfo.userId);
                startActivity(intent);
                break;
            case R.id.my_center_login_text:
                intent.setClass(activity, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_bill_text:
                // Each web entry opens WebViewActivity with its page address in the "url" extra;
                // the rest open native activities.
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.BILL_URL);
                startActivity(intent);
                break;
            case R.id.my_center_month_repay_text:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.NEAR_BILL_URL);
                startActivity(intent);
                break;
            case R.id.my_center_all_repay_text:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.ALL_BILL_URL);
                startActivity(intent);
                break;
            case R.id.my_center_repay_record_text:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.REPAY_RECORD_URL);
                startActivity(intent);
                break;
            case R.id.my_center_amount_text:
                intent.setClass(activity, MyCenterCreditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_order_layout:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.ORDER_URL);
                startActivity(intent);
                break;
            case R.id.my_center_coupon_layout:
                intent.setClass(activity, CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_red_packet_layout:
                intent.setClass(activity, RedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_setting_layout:
                intent.setClass(activity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_application_record_text:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", ApiUrls.APPLICATION_RECORD_URL);
                startActivity(intent);
                break;
            case R.id.my_center_message_layout:
                intent.setClass(activity, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.my_center_help_text:
                intent.setClass(activity, HelpActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the bound views and unregistering the listener here means events arriving after
        // destruction no longer reach this fragment.
        super.onDestroy();
        ViewInjector.reset(this);
        EventCenter.getInstance().unregister(eventListener);
    }
}
