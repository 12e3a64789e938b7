/*
 * Three navigation transitions, each with a fixed integer code. Companion.fromCode maps a code
 * back by a linear search over values() and falls back to NONE when no code matches.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NavTransition {
    NEXT(0),
    SWITCH(1),
    NONE(2);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final int code;

    /**
     * Builds a new array on each call.
     */
    public static final NavTransition[] allValues() {
        return new NavTransition[]{NEXT, SWITCH, NONE};
    }

    public static final int getCode(NavTransition transition) {
        return transition.code;
    }

    private NavTransition(int code) {
        this.code = code;
    }

    public static final class Companion {
        public final NavTransition fromCode(int code) {
            NavTransition found;
            search: {
                NavTransition[] transitions = NavTransition.values();
                int length = transitions.length;

                for (int index = 0; index < length; ++index) {
                    NavTransition transition = transitions[index];
                    if (NavTransition.getCode(transition) == code) {
                        found = transition;
                        break search;
                    }
                }

                found = null;
            }

            // Example: fromCode(1) finds SWITCH; fromCode(7) matches nothing and returns NONE, the
            // same result as fromCode(2).
            return found == null ? NavTransition.NONE : found;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
