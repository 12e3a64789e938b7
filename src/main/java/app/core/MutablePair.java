package app.core;

import androidx.core.util.Pair;

/**
 * Fields are public and mutable; set replaces both together.
 */
public class MutablePair {
    /**
     * The first object in this container.
     */
    public Object first;
    /**
     * The second object in this container.
     */
    public Object second;

    /**
     * True when both are null, the same reference, or one.equals(two).
     */
    public static boolean equalsNullable(Object one, Object two) {
        return one == two || (one != null && one.equals(two));
    }

    /**
     * Assign new values to this Pair.
     * @param f The new first object.
     * @param s The new second object.
     */
    public void set(Object f, Object s) {
        first = f;
        second = s;
    }

    /**
     * Checks the two objects for equality by delegating to
     * their respective {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair} to which this one
     * is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MutablePair) {
            MutablePair m = (MutablePair) o;
            return equalsNullable(m.first, first) && equalsNullable(m.second, second);
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return equalsNullable(p.first, first) && equalsNullable(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // Null counts as 0; XOR makes (a, b) and (b, a) hash alike.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Return the string "Pair{a b}" where a and b are the
     * string representations of the underlying objects
     *
     * @see Object#toString()
     * @return the string representation of the object
     */
    @Override
    public String toString() {
        // Null fields print as "null".
        return "Pair{" + first + " " + second + "}";
    }
}
