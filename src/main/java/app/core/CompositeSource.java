/*
 * Marker interface joining Bindable and SessionComponent without adding methods of its own.
 */
package app.core;

public interface CompositeSource extends Bindable, SessionComponent {}
