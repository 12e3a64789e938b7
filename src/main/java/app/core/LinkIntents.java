package app.core;

import android.content.Intent;
import android.net.Uri;

/** Intents that open a link. */
public final class LinkIntents {
    private LinkIntents() {
    }

    /** Views the link with the app that handles it (browser, or this app for mwcaction:// links). */
    public static Intent viewLink(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
