/*
 * Shows a final confirmation page as HTML in a WebView. When the view is created, it reads the
 * user's localizador from the UserProfile singleton and Base64-encodes it. It passes that value to
 * an async task, and the task's result string is rendered as HTML. A bus event hides the WebView
 * and forwards the click to the host activity through InfoFragmentListener.
 */
package net.norlanex.mwc.fragments;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.LoadFinalConfirmationHtmlAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadQrButtonClickEvent;
import net.norlanex.mwc.interfaces.InfoFragmentListener;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class InfoFragment extends BusFragment {

	private View rootView;
	private InfoFragmentListener mInfoFragmentListener;
	private WebView webView;
	private MyLoadFinalConfirmationHtmlAsyncTask loadFinalConfirmationHtmlAsyncTask;
	// no constructor mandatory android
	public InfoFragment() {
		// needed by android | bus
	}

	// create instance
	public static InfoFragment newInstance() {
		return new InfoFragment();
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement InfoFragmentListener; otherwise this cast throws
        // ClassCastException on attach.
        mInfoFragmentListener = (InfoFragmentListener) getActivity();
    }

	@Override
	public void onDetach() {
        mInfoFragmentListener = null;
		super.onDetach();
	}

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Analytics entry for this page is logged only when the fragment's menu is made visible,
        // not when it is hidden.
        if(visible){
            GoogleAnalyticsHelper.trackEnterView("myb_final_web");
        }
    }



	private static String makeFragmentName(int viewId, int index)
	{
		// Builds a tag such as "android:switcher:5:2" for view id 5 and index 2.
		return "android:switcher:" + viewId + ":" + index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.badge_fragment_final_conf_webview,
				container, false);
		findViews();
		// findViews must run first, because loadUrl and the task's callback both use webView.
		loadUrl();

		return rootView;
	}

	private void findViews() {
		webView = (WebView) rootView.findViewById(R.id.webView);
	}

	public void loadUrl() {

		String regID = UserProfile.getInstance().getLocalizador();
        loadFinalConfirmationHtmlAsyncTask = new MyLoadFinalConfirmationHtmlAsyncTask();

        // Base64.DEFAULT ends the output with a newline, so for example "AB" is sent as "QUI=\n".
        // getBytes uses the platform default charset.
        loadFinalConfirmationHtmlAsyncTask.execute(
            new String(Base64.encode(regID.getBytes(), Base64.DEFAULT))
        );

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling makes the WebView stop loading when the certificate check fails,
				// instead of proceeding.
				handler.cancel(); // Reject content with invalid SSL certificates
			}
		});

	}

	public void onEventMainThread(UIThreadQrButtonClickEvent event) {
		// Hides the page before handing control to the host through onFinalConfClick.
		webView.setVisibility(View.GONE);
		mInfoFragmentListener.onFinalConfClick();
	}

    private class MyLoadFinalConfirmationHtmlAsyncTask extends LoadFinalConfirmationHtmlAsyncTask {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The HTML string is rendered directly with no base URL, so no page is fetched by URL
            // here.
            webView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
        }

    }

}
