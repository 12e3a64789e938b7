/*
 * Ties a WebView's page loading to a progress bar and a reload button. While a page loads, the bar
 * shows and the button is hidden. Once loading finishes or an error arrives, the bar is removed
 * from layout and the button is shown again. The widgets are passed in through the constructor and
 * kept for the client's lifetime.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class CustomPartnerAppWebViewClient extends WebViewClient {
    private ProgressBar loader;
    private Context context;
    private ImageButton reloadButton;
    private String usrToken;

    public CustomPartnerAppWebViewClient(Context c) {
        this.context = c;
    }

    public CustomPartnerAppWebViewClient(ProgressBar loader, Context c) {
        super();
        this.loader = loader;
        this.context = c;
    }

    public CustomPartnerAppWebViewClient(ProgressBar loader, ImageButton reload, Context c) {
        super();
        this.loader = loader;
        this.context = c;
        this.reloadButton = reload;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        loader.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nearby views do
        // not shift while the page loads.
        reloadButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        loader.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The request-based overload is called for failed subresources as well as the main page,
        // so any failed resource brings the reload button back.
        loader.setVisibility(View.GONE);
        reloadButton.setVisibility(View.VISIBLE);
    }
}
