/*
 * Shows a partner app's web page in a WebView with back, reload and home buttons under one of two
 * headers. onCreate only binds views; every onResume reconfigures the WebView and picks the page
 * again, so coming back to the screen starts over from the start page. If the launching intent has
 * a data URI, its last segment is treated as a numeric partner app id and passed to
 * GetExhibitorsHomeFactory; otherwise the "url" extra is loaded directly. onEventMainThread loads
 * the URL that a UIThreadPartnerAppUrlEvent carries, and the home button reuses the resume path
 * with a one-time flag that clears history after that load.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CustomPartnerAppWebChromeClient;
import net.norlanex.mwc.components.CustomPartnerAppWebViewClient;
import net.norlanex.mwc.events.UIThreadPartnerAppUrlEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;

public class WebViewPartnerAppActivity extends BusActivity implements View.OnClickListener {

    private WebView webView;
    private FrameLayout backHeader;
    private FrameLayout menuHeader;
    private ProgressBar progressBar;
    private ImageButton reloadButton;
    private String partnerAppUrl;
    /**
     * Shared between onClick and the WebView client: true means the next page load that finishes
     * should wipe the back history, and the client then resets it.
     */
    private boolean clearHistoryOnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_partnerapp);
        // Views must be bound here because onResume, which runs after onCreate, uses these fields
        // through configureWebView and setData.
        getViews();
    }

    /**
     * With a data URI, the last path segment must parse as a long, so ".../42" gives id 42. This
     * branch never calls loadUrl, so the page appears only once onEventMainThread receives a URL.
     * A segment that fails to parse, or any exception from the factory, is printed and leaves the
     * WebView as it was.
     */
    private void setData() {
        if (getIntent() != null) {
            if (getIntent().getData()!=null){
                String aux = getIntent().getData().getLastPathSegment();
                try{
                    GetExhibitorsHomeFactory.getInstance().setContext(this);
                    GetExhibitorsHomeFactory.getInstance().getPartnerAppById(Long.parseLong(aux));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                partnerAppUrl = getIntent().getStringExtra("url");
                webView.loadUrl(partnerAppUrl);
            }

        }
    }

    /**
     * Runs on every onResume and on every home tap, so a new client is installed each time. The
     * settings turn on JavaScript, DOM storage, databases and automatic pop-up windows, and fit
     * the page to the screen width through the wide viewport with overview mode.
     */
    private void configureWebView() {

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setWebViewClient(new CustomPartnerAppWebViewClient(progressBar, reloadButton, this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The flag is reset before clearing, so only the first page that finishes after a
                // home tap drops history. Clearing after the load, not before it, leaves the start
                // page as the only entry, so canGoBack then returns false.
                if (clearHistoryOnFinish) {
                    clearHistoryOnFinish = false;
                    view.clearHistory();
                }
            }
        });
        webView.setWebChromeClient(new CustomPartnerAppWebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setSaveFormData(false);
    }

    /**
     * Get Views
     */
    private void getViews() {
        webView = (WebView) findViewById(R.id.partner_app_web_view);
        progressBar = (ProgressBar) findViewById(R.id.mwc_partner_app_activity_register_progress_bar);

        ImageButton backButton = (ImageButton) findViewById(R.id.mwc_partner_app_activity_register_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.mwc_partner_app_activity_register_home);
        reloadButton = (ImageButton) findViewById(R.id.mwc_partner_app_activity_register_reload);
        backHeader = (FrameLayout) findViewById(R.id.back_header_webview);
        menuHeader = (FrameLayout) findViewById(R.id.menu_header_webview);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        backHeader.setOnClickListener(this);
        menuHeader.setOnClickListener(this);

        // The "menu" extra picks which header is visible; when the extra is absent, the back
        // header is shown.
        if(getIntent().getBooleanExtra("menu", false)){
            menuHeader.setVisibility(View.VISIBLE);
            backHeader.setVisibility(View.GONE);
        }
        else{
            menuHeader.setVisibility(View.GONE);
            backHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initWebView();
    }

    private void initWebView() {
        configureWebView();
        setData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mwc_partner_app_activity_register_back) {
            // On the first page the back button does nothing; the back header is what closes the
            // screen.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.mwc_partner_app_activity_register_reload) {
            webView.reload();
        } else if (v.getId() == R.id.mwc_partner_app_activity_register_home) {
            // History is cleared once the start page, loaded again through the same path as
            // onResume, has finished loading.
            clearHistoryOnFinish = true;
            initWebView();
        } else if (v.getId() == R.id.back_header_webview){
            finish();
        }
    }



    /**
     * Entry point for EventBus.
     * This method is called from main thread when UIThreadPartnerAppUrlEvent
     * is received.
     * @param event Event with the partner app url.
     */
    public void onEventMainThread(UIThreadPartnerAppUrlEvent event) {
        // Replaces whatever page is showing. For an intent that carried an id URI, this is the
        // only place in this class that loads a page.
        webView.loadUrl(event.getPartnerAppUrl());
    }

}
