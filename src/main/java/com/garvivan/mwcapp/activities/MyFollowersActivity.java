/*
 * Shows a paged list of followers (RestFollower entries) that is reloaded from page 0 on refresh
 * and extended with later pages as the user scrolls. refreshFollowers runs from onCreate, from the
 * error retry button and on each FollowersUpdatedEvent. It clears the followers list, refills it,
 * sets the title count and installs a new adapter over that list. fetchFollowersPage merges later
 * pages into the same list and notifies the adapter. hasMore controls paging: refresh recomputes
 * it, and a page shorter than pageSize turns it off. onPause starts a thread that calls the
 * attendees fetch and then sets the followers badge count to zero.
 */
package com.garvivan.mwcapp.activities;

import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestFollower;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppConfig;
import app.core.AppControllers;
import app.core.AsyncTaskBase;
import app.core.BadgeCountManager;
import core.BonaClient;
import app.core.EndlessScrollListener;
import app.core.FollowersUpdatedEvent;
import kotlin.Lazy;
import app.core.LayoutState;
import app.core.LogcatLogger;
import app.core.NetworkFollowersAdapter;
import app.core.ServiceLocator;
import app.core.StringResources;
import org.greenrobot.eventbus.Subscribe;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;
import app.core.Analytics;

import org.greenrobot.eventbus.ThreadMode;

public class MyFollowersActivity extends BaseCompatActivity {


    /**
     * Backing list for the adapter; the same list object is passed to every
     * NetworkFollowersAdapter built in refreshFollowers and is changed in place by mergeFollowers.
     */
    public List followers = new ArrayList();
    /**
     * Stays true until a page arrives shorter than pageSize; while false, fetchFollowersPage
     * returns without a request.
     */
    public boolean hasMore = true;

    public static String TAG = "MyFollowersActivity";
    public final Lazy pagingSettings = ServiceLocator.inject(AppConfig.class);
    /**
     * Read once when the activity instance is created; serves both as the requested page size and
     * as the threshold that decides whether another page is expected.
     */
    public int pageSize = ((AppConfig) pagingSettings.getValue()).getPageSize();
    public Lazy appControllers = ServiceLocator.inject(AppControllers.class);
    public final Lazy badgeCountManager = ServiceLocator.inject(BadgeCountManager.class);
    public Snackbar loadingSnackbar;
    public RecyclerView recyclerView;
    public MultiStateLayout stateLayout;

    /**
     * A positive count is appended in parentheses, e.g. 12 gives "<title> (12)", while 0 or less
     * shows the bare title; Locale.US keeps the digits ASCII.
     */
    private void setTitleWithCount(int totalCount) {
        if (totalCount > 0) {
            setTitle(String.format(Locale.US, "%s (%d)", StringResources.getString("network.followers.title"), totalCount));
        } else {
            setTitle(String.format(Locale.US, "%s", StringResources.getString("network.followers.title")));
        }
    }

    /**
     * Appends only items whose profile user id is not already in the list, by a linear scan per
     * new item, so items added earlier in the same call also block later duplicates. When the list
     * is empty the whole page is added with no check, so duplicates inside a first page are kept.
     */
    public final void mergeFollowers(List newItems) {
        if (this.followers.isEmpty()) {
            this.followers.addAll(newItems);
            return;
        }
        for (RestFollower newItem : (List<RestFollower>) newItems) {
            // If it is not duplicate and does not exist then Add
            boolean duplicated = false;
            for (int j = 0; j < this.followers.size(); j++) {
                if (isSameFollowerAt(newItem, j)) {
                    duplicated = true;
                    break;
                }
            }
            if (!duplicated) {
                this.followers.add(newItem);
            }
        }
    }

    /**
     * Compares by getUserId().equals on the stored item, so a null user id on an item already in
     * the list throws NullPointerException.
     */
    public final boolean isSameFollowerAt(RestFollower newItem, int oldItemPosition) {
        return ((RestFollower) followers.get(oldItemPosition)).getProfile().getUserId().equals(newItem.getProfile().getUserId());
    }

    /**
     * The page number p comes unchanged from EndlessScrollListener and is sent as a long; the
     * loading snackbar is shown here and dismissed in onPostExecute whether or not the request
     * succeeds.
     */
    public final void fetchFollowersPage(int p) {
        if (!hasMore) {
            return;
        }
        loadingSnackbar.show();
        new AsyncTaskBase<Void, Void, Void>() {
            public List pageResult;

            @Override
            public Void runInBackground(Void... params) {
                BonaResponse response = BonaClient.fetchNetworkingPairWithRetry((long) p, pageSize);
                // On failure pageResult stays null, so the list and hasMore are left unchanged and
                // a later scroll can request the page again.
                if (response.isSuccess()) {
                    pageResult = (List) response.getResponseData();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                loadingSnackbar.dismiss();
                if (pageResult != null) {
                    mergeFollowers(pageResult);
                    // With pageSize 20, a page of 7 ends paging; a page of exactly 20 keeps it on,
                    // so a last full page costs one more request that comes back short or empty.
                    if (pageResult.size() < pageSize) {
                        hasMore = false;
                    }
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Shows the loading state and the bare title first, then fetches page 0 and the summary count
     * in one task.
     */
    public final void refreshFollowers() {
        stateLayout.setState(LayoutState.LOADING);
        setTitleWithCount(0);
        new AsyncTaskBase<Void, Void, BonaResponse>() {
            public long totalCount;

            @Override
            public BonaResponse runInBackground(Void... voids) {
                totalCount = 0;
                BonaResponse response = BonaClient.fetchNetworkingPairWithRetry(0L, pageSize);
                // A failed page is only logged here; onPostExecute decides success from this same
                // response.
                if (!response.isSuccess()) {
                    LogcatLogger.error(TAG, "ERROR IN RESPONSE FROM BONA");
                }

                // The summary is requested even when the page failed; if it fails, totalCount
                // stays 0 and the title keeps no count.
                BonaResponse rs = BonaClient.fetchNetworkingSummary();
                if (rs.isSuccess()) {
                    // The summary data is cast to Integer before widening, so any other type
                    // throws ClassCastException.
                    totalCount = (long) (Integer) rs.getResponseData();
                }
                return response;
            }

            @Override
            public void onPostExecute(BonaResponse response) {
                super.onPostExecute(response);
                if (response.isSuccess()) {
                    setTitleWithCount((int) totalCount);
                    // Clearing first makes mergeFollowers take its bulk-add path for the fresh
                    // first page.
                    followers.clear();
                    mergeFollowers((List) response.getResponseData());
                    // A full first page means more may follow, e.g. 20 of 20 gives true and 19
                    // gives false; this also turns paging back on after an earlier short page.
                    hasMore = followers.size() >= pageSize;
                    recyclerView.setAdapter(new NetworkFollowersAdapter(MyFollowersActivity.this, followers));
                    if (followers.size() == 0) {
                        stateLayout.setState(LayoutState.EMPTY);
                        stateLayout.setTextById(R.id.empty_layout_description, StringResources.getString("network.followers.error.no_data"));
                    } else {
                        stateLayout.setState(LayoutState.NORMAL);
                    }
                } else {
                    // The error layout holds the retry button wired in onCreate, which calls
                    // refreshFollowers again.
                    stateLayout.setState(LayoutState.ERROR);
                    stateLayout.setTextById(R.id.error_layout_description, StringResources.getString("common.dialog.connection.failed.message"));
                }
            }
        }.execute();
    }

    /**
     * stateLayout and recyclerView must be bound and loadingSnackbar built before refreshFollowers
     * runs or a scroll can call fetchFollowersPage, since both use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networking_contacts);

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

        stateLayout = findViewById(R.id.multi_state_layout);
        recyclerView = findViewById(R.id.recycler_view);
        stateLayout.setContentView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyFollowersActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                fetchFollowersPage(page);
            }
        });

        // LENGTH_INDEFINITE keeps the snackbar up until onPostExecute of the page task dismisses
        // it.
        loadingSnackbar = Snackbar.make(findViewById(android.R.id.content), StringResources.getString("common.pagination.loading_more"), Snackbar.LENGTH_INDEFINITE);
        TextView tv =  loadingSnackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, MwcApplication.requireInstance().getTheme()));
        Snackbar.SnackbarLayout sl = (Snackbar.SnackbarLayout) loadingSnackbar.getView();
        ProgressBar progressBarNoBackground = new ProgressBar(MyFollowersActivity.this);
        // LightingColorFilter multiplies each RGB channel by 0 and adds 255, so the indeterminate
        // spinner inside the snackbar is drawn white.
        progressBarNoBackground.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, 0x00FFFFFF));
        sl.addView(progressBarNoBackground);

        refreshFollowers();

        stateLayout.setOnClickListenerById(R.id.error_layout_retry_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFollowers();
            }
        });

        View appBarLayout = findViewById(R.id.appbar);
        WindowInsetsHelper.applyTopBottomPadding(appBarLayout, findViewById(R.id.recycler_view));
        ViewBackgrounds.observeBackground(
                appBarLayout,
                this,
                ((AppControllers) appControllers.getValue()).getCommonState().getEventState());
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    /**
     * Reloads the list from page 0 when a FollowersUpdatedEvent is delivered; ThreadMode.MAIN runs
     * this on the main thread, where the view calls in refreshFollowers belong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowersUpdatedEvent event) {
        refreshFollowers();
    }

    @Override
    public void onPause() {
        // The thread is started without waiting for it; the badge count is reset only after the
        // attendees fetch call returns.
        new Thread() {
            public void run() {
                BonaClient.fetchNetworkingAttendees();
                ((BadgeCountManager) MyFollowersActivity.this.badgeCountManager.getValue()).setFollowersCount(0);
            }
        }.start();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreenView("nwk_followers", getClass());
        // The adapter is null until the first successful refresh, hence the check.
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }
}
