/*
 * Binds a list of section items to a fixed layout of ten cells, each a container with two texts
 * and an image. setList and invalidateAll raise bits in dirtyFlags and request a rebind.
 * executeBindings then takes those bits, reads up to ten items from mIndex onward, and pushes
 * their titles, subtitles, image URLs and click targets into the views. The constructor must
 * locate every view first, and bind only builds an instance for a root tagged with this layout's
 * name. The setters and the binding pass share dirtyFlags, and every access to it holds the
 * instance lock.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obverix.muapp.model.consuming.SectionListEntity;

import java.util.ArrayList;

public class HotProductsSectionBinding extends ViewDataBinding {
    /**
     * Null: this layout passes mapBindings no include mappings.
     */
    private static final ViewDataBinding.ViewBindingMappings sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id; the static block fills it once.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The ten cell containers; container n+1 receives the click target for item n.
     */
    public final LinearLayout containerLayout1;
    public final LinearLayout containerLayout10;
    public final LinearLayout containerLayout2;
    public final LinearLayout containerLayout3;
    public final LinearLayout containerLayout4;
    public final LinearLayout containerLayout5;
    public final LinearLayout containerLayout6;
    public final LinearLayout containerLayout7;
    public final LinearLayout containerLayout8;
    public final LinearLayout containerLayout9;
    /**
     * Pending-change bits: 0x4 marks a new list and 0x10 a full invalidation, and both fall inside
     * the 0x1C mask that executeBindings tests. The field starts at -1 (every bit set), but the
     * constructor's invalidateAll replaces that with 0x10.
     */
    private long dirtyFlags = -1;
    /**
     * Found by id through sViewsWithIds at slot 41, and unlike the other views its tag is not
     * reset.
     */
    public final ActionTitleBar includeTitleBar;
    /**
     * The list last passed to setList; while it is null, every cell receives null values on
     * binding.
     */
    private ArrayList<SectionListEntity.SectionItem> mList;
    /**
     * Offset of the first item shown: cell k shows the item fetched at mIndex + k.
     */
    private int mIndex;
    private final LinearLayout rootLayout;
    /**
     * The digit in a view's name does not give the item it shows. By slot, the views at 4k+2, 4k+3
     * and 4k+4 take the title, subtitle and image URL of item k, so titleText1 shows item 2 and
     * priceText9 shows item 1.
     */
    private final TextView titleText1;
    private final TextView priceText1;
    private final SimpleDraweeView image1;
    private final TextView titleText2;
    private final TextView priceText2;
    private final SimpleDraweeView image2;
    private final TextView titleText3;
    private final TextView priceText3;
    private final TextView titleText0;
    private final SimpleDraweeView image3;
    private final TextView titleText4;
    private final TextView priceText4;
    private final SimpleDraweeView image4;
    private final TextView titleText5;
    private final TextView priceText5;
    private final SimpleDraweeView image5;
    private final TextView priceText0;
    private final TextView titleText6;
    private final TextView priceText6;
    private final SimpleDraweeView image6;
    private final TextView titleText7;
    private final TextView priceText7;
    private final SimpleDraweeView image7;
    private final TextView titleText8;
    private final TextView priceText8;
    private final SimpleDraweeView image0;
    private final SimpleDraweeView image8;
    private final TextView priceText9;
    private final TextView titleText9;
    private final SimpleDraweeView image9;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 41 is the title bar, the last of the 42 slots (0 to 41) that mapBindings fills.
        sViewsWithIds.put(com.zl.fqbao.R.id.action_hot_products_action_titlebar_layout, 41);
    }
    
    /**
     * Looks up all 42 views once and casts each into its field. It ends with invalidateAll so that
     * the first binding pass fills every cell.
     */
    public HotProductsSectionBinding(final BindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root. Each container sits at slot 4k+1 with its cell's three views right
        // after it, e.g. container 2 at slot 5 and its views at 6, 7 and 8.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 42, HotProductsSectionBinding.sIncludes, HotProductsSectionBinding.sViewsWithIds);
        this.containerLayout1 = (LinearLayout)mapBindings[1];
        // Each view taken from a slot by its tag has that tag reset to null after lookup; only the
        // title bar at slot 41 is left alone.
        this.containerLayout1.setTag((Object)null);
        this.containerLayout2 = (LinearLayout)mapBindings[5];
        this.containerLayout2.setTag((Object)null);
        this.containerLayout3 = (LinearLayout)mapBindings[9];
        this.containerLayout3.setTag((Object)null);
        this.containerLayout4 = (LinearLayout)mapBindings[13];
        this.containerLayout4.setTag((Object)null);
        this.containerLayout5 = (LinearLayout)mapBindings[17];
        this.containerLayout5.setTag((Object)null);
        this.containerLayout6 = (LinearLayout)mapBindings[21];
        this.containerLayout6.setTag((Object)null);
        this.containerLayout7 = (LinearLayout)mapBindings[25];
        this.containerLayout7.setTag((Object)null);
        this.containerLayout8 = (LinearLayout)mapBindings[29];
        this.containerLayout8.setTag((Object)null);
        this.containerLayout9 = (LinearLayout)mapBindings[33];
        this.containerLayout9.setTag((Object)null);
        this.containerLayout10 = (LinearLayout)mapBindings[37];
        this.containerLayout10.setTag((Object)null);
        this.includeTitleBar = (ActionTitleBar)mapBindings[41];
        this.rootLayout = (LinearLayout)mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText1 = (TextView)mapBindings[10];
        this.titleText1.setTag((Object)null);
        this.priceText1 = (TextView)mapBindings[11];
        this.priceText1.setTag((Object)null);
        this.image1 = (SimpleDraweeView)mapBindings[12];
        this.image1.setTag((Object)null);
        this.titleText2 = (TextView)mapBindings[14];
        this.titleText2.setTag((Object)null);
        this.priceText2 = (TextView)mapBindings[15];
        this.priceText2.setTag((Object)null);
        this.image2 = (SimpleDraweeView)mapBindings[16];
        this.image2.setTag((Object)null);
        this.titleText3 = (TextView)mapBindings[18];
        this.titleText3.setTag((Object)null);
        this.priceText3 = (TextView)mapBindings[19];
        this.priceText3.setTag((Object)null);
        this.titleText0 = (TextView)mapBindings[2];
        this.titleText0.setTag((Object)null);
        this.image3 = (SimpleDraweeView)mapBindings[20];
        this.image3.setTag((Object)null);
        this.titleText4 = (TextView)mapBindings[22];
        this.titleText4.setTag((Object)null);
        this.priceText4 = (TextView)mapBindings[23];
        this.priceText4.setTag((Object)null);
        this.image4 = (SimpleDraweeView)mapBindings[24];
        this.image4.setTag((Object)null);
        this.titleText5 = (TextView)mapBindings[26];
        this.titleText5.setTag((Object)null);
        this.priceText5 = (TextView)mapBindings[27];
        this.priceText5.setTag((Object)null);
        this.image5 = (SimpleDraweeView)mapBindings[28];
        this.image5.setTag((Object)null);
        this.priceText0 = (TextView)mapBindings[3];
        this.priceText0.setTag((Object)null);
        this.titleText6 = (TextView)mapBindings[30];
        this.titleText6.setTag((Object)null);
        this.priceText6 = (TextView)mapBindings[31];
        this.priceText6.setTag((Object)null);
        this.image6 = (SimpleDraweeView)mapBindings[32];
        this.image6.setTag((Object)null);
        this.titleText7 = (TextView)mapBindings[34];
        this.titleText7.setTag((Object)null);
        this.priceText7 = (TextView)mapBindings[35];
        this.priceText7.setTag((Object)null);
        this.image7 = (SimpleDraweeView)mapBindings[36];
        this.image7.setTag((Object)null);
        this.titleText8 = (TextView)mapBindings[38];
        this.titleText8.setTag((Object)null);
        this.priceText8 = (TextView)mapBindings[39];
        this.priceText8.setTag((Object)null);
        this.image0 = (SimpleDraweeView)mapBindings[4];
        this.image0.setTag((Object)null);
        this.image8 = (SimpleDraweeView)mapBindings[40];
        this.image8.setTag((Object)null);
        this.priceText9 = (TextView)mapBindings[6];
        this.priceText9.setTag((Object)null);
        this.titleText9 = (TextView)mapBindings[7];
        this.titleText9.setTag((Object)null);
        this.image9 = (SimpleDraweeView)mapBindings[8];
        this.image9.setTag((Object)null);
        // Every view field is assigned before this point, which matters because invalidateAll next
        // requests a rebind that reads them.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    /**
     * Replaces any pending bits with 0x10 instead of adding to it. Nothing is lost, because 0x10
     * alone passes the 0x1C test and causes the full pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // Called outside the lock and after the flag is set, so the pass it requests sees the new
        // bit.
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll until executeBindings clears the flags; the
        // lock keeps this read ordered with those writes.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Stores the list reference as given and raises bit 0x4; the views change only when
     * executeBindings runs. A null list is accepted and gives every cell null values on the next
     * pass.
     */
    public void setList(final ArrayList<SectionListEntity.SectionItem> mList) {
        // Assigned before the flag is raised under the lock, so a pass that sees the 0x4 bit also
        // sees this list.
        this.mList = mList;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }
    
    /**
     * Applies pending changes in two steps: first collect values from up to ten items, then write
     * them into the views. Both steps run only when a list change or full invalidation (mask 0x1C)
     * is pending; otherwise the pass just clears the flags.
     */
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reads and clears the bits in one locked step. A setter that runs during this pass then
        // raises new bits and requests another pass instead of having its change swallowed.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The locals start as null, so a null list or a missing item leaves that cell's click
        // target, texts and image URL null.
        SectionListEntity.SectionItem mListItem0 = null;
        SectionListEntity.SectionItem mListItem1 = null;
        SectionListEntity.SectionItem mListItem2 = null;
        SectionListEntity.SectionItem mListItem3 = null;
        SectionListEntity.SectionItem mListItem4 = null;
        SectionListEntity.SectionItem mListItem5 = null;
        SectionListEntity.SectionItem mListItem6 = null;
        SectionListEntity.SectionItem mListItem7 = null;
        SectionListEntity.SectionItem mListItem8 = null;
        SectionListEntity.SectionItem mListItem9 = null;
        String mListItem0Title = null;
        String mListItem0SubTitle = null;
        String mListItem0ImgUrl = null;
        String mListItem1Title = null;
        String mListItem1SubTitle = null;
        String mListItem1ImgUrl = null;
        String mListItem2Title = null;
        String mListItem2SubTitle = null;
        String mListItem2ImgUrl = null;
        String mListItem3Title = null;
        String mListItem3SubTitle = null;
        String mListItem3ImgUrl = null;
        String mListItem4Title = null;
        String mListItem4SubTitle = null;
        String mListItem4ImgUrl = null;
        String mListItem5Title = null;
        String mListItem5SubTitle = null;
        String mListItem5ImgUrl = null;
        String mListItem6Title = null;
        String mListItem6SubTitle = null;
        String mListItem6ImgUrl = null;
        String mListItem7Title = null;
        String mListItem7SubTitle = null;
        String mListItem7ImgUrl = null;
        String mListItem8Title = null;
        String mListItem8SubTitle = null;
        String mListItem8ImgUrl = null;
        String mListItem9Title = null;
        String mListItem9SubTitle = null;
        String mListItem9ImgUrl = null;
        // Reads the fields once, so the whole pass works from the same list and offset.
        final ArrayList<SectionListEntity.SectionItem> mList = this.mList;
        final int mIndex = this.mIndex;
        // Binds up to ten consecutive items of the list, starting at mIndex
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            if (mList != null) {
                // Cell k is fetched at mIndex + k; with mIndex 0 the ten cells use list positions
                // 0 through 9.
                mListItem0 = getFromList(mList, mIndex);
            }
            if (mListItem0 != null) {
                mListItem0Title = mListItem0.getTitle();
                mListItem0SubTitle = mListItem0.getSubTitle();
                mListItem0ImgUrl = mListItem0.getImgUrl();
            }
            if (mList != null) {
                mListItem9 = getFromList(mList, mIndex + 9);
                mListItem8 = getFromList(mList, mIndex + 8);
                mListItem7 = getFromList(mList, mIndex + 7);
                mListItem6 = getFromList(mList, mIndex + 6);
                mListItem5 = getFromList(mList, mIndex + 5);
                mListItem4 = getFromList(mList, mIndex + 4);
                mListItem3 = getFromList(mList, mIndex + 3);
                mListItem2 = getFromList(mList, mIndex + 2);
                mListItem1 = getFromList(mList, mIndex + 1);
            }
            // Each item's title, subtitle and image URL are read only when the item is non-null;
            // otherwise its three strings stay null.
            if (mListItem9 != null) {
                mListItem9Title = mListItem9.getTitle();
                mListItem9SubTitle = mListItem9.getSubTitle();
                mListItem9ImgUrl = mListItem9.getImgUrl();
            }
            if (mListItem8 != null) {
                mListItem8Title = mListItem8.getTitle();
                mListItem8SubTitle = mListItem8.getSubTitle();
                mListItem8ImgUrl = mListItem8.getImgUrl();
            }
            if (mListItem7 != null) {
                mListItem7Title = mListItem7.getTitle();
                mListItem7SubTitle = mListItem7.getSubTitle();
                mListItem7ImgUrl = mListItem7.getImgUrl();
            }
            if (mListItem6 != null) {
                mListItem6Title = mListItem6.getTitle();
                mListItem6SubTitle = mListItem6.getSubTitle();
                mListItem6ImgUrl = mListItem6.getImgUrl();
            }
            if (mListItem5 != null) {
                mListItem5Title = mListItem5.getTitle();
                mListItem5SubTitle = mListItem5.getSubTitle();
                mListItem5ImgUrl = mListItem5.getImgUrl();
            }
            if (mListItem4 != null) {
                mListItem4Title = mListItem4.getTitle();
                mListItem4SubTitle = mListItem4.getSubTitle();
                mListItem4ImgUrl = mListItem4.getImgUrl();
            }
            if (mListItem3 != null) {
                mListItem3Title = mListItem3.getTitle();
                mListItem3SubTitle = mListItem3.getSubTitle();
                mListItem3ImgUrl = mListItem3.getImgUrl();
            }
            if (mListItem2 != null) {
                mListItem2Title = mListItem2.getTitle();
                mListItem2SubTitle = mListItem2.getSubTitle();
                mListItem2ImgUrl = mListItem2.getImgUrl();
            }
            if (mListItem1 != null) {
                mListItem1Title = mListItem1.getTitle();
                mListItem1SubTitle = mListItem1.getSubTitle();
                mListItem1ImgUrl = mListItem1.getImgUrl();
            }
        }
        // Uses the same mask as the collect step, so views are written only in a pass that also
        // gathered fresh values.
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // Container n+1 gets item n as its click target, including null when that item is
            // missing.
            FreeProductsSectionView.setClick(this.containerLayout1, mListItem0);
            FreeProductsSectionView.setClick(this.containerLayout2, mListItem1);
            FreeProductsSectionView.setClick(this.containerLayout3, mListItem2);
            FreeProductsSectionView.setClick(this.containerLayout4, mListItem3);
            FreeProductsSectionView.setClick(this.containerLayout5, mListItem4);
            FreeProductsSectionView.setClick(this.containerLayout6, mListItem5);
            FreeProductsSectionView.setClick(this.containerLayout7, mListItem6);
            FreeProductsSectionView.setClick(this.containerLayout8, mListItem7);
            FreeProductsSectionView.setClick(this.containerLayout9, mListItem8);
            FreeProductsSectionView.setClick(this.containerLayout10, mListItem9);
            // The cells are written out of order, but each view receives exactly one value per
            // pass, so the order does not change the result.
            this.titleText1.setText((CharSequence)mListItem2Title);
            this.priceText1.setText((CharSequence)mListItem2SubTitle);
            FreeProductsSectionView.loadImage(this.image1, mListItem2ImgUrl);
            this.titleText2.setText((CharSequence)mListItem3Title);
            this.priceText2.setText((CharSequence)mListItem3SubTitle);
            FreeProductsSectionView.loadImage(this.image2, mListItem3ImgUrl);
            this.titleText3.setText((CharSequence)mListItem4Title);
            this.priceText3.setText((CharSequence)mListItem4SubTitle);
            this.titleText0.setText((CharSequence)mListItem0Title);
            FreeProductsSectionView.loadImage(this.image3, mListItem4ImgUrl);
            this.titleText4.setText((CharSequence)mListItem5Title);
            this.priceText4.setText((CharSequence)mListItem5SubTitle);
            FreeProductsSectionView.loadImage(this.image4, mListItem5ImgUrl);
            this.titleText5.setText((CharSequence)mListItem6Title);
            this.priceText5.setText((CharSequence)mListItem6SubTitle);
            FreeProductsSectionView.loadImage(this.image5, mListItem6ImgUrl);
            this.priceText0.setText((CharSequence)mListItem0SubTitle);
            this.titleText6.setText((CharSequence)mListItem7Title);
            this.priceText6.setText((CharSequence)mListItem7SubTitle);
            FreeProductsSectionView.loadImage(this.image6, mListItem7ImgUrl);
            this.titleText7.setText((CharSequence)mListItem8Title);
            this.priceText7.setText((CharSequence)mListItem8SubTitle);
            FreeProductsSectionView.loadImage(this.image7, mListItem8ImgUrl);
            this.titleText8.setText((CharSequence)mListItem9Title);
            this.priceText8.setText((CharSequence)mListItem9SubTitle);
            FreeProductsSectionView.loadImage(this.image0, mListItem0ImgUrl);
            FreeProductsSectionView.loadImage(this.image8, mListItem9ImgUrl);
            // Item 1's title goes to priceText9 (slot 6) and its subtitle to titleText9 (slot 7),
            // which matches the title-then-subtitle slot order every cell uses.
            this.priceText9.setText((CharSequence)mListItem1Title);
            this.titleText9.setText((CharSequence)mListItem1SubTitle);
            FreeProductsSectionView.loadImage(this.image9, mListItem1ImgUrl);
        }
    }
    
    /**
     * Builds a binding for a root already inflated from this layout. The tag check rejects views
     * from any other layout before the constructor looks up slots.
     */
    public static HotProductsSectionBinding bind(final View view, final BindingComponent bindingComponent) {
        // A null tag also fails, since equals is called on the constant string; the exception
        // message then shows null.
        if (!("layout/layout_action_hot_products_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotProductsSectionBinding(bindingComponent, view);
    }
}
