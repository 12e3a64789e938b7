/*
 * Shows a product's images in a full-screen pager, with a tinted toolbar for going back and
 * sharing. All product data comes from intent extras, so the pager is built at once in onCreate
 * and opened on the position the caller chose. Only the toolbar waits for the exhibitor detail.
 * That detail is requested with the "idCBA" extra and delivered on the bus; it supplies the colors
 * and wires the back and share containers.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.CBAProductDetailSlideFragmentAdapter;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.utils.UiUtils;

public class CBAProductDetailImagesActivity extends BusActivity {

    public final static String TAG = "detailsFragment";

    /**
     * Extra key for the list of image urls. IMAGES_POSITION below is the key for the index to
     * open, which defaults to 0.
     */
    public static String IMAGES_ARRAY = "imagesArray";

    public static String IMAGES_POSITION = "imagesPosition";

    private UiUtils uiUtils;

    private ArrayList<String> imagesArray;

    /**
     * Share address passed in by the caller. When it is null or empty, the share container is
     * hidden.
     */
    private String productShareUrl;

    private String productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cba_product_detail_images);

        uiUtils = new UiUtils(this);

        Long cbaId = getIntent().getLongExtra("idCBA", -1);

        productShareUrl = getIntent().getStringExtra("productShareUrl");

        productName = getIntent().getStringExtra("productName");

        imagesArray = getIntent().getStringArrayListExtra(IMAGES_ARRAY);

        int position = getIntent().getIntExtra(IMAGES_POSITION, 0);

        try {
            GetExhibitorDetailFactory.getInstance().setContext(this);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(cbaId);
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The pager does not depend on the exhibitor detail, so it is set up right away instead of
        // in the event handler.
        createViewPager(imagesArray, position, cbaId);
    }

    public void onEventMainThread(UIThreadExhibitorDetailEvent uIThreadExhibitorDetailEvent) {

        ExhibitorDetail exhibitorDetail = uIThreadExhibitorDetailEvent.getExhibitorDetail();

        createViewsToolBarTop(exhibitorDetail);
    }

    //Initialize and set ViewPager with the images of the product

    private void createViewPager(ArrayList<String> imagesArray, int position, Long cbaId) {

        // Passes false as the adapter flag, where the product detail screen passes true, together
        // with the share url taken from the extras.
        CBAProductDetailSlideFragmentAdapter adapter = new CBAProductDetailSlideFragmentAdapter(getSupportFragmentManager(), imagesArray, false, cbaId, productName, productShareUrl);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);

        pager.setAdapter(adapter);

        // Opens on the image the caller chose, e.g. position 2 shows the third url of the list.
        pager.setCurrentItem(position);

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

    private void createViewsToolBarTop(ExhibitorDetail exhibitorDetail) {

        String backgroundColor = exhibitorDetail.getPartnerAppBC();
        String textColor = exhibitorDetail.getPartnerAppFC();

        //Set colors to the background and text

        LinearLayout background = (LinearLayout) findViewById(R.id.cba_product_detail_images_background);

        background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));

        Window window = getWindow();

        // The flag is needed for setStatusBarColor to take effect. The status bar takes a shaded
        // form of the background color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.header_cba_detail_images_product);

        // The icons and containers are looked up within the toolbar layout rather than the whole
        // window.
        ImageView backArrow = (ImageView) toolBar.findViewById(R.id.back_detail);
        backArrow.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));

        ImageView shareImage = (ImageView) toolBar.findViewById(R.id.share_detail);
        shareImage.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));

        FrameLayout back = (FrameLayout) toolBar.findViewById(R.id.back_container);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout share = (FrameLayout) toolBar.findViewById(R.id.share_container);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built at click time from the fields set in onCreate, e.g.
                // "Widget: " followed by the share url.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, productName + ": " + productShareUrl);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        //If there is no share url hide the share image

        if (productShareUrl == null || productShareUrl.isEmpty()) {
            share.setVisibility(View.GONE);
        }
    }
}
