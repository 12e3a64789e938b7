/*
 * Shows one product's full description and image grid. The product is fetched by the "idProduct"
 * intent extra, and the result arrives later as a UIThreadProductDetailEvent, which fills the
 * views. Tapping a grid image opens ProductImageViewerActivity with that image's URL.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.ProductDetailImagesAdapter;
import net.norlanex.mwc.events.UIThreadProductDetailEvent;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class ProductDetailActivity extends BusActivity {
    private GridView gridView;
    private ArrayList<String> images;
    private TextView fullDescriptionView, titleImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        createViewsToolBarTop();
        gridView = (GridView) findViewById(R.id.product_detail_grid_view);
        fullDescriptionView = (TextView) findViewById(R.id.product_detail_description);
        images = new ArrayList<>();

        try {
            GetProductFactory.getInstance().setContext(this);
            // A missing "idProduct" extra is sent as -1. Exceptions are printed, leaving the
            // screen with empty views.
            GetProductFactory.getInstance().getProductDetail(getIntent().getLongExtra("idProduct", -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void createViewsToolBarTop() {
        RelativeLayout layoutToolBarTop = (RelativeLayout) findViewById(R.id.header_detail_product);
        FrameLayout layoutBack = (FrameLayout) layoutToolBarTop.findViewById(R.id.back_container);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This header text view is reused for the product name once the detail event arrives.
        titleImages = (TextView) layoutToolBarTop.findViewById(R.id.exhibitor_detail_header_title_gone);
    }

    /**
     * The click listener reads from the images field, which onEventMainThread reassigns before
     * calling this, so positions match the adapter's list.
     */
    public void createAdapter() {
        ProductDetailImagesAdapter productDetailImagesAdapter = new ProductDetailImagesAdapter(this, images);
        gridView.setAdapter(productDetailImagesAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ProductImageViewerActivity.class);
                intent.putExtra("urlImage", images.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Tracks the view with the exhibitor name from the intent and the product name, then fills the
     * screen. With no images, both the grid and the header title are hidden, and the later
     * setAlpha and setText calls do not make the title visible again.
     */
    public void onEventMainThread(UIThreadProductDetailEvent event) {
        GoogleAnalyticsHelper.trackEnterView("exh_prod", getIntent().getStringExtra("exhibitorName") , event.getProductDetail().getName());
        images = event.getProductDetail().getImagesUrls();
        if (images.size() > 0) {
            createAdapter();
        } else {
            gridView.setVisibility(View.GONE);
            titleImages.setVisibility(View.GONE);
        }
        fullDescriptionView.setText(event.getProductDetail().getFullDescription());
        titleImages.setAlpha(1f);
        titleImages.setText(event.getProductDetail().getName());
    }
}
