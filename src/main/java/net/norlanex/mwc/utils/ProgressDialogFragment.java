/*
 * Builds a dialog that cannot be cancelled and shows the progress layout with the transparent
 * progress theme. It is not a Fragment. Each progressDialog call creates a new dialog and replaces
 * the stored one, and the caller shows and dismisses it.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import net.norlanex.mwc.R;

public class ProgressDialogFragment {

	private AlertDialog dialog;
	private Context context;

	public ProgressDialogFragment(Context context) {
		this.context = context;
	}

	public Dialog progressDialog() {
		LayoutInflater inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.fragment_dialog_progress, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, R.style.TransparentProgressDialog));
		builder.setView(view)
				.setCancelable(false);

		dialog = builder.create();
		// Color 0 is fully transparent, so only the inflated layout is visible, without the
		// window's default frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		return dialog;
	}
}
