package app.core;

import android.content.Context;

public final class ContextScreen extends BaseScreen {
    /**
     * Adds nothing beyond forwarding the context to BaseScreen.
     */
    public ContextScreen(Context context) {
        super(context);
    }
}
