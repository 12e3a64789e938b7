/*
 * Static helpers for comparing Bundles entry by entry, null-tolerant equality and array-based
 * hashing, plus a ToStringHelper that collects name=value pairs and prints them as SimpleName{a=1,
 * b=2}.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class BundleUtils2 {
    /**
     * Two nulls are equal and a single null is not. Sizes are compared first, so the one-way
     * containsAll check is enough to prove the two key sets are the same.
     */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        Set<String> aKeys = a.keySet();
        if (!aKeys.containsAll(b.keySet())) {
            return false;
        }
        for (String key : aKeys) {
            // Values are compared with equals, so array values compare by identity because arrays
            // do not override equals.
            if (!objectsEqual(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when both are the same reference, including both null; otherwise the result comes from
     * a's equals.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashAll(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance, null);
    }

    public static final class ToStringHelper {
        public final List parts;
        public final Object instance;

        /**
         * The marker argument is ignored, and a null instance fails the precondition check.
         */
        public ToStringHelper(Object instance, AccessMarker marker) {
            Preconditions4.checkNotNull(instance);
            this.instance = instance;
            this.parts = new ArrayList();
        }

        public ToStringHelper add(String name, Object value) {
            Preconditions4.checkNotNull(name);
            // The value is turned into text here, so later changes to it are not reflected; a null
            // value prints as null.
            String entry = name + "=" + value;
            parts.add(entry);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(100).append(instance.getClass().getSimpleName()).append('{');
            int size = parts.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) parts.get(i));
                // The separator goes only between entries: parts [a=1, b=2] on an instance of Foo
                // give Foo{a=1, b=2}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            return sb.append('}').toString();
        }
    }
}
