package app.core;

/**
 * Listener factory slot for observable maps. No binding here observes a map, so it declares
 * nothing of its own.
 */
final class MapListenerFactory implements ViewDataBinding.CreateListenerFactory {
}
