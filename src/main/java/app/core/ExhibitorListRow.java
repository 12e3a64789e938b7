/*
 * Models a list row as two variants: ObjectItem wraps any object, including null, and compares by
 * that value, while Empty2 carries no data.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A result that either holds an item (ObjectItem) or holds nothing (Empty2).
 */
public abstract class ExhibitorListRow {

    public ExhibitorListRow(DefaultConstructorMarker marker) {
        this();
    }

    public ExhibitorListRow() {
    }

    public static final class ObjectItem extends ExhibitorListRow {

        public final Object item;

        public ObjectItem(Object item) {
            super(null);
            this.item = item;
        }

        public final Object getItem() {
            return item;
        }

        @Override
        public int hashCode() {
            // A null item hashes to 0, which agrees with equals, where two null items compare
            // equal.
            Object value = item;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference is equal at once; otherwise the other must be an ObjectItem whose
            // item matches under the null-safe Intrinsics.areEqual.
            if (this != o) {
                if (!(o instanceof ObjectItem)) {
                    return false;
                }

                ObjectItem other = (ObjectItem) o;
                if (!Intrinsics.areEqual(item, other.item)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // For an item 42 the output reads ObjectType(item=42).
            builder.append("ObjectType(item=");
            builder.append(item);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Inherits Object.equals, so two separate Empty2 instances are not equal.
     */
    public static final class Empty2 extends ExhibitorListRow {
        public Empty2() {
            super(null);
        }
    }
}
