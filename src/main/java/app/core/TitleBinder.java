package app.core;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Sets a screen's title from a string key, in the texts of the screen's event.
 */
public final class TitleBinder {
    private TitleBinder() {
    }

    public static void bindTitle(TextView title, String key, ParamsHolder event) {
        title.setText(StringResources.getStringById(event.getEventIdFlow().getValue().getId(), key));
    }

    /** For a toolbar that is the activity's action bar: the activity's title is what it shows. */
    public static void bindTitle(Activity activity, Toolbar toolbar, String key, ParamsHolder event) {
        CharSequence title = StringResources.getStringById(event.getEventIdFlow().getValue().getId(), key);
        toolbar.setTitle(title);
        activity.setTitle(title);
    }
}
