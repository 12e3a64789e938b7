/*
 * Asks the user for an email address and requests a password reset for it. A tap on send checks
 * the address with Utils.isMailValid. A valid address starts MyForgotPasswordAsyncTask, which
 * shows a progress dialog, runs ForgotPasswordAsyncTask's request and then either finishes with a
 * success toast or shows the error text mapped from the response code. An invalid address opens
 * WrongEmailDialog instead. onDestroy cancels any task still held and dismisses the dialog if it
 * is still showing.
 */
package net.norlanex.mwc.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.ForgotPasswordAsyncTask;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.BonaErrors;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ProgressDialogFragment;
import net.norlanex.mwc.utils.Utils;
import net.norlanex.mwc.utils.WrongEmailDialog;

public class ForgotPassActivity extends FragmentActivity implements View.OnClickListener {

    private EditText email;

    private Utils utils;

    private Button sendBtn;

    private FrameLayout back;

    /**
     * Held so that onDestroy can cancel the request when the activity goes away.
     */
    MyForgotPasswordAsyncTask forgotPasswordAsyncTask;

    /**
     * Created by the task in onPreExecute, and dismissed either by the task's result or by
     * onDestroy.
     */
    private Dialog progressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();

        GoogleAnalyticsHelper.trackEnterView("sig_forgotten");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (forgotPasswordAsyncTask != null) {
            // With AsyncTask, cancelling means onPostExecute is not called, so the result no
            // longer touches the destroyed activity or its dialog.
            forgotPasswordAsyncTask.cancel(true);
            forgotPasswordAsyncTask = null;
        }

        // The dialog is dismissed only while it is showing, so the window it holds is not left
        // attached after the activity is gone.
        if (progressFragment != null && progressFragment.isShowing()) {
            progressFragment.dismiss();
        }
    }

    private void setActivity() {
        setContentView(R.layout.activity_forgot_pass);
        utils = new Utils(this);

        TextView title = (TextView) findViewById(R.id.login_header_title_txt_view);
        title.setText(R.string.forgoten_pass);

        sendBtn = (Button) findViewById(R.id.send_email_forgotten_pass_button);

        email = (EditText) findViewById(R.id.forgot_pass_user_edit);

        sendBtn.setOnClickListener(this);
        back = (FrameLayout) findViewById(R.id.back_header_webview);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back container and the send button are given this listener, so any other id
        // means send.
        if (v.getId() == R.id.back_header_webview) {
            finish();
        } else {

            String emailValue = email.getText().toString();

            // The raw text is validated as it is; only a valid address is passed as the task's
            // single parameter.
            if (utils.isMailValid(emailValue)) {
                forgotPasswordAsyncTask = new MyForgotPasswordAsyncTask();
                forgotPasswordAsyncTask.execute(emailValue);
            } else {
                WrongEmailDialog dFragment = new WrongEmailDialog();
                // The dialog gets its context before show is called.
                dFragment.setContext(this);
                dFragment.show(getFragmentManager(), "Dialog Fragment");
            }
        }
    }

    private class MyForgotPasswordAsyncTask extends ForgotPasswordAsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the background work starts, and stored in the activity
            // field so it can still be dismissed after the task ends.
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment(ForgotPassActivity.this);
            progressFragment = progressDialogFragment.progressDialog();
            if (!progressFragment.isShowing()) {
                progressFragment.show();
            }
        }

        @Override
        protected void onPostExecute(BonaResponse<Boolean> response) {
            super.onPostExecute(response);
            // On success a long toast confirms the email, and the screen closes. On failure the
            // response's error code is turned into a message by BonaErrors, and the screen stays
            // open so the user can retry.
            if (response.isSuccess()) {
                Toast.makeText(ForgotPassActivity.this, getString(R.string.forgot_password_success_email),
                        Toast.LENGTH_LONG).show();
                finish();
                // The dialog is dismissed after finish(); since onDestroy only dismisses a dialog
                // that is still showing, this does not dismiss it twice.
                progressFragment.dismiss();
            } else {
                String errorMessage = BonaErrors.getErrorMessage(response.getErrorData().getCode(),
                        ForgotPassActivity.this);
                Toast.makeText(ForgotPassActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                progressFragment.dismiss();
            }
        }
    }

}
