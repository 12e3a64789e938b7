/*
 * Closed set of navigation outcomes a caller can return: go back, start one intent, switch to a
 * pager page, switch page and start an intent, start a stack of intents, or open a destination
 * screen. Each subtype except BackResponse defines value equality, hashing and text in the style
 * of a Kotlin data class. Constructors reject null intents, arrays and screens before storing
 * them. The marker constructor only delegates, so subtypes can call a constructor that takes an
 * ignored argument.
 */
package app.core;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavResponse {

    /**
     * Has no equals override, so two separately created instances are not equal; only identity
     * matches.
     */
    public static final class BackResponse extends NavResponse {
        public BackResponse() {
            super(null);
        }
    }

    public static final class IntentResponse extends NavResponse {
        public final Intent intent;

        public IntentResponse(Intent intent) {
            super(null);
            // Fails at construction on null instead of later, when the intent is used.
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        public Intent getIntent() {
            return this.intent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof IntentResponse)) {
                return false;
            } else {
                IntentResponse response = (IntentResponse) other;
                // Equality defers to the Intent's own equals.
                if (!Intrinsics.areEqual(this.intent, response.intent)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.intent.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "IntentResponse(intent=" + this.intent + ")";
        }
    }

    public static final class PageIntentResponse extends NavResponse {
        public final Intent intent;
        public final int viewPagerPage;

        public PageIntentResponse(int viewPagerPage, Intent intent) {
            super(null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.viewPagerPage = viewPagerPage;
            this.intent = intent;
        }

        public Intent getIntent() {
            return this.intent;
        }

        public int getViewPagerPage() {
            return this.viewPagerPage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PageIntentResponse)) {
                return false;
            } else {
                PageIntentResponse response = (PageIntentResponse) other;
                // The cheap page comparison runs before the intent comparison.
                if (this.viewPagerPage != response.viewPagerPage) {
                    return false;
                } else if (!Intrinsics.areEqual(this.intent, response.intent)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // The page hash times 31 plus the intent hash; for example, page 2 and intent hash 10
            // give 72.
            return Integer.valueOf(this.viewPagerPage).hashCode() * 31 + this.intent.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "PageIntentResponse(viewPagerPage=" + this.viewPagerPage + ", intent=" + this.intent + ")";
        }
    }

    /**
     * Switches the pager without starting any intent.
     */
    public static final class PageResponse extends NavResponse {
        public final int viewPagerPage;

        public PageResponse(int viewPagerPage) {
            super(null);
            this.viewPagerPage = viewPagerPage;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PageResponse)) {
                return false;
            } else {
                PageResponse response = (PageResponse) other;
                if (this.viewPagerPage != response.viewPagerPage) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // The hash is the page number itself, matching equals on the page alone.
            return Integer.hashCode(this.viewPagerPage);
        }

        @NonNull
        @Override
        public String toString() {
            return "PageResponse(viewPagerPage=" + this.viewPagerPage + ")";
        }
    }

    public static final class StackIntentResponse extends NavResponse {
        /**
         * Stored as given; getIntents returns this same array, so edits by a caller show up in the
         * response and its hash.
         */
        public final Intent[] intents;

        public StackIntentResponse(Intent[] intents) {
            super(null);
            Intrinsics.checkNotNullParameter(intents, "intents");
            this.intents = intents;
        }

        public Intent[] getIntents() {
            return this.intents;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof StackIntentResponse)) {
                return false;
            } else {
                StackIntentResponse response = (StackIntentResponse) other;
                // Compares the array references, not their contents, so two distinct arrays
                // holding the same intents are unequal; hashCode instead reads the contents.
                if (!Intrinsics.areEqual(this.intents, response.intents)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public int hashCode() {
            return Arrays.hashCode(this.intents);
        }

        @NonNull
        @Override
        public String toString() {
            // Arrays.toString lists each intent rather than the array's identity.
            return "StackIntentResponse(intents=" + Arrays.toString(this.intents) + ")";
        }
    }

    public static final class ScreenResponse extends NavResponse {
        public final Destination screen;

        public ScreenResponse(Destination screen) {
            super(null);
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.screen = screen;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ScreenResponse)) {
                return false;
            } else {
                ScreenResponse response = (ScreenResponse) other;
                // Equality and hash both defer to the Destination.
                if (!Intrinsics.areEqual(this.screen, response.screen)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            return this.screen.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "ScreenResponse(screen=" + this.screen + ")";
        }
    }

    public NavResponse() {
    }

    /**
     * The argument is ignored; this only delegates to the no-argument constructor.
     */
    public NavResponse(final DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
