/*
 * Shows one category block: a title, a main image bound to the first section item, and an optional
 * description row built from the second item. setData fills these from a SectionListEntity and
 * makes a tap on the image open the first item. Each constructor inflates the layout into this
 * view.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;
import com.zl.fqbao.R;

public class SingleCategoryView extends RelativeLayout {

    private TextView titleText;
    private SimpleDraweeView image;
    private LinearLayout descLayout;
    private TextView descText;
    private SimpleDraweeView descImage;

    private LayoutInflater mInflater;
    private View rootView;
    private OnCategoryClickListener clickListener = null;

    SectionListEntity sectionList;

    public SingleCategoryView(Context context) {
        super(context);
        init();
    }

    public SingleCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SingleCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout directly, so the findViewById calls
        // below find its children.
        rootView = mInflater.inflate(R.layout.layout_single_category, this);

        titleText = (TextView) findViewById(R.id.single_category_title_text);
        image = (SimpleDraweeView) findViewById(R.id.single_category_image);
        descLayout = (LinearLayout) findViewById(R.id.single_category_desc_layout);
        // The description row starts hidden and is shown only when a second item has a title or an
        // image.
        descLayout.setVisibility(GONE);
        descText = (TextView) findViewById(R.id.single_category_desc_text);
        descImage = (SimpleDraweeView) findViewById(R.id.single_category_desc_image);
    }

    /**
     * A null list is ignored here, which keeps the previous data, unlike the two-argument form.
     */
    public void setData(SectionListEntity sectionList) {
        if (sectionList != null) {
            this.setData(sectionList, null);
        }
    }

    public void setData(SectionListEntity sectionList, OnCategoryClickListener listener) {
        // The field is stored even when it is null or empty. In that case the views keep their old
        // state and the image click listener is removed.
        this.sectionList = sectionList;// 记录sectionList数据
        if (sectionList != null && sectionList.getItems() != null && sectionList.getItems().size() > 0) {
            titleText.setText(this.sectionList.getTitle());
            SectionListEntity.SectionItem first = (SectionListEntity.SectionItem) sectionList.getItems().get(0);
            image.setImageURI(first.getImgUrl());// 设置图片

            image.setOnClickListener(new SingleCategoryClickListener(this));

            // A second item whose title and image URL are both blank hides the row. Either one
            // present shows it; for example, a title with no image still shows its text.
            if (sectionList.getItems().size() > 1) {
                SectionListEntity.SectionItem second = (SectionListEntity.SectionItem) sectionList.getItems().get(1);
                if (StringUtils.isBlank(second.getTitle()) && StringUtils.isBlank(second.getImgUrl())) {
                    descLayout.setVisibility(GONE);// 隐藏描述
                }
                else {
                    descLayout.setVisibility(VISIBLE);// 显示描述
                    descText.setText(second.getTitle());
                    descImage.setImageURI(second.getImgUrl());
                }
            }
            else {
                descLayout.setVisibility(GONE);// 隐藏描述
            }

        }
        else {
            image.setOnClickListener(null);
        }

        this.clickListener = listener;// 设置点击事件监听
    }

    public interface OnCategoryClickListener {

    }
}
