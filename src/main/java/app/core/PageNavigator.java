/*
 * Declares a Pager that can return the next and previous Pager for an item.
 */
package app.core;

public interface PageNavigator extends Pager {
    public abstract Pager getNext(int item);

    public abstract Pager getPrevious(int item);


}
