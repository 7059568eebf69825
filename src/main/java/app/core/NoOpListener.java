package app.core;

/**
 * Declares no members, so it adds nothing beyond what ViewDataBinding.CreateListenerFactory defines.
 */
final class NoOpListener implements ViewDataBinding.CreateListenerFactory {}
