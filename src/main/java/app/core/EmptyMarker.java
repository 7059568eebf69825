package app.core;

/**
 * A Marker that declares nothing of its own.
 */
final class EmptyMarker implements MarkerRegistry.Marker {
}
