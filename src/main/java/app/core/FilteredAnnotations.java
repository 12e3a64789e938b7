/*
 * Presents a view of another Annotations set, restricted to bindings whose fully qualified name
 * passes a predicate. Each call to iterator copies the matching bindings into a new list. Lookups
 * by name test the predicate on the requested name first and only then consult the delegate.
 * Bindings without a name never pass.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredAnnotations implements Annotations {
    public final Annotations delegate;
    public final UnaryCallback fqNameFilter;
    public final boolean inverted;

    public FilteredAnnotations(Annotations annotations, boolean inverted, UnaryCallback unaryCallback) {
        Intrinsics.l(annotations, "delegate");
        Intrinsics.l(unaryCallback, "fqNameFilter");
        this.delegate = annotations;
        this.inverted = inverted;
        this.fqNameFilter = unaryCallback;
    }

    public FilteredAnnotations(Annotations annotations, UnaryCallback unaryCallback) {
        // Delegates with inverted set to false.
        this(annotations, false, unaryCallback);
        Intrinsics.l(annotations, "delegate");
        Intrinsics.l(unaryCallback, "fqNameFilter");
    }

    @Override
    public boolean isEmpty() {
        Iterable<Binding> iterable = this.delegate;
        boolean matched = false;
        // An empty Collection delegate skips iteration entirely and leaves matched false; any
        // other Iterable is scanned until the first matching binding.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (matchesFilter((Binding) it.next())) {
                    matched = true;
                    break;
                }
            }
        }
        // The inverted flag flips the result of the match
        return this.inverted ? !matched : matched;
    }

    @Override
    public Iterator<Binding> iterator() {
        Iterable<Binding> iterable = this.delegate;
        // A fresh list is built on every call, so later changes to the delegate are not reflected
        // in an iterator that was already returned.
        Collection<Binding> list = new ArrayList<>();
        for (Binding binding : iterable) {
            if (matchesFilter(binding)) {
                list.add(binding);
            }
        }
        return list.iterator();
    }

    public final boolean matchesFilter(Binding binding) {
        FqName result = binding.getResult();
        // A binding whose result is null is rejected without calling the filter; otherwise the
        // filter's return value is cast to Boolean.
        return result != null && ((Boolean) this.fqNameFilter.invoke(result)).booleanValue();
    }

    /**
     * A name rejected by the filter yields null without querying the delegate.
     */
    @Override
    public Binding findAnnotation(FqName fqName) {
        Intrinsics.l(fqName, "fqName");
        if (((Boolean) this.fqNameFilter.invoke(fqName)).booleanValue()) {
            return this.delegate.findAnnotation(fqName);
        }
        return null;
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Intrinsics.l(fqName, "fqName");
        // The filter is tested first, so the delegate is only asked about names the filter
        // accepts.
        return ((Boolean) this.fqNameFilter.invoke(fqName)).booleanValue() && this.delegate.hasAnnotation(fqName);
    }
}
