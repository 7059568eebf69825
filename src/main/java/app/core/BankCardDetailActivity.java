/*
 * Shows one bank card passed in as a parcelable: bank icon, name, background colour, per-payment
 * and daily repayment limits, the last four digits and a default-card switch. A More button in the
 * title bar opens an action sheet with one warning item, whose label depends on the card type.
 * ConfirmDialogListener handles that choice. Tapping the switch sends a request through
 * BankCenterApi. The switch is then put straight back to the card's stored flag, so what it shows
 * follows bankCard rather than the tap.
 */
package app.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;
import java.util.List;

public class BankCardDetailActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout bankCardIdLayout;
    private TextView bankNameView;
    private SimpleDraweeView bankIcon;
    private TextView bankCardIdView;
    private RelativeLayout setDefaultLayout;
    private TextView setDefaultText;
    /**
     * Package-private like bankCard, cardManager and moreMenu, so that helper classes in this
     * package, such as MoreMenuClickListener, can reach them.
     */
    CheckBox defaultSwitch;

    BankCard bankCard;
    private TextView repaymentLimitDayView;
    private TextView repaymentLimitOnceView;

    /**
     * Created only when a card is present. The early returns in onCreate leave it null.
     */
    BankCardDialogHelper cardManager;

    ActionSheetDialog moreMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }

        setTitle("银行卡详情");
        bankCard = getIntent().<BankCard>getParcelableExtra("show_bankcard");
        // With no card, the activity logs and returns before setContentView, so none of the views
        // are bound.
        if (null == bankCard) {
            Logger2.warn("BankCardDetailActivity", "cardBean is null");
            return;
        }
        setContentView(R.layout.activity_bankcard_detail_main);
        cardManager = new BankCardDialogHelper();
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v == defaultSwitch) {
            // isChecked already reflects the tap, so checked means the user asked to make this
            // card the default.
            if (defaultSwitch.isChecked()) {
                setAsDefaultCard();
            } else {
                cancelDefaultCard();
            }
            //无论用户怎么操作，都反转设定值
            defaultSwitch.setChecked(bankCard.isDefaultFlag());
        }
    }

    /**
     * Left empty. The layout is set in onCreate after the card is read, because it must be skipped
     * when the card is missing.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    public String getPageName() {
        return "BankCardDetailActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early.
        if (null != cardManager) {
            cardManager.dismissDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when request code 100 returns with result code 200. Any other result is
        // ignored.
        if (200 == resultCode
                && 100 == requestCode) {
            finish();
        }
    }

    private void initViews() {

        String moreMenuStr = "删除银行卡";
        // Card type 6 gets a different menu label, and further down its card-number row is hidden.
        if (bankCard != null && "6".equals(bankCard.getCardType())) {
            moreMenuStr = "解除绑定";
        }
        List<MenuItem2> moreMenuList = new ArrayList<MenuItem2>();
        MenuItem2 menuItem = new MenuItem2(MenuItem2.DialogItemType.WARN, moreMenuStr);
        ActionSheetDialog.Builder moreMenuBuilder = new ActionSheetDialog.Builder(mContext);
        moreMenuList.add(menuItem);
        moreMenuBuilder.setActions(moreMenuList);
        moreMenuBuilder.setOnClickListener(new ConfirmDialogListener(this));
        moreMenu = moreMenuBuilder.build();

        getTitleBar().setRightIconDrawable(getResources().getDrawable(R.drawable.ic_title_more)).setRightText("更多");
        getTitleBar().setRightListener(new MoreMenuClickListener(this));

        bankIcon = (SimpleDraweeView) findViewById(R.id.bankIcon);
        bankNameView = ((TextView) findViewById(R.id.bankName));
        bankCardIdLayout = (LinearLayout) findViewById(R.id.bank_card_id_layout);
        bankCardIdView = (TextView) findViewById(R.id.bankCardId);
        setDefaultLayout = (RelativeLayout) findViewById(R.id.setDefaultCard);
        setDefaultText = (TextView) findViewById(R.id.setDefaultCardText);
        defaultSwitch = (CheckBox) findViewById(R.id.bankcard_default_swicher_checkbox);
        repaymentLimitDayView = (TextView) findViewById(R.id.bank_card_repayment_limit_day);
        repaymentLimitOnceView = (TextView) findViewById(R.id.bank_card_repayment_limit_once);
        // Each bank-org value is optional. A missing org or a missing value leaves that view as
        // the layout set it.
        if (bankCard.getBankOrg() != null && bankCard.getBankOrg().getBankImage() != null) {
            bankIcon.setImageURI(bankCard.getBankOrg().getBankImage());
        }

        if (bankCard.getBankOrg() != null) {
            bankNameView.setText(bankCard.getBankOrg().getBankName());
        }

        if (bankCard.getBankOrg() != null && bankCard.getBankOrg().getBackgroundColor() != null) {
            // The colour is stored without a leading hash, so one is added: FF0000 becomes
            // #FF0000. Color.parseColor throws on a malformed value.
            findViewById(R.id.bankcard_detail_card_layout).setBackgroundColor(Color.parseColor("#" + bankCard.getBankOrg().getBackgroundColor()));
        }

        if (bankCard.getBankOrg() != null && bankCard.getBankOrg().getDeductionLimit() != null) {
            repaymentLimitOnceView.setText("￥" + bankCard.getBankOrg().getDeductionLimit());
        }

        if (bankCard.getBankOrg() != null && bankCard.getBankOrg().getDayDeductionLimit() != null) {
            repaymentLimitDayView.setText("￥" + bankCard.getBankOrg().getDayDeductionLimit());
        }

        // Masked display: a fixed run of asterisks followed by the last four digits, padded with
        // two spaces on each side.
        bankCardIdView.setText("************  " + bankCard.getCardNoLast4() + "  ");
        if ("6".equals(bankCard.getCardType())) {
            bankCardIdLayout.setVisibility(View.GONE);
        }
        defaultSwitch.setChecked(bankCard.isDefaultFlag());
        // Uses a click listener rather than a check-change listener, so the setChecked calls here
        // and in onClick do not run the handler again.
        defaultSwitch.setOnClickListener(this);
    }

    private void setAsDefaultCard() {
        // Both switch actions send only the card id, with a callback object that holds this
        // activity.
        BankCenterApi.unbindCard(this, bankCard.getCardId(), new EnableSwitchCallback(this));
    }

    private void cancelDefaultCard() {
        BankCenterApi.deleteCard(this, bankCard.getCardId(), new DisableSwitchCallback(this));
    }
}
