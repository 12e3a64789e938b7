/*
 * Returns a fresh, unconfigured builder for an Android ad-selection-from-outcomes configuration;
 * callers set every field themselves.
 */
package app.core;

import android.adservices.adselection.AdSelectionFromOutcomesConfig;

public abstract class AdSelectionConfigFactory2 {
	public static AdSelectionFromOutcomesConfig.Builder newBuilder() {
		AdSelectionFromOutcomesConfig.Builder build = new AdSelectionFromOutcomesConfig.Builder();
		return build;
	}
}
