/*
 * Two orientations, each with a lowercase label, plus a companion lookup that maps a label string
 * back to a constant.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum Orientation2 {
    VERTICAL("vertical"),
    HORIZONTAL("horizontal");
    
    public static final Lookup Companion = new Lookup(null);
    public final String label;

    public static final class Lookup {
        public Lookup() {
        }

        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown labels fall back to VERTICAL
        public final Orientation2 fromLabel(String value) {
            Orientation2 next;
            // A null value throws here. Matching is exact and case-sensitive: "horizontal" gives
            // HORIZONTAL, but "Horizontal" scans every entry, ends with null and returns VERTICAL.
            Intrinsics.checkNotNullParameter(value, "value");
            Orientation2[] entries = Orientation2.values();
            int i = 0;
            while (true) {
                if (i >= entries.length) {
                    next = null;
                    break;
                }
                next = entries[i];
                if (Intrinsics.areEqual(next.getLabel(), value)) {
                    break;
                }
                i++;
            }
            Orientation2 match = next;
            return match == null ? Orientation2.VERTICAL : match;
        }
    }

    Orientation2(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
