/*
 * Shows a list of food outlets with waiting times, distances and trends, with a banner row
 * inserted at a fixed list position. Loading is handed to LoadShopsIntentService: updateShops
 * sends the current list to the service, and shopListReceiver takes the result broadcast and
 * either refills the adapter or switches to an error state. The receiver is registered in onResume
 * and unregistered in onPause. The loading, loaded and error layouts are toggled so that one is
 * visible at a time, and pull-to-refresh, the retry button and location updates all go back
 * through updateShops. A first-run dialog is shown on each resume until its OK button stores a
 * flag that stops it.
 */
package net.norlanex.mwc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MappingActivity;
import net.norlanex.mwc.activities.SmartFoodActivity;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.services.LoadShopsIntentService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

/**
 * Item clicks cast getActivity to SmartFoodActivity, so the fragment must be hosted by that
 * activity.
 */
public class EatNowFragment extends LocationAwareFragment implements IBackAwareFragment {

    public static final String TAG = "SmartFood";
    /**
     * onResume, the retry button and shopListReceiver each make exactly one of these three state
     * layouts visible and set the other two GONE.
     */
    private View loadingLayout;
    private View loadedLayout;
    private View errorLayout;
    private ArrayAdapter<PoiWithWaitingTime> listAdapter;
    private ListView listView;
    private Button retryButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Adapter position of the banner row. Items at later positions are shifted down by one, both
     * in getItem and in the item click handler.
     */
    public static final int BANNER_POSITION_1 = 4;

    /**
     * Current outlet list. It starts as the same list the adapter is built over. A successful load
     * replaces it with the service's list, and a failed non-pull load replaces it with an empty
     * one. updateShops sends it back to the service.
     */
    List<PoiWithWaitingTime> shops = new ArrayList<>();

    /**
     * True only after a swipe refresh starts, and reset by onResume. shopListReceiver uses it to
     * choose between the full error layout and an error dialog that keeps the shown list.
     */
    boolean isPullToRefresh = false;

    /**
     * Copies shops into the adapter one by one. The adapter was built over the initial shops list,
     * and ArrayAdapter.clear empties its backing list. This only works once shops points at a
     * different list, which shopListReceiver arranges before calling it.
     */
    protected void resetAdapter() {
        listAdapter.clear();
        for (int i = 0; i < shops.size(); i++) {
            listAdapter.add(shops.get(i));
        }
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.mwc_smartfood_eat_now;
    }


    @Override
    protected void attachViewsById(View fragmentLayout) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentLayout.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) fragmentLayout.findViewById(R.id.mwc_smartfood_eat_now_listview);
        loadingLayout = fragmentLayout.findViewById(R.id.mwc_smartfood_eat_now_loading_layout);
        loadedLayout = fragmentLayout.findViewById(R.id.mwc_smartfood_eat_now_loaded_layout);
        errorLayout = fragmentLayout.findViewById(R.id.mwc_smartfood_eat_now_error_layout);
        retryButton = (Button) fragmentLayout.findViewById(R.id.mwc_smartfood_eat_now_retry_button);
    }


    @Override
    protected void setViewsListeners() {


        // The adapter reports one row more than it holds. That extra position is the banner when
        // there are at least four outlets and a hidden row otherwise. With 6 outlets the count is
        // 7, position 4 is the banner and position 5 shows outlet 4. With 2 outlets the count is
        // 3, and position 2 gets a null item and is set GONE.
        listAdapter = new ArrayAdapter<PoiWithWaitingTime>(getActivity(), R.layout.mwc_smartfood_list_item_shop, shops) {
            // View type ids must stay within 0 to getViewTypeCount() minus one, so that ListView
            // can recycle rows by type.
            private static final int ROW_TYPE_BANNER = 0;
            private static final int ROW_TYPE_NORMAL = 1;
            private static final int ROW_TYPE_COUNTER = 2;


            @Override
            public int getItemViewType(int position) {
                // Only BANNER_POSITION_1 gets the banner type. Every other position is a normal
                // row, including the hidden surplus row.
                int rowType = ROW_TYPE_NORMAL;
                switch (position) {
                    case BANNER_POSITION_1:
                        rowType = ROW_TYPE_BANNER;
                        break;
                }
                return rowType;
            }

            @Override
            public int getCount() {
                // The extra position is added even for an empty list. An empty list therefore
                // yields one row at position 0, which getItem maps to null and getView hides.
                return super.getCount() + 1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public PoiWithWaitingTime getItem(int position) {
                // The banner position returns null, and later positions subtract one. Earlier
                // positions pass through when the list has more than four entries or the index is
                // in range. Returning null instead of reading past the end lets getView hide the
                // surplus row.
                PoiWithWaitingTime item = null;
                switch (position) {
                    case BANNER_POSITION_1:
                        break;
                    default:
                        if (position > BANNER_POSITION_1) {
                            item = super.getItem(position - 1);
                        } else if (shops.size() > BANNER_POSITION_1 || position < shops.size()) {
                            item = super.getItem(position);
                        }
                }
                return item;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder viewHolder;
                // Rows are inflated only when ListView offers no recycled row. Recycling is per
                // view type, so a recycled convertView already carries a ViewHolder with the
                // fields for this row's type.
                if (convertView == null) {

                    viewHolder = new ViewHolder();
                    if (getItemViewType(position) == ROW_TYPE_BANNER) {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mwc_smarttransport_list_item_banner, parent, false);
                        viewHolder.bannerImage = (ImageView) convertView.findViewById(R.id.mwc_smarttransport_list_item_banner);
                    } else {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mwc_smartfood_list_item_shop, parent, false);
                        viewHolder.name = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_name);
                        viewHolder.category = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_type_of_service);
                        viewHolder.waitingTimeLayout = convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time);
                        viewHolder.waitingTime = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time_text);
                        viewHolder.distance = (TextView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_distance_text);
                        viewHolder.image = (ImageView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_image);
                        viewHolder.progressBarItem = (ProgressBar) convertView.findViewById(R.id.progres_bar_eat);
                        viewHolder.trendImage = (ImageView) convertView.findViewById(R.id.mwc_smartfood_list_item_shop_time_evolution);

                    }

                    // Storing the holder on the row lets later recycles skip the findViewById
                    // lookups.
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                if (getItemViewType(position) == ROW_TYPE_NORMAL) {
                    PoiWithWaitingTime poiWithWaitingTime = getItem(position);
                    if (poiWithWaitingTime == null) {
                        // A null item is the surplus row, and hiding it keeps an empty gap out of
                        // the list. A recycled row may arrive hidden, so the other branch sets
                        // VISIBLE explicitly.
                        convertView.setVisibility(View.GONE);
                    } else {
                        convertView.setVisibility(View.VISIBLE);
                        viewHolder.name.setText(poiWithWaitingTime.getPoi().getName());
                        viewHolder.category.setText(poiWithWaitingTime.getPoi().getFoodCategory().getName());
                        uiUtils.setImage(poiWithWaitingTime.getPoi().getImageUrl(), viewHolder.image, viewHolder.progressBarItem, R.drawable.mwc_smartfood_shop_no_image, false);
                        // A missing waiting time hides the time block with INVISIBLE, which keeps
                        // its space so rows stay aligned.
                        if (poiWithWaitingTime.getWaitingTime() == null) {
                            viewHolder.waitingTimeLayout.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolder.waitingTimeLayout.setVisibility(View.VISIBLE);
                            // A time of -1 shows a fixed text instead of a number. Otherwise %01d
                            // prints the integer with a minimum width of one, so 7 shows as 7.
                            if (poiWithWaitingTime.getWaitingTime().getTime() == -1) {

                                viewHolder.waitingTime.setText(getString(R.string.poi_waiting_time));
                            } else {
                                viewHolder.waitingTime.setText(String.format("%01d", poiWithWaitingTime.getWaitingTime().getTime()));
                            }
                            // The codes DOWN, UP and EQUAL pick matching icons. Any other code
                            // falls to the unknown icon, and so does a null code, because each
                            // literal calls equals on it.
                            if ("DOWN".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                viewHolder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_down, null));
                            } else if ("UP".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                viewHolder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_up, null));
                            } else if ("EQUAL".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                viewHolder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_same, null));
                            } else {
                                viewHolder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_unknown, null));
                            }
                        }
                        // A distance of -1 shows only the building name. Otherwise the row reads,
                        // for example, 120 followed by the meters label, then " - " and the
                        // building name.
                        if (poiWithWaitingTime.getDistance() == -1) {
                            viewHolder.distance.setText(poiWithWaitingTime.getPoi().getBuilding().getName());
                        } else {
                            viewHolder.distance.setText(poiWithWaitingTime.getDistance() + getString(R.string.mwc_common_measure_meters_abr_label) + " - " + poiWithWaitingTime.getPoi().getBuilding().getName());
                        }
                    }


                } else if (getItemViewType(position) == ROW_TYPE_BANNER && position == BANNER_POSITION_1) {
                    // Clicking the banner opens the mapping screen with extras asking it to show
                    // food points and to allow going back.
                    convertView.setVisibility(View.VISIBLE);
                    viewHolder.bannerImage.setImageResource(R.drawable.banner_food);
                    viewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), MappingActivity.class);
                            intent.putExtra("back", true);
                            intent.putExtra("pois_to_show", "FOOD");
                            getContext().startActivity(intent);
                        }
                    });
                }
                return convertView;
            }

            // Filled either with the banner field or with the outlet fields, depending on which
            // layout created it. The other group stays null.
            class ViewHolder {
                // Banner
                ImageView bannerImage;
                // Normal view
                ImageView image;
                TextView name;
                TextView category;
                TextView waitingTime;
                TextView distance;
                ProgressBar progressBarItem;
                View waitingTimeLayout;
                ImageView trendImage;

            }
        };
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This uses the same shift as getItem: positions after the banner read shops at
                // position minus one, and earlier ones read shops directly. The banner position is
                // ignored here because the banner has its own click listener. Each click logs an
                // analytics event with name/id and asks SmartFoodActivity to open that outlet.
                if (position > BANNER_POSITION_1) {
                    GoogleAnalyticsHelper.trackEvent("Food", "food_catering_outlet_detail", shops.get(position - 1).getPoi().getName() + "/" + String.valueOf(shops.get(position - 1).getPoi().getId()));
                    ((SmartFoodActivity) getActivity()).openRestaurantDetail(shops.get(position - 1).getPoi().getId());
                } else if (position < BANNER_POSITION_1) {
                    GoogleAnalyticsHelper.trackEvent("Food", "food_catering_outlet_detail", shops.get(position).getPoi().getName() + "/" + String.valueOf(shops.get(position).getPoi().getId()));
                    ((SmartFoodActivity) getActivity()).openRestaurantDetail(shops.get(position).getPoi().getId());
                }

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marking the refresh as a pull makes a failure show a dialog instead of replacing
                // the list with the error layout. Passing false asks for a full reload rather than
                // only distances.
                isPullToRefresh = true;
                updateShops(false);
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen returns to the loading state before reloading. isPullToRefresh is
                // left unchanged, so a retry after onResume reports failure with the error layout.
                loadingLayout.setVisibility(View.VISIBLE);
                loadedLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                updateShops(false);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("food_eat_now");

        // The receiver is removed in onPause, so results arriving while the fragment is paused are
        // not delivered to it. The reload below requests them again.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((shopListReceiver), new IntentFilter("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.TASK_LOAD_SHOPS_FINISHED"));

        // Each resume starts from the loading layout and does a full reload that does not count as
        // a pull-to-refresh.
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);


        isPullToRefresh = false;

        updateShops(false);
        //Show first time
        try {
            // The flag defaults to true, so the dialog keeps appearing until FirstTimeDialog's OK
            // button stores false. If the read throws, no dialog is shown.
            boolean smartfoodNotRun = SecurePreferencesUtil.getBoolean("is_food_first_run", true);
            if (smartfoodNotRun){
                showFirstTimeDialog();
            }
        } catch (Exception e){}

    }

    private void showFirstTimeDialog() {
        // Any dialog already under this tag is removed in the same transaction, so repeated
        // resumes do not stack copies.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("firstTimeDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment newFragment = new FirstTimeDialog();
        newFragment.show(ft, "firstTimeDialog");
    }

    private void showErrorDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("errorDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogFragment newFragment = new ErrorDialog();
        newFragment.show(ft, "errorDialog");
    }



    private BroadcastReceiver shopListReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Result 0 is treated as success, and any other value as failure.
            int result = bundle.getInt("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_RESULT");
            // The refresh spinner is stopped for every result, whether it succeeded or failed.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (result == 0) {
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                // The service's list replaces shops before resetAdapter copies it into the
                // adapter.
                shops = (List<PoiWithWaitingTime>) bundle.getSerializable("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_SHOPS");
                resetAdapter();
            } else {
                // A failed first load or retry shows the error layout and drops the list. A failed
                // swipe refresh keeps the shown outlets and only reports the failure with a
                // dialog.
                if (!isPullToRefresh) {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    shops = new ArrayList<PoiWithWaitingTime>();
                } else {
                    showErrorDialog();
                }
            }
        }
    };


    /**
     * Sends the current list and the flag to the service, and the answer comes back only through
     * shopListReceiver. autoUpdateLocation passes true, and every other caller passes false.
     */
    private void updateShops(boolean onlyDistances) {
        Intent intent = new Intent(getActivity(), LoadShopsIntentService.class);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_SHOPS", (ArrayList<PoiWithWaitingTime>) shops);
        intent.putExtra("es.firabcn.mwc.smartfood.service.LoadShopsIntentService.PARAM_ONLY_DISTANCES", onlyDistances);
        getActivity().startService(intent);
    }

    @Override
    public void onPause() {
        try {
            // Any exception from unregistering is ignored, so the analytics exit and super.onPause
            // still run.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(shopListReceiver);
        } catch (Exception e) {
        }
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    @Override
    protected void autoUpdateLocation() {
        // Location changes request a distance update only when there is a list to update, so
        // nothing is sent before the first successful load.
        if (shops.size() > 0) {
            updateShops(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }



    /** Shown with the fragment manager, so it must be a class the manager can create again. */
    public static class FirstTimeDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // OK stores the first-run flag as false so that onResume stops showing this dialog. If
            // the write fails it is ignored, and the dialog appears again on the next resume.
            return (new AlertDialog.Builder(getActivity()))
                    .setMessage(R.string.mwc_smartfood_eat_now_page_description_label)
                    .setPositiveButton(R.string.mwc_registration_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    try{
                                        SecurePreferencesUtil.setBoolean("is_food_first_run", false);
                                    } catch (Exception e){}
                                    dialog.dismiss();
                                }
                            }
                    )
                    .create();

        }
    }

    /** Shown with the fragment manager, so it must be a class the manager can create again. */
    public static class ErrorDialog extends DialogFragment {
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // This dialog only informs the user, and dismissing it leaves the current list as
            // shown.
            return (new AlertDialog.Builder(getActivity()))
                    .setTitle(R.string.mwc_registration_error_common_title)
                    .setMessage(R.string.mwc_smartfood_error_retrieving_shops_message)
                    .setPositiveButton(R.string.mwc_registration_button_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .create();

        }
    }
}
