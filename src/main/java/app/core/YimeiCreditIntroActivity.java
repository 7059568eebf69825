/*
 * A static page: initLayout sets the layout and then sets up the title bar with a fixed title and
 * no divider. getPageName returns a fixed name.
 */
package app.core;

import com.zl.fqbao.R;

public class YimeiCreditIntroActivity extends BaseActivity {
    private TitleBar titleBar;

    @Override
    public String getPageName() {
        return "YimeiCreditIntroActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_yimei);
        setupTitleBar();
    }

    private void setupTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("医美分期");
        titleBar.hideDivider();
    }
}
