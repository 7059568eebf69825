package app.core;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View binding runtime (butterknife's ButterKnife under another name). It finds the class
 * target.getClass().getName() + "$$ViewBinder" and lets it assign the target's view fields.
 */
public final class BindingUtils {
    private static final Map<Class<?>, ViewBinder<Object>> BINDERS = new LinkedHashMap<Class<?>, ViewBinder<Object>>();
    private static final ViewBinder<Object> NOP_VIEW_BINDER = new ViewBinder<Object>() {
    };

    private BindingUtils() {
    }

    /** Binds the fields of target to the views of its own layout. */
    public static void bind(Activity target) {
        bind(target, target);
    }

    /** Binds the fields of target to the views under source. */
    public static void bind(Object target, View source) {
        bind(target, (Object) source);
    }

    private static void bind(Object target, Object source) {
        Class<?> targetClass = target.getClass();
        try {
            findViewBinderForClass(targetClass).bind(new Finder(), target, source);
        } catch (Exception e) {
            throw new RuntimeException("Unable to bind views for " + targetClass.getName(), e);
        }
    }

    /** Clears the fields that bind assigned. */
    public static void unbind(Object target) {
        Class<?> targetClass = target.getClass();
        try {
            findViewBinderForClass(targetClass).unbind(target);
        } catch (Exception e) {
            throw new RuntimeException("Unable to unbind views for " + targetClass.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static ViewBinder<Object> findViewBinderForClass(Class<?> cls)
            throws IllegalAccessException, InstantiationException {
        ViewBinder<Object> viewBinder = BINDERS.get(cls);
        if (viewBinder != null) {
            return viewBinder;
        }
        String clsName = cls.getName();
        if (clsName.startsWith("android.") || clsName.startsWith("java.")) {
            return NOP_VIEW_BINDER;
        }
        try {
            Class<?> viewBindingClass = Class.forName(clsName + "$$ViewBinder");
            viewBinder = (ViewBinder<Object>) viewBindingClass.newInstance();
        } catch (ClassNotFoundException e) {
            viewBinder = findViewBinderForClass(cls.getSuperclass());
        }
        BINDERS.put(cls, viewBinder);
        return viewBinder;
    }

    /**
     * Implemented by each $$ViewBinder class. The binders name their methods differently, so each
     * name is a default that hands on to the next one: whichever the binder implements runs.
     */
    public interface ViewBinder<T> {
        default void bind(Finder finder, T target, Object source) {
            bind((ViewFinder) finder, target, source);
        }

        default void bind(ViewFinder finder, T target, Object source) {
            bindViews(finder, target, source);
        }

        default void bindViews(ViewFinder finder, T target, Object source) {
            bindFields(finder, target, source);
        }

        default void bindFields(ViewFinder finder, T target, Object source) {
            bindView(finder, target, source);
        }

        default void bindView(ViewFinder finder, T target, Object source) {
            bindTarget(finder, target, source);
        }

        default void bindTarget(ViewFinder finder, T target, Object source) {
            injectViews(finder, target, source);
        }

        default void injectViews(ViewFinder finder, T target, Object source) {
        }

        default void unbind(T target) {
            unbindViews(target);
        }

        default void unbindViews(T target) {
            unbindFields(target);
        }

        default void unbindFields(T target) {
            clearFields(target);
        }

        default void clearFields(T target) {
            clearViews(target);
        }

        default void clearViews(T target) {
            bindViews(target);
        }

        /** Some binders clear their fields under this name. */
        default void bindViews(T target) {
            bind(target);
        }

        /** Some binders clear their fields under this name. */
        default void bind(T target) {
        }
    }

    /** Looks views up by id in an Activity or a View. */
    public static class ViewFinder {
        public View findRequiredView(Object source, int id, String who) {
            View view = findOptionalView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view '" + getResourceEntryName(source, id) + "' with ID " + id
                        + " for " + who + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        public View find(Object source, int id, String who) {
            return findRequiredView(source, id, who);
        }

        public View findView(Object source, int id, String who) {
            return findRequiredView(source, id, who);
        }

        public View view(Object source, int id, String who) {
            return findRequiredView(source, id, who);
        }

        @SuppressWarnings("unchecked")
        public <V> V castView(View view, int id, String who) {
            return (V) view;
        }

        private View findOptionalView(Object source, int id) {
            if (source instanceof Activity) {
                return ((Activity) source).findViewById(id);
            }
            return ((View) source).findViewById(id);
        }

        private String getResourceEntryName(Object source, int id) {
            try {
                if (source instanceof Activity) {
                    return ((Activity) source).getResources().getResourceEntryName(id);
                }
                return ((View) source).getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    /** The name some binders use for ViewFinder. */
    public static class Finder extends ViewFinder {
    }
}
