/*
 * Full-screen image viewer. It reads a list of image strings and a start position from the Intent
 * and pages through them with a ViewPager. The page indicator is attached only when there is more
 * than one image. The activity finishes on any tap, or at once when the list is missing or empty.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zl.fqbao.R;

import java.util.List;

public class ImagePreviewActivity extends BaseActivity {


    private ViewPager viewPager;
    private PageIndicator indicator;
    private ImagePagerAdapter adapter;

    @Override
    public String getPageName() {
        return "MyCenterImagePreviewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_image_preview);
        hideTitleBar();

        List<String> imgList = getIntent().getStringArrayListExtra("imageList");
        // Defaults to the first page when the extra is absent; ViewPager.setCurrentItem clamps a
        // position outside the list to the nearest valid page.
        int chosenPosition = getIntent().getIntExtra("clickedPosition", 0);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (PageIndicator) findViewById(R.id.indicator);

        // Checked before any adapter is built, so a null or empty list never reaches
        // ImagePagerAdapter.
        if (null == imgList || imgList.size() == 0) {
            finish();
            return;
        }

        adapter = new ImagePagerAdapter(getApplicationContext(), imgList);
        adapter.setTapListener(new ImagePreviewCloseListener(this));
        if (imgList.size() > 1) {
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
        } else {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(chosenPosition);
    }
}
