/*
 * Fills and clears the four view fields of the address management activity. bind looks each view
 * up by its resource id through the finder, passing a label that names the field, casts the result
 * to the field's widget type and stores it on the activity. unbind sets the same four fields back
 * to null. The activity's onCreate reads these fields right after calling
 * ViewInjector.bindActivity.
 */
package com.obverix.muapp.ui.mycenter.addressManage.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.fqbao.R;

import o.BindingTarget;
import o.MenuListView;
import o.ViewInjector;

public class MyCenterAddressManageActivity$$ViewBinder<T extends MyCenterAddressManageActivity>
    implements ViewInjector.Binder {
  @Override
  public final void unbind(BindingTarget bindingTarget) {
    // The binding target is cast to the concrete activity so that its package-visible view fields
    // can be cleared.
    MyCenterAddressManageActivity target = (MyCenterAddressManageActivity) (Object) bindingTarget;
    target.mAddressListView = null;
    target.mAddAddressCard = null;
    target.mCardTitle = null;
    target.mCardDetail = null;
  }

  @Override
  public final void bind(ViewInjector.ViewFinder finder, Object object, KeyEvent.Callback source) {
    MyCenterAddressManageActivity target = (MyCenterAddressManageActivity) object;
    // The label string passed with each lookup names the field that the found view will be stored
    // in.
    target.mAddressListView = (MenuListView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.my_center_address_list, "field 'mAddressListView'"));
    target.mAddAddressCard = (LinearLayout) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.add_card, "field 'mAddAddressCard'"));
    target.mCardTitle = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.card_title, "field 'mCardTitle'"));
    target.mCardDetail = (TextView) ViewInjector.ViewFinder.cast((View) finder.findRequiredView(source,
        R.id.card_detail, "field 'mCardDetail'"));
  }
}
