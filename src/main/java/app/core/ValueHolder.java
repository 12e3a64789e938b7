/*
 * ValueProvider with final fields returning a stored value and three Callback32 slots; the first
 * two come from the caller, while ValueHolderFactory creates the third when each holder is
 * constructed.
 */
package app.core;

public final class ValueHolder implements ValueProvider {
    public final Object value;
    public final Callback32 firstGetter;
    public final Callback32 secondGetter;
    public final Callback32 thirdHolder;

    public ValueHolder(Object obj, Callback32 callback32, Callback32 callback322) {
        this.value = obj;
        this.firstGetter = callback32;
        this.secondGetter = callback322;
        this.thirdHolder = ValueHolderFactory.create();
    }

    public ValueHolder(Object obj, Callback32 callback32, Callback32 callback322, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When mask value 4 is set, the third argument counts as omitted and the second callback
        // becomes null.
        this(obj, callback32, (i & 4) != 0 ? null : callback322);
    }

    @Override
    public Callback32 getFirst() {
        return this.firstGetter;
    }

    @Override
    public Callback32 getSecond() {
        return this.secondGetter;
    }

    @Override
    public Callback32 getThird() {
        return this.thirdHolder;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
