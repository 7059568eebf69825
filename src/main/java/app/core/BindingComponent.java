package app.core;

/**
 * Passed through to the bindings of included layouts. The app's binding adapters are all static
 * methods, so it carries nothing; a null component is the default.
 */
public interface BindingComponent {
}
