/*
 * Debounced click listener that passes the clicked view to BaseInfSchoolFragment.onClickView. The
 * DebouncedClickListener2 base decides when onDebouncedClick runs, and the binder is kept
 * alongside the fragment.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfSchoolFragment$$ViewBinder;

public class SchoolFragmentClickAction extends DebouncedClickListener2 {
    final BaseInfSchoolFragment$$ViewBinder binder;
    final BaseInfSchoolFragment fragment;

    public SchoolFragmentClickAction(BaseInfSchoolFragment$$ViewBinder binder, BaseInfSchoolFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.fragment.onClickView(v);
    }
}
