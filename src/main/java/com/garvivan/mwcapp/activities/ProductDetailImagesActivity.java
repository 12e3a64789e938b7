/*
 * Shows a swipeable pager over the image URLs passed in "imagesArray", opened at "imagesPosition".
 * The exhibitor is read from the database by "idCBA". The screen closes when the exhibitor is not
 * found; otherwise its id goes to the adapter and its details feed analytics. The product name and
 * share URL come only from intent extras, and the share menu item and onResume tracking depend on
 * whether that URL is present.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import app.core.Analytics;
import app.core.AppControllers;
import app.core.ExhibitorConverter;
import app.core.MainDatabaseHolder;
import app.core.ParamsBuilder;
import app.core.ProductImagesAdapter;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;
import kotlin.Lazy;

public class ProductDetailImagesActivity extends BaseActivity
{

	public Lazy appControllers = ServiceLocator.inject(AppControllers.class);
	public String productName;
	public String productShareUrl;

	public Exhibitor exhibitor;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_detail_images);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// The "idCBA" extra defaults to -1 when it is missing.
		exhibitor = ExhibitorConverter.toExhibitor(MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao().getById(getIntent().getLongExtra("idCBA", -1)), true);

		// finish() does not return from onCreate, so the inset and background setup below still
		// runs.
		if(exhibitor == null)
		{
			finish();
		} else
		{
			// Both extras are null when absent, giving no title and a hidden share item.
			productShareUrl = getIntent().getStringExtra("productShareUrl");
			productName = getIntent().getStringExtra("productName");
			setTitle(productName);

			// A missing position extra opens the first image.
			setupImageSlider(getIntent().getStringArrayListExtra("imagesArray"), getIntent().getIntExtra("imagesPosition", 0), exhibitor.getId());
		}

		View statusBar = findViewById(R.id.appbar);
		WindowInsetsHelper.applyTopBottomPadding(statusBar, findViewById(R.id.cba_product_detail_images_image_slider));
		ViewBackgrounds.observeBackground(statusBar, this, ((AppControllers) appControllers.getValue()).getCommonState().getEventState());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// Unlike ProductDetailActivity, the menu item is looked up before it is hidden, so a menu
		// without it is tolerated.
		if ((productShareUrl == null || productShareUrl.isEmpty()) && menu.findItem(R.id.action_share) != null)
		{
			menu.findItem(R.id.action_share).setVisible(false);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_share:
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The text is built at tap time, e.g. "Phone: u" for product "Phone" and URL u.
				sendIntent.putExtra(Intent.EXTRA_TEXT, productName + ": " + productShareUrl);
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, StringResources.getString("common.menu.share")));

				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// broadcast analytics
		if (exhibitor != null) {
			// The null check keeps a null boxed Boolean from being unboxed.
			if (exhibitor.getPartnerApp() != null && exhibitor.getPartnerApp()) {
				// Partner exhibitors send the "url" parameter only when a share URL exists;
				// otherwise the same event is sent without it.
				if (productShareUrl != null && !productShareUrl.isEmpty()) {
					Analytics.trackScreenWithParams("pme_prodimg", ProductDetailImagesActivity.class, ParamsBuilder.empty()
						.putString("exhibitor", exhibitor.getName())
						.putString("exhibitor_id", String.valueOf(exhibitor.getId()))
						.putString("product", productName)
						.putString("url", productShareUrl)
						.getValues());
				} else {
					Analytics.trackScreenWithParams("pme_prodimg", ProductDetailImagesActivity.class, ParamsBuilder.empty()
						.putString("exhibitor", exhibitor.getName())
						.putString("exhibitor_id", String.valueOf(exhibitor.getId()))
						.putString("product", productName)
						.getValues());
				}
			} else {
				// Non-partner exhibitors are tracked under a fixed screen name with no parameters.
				Analytics.trackScreen("exhibitor_prodimg", this.getClass());
			}
		}
	}

	public final void setupImageSlider(ArrayList<String> images, int imagePagerPosition, Long exhibitorId) {
		// The false flag separates this full-screen use from the detail screen, which passes true.
		ProductImagesAdapter productImagesAdapter = new ProductImagesAdapter(getSupportFragmentManager(), images, false, exhibitorId, productName, productShareUrl);
		ViewPager mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(productImagesAdapter);
		// Called after setAdapter so the pager has pages to move to; ViewPager clamps positions
		// outside the adapter's range.
		mViewPager.setCurrentItem(imagePagerPosition);

		// With a single image no indicator is attached.
		if (images.size() > 1) {
			CirclePageIndicator mIndicator = findViewById(R.id.indicator);
			mIndicator.setViewPager(mViewPager);
			mIndicator.setFillColor(ResourcesCompat.getColor(getResources(), R.color.light_blue, MwcApplication.requireInstance().getTheme()));
			mIndicator.setPageColor(ResourcesCompat.getColor(getResources(), R.color.gray, MwcApplication.requireInstance().getTheme()));
			mIndicator.setStrokeColor(ResourcesCompat.getColor(getResources(), R.color.transparent, MwcApplication.requireInstance().getTheme()));
			mIndicator.notifyDataSetChanged();
		}
	}
}
