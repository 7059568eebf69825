/*
 * Base class for bindings that attach to a view tree and refresh it from data. The constructor
 * must run on a thread with a Looper and prepares either a Choreographer frame callback or a
 * Handler. requestRebind uses one of these to schedule a single refresh, and
 * executePendingBindings runs the subclass's executeBindings wrapped in observer notifications.
 * The static mapBindings walks the tree once and fills an array slot for each view tagged
 * "binding_N", each root tagged "layout…_N" and each view whose id appears in viewsWithIds. It
 * binds included layouts through ViewBindingUtil. getBinding and setRootTag must use the same tag
 * slot, which USE_CHOREOGRAPHER chooses.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import com.zl.fqbao.R;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ViewDataBinding {
    /**
     * Describes the layouts included in a layout: their tag names, layout ids and binding indexes.
     */
    protected static class ViewBindingMappings {
        /**
         * Binding index of each included layout.
         */
        public int[][] bindingIndexes;

        /**
         * Layout id of each included layout.
         */
        public int[][] layoutIds;

        /**
         * Tag name of each included layout.
         */
        public String[][] viewTagNames;
    }

    static int SDK_INT = Build.VERSION.SDK_INT;
    /**
     * Equals 8, the offset where the index digits start in a "binding_N" tag.
     */
    private static final int BINDING_PREFIX_LENGTH = "binding_".length();
    // whether the binding is stored on the view under an id tag
    private static final boolean USE_CHOREOGRAPHER = LayoutBinderMapper.BINDER_COUNT >= 14;
    /**
     * Selects the frame-callback path in the constructor and in requestRebind; below Jelly Bean, a
     * Handler on the creating thread is used instead.
     */
    private static final boolean HAS_JELLY_BEAN = SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    private static final CreateListenerFactory PROPERTY_LISTENER_FACTORY = new NoOpListener();
    private static final CreateListenerFactory LIST_LISTENER_FACTORY = new EmptyMarker();
    private static final CreateListenerFactory MAP_LISTENER_FACTORY = new MapListenerFactory();
    private static final CallbackRegistry.Notifier<BaseListener, ViewDataBinding, Void> OBSERVABLE_LISTENER =
            new ObservableNotifier();



    static View.OnAttachStateChangeListener ON_ATTACH_LISTENER;

    static {
        // Below KitKat no attach listener exists, so any user of ON_ATTACH_LISTENER must handle
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ON_ATTACH_LISTENER = null;
        } else {
            ON_ATTACH_LISTENER = new OnAttachRunOnceListener();
        }
    }

/**
 * Passed on to ViewBindingUtil when mapChildBindings binds included layouts.
 */
protected final BindingComponent bindingComponent;


    final View root;

    /**
     * One slot per local field, sized by the constructor's localFieldCount; unbindListeners skips
     * empty slots.
     */
    private ObservableReference[] localFieldObserverArray;

    /**
     * May be null, in which case executePendingBindings runs executeBindings without any
     * notifications.
     */
    private CallbackRegistry<BaseListener, ViewDataBinding, Void> localFieldObservers;

    /**
     * Guards against reentry: a call to executePendingBindings while this is true schedules a
     * rebind instead of running.
     */
    private boolean isExecutingPendingBindings;

    final Runnable rebindRunnable = new RebindRunnable(this);

    /**
     * Set by the first requestRebind; while it stays true, further requests post nothing.
     */
    boolean pendingRebind = false;

    /**
     * Cleared at the start of executePendingBindings. If a code-1 callback sets it,
     * executeBindings is skipped for that pass.
     */
    boolean rebindRunning = false;

    private Choreographer choreographer;

    private final Choreographer.FrameCallback frameCallback;

    private Handler uiHandler;

    /**
     * Schedules a rebind once: on the next frame from Jelly Bean on, otherwise through the UI handler.
     *
     * @see #executePendingBindings()
     */
    protected void requestRebind() {
        // The check and the set are locked so that only one of several concurrent callers posts;
        // the post itself happens outside the lock.
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        if (HAS_JELLY_BEAN) {
            choreographer.postFrameCallback(frameCallback);
        } else {
            uiHandler.post(rebindRunnable);
        }
    }

    /**
     * Collects the bound views of the whole layout.
     *
     * @param bindingComponent The binding component to pass to included layouts
     * @param root            The root View of the layout.
     * @param numBindings     The total number of views that need to be bound
     * @param bindingMappings The layouts included in the layout, or null.
     * @param viewsWithIds    Maps view ids to binding indexes, or null.
     * @return An array of length numBindings holding the bound views and the bindings of included layouts.
     */
    protected static Object[] mapBindings(BindingComponent bindingComponent, View root, int numBindings,
                                          ViewBindingMappings bindingMappings, SparseIntArray viewsWithIds) {
        // Example: numBindings 3 gives three slots. A root tagged "layout/main_0" fills slot 0 and
        // a child tagged "binding_2" fills slot 2, while unmatched slots stay null.
        Object[] bindings = new Object[numBindings];
        mapChildBindings(bindingComponent, root, bindings, bindingMappings, viewsWithIds, true);
        return bindings;
    }

    protected static <T> T getFromList(List<T> list, int index) {
        // Out-of-range indexes give null instead of throwing; for example, index 3 on a
        // three-element list returns null.
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }




    protected void setRootTag(View view) {
        // Under the R.id.dataBinding key, the binding leaves the plain tag free for the string
        // tags that mapChildBindings reads. getBinding reads whichever slot this method chooses.
        if (USE_CHOREOGRAPHER) {
            view.setTag(R.id.dataBinding, this);
        } else {
            view.setTag(this);
        }
    }

    protected ViewDataBinding(BindingComponent bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.localFieldObserverArray = new ObservableReference[localFieldCount];
        this.root = root;
        // Fields are assigned before this check, but construction still fails on a thread without
        // a Looper, which the Handler and the Choreographer below both need.
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
        if (HAS_JELLY_BEAN) {
            choreographer = Choreographer.getInstance();
            frameCallback = new ChoreographerFrameCallback(this);
        } else {
            frameCallback = null;
            uiHandler = new Handler(Looper.myLooper());
        }
    }

    /**
     * Executes the pending bindings.
     *
     * @see #requestRebind()
     */
    public void executePendingBindings() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        // With nothing pending, the call returns without any callback.
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        rebindRunning = false;
        if (localFieldObservers != null) {
            // Callbacks get code 1 first. If that sets rebindRunning, they get code 2 and the
            // bindings are not executed; otherwise executeBindings runs and code 3 follows.
            localFieldObservers.notifyCallbacks(this, 1, null);
            if (rebindRunning) {
                localFieldObservers.notifyCallbacks(this, 2, null);
            }
        }

        if (!rebindRunning) {
            executeBindings();
            if (localFieldObservers != null) {
                localFieldObservers.notifyCallbacks(this, 3, null);
            }
        }
        // Reset only at the end, so an exception from a callback or from executeBindings leaves it
        // true, and later calls only request rebinds.
        isExecutingPendingBindings = false;
    }

    /**
     * Clears the referents of all local field observers.
     */
    public void unbindListeners() {
        // Each non-null reference notifies its listener with its referent before dropping it.
        for (ObservableReference<ViewDataBinding> observable : this.localFieldObserverArray) {
            if (observable != null) {
                observable.clearReferent();
            }
        }
    }

    @Override
    protected void finalize() {
        // Runs when the binding is garbage collected, so the references are released even if
        // unbindListeners was never called.
        unbindListeners();
    }

    /**
     * Returns whether there are any pending bindings that need to be executed with
     * {@link ViewDataBinding#executePendingBindings()}.
     */
    public abstract boolean hasPendingBindings();

    /**
     * Executes the bindings.
     */
    protected abstract void executeBindings();

    static ViewDataBinding getBinding(View view) {
        ViewDataBinding result = null;
        // A null view, or a tag that is not a binding, gives null; mapChildBindings uses this to
        // skip views owned by other bindings.
        if (view != null) {
            if (USE_CHOREOGRAPHER) {
                result = (ViewDataBinding) view.getTag(R.id.dataBinding);
            } else {
                Object tagObject = view.getTag();
                if (tagObject instanceof ViewDataBinding) {
                    result = (ViewDataBinding) tagObject;
                }
            }
        }
        return result;
    }

    /**
     * The root View of the binding layout.
     */
    public View getRoot() {
        return root;
    }

    private static void mapChildBindings(BindingComponent bindingComponent, View view, Object[] bindings,
                                         ViewBindingMappings bindingMappings, SparseIntArray viewsWithIds,
                                         boolean isRoot) {
        // the view already belongs to another binding
        if (getBinding(view) != null) {
            return;
        }
        // The tag must be a String or null; any other tag type throws ClassCastException here.
        String tag = (String) view.getTag();
        boolean isBound = false;
        int mappingIndex;
        // Only the root may carry a "layout…_N" tag, and the N after the last underscore is its
        // slot: "layout/main_0" gives slot 0. A root tag without an all-digit suffix binds nothing
        // by tag.
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isAllDigitsFrom(tag, underscoreIndex + 1)) {
                mappingIndex = parseIntFrom(tag, underscoreIndex + 1);
                // The first view found for a slot keeps it.
                if (bindings[mappingIndex] == null) {
                    bindings[mappingIndex] = view;
                }
                if (bindingMappings == null) {
                    // mappingIndex keeps its value only when mappings exist, since it also selects
                    // the row of bindingMappings used for this view's includes.
                    mappingIndex = -1;
                }
                isBound = true;
            } else {
                mappingIndex = -1;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            // There is no digit check here: "binding_12" parses to 12, and the number serves both
            // as the slot and as the mapping row.
            mappingIndex = parseIntFrom(tag, BINDING_PREFIX_LENGTH);
            if (bindings[mappingIndex] == null) {
                bindings[mappingIndex] = view;
            }
            isBound = true;
            if (bindingMappings == null) {
                mappingIndex = -1;
            }
        } else {
            mappingIndex = -1;
        }
        if (!isBound) {
            int id = view.getId();
            int index;
            // Untagged views are matched by id. Nothing is bound for an id of 0 or below, a
            // missing map, an id absent from the map (default -1) or an already filled slot.
            if (id > 0 && viewsWithIds != null && (index = viewsWithIds.get(id, -1)) >= 0
                    && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            int minIncludeIndex = 0;
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                boolean isInclude = false;
                // Includes are only looked for under a view that has a mapping row.
                if (mappingIndex >= 0) {
                    String childTag = (String) child.getTag();
                    // Include tags look like "layout/item_0": they start with layout, have a '/'
                    // after the first character and end in "_0".
                    if (childTag != null && childTag.endsWith("_0") && childTag.startsWith("layout")
                            && childTag.indexOf('/') > 0) {
                        // Searching from minIncludeIndex makes repeated includes of one layout
                        // take successive entries: with names {item, item}, the first child
                        // matches 0 and the next matches 1.
                        int includeIndex = findIncludeIndex(childTag, minIncludeIndex, bindingMappings, mappingIndex);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minIncludeIndex = includeIndex + 1;
                            int bindingIndex = bindingMappings.bindingIndexes[mappingIndex][includeIndex];
                            int layoutId = bindingMappings.layoutIds[mappingIndex][includeIndex];
                            // lastIndex equal to i means a single view; otherwise the include
                            // spans the siblings from i to lastIndex.
                            int lastIndex = findLastMatching(group, i);
                            if (lastIndex == i) {
                                bindings[bindingIndex] = ViewBindingUtil.bindView(bindingComponent, child, layoutId);
                            } else {
                                // a merged include spans several sibling views
                                int includedCount = lastIndex - i + 1;
                                View[] included = new View[includedCount];
                                for (int j = 0; j < includedCount; j++) {
                                    included[j] = group.getChildAt(i + j);
                                }
                                bindings[bindingIndex] = ViewBindingUtil.bindViews(bindingComponent, included, layoutId);
                                // Together with the loop's own i++, this skips exactly the
                                // siblings just bound; for example, three included views at 4..6
                                // resume the loop at 7.
                                i += includedCount - 1;
                            }
                        }
                    }
                }
                if (!isInclude) {
                    // Children that are not includes are walked recursively as non-root views, so
                    // their "layout" tags are ignored.
                    mapChildBindings(bindingComponent, child, bindings, bindingMappings, viewsWithIds, false);
                }
            }
        }
    }

    private static int findIncludeIndex(String tag, int minIncludeIndex, ViewBindingMappings bindingMappings,
                                        int mappingIndex) {
        // the name between the first '/' and the trailing "_0"
        CharSequence layoutName = tag.subSequence(tag.indexOf('/') + 1, tag.length() - 2);
        // For "layout/item_0", layoutName is "item". It is compared with this row's tag names from
        // minIncludeIndex on, and -1 means no entry matched.
        String[] names = bindingMappings.viewTagNames[mappingIndex];
        int length = names.length;
        for (int i = minIncludeIndex; i < length; i++) {
            if (TextUtils.equals(layoutName, names[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int findLastMatching(ViewGroup group, int firstIndex) {
        String firstTag = (String) group.getChildAt(firstIndex).getTag();
        // the tag without its trailing "0"
        String tagBase = firstTag.substring(0, firstTag.length() - 1);
        // For the first tag "layout/x_0", the base is "layout/x_". Following siblings tagged
        // "layout/x_1" or "layout/x_2" extend the span and a later "layout/x_0" ends it. Siblings
        // with other tags are passed over without ending the scan.
        int suffixStart = tagBase.length();
        int childCount = group.getChildCount();
        int lastIndex = firstIndex;
        for (int i = firstIndex + 1; i < childCount; i++) {
            String tag = (String) group.getChildAt(i).getTag();
            if (tag != null && tag.startsWith(tagBase)) {
                // another include of the same layout starts here
                if (tag.length() == firstTag.length() && tag.charAt(tag.length() - 1) == '0') {
                    return lastIndex;
                }
                if (isAllDigitsFrom(tag, suffixStart)) {
                    lastIndex = i;
                }
            }
        }
        return lastIndex;
    }

    private static boolean isAllDigitsFrom(String str, int start) {
        int size = str.length();
        // An empty suffix is not a number: "layout_" with start at its end gives false.
        if (size == start) {
            return false;
        }
        for (int i = start; i < size; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseIntFrom(String str, int start) {
        int size = str.length();
        int value = 0;
        for (int i = start; i < size; i++) {
            char ch = str.charAt(i);
            // Accumulates decimal digits left to right without any sign or overflow check:
            // "binding_12" read from offset 8 gives 1, then 12.
            value = value * 10 + (ch - '0');
        }
        return value;
    }

    interface CreateListenerFactory {
    }

    private interface ObservableListener<T> {
        void onNotify(T referent);
    }

    /**
     * A WeakReference built around null, while the observed object is held strongly in referent.
     */
    private static class ObservableReference<T> extends WeakReference<ViewDataBinding> {
        private ObservableListener<T> listener;
        private T referent;

        protected ObservableReference() {
            super(null);
        }

        public boolean clearReferent() {
            // Returns whether a referent was held. The listener must be set whenever referent is,
            // since it is notified before the referent is dropped.
            boolean hadReferent = referent != null;
            if (hadReferent) {
                listener.onNotify(referent);
            }
            referent = null;
            return hadReferent;
        }
    }
}
