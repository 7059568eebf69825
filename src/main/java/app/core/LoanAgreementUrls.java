/*
 * Builds the web agreement page address for a loan. It takes the user from the session, amounts
 * and terms from objs and the loan plan, and card details from the bank card, then appends them as
 * query parameters to one of four fixed agreement pages chosen by objs[2] and objs[3]. Missing
 * values become empty strings instead of being left out. If objs[3] is neither "0" nor "1", the
 * result is empty.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.obverix.muapp.model.lending.bean.LoanPeriodPlanBean;
import com.obverix.muapp.model.lending.bean.LoanPlanBean;
import com.obverix.muapp.model.mycenter.bankmanager.parser.BankCard;

public class LoanAgreementUrls {

    /**
     * The four base pages differ only in the list parameter; each already carries a query string,
     * so parameters are appended with "&".
     */
    public static final String agreementUrl83 = ApiUrls.buildWebPageUrl("modules/muapp/agreement/index.html?list=8-3&_hideNav=1");
    public static final String agreementUrl84 = ApiUrls.buildWebPageUrl("modules/muapp/agreement/index.html?list=8-4&_hideNav=1");
    public static final String agreementUrl85 = ApiUrls.buildWebPageUrl("modules/muapp/agreement/index.html?list=8-5&_hideNav=1");
    public static final String agreementUrl86 = ApiUrls.buildWebPageUrl("modules/muapp/agreement/index.html?list=8-6&_hideNav=1");

    /**
	 * 拼接协议地址及参数：用户名，用户号，放款金额，贷款期数，利率，服务费，罚息规则，银行卡信息等
	 */
	public static String buildAgreementUrl(String[] objs, LoanPlanBean loanPlanBean, BankCard bankcard) {
		// objs must hold at least six entries: [0] amount, [1] period count, [2] selects the
		// 8-5/8-6 family when "2", [3] "0" or "1" within a family, [4] penalty rule, [5] sent as
		// useWay.
		StringBuilder sb = new StringBuilder();
		String userName = "";
		String userId = "";
		if (null != AppSession.getInstance().getUserInfo()) {
			// The nickname is percent-encoded because it goes into a query value; the user id is
			// appended as is.
			userName = Uri.encode(AppSession.getInstance().getUserInfo().getNickname());
			userId = AppSession.getInstance().getUserInfo().getUserId();
		}

		String amount = objs[0] == null ? "" : objs[0]; // 放款金额
		String cnt = objs[1] == null ? "" : objs[1]; // 贷款期数

		String loanLeft = null == objs[4] ? "" : objs[4] + ""; // 罚息规则

		String backDate = "";
		String rate = "";
		String totalAmc = ""; // 服务费
		String repayType = ""; // 还款方式
		String prKv = ""; // 提前还款手续费比例
		String prAm = ""; // 提前还款手续费固定金额

		String backWay = null == objs[5] ? "" : objs[5];
		String cardOrg = "";
		String cardNo = "";
		String cardUserName = "";
		String loanPeriod = "";
		if (loanPlanBean != null && !StringUtils.isEmpty(loanPlanBean.getLoanPeriod()))// 贷款总期限
			loanPeriod = loanPlanBean.getLoanPeriod();
		if (null != loanPlanBean) {
			// Requires a non-null repay plan list with at least one entry; the first entry's date
			// is used.
			backDate = ((LoanPeriodPlanBean) loanPlanBean.getRepayPlanList().get(0)).getRepayDate(); // 还款日期
			// A single-period loan (cnt "1") or a missing period rate falls back to the interest
			// rate; if that is null too, rate stays empty.
			if (null != loanPlanBean.getPeriodRate() && !"1".equals(cnt)) {// 贷款总期利率
				rate = loanPlanBean.getPeriodRate();
			} else {
				if (null != loanPlanBean.getInterestRate()) {
					rate = loanPlanBean.getInterestRate();
				}
			}

			// The total instalment fee takes priority over the single service fee when both exist.
			if (null != loanPlanBean.getTotalInstFeeAmt()) {// 账单分期总服务费
				totalAmc = loanPlanBean.getTotalInstFeeAmt();
			} else if (null != loanPlanBean.getServiceFeeAmt()) {// 单笔总服务费
				totalAmc = loanPlanBean.getServiceFeeAmt();
			}

			// Prepay fee terms are read only when a repay type exists; key "08" fills frontRate
			// and "01" fills frontAmount, and a missing key gives an empty string.
			if (null != loanPlanBean && null != loanPlanBean.getRepayType()) {
				repayType = loanPlanBean.getRepayType(); // 还款方式
				if (null != loanPlanBean.getPrepayFeeTerm()) {
					if (null != loanPlanBean.getPrepayFeeTerm().get("08")) {
						prKv = (String) loanPlanBean.getPrepayFeeTerm().get("08"); // 提前还款手续费比例
					} else {
						prKv = "";
					}
					if (null != loanPlanBean.getPrepayFeeTerm().get("01")) {
						prAm = (String) loanPlanBean.getPrepayFeeTerm().get("01"); // 提前还款手续费固定金额
					} else {
						prAm = "";
					}
				}

			}

		}

		// 按12期为一年向上取整
		int backCount = 0;
		// Years are the period count divided by 12, rounded up: 18 gives 1 with remainder 6, so 2;
		// 24 gives exactly 2. Non-digit text leaves 0, and a digit string beyond int range makes
		// parseInt throw.
		if (null != cnt && !"".equals(cnt)) {
			if (TextUtils.isDigitsOnly(cnt)) {// 全数字
				int remainder = Integer.parseInt(cnt) % 12;
				backCount = Integer.parseInt(cnt) / 12;
				if (0 != remainder)
					backCount = backCount + 1;
			}
		}

		// A non-null card must also carry a bank org. The cardholder name is encoded; the card
		// number is not.
		if (null != bankcard) {
			cardNo = bankcard.getCardNo();
			cardOrg = bankcard.getBankOrg().getBankName();
			cardUserName = Uri.encode(bankcard.getName());
		}

		// In the "2" family, cnt gets a "期" suffix, type is always 0, and repay type, prepay fees,
		// use and year count are added. In the other family, type is 1 only for a single period.
		if ("2".equals(objs[2])) {
			if ("0".equals(objs[3])) {// 8-5
				sb.append(agreementUrl85 + "&userName=" + userName + "&userId=" + userId + "&amt=" + amount + "&cnt=" + cnt + "期" + "&type=" + 0 + "&bankUserName=" + cardUserName + "&bankName=" + cardOrg + "&bankAccount="
						+ cardNo + "&repaymentDate=" + backDate + "&rate=" + rate + "&feeAmount=" + totalAmc + "&backType=" + repayType
						+ "&calType=1"
						+ "&payType=1"
						+ "&overRate1=" + loanLeft + "&overRate2=100" + "&frontRate=" + prKv + "&frontAmount=" + prAm + "&useWay=" + backWay + "&backCount=" + backCount + "&rateType=日利率" + "&loanPeriod=" + loanPeriod);
			} else if ("1".equals(objs[3])) {// 8-6
				sb.append(agreementUrl86 + "&userName=" + userName + "&userId=" + userId + "&amt=" + amount + "&cnt=" + cnt + "期" + "&type=" + 0 + "&bankUserName=" + cardUserName + "&bankName=" + cardOrg + "&bankAccount="
						+ cardNo + "&repaymentDate=" + backDate + "&rate=" + rate + "&feeAmount=" + totalAmc + "&backType=" + repayType
						+ "&calType=1"
						+ "&payType=1"
						+ "&overRate1=" + loanLeft + "&overRate2=100" + "&frontRate=" + prKv + "&frontAmount=" + prAm + "&useWay=" + backWay + "&backCount=" + backCount + "&rateType=日利率" + "&loanPeriod=" + loanPeriod);
			}
		} else {
			if ("0".equals(objs[3])) {
				sb.append(agreementUrl83 + "&userName=" + userName + "&userId=" + userId + "&amt=" + amount + "&cnt=" + cnt + "&type=" + ("1".equals(cnt) ? 1 : 0) + "&bankUserName=" + cardUserName + "&bankName=" + cardOrg + "&bankAccount=" + cardNo
						+ "&repaymentDate=" + backDate + "&rate=" + rate + "&feeAmount=" + totalAmc + "&overRate1=" + loanLeft + "&overRate2="
						+ 100 + "&loanPeriod=" + loanPeriod);

			} else if ("1".equals(objs[3])) {
				sb.append(agreementUrl84 + "&userName=" + userName + "&userId=" + userId + "&amt=" + amount + "&cnt=" + cnt + "&type=" + ("1".equals(cnt) ? 1 : 0) + "&bankUserName=" + cardUserName + "&bankName=" + cardOrg + "&bankAccount=" + cardNo
						+ "&repaymentDate=" + backDate + "&rate=" + rate + "&feeAmount=" + totalAmc + "&overRate1=" + loanLeft + "&overRate2="
						+ 100 + "&loanPeriod=" + loanPeriod);
			}
		}

		// Empty when objs[3] matched neither branch.
		return sb.toString();
	}
}
