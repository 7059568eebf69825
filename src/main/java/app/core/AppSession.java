/*
 * Holds the process-wide session for the logged-in user: profile, credit account, apply status, a
 * load-state number, a cached area list and the login flag. setApplyData turns a server CreditData
 * into the credit account and the apply-status holder, and fills in a default status when the data
 * is partial or absent. checkApplyAndNavigate reads those to decide whether a credit-gated feature
 * may proceed; otherwise it opens the apply web page or shows a toast. hasAvailableCredit backs
 * that decision by checking the C11 item's amount and flag. Setters return the instance so calls
 * can be chained, as AccountEvents.logout does.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zl.fqbao.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.CreditData.ApplyInfo;

/**
 * 用户登录成功后的用户信息
 */
public class AppSession {

    private static AppSession instance = null;

    /**
     * Created lazily on first call; the second null check inside the class lock keeps two racing
     * threads from both constructing it.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /**
     * 用户基本信息
     */
    private UserInfo userInfo;

    /**
     * 信贷账户信息，包括C11、C12、C20
     */
    private CreditAccount creditAccount;

    private int loadState;

    /**
     * 区域列表信息（弱引用缓存）
     */
    private WeakReference<List> cachedList;

    /**
     * 登录标志
     */
    private boolean loggedIn;

    private ApplyInfoHolder applyInfo;
    private CreditData applyData;

    /**
     * The list is held weakly, so this can return null even after setCachedList once the garbage
     * collector has reclaimed it; callers must be ready to reload.
     */
    public List<AreaInfo2> getCachedList() {
        if (cachedList != null) {
            return cachedList.get();
        }
        return null;
    }

    public void setCachedList(List<AreaInfo2> list) {
        cachedList = new WeakReference<List>(list);
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppSession setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public CreditAccount getCreditAccount() {
        return creditAccount;
    }

    public AppSession setCreditAccount(CreditAccount creditInfo) {
        this.creditAccount = creditInfo;
        return this;
    }

    public int getLoadState() {
        return loadState;
    }

    public AppSession setLoadState(int state) {
        this.loadState = state;
        return this;
    }


    /**
     * Returns true only for a logged-in user who either has available credit or whose apply status
     * is 5 (success); every other state returns false, after possibly opening a web page or
     * showing a toast.
     */
    public boolean checkApplyAndNavigate(Activity activity) {
        boolean isRight = false;
        if (!isLoggedIn()) {
            return false;
        }
        if (getCreditAccount() != null && hasAvailableCredit()) {
            return true;
        }
        // A missing holder, apply info or status stops here with false and no UI.
        if (getApplyInfo() == null || getApplyInfo().getApplyInfo() == null || StringUtils.isEmpty(getApplyInfo().getApplyInfo().getStatus())) {
            return false;
        }
        // The status string must be numeric, since Integer.valueOf throws otherwise. A value that
        // no state matches maps to APPLY_STATE_UNKNOW. Status "1000" from a failed load maps to
        // APPLY_STATE_NET_ERROR, which falls to default and returns false silently.
        ApplyState state = ApplyState.fromValue(Integer.valueOf(getApplyInfo().getApplyInfo().getStatus()));
        switch (state) {
            case APPLY_STATE_UNAPPLY: // 1:未申请
            case APPLY_STATE_APPLYING:  // 2:申请中
            case APPLY_STATE_REAPPLY:   // 6:重新申请
                if (!StringUtils.isEmpty(getApplyInfo().getApplyInfo().getUrl())) {
                    String token = MuApplication.getInstance().getToken();
                    String activityUrl = MuApplication.getInstance().getExtraData();
                    String applyUrl = getApplyInfo().getApplyInfo().getUrl();
                    // With a token, either the extra-data page URL gets it as sceneType, or the
                    // apply URL is cut and then gets it. For "a/b?x=1&y=2" a query exists, so the
                    // text is cut at the first "&", giving "a/b?x=1&sceneType=T". For "a/b" with
                    // no query the result is "a/b?sceneType=T". Parameters after the first "&" are
                    // dropped.
                    if (!StringUtils.isEmpty(token)) {
                        if (!StringUtils.isEmpty(activityUrl)) {
                            applyUrl = ApiUrls.buildWebPageUrl(activityUrl) + "&sceneType=" + token;
                        } else {
                            Uri uri = Uri.parse(applyUrl);
                            // 找不到分隔符时直接在整个地址后追加参数
                            if (uri.getQuery() == null) {
                                int index = applyUrl.indexOf("?");
                                applyUrl = (index >= 0 ? applyUrl.substring(0, index) : applyUrl) + "?sceneType=" + token;
                            } else {
                                int index = applyUrl.indexOf("&");
                                applyUrl = (index >= 0 ? applyUrl.substring(0, index) : applyUrl) + "&sceneType=" + token;
                            }
                        }
                    }
                    Logger2.debug("apply======", applyUrl);
                    // For that one token value the activity is closed instead of the page being
                    // opened.
                    if (!StringUtils.isEmpty(token) && "XF_HOSPITAL_BEAUTY".equals(token)) {
                        activity.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, H5PlusActivity.class);
                        intent.putExtra("url", applyUrl);
                        activity.startActivity(intent);
                    }
                    // The token is cleared after each attempt that has a non-empty apply URL, so
                    // it is applied to a single navigation.
                    MuApplication.getInstance().setToken(null);
                }
                break;
            // The toast branches cast to BaseActivity, so for these states the activity passed in
            // must be one.
            case APPLY_STATE_CHECKING: // 3:申请审核中
                ((BaseActivity) activity).showToast("额度申请中,请稍后");
                break;
            case APPLY_STATE_REFILL:    // 4: 申请补充资料
                // Unlike the apply states above, this opens the URL unchanged, with no sceneType
                // and no token reset.
                if (!StringUtils.isEmpty(getApplyInfo().getApplyInfo().getUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(activity, H5PlusActivity.class);
                    intent.putExtra("url", getApplyInfo().getApplyInfo().getUrl());
                    activity.startActivity(intent);
                }
                break;
            case APPLY_STATE_SUCCESS:   // 5:申请成功
                isRight = true;
                break;
            case APPLY_STATE_FAILURE:   // 7:申请失败
                ((BaseActivity) activity).showToast("额度申请失败，无法使用此功能");
                break;
            case APPLY_STATE_UNKNOW:    // 999:未知错误
                ((BaseActivity) activity).showToast("额度申请失败，无法使用此功能");
                break;
            default:
                break;
        }
        return isRight;
    }

    /**
     * 是否已经登录
     *
     * @return true/false
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public AppSession setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    public ApplyInfoHolder getApplyInfo() {
        return applyInfo;
    }

    public AppSession setApplyInfo(ApplyInfoHolder applyInfoHolder) {
        this.applyInfo = applyInfoHolder;
        return this;
    }

    public CreditData getApplyData() {
        return applyData;
    }

    /**
     * Rebuilds both the credit account and the apply holder from the given data, replacing earlier
     * values, and keeps the raw data for getApplyData.
     */
    public AppSession setApplyData(CreditData data) {
        this.applyData = data;

        // Either a credit list or apply info is enough. With only apply info, the credit account
        // is still created, holding a CreditList whose credits are null.
        if (applyData != null && (applyData.getCreditList() != null || applyData.getApplyInfo() != null)) {
            applyInfo = new ApplyInfoHolder();
            applyInfo.setApplyInfo(applyData.getApplyInfo());

            this.creditAccount = new CreditAccount();
            CreditList sd = new CreditList();
            sd.setCredits(applyData.getCreditList());
            this.creditAccount.setAccount(sd);
            // 有额度列表但没有申请信息时，状态设为申请成功(5)
            if (applyData.getCreditList() != null && applyData.getApplyInfo() == null) {
                applyInfo = new ApplyInfoHolder();
                ApplyInfo ai = new ApplyInfo();
                ai.setStatus("5");
                ai.setMessage("");
                ai.setTitle("");
                applyInfo.setApplyInfo(ai);
            }
        } else {
            // Null data, or data with neither part, clears the credit account. It also stores
            // status "1000" with the load-failure title and message from resources, which
            // checkApplyAndNavigate treats as APPLY_STATE_NET_ERROR.
            this.creditAccount = null;
            ApplyInfo applyInfo1 = new ApplyInfo();
            applyInfo = new ApplyInfoHolder();
            applyInfo1.setStatus("1000");
            applyInfo1.setMessage(MuApplication.getInstance().getResources().getString(R.string.home_apply_step_load_fail_info));
            applyInfo1.setTitle(MuApplication.getInstance().getResources().getString(R.string.home_apply_step_load_fail));
            applyInfo.setApplyInfo(applyInfo1);
        }

        return this;
    }

    /**
     * 是否激活
     */
    public boolean hasAvailableCredit() {
        // Without an account the answer is false. With an account that lacks a C11 item,
        // getFirstPrimaryAmount returns zero, which the check below also rejects.
        if (creditAccount != null) {
            // compareTo ignores scale, so 0.00 also counts as zero. A zero C11 amount means no
            // credit whatever the flag, and so does a missing one. Otherwise any flag other than "N" counts.
            BigDecimal primary = creditAccount.getFirstPrimaryAmount();
            if (primary == null || primary.compareTo(new BigDecimal(0)) == 0) {
                return false;
            }
            if (!"N".equals(creditAccount.getFirstFlag())) {
                return true;
            }
        }
        return false;
    }


}
