/*
 * Lists the user's bound bank cards so one can be chosen and verified, on the way to changing the
 * phone or resetting the pay password. onCreate redirects a logged-out user to login. Otherwise it
 * requests the cards, reads isModifyPhone and creates a BankCardHelper. renderCards feeds the
 * loaded list into showCards, which preselects the first card and adds one item view per card.
 * onBankSelected tracks taps. The select button forwards the chosen card and the flag to the
 * detail screen, and onActivityResult hands results to the helper.
 */
package com.obverix.muapp.ui.mycenter.settings.security.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.obverix.muapp.model.mycenter.settings.BankCardLists;
import com.zl.fqbao.R;

import app.core.BankCardListCallback3;
import app.core.AppSession;
import app.core.BankCardHelper;
import app.core.BankCardItemView;
import app.core.BankCardListCallback2;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.LoginActivity;
import app.core.SecurityRequests;

public class SecurityBankCardListActivity extends BaseActivity implements BankCardItemView.BankSelectionListener {

    @Override
    public String getPageName() {
        return SecurityBankCardListActivity.class.getSimpleName();
    }

    @Bind
    LinearLayout   mBankCardListView;
    /**
     * Created only when the user is logged in; onActivityResult and the add-card click both use
     * it.
     */
    private BankCardHelper verifier;

    private final int requestLoadCards = 100;
    private boolean isModifyPhone = false;

    /**
     * 点击选中的卡
     */
    private BankCard selectedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
        } else {
            setTitle("绑定银行卡列表");
            // The card request does not depend on isModifyPhone, so it can go out before the flag
            // is read.
            requestData(requestLoadCards); //获取数据

            Intent intent = getIntent();
            if (null != intent.getExtras()) {
                isModifyPhone = intent.getBooleanExtra("isModifyPhone", false);
            }
            verifier = new BankCardHelper(this, new BankCardListCallback3(this));
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_security_bankcard_list);
        BindingUtils.bind(this);
    }

    @OnClick
    public void onClickView(View view) {
        // This intent is used only by the select-button case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.security_add_bankcard_text:
                if (isModifyPhone) {
                    verifier.startAddBankCardWithAction("changeMobile");
                } else {
                    verifier.startAddBankCardWithAction("restTradePassword");
                }
                break;
            case R.id.security_select_bankcard_button:
                // selectedCard stays null until showCards gets a non-empty list or the user taps a
                // card.
                if (null == selectedCard) {
                    showToast("请选择需要重置交易密码的银行卡");
                    return;
                }
                // The card goes in under "mBankCard" and the flag under "isModifyPhone", the keys
                // the detail screen reads.
                intent.setClass(this, SecurityBankCardDetailActivity.class);
                intent.putExtra("isModifyPhone", isModifyPhone);
                Bundle bundle = new Bundle();
                bundle.putParcelable("mBankCard", selectedCard);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 显示列表
     */
    private void showCards(BankCardLists bankCardLists) {
        // A null or empty list adds nothing and leaves selectedCard unchanged.
        if (null != bankCardLists && null != bankCardLists.getBankCards() && bankCardLists.getBankCards().size() > 0) {

            selectedCard = bankCardLists.getBankCards().get(0);

            for (BankCard card : bankCardLists.getBankCards()) {

                card.setSelected(false);
                // Only a card with the first card's id is marked selected; the flag on every other
                // card is cleared.
                if (selectedCard.getCardId() == card.getCardId()) {
                    card.setSelected(true);
                }

                BankCardItemView bankCardItem = new BankCardItemView(this, card);
                bankCardItem.setSelectedBank(this);
                // Item views are appended without removing the children already in the container.
                mBankCardListView.addView(bankCardItem);
            }
        }
    }

    @Override
    public void onBankSelected(BankCard card, View selectedIcon) {
        selectedCard = card;
        // 遍历所有child 将其他设置为不选中
        for (int i = 0; i < mBankCardListView.getChildCount(); i++) {
            //找到该卡的点击标识，为其设置可见性
            View cardRadio = mBankCardListView.getChildAt(i).findViewById(R.id.bank_card_selected);
            if (selectedIcon == cardRadio) {
                cardRadio.setVisibility(View.VISIBLE);
            } else {
                cardRadio.setVisibility(View.GONE);
            }
        }
    }

    private void requestData(int responseCode) {
        switch (responseCode) {
            case requestLoadCards:
                SecurityRequests.fetchBankCards(this, new BankCardListCallback2(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the helper, which the add-card flow started through
        // startAddBankCardWithAction.
        verifier.handleActivityResult(requestCode, resultCode, data);
    }

    public static void renderCards(SecurityBankCardListActivity activity, BankCardLists bankCardLists) {
        activity.showCards(bankCardLists);
    }

    public static boolean isModifyPhone(SecurityBankCardListActivity activity) {
        return activity.isModifyPhone;
    }
}
