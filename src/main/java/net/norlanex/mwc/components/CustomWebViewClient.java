/*
 * Drives the registration and session flow inside a WebView by checking the URL at each page start
 * and posting EventBus events. It posts an event for URLs that should be opened outside the
 * WebView, one for the end of registration with its token, and one for a return to the login page.
 * In fast-track mode, any URL without the fast-track marker string is posted as external, and the
 * loading widgets are not touched on page start. Otherwise the whitelist is checked first, then
 * the finish and login matches. Loading state is shown on a progress bar and an optional reload
 * button, and load and certificate errors are handled here too.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadExternalUrlEvent;
import net.norlanex.mwc.events.UIThreadRecievedErrorEvent;
import net.norlanex.mwc.events.UIThreadRegisterFinishedEvent;
import net.norlanex.mwc.events.UIThreadSessionExpiredEvent;
import net.norlanex.mwc.utils.UiUtils;

public class CustomWebViewClient extends WebViewClient {
    private ProgressBar loader;
    private Context context;
    private ImageButton reloadButton;
    private String usrToken;
    private boolean isTab = false;
    /**
     * When set, onPageStarted checks only the fast-track resource string and skips the finish and
     * login matching and the loading indicator.
     */
    private boolean fastTrackURL;

    public CustomWebViewClient(Context c, boolean isTab) {
        this.context = c;
        this.isTab = isTab;
    }

    public CustomWebViewClient(ProgressBar loader, Context c, boolean isTab) {
        super();
        this.loader = loader;
        this.context = c;
        this.isTab = isTab;
    }

    public CustomWebViewClient(ProgressBar loader, ImageButton reload, Context c, boolean isTab) {
        super();
        this.loader = loader;
        this.context = c;
        this.isTab = isTab;
        this.reloadButton = reload;
    }

    public CustomWebViewClient(ProgressBar loader, boolean fastTrack, Context c, boolean isTab) {
        super();
        this.loader = loader;
        this.fastTrackURL = fastTrack;
        this.context = c;
        this.isTab = isTab;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Fast-track example: if the marker string appears in the URL, nothing is posted and the
        // page keeps loading here; any other URL posts an external-URL event.
        if (fastTrackURL) {
            if (!url.contains(context.getString(R.string.MYREG_FAST_TRACK))) {
                EventBus.getDefault().post(new UIThreadExternalUrlEvent(url));
            }
        } else {
            // Whitelist matches are checked before the finish and login strings, so a whitelisted
            // URL that also contains the finish string posts only the external event.
            if (isInWhiteList(url)) {
                EventBus.getDefault().post(new UIThreadExternalUrlEvent(url));
            } else {
                if (url.contains(context.getString(R.string.myreg_finish))) {
                    Uri myFavUri = Uri.parse(url);
                    String token = null;
                    if (myFavUri != null) {
                        // A finish URL without a token query parameter leaves token null, and the
                        // event is still posted with that null token.
                        token = myFavUri.getQueryParameter("token");
                    }
                    EventBus.getDefault().post(new UIThreadRegisterFinishedEvent(token));
                } else if (url.contains(context.getString(R.string.myreg_login))) {
                    EventBus.getDefault().post(new UIThreadSessionExpiredEvent());
                }
            }

            // Reached for every page start outside fast-track mode, including URLs that were just
            // posted as external, since posting an event does not stop the load.
            loader.setVisibility(View.VISIBLE);
            // Only one constructor sets reloadButton, so it may be null here and in the other
            // callbacks.
            if (reloadButton != null) {
                reloadButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        loader.setVisibility(View.GONE);
        if (reloadButton != null) {
            reloadButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        loader.setVisibility(View.GONE);
        if (reloadButton != null) {
            reloadButton.setVisibility(View.VISIBLE);
        }

        // Posted for each failed request, main page or subresource, so subscribers may receive
        // several of these events for one page.
        EventBus.getDefault().post(new UIThreadRecievedErrorEvent());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Ignore SSL certificate errors if we're running in DEV
        if (UiUtils.isDev()) {
            Log.e("CustomWebViewClient", "Running in DEV environment, trusting all certificates in WebView");
            handler.proceed();
        } else {
            // Outside the dev environment the load that raised the certificate error is cancelled.
            handler.cancel();
        }
    }

    /**
     * Matches by substring, so an entry counts wherever it appears in the URL, including inside a
     * query parameter. The array is read from resources on every call, and an empty array gives
     * false.
     */
    private boolean isInWhiteList(String url) {
        String[] myRegWhiteList = context.getResources().getStringArray(R.array.myreg_white_list);
        for (String s : myRegWhiteList) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }
}
