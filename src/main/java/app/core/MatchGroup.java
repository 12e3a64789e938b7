/*
 * Value that pairs a matched text with its text range. Equality and hashing use both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.TextRange;

public final class MatchGroup {

    public final String value;
    public final TextRange range;

    /**
     * Both fields are required; a null value or range fails the check here, at construction time.
     */
    public MatchGroup(String value, TextRange range) {
        Intrinsics.checkNotNullParameter(value, "value" );
        Intrinsics.checkNotNullParameter(range, "range" );
        this.value = value;
        this.range = range;
    }

    public final String getValue() {
        return value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroup)) {
            return false;
        }
        MatchGroup other = (MatchGroup) obj;
        if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.range, other.range)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two hashes as value * 31 + range, which matches equals because equals also
        // compares both fields.
        return (this.value.hashCode() * 31) + this.range.hashCode();
    }

    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ")";
    }
}
