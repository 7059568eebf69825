/*
 * Wires the three LinearLayout rows of ApplicationRecordActivity. bind looks up each row by id
 * through the finder, stores it in the matching package-visible field and attaches a dedicated
 * click listener built from this binder and the activity. unbind nulls the same three fields.
 */
package com.obverix.muapp.ui.mycenter.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zl.fqbao.R;

import common.BindingTarget;
import common.ContractPhoneClickListener;
import common.LoopLimitClickListener;
import common.SouthernAirlinesClickListener;
import common.ViewInjector;

public class ApplicationRecordActivity$$ViewBinder<T extends ApplicationRecordActivity>
  implements ViewInjector.ViewBinder
{
  @Override
  public final void bind(ViewInjector.ViewFinder finder, Object target, KeyEvent.Callback source)
  {
    ApplicationRecordActivity activity = (ApplicationRecordActivity) target;
    View loopLimitView;
    View southernAirlinesView;
    View contractPhoneView;
    // Each row goes through the same steps in order: find it by id with a description string, cast
    // and store it in the field, then set the listener on the found view.
    loopLimitView = (View)finder.find(source, R.id.mc_loop_limit, "field 'mLoopLimit' and method 'onClickView'");
    activity.mLoopLimit = ((LinearLayout)ViewInjector.ViewFinder.castView(loopLimitView));
    loopLimitView.setOnClickListener(new LoopLimitClickListener(this, activity));

    southernAirlinesView = (View)finder.find(source, R.id.mc_southern_airlines, "field 'mSouthernAirlines' and method 'onClickView'");
    activity.mSouthernAirlines = ((LinearLayout)ViewInjector.ViewFinder.castView(southernAirlinesView));
    southernAirlinesView.setOnClickListener(new SouthernAirlinesClickListener(this, activity));

    contractPhoneView = (View)finder.find(source, R.id.mc_contract_phone, "field 'mContractPhone' and method 'onClickView'");
    activity.mContractPhone = ((LinearLayout)ViewInjector.ViewFinder.castView(contractPhoneView));
    contractPhoneView.setOnClickListener(new ContractPhoneClickListener(this, activity));
  }

  @Override
  public final void unbind(BindingTarget target)
  {
    ApplicationRecordActivity activity = (ApplicationRecordActivity) (Object) target;
    // Only the fields are cleared; the listeners set in bind remain on the views.
    activity.mLoopLimit = null;
    activity.mSouthernAirlines = null;
    activity.mContractPhone = null;
  }
}
