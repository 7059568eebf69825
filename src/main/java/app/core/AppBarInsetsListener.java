/*
 * Forwards each window-insets dispatch to AppBarLayout.ˎ with the app bar given at construction,
 * and returns that call's result as the insets the view passes on.
 */
package app.core;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return AppBarLayout.ˎ(appBarLayout, windowInsetsCompat);
    }

}
