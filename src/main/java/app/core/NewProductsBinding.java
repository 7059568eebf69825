package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

/**
 * Binding of layout_action_new_products. Tagged views: binding_1 the header, binding_2 the items
 * layout. Each child of the items layout is one block (a LinearLayout) with views tagged image,
 * title and subtitle; block i shows list item i, and tapping it opens the item.
 */
public class NewProductsBinding extends ViewDataBinding {

    public final ActionTitleBar header;
    private final ViewGroup itemsLayout;
    private ArrayList<SectionListEntity.SectionItem> mList;
    private boolean dirty;

    public NewProductsBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 3, null, null);
        header = (ActionTitleBar) views[1];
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
            NewProductsView.setClick((LinearLayout) block, item);
            FreeProductsSectionView.loadImage((SimpleDraweeView) block.findViewWithTag("image"),
                    item == null ? null : item.getImgUrl());
            ((TextView) block.findViewWithTag("title")).setText(item == null ? null : item.getTitle());
            ((TextView) block.findViewWithTag("subtitle")).setText(item == null ? null : item.getSubTitle());
        }
    }

    public static NewProductsBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/layout_action_new_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewProductsBinding(bindingComponent, view);
    }
}
