/*
 * Maps error values to UI error values. toDisplayError sends any ApiError to toErrorState and
 * turns UnknownError into the Generic kind. toErrorState picks one UI value for each ApiError
 * subtype. Any type without a branch throws NoWhenBranchMatchedException, so a new error subtype
 * needs a branch added here before it can be mapped.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorMapper2 {
    public static final UiError toErrorState(ApiError $this$toErrorState) {
        Intrinsics.checkNotNullParameter($this$toErrorState, "<this>");
        if ($this$toErrorState instanceof ApiError.Offline) {
            return UiErrorKind.NoInternet;
        } else if ($this$toErrorState instanceof ApiError.GenericFailure) {
            return UiErrorKind.Generic;
        } else if ($this$toErrorState instanceof ApiError.ValidationError) {
            return UiErrorKind.Generic;
        } else if ($this$toErrorState instanceof ApiError.Detailed) {
            // Detailed is the only case whose content reaches the UI, wrapped in a
            // SpecificUiError. Offline becomes NoInternet, and GenericFailure, ValidationError and
            // OtherFailure all become Generic.
            return new SpecificUiError(((ApiError.Detailed) $this$toErrorState).getDetail());
        } else if ($this$toErrorState instanceof ApiError.OtherFailure) {
            return UiErrorKind.Generic;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final UiError toDisplayError(ErrorBase $this$toDisplayError) {
        Intrinsics.checkNotNullParameter($this$toDisplayError, "<this>");
        if ($this$toDisplayError instanceof ApiError) {
            return toErrorState((ApiError) $this$toDisplayError);
        } else if ($this$toDisplayError instanceof UnknownError) {
            return UiErrorKind.Generic;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
