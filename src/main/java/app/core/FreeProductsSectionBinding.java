package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

/**
 * Binding of layout_action_free_products. Tagged views: binding_1 the title bar, binding_2 the
 * items layout. Each child of the items layout is one product block (a LinearLayout) with views
 * tagged image, title, price and original_price; block i shows list item i, with the original
 * price struck through, and tapping it opens the item.
 */
public class FreeProductsSectionBinding extends ViewDataBinding {

    public final ActionTitleBar includeTitleBar;
    private final ViewGroup itemsLayout;
    private ArrayList<SectionListEntity.SectionItem> mList;
    private boolean dirty;

    public FreeProductsSectionBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 3, null, null);
        includeTitleBar = (ActionTitleBar) views[1];
        itemsLayout = (ViewGroup) views[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    public void setList(ArrayList<SectionListEntity.SectionItem> list) {
        mList = list;
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        ArrayList<SectionListEntity.SectionItem> list = mList;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View block = itemsLayout.getChildAt(i);
            SectionListEntity.SectionItem item = list == null ? null : getFromList(list, i);
            FreeProductsSectionView.setClick((LinearLayout) block, item);
            FreeProductsSectionView.loadImage((SimpleDraweeView) block.findViewWithTag("image"),
                    item == null ? null : item.getImgUrl());
            ((TextView) block.findViewWithTag("title")).setText(item == null ? null : item.getTitle());
            ((TextView) block.findViewWithTag("price")).setText(item == null ? null : item.getOptimizePriceText());
            TextView originalPrice = (TextView) block.findViewWithTag("original_price");
            originalPrice.setText(item == null ? null : item.getOriginalPriceText());
            FreeProductsSectionView.setTextStrike(originalPrice, i);
        }
    }

    public static FreeProductsSectionBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/layout_action_free_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FreeProductsSectionBinding(bindingComponent, view);
    }
}
