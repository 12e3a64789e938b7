/*
 * Adapts a two-argument function to Comparator; compare passes both objects and the function to
 * ComparatorSupport.compareWith.
 */
package app.core;

import java.util.Comparator;

public class LambdaComparator implements Comparator {
    public final Function2 compareFunction;

    public LambdaComparator(Function2 compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ComparatorSupport.compareWith(this.compareFunction, o1, o2);
    }
}
