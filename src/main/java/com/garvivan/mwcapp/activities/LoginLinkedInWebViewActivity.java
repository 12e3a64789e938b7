/*
 * Runs LinkedIn sign-in inside a WebView. getUrl builds the authorization address, and
 * shouldInterceptUrl catches the redirect to the callback, checks the returned state and hands the
 * returned value to linkedInAuth. The presenter is given this activity as its view, and showResult
 * receives the resulting credentials. It then either pairs them with the signed-in account
 * (fromNetworking) or logs in through authController, and the outcomes arrive in onLoginResponse
 * and onLoginError. The presenters are built in onCreate, and a shared loading dialog and timer
 * cover the wait.
 */
package com.garvivan.mwcapp.activities;

import kotlinx.coroutines.flow.MutableSharedFlow;
import org.koin.core.qualifier.StringQualifier;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.core.ApiKeyDecoder;
import app.core.AppControllers;
import app.core.Analytics;
import app.core.AuthTokenLoader;
import app.core.BadgeCountManager;
import app.core.DialogFactory;
import app.core.DialogUtils;
import app.core.Destination;
import app.core.ErrorCode;
import app.core.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import kotlin.Lazy;
import app.core.LinkedInLoginContract;
import app.core.LinkedInLoginPresenter;
import app.core.LinkedInLoginView;
import app.core.LinkedinCredentials;
import app.core.LoginContract;
import app.core.LoginPresenter;
import app.core.LoginResponseHandler;
import app.core.LoginService;
import app.core.LoginType;
import app.core.PostLoginHandler;
import app.core.Preferences;
import app.core.ProfileUpdateEvent;
import app.core.Resource;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WebViewActivity;
import core.BonaClient;

public class LoginLinkedInWebViewActivity extends WebViewActivity implements LinkedInLoginView, LoginResponseHandler {

    /**
     * Read from the "fromNetworking" extra in onCreate, default false; when true, showResult pairs
     * instead of logging in, and a profile success also logs an analytics event.
     */
    public boolean fromNetworking;
    /**
     * Null until the first callback is intercepted; dismissDialog tolerates null.
     */
    public Dialog dialogLoading;
    public final Lazy<MutableSharedFlow> sendbirdMessagesFlow = ServiceLocator.lazyNamed(MutableSharedFlow.class, new StringQualifier("sendbirdMessagesSharedFlow"));
    public ScreenNavigator navigator = ServiceLocator.<ScreenNavigator>lazy(ScreenNavigator.class).getValue();
    public final Lazy<BadgeCountManager> badgeCountManager = ServiceLocator.lazy(BadgeCountManager.class);
    /**
     * Null until showResult succeeds; onLoginResponse reuses both when it restarts the LinkedIn
     * login.
     */
    public String tokenLinkediniO = null, idLinkedin = null;
    public final Lazy<AppControllers> repository = ServiceLocator.lazy(AppControllers.class);
    public LoginService messagesFlow = new PostLoginHandler(sendbirdMessagesFlow.getValue());
    public LoginContract authController = null;
    public LinkedInLoginContract linkedInAuth = null;
    /**
     * Set to null by cancelTimer because a cancelled Timer cannot schedule again; initTimer
     * creates a new one when needed.
     */
    public Timer timer = new Timer();

    /**
     * Safe to call repeatedly: the null check makes the second call a no-op.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Dismissing after the window is detached throws IllegalArgumentException, which is logged
     * rather than allowed to crash.
     */
    private void dismissDialog() {
        try {
            if (dialogLoading != null && dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }
        } catch (IllegalArgumentException e) {
            Log.e("Error", "View not attached to window manager", e);
        }
    }

    /**
     * Shows a fresh progress dialog on each call and schedules a one-shot check.
     */
    private void initTimer() {
        dialogLoading = DialogUtils.showProgressDialog(this);
        dialogLoading.show();
        if(timer == null) {
            timer = new Timer();
        }
        // Reload the page if the loading dialog is still shown after the timeout
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(dialogLoading != null && dialogLoading.isShowing()){
                    dismissDialog();
                    // The task runs on the timer's thread; the WebView takes calls on the UI thread only.
                    runOnUiThread(webView::reload);
                }
            }
        };
        // One-shot delay of 25000 ms (25 seconds); if the dialog is already gone by then, the task
        // does nothing.
        timer.schedule(task, 25000);

    }

    @Override
    public String getUrl() {
        // The decoded key is appended with no separator, so the resource string supplies
        // everything up to that value; the state and callback added here must match what
        // shouldInterceptUrl checks.
        String url = getString(R.string.LINKEDIN_AUTH_URL);
        url += ApiKeyDecoder.INSTANCE.decode(getString(R.string.LINKEDIN_APIKEY));
        url += "&state=";
        url += ApiKeyDecoder.INSTANCE.decode(getString(R.string.LINKEDIN_STATE));
        url += "&redirect_uri=";
        url += getString(R.string.LINKEDIN_CALLBACK);
        Log.d("TAG_LINKEDIN_URL", url);
        return url;
    }

    @Override
    public boolean shouldInterceptUrl(WebView webview, String url) {
        // Checked for every URL, not only the callback, so a denial anywhere ends the activity.
        if (url.contains("error=access_denied")) {
            DialogFactory.create(this, StringResources.getString("linkedin.login.failed")).show();
            closeAndFinish();
            return true;
        }
        if (url.startsWith(getString(R.string.LINKEDIN_CALLBACK))) {
            final Uri parse = Uri.parse(url);
            final String returnedState = parse.getQueryParameter(getString(R.string.LINKEDIN_STATE_PARAM));
            // The state must equal the same decoded value sent in getUrl; a missing or different
            // state aborts the login.
            if (returnedState == null || !returnedState.equals(ApiKeyDecoder.INSTANCE.decode(getString(R.string.LINKEDIN_STATE)))) {
                DialogFactory.create(this, StringResources.getString("linkedin.login.failed")).show();
                closeAndFinish();
                return true;
            }
            final String token;
            // The value is read from the parameter named by LINKEDIN_RESPONSE_TYPE_VALUE; both
            // branches return true, so the WebView never loads the callback page itself.
            if ((token = parse.getQueryParameter(getString(R.string.LINKEDIN_RESPONSE_TYPE_VALUE))) == null) {
                DialogFactory.create(this, StringResources.getString("linkedin.login.failed")).show();
                closeAndFinish();
            } else {
                // The dialog is shown before the fetch, so the 25-second timeout also covers the
                // token exchange.
                initTimer();
                linkedInAuth.fetchAccessToken(token);
            }
            return true;
        }
        // Any other URL is left to the WebView to load normally.
        return false;
    }

    public final void closeAndFinish() {
        dismissDialog();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelpers.clearWebViewData(webView);

        // authController must exist before showResult calls socialLogin or socialPair, and
        // onDestroy relies on it being non-null.
        authController = new LoginPresenter(this.repository.getValue(), BonaClient.getMiddlewareApi(), BonaClient.getPushApi(), this, messagesFlow, BonaClient.buildDeviceMetadata(), new AuthTokenLoader(), this);
        fromNetworking = getIntent().getBooleanExtra("fromNetworking", false);

        // The key and secret are decoded the same way as in getUrl, and the callback passed here
        // is the same redirect_uri the URL carries.
        linkedInAuth = new LinkedInLoginPresenter(
                BonaClient.getLegacyCloudApi(),
                BonaClient.getCloudApi(),
                this,
                ApiKeyDecoder.INSTANCE.decode(getString(R.string.LINKEDIN_APIKEY)),
                getString(R.string.LINKEDIN_CALLBACK),
                ApiKeyDecoder.INSTANCE.decode(getString(R.string.LINKEDIN_APISECRET)));
    }

    @Override
    public void onDestroy() {
        // Any login request still in progress is cancelled before the activity is torn down.
        authController.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped on pause and on stop so its task cannot reload a WebView that is no
        // longer visible; initTimer restarts it on the next callback.
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("sig_linkedin", this.getClass());
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelTimer();
    }

    @Override
    public void onLoginResponse(final Resource result, HashMap params) {
        if (result instanceof Resource.Success) {
            // Defaults to true; when false, a success only dismisses the dialog and the activity
            // stays open.
            boolean shouldReturnToLandingScreen = this.getIntent().getBooleanExtra("returnToLanding", true);
            if (shouldReturnToLandingScreen) {
                UiHelpers.launchMainScreen(navigator, true);
            }
        } else {
            final int code = ((Resource.Failure) result).getCode();
            // Any result that is not a Success is cast to Failure. These three codes reopen the
            // LinkedIn login with the stored id and token under FLAG_ACTIVITY_CLEAR_TOP, and every
            // other code is reported.
            if (code == -998 || code == 118 || code == 401) {
                navigator.navigate(this, new Destination.LinkedinLogin(idLinkedin, tokenLinkediniO, Intent.FLAG_ACTIVITY_CLEAR_TOP));
            } else {
                ErrorReporter.instance.report(this, code, null);
            }
        }
        // Runs in every branch, so the dialog never outlives the response.
        this.dismissDialog();
    }

    @Override
    public void showResult(Resource resource) {
        if (resource instanceof Resource.Success) {
            Resource.Success result = (Resource.Success) resource;
            // The data is cast to LinkedinCredentials, and both fields are stored before branching
            // so later handlers can reuse them.
            String accesToken = ((LinkedinCredentials) (result).getData()).tokenLinkedin;
            tokenLinkediniO = accesToken;
            String id = ((LinkedinCredentials) (result).getData()).idLinkedin;
            idLinkedin = id;

            if (fromNetworking) {
                // Pairing needs the stored "auth_token_user"; without it a client error is
                // reported and no request is sent.
                String authToken = Preferences.getString("auth_token_user", null);
                if (authToken != null) {
                    authController.socialPair(LoginType.LI, idLinkedin, tokenLinkediniO, authToken);
                    return;
                }
                ErrorReporter.instance.report(this, ErrorCode.CODE_1000_CLIENT_ERROR.getCode(), null);
                return;
            }
            // Argument order differs from socialPair: the token comes before the id here.
            authController.socialLogin(LoginType.LI, tokenLinkediniO, idLinkedin);

        } else {
            ErrorReporter.instance.report(this, ((Resource.Failure) resource).getCode(), null);
            this.dismissDialog();
        }
    }

    @Override
    public void onLoginError(Resource resource) {
        if (resource instanceof Resource.Success) {
            // A Success carries a ProfileResponse. The profile and badge counts are refreshed and
            // a ProfileUpdateEvent is posted for subscribers before the activity closes.
            ProfileResponse result = (ProfileResponse) ((Resource.Success) resource).getData();
            UserProfile.updateFromServer(result);

            badgeCountManager.getValue().updateBadgesFromProfile();
            EventBus.getDefault().post(new ProfileUpdateEvent());
            if (fromNetworking) {
                Analytics.trackEvent("nwk_connect_with_linkedin_ok");
            }
            this.closeAndFinish();
        } else {
            ErrorReporter.instance.report(this, ((Resource.Failure) resource).getCode(), null);
            this.dismissDialog();
        }
    }
}
