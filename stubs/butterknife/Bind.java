// Stand-in for butterknife.Bind (Butter Knife 7). Only a marker here: the app binds views through
// app.core.BindingUtils and the checked-in $$ViewBinder classes, which never read this annotation.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bind {
    /** View ids; empty when the binder class names the id itself. */
    int[] value() default {};
}
