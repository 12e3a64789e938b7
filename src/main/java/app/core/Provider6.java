/*
 * Interface with no methods that exposes one shared DefaultProvider instance as DEFAULT.
 */
package app.core;

public interface Provider6 {
    public static final Provider6 DEFAULT = new DefaultProvider();
}
