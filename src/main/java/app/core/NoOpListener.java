package app.core;

/**
 * Declares no members, so it adds nothing beyond what u37a.if_ defines.
 */
final class NoOpListener implements u37a.if_ {}
