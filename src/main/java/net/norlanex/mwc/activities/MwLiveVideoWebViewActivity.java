/*
 * Loads the page named by the "url" extra in a full-screen WebView meant for live video, with
 * back, home and reload buttons and a header control that closes the screen. onCreate wires the
 * header, then getViews binds the buttons and both bars, then setWebView applies settings,
 * installs the client and loads the page. setWebView needs the views from getViews first, because
 * it hands progressBar and reloadButton to CustomPartnerAppWebViewClient. Turning to landscape
 * hides the header and bottom bar so the page fills the screen.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CustomPartnerAppWebViewClient;

public class MwLiveVideoWebViewActivity extends Activity implements View.OnClickListener{

    private WebView webView;
    private ProgressBar progressBar;
    private FrameLayout buttonBackHeader;
    private View webview_header;
    private ImageButton reloadButton;
    private View mwc_mwlive_bottom_action_bar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mwlive_in_web_view);

        buttonBackHeader = (FrameLayout) findViewById(R.id.back_header_webview);
        buttonBackHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getViews();
        setWebView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the activity handles orientation changes itself instead of being
        // recreated. Landscape hides both bars, and any other orientation shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            webview_header.setVisibility(View.GONE);
            mwc_mwlive_bottom_action_bar.setVisibility(View.GONE);
        }else{
            webview_header.setVisibility(View.VISIBLE);
            mwc_mwlive_bottom_action_bar.setVisibility(View.VISIBLE);
        }
    }

    private void getViews(){
        this.webView = (WebView) findViewById(R.id.login_webview);
        progressBar = (ProgressBar)findViewById(R.id.mwc_mwlive_activity_register_progress_bar);
        ImageButton backButton = (ImageButton) findViewById(R.id.mwc_mwlive_app_activity_register_back);
        ImageButton homeButton = (ImageButton) findViewById(R.id.mwc_mwlive_app_activity_register_home);
        reloadButton = (ImageButton) findViewById(R.id.mwc_mwlive_app_activity_register_reload);

        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        webview_header = findViewById(R.id.mwlive_webview_header);
        mwc_mwlive_bottom_action_bar = findViewById(R.id.mwc_mwlive_bottom_action_bar);
    }

    private void setWebView(){

        // JavaScript, DOM storage, database and app cache are turned on for the embedded pages.
        // Overview mode with a wide viewport fits wide pages to the screen width.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        this.webView.setWebViewClient(new CustomPartnerAppWebViewClient(progressBar, reloadButton, this){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link in this same WebView and returning true keeps navigation inside
                // this screen instead of handing the link to another app.
                MwLiveVideoWebViewActivity.this.webView.loadUrl(url);
                return true;
            }
        });

        this.webView.setScrollBarStyle(0);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.mwc_mwlive_app_activity_register_back){

            // With no history this button does nothing; the header back control is what closes the
            // screen.
            if(this.webView.canGoBack()){
                this.webView.goBack();
            }

        }else if(v.getId() == R.id.mwc_mwlive_app_activity_register_reload){
            this.webView.reload();

        } else if (v.getId() == R.id.mwc_mwlive_app_activity_register_home){
            // Home clears the history and then reruns setWebView, which reapplies the settings,
            // installs a new client and reloads the starting url from the intent.
            this.webView.clearHistory();
            setWebView();
        }
    }
}
