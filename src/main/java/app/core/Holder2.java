/*
 * Contract with a single method that returns a raw Set.
 */
package app.core;

import java.util.Set;

public interface Holder2 {
    Set get();
}
