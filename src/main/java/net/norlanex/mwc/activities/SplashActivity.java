/*
 * Shows a splash screen while an app-version check runs, then opens LandingActivity. onResume
 * starts MyCheckAppVersionAsyncTask and a polling Runnable. The task's result sets ready, shows a
 * CheckVersionDialogFragment, or retries. The Runnable starts the app once ready is set and at
 * least MIN_TIME_TO_SHOW_SPLASH ms have passed since onCreate. onPause stops both, and the next
 * onResume starts them again.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.CheckAppVersionAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.receivers.ConnectivityChangeReceiver;
import net.norlanex.mwc.receivers.PushReceiver;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.CheckVersionDialogFragment;
import net.norlanex.mwc.utils.ConnectionUtils;

public class SplashActivity extends Activity implements CheckVersionDialogFragment.CheckVersionDialogListener{
    /**
     * Counts attempts including the first, because currentTries is incremented in onPreExecute.
     * Runs one to three are tried; a failure on run three gives up.
     */
    private static final int MAX_NUMBER_OF_TRIES = 3;
    private static final int MIN_TIME_TO_SHOW_SPLASH = 1000;
    /**
     * Reset only in onCreate, so attempts add up across pause and resume.
     */
    private int currentTries;
    private MyCheckAppVersionAsyncTask checkAppVersionAsyncTask;

    private long launchTimeMillis;

    Handler mHideHandler = new Handler();

    private boolean ready = false;

    /**
     * Polls every 100 ms. Example: if ready becomes true at 300 ms, the app starts at the first
     * poll at or after 1000 ms.
     */
    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (ready && (System.currentTimeMillis() - launchTimeMillis >= MIN_TIME_TO_SHOW_SPLASH)) {
                mHideHandler.removeCallbacks(mHideRunnable);
                startApplication();
            } else {
                mHideHandler.postDelayed(this, 100);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        // Reset the badge count when we open the app
        if (!UserProfile.isLoggedIn()) {
            PushReceiver.resetBadgeCount(this);
        }
        currentTries =0;
        launchTimeMillis = System.currentTimeMillis();
        ready = false;
    }

    @Override
    protected void onResume() {

        checkAppVersionAsyncTask = new MyCheckAppVersionAsyncTask();
        checkAppVersionAsyncTask.execute();

        super.onResume();
        mHideHandler.postDelayed(mHideRunnable, 100);
    }

    @Override
    protected void onPause() {
        mHideHandler.removeCallbacks(mHideRunnable);
        // Cancelling makes onPostExecute skip its handling, since it checks isCancelled. The field
        // always holds the most recent task, including retries.
        checkAppVersionAsyncTask.cancel(true);
        checkAppVersionAsyncTask = null;
        super.onPause();
    }

    private void showError(String errorMessage, boolean canContinue) {
        // Create the fragment and show it as a dialog.
        CheckVersionDialogFragment newFragment = CheckVersionDialogFragment.newInstance(errorMessage, canContinue);

        newFragment.show(this.getFragmentManager(), "CheckVersionDialogFragment");
    }

    @Override
    public void onNotNowClicked() {
        // The optional-update dialog's "not now" choice skips the wait for ready and starts the
        // app at once.
        startApplication();
    }

    private void startApplication(){
        Intent intent = new Intent(this, LandingActivity.class);
        startActivity(intent);
        finish();
    }


    private class MyCheckAppVersionAsyncTask extends CheckAppVersionAsyncTask{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentTries++;
        }

        @Override
        protected void onPostExecute(BonaResponse<Integer> result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                if (result.isSuccess()) {
                    // Response 0 lets the app start. Response 1 shows the should-update message
                    // with canContinue true. Any other value shows the must-update message with
                    // canContinue false.
                    if (result.getResponseData() == 0) {
                        ready = true;
                    } else if (result.getResponseData() == 1) {
                        showError(getString(R.string.splash_version_should_be_updated),true);
                    } else {
                        showError(getString(R.string.splash_version_must_be_updated),false);
                    }
                } else {
                    if (currentTries < MAX_NUMBER_OF_TRIES) {
                        checkAppVersionAsyncTask = new MyCheckAppVersionAsyncTask();
                        checkAppVersionAsyncTask.execute();
                    } else {
                        // When all attempts fail while offline, the connectivity receiver is
                        // flagged to check the version once connected. The app then starts anyway.
                        if(!ConnectionUtils.isOnline()) {
                            ConnectivityChangeReceiver.setCheckVersionWhenConnected(true);
                        }
                        ready = true;
                    }
                }
            }
        }
    }
}
