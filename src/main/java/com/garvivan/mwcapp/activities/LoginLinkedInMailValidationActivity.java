/*
 * Collects email and password to finish a LinkedIn sign-in, sending them with the LinkedIn token
 * and id passed in the launching intent. The presenter and its PostLoginHandler are built at the
 * start of onCreate, before the logged-in check, so onDestroy can always cancel the presenter. A
 * logged-in user goes straight to the main screen. Otherwise the confirm button checks the
 * password length and calls credentialLogin with LoginType.LI. onLoginResponse opens the main
 * screen on success or reports the error code, and dismisses the progress dialog in both cases.
 */
package com.garvivan.mwcapp.activities;

import kotlinx.coroutines.flow.MutableSharedFlow;
import org.koin.core.qualifier.StringQualifier;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import java.util.HashMap;

import app.core.AppControllers;
import app.core.AuthTokenLoader;
import app.core.DialogFactory;
import app.core.DialogUtils;
import app.core.ErrorReporter;
import app.core.Analytics;
import app.core.LoginContract;
import app.core.LoginType;
import app.core.LoginPresenter;
import app.core.LoginResponseHandler;
import app.core.LoginService;
import app.core.PasswordValidator;
import app.core.PostLoginHandler;
import app.core.Resource;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;
import core.BonaClient;

import kotlin.Lazy;

public class LoginLinkedInMailValidationActivity extends ThemedActivity implements LoginResponseHandler {

    public final Lazy<MutableSharedFlow> messagesFlow =
            ServiceLocator.lazyNamed(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
    public final Lazy<AppControllers> appEnvironment = ServiceLocator.lazy(AppControllers.class);
    /**
     * Resolved immediately when the activity object is constructed, not lazily.
     */
    public final ScreenNavigator sessionStore = ServiceLocator.lazy(ScreenNavigator.class).getValue();

    public EditText usernameField;
    public EditText passwordField;
    /**
     * Stays null until onCreate builds it, unlike the field-initialized presenter in
     * LoginActivity.
     */
    public LoginContract loginPresenter = null;

    public Dialog progressDialog;
    public String linkedInAuthToken;
    public String linkedInId;

    public LoginService loginDataSource = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginDataSource = new PostLoginHandler(messagesFlow.getValue());
        loginPresenter = new LoginPresenter(
                appEnvironment.getValue(),
                BonaClient.getMiddlewareApi(),
                BonaClient.getPushApi(),
                this,
                loginDataSource,
                BonaClient.buildDeviceMetadata(),
                new AuthTokenLoader(),
                this
        );

        if (UserProfile.isLoggedIn()) {
            UiHelpers.launchMainScreen(sessionStore, true);
        } else {
            setContentView(R.layout.activity_login_linked_in_mail_validation);

            ImageButton settingsButton = findViewById(R.id.close_button);
            settingsButton.setOnClickListener(this::onCloseClicked);

            final TextInputLayout passwordLayout = findViewById(R.id.password_layout);
            // Uses the TextInputLayout's built-in visibility toggle instead of a separate button.
            passwordLayout.passwordVisibilityToggleRequested(true);

            usernameField = (EditText) findViewById(R.id.login_linkedin_username_validation);
            passwordField = (EditText) findViewById(R.id.login_linkedin_password_validation);

            View confirmButton = findViewById(R.id.login_linkedin_validate_button);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String password = passwordField.getText().toString();
                    // Only the password length is checked, and the username goes to the presenter
                    // as typed. A password that fails the check shows the check-credentials dialog
                    // instead of sending a request.
                    if (PasswordValidator.isValidLength(password)) {
                        submitLogin();
                    } else {
                        DialogFactory.create(LoginLinkedInMailValidationActivity.this, StringResources.getString("login.alert.check.credentials")).show();
                    }
                }
            });

            // getStringExtra returns null for a missing extra. Both values are read here, before
            // any tap, so submitLogin can pass them.
            linkedInAuthToken = getIntent().getStringExtra("linkedInAuthToken");
            linkedInId = getIntent().getStringExtra("linkedInId");

            WindowInsetsHelper.applyViewInsets(findViewById(R.id.main_content), null);
        }
    }

    @Override
    public void onDestroy() {
        loginPresenter.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("sig_validate", getClass());
    }

    @Override
    public void onLoginResponse(Resource result, HashMap headers) {
        if (result instanceof Resource.Success) {
            UiHelpers.launchMainScreen(sessionStore, true);
        } else {
            int errorCode = ((Resource.Failure) result).getCode();
            // Unlike LoginActivity's error report, no response headers are passed to the reporter.
            ErrorReporter.instance.report(this, errorCode, null);
        }

        // The dialog is dismissed on both success and failure.
        dismissDialog();
    }

    @Override
    public void onLoginError(Resource failure) {
    }

    public final void submitLogin() {
        showProgressDialog();
        // Field values are read at tap time, and the LinkedIn token and id come from the intent
        // extras read in onCreate.
        loginPresenter.credentialLogin(LoginType.LI,
                usernameField.getText().toString(),
                passwordField.getText().toString(),
                linkedInAuthToken,
                linkedInId);
    }

    private void onCloseClicked(View v) {
        finish();
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showProgressDialog() {
        // Each call stores whatever dialog DialogUtils returns, replacing the previous reference,
        // and shows it only if it is not already visible.
        progressDialog = DialogUtils.showProgressDialog(this);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

}
