/*
 * Shows one restaurant's details. It takes a PointOfInterest from the launching intent, reloads it
 * from the local database by id, and binds its name, category, image, building, schedule,
 * description, menus and food availabilities into the views. Screen views and clicks are reported
 * to Analytics. Tapping a menu row swaps the scroll view for a full-screen image of that menu, and
 * back or up swaps it back before the screen is left. When the map settings allow it and the
 * restaurant has coordinates, tapping the location row opens the map filters destination for this
 * restaurant.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.PhotoImageView;
import com.garvivan.mwcapp.domainentities.entities.FoodMenu;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelPointOfInterestFoodMenu;

import java.util.Arrays;
import java.util.Collections;

import app.core.AppConfig;
import app.core.AppControllers;
import app.core.Destination;
import app.core.EntityViews;
import app.core.MapType;
import common.FoodAvailabilityAdapter;
import kotlin.Lazy;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.ParamsBuilder;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;
import app.core.PointOfInterestMapper;
import app.core.ImageLoader;
import app.core.Analytics;

public class RestaurantDetailActivity extends BaseCompatActivity {

    /**
     * Holds the database copy loaded in onCreate, not the object passed in the intent.
     * populateDetails, populateMenus, the click handlers and onResume all read it, so it must be
     * set before any of them run.
     */
    public PointOfInterest poi;
    public TextView nameView;
    public ImageView imageView;
    public PhotoImageView foodMenuImageView;
    public FrameLayout foodMenuLayout;
    public TextView typeView;
    public View locationView;
    public TextView distanceView;
    public TextView scheduleView;
    public TextView descriptionView;
    public TextView priceRangeTitleView;
    public TextView priceRangeView;
    public TextView serviceTypeTitleView;
    public TextView serviceTypeView;
    public TextView menusEmptyView;
    public ViewGroup menusContainer;
    public ViewGroup locationLayout;
    public LinearLayout availabilitiesLayout;
    public RecyclerView foodAvailabilitiesView;
    public NestedScrollView scrollView;
    /**
     * The three Lazy providers come from ServiceLocator and are resolved with getValue and a cast
     * at each use. configProvider supplies the map switches, navigatorProvider does navigation,
     * and themeProvider supplies the header's event state.
     */
    public Lazy configProvider = ServiceLocator.inject(AppConfig.class);
    public Lazy navigatorProvider = ServiceLocator.inject(ScreenNavigator.class);
    public final Lazy themeProvider = ServiceLocator.inject(AppControllers.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        setupToolbar();
        // Only the id of the passed object is used. The next statement replaces it with the row
        // found by that id, mapped with the flag true.
        poi = (PointOfInterest) getIntent().getSerializableExtra("restaurant");

        poi = PointOfInterestMapper.toPointOfInterest(
                MainDatabaseHolder.instance.getDatabase().poiDao().findById(
                        poi.getId()), true
        );
        // All views are looked up before populateDetails, which writes into them and into the menu
        // click handlers it creates.
        nameView = findViewById(R.id.restaurant_name);
        imageView = findViewById(R.id.restaurant_image);
        typeView = findViewById(R.id.restaurant_type);
        locationView = findViewById(R.id.restaurant_location);
        distanceView = findViewById(R.id.restaurant_distance_text);
        scheduleView = findViewById(R.id.restaurant_about_schedule);
        descriptionView = findViewById(R.id.restaurant_about_description);
        priceRangeTitleView = findViewById(R.id.restaurant_price_range_title);
        priceRangeView = findViewById(R.id.restaurant_price_range);
        serviceTypeTitleView = findViewById(R.id.restaurant_type_of_service_title);
        serviceTypeView = findViewById(R.id.restaurant_type_of_service);
        menusEmptyView = findViewById(R.id.restaurant_menus_empty);
        menusContainer = findViewById(R.id.restaurant_menus);
        locationLayout = findViewById(R.id.restaurant_location_layout);
        foodMenuLayout = findViewById(R.id.layoutFoodMenu);
        foodMenuImageView = findViewById(R.id.imageFoodMenu);
        scrollView = findViewById(R.id.scroll_view);
        availabilitiesLayout = findViewById(R.id.food_availabilities_layout);
        foodAvailabilitiesView = findViewById(R.id.restaurant_food_availabilities);
        populateDetails();
        final ViewGroup layout = findViewById(R.id.main_content);
        // Binds the default header to the current event state held by AppControllers.
        EntityViews.bindHeaderDefault(((AppControllers) themeProvider.getValue()).getCommonState().getEventState(), layout);
        final ViewGroup appBar = (ViewGroup) findViewById(R.id.appbar);
        final View bottomInset = findViewById(R.id.bottom_inset);
        final ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);
        // The app bar and content container go in as the first list, and the bottom inset view as
        // the second.
        WindowInsetsHelper.applyListInsets(
                Arrays.asList(
                        appBar,
                        contentContainer
                ),
                Collections.singletonList(
                        bottomInset
                )
        );
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setTitle(StringResources.getString("smartfood.restaurant.title"));
    }

    private void populateDetails() {
        // One placeholder drawable fills both image-loading placeholder arguments, here and in the
        // menu image loader.
        int placeholder = R.drawable.ic_placeholder_nopic;
        typeView.setText(poi.getCategory().getDescription());
        nameView.setText(poi.getName());
        // The locate click is wired only when mapping, the map tab bar and the DYNAMIC map type
        // are all enabled and both coordinates are non-null. Otherwise this method sets no
        // listener on the location row.
        if (((AppConfig) configProvider.getValue()).isMappingEnabled() && ((AppConfig) configProvider.getValue()).isMapTabbarEnabled() && ((AppConfig) configProvider.getValue()).getMapType() == MapType.DYNAMIC
                && poi.getLatitude() != null && poi.getLongitude() != null) {
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the event with the poi id and restaurant name. It then opens the
                    // Filters destination for this id with FLAG_ACTIVITY_CLEAR_TOP.
                    Analytics.trackEvent(
                            "food_map_locate",
                            ParamsBuilder.empty()
                                    .putString("poi_id", String.valueOf(poi.getId()))
                                    .putString("restaurant", poi.getName())
                                    .getValues()
                    );
                    ((ScreenNavigator) navigatorProvider.getValue()).navigate(
                            RestaurantDetailActivity.this,
                            new Destination.Filters(
                                    poi.getId(),
                                    null, null, Intent.FLAG_ACTIVITY_CLEAR_TOP
                            )
                    );
                }
            });
        }
        ImageLoader.loadUrlWithSize(poi.getIcon(), imageView, placeholder, placeholder);
        // With no building the whole location row is hidden. Otherwise distanceView carries the
        // building name.
        if (poi.getBuilding() != null) {
            locationView.setVisibility(View.VISIBLE);
            distanceView.setText(poi.getBuilding().getName());
        } else {
            locationView.setVisibility(View.GONE);
        }
        UiHelpers.setTextOrHide(scheduleView, poi.getShopSchedule());
        // TextUtils.isEmpty covers both null and an empty string, so either one falls back to the
        // no-data message.
        if (!TextUtils.isEmpty(poi.getDescription())) {
            descriptionView.setText(poi.getDescription());
        } else {
            descriptionView.setText(StringResources.getString("common.section_more.no_data_message_return"));
        }
        populateMenus();
        // An empty list hides the whole availabilities section. Otherwise the items go into a
        // horizontal RecyclerView through a new FoodAvailabilityAdapter.
        if (poi.getFoodAvailabilities().isEmpty()) {
            availabilitiesLayout.setVisibility(View.GONE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            foodAvailabilitiesView.setLayoutManager(layoutManager);
            FoodAvailabilityAdapter adapter = new FoodAvailabilityAdapter();
            adapter.setItems(poi.getFoodAvailabilities());
            foodAvailabilitiesView.setAdapter(adapter);
        }
    }

    public final void populateMenus() {
        // Price range and service type come only from the first food menu. With a null or empty
        // list, both title/value pairs are hidden.
        if (poi.getFoodMenus() == null || poi.getFoodMenus().isEmpty()) {
            priceRangeTitleView.setVisibility(View.GONE);
            priceRangeView.setVisibility(View.GONE);
            serviceTypeTitleView.setVisibility(View.GONE);
            serviceTypeView.setVisibility(View.GONE);
        } else {
            final String priceRange = ((FoodMenu) poi.getFoodMenus().get(0)).getPriceRange();
            final String serviceType = ((FoodMenu) poi.getFoodMenus().get(0)).getServiceType();
            // Each title and its value are shown or hidden together, so a null value never leaves
            // a bare title on screen.
            if (priceRange != null) {
                priceRangeTitleView.setVisibility(View.VISIBLE);
                priceRangeView.setVisibility(View.VISIBLE);
                priceRangeView.setText(priceRange);
            } else {
                priceRangeTitleView.setVisibility(View.GONE);
                priceRangeView.setVisibility(View.GONE);
            }
            if (serviceType != null) {
                serviceTypeTitleView.setVisibility(View.VISIBLE);
                serviceTypeView.setVisibility(View.VISIBLE);
                serviceTypeView.setText(serviceType);
            } else {
                serviceTypeTitleView.setVisibility(View.GONE);
                serviceTypeView.setVisibility(View.GONE);
            }
        }

        // The menu rows come from the relation list, a separate source from getFoodMenus above. So
        // the price fields and the listed rows need not describe the same menus.
        if (poi.getRelPointOfInterestFoodMenus().isEmpty()) {
            menusEmptyView.setVisibility(View.VISIBLE);
            menusContainer.setVisibility(View.GONE);
        } else {
            menusEmptyView.setVisibility(View.GONE);
            menusContainer.setVisibility(View.VISIBLE);
            ListItemViews.removeViewsFrom(menusContainer, 0);
            boolean firstSeparator = true;
            for (final RelPointOfInterestFoodMenu relation : poi.getRelPointOfInterestFoodMenus()) {
                // A relation with no food menu, or with no big image URL, adds nothing and doesn't
                // use up the first-row slot. For relations [A without image, B, C] the container
                // gets B, a divider, then C. If every relation is skipped, the container is shown
                // with no rows and the empty view stays hidden.
                if (relation.getFoodMenu() != null && relation.getFoodMenu().getBigImageUrl() != null) {
                    // a divider goes before every menu entry except the first one
                    if (!firstSeparator) {
                        View.inflate(this, R.layout.generic_divider_gray, menusContainer);
                    } else {
                        firstSeparator = false;
                    }
                    ListItemViews.addFoodMenuItem(this, menusContainer, relation.getFoodMenu(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hiding scrollView is the only switch into image mode.
                                    // onBackPressed checks that visibility to leave the mode.
                                    scrollView.setVisibility(View.GONE);
                                    foodMenuLayout.setVisibility(View.VISIBLE);
                                    // The URL is read again at click time from the relation
                                    // captured by this listener.
                                    String imageUrl = relation.getFoodMenu().getBigImageUrl();
                                    ImageLoader.loadUrlWithSize(
                                            imageUrl, foodMenuImageView,
                                            R.drawable.ic_placeholder_nopic, R.drawable.ic_placeholder_nopic);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // while a menu image is shown full screen, back returns to the details
        if (scrollView.getVisibility() == View.GONE) {
            // Reverses both visibility changes made by the menu click listener.
            foodMenuLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true is what makes Android display the menu built by the superclass call.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes through onBackPressed, so in image mode it first returns to the details
            // instead of closing the screen.
            onBackPressed();
            return true;
        } else if (id == R.id.action_help) {
            ((ScreenNavigator) navigatorProvider.getValue()).navigate(RestaurantDetailActivity.this, Destination.FoodHelp.INSTANCE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the map or help screens logs the screen again. A
        // restaurant without a building is reported with the hall "Unknown".
        super.onResume();
        String hall;
        if (poi.getBuilding() != null) {
            hall = poi.getBuilding().getName();
        } else {
            hall = "Unknown";
        }
        Analytics.trackScreen("food_detail", RestaurantDetailActivity.class,
                ParamsBuilder.empty().putString("restaurant", poi.getName())
                        .putString("hall", hall)
                        .getValues());
    }
}
