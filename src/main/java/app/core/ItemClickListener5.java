/*
 * On a menu item click, suspends presenter updates, performs the item's action, and marks the item
 * checked only if it is checkable and the action reported success. It then lifts the suspension
 * and refreshes the menu view.
 */
package app.core;

import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;

class ItemClickListener5
  implements View.OnClickListener
{
  final MenuPresenter presenter;
  
  ItemClickListener5(MenuPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void onClick(View view)
  {
    MenuItemView itemView = (MenuItemView)view;
    this.presenter.setSuspended(true);
    MenuItemImpl itemData = itemView.getItemData();
    boolean performed = this.presenter.mMenu.performItemAction(itemData, this.presenter, 0);
    if ((itemData != null) && (itemData.isCheckable()) && (performed)) {
      this.presenter.menuAdapter.setCheckedItem(itemData);
    }
    this.presenter.setSuspended(false);
    this.presenter.updateMenuView(false);
  }
}
