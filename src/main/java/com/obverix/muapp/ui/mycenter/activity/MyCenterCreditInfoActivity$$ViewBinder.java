/*
 * Assigns MyCenterCreditInfoActivity's special-credit ListView from its id on bind and nulls the
 * field on unbind; no listener is attached here.
 */
package com.obverix.muapp.ui.mycenter.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zl.fqbao.R;

import common.BindingTarget;
import common.ViewInjector;

public class MyCenterCreditInfoActivity$$ViewBinder<T extends MyCenterCreditInfoActivity>
  implements ViewInjector.ViewBinder
{
  @Override
  public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source)
  {
    View view = (View)finder.find(source, R.id.credit_info_special_list, "field 'mSpecialListView'");
    ((MyCenterCreditInfoActivity) target).mSpecialListView = ((ListView)ViewInjector.ViewFinder.castView(view));
  }

  @Override
  public final void unbind(BindingTarget target)
  {
    ((MyCenterCreditInfoActivity) (Object) target).mSpecialListView = null;
  }
}
