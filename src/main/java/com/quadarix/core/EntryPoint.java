package com.quadarix.core;

import androidx.annotation.NonNull;

/**
 * A way into a venue: the point where outdoor and indoor routes meet.
 */
final class EntryPoint {
    @NonNull final MPPoint point;

    EntryPoint(@NonNull MPPoint point) {
        this.point = point;
    }
}
