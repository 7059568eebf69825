/*
 * Shows a full-screen welcome ad. The image is decoded from the file path GuideHelper returns, and
 * a countdown starts when the page opens. Taps go to two listeners: AdClickListener opens the
 * stored target link and AdSkipClickListener only closes the page. Both call the shared timer's
 * onFinish before finish().
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.fqbao.R;

@Deprecated
public class AdActivity extends BaseActivity {

    int skipSeconds = 11;
    /**
     * Package-private so both click listeners can reach it. It runs 4000 ms in total and ticks
     * every 500 ms.
     */
    CountDownTimer timer = new SkipCountdownTimer(this, 4000L, 500L);
    private ImageView adImage;
    TextView mNextText;

    @Override
    public String getPageName() {
        return "AdActivity";
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        hideTitleBar();

        // These lookups need activity_ad to be the content view already, and this class sets it
        // only in initLayout.
        adImage = (ImageView) findViewById(R.id.ad_image);
        mNextText = (TextView) findViewById(R.id.next_text);

        String storePath = GuideHelper.getWelcomeAdPath(this);
        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // ImageView empty.
        Bitmap map = BitmapFactory.decodeFile(storePath);
        adImage.setImageBitmap(map);

        this.timer.start();
        mNextText.setOnClickListener(new AdSkipClickListener(this));

        this.adImage.setOnClickListener(new AdClickListener(this));
    }

    @Override
    protected boolean isTranslucentStatusBar() {
        return false;
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ad);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
