/*
 * Presents a list of Annotations objects as one. Iteration chains the delegates in list order, and
 * lookups and emptiness checks ask delegates one at a time, stopping at the first one that settles
 * the answer. The constructor stores the list it is given without copying it, so later changes to
 * that list show through. The static helpers apply one call to a single delegate.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

/**
 * Composite view over several Annotations instances.
 */
public final class CompositeAnnotations implements Annotations {
    public final List<Annotations> delegates;

    public CompositeAnnotations(final List<? extends Annotations> delegates) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");
        // The unchecked cast only changes the static element type, and the same list object is
        // stored.
        @SuppressWarnings("unchecked")
        List<Annotations> tmp = (List<Annotations>) (Object) delegates;
        this.delegates = tmp;
    }

    public CompositeAnnotations(final Annotations... delegates) {
        // The varargs form turns the array into a list through ArrayUtilsKt.toList and then reuses
        // the list constructor.
        this((List<? extends Annotations>) ArrayUtilsKt.toList(delegates));
    }

    public static Binding findAnnotationInDelegate(final FqName fqName, final Annotations it) {
        return findAnnotationOf(fqName, it);
    }

    public static Sequence delegateToSequence(final Annotations it) {
        return toSequence(it);
    }

    @Override
    public Iterator<Binding> iterator() {
        // Flat-maps the delegates in list order through AnnotationsToSequence.INSTANCE, giving one
        // iterator over all of them.
        return SequenceUtils.flatMap(ListUtils3.asSequence(delegates), AnnotationsToSequence.INSTANCE).iterator();
    }

    @Override
    public Binding findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");

        // Maps each delegate through a ResponseAdapter built for fqName and drops null results. It
        // returns the first remaining value, or null when every delegate maps to null.
        return (Binding) SequenceUtils.firstOrNull(
                SequenceUtils.mapNotNull(
                        ListUtils3.asSequence(delegates),
                        new ResponseAdapter(fqName)
                )
        );
    }

    public static final Binding findAnnotationOf(final FqName fqName, final Annotations it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.findAnnotation(fqName);
    }

    @Override
    public boolean isEmpty() {
        List delegates = this.delegates;
        // An empty list counts as empty at once. Otherwise the composite is empty only when every
        // delegate reports empty, so the loop returns false at the first delegate that is not.
        if (delegates != null && delegates.isEmpty()) {
            return true;
        }
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            if (!((Annotations) iterator.next()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");

        // Returns true at the first delegate that has the annotation, and later delegates are not
        // asked.
        for (Iterator iterator = ListUtils3.asSequence(delegates).iterator(); iterator.hasNext();) {
            Annotations annotations = (Annotations) iterator.next();
            if (annotations.hasAnnotation(fqName)) {
                return true;
            }
        }

        return false;
    }

    public static final Sequence toSequence(final Annotations it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ListUtils3.asSequence(it);
    }
}
