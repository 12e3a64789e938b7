/*
 * Finishes a LinkedIn sign-in by linking it to an account email, using the LinkedIn token and id
 * passed in the launch extras. The login link first sends the email without a password. If that
 * attempt fails with result 118, the password field and validate button are shown and the login
 * button is hidden. The validate button checks the password length, then sends the email and
 * password together. Success goes to the landing screen with the task cleared, and onDestroy
 * cancels the task and closes the dialog.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ProgressDialogFragment;

public class LoginLinkedInMailValidationActivity extends FragmentActivity{

    /**
     * These two containers are switched by onFailure: login hides and validate shows after a
     * failure with result 118.
     */
    private FrameLayout mLoginButton;
    private FrameLayout mValidateButton;

    private FrameLayout back;
    private EditText mUsername;
    private EditText mPassword;


    private MyLoginAsyncTask loginAsyncTask;
    /**
     * Read from intent extras in setActivity; null if the launching intent did not supply them.
     */
    private String tokenLinkedIn;
    private String idLinkedIn;
    private Dialog progressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("sig_validate");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(loginAsyncTask != null){
            loginAsyncTask.cancel(true);
            loginAsyncTask = null;
        }
        // Closed whether or not a task was pending, so a showing dialog does not outlive the
        // activity.
        if(progressFragment != null && progressFragment.isShowing()){
            progressFragment.dismiss();
        }

        super.onDestroy();
    }

    private void setActivity() {
        setContentView(R.layout.activity_login_linked_in_mail_validation);
        TextView title = (TextView) findViewById(R.id.login_header_title_txt_view);
        title.setText(getString(R.string.login_linked_in_mail_validation_title));

        mUsername = (EditText) findViewById(R.id.login_linkedin_username_validation);
        mPassword = (EditText) findViewById(R.id.login_linkedin_password_validation);

        mLoginButton        = (FrameLayout) findViewById(R.id.login_button_container);
        mValidateButton     = (FrameLayout) findViewById(R.id.validation_button_container);

        findViewById(R.id.login_button_account_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First step: the email is sent with a null password.
                startLoginRestService(true);
            }
        });

        findViewById(R.id.send_email_forgotten_pass_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String passwordString = mPassword.getText().toString();
                // Only the length is checked here, 4 to 20 characters inclusive; for example "abc"
                // (3) shows the length toast and sends no request.
                if(passwordString.length()<4 || passwordString.length()>20){
                    Toast.makeText(LoginLinkedInMailValidationActivity.this,getString(R.string.password_length),Toast.LENGTH_SHORT).show();
                } else {
                    startLoginRestService(false);
                }
            }
        });

        back = (FrameLayout) findViewById(R.id.back_header_webview);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read during onCreate, before any click can happen, so both login paths always see these
        // values.
        tokenLinkedIn = getIntent().getStringExtra("linkedInAuthToken");
        idLinkedIn = getIntent().getStringExtra("linkedInId");

    }

    /**
     * true sends the email without a password and false adds the password; both carry the LinkedIn
     * id and token. Each call replaces the field, so onDestroy cancels only the latest task.
     */
    private void startLoginRestService(boolean validation) {
        if (validation) {
            loginAsyncTask = new MyLoginAsyncTask(this, mUsername.getText().toString(), null, idLinkedIn, tokenLinkedIn);
        } else {
            loginAsyncTask = new MyLoginAsyncTask(this, mUsername.getText().toString(), mPassword.getText().toString(), idLinkedIn, tokenLinkedIn);
        }

        loginAsyncTask.execute();
    }

    /** Go to the landing screen. */
    private void goLanding(){
        Intent intent = new Intent(this, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task, so Back from landing does not return
        // to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private class MyLoginAsyncTask extends OauthLoginAsyncTask {

        public MyLoginAsyncTask(Activity context, String mail, String password, String idLinkedIn, String tokenLinkedIn) {
            super(context, mail, password, idLinkedIn, tokenLinkedIn);
        }

        @Override
        protected void onPreExecute() {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment(LoginLinkedInMailValidationActivity.this);
            progressFragment = progressDialogFragment.progressDialog();
            if(!progressFragment.isShowing()){
                progressFragment.show();
            }

            super.onPreExecute();
        }

        @Override
        protected void onSuccess(Context context) {
            // Success always goes to landing; unlike the plain login screen, no forwarded intent
            // is checked.
            super.onSuccess(context);

            progressFragment.dismiss();
            goLanding();
        }

        @Override
        protected void onFailure(Integer result, Context context) {
            // Result 118 switches the screen to the email and password step instead of running the
            // superclass failure handling; any other code goes to the superclass. The dialog is
            // closed in both cases.
            switch (result){
                case 118:
                    mPassword.setVisibility(View.VISIBLE);
                    mValidateButton.setVisibility(View.VISIBLE);
                    mLoginButton.setVisibility(View.GONE);
                    break;
                default:
                    super.onFailure(result, context);
            }

            progressFragment.dismiss();
        }

    }
}
