/*
 * Builds the default ColoredTopBarUiParams for a colored top bar inside a composable, combining
 * the given background with theme colors and standard paddings.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class ColoredTopBarScaffoldDefaults {
	/**
	 * Shared stateless instance through which callers reach uiParams.
	 */
	public static final ColoredTopBarScaffoldDefaults defaults = new ColoredTopBarScaffoldDefaults();

	public final ColoredTopBarUiParams uiParams(BackgroundInfo backgroundInfo, Composer composer, int i) {
		// Trace start and end sit behind the same check, so they stay paired around the params
		// construction.
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(1321171287, i, -1, "com.garvivan.mwcapp.core.ui.scaffolds.ColoredTopBarScaffoldDefaults.uiParams (DetailScaffolds.kt:130)");
		}
		// The title color is fixed white, the bar color comes from the current theme and the
		// paddings come from TitleBarPaddings defaults.
		ColoredTopBarUiParams coloredTopBarUiParams = new ColoredTopBarUiParams(backgroundInfo, AppTheme.instance.colors(composer, AppTheme.stable).topBarColor(), Color.Companion.getWhite_0d7_KjU(), TitleBarPaddings.Companion.defaultPaddings(composer, 6), null);
		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}
		return coloredTopBarUiParams;
	}
}
