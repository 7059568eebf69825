/*
 * Before each draw pass, asks the owning ExpandableView to refresh its layout, then returns true
 * so drawing proceeds.
 */
package app.core;

import android.view.ViewTreeObserver;

class PreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final ExpandableView owner;
  
  PreDrawListener(ExpandableView owner)
  {
    this.owner = owner;
  }
  
  @Override
  public boolean onPreDraw()
  {
    this.owner.refreshLayout();
    return true;
  }
}
