/*
 * Sign-in screen for email and password, with optional LinkedIn, forgot-password, create-account
 * and settings entries. If a user is already logged in, onCreate goes straight to the main screen
 * and never builds the form. Otherwise the login button is enabled only while both fields are
 * non-empty. Tapping it, or pressing Done, Send or Enter, runs performLogin, which checks
 * connectivity and field formats, hides the keyboard, shows a progress dialog and hands the
 * credentials to loginPresenter. The presenter answers through onLoginResponse, which runs a
 * pending post-login action, returns to the main screen, finishes, or reports the error code.
 */
package com.garvivan.mwcapp.activities;

import kotlinx.coroutines.flow.MutableSharedFlow;
import org.koin.core.qualifier.StringQualifier;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;

import java.util.HashMap;

import app.core.AppConfig;
import app.core.AppControllerState;
import app.core.AppControllers;
import app.core.AuthTokenLoader;
import app.core.BadgeCountManager;
import app.core.DialogUtils;
import app.core.Demographics;
import app.core.IntentHelper;
import app.core.ErrorReporter;
import app.core.Analytics;
import app.core.LoginContract;
import app.core.LoginPresenter;
import app.core.LoginResponseHandler;
import app.core.LoginService;
import app.core.NetworkChecker;
import app.core.OnSafeClickListener;
import app.core.PasswordValidator;
import app.core.PostLoginHandler;
import app.core.Resource;
import app.core.ScreenAnalytics;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;
import app.core.Destination;
import core.BonaClient;

import kotlin.Lazy;

public class LoginActivity extends ThemedActivity implements LoginResponseHandler {

    public final Lazy<MutableSharedFlow> messagesFlow = ServiceLocator.lazyNamed(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
    public final Lazy<BadgeCountManager> badgeCountManager = ServiceLocator.lazy(BadgeCountManager.class);
    public final Lazy<AppConfig> appConfig = ServiceLocator.lazy(AppConfig.class);
    /**
     * Unlike the Lazy fields, this one is resolved immediately when the activity object is
     * constructed.
     */
    public final ScreenNavigator navigator = ServiceLocator.lazy(ScreenNavigator.class).getValue();

    public EditText emailField;
    public EditText passwordField;
    public final Lazy<AppControllers> appEnvironment = ServiceLocator.lazy(AppControllers.class);
    public ImageButton togglePasswordButton;
    public View loginButton;
    public Lazy<AppControllerState> appControllerState = ServiceLocator.lazy(AppControllerState.class);
    public LoginService loginDataSource = new PostLoginHandler(messagesFlow.getValue());
    /**
     * Built during instance construction, before onCreate, so the flow, app controllers and client
     * objects are resolved as soon as the activity is instantiated. It must stay declared after
     * appEnvironment and loginDataSource, because Java runs field initializers in textual order.
     */
    public LoginContract loginPresenter = new LoginPresenter(
            appEnvironment.getValue(),
            BonaClient.getMiddlewareApi(),
            BonaClient.getPushApi(),
            this,
            loginDataSource,
            BonaClient.buildDeviceMetadata(),
            new AuthTokenLoader(),
            this
    );

    /**
     * Held by performLogin and the LinkedIn click handler, so only one of those blocks runs at a
     * time.
     */
    public final Object loginLock = new Object();
    public Dialog progressDialog;
    /**
     * false means the password is masked. onCreate applies this starting state through
     * togglePasswordVisibility before any tap.
     */
    public boolean showPassword = false;
    /**
     * Depends on appEnvironment, which is initialized above it.
     */
    public ScreenAnalytics logger = appEnvironment.getValue().createTracker("LoginActivity");

    @Override
    public void onBackPressed() {
        // super runs first. The slide-down exit transition is applied only when the launching
        // intent set bottomAnimation; otherwise the default transition is kept.
        super.onBackPressed();
        Intent intent = getIntent();
        boolean bottomAnimation = intent.getBooleanExtra("bottomAnimation", false);
        if (bottomAnimation) {
            overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // On this path no layout is set and every view field stays null. The null checks on
        // emailField and passwordField further down exist for this case.
        if (UserProfile.isLoggedIn()) {
            UiHelpers.launchMainScreen(navigator, true);
        } else {
            badgeCountManager.getValue().resetBadgeCount();

            setContentView(R.layout.activity_login);

            WindowInsetsHelper.applyTopBottomPadding(
                    findViewById(R.id.main_content), findViewById(R.id.bottom_inset));

            TextView helpText = (TextView) findViewById(R.id.login_message_help);
            // buildHelpText throws when the help message has no "link" substring, because indexOf
            // gives -1 and setSpan rejects that range. The exception is caught so the screen still
            // opens, with the text the layout already had.
            try {
                helpText.setText(buildHelpText(appConfig.getValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // LinkMovementMethod is what makes the ClickableSpan in the help text respond to taps.
            helpText.setMovementMethod(LinkMovementMethod.getInstance());
            TextView forgotPassTextView = (TextView) findViewById(R.id.login_forgot_pass_link);
            View linkedInButton = findViewById(R.id.login_button_linkedin);
            View nonExhibitorButton = findViewById(R.id.login_button_create_account);
            loginButton = findViewById(R.id.login_button);
            View linkedInDividerTextView = findViewById(R.id.login_or_text);
            emailField = (EditText) findViewById(R.id.login_user_edit);
            passwordField = (EditText) findViewById(R.id.login_user_pass_edit);
            ImageButton settingsButton = findViewById(R.id.close_button);

            final ImageButton settings = (ImageButton) findViewById(R.id.settings_button);
            togglePasswordButton = findViewById(R.id.toggle_visibility);
            settingsButton.setOnClickListener(this::onCloseClicked);
            settingsButton.setContentDescription(
                    StringResources.getString("common.generic_word.close"));
            settings.setOnClickListener(this::onSettingsClicked);
            settings.setContentDescription(
                    StringResources.getString("settings.title"));

            // Because showPassword starts false, this applies the masked input type and the
            // show-password icon and description.
            togglePasswordVisibility();
            togglePasswordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPassword = !showPassword;
                    togglePasswordVisibility();
                }
            });
            // The divider is hidden by default and is shown only together with the LinkedIn
            // button.
            linkedInDividerTextView.setVisibility(View.GONE);
            // Both fields are empty at this point, so the button starts disabled. The text
            // watchers added below keep it in step afterwards.
            updateLoginButtonState();

            if (appConfig.getValue().isLoginLinkedinEnabled()) {
                linkedInButton.setVisibility(View.VISIBLE);
                linkedInDividerTextView.setVisibility(View.VISIBLE);
            } else {
                linkedInButton.setVisibility(View.GONE);
            }

            forgotPassTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.isOnline()) {
                        // The URL comes from config and goes through openLink, which does nothing
                        // if no installed app can view it.
                        String url = appConfig.getValue().getRegistrationForgotpasswordUrl();
                        logger.logEvent("forgotPassword", "Opening URL: " + url);
                        Analytics.trackScreen("sig_forgotten", getClass());
                        openLink(url);
                    } else {
                        DialogUtils.showNoConnectionDialog(LoginActivity.this);
                    }
                }
            });

            linkedInButton.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    logger.logEvent(
                            "linkedInLogin",
                            "navigating to LinkedIn WebView");
                    // Navigation runs under loginLock, so it cannot interleave with performLogin.
                    synchronized (loginLock) {
                        if (NetworkChecker.isOnline()) {
                            navigator.navigate(
                                    LoginActivity.this, Destination.LoginLinkedinWebView.INSTANCE);
                        } else {
                            DialogUtils.showNoConnectionDialog(LoginActivity.this);
                        }
                    }
                }
            });

            nonExhibitorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkChecker.isOnline()) {
                        Analytics.trackScreen("sig_create_account", getClass());
                        // The registration page opens in a custom tab rather than through
                        // openLink.
                        UiHelpers.openInCustomTab(LoginActivity.this, appConfig.getValue().getRegistrationLink());
                    } else {
                        DialogUtils.showNoConnectionDialog(LoginActivity.this);
                    }
                }
            });
            loginButton.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    performLogin();
                }
            });

            emailField.setOnEditorActionListener((v, actionId, event) -> onEmailEditorAction(v, actionId, event));

            passwordField.setOnEditorActionListener((v, actionId, event) -> onPasswordEditorAction(v, actionId, event));
        }

        // Skipped on the logged-in path, where no layout was set and the fields are null.
        if (emailField != null) {
            emailField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLoginButtonState();
                }
            });
        }

        if (passwordField != null) {
            passwordField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLoginButtonState();
                }
            });
        }
    }

    /**
     * Only emptiness is checked here; format and length wait for validateInput at submit time.
     * Whitespace counts as content, so a single space in each field enables the button.
     */
    public final void updateLoginButtonState() {
        String email = emailField.getText().toString();
        String pass = passwordField.getText().toString();
        if (!email.isEmpty() && !pass.isEmpty()) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        logger.logEvent("onDestroy", "Cancelling login logic and dismissing dialogs");
        loginPresenter.cancel();
        // Dismissing here also covers the success paths in onLoginResponse, which finish or
        // navigate without dismissing the dialog.
        dismissDialog();
        super.onDestroy();
    }

    public final boolean validateInput() {
        String user = emailField.getText().toString();
        String pass = passwordField.getText().toString();
        boolean result = true;
        // Both checks always run, so both fields can show errors at once. When both fail, focus
        // ends on the password field because it requests focus last.
        if (user.trim().isEmpty() || !IntentHelper.isValidEmail(user)) {
            emailField.setError(StringResources.getString("login.alert.email_format"));
            emailField.requestFocus();

            result = false;
        }
        if (pass.trim().isEmpty() || !PasswordValidator.isValidLength(pass)) {
            passwordField.setError(StringResources.getString("login.alert.password_length"));
            passwordField.requestFocus();
            result = false;
        }
        return result;
    }

    public final void openLink(String link) {
        Uri uri = Uri.parse(link);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed app can handle the URI. The link is then
        // ignored instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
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
        Analytics.trackScreen("sig_signin", getClass());
    }

    @Override
    public void onLoginResponse(Resource result, HashMap headers) {
        // Any result that is not Resource.Success is cast to Resource.Failure in the else branch.
        boolean success = result instanceof Resource.Success;
        logger.logEvent("loginResponse", "success: " + success);
        if (success) {
            // A Demographics parcelable passed under postLoginAction takes priority over
            // returnToLanding. It is executed with the current enabled flag, and then this screen
            // finishes.
            Demographics postLoginAction = getIntent().getParcelableExtra("postLoginAction");
            logger.logEvent("loginResponse", "hasPendingAction: " + (postLoginAction != null));
            if (postLoginAction != null) {
                postLoginAction.execute(this, navigator, appControllerState.getValue().isEnabled());
                finish();
            } else if (getIntent().getBooleanExtra("returnToLanding", false)) {
                // This path neither finishes the activity nor dismisses the dialog here.
                UiHelpers.launchMainScreen(navigator, true);
            } else {
                finish();
            }
        } else {
            // On failure the dialog is dismissed so the form can be used again. The response
            // headers go to the reporter along with the error code.
            dismissDialog();
            int errorCode = ((Resource.Failure) result).getCode();
            logger.logEvent("loginResponse", "errorCode: " + errorCode);
            ErrorReporter.instance.report(this, errorCode, headers);
        }
    }

    @Override
    public void onLoginError(Resource failure) {
    }

    public final boolean onEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            passwordField.requestFocus();
            return true;
        }
        return false;
    }

    public final boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // Soft-keyboard actions arrive as an action id with a possibly null event. A hardware
        // Enter arrives as a KeyEvent, and only its ACTION_DOWN triggers login, so the matching
        // ACTION_UP does not start a second attempt.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            performLogin();
            return true;
        }
        return false;
    }

    public final void onSettingsClicked(View v) {
        navigator.navigate(this, new Destination.Settings());
    }

    public final void onCloseClicked(View v) {
        finish();
        Intent intent = getIntent();
        boolean bottomAnimation = intent.getBooleanExtra("bottomAnimation", false);
        // Calling overridePendingTransition right after finish sets the animation for this exit,
        // matching onBackPressed.
        if (bottomAnimation) {
            overridePendingTransition(R.anim.bottom_up, R.anim.bottom_down);
        }
    }

    /**
     * Makes login remote call if user and password are valid
     */
    public final void performLogin() {
        synchronized (loginLock) {
            // Offline attempts stop here with a dialog and never reach validation or the
            // presenter.
            if (NetworkChecker.isOnline()) {
                final boolean infoValid = validateInput();
                logger.logEvent("performLogin", "infoValid: " + infoValid);
                if (infoValid) {
                    final View decor = getWindow().getDecorView();
                    // The keyboard is hidden through the window's decor view before the request
                    // starts, so it does not cover the progress dialog.
                    UiHelpers.hideKeyboard(decor);
                    startLogin(emailField.getText().toString(), passwordField.getText().toString());
                }
            } else {
                logger.logEvent("performLogin", "offline");
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }

    public final void startLogin(String username, String password) {
        // The dialog is shown before the request starts, and onLoginResponse dismisses it only on
        // failure.
        showProgressDialog();
        loginPresenter.login(username, password);
    }

    public final void showProgressDialog() {
        // Each call stores whatever dialog DialogUtils returns, replacing the previous reference.
        // The dialog is shown only if it is not already visible.
        progressDialog = DialogUtils.showProgressDialog(this);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissDialog() {
        // The dialog is null when no login was attempted, for example when onDestroy follows the
        // logged-in redirect.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void togglePasswordVisibility() {
        if (showPassword) {
            // Plain TYPE_CLASS_TEXT shows the characters, while adding
            // TYPE_TEXT_VARIATION_PASSWORD masks them. The icon reflects the next action:
            // visibility_off while the text is visible and visibility_on while it is masked.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
            togglePasswordButton.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_off, MwcApplication.requireInstance().getTheme()));
            togglePasswordButton.setContentDescription(
                    StringResources.getString("login.button.hide_password"));
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            togglePasswordButton.setImageDrawable(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.ic_visibility_on, MwcApplication.requireInstance().getTheme()));
            togglePasswordButton.setContentDescription(
                    StringResources.getString("login.button.show_password"));
        }
    }

    public final SpannableString buildHelpText(AppConfig appConfig) {
        String value = appConfig.getLoginHelpUrl();
        // A final copy is captured by the anonymous ClickableSpan below.
        final String link = value;

        String messageText = StringResources.getString("login.message_help");
        SpannableString ss = new SpannableString(messageText);
        // Only the first, case-sensitive occurrence of "link" becomes clickable, spanning four
        // characters. For "Tap the link", start is 8 and end is 12.
        int start = messageText.indexOf("link");
        int end = start + 4;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openLink(link);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underlines the span and colors it green_teal, keeping the paint's other default
                // link styling from super.
                ds.setUnderlineText(true);
                ds.setColor(ContextCompat.getColor(
                        getBaseContext(),
                        R.color.green_teal));
            }
        };

        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
