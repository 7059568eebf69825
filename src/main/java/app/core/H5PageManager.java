/*
 * Keeps a stack of H5 containers for one page URL and tells registered listeners when the stack
 * starts, grows, loses a page or empties. pushPage adds a container only once and makes this
 * manager its parent. removePage takes a container out and releases it; when the stack is empty it
 * drops the URL's handler from the default registry and marks the manager closed. release pops
 * every remaining container and sends each a close message through the bridge registry. push,
 * remove and peek lock on the stack.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class H5PageManager extends HandlerNode implements Page {

    private Stack<H5Container> pageStack;
    private List<PageListener> listeners;
    private String pageUrl;
    /**
     * Set by release or by removePage leaving the stack empty; once it is true, release returns at
     * once.
     */
    private boolean closed = false;

    public H5PageManager() {
        listeners = new LinkedList<>();
        pageStack = new Stack<>();
        // A DefaultPageHandler tied to this manager is registered for messages as soon as the
        // manager is built.
        registerDefaultHandler();
    }

    private void registerDefaultHandler() {
        DefaultPageHandler pageHandler = new DefaultPageHandler(this);
        this.getState().onMessage(pageHandler);
    }

    @Override
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void release() {
        if (closed) {
            return;
        }
        closed = true;

        // Popping starts at the top, so the most recently pushed container gets its close message
        // first.
        while (!pageStack.isEmpty()) {
            H5Container firstPage = pageStack.pop();
            H5MessageBuilder builder = new H5MessageBuilder();
            builder.setContainer(firstPage).setAction("h5PageClose");
            BridgeHandlerRegistry.getInstance().sendMessage(firstPage.getPageId(), builder.build());
        }
    }

    //添加监听
    @Override
    public void addListener(PageListener listener) {
        if (listener == null) {
            return;
        }

        // Listeners are compared with equals, so an equal listener added twice is kept only once.
        boolean existed = false;
        for (PageListener pageListener : listeners) {
            if (listener.equals(pageListener)) {
                existed = true;
                break;
            }
        }

        if (!existed) {
            listeners.add(listener);
        }
    }

    //移除一个页面
    @Override
    public boolean removePage(H5Container page) {
        if (page == null) {
            return false;
        }
        H5Container kickedPage = null;
        try {
            synchronized (pageStack) {
                for (Iterator<H5Container> iterator = pageStack.iterator(); iterator.hasNext(); ) {
                    H5Container targetPage = iterator.next();
                    // Only the first container equal to the argument is removed.
                    if (targetPage.equals(page)) {
                        iterator.remove();
                        kickedPage = targetPage;
                        break;
                    }
                }
                // A page that was not found in the stack is neither released nor reported to
                // listeners.
                if (kickedPage != null) {
                    kickedPage.release();
                    page.setParent((EventTarget) null);
                    for (PageListener listener : listeners) {
                        listener.onPageRemoved(page);
                    }
                }
                // This check runs even when nothing was removed, so a call on an empty stack still
                // drops the handler, sets closed and fires onAllPagesClosed.
                if (pageStack.isEmpty()) {
                    //close
                    BridgeHandlerRegistry.getDefaultInstance().removeHandler(this.getPageUrl());
                    closed = true;
                    for (PageListener listener : listeners) {
                        listener.onAllPagesClosed(this);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Any exception inside the block is caught without action; the result only tells whether a
        // container was taken out.
        return kickedPage != null;
    }

    //添加一个页面
    @Override
    public boolean pushPage(H5Container page) {
        if (page == null) {
            return false;
        }
        synchronized (pageStack) {
            //open
            if (pageStack.isEmpty()) {
                for (PageListener listener : listeners) {
                    listener.onStackStart(this);
                }
            }
            boolean existed = false;
            for (H5Container container : pageStack) {
                if (container.equals(page)) {
                    existed = true;
                    break;
                }
            }
            // A container already on the stack returns false, with no listener call and no change
            // of parent.
            if (!existed) {
                page.setParent(this);
                pageStack.add(page);
                for (PageListener listener : listeners) {
                    listener.onPagePushed(page);
                }
                return true;
            }
        }
        return false;
    }

    //获取当前最上层页面
    @Override
    public H5Container peekPage() {
        synchronized (pageStack) {
            // Returns the most recently pushed container, or null when the stack is empty.
            if (!pageStack.isEmpty()) {
                return pageStack.peek();
            }
        }

        return null;
    }

    @Override
    public Stack<H5Container> getPageStack() {
        // Returns the live stack; changes made through it bypass the locking and listener calls
        // above.
        return pageStack;
    }

}
