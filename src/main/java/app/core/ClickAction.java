/*
 * Models what a click does as one of two subclasses: None, a stateless variant whose instances all
 * compare equal, or OnClick, which wraps an E41 callback and compares by it.
 */
package app.core;

import app.core.E41;
import app.core.Tm0;
import app.core.Zk4;
import app.core.pp1;

public abstract class ClickAction {

    public static final class None extends ClickAction {

        /**
         * Shared instance; the constructor is also public, so equality is by type rather than by
         * identity.
         */
        public static final None INSTANCE = new None();

        public static final Zk4 noOpClick() {
            return Zk4.a;
        }

        public None() {
            super(null);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof None)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed value, since every None equals every other None.
            return -2091705551;
        }

        public String toString() {
            return "None";
        }

        /**
         * An E41 lambda that returns Zk4.a through noOpClick.
         */
        public static final E41 NO_OP_CLICK = () -> noOpClick();
    }

    public ClickAction() {
    }

    /**
     * The marker is ignored; both subclasses pass null here.
     */
    public ClickAction(Tm0 marker) {
        this();
    }

    public static final class OnClick extends ClickAction {

        public final E41 onClick;

        public OnClick(E41 onClick) {
            super(null);
            this.onClick = onClick;
        }

        public E41 getOnClick() {
            return this.onClick;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Whether the wrapped callbacks match is decided by pp1.g.
            return (other instanceof OnClick) && pp1.g(this.onClick, ((OnClick) other).onClick);
        }

        public int hashCode() {
            // Throws NullPointerException when onClick is null.
            return this.onClick.hashCode();
        }

        public String toString() {
            return "" + this.onClick + ")";
        }
    }
}
