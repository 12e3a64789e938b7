package net.norlanex.mwc.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.ProgressBar;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.UiUtils;

/**
 * Shows one full image from the "urlImage" intent extra, loaded through UiUtils with a progress
 * bar and the exhibitor thumbnail as fallback, and inflates this screen's options menu.
 */
public class ProductImageViewerActivity extends Activity {
    private ImageView imageView;
    private ProgressBar progress;
    private UiUtils uiUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_viewer);

        imageView = (ImageView) findViewById(R.id.product_image_view);
        progress = (ProgressBar) findViewById(R.id.product_detail_product_icon_progress);
        uiUtils = new UiUtils(this);

        uiUtils.setImage(getIntent().getStringExtra("urlImage"), imageView, progress, R.drawable.thumb_exhibitor, false);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_image_viewer, menu);
        return true;
    }
}
