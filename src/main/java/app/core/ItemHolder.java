/*
 * Declares access to a current Item2 and an attempt to accept another.
 */
package app.core;

public interface ItemHolder {
    Item2 getCurrentItem();

    boolean tryAccept(Item2 newItem);
}
