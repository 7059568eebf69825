/*
 * Owns one H5 page's web view and its clients and links them to the bridge. The constructor
 * settles the arguments and creates the web view with its view client, chrome client and JsBridge
 * event sender. It then looks up a session page by sessionId, registers the URL, navigation,
 * lifecycle and fragment plugins, and finally dispatches events built from the arguments. close
 * tears the page down once and may pop the fragment or finish the activity; release then drops
 * every reference.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Set;

public class WebPage extends HandlerNode implements H5Container {

    private IndexedWebView webView;
    private H5ChromeClient chromeClient;
    private H5WebViewClient2 webClient;
    private EventCallback eventSender;

    private Context context;
    private Bundle arguments;
    boolean closed;

    private H5Fragment fragment;

    private Page session;

    public WebPage(H5Fragment fragment, Bundle arguments) {
        this.fragment = fragment;
        // The fragment must already be attached, because its activity supplies the context and,
        // when needed, the intent extras.
        this.context = fragment.getActivity();
        this.closed = false;
        this.arguments = arguments;
        // Arguments fall back to the activity's intent extras, then to an empty Bundle, so they
        // are non-null until release.
        if (this.arguments == null) {
            this.arguments = ((Activity) this.context).getIntent().getExtras();
        }
        if (this.arguments == null) {
            this.arguments = new Bundle();
        }
        // Order matters: the event sender from initWebView and the plugins from registerHandlers
        // exist before sendInitialEvents dispatches, and loadSession sets the session that
        // sendInitialEvents attaches.
        this.initWebView();
        this.loadSession();
        this.registerHandlers();
        this.sendInitialEvents();
    }

    private void sendInitialEvents() {
        if (this.session != null) {
            this.session.attach(this);
        }
        // Only two keys produce events: a non-empty url gives h5PageLoadUrl with url and publicId,
        // and backBehavior gives h5PageBackBehavior; other keys are skipped, and events follow the
        // Bundle's key order.
        Set fieldNames = this.arguments.keySet();
        Iterator iterator = fieldNames.iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String event = null;
            JSONObject data = new JSONObject();
            if ("url".equals(key)) {
                String url = this.arguments.getString(key);
                if (!TextUtils.isEmpty(url)) {
                    event = "h5PageLoadUrl";

                    try {
                        data.put("url", url);
                        // org.json removes a key that is put with a null value, so a missing
                        // publicId is simply left out of the data.
                        data.put("publicId", this.arguments.getString("publicId"));
                    } catch (JSONException err) {
                        Logger2.error(err.getMessage());
                        // A JSON failure skips this key's event rather than sending partial data.
                        continue;
                    }
                }
            } else if ("backBehavior".equals(key)) {
                String value = this.arguments.getString(key);
                event = "h5PageBackBehavior";

                try {
                    data.put("backBehavior", value);
                } catch (JSONException err) {
                    Logger2.error(err.getMessage());
                    continue;
                }
            }

            // Unlike notifyUrlLoad, these events carry no target page.
            if (!TextUtils.isEmpty(event)) {
                H5MessageBuilder messageBuilderFactory = new H5MessageBuilder();
                messageBuilderFactory.event(event).data(data);
                H5Message message = messageBuilderFactory.build();
                BridgeHandlerRegistry.getInstance().dispatch(this.getEventSender(), message);
            }
        }

    }

    private void registerHandlers() {
        PluginManager pluginManager = this.getState();
        pluginManager.register(new UrlPlugin(this));
        pluginManager.register(new NavigationPlugin(this));
        pluginManager.register(new LifecyclePlugin(this));
        pluginManager.register(new FragmentPlugin(this.fragment));
    }

    private void loadSession() {
        // The session stays null when there is no page container; otherwise it is whatever
        // findPage returns for the id, which may be null.
        String sessionId = this.arguments.getString("sessionId");
        PageContainer pageContainer = BridgeHandlerRegistry.getPageContainer();
        if (pageContainer != null) {
            this.session = pageContainer.findPage(sessionId);
        }
    }

    private void initWebView() {
        this.webView = new IndexedWebView(this.context);
        this.webClient = new H5WebViewClient2(this);
        this.webView.setWebViewClient(this.webClient);
        this.chromeClient = new H5ChromeClient(this);
        this.webView.setWebChromeClient(this.chromeClient);
        // The event sender is built on this web view, and every dispatch in this class goes
        // through it.
        this.eventSender = new JsBridge(this.webView);
    }

    @Override
    public void notifyUrlLoad(String url) {
        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            H5MessageBuilder messageBuilderFactory = new H5MessageBuilder();
            messageBuilderFactory.event("h5PageLoadUrl").target(this).data(data);
            H5Message message = messageBuilderFactory.build();
            BridgeHandlerRegistry.getInstance().dispatch(this.eventSender, message);
        } catch (JSONException err) {
            Logger2.error(err.getMessage());
        }

    }

    @Override
    public IndexedWebView getWebView() {
        return this.webView;
    }

    @Override
    public Page getSession() {
        return this.session;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String getPageTitle() {
        // Returns the web client's current URL, not a document title; returns an empty string once
        // release has cleared the client.
        return this.webClient != null ? this.webClient.getCurrentUrl() : "";
    }

    @Override
    public EventCallback getEventSender() {
        return this.eventSender;
    }

    @Override
    public boolean close() {
        // Only the first call does the teardown; later calls return false.
        if (this.closed) {
            return false;
        } else {
            this.closed = true;
            if (this.webView != null) {
                try {
                    // Scripts are disabled and the keyboard is hidden first; failures here are
                    // ignored so the close event and activity handling still run.
                    this.webView.getSettings().setJavaScriptEnabled(false);
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }

            H5MessageBuilder messageBuilderFactory = new H5MessageBuilder();
            messageBuilderFactory.event("h5PageClosed").target(this);
            if (BridgeHandlerRegistry.getInstance() != null) {
                BridgeHandlerRegistry.getInstance().dispatch(this.getEventSender(), messageBuilderFactory.build());
            }

            if (this.context != null) {
                boolean closePage = true;
                // In an SdkActivity the helper tries to pop this fragment; if the pop succeeds the
                // activity stays, otherwise, or on IllegalStateException, the activity finishes.
                if (this.context instanceof SdkActivity && this.fragment != null) {
                    try {
                        SdkActivity activity = (SdkActivity) this.context;
                        closePage = !activity.getHelper().popFragment(this.fragment);
                    } catch (IllegalStateException ignored) {
                    }
                }

                if (closePage) {
                    ((Activity) this.context).finish();
                }
            }

            if (this.session != null) {
                // The result is the session's own close result, or false when there is no session.
                return this.session.close(this);
            } else {
                return false;
            }
        }
    }

    @Override
    public void release() {
        // Each collaborator is released and then dropped, so release works only once, and
        // afterwards the getters return null.
        this.webClient.release();
        this.webClient = null;
        this.chromeClient.release();
        this.chromeClient = null;
        this.eventSender.release();
        this.eventSender = null;
        this.arguments = null;
        this.context = null;
        this.session = null;
        this.webView.release();
        this.webView = null;
        super.release();
    }
}
