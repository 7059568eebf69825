package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obverix.muapp.model.mycenter.CouponInfo;
import com.obverix.muapp.model.mycenter.RedPacketInfo;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponActivity;
import com.obverix.muapp.ui.mycenter.coupon.activity.CouponSelectActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketDisableActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketPayPwdActivity;
import com.obverix.muapp.ui.mycenter.redpacket.activity.RedPacketWithdrawActivity;
import com.zl.fqbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Cards;
import backend.Coupons;
import backend.Store;

import static app.core.ConsumingTest.texts;
import static app.core.ConsumingTest.toast;
import static app.core.ConsumingTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons and red packets: my coupons by status, choosing one for a loan, my red packets, withdrawing one. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCouponsShowByStatusTab() throws Exception {
        Store.Account a = SignedIn.as("13700000001");
        Coupons.grant(a, "cash", "借款立减券", "10", "100", 30);
        Coupons.grant(a, "order", "分期满减券", "50", "1000", 30).used = true;
        Coupons.grant(a, "cash", "过期免息券", "20", "0", -2);

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final View root = coupons.getWindow().getDecorView();
        until(() -> texts(root).contains("借款立减券"), root);
        assertFalse(texts(root).contains("分期满减券") || texts(root).contains("过期免息券"));

        View tabs = coupons.findViewById(R.id.coupon_tab_layout);
        Screens.findText(tabs, "已使用").performClick();
        until(() -> texts(root).contains("分期满减券") && !texts(root).contains("借款立减券"), root);
        Screens.findText(tabs, "已过期").performClick();
        until(() -> texts(root).contains("过期免息券") && !texts(root).contains("分期满减券"), root);
    }

    @Test
    public void withoutCouponsTheEmptyStateShowsItsBannerWhichOpensItsTarget() throws Exception {
        SignedIn.as("13700000006");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final BannerView banner = (BannerView) coupons.findViewById(R.id.no_coupon_banner);
        until(() -> banner.getController() != null && banner.hasOnClickListeners(), coupons.getWindow().getDecorView());
        Drive.click(banner);
        assertConsumingTabOpened();
    }

    @Test
    public void anUnusedCouponsArrowOpensWhereItIsSpent() throws Exception {
        Store.Account a = SignedIn.as("13700000007");
        Coupons.grant(a, "order", "分期满减券", "50", "1000", 30);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final View root = coupons.getWindow().getDecorView();
        until(() -> texts(root).contains("分期满减券"), root);
        assertEquals(View.GONE, root.findViewById(R.id.coupon_checkbox).getVisibility());
        Drive.click(root.findViewById(R.id.coupon_jump_image));
        assertConsumingTabOpened();
    }

    private void assertConsumingTabOpened() {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("fragment_id", -1));
    }

    @Test
    public void aLoanOffersOnlyCouponsItReachesAndThePickedOneComesBack() throws Exception {
        Store.Account a = SignedIn.as("13700000002");
        Coupons.Coupon fits = Coupons.grant(a, "cash", "借款立减券", "10", "1000", 30);
        Coupons.grant(a, "cash", "大额借款券", "100", "5000", 30);
        Coupons.grant(a, "cash", "过期借款券", "30", "0", -1);
        Coupons.grant(a, "order", "分期满减券", "50", "100", 30);

        Activity loan = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] chosen = new Object[1];
        CouponSelector selector = new CouponSelector(loan, new CouponSelector.Callback2() {
            @Override
            public void onSuccess(Object data) {
                chosen[0] = data;
            }

            @Override
            public void onCancel() {
                chosen[0] = "cancel";
            }

            @Override
            public void onFailed() {
                chosen[0] = "failed";
            }
        });
        // the loan's query as a page hands it over
        com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo query = new com.google.gson.Gson().fromJson(
                "{\"installAmt\":\"3000\",\"monthCount\":\"12\"}", com.obverix.muapp.model.mycenter.CouponSelectQueryParameterInfo.class);
        selector.startSelect(CouponSelectActivity.CouponType.CASH, query);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(loan).getNextStartedActivityForResult();

        CouponSelectActivity select = Robolectric.buildActivity(CouponSelectActivity.class, asked.intent).setup().get();
        final View root = select.getWindow().getDecorView();
        until(() -> texts(root).contains("借款立减券"), root);
        assertFalse(texts(root), texts(root).contains("大额借款券") || texts(root).contains("过期借款券") || texts(root).contains("分期满减券"));

        ListView list = (ListView) select.findViewById(R.id.coupon_select_list);
        View row = (View) Screens.findText(list, "借款立减券").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.coupon_jump_image).getVisibility());
        row.findViewById(R.id.coupon_checkbox).performClick();
        assertTrue(select.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(select);
        selector.onActivityResult(shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(fits.awardNo, ((CouponInfo) chosen[0]).getAwardNo());
    }

    @Test
    public void myRedPacketsAvailableAndDisabled() throws Exception {
        Store.Account a = SignedIn.as("13700000003");
        Coupons.grantRedPacket(a, "注册红包", "8.88", 30);
        Coupons.grantRedPacket(a, "过期红包", "5.00", -1);
        Coupons.grantRedPacket(a, "已提红包", "3.00", 30).used = true;

        RedPacketActivity packets = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        final View root = packets.getWindow().getDecorView();
        until(() -> texts(root).contains("8.88"), root);
        assertFalse(texts(root).contains("5.00") || texts(root).contains("3.00"));

        root.findViewById(R.id.red_packet_footview_disable_text).performClick();
        Intent disabled = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketDisableActivity.class.getName(), disabled.getComponent().getClassName());
        RedPacketDisableActivity old = Robolectric.buildActivity(RedPacketDisableActivity.class, disabled).setup().get();
        final View oldRoot = old.getWindow().getDecorView();
        until(() -> texts(oldRoot).contains("5.00"), oldRoot);
        assertFalse(texts(oldRoot).contains("8.88"));
    }

    private RedPacketInfo packetShown(String amount) throws Exception {
        RedPacketActivity packets = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        final View root = packets.getWindow().getDecorView();
        until(() -> texts(root).contains(amount), root);
        ListView list = (ListView) packets.findViewById(R.id.red_packet_list);
        View row = HomeCreditTest.find(list, amount);
        while (row.findViewById(R.id.red_packet_btn) == null) {
            row = (View) row.getParent();
        }
        shadowOf(app).clearNextStartedActivities();
        row.findViewById(R.id.red_packet_btn).performClick();
        Intent withdraw = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        return withdraw.getParcelableExtra("redPacketInfo");
    }

    private RedPacketPayPwdActivity payWith(Intent toPassword, String password) {
        RedPacketPayPwdActivity pay = Robolectric.buildActivity(RedPacketPayPwdActivity.class, toPassword).setup().get();
        ((PasswordEditLayout) pay.findViewById(R.id.red_packet_withdraw_pay_password_edit)).getPasswordEdit().setSrcText(password);
        pay.findViewById(R.id.red_packet_withdraw_pay_password_submit_button).performClick();
        return pay;
    }

    @Test
    public void aRedPacketIsWithdrawnToTheChosenCardOnceWithTheTradePassword() throws Exception {
        Store.Account a = SignedIn.as("13700000004");
        backend.Backend.store().setTradePassword(a, "246810");
        Cards.Card card = Cards.seed(a, "6222020200112233445", "13700000004");
        Coupons.RedPacket packet = Coupons.grantRedPacket(a, "注册红包", "8.88", 30);

        RedPacketInfo info = packetShown("8.88");
        RedPacketWithdrawActivity withdraw = Robolectric.buildActivity(RedPacketWithdrawActivity.class,
                new Intent(app, RedPacketWithdrawActivity.class).putExtra("redPacketInfo", info)).setup().get();
        final TextView cardText = (TextView) withdraw.findViewById(R.id.red_packet_withdraw_bank_number_text);
        until(() -> cardText.getText().toString().contains("3445"), withdraw.getWindow().getDecorView());
        shadowOf(app).clearNextStartedActivities();
        withdraw.findViewById(R.id.red_packet_withdraw_button).performClick();
        Intent toPassword = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketPayPwdActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(card.cardId, toPassword.getStringExtra("bankCardId"));

        // a wrong password first
        RedPacketPayPwdActivity wrong = payWith(toPassword, "111111");
        Ui.waitFor(() -> toast().contains("交易密码错误"));
        assertFalse(packet.used);

        RedPacketPayPwdActivity pay = payWith(toPassword, "246810");
        final View done = pay.findViewById(R.id.red_packet_withdraw_result_layout);
        until(() -> done.getVisibility() == View.VISIBLE, pay.getWindow().getDecorView());
        assertTrue(texts(done).contains("8.88") && texts(done).contains("3445"));
        assertTrue(packet.used);
        assertEquals(card.cardId, packet.paidToCard);

        // the same packet a second time
        payWith(toPassword, "246810");
        Ui.waitFor(() -> toast().contains("红包已提现"));
    }

    @Test
    public void withoutABankCardTheWithdrawalAsksToAddOne() throws Exception {
        Store.Account a = SignedIn.as("13700000005");
        Coupons.grantRedPacket(a, "注册红包", "6.66", 30);
        RedPacketInfo info = packetShown("6.66");
        RedPacketWithdrawActivity withdraw = Robolectric.buildActivity(RedPacketWithdrawActivity.class,
                new Intent(app, RedPacketWithdrawActivity.class).putExtra("redPacketInfo", info)).setup().get();
        final TextView cardText = (TextView) withdraw.findViewById(R.id.red_packet_withdraw_bank_number_text);
        until(() -> cardText.getText().toString().contains("添加银行卡"), withdraw.getWindow().getDecorView());
        shadowOf(app).clearNextStartedActivities();
        withdraw.findViewById(R.id.red_packet_withdraw_button).performClick();
        assertTrue(toast().contains("请选择收款卡"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
