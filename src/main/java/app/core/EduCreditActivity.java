/*
 * A screen with a fixed layout and a titled title bar. It has no data loading or listeners, and
 * onCreate only passes through to BaseActivity.
 */
package app.core;

import android.os.Bundle;

import com.zl.fqbao.R;

/**
 * 教育贷页面
 */
public class EduCreditActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    public String getPageName() {
        // A fixed page name string that identifies this screen to BaseActivity.
        return "EduCreditActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_edu);
        // Runs after setContentView, so the title bar is configured once the layout is in place.
        this.initTitleBar();
    }

    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setTitle("教育分期");
        titleBar.hideDivider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
