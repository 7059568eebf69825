/*
 * Hosts SDK content in a full-screen RelativeLayout with a fixed id. It hands the launch intent's
 * extras to a FragmentStackNavigator and sends key presses to an H5Fragment shown in that
 * container. The other lifecycle callbacks only log.
 */
package app.core;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RelativeLayout;

public class SdkActivity extends FragmentActivity {

    /**
     * id of the container that holds the content fragment
     */
    private static final int CONTAINER_ID = 1987;

    /**
     * Created in onCreate, so getHelper returns null before then.
     */
    BundleCallback helper;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads and initializes AsyncTask on the thread running onCreate. Any failure is
        // swallowed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable throwable) {
            // 预加载
        }
        // Must come before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout container = new RelativeLayout(this);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        // findContentFragment looks fragments up by this id, so a fragment counts as content only
        // if it was placed in this container.
        container.setId(CONTAINER_ID);
        this.setContentView(container);
        helper = new FragmentStackNavigator(this);
        // getExtras returns null when the intent has no extras, and the navigator receives that
        // null as is.
        helper.onBundle(getIntent().getExtras());
        Logger2.log("SDKActivity", "SDK activity create");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.log("SDKActivity", "SDK activity destroy");
    }

    /**
     * Forwards key events to the content fragment when it is an {@link H5Fragment}.
     *
     * @param keyCode keyCode
     * @param event   event
     * @return whether the event has been handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = findContentFragment();
        // With no fragment, or a fragment that isn't an H5Fragment, the default key handling
        // applies. Otherwise the fragment's return value decides whether the event is consumed.
        if (fragment != null && fragment instanceof H5Fragment) {
            return ((H5Fragment) fragment).handleBackKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment findContentFragment() {
        return getSupportFragmentManager().findFragmentById(CONTAINER_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.log("SDKActivity", "SDK activity pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.log("SDKActivity", "SDK activity resume");
    }

    public BundleCallback getHelper() {
        return helper;
    }
}
