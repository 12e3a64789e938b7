/*
 * Asks the user a yes/no question in a dialog and reports the answer to a LinkedInRequestCallback.
 * Yes passes true and logs an analytics event, and No passes false. The callback is read when a
 * button is tapped, so setCallback must be called before that.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import net.norlanex.mwc.R;

public class RequestLinkedinRelationDialog extends DialogFragment {

	private LinkedInRequestCallback callback;
	private Context context;

	public void setCallback(LinkedInRequestCallback callback) {
		this.callback = callback;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The builder uses getActivity() and not the context field.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setMessage(R.string.linkedin_dialog_text_message)
				.setPositiveButton(R.string.splash_positive_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						callback.onUserSelection(true);
						GoogleAnalyticsHelper.trackEvent("Networking", "nwk_add_linkedin");
					}
				})
				.setNegativeButton(R.string.splash_negative_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						callback.onUserSelection(false);
					}
				});
		return builder.create();
	}

	public interface LinkedInRequestCallback {

		void onUserSelection(boolean result);
	}

}
