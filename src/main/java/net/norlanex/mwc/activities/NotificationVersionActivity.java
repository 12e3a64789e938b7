/*
 * Shows CheckVersionDialogFragment saying the app must or should be updated, depending on the
 * mustUpdate extra. The activity closes itself when the dialog reports that Not now was chosen.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.CheckVersionDialogFragment;

public class NotificationVersionActivity extends FragmentActivity implements
		CheckVersionDialogFragment.CheckVersionDialogListener {

	public static final String EXTRA_MUST_UPDATE = "mustUpdate";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean mustUpdate = getIntent().getBooleanExtra(EXTRA_MUST_UPDATE, false);
		if (savedInstanceState != null) {
			// The dialog fragment is restored by the fragment manager.
		} else if (mustUpdate) {
			// A required update is shown without the Not now option. An absent extra counts as
			// false and gives the optional message with that option.
			showError(getString(R.string.splash_version_must_be_updated), false);
		}else {
			showError(getString(R.string.splash_version_should_be_updated), true);
		}
		
	}

	private void showError(String error, boolean notNowOption) {
		CheckVersionDialogFragment loginErrorDialogFragment = CheckVersionDialogFragment.newInstance(error,notNowOption);
		// The dialog goes through the framework getFragmentManager under a fixed tag, which lets
		// that manager restore it after recreation.
		loginErrorDialogFragment.show(getFragmentManager(),"CheckVersionDialogFragment");
	}
	
	@Override
	public void onNotNowClicked() {
        // Called by the dialog through CheckVersionDialogListener; finishing closes the dialog
        // together with the activity.
        finish();
	}
	

}
