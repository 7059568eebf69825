/*
 * RecyclerView that can stand where a MenuView is expected, laying its items out in a vertical,
 * non-reversed list. Every constructor chains to the three-argument one, so the layout manager is
 * set on each path. initialize ignores the menu and getWindowAnimations reports no animation
 * resource, so items come only from whatever adapter is set on the view.
 */
package app.core;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 实现 MenuView 的纵向 RecyclerView
 */
public class MenuRecyclerView extends RecyclerView implements MenuView {
    public MenuRecyclerView(Context context) {
        this(context, null);
    }

    public MenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initialize(MenuBuilder menu) {

    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }
}
