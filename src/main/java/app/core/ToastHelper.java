/*
 * Builds themed MessageView toasts for error and success messages and shows them near the bottom
 * of the screen. It also resolves themed contexts, the app label and an Activity window from any
 * context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Create custom Toast
 */
public class ToastHelper {

    public static MessageView createMessageView(Context context, boolean primary) {

        int style;

        // Primary requests always use the primary theme; otherwise the dark or default theme
        // follows the current dark mode setting.
        if (primary) {
            style = DefaultTextStyleRes.TOAST_THEME_PRIMARY;
        } else {
            style = ConfigUtils.isDarkMode() ? DefaultTextStyleRes.TOAST_THEME_DARK : DefaultTextStyleRes.TOAST_THEME_DEFAULT;
        }
        Context themedContext = new ContextThemeWrapper(context, style);

        return new MessageView(themedContext);
    }

    public static Context resolveThemedContext(Context context, int resId, int attrId) {

        // Two-step theming: the attribute is looked up in resId's theme, and the style it
        // references then becomes the theme of the returned context.
        Context baseContext = new ContextThemeWrapper(context, resId);
        TypedValue typedValue = new TypedValue();
        baseContext.getTheme().resolveAttribute(attrId, typedValue, true);
        return new ContextThemeWrapper(baseContext, typedValue.resourceId);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static Window findWindow( Context context ) {
        try {
            // Unwraps nested ContextWrappers until an Activity appears. A context that is neither,
            // or any error on the way, makes the method return null.
            for ( ; ( !( context instanceof Activity ) && context instanceof ContextWrapper ) ; context = ( (ContextWrapper) context ).getBaseContext() ) {
            }
            if ( !( context instanceof Activity ) )
                throw new Exception();
            return ( (Activity) context ).getWindow();
        } catch ( Throwable ignored ) { }
        return null;
    }

    public static void showToastView(Context context, View view) {

        Toast toast = new Toast(context);
        // Horizontally centred at the bottom, raised 200 pixels, and shown for the long duration.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        toast.show();
    }

    /**
     * Non-primary shortcut, so the toast theme follows dark mode.
     */
    public static void showError(Context context, @StringRes int resId) {
        showErrorMessage(context, resId, false);
    }

    public static void showErrorMessage(Context context, @StringRes int resId, boolean primary) {

        // A null context is ignored without showing anything.
        if (context == null) return;

        MessageView messageView = createMessageView(context, primary);
        messageView.setStatus(MessageView.Status.ERROR);
        messageView.setText(resId);

        showToastView(context, messageView);
    }

    public static void showSuccess(Context context, @StringRes int resId) {
        showSuccessMessage(context, resId, false);
    }

    /**
     * Mirrors showErrorMessage, but with success status.
     */
    public static void showSuccessMessage(Context context, @StringRes int resId, boolean primary) {

        if (context == null) return;

        MessageView messageView = createMessageView(context, primary);
        messageView.setStatus(MessageView.Status.SUCCESS);
        messageView.setText(resId);

        showToastView(context, messageView);
    }
}
