/*
 * Provides the shared read operations of an immutable list type on top of indexOf,
 * listIterator(int) and builder(). Membership tests turn into index lookups, and plain iteration
 * opens a list iterator at position 0. addAll_2 returns the same list when there is nothing to
 * add. Otherwise it fills a builder with the new elements and returns whatever build() produces.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import app.core.j0;
import app.core.pp1;
import app.core.rk1;
import app.core.zO2;

public abstract class AbstractImmutableList extends j0 implements zO2 {
    @Override
    public boolean contains(Object element) {
        boolean found;
        // An element counts as present exactly when indexOf returns anything other than -1, so
        // contains uses the same equality rule as indexOf.
        if(indexOf(element) != -1) {
            found = true;
        } else {
            found = false;
        }

        return found;
    }

    @Override
    public boolean containsAll(Collection elements) {
        scan:
        {
            pp1.l(elements, "elements");
            if(elements instanceof Collection) {
                Collection collection = (Collection)elements;
                // Breaking out of the labeled block skips the loop and falls through to return
                // true, so an empty argument is always contained.
                if(collection.isEmpty() == true) {
                    break scan;
                }
            }

            Iterator iterator = elements.iterator();

            while(true) {
                if(iterator.hasNext() == false) {
                    break;
                }

                // The scan stops at the first element that is not present. For example, checking
                // [1, 2] against the list [1, 3] returns false at 2 without reading any further.
                if(contains(iterator.next()) == false) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public Iterator iterator() {
        // iterator() and listIterator() both end up in listIterator(0), so every traversal starts
        // at the first element.
        return listIterator();
    }

    @Override
    public rk1 subList(int fromIndex, int toIndex) {
        return zO2.b.a(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public zO2 addAll_2(Collection elements) {
        pp1.l(elements, "elements");
        // An empty argument returns this unchanged, and no builder is created.
        if(elements.isEmpty() == true) {
            return this;
        } else {
            zO2.a listBuilder = builder();
            listBuilder.addAll(elements);
            return listBuilder.build();
        }
    }
}
