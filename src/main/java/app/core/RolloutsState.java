/*
 * Wraps a required set of rollout assignments as a value object; the constructor rejects null, and
 * equals, hashCode and toString depend only on that set.
 */
package app.core;

import java.util.Set;

public final class RolloutsState extends Hi3 {
    public final Set rolloutAssignments;

    public RolloutsState(Set rolloutAssignments) {
        if (rolloutAssignments == null) {
            throw new NullPointerException("Null rolloutAssignments");
        }
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public Set b() {
        return this.rolloutAssignments;
    }

    @Override
    public String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Hi3 is compared through its b(), so another subclass holding an equal set counts as
        // equal; hashCode mixes only the set's hash, which keeps it consistent with this.
        if (o instanceof Hi3) {
            Hi3 rolloutsState = (Hi3) o;
            return this.rolloutAssignments.equals(rolloutsState.b());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }
}
