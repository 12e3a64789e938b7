package app.core;

import android.widget.TextView;

/**
 * Sets a screen's title from a string key, in the texts of the screen's event.
 */
public final class TitleBinder {
    private TitleBinder() {
    }

    public static void bindTitle(TextView title, String key, ParamsHolder event) {
        title.setText(StringResources.getStringById(event.getEventIdFlow().getValue().getId(), key));
    }
}
