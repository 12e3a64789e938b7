/*
 * Checks the live-event screen and the partner app web page on top of ContentJobsBase. On the live
 * screen, each entry is tapped, the started activity is followed, and the URL its WebView last
 * loaded is compared with the matching string resource. With the network removed, a tap starts
 * nothing and shows a dialog instead. With the event.active parameter set to false, the screen
 * finishes and sends the user to the landing screen. The partner page is opened once through a
 * deep link and once through a url extra.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonElement;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The MWC Live pages (only while the event is on, only online) and a partner app's page. */
public class WebPagesJobTest extends ContentJobsBase {

    /**
     * Returns the URL last loaded into the WebView with the given id, as recorded by Robolectric's
     * shadow, or null if none was loaded.
     */
    private static String loaded(android.app.Activity a, int webView) {
        return Shadows.shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void mwcLiveOpensItsPagesWhileTheEventIsOnAndOnline() {
        sync();
        MwLiveActivity live = Robolectric.buildActivity(MwLiveActivity.class).setup().get();
        live.findViewById(R.id.show_daily_layout).performClick();
        MwLiveWebViewActivity daily = follow(live, MwLiveWebViewActivity.class).get();
        assertEquals(live.getString(R.string.url_show_daily), loaded(daily, R.id.login_webview));
        live.findViewById(R.id.live_keynote_layout).performClick();
        MwLiveVideoWebViewActivity keynote = follow(live, MwLiveVideoWebViewActivity.class).get();
        assertEquals(live.getString(R.string.url_live_keynote), loaded(keynote, R.id.login_webview));

        // Clearing the active network makes the app see itself offline for the next tap on the
        // screen that is already open.
        ConnectivityManager cm = (ConnectivityManager) MwcApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        live.findViewById(R.id.latest_news_layout).performClick();
        // Offline, the tap starts no activity, and the latest dialog is showing instead.
        assertNull(Shadows.shadowOf(live).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mwcLiveSendsBackHomeOnceTheEventIsOver() {
        // Sets paramValue to the string "false" on every params entry keyed event.active before
        // syncing, so the app downloads the event as not running.
        for (JsonElement p : backend.store().olderEvent.getAsJsonArray("params")) {
            if (p.getAsJsonObject().get("paramKey").getAsString().equals("event.active")) {
                p.getAsJsonObject().addProperty("paramValue", "false");
            }
        }
        sync();
        MwLiveActivity live = Robolectric.buildActivity(MwLiveActivity.class).setup().get();
        // Built after that sync, the live screen finishes itself at once and starts the landing
        // screen.
        assertTrue(live.isFinishing());
        assertEquals(LandingActivity.class.getName(), Shadows.shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePartnerAppPageOpensFromItsAddressOrItsLink() {
        sync();
        // The deep link carries an id in its path. The page loaded is a different address, so the
        // activity resolves that id to an address rather than loading the link itself.
        WebViewPartnerAppActivity byLink = Robolectric.buildActivity(WebViewPartnerAppActivity.class,
                new Intent().setData(Uri.parse("http://127.0.0.1:8480/web/partnerapp/106"))).setup().get();
        assertEquals("https://nimbus.example/app", loaded(byLink, R.id.partner_app_web_view));

        // When given a url extra, the activity loads that address unchanged.
        WebViewPartnerAppActivity byUrl = Robolectric.buildActivity(WebViewPartnerAppActivity.class,
                new Intent().putExtra("url", "https://nimbus.example/app/stand")).setup().get();
        assertEquals("https://nimbus.example/app/stand", loaded(byUrl, R.id.partner_app_web_view));
        // The header's back control finishes the activity.
        byUrl.findViewById(R.id.back_header_webview).performClick();
        assertTrue(byUrl.isFinishing());
    }
}
