/*
 * Defines a key type whose one shown implementation, RawRes, wraps an int resource id as an
 * immutable value. The instance equals, hashCode and toString each pass the stored id to a static
 * helper taking the bare int, so both forms share one rule.
 */
package app.core;

public interface ResourceKey {
    final class RawRes implements ResourceKey {
        public final int resId;

        public RawRes(int resId) {
            this.resId = resId;
        }

        public final int unwrap() {
            return this.resId;
        }

        @Override
        public boolean equals(Object other) {
            // True only for another RawRes with the same id: RawRes(5) equals RawRes(5), but not
            // the Integer 5.
            return equalsImpl(this.resId, other);
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(this.resId);
        }

        @Override
        public String toString() {
            return toStringImpl(this.resId);
        }

        // Static forms of the value-class operations, working on the raw resource id
        public static final app.core.ResourceKey.RawRes create(int resId) {
            return new app.core.ResourceKey.RawRes(resId);
        }

        public static int constructorImpl(int rawRes) {
            // Returns the id unchanged, with no range check, so zero or negative ids pass through.
            return rawRes;
        }

        public static boolean equalsImpl(int rawRes, Object o) {
            if (o instanceof app.core.ResourceKey.RawRes) {
                return rawRes == ((app.core.ResourceKey.RawRes)o).unwrap();
            }
            return false;
        }

        public static int hashCodeImpl(int resId) {
            return Integer.hashCode(resId);
        }

        public static String toStringImpl(int resId) {
            return "RawRes(resId=" + resId + ")";
        }
    }


}
