/*
 * Declares an iterator source together with a one-object transform method.
 */
package app.core;

import java.util.Iterator;

public interface TransformingIterable {

    Iterator iterator();

    Object transform(Object src);
}
