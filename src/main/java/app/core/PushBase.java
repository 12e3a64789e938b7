/*
 * Empty abstract base class that declares no state or behaviour.
 */
package app.core;

public abstract class PushBase {
}
