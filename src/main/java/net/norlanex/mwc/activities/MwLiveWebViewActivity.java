/*
 * Follows the same flow as the video web view screen, using the same layout. It loads the "url"
 * extra in a WebView with JavaScript and storage enabled, keeps clicked links inside the WebView,
 * and offers back, reload and home buttons. MwLiveActivity opens it for the show daily, news and
 * videos rows. It has no orientation handling, so the header and bottom bar stay visible in
 * landscape.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CustomPartnerAppWebViewClient;

public class MwLiveWebViewActivity extends Activity implements View.OnClickListener{

    private WebView webView;
    private ProgressBar progressBar;
    private FrameLayout buttonBackHeader;
    private ImageButton reloadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mwlive_in_web_view);

        // The back control is looked up inside the header layout. Tapping it closes the screen
        // whatever the WebView history holds.
        RelativeLayout header = (RelativeLayout) findViewById(R.id.mwlive_webview_header);
        buttonBackHeader = (FrameLayout) header.findViewById(R.id.back_header_webview);
        buttonBackHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getViews();
        setWebView();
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
    }

    private void setWebView(){

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);

        // progressBar and reloadButton must already be bound by getViews before this point,
        // because they are passed to the client.
        this.webView.setWebViewClient(new CustomPartnerAppWebViewClient(progressBar, reloadButton, this){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true after loading the link in the same WebView keeps every clicked
                // link in this screen.
                MwLiveWebViewActivity.this.webView.loadUrl(url);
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

            // Back only steps through WebView history and does nothing on the first page.
            if(this.webView.canGoBack()){
                this.webView.goBack();
            }

        }else if(v.getId() == R.id.mwc_mwlive_app_activity_register_reload){
            this.webView.reload();

        } else if (v.getId() == R.id.mwc_mwlive_app_activity_register_home){
            // Home drops the history and reruns setWebView, which replaces the client and loads
            // the intent's url again, returning to the starting page.
            this.webView.clearHistory();
            setWebView();
        }
    }
}
