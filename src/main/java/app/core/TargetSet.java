/*
 * Value of target objects, an optional owner and an optional value, normally made through Builder.
 * Builder copies its target array on build, so later writes to the array handed to Builder do not
 * reach the built set. getTargets returns the stored array itself, and equality and hashing
 * compare targets element by element.
 */
package app.core;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TargetSet {

    public static final Companion Companion = new Companion(null);
    public final String owner;
    public final Object[] targets;
    public final Object value;

    /**
     * Passes the first three arguments on to the main constructor without using the marker.
     */
    public TargetSet(Object[] targets, Object value, String owner, DefaultConstructorMarker marker) {
        this(targets, value, owner);
    }

    // Constructor principal
    public TargetSet(Object[] targets, Object value, String owner) {
        this.targets = targets;
        this.value = value;
        this.owner = owner;
    }

    public final String getOwner() {
        return owner;
    }

    public final Object[] getTargets() {
        return targets;
    }

    // Sobreescrevendo equals
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact TargetSet class, and Arrays.equals compares targets element by
        // element with equals, so two sets holding separate but equal arrays match.
        if (other == null || !Intrinsics.areEqual(TargetSet.class, other.getClass())) return false;

        TargetSet that = (TargetSet) other;
        return Intrinsics.areEqual(that.owner, this.owner) &&
                Arrays.equals(that.targets, this.targets) &&
                Intrinsics.areEqual(that.value, this.value);
    }

    // Hashcode consistente com equals
    @Override
    public int hashCode() {
        // Mirrors equals field by field; with no targets and null owner and value the steps give
        // 1, then 31, then 961.
        int result = Arrays.hashCode(targets);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    // Classe Builder
    public static final class Builder {
        public Object value;
        public String owner;

        public final Object[] targets;

        public Builder(Object... targets) {
            // A null array is rejected; a varargs call with no arguments gives an empty array
            // instead.
            Intrinsics.checkNotNullParameter(targets, "targets");
            this.targets = targets;
        }

        public final TargetSet build() {
            return new TargetSet(Arrays.copyOf(targets, targets.length), value, owner, null);
        }

        public final Builder setOwner(String owner) {
            // Only a non-null owner is accepted here, but build leaves owner null when setOwner is
            // never called.
            Intrinsics.checkNotNullParameter(owner, "owner");
            this.owner = owner;
            return this;
        }

        public final Builder setValue(Object value) {
            this.value = value;
            return this;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
            // Construtor vazio para o companion
        }
    }

    public Object getValue() {
        return value;
    }
}
