/*
 * Runs the email and password login screen, and skips straight to the landing screen when a user
 * is already logged in. Otherwise it inflates the form and sends every click through onClick. The
 * forgot-password, LinkedIn and create-account links open their screens only when the device is
 * online. The login button validates the fields and then runs an inner login task, which owns the
 * progress dialog and picks where to go on success. onDestroy cancels that task so it does not
 * outlive the screen.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.receivers.PushReceiver;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotConnectionDialog;
import net.norlanex.mwc.utils.ProgressDialogFragment;

@SuppressWarnings("FieldCanBeLocal")
public class LoginActivity extends FragmentActivity implements View.OnClickListener {


    // ***************
    //    Widgets
    // ***************
    private TextView loginMessage;
    private TextView linkForgotPass;
    private RelativeLayout loginButtonLinkedIn;
    private TextView loginButtonCreateAccount;
    private RelativeLayout loginButton;
    private EditText email;
    private EditText password;
    private FrameLayout backButton;


    // ***************
    //     Fields
    // ***************
    OauthLoginAsyncTask loginAsyncTask;
    /**
     * Built in the task's onPreExecute and kept here so onDestroy and the task callbacks can
     * dismiss it.
     */
    private Dialog progressFragment;
    /**
     * Recreated on every resume; onClick uses it to show the offline message.
     */
    private NotConnectionDialog notConnectionDialog;

    // *************************
    //        Activity
    // *************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the push notification badge count each time the screen is created, before it
        // decides whether to show the form.
        PushReceiver.resetBadgeCount(this);
        setActivity();
    }


    @Override
    protected void onDestroy() {
        // Cancelling with true lets AsyncTask interrupt the background work, and the field is
        // cleared so the task is not held after destruction.
        if(loginAsyncTask != null){
            loginAsyncTask.cancel(true);
            loginAsyncTask = null;
            if(progressFragment != null && progressFragment.isShowing()){
                progressFragment.dismiss();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("sig_signin");
        notConnectionDialog = new NotConnectionDialog(this);
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }



    // *************************
    //        Methods
    // *************************

    /**
     * Shows the screen depending on wether or not the user is logged in
     */
    private void setActivity() {
        // When already logged in the layout is never inflated, so the widget fields stay null and
        // no click handler is registered.
        if(UserProfile.isLoggedIn()){
            goLanding();
        } else {

            setContentView(R.layout.activity_login);

            loginMessage        = (TextView) findViewById(R.id.login_message_to_user);
            // The message is parsed as HTML, and LinkMovementMethod makes any links in it
            // clickable.
            loginMessage.setText(Html.fromHtml(getString(R.string.please_login_message)));
            loginMessage.setMovementMethod(LinkMovementMethod.getInstance());

            linkForgotPass              = (TextView) findViewById(R.id.login_forgot_pass_link);
            loginButtonLinkedIn         = (RelativeLayout) findViewById(R.id.login_button_linkedin);
            loginButtonCreateAccount    = (TextView) findViewById(R.id.login_button_create_account);
            loginButton                 = (RelativeLayout) findViewById(R.id.login_button);
            
            linkForgotPass.setOnClickListener(this);
            loginButtonLinkedIn.setOnClickListener(this);
            loginButtonCreateAccount.setOnClickListener(this);
            loginButton.setOnClickListener(this);

            email           = (EditText) findViewById(R.id.login_user_edit);
            password        = (EditText) findViewById(R.id.login_user_pass_edit);
            backButton      = (FrameLayout) findViewById(R.id.back_header_webview);

            backButton.setOnClickListener(this);

        }
    }

    /**
     * Click activity to the variable views
     * @param v {@link android.view.View}
     */
    @Override
    public void onClick(View v) {
        // Each navigation target checks connectivity first; when offline it shows the dialog
        // instead of starting the screen.
        if(v.getId() == R.id.login_forgot_pass_link){
            if(ConnectionUtils.isOnline()){
                startActivity(new Intent(this, ForgotPassActivity.class));
            } else {
                notConnectionDialog.offlineDialog();
            }
        } else if (v.getId() == R.id.login_button_linkedin) {
            if(ConnectionUtils.isOnline()){
                startActivity(new Intent(this, LoginLinkedInWebViewActivity.class));
            } else {
                notConnectionDialog.offlineDialog();
            }
        } else if (v.getId() == R.id.login_button_create_account) {
            if(ConnectionUtils.isOnline()){
                startActivity(new Intent(this, CreateAccountActivity.class));
            } else {
                notConnectionDialog.offlineDialog();
            }
        } else if (v.getId() == R.id.login_button) {
            if(ConnectionUtils.isOnline()){
                if(checkLoginInformation()){

                    // LinkedIn id and token are null, so this is a plain email and password login;
                    // the reference is kept so onDestroy can cancel it.
                    loginAsyncTask = new MyLoginAsyncTask(this, email.getText().toString(), password.getText().toString(), null, null);
                    loginAsyncTask.execute();
                }
            } else {
                notConnectionDialog.offlineDialog();
            }

        } else if(v.getId() == R.id.back_header_webview){
            finish ();
        }
    }

    /**
     * Check that the data is entered correctly
     * @return boolean data correct
     */
    private boolean checkLoginInformation(){
        boolean validInformation = false;

        String emailString = email.getText().toString();
        String passwordString = password.getText().toString();

        String message = "";

        if(emailString.trim().isEmpty() || passwordString.trim().isEmpty()){
            message = getString(R.string.login_error);
        } else if (passwordString.length() < 4 || passwordString.length() > 20){
            message = getString(R.string.password_length);
        } else if(!Patterns.EMAIL_ADDRESS.matcher(emailString).matches()){
            message = getString(R.string.login_error);
        } else {
            validInformation = true;
        }

        if(!validInformation){
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
        return validInformation;
    }

    /** Go to the landing screen. */
    private void goLanding(){
        Intent intent = new Intent(this, LandingActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task, so this screen leaves the back stack
        // and Back from landing does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    /**
     * Links the login task to this screen's progress dialog and navigation; as an inner class it
     * reads this activity's fields and launch intent.
     */
    private class MyLoginAsyncTask extends OauthLoginAsyncTask {

        public MyLoginAsyncTask(Activity context, String emailText, String passwordText, String idLinkedIn, String tokenLinkedIn) {
            super(context, emailText, passwordText, idLinkedIn, tokenLinkedIn);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the superclass pre-execute step runs.
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment(LoginActivity.this);
            progressFragment = progressDialogFragment.progressDialog();
            if(!progressFragment.isShowing()){
                progressFragment.show();
            }

            super.onPreExecute();
        }

        @Override
        protected void onSuccess(Context context) {
            super.onSuccess(context);
            progressFragment.dismiss();

            // A caller may pass a target Intent under the "intent" extra; if one is present, login
            // opens it and finishes this screen, otherwise it goes to landing.
            if(getIntent().getParcelableExtra("intent")==null) {
                goLanding();
            } else {
                startActivity((Intent) getIntent().getParcelableExtra("intent"));
                finish();
            }
        }

        @Override
        protected void onFailure(Integer result, Context context) {
            // Failure handling is left to the superclass; here the dialog is only closed, and the
            // form keeps its input for another try.
            super.onFailure(result, context);

            progressFragment.dismiss();
        }
    }

}
