/*
 * Builds the app's server API and web page addresses for one environment. At class load,
 * loadHostType reads the environment name from storage or falls back to the "serverType" config
 * value. applyHostType maps that name to the API, member API, web and shop hosts. The static block
 * then fixes every URL constant: buildUrl joins protocol, module name, separator, host and path,
 * and buildWebPageUrl prefixes the web host. setHostType and resetHostType can switch the
 * environment later, but only the host fields, getters and new buildUrl calls follow the switch;
 * the final URL constants keep their class-load values.
 */
package app.core;

/**
 * app接口地址统一管理
 *
 */
public class ApiUrls {

    /**
     * Host of the API servers, without a protocol and ending in "/", so buildUrl adds the protocol
     * in front and appends paths that have no leading slash. It stays null until applyHostType
     * runs, which is why that call comes first in the static block.
     */
    private static String apiHost = null;
    /**
     * Host that buildUrl uses for paths starting with member/, login/, register/, secure/ or
     * agreement/. Every branch of applyHostType gives it the same value as apiHost, so those paths
     * currently get the same host as the others.
     */
    private static String memberApiHost = null;
    private static String webHost = null;
    /**
     * Host of the shop pages, with its protocol and without a trailing "/", so callers append a
     * path that starts with "/". Set together with webHost in applyHostType.
     */
    public static String shopHost = null;

    private static String hostType = loadHostType();

    // 修改登录密码-校验身份
    public static final String loginPasswordChangeVerifyUrl;
    // 修改登录密码-获取短信校验码
    public static final String loginPasswordChangeSmsUrl;
    // 修改登录密码-验证短信验证码
    public static final String loginPasswordChangeAuthUrl;
    // 修改登录密码-修改登录密码
    public static final String loginPasswordChangeModifyUrl;
    // 修改交易密码-校验身份
    public static final String tradePasswordChangeVerifyUrl;
    // 修改交易密码第一步-短信认证
    public static final String tradePasswordChangeAuthUrl;
    // 修改交易密码第二步-修改交易密码
    public static final String tradePasswordChangeModifyUrl;
    // 重置登录密码-校验身份
    public static final String loginPasswordResetVerifyUrl;
    // 重置登录密码第一步-短信认证
    public static final String loginPasswordResetAuthUrl;
    // 重置登录密码-修改登录密码
    public static final String loginPasswordResetModifyUrl;
    // 银行卡列表
    public static final String bankCardsUrl;
    // 获取银行卡姓名
    public static final String bankGetNameUrl;
    // 获取开户行列表
    public static final String bankGetOrgsUrl;
    // 设置默认还款账户
    public static final String bankAddAutoDeductUrl;
    // 取消默认还款账户
    public static final String bankRemoveAutoDeductUrl;

    // 绑定银行卡-验证银行卡
    public static final String bankCheckCardUrl;
    // 绑定银行卡-绑定
    public static final String bankAddCardUrl;
    // 绑定银行卡-获取需验证的银行卡网点列表
    public static final String bankNeedVerifyAmtListUrl;
    // 绑定银行卡-请求网点打款
    public static final String bankVerifyAmtUrl;

    // 获取用户资料
    public static final String applyInfoUrl;
    // 信用额度介绍
    public static final String creditsSummaryUrl;
    // 信用额度信息
    public static final String creditsDetailUrl;

    // 上传头像
    public static final String headImageSaveUrl;
    // 下载头像
    public static final String headImageGetUrl;

    // 用户地址列表
    public static final String userAddressListUrl;
    /**
     * This field and the next four (add, delete, modify and school list) are built with the USER
     * module and paths that begin with member/address/, so buildUrl routes each of them to
     * memberApiHost.
     */
    public static final String addressTypeUrl;
    public static final String addressAddUrl;
    public static final String addressDeleteUrl;
    public static final String addressModifyUrl;
    public static final String schoolListUrl;
    // 删除绑卡
    public static final String bankRemoveCardUrl;
    // 设置默认银行卡
    public static final String bankSetDefaultCardUrl;
    // 取消默认银行卡
    public static final String bankCancelDefaultCardUrl;

    // 获取我的信息
    public static final String myInfoUrl;

    // 完善信息
    public static final String submitInfoUrl;

    // 我的认证
    public static final String myAuthUrl;
    // 发送邮箱验证码
    public static final String sendEmailCodeUrl;
    // 校验邮箱验证码
    public static final String verifyEmailCodeUrl;

    // 借款页面初始化
    public static final String loanPageUrl;
    // 获取借款参数
    public static final String loanGetParamsUrl;
    // 查询期限
    public static final String loanQueryPeriodsUrl;
    // 计算借款费用
    public static final String loanCalculateUrl;
    // 借款短信验证码
    public static final String loanSendSmsUrl;
    // 借款用途列表
    public static final String loanPurposeListUrl;
    // 借款提交
    public static final String loanApplyUrl;

    // 查询超期违约金
    public static final String loanOverPayAmtQueryUrl;
    //  超期违约金申请
    public static final String loanOverPayAmtApplyUrl;
    // 交易密码是否设置
    public static final String hasTradePasswordUrl;
    // 先息后本解说
    public static final String repaymentTypeDescUrl;
    // 新流程-获取短信验证码
    public static final String loanAuthSmsNewProcessUrl;
    // 新流程-借款申请
    public static final String loanApplyNewProcessUrl;
    // 新流程-超期违约金申请
    public static final String loanOverPayApplyNewProcessUrl;

    // 获取用户优惠券
    public static final String myCouponsUrl;
    // 确认订单-查询可用优惠券
    public static final String orderUsableCouponsUrl;
    // 提现-查询可用优惠券
    public static final String moneyUsableCouponsUrl;
    // 领取商品优惠券
    public static final String productAwardUrl;
    // 还款-查询可用优惠券
    public static final String repaymentUsableCouponsUrl;

    // 修改交易密码-获取短信校验码
    public static final String tradePasswordChangeSmsUrl;
    // 重置登录密码-获取短信校验码
    public static final String loginPasswordResetSmsUrl;
    // 重置交易密码第一步-获取短信校验码
    public static final String tradePasswordResetSmsUrl;
    // 重置交易密码第一步-验证短信验证码
    public static final String tradePasswordResetVerifySmsUrl;
    // 重置交易密码第一步-验证本人银行卡
    public static final String tradePasswordResetVerifyBankCardUrl;
    // 重置交易密码第二步-修改交易密码
    public static final String tradePasswordResetModifyUrl;

    // 上传图片
    public static final String feedbackUploadImageUrl;
    // 反馈提交
    public static final String feedbackSubmitUrl;

    // 随便看看首页接口
    public static final String homepageUrl;
    // 消费化首页接口
    public static final String buyPageUrl;
    // 反馈类型
    public static final String feedbackQuestionTypeListUrl;

    // 修改手机号：获取原手机验证码
    public static final String mobileChangeSendOldSmsUrl;
    // 修改手机号：校验原手机号
    public static final String mobileChangeVerifyOldUrl;
    // 修改手机号：校验身份证
    public static final String mobileChangeVerifyIdNoUrl;
    // 修改手机号：校验本人银行卡
    public static final String mobileChangeVerifyBankCardUrl;
    // 修改手机号：新手机验证码
    public static final String mobileChangeSendNewSmsUrl;
    // 修改手机号：修改手机
    public static final String mobileChangeModifyUrl;
    // 银行卡验证打款
    public static final String bankVerifyAmtSecondUrl;
    // 获取需验证的银行卡网点列表
    public static final String bankNeedVerifyAmtListSecondUrl;
    // 用户登录
    public static final String loginUrl;
    // 用户退出登录
    public static final String logoutUrl;
    // 手势密码登录
    public static final String gestureLoginUrl;
    // 微信授权
    public static final String wechatCallbackAuthUrl;
    // 支付宝授权
    public static final String alipayCallbackAuthUrl;
    // 授权登录绑定
    public static final String bindOpenIdUrl;
    // 授权注册信息
    public static final String registerInfoUrl;
    // 登录短信验证码
    public static final String loginSendSmsUrl;
    // 注册短信验证码
    public static final String registerSendSmsUrl;
    // 图片验证码验证
    public static final String verifyCaptchaUrl;
    // 图片验证码获取
    public static final String captchaUrl;
    // 用户注册
    public static final String registerUrl;
    // 支付宝登录接口
    public static final String alipaySignUrl;
    // 账单
    public static final String nearBillsTotalAmountUrl;
    // 芝麻认证信息
    public static final String zhimaAuthInfoUrl;
    // 芝麻认证回调
    public static final String zhimaCallbackUrl;
    // 支付宝手机号校验
    public static final String alipayVerifyUrl;
    // 获取加密key
    public static final String encryptKeyUrl;

    // 消息列表
    public static final String messageListUrl;
    // 未读消息数量-按类型
    public static final String unreadNumByTypeUrl;
    // 消息类型列表
    public static final String messageTypeListUrl;
    // 消息已读
    public static final String messageReadUrl;
    // 消息已读-按类型
    public static final String messageReadByTypeUrl;
    // 消息全部已读
    public static final String messageReadAllUrl;
    // 未读消息数量
    public static final String unreadNumUrl;

    // 首页获取多分类接口
    public static final String categoryInfoUrl;

    // 搜索商品
    public static final String searchGoodsUrl;
    // 阶梯价列表页接口
    public static final String listProductUrl;

    // 阶梯价详情页接口
    public static final String activeProductDetailUrl;

    // 查询商品库存
    public static final String queryProductStockUrl;

    // 阶梯价在线下单页面
    public static final String placeAnOrderPageUrl;
    // 阶梯价更多接口
    public static final String activeProductUrl;
    // 帮助页
    public static final String helpPageUrl;
    // 常见问题页
    public static final String faqPageUrl;
    // 客服页面
    public static final String customerServicePageUrl;

    // 账单页面
    public static final String billPageUrl;
    // 最近账单页面
    public static final String billLatestPageUrl;
    // 全部账单页面
    public static final String billAllPageUrl;

    // 订单页面
    public static final String orderPageUrl;

    // 通知查询
    public static final String noticeQueryUrl;
    // 数据字典加载
    public static final String propertiesLoadUrl;
    // 版本检查
    public static final String appUpdateCheckUrl;
    // 推送注册
    public static final String pushRegisterUrl;
    // 还款记录页面
    public static final String repayHistoryPageUrl;
    // 申请记录页面
    public static final String applyHistoryPageUrl;
    // 手势码修改
    public static final String gestureModifyUrl;
    // 认证页面
    public static final String applyImagePageUrl;
    // 预申请页面
    public static final String preApplyPageUrl;
    // 认证入口页面
    public static final String applyEntrancePageUrl;
    // 协议第2节
    public static final String agreementPage2Url;
    // 协议第3节
    public static final String agreementPage3Url;
    // 协议第4节
    public static final String agreementPage4Url;
    // 协议第5节
    public static final String agreementPage5Url;
    // 协议第6节
    public static final String agreementPage6Url;
    // 协议第7节
    public static final String agreementPage7Url;
    // 协议第9节
    public static final String agreementPage9Url;
    // 客户授权委托扣款协议
    public static final String agreementCustomerEntrustPayPageUrl;
    // 协议列表页面
    public static final String agreementListPageUrl;
    // 合同页面
    public static final String contractPageUrl;
    // 帮助页面 LLH-001
    public static final String llh001PageUrl;
    //查看下单说明帮助页面
    public static final String houseOrderHelpPageUrl;
    //帮助页面 acct_003_03
    public static final String acct00303PageUrl;
    //帮助页面 acct_003
    public static final String acct003PageUrl;
    //查看订单详情页
    public static final String houseOrderDetailPageUrl;
    //线上订单详情页
    public static final String orderDetailPageUrl;

    // 获取我的返利数据
    public static final String myCashBonusUrl;
    // 提现
    public static final String withdrawCashBonusUrl;

    // 获取广告横幅里的数据
    public static final String advertisementUrl;
    // 获取我的优惠券的数量
    public static final String myCouponsNumUrl;

    // 登陆处理消息窗
    public static final String popupMessageLoginActionUrl;

    // 获取用户信息接口
    public static final String sessionInfoUrl;

    /**
     * 提交通讯录
     */
    public static final String submitPhonebookInfoUrl;

    /**
     * 挂牌
     */
    public static final String guapaiQueryUrl;

    /**
     * 生活分期借款页面
     */
    public static final String creditLifeLoanPageUrl;
    
    /**
     * 查询用户授信信息
     */
    public static final String queryUsableCreditUrl;
    
    /*
     * 按状态查询订单
     */
    public static final String queryOrderByStatusUrl;
  
    /**
     * 
     * 查询商户列表
     */
    public static final String merchantListUrl;
    
    /**
     * 查询接力金明细
     */
    public static final String offlineCreditsDetailUrl;
    
    /**
     * 查询额度
     */
    public static final String offlineMaxAvailableCreditUrl;
    
    /**
     * 查询可用开通地区
     */
    public static final String availableCityUrl;

    /**
     * 轮播图接口
     */
    public static final String bannerListUrl;

    /**
     * 线下标准化商户介绍
     *
     */
    public static final String merchantIntroductionPageUrl;

    /**
     * 线下标准化订单确认
     *
     */
    public static final String qrcodeConfirmPageUrl;
    
    /**
	 * 查询线下标准化消费化订单列表
	 */
	public static final String offlineOrderListUrl;
	/**
	 * 管理付款码
	 */
	public static final String managePayCodeUrl;
	/**
	 * 查询付款码状态(管理付款码重新请求)
	 */
	public static final String queryPayCodeStatusUrl;
	
	/**
	 * 获取付款码
	 */
	public static final String getPayCodeUrl;
	
	/**
	 * 查询交易流水
	 */
	public static final String queryCbssOrderNoUrl;


	/**
	 * A web page address built from webHost. The fields after it, up to bannerListAltUrl, are API
	 * addresses under the BUY or PROMOTE modules; their paths start with goods/, pageContent/ or
	 * banner/, so they resolve against apiHost.
	 */
	public static final String payCodeInstructionPageUrl;
	public static final String activityAreaUrl;
	public static final String areaCategoryProductsUrl;
	public static final String hotSearchWordsUrl;
	public static final String searchGoodsByConditionUrl;
	public static final String searchFilterUrl;
	public static final String associationUrl;
	public static final String selectableMerchantUrl;
	/**
	 * Built from the same module and path as bannerListUrl, so both fields hold identical strings.
	 */
	public static final String bannerListAltUrl;
	
	/**
	 * A page under the same placeAnOrder directory as placeAnOrderPageUrl, built through
	 * buildWebPageUrl, so it follows webHost and not the API hosts.
	 */
	public static final String payEntrancePageUrl;
    
    static {
        applyHostType(hostType);

        // 修改登录密码
        loginPasswordChangeVerifyUrl = buildUrl(ApiModule.USER, "member/loginPassword/change/verify.json");
        loginPasswordChangeSmsUrl = buildUrl(ApiModule.USER, "member/loginPassword/change/sendSmsVerifyCode.json");
        // Same module and member/ prefix as its neighbours, so this address differs from them only
        // in the last path segment.
        loginPasswordChangeAuthUrl = buildUrl(ApiModule.USER, "member/loginPassword/change/auth.json");
        // The final step of the change sequence. Its address shares host and directory with the
        // verify, SMS and auth entries, so moving that directory on the server means editing all
        // four paths.
        loginPasswordChangeModifyUrl = buildUrl(ApiModule.USER, "member/loginPassword/change/modify.json");

        // 修改交易密码初始化接口
        tradePasswordChangeVerifyUrl = buildUrl(ApiModule.USER, "member/tradePassword/change/verify.json");
        // 修改交易密码第一步
        tradePasswordChangeAuthUrl = buildUrl(ApiModule.USER, "member/tradePassword/change/auth.json");
        // 修改交易密码第二步
        tradePasswordChangeModifyUrl = buildUrl(ApiModule.USER, "member/tradePassword/change/modify.json");

        // 重置登录密码初始化接口
        loginPasswordResetVerifyUrl = buildUrl(ApiModule.USER, "loginPassword/reset/verify.json");
        // 重置登录密码第一步
        loginPasswordResetAuthUrl = buildUrl(ApiModule.USER, "loginPassword/reset/auth.json");
        // 重置登录密码
        loginPasswordResetModifyUrl = buildUrl(ApiModule.USER, "loginPassword/reset/modify.json");


        // 银行卡列表
        bankCardsUrl = buildUrl(ApiModule.USER, "member/bank/bankCards.json");
        // 获取银行卡姓名
        bankGetNameUrl = buildUrl(ApiModule.USER, "member/bank/getName.json");
        // 获取开户行列表
        bankGetOrgsUrl = buildUrl(ApiModule.USER, "member/bank/getOrgs.json");
        // 设置默认还款账户
        bankAddAutoDeductUrl = buildUrl(ApiModule.USER, "member/bank/addAutoDeduct.json");
        // 取消默认还款账户
        bankRemoveAutoDeductUrl = buildUrl(ApiModule.USER, "member/bank/removeAutoDeduct.json");
        // 绑定银行卡-验证银行卡
        bankCheckCardUrl = buildUrl(ApiModule.USER, "member/bank/checkCard.json");
        // 绑定银行卡-绑定
        bankAddCardUrl = buildUrl(ApiModule.USER, "member/bank/addCard.json");
        // 绑定银行卡-获取需验证的银行卡网点列表
        bankNeedVerifyAmtListUrl = buildUrl(ApiModule.USER, "member/bank/getNeedVerifyAmtBankList.json");
        // 绑定银行卡-请求网点打款
        bankVerifyAmtUrl = buildUrl(ApiModule.USER, "member/bank/verifyAmt.json");

        // 获取用户资料
        applyInfoUrl = buildUrl(ApiModule.APPLY, "member/apply/applyInfo.json");
        // 信用额度介绍
        creditsSummaryUrl = buildUrl(ApiModule.APPLY, "member/credits/summary.json");

        // 信用额度信息
        creditsDetailUrl = buildUrl(ApiModule.APPLY, "member/credits/detail.json");

        // 上传头像
        headImageSaveUrl = buildUrl(ApiModule.USER, "member/headImage/save.json");

        // 下载头像
        headImageGetUrl = buildUrl(ApiModule.USER, "member/headImage/get.json");

        // 用户地址列表
        userAddressListUrl = buildUrl(ApiModule.USER, "member/address/userAddressList.json");

        // 获取地址类型
        addressTypeUrl = buildUrl(ApiModule.USER, "member/address/type.json");

        // 地址新增
        addressAddUrl = buildUrl(ApiModule.USER, "member/address/add.json");

        // 地址删除
        addressDeleteUrl = buildUrl(ApiModule.USER, "member/address/delete.json");

        // 地址修改
        addressModifyUrl = buildUrl(ApiModule.USER, "member/address/modify.json");

        // 大学列表查询
        schoolListUrl = buildUrl(ApiModule.USER, "member/address/city/schoolList.json");

        // 删除银行卡
        bankRemoveCardUrl = buildUrl(ApiModule.USER, "member/bank/removeCard.json");

        // 设置默认银行卡
        bankSetDefaultCardUrl = buildUrl(ApiModule.USER, "member/bank/setDefaultCard.json");

        // 取消默认银行卡
        bankCancelDefaultCardUrl = buildUrl(ApiModule.USER, "member/bank/cancelDefaultCard.json");

        // 获取我的信息
        myInfoUrl = buildUrl(ApiModule.APPLY, "member/info/myInfo.json");

        // 完善信息
        submitInfoUrl = buildUrl(ApiModule.APPLY, "member/info/submitInfo.json");

        // 我的认证
        myAuthUrl = buildUrl(ApiModule.APPLY, "member/info/myAuth.json");
        // 发送邮箱验证码
        sendEmailCodeUrl = buildUrl(ApiModule.APPLY, "member/assist/sendEmailCode.json");
        // 校验邮箱验证码
        verifyEmailCodeUrl = buildUrl(ApiModule.APPLY, "member/assist/verifyEmailCode.json");

        // 借款页面初始化
        loanPageUrl = buildUrl(ApiModule.LOAN, "pageContent/loanpage.json");
        // 获取借款参数
        loanGetParamsUrl = buildUrl(ApiModule.LOAN, "member/loan/getParams.json");
        // 查询期限
        loanQueryPeriodsUrl = buildUrl(ApiModule.LOAN, "member/loan/queryPeriods.json");
        // 计算借款费用
        loanCalculateUrl = buildUrl(ApiModule.LOAN, "member/loan/calculate.json");
        // 借款短信验证码
        loanSendSmsUrl = buildUrl(ApiModule.LOAN, "member/loan/sendSms.json");
        // 借款用途列表
        loanPurposeListUrl = buildUrl(ApiModule.LOAN, "member/loan/getLoanPuroseList.json");
        // 借款提交
        loanApplyUrl = buildUrl(ApiModule.LOAN, "member/loan/apply.json");

        // 查询超期违约金
        loanOverPayAmtQueryUrl = buildUrl(ApiModule.LOAN, "member/loanOverPayAmt/query.json");
        // 超期违约金申请
        loanOverPayAmtApplyUrl = buildUrl(ApiModule.LOAN, "member/loanOverPayAmt/apply.json");

        // 交易密码是否设置
        hasTradePasswordUrl = buildUrl(ApiModule.USER, "member/hasTradePassword.json");
        // 先息后本解说
        repaymentTypeDescUrl = buildUrl(ApiModule.LOAN, "member/loan/getRepaymentTypeDesc.json");

        // 新流程-短信验证码
        loanAuthSmsNewProcessUrl = buildUrl(ApiModule.LOAN, "member/loan/authSmsForNewProcess.json");
        // 新流程-借款申请
        loanApplyNewProcessUrl = buildUrl(ApiModule.LOAN, "member/loan/applyForNewProcess.json");
        // 新流程-超期违约金申请
        loanOverPayApplyNewProcessUrl = buildUrl(ApiModule.LOAN, "member/loanOverPayAmt/applyForNewProcess.json");

        // 获取用户优惠券
        myCouponsUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/myCoupons.json");
        // 确认订单-查询可用优惠券
        orderUsableCouponsUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/order/usableCoupons.json");
        // 提现-查询可用优惠券
        moneyUsableCouponsUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/money/usableCoupons.json");
        // 领取商品优惠券
        productAwardUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/product/award.json");
        // 还款-查询可用优惠券
        repaymentUsableCouponsUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/repayment/usableCouponsMulti.json");

        // 修改交易密码-获取短信验证码
        tradePasswordChangeSmsUrl = buildUrl(ApiModule.USER, "member/tradePassword/change/sendSmsVerifyCode.json");
        // 重置登录密码-获取短信验证码
        loginPasswordResetSmsUrl = buildUrl(ApiModule.USER, "loginPassword/reset/sendSmsVerifyCode.json");
        // 重置交易密码第一步-获取短信校验码
        tradePasswordResetSmsUrl = buildUrl(ApiModule.USER, "member/tradePassword/reset/sendSmsVerifyCode.json");
        // 重置交易密码第一步-验证短信验证码
        tradePasswordResetVerifySmsUrl = buildUrl(ApiModule.USER, "member/tradePassword/reset/verifySmsCode.json");
        // 重置交易密码第一步-验证本人银行卡
        tradePasswordResetVerifyBankCardUrl = buildUrl(ApiModule.USER, "member/tradePassword/reset/verifyOwnBankCard.json");
        // 重置交易密码第二步-修改交易密码
        tradePasswordResetModifyUrl = buildUrl(ApiModule.USER, "member/tradePassword/reset/modify.json");

        // 反馈-上传图片
        feedbackUploadImageUrl = buildUrl(ApiModule.USER, "member/feedback/uploadImage.json");

        // 反馈-提交
        feedbackSubmitUrl = buildUrl(ApiModule.USER, "member/feedback/submit.json");
        // 随便看看首页接口
        homepageUrl = buildUrl(ApiModule.PROMOTE, "pageContent/homepage.json");

        // 消费化首页接口
        buyPageUrl = buildUrl(ApiModule.BUY, "pageContent/buypage.json");
        // 反馈类型
        feedbackQuestionTypeListUrl = buildUrl(ApiModule.USER, "member/feedback/questionTypeList.json");

        // 修改手机号：获取原手机验证码
        mobileChangeSendOldSmsUrl = buildUrl(ApiModule.USER, "member/mobile/change/sendOldSmsCode.json");
        // 修改手机号：获取新手机验证码
        mobileChangeSendNewSmsUrl = buildUrl(ApiModule.USER, "member/mobile/change/sendNewSmsCode.json");
        // 修改手机号：校验原手机号
        mobileChangeVerifyOldUrl = buildUrl(ApiModule.USER, "member/mobile/change/verifyOldMobile.json");
        // 修改手机号：校验身份证
        mobileChangeVerifyIdNoUrl = buildUrl(ApiModule.USER, "member/mobile/change/verifyIdNo.json");
        // 修改手机号：校验本人银行卡
        mobileChangeVerifyBankCardUrl = buildUrl(ApiModule.USER, "member/mobile/change/verifyOwnBankCard.json");
        // 修改手机号：修改手机
        mobileChangeModifyUrl = buildUrl(ApiModule.USER, "member/mobile/change/modify.json");
        // 银行卡验证打款
        bankVerifyAmtSecondUrl = buildUrl(ApiModule.USER, "member/bank/verifyAmt.json");
        // 获取需验证的银行卡网点列表
        bankNeedVerifyAmtListSecondUrl = buildUrl(ApiModule.USER, "member/bank/getNeedVerifyAmtBankList.json");

        // 用户登录
        loginUrl = buildUrl(ApiModule.AUTH, "login.json");
        // 用户退出登录
        logoutUrl = buildUrl(ApiModule.AUTH, "logout.json");
        // 手势密码登录
        gestureLoginUrl = buildUrl(ApiModule.AUTH, "member/gestureLogin.json");
        // 微信授权
        wechatCallbackAuthUrl = buildUrl(ApiModule.AUTH, "wechat/callback/auth.json");
        //支付宝授权
        alipayCallbackAuthUrl = buildUrl(ApiModule.AUTH, "alipay/callback/auth.json");
        // 授权登录绑定
        bindOpenIdUrl = buildUrl(ApiModule.AUTH, "bindOpenId.json");
        // 授权注册信息
        registerInfoUrl = buildUrl(ApiModule.AUTH, "registerInfo.json");
        // 登录短信验证码
        loginSendSmsUrl = buildUrl(ApiModule.AUTH, "login/sendSmsVerifyCode.json");
        // 注册短信验证码
        registerSendSmsUrl = buildUrl(ApiModule.AUTH, "register/sendSmsVerifyCode.json");
        // 图片验证码校验接口
        verifyCaptchaUrl = buildUrl(ApiModule.AUTH, "verifyCaptcha.json");
        // 图片验证码获取接口
        captchaUrl = buildUrl(ApiModule.AUTH, "captcha.json");
        // 用户注册
        registerUrl = buildUrl(ApiModule.AUTH, "register.json");
        // 支付宝授权登录
        alipaySignUrl = buildUrl(ApiModule.AUTH, "alipay/sign.json");

        // 近期总账单金额
        nearBillsTotalAmountUrl = buildUrl(ApiModule.BILL, "member/bill/nearBillsTotalAmount.json");

        // 芝麻认证信息
        zhimaAuthInfoUrl = buildUrl(ApiModule.APPLY, "member/zhima/getAuthInfo.json");
        // 芝麻认证回调
        zhimaCallbackUrl = buildUrl(ApiModule.APPLY, "member/zhima/sdkCallBack.json");
        // Alipay手机号码校验
        alipayVerifyUrl = buildUrl(ApiModule.AUTH, "alipay/verify.json");
        // 获取加密key
        encryptKeyUrl = buildUrl(ApiModule.AUTH,"getEncryptKey.json");
        
        // 消息列表
        messageListUrl = buildUrl(ApiModule.USER, "member/message/list.json");

        // 未读消息数量-按类型
        unreadNumByTypeUrl = buildUrl(ApiModule.USER, "member/message/unreadNum/byType.json");

        // 消息类型列表
        messageTypeListUrl = buildUrl(ApiModule.USER, "member/message/messageType/list.json");
        // 消息已读
        messageReadUrl = buildUrl(ApiModule.USER, "member/message/read.json");
        // 消息已读-按类型
        messageReadByTypeUrl = buildUrl(ApiModule.USER, "member/message/read/byType.json");
        // 消息全部已读
        messageReadAllUrl = buildUrl(ApiModule.USER, "member/message/readAll.json");
        // 未读消息数量
        unreadNumUrl = buildUrl(ApiModule.USER, "member/message/unreadNum.json");

        // 获取多分类接口
        categoryInfoUrl = buildUrl(ApiModule.BUY, "goods/categoryInfo.json");

        // 搜索商品接口
        searchGoodsUrl = buildUrl(ApiModule.BUY, "goods/searchGoods.json");

        // 阶梯价商品推荐列表
        listProductUrl = buildUrl(ApiModule.BUY, "goods/listProduct.json");

        // 阶梯价详情页接口
        activeProductDetailUrl = buildUrl(ApiModule.BUY, "activeProductDetail.json");
        //阶梯价库存管理
        queryProductStockUrl = buildUrl(ApiModule.BUY, "queryProductStock.json");

        // 阶梯价在线下单页面
        placeAnOrderPageUrl = buildWebPageUrl("modules/muapp/consuming/placeAnOrder/index.html");
        // 获取阶梯价列表
        activeProductUrl = buildUrl(ApiModule.BUY, "activeProduct.json");
        // 帮助页
        helpPageUrl = buildWebPageUrl("static/helpdesk/help.html");
        // 常见问题页
        faqPageUrl = buildWebPageUrl("static/helpdesk/pages/faq/index.html?faqKey=优惠券");
        // 客服页面
        if(apiHost.startsWith("st1")) {
            // Chosen only when apiHost starts with "st1", which holds only after applyHostType's
            // st1 branch. The sit, st, st2 and uat environments all fall through to the production
            // chat address below.
            customerServicePageUrl ="http://chat-st1.lender-test.example/m/service/index.html?channel=0APP";
        } else {
            // A fixed address with no host substitution, so it is unaffected by webHost or apiHost
            // for every environment except st1.
            customerServicePageUrl ="https://chat.lender.example/m/service/index.html?channel=0APP";
        }
        // 账单页面
        billPageUrl = buildWebPageUrl("modules/muapp/bill/index.html?_hideNav=1");
        // 最近账单页面
        billLatestPageUrl = buildWebPageUrl("modules/muapp/bill/index.html?type=latest&_hideNav=1");
        // 全部账单页面
        billAllPageUrl = buildWebPageUrl("modules/muapp/bill/index.html?type=all&_hideNav=1");

        // 订单页面
        orderPageUrl = buildWebPageUrl("modules/muapp/order/index.html?_hideNav=1");

        // 通知查询
        noticeQueryUrl = buildUrl(ApiModule.MGR, "client/notice/query.json");
        // 数据字典加载
        propertiesLoadUrl = buildUrl(ApiModule.MGR, "client/properties/load.json");
        // 版本检查
        appUpdateCheckUrl = buildUrl(ApiModule.MGR, "app/update/check.json");
        // 推送注册
        pushRegisterUrl = buildUrl(ApiModule.MGR, "app/push/register.json");
        // 还款记录页面
        repayHistoryPageUrl = buildWebPageUrl("modules/muapp/repayHistory/index.html?_hideNav=1");
        // 申请记录页面
        applyHistoryPageUrl = buildWebPageUrl("modules/muapp/user/applyHistory/index.html?_hideNav=1");
        // 手势码修改
        gestureModifyUrl = buildUrl(ApiModule.MGR, "app/gesture/modify.json");
        // 认证页面
        applyImagePageUrl = buildWebPageUrl("modules/muapp/apply/image.html?_hideNav=1");

        // 预申请页面
        preApplyPageUrl = buildWebPageUrl("modules/muapp/apply/pre_apply.html?_hideNav=1&sceneType=1");

        // 认证的初始页面
        applyEntrancePageUrl = buildWebPageUrl("modules/muapp/apply/entrance.html?_hideNav=1&sceneType=5");

        // 协议详情2页面
        agreementPage2Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=2&_hideNav=1");
        // 协议详情3页面
        agreementPage3Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=3&_hideNav=1");
        // 协议详情4页面
        agreementPage4Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=4&_hideNav=1");
        // 协议详情5页面
        agreementPage5Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=5&_hideNav=1");
        // 协议详情6页面
        agreementPage6Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=6&_hideNav=1");
        // 协议详情7页面
        agreementPage7Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=7&_hideNav=1");
        // 协议详情9页面
        agreementPage9Url = buildWebPageUrl("modules/muapp/agreement/index.html?list=9&_hideNav=1");

        // 客户授权委托扣款协议页面
        agreementCustomerEntrustPayPageUrl = buildWebPageUrl("modules/muapp/agreement/index.html?list=CUSTOMER_ENTRUST_PAY&_hideNav=1");

        // 协议列表页面
        agreementListPageUrl = buildWebPageUrl("modules/muapp/agreement/list.html?_hideNav=1");

        // 合同页面
        contractPageUrl = buildWebPageUrl("modules/muapp/agreement/contract.html?_hideNav=1");

        //查看下单说明帮助页面
        houseOrderHelpPageUrl = buildWebPageUrl("modules/muapp/house/order/help/index.html?_hideNav=1&merchantId=");

        //帮助页面
        acct00303PageUrl = buildWebPageUrl("static/helpdesk/pages/acct_003_03.html");
        acct003PageUrl = buildWebPageUrl("static/helpdesk/pages/acct_003.html");

        //订单详情页面
        houseOrderDetailPageUrl = buildWebPageUrl("modules/muapp/house/order/orderdetail.html?_hideNav=1&orderId=");

        // 帮助页面 LLH-001
        llh001PageUrl = buildWebPageUrl("static/helpdesk/pages/llh_001.html?titleno=1");
        
        //线上订单详情页面
        orderDetailPageUrl = buildWebPageUrl("modules/muapp/order/orderdetail.html?_hideNav=1&orderId=");

        // 获取我的返利数据
        myCashBonusUrl = buildUrl(ApiModule.PROMOTE, "member/cashBonus/myCashBonus.json");
        // 提现
        withdrawCashBonusUrl = buildUrl(ApiModule.PROMOTE, "member/cashBonus/withdrawMyCashBonus.json");

        // 获取广告横幅里的数据
        advertisementUrl = buildUrl(ApiModule.PROMOTE, "pageContent/advertisement.json");

        // 获取我的优惠券数量
        myCouponsNumUrl = buildUrl(ApiModule.PROMOTE, "member/coupon/myCouponsNum.json");

        // 登陆跳转处理
        popupMessageLoginActionUrl = buildUrl(ApiModule.USER, "member/popupMessage/loginAction.json");

        // 获取用户基本信息接口
        sessionInfoUrl = buildUrl(ApiModule.AUTH, "sessionInfo.json");

        // 提交通信录
        submitPhonebookInfoUrl = buildUrl(ApiModule.APPLY, "member/assist/submitPhonebookInfo.json");

        // 挂牌
        guapaiQueryUrl = buildUrl(ApiModule.MGR, "guapai/query.json");

        // 生活分期借款页面
        creditLifeLoanPageUrl = buildUrl(ApiModule.CREDITLIFE, "pageContent/loanpage.json");
        
        // 查询用户授信信息
        queryUsableCreditUrl = buildUrl(ApiModule.ORDER, "member/order/queryUsableCredit.json");
        
        // 按状态查询订单
        queryOrderByStatusUrl = buildUrl(ApiModule.ORDER, "member/order/queryOrderByStatus.json");
        
        // 查询商户列表
        merchantListUrl = buildUrl(ApiModule.ORDER, "offline/merchant/merchantList.json");
        
        // 查询接力金明细
        offlineCreditsDetailUrl = buildUrl(ApiModule.APPLY, "member/credits/offline/detail.json");
        
        // 查询额度
        offlineMaxAvailableCreditUrl = buildUrl(ApiModule.APPLY, "member/credits/offline/maxAvailableCredit.json");
        
        // 查询可开通地区
        availableCityUrl = buildUrl(ApiModule.ORDER, "offline/merchant/availableCity.json");

        // 轮播图接口
        bannerListUrl = buildUrl(ApiModule.PROMOTE, "banner/list.json");

        // 线下标准化商户介绍
        merchantIntroductionPageUrl = buildWebPageUrl("modules/muapp/offline_standard_order/merchant_introduction/index.html?_hideNav=1&merchantId=");

        // 线下标准化订单确认
        qrcodeConfirmPageUrl = buildWebPageUrl("modules/muapp/offline_standard_order/qrcode_comfirm/index.html?_hideNav=1&merchantId=");
        
        offlineOrderListUrl = buildUrl(ApiModule.ORDER, "member/offline/orderlist.json");
        
        // 管理付款码
        managePayCodeUrl = buildUrl(ApiModule.ORDER, "member/order/managePayCode.json");
        
        // 查询付款码状态(管理付款码重新请求)
        queryPayCodeStatusUrl = buildUrl(ApiModule.ORDER, "member/order/queryPayCodeStatus.json");
        
        // 获取付款码
        getPayCodeUrl = buildUrl(ApiModule.ORDER, "member/order/getPayCode.json");
        
        // 查询交易流水
        queryCbssOrderNoUrl = buildUrl(ApiModule.ORDER, "member/order/queryCBSSOrderNo.json");

        // 付款码使用介绍
        payCodeInstructionPageUrl = buildWebPageUrl("modules/muapp/paycode/instruction.html");
        // 活动专区
        activityAreaUrl = buildUrl(ApiModule.BUY, "pageContent/promotion/activityArea.json");
        // 活动分类商品列表
        areaCategoryProductsUrl = buildUrl(ApiModule.BUY, "pageContent/promotion/areaCategory/products.json");
        // 热门搜索词
        hotSearchWordsUrl = buildUrl(ApiModule.BUY, "goods/getHotSearchWords.json");
        // 按条件搜索商品
        searchGoodsByConditionUrl = buildUrl(ApiModule.BUY, "goods/searchGoodsByCondition.json");
        // 搜索界面的过滤条件
        searchFilterUrl = buildUrl(ApiModule.BUY, "goods/getSearchFilter.json");
        // 联想搜索
        associationUrl = buildUrl(ApiModule.BUY, "goods/getAssociation.json");
        // 可以选择的商户
        selectableMerchantUrl = buildUrl(ApiModule.BUY, "goods/getSelectableMerchant.json");
        // 轮播图接口
        bannerListAltUrl = buildUrl(ApiModule.PROMOTE, "banner/list.json");
        // 支付入口页面
        payEntrancePageUrl = buildWebPageUrl("modules/muapp/consuming/placeAnOrder/pay_entrance.html");
        // applog env change by host type
        appLogUrl = "prd".equals(hostType) || StringUtils.isEmpty(hostType) ? "http://p.lender.example/applog.json" : "http://p.lender-test.example/applog.json".substring(0, 7) + hostType + "." + "http://p.lender-test.example/applog.json".substring(7, "http://p.lender-test.example/applog.json".length());
        // 判断银行卡是否支持OneNet
        cmbIsSupportOneNetUrl = buildUrl(ApiModule.USER, "member/bank/cmb/isSupportOneNet.json");
        // cmb绑卡页面
        cmbPageUrl = buildWebPageUrl("modules/muapp/user/cmb/index.html");
        // 获取OneNet卡
        getOneNetsUrl = buildUrl(ApiModule.USER, "member/bank/getOneNets.json");
        // 获取银行卡和OneNet卡
        getBankCardsAndOneNetsUrl = buildUrl(ApiModule.USER, "member/bank/getBankCardsAndOneNets.json");
    }

    /**
     * 构造接口完整地址。
     *
     * @param module 模块名称
     * @param path   接口
     * @return 接口地址。
     */
    public static String buildUrl(ApiModule module, String path) {
        // Separator between the module name and the host. Environments whose API host begins with
        // an environment prefix use "-", which turns "user" plus "sit.api..." into
        // "user-sit.api...".
        String join;
        // Protocol is chosen here and not stored in apiHost, so the API hosts themselves never
        // carry one.
        String protocol;
        // Compares the field, not a parameter, so calls made after setHostType use the new
        // environment's separator and protocol.
        if ("sit".equals(hostType)) {
            // "sit" hosts start with "sit.api.", so "-" yields e.g.
            // "loan-sit.api.lender-test.example/".
            join = "-";
            // Every test environment uses plain http; only the default branch switches to https.
            protocol = "http://";
        } else if ("st".equals(hostType)) {
            // The "st" API host has no environment prefix ("api.lender-test.example/"), so the
            // module is joined with "." to give e.g. "user.api.lender-test.example/".
            join = ".";
            // Same protocol as the other test environments; only the separator distinguishes st
            // from them.
            protocol = "http://";
        } else if ("st1".equals(hostType)) {
            // Gives hosts such as "apply-st1.api.lender-test.example/".
            join = "-";
            // st1 API calls use http, even though its customer service page above is also http on
            // a separate chat host.
            protocol = "http://";
        } else if ("st2".equals(hostType)) {
            // Gives hosts such as "buy-st2.api.lender-test.example/".
            join = "-";
            // Plain http, matching the st2 web and shop hosts set in applyHostType.
            protocol = "http://";
        } else if ("uat".equals(hostType)) {
            // Gives hosts such as "order-uat.api.lender-test.example/".
            join = "-";
            // Plain http, matching the uat web and shop hosts.
            protocol = "http://";
        } else {
            // Reached for "prd" and for any other value, including null, since each equals check
            // above is false for those. An unknown or missing environment therefore produces
            // production-style addresses.
            join = ".";
            // Production hosts are reached over https, matching the https webHost and shopHost of
            // applyHostType's default branch. Adding an environment needs matching branches in
            // both methods.
            protocol = "https://";
        }
        // String.matches must match the whole path. An optional leading "/" is followed by one of
        // five prefixes and then "/". Thus "member/bank/bankCards.json" and
        // "login/sendSmsVerifyCode.json" match, while "login.json" and
        // "loginPassword/reset/auth.json" do not. Paths in this class have no leading slash
        // because both hosts already end with "/".
        if (path.matches("(^|^/)(member|login|register|secure|agreement)/.*")) {
            return protocol + module.getModule() + join + memberApiHost + path;
        } else {
            return protocol + module.getModule() + join + apiHost + path;
        }
    }

    /**
     * Uses no module or protocol logic, because webHost already carries both the protocol and the
     * trailing "/".
     */
    public static String buildWebPageUrl(String path) {
        // The path is appended without encoding, so query strings stay as written, including the
        // non-ASCII faqKey value in faqPageUrl. Paths ending in "merchantId=" or "orderId=" leave
        // the URL ending with that empty parameter.
        return webHost + path;
    }

    private static int unusedCounter = 0;

    /**
     * The parameter shadows the hostType field and is used alone to pick the hosts; the field
     * itself is not changed here. The API and member hosts end with "/" and have no protocol; the
     * web host has both; the shop host has a protocol but no trailing slash.
     */
    private static void applyHostType(String hostType) {
        // Locks the class object, the same monitor that the static synchronized methods
        // loadHostType and resetHostType hold, so those methods and this block cannot overlap
        // across threads.
        synchronized (ApiUrls.class) {
            // Only these exact lowercase names select test hosts; anything else, including null,
            // lands in the production branch.
            if ("sit".equals(hostType)) {
                // The environment prefix on the host is what lets buildUrl's "-" separator form
                // "user-sit.api.lender-test.example/".
                apiHost = "sit.api.lender-test.example/";
                // Identical to apiHost, so member/ paths and other paths reach the same server in
                // sit.
                memberApiHost = "sit.api.lender-test.example/";
                // Web pages for sit are served over http from a host that carries the environment
                // name after "m-zl-".
                webHost = "http://m-zl-sit.lender-test.example/";
                // Set in the same lock as the other hosts, so code reading shopHost under that
                // lock never sees a mix of environments.
                shopHost = "http://m-shop-sit.lender-test.example";
            } else if ("st".equals(hostType)) {
                // Unlike the other test environments, the st API host has no prefix; buildUrl
                // pairs it with "." for that reason.
                apiHost = "api.lender-test.example/";
                // Kept equal to apiHost, like every other branch.
                memberApiHost = "api.lender-test.example/";
                // The st web host still names its environment, even though its API host does not.
                webHost = "http://m-zl-st.lender-test.example/";
                // Shop host for st; per the field's rule it has no trailing slash.
                shopHost = "http://m-shop-st.lender-test.example";
            } else if ("st1".equals(hostType)) {
                // The customer service page check looks for the "st1" prefix that this value
                // starts with.
                apiHost = "st1.api.lender-test.example/";
                // Same value as apiHost for st1.
                memberApiHost = "st1.api.lender-test.example/";
                // st1 web pages over http.
                webHost = "http://m-zl-st1.lender-test.example/";
                // st1 shop host, no trailing slash.
                shopHost = "http://m-shop-st1.lender-test.example";
            } else if ("st2".equals(hostType)) {
                // Starts with "st2", so the customer service check for "st1" does not match it.
                apiHost = "st2.api.lender-test.example/";
                // Same value as apiHost for st2.
                memberApiHost = "st2.api.lender-test.example/";
                // st2 web pages over http.
                webHost = "http://m-zl-st2.lender-test.example/";
                // st2 shop host, no trailing slash.
                shopHost = "http://m-shop-st2.lender-test.example";
            } else if ("uat".equals(hostType)) {
                // UAT环境
                apiHost = "uat.api.lender-test.example/";
                // Same value as apiHost for uat.
                memberApiHost = "uat.api.lender-test.example/";
                // uat web pages over http.
                webHost = "http://m-zl-uat.lender-test.example/";
                // uat shop host, no trailing slash.
                shopHost = "http://m-shop-uat.lender-test.example";
            } else {
                // 正式环境
                apiHost = "api.lender.example/";
                // Same value as apiHost, so in production too the member-path routing of buildUrl
                // makes no difference to the result.
                memberApiHost = "api.lender.example/";
                // The only web host served over https, matching buildUrl's default-branch
                // protocol.
                webHost = "https://m-zl.lender.example/";
                // Production shop host over https, no trailing slash.
                shopHost = "https://m-shop.lender.example";
            }
        }
    }

    /**
     * 模块定义。
     */
    private enum ApiModule {
        /**
         * 认证模块。
         */
        AUTH("auth"),

        /**
         * 用户模块。
         */
        USER("user"),

        /**
         * The module string becomes the first label of the API host, e.g.
         * "order.api.lender.example/" in production.
         */
        ORDER("order"),

        /**
         * 营销模块。
         */
        PROMOTE("promote"),

        /**
         * 账单模块。
         */
        BILL("bill"),

        /**
         * 消费化推荐、挂牌模块。
         */
        BUY("buy"),

        /**
         * 提现模块。
         */
        CASH("cash"),

        /**
         * 优惠券模块。
         */
        COUPON("coupon"),

        /**
         * 贷款模块。
         */
        LOAN("loan"),

        /**
         * 申请模块。
         */
        APPLY("apply"),

        /**
         * MGR模块。
         */
        MGR("mgr"),
        
        
        /**
         * 生活接力金模块。
         */
        CREDITLIFE("loan"),
        /**
         * 未知模块。
         */
        UNKNOWN("");

        /**
         * Each constant holds one fixed module string that never changes after construction.
         */
        ApiModule(String module) {
            // CREDITLIFE passes "loan", the same string as LOAN, so both produce identical hosts.
            // creditLifeLoanPageUrl and loanPageUrl also share a path, so they hold the same URL.
            this.module = module;
        }

        /**
         * Read only through getModule, which buildUrl places in front of the separator and host.
         */
        private String module;

        /**
         * buildUrl's only source for the first host label.
         */
        public String getModule() {
            // Returns the constructor argument as stored.
            return module;
        }
    }

    /**
     * getter api host
     *
     * @return 接口主机
     */
    public static String getApiHost() {
        // Reads the field on each call, so after setHostType or resetHostType it returns the new
        // environment's host, unlike the URL constants built at class load.
        return apiHost;
    }

    /**
     * getter web host
     *
     * @return 页面主机
     */
    public static String getWebHost() {
        // Like getApiHost, reflects the most recent applyHostType call and includes protocol and
        // trailing "/".
        return webHost;
    }

    /**
     * setter environment
     *
     * @param hostType sit, st, st1, st2, uat, or prd
     */
    public static void setHostType(String hostType) {
        // The pattern has empty alternatives between the names, so on its own it would match an
        // empty string; the emptiness test in front keeps that case out. matches is case-sensitive
        // and needs a full match, so "ST" or "dev" are rejected, and then nothing is stored or
        // changed.
        if (!StringUtils.isEmpty(hostType) && hostType.matches("sit||st||st1||st2||uat||prd")) {
            // Set before applying, because buildUrl reads this field for protocol and separator
            // while applyHostType only sets hosts; both must describe the same environment.
            ApiUrls.hostType = hostType;
            // Stored under the same "hostType" key that loadHostType reads first, so the choice
            // also applies at the next class load.
            StorageFactory.getDefaultStorage().putString("hostType", ApiUrls.hostType);
            // Switches the host fields and shopHost; the final URL constants already built in the
            // static block keep their old environment.
            applyHostType(ApiUrls.hostType);
        }
    }

    /**
     * Runs from the hostType field initializer during class load, so the default storage and the
     * application instance must be available before ApiUrls is first used. It writes the field
     * itself and also returns it, so the initializer stores the same value again.
     */
    public static synchronized String loadHostType() {
        // A stored value wins over the config, which lets a choice made through setHostType
        // outlast the packaged default.
        hostType = StorageFactory.getDefaultStorage().getString("hostType", null);
        // Unlike setHostType, nothing here checks the name against the known list. An unknown
        // value is kept and later falls into the production branches of applyHostType and
        // buildUrl.
        if (StringUtils.isEmpty(hostType)) {
            // Config fallback; its result is used unchecked as well.
            hostType = StringUtils.getConfigValue(MuApplication.getInstance(), "serverType");
        }
        // May be null or an unrecognized name, both of which the equals chains downstream treat as
        // production.
        return hostType;
    }

    /**
     * Holds the class monitor throughout, so applyHostType calls from other threads wait until the
     * reset has finished.
     */
    public static synchronized void resetHostType() {
        // Clears the stored override, so a later loadHostType falls back to the config value.
        StorageFactory.getDefaultStorage().remove("hostType");
        // This assigns the field directly, before setHostType validates the value. If setHostType
        // rejects it, the field keeps this value and applyHostType below switches the hosts to match.
        hostType = StringUtils.getConfigValue(MuApplication.getInstance(), "serverType");
        // When the config value passes validation, this writes it back under "hostType", so
        // storage ends up holding the config value instead of staying empty.
        setHostType(hostType);
        applyHostType(hostType);
    }

    // 访问数据埋点的接口
    public static final String appLogUrl;

    // 判断银行卡是否支持OneNet
    public static final String cmbIsSupportOneNetUrl;

    // cmb绑卡页面
    public static final String cmbPageUrl;

    // 获取OneNet卡
    public static final String getOneNetsUrl;

    // 获取银行卡和OneNet卡
    public static final String getBankCardsAndOneNetsUrl;
}
