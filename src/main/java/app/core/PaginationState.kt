package app.core

/**
 * Paging progress of a list loaded page by page (the guest picker's attendee search): the first
 * page loading, a later page loading, the last page loaded, whether the last page was reached, and
 * the error of the last load. PaginationState.java is its decompiled form and stays out of the build.
 */
data class PaginationState(
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val currentPage: Int = 0,
    val hasReachedEnd: Boolean = false,
    val error: ApiError? = null,
)
