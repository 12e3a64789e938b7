/*
 * Converts dp values to pixels using the display density.
 */
package app.core;

import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public abstract class DimensionUtils {

	public static final int dpToPx(Resources resources, int dp) {
		Intrinsics.checkNotNullParameter(resources, "<this>");
		// Adding 0.5 rounds positive results, so 3 dp at density 1.5 gives 5.
		return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
	}

}
