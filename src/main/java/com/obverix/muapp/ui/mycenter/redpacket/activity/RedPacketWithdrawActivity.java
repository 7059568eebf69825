/*
 * Screen for withdrawing a red packet's award to a bank card. onCreate sends a logged-out user to
 * login with a "timeout" flag and finishes; otherwise it shows the amount from the RedPacketInfo
 * intent extra. Each onResume requests the user's bank cards with a WithdrawBankListCallback built
 * on this activity. Tapping the card text opens a wheel picker, and tapping the button opens the
 * pay-password screen once a card id other than "0" is chosen. Static get/set methods let other
 * classes read and change the card list, the selected card and its id.
 */
package com.obverix.muapp.ui.mycenter.redpacket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obverix.muapp.model.mycenter.RedPacketInfo;
import com.obverix.muapp.model.mycenter.settings.BankCard;
import com.zl.fqbao.R;

import java.util.ArrayList;

import app.core.AppSession;
import app.core.BankCardListAdapter;
import app.core.BankCardPickerListener;
import app.core.BasePopup;
import app.core.BaseActivity;
import app.core.BindingUtils;
import app.core.LoginActivity;
import app.core.RequestCallback;
import app.core.SecurityRequests;
import app.core.StringUtils;
import app.core.WheelView;
import app.core.WithdrawBankListCallback;

public class RedPacketWithdrawActivity
        extends BaseActivity
{
    /**
     * The only request id loadBankCards acts on; onResume always passes it.
     */
    private final int requestCode = 100;

    @Bind
    TextView mWidthdrawMoney;

    @Bind
    public TextView mWithdrawBankNum;

    private RedPacketInfo redPacketInfo;

    /**
     * Stays null until setBankCardList is called; showBankBranchPicker iterates it whenever a card
     * id other than "0" is selected.
     */
    private ArrayList<BankCard> bankCardList;

    /**
     * Holds the last picker popup so it can be dismissed before a new one is built.
     */
    private BasePopup bankBranchDialog;
    private BankCard selectedBankCard;
    /**
     * "0" means no card chosen; the withdraw button refuses to continue and the picker starts at
     * the first row while it holds this value.
     */
    private String selectedBankCardId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (!AppSession.getInstance().isLoggedIn())
        {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("timeout", true);
            startActivity(intent);
            finish();
            return;
        }
        setTitle("红包提现");
        loadRedPacketInfo();
    }

    @Override
    public String getPageName()
    {
        return "RedPacketWithdrawActivity";
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_redpacket_withdraw);
        BindingUtils.bind(this);
    }

    /**
     * 加载红包信息
     */
    void loadRedPacketInfo()
    {
        // If the extra is missing, the amount text keeps its layout value and null is later passed
        // on to the pay-password screen.
        redPacketInfo = (RedPacketInfo)getIntent().getParcelableExtra("redPacketInfo");
        if (null != redPacketInfo)
        {
            // Formatted amount with the "元" suffix appended.
            mWidthdrawMoney.setText(StringUtils.formatAmount(redPacketInfo.getAwardAmt())
                    + "元");
        }
    }

    @OnClick
    public void onClickView(View paramView)
    {
        switch (paramView.getId())
        {
            case R.id.red_packet_withdraw_bank_number_text:
                showBankBranchPicker();
                break;
            case R.id.red_packet_withdraw_button:
                // Only the id is checked here; redPacketInfo and selectedBankCard are not.
                if ("0".equals(selectedBankCardId))
                {
                    // 没有选择银行卡
                    showToast("请选择收款卡");
                    return;
                }
                Intent localIntentGold = new Intent(this,
                        RedPacketPayPwdActivity.class);
                localIntentGold.putExtra("redPacketInfo", redPacketInfo);
                localIntentGold.putExtra("bankCardId", selectedBankCardId);
                startActivity(localIntentGold);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the card list is requested
        // again each time the screen returns to the front.
        loadBankCards(requestCode);
    }

    private void loadBankCards(final int reqID)
    {
        // Any id other than 100 does nothing.
        switch (reqID)
        {
            case 100:
                SecurityRequests.fetchBankCards((BaseActivity) this,
                        (RequestCallback) new WithdrawBankListCallback(this));
                break;
            default:
                break;
        }
    }

    /** 收款银行卡 滚动条选择器 */
    private void showBankBranchPicker()
    {

        // A popup that exists but is not showing is not dismissed here; it is simply replaced
        // below.
        if (bankBranchDialog != null)
        {
            if (bankBranchDialog.isShowing())
            {
                bankBranchDialog.dismiss();
                bankBranchDialog = null;
            }
        }
        View localView = View.inflate(this,
                R.layout.dialog_setting_bank_branch, null);
        final WheelView localWheelView1 = (WheelView)localView.findViewById(
                R.id.branchWheel);
        localWheelView1.setViewAdapter(
                new BankCardListAdapter(this, this, R.layout.wheel_text));
        // With a selected id, the wheel moves to the row whose card id matches; if no card
        // matches, the wheel keeps its default position.
        if (!"0".equals(selectedBankCardId))
        {
            for (int i = 0; i < bankCardList.size(); i++)
            {
                if (selectedBankCardId.equals(
                        ((BankCard)bankCardList.get(i)).getCardId()))
                {
                    localWheelView1.setCurrentItem(i, false);
                    break;
                }
            }
        }
        else
        {
            // No card chosen yet, so the first row is preselected.
            localWheelView1.setCurrentItem(0, false);
        }
        // Non-cyclic, with 5 rows visible at once.
        localWheelView1.setCyclic(false);
        localWheelView1.setVisibleItems(5);
        bankBranchDialog = new BasePopup(this, localView);
        // The confirm listener gets both the activity and the wheel, so it can act on the row
        // selected when the user confirms.
        bankBranchDialog.setOnConfirmListener(
                new BankCardPickerListener(this, localWheelView1));
        bankBranchDialog.show();
    }

    /**
     * Builds "bank name(last four digits)"; for example, bank "B" with card number
     * "6222020012345678" gives "B(5678)". Numbers shorter than four characters are kept whole
     * ("123" gives "B(123)"). A card id of "0" returns just the bank name, and a null card returns
     * "()".
     */
    private String formatCardText(BankCard paramBankCard)
    {
        String str = "";
        String temp = "";
        if (null != paramBankCard)
        {
            str = paramBankCard.getBankOrg().getBankName();
            if ("0".equals(paramBankCard.getCardId()))
            {
                return str;
            }
            temp = paramBankCard.getCardNo();
            if (temp.length() >= 4)
            {
                temp = temp.substring(temp.length() - 4);
            }
        }
        return str + "(" + temp + ")";
    }

    public static BankCard getSelectedBankCard(RedPacketWithdrawActivity activity)
    {
        return activity.selectedBankCard;
    }

    /**
     * Setters return the value they just stored, as do setSelectedBankCard and setBankCardList.
     */
    public static String setSelectedBankCardId(RedPacketWithdrawActivity activity, String paramStr)
    {
        activity.selectedBankCardId = paramStr;
        return activity.selectedBankCardId;
    }

    public static String getSelectedBankCardId(RedPacketWithdrawActivity activity)
    {
        return activity.selectedBankCardId;
    }

    public static BankCard setSelectedBankCard(RedPacketWithdrawActivity activity,
            BankCard paramBankCard)
    {
        activity.selectedBankCard = paramBankCard;
        return activity.selectedBankCard;
    }

    public static ArrayList<BankCard> getBankCardList(RedPacketWithdrawActivity activity)
    {
        return activity.bankCardList;
    }

    public static ArrayList setBankCardList(RedPacketWithdrawActivity activity,
            ArrayList paramArrayList)
    {
        activity.bankCardList = paramArrayList;
        return activity.bankCardList;
    }

    /**
     * Static entry to the private formatter for other classes.
     */
    public static String describeCard(RedPacketWithdrawActivity activity,
            BankCard paramBankCard)
    {
        return activity.formatCardText(paramBankCard);
    }

}
