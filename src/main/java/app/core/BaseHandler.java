/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package app.core;

public abstract class BaseHandler {
    public BaseHandler() {
    }
}
