/*
 * ListIterator over one element; the base class keeps the index within a size of 1.
 */
package app.core;

/*
 * A ListIterator that iterates over one element.
 */
public final class SingleElementIterator extends SingleElementBase {
    public final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public Object next() {
        checkHasNext();
        // The index goes from 0 to 1 on next and back on previous, and both return the same
        // element.
        setIndex(getIndex() + 1);
        return element;
    }

    @Override
    public Object previous() {
        checkHasPrevious();
        setIndex(getIndex() - 1);
        return element;
    }
}
