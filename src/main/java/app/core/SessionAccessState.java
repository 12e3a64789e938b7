/*
 * Immutable state with two variants: an error holding a message and a success holding a
 * SessionAccessInfo, each carrying a loading flag. withLoading is the shared way to change that
 * flag: it copies the current variant with the new flag and keeps its message or info. Both
 * variants compare, hash and print by their two fields, and both reject a null message or info in
 * the constructor and in copy.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SessionAccessState {
    public SessionAccessState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public SessionAccessState() {
    }

    /**
     * Error(false, "x").withLoading(true) returns a new Error(true, "x") and leaves the original
     * object unchanged. Only the two nested variants are handled; any other subclass reaches the
     * throw.
     */
    public final SessionAccessState withLoading(boolean isLoading) {
        if (this instanceof LoadStateError) {
            // Mask 2 marks only the second argument as defaulted, so the message is taken from
            // this object while isLoading is used as passed.
            return LoadStateError.copyWithDefaults((LoadStateError) this, isLoading, null, 2, null);
        }
        if (this instanceof LoadStateSuccess) {
            return LoadStateSuccess.copyWithDefaults((LoadStateSuccess) this, isLoading, null, 2, null);
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final class LoadStateError extends SessionAccessState {
        public final boolean loading;
        public final String message;

        /**
         * Mask value 1 replaces z with the current loading flag and mask value 2 replaces str with
         * the current message; the last argument is not used.
         */
        public static LoadStateError copyWithDefaults(LoadStateError loadStateError, boolean z, String str, int i, Object obj) {
            if ((i & 1) != 0) {
                z = loadStateError.loading;
            }
            if ((i & 2) != 0) {
                str = loadStateError.message;
            }
            return loadStateError.copy(z, str);
        }

        public final LoadStateError copy(boolean isLoading, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new LoadStateError(isLoading, message);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadStateError)) {
                return false;
            }
            LoadStateError loadStateError = (LoadStateError) other;
            return this.loading == loadStateError.loading && Intrinsics.areEqual(this.message, loadStateError.message);
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean isLoading() {
            return this.loading;
        }

        @Override
        public int hashCode() {
            // Combines the fields as 31 times the flag's hash plus the message hash, so states
            // that are equal under equals also hash the same.
            return (Boolean.hashCode(this.loading) * 31) + this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Error(isLoading=" + this.loading + ", message=" + this.message + ")";
        }

        public LoadStateError(boolean z, String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.loading = z;
            this.message = message;
        }
    }

    public static final class LoadStateSuccess extends SessionAccessState {
        public final boolean loading;
        public final SessionAccessInfo info;

        /**
         * Same mask rules as the error variant: value 1 keeps the current loading flag and value 2
         * keeps the current info.
         */
        public static LoadStateSuccess copyWithDefaults(LoadStateSuccess loadStateSuccess, boolean z, SessionAccessInfo userInfo, int i, Object obj) {
            if ((i & 1) != 0) {
                z = loadStateSuccess.loading;
            }
            if ((i & 2) != 0) {
                userInfo = loadStateSuccess.info;
            }
            return loadStateSuccess.copy(z, userInfo);
        }

        public final LoadStateSuccess copy(boolean isLoading, SessionAccessInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            return new LoadStateSuccess(isLoading, info);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadStateSuccess)) {
                return false;
            }
            LoadStateSuccess loadStateSuccess = (LoadStateSuccess) other;
            return this.loading == loadStateSuccess.loading && Intrinsics.areEqual(this.info, loadStateSuccess.info);
        }

        public final SessionAccessInfo getInfo() {
            return this.info;
        }

        public boolean isLoading() {
            return this.loading;
        }

        @Override
        public int hashCode() {
            return (Boolean.hashCode(this.loading) * 31) + this.info.hashCode();
        }

        @Override
        public String toString() {
            return "Success(isLoading=" + this.loading + ", info=" + this.info + ")";
        }

        /**
         * info is required; a null value throws before the fields are assigned.
         */
        public LoadStateSuccess(boolean z, SessionAccessInfo info) {
            super(null);
            Intrinsics.checkNotNullParameter(info, "info");
            this.loading = z;
            this.info = info;
        }
    }
}
