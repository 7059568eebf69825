/*
 * Hosts one H5 web page inside a fragment. onCreate builds the WebPage from the fragment
 * arguments, and onCreateView stacks a TitleBar2 above the page's web view. The lifecycle
 * callbacks pass pause, resume and back-key events on to the page, as H5Message objects dispatched
 * through BridgeHandlerRegistry with the page's event sender. The resumed flag links these steps:
 * it tells the first resume from later ones and decides whether onDestroy closes the page.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class H5Fragment extends Fragment {

    /**
     * Built in onCreate only when not already set; onCreateView, the back-key handler and the
     * resume path all read it.
     */
    H5Container page;
    boolean resumed;
    /**
     * Exists only after onCreateView, so getTitle and setTitle must not be called before the view
     * is created.
     */
    TitleBar2 titleBar;

    private void clearWebCache(IndexedWebView webView) {
        Logger2.info("H5Fragment", "clear web cache.");
        try {
            webView.clearCache(true);
            webView.getContext().deleteDatabase("webview.db");
            webView.getContext().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            Logger2.debug("H5Fragment", "clear cache failed: " + e.getMessage());
        }
    }

    public String getTitle() {
        return titleBar.getTitle();
    }

    public void setTitle(String text) {
        this.titleBar.setTitle(text);
    }

    /**
     * Only a back key press with repeat count 0 is consumed and turned into h5PagePhysicalBack;
     * held-key repeats and other keys return false so the caller can handle them.
     */
    public boolean handleBackKey(int keyCode, KeyEvent keyEvent) {
        boolean isBack = keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
        if (isBack && page != null) {
            H5MessageBuilder messageBuilderFactory = new H5MessageBuilder();
            messageBuilderFactory.event("h5PagePhysicalBack").target(page);
            H5Message message = messageBuilderFactory.build();
            BridgeHandlerRegistry.getInstance().dispatch(page.getEventSender(), message);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (page == null) {
            page = new WebPage(this, getArguments());
        }
        page.getState().register(new PageEventPlugin());
        // Reset here so that the first onResume only marks the fragment as resumed instead of
        // sending h5PageResume.
        resumed = false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params);
        titleBar = new TitleBar2(getActivity(), page);
        linearLayout.addView(titleBar);

        IndexedWebView webView = page.getWebView();
        Bundle args = getArguments();
        // The boolean argument cc, default false, clears the web view cache and deletes its two
        // databases before the view is shown.
        if (args != null && args.getBoolean("cc", false)) {
            clearWebCache(webView);
        }
        webView.setLayoutParams(params);
        linearLayout.addView(webView);
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info("H5Fragment", "h5 fragment destroy");
        // A fragment destroyed without ever being resumed leaves its page open; otherwise
        // page.close may also pop this fragment or finish the activity.
        if (!this.resumed) {
            return;
        }
        this.resumed = false;
        page.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info("H5Fragment", "h5 fragment on pause");
        // WebView.onPause and onResume are public only from API 11, hence the version check here
        // and in the other lifecycle methods.
        if (Build.VERSION.SDK_INT >= 11 && page != null && page.getWebView() != null) {
            page.getWebView().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info("H5Fragment", "h5 fragment resume");
        // The first resume after onCreate only sets the flag; every later resume, for example on
        // returning from another screen, dispatches h5PageResume to the page.
        if (!resumed) {
            this.resumed = true;
        } else if (page != null) {
            H5MessageBuilder messageBuilderFactory = new H5MessageBuilder();
            messageBuilderFactory.event("h5PageResume").target(page);
            H5Message message = messageBuilderFactory.build();
            BridgeHandlerRegistry.getInstance().dispatch(page.getEventSender(), message);
        }
        if (Build.VERSION.SDK_INT >= 11 && page != null && page.getWebView() != null) {
            page.getWebView().onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info("H5Fragment", "h5 fragment stop");
        if (Build.VERSION.SDK_INT >= 11 && page != null && page.getWebView() != null) {
            page.getWebView().onPause();
        }
    }
}
