/*
 * Returns a new Timestamp on each create call; the class is not final, so subclasses can override
 * create.
 */
package app.core;

public class ObjectFactory {
    public Timestamp create() {
        return new Timestamp();
    }
}
