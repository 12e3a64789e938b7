/*
 * Combines Clickable, Lifecycle2 and Observer2 and adds createView; Defaults.applyDefaults only
 * forwards to Clickable's defaults.
 */
package app.core;

public interface ViewHost extends Clickable, Lifecycle2, Observer2 {
	abstract class Defaults {
		public static void applyDefaults(ViewHost viewHost) {
			Clickable.Defaults.applyDefaults(viewHost);
		}

	}

	TrackerHost createView(AnnotationType content, ViewCallback onReloadButtonClick);

}
