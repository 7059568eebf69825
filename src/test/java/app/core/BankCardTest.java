package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sensetime.card.CardActivity;
import com.zl.fqbao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.obverix.muapp.ui.mycenter.settings.SettingActivity;
import com.obverix.muapp.ui.mycenter.settings.security.activity.SecurityResetPayPasswordCheckPhoneActivity;

import backend.Backend;
import backend.Cards;
import backend.Loan;
import backend.Store;

import static app.core.Screens.click;
import static app.core.Screens.findText;
import static app.core.Screens.idle;
import static app.core.Screens.popup;
import static app.core.Screens.settle;
import static app.core.Screens.texts;
import static app.core.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bank cards: the list, the three bind steps (typed or scanned number, bank, SMS code),
 * the micro-deposit check, the default card, deleting with the trade password, and a caller picking
 * a card; with the rules they rest on. A signed-in, identified user; cards held by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Account account;

    @Before
    public void signIn() {
        account = SignedIn.as("138" + String.format("%08d", System.nanoTime() % 100000000));
    }

    @Test
    public void listShowsMyCards() throws Exception {
        Cards.seed(account, "6222021234567890123", "13800138000");
        Cards.seed(account, "6217001234567894321", "13800138000");
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(settings.findViewById(R.id.setting_bankcard_manager_text));
        Intent opened = next(settings);
        assertEquals(BankCardListActivity.class.getName(), opened.getComponent().getClassName());
        BankCardListActivity list = start(BankCardListActivity.class, opened);
        settle();
        ListView view = (ListView) list.findViewById(R.id.bankCardsList);
        String shown = texts(view);
        assertTrue(shown, shown.contains("工商银行") && shown.contains("0123"));
        assertTrue(shown, shown.contains("建设银行") && shown.contains("4321"));

        // the list's footer adds a card, below the cards as the user scrolls to it
        view.setSelection(view.getCount() - 1);
        settle();
        click((View) findText(view, "添加银行卡").getParent());
        assertEquals(AddBankCardActivity.class.getName(), next(list).getComponent().getClassName());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void stepOneTakesTheTypedNumberOn() throws Exception {
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        settle();
        ClearEditText holder = (ClearEditText) add.findViewById(R.id.add_bankcard_cardholder);
        assertEquals("张三", holder.getInputText());
        ClearEditText number = (ClearEditText) add.findViewById(R.id.add_bankcard_card_id);
        number.setText("622202123456");
        add.findViewById(R.id.add_bankcard_next_button).performClick();
        assertEquals("请填写正确的银行卡号", toast());
        assertNull(next(add));

        number.setText("6222021234567890123");
        assertTrue(add.findViewById(R.id.add_bankcard_next_button).isEnabled());
        add.findViewById(R.id.add_bankcard_next_button).performClick();
        Intent info = next(add);
        assertEquals(AddBankCardInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("6222021234567890123", info.getStringExtra("extra_bankcard_id"));
        assertEquals("张三", info.getStringExtra("extra_bankcard_holder_name"));
        assertEquals(account.idNo, info.getStringExtra("extra_bankcard_holder_id"));
    }

    @Test
    public void aUserWithoutRealNameCanTypeTheIdNumberLast() throws Exception {
        new LoginActivity().saveUserInfo(new com.google.gson.Gson().fromJson(
                "{\"success\":true,\"userId\":\"" + account.userId + "\",\"phone\":\"" + account.mobile + "\",\"idCard\":\"\"}", FetchDataResult.class));
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        settle();
        ((ClearEditText) add.findViewById(R.id.add_bankcard_cardholder)).setText("张三");
        ((ClearEditText) add.findViewById(R.id.add_bankcard_card_id)).setText("6222021234567890123");
        assertFalse(add.findViewById(R.id.add_bankcard_next_button).isEnabled());
        ((PasswordEditLayout) add.findViewById(R.id.add_bankcard_cardholder_id)).getPasswordEdit().setText("110101199001011234");
        assertTrue(add.findViewById(R.id.add_bankcard_next_button).isEnabled());
    }

    @Test
    public void scannedNumberIsConfirmedThenFilledIn() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        AddBankCardActivity add = start(AddBankCardActivity.class, new Intent(app, AddBankCardActivity.class));
        settle();
        add.findViewById(R.id.add_bankcard_card_id_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(BankCardScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        // the card in front of the camera, as the OCR reads it
        CardActivity.setReading(new com.sensetime.bankcard.BankCard("6217001234567894321", new int[38]),
                Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888), null);
        BankCardScanActivity scanner = start(BankCardScanActivity.class, scan.intent);
        idle(100);
        assertTrue(scanner.isFinishing());
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ShadowActivity.IntentForResult check = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(CheckBankCardIdActivity.class.getName(), check.intent.getComponent().getClassName());
        CheckBankCardIdActivity checker = start(CheckBankCardIdActivity.class, check.intent);
        assertEquals("6217", ((TextView) checker.findViewById(R.id.check_bankcard_id_edit_0)).getText().toString());
        // the user corrects a misread group before confirming
        click(checker.findViewById(R.id.check_bankcard_id_edit_4));
        ((TextView) checker.findViewById(R.id.check_bankcard_id_edit_4)).setText("320");
        click(checker.findViewById(R.id.check_bankcard_id_confirm_button));
        assertTrue(checker.isFinishing());
        shadowOf(add).receiveResult(check.intent, shadowOf(checker).getResultCode(), shadowOf(checker).getResultIntent());
        assertEquals("6217001234567894320", ((ClearEditText) add.findViewById(R.id.add_bankcard_card_id)).getInputText());
    }

    private Intent stepTwo(String cardNo) {
        Intent intent = new Intent(app, AddBankCardInfoActivity.class);
        intent.putExtra("extra_bankcard_id", cardNo);
        intent.putExtra("extra_bankcard_holder_name", "张三");
        intent.putExtra("extra_bankcard_holder_id", account.idNo);
        return intent;
    }

    @Test
    public void stepTwoFindsTheBankAndTakesAnotherFromTheList() throws Exception {
        AddBankCardInfoActivity info = start(AddBankCardInfoActivity.class, stepTwo("6222021234567890123"));
        settle();
        TextView bank = (TextView) info.findViewById(R.id.add_bankcard_bank_name);
        assertEquals("工商银行", bank.getText().toString());

        // the bank list, and a pick from its wheel
        bank.performClick();
        settle();
        View picker = popup();
        WheelView wheel = (WheelView) picker.findViewById(R.id.branchWheel);
        wheel.setCurrentItem(1, false);
        click(picker.findViewById(R.id.confirm));
        assertEquals("建设银行", bank.getText().toString());

        ((ClearEditText) info.findViewById(R.id.add_bankcard_phone_num_edit_text)).setText("13912345678");
        info.findViewById(R.id.add_bankcard_next_button).performClick();
        Intent verify = next(info);
        assertEquals(AddBankCardVerifyPhoneNumActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("CCB", verify.getStringExtra("extra_bankcard_bank_code"));
        assertEquals("13912345678", verify.getStringExtra("extra_bankcard_phone_num"));
    }

    private Intent stepThree(String cardNo, String bankCode, String bankName) {
        Intent intent = stepTwo(cardNo);
        intent.setClass(app, AddBankCardVerifyPhoneNumActivity.class);
        intent.putExtra("extra_bankcard_phone_num", "13912345678");
        intent.putExtra("extra_bankcard_bank_code", bankCode);
        intent.putExtra("extra_bankcard_bank_name", bankName);
        return intent;
    }

    @Test
    public void stepThreeBindsWithTheSmsCode() throws Exception {
        // a page asks to add a card; the add-card steps hand the bound card back up to it
        MuWebView page = page("http://m.lender-test.example/act/card.html");
        page.getJsBridge().handleJsCall("[\"BankCardPlugin\",\"addBankCard\",false,[\"cb7\"]]");
        idle(10);
        ShadowActivity.IntentForResult asked = shadowOf((H5PlusActivity) page.getActivity()).getNextStartedActivityForResult();
        assertEquals(AddBankCardActivity.class.getName(), asked.intent.getComponent().getClassName());
        AddBankCardVerifyPhoneNumActivity verify = start(AddBankCardVerifyPhoneNumActivity.class,
                stepThree("6222021234567890123", "ICBC", "工商银行"));
        settle();
        String code = Backend.store().lastSmsCode("13912345678");
        assertNotNull(code);
        EditText codeEdit = (EditText) verify.findViewById(R.id.addCard_msgCodeEdit);
        View confirm = verify.findViewById(R.id.add_card_confirm_button);

        // a wrong code binds nothing
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) verify.findViewById(R.id.add_bankcard_contracts_checkbox)).setChecked(true);
        confirm.performClick();
        settle();
        assertEquals("短信验证码错误", toast());
        assertTrue(cardsOf(account).isEmpty());

        codeEdit.setText(code);
        confirm.performClick();
        settle();
        assertEquals(1, cardsOf(account).size());
        Cards.Card card = cardsOf(account).get(0);
        assertEquals("6222021234567890123", card.cardNo);
        assertTrue(card.defaultFlag);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(verify.isFinishing());
        shadowOf((H5PlusActivity) page.getActivity()).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        idle(10);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb7") && js.contains("6222021234567890123"));
    }

    private static List<Cards.Card> cardsOf(Store.Account a) {
        List<Cards.Card> list = Cards.cards.get(a.userId);
        return list == null ? new ArrayList<Cards.Card>() : list;
    }

    @Test
    public void microDepositVerifiesTheCard() throws Exception {
        AddBankCardVerifyPhoneNumActivity verify = start(AddBankCardVerifyPhoneNumActivity.class,
                stepThree("6225881234567890", "CMB", "招商银行"));
        settle();
        ((EditText) verify.findViewById(R.id.addCard_msgCodeEdit)).setText(Backend.store().lastSmsCode("13912345678"));
        ((CheckBox) verify.findViewById(R.id.add_bankcard_contracts_checkbox)).setChecked(true);
        verify.findViewById(R.id.add_card_confirm_button).performClick();
        settle();
        Intent micro = next(verify);
        assertEquals(BankCardMicroTransferActivity.class.getName(), micro.getComponent().getClassName());
        Cards.Card card = cardsOf(account).get(0);
        assertNotNull(card.depositAmount);

        BankCardMicroTransferActivity transfer = start(BankCardMicroTransferActivity.class, micro);
        settle();
        assertEquals("6225881234567890", ((TextView) transfer.findViewById(R.id.micro_transfer_bankcard)).getText().toString());
        EditText amount = (EditText) transfer.findViewById(R.id.micro_transfer_amount);
        amount.setText(card.depositAmount.add(new BigDecimal("0.01")).toPlainString());
        transfer.findViewById(R.id.micro_transfer_next_button).performClick();
        settle();
        assertEquals("验证金额错误", toast());
        assertNotNull(card.depositAmount);
        assertFalse(transfer.isFinishing());

        amount.setText(card.depositAmount.toPlainString());
        transfer.findViewById(R.id.micro_transfer_next_button).performClick();
        settle();
        assertNull(card.depositAmount);
        assertTrue(card.defaultFlag);
        assertTrue(transfer.isFinishing());
    }

    /** The detail screen of the list's nth card, opened from the list as the user taps it. */
    private BankCardDetailActivity detailOf(int n) throws Exception {
        BankCardListActivity list = start(BankCardListActivity.class, new Intent(app, BankCardListActivity.class));
        settle();
        ListView view = (ListView) list.findViewById(R.id.bankCardsList);
        // position 0 is the list's spacer header
        view.performItemClick(null, n + 1, 0);
        Intent detail = next(list);
        assertEquals(BankCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        return start(BankCardDetailActivity.class, detail);
    }

    @Test
    public void detailSetsAndCancelsTheDefaultCard() throws Exception {
        Cards.Card first = Cards.seed(account, "6222021234567890123", "13800138000");
        Cards.Card second = Cards.seed(account, "6217001234567894321", "13800138000");
        assertTrue(first.defaultFlag);
        BankCardDetailActivity detail = detailOf(1);
        assertEquals("建设银行", ((TextView) detail.findViewById(R.id.bankName)).getText().toString());
        CheckBox switcher = (CheckBox) detail.findViewById(R.id.bankcard_default_swicher_checkbox);
        assertFalse(switcher.isChecked());

        switcher.performClick();
        settle();
        assertTrue(switcher.isChecked());
        assertTrue(second.defaultFlag);
        assertFalse(first.defaultFlag);

        switcher.performClick();
        settle();
        assertFalse(switcher.isChecked());
        assertFalse(second.defaultFlag);
    }

    @Test
    public void deletingTakesTheTradePassword() throws Exception {
        Backend.store().setTradePassword(account, "135790");
        Cards.seed(account, "6222021234567890123", "13800138000");
        BankCardDetailActivity detail = detailOf(0);
        detail.findViewById(R.id.titleRightArea).performClick();
        ActionSheetDialog menu = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) menu.findViewById(R.id.action_sheet_list);
        assertEquals("删除银行卡", texts(items.getAdapter().getView(0, null, items)));
        items.performItemClick(null, 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除银行卡？"));
        confirm.findViewById(R.id.base_message_positive_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(BankCardPasswordVerifyActivity.class.getName(), asked.intent.getComponent().getClassName());

        BankCardPasswordVerifyActivity password = start(BankCardPasswordVerifyActivity.class, asked.intent);
        PasswordEditLayout input = (PasswordEditLayout) password.findViewById(R.id.bankcard_password_input);
        input.getPasswordEdit().setSrcText("135791");
        password.findViewById(R.id.bankcard_password_submit_button).performClick();
        settle();
        assertEquals("交易密码错误", toast());
        assertEquals(1, cardsOf(account).size());
        click(findText(password.getWindow().getDecorView(), "忘记交易密码？"));
        assertEquals(SecurityResetPayPasswordCheckPhoneActivity.class.getName(), next(password).getComponent().getClassName());

        input.getPasswordEdit().setSrcText("135790");
        password.findViewById(R.id.bankcard_password_submit_button).performClick();
        settle();
        assertTrue(cardsOf(account).isEmpty());
        assertTrue(password.isFinishing());
        shadowOf(detail).receiveResult(asked.intent, shadowOf(password).getResultCode(), null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aOneNetAccountIsUnboundWithTheTradePassword() throws Exception {
        Backend.store().setTradePassword(account, "135790");
        Loan.oneNets(Backend.store(), account.userId).add(new Loan.OneNet("ON7", "6214830000007777"));
        BankCardDetailActivity detail = detailOf(0);
        click(detail.findViewById(R.id.titleRightArea));
        ActionSheetDialog menu = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) menu.findViewById(R.id.action_sheet_list);
        assertEquals("解除绑定", texts(items.getAdapter().getView(0, null, items)));
        items.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_message_positive_button).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        BankCardPasswordVerifyActivity password = start(BankCardPasswordVerifyActivity.class, asked.intent);
        ((PasswordEditLayout) password.findViewById(R.id.bankcard_password_input)).getPasswordEdit().setSrcText("135790");
        click(password.findViewById(R.id.bankcard_password_submit_button));
        settle();
        assertTrue(password.isFinishing());
        assertTrue(Loan.oneNets(Backend.store(), account.userId).isEmpty());
        // the list no longer carries it
        BankCardListActivity list = start(BankCardListActivity.class, new Intent(app, BankCardListActivity.class));
        settle();
        assertFalse(texts(list.findViewById(R.id.bankCardsList)).contains("7777"));
    }

    private MuWebView page(String url) {
        Intent intent = new Intent(app, H5PlusActivity.class);
        intent.putExtra("url", url);
        return (MuWebView) start(H5PlusActivity.class, intent).findViewById(R.id.mu_webview);
    }

    @Test
    public void aPageScansACard() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        MuWebView page = page("http://m.lender-test.example/act/card.html");
        H5PlusActivity h5 = (H5PlusActivity) page.getActivity();
        page.getJsBridge().handleJsCall("[\"IdScannerPlugin\",\"startScanBankCard\",false,[\"cb9\"]]");
        idle(10);
        ShadowActivity.IntentForResult scan = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(BankCardScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        CardActivity.setReading(new com.sensetime.bankcard.BankCard("6222021234567890123", new int[38]),
                Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888), null);
        BankCardScanActivity scanner = start(BankCardScanActivity.class, scan.intent);
        idle(100);
        shadowOf(h5).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle(10);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb9") && js.contains("6222021234567890123"));
    }

    @Test
    public void aPagePicksACard() throws Exception {
        Cards.seed(account, "6222021234567890123", "13800138000");
        Cards.seed(account, "6217001234567894321", "13800138000");
        MuWebView page = page("http://m.lender-test.example/act/repay.html");
        H5PlusActivity h5 = (H5PlusActivity) page.getActivity();
        page.getJsBridge().handleJsCall("[\"BankCardPlugin\",\"chooseBankCard\",false,[\"cb5\"]]");
        idle(10);
        ShadowActivity.IntentForResult asked = shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(BankCardSelectActivity.class.getName(), asked.intent.getComponent().getClassName());

        BankCardSelectActivity select = start(BankCardSelectActivity.class, asked.intent);
        settle();
        ListView list = (ListView) select.findViewById(R.id.select_bank_card_list);
        assertTrue(texts(list).contains("建设银行"));
        list.performItemClick(null, 1, 0);
        assertTrue(select.isFinishing());
        shadowOf(h5).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle(10);
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb5") && js.contains("6217001234567894321"));
    }
}
