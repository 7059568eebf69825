package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.ArrayList;

/**
 * Binding of layout_action_new_products: the header and one block per child of the items
 * layout. Block i shows list item i: image, title and subtitle; tapping it opens the item.
 */
public class NewProductsBinding extends ViewDataBinding {

    public final ActionTitleBar header;
    private final ViewGroup itemsLayout;
    private ArrayList<SectionListEntity.SectionItem> mList;
    private boolean dirty;

    public NewProductsBinding(BindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        header = (ActionTitleBar) root.findViewById(R.id.action_new_products_action_titlebar_layout);
        itemsLayout = (ViewGroup) root.findViewById(R.id.action_new_products_items_layout);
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
            FreeProductsSectionView.loadImage((SimpleDraweeView) block.findViewById(R.id.item_image),
                    item == null ? null : item.getImgUrl());
            ((TextView) block.findViewById(R.id.item_title)).setText(item == null ? null : item.getTitle());
            ((TextView) block.findViewById(R.id.item_subtitle)).setText(item == null ? null : item.getSubTitle());
        }
    }

    public static NewProductsBinding bind(View view, BindingComponent bindingComponent) {
        if (!"layout/layout_action_new_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewProductsBinding(bindingComponent, view);
    }
}
