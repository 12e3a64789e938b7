/*
 * Property delegate that reads and writes one single-bit boolean packed into an int held by
 * another Property, addressed by a FlagDefinition; the constructor rejects any flag that is not
 * one bit wide with value 1 and precomputes the mask setValue uses.
 */
package app.core;

public final class BooleanFlagDelegate {
    public final FlagDefinition flag;
    public final Property flags;
    public final int mask;

    public BooleanFlagDelegate(Property flags, FlagDefinition flag) {
        Intrinsics.checkNotNullParameter(flags, "flags");
        Intrinsics.checkNotNullParameter(flag, "flag");
        this.flags = flags;
        this.flag = flag;
        if (flag.getBitWidth() != 1 || flag.getValue() != 1) {
            throw new IllegalArgumentException(("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but " + flag + " was passed").toString());
        }
        // Example: a bit offset of 3 gives mask 8 (binary 1000).
        this.mask = 1 << flag.getBitOffset();
    }

    public final boolean getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return this.flag.matches(((Number) this.flags.get(thisRef)).intValue());
    }

    public final void setValue(Object thisRef, KProperty property, boolean flag) {
        Intrinsics.checkNotNullParameter(property, "property");
        // True ORs the mask in; false ANDs with mask ^ -1, the complement, clearing only that bit.
        this.flags.set(thisRef, flag ? ((Number) this.flags.get(thisRef)).intValue() | this.mask : ((Number) this.flags.get(thisRef)).intValue() & (this.mask ^ -1));
    }
}
