package net.norlanex.mwc.components;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the MyReg web view: passes the page's console messages to the log.
 */
public class CustomWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("MyRegWebView", consoleMessage.message());
        return true;
    }
}
