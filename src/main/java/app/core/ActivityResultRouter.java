/*
 * Bridges the AndroidX Activity Result API to a request-code callback style. A caller first
 * registers one StartActivityForResult launcher per request code on an activity or fragment;
 * AndroidX requires this before that host is started. launch() finds the launcher for a code and
 * starts the intent. When the result arrives, the registered lambda passes the code, the result
 * code and the data intent to the host's onActivityResult. unregisterAll releases every stored
 * launcher but leaves the map entries in place.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.activities.BaseCompatActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import common.ActivityResultHost;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultRouter {
    public final ActivityResultHost launchable;
    /**
     * Keyed by the boxed request code. Registering the same code again replaces the map entry, so
     * launch() uses the latest launcher for that code.
     */
    public final HashMap launchers;
    public final HashMap pendingCallbacks;

    public ActivityResultRouter(ActivityResultHost launchable) {
        Intrinsics.checkNotNullParameter(launchable, "launchable");
        this.launchable = launchable;
        this.launchers = new HashMap();
        this.pendingCallbacks = new HashMap();
    }

    /**
     * Unpacks the ActivityResult into its result code and data intent so the host sees the older
     * three-argument shape; deliverFragmentResult below does exactly the same.
     */
    public static final void deliverActivityResult(ActivityResultRouter router, int requestCode, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        router.onResult(requestCode, result.getResultCode(), result.getData());
    }

    public static final void deliverFragmentResult(ActivityResultRouter router, int requestCode, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        router.onResult(requestCode, result.getResultCode(), result.getData());
    }

    public final void registerForActivity(BaseCompatActivity baseCompatActivity, final int requestCode) {
        Intrinsics.checkNotNullParameter(baseCompatActivity, "activity");
        // The lambda captures requestCode, so each result is tagged with the code it was
        // registered under and not with anything carried in the intent.
        ActivityResultLauncher registerForActivityResult = baseCompatActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> deliverActivityResult(this, requestCode, it));
        this.launchers.put(Integer.valueOf(requestCode), registerForActivityResult);
    }

    public final void registerForFragment(Fragment fragment, final int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ActivityResultLauncher registerForActivityResult = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), it -> deliverFragmentResult(this, requestCode, it));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.launchers.put(Integer.valueOf(requestCode), registerForActivityResult);
    }

    /**
     * Bundle extras are merged into the caller's own intent before launch, so the passed intent is
     * changed. If no launcher was registered for requestCode, the call does nothing and no result
     * ever arrives.
     */
    public final void launch(Intent intent, int requestCode, Bundle bundle) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityResultLauncher activityResultLauncher = (ActivityResultLauncher) this.launchers.get(Integer.valueOf(requestCode));
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
        }
    }

    public final void unregisterAll() {
        Collection values = this.launchers.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterator it = values.iterator();
        while (it.hasNext()) {
            ((ActivityResultLauncher) it.next()).unregister();
        }
    }

    /**
     * Every result path ends here, so the host's onActivityResult is the single place results are
     * handled.
     */
    public final void onResult(int requestCode, int resultCode, Intent intent) {
        this.launchable.onActivityResult(requestCode, resultCode, intent);
    }
}
