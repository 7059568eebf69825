/*
 * Fixed set of five feature categories, with ordinals in declaration order.
 */
package app.core;

enum FeatureType {
    AUTH, SHARE, WIDGET, COMMON, GAME;
}
