/*
 * Shows one product of an exhibitor: its name, full description, an image pager, a button that
 * opens the product's web page and a share action. onCreate asks for the product detail using the
 * "idCBAProduct" extra, and createViews asks for the exhibitor detail using "idCBA". Both answers
 * come back as bus events handled in the two onEventMainThread methods. The exhibitor handler
 * colors the toolbar, stores exhibitorName and sets up the share container. The product handler
 * fills the text, stores url and shareUrl, and builds the pager, reading exhibitorName and share
 * along the way. onClick then acts on the web button and the share container using the fields
 * those handlers set.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.CBAProductDetailSlideFragmentAdapter;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadProductDetailEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;

public class CBAProductDetailActivity extends BusActivity implements View.OnClickListener {

    public final static String TAG = "detailsFragment";

    private TextView title;

    private TextView fullDescription;

    //TextView for title of the header when change visual of header

    private TextView titleHeader;

    private LinearLayout imageSlider;

    /**
     * Product web address taken from the product detail. It feeds the web button, shareUrl and the
     * pager adapter; a null or empty value hides the button and the share action.
     */
    private String url;

    private CustomScrollView scrollView;

    private FrameLayout webBtnContent;

    private UiUtils uiUtils;

    /**
     * -1 when the intent has no "idCBA" extra. It is used for the exhibitor request and handed to
     * the pager adapter.
     */
    private Long cbaId;

    /**
     * Assigned only when the exhibitor detail arrives. The product handler hides it when there is
     * no url.
     */
    private FrameLayout share;

    private float alphaTitleGone;

    /**
     * Text placed in the share intent, e.g. "Widget: " followed by the url.
     */
    private String shareUrl;

    private String productName;

    private String exhibitorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cba_product_detail);

        uiUtils = new UiUtils(this);

        cbaId = getIntent().getLongExtra("idCBA", -1);

        createViews();

        //First get the data to set it with the bus

        try {
            GetProductFactory.getInstance().setContext(this);
            // The product id defaults to -1 when the extra is missing.
            GetProductFactory.getInstance().getProductDetail(getIntent().getLongExtra("idCBAProduct", -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();

        super.onPause();
    }

    private void createViews() {
        title = (TextView) findViewById(R.id.cba_product_detail_title);
        fullDescription = (TextView) findViewById(R.id.cba_product_detail_description);
        imageSlider = (LinearLayout) findViewById(R.id.cba_product_detail_image_slider);
        scrollView = (CustomScrollView) findViewById(R.id.cba_product_detail_scroll);
        webBtnContent = (FrameLayout) findViewById(R.id.cba_product_detail_web_content);
        titleHeader = (TextView) findViewById(R.id.header_title);
        Button webBtn = (Button) findViewById(R.id.cba_product_detail_web_btn);
        webBtn.setOnClickListener(this);

        alphaTitleGone = 0f;

        //Add scroll listener to the scrollview

        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                changeTitleVisual();

                // At the very top of the scroll (y below 2) the toolbar title is cleared at once,
                // and the stepped fade restarts from zero.
                if (y < 2) {
                    titleHeader.setAlpha(0.0f);
                    alphaTitleGone = 0f;
                }
            }
        });

        try {
            //First get the exhibitor name to send GoogleAnalytics report

            GetExhibitorDetailFactory.getInstance().setContext(this);
            // The answer supplies the exhibitor name for analytics and the toolbar colors. This
            // request is separate from the product request made in onCreate.
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(cbaId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Method ONLY to change title visual when scroll up with the scroll

    private void changeTitleVisual() {
        // Once the product title's top, measured without the status bar, is above the toolbar
        // height, the toolbar title fades in by 0.2 per callback (about five callbacks from hidden
        // to full). Otherwise it fades out by 0.1 per callback (about ten).
        if (UiUtils.getLocationInWindowWithoutStatusBar(title)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            if (alphaTitleGone < 1.0f) {
                alphaTitleGone += 0.2f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0.0f) {
                alphaTitleGone -= 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    //Bus asyncronous event to set data in UI

    public void onEventMainThread(UIThreadExhibitorDetailEvent uIThreadExhibitorDetailEvent) {

        ExhibitorDetail exhibitorDetail = uIThreadExhibitorDetailEvent.getExhibitorDetail();

        // Stored for the analytics calls made when the product detail arrives and when the web
        // button is pressed.
        exhibitorName = exhibitorDetail.getExhibitorName();

        //Used to set colors

        createViewsToolBarTop(exhibitorDetail);
    }

    //Initialize and set ViewPager with the images of the product

    private void createViewPager(ArrayList<String> imagesArray) {

        // The adapter receives productName and url at construction, so the product handler sets
        // both before calling this method. The boolean is true here, while the full-screen images
        // activity passes false.
        CBAProductDetailSlideFragmentAdapter adapter = new CBAProductDetailSlideFragmentAdapter(getSupportFragmentManager(), imagesArray, true, cbaId, productName, url);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        //If there is more than one image shows the pagination

        if (imagesArray.size() > 1) {
            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

            indicator.setViewPager(pager);

            indicator.setFillColor(getResources().getColor(R.color.black));
            indicator.setPageColor(getResources().getColor(R.color.cba_product_detail_page_indicator_background));
            indicator.setStrokeColor(getResources().getColor(R.color.cba_product_detail_page_indicator_background));
            indicator.notifyDataSetChanged();
        }
    }

    private void createViewsToolBarTop(ExhibitorDetail exhibitorDetail){
        RelativeLayout background = (RelativeLayout) findViewById(R.id.cba_product_detail_background);

        String backgroundColor = exhibitorDetail.getPartnerAppBC();
        String textColor = exhibitorDetail.getPartnerAppFC();

        //Set colors to the background and text

        background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));

        Window window = getWindow();

        // The flag is needed for setStatusBarColor to have any effect. The status bar takes a
        // shaded form of the background color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        ImageView backArrow = (ImageView) findViewById(R.id.back_detail);
        backArrow.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));

        ImageView shareImage = (ImageView) findViewById(R.id.share_detail);
        shareImage.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));

        titleHeader.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));

        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.header_cba_detail_product);

        FrameLayout back = (FrameLayout) toolBar.findViewById(R.id.back_container);

        // The back container finishes the activity itself instead of going through onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share = (FrameLayout) toolBar.findViewById(R.id.share_container);

        // Share clicks go to onClick, which sends shareUrl. The listener exists only once this
        // method has run.
        share.setOnClickListener(this);
    }

    public void onEventMainThread(UIThreadProductDetailEvent uiThreadProductDetailEvent) {
        // productName is set first because the analytics call, the share text and the pager
        // adapter all read it.
        productName = uiThreadProductDetailEvent.getProductDetail().getName();

        GoogleAnalyticsHelper.trackEnterView("pme_product_detail", exhibitorName, productName);

        title.setText(productName);

        titleHeader.setText(productName);

        fullDescription.setText(uiThreadProductDetailEvent.getProductDetail().getFullDescription());

        url = uiThreadProductDetailEvent.getProductDetail().getShareUrl();

        shareUrl = productName + ": " + url;

        //If there is no url, hide the web button and the share image

        if (url == null || url.isEmpty()) {
            // With no web address, the button area is removed. The scroll view's layout params are
            // replaced with full-size, zero-margin ones so that no margin remains around the
            // content.
            webBtnContent.setVisibility(View.GONE);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            layoutParams.setMargins(0, 0, 0, 0);

            scrollView.setLayoutParams(layoutParams);

            // This reads share, which is assigned in createViewsToolBarTop, so this step relies on
            // the exhibitor detail having been handled already.
            share.setVisibility(View.GONE);
        }

        ArrayList<String> imagesArray = uiThreadProductDetailEvent.getProductDetail().getImagesUrls();

        //Hide the ViewPager if doesn't have any image

        if (imagesArray.size() > 0) {
            createViewPager(imagesArray);
        } else {
            imageSlider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cba_product_detail_web_btn) {
            // The event label joins the two names with an underscore, e.g. exhibitor "North" and
            // product "Widget" give "North_Widget".
            GoogleAnalyticsHelper.trackEvent("PromotedExhibitor", "pe_visit_product_web", exhibitorName + "_" + productName);

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            final PackageManager manager = getPackageManager();

            // queryIntentActivities lists the activities that can handle ACTION_VIEW for the url.
            // Starting the intent with none available would throw ActivityNotFoundException, so an
            // empty list shows the invalid-link toast instead.
            List<ResolveInfo> list = manager.queryIntentActivities(browserIntent, PackageManager.GET_RESOLVED_FILTER);

            if (list.size() > 0) {
                startActivity(browserIntent);
            } else {
                Toast.makeText(this, R.string.error_invalid_link, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.share_container) {
            // A plain-text ACTION_SEND carrying shareUrl, so any app that accepts shared text can
            // receive it.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }
}
