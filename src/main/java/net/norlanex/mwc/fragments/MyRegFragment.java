/*
 * Hosts a registration web page in a WebView and links it to native login. initWebView picks the
 * registration URL and, when no token is held, starts MyGetMyRegTokenAsyncTask; the token it
 * returns is appended to that URL by loadURL. The page talks back through posted events: a changed
 * token reloads the page, an external link opens in the browser, and a finished registration
 * either reloads the page or leads through credentials and OAuth login, optionally ending at
 * LandingActivity. Errors raised while the fragment is not visible are kept in
 * pendingConnectionErrorDialogMessage and shown once it is resumed or unhidden.
 */
package net.norlanex.mwc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.BadgeActivity;
import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.asynctask.GetCredentialsAsyncTask;
import net.norlanex.mwc.asynctask.GetMyRegTokenAsyncTask;
import net.norlanex.mwc.asynctask.GetUpdatedProfileFailSilentlyAsyncTask;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomWebChromeClient;
import net.norlanex.mwc.components.CustomWebViewClient;
import net.norlanex.mwc.events.UIThreadChangeUrlEvent;
import net.norlanex.mwc.events.UIThreadExternalUrlEvent;
import net.norlanex.mwc.events.UIThreadRecievedErrorEvent;
import net.norlanex.mwc.events.UIThreadRegisterFinishedEvent;
import net.norlanex.mwc.events.UIThreadSessionExpiredEvent;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsResponse;
import net.norlanex.mwc.utils.BonaErrors;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class MyRegFragment extends BusFragment implements View.OnClickListener {

    /**
     * Set up in getViews during onCreateView; configured and loaded later, in onActivityCreated.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private ImageButton reloadButton;
    private FrameLayout backButtonHeader;
    /**
     * url is the address last sent to the WebView, or null when the device was offline; urlActual
     * is the base registration URL that a fetched token is appended to.
     */
    private String token, url, urlActual;
    /**
     * Becomes false in onCreate whenever arguments exist, and again in the existing-account branch
     * of initWebView; it decides whether reload rebuilds the page from scratch.
     */
    private boolean isNewAccount = true;
    /**
     * Only assigned here, so the existing-account branches of initWebView and of the
     * session-expired handler are the ones taken.
     */
    private String level = "1";
    private View rootView;
    private Activity mActivity;
    /**
     * The three task fields are kept so that onDestroy can cancel any task still running.
     */
    private MyGetMyRegTokenAsyncTask getMyRegTokenAsyncTask;
    private MyGetCredentialsAsyncTask getCredentialsAsyncTask;
    private MyLoginAsyncTask loginAsyncTask;
    private boolean goLandingAfterLogin = false;
    private boolean isTab;
    /**
     * Error text waiting to be shown in a dialog; set when an error happens while isMenuVisible()
     * is false, shown and cleared in onResume or onHiddenChanged.
     */
    private String pendingConnectionErrorDialogMessage;

    /**** For alternative login: email+password ****/
    private String email, password, idLinkedIn, tokenLinkedIn;


    /**
     * Packs the login inputs into the fragment arguments so that onCreate can read them back.
     * Arguments are always set, so fragments made here always start with isNewAccount false.
     */
    public static MyRegFragment newInstance(String email, String password, String idLinkedIn, String tokenLinkedIn, boolean goLandingAfterLogin, boolean isTab) {
        MyRegFragment myBadgeFragment = new MyRegFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("idLinkedIn", idLinkedIn);
        bundle.putString("tokenLinkedIn", tokenLinkedIn);
        bundle.putBoolean("goLandingAfterLogin", goLandingAfterLogin);
        bundle.putBoolean("isTab", isTab);
        myBadgeFragment.setArguments(bundle);
        return myBadgeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Keeps the screen on for the whole host window while this fragment lives.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString("email");
            password = bundle.getString("password");
            tokenLinkedIn = bundle.getString("tokenLinkedIn");
            idLinkedIn = bundle.getString("idLinkedIn");
            goLandingAfterLogin = bundle.getBoolean("goLandingAfterLogin");
            isTab = bundle.getBoolean("isTab");
            // An optional token under a key read from resources; newInstance never stores it, so
            // it is null here unless the arguments were filled some other way.
            token = bundle.getString(mActivity.getString(R.string.myreg_token_param));
            isNewAccount = false;
        }
    }

    @Override
    public void onDestroy() {
        if (getMyRegTokenAsyncTask != null) {
            getMyRegTokenAsyncTask.cancel(true);
            getMyRegTokenAsyncTask = null;
        }

        if (getCredentialsAsyncTask != null) {
            getCredentialsAsyncTask.cancel(true);
            getCredentialsAsyncTask = null;
        }

        if (loginAsyncTask != null) {
            loginAsyncTask.cancel(true);
            loginAsyncTask = null;
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // goLandingAfterLogin picks the layout; only the login layout has the header back button
        // that getViews looks up.
        if (goLandingAfterLogin) {
            rootView = inflater.inflate(R.layout.login_fragment_my_reg, container, false);
        } else {
            rootView = inflater.inflate(R.layout.badge_fragment_my_reg, container, false);
        }

        getViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
    }

    private void getViews() {

        if (goLandingAfterLogin) {
            backButtonHeader = (FrameLayout) ((RelativeLayout) rootView.findViewById(R.id.myreg_header)).findViewById(R.id.back_header_webview);
            backButtonHeader.setOnClickListener(this);
        }

        webView = (WebView) rootView.findViewById(R.id.badge_my_reg_webView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.mwc_registration_activity_register_progress_bar);
        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.mwc_registration_activity_register_back);
        backButton.setOnClickListener(this);
        ImageButton homeButton = (ImageButton) rootView.findViewById(R.id.mwc_registration_activity_register_home);
        homeButton.setOnClickListener(this);
        reloadButton = (ImageButton) rootView.findViewById(R.id.mwc_registration_activity_register_reload);
        reloadButton.setOnClickListener(this);
    }

    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);


        // The custom client gets the progress bar, reload button and the isTab flag; what it does
        // with them is defined in that class.
        webView.setWebViewClient(new CustomWebViewClient(progressBar, reloadButton, mActivity, isTab));
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Stops the WebView from saving what is typed into the registration forms.
        webView.getSettings().setSaveFormData(false);
    }

    /**
     * Called on first display, on the home button, on reload after a failed offline load, after a
     * registration from a tab, and after session expiry. With level "1" the existing-account URL
     * is used: a held token loads it at once, otherwise getToken fetches one first.
     */
    public void initWebView() {
        configureWebView();
        if ((level != null && (level.contentEquals("1") || level.contentEquals("2")
                || level.contentEquals("3")) ) || email != null){

            urlActual = mActivity.getString(R.string.MYREG_EXISTING_ACCOUNT);

            if (token == null) {
                getToken(urlActual);
            } else
                loadURL(urlActual);
            isNewAccount = false;
        } else {
            urlActual = mActivity.getString(R.string.MYREG_NEW_ACCOUNT);
            loadURL(urlActual);
        }
    }

    /**
     * Chooses how the token is obtained. With neither email nor LinkedIn id, a logged-in user's
     * token is requested without credentials; with either one, the stored credentials are sent.
     * When there is no login at all, loadURL is called with no token, which falls back to the
     * new-account URL.
     */
    private void getToken(String urlReg) {
        boolean userExists = false;
        if (UserProfile.isLoggedIn()) {
            userExists = true;
        }
        if (userExists || email != null || idLinkedIn != null) {
            if (email == null && idLinkedIn == null) {
                if (UserProfile.isLoggedIn()) {
                    getMyRegTokenAsyncTask = new MyGetMyRegTokenAsyncTask();
                    getMyRegTokenAsyncTask.execute();
                } else {
                    loadURL(getString(R.string.MYREG_NEW_ACCOUNT));
                }
            } else {
                getMyRegTokenAsyncTask = new MyGetMyRegTokenAsyncTask(email, password, idLinkedIn, tokenLinkedIn);
                getMyRegTokenAsyncTask.execute();
            }
        } else {
            loadURL(urlReg);
        }
    }

    /**
     * Appends the token directly to the base URL, so the resource string must end where the token
     * belongs. For example a base ending in "token=" and token "abc" gives "...token=abc". With no
     * token the base is ignored and the new-account page is used.
     */
    private void loadURL(String urlReg) {
        if (token != null) {
            url = urlReg.concat(token);
        } else {
            url = mActivity.getString(R.string.MYREG_NEW_ACCOUNT);
        }

        if (ConnectionUtils.isOnline()) {
            webView.loadUrl(url);
        } else {
            // Clearing url marks that nothing was loaded, so the reload button runs initWebView
            // again instead of WebView.reload.
            url = null;
            // A dialog is only shown while the fragment is visible to the user; otherwise the
            // message waits for onResume or onHiddenChanged.
            if (isMenuVisible()) {
                showConnectionError(getString(R.string.no_connection_message));
            } else {
                pendingConnectionErrorDialogMessage = getString(R.string.no_connection_message);
            }
        }
    }

    private boolean userExists() {
        return level.equals("2") || level.equals("1");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mwc_registration_activity_register_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.mwc_registration_activity_register_reload) {
            // After an offline failure there is no page to reload, so for an existing account the
            // whole token-and-load sequence runs again; otherwise the current page is reloaded.
            if (url == null && !isNewAccount) {
                webView.clearHistory();
                initWebView();
            } else {
                webView.reload();
            }
        } else if (v.getId() == R.id.mwc_registration_activity_register_home) {
            // History is cleared before rebuilding, so the back button cannot return to pages from
            // before going home.
            webView.clearHistory();
            initWebView();
        }else if(v.getId() == R.id.back_header_webview){
            // The header back button, present only in the login layout, closes the hosting
            // activity.
            mActivity.finish();
        }
    }

    /**
     * onEventMainThread to External Web View Url
     * Param: event
     */
    public void onEventMainThread(UIThreadExternalUrlEvent event) {
        // Stops the WebView from loading the external link itself before handing it to whichever
        // app handles ACTION_VIEW.
        webView.stopLoading();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl()));
        startActivity(i);
    }

    /**
     * onEventMainThread to receive when url have to change to existing account
     * Param: event
     */
    public void onEventMainThread(UIThreadChangeUrlEvent event) {
        // The event supplies a new token; loadURL appends it to the existing-account URL.
        token = event.getToken();
        loadURL(getString(R.string.MYREG_EXISTING_ACCOUNT));
    }

    /**
     * onEventMainThread to receive when register is finished.
     * Param: event
     */
    public void onEventMainThread(UIThreadRegisterFinishedEvent event) {
        // Loading a blank page and then clearing history keeps the finished registration pages
        // from staying on screen or being reached with back.
        webView.loadUrl("about:blank");
        webView.clearHistory();

        boolean register_from_pickup = isTab;

        // From a tab, the WebView database files are deleted before reloading the page, and the
        // profile is refreshed in the background. Otherwise the user is logged in, either with the
        // stored email credentials or with credentials fetched using the token from the event.
        if (register_from_pickup) {
            mActivity.getApplicationContext().deleteDatabase("webview.db");
            mActivity.getApplicationContext().deleteDatabase("webviewCache.db");
            initWebView();

            new GetUpdatedProfileFailSilentlyAsyncTask().execute();
        } else if (email != null){
            loginAsyncTask = new MyLoginAsyncTask(getActivity(), email, password, idLinkedIn, tokenLinkedIn);
            loginAsyncTask.execute();
        } else {
            token = event.getToken();
            getCredentialsAsyncTask = new MyGetCredentialsAsyncTask();
            getCredentialsAsyncTask.execute(token);
        }
    }

    /**
     * Fetches the registration token; both constructors go to GetMyRegTokenAsyncTask, and only the
     * result handling is defined here.
     */
    private class MyGetMyRegTokenAsyncTask extends GetMyRegTokenAsyncTask {

        public MyGetMyRegTokenAsyncTask() {
            super();
        }

        public MyGetMyRegTokenAsyncTask(String email, String password, String idLinkedIn, String tokenLinkedIn) {
            super(email, password, idLinkedIn, tokenLinkedIn);
        }

        @Override
        protected void onPostExecute(BonaResponse<String> result) {
            super.onPostExecute(result);

            // The fragment may have been detached while the task ran; without this check getString
            // and the dialog would run with no activity attached.
            if (!isAdded()) {
                return;
            }

            if (result.isSuccess()) {
                // Saves the token before loadURL, which reads the field and appends it to
                // urlActual.
                token = result.getResponseData();
                loadURL(urlActual);
            } else {
                if (isMenuVisible()) {
                    // The user only sees a general message; the detailed text for the error code
                    // is only written to the log.
                    showConnectionError(getString(R.string.mwc_registration_error_common_message));
                    String errorMessage = BonaErrors.getErrorMessage(result.getErrorData().getCode(), mActivity);
                    Log.v("MyReg", "GetMyRegToken error:" +
                            "" + errorMessage);
                } else {
                    pendingConnectionErrorDialogMessage = getString(R.string.mwc_registration_error_common_message);
                }
            }
        }
    }

    /**
     * Takes the token passed to execute and, on success, logs in with the returned login and
     * password.
     */
    private class MyGetCredentialsAsyncTask extends GetCredentialsAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<GetCredentialsResponse> result) {
            super.onPostExecute(result);

            if (!isAdded()) {
                return;
            }

            if (result.isSuccess()) {
                // The credentials come from the server response, so both LinkedIn arguments are
                // null.
                loginAsyncTask = new MyLoginAsyncTask(getActivity(), result.getResponseData().getLogin(), result.getResponseData().getPassword(), null, null);
                loginAsyncTask.execute();
            } else {
                if (isMenuVisible()) {
                    showConnectionError(getString(R.string.mwc_registration_error_common_message));
                    String errorMessage = BonaErrors.getErrorMessage(result.getErrorData().getCode(), mActivity);
                    Log.v("MyReg", "Credentials error:" +
                            "" + errorMessage);
                } else {
                    pendingConnectionErrorDialogMessage = getString(R.string.mwc_registration_error_common_message);
                }
            }
        }
    }

    /**
     * Runs the OAuth login with the given credentials and adds two fragment-side reactions to its
     * outcome.
     */
    private class MyLoginAsyncTask extends OauthLoginAsyncTask {


        public MyLoginAsyncTask(Activity context, String email, String password, String idLinkedIn, String tokenLinkedIn) {
            super(context, email, password, idLinkedIn, tokenLinkedIn);
        }

        @Override
        public void pendingPaymentDialog(Context context, String errorMessage) {
            if (!isAdded()) {
                return;
            }
            loadURL(getString(R.string.MYREG_EXISTING_ACCOUNT));
        }

        @Override
        protected void onSuccess(Context context) {
            // The base success handling runs first, even when the fragment is no longer added.
            super.onSuccess(context);
            if (!isAdded()) {
                return;
            }

            // Only the login flow goes on to the landing screen; in the badge flow the page stays
            // as it is.
            if (goLandingAfterLogin) {
                goLanding();
            }
        }
    }

    /**
     * onEventMainThread to receive when session is expired
     * Param: event
     */
    public void onEventMainThread(UIThreadSessionExpiredEvent event) {
        // With level "1" or "2" the token is dropped and initWebView fetches a new one before
        // reloading; any other level closes the activity.
        if (webView != null) {
            if (level != null && (level.contentEquals("1")
                    || level.contentEquals("2"))) {
                webView.stopLoading();
                token = null;
                initWebView();
            } else {
                webView.stopLoading();
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        }
    }

    /**
     * Overrided onResume
     */
    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment is skipped, so neither the pending dialog nor view tracking runs until
        // onHiddenChanged reports that it is shown.
        if (!isHidden()) {
            if (pendingConnectionErrorDialogMessage != null) {
                showConnectionError(pendingConnectionErrorDialogMessage);
                pendingConnectionErrorDialogMessage = null;
            }

            // Screen tracking is only reported when the host is BadgeActivity; onPause and
            // onHiddenChanged send the matching exit.
            if (getActivity() instanceof BadgeActivity) {
                GoogleAnalyticsHelper.trackEnterView("myb_myregistration");
            }
        }
    }

    /**
     * Overrided onPause
     */
    @Override
    public void onPause() {
        if (!isHidden()) {
            if (getActivity() instanceof BadgeActivity) {
                GoogleAnalyticsHelper.trackExitView();
            }
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown or hidden inside the same activity the fragment is not resumed or paused, so
        // entering, leaving and the pending dialog are handled here as well.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() instanceof BadgeActivity) {
                GoogleAnalyticsHelper.trackEnterView("myb_myregistration");
            }
            if (pendingConnectionErrorDialogMessage != null) {
                showConnectionError(pendingConnectionErrorDialogMessage);
                pendingConnectionErrorDialogMessage = null;
            }

        } else {
            if (getActivity() instanceof BadgeActivity) {
                GoogleAnalyticsHelper.trackExitView();
            }
        }
    }

    private void goLanding() {
        final Intent intent = new Intent(getActivity(), LandingActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, making
        // LandingActivity its only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Receives received-error events and takes no action on them.
     */
    public void onEventMainThread(UIThreadRecievedErrorEvent event) {
    }

    /**
     * Builds a dialog that cannot be dismissed by back or by touching outside; only OK closes it.
     */
    private void showConnectionError(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
        );
        AlertDialog alert = builder.create();
        alert.show();
    }
}
