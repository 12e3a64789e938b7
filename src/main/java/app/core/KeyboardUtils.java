/*
 * Static helpers that hide or show the soft keyboard and read or set a window's soft input mode.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

	public static void hideKeyboard(View view) {
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	public static void showKeyboard(EditText editText) {
		if (editText == null) {
			return;
		}
		final InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus and the show request run 100 ms later on the view's message queue, not
		// immediately; a missing input manager only skips the show.
		editText.postDelayed(() -> {
			editText.requestFocus();
			if (inputMethodManager != null) {
				inputMethodManager.showSoftInput(editText, 0);
			}
		}, 100L);
	}

	public static int getSoftInputMode(Context context) {
		Window findWindow = ToastHelper.findWindow(context);
		// Returns 0 when no window can be found for the context.
		if (findWindow == null) {
			return 0;
		}
		return findWindow.getAttributes().softInputMode;
	}

	public static void setSoftInputMode2(Context context, int softInputMode) {
		try {
			Context context2 = context;
			// Unwraps ContextWrapper layers until an Activity is reached; a context that is
			// neither, including null, throws inside the try and is swallowed, so the mode is left
			// unchanged.
			while (!(context2 instanceof Activity)) {
				if (context2 instanceof ContextWrapper) {
					context2 = ((ContextWrapper) context2).getBaseContext();
				} else {
					throw new Exception();
				}
			}
			((Activity) context2).getWindow().setSoftInputMode(softInputMode);
		} catch (Throwable th) {
		}
	}

}
