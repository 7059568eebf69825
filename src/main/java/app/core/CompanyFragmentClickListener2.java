/*
 * Hands clicks reaching onDebouncedClick from the DebouncedClickListener2 base to
 * BaseInfCompanyFragment.onClickView with the clicked view.
 */
package app.core;

import android.view.View;

import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment;
import com.obverix.muapp.ui.mycenter.userinfo.fragment.BaseInfCompanyFragment$$ViewBinder;

public class CompanyFragmentClickListener2 extends DebouncedClickListener2 {
    final BaseInfCompanyFragment$$ViewBinder binder;
    final BaseInfCompanyFragment fragment;

    public CompanyFragmentClickListener2(BaseInfCompanyFragment$$ViewBinder binder,
                                         BaseInfCompanyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Both company-fragment listeners share this one fragment handler, which receives the
        // tapped view as is.
        fragment.onClickView(view);
    }
}
