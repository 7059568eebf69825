/*
 * Wraps a CreditList and reads amounts and flags from its C11, C12 and C20 items through
 * ItemCodeUtils. Each getter searches the list on every call. When the wanted item is absent, it
 * returns zero for amounts or "N" for flags, so callers such as AppSession.hasAvailableCredit get
 * a value from the fallback rather than null.
 */
package app.core;

import java.math.BigDecimal;
import java.util.List;

import app.core.CreditData.CreditItem;

/**
 * 
 * 信贷账户信息
 */
public class CreditAccount {

    /**
     * 贷款账户信息
     */
    private CreditList account;

    public BigDecimal getFirstPrimaryAmount() {
        CreditItem c11Item = ItemCodeUtils.findC11Item(account);
        if (null != c11Item) {
            return c11Item.getPrimaryAmount();
        }
        return BigDecimal.ZERO;
    }

    public BigDecimal getFirstSecondaryAmount() {
        CreditItem c11Item = ItemCodeUtils.findC11Item(account);
        if (null != c11Item) {
            return c11Item.getSecondaryAmount();
        }
        return BigDecimal.ZERO;
    }

    public BigDecimal getSecondSecondaryAmount() {
        CreditItem c12Item = ItemCodeUtils.findC12Item(account);
        if (null != c12Item) {
            return c12Item.getSecondaryAmount();
        }
        return BigDecimal.ZERO;
    }

    public BigDecimal getSecondPrimaryAmount() {
        CreditItem c12Item = ItemCodeUtils.findC12Item(account);
        if (null != c12Item) {
            return c12Item.getPrimaryAmount();
        }
        return BigDecimal.ZERO;
    }

    public CreditAccount() {
    }

    /**
     * 是否激活
     */
    public String getFirstFlag() {
        CreditItem c11Item = ItemCodeUtils.findC11Item(account);
        if (null != c11Item) {
            return c11Item.getFlag();
        }
        return "N";
    }

    /**
     * 是否激活
     */
    public String getSecondFlag() {
        CreditItem c12Item = ItemCodeUtils.findC12Item(account);
        if (null != c12Item) {
            return c12Item.getFlag();
        }
        return "N";
    }

    /**
     * Looks only at C20 items whose type is neither empty nor "N". It returns the flag of the
     * first such item flagged "Y", otherwise the last such item's flag, or "N" when none qualify.
     * For flags N, Y, N the loop sets N, then Y, then breaks on the third item, returning Y.
     */
    public String getStatusFlag() {
        String flag = "N";
        List<CreditItem> cList = getItemList();
        if (cList != null && cList.size() >= 0) {
            for (CreditItem creditItem : cList) {
                if (StringUtils.isEmpty(creditItem.getType()) || "N".equals(creditItem.getType())) {
                    continue;
                }
                if ("Y".equals(flag)) {
                    break;
                }
                flag = creditItem.getFlag();
            }
        }
        return flag;
    }

    public CreditList getAccount() {
        return account;
    }

    public void setAccount(CreditList account) {
        this.account = account;
    }

    public CreditItem getSecondItem() {
        return ItemCodeUtils.findC12Item(account);
    }

    public List<CreditItem> getItemList() {
        return ItemCodeUtils.findC20Items(account);
    }

}
