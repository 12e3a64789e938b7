/*
 * Shows a two-column grid of products for the CBA id passed in the launching intent. It merges
 * exhibitor products, read synchronously, with CBA products that arrive later through a
 * main-thread event. onCreate builds the views, then setData asks the exhibitor-detail and
 * CBA-products factories for data. Their results return as UIThreadExhibitorDetailEvent, which
 * sets colours, logo and analytics, and UIThreadCBAProductsAllEvent, which builds the grid.
 * Scroll, layout and child-attach listeners keep a footer just below the columns, and fade the
 * toolbar title in once the header name passes under the toolbar.
 */
package net.norlanex.mwc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.CBAProductsRecyclerViewAdapter;
import net.norlanex.mwc.events.UIThreadCBAProductsAllEvent;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.provideraccess.GetCBAProductsFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

public class CBAProductsActivity extends BusActivity {
	private RecyclerViewHeader recyclerViewHeader;
	private TextView cbaNameLayout;
	private TextView titleHeader;
	private ImageView back;
	private ArrayList<ExhibitorProduct> productList = new ArrayList<ExhibitorProduct>();
	/**
	 * Running total of every dy reported by the scroll listener, reset to 0 in createHeaderView;
	 * only used to detect being near the top.
	 */
	private int scrollY = 0;
	private ImageView headerImageFeature;
	private ProgressBar iconProgress;
	private int toolbarHeight;
	/**
	 * Current title alpha, tracked here rather than read back from the view so changeTitleVisual
	 * can step it.
	 */
	private float alphaTitleGone;
	private Long cbaId;
	private UiUtils uiUtils;
	private FrameLayout footerContainer;
	private View toolbarContainer;
	private RecyclerView recyclerView;
	private StaggeredGridLayoutManager staggeredGridLayoutManager;
	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cba_products);
		uiUtils = new UiUtils(this);
		// Falls back to -1 when the intent carries no "idCBA" extra; that value is still passed to
		// the factories.
		cbaId=getIntent().getLongExtra("idCBA", -1);
		toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
		alphaTitleGone = 0f;
		createViews();
		setData();
	}

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

	/**
	 * Called on every scroll callback: while the header name's top sits above the toolbar's bottom
	 * edge, alpha rises by 0.2 per call, otherwise it falls by 0.1, so the title fades in in about
	 * five steps and out in about ten.
	 */
	private void changeTitleVisual(){
		if(UiUtils.getLocationInWindowWithoutStatusBar(cbaNameLayout)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
			if(alphaTitleGone < 1f) {
				alphaTitleGone = alphaTitleGone + 0.2f;
				titleHeader.setAlpha(alphaTitleGone);
			}
		}
		else{
			if(alphaTitleGone > 0){
				alphaTitleGone = alphaTitleGone - 0.1f;
				titleHeader.setAlpha(alphaTitleGone);
			}
		}
	}

	// Places the footer just below the lowest of the two grid columns
	private void translateFooter(){
		// With no children (before the adapter is set, or an empty list) the footer keeps its last
		// offset, initially the off-screen Integer.MAX_VALUE.
		if (recyclerView.getChildCount() == 0) {
			return;
		}
		int maxY;
		// In the staggered two-column grid the last two attached children are compared, and the
		// lower bottom edge wins, e.g. bottoms at 900 and 1100 give maxY 1100.
		if (recyclerView.getChildCount() > 1) {
			int maxYLast = (int) (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getY()
					+ recyclerView.getChildAt(recyclerView.getChildCount() - 1).getMeasuredHeight());

			int maxYPrevLast = (int) (recyclerView.getChildAt(recyclerView.getChildCount() - 2).getY()
					+ recyclerView.getChildAt(recyclerView.getChildCount() - 2).getMeasuredHeight());
			maxY = Math.max(maxYLast, maxYPrevLast);
		}else{
			maxY = (int) (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getY()
					+ recyclerView.getChildAt(recyclerView.getChildCount() - 1).getMeasuredHeight());
		}
		// Example: footer height 120, maxY 1100, footer top padding 20, recycler top padding 16
		// gives 120 + 1100 - 20 + 32 = 1232.
		footerContainer.setTranslationY(footerContainer.getMeasuredHeight() + maxY - footerContainer.getPaddingTop() + recyclerView.getPaddingTop() * 2);
	}

	private void setData(){
		setHeaderView();
		getAllCBAProducts();
	}

	/**
	 * Any exception is printed and swallowed, so the header keeps its layout defaults and no
	 * detail event follows.
	 */
	private void setHeaderView() {
		try{
			GetExhibitorDetailFactory.getInstance().setContext(this);
			GetExhibitorDetailFactory.getInstance().getExhibitorDetail(cbaId);
		} catch (Exception ex) { ex.printStackTrace();}
	}

	/**
	 * The toolbar, header and status bar go through getColorSafely with a white default, and the
	 * title and back icon with a black default.
	 */
	public void onEventMainThread(UIThreadExhibitorDetailEvent uIThreadExhibitorDetailEvent){
		ExhibitorDetail exhibitorDetail = uIThreadExhibitorDetailEvent.getExhibitorDetail();
		GoogleAnalyticsHelper.trackEnterView("pme_products", exhibitorDetail.getExhibitorName());
		String backgroundColor = exhibitorDetail.getPartnerAppBC();
		String textColor = exhibitorDetail.getPartnerAppFC();
		toolbarContainer.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));
		recyclerViewHeader.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));
		Window window = getWindow();
		// setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
		// the flag is added first.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		// The status bar gets a shaded version of the same background colour used for the toolbar.
		window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));
		titleHeader.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
		cbaNameLayout.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
		back.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));
		uiUtils.setImage(exhibitorDetail.getUrlCompanyIcon(), headerImageFeature, iconProgress, R.drawable.thumb_cba, false);
	}

	private void setRecyclerView(ArrayList<ExhibitorProduct> cbaProductList){
		// Local exhibitor products are put before the CBA products, and the event's list is
		// changed in place. productList starts empty, so addAll never gets null.
		cbaProductList.addAll(0, productList);
		recyclerView.removeAllViews();
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		// The header is attached after setLayoutManager, since the header library reads the
		// recycler's layout manager when attaching.
		recyclerViewHeader.attachTo(recyclerView);
		CBAProductsRecyclerViewAdapter adapter = new CBAProductsRecyclerViewAdapter(this,cbaProductList, cbaId);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				changeTitleVisual();
				scrollY = scrollY + dy;
				translateFooter();
				// Close to the top (under 2 px of accumulated scroll) the title is forced hidden,
				// overriding the step changeTitleVisual just made.
				if (scrollY < 2) {
					titleHeader.setAlpha(0f);
					alphaTitleGone = 0f;
				}
			}
		});
		// The footer is also repositioned on layout changes and on child attach or detach, so it
		// follows items as they are laid out or recycled, not only on scroll.
		recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				translateFooter();
			}
		});
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				translateFooter();
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				translateFooter();
			}
		});
	}

	/**
	 * Back simply finishes this activity.
	 */
	@Override public void onBackPressed() {finish();}

	private void createViews() {
		createHeaderView();
		createRecyclerView();
	}

	private void createRecyclerView(){
		recyclerView = (RecyclerView) findViewById(R.id.cba_products_recycler_view);
		staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
		// gaps.
		staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

	}

	private void createHeaderView(){
		footerContainer = (FrameLayout)findViewById(R.id.mwc_hashtag_container);
		recyclerViewHeader = RecyclerViewHeader.fromXml(this, R.layout.header_cba_products);
		cbaNameLayout= (TextView)recyclerViewHeader.findViewById(R.id.cba_products_name_layout);
		titleHeader= (TextView)findViewById(R.id.title);
		headerImageFeature = (ImageView)recyclerViewHeader.findViewById(R.id.cba_products_header_logo_view);
		iconProgress = (ProgressBar)recyclerViewHeader.findViewById(R.id.cba_products_header_logo_progress);
		back=(ImageView)findViewById(R.id.back);
		toolbarContainer=findViewById(R.id.layout_content);
		cbaNameLayout.setText(R.string.cba_products_title);
		titleHeader.setText(R.string.cba_products_title);
		findViewById(R.id.back_container).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {onBackPressed();}});
		scrollY = 0;
		// Keeps the footer off screen until translateFooter first positions it below real items.
		footerContainer.setTranslationY(Integer.MAX_VALUE);
	}

	/**
	 * The two requests sit in separate try blocks, so the CBA request is still made if reading
	 * exhibitor products throws; productList then stays as it was, initially empty.
	 */
	private void getAllCBAProducts(){
		try{
			GetProductFactory.getInstance().setContext(this);
			this.productList = GetProductFactory.getInstance().getExhibitorProducts(this.cbaId);
		} catch (Exception ex) { ex.printStackTrace();}

		try{
		GetCBAProductsFactory.getInstance().setContext(this);
		GetCBAProductsFactory.getInstance().getAllCBAProductsById(this.cbaId);
		}catch (Exception ex) { ex.printStackTrace();}
	}

	/**
	 * The grid is only built when this event arrives, using the productList read earlier in
	 * getAllCBAProducts.
	 */
	public void onEventMainThread(UIThreadCBAProductsAllEvent uiThreadAllCBAProductsEvent){
		setRecyclerView(uiThreadAllCBAProductsEvent.getAllCBAs());
	}
}
