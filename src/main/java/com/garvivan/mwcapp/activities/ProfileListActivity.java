/*
 * Shows a searchable, filterable and paged list of attendee profiles. Search text from the
 * debounced search bar, and a filter returned by the filter screen, both lead to loadProfiles.
 * loadProfiles cancels any running SearchTask and starts one for page 0, and the scroll listener
 * calls requestPage for later pages. SearchTask runs the profile search; on the first page it
 * builds a new adapter, and on later pages it appends to the existing one. With no query and no
 * filter, a shuffled cached profile list is placed ahead of the results, and later pages drop
 * profiles whose user id it already holds. The filter and search text survive recreation through
 * the saved instance state.
 */
package com.garvivan.mwcapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.SearchProfilesResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsEvent;
import app.core.AnalyticsScreen;
import app.core.AppConfig;
import app.core.AppControllers;
import app.core.AttendeesFilter;
import app.core.ResultDestination;
import app.core.Debouncer;
import app.core.DialogUtils;
import app.core.EndlessScrollListener;
import app.core.EntityViews;
import app.core.EntityFlags;
import app.core.FilterEvent;
import app.core.IntentExtras;
import app.core.ListItemViews;
import app.core.LayoutState;
import app.core.MessageEvent;
import app.core.ProfileAdapter;
import app.core.ProfileListAdapter;
import app.core.ScreenNavigator;
import app.core.SearchProfilesTask;
import app.core.SessionHolder;
import app.core.StringResources;
import app.core.SyncManager;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileListActivity extends BaseCompatActivity {

    /**
     * Resolved once from Koin in the static initializer and shared by every instance; after each
     * successful search it syncs profile attributes.
     */
    public static SyncManager syncManager;
    public final Lazy<AppControllers> appStateHolder = KoinJavaComponent.inject(AppControllers.class);
    /**
     * Reassigned rather than edited in place: loadProfiles stores the result of withSearchText
     * here, and the field is saved in onSaveInstanceState.
     */
    public AttendeesFilter filter;
    public RecyclerView recyclerView;
    public Debouncer scope;
    /**
     * Replaced after each non-empty first page, so paging counts again from the new result set.
     */
    public EndlessScrollListener scrollListener;
    public ProfileAdapter adapter;
    /**
     * Read from AppConfig in the constructor; a page with fewer results than this ends paging.
     */
    public int pageSize;
    /**
     * Set from the size of each successful page's result; requestPage does nothing while it is
     * false.
     */
    public boolean hasMorePages;

    public String searchText;
    public LinearLayoutManager layoutManager;
    public MultiStateLayout stateLayout;
    public List<RestProfile> profiles;
    /**
     * Filled in the background task only when there is no query and no filter; it is merged ahead
     * of the first page and used to drop duplicates from later pages.
     */
    public List<RestProfile> cachedProfiles;
    public Dialog progressDialog;
    public CustomMWCTextView titleView;
    public SearchView searchView;
    /**
     * Holds the latest task; each new load or page request cancels it before replacing it.
     */
    public SearchTask searchTask;
    public Lazy<AppConfig> configHolder = KoinJavaComponent.inject(AppConfig.class);
    public Lazy<ScreenNavigator> navigator = KoinJavaComponent.inject(ScreenNavigator.class);
    public Snackbar snackbar;
    public View filtersButton;

    static {
        // Runs when the class is loaded, so Koin must already be started before the activity class
        // is first used.
        Lazy<SyncManager> syncManagerLazy = KoinJavaComponent.inject(SyncManager.class);
        syncManager = syncManagerLazy.getValue();
    }

    /**
     * configHolder.getValue() resolves AppConfig during construction, before onCreate; the filter
     * and search text set here are defaults that onCreate replaces.
     */
    public ProfileListActivity() {
        AppConfig config = (AppConfig) configHolder.getValue();
        pageSize = config.getPageSize();

        profiles = new ArrayList<>();
        cachedProfiles = new ArrayList<>();
        progressDialog = null;

        filter = new AttendeesFilter();
        hasMorePages = true;

        searchText = null;
    }

    /**
     * progressDialog stays null until a type 2 event creates one, so the null check guards the
     * first dismiss.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called only when the user has networking access. The filters button made visible here is
     * hidden again by refreshFilterButton when the hyper-filter authority is missing, because
     * onCreate calls that afterwards.
     */
    private void setupSearch() {
        findViewById(R.id.button_filters).setVisibility(View.VISIBLE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Queries shorter than two characters are ignored unless the field was cleared
            private void applyQuery(final String query) {
                if (query.length() >= 2) {
                    searchText = query;
                    loadProfiles();
                } else if (TextUtils.isEmpty(query)) {
                    searchText = null;
                    loadProfiles();
                }
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                // Returning false leaves submit to the SearchView's default handling; searching is
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each change hands the query to the debouncer with a 400 ms delay; returning true
                // marks the change as handled.
                scope.debounce(400L, () -> applyQuery(query));
                return true;
            }
        });
    }

    /**
     * Request code 201 is the one onActivityResultReceived checks; the current filter is passed
     * along so the filter screen starts from it.
     */
    private void openFilters(View view) {
        ((ScreenNavigator) navigator.getValue()).dispatchScreen(this, this, new ResultDestination.ParamsCommand(201, new FilterEvent.Attendees(filter)));
    }

    private void loadProfiles() {
        // The search text is copied into the filter first, so the new task and onProfileClicked
        // read the same text.
        filter = filter.withSearchText(searchText);

        stateLayout.setState(LayoutState.LOADING);
        // Cancelling the older task makes its onPostExecute return early, so a slow earlier query
        // cannot overwrite newer results.
        if (searchTask != null) {
            searchTask.cancel(true);
        }

        RestAuthorities access = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
        if (access != null && access.getCanAccessNetworking()) {
            // Page 0 with load-more off makes onPostExecute rebuild the adapter instead of
            // appending.
            searchTask = createSearchTask(0, false);
            searchTask.execute();
        }
    }

    /**
     * The query and filter are passed to the task's superclass when the task is built;
     * doInBackground and onPostExecute read the activity's fields when they run.
     */
    public final SearchTask createSearchTask(int page, boolean isLoadMoreSearch) {
        return new SearchTask(searchText, page, pageSize, isLoadMoreSearch, filter);
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // A missing extra gives null, which leaves the current filter unchanged.
            FilterEvent.Attendees filterEvent = IntentExtras.getParcelableExtra(data, "attendees_result_key", FilterEvent.Attendees.class);
            if (filterEvent != null) {
                applyFilter(filterEvent.getFilter());
            }
        }
    }

    /**
     * A null authorities object hides the button in the same way as a missing hyper-filter right.
     */
    public final void updateFilterVisibility(RestAuthorities access) {
        if (access != null && access.getCanHyperFilter()) {
            filtersButton.setVisibility(View.VISIBLE);
        } else {
            filtersButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps list1 in its order, then appends the entries of list2 whose user id is not in list1.
     * For example, user ids [A, B] and [b, C] give [A, B, C], because the match ignores case.
     */
    public final List<RestProfile> mergeLists(List<RestProfile> list1, List<RestProfile> list2) {
        List<RestProfile> mergedList = new ArrayList<>();
        mergedList.addAll(list1);
        mergedList.addAll(excludeDuplicates(list1, list2));
        return mergedList;
    }

    @Override
    public void onBackPressed() {
        // The filter's text is cleared to an empty string, while searchText goes to null; a reload
        // runs only if a query was active.
        filter = filter.withSearchText("");
        if (!TextUtils.isEmpty(searchText)) {
            searchText = null;
            loadProfiles();
        }
        supportInvalidateOptionsMenu();
        UiHelpers.hideKeyboard(getWindow().getDecorView());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profiles_list);

        // Created before setupSearch, whose text listener depends on it.
        scope = new Debouncer(LifecycleOwnerKt.getLifecycleScope(this));

        requestPermissions2(201);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.light_blue_mwc23));

        titleView = findViewById(R.id.toolbar_title);
        searchView = findViewById(R.id.material_search_bar);
        stateLayout = findViewById(R.id.multi_state_layout);
        recyclerView = findViewById(R.id.recycler_view);
        // The recycler becomes the content of the layout's normal state; the LOADING, EMPTY and
        // ERROR states replace it on screen.
        stateLayout.setContentView(recyclerView);
        stateLayout.setTextById(R.id.empty_layout_description, StringResources.getString("network.visitors.error.no_data"));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's page number goes straight to requestPage as the page to fetch.
                requestPage(page);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Built once; it is shown while a later page loads and dismissed when that page arrives
        // successfully.
        snackbar = createLoadingSnackbar();

        stateLayout.setOnClickListenerById(R.id.error_layout_retry_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfiles();
            }
        });

        titleView.setText(StringResources.getString("common.search.visitors.title"));
        searchView.setQueryHint(StringResources.getString("network.home.searchbar.placeholder"));

        filtersButton = findViewById(R.id.button_filters);
        filtersButton.setOnClickListener(this::openFilters);

        // The search text is restored only together with a saved filter; otherwise the
        // constructor's defaults stay.
        if (savedInstanceState != null) {
            AttendeesFilter savedFilter = savedInstanceState.getParcelable("profilesFilter");
            if (savedFilter != null) {
                filter = savedFilter;
                searchText = savedInstanceState.getString("currentSearchText");
            }
        } else {
            // On a fresh start, only the notes flag comes from the intent, and it defaults to
            // false.
            filter = new AttendeesFilter().withNotes(getIntent().getBooleanExtra("filterByNotes", false));
            searchText = null;
        }

        RestAuthorities access = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
        updateFilterVisibility(access);

        // Without networking access, no search listener is set and the list shows the empty state.
        if (access != null && access.getCanAccessNetworking()) {
            setupSearch();
            refreshFilterButton();
            loadProfiles();

            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("DIRECT_SEARCH", false)) {
                supportInvalidateOptionsMenu();
            }
        } else {
            stateLayout.setState(LayoutState.EMPTY);
        }

        ViewGroup printableView = findViewById(R.id.main_content);
        EntityViews.bindHeaderDefault(((AppControllers) appStateHolder.getValue()).getCommonState().getEventState(), printableView);
        WindowInsetsHelper.applyViewInsets(
                findViewById(R.id.appbar),
                recyclerView
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case 0:
            case 1:
                dismissProgress();
                break;
            case 2:
                dismissProgress();

                progressDialog = DialogUtils.showProgressDialog(this);
                progressDialog.show();
                break;
        }

        Log.d("FAV_TG", event.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppControllers) appStateHolder.getValue()).getAnalyticsLogger().logScreen(
                AnalyticsScreen.AttendeeList.INSTANCE,
                this.getClass().getName()
        );

        // The adapter exists only after a non-empty first page; on resume it redraws every row.
        if (profiles != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }

        setDabVisible(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones onCreate reads when restoring.
        outState.putParcelable("profilesFilter", filter);
        outState.putString("currentSearchText", searchText);
    }

    /**
     * Compares each entry of list2 with all of list1 by user id, ignoring case, and keeps the
     * survivors in list2's order. Duplicates inside list2 itself are kept.
     */
    public final List<RestProfile> excludeDuplicates(List<RestProfile> list1, List<RestProfile> list2) {
        List<RestProfile> nonDuplicatedList = new ArrayList<>();

        for (RestProfile item2 : list2) {
            boolean isDuplicate = false;
            for (RestProfile item1 : list1) {
                if (item2.getUserId().equalsIgnoreCase(item1.getUserId())) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                nonDuplicatedList.add(item2);
            }
        }

        return nonDuplicatedList;
    }

    public final boolean hasQuery(String query) {
        // Whitespace counts as no query: "  " gives false, while " ab" gives true.
        return query != null && query.trim().length() > 0;
    }

    /**
     * Stops once a short page has cleared hasMorePages. Without networking access, the list is
     * switched to the empty state.
     */
    public final void requestPage(int currentPage) {
        RestAuthorities access = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
        if (access != null && access.getCanAccessNetworking()) {
            if (!hasMorePages) {
                return;
            }

            // The snackbar appears only over a list that is showing, not over the loading, empty
            // or error screen.
            if (stateLayout.getState() == LayoutState.NORMAL) {
                snackbar.show();
            }

            // This also cancels a first-page task that is still running.
            if (searchTask != null) {
                searchTask.cancel(true);
            }

            searchTask = createSearchTask(currentPage, true);
            searchTask.execute();
        } else {
            stateLayout.setState(LayoutState.EMPTY);
        }
    }

    public final void applyFilter(final AttendeesFilter newFilter) {
        // Any search text in the new filter is replaced with searchText when loadProfiles runs.
        filter = newFilter;

        RestAuthorities access = SessionHolder.INSTANCE.getSessionManager().getAuthorities();
        if (access != null && access.getCanAccessNetworking()) {
            refreshFilterButton();
            loadProfiles();
        }
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    public final void refreshFilterButton() {
        // The activated state marks an active filter, and the icon update runs after it;
        // visibility is then recomputed from the current authorities.
        filtersButton.setActivated(filter.hasAnyFilter());
        ListItemViews.updateFilterButtonIcon(this, (ImageButton) filtersButton);
        updateFilterVisibility(SessionHolder.INSTANCE.getSessionManager().getAuthorities());
    }

    /**
     * One task fetches one page. On the first page, the task also becomes the click listener of
     * the adapter it creates.
     */
    public class SearchTask extends SearchProfilesTask implements ProfileListAdapter.ProfileClickListener {
        public boolean isLoadMore;

        public SearchTask(String query, int currentPage, int pageSize, boolean isLoadMoreSearch, AttendeesFilter attendeesFilter) {
            // The interest, job-level, industry and responsibility collections are copied into
            // lists; region and event ids are passed as they are.
            super(query, currentPage, pageSize,
                    attendeesFilter.isWithNotes(),
                    attendeesFilter.isOnlyBlocked(),
                    attendeesFilter.getInterestIds().stream().toList(),
                    attendeesFilter.getJobLevels().stream().toList(),
                    attendeesFilter.getCompanyIndustries().stream().toList(),
                    attendeesFilter.getAreasOfResponsibility().stream().toList(),
                    attendeesFilter.getRegionIds(),
                    attendeesFilter.getEventIds(),
                    attendeesFilter.isExhibitorRepresentative(),
                    attendeesFilter.isOnlyStartups(),
                    attendeesFilter.isFiltered());
            isLoadMore = isLoadMoreSearch;
        }

        @Override
        public BonaResponse doInBackground(String... strings) {
            // With neither a query nor a filter, the cached list is replaced by a fresh shuffle
            // before the request, so each unfiltered reload can order it differently.
            if (!hasQuery(searchText) && !filter.hasAnyFilter()) {
                cachedProfiles = (List) EntityFlags.shuffledProfiles();
            }

            BonaResponse response = super.doInBackground(strings);

            if (response.isSuccess()) {
                syncManager.syncProfileAttributes();
                // With a page size of 20, a result of 20 profiles keeps paging on, while 13 turns
                // it off.
                hasMorePages = ((SearchProfilesResponse) response.getResponseData()).getResult().size() >= pageSize;
            }

            return response;
        }

        @Override
        public void onPostExecute(BonaResponse response) {
            // A cancelled task's response is dropped, before the superclass handling runs.
            if (isCancelled()) {
                return;
            }

            super.onPostExecute(response);

            if (!isLoadMore) {
                if (!response.isSuccess()) {
                    stateLayout.setState(LayoutState.ERROR);
                    stateLayout.setTextById(R.id.error_layout_description, StringResources.getString("common.dialog.connection.failed.message"));
                    return;
                }

                // totalItems decides the empty state only when the returned page itself is empty.
                int totalItems = ((SearchProfilesResponse) response.getResponseData()).getCount();
                profiles = ((SearchProfilesResponse) response.getResponseData()).getResult();

                if (profiles.size() > 0) {
                    recyclerView.removeOnScrollListener(scrollListener);
                    scrollListener = new EndlessScrollListener(layoutManager) {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount) {
                            requestPage(page);
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);

                    // Merging happens only for an unfiltered list. For example, cached [A, B] and
                    // page [B, C] give [A, B, C].
                    if (!hasQuery(searchText) && !filter.hasAnyFilter()) {
                        profiles = mergeLists(cachedProfiles, profiles);
                    }
                    adapter = new ProfileAdapter(ProfileListActivity.this, profiles);
                    recyclerView.setAdapter(adapter);
                    adapter.setClickListener(this);

                    if (profiles.size() == 0) {
                        stateLayout.setState(LayoutState.EMPTY);
                    } else {
                        stateLayout.setState(LayoutState.NORMAL);
                    }
                } else if (totalItems == 0) {
                    stateLayout.setState(LayoutState.EMPTY);
                }
            } else {
                if (response.isSuccess()) {
                    // A failed later page changes nothing in the list.
                    List<RestProfile> updatedProfiles = ((SearchProfilesResponse) response.getResponseData()).getResult();

                    // The query and the filters are checked here as on the first page. Without
                    // either, later pages drop profiles already shown as recommendations.
                    if (!hasQuery(searchText) && !filter.hasAnyFilter()) {
                        updatedProfiles = excludeDuplicates(cachedProfiles, updatedProfiles);
                    }

                    snackbar.dismiss();

                    if (updatedProfiles.size() > 0) {
                        // profiles now holds only this appended page, not the whole list.
                        profiles = updatedProfiles;
                        adapter.addProfiles(profiles);
                    }
                }
            }
        }

        @Override
        public void onProfileClicked(RestProfile profile) {
            // The search text logged is the one loadProfiles put into the filter; clicks made with
            // no query are not logged.
            if (!filter.getSearchText().isEmpty()) {
                ((AppControllers) appStateHolder.getValue()).getAnalyticsLogger().logEvent(
                        new AnalyticsEvent.SearchResultClick(String.valueOf(profile.getId())
                                , profile.getFirstName() + " " + profile.getLastName()
                                , filter.getSearchText()));
            }
        }
    }
}
