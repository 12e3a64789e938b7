/*
 * Shows one shop's header details and its product list, loaded through LoadShopIntentService and
 * returned by a local broadcast. Each onResume reads the shop id, the shop and an optional pending
 * product from the arguments, shows the loading layout, registers the receiver and starts a full
 * load. The receiver drops results for another shop id or when the fragment is detached, then
 * fills the header and the list or shows the error layout. Location updates rerun the service with
 * only distances requested. Tapping a row, or a pending product for a logged-in user, opens a
 * product detail dialog.
 */
package net.norlanex.mwc.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MappingActivity;
import net.norlanex.mwc.activities.SmartFoodActivity;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.services.LoadShopIntentService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class RestaurantDetailFragment extends LocationAwareFragment implements IBackAwareFragment {

    /**
     * The fragment argument representing the shop ID that this fragment represents.
     */
    public static final String PARAM_SHOP_ID = "es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP_ID";

    /**
     * Argument key for the serialized shop used before the first broadcast arrives and sent to the
     * service with each request.
     */
    public static final String PARAM_SHOP = "es.firabcn.mwc.smartfood.view.fragment.RestaurantDetailFragment.PARAM_SHOP";

    private ListView listView;
    private ProgressBar progressBar;
    private ImageView shopImage;
    private TextView shopName;
    private TextView shopType;
    private TextView shopDescription;
    private TextView shopCategory;
    private TextView shopSchedule;
    /**
     * Product taken from the "menu" argument; after a successful load it is opened once for a
     * logged-in user, then cleared here and in the arguments.
     */
    PoiProduct menu;
    private View waitingTimeLayout;
    private TextView waitingTime;
    private ImageView waitingTrend;
    private TextView distance;
    private View loadingLayout;
    private View loadedLayout;
    private View errorLayout;
    private View routeButton;

    private TextView noItemsTextView;

    PoiWithWaitingTime shop;
    /**
     * Compared with the shop id in each broadcast so results meant for another shop are ignored.
     */
    int shopId;
    /**
     * Latest product list: sent to the service with each request and replaced by the list the
     * broadcast returns.
     */
    ArrayList<PoiProduct> menus = new ArrayList<PoiProduct>();

    private ArrayAdapter<PoiProduct> listAdapter;

    /**
     * Cleared on the first successful load, so the map event below is considered at most once per
     * fragment instance.
     */
    private boolean registerAnalytics = true;

    /**
     * Receives the finished-load broadcast and switches between the loaded and error layouts; runs
     * only while registered, between onResume and onPause.
     */
    private BroadcastReceiver shopMenuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            int result = bundle.getInt("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_RESULT");
            PoiWithWaitingTime newShop = (PoiWithWaitingTime) bundle.getSerializable(
                    "es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP"
            );
            int newShopId = bundle.getInt("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP_ID");
            ArrayList<PoiProduct> retrievedMenu = (ArrayList<PoiProduct>) bundle.getSerializable("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_MENU");

            // isAdded guards the view and getString use below; the id check filters results for
            // other shops, since all loads share one broadcast action.
            if (isAdded() && shopId == newShopId) {
                // Result 0 is success; any other value shows only the error layout.
                if (result == 0) {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    shop = newShop;
                    menus = retrievedMenu;

                    if (registerAnalytics)
                    {
                        registerAnalytics = false;

                        // Tracked only when the host intent has fromMaps set; the activity flag
                        // keeps the event from being sent again by another fragment of the same
                        // activity.
                        if(getActivity().getIntent().getBooleanExtra("fromMaps",false)) {
                            if(!((SmartFoodActivity) getActivity()).isMapsAnalyticsReported())
                            {
                                ((SmartFoodActivity) getActivity()).setMapsAnalyticsReported(true);
                                GoogleAnalyticsHelper.trackEvent("Mapping","map_catering_outlet_goto", shop.getPoi().getName() + "/" + shop.getPoi().getId());
                            }
                        }
                    }

                    uiUtils.setImage(shop.getPoi().getImageUrl(), shopImage, progressBar, R.drawable.mwc_smartfood_shop_no_image, false);
                    shopName.setText(shop.getPoi().getName());
                    shopType.setText(shop.getPoi().getPoiCategory().getDescription());
                    shopCategory.setText(shop.getPoi().getFoodCategory().getName());
                    shopSchedule.setText(shop.getPoi().getShopSchedule());
                    shopDescription.setVisibility(View.VISIBLE);
                    // A null, empty or whitespace-only description shows the placeholder label
                    // instead.
                    if (shop.getPoi().getDescription() == null || shop.getPoi().getDescription().trim().equals("")) {
                        shopDescription.setText(getString(R.string.mwc_smartfood_restaurant_detail_page_no_description_label));
                    } else {
                        shopDescription.setText(shop.getPoi().getDescription());
                    }

                    updateShopTimeAndDistance();

                    // The adapter keeps the list it was built with, so after menus is replaced the
                    // new items must be copied in here.
                    resetAdapter();

                    // A pending product stays pending while the user is logged out; removing it
                    // from the arguments keeps the next onResume from opening it again.
                    if(UserProfile.isLoggedIn()) {
                        if(menu != null) {
                            openProductDetail(menu);
                            menu = null;
                            getArguments().remove("menu");
                        }
                    }
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    public RestaurantDetailFragment() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.mwc_smartfood_restaurant_detail;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume shows loading until the broadcast answers.
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        // The long argument is narrowed to int; a value outside int range wraps, for example
        // 4294967297 becomes 1.
        shopId = Long.valueOf(getArguments().getLong(PARAM_SHOP_ID)).intValue();
        shop = (PoiWithWaitingTime)getArguments().getSerializable(PARAM_SHOP);

        menu = (PoiProduct) getArguments().getSerializable("menu");
        // Registered here and unregistered in onPause, so results reach the fragment only while it
        // is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                shopMenuReceiver,
                new IntentFilter("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.TASK_LOAD_MENUS_FINISHED")
        );

        // A full load, not only distances.
        updateMenus(false);
    }

    /**
     * Fills the waiting time, trend icon and distance text from the current shop. A null waiting
     * time hides its layout as INVISIBLE, keeping its space. A time of -1 shows a placeholder
     * string; otherwise the number is shown, e.g. 7 as "7". Trend codes DOWN, UP and EQUAL pick
     * their icons and any other code shows the unknown icon.
     */
    private void updateShopTimeAndDistance() {
        if (shop.getWaitingTime() == null) {
            waitingTimeLayout.setVisibility(View.INVISIBLE);
        } else {
            waitingTimeLayout.setVisibility(View.VISIBLE);
            if (shop.getWaitingTime().getTime() == -1) {
                waitingTime.setText(getString(R.string.poi_waiting_time));
            } else {
                waitingTime.setText(String.format("%01d", shop.getWaitingTime().getTime()));
            }
            if ("DOWN".equals(shop.getWaitingTime().getTrend().getCode())) {
                waitingTrend.setImageDrawable(
                        getResources().getDrawable(R.drawable.wt_icon_down, null));
            } else if ("UP".equals(shop.getWaitingTime().getTrend().getCode())) {
                waitingTrend.setImageDrawable(
                        getResources().getDrawable(R.drawable.wt_icon_up, null));
            } else if ("EQUAL".equals(shop.getWaitingTime().getTrend().getCode())) {
                waitingTrend.setImageDrawable(
                        getResources().getDrawable(R.drawable.wt_icon_same, null));
            } else {
                waitingTrend.setImageDrawable(
                        getResources().getDrawable(R.drawable.wt_unknown, null));
            }
        }
        // A distance of -1 shows only the building name; otherwise e.g. 120 is shown as 120, the
        // meters label, " - ", then the building name.
        if (shop.getDistance() == -1) {
            distance.setText(shop.getPoi().getBuilding().getName());
        } else {
        	distance.setText(shop.getDistance()+getString(R.string.mwc_common_measure_meters_abr_label)+" - "+shop.getPoi().getBuilding().getName());
        }
    }

    @Override
    public void onPause() {
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(shopMenuReceiver);
        } catch (Exception error) {
            // this receiver was not registered
        }
        super.onPause();
    }

    /**
     * Packs the shop, its id, the current product list and the flag into an intent for the
     * service; the answer comes back only through shopMenuReceiver. Location updates pass true, a
     * resume passes false.
     */
    private void updateMenus(boolean onlyDistances) {
        Intent intent = new Intent(getActivity(), LoadShopIntentService.class);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP", shop);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_SHOP_ID", shopId);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_MENU", menus);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopMenusIntentService.PARAM_ONLY_DISTANCES", onlyDistances);
        getActivity().startService(intent);
    }

    @Override
    protected void attachViewsById(View view) {
        listView = (ListView) view.findViewById(
                R.id.mwc_smartfood_restaurant_detail_list_view
        );

        progressBar = (ProgressBar) view.findViewById(
                R.id.progress_bar_restaurant
        );

        shopImage = (ImageView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_image
        );

        shopName = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_name_text
        );

        shopType = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_type_text
        );

        shopCategory = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_category_text
        );

        shopSchedule = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_schedule_text
        );

        shopDescription = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_detail_description_text
        );

        distance = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_distance_text
        );

        waitingTimeLayout = view.findViewById(R.id.mwc_smartfood_restaurant_header_time);
        waitingTime = (TextView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_time_text
        );
        waitingTrend = (ImageView) view.findViewById(
                R.id.mwc_smartfood_restaurant_header_time_evolution
        );

        loadingLayout = view.findViewById(R.id.mwc_smartfood_restaurant_loading_layout);
        loadedLayout = view.findViewById(R.id.mwc_smartfood_restaurant_loaded_layout);
        errorLayout = view.findViewById(R.id.mwc_smartfood_restaurant_error_layout);

        routeButton = view.findViewById(R.id.mwc_smarttransport_transport_detail_show_on_map);
        noItemsTextView = (TextView) view.findViewById(R.id.mwc_smartfood_restaurant_detail_list_no_items);

    }

    @Override
    protected void setViewsListeners() {
        // Row adapter built over menus; getView recycles rows through a ViewHolder stored in the
        // row tag.
        listAdapter = new ArrayAdapter<PoiProduct>(
                getActivity(),
                R.layout.mwc_smartfood_list_item_product,
                menus
        ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A new row is inflated and its child views looked up once; recycled rows reuse
                // the holder from their tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.mwc_smartfood_list_item_product, parent, false);
                    holder = new ViewHolder();
                    holder.normal = convertView.findViewById(R.id.mwc_smartfood_list_item_product_normal_layout);
                    holder.category = convertView.findViewById(R.id.mwc_smartfood_list_item_product_category_layout);
                    holder.categoryName = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_product_category_name);
                    holder.name = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_product_name);
                    holder.price = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_product_price_text);
                    holder.image = (ImageView) convertView.findViewById(R.id.mwc_smartfood_list_item_product_image);
                    holder.progress = (ProgressBar) convertView.findViewById(R.id.mwc_smartfood_list_item_progress_bar_item);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                PoiProduct item = getItem(position);
                // Both layouts are set on every bind so a recycled row always shows the normal
                // product layout.
                holder.normal.setVisibility(View.VISIBLE);
                holder.category.setVisibility(View.GONE);
                holder.name.setText(item.getName());
                // Formatted with two decimals in the English locale so the decimal mark is a dot
                // on any device, e.g. 3.5 becomes "3.50" before the euros label.
                holder.price.setText(
                        String.format(Locale.ENGLISH, "%1$.2f", item.getPrice())
                            + getString(R.string.mwc_smartfood_measure_euros_label)
                );
                uiUtils.setImage(
                        item.getSmallImageUrl(),
                        holder.image,
                        holder.progress,
                        R.drawable.mwc_smartfood_product_list_no_image,
                        false
                );
                return convertView;
            }
            class ViewHolder {
                View normal;
                View category;
                TextView categoryName;
                TextView name;
                TextView price;
                ImageView image;
                ProgressBar progress;
            }
        };
        listView.setAdapter(listAdapter);

        listView.setFocusable(false);

        listView.setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads from menus, the list last received, by row position.
                    openProductDetail(menus.get(position));
                }
            }
        );

        routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map at the shop's stand, name and coordinates; needs shop to be
                // non-null when tapped.
                GoogleAnalyticsHelper.trackEvent("Food","food_catering_outlet_location_tap");
                Intent intent =MappingActivity.makeIntentForOpeningVenue(RestaurantDetailFragment.this.getActivity(), shop.getPoi().getStandId(),shop.getPoi().getName(), shop.getPoi().getLatitude(), shop.getPoi().getLongitude(), shop.getPoi().getAltitude(), false);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows ProductDetailFragment as a dialog, passing the product and the current shop as
     * arguments.
     */
    protected void openProductDetail(PoiProduct menu) {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menu);
        bundle.putSerializable("shop", shop);
        productDetailFragment.setArguments(bundle);
        productDetailFragment.show(getFragmentManager(), "productDetailFragment");
    }

    /**
     * Copies menus into the adapter; an empty list hides the list and shows the no-items text.
     */
    private void resetAdapter() {
        listAdapter.clear();
        for (int i = 0; i < menus.size(); i++) {
            listAdapter.add(menus.get(i));
        }
        if (menus.size() == 0) {
            listView.setVisibility(View.GONE);
            noItemsTextView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noItemsTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void autoUpdateLocation() {
        if (shop != null) {
            updateMenus(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
