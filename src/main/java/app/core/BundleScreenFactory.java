/*
 * Builds a ScreenItem from a screen route, a parent tab route and a Bundle of params.
 */
package app.core;

import android.os.Bundle;

public interface BundleScreenFactory {
	ScreenItem create(String screenRoute, BaseMessage3 parentTabRoute, Bundle params);

}
