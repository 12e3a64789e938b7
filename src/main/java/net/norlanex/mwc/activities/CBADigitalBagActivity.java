/*
 * Shows an exhibitor's digital bag, using the id from the "idCBA" intent extra (-1 if absent).
 * onCreate finds the views and starts an asynchronous detail request through
 * GetExhibitorDetailFactory. The result arrives in onEventMainThread, which applies the
 * exhibitor's colours and logo and adds one card per downloadable, grouped as file cards, then web
 * cards, then video cards. A scroll listener fades a header title in or out depending on where the
 * name view sits relative to the toolbar.
 */
package net.norlanex.mwc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CardCBAExhibitorFileCardView;
import net.norlanex.mwc.components.CardCBAExhibitorVideoCardView;
import net.norlanex.mwc.components.CardCBAExhibitorWebCardView;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;

public class CBADigitalBagActivity extends BusActivity implements View.OnClickListener {

    private LinearLayout cbaCardContent;

    private ProgressBar iconProgress;
    private RelativeLayout background;
    private FrameLayout back;
    private ImageView headerImageFeature;

    private TextView cbaNameLayout;
    private TextView titleHeader;

    /**
     * Current alpha of the header title, stepped by changeTitleVisual and reset to 0 near the top
     * of the scroll.
     */
    private float alphaTitleGone;

    private UiUtils uiUtils;
    private ExhibitorDetail exhibitorDetail;
    private Long cbaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cba_digitalbag);

        uiUtils = new UiUtils(this);
        cbaId = getIntent().getLongExtra("idCBA", -1);
        // Views must be looked up before setData, which sets the back listener on one of them.
        createViews();
        setData();
        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.cba_digitalbag_scroll);
        alphaTitleGone = 0;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                changeTitleVisual();
                // Scrolling back to within 2 px of the top hides the title at once instead of
                // waiting for the slower fade-out steps.
                if (y < 2){
                    titleHeader.setAlpha(0);
                    alphaTitleGone = 0;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Compares the name view's y position in the window, without the status bar, against the
     * toolbar height. While it is hidden under the toolbar, alpha rises by 0.2 per scroll event,
     * so about five events bring it to full; otherwise it falls by 0.1, so fading out takes about
     * ten events.
     */
    private void changeTitleVisual () {
        int location[] = UiUtils.getLocationInWindowWithoutStatusBar(cbaNameLayout);
        int topBar = Math.round(getResources().getDimension(R.dimen.toolbar_height));
        if (location[1] < topBar ) {

            if (alphaTitleGone < 1) {
                alphaTitleGone += 0.2F;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0) {
                alphaTitleGone -= 0.1F;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    private void setData () {
        back.setOnClickListener(this);
        // Any exception from the request is only printed, so the screen stays with its header text
        // and no cards.
        try {
            GetExhibitorDetailFactory.getInstance().setContext(this);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(cbaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void onEventMainThread(UIThreadExhibitorDetailEvent event) {
        this.exhibitorDetail = event.getExhibitorDetail();
        // The enter-view event is tracked here, once the exhibitor name is known, and not in
        // onCreate.
        GoogleAnalyticsHelper.trackEnterView("pme_digital_bag", exhibitorDetail.getExhibitorName());

        String backgroundColor = exhibitorDetail.getPartnerAppBC();
        String fontColor = exhibitorDetail.getPartnerAppFC();

        // White is passed as the fallback background colour and black as the fallback font colour
        // in the calls below.
        this.background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));

        Window window = getWindow();
        // Android applies setStatusBarColor only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        this.cbaNameLayout.setTextColor(UiUtils.getColorSafely(fontColor, Color.BLACK));
        this.titleHeader.setTextColor(UiUtils.getColorSafely(fontColor, Color.BLACK));
        ImageView backArrow = (ImageView) findViewById(R.id.back_detail);
        backArrow.setColorFilter(UiUtils.getColorSafely(fontColor, Color.BLACK));

        uiUtils.setImage(exhibitorDetail.getUrlCompanyIcon(), this.headerImageFeature, this.iconProgress, R.drawable.thumb_cba, false);

        ArrayList<ExhibitorDownloadable> exhibitorCbaDownloadableList =
                exhibitorDetail.getCbaDownloadables();
        ArrayList<ExhibitorDownloadable> exhibitorDownloadableList =
                exhibitorDetail.getDownloadables();
        // The general downloadables are inserted at the front, so within each card group they come
        // before the digital-bag items.
        exhibitorCbaDownloadableList.addAll(0,exhibitorDownloadableList);

        setFileData(exhibitorCbaDownloadableList, backgroundColor);
        setWebData(exhibitorCbaDownloadableList, backgroundColor);
        setVideoData(exhibitorCbaDownloadableList);

    }

    /**
     * Adds a file card for every item whose type is neither "BONA_web" nor "BONA_video", compared
     * without regard to case.
     */
    private void setFileData(ArrayList<ExhibitorDownloadable> exhibitorDownloadableList, String backgroundColor) {
        for (ExhibitorDownloadable exhibitorDownloadable : exhibitorDownloadableList) {
            if (!exhibitorDownloadable.getFileType().equalsIgnoreCase("BONA_web") && !exhibitorDownloadable.getFileType().equalsIgnoreCase("BONA_video")) {

                CardCBAExhibitorFileCardView cardCBAExhibitorFileView = new CardCBAExhibitorFileCardView(this,
                        exhibitorDownloadable, backgroundColor, exhibitorDetail);
                this.cbaCardContent.addView(cardCBAExhibitorFileView);
            }
        }
    }

    /**
     * Adds a card for each item whose type is "BONA_web", ignoring case, after all file cards.
     */
    private void setWebData(ArrayList<ExhibitorDownloadable> exhibitorDownloadableList, String backgroundColor) {
        for (ExhibitorDownloadable exhibitorDownloadable : exhibitorDownloadableList) {
            if (exhibitorDownloadable.getFileType().equalsIgnoreCase("BONA_web")) {
                CardCBAExhibitorWebCardView cardCBAExhibitorWebView = new CardCBAExhibitorWebCardView(this,
                        exhibitorDownloadable, backgroundColor, exhibitorDetail);
                this.cbaCardContent.addView(cardCBAExhibitorWebView);
            }
        }
    }

    /**
     * Adds a card for each item whose type is "BONA_video", ignoring case, after the file and web
     * cards. Unlike the other card types, it gets no background colour.
     */
    private void setVideoData(ArrayList<ExhibitorDownloadable> exhibitorDownloadableList) {
        for (ExhibitorDownloadable exhibitorDownloadable : exhibitorDownloadableList) {
            if (exhibitorDownloadable.getFileType().equalsIgnoreCase("BONA_video")) {
                CardCBAExhibitorVideoCardView cardCBAExhibitorVideoCardView = new CardCBAExhibitorVideoCardView(this,
                        exhibitorDownloadable, this.exhibitorDetail);
                this.cbaCardContent.addView(cardCBAExhibitorVideoCardView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, in setData.
        if (v.getId() == R.id.back_container) {
            onBackPressed();
        }
    }

    private void createViews () {
        this.background = (RelativeLayout) findViewById(R.id.cba_digitalbag_background);
        createHeaderView();
        createCardViews();
    }

    private void createCardViews() {
        this.cbaCardContent = (LinearLayout) findViewById(R.id.cba_digitalbag_card_content);
    }

    private void createHeaderView() {

        // back_container is the view that gets the click listener in setData.
        this.back = (FrameLayout) findViewById(R.id.back_container);

        this.cbaNameLayout = (TextView) findViewById(R.id.cba_digitalbag_name_layout);
        this.titleHeader = (TextView) findViewById(R.id.exhibitor_detail_header_title_gone);
        this.headerImageFeature = (ImageView) findViewById(R.id.cba_digitalbag_header_logo_view);
        this.iconProgress = (ProgressBar) findViewById(R.id.cba_digitalbag_header_logo_progress);

        // The name view and the fading header title both show the same fixed title string.
        this.cbaNameLayout.setText(R.string.cba_digital_bag_title);
        this.titleHeader.setText(R.string.cba_digital_bag_title);

    }

}
