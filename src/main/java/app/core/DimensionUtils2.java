/*
 * Converts a dp value to whole pixels using the display density. Adding 0.5 before truncating
 * rounds to the nearest pixel for non-negative values.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public abstract class DimensionUtils2 {
  public static final int dpToPx(Resources resources, int i) {
    Intrinsics.checkNotNullParameter(resources, "<this>");
    // Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
    return (int) ((((float) i) * resources.getDisplayMetrics().density) + 0.5f);
  }
}
