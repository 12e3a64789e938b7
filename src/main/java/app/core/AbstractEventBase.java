/*
 * Empty abstract class that declares nothing and serves only as a shared supertype.
 */
package app.core;

public abstract class AbstractEventBase {
}
