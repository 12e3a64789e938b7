package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Opens the screen of a Destination. Links go through the DeeplinkRouter, every other target
 * through the intent NavigationHelper builds for it.
 */
public class ScreenNavigator {
    public final DeeplinkRouter deeplinkRouter;
    public final NavigationHelper navigationHelper;

    public ScreenNavigator(DeeplinkRouter deeplinkRouter, NavigationHelper navigationHelper) {
        this.deeplinkRouter = deeplinkRouter;
        this.navigationHelper = navigationHelper;
    }

    public void navigate(Context context, Destination destination) {
        if (destination instanceof Destination.OpenUri) {
            handle(context, (Destination.OpenUri) destination, deeplinkRouter.resolve(context, (Destination.OpenUri) destination));
            return;
        }
        if (destination instanceof Destination.Wrapper) {
            navigate(context, ((Destination.Wrapper) destination).destination);
            return;
        }
        Intent intent = navigationHelper.intentFor(context, destination);
        if (intent != null) {
            start(context, intent);
        }
    }

    /**
     * Opens the screen for a result: the request code is the command's (its type for a ResultDestination), the answer goes to the
     * fragment or activity given as host, or to the ActivityStarter (ActivityResultHandler) a screen hands in for it.
     */
    public void dispatchScreen(Context context, Object host, Destination command) {
        Intent intent = navigationHelper.intentFor(context, command);
        int requestCode = command.getRequestCode() == null ? 0 : command.getRequestCode();
        if (intent == null) {
            return;
        }
        try {
            if (host instanceof ActivityStarter) {
                ((ActivityStarter) host).startActivity(intent, requestCode, null);
            } else if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, requestCode);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else {
                start(context, intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.e("ScreenNavigator", "No screen in this build for " + command, e);
        }
    }

    private void handle(Context context, Destination.OpenUri link, NavResponse response) {
        if (response instanceof NavResponse.IntentResponse) {
            start(context, ((NavResponse.IntentResponse) response).getIntent());
        } else if (response instanceof NavResponse.PageIntentResponse) {
            NavResponse.PageIntentResponse page = (NavResponse.PageIntentResponse) response;
            start(context, navigationHelper.landingAt(context, page.getViewPagerPage()));
            start(context, page.getIntent());
        } else if (response instanceof NavResponse.PageResponse) {
            start(context, navigationHelper.landingAt(context, ((NavResponse.PageResponse) response).viewPagerPage));
        } else if (response instanceof NavResponse.StackIntentResponse) {
            context.startActivities(((NavResponse.StackIntentResponse) response).getIntents());
        } else if (response instanceof NavResponse.ScreenResponse) {
            navigate(context, ((NavResponse.ScreenResponse) response).screen);
        } else if (link.getExtra() instanceof Destination) {
            // A link of another scheme falls back to the screen the caller gave with it.
            navigate(context, (Destination) link.getExtra());
        }
    }

    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The screen's class is named but not part of this build yet.
            Log.e("ScreenNavigator", "No screen in this build for " + intent.getComponent(), e);
        }
    }
}
