/*
 * Wraps a list of Binding entries as an Annotations value. Emptiness, iteration and text come
 * straight from the list, while lookups by FqName go through Annotations.DefaultImpls with this
 * object.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class AnnotationCollection implements Annotations {
    public final List annotations;

    public AnnotationCollection(List<? extends Binding> annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        // The caller's list itself is kept, not a copy, so later changes made through that
        // reference show up here.
        this.annotations = annotations;
    }

    @Override
    public Binding findAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return annotations.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return annotations.iterator();
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public String toString() {
        return annotations.toString();
    }
}
