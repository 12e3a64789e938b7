/*
 * Hosts a feed notification channel screen, reading the channel URL and theme id from the
 * launching Intent. onCreate applies the theme, inflates the shared container layout, and then
 * either shows an invalid-channel error for a missing or empty URL or replaces the container with
 * the fragment from createChannelFragment. This class has no Intent builders, so launchers must
 * set KEY_CHANNEL_URL, and optionally KEY_THEME_RES_ID, themselves.
 */
package com.sendbird.uikit.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ConfigUtils;
import app.core.LayoutIds;
import app.core.MentionLimitString;
import app.core.UikitResourceIds;
import app.core.TextStyler;
import app.core.ToastHelper;

public class FeedNotificationChannelActivity extends AppCompatActivity {
    public Fragment createChannelFragment() {
        Fragment fragment ;
        Bundle args = null;
        // A null intent or null extras fall back to an empty Bundle, giving the factory an
        // empty-string id and non-null arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            args = getIntent().getExtras();
        } else {
            args = new Bundle();
        }

        String channelId = args.getString("KEY_CHANNEL_URL", "");

        fragment= ConfigUtils.getFragmentFactory().newFeedNotificationChannelFragment(channelId,args);



        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the global theme mode when the extra is absent, and is set before
        // setContentView so the layout inflates with it.
        setTheme(getIntent().getIntExtra("KEY_THEME_RES_ID", ConfigUtils.getThemeMode().getResId()));

        setContentView(LayoutIds.activityLayout);

        View rootLayout = findViewById(UikitResourceIds.rootLayout);
        View fragmentContainer = findViewById(UikitResourceIds.fragmentContainer);
        TextStyler.setUpWindow(rootLayout, fragmentContainer, getWindow());

        // Invalid channel url
        String channelUrl = getIntent().getStringExtra("KEY_CHANNEL_URL");


        // An error toast is shown and no fragment is added, while the activity stays open.
        if (TextUtils.isEmpty(channelUrl)) {
            ToastHelper.showError(this, MentionLimitString.errorInvalidChannel);
            return;
        }

        // Create fragment
        Fragment fragment = createChannelFragment();

        // Go to channelActivity fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops the top back-stack entry, then swaps in the new fragment without recording the swap
        // on the back stack.
        fragmentManager.popBackStack();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(UikitResourceIds.fragmentContainer, fragment).commit();


    }
}
