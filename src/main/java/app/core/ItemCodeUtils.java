package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.CreditData.CreditItem;

/**
 * Picks credit lines out of a credit list by their code: C11 total credit, C12 cash, C20 special
 * credits.
 */
public class ItemCodeUtils {

    public static CreditItem findC11Item(CreditList list) {
        return findItem(list, "C11");
    }

    public static CreditItem findC12Item(CreditList list) {
        return findItem(list, "C12");
    }

    public static List<CreditItem> findC20Items(CreditList list) {
        List<CreditItem> items = new ArrayList<CreditItem>();
        if (list != null && list.getCredits() != null) {
            for (CreditItem item : list.getCredits()) {
                if ("C20".equals(item.getCode())) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static CreditItem findItem(CreditList list, String code) {
        if (list != null && list.getCredits() != null) {
            for (CreditItem item : list.getCredits()) {
                if (code.equals(item.getCode())) {
                    return item;
                }
            }
        }
        return null;
    }
}
