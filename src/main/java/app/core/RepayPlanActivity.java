/*
 * Shows a loan's repayment plan: the total, interest or instalment fee, number of periods,
 * repayment method, rate, fees, and one row per period. onCreate sets up the title and views, then
 * calls showLoanPlan. showLoanPlan reads the LoanPlan parcelable and the LoanPeriod string from
 * the intent extras and fills the summary fields. It copies every period into planItems and only
 * then attaches RepayPlanAdapter, which reads planItems and extraFee from this activity.
 */
package app.core;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.obverix.muapp.model.lending.bean.LoanPeriodPlanBean;
import com.obverix.muapp.model.lending.bean.LoanPlanBean;
import com.zl.fqbao.R;

import java.util.ArrayList;

/**
 * 还款列表
 *
 */
public class RepayPlanActivity extends BaseActivity
{
    private TitleBar titleBar;

    /**
     * 借款总额视图
     */
    private TextView amountText;
    /**
     * 应还利息视图
     */
    private TextView interestText;
    /**
     * 应还利息(分期账单)/分期费用 标题
     */
    private TextView interestTitleText;
    /**
     * 借款期数视图
     */
    private TextView periodsText;
    /**
     * 日利率视图
     */
    private TextView ratioText;
    /**
     * 日利率(分期账单)/月费率 标题
     */
    private TextView ratioTitleText;

    /**
     * 手续费
     */
    private TextView feeText;

    /**
     * 还款方式
     */
    private TextView wayText;

    /**
     * 还款计划视图
     */
    private ListView planList;

    /**
     * An inner adapter that reads this activity's planItems and extraFee; it is created in
     * initViews but attached only once the list is filled.
     */
    private RepayPlanAdapter planAdapter;
    private HorizontalScrollView scrollView;

    /**
     * One entry per period, in the order of the bean's repay plan list, so a row position is a
     * period index.
     */
    private ArrayList<RepayPlanItem> planItems = new ArrayList<RepayPlanItem>();

    /**
     * The amount due before the first repayment; it is shown struck through next to the first row.
     */
    private String extraFee;
    //还款方式的layout
    private View wayLayout;
    //手续费的layout
    private View feeLayout;

    private ArrayList<LoanPeriodPlanBean> periodPlans;

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_repay_plan);
    }

    @Override
    public String getPageName()
    {
        return "RepayPlanActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initTitleBar();
        initViews();

        showLoanPlan();

    }

    /**
     * 初始化标题栏视图
     */
    private void initTitleBar()
    {
        titleBar = getTitleBar();
        titleBar.setTitle("还款计划");
    }

    /**
     * 初始化界面元素
     */
    private void initViews()
    {
        amountText = (TextView) findViewById(R.id.repay_plan_amount);
        interestText = (TextView) findViewById(R.id.repay_plan_interest);
        interestTitleText = (TextView) findViewById(R.id.repay_plan_interest_title);
        periodsText = (TextView) findViewById(R.id.repay_plan_periods);
        ratioText = (TextView) findViewById(R.id.repay_plan_ratio);
        ratioTitleText = (TextView) findViewById(R.id.repay_plan_ratio_title);
        feeText = (TextView) findViewById(R.id.repay_plan_fee);
        feeLayout = findViewById(R.id.repay_plan_fee_layout);

        wayText = (TextView) findViewById(R.id.repay_plan_way);
        wayLayout = findViewById(R.id.repay_plan_way_layout);
        planList = (ListView) findViewById(R.id.repay_plan_list);

        scrollView = (HorizontalScrollView) findViewById(R.id.repay_plan_scoll);
        planAdapter = new RepayPlanAdapter();
    }

    /**
     * 设置还款计划的界面信息
     */
    private void showLoanPlan()
    {
        // Without extras the screen keeps its layout defaults and the list never gets an adapter.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle)
            return;

        LoanPlanBean loanResponse = bundle.getParcelable("LoanPlan");
        String amount = bundle.getString("LoanAmount");
        String cycle = bundle.getString("LoanPeriod");

        // 设置借款总额
        amountText.setText("￥" + loanResponse.getCashInstAmt());

        // 设置应还利息
        String lixi = loanResponse.getTotalInterestAmt();
        // An interest of "0.00" counts as absent. Both checks run in order, so when interest and
        // instalment fee are both nonzero, the fee label and value win. When neither is set, the
        // fields keep their layout text.
        if (null != lixi && !"0.00".equals(lixi))
        {
            interestTitleText.setText("应还利息：");
            interestText.setText("￥" + lixi);
        }
        String lixi1 = loanResponse.getTotalInstFeeAmt();
        if (null != lixi1 && !"0.00".equals(lixi1))
        {
            interestTitleText.setText("分期费用：");
            interestText.setText("￥" + lixi1);
        }

        // 设置借款期数
        periodsText.setText(cycle + "期");

        // 设置还款方式
        String repayType = loanResponse.getRepayType();
        // A null repayment type hides the whole method row instead of showing an empty value.
        if (null == repayType)
        {
            wayLayout.setVisibility(View.GONE);
        }
        else
        {
            wayLayout.setVisibility(View.VISIBLE);
            wayText.setText(repayType);
        }

        // 设置日利率
        if (null == loanResponse.getInterestRate() && null == loanResponse.getPeriodRate())
        {
            ratioText.setVisibility(View.GONE);
            ratioTitleText.setVisibility(View.GONE);
        }
        else
        {
            ratioText.setVisibility(View.VISIBLE);
            ratioTitleText.setVisibility(View.VISIBLE);
        }

        // The rate row is hidden only when both rates are null. A "0.00" rate keeps the row
        // visible but skips setting its text. A nonzero period rate overrides the daily rate
        // because it is applied last.
        if (null != loanResponse.getInterestRate() && !"0.00".equals(loanResponse.getInterestRate()))
        {
            ratioText.setText(loanResponse.getInterestRate() + "%");
            ratioTitleText.setText("日利率：");
        }
        if (null != loanResponse.getPeriodRate() && !"0.00".equals(loanResponse.getPeriodRate()))
        {
            ratioText.setText(loanResponse.getPeriodRate() + "%");
            ratioTitleText.setText("月费率：");
        }

        // 设置手续费
        String channelFeeAmt = loanResponse.getChannelFeeAmt();
        String serviceFeeAmt = loanResponse.getServiceFeeAmt();
        // The fee row appears when either the channel fee or the service fee is non-null and not
        // "0.00".
        if ((null != channelFeeAmt && !"0.00".equals(channelFeeAmt)) || (null != serviceFeeAmt && !"0.00".equals(serviceFeeAmt)))
            feeLayout.setVisibility(View.VISIBLE);
        else
            feeLayout.setVisibility(View.GONE);

        // With a channel fee, the text includes the service fee only if that is also nonzero, for
        // example "手续费5.00元+通道费2.00元". Without a channel fee, only the service fee is shown.
        if (null != channelFeeAmt && !"0.00".equals(channelFeeAmt))
        {
            if (null != serviceFeeAmt && !"0.00".equals(serviceFeeAmt))
                feeText.setText("手续费" + serviceFeeAmt + "元+通道费" + channelFeeAmt + "元");
            else
                feeText.setText("通道费" + channelFeeAmt + "元");
        }
        else
        {
            feeText.setText("手续费" + serviceFeeAmt + "元");
        }

        extraFee = loanResponse.getBeforeFirstRepayAmt();

        periodPlans = loanResponse.getRepayPlanList();
        // Each period becomes a RepayPlanItem holding its amount, date and status, in bean order.
        // The adapter is attached after this loop, so the list sees every period on its first
        // layout.
        for (LoanPeriodPlanBean periodPlan : periodPlans)
        {
            RepayPlanItem planItem = new RepayPlanItem();
            planItem.setRepayAmt(periodPlan.getRepayAmt());
            planItem.setRepayDate(periodPlan.getRepayDate());
            planItem.setStatus(periodPlan.getStatus());
            planItems.add(planItem);
        }

        // 设置还款计划
        planList.setAdapter(planAdapter);
    }

    /**
     * Renders planItems as numbered rows. A holder is created with each fresh view and stored as
     * its tag, then taken back from the tag when the view is recycled.
     */
    class RepayPlanAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return planItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return planItems.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            RepayPlanHolder repayPlanHolder = null;
            if (null == convertView)
            {
                convertView = View.inflate(RepayPlanActivity.this, R.layout.child_repay_detail, null);

                convertView.setClickable(false);
                repayPlanHolder = new RepayPlanHolder();
                bindHolderViews(repayPlanHolder, convertView);
            }
            else
            {
                repayPlanHolder = (RepayPlanHolder) convertView.getTag();
            }
            // Positions start at zero, so the first period shows "1": position + 1 is computed
            // first, then turned into a string.
            repayPlanHolder.orderText.setText(position + 1 + "");
            repayPlanHolder.amountText.setText(planItems.get(position).getRepayAmt() + "元");

            // The date and status are joined with no separator.
            repayPlanHolder.dateText.setText(planItems.get(position).getRepayDate() + planItems.get(position).getStatus());
            // Only row 0 gets the struck-through fee; extraFee "10.00" shows "(10.00元)" after the
            // amount. Because setText replaces the amount on every bind, a recycled first row does
            // not carry this suffix to other positions.
            if (null != extraFee && !"".equals(extraFee) && 0 == position)
            {
                SpannableString feeString  = StrikethroughPriceUtil.createStrikethroughText("(" + extraFee +"元" + ")", RepayPlanActivity.this);
                repayPlanHolder.amountText.append(" ");
                repayPlanHolder.amountText.append(feeString);
            }

            // Setting the tag on every bind changes nothing for a recycled view, and is where a
            // fresh view receives its holder.
            convertView.setTag(repayPlanHolder);
            return convertView;
        }

        private void bindHolderViews(RepayPlanHolder repayPlanHolder, View convertView)
        {
            repayPlanHolder.orderText = (TextView) convertView.findViewById(R.id.repay_detail_order);
            repayPlanHolder.amountText = (TextView) convertView.findViewById(R.id.repay_detail_amount);
            repayPlanHolder.dateText = (TextView) convertView.findViewById(R.id.repay_detail_date);
        }

        class RepayPlanHolder
        {
            TextView orderText;
            TextView amountText;
            TextView dateText;
        }
    }
}
