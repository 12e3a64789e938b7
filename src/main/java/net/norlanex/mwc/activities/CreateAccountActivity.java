/*
 * Hosts the registration fragment inside the webview_container layout. It reports entering and
 * leaving the screen to analytics in onResume and onPause.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import net.norlanex.mwc.R;
import net.norlanex.mwc.fragments.MyRegFragment;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class CreateAccountActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            addRegisterFragment();
        }
    }

    private void addRegisterFragment() {
        final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        final MyRegFragment registerFragment = MyRegFragment.newInstance(null, null, null, null, true, false);
        // The "Register" tag lets the fragment be found later with findFragmentByTag.
        trans.add(R.id.webview_container, registerFragment, "Register");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        trans.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("sig_create_account");
    }

    @Override
    protected void onPause() {
        // The exit is tracked before super.onPause, matching the enter tracked after
        // super.onResume.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

}
