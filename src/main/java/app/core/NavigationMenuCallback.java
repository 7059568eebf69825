/*
 * Forwards item selections from a NavigationView's MenuBuilder to the object that NavigationView.ˋ
 * returns for that view, and returns false when that object is null; menu mode changes are
 * ignored.
 */
package app.core;

import android.support.design.widget.NavigationView;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuCallback implements MenuBuilder.Callback {
    final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return NavigationView.ˋ(navigationView) != null && NavigationView.ˋ(navigationView).ˏ(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
    }
}
