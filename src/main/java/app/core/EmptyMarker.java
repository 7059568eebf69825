package app.core;

/**
 * A listener factory that declares nothing of its own.
 */
final class EmptyMarker implements ViewDataBinding.CreateListenerFactory {
}
