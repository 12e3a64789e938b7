/*
 * Runs LinkedIn's OAuth authorization-code flow in a web view, then chains background tasks: the
 * code becomes an access token, the token yields the member's id, and the id and token either link
 * the account or sign the user in. Each step starts from the previous task's onPostExecute, and a
 * failed step finishes the screen.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.UUID;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.GetLinkedInAccessTokenAsyncTask;
import net.norlanex.mwc.asynctask.GetLinkedInUserDetailsAsyncTask;
import net.norlanex.mwc.asynctask.LinkWithLinkedInAsyncTask;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInAccessTokenResponse;
import net.norlanex.mwc.serveraccess.restobjects.LinkedInUserDetailsResponse;

/**
 * Signs the user in with LinkedIn: the LinkedIn authorization page runs in a web view; the code it
 * hands to the callback URL is turned into a LinkedIn token and member id. From the networking
 * screen ("fromNetworking") a signed-in user's account is linked with them; otherwise the user is
 * signed in to Bona with them, and asked for an email when that fails.
 */
public class LoginLinkedInWebViewActivity extends FragmentActivity {

    /**
     * A fresh random value for each screen, sent with the request and checked against the answer,
     * so only the answer to this request is accepted.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_linkedin_webview);
        findViewById(R.id.back_header_webview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        state = UUID.randomUUID().toString();
        WebView webView = (WebView) findViewById(R.id.linkedin_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback URL is handled here and never loaded; returning false lets the web
                // view load every other page itself.
                if (url.startsWith(getString(R.string.LINKEDIN_CALLBACK))) {
                    onAuthorizationAnswer(Uri.parse(url));
                    return true;
                }
                return false;
            }
        });
        // appendQueryParameter encodes each value, so the redirect URI goes into the query intact.
        webView.loadUrl(Uri.parse(getString(R.string.LINKEDIN_OAUTH_URL) + "/authorization").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", getString(R.string.LINKEDIN_APIKEY))
                .appendQueryParameter("state", state)
                .appendQueryParameter("redirect_uri", getString(R.string.LINKEDIN_CALLBACK))
                .build().toString());
    }

    private void onAuthorizationAnswer(Uri answer) {
        String code = answer.getQueryParameter("code");
        // An answer with no code, as when the user declines, or with a state other than the one
        // sent ends the screen without calling LinkedIn.
        if (code == null || !state.equals(answer.getQueryParameter("state"))) {
            finish();
            return;
        }
        new GetLinkedInAccessTokenAsyncTask() {
            @Override
            protected void onPostExecute(LinkedInAccessTokenResponse token) {
                // Runs on the main thread once the exchange is done; a failed exchange closes the
                // screen.
                if (token.isSuccess()) {
                    readMember(token.getAccessToken());
                } else {
                    finish();
                }
            }
        }.execute(code);
    }

    private void readMember(final String accessToken) {
        new GetLinkedInUserDetailsAsyncTask() {
            @Override
            protected void onPostExecute(LinkedInUserDetailsResponse member) {
                if (!member.isSuccess()) {
                    finish();
                } else if (getIntent().getBooleanExtra("fromNetworking", false) && UserProfile.isLoggedIn()) {
                    link(member.getId(), accessToken);
                } else {
                    signIn(member.getId(), accessToken);
                }
            }
        }.execute(accessToken);
    }

    private void link(String linkedInId, String accessToken) {
        new LinkWithLinkedInAsyncTask() {
            @Override
            protected void onPostExecute(BonaResponse<Boolean> result) {
                // The screen closes whatever the link result.
                finish();
            }
        }.execute(linkedInId, accessToken);
    }

    private void signIn(final String linkedInId, final String accessToken) {
        new OauthLoginAsyncTask(this, null, null, linkedInId, accessToken) {
            @Override
            protected void onSuccess(Context context) {
                super.onSuccess(context);
                // NEW_TASK with CLEAR_TASK drops every screen of the task, this one included, so
                // the landing screen is the only one left and back does not return here.
                Intent intent = new Intent(context, LandingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            protected void onFailure(Integer result, Context context) {
                // Failure codes 5 and 12 keep the base task's handling; any other code sends the
                // LinkedIn id and token on to the mail validation screen, which takes over from
                // this one.
                if (result == 5 || result == 12) {
                    super.onFailure(result, context);
                    return;
                }
                Intent intent = new Intent(context, LoginLinkedInMailValidationActivity.class);
                intent.putExtra("linkedInId", linkedInId);
                intent.putExtra("linkedInAuthToken", accessToken);
                startActivity(intent);
                ((Activity) context).finish();
            }
        }.execute();
    }
}
