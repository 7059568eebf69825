/*
 * Runs the home screen of a list fragment. A header view holds a ViewFlipper whose page follows
 * the user's login and credit-application state, plus top news, a promote card, shortcut cards and
 * a themed title bar, while the list body shows sections from a product request. Setup runs in
 * onActivityCreated in a fixed order: title bar, then the header (which looks up and wires every
 * view and fires the first request), then analytics tags. Event-bus notifications go to
 * dataListener, request callbacks are built around this fragment, and the package-private methods
 * updateApplyState, onDataLoaded, refreshUserData and updateMessageBadge redraw parts of the
 * header from session state or loaded data. Scroll handling recolours the title bar from the base
 * colour captured during setup, and most header views register this fragment as click listener,
 * with onGeneralClick dispatching by view id.
 */
package app.core;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.credit.activity.MyCenterCreditInfoActivity;
import com.zl.fqbao.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HomeFragment extends BaseListFragment<SectionListEntity> implements View.OnClickListener {

    private FlipTextSwitcher topNewsView;
    private RelativeLayout creditBeforeLayout;
    private TextView remainLimitText;
    private Button applyCreditButton;
    private ViewFlipper viewFlipper;

    private RelativeLayout availableCreditLayout;
    private LinearLayout creditInfoLayout;
    private BorrowContentView borrowContent;
    private Button borrowButton;
    TextView cycleRemainText;
    private RelativeLayout repayLayout;
    private RelativeLayout couponLayout;
    TextView nearBillText;
    TextView couponsNumText;
    private LinearLayout availableInfoLayout;
    private TextView availableRemainLimitText;

    private RelativeLayout freezeLayout;
    private TextView freezeInfoText;

    private TextView noCreditText;

    private TextView unloginDescText;
    private Button loginButton;

    private ImageView applyingImage;
    private TextView applyingInfoText;
    private Button applyingInfoButton;
    private RelativeLayout flipperLayout;
    private ImageView noCreditMarkImage;

    private ImageView messageImage;

    private boolean pageActive = true;

    private LinearLayout commonLayout;

    private ListView mListView;
    private View headView;
    private View footerView;

    FragmentActivity activity;
    View mParent;
    MascotView dragMascot;

    private ImageView repayImage;
    private ImageView couponImage;
    /**
     * Colour of the title bar's first child, captured at the end of setupTitleBar together with
     * its red, blue and green channels. Both recolour methods blend from these channels and
     * restore baseColor when the list is back at its top.
     */
    int baseColor;
    int baseRed;
    int baseBlue;
    int baseGreen;

    /**
     * Items of the most recent top-news section. onDataLoaded only ever assigns this field, so it
     * keeps its previous value when a later result has no such section.
     */
    ArrayList<SectionListEntity.SectionItem> newsList;

    /**
     * Section shown as the promote card in the header instead of as a list row. Like newsList, it
     * is only overwritten when a result contains a COMMON section.
     */
    private SectionListEntity commonEntity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers before the base view is built, so events posted during setup already reach
        // dataListener. The field initializer has already created dataListener by this point, and
        // onDestroy removes it again.
        registerEvents();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both references are cached here and used by nearly every later step, so they must be set
        // before setupTitleBar and initHeadView run. setupTags comes last because it tags buttons
        // that initHeadView looks up.
        mParent = getParentView();
        activity = getHostActivity();
        setupTitleBar();
        initHeadView();
        setupTags();
    }


    private void setupTags() {
        // Hands the page keys to the base class's hint display. The tags below attach a key to
        // each action view under one resource id, and both apply buttons carry the same key.
        showMaintainHints(new String[]{"B_STARTUP", "P_HOMEPAGE"});
        borrowButton.setTag(R.id.guapai_info_id, "B_LOAN");
        repayLayout.setTag(R.id.guapai_info_id, "B_REPAY");
        couponLayout.setTag(R.id.guapai_info_id, "B_COUPON");
        applyCreditButton.setTag(R.id.guapai_info_id, "B_APPLY");
        applyingInfoButton.setTag(R.id.guapai_info_id, "B_APPLY");

    }

    private void setupTitleBar() {
        // Each branch gives the title bar's first child a fixed background colour. The active
        // theme also swaps the back resource and clears the title text, while the other branch
        // shows the app name.
        if (ThemeManager.isActiveTheme()) {
            int color = Color.parseColor("#F34556");
            getTitleBar().getChildAt(0).setBackgroundColor(color);
            getTitleBar().setTextBackRes(R.drawable.home_title_ll);
            showTitleBar().setTitle("");
        } else {
            showTitleBar().setTitleRes(R.string.app_name);
            int color2 = Color.parseColor("#467FCE");
            getTitleBar().getChildAt(0).setBackgroundColor(color2);
        }
        setupScrollListener();
        showTitleBar().setLeftIcon(R.drawable.home_search).setLeftText("搜索")
                .setLeftListener(new GoodsSearchClickListener(this));
        // Inflating with rightContainer as root attaches the message layout to it and returns
        // rightContainer itself, so the badge lookup and the click listener both work on the whole
        // right area. removeAllViews first stops repeated setup from stacking copies.
        ViewGroup rightContainer = (ViewGroup) getTitleBar().getRightArea();
        rightContainer.removeAllViews();
        LayoutInflater inflater = activity.getLayoutInflater();
        View msgContainerView = inflater.inflate(R.layout.layout_home_message,
                rightContainer);
        messageImage = (ImageView) msgContainerView.findViewById(R.id.new_message_image);
        // Starting visibility depends only on login. updateMessageBadge refines it later with the
        // session's load state.
        messageImage.setVisibility(AppSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        rightContainer.setOnClickListener(new LoginRouteClickListener(this));
        // Read back after a colour has been set, so baseColor matches whichever theme branch ran.
        // setBackgroundColor leaves a ColorDrawable as the background, which is what lets this
        // cast succeed.
        baseColor = ((ColorDrawable) getTitleBar().getChildAt(0).getBackground()).getColor();
        baseRed = Color.red(baseColor);
        baseBlue = Color.blue(baseColor);
        baseGreen = Color.green(baseColor);
    }

    /**
     * Gives the middle of the title bar a click handler only when the active theme is on and its
     * target URL is not empty. In every other case the middle area keeps whatever listener it
     * already had.
     */
    private void setupScrollListener() {
        if (ThemeManager.isActiveTheme()) {
            if (!ThemeManager.isTargetUrlEmpty()) {
                getTitleBar().setMiddleListener(new ServiceLinkClickListener(this));
            }
        }
    }


    private boolean initialized;

    /**
     * Builds and wires the list header, adds the footer, sets up the list and then starts the
     * first load. All of it relies on activity being set.
     */
    private void initHeadView() {
        initialized = false;
        // A fresh holder is made on every header build, so onDataLoaded only sees results stored
        // in this new holder.
        listHolder = new ListHolder();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null root because addHeaderView below hands the view to the list, which
        // supplies its own layout params.
        headView = inflater.inflate(R.layout.layout_home_head, null);
        flipperLayout = (RelativeLayout) headView
                .findViewById(R.id.home_head_flipperlayout);
        if (ThemeManager.isActiveTheme()) {
            flipperLayout.setBackgroundResource(R.drawable.home_headview_bg_active);
        } else {
            flipperLayout.setBackgroundResource(R.drawable.home_headview_bg);
        }
        viewFlipper = (ViewFlipper) headView
                .findViewById(R.id.home_head_viewflipper);

        // Every clickable header view below registers this fragment, and onGeneralClick tells them
        // apart by id. A new clickable view therefore needs both a listener here and a case there.
        unloginDescText = (TextView) headView
                .findViewById(R.id.home_head_unlogin_desc_text);
        loginButton = (Button) headView
                .findViewById(R.id.home_head_unlogin_login_button);
        loginButton.setOnClickListener(this);

        noCreditMarkImage = (ImageView) headView
                .findViewById(R.id.home_head_no_credit_mark_image);
        noCreditMarkImage.setOnClickListener(this);

        creditBeforeLayout = (RelativeLayout) headView
                .findViewById(R.id.home_head_credit_before_layout);
        creditBeforeLayout.setOnClickListener(this);
        noCreditText = (TextView) headView
                .findViewById(R.id.home_head_no_credit_text);
        noCreditText.setOnClickListener(this);
        remainLimitText = (TextView) headView
                .findViewById(R.id.home_head_remainLimit_text);
        remainLimitText.setOnClickListener(this);
        applyCreditButton = (Button) headView
                .findViewById(R.id.home_head_apply_credit_button);
        applyCreditButton.setOnClickListener(this);

        availableCreditLayout = (RelativeLayout) headView
                .findViewById(R.id.home_head_avalid_credit_normal_layout);
        availableCreditLayout.setOnClickListener(this);

        cycleRemainText = (TextView) headView
                .findViewById(R.id.home_head_cycleremain_text);
        // The header holds two BorrowContentView instances, this one and the login content further
        // down, and each gets initView before the header is shown.
        borrowContent = (BorrowContentView) headView.findViewById(R.id.borrow_content);
        borrowContent.initView();
        borrowButton = (Button) headView.findViewById(R.id.home_head_borrow_button);
        borrowButton.setOnClickListener(this);
        availableInfoLayout = (LinearLayout) headView
                .findViewById(R.id.home_head_avalid_info_layout);
        availableInfoLayout.setOnClickListener(this);
        availableRemainLimitText = (TextView) headView
                .findViewById(R.id.home_head_avalid_remainLimit_text);
        availableRemainLimitText.setOnClickListener(this);

        creditInfoLayout = (LinearLayout) headView.findViewById(R.id.credit_info_layout);

        freezeLayout = (RelativeLayout) headView
                .findViewById(R.id.home_head_avalid_credit_freeze_layout);
        freezeLayout.setOnClickListener(this);
        freezeInfoText = (TextView) headView
                .findViewById(R.id.home_head_avalid_credit_freeze_info_text);

        applyingImage = (ImageView) headView
                .findViewById(R.id.home_head_applying_image);
        applyingInfoText = (TextView) headView
                .findViewById(R.id.home_head_applying_info_text);
        applyingInfoButton = (Button) headView
                .findViewById(R.id.home_head_applying_info_button);
        applyingInfoButton.setOnClickListener(this);

        repayLayout = (RelativeLayout) headView
                .findViewById(R.id.home_repay_layout);
        repayLayout.setOnClickListener(this);
        couponLayout = (RelativeLayout) headView
                .findViewById(R.id.home_coupon_layout);
        couponLayout.setOnClickListener(this);

        commonLayout = (LinearLayout) headView
                .findViewById(R.id.layout_common);

        nearBillText = (TextView) headView
                .findViewById(R.id.home_nearbill_text);

        couponsNumText = (TextView) headView
                .findViewById(R.id.home_couponsnum_text);

        repayImage = (ImageView) headView
                .findViewById(R.id.repay_img);

        couponImage = (ImageView) headView
                .findViewById(R.id.coupon_img);
        // Only the active theme swaps these two icons; otherwise the layout's own images stay.
        if (ThemeManager.isActiveTheme()) {
            repayImage.setImageResource(R.drawable.home_repay_ll);
            couponImage.setImageResource(R.drawable.home_coupon_ll);
        }
        topNewsView = (FlipTextSwitcher) headView.findViewById(R.id.home_topnews_text);

        BorrowContentView borrowContentView = (BorrowContentView) headView.findViewById(R.id.login_content);
        borrowContentView.initView();

        // Header and footer are added before the first request, so they are already in the list
        // when the adapter is filled.
        addHeaderView(headView);

        inflater = activity.getLayoutInflater();
        footerView = inflater.inflate(R.layout.layout_company_brand_logo_general, null);
        addFooterView(footerView);
        setupPartnerText();

        // getScrollY measures the header's position inside this list, so the title recolour
        // depends on the header staying attached to it.
        mListView = (ListView) getPullRefreshLayout().getRefreshableView();
        mListView.setOnScrollListener(new HomeListScrollListener(this));
        // The loading indicator goes up before sendRequest so the screen stays covered until
        // results arrive. Refresh is limited to pulling from the start.
        showLoading(null);
        setRefreshMode(PullToRefreshView.RefreshMode.PULL_FROM_START);
        sendRequest();

        // Looked up in the activity's layout rather than in the header, so the host activity must
        // contain this view. It is enabled only under the active theme and disabled in every other
        // case.
        dragMascot = (MascotView) activity.findViewById(R.id.home_drag_mascot);
        if (ThemeManager.isActiveTheme()) {
            setupMascot();
            int textColor = Color.parseColor("#F34556");
            loginButton.setTextColor(textColor);
            borrowButton.setTextColor(textColor);
        } else {
            dragMascot.setEnabled(false);
        }

    }

    /**
     * Enables the mascot, adds a global-layout listener built around this fragment to the parent
     * view's tree, and passes the theme's target URL to the mascot when one is set.
     */
    private void setupMascot() {
        dragMascot.setEnabled(true);
        mParent.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenSizeLayoutListener(this));
        if (!ThemeManager.isTargetUrlEmpty()) {
            dragMascot.setTargetUrl(ThemeManager.getTargetUrl());
        }
    }

    /**
     * Created with the fragment instance rather than in onCreateView. Because it is assigned only
     * here, registerEvents and unregisterEvents work on the same listener object.
     */
    private DataListener dataListener = new ActionStateListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);


    @Override
    protected void onItemSelected(int position) {

    }


    /**
     * Subscribes the single dataListener to account, home-refresh and credit-update events, so all
     * of them go through one handler.
     */
    private void registerEvents() {
        EventBus.getInstance().register(AccountEvents.eventRefreshHome, true,
                dataListener);
        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true,
                dataListener);
        EventBus.getInstance().register(AccountEvents.eventLogout, true,
                dataListener);
        EventBus.getInstance().register(AccountEvents.eventLoginSuccess, true,
                dataListener);
        EventBus.getInstance().register(AccountEvents.eventReserved, true,
                dataListener);
        EventBus.getInstance().register(CreditApi.eventCreditUpdate, true,
                dataListener);
    }

    private void unregisterEvents() {
        EventBus.getInstance().unregister(dataListener);
    }

    /**
     * Starts the product request. The callback receives this fragment for both constructor
     * arguments, and the cast requires the host activity to be a BaseActivity.
     */
    private void loadMainData() {
        ProductLoadCallback2 resultCallback = new ProductLoadCallback2(this, this);
        CreditApi.fetchProducts((BaseActivity) activity, resultCallback);
    }


    /**
     * Picks the header page and fills it. When logged out it shows page 0, unless isLogout is
     * true, in which case the flipper is left as it is. When logged in, the account picks SUCCESS
     * or UNAPPLY first, then application info can override any state except SUCCESS.
     * hasSwitchAnimation gates every flipper change, so passing false only refreshes the contents
     * of the page already shown.
     */
    void updateApplyState(boolean isLogout, boolean hasSwitchAnimation) {
        if (!AppSession.getInstance().isLoggedIn()) {
            if (!isLogout) {
                viewFlipper.setDisplayedChild(0);
            }
        } else {
            ApplyInfoHolder applyInfoHolder = AppSession.getInstance().getApplyInfo();
            ApplyState applyState = ApplyState.APPLY_STATE_UNAPPLY;


            String infoText = null;
            String cycleRemain = "1";
            String buttonText = null;
            boolean hideButton = false;
            CreditAccount account = AppSession.getInstance().getCreditAccount();
            // SUCCESS needs both an account and available credit. Every other case starts as
            // UNAPPLY, including an account whose flag is "Y" but that has no available credit.
            if (account != null && AppSession.getInstance().hasAvailableCredit()) {
                applyState = ApplyState.APPLY_STATE_SUCCESS;
            } else if (account == null || !"Y".equals(account.getStatusFlag())) {
                applyState = ApplyState.APPLY_STATE_UNAPPLY;
            }


            // An empty status gives UNAPPLY, a numeric status maps through ApplyState.fromValue,
            // and a non-numeric one such as "abc" throws NumberFormatException and becomes UNKNOW.
            // Button text, message, hide flag and cycle value are copied from the info whatever
            // the status is.
            if (applyInfoHolder != null && applyInfoHolder.getApplyInfo() != null && applyState != ApplyState.APPLY_STATE_SUCCESS) {
                CreditData.ApplyInfo applyInfo = applyInfoHolder.getApplyInfo();
                if (applyInfo != null) {
                    if (StringUtils.isEmpty(applyInfo.getStatus())) {
                        applyState = ApplyState.APPLY_STATE_UNAPPLY;
                    } else {
                        try {
                            applyState = ApplyState.fromValue(Integer.valueOf(applyInfo.getStatus()));
                        } catch (NumberFormatException e) {
                            applyState = ApplyState.APPLY_STATE_UNKNOW;
                        }
                    }
                    buttonText = applyInfo.getButtonText();
                    infoText = applyInfo.getMessage();
                    hideButton = applyInfo.isHideButton();
                    cycleRemain = applyInfo.getCycleValue();
                } else {
                    applyState = ApplyState.APPLY_STATE_UNKNOW;
                }
            }
            // Page 1 means not applied, page 2 is the credit view, and every application status
            // uses page 3. The status cases differ only in icon and in whether the button is
            // hidden.
            switch (applyState) {
                case APPLY_STATE_UNAPPLY:
                    if (hasSwitchAnimation) {
                        if (viewFlipper.getDisplayedChild() != 1) {
                            viewFlipper.setDisplayedChild(1);
                            // creditBeforeLayout is shown only for an account flag of "Y", and its
                            // visibility changes only when the flipper actually moves to page 1.
                            if (account != null && account.getStatusFlag() != null && "Y".equals(account.getStatusFlag())) {
                                creditBeforeLayout.setVisibility(View.VISIBLE);
                            } else {
                                creditBeforeLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case APPLY_STATE_APPLYING:
                    showStatus(R.drawable.home_applying_goon, infoText, buttonText,
                            false, hasSwitchAnimation);
                    break;
                case APPLY_STATE_CHECKING:
                    showStatus(R.drawable.home_time, infoText, buttonText,
                            true, hasSwitchAnimation);
                    break;
                case APPLY_STATE_REFILL:
                    showStatus(R.drawable.home_id, infoText, buttonText,
                            false, hasSwitchAnimation);
                    break;
                case APPLY_STATE_SUCCESS:
                    showCreditState(account, hideButton, cycleRemain, hasSwitchAnimation);
                    break;
                case APPLY_STATE_REAPPLY:
                    showStatus(R.drawable.home_info, infoText, buttonText,
                            false, hasSwitchAnimation);
                    break;
                case APPLY_STATE_FAILURE:
                    showStatus(R.drawable.home_info, infoText, buttonText,
                            true, hasSwitchAnimation);
                    break;
                case APPLY_STATE_UNKNOW:
                    showStatus(R.drawable.home_try, infoText, buttonText,
                            true, hasSwitchAnimation);
                    break;
                // Network errors go through showApplyingState, which keeps the button visible and
                // swaps its click listener.
                case APPLY_STATE_NET_ERROR:
                    showApplyingState(R.drawable.home_try, infoText, buttonText,
                            hasSwitchAnimation);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Builds the logged-out description. Each "#" is a one-character placeholder that an ImageSpan
     * covers with a logo. Bounds are set to the drawable's intrinsic size because the span draws
     * within those bounds.
     */
    private void setupPartnerText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("由 ");
        Drawable drawableCmb = getResources().getDrawable(R.drawable.home_cmb);
        drawableCmb.setBounds(0, 0, drawableCmb.getIntrinsicWidth(),
                drawableCmb.getIntrinsicHeight());
        ImageSpan spanCmb = new ImageSpan(drawableCmb, ImageSpan.ALIGN_BOTTOM);
        sb.append("#");
        // The range sb.length() - 1 to sb.length() is exactly the "#" just appended, so the logo
        // replaces that one character and none of the text around it.
        sb.setSpan(spanCmb, sb.length() - 1, sb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(" 示例公司甲与 ");
        Drawable drawableCucc = getResources().getDrawable(R.drawable.home_cmcc);
        drawableCucc.setBounds(0, 0, drawableCucc.getIntrinsicWidth(),
                drawableCucc.getIntrinsicHeight());
        ImageSpan spanCucc = new ImageSpan(drawableCucc, ImageSpan.ALIGN_BOTTOM);
        sb.append("#");
        sb.setSpan(spanCucc, sb.length() - 1, sb.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(" 示例公司乙共同组建");
        unloginDescText.setText(sb);
    }


    /**
     * Fills page 3 with an icon, a message and the button. hideButton true removes the button from
     * the layout. The button's listener is reset to this fragment, replacing the one
     * showApplyingState installs, so whichever of the two ran last decides what a tap does.
     */
    private void showStatus(int resId, String infoText, String btnText,
                            boolean hideButton, boolean hasSwitchAnimation) {
        if (hasSwitchAnimation) {
            if (viewFlipper.getDisplayedChild() != 3) {
                viewFlipper.setDisplayedChild(3);
            }
        }
        if (hideButton) {
            applyingInfoButton.setVisibility(View.GONE);
        } else {
            applyingInfoButton.setVisibility(View.VISIBLE);
        }
        applyingImage.setImageResource(resId);
        applyingInfoText.setText(infoText);
        applyingInfoButton.setText(btnText);
        applyingInfoButton.setOnClickListener(this);
    }


    /**
     * Fills page 2 from the account's first flag. "Y" shows the normal layout with both amounts,
     * "F" shows the frozen layout, "N" changes nothing, and any other value, empty included, only
     * moves the flipper. Missing amounts show as "0.00". A null account changes nothing.
     */
    private void showCreditState(CreditAccount account, boolean isFrozen, String cycleRemain, boolean hasSwitchAnimation) {

        if (account != null) {
            String firstFlag = account.getFirstFlag();
            if (!StringUtils.isEmpty(firstFlag) && firstFlag.equals("Y")) {
                if (hasSwitchAnimation) {
                    if (viewFlipper.getDisplayedChild() != 2) {
                        viewFlipper.setDisplayedChild(2);
                    }
                }

                // Zero margins undo the 20 dp top margin that the "F" branch may have set on an
                // earlier call.
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.setMargins(0, 0, 0, 0);
                creditInfoLayout.setLayoutParams(contentParams);


                borrowContent.setVisibility(View.VISIBLE);
                availableCreditLayout.setVisibility(View.VISIBLE);
                freezeLayout.setVisibility(View.GONE);
                if (account.getFirstSecondaryAmount() != null) {
                    availableRemainLimitText.setText(StringUtils.formatAmount(account.getFirstSecondaryAmount().toString()));
                } else {
                    availableRemainLimitText.setText("0.00");
                }
                if (account.getFirstPrimaryAmount() != null) {
                    cycleRemainText.setText(StringUtils.formatAmount(account.getFirstPrimaryAmount().toString()));
                } else {
                    cycleRemainText.setText("0.00");
                }

            } else if (!StringUtils.isEmpty(firstFlag) && firstFlag.equals("N")) {
                // flag "N" leaves the head view unchanged
            } else if (!StringUtils.isEmpty(firstFlag) && firstFlag.equals("F")) {
                if (hasSwitchAnimation) {
                    if (viewFlipper.getDisplayedChild() != 2) {
                        viewFlipper.setDisplayedChild(2);
                    }
                }
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Pushes the credit info down 20 dp, converted to pixels by dpToPx, while the
                // borrow and normal views are hidden and the freeze notice is shown. The amounts
                // are still written to their text views.
                contentParams.setMargins(0, StringUtils.dpToPx(activity, 20.0F), 0, 0);
                creditInfoLayout.setLayoutParams(contentParams);
                borrowContent.setVisibility(View.GONE);
                availableCreditLayout.setVisibility(View.GONE);
                freezeLayout.setVisibility(View.VISIBLE);
                freezeInfoText.setText(R.string.home_credit_frozen_info);
                if (account.getFirstSecondaryAmount() != null) {
                    availableRemainLimitText.setText(StringUtils.formatAmount(account.getFirstSecondaryAmount().toString()));
                } else {
                    availableRemainLimitText.setText("0.00");
                }
                if (account.getFirstPrimaryAmount() != null) {
                    cycleRemainText.setText(StringUtils.formatAmount(account.getFirstPrimaryAmount().toString()));
                } else {
                    cycleRemainText.setText("0.00");
                }


            } else if (hasSwitchAnimation) {
                if (viewFlipper.getDisplayedChild() != 2) {

                    viewFlipper.setDisplayedChild(2);

                }
            }

            if (account.getFirstPrimaryAmount() != null) {
                account.getFirstPrimaryAmount().compareTo(new BigDecimal(0));
            }
        }
    }


    /**
     * Set in initHeadView. onDataLoaded reads its result and does nothing while the holder or its
     * result is null.
     */
    ListHolder listHolder = null;

    /**
     * Pulls the top-news and COMMON sections out of the loaded result and into the header. It then
     * hands the remaining sections to the list through the onDataLoaded overload that takes the
     * section list.
     */
    final void onDataLoaded() {
        if (listHolder != null && listHolder.getResult() != null) {
            SectionListEntity topEntity = null;
            // If several sections share a type, the last one wins. Both special sections are taken
            // out of the list before onDataLoaded, so they appear in the head view rather than as
            // rows.
            for (SectionListEntity entity : listHolder.getResult().getSections()) {
                if (SectionListEntity.LayoutType.fromType(entity.getType()) == SectionListEntity.LayoutType.ZL_TOP_NEWS) {
                    newsList = entity.getItems();
                    topEntity = entity;
                }
                if (SectionListEntity.LayoutType.fromType(entity.getType()) == SectionListEntity.LayoutType.COMMON) {
                    commonEntity = entity;
                }
            }
            listHolder.getResult().getSections().remove(commonEntity);
            if (topEntity != null) {
                listHolder.getResult().getSections().remove(topEntity);
            }
            // Because newsList is never cleared, one load with top news keeps the switcher
            // visible, with the older items, after a later result without that section.
            if (newsList != null) {
                topNewsView.setVisibility(View.VISIBLE);
                topNewsView.setTextContent(newsList);
            } else {
                topNewsView.setVisibility(View.INVISIBLE);
            }
            refreshCommonCard();
            onDataLoaded(listHolder.getResult().getSections());
        }
    }

    /**
     * Clears the container before adding a new view, so repeated loads keep exactly one promote
     * card. commonEntity may still hold the section from an earlier load.
     */
    private void refreshCommonCard() {
        commonLayout.removeAllViews();
        PromoteSectionView promoteView = new PromoteSectionView(mContext);
        promoteView.setData(commonEntity);
        commonLayout.addView(promoteView);
    }


    /**
     * Requests a notice, passing an empty string and false. The response goes to a callback built
     * around this fragment.
     */
    final void loadNotice() {
        ConfigApi.fetchNotice((BaseActivity) activity, "", false,
                new InterestRateCallback(this));
    }

    /**
     * Request code 1 opens the credit info page. Code 0 and any other code do nothing.
     */
    @Override
    public void onDialogPositive(int requestCode, Object result) {
        switch (requestCode) {
            case 0:
                break;
            case 1:
                startPageActivity(MyCenterCreditInfoActivity.class);
                break;

        }
    }

    @Override
    public void onDialogNegative(int requestCode, Object result) {

    }


    /**
     * Same page-3 layout as showStatus, but the button is always visible and its listener is
     * replaced with an ActionClickListener2 built around this fragment. The button keeps that
     * listener until showStatus runs again.
     */
    private void showApplyingState(int resId, String infoText,
                                   final String btnText, boolean hasSwitchAnimation) {
        if (hasSwitchAnimation) {
            if (viewFlipper.getDisplayedChild() != 3) {
                viewFlipper.setDisplayedChild(3);
            }
        }
        applyingImage.setImageResource(resId);
        applyingInfoText.setText(infoText);
        applyingInfoButton.setText(btnText);
        applyingInfoButton.setVisibility(View.VISIBLE);
        applyingInfoButton.setOnClickListener(new ActionClickListener2(this));
    }


    @Override
    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    /**
     * The adapter gets a top margin offset of 10 for its rows.
     */
    @Override
    public BaseListAdapter<SectionListEntity> createAdapter() {
        SectionListAdapter3 adapter = new SectionListAdapter3(getHostActivity());
        adapter.setTopMarginOffset(10.0F);
        return adapter;
    }

    /**
     * Each request loads products and also posts the account-verified event.
     */
    @Override
    protected void sendRequest() {
        loadMainData();
        AccountEvents.postAccountVerified();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The badge is refreshed on every resume, so session changes made on other screens show when
     * the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateMessageBadge();
    }


    @Override
    public void onPause() {
        super.onPause();
        pageActive = false;
    }


    /**
     * Dispatches header clicks by view id. Most actions pass through requireLogin first, and the
     * page opens only when it returns true.
     */
    @Override
    public void onGeneralClick(View v) {
        switch (v.getId()) {
            case R.id.home_repay_layout:
                if (MuApplication.getInstance().requireLogin(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiUrls.billLatestPageUrl);
                    startPageActivityWithBundle(H5PlusActivity.class, bundle);
                }
                break;
            case R.id.home_coupon_layout:
                startPageActivity(CouponActivity.class);
                break;
            case R.id.home_head_unlogin_login_button:
                // For this button only the requireLogin call runs; nothing else happens
                // afterwards.
                if (MuApplication.getInstance().requireLogin(activity)) {
                }
                break;
            case R.id.home_head_no_credit_text:
            case R.id.home_head_remainLimit_text:
            case R.id.home_head_credit_before_layout:
            case R.id.home_head_avalid_info_layout:
            case R.id.home_head_avalid_remainLimit_text:
            case R.id.home_head_avalid_credit_normal_layout:
                if (MuApplication.getInstance().requireLogin(activity)) {
                    startPageActivity(MyCenterCreditInfoActivity.class);
                }
                break;
            case R.id.home_head_no_credit_mark_image:
                if (MuApplication.getInstance().requireLogin(activity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ApiUrls.acct003PageUrl);
                    startPageActivityWithBundle(H5PlusActivity.class, bundle);
                }
                break;
            case R.id.home_head_apply_credit_button:
                // The apply button does nothing for logged-out users instead of asking them to log
                // in.
                if (AppSession.getInstance().isLoggedIn() == true) {
                    AppSession.getInstance().checkApplyAndNavigate(activity);
                }
                break;
            // The freeze layout opens its page without any login check.
            case R.id.home_head_avalid_credit_freeze_layout: {
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.acct00303PageUrl);
                startPageActivityWithBundle(H5PlusActivity.class, bundle);
                break;
            }

            case R.id.home_head_borrow_button:
                BorrowHelper.checkLoan((BaseActivity) activity);
                break;
            case R.id.home_head_applying_info_button:
                // Without stored application info, posting the account-verified event asks for it
                // again instead of navigating.
                if (AppSession.getInstance().isLoggedIn()) {
                    if (AppSession.getInstance().getApplyInfo() == null) {
                        AccountEvents.postAccountVerified();
                    } else {
                        AppSession.getInstance().checkApplyAndNavigate(activity);
                    }
                }
                break;
        }
    }


    /**
     * Logged out always hides the badge. Logged in shows it only for a load state above zero, so 0
     * or a negative value hides it.
     */
    final void updateMessageBadge() {
        if (!AppSession.getInstance().isLoggedIn()) {
            messageImage.setVisibility(View.GONE);
        } else {
            int loadState = AppSession.getInstance().getLoadState();
            if (loadState > 0) {
                messageImage.setVisibility(View.VISIBLE);
            } else {
                messageImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Removes dataListener by listener object, pairing with the subscriptions made in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The notice cannot be dismissed by touching outside it.
     */
    final void showMessageDialog(String message) {
        NoticeDialog noticeDialog = new NoticeDialog(activity);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.showNotice(message).show();
    }

    /**
     * Requests the repayment amount with a callback built around this fragment; the cast again
     * requires a BaseActivity host.
     */
    private void loadUserCredit() {
        CreditApi.fetchRepayAmount((BaseActivity) activity, new RepaymentAmountCallback(this));
    }

    private void loadCouponCount() {
        CreditApi.fetchCouponCount((BaseActivity) activity, "N", new CouponCountCallback(this));
    }

    /**
     * Logged-in users trigger two requests whose callbacks take this fragment. Logged-out users
     * get fixed placeholder texts at once.
     */
    final void refreshUserData() {
        if (AppSession.getInstance().isLoggedIn()) {
            loadUserCredit();
            loadCouponCount();
        } else {
            nearBillText.setText("7日内无待还");
            couponsNumText.setText("无优惠券");
        }
    }


    // shifts the title bar colour away from the base colour as the list scrolls
    final void updateTitleAlpha() {
        // Offset is the scroll distance in dp. At 0 or less the base colour is restored, and above
        // 265 nothing changes, so the colour stays at its last value. In between, alpha is offset
        // / 270 and each channel moves from its base by a fixed amount times alpha, rounded by
        // adding 0.5 and truncating. With an offset of 135, alpha is 0.5 and a base green of 100
        // becomes (int)(100 - 15 + 0.5) = 85.
        float offset = StringUtils.pxToDp(activity, getScrollY());
        if (offset > 265) {
            return;
        }
        if (offset <= 0) {
            getTitleBar().getChildAt(0).setBackgroundColor(baseColor);
        } else {
            float alpha = offset / 270;
            int red = (int) (baseRed + 7f * alpha + 0.5);
            int green = (int) (baseGreen + -30f * alpha + 0.5);
            int blue = (int) (baseBlue + 7f * alpha + 0.5);
            int normalColor = Color.rgb(red, green, blue);
            getTitleBar().getChildAt(0).setBackgroundColor(normalColor);
        }
    }

    /**
     * Returns how far the header has moved above the list's top, minus 10 dp. With a header top of
     * -300 px and dpToPx(10) giving 30, it returns 270. At rest the top is 0, so the result is
     * negative and the recolour methods use the base colour. It returns 0 before the header
     * exists.
     */
    public int getScrollY() {
        if (headView == null) return 0;
        int position = mListView.getFirstVisiblePosition();
        int top = headView.getTop();
        int flipperHeight = viewFlipper.getHeight();
        int value = -top - StringUtils.dpToPx(activity, 10.0F);
        return value;
    }

    /**
     * Same bounds as updateTitleAlpha, but all three channels shrink. At alpha 0.5, red drops by
     * 14.5, green by 8.5 and blue by 9 before rounding, so a base red of 70 becomes (int)(70 -
     * 14.5 + 0.5) = 56.
     */
    final void updateTitleAlphaReverse() {
        float offset = StringUtils.pxToDp(activity, getScrollY());
        if (offset > 265) {
            return;
        }
        if (offset <= 0) {
            getTitleBar().getChildAt(0).setBackgroundColor(baseColor);
        } else {
            float alpha = offset / 270;
            int red = (int) (baseRed - 29f * alpha + 0.5);
            int green = (int) (baseGreen - 17f * alpha + 0.5);
            int blue = (int) (baseBlue - 18f * alpha + 0.5);
            int normalColor = Color.rgb(red, green, blue);
            getTitleBar().getChildAt(0).setBackgroundColor(normalColor);
        }
    }
}
