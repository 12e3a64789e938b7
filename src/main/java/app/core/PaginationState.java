/*
 * Immutable value that holds the state of paged loading: a first-load flag, a load-more flag, the
 * current page, an end-of-data flag and the last error. Updates go through copy or copy$default,
 * and each returns a new instance. Callers can compare states with equals, which checks all five
 * fields. The masked constructor and copy$default use bit masks to choose, field by field, between
 * the argument and either a default or the current value.
 */
package app.core;

public final class PaginationState {
    public final boolean isLoading;
    public final boolean isLoadingMore;
    public final int currentPage;
    public final boolean hasReachedEnd;
    public final ApiError error;

    public PaginationState() {
        // Mask 31 is 11111 in binary, so every field takes its default: isLoading true,
        // isLoadingMore false, page 0, hasReachedEnd false, error null. A fresh state therefore
        // reads as loading.
        this(false, false, 0, false, null, 31, null);
    }

    public PaginationState(boolean isLoading, boolean isLoadingMore, int currentPage, boolean hasReachedEnd, ApiError error) {
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.currentPage = currentPage;
        this.hasReachedEnd = hasReachedEnd;
        this.error = error;
    }

    /**
     * Each set mask bit keeps that field from state and ignores the argument: 1 isLoading, 2
     * isLoadingMore, 4 currentPage, 8 hasReachedEnd, 16 error. For example, mask 30 keeps four
     * fields and replaces only isLoading.
     */
    public static PaginationState copy$default(PaginationState state, boolean isLoading, boolean isLoadingMore, int currentPage, boolean hasReachedEnd, ApiError error, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }
        if ((mask & 2) != 0) {
            isLoadingMore = state.isLoadingMore;
        }
        if ((mask & 4) != 0) {
            currentPage = state.currentPage;
        }
        if ((mask & 8) != 0) {
            hasReachedEnd = state.hasReachedEnd;
        }
        if ((mask & 16) != 0) {
            error = state.error;
        }
        ApiError resolvedError = error;
        int resolvedPage = currentPage;
        return state.copy(isLoading, isLoadingMore, resolvedPage, hasReachedEnd, resolvedError);
    }

    public final PaginationState copy(boolean isLoading, boolean isLoadingMore, int currentPage, boolean hasReachedEnd, ApiError error) {
        return new PaginationState(isLoading, isLoadingMore, currentPage, hasReachedEnd, error);
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final ApiError getError() {
        return this.error;
    }

    public final boolean getHasReachedEnd() {
        return this.hasReachedEnd;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaginationState)) {
            return false;
        }
        PaginationState paginationState = (PaginationState) obj;
        if (this.isLoading != paginationState.isLoading) {
            return false;
        }
        if (this.isLoadingMore != paginationState.isLoadingMore) {
            return false;
        }
        if (this.currentPage != paginationState.currentPage) {
            return false;
        }
        // error uses null-aware equality, so two states that both have no error compare equal.
        return this.hasReachedEnd == paginationState.hasReachedEnd && Intrinsics.areEqual(this.error, paginationState.error);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isLoadingMore() {
        return this.isLoadingMore;
    }

    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31 and adds 0 for a null error,
        // covering the same fields that equals compares.
        int hashCode = ((((((Boolean.hashCode(this.isLoading) * 31) + Boolean.hashCode(this.isLoadingMore)) * 31) + Integer.hashCode(this.currentPage)) * 31) + Boolean.hashCode(this.hasReachedEnd)) * 31;
        ApiError apiError = this.error;
        return hashCode + (apiError == null ? 0 : apiError.hashCode());
    }

    public String toString() {
        return "PaginationState(isLoading=" + this.isLoading + ", isLoadingMore=" + this.isLoadingMore + ", currentPage=" + this.currentPage + ", hasReachedEnd=" + this.hasReachedEnd + ", error=" + this.error + ")";
    }

    public PaginationState(boolean isLoading, boolean isLoadingMore, int currentPage, boolean hasReachedEnd, ApiError error, int mask, DefaultConstructorMarker marker) {
        // Here a set bit means take the default, unlike copy$default, where a set bit means keep
        // the current value.
        this((mask & 1) != 0 ? true : isLoading, (mask & 2) != 0 ? false : isLoadingMore, (mask & 4) != 0 ? 0 : currentPage, (mask & 8) != 0 ? false : hasReachedEnd, (mask & 16) != 0 ? null : error);
    }
}
