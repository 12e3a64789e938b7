/*
 * Enumerates two review states, each paired with a string value, and maps a string back to its
 * state through the Companion lookup.
 */
package app.core;

import app.core.Tm0;
import app.core.jX3;

public enum ReviewStatus {
    IN_REVIEW("InReview"),
    APPROVED("Approved");

    private final String value;
    /**
     * Lookup holds no state, so this one shared instance serves every lookup.
     */
    public static final Lookup Companion = new Lookup(null);

    public static final class Lookup {
        public Lookup() {
        }

        public /* synthetic */ Lookup(Tm0 $constructor_marker) {
            this();
        }

        // Case-insensitive match on the stored value; null when nothing matches.
        public final ReviewStatus fromValue(String value) {
            ReviewStatus status;
            ReviewStatus[] variants = ReviewStatus.values();
            int length = variants.length;
            int i = 0;
            // Variants are checked in declaration order and the first match wins; a string
            // matching neither, such as "Rejected", runs past both and returns null.
            while (true) {
                if (i >= length) {
                    status = null;
                    break;
                }
                ReviewStatus variant = variants[i];
                if (!jX3.J(variant.getValue(), value, true)) {
                    i++;
                } else {
                    status = variant;
                    break;
                }
            }
            return status;
        }
    }

    ReviewStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
