/*
 * Binds a three-card promotion panel: three consecutive entries of a section item list, starting
 * at mIndex, fill three card rows, each with one image and five text views. setList stores the
 * list, marks a dirty bit and asks for a rebind. executeBindings later reads the bits, fetches the
 * three items, and pushes their image URL, title and price texts into the views; it also attaches
 * click handling to each card. The dirty bits are the state shared between the setter and the
 * binding pass; the constructor needs a root whose view tree matches the 25-slot mapping below.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

public class ActionPromoteProductsBinding extends ViewDataBinding {
    private static final ViewDataBinding.ViewBindingMappings sIncludes = null;
    /**
     * Maps three views that are found by id rather than by binding tag to slots 22, 23 and 24 of
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Offset of the first shown item; the pass reads list entries at mIndex, mIndex+1 and
     * mIndex+2, so with 0 the cards show entries 0, 1 and 2.
     */
    private int mIndex;
    private ArrayList<SectionListEntity.SectionItem> mList;

    public final ActionTitleBar actionTitleBar;
    public final LinearLayout layoutPromoteExtra;
    public final LinearLayout layoutPromoteExtraTwo;
    public final LinearLayout layoutPromoteOne;
    public final LinearLayout layoutPromoteTwo;
    public final LinearLayout layoutPromoteThree;
    private final LinearLayout mboundView0;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final SimpleDraweeView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final TextView mboundView19;
    private final SimpleDraweeView mboundView2;
    private final TextView mboundView20;
    private final TextView mboundView21;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final SimpleDraweeView mboundView9;
    /**
     * Bit set of pending work: 0x4 marks a new list and 0x10 a full rebind. It starts with every
     * bit set, and the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zl.fqbao.R.id.action_promote_products_action_titlebar_layout, 22);
        sViewsWithIds.put(com.zl.fqbao.R.id.shop_price_layout, 23);
        sViewsWithIds.put(com.zl.fqbao.R.id.shop_installment_layout, 24);
    }

    public ActionPromoteProductsBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 21 come from the layout's binding tags and 22 to 24 from sViewsWithIds. Slots
        // 1, 8 and 15 are the card rows, 2, 9 and 16 the images, and 3–7, 10–14 and 17–21 the
        // texts of items one, two and three.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.layoutPromoteOne = ((LinearLayout) bindings[1]);
        // Views taken from tag slots have their tag cleared; the three id-found views (slots 22 to
        // 24) keep theirs.
        this.layoutPromoteOne.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.layoutPromoteTwo = ((LinearLayout) bindings[8]);
        this.layoutPromoteTwo.setTag(null);
        this.layoutPromoteThree = ((LinearLayout) bindings[15]);
        this.layoutPromoteThree.setTag(null);
        this.actionTitleBar = ((ActionTitleBar) bindings[22]);
        this.mboundView10 = ((TextView) bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView11 = ((TextView) bindings[11]);
        this.mboundView11.setTag(null);
        this.mboundView12 = ((TextView) bindings[12]);
        this.mboundView12.setTag(null);
        this.mboundView13 = ((TextView) bindings[13]);
        this.mboundView13.setTag(null);
        this.mboundView14 = ((TextView) bindings[14]);
        this.mboundView14.setTag(null);
        this.mboundView16 = ((SimpleDraweeView) bindings[16]);
        this.mboundView16.setTag(null);
        this.mboundView17 = ((TextView) bindings[17]);
        this.mboundView17.setTag(null);
        this.mboundView18 = ((TextView) bindings[18]);
        this.mboundView18.setTag(null);
        this.mboundView19 = ((TextView) bindings[19]);
        this.mboundView19.setTag(null);
        this.mboundView2 = ((SimpleDraweeView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView20 = ((TextView) bindings[20]);
        this.mboundView20.setTag(null);
        this.mboundView21 = ((TextView) bindings[21]);
        this.mboundView21.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((TextView) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView9 = ((SimpleDraweeView) bindings[9]);
        this.mboundView9.setTag(null);
        this.layoutPromoteExtra = ((LinearLayout) bindings[24]);
        this.layoutPromoteExtraTwo = ((LinearLayout) bindings[23]);
        setRootTag(root);
        // Sets the full-rebind bit and requests a pass, so the views are filled even before any
        // setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x10; both masks in
            // executeBindings include 0x10, so the next pass redoes texts, images, clicks and
            // strike-through.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setList(ArrayList<SectionListEntity.SectionItem> List) {
        this.mList = List;
        synchronized (this) {
            // 0x4 is inside mask 0x1c but not inside 0x18, so a new list refreshes texts, images
            // and clicks but does not rerun setTextStrike.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so bits that setList sets while this pass
        // runs are kept and lead to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionListEntity.SectionItem itemOne = null;
        SectionListEntity.SectionItem itemTwo = null;
        SectionListEntity.SectionItem itemThree = null;
        String itemOneImgUrl = null;
        String itemOneTitle = null;
        String itemOneOptimizePriceText = null;
        String itemOneOriginalPriceText = null;
        String itemOneInstallmentText = null;
        String itemOneMonthPayText = null;
        String itemTwoImgUrl = null;
        String itemTwoTitle = null;
        String itemTwoOptimizePriceText = null;
        String itemTwoOriginalPriceText = null;
        String itemTwoInstallmentText = null;
        String itemTwoMonthPayText = null;
        String itemThreeImgUrl = null;
        String itemThreeTitle = null;
        String itemThreeOptimizePriceText = null;
        String itemThreeOriginalPriceText = null;
        String itemThreeInstallmentText = null;
        String itemThreeMonthPayText = null;
        ArrayList<SectionListEntity.SectionItem> list = mList;
        int index = mIndex;

        // Item one is taken at index, item two at index+1 and item three at index+2; with index 4
        // that is entries 4, 5 and 6.
        if ((dirtyFlags & 0x1cL) != 0) {
            int indexThree = index + 2;
            int indexTwo = index + 1;
            int indexOne = index + 0;
            // With a null list all three items stay null, and so do their eighteen strings.
            if (list != null) {
                itemThree = getFromList(list, indexThree);
                itemTwo = getFromList(list, indexTwo);
                itemOne = getFromList(list, indexOne);
            }
            // A null item leaves its six strings null, and its text views are then set to null
            // text.
            if (itemThree != null) {
                itemThreeOptimizePriceText = itemThree.getOptimizePriceText();
                itemThreeImgUrl = itemThree.getImgUrl();
                itemThreeOriginalPriceText = itemThree.getOriginalPriceText();
                itemThreeMonthPayText = itemThree.getMonthPayText();
                itemThreeTitle = itemThree.getTitle();
                itemThreeInstallmentText = itemThree.getInstallmentText();
            }
            if (itemTwo != null) {
                itemTwoOriginalPriceText = itemTwo.getOriginalPriceText();
                itemTwoTitle = itemTwo.getTitle();
                itemTwoInstallmentText = itemTwo.getInstallmentText();
                itemTwoImgUrl = itemTwo.getImgUrl();
                itemTwoOptimizePriceText = itemTwo.getOptimizePriceText();
                itemTwoMonthPayText = itemTwo.getMonthPayText();
            }
            if (itemOne != null) {
                itemOneImgUrl = itemOne.getImgUrl();
                itemOneMonthPayText = itemOne.getMonthPayText();
                itemOneOriginalPriceText = itemOne.getOriginalPriceText();
                itemOneTitle = itemOne.getTitle();
                itemOneOptimizePriceText = itemOne.getOptimizePriceText();
                itemOneInstallmentText = itemOne.getInstallmentText();
            }
        }
        // Same mask as the read step, so views are only written in a pass that has just read fresh
        // values into the locals.
        if ((dirtyFlags & 0x1cL) != 0) {
            // Each card's click setup receives its item, which may be null when the list is null
            // or lacks that entry.
            FreeProductsSectionView.setClick(layoutPromoteOne, itemOne);
            FreeProductsSectionView.setClick(layoutPromoteTwo, itemTwo);
            FreeProductsSectionView.setClick(layoutPromoteThree, itemThree);
            mboundView10.setText(itemTwoTitle);
            mboundView11.setText(itemTwoOptimizePriceText);
            mboundView12.setText(itemTwoOriginalPriceText);
            mboundView13.setText(itemTwoInstallmentText);
            mboundView14.setText(itemTwoMonthPayText);
            FreeProductsSectionView.loadImage(mboundView16, itemThreeImgUrl);
            mboundView17.setText(itemThreeTitle);
            mboundView18.setText(itemThreeOptimizePriceText);
            mboundView19.setText(itemThreeOriginalPriceText);
            FreeProductsSectionView.loadImage(mboundView2, itemOneImgUrl);
            mboundView20.setText(itemThreeInstallmentText);
            mboundView21.setText(itemThreeMonthPayText);
            mboundView3.setText(itemOneTitle);
            mboundView4.setText(itemOneOptimizePriceText);
            mboundView5.setText(itemOneOriginalPriceText);
            mboundView6.setText(itemOneInstallmentText);
            mboundView7.setText(itemOneMonthPayText);
            FreeProductsSectionView.loadImage(mboundView9, itemTwoImgUrl);
        }
        // Runs for bit 0x10 or 0x8, not for a list change alone. It applies to the original-price
        // views of cards one, two and three (slots 5, 12 and 19) and passes index.
        if ((dirtyFlags & 0x18L) != 0) {
            // 原价文字加删除线
            FreeProductsSectionView.setTextStrike(mboundView12, index);
            FreeProductsSectionView.setTextStrike(mboundView19, index);
            FreeProductsSectionView.setTextStrike(mboundView5, index);
        }
    }

    public static ActionPromoteProductsBinding bind(View view, BindingComponent bindingComponent) {
        // A root whose tag is not this layout's tag string is refused before the 25-slot mapping
        // is attempted.
        if (!"layout/layout_action_promote_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionPromoteProductsBinding(bindingComponent, view);
    }
}
