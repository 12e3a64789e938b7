/*
 * Adds no members; it only gives BaseCallback a separate type name.
 */
package app.core;

public interface PoiSettingsListener extends BaseCallback {
}
