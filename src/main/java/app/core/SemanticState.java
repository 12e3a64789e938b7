/*
 * Models the semantic state of a UI element as two cases: Expandable, which carries nothing, and
 * Toggleable, which carries a Compose Role packed as an int. Both override equals, hashCode and
 * toString so that instances compare and print by value.
 */
package app.core;

import androidx.compose.ui.semantics.Role;

import app.core.Tm0;

public abstract class SemanticState {

    public static final class Expandable extends SemanticState {
        /**
         * The constructor stays public, so other instances can exist; equals accepts any
         * Expandable and hashCode is a constant, so they all behave as INSTANCE.
         */
        public static final Expandable INSTANCE = new Expandable();

        public Expandable() {
            // super(null) selects the Tm0 overload, which only runs the no-argument constructor.
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Expandable))
            {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 389962104;
        }

        public String toString() {
            return "Expandable";
        }
    }

    public static final class Toggleable extends SemanticState {
        public final int role;

        /**
         * role is the raw int form of a Compose Role; equality, hashing and text all go through
         * Role's helpers rather than treating it as a plain number.
         */
        public Toggleable(int role) {
            super(null);
            this.role = role;
        }

        public /* synthetic */ Toggleable(int role, Tm0 $constructor_marker) {
            this(role);
        }

        public final int getRole() {
            return this.role;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Toggleable)) {
                return false;
            }
            if (!Role.equals_impl0(this.role, ((Toggleable) other).role)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Role.hashCode_impl(this.role);
        }

        public String toString() {
            return "Toggleable(role=" + Role.toString_impl(this.role) + ")";
        }
    }

    public SemanticState() {
    }

    public /* synthetic */ SemanticState(Tm0 $constructor_marker) {
        this();
    }
}
