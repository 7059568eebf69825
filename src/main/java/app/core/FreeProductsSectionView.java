/*
 * Custom layout that inflates a free-products section with a title bar and binds a section's items
 * to it. setData fills the title bar and passes the item list to the binding. It shows the more
 * link only when both its label and its target URL are non-empty. The static binding adapters load
 * item images, make each item container open its item, and strike through text. More clicks go
 * through SectionMoreClickListener, which reads sectionData.
 */
package app.core;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class FreeProductsSectionView extends RelativeLayout {

    private FreeProductsSectionBinding binding;
    private SectionActionListener listener = null;
    private ActionTitleBar sectionBinding;
    /**
     * Package-visible so the more-click listener can open the current section; it is replaced even
     * when the new section has no items.
     */
    SectionListEntity sectionData;
    private ArrayList<SectionListEntity.SectionItem> products;

    public FreeProductsSectionView(Context context) {
        super(context);
        init();
    }

    public FreeProductsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeProductsSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so the binding and the title bar exist before any setData call.
     */
    private void init() {
        binding = ViewBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_action_free_products, this, true);
        sectionBinding = binding.includeTitleBar;
    }

    public void setData(SectionListEntity sectionInfo) {
        // A null section is ignored here, so the previous data stays in place.
        if (sectionInfo != null) setData(sectionInfo, null);
    }

    public void setData(SectionListEntity sectionInfo, SectionActionListener listener) {
        sectionData = sectionInfo;
        // Null, missing or empty item lists return before any binding, so the old title and list
        // stay shown.
        if (sectionInfo == null || sectionInfo.getItems() == null || sectionInfo.getItems().size() <= 0) {
            return;
        }
        sectionBinding.setTitle(sectionData.getTitle()).setMoreText(sectionData.getMoreLabel()).setImageUrl(sectionData.getImgUrl()).setMoreClickListener(
                new SectionMoreClickListener(this));

        if (!StringUtils.isEmpty(sectionData.getMoreLabel()) && !StringUtils.isEmpty(sectionData.getMoreTargetUrl())) {
            sectionBinding.setMoreVisible(true);
        } else {
            sectionBinding.setMoreVisible(false);
        }
        if (sectionInfo.getItems().size() > 0) {
            products = sectionData.getItems();
        }
        binding.setList(products);
        this.listener = listener;

    }

    @BindingAdapter(value = "imageUrl")
    public static void loadImage(SimpleDraweeView simpleDraweeView, String url) {
        simpleDraweeView.setImageURI(url);
    }

    @BindingAdapter(value = "item")
    public static void setClick(LinearLayout container, SectionListEntity.SectionItem item) {
        // Applied to each item container through the item attribute; a null container or item
        // leaves the container without a listener.
        if (container != null && item != null) {
            container.setOnClickListener(new SectionItemTagClickListener(item, container));
        }
    }

    @BindingAdapter(value = "strikethrough")
    public static void setTextStrike(TextView view, int value) {
        // The bound value is ignored, so any binding turns strikethrough on. The paint's other
        // flags are kept.
        if (view != null) view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public interface SectionActionListener {

    }
}
