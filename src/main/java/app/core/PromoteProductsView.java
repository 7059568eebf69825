/*
 * Custom layout that renders one promoted section. init inflates the bound layout into this view
 * and keeps its title bar, and setData fills that title bar and hands the item list to the
 * binding. The onClickAction binding attribute calls setClick to attach a per-row open listener,
 * and textStrike calls setTextStrike to strike through a text view. The more link opens the whole
 * section through the section field shared with PromoteMoreClickListener.
 */
package app.core;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

import java.util.ArrayList;

public class PromoteProductsView extends RelativeLayout {

    public interface ItemActionListener {
    }

    private ItemActionListener listener = null;

    /**
     * Package-private so that PromoteMoreClickListener can read it. It is replaced even when
     * setData ignores the data.
     */
    SectionListEntity section;
    private ArrayList<SectionListEntity.SectionItem> entries;

    private ActionTitleBar header;
    private ActionPromoteProductsBinding binding;

    public PromoteProductsView(Context context) {
        super(context);
        init();
    }

    public PromoteProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PromoteProductsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout becomes a child of this view. Every
        // constructor runs this before any setData call.
        binding = (ActionPromoteProductsBinding) ViewBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.layout_action_promote_products, this, true);
        header = binding.actionTitleBar;
    }

    public void setData(SectionListEntity sectionList) {
        if (sectionList != null) {
            setData(sectionList, null);
        }
    }

    public void setData(SectionListEntity sectionList, ItemActionListener listener) {
        this.section = sectionList;

        // Null or empty items leave the title bar and the list as they were, while section is
        // still replaced for later more taps.
        if (sectionList != null && sectionList.getItems() != null && sectionList.getItems().size() > 0) {

            header.setTitle(this.section.getTitle())
                    .setMoreText(this.section.getMoreLabel())
                    .setImageUrl(this.section.getImgUrl())
                    .setMoreClickListener(new PromoteMoreClickListener(this));

            // The more link shows only when both the label and the target URL are non-empty.
            if (!StringUtils.isEmpty(this.section.getMoreLabel())
                    && !StringUtils.isEmpty(this.section.getMoreTargetUrl())) {
                header.setMoreVisible(true);
            } else {
                header.setMoreVisible(false);
            }

            if (sectionList.getItems().size() > 0) {
                this.entries = this.section.getItems();
            }

            binding.setList(entries);
            this.listener = listener;
        }
    }

    @BindingAdapter(value = {"onClickAction"})
    public static void setClick(LinearLayout layout, final SectionListEntity.SectionItem entity) {
        // Rows whose layout or item is null are skipped and keep any listener they had.
        if (layout != null && entity != null) {
            layout.setOnClickListener(new PromoteItemClickListener(entity, layout));
        }
    }

    @BindingAdapter(value = {"textStrike"})
    public static void setTextStrike(TextView view, int strike) {
        // Each call ORs the flag into the current paint flags, so flags already set on the paint
        // stay set.
        if (view != null) {
            // 16 = Paint.STRIKE_THRU_TEXT_FLAG
            view.getPaint().setFlags(view.getPaint().getFlags() | 16);
        }
    }
}
