package app.core;

import android.content.Context;
import android.os.Parcelable;

/**
 * An action carried to the login screen (Destination.Preferences, extra "postLoginAction") and run
 * once the user has logged in.
 */
public interface Demographics extends Parcelable {
    void execute(Context context, ScreenNavigator navigator, boolean animate);
}
