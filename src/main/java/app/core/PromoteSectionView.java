/*
 * A vertical LinearLayout that shows promotion items two per row. init adds one inner vertical
 * container. setData clears that container and inflates one row per pair of items. Each half gets
 * its image, title and subtitle, plus a click listener bound to that item. The firstLayout through
 * secondInfoText fields are reassigned for every row, so after setData they refer to the last
 * row's views.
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

public class PromoteSectionView extends LinearLayout{
	
	private SectionListEntity sectionData;
	public PromoteSectionView(Context context) {
		super(context);
		init(context, null);
	}

	public PromoteSectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public PromoteSectionView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private LinearLayout container;
	private RelativeLayout firstLayout;
	private SimpleDraweeView firstImage;
	private TextView firstTitleText;
	private TextView firstInfoText;
	private RelativeLayout secondLayout;
	private SimpleDraweeView secondImage;
	private TextView secondTitleText;
	private TextView secondInfoText;
	
	private LayoutInflater mInflater;
    Context mContext;
    
    private void init(Context context, AttributeSet attrs){
    	mContext = context;
        mInflater = LayoutInflater.from(getContext());
        setOrientation(LinearLayout.VERTICAL);
        container = new LinearLayout(context);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        this.addView(container);
    }
    
    public void setData(SectionListEntity entity){
    	// Fewer than two items cannot fill one complete row, so the whole view is hidden instead.
    	if(entity==null || entity.getItems()==null || entity.getItems().size()<2){
    		setVisibility(GONE);
    		return;
    	}
    	sectionData = entity;
		setVisibility(VISIBLE);
		container.removeAllViews();
    	// Integer division already truncates, so an odd last item is left out: 5 items give 2 rows
    	// built from items 0 to 3.
    	for(int i=0;i<(int)Math.floor(entity.getItems().size()/2);i++){
    		View v = mInflater.inflate(R.layout.layout_promote, null);
    		firstLayout = (RelativeLayout) v.findViewById(R.id.first_layout);
    		firstImage = (SimpleDraweeView) v.findViewById(R.id.first_img);
    		firstTitleText = (TextView) v.findViewById(R.id.first_text);
    		firstInfoText = (TextView) v.findViewById(R.id.first_info_text);
    		
    		secondLayout = (RelativeLayout)v.findViewById(R.id.second_layout);
    		secondImage = (SimpleDraweeView) v.findViewById(R.id.second_img);
    		secondTitleText = (TextView)v.findViewById(R.id.second_text);
    		secondInfoText = (TextView)v.findViewById(R.id.secondinfo_text);
    		// Row i takes items 2i and 2i+1; row 1, for example, uses items 2 and 3.
    		SectionListEntity.SectionItem firstItem = entity.getItems().get(i*2);
    		SectionListEntity.SectionItem secondItem = entity.getItems().get(i*2+1);
    		firstImage.setImageURI(firstItem.getImgUrl());
    		secondImage.setImageURI(secondItem.getImgUrl());
    		firstTitleText.setText(firstItem.getTitle());
    		firstInfoText.setText(firstItem.getSubTitle());
    		secondTitleText.setText(secondItem.getTitle());
    		secondInfoText.setText(secondItem.getSubTitle());
    		// The left and right halves use different listener classes, each bound to its own
    		// item.
    		firstLayout.setOnClickListener(new CardSecondaryActionClickListener(this, firstItem));
    		secondLayout.setOnClickListener(new CardActionClickListener(this, secondItem));
    		container.addView(v);
    	}
    	
    }

}
