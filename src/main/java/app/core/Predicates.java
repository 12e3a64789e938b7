/*
 * Supplies one shared Transformer that returns true for every input, null included.
 */
package app.core;

public abstract class Predicates {
    public static Transformer alwaysTrue() {
        return AlwaysTrue.INSTANCE;
    }


    public enum AlwaysTrue implements Transformer {
        INSTANCE;

        private AlwaysTrue() {}

        @Override
        public Boolean transform(Object ignore) {
            return true;
        }
    }
}
