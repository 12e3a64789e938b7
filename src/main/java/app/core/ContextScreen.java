package app.core;

import android.content.Context;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

public final class ContextScreen extends StandaloneDatabaseProvider {
    /**
     * Adds nothing beyond forwarding the context to StandaloneDatabaseProvider.
     */
    public ContextScreen(Context context) {
        super(context);
    }
}
