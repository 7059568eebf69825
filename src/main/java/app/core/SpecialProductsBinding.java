/*
 * Binds a fixed grid of six product slots to a list of section items: slot k shows the item at
 * mIndex + k, with a title, subtitle, image and click target. The constructor resolves the
 * inflated view tree once into final fields, then calls invalidateAll() for the first pass.
 * setList() and invalidateAll() only set bits in mDirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the instance lock. When any bit in
 * 0x1c is set, it reads all six items first and then pushes their values into the views.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;


public class SpecialProductsBinding extends ViewDataBinding {

  /**
   * There are no included layouts, so mapBindings gets a null include table.
   */
  private static final ViewDataBinding.ViewBindingMappings sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The title bar has an id but no expression. It is found by that id and placed at index 25,
    // the last of the 26 binding slots.
    sViewsWithIds.put(com.zl.fqbao.R.id.action_special_products_action_titlebar_layout, 25);
  }
  // views
  public final LinearLayout itemLayout1;
  /**
   * Each view's number is its binding index. Slot k's container sits at 1 + 4k (1, 5, 9, 13, 17,
   * 21), and its title, subtitle and image sit at the next three indices.
   */
  public final LinearLayout itemLayout13;
  public final LinearLayout itemLayout17;
  public final LinearLayout itemLayout21;
  public final LinearLayout itemLayout5;
  public final LinearLayout itemLayout9;
  public final ActionTitleBar titleBar;
  // variables
  private int mIndex;
  /**
   * mList holds the items and mIndex is the first position shown. With mIndex 0 the six slots show
   * list items 0 to 5; with 6 they show items 6 to 11.
   */
  private java.util.ArrayList<com.obverix.muapp.model.consuming.SectionListEntity.SectionItem> mList;

  private final LinearLayout rootLayout;
  private final TextView textView10;
  private final TextView textView11;
  private final SimpleDraweeView imageView12;
  private final TextView textView14;
  private final TextView textView15;
  private final SimpleDraweeView imageView16;
  private final TextView textView18;
  private final TextView textView19;
  private final TextView textView2;
  private final SimpleDraweeView imageView20;
  private final TextView textView22;
  private final TextView textView23;
  private final SimpleDraweeView imageView24;
  private final TextView textView3;
  private final SimpleDraweeView imageView4;
  private final TextView textView6;
  private final TextView textView7;
  private final SimpleDraweeView imageView8;
  public SpecialProductsBinding(BindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 26 covers indices 0 to 25, and each entry is cast to the view type the layout must have at
    // that index.
    final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
    this.itemLayout1 = (LinearLayout) bindings[1];
    // Clearing the tag removes the binding marker mapBindings used to find this view, leaving the
    // view's tag free.
    this.itemLayout1.setTag(null);
    this.itemLayout13 = (LinearLayout) bindings[13];
    this.itemLayout13.setTag(null);
    this.itemLayout17 = (LinearLayout) bindings[17];
    this.itemLayout17.setTag(null);
    this.itemLayout21 = (LinearLayout) bindings[21];
    this.itemLayout21.setTag(null);
    this.itemLayout5 = (LinearLayout) bindings[5];
    this.itemLayout5.setTag(null);
    this.itemLayout9 = (LinearLayout) bindings[9];
    this.itemLayout9.setTag(null);
    // The title bar keeps its tag because it was located by id, not by marker.
    this.titleBar = (ActionTitleBar) bindings[25];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView10 = (TextView) bindings[10];
    this.textView10.setTag(null);
    this.textView11 = (TextView) bindings[11];
    this.textView11.setTag(null);
    this.imageView12 = (SimpleDraweeView) bindings[12];
    this.imageView12.setTag(null);
    this.textView14 = (TextView) bindings[14];
    this.textView14.setTag(null);
    this.textView15 = (TextView) bindings[15];
    this.textView15.setTag(null);
    this.imageView16 = (SimpleDraweeView) bindings[16];
    this.imageView16.setTag(null);
    this.textView18 = (TextView) bindings[18];
    this.textView18.setTag(null);
    this.textView19 = (TextView) bindings[19];
    this.textView19.setTag(null);
    this.textView2 = (TextView) bindings[2];
    this.textView2.setTag(null);
    this.imageView20 = (SimpleDraweeView) bindings[20];
    this.imageView20.setTag(null);
    this.textView22 = (TextView) bindings[22];
    this.textView22.setTag(null);
    this.textView23 = (TextView) bindings[23];
    this.textView23.setTag(null);
    this.imageView24 = (SimpleDraweeView) bindings[24];
    this.imageView24.setTag(null);
    this.textView3 = (TextView) bindings[3];
    this.textView3.setTag(null);
    this.imageView4 = (SimpleDraweeView) bindings[4];
    this.imageView4.setTag(null);
    this.textView6 = (TextView) bindings[6];
    this.textView6.setTag(null);
    this.textView7 = (TextView) bindings[7];
    this.textView7.setTag(null);
    this.imageView8 = (SimpleDraweeView) bindings[8];
    this.imageView8.setTag(null);
    // Ties this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Schedules the first full pass; the views show nothing bound until executeBindings runs.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside the 0x1c mask tested in executeBindings(), so the next pass rewrites every bound
        // view.
        mDirtyFlags = 0x10L;
    }
    // The assignment replaces any earlier pending bits. This loses nothing, because one bit inside
    // the mask already makes the next pass rewrite everything.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setList(java.util.ArrayList<com.obverix.muapp.model.consuming.SectionListEntity.SectionItem> list) {
    // The list is stored outside the lock; the 0x4 bit set afterwards makes the next pass read it.
    this.mList = list;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    // requestRebind only schedules a pass; the views change later, when executeBindings runs.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are taken and zeroed under the lock, so a setList during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String listItemTitle2 = null;
    java.lang.String listItemTitle4 = null;
    java.lang.String listItemTitle0 = null;
    java.lang.String listItemSubTitle0 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem5 = null;
    java.lang.String listItemImgUrl2 = null;
    java.lang.String listItemTitle1 = null;
    java.lang.String listItemImgUrl5 = null;
    java.lang.String listItemTitle5 = null;
    java.lang.String listItemSubTitle4 = null;
    java.lang.String listItemSubTitle2 = null;
    java.lang.String listItemImgUrl3 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem2 = null;
    java.lang.String listItemSubTitle5 = null;
    java.lang.String listItemSubTitle3 = null;
    java.lang.String listItemImgUrl1 = null;
    java.lang.String listItemImgUrl0 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem0 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem4 = null;
    java.lang.String listItemTitle3 = null;
    java.lang.String listItemImgUrl4 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem1 = null;
    com.obverix.muapp.model.consuming.SectionListEntity.SectionItem listItem3 = null;
    java.lang.String listItemSubTitle1 = null;
    // Local copies keep this whole pass on one list and one index, even if setList replaces mList
    // meanwhile.
    java.util.ArrayList<com.obverix.muapp.model.consuming.SectionListEntity.SectionItem> list = mList;
    int index = mIndex;

    // 0x1c covers 0x4 from setList and 0x10 from invalidateAll. With no bit of the mask set, every
    // item stays null and no view is touched.
    if ((dirtyFlags & 0x1cL) != 0) {



		// A null list leaves all six items null. Every slot then gets null text, a null image URL
		// and a null click item.
		if(list != null) {
			// read list[index]
			listItem0 = getFromList(list, index);
		}
		// Slot k reads position index + k; with index 0 these offsets are 1 to 5.
		int indexIndex5 = index + 5;
		int indexIndex4 = index + 4;
		int indexIndex3 = index + 3;
		int indexIndex2 = index + 2;
		int indexIndex1 = index + 1;

        if (listItem0 != null) {
            // read list[index].getTitle()
            listItemTitle0 = listItem0.getTitle();
            // read list[index].getSubTitle()
            listItemSubTitle0 = listItem0.getSubTitle();
            // read list[index].getImgUrl()
            listItemImgUrl0 = listItem0.getImgUrl();
        }
        if(list != null) {
			// read list[indexIndex5]
			listItem5 = getFromList(list, indexIndex5);
			// read list[indexIndex4]
			listItem4 = getFromList(list, indexIndex4);
			// read list[indexIndex3]
			listItem3 = getFromList(list, indexIndex3);
			// read list[indexIndex2]
			listItem2 = getFromList(list, indexIndex2);
			// read list[indexIndex1]
			listItem1 = getFromList(list, indexIndex1);
		}

        if (listItem5 != null) {
            // read list[indexIndex5].getImgUrl()
            listItemImgUrl5 = listItem5.getImgUrl();
            // read list[indexIndex5].getTitle()
            listItemTitle5 = listItem5.getTitle();
            // read list[indexIndex5].getSubTitle()
            listItemSubTitle5 = listItem5.getSubTitle();
        }
        if (listItem4 != null) {
            // read list[indexIndex4].getTitle()
            listItemTitle4 = listItem4.getTitle();
            // read list[indexIndex4].getSubTitle()
            listItemSubTitle4 = listItem4.getSubTitle();
            // read list[indexIndex4].getImgUrl()
            listItemImgUrl4 = listItem4.getImgUrl();
        }
        if (listItem3 != null) {
            // read list[indexIndex3].getImgUrl()
            listItemImgUrl3 = listItem3.getImgUrl();
            // read list[indexIndex3].getSubTitle()
            listItemSubTitle3 = listItem3.getSubTitle();
            // read list[indexIndex3].getTitle()
            listItemTitle3 = listItem3.getTitle();
        }
        if (listItem2 != null) {
            // read list[indexIndex2].getImgUrl()
            listItemImgUrl2 = listItem2.getImgUrl();
            // read list[indexIndex2].getSubTitle()
            listItemSubTitle2 = listItem2.getSubTitle();
            // read list[indexIndex2].getTitle()
            listItemTitle2 = listItem2.getTitle();
        }
        if (listItem1 != null) {
            // read list[indexIndex1].getSubTitle()
            listItemSubTitle1 = listItem1.getSubTitle();
            // read list[indexIndex1].getTitle()
            listItemTitle1 = listItem1.getTitle();
            // read list[indexIndex1].getImgUrl()
            listItemImgUrl1 = listItem1.getImgUrl();
        }
    }
    // Writes happen only after all six items have been read, in a separate block guarded by the
    // same mask.
    if ((dirtyFlags & 0x1cL) != 0) {

        // Each container gets its own item for clicks: itemLayout1 item 0, itemLayout5 item 1, and
        // so on up to itemLayout21 item 5. The calls are ordered by the field names as text, not
        // by slot.
        FreeProductsSectionView.setClick(this.itemLayout1, listItem0);
        FreeProductsSectionView.setClick(this.itemLayout13, listItem3);
        FreeProductsSectionView.setClick(this.itemLayout17, listItem4);
        FreeProductsSectionView.setClick(this.itemLayout21, listItem5);
        FreeProductsSectionView.setClick(this.itemLayout5, listItem1);
        FreeProductsSectionView.setClick(this.itemLayout9, listItem2);
        // Texts and images follow the same index layout. For item 2, textView10 shows the title,
        // textView11 the subtitle, and imageView12 loads the image URL.
        this.textView10.setText(listItemTitle2);
        this.textView11.setText(listItemSubTitle2);
        FreeProductsSectionView.loadImage(this.imageView12, listItemImgUrl2);
        this.textView14.setText(listItemTitle3);
        this.textView15.setText(listItemSubTitle3);
        FreeProductsSectionView.loadImage(this.imageView16, listItemImgUrl3);
        this.textView18.setText(listItemTitle4);
        this.textView19.setText(listItemSubTitle4);
        this.textView2.setText(listItemTitle0);
        FreeProductsSectionView.loadImage(this.imageView20, listItemImgUrl4);
        this.textView22.setText(listItemTitle5);
        this.textView23.setText(listItemSubTitle5);
        FreeProductsSectionView.loadImage(this.imageView24, listItemImgUrl5);
        this.textView3.setText(listItemSubTitle0);
        FreeProductsSectionView.loadImage(this.imageView4, listItemImgUrl0);
        this.textView6.setText(listItemTitle1);
        this.textView7.setText(listItemSubTitle1);
        FreeProductsSectionView.loadImage(this.imageView8, listItemImgUrl1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Only a root whose tag is exactly this layout's marker string is accepted. Any other tag,
   * including null, throws instead of binding a different layout.
   */
  public static SpecialProductsBinding bind(android.view.View view, BindingComponent bindingComponent) {
    if (!"layout/layout_action_special_products_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SpecialProductsBinding(bindingComponent, view);
  }
}
