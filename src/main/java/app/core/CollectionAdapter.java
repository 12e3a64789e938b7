/*
 * Adapts java.util.Collection values to the Object-based iterator and size operations of
 * CollectionAdapterBase, passing the element serializer up with a null second argument.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionAdapter extends CollectionAdapterBase {
    public CollectionAdapter(ElementSerializer element) {
        super(element, null);
        Checks.checkParameter(element, "element");
    }

    @Override
    public Iterator iterator(Object obj) {
        return collectionIterator((Collection) obj);
    }

    @Override
    public int size(Object obj) {
        return collectionSize((Collection) obj);
    }

    public Iterator collectionIterator(Collection collection) {
        Checks.checkParameter(collection, "<this>");
        return collection.iterator();
    }

    public int collectionSize(Collection collection) {
        Checks.checkParameter(collection, "<this>");
        return collection.size();
    }
}
