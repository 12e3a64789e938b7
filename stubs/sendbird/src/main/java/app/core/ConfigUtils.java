// Stand-in for the Sendbird UIKit (not served by any registry): the UIKit's entry point. init
// starts the Chat SDK with the adapter's app id and reports to the adapter's callback; it also
// holds the theme and the factory of the UIKit's screens.
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.uikit.fragments.ChatNotificationChannelFragment;
import com.sendbird.uikit.fragments.FeedNotificationChannelFragment;

public final class ConfigUtils {

    public enum ThemeMode {
        Light(R.style.AppTheme_Sendbird),
        Dark(R.style.AppTheme_Dark_Sendbird);

        private final int resId;

        ThemeMode(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    /** Makes the UIKit's screens. */
    public static class FragmentFactory {
        public Fragment newChatNotificationChannelFragment(String channelUrl, Bundle args) {
            return ChatNotificationChannelFragment.newInstance(channelUrl, args);
        }

        public Fragment newFeedNotificationChannelFragment(String channelUrl, Bundle args) {
            return FeedNotificationChannelFragment.newInstance(channelUrl, args);
        }
    }

    /** Whether the UIKit keeps users' profiles between screens. */
    public static class LeafBuilder {
        private boolean cacheEnabled;
        private boolean ownerCacheEnabled;

        public void setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
        }

        public void setOwnerCacheEnabled(boolean enabled) {
            this.ownerCacheEnabled = enabled;
        }

        public boolean isCacheEnabled() {
            return cacheEnabled;
        }

        public boolean isOwnerCacheEnabled() {
            return ownerCacheEnabled;
        }
    }

    private static ThemeMode themeMode = ThemeMode.Light;
    private static FragmentFactory fragmentFactory = new FragmentFactory();
    private static final LeafBuilder leafBuilder = new LeafBuilder();
    private static SendbirdInitParams adapter;

    private ConfigUtils() {
    }

    public static void init(SendbirdInitParams initParams, Context context) {
        adapter = initParams;
        SendbirdChat.init(new InitParams(initParams.getApiKey(), context, true, null, false, null, null, false, 248, null),
                new SendbirdConnectionCallback() {
                    @Override
                    public void onInitSuccess() {
                        initParams.getConnectionCallback().onInitSuccess();
                    }

                    @Override
                    public void onInitError(SendbirdException e) {
                        initParams.getConnectionCallback().onInitError(e);
                    }

                    @Override
                    public void onServerUpdate() {
                        initParams.getConnectionCallback().onServerUpdate();
                    }
                });
    }

    public static SendbirdInitParams getAdapter() {
        return adapter;
    }

    public static ThemeMode getThemeMode() {
        return themeMode;
    }

    public static void setThemeMode(ThemeMode mode) {
        themeMode = mode;
    }

    public static boolean isLightTheme() {
        return themeMode == ThemeMode.Light;
    }

    public static boolean isDarkMode() {
        return themeMode == ThemeMode.Dark;
    }

    public static FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public static void setFragmentFactory(FragmentFactory factory) {
        fragmentFactory = factory;
    }

    public static LeafBuilder getLeafBuilder() {
        return leafBuilder;
    }
}
