// Stand-in for butterknife.OnClick (Butter Knife 7). Only a marker here: click listeners are set by
// the checked-in $$ViewBinder classes, which never read this annotation.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface OnClick {
    /** View ids; empty when the binder class names the id itself. */
    int[] value() default {};
}
