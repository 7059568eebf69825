/*
 * Custom layout for a hot products section. It inflates a title bar and a list, and setData fills
 * the title, more label and image, then hands the items to the binding. The more link shows only
 * when both its label and its target URL are non-empty. Its click goes through
 * HotProductsMoreListener, which reads sectionData. The static item adapter makes each item
 * container open its item when tapped.
 */
package app.core;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.ArrayList;

/**
 *  热门购买
 */
public class HotProductsSectionView extends RelativeLayout {

    private HotProductsSectionBinding binding;
    private HotSectionActionListener listener = null;
    private ActionTitleBar sectionBinding;
    /**
     * Package-visible for the more listener; it is set before the empty check, so an empty section
     * replaces it while the old list stays bound.
     */
    SectionListEntity sectionData;
    private ArrayList<SectionListEntity.SectionItem> products;

    public HotProductsSectionView(Context context) {
        super(context);
        init();
    }

    public HotProductsSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotProductsSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Run by all three constructors, so the binding exists before setData.
     */
    private void init() {
        binding = ViewBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_action_hot_products, this, true);
        sectionBinding = binding.includeTitleBar;
    }

    public void setData(SectionListEntity sectionInfo) {
        // Null input is dropped here, which keeps any earlier section.
        if (sectionInfo != null) setData(sectionInfo, null);
    }

    public void setData(SectionListEntity sectionInfo, HotSectionActionListener listener) {
        sectionData = sectionInfo;
        // Returns before touching the title bar or the list when there are no items.
        if (sectionInfo == null || sectionInfo.getItems() == null || sectionInfo.getItems().size() <= 0) {
            return;
        }
        sectionBinding.setTitle(sectionData.getTitle()).setMoreText(sectionData.getMoreLabel()).setImageUrl(sectionData.getImgUrl()).setMoreClickListener(
                new HotProductsMoreListener(this));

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

    @BindingAdapter(value = "item")
    public static void setClick(LinearLayout container, SectionListEntity.SectionItem item) {
        if (container != null && item != null) {
            container.setOnClickListener(new SectionItemClickListener(item, container));
        }
    }

    public interface HotSectionActionListener {

    }
}
