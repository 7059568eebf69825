/*
 * Guide page that MainActivity opens when asked; initLayout shows the guide layout, hides the
 * title bar and hands the button's clicks to a ClickFinishListener bound to this activity.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import com.zl.fqbao.R;

public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "GuideActivity";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide);
        getTitleBar().setVisibility(View.GONE);

        findViewById(R.id.guide_i_know_button).setOnClickListener(new ClickFinishListener(this));
    }
}
