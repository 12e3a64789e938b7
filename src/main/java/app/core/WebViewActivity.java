package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.BaseCompatActivity;

import kotlin.Lazy;

/**
 * Base implementation of a webview activity. Loads the url returned by
 * {@link #getUrl()} when created.
 */
public abstract class WebViewActivity extends BaseCompatActivity {

    public WebView webView;
    public View errorLayout;
    /**
     * Resolved when the activity object is built, before onCreate runs. onCreate casts its value
     * to AppControllers, so it must hold one.
     */
    public Lazy viewModel = ServiceLocator.resolve(AppControllers.class);

    /**
     * Configures the webview and loads the page given by the url.
     *
     * @param url The url of the desired page
     */
    public void loadPage(String url) {
        UiHelpers.configureWebView(webView);

        // Lets the page close itself. By default closeActivity finishes this activity.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                closeActivity();
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Set when a load failed; the error layout is shown once that load finishes.
            public boolean errorPending = false;
            // Set while the error layout is shown instead of the page.
            public boolean errorShown = false;
            // Makes clearHistory run only after the first finished load. Later loads keep their
            // back history, so earlier entries are dropped once.
            public boolean historyCleared = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A reload after an error keeps the webview invisible but still laid out. The
                // error layout is hidden too, until onPageFinished picks which one to show.
                if (errorShown) {
                    webView.setVisibility(View.INVISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
                errorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!historyCleared) {
                    historyCleared = true;
                    webView.clearHistory();
                }
                // onReceivedError fires before onPageFinished for the same failed load, so the
                // error view is set here. onPageLoaded is never called for a failed load.
                if (errorPending) {
                    errorPending = false;
                    errorShown = true;
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else if (errorShown) {
                    errorShown = false;
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    onPageLoaded(webView);
                } else {
                    onPageLoaded(webView);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error ends in a cancelled load after a dialog. No certificate problem
                // is ever let through.
                DialogFactory.create(WebViewActivity.this, StringResources.getString("common.error.invalid_link")).show();
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The views are swapped at once as well. errorPending keeps onPageFinished from
                // swapping them back.
                errorPending = true;
                webView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Subclasses see every URL before the scheme check, so they may also claim
                // non-http schemes.
                if (shouldInterceptUrl(webView, url)) { // Interception is first.
                    return true;
                } else if (!url.startsWith("http://") && !url.startsWith("https://")) { // Other schemes are handed to an app that can view them
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Checking for a handler first avoids ActivityNotFoundException from
                    // startActivity. Both branches return true, so the webview never loads such
                    // schemes itself.
                    if (!getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        startActivity(intent);
                    } else {
                        DialogFactory.create(WebViewActivity.this, StringResources.getString("common.error.invalid_link")).show();
                    }
                    return true;
                } else { // http(s) links are loaded by the webview itself.
                    return false;
                }
            }
        });

        webView.loadUrl(url);
    }

    /**
     * Method for plugging in the loading of extra urls.
     * Override to add your logic for loading external applications or something else
     *
     * @param view the webView responsible for the event
     * @param url  the url to load
     * @return true if the webview should avoid loading the url.
     * Typically, this means the implementor method has fired other intents
     */
    public boolean shouldInterceptUrl(WebView view, String url) {
        return false;
    }

    /**
     * Extracts the url from the Intent extras. Override to extract custom data.
     *
     * @return the url this intent wants to load.
     */
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * Method to plug in behavior onPageLoaded. By default stubbed.
     *
     * @param webView the webview in question.
     */
    public void onPageLoaded(WebView webView) {
    }

    /**
     * Called when the page asks to close its window. Finishes the activity by default.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");

        String url = getUrl();
        webView = findViewById(R.id.web_view);
        errorLayout = findViewById(R.id.web_view_error_layout);
        findViewById(R.id.toolbar_logo).setVisibility(View.GONE);

        // Must run after webView and errorLayout are assigned, because the clients set up here use
        // both fields.
        loadPage(url);

        getWindow().setBackgroundDrawableResource(R.color.dark_navy);
        final View appBar = findViewById(R.id.appbar);
        WindowInsetsHelper.applyTopBottomPadding(appBar, findViewById(R.id.webview_controllers_container));
        ViewBackgrounds.observeBackground(appBar, this, ((AppControllers) viewModel.getValue()).getCommonState().getEventState());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up button acts like back, so a subclass's back handling also applies
            // here.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
