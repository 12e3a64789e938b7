/*
 * Supplies one shared Toggle whose toggle does nothing and whose isEnabled always returns true.
 */
package app.core;

public abstract class NoOpProvider {
    public static final NoOpImpl instance = new NoOpImpl();

    public static Toggle getInstance() {
        return instance;
    }

    public static final class NoOpImpl implements Toggle {
        @Override
        public void toggle() {
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    }
}
