// Stand-in for the Sendbird UIKit (not served by any registry): the ids of the UIKit's toast themes.
package app.core;

import com.garvivan.mwcapp.R;

public final class DefaultTextStyleRes {
    public static final int TOAST_THEME_PRIMARY = R.style.Sendbird_Toast_Primary;
    public static final int TOAST_THEME_DEFAULT = R.style.Sendbird_Toast;
    public static final int TOAST_THEME_DARK = R.style.Sendbird_Toast_Dark;

    private DefaultTextStyleRes() {
    }
}
