/*
 * Lists a promoted exhibitor's products in a two-column staggered grid below a themed header.
 * onCreate loads the exhibitor by the intent's id, builds the partner theme and binds the header.
 * It then gives the adapter the CBA-linked products, also passed as highlighted, followed by the
 * regular products. A layout-change listener sizes the adapter's last item, a spacer, so the list
 * clears the bottom system bar and fills any gap when the content is shorter than the list. The
 * bottom inset comes from the app bar's window-insets listener; onResume logs the screen and
 * onDestroy removes the layout listener.
 */
package com.garvivan.mwcapp.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Product;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProduct;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProductCba;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.EntityViews;
import app.core.ExhibitorConverter;
import app.core.ExhibitorTheme;
import app.core.ImageLoader;
import app.core.LayoutState;
import kotlin.Lazy;
import app.core.MainDatabaseHolder;
import app.core.DialogFactory;
import app.core.PartnerLabels;
import app.core.PromotedProductAdapter;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.StringResources;

public class PromotedExhibitorProductsActivity extends BaseCompatActivity {
    public Toolbar toolbar;
    public ImageView headerImage;
    public TextView headerName;
    public TextView headerTitle;
    public RecyclerView list;
    public Exhibitor exhibitor;
    public ExhibitorTheme theme;
    public String headerBackgroundUrl;
    /**
     * Bottom system-bar inset in pixels, 0 until the first insets arrive; the spacer height is
     * built from it.
     */
    public int bottomInset = 0;
    /**
     * Kept so onDestroy can remove the same listener that onCreate added.
     */
    public View.OnLayoutChangeListener layoutListener;
    public final Lazy<AppControllers> appControllersProvider = ServiceLocator.lazy(AppControllers.class);
    public Lazy<AnalyticsLogger> analyticsProvider = ServiceLocator.lazy(AnalyticsLogger.class);

    /**
     * Needs theme to be set; tints the up arrow and toolbar title with the theme's title colour,
     * or white when the theme has none.
     */
    public final void applyTheme() {
        final Integer textColor = theme.getTitleColor() != null ? theme.getTitleColor() : ContextCompat.getColor(this, R.color.white);

        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow);
        upArrow.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setTitleTextColor(textColor);
        ViewGroup contentView = findViewById(R.id.main_content);
        EntityViews.applyHeaderStyle(theme, contentView, toolbar);
    }

    /**
     * Needs exhibitor and theme to be set. Header text colour comes from
     * EntityViews.resolveToolbarTitleColor rather than from the raw theme colour that applyTheme
     * uses.
     */
    public final void bindHeader() {
        int missingImageResource = R.drawable.ic_placeholder_nopic;
        headerImage = findViewById(R.id.promoted_exhibitor_header_image);

        // Set header image
        if(!TextUtils.isEmpty(exhibitor.getLogoUrl())) {
            headerImage.setVisibility(View.VISIBLE);
            ImageLoader.loadWithOptions(
                    exhibitor.getLogoUrl(), headerImage,
                    missingImageResource, missingImageResource,
                    null, null, null, true
            );
        } else {
            headerImage.setVisibility(View.GONE);
        }

        headerName = findViewById(R.id.promoted_exhibitor_header_name);
        headerName.setText(exhibitor.getName());

        headerTitle = findViewById(R.id.promoted_exhibitor_header_title);
        // A null or empty partner title falls back to the generic products title string.
        if(exhibitor.getPartnerProductsTitle() == null || exhibitor.getPartnerProductsTitle().isEmpty()) {
            String title = StringResources.getString("exhibitors.promoted.cba.products.title");
            headerTitle.setText(title);
        } else {
            headerTitle.setText(exhibitor.getPartnerProductsTitle());
        }

        Integer textColor = EntityViews.resolveToolbarTitleColor(theme, this);

        headerName.setTextColor(textColor);
        headerTitle.setTextColor(textColor);
    }

    /**
     * True only when position 0 has a view with non-zero height, meaning the grid has measured at
     * least its first item.
     */
    public final boolean isFirstItemLaidOut(StaggeredGridLayoutManager lm) {
        View firstView = lm.findViewByPosition(0);

        if(firstView != null && firstView.getHeight() > 0) {
            return true;
        }

        return false;
    }

    public final void onListLayoutChanged(
        StaggeredGridLayoutManager lm
        , PromotedProductAdapter adapter
        , View listView
        , int left
        , int top
        , int right
        , int bottom
        , int oldLeft
        , int oldTop
        , int oldRight
        , int oldBottom)
    {
        // The adapter's last position is the spacer; findViewByPosition returns null while that
        // item has no attached view.
        View lastItem = lm.findViewByPosition(adapter.getItemCount() - 1);

        if(lastItem == null) {
            if(!isFirstItemLaidOut(lm)) {
                // skip updating layout if the first item hasn't been laid out yet
                return;
            }

            // With no spacer view on screen, the inset is handed to the adapter through
            // setSpacerHeight instead of to a view's layout params.
            adapter.setSpacerHeight(bottomInset);
        }
        else {
            // While the list can still scroll down, the content overflows, so the spacer needs
            // only the bottom inset.
            if(list.canScrollVertically(1)) {
                if(lastItem.getHeight() != bottomInset) {
                    lastItem.getLayoutParams().height = bottomInset;
                    lastItem.requestLayout();
                }
            }
            else {
                // The content ends where the spacer (the last item) starts. The last visible item of
                // the first span is the spacer itself, whose bottom moves with the height set here,
                // so measuring from it set one height, then the other, on every layout.
                int maxScreenBottom = list.getHeight() - list.getPaddingBottom();
                int currentScreenBottom = lastItem.getTop();
                int roomForExtraSpace = maxScreenBottom - currentScreenBottom;

                // Example: list height 2000, padding 0, spacer top 1500 and inset 48 give room 500
                // and height 548, stretching the spacer to the list bottom. A spacer top of 2100
                // gives room -100 and height 48.
                int height = roomForExtraSpace > 0 ? roomForExtraSpace + bottomInset : bottomInset;
                // As above: a relayout only for a new height, or each layout would ask for the next.
                if(lastItem.getLayoutParams().height != height) {
                    lastItem.getLayoutParams().height = height;
                    lastItem.requestLayout();
                }
            }
        }
    }

    /**
     * Called by the app bar's insets listener. Stores the bottom system-bar inset for the spacer
     * and pads the app bar's top with the top inset, setting its other three paddings to 0.
     */
    public final WindowInsetsCompat applyInsetsPadding(View appBar, View v, WindowInsetsCompat newInsets)
    {
        // Apply top padding and remember the bottom inset for the list
        Insets inset = newInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        bottomInset = inset.bottom;
        ViewKt.updatePadding(appBar, 0, inset.top, 0, 0);

        // Return the insets unchanged
        return newInsets;
    }

    /**
     * Wraps onListLayoutChanged so the grid manager and adapter are captured by the listener.
     */
    public final View.OnLayoutChangeListener createLayoutListener(
            StaggeredGridLayoutManager lm
            , PromotedProductAdapter adapter
    ) {
        return (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onListLayoutChanged(lm, adapter, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_list_header_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        findViewById(R.id.appbar).setBackgroundColor(Color.TRANSPARENT);

        this.headerBackgroundUrl = getIntent().getStringExtra("headerBackgroundUrl");

        long exhibitorId = getIntent().getLongExtra("exhibitorId", -1);
        // -1 is read when the intent carries no exhibitorId.
        exhibitor = ExhibitorConverter.convert(MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao().getById(exhibitorId), true);

        // handle error condition
        if (exhibitor == null) {
            setTitle(StringResources.getString("exhibitors.promoted.cba.products.title"));
            DialogFactory.create(
                    this, StringResources.getString("exhibitor.detail.invalid_exhibitor")
            ).show();
            finish();
            // Returning here leaves list null and adds no listener, which is why onDestroy checks
            // list.
            return;
        }

        // theme must exist before bindHeader and applyTheme, since both read it.
        theme = PartnerLabels.buildPartnerLabel(exhibitor, headerBackgroundUrl);
        bindHeader();
        applyTheme();
        setTitle(exhibitor.getPartnerProductsTitle());

        MultiStateLayout multiStateLayout = findViewById(R.id.multi_state_layout);
        // The recycler view is set as content and the layout goes straight to its normal state,
        // even when there are no products.
        multiStateLayout.setContentViewId(R.id.recycler_view).setState(LayoutState.NORMAL);

        list = findViewById(R.id.recycler_view);

        List<Product> products = new ArrayList<>();
        List<Product> highlightedProducts = new ArrayList<>();

        // CBA products go into both lists, so the adapter receives them as regular and
        // highlighted. They come first, followed by regular relation products; relations without a
        // product are skipped.
        for(RelExhibitorProductCba relProductCba : exhibitor.getRelExhibitorProductCbas()) {
            if(relProductCba.getProduct() != null) {
                Product product = relProductCba.getProduct();
                products.add(product);
                highlightedProducts.add(product);
            }
        }

       for(RelExhibitorProduct relProduct : exhibitor.getRelExhibitorProducts()) {
           if(relProduct.getProduct() != null) {
               products.add(relProduct.getProduct());
           }
       }

        PromotedProductAdapter adapter = new PromotedProductAdapter(products, highlightedProducts, exhibitor);

        list.setAdapter(adapter);

        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps between spans.
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        list.setLayoutManager(lm);
        // Added after the adapter and manager are set, so the list's layouts from then on size the
        // spacer.
        layoutListener = createLayoutListener(lm, adapter);
        list.addOnLayoutChangeListener(layoutListener);

        View appBar = findViewById(R.id.appbar);
        // The app bar's insets update bottomInset; the list listener uses the new value on the
        // list's next layout.
        ViewCompat.setOnApplyWindowInsetsListener(appBar, ((v, windowInsets) -> {
            return applyInsetsPadding(appBar, v, windowInsets);
        }));
    }

    @Override
    public void onDestroy() {
        // list is null when onCreate returned early for a missing exhibitor.
        if(list != null) {
            list.removeOnLayoutChangeListener(layoutListener);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking here runs on the main thread on every resume, and only when an exhibitor
        // was loaded.
        if(exhibitor != null) {
            ScreenTrackingKt.trackScreen(analyticsProvider.getValue(),
                new AnalyticsScreen.PromotedExhibitorProducts(exhibitor.getBonaEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName())
                , this);
        }
    }
}
