/*
 * Shows one exhibitor product. onCreate loads the exhibitor from the "idCBA" extra and the product
 * from "idCBAProduct" through the main database, and closes the screen if either lookup fails.
 * Otherwise it fills the title, description, an optional video row, the web section and an image
 * pager. The fields set there (exhibitor, productName, shareUrl, shareText) are read later by the
 * web button, the share menu, onResume analytics and video tracking, so all of them rely on
 * onCreate having passed its null checks.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Product;
import com.garvivan.mwcapp.domainentities.entities.RelProductImage;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.DialogFactory;
import app.core.ExhibitorConverter;
import app.core.ExhibitorEvent;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.ProductImagesAdapter;
import app.core.ProductEntityMapper;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;
import kotlin.Lazy;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Both dependencies are resolved lazily and cast to their concrete type at each use.
	 */
	public Lazy appControllers = ServiceLocator.inject(AppControllers.class);
	public Lazy analyticsTracker = ServiceLocator.inject(AnalyticsLogger.class);
	public String productName;
	public String shareUrl;
	/**
	 * Built in onCreate as productName + ": " + shareUrl, so a product "Phone" with URL u gives
	 * "Phone: u". A null URL would give "Phone: null", but the share item is hidden in that case.
	 */
	public String shareText;
	/**
	 * Stays null when the lookup fails, which is why onResume and trackContentEvent check it.
	 */
	public Exhibitor exhibitor;

	public RelativeLayout imageSlider;
	public FrameLayout webContent;

	public TextView titleView;
	public TextView description;
	public TextView videoTitle;
	public LinearLayout videoLayout;
	public LinearLayout videoButtonContainer;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_detail);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		toolbar.setTitleTextColor(Color.WHITE);

		// A missing "idCBA" extra is read as -1 before it is passed to the DAO.
		exhibitor = ExhibitorConverter.toExhibitor(
			MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao()
				.getById(getIntent().getLongExtra("idCBA", -1)), true);
		if(exhibitor == null)
		{
			// finish() does not end onCreate, so the status bar setup after this if/else still
			// runs.
			finish();
		} else
		{
			// Must run before the setText calls below, because the auto-link mask set in bindViews
			// applies to text set after it.
			bindViews();

			Product product = ProductEntityMapper.toProduct(MainDatabaseHolder.INSTANCE.getDatabase().productDao()
				.getById(getIntent().getLongExtra("idCBAProduct", -1)));

			if (product == null) {
				DialogFactory.create(this, StringResources.getString("product.detail.invalid_product")).show();
				finish();
				return;
			}

			// Only a null URL hides the row; an empty string still shows it.
			if (product.getVideoUrl() == null)
			{
				videoLayout.setVisibility(View.GONE);
			} else
			{
				videoLayout.setVisibility(View.VISIBLE);
				ProductDetailActivity activity = this;

				// The click callback captures this product so openVideo gets the same instance.
				ListItemViews.addPromotedVideoItem(this, videoButtonContainer, exhibitor, product, view -> activity.openVideo(product, view));
			}

			productName = product.getName();
			setTitle(productName);
			titleView.setText(StringResources.getString("session.detail.about"));
			videoTitle.setText(StringResources.getString("exhibitors.digitalbag.section.videos.title"));
			description.setText(product.getFullDescription());
			shareUrl = product.getShareUrl();
			shareText = productName + ": " + shareUrl;


			// Unlike the video check, both null and an empty URL hide the web section.
			if (shareUrl == null || shareUrl.isEmpty())
			{
				webContent.setVisibility(View.GONE);
			}

			// Example: a product with two related images that is not flagged "isCbaProduct" gets
			// its main image inserted at index 0, which gives three pages. A flagged product shows
			// only the two related images.
			ArrayList<String> images = new ArrayList<>();

			for (RelProductImage image : product.getRelProductImages())
			{
				images.add(image.getImageUrl());
			}

			if (!getIntent().getBooleanExtra("isCbaProduct", false))
				images.add(0, product.getMainImageUrl());


			// With no images at all, the pager area is hidden instead of being given an empty
			// adapter.
			if (images.size() > 0)
			{
				setupImageSlider(images);
			} else
			{
				imageSlider.setVisibility(View.GONE);
			}
		}

		// Runs on both paths, including after finish().
		View statusBar = findViewById(R.id.appbar);
		WindowInsetsHelper.applyTopBottomPadding(statusBar, findViewById(R.id.main_content));
		ViewBackgrounds.observeBackground(statusBar, this, ((AppControllers) appControllers.getValue()).getCommonState().getEventState());
	}

	@Override
	public void onClick(View v)
	{
		// exhibitor cannot be null here, because the listener is only attached in bindViews, which
		// runs only after the exhibitor was found.
		if (v.getId() == R.id.product_detail_web_btn)
		{
			UiHelpers.openLink(this, shareUrl);
			((AnalyticsLogger) analyticsTracker.getValue()).logEvent(new ExhibitorEvent.PromotedExhibitorWeb(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName(), shareUrl));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// TextUtils.isEmpty treats null and "" alike, matching the rule used for hiding
		// webContent.
		if (TextUtils.isEmpty(shareUrl))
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
			// Logs the same PromotedExhibitorWeb event as the web button, but passes shareText
			// instead of the bare URL.
			case R.id.action_share:
				((AnalyticsLogger) analyticsTracker.getValue()).logEvent(new ExhibitorEvent.PromotedExhibitorWeb(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName(), shareText));


				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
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
			// getPartnerApp returns a boxed Boolean; the null check keeps a null value from being
			// unboxed.
			if (exhibitor.getPartnerApp() != null && exhibitor.getPartnerApp()) {
				ScreenTrackingKt.trackScreen(((AnalyticsLogger) analyticsTracker.getValue()), new AnalyticsScreen.PromotedExhibitorProductDetail(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName(), productName), this);
			} else {
				ScreenTrackingKt.trackScreen(((AnalyticsLogger) analyticsTracker.getValue()), AnalyticsScreen.ExhibitorProductDetail.INSTANCE, this);
			}
		}
	}

	public final void setupImageSlider(ArrayList<String> images)
	{
		// The true flag here differs from the false passed by ProductDetailImagesActivity; the
		// adapter also gets the product name and share URL.
		ProductImagesAdapter productImagesAdapter = new ProductImagesAdapter(getSupportFragmentManager(), images, true, exhibitor.getId(), productName, shareUrl);
		ViewPager mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(productImagesAdapter);

		// show the indicator
		if (images.size() > 1)
		{
			CirclePageIndicator mIndicator = findViewById(R.id.indicator);
			mIndicator.setViewPager(mViewPager);
			// Colours are resolved against the application theme rather than this activity's
			// theme.
			mIndicator.setFillColor(ResourcesCompat.getColor(getResources(), R.color.light_blue, MwcApplication.requireInstance().getTheme()));
			mIndicator.setPageColor(ResourcesCompat.getColor(getResources(), R.color.gray, MwcApplication.requireInstance().getTheme()));
			mIndicator.setStrokeColor(ResourcesCompat.getColor(getResources(), R.color.transparent, MwcApplication.requireInstance().getTheme()));
			mIndicator.notifyDataSetChanged();
		}
	}

	public final void bindViews()
	{
		titleView = findViewById(R.id.product_detail_title);
		videoTitle = findViewById(R.id.product_video_title);
		description = findViewById(R.id.product_detail_description);
		// LinkMovementMethod makes the spans created by the auto-link mask respond to taps.
		description.setMovementMethod(new LinkMovementMethod());
		description.setAutoLinkMask(Linkify.ALL);
		imageSlider = findViewById(R.id.product_detail_image_slider);
		webContent = findViewById(R.id.product_detail_web_content);


		TextView webBtn = findViewById(R.id.product_detail_web_btn);
		videoLayout = findViewById(R.id.video_layout);
		videoButtonContainer = findViewById(R.id.videoProduct);

		webBtn.setOnClickListener(this);
	}

	public final void openVideo(Product product, View v)
	{
		// Only reached from the video row, which exists only when getVideoUrl() is non-null.
		Uri webpage = Uri.parse(product.getVideoUrl());
		Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
		startActivity(myIntent);
		trackContentEvent(ProductDetailActivity.ContentType.VIDEO, product.getVideoUrl());
	}

	public final void trackContentEvent(ContentType type, String url)
	{
		// valueOf(toString()) maps the constant back to itself, and its lowercased name, e.g.
		// "video", is what gets logged.
		ContentType valueType = ContentType.valueOf(type.toString());

		if (exhibitor != null)
		{
			((AnalyticsLogger) analyticsTracker.getValue()).logEvent(new ExhibitorEvent.ExhibitorProductVideo(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName(), valueType.toString().toLowerCase(), url));
		}
	}

	public enum ContentType
	{
		WEB,
		DOWNLOADABLE,
		VIDEO;

		/**
		 * Returns a new array each call, holding the three constants in declaration order.
		 */
		public static ContentType[] allValues()
		{
			ContentType[] arrayOfValues = new ContentType[]
				{
					WEB,
					DOWNLOADABLE,
					VIDEO
				};

			return (ContentType[]) arrayOfValues;
		}
	}
}
