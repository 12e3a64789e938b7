/*
 * Signs a user in with email and password or LinkedIn credentials, then loads the profile and
 * syncs user data before reporting success. doInBackground returns null when every step succeeds
 * and an error code otherwise. Unless the task was cancelled, onPostExecute sends null to
 * onSuccess and any code to onFailure. Tokens are stored right after a successful token call and
 * removed again if the profile fetch or the sync fails. Subclasses may override the two callbacks,
 * but onPostExecute is final.
 */
package net.norlanex.mwc.asynctask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.NotPaidMyRegWebViewActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.AccessTokenResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.utils.BonaErrors;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.IntercomUtils;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SyncUtils;

public class OauthLoginAsyncTask extends AsyncTask<Void, Void, Integer> {
	protected Activity context;
	protected String email;
	protected String password;
	protected String idLinkedIn;
	protected String tokenLinkedIn;
	/**
	 * Holds the pending payment dialog; replaced each time pendingPaymentDialog runs.
	 */
	private AlertDialog dialog;

	public OauthLoginAsyncTask(Activity context, String email, String password, String idLinkedIn, String tokenLinkedIn) {
		this.context = context;
		this.email = email;
		this.password = password;
		this.idLinkedIn = idLinkedIn;
		this.tokenLinkedIn = tokenLinkedIn;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		AccessTokenResponse result = null;

		// Do the login and store auth token
		result = ServerAccess.getUserPasswordToken(email, password,
				idLinkedIn, tokenLinkedIn);

		// Stays null only if every step succeeds; each failing branch assigns a code, and
		// onPostExecute tests that.
		Integer resultCode = null;

		// On success both tokens are saved before the profile request; the failure branches below
		// remove them again.
		if(result.isSuccess()){
			SecurePreferencesUtil.setString("auth_token_user", result.getAccessToken());
            SecurePreferencesUtil.setString("refresh_token_user", result.getRefreshToken());

			BonaResponse<UserProfileResponse> myUserProfileResponseData = ServerAccess.getMyUserProfile();
			if (myUserProfileResponseData.isSuccess()) {
				// The profile is stored locally before syncing, so a failed sync must undo it with
				// UserProfile.reset() as well as removing the tokens.
				UserProfile.updateFromServer(myUserProfileResponseData.getResponseData());
				
				// Call syncService with force parameter
				boolean syncSuccessful = SyncUtils.forceSyncUserData(null, true,
						true, true);
				if (syncSuccessful) {
					// init data and notify that login finished
					EventBus.getDefault().post(new EventLoginStatusChanged());
				} else {
					// There was a problem synchronizing data. Show relogin
					// message
					UserProfile.reset();//It was set in updateFromServer()
					SecurePreferencesUtil.remove("auth_token_user");
	                SecurePreferencesUtil.remove("refresh_token_user");
					// This code is neither 5 nor 12, so onFailure shows the toast message
					// BonaErrors returns for it.
					resultCode = -999;
				}
			} else {
				SecurePreferencesUtil.remove("auth_token_user");
	            SecurePreferencesUtil.remove("refresh_token_user");
				// The server's error code from the profile call becomes the result; for example, 5
				// leads to the pending payment dialog.
				resultCode = myUserProfileResponseData.getErrorData().getCode();
			}
		}else{
			// The token call failed, so nothing was stored and only its error code is returned.
			resultCode = result.getErrorCode();
		}

		return resultCode;
	}

	@Override
	protected final void onPostExecute(Integer result) {
		// When the task was cancelled neither callback runs and nothing is shown.
		if (!isCancelled()) {
			if (result == null) {
				onSuccess(context);
			} else {
				onFailure(result, context);
			}
		}
	}

	/**
	 * Codes 5 and 12 each open the pending payment dialog with their own message; any other code
	 * shows a long toast with the BonaErrors message.
	 */
	protected void onFailure(Integer result, final Context context) {
		GoogleAnalyticsHelper.trackEvent("SignIn", "sig_fail");
		if (result == 5) {
			pendingPaymentDialog(context, context.getString(R.string.pending_payment_message));
        } else if (result == 12) {
			pendingPaymentDialog(context, context.getString(R.string.last_year_user_error_msg));
        } else {
			otherErrorMessage(result);
		}
	}

	public void otherErrorMessage(Integer result) {
		String errorMessage = BonaErrors.getErrorMessage(result, context);
		Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
	}

	/**
	 * On the sync path the login event was already posted once from doInBackground; this posts it
	 * again after analytics and the MOCA and Intercom sign-ins.
	 */
	protected void onSuccess(final Context context) {
		GoogleAnalyticsHelper.trackEvent("SignIn", "sig_success");

		//Use MOCAUtils
		MOCAUtils.signIn();

		//Use InterComUtils
		IntercomUtils.signIn();

		//All done, update UI
		EventBus.getDefault().post(new EventLoginStatusChanged());
	}

	public void pendingPaymentDialog(final Context context, String message) {
		dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Not cancellable, so OK is the only way out; it opens NotPaidMyRegWebViewActivity with
		// the same email, password and LinkedIn values this task used.
		builder.setTitle(context.getString(R.string.pending_reg_title))
				.setCancelable(false)
				.setMessage(message)
				.setPositiveButton(context.getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
							                    int which) {
								Intent intent = new Intent(context,
										NotPaidMyRegWebViewActivity.class);
								intent.putExtra("login", email);
								intent.putExtra("password", password);
								intent.putExtra("idLinkedIn", idLinkedIn);
                                intent.putExtra("tokenLinkedIn", tokenLinkedIn);
								context.startActivity(intent);

							}
						})
				.create();

		dialog = builder.create();
		dialog.show();
	}
}
