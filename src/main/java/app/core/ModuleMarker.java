/*
 * Declares no members of its own and only extends Handler2, so any implementer is also a Handler2.
 */
package app.core;

public interface ModuleMarker extends Handler2 {
}
