/*
 * Turns a list of top-level categories into a flat list of rows of two kinds, a title row and a
 * content row holding up to three sub-categories side by side. getCount, getItemViewType,
 * getTitleAt and getCategoryAt each rebuild that row layout on every call by walking mList from
 * its start. They must therefore apply the same rules (skip empty names, round sub-category rows
 * up), or a position will map to the wrong category. getView picks the layout by type, reuses
 * views through tag holders, and gives each filled cell a column listener that opens a goods
 * search for that sub-category.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zl.fqbao.R;

public class CategoryGridAdapter extends BaseListAdapter<CategoryInfo> {


    public CategoryGridAdapter(Activity activity) {
        super(activity);
    }
    
    // Each named category takes one title row plus one content row per three sub-categories
    @Override
    public int getItemViewType(int position) {
        // count always sits one past the last row assigned so far; right after the title
        // increment, count - 1 is this category's title row.
        int count = 0;
        
        if (mList != null) {
            for (CategoryInfo first : mList) {
                if (!StringUtils.isEmpty(first.getName())) {
                    count++;
                    if (position == count - 1) {
                        return 0;
                    }
                    
                    if (first.getCategoryList() != null) {
                        int subCount = first.getCategoryList().size();
                        // Content rows are subCount / 3 rounded up: 7 sub-categories give 2 + 1 =
                        // 3 rows, 6 give exactly 2.
                        count += subCount / 3;
                        
                        if (subCount % 3 != 0) {
                            count += 1;
                        }
                        
                        // Earlier positions have already returned, so any position up to this
                        // category's last content row is a content row.
                        if (position <= count - 1) {
                            return 1;
                        }
                    }
                }
            }
        }
        
        // A null or empty list, or a position past the last row, falls back to the title type.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns (0 title, 1 content) so recycled views
        // only return to rows of the same type and the holder casts in getView hold.
        return 2;
    }

    @Override
    public int getCount() {
        // Named categories with a null sub-list add only a title row, and unnamed categories add
        // nothing. Example: A with 7 sub-categories and B with 3 give 1 + 3 + 1 + 1 = 6 rows.
        int count = 0;
        
        if (mList != null) {
            for (CategoryInfo first : mList) {
                if (!StringUtils.isEmpty(first.getName())) {
                    count++;
                    
                    if (first.getCategoryList() != null) {
                        int subCount = first.getCategoryList().size();
                        count += subCount / 3;
                        
                        if (subCount % 3 != 0) {
                            count += 1;
                        }
                    }
                }
            }
        }
        
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        
        if (type == 0) {
            TitleViewHolder titleHolder;
            
            // A new view gets its holder stored as the tag and a recycled view reuses that holder;
            // the cast is safe only because getViewTypeCount keeps title and content views apart.
            if (convertView == null) {
                titleHolder = new TitleViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.category_sub_item_type_title, null);
                titleHolder.titleText = (TextView) convertView.findViewById(R.id.category_title);
                convertView.setTag(titleHolder);
            } else {
                titleHolder = (TitleViewHolder) convertView.getTag();
            }
            
            // Gives the owning category's name; past the end it gives an empty string, which
            // blanks the title.
            String title = getTitleAt(position);
            titleHolder.titleText.setText(title);
            
        } else if (type == 1) {
            ContentViewHolder contentHolder;
            
            if (convertView == null) {
                contentHolder = new ContentViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.category_sub_item_type_content, null);
                
                contentHolder.firstLayout = (LinearLayout) convertView.findViewById(R.id.sub_category_first_layout);
                contentHolder.firstTitle = (TextView) convertView.findViewById(R.id.sub_category_first_title);
                contentHolder.firstImage = (SimpleDraweeView) convertView.findViewById(R.id.sub_category_first_image);
                
                contentHolder.secondLayout = (LinearLayout) convertView.findViewById(R.id.sub_category_second_layout);
                contentHolder.secondTitle = (TextView) convertView.findViewById(R.id.sub_category_second_title);
                contentHolder.secondImage = (SimpleDraweeView) convertView.findViewById(R.id.sub_category_second_image);
                
                contentHolder.thirdLayout = (LinearLayout) convertView.findViewById(R.id.sub_category_third_layout);
                contentHolder.thirdTitle = (TextView) convertView.findViewById(R.id.sub_category_third_title);
                contentHolder.thirdImage = (SimpleDraweeView) convertView.findViewById(R.id.sub_category_third_image);
                
                convertView.setTag(contentHolder);
            } else {
                contentHolder = (ContentViewHolder) convertView.getTag();
            }
            
            // The three columns take three consecutive sub-categories; in a category's last row
            // the missing ones come back null.
            CategoryItem firstChild = getCategoryAt(position, 0);
            CategoryItem secondChild = getCategoryAt(position, 1);
            CategoryItem thirdChild = getCategoryAt(position, 2);
            
            // A new listener is made on every bind, so a recycled row opens the sub-category it
            // now shows rather than the one it showed before.
            if (firstChild != null) {
                contentHolder.firstLayout.setVisibility(View.VISIBLE);
                contentHolder.firstLayout.setOnClickListener(new FirstColumnClickListener(this, firstChild));
                contentHolder.firstTitle.setText(firstChild.getName());
                contentHolder.firstImage.setImageURI(firstChild.getImageUri());
            } else {
                // INVISIBLE rather than GONE keeps the empty column's space, so the filled cells
                // stay in their grid columns.
                contentHolder.firstLayout.setVisibility(View.INVISIBLE);
            }
            
            if (secondChild != null) {
                contentHolder.secondLayout.setVisibility(View.VISIBLE);
                contentHolder.secondLayout.setOnClickListener(new SecondColumnClickListener(this, secondChild));
                contentHolder.secondTitle.setText(secondChild.getName());
                contentHolder.secondImage.setImageURI(secondChild.getImageUri());
            } else {
                contentHolder.secondLayout.setVisibility(View.INVISIBLE);
            }
            
            if (thirdChild != null) {
                contentHolder.thirdLayout.setVisibility(View.VISIBLE);
                contentHolder.thirdLayout.setOnClickListener(new ThirdColumnClickListener(this, thirdChild));
                contentHolder.thirdTitle.setText(thirdChild.getName());
                contentHolder.thirdImage.setImageURI(thirdChild.getImageUri());
            } else {
                contentHolder.thirdLayout.setVisibility(View.INVISIBLE);
            }
        }
        
        return convertView;
    }
    
    /**
     * Returns the name for both the title and the content rows of a category; getView only asks
     * for it on title rows.
     */
    private String getTitleAt(int position) {
        int count = 0;
        
        if (mList != null) {
            for (CategoryInfo first : mList) {
                if (!StringUtils.isEmpty(first.getName())) {
                    count++;
                    if (position == count - 1) {
                        return first.getName();
                    }
                    
                    if (first.getCategoryList() != null) {
                        int subCount = first.getCategoryList().size();
                        count += subCount / 3;
                        
                        if (subCount % 3 != 0) {
                            count += 1;
                        }
                        
                        if (position <= count - 1) {
                            return first.getName();
                        }
                    }
                }
            }
        }
        
        return "";
    }
    
    // Returns the sub-category in the given column of a content row, or null for title rows and empty cells
    private CategoryItem getCategoryAt(int position, int child) {
        // Unlike getCount, count here grows by the content rows only after the position test, so
        // during the test count - 1 is still this category's title row.
        int count = 0;
        
        if (mList != null) {
            for (CategoryInfo first : mList) {
                if (!StringUtils.isEmpty(first.getName())) {
                    count++;
                    
                    if (position == count - 1) {
                        return null;
                    }
                    
                    if (first.getCategoryList() != null) {
                        int subCount = first.getCategoryList().size();
                        int rows = subCount / 3;
                        
                        if (subCount % 3 != 0) {
                            rows += 1;
                        }
                        
                        if (position <= rows + count - 1) {
                            // position - count is the row's index within this category. Example, 7
                            // sub-categories starting at row 0: position 3 gives (3 - 1) * 3 = 6,
                            // so column 0 is item 6 and columns 1 and 2 pass subCount - 1 and
                            // return null.
                            int index = (position - count) * 3;
                            if (index + child > subCount - 1) {
                                return null;
                            }
                            return first.getCategoryList().get(index + child);
                        }
                        
                        count += rows;
                    }
                }
            }
        }
        
        return null;
    }
    
    /**
     * Stored as the tag of each title view so rebinding skips the lookup.
     */
    class TitleViewHolder {
        TextView titleText;
    }
    
    /**
     * Keeps each column's container, title and image for a content view, found once when the view
     * is inflated.
     */
    class ContentViewHolder {
        LinearLayout firstLayout;
        TextView firstTitle;
        SimpleDraweeView firstImage;
        
        LinearLayout secondLayout;
        TextView secondTitle;
        SimpleDraweeView secondImage;
        
        LinearLayout thirdLayout;
        TextView thirdTitle;
        SimpleDraweeView thirdImage;
    }
}
