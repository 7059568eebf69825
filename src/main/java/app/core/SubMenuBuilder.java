/*
 * MenuBuilder whose addSubMenu first adds an ordinary item through addInternal. It then wraps that
 * item in a SubMenuImpl tied to this menu, attaches the submenu to the item and returns it.
 */
package app.core;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.SubMenu;

public class SubMenuBuilder extends MenuBuilder {

    public SubMenuBuilder(Context context) {
        super(context);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        MenuItemImpl item = (MenuItemImpl) addInternal(groupId, itemId, order, title);
        SubMenuImpl subMenu = new SubMenuImpl(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }
}
