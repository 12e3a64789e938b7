package app.core;

import android.os.Bundle;

public interface ScreenFactory {
    /**
     * Builds the fragment for screenName, passing args through.
     */
    BaseChatFragment create(String screenName, Bundle args);
}
