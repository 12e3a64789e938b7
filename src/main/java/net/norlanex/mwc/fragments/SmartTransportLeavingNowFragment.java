/*
 * Shows a list of transport points with their waiting times, trends and distances, plus a tappable
 * banner added as an extra row at index BANNER_POSITION_1. Loading runs in the background:
 * updateTransports starts LoadTransportsIntentService with the current list, and the result comes
 * back as a local broadcast to transportListReceiver. That receiver is registered in onResume and
 * unregistered in onPause. The receiver swaps in the new list, copies it into the adapter through
 * resetAdapter, and switches between the loading, loaded and error layouts. A full load runs on
 * resume, on pull-to-refresh and on retry, while location updates ask only for distances; a
 * failure after pull-to-refresh is reported through ErrorDialog.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MappingActivity;
import net.norlanex.mwc.activities.SmartTransportActivity;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.services.LoadTransportsIntentService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.UiUtils;

public class SmartTransportLeavingNowFragment extends LocationAwareFragment implements IBackAwareFragment {

    /**
     * Zero-based row index of the banner, so it is the fifth row, and every row after it shows the
     * item one index lower. getCount adds only one row to the list size, so the banner is reached
     * only when the list has at least four items.
     */
    public static final int BANNER_POSITION_1 = 4;
    /**
     * Latest list from the service. The adapter is filled from it by resetAdapter, and item clicks
     * index into it directly, so both must hold the same items in the same order.
     */
    List<PoiWithWaitingTime> transports = new ArrayList<>();

    private ListView listView;
    private ArrayAdapter<PoiWithWaitingTime> listAdapter;

    /**
     * Set by the swipe gesture and cleared only in onResume. Until the next resume, any failed
     * load, including one started by the retry button, takes the dialog branch of
     * transportListReceiver.
     */
    boolean isPullToRefresh = false;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The receiver, the retry button and onResume each make exactly one of these three layouts
     * visible and hide the other two.
     */
    private View loadingLayout;
    private View loadedLayout;
    private View errorLayout;
    Button retryButton;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.mwc_smarttransport_leaving_now;
    }

    static class ViewHolder {
        TextView name;
        TextView category;
        TextView waitingTime;
        TextView distance;
        ImageView image;
        View waitingTimeLayout;
        View distanceLayout;
        ImageView trendImage;
        ProgressBar progressBarItem;
        FrameLayout frameLayout;
        LinearLayout linearLayout;
        ImageView bannerImage;
    }

    @Override
    protected void attachViewsById(View view) {
        listView = (ListView) view.findViewById(R.id.mwc_smarttransport_leaving_now_listview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.mwc_smarttransport_swipe_refresh_layout);

        loadingLayout = view.findViewById(R.id.mwc_smarttransport_leaving_now_loading_layout);
        loadedLayout = view.findViewById(R.id.mwc_smarttransport_leaving_now_loaded_layout);
        errorLayout = view.findViewById(R.id.mwc_smarttransport_leaving_now_error_layout);
        retryButton = (Button) view.findViewById(R.id.mwc_smarttransport_leaving_now_retry_button);
    }

    /**
     * Rebuilds the adapter's contents from transports in order, then notifies the list view once
     * at the end.
     */
    protected void resetAdapter () {
        listAdapter.clear();
        for (int i=0; i<transports.size(); i++) {
            listAdapter.add(transports.get(i));
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setViewsListeners() {

        // The adapter is built over the initial transports list object. Later lists replace the
        // field and reach the adapter only by being copied in resetAdapter.
        listAdapter = new ArrayAdapter<PoiWithWaitingTime>(getActivity(), R.layout.mwc_smarttransport_list_item, this.transports) {

            private static final int ROW_TYPE_BANNER = 0;
            private static final int ROW_TYPE_NORMAL = 1;

            @Override
            public int getItemViewType(int position) {
                int type;
                switch (position) {
                    case BANNER_POSITION_1:
                        type = ROW_TYPE_BANNER;
                        break;
                    default:
                        type = ROW_TYPE_NORMAL;
                        break;
                }
                return type;
            }

            // Adds one row for the banner. With fewer than four items that row falls before the
            // banner index, so getItem returns null for it and getView hides it. For example, two
            // items give a count of 3, and row 2 becomes an empty hidden row.
            @Override
            public int getCount() {
                return super.getCount() + 1;
            }

            // Two types let the list view recycle banner rows and normal rows separately, so a
            // reused view's ViewHolder has the fields its own type filled in.
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            // Maps a row to a list index. The banner row gives null, rows after the banner give
            // index minus one, and rows before it give the same index when that index exists. For
            // example, with six items row 5 gives item 4 and row 4 gives null.
            @Override
            public PoiWithWaitingTime getItem(int position) {

                PoiWithWaitingTime item = null;

                // rows after the banner are shifted by one
                if ((position != BANNER_POSITION_1)) {
                    if (position > BANNER_POSITION_1) {
                        item = super.getItem((position - 1));
                    } else {
                        // For rows before the banner this reduces to position < transports.size(),
                        // because a list longer than four already covers every such row. Only the
                        // extra row that getCount adds for short lists fails the test.
                        if (transports.size() > BANNER_POSITION_1 || position < transports.size()) {
                            item = super.getItem(position);
                        }
                    }
                }

                return item;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                // Child views are looked up and cached in the tag only when a row is inflated; a
                // recycled row reuses its holder.
                if (convertView == null) {
                    holder = new ViewHolder();

                    // The layout follows the type of this position. A recycled view came from the
                    // same type, so its tag holder already matches.
                    if (getItemViewType(position) == ROW_TYPE_BANNER) {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mwc_smarttransport_list_item_banner, parent, false);
                        holder.bannerImage = (ImageView) convertView.findViewById(R.id.mwc_smarttransport_list_item_banner);
                    } else {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mwc_smarttransport_list_item, parent, false);

                        holder.name = (TextView) convertView.findViewById(R.id.mwc_smarttransport_list_item_name);
                        holder.category = (TextView) convertView.findViewById(R.id.mwc_smarttransport_list_item_category);

                        holder.waitingTimeLayout = convertView.findViewById(R.id.mwc_smarttransport_list_item_time);
                        holder.waitingTime = (TextView) convertView.findViewById(R.id.mwc_smarttransport_list_item_time_text);

                        holder.distanceLayout = convertView.findViewById(R.id.mwc_smarttransport_list_item_distance);
                        holder.distance = (TextView) convertView.findViewById(R.id.mwc_smarttransport_list_item_distance_text);

                        holder.image = (ImageView) convertView.findViewById(R.id.mwc_smarttransport_list_item_image);

                        holder.trendImage = (ImageView) convertView.findViewById(R.id.mwc_smarttransport_list_item_time_evolution);
                        holder.progressBarItem = (ProgressBar) convertView.findViewById(R.id.mwc_smarttransport_transport_detail_progress);
                        holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.mwc_smarttransport_list_item_image_layout);
                        holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.mwc_smarttransport_list_item_layout1);
                    }

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Visibility is set again on each bind, because a recycled view may have been
                // hidden earlier as a null row.
                if (getItemViewType(position) == ROW_TYPE_NORMAL) {
                    PoiWithWaitingTime poiWithWaitingTime = getItem(position);
                    // Null marks the padding row described at getCount; the row is hidden rather
                    // than shown blank.
                    if (poiWithWaitingTime == null) {
                        convertView.setVisibility(View.GONE);
                    } else {
                        convertView.setVisibility(View.VISIBLE);

                        holder.name.setText(poiWithWaitingTime.getPoi().getName());
                        holder.category.setText(poiWithWaitingTime.getPoi().getPoiCategory().getDescription());


                        uiUtils.setImage(poiWithWaitingTime.getPoi().getIcon(), holder.image, holder.progressBarItem,
                                UiUtils.getTransportPoiFallbackDrawable(getActivity(), poiWithWaitingTime.getPoi()), false);

                        if (poiWithWaitingTime.getWaitingTime() == null) {
                            holder.waitingTimeLayout.setVisibility(View.INVISIBLE);
                        } else {
                            holder.waitingTimeLayout.setVisibility(View.VISIBLE);

                            // A time of -1 shows the placeholder string instead of a number; any
                            // other value prints as a plain integer.
                            if (poiWithWaitingTime.getWaitingTime().getTime() == -1) {
                                holder.waitingTime.setText(getString(R.string.poi_waiting_time));
                            } else {
                                holder.waitingTime.setText(String.format("%01d", poiWithWaitingTime.getWaitingTime().getTime()));
                            }


                            // The trend codes DOWN, UP and EQUAL each pick their own icon; any
                            // other code value gets the unknown icon.
                            if ("DOWN".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_down, null));
                            } else if ("UP".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_up, null));
                            } else if ("EQUAL".equals(poiWithWaitingTime.getWaitingTime().getTrend().getCode())) {
                                holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_icon_same, null));
                            } else {
                                holder.trendImage.setImageDrawable(getResources().getDrawable(R.drawable.wt_unknown, null));
                            }
                        }

                        // distance and building name
                        if (poiWithWaitingTime.getDistance() == -1) {
                            holder.distance.setText(poiWithWaitingTime.getPoi().getBuilding().getName());
                        } else {
                            holder.distance.setText(poiWithWaitingTime.getDistance() + getString(R.string.mwc_common_measure_meters_abr_label) + " - " + poiWithWaitingTime.getPoi().getBuilding().getName());
                        }

                    }
                } else if ((getItemViewType(position) == ROW_TYPE_BANNER))
                {
                    if ((position == BANNER_POSITION_1)) {
                        convertView.setVisibility(View.VISIBLE);
                        holder.bannerImage.setImageResource(R.drawable.banner_transport);
                        // The click listener is set again on every bind of the banner. A tap
                        // records an analytics event and opens MappingActivity with the back flag
                        // and the TRANSPORT filter.
                        holder.bannerImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GoogleAnalyticsHelper.trackEvent("Transport", "transport_banner_tap");
                                Intent mappingActivityIntent = new Intent(getContext(), MappingActivity.class);
                                mappingActivityIntent.putExtra("back", true);
                                mappingActivityIntent.putExtra("pois_to_show", "TRANSPORT");
                                getContext().startActivity(mappingActivityIntent);
                            }
                        });
                    }
                }
                return convertView;
            }
        };

// Apply the adapter
        listView.setAdapter(listAdapter);

// listeners
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The banner row is skipped here because its image handles its own taps. Rows
                // after it are shifted back by one before indexing transports, matching getItem.
                if (position < BANNER_POSITION_1)
                {
                    PoiWithWaitingTime selTransport = transports.get(position);
                    GoogleAnalyticsHelper.trackEvent("Transport", "transport_detail_tap", transports.get(position).getPoi().getName());
                    ((SmartTransportActivity) getActivity()).openTransportDetail(selTransport);
                } else if (position > BANNER_POSITION_1) {
                    PoiWithWaitingTime selTransport = transports.get(position - 1);
                    GoogleAnalyticsHelper.trackEvent("Transport", "transport_detail_tap", transports.get(position - 1).getPoi().getName());
                    ((SmartTransportActivity) getActivity()).openTransportDetail(selTransport);
                }
            }
        });
        listView.setFocusable(false);

        // A swipe marks the load as pull-to-refresh, so a failure shows a dialog instead of
        // changing the visible layout.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullToRefresh = true;
                updateTransports(false);
            }

        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown before the full reload; otherwise the error layout would
                // stay on screen until the broadcast arrives.
                loadingLayout.setVisibility(View.VISIBLE);
                loadedLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                updateTransports(false);
            }
        });

    }

    /**
     * A result of 0 is success: it replaces the list and shows the loaded layout. A failure after
     * pull-to-refresh shows a dialog. Any other failure shows the error layout only when the list
     * is empty, and otherwise shows the loaded layout with the current list.
     */
    private BroadcastReceiver transportListReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A missing result key reads as 0 and so takes the success branch.
            int result = extras.getInt("es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_RESULT");
            if (result == 0) {
                loadingLayout.setVisibility(View.GONE);
                loadedLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                // The new list is stored in the field first, so that resetAdapter copies it into
                // the adapter.
                transports = (List<PoiWithWaitingTime>) extras.getSerializable("es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_TRANSPORTS");
                resetAdapter();

                // Only a swipe leaves the refresh spinner running, so it is stopped here on
                // success and in the failure branch below.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                if (isPullToRefresh) {
                    showErrorDialog();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else if (transports.size() == 0) {
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    // Leaves an empty ArrayList so that later size checks and the ArrayList cast
                    // in updateTransports still work.
                    transports = new ArrayList<>();
                } else {
                    // The previous list stays on screen, and the failure is not shown to the user.
                    loadingLayout.setVisibility(View.GONE);
                    loadedLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the load starts, so this load's result is received.
        // Broadcasts sent while the fragment is paused are not received, and the next resume
        // reloads anyway.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(transportListReceiver,
                new IntentFilter("es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.TASK_LOAD_TRANSPORTS_FINISHED"));
        loadingLayout.setVisibility(View.VISIBLE);
        loadedLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // A load started from resume reports failure through the layouts, not through a dialog.
        isPullToRefresh = false;
        updateTransports(false);

        // Description dialog for first time running
        try {
            // Defaults to true, so the dialog appears on every resume until FirstTimeDialog stores
            // false. If reading the preference throws, no dialog is shown.
            boolean isFirstTime = SecurePreferencesUtil.getBoolean("is_transport_first_run", true);
            if (isFirstTime) {
                showFirstTimeDialog();
            }
        } catch (Exception ex) {

        }


    }

    private void showFirstTimeDialog() {
        // Any dialog already added under the same tag is removed in the same transaction that show
        // commits, so only one instance stays attached.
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

    /**
     * The current list is sent along with onlyDistances for the service to work from. The cast
     * requires transports to be an ArrayList; the initial value and the error-path reset both are.
     */
    private void  updateTransports (boolean onlyDistances) {
        Intent loadTransportsIntentService = new Intent(getActivity(), LoadTransportsIntentService.class);
        loadTransportsIntentService.putExtra("es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_TRANSPORTS", (ArrayList<PoiWithWaitingTime>) transports);
        loadTransportsIntentService.putExtra("es.firabcn.mwc.smarttransport.service.LoadTransportsIntentService.PARAM_ONLY_DISTANCES", onlyDistances);
        getActivity().startService(loadTransportsIntentService);
    }

    @Override
    public void onPause() {
        try {
            // Any exception from unregistering is ignored, so onPause always reaches
            // super.onPause.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(transportListReceiver);
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void autoUpdateLocation() {
        // A distance-only refresh is requested only when there is a list to update. With an empty
        // list, the next full load comes from resume, swipe or retry.
        if (transports.size() > 0 ) {
            updateTransports(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /** Shown with the fragment manager, so it must be a class the manager can create again. */
    public static class FirstTimeDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.mwc_smarttransport_leaving_now_page_alert)
                    .setPositiveButton(R.string.mwc_registration_button_ok, new DialogInterface.OnClickListener() {

                        // The flag is stored only when OK is pressed. Closing the dialog another
                        // way, or a failed write, leaves it true, so the dialog appears again on
                        // the next resume.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                SecurePreferencesUtil.setBoolean("is_transport_first_run", false);
                            } catch (Exception ex) {

                            }
                            dialog.dismiss();
                        }
                    }
                    )
                    .create();

            return dialog;
        }

    }

    /** Shown with the fragment manager, so it must be a class the manager can create again. */
    public static class ErrorDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.mwc_registration_error_common_title)
                    .setMessage(R.string.mwc_registration_error_common_message)
                    .setPositiveButton(R.string.mwc_registration_button_ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }
                    )
                    .create();

            return dialog;
        }

    }
}
