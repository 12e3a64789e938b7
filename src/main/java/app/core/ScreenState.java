/*
 * States a screen can be in: four stateless singletons for error, form, loading and updating, and
 * Content, which carries a banner flag and the journey items to show. The singletons compare by
 * class and return fixed hash codes, so any two instances of one state are equal and hash alike.
 * Content has no equals override and compares by identity.
 */
package app.core;

import androidx.annotation.NonNull;

import unnamed.MyJourneyUIItems;

public abstract class ScreenState {

    public static final class ErrorState extends ScreenState {
        public static final ErrorState INSTANCE = new ErrorState();

        @Override
        public boolean equals(Object other) {
            return other instanceof ErrorState;
        }

        public int hashCode() {
            return 1538592955;
        }

        @NonNull
        @Override
        public String toString() {
            return "Error";
        }
    }

    public static final class FormState extends ScreenState {
        public static final FormState INSTANCE = new FormState();

        public boolean equals(Object other) {
            return other instanceof FormState;
        }

        public int hashCode() {
            return -88888399;
        }

        public String toString() {
            return "Form";
        }
    }

    public static final class LoadingState extends ScreenState {
        public static final LoadingState INSTANCE = new LoadingState();

        public boolean equals(Object other) {
            return other instanceof LoadingState;
        }

        @Override
        public int hashCode() {
            return -1360249041;
        }

        @NonNull
        @Override
        public String toString() {
            return "Loading";
        }
    }

    public static final class UpdatingState extends ScreenState {
        public static final UpdatingState INSTANCE = new UpdatingState();

        @Override
        public boolean equals(Object other) {
            return other instanceof UpdatingState;
        }

        @Override
        public int hashCode() {
            return 258320307;
        }

        @NonNull
        @Override
        public String toString() {
            return "Updating";
        }
    }

    public static final class Content extends ScreenState {
        public final boolean showBanner;
        public final MyJourneyUIItems data;

        /**
         * Default-argument form: when mask has its value-2 bit set, the data argument is replaced
         * with null. For example, mask 2 gives null data, while mask 0 or 1 keeps the passed data;
         * showBanner is always used as passed.
         */
        public Content(boolean showBanner, MyJourneyUIItems data, int mask, DefaultConstructorMarker marker) {
            this(showBanner, (mask & 2) != 0 ? null : data);
        }

        public Content(boolean showBanner, MyJourneyUIItems data) {
            this.showBanner = showBanner;
            this.data = data;
        }

        public boolean getShowBanner() {
            return this.showBanner;
        }

        public MyJourneyUIItems getData() {
            return this.data;
        }
    }

    public ScreenState() {
    }

    /**
     * The argument is ignored; this only delegates.
     */
    public ScreenState(final DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
