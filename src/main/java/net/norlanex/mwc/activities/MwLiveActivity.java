/*
 * Shows a card of live-event links and opens each one in a web view screen. onCreate first checks
 * ConnectionParams for an active event and otherwise hands off to LandingActivity. It then binds
 * the views in getViews, where this activity becomes the click listener for the side-menu toggle
 * and the five card rows, and sets the title in completeUI. onClick sends each row to
 * MwLiveWebViewActivity or MwLiveVideoWebViewActivity with a "url" extra, but only while
 * ConnectionUtils reports the device online; otherwise it shows a no-connection dialog.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotConnectionDialog;

public class MwLiveActivity extends MenuActivity {

    private RelativeLayout bar;
    private TextView titleBar;

    private FrameLayout sideMenu;
    private CardView cardLive;

    private LinearLayout showDailyLayoutClick;
    private LinearLayout newsLayoutClick;
    private LinearLayout videosLayoutClick;
    private LinearLayout feedLayoutClick;
    private LinearLayout keynoteLayoutClick;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setMenu(R.layout.activity_mw_live );

        // When no event is active, the landing screen is started and this one is finished.
        // finish() does not return from onCreate, so getViews and completeUI still run before the
        // activity goes away.
        if(!ConnectionParams.getInstance().isEventActive()){

            Intent i = new Intent(this, LandingActivity.class);
            startActivity(i);
            finish();
        }

        getViews();

        completeUI();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The screen key is passed as it stands. trackExitView in onPause closes what this call
        // opens, so the two calls must stay paired.
        GoogleAnalyticsHelper.trackEnterView("mwl_slnd");
    }

    @Override
    protected void onPause(){
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void getViews(){
        bar = (RelativeLayout) findViewById(R.id.toolbar_mwclive);

        titleBar = (TextView) bar.findViewById(R.id.title);

        // The toggle container is looked up inside the toolbar. Its clicks reach onClick below,
        // which matches its id and calls toogleMenu.
        sideMenu = (FrameLayout) bar.findViewById(R.id.toogleMenu_container);
        sideMenu.setOnClickListener(this);
        // INVISIBLE hides the search control but, unlike GONE, keeps its space in the toolbar.
        findViewById(R.id.search_container).setVisibility(View.INVISIBLE);

        cardLive = (CardView) findViewById(R.id.mwlive_card);

        // The five rows are looked up inside the card, so their ids must sit under mwlive_card in
        // the layout.
        showDailyLayoutClick = (LinearLayout) cardLive.findViewById(R.id.show_daily_layout);
        newsLayoutClick = (LinearLayout) cardLive.findViewById(R.id.latest_news_layout);
        videosLayoutClick = (LinearLayout) cardLive.findViewById(R.id.latest_videos_layout);
        feedLayoutClick = (LinearLayout) cardLive.findViewById(R.id.live_feed_layout);
        keynoteLayoutClick = (LinearLayout) cardLive.findViewById(R.id.live_keynote_layout);

        showDailyLayoutClick.setOnClickListener(this);
        newsLayoutClick.setOnClickListener(this);
        videosLayoutClick.setOnClickListener(this);
        feedLayoutClick.setOnClickListener(this);
        keynoteLayoutClick.setOnClickListener(this);
    }

    private void completeUI(){
        titleBar.setText(getResources().getString(R.string.sidemenu_mwlive));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // This intent is built on every click, but only the first three rows use it; the feed and
        // keynote rows build their own intent for the video screen.
        Intent i = new Intent(this, MwLiveWebViewActivity.class);

        if (id == R.id.toogleMenu_container) {

            toogleMenu();

        } else if (id == R.id.show_daily_layout) {

            if (ConnectionUtils.isOnline()) {
                i.putExtra("url", getResources().getString(R.string.url_show_daily)); //Busca en strings.xml a la url
                startActivity(i);
                // The analytics label is the text of the row's second child. Each row layout must
                // keep a TextView at child index 1, or this cast throws.
                GoogleAnalyticsHelper.trackEvent("MWLive", "mwl_open_item",
                        ((TextView)((ViewGroup) v).getChildAt(1)).getText().toString());
            }else{
                notConnection();
            }

        } else if (id == R.id.latest_news_layout) {

            if (ConnectionUtils.isOnline()) {
                i.putExtra("url", getResources().getString(R.string.url_latest_news));
                startActivity(i);
                GoogleAnalyticsHelper.trackEvent("MWLive", "mwl_open_item",
                        ((TextView)((ViewGroup) v).getChildAt(1)).getText().toString());
            }else{
                notConnection();
            }

        } else if (id == R.id.latest_videos_layout) {

            if (ConnectionUtils.isOnline()) {
                i.putExtra("url", getResources().getString(R.string.url_latest_videos));
                startActivity(i);
                GoogleAnalyticsHelper.trackEvent("MWLive", "mwl_open_item",
                        ((TextView)((ViewGroup) v).getChildAt(1)).getText().toString());
            }else{
                notConnection();
            }

        } else if (id == R.id.live_feed_layout) {

            if (ConnectionUtils.isOnline()) {
                // Feed and keynote open the video web view screen, which hides its header and
                // bottom bar in landscape.
                Intent intentVideo = new Intent(this, MwLiveVideoWebViewActivity.class);
                intentVideo.putExtra("url", getResources().getString(R.string.url_live_feed));
                startActivity(intentVideo);
                GoogleAnalyticsHelper.trackEvent("MWLive", "mwl_open_item",
                        ((TextView)((ViewGroup) v).getChildAt(1)).getText().toString());
            }else{
                notConnection();
            }

        } else if (id == R.id.live_keynote_layout) {

            if (ConnectionUtils.isOnline()) {
                Intent intentVideo = new Intent(this, MwLiveVideoWebViewActivity.class);
                intentVideo.putExtra("url", getResources().getString(R.string.url_live_keynote));
                startActivity(intentVideo);
                GoogleAnalyticsHelper.trackEvent("MWLive", "mwl_open_item",
                        ((TextView)((ViewGroup) v).getChildAt(1)).getText().toString());
            }else{
                notConnection();
            }
        } else {
            // Ids not matched above are left to MenuActivity's own click handling.
            super.onClick(v);
        }
    }

    /**
     * Every row calls this when offline, and a fresh dialog is built each time.
     */
    private void notConnection(){
        NotConnectionDialog dialog = new NotConnectionDialog(this);
        dialog.offlineDialog();
    }
}
