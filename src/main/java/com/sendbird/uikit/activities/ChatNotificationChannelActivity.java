/*
 * Hosts a chat notification channel screen: static helpers build a launch Intent carrying the
 * channel URL and a theme resource id, and onCreate reads them back. onCreate applies the theme,
 * inflates the shared container layout, and then either shows an invalid-channel error when the
 * URL is missing or empty or replaces the container's contents with a fragment from the configured
 * fragment factory. createChannelFragment can be overridden to supply another fragment, and it
 * passes all intent extras on to the factory.
 */
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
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

public class ChatNotificationChannelActivity extends AppCompatActivity {

    /**
     * Launches this class with the current global theme mode; the overloads below let callers pick
     * a subclass and a theme.
     */
    public static Intent createChannelIntent(Context context, String channelUrl) {
        return createChannelIntentForClass(context, ChatNotificationChannelActivity.class, channelUrl);
    }

    public static Intent createChannelIntentForClass(Context context, Class clazz, String channelUrl) {
        return createChannelIntentWithTheme(context, clazz, channelUrl, ConfigUtils.getThemeMode().getResId());
    }

    /**
     * These extra keys must match the ones read in onCreate and createChannelFragment.
     */
    public static Intent createChannelIntentWithTheme(Context context, Class clazz, String channelUrl, int themeResId) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("KEY_CHANNEL_URL", channelUrl);
        intent.putExtra("KEY_THEME_RES_ID", themeResId);
        return intent;
    }

    public Fragment createChannelFragment() {
        Fragment fragment;
        Bundle args = null;
        // A missing intent or missing extras fall back to an empty Bundle, so the factory always
        // gets non-null arguments and the URL defaults to an empty string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            args = getIntent().getExtras();
        } else {
            args = new Bundle();
        }


        String channelUrl = args.getString("KEY_CHANNEL_URL", "");

        fragment= ConfigUtils.getFragmentFactory().newChatNotificationChannelFragment(channelUrl,args);


        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it; without the
        // extra, the global theme mode's resource is used.
        setTheme(getIntent().getIntExtra("KEY_THEME_RES_ID", ConfigUtils.getThemeMode().getResId()));

        setContentView(LayoutIds.activityLayout);

        View rootLayout = findViewById(UikitResourceIds.rootLayout);
        View fragmentContainer = findViewById(UikitResourceIds.fragmentContainer);
        TextStyler.setUpWindow(rootLayout, fragmentContainer, getWindow());

        // Invalid channel url
        String channelUrl = getIntent().getStringExtra("KEY_CHANNEL_URL");


        // A null or empty URL shows an error toast and leaves the container empty; the activity is
        // not finished.
        if (TextUtils.isEmpty(channelUrl)) {
            ToastHelper.showError(this, MentionLimitString.errorInvalidChannel);
            return;
        }

        // Create fragment
        Fragment fragment = createChannelFragment();


        // Go to channelActivity fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pops the top back-stack entry, if any, before the replace.
        fragmentManager.popBackStack();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The replace is not added to the back stack, so pressing back leaves the activity instead
        // of returning to an empty container.
        fragmentTransaction.replace(UikitResourceIds.fragmentContainer, fragment).commit();


    }
}
