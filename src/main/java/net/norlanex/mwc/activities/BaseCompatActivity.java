package net.norlanex.mwc.activities;

import android.support.v7.app.AppCompatActivity;

import net.norlanex.mwc.beans.UserProfile;

/**
 * Base of the screens with a support action bar (toolbar). As in BaseActivity, a screen whose
 * mustBeLogged() is true is closed when it comes to the front without a signed-in user.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    public boolean mustBeLogged() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mustBeLogged() && !UserProfile.isLoggedIn()) {
            finish();
        }
    }
}
