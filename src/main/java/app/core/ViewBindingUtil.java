/*
 * Creates and looks up data binding objects for views. inflate binds the inflated root, or, when
 * the layout is attached to a parent, just the children it added. bind reuses an existing binding
 * or maps the view's String tag to a layout id. All binders come from one shared
 * LayoutBinderMapper, and calls without a component use defaultComponent, which is private and
 * stays null in this class. Results are unchecked casts, so a wrong type parameter shows up as a
 * ClassCastException where the result is assigned.
 */
package app.core;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewBindingUtil {
    private static LayoutBinderMapper bindingMapper = new LayoutBinderMapper();
    private static BindingComponent defaultComponent = null;

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
                                                        @LayoutRes int layoutId,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
                                                        @LayoutRes int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
                                                        BindingComponent bindComponent) {
        // When the layout is attached to a parent, LayoutInflater returns the parent instead of
        // the new root, so the children present before inflating are counted to find the ones
        // added.
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = !useChildren ? 0 : parent.getChildCount();
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindChildren(bindComponent, parent, startChildren, layoutId);
        } else {
            return bindView(bindComponent, view, layoutId);
        }
    }

    public static <T extends ViewDataBinding> T bind(@NonNull View view) {
        return bind(view, defaultComponent);
    }

    public static <T extends ViewDataBinding> T bind(@NonNull View view,
                                                     BindingComponent bindComponent) {
        // A view that already has a binding gets that same object back; only an unbound view needs
        // its tag.
        final T existingBinding = getBinding(view);
        if (existingBinding != null) {
            return existingBinding;
        }
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tagStr = (String)tag;
        int layoutId = bindingMapper.getLayoutId(tagStr);
        // A tag the mapper does not know yields 0 and is rejected the same way as a missing tag.
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout");
        }

        return (T) bindingMapper.getDataBinder(bindComponent, view, layoutId);
    }

    static <T extends ViewDataBinding> T bindViews(BindingComponent bindComponent,
                                                   @NonNull View[] views, int layoutId) {
        return (T) bindingMapper.getDataBinderMulti(bindComponent, views, layoutId);
    }

    static <T extends ViewDataBinding> T bindView(BindingComponent bindComponent, @NonNull View view,
                                                  int layoutId) {
        return (T) bindingMapper.getDataBinder(bindComponent, view, layoutId);
    }

    @Nullable
    public static <T extends ViewDataBinding> T getBinding(@Nullable View view) {
        return (T)ViewDataBinding.getBinding(view);
    }

    private static <T extends ViewDataBinding> T bindChildren(
            BindingComponent bindComponent,
            ViewGroup parent,
            int startChildren,
            int layoutId) {
        final int endChildren = parent.getChildCount();
        // Example: a parent with 3 children that gains 2 gives childrenAdded 2, so children 3 and
        // 4 are bound together; a single added child is bound alone as the last child.
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            final View childView = parent.getChildAt(endChildren - 1);
            return bindView(bindComponent, childView, layoutId);
        } else {
            final View[] childViews = new View[childrenAdded];
            for (int i = 0; i < childrenAdded; i++) {
                childViews[i] = parent.getChildAt(i + startChildren);
            }
            return bindViews(bindComponent, childViews, layoutId);
        }
    }

}
