package common;

import com.garvivan.mwcapp.activities.BaseCompatActivity;

/**
 * A screen with its own toolbar: its up arrow can be tinted, and a screen with an apply action says
 * so (the menu then shows it).
 */
public abstract class BaseToolbarActivity extends BaseCompatActivity {
    public void tintNavigationIcon(int iconRes, int colorRes) {
        applyActionBarIcon(iconRes, colorRes);
    }

    public boolean hasApplyAction() {
        return false;
    }
}
