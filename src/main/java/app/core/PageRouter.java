/*
 * Page container that keeps open pages on a stack, registers four handlers on creation, and
 * launches SdkActivity for new pages. startPage parks the caller's PageListeners under a session
 * id. getPage later finds or creates the page with that name and attaches the parked listeners, so
 * a page only receives them when its name equals the session id. closePage removes and releases a
 * page by name. getTopPage supplies EventDispatcher2 with its default target.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class PageRouter  extends HandlerNode implements PageContainer{

    private Stack<Page> pageStack;
    private Map<String, List<PageListener>> pendingListeners;
    private Context context;
    public PageRouter(Context context){
        this.context = context;
        pageStack = new Stack<>();
        // host is inherited from HandlerNode and is set here to a fresh RootHandlerNode.
        host = new RootHandlerNode();
        pendingListeners = new HashMap<>();
        initPlugins();
    }

    private void initPlugins(){
        PluginManager manager = getState();
        manager.register(new DefaultPlugin());
        manager.register(new NavigationPlugin(context));
        manager.register(new DialogPlugin(context));
        manager.register(new H5PageEventHandler());
    }

    @Override
    public boolean closePage(String mPageName){
        // A null or empty name returns false without touching the stack.
        if(TextUtils.isEmpty(mPageName)){
            return false;
        }
        boolean mResult = false;
        try{
            synchronized (pageStack) {
                Iterator<Page> iterator = pageStack.iterator();
                while (iterator.hasNext()){
                    Page page = iterator.next();
                    if(mPageName.equals(page.getName())){
                        // Listeners still parked under the name are dropped too, so a later page
                        // with the same name does not receive them.
                        pendingListeners.remove(mPageName);
                        // Removing through the iterator rather than the stack avoids
                        // ConcurrentModificationException inside the loop.
                        iterator.remove();
                        // Only the first page with a matching name is closed, and its parent link
                        // is cleared before release.
                        page.setParent((EventTarget) null);
                        page.release();
                        mResult = true;
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
        // Exceptions in the try are swallowed, and true comes back only if removal, unlinking and
        // release all finished for a matched page.
        return mResult;
    }

    @Override
    public void release() {
        super.release();
        // Releases each page still on the stack; the stack itself is not cleared.
        for(Page page : pageStack){
            page.release();
        }
    }

    @Override
    public boolean startPage(Activity mActivity,
                             PageParams mPageParams,
                             int mRequestCode) {

        // SdkActivity starts even when mPageParams is null, just without extras, and the method
        // returns true in every case.
        Intent intent = new Intent(mActivity, SdkActivity.class);
        if(mPageParams != null){
            Bundle mBundle = mPageParams.toBundle();
            String sessionId = AppUtils.getSessionId(mActivity, mPageParams);
            Logger2.debug("startPage for session " + sessionId);
            List<PageListener> pageListeners = mPageParams.getListeners();
            // Null or empty listener lists are not parked, and a later start with the same session
            // id replaces the earlier list.
            if(null != pageListeners && !pageListeners.isEmpty()){
                pendingListeners.put(sessionId, pageListeners);
            }
            intent.putExtras(mBundle);
        }

        // The launched activity's result returns to mActivity under mRequestCode.
        mActivity.startActivityForResult(intent, mRequestCode);
        return true;
    }
    public boolean addPage(Page page){
        if(null == page){
            return false;
        }
        // Uses the same lock as the other stack methods.
        synchronized (pageStack) {
            Iterator<Page> iterator = pageStack.iterator();
            while (iterator.hasNext()){
                Page item = iterator.next();
                // Duplicates are detected with Page.equals; an equal page is rejected with false
                // rather than pushed twice.
                if(item.equals(page)){
                    return false;
                }
            }
            // The router becomes the page's parent, which lets event chains climb from a page to
            // the container.
            page.setParent(this);
            pageStack.add(page);
            return true;
        }

    }

    @Override
    public Page getPage(String pageName) {
        Page ret = null;
        if(!TextUtils.isEmpty(pageName)) {
            synchronized (pageStack){
                for (Page e: pageStack) {
                    if(pageName.equals(e.getName())){
                        ret = e;
                        break;
                    }
                }
            }
        }
        // create page
        if(null == ret){
            // An unmatched name creates a new H5PageManager and pushes it; an empty name also
            // lands here, since lookup is skipped for it.
            ret = new H5PageManager();
            ret.setName(pageName);
            addPage(ret);
        }
        // register listener if there is any in pending list.
        if(pendingListeners.containsKey(pageName)){
            // Listeners are handed over once, because remove takes them off the map as they are
            // attached.
            List<PageListener> pageListeners = pendingListeners.remove(pageName);
            for (PageListener e: pageListeners) {
                ret.addListener(e);
            }
        }
        return ret;
    }

    @Override
    public Page getTopPage() {
        // The top is the most recently added page, since Stack.peek returns the last push.
        synchronized (pageStack){
            if(!pageStack.isEmpty()){
                return pageStack.peek();
            }
        }
        return null;
    }
}
