package net.norlanex.mwc.activities;

import android.support.v4.app.FragmentActivity;

import net.norlanex.mwc.beans.UserProfile;

/**
 * Base of the screens. A screen whose mustBeLogged() is true is closed as soon as it comes to the
 * front without a signed-in user.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Screens that only a signed-in user may see return true.
     */
    public boolean mustBeLogged() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeIfNotAllowed();
    }

    /**
     * Finishes the screen when it needs a signed-in user and there is none.
     */
    protected void closeIfNotAllowed() {
        if (mustBeLogged() && !UserProfile.isLoggedIn()) {
            finish();
        }
    }
}
