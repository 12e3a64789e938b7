/*
 * Builds view intents for a URI string and starts the first intent in a list that an activity can
 * handle.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

public abstract class IntentLauncherKt {
    public static final Intent createViewIntent(String uri) {
        return buildViewIntent(uri);
    }

    public static final Intent buildViewIntent(String uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        return intent;
    }

    public static final void launchFirstIntent(AppCompatActivity appCompatActivity, IntentAction intentAction) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        Intrinsics.checkNotNullParameter(intentAction, "intentData");
        // Intents are tried in the order resolveIntents returns them, and the first successful
        // start ends the loop.
        Iterator it = intentAction.resolveIntents().iterator();
        while (it.hasNext()) {
            try {
                appCompatActivity.startActivity((Intent) it.next());
                return;
            } catch (ActivityNotFoundException e) {
                // Only ActivityNotFoundException is caught and logged before the next intent is
                // tried. If none start, or the list is empty, the method returns without error.
                Log.e("Intent launch", "Intent emitter trying to start activity", e);
            }
        }
    }
}
