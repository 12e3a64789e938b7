/*
 * Lists the speakers of one event and lets the user narrow them with a text search, a favorites
 * toggle and a separate filter screen. Each of these inputs stores a new SpeakersFilter in filter
 * and then calls updateFavButton and loadSpeakers. loadSpeakers cancels any running
 * SpeakersLoadTask and starts another one. That task queries the speaker DAO in doInBackground
 * and, in onPostExecute, refills the list shared with the adapter and sets the normal or empty
 * state. The filter and the search-open flag survive recreation through the saved-instance bundle;
 * on a first start they come from intent extras.
 */
package com.garvivan.mwcapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.FavView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.ResultDestination;
import app.core.Debouncer;
import app.core.DialogUtils;
import app.core.EntityViews;
import app.core.FilterEvent;
import app.core.IntentExtras;
import app.core.LayoutState;
import kotlin.Lazy;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.ParamsHolder;
import app.core.ProfileUpdateEvent;
import app.core.ScreenNavigator;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.SpeakerAdapter;
import app.core.SpeakerDao;
import app.core.SpeakerEvent;
import core.SpeakerMapper;
import app.core.SpeakersFilter;
import app.core.StringResources;
import app.core.TitleBinder;
import app.core.UiHelpers;
import app.core.VarargsCommand;
import app.core.WindowInsetsHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakersListActivity extends BaseCompatActivity {

    public FavView favView;
    public View filtersButton;
    public ParamsHolder eventController;
    public final Lazy<AppControllers> preferencesProvider = ServiceLocator.lazyOf(AppControllers.class);

    public SpeakerAdapter adapter;
    /**
     * The adapter holds this same instance, so each load clears and refills it rather than
     * replacing it.
     */
    public List<Speaker> speakers;
    /**
     * Replaced by each with... call or by applyFilter, never changed in place here; every
     * replacement is followed by a reload.
     */
    public SpeakersFilter filter;
    public RecyclerView recyclerView;
    public MultiStateLayout stateLayout;
    public SearchView searchView;

    /**
     * The most recent load, kept so that the next loadSpeakers can cancel it.
     */
    public SpeakersListActivity.SpeakersLoadTask searchTask;
    public Debouncer debouncer;
    /**
     * True while search is open; onBackPressed uses it to choose between clearing the search and
     * leaving the screen.
     */
    public boolean searchExpanded = false;
    public final Lazy<ScreenNavigator> navigator = ServiceLocator.lazyOf(ScreenNavigator.class);

    public Lazy<AnalyticsLogger> analyticsTracker = ServiceLocator.lazyOf(AnalyticsLogger.class);

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speakers_list);

        requestPermissions2(201);

        // -1 when the extra is missing; it still goes to ParamsHolder.
        long eventId = getIntent().getLongExtra("bonaEventId", -1);
        eventController = new ParamsHolder(eventId, LifecycleOwnerKt.getLifecycleScope(this), preferencesProvider.getValue());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        TitleBinder.bindTitle((CustomMWCTextView) findViewById(R.id.toolbar_title), "sessions.detail.speakers", eventController);

        favView = findViewById(R.id.myFav);
        filtersButton = findViewById(R.id.button_filters);
        filtersButton.setOnClickListener(this::onFilterClicked);

        stateLayout = findViewById(R.id.multi_state_layout);
        // The screen starts in LOADING until the first load result switches it to NORMAL or EMPTY.
        stateLayout.setContentViewId(R.id.recycler_view)
            .setTextById(R.id.empty_layout_description, StringResources.getString("common.search.no_results"))
            .setState(LayoutState.LOADING);

        recyclerView = findViewById(R.id.recycler_view);
        speakers = new ArrayList<>();
        // The cast matches SpeakerAdapter's ArrayList parameter; speakers was just created as an
        // ArrayList.
        adapter = new SpeakerAdapter((ArrayList<Speaker>) speakers);

        boolean filterByNotes = false;
        boolean filterByFavorites = false;
        String searchQuery = "";
        if (savedInstanceState != null)
        {
            // A missing parcel falls back to a default SpeakersFilter.
            filter = savedInstanceState.getParcelable("speakersFilter");
            if (filter == null) filter = new SpeakersFilter();
            searchExpanded = savedInstanceState.getBoolean("isSearchExpanded");
        }
        else
        {
            filterByFavorites = getIntent().getBooleanExtra("filterByFavorites", false);
            filterByNotes = getIntent().getBooleanExtra("filterByNotes", false);
            // Search starts open only when the searchQuery extra is non-empty; a null query then
            // becomes "".
            searchExpanded = !TextUtils.isEmpty(getIntent().getStringExtra("searchQuery"));
            searchQuery = getIntent().getStringExtra("searchQuery");

            searchQuery = (searchQuery == null) ? "" : searchQuery;

            favView.setSelected(filterByFavorites);

            // The filter starts with no tracks selected (an empty map) plus the notes flag,
            // favorites flag and query taken from the intent.
            filter = new SpeakersFilter(Collections.<Long, String>emptyMap(),
                    filterByNotes,
                    filterByFavorites,
                    searchQuery);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setListener((speaker) -> {
            onSpeakerSelected(speaker);
        });

        debouncer = new Debouncer(LifecycleOwnerKt.getLifecycleScope(this));

        searchView = findViewById(R.id.material_search_bar);
        searchView.setQueryHint(StringResources.getString("speakers.searchbar.placeholder"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            private void applySearch(String query)
            {
                filter = filter.withSearchText(query);
                updateFavButton();
                loadSpeakers();
            }

            @Override public boolean onQueryTextSubmit(String query)
            {
                // Returning false leaves submit to SearchView's default handling; searching itself
                // happens on text change.
                return false;
            }

            @Override public boolean onQueryTextChange(String query)
            {
                // Every text change goes through the debouncer with a 400 ms delay instead of
                // searching at once.
                debouncer.debounce(400, () -> applySearch(query));
                return true;
            }
        });

        searchView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                // Tapping anywhere on the search bar expands it.
                searchView.onActionViewExpanded();
            }
        });

        favView.setOnSelectedListener((value) -> onFavToggled(value));

        favView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
            }
        });

        // Puts the restored or intent query into the bar; setting new text also reaches
        // onQueryTextChange and schedules a debounced search.
        searchView.setQuery(filter.getSearchText(), true);

        ViewGroup mainContent = findViewById(R.id.main_content);
        EntityViews.bindHeaderBackground(eventController.getHeaderStyle(), mainContent);

        WindowInsetsHelper.applyViewInsets(toolbar, recyclerView);
    }

    private long getUpcomingEventId()
    {
        // Load queries and the screen record use this id from ParamsHolder, not the raw intent
        // extra; the load task calls it off the main thread.
        BonaEventId eventId = eventController.getUpcomingEventLazy().getValue();
        return eventId.getId();
    }

    /**
     * Returns true when the toggle is applied. With no user logged in, it shows the login-required
     * dialog, leaves filter unchanged and returns false.
     */
    public final boolean onFavToggled(boolean value)
    {
        if (UserProfile.isLoggedIn())
        {
            filter = filter.withOnlyFavorites(value);
            updateFavButton();
            loadSpeakers();
        }
        else
        {
            DialogUtils.showLoginRequired(SpeakersListActivity.this, false);
            return false;
        }

        return true;
    }

    public final void onSpeakerSelected(Speaker speaker)
    {
        // A search-selection event is logged only while a search text is active; with an empty
        // query nothing is logged.
        String query = filter.getSearchText();
        if (!query.isEmpty())
        {
            analyticsTracker.getValue().logEvent(new SpeakerEvent.SelectedSpeakerFromSearch(
                    speaker.getBonaEventId(),
                    String.valueOf(speaker.getId()),
                    UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()),
                    query
            ));
        }
    }

    private void onFilterClicked(View view)
    {
        // Request code 201 is the same code that onActivityResultReceived checks for. The filter
        // screen receives the current filter and the event's filter options.
        ResultDestination.ParamsCommand dispatchEvent =
                new ResultDestination.ParamsCommand(
                        201,
                        new FilterEvent.Speakers(filter, eventController.getFilterOptions()));

        navigator.getValue().dispatchScreen(this, this, dispatchEvent);
    }

    /**
     * Applies the provided {@link SpeakersFilter} and updates the UI.
     *
     * @param result The {@link SpeakersFilter} to be applied.
     */
    public final void applyFilter(SpeakersFilter result) {
        filter = result;
        updateFavButton();
        loadSpeakers();
    }

    private void updateFavButton()
    {
        // With no user logged in, filter is replaced by its withoutFlags() copy before the button
        // state is computed.
        if (!UserProfile.isLoggedIn())
            filter = filter.withoutFlags();

        // The button shows as activated whenever the remaining filter still has any filters set.
        filtersButton.setActivated(filter.hasFilters());
        ListItemViews.updateFilterButtonIcon(this, (ImageButton) filtersButton);
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled results and replies without a FilterEvent.Speakers under
        // speakers_result_key are ignored.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            FilterEvent.Speakers event = IntentExtras.get(data, "speakers_result_key", FilterEvent.Speakers.class);
            if (event != null) {
                applyFilter(event.getFilter());
            }
        }
    }

    @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(ProfileUpdateEvent event)
    {
        super.onEvent(event);
        // A login change alters what updateFavButton keeps in the filter, so the filter is
        // recomputed before reloading.
        updateFavButton();
        loadSpeakers();
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTrackingKt.trackScreen(analyticsTracker.getValue(), new AnalyticsScreen.SpeakersList(getUpcomingEventId()), this);

        setDabVisible(true);
        // Each resume rechecks the login state and reloads, so data changed while the screen was
        // away shows up.
        updateFavButton();
        loadSpeakers();
    }

    public final void loadSpeakers() {
        if (searchTask != null) {
            // Cancelling the older task makes showSpeakers ignore its result, so a slow earlier
            // load cannot overwrite newer results.
            searchTask.cancel(true);
        }

        searchTask = new SpeakersLoadTask();
        searchTask.execute(filter);
    }

    @Override
    public void onBackPressed() {
        // With search open, back clears the search text, reloads the list, rebuilds the menu and
        // hides the keyboard instead of leaving the screen.
        if(searchExpanded)
        {
            searchExpanded = false;

            filter = filter.withSearchText("");
            loadSpeakers();

            supportInvalidateOptionsMenu();
            UiHelpers.hideKeyboard(getWindow().getDecorView());
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_search_collapsed:
                // Opening search only sets the flag and rebuilds the options menu.
                searchExpanded = true;
                supportInvalidateOptionsMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back on recreation.
        outState.putParcelable("speakersFilter", filter);
        outState.putBoolean("isSearchExpanded", searchExpanded);
    }

    public class SpeakersLoadTask extends VarargsCommand<SpeakersFilter, List<Speaker>> {

        public SpeakersFilter filterParam;

        /**
         * Only the first filter argument is used. Non-blank search text goes to
         * searchSpeakersByText, while empty or whitespace-only text goes to searchSpeakers. Both
         * queries receive the upcoming event id, the favorites and notes flags as 1 or 0, the
         * selected track ids, and whether any track is selected. For example, favorites on, notes
         * off and no tracks give 1, 0, an empty set and false.
         */
        public List<Speaker> querySpeakers(SpeakersFilter... params) {
            filterParam = params[0];

            try
            {
                SpeakerDao database = MainDatabaseHolder.instance.getDatabase().speakerDao();

                if (!filterParam.getSearchText().isBlank())
                    return SpeakerMapper.toSpeakers(

                            database.searchSpeakersByText(filterParam.getSearchText().isEmpty() ? null : filterParam.getSearchText(),
                                    getUpcomingEventId(), filterParam.isOnlyFavorites()
                                            ? 1 : 0, filterParam.isOnlyNotes() ? 1 : 0,
                                    filterParam.getTrackIdsAndNames().keySet(), !filterParam.getTrackIdsAndNames().isEmpty()),
                            false);
            else
            return SpeakerMapper.toSpeakers(

                    database.searchSpeakers(
                            getUpcomingEventId(), filterParam.isOnlyFavorites()
                                    ? 1 : 0, filterParam.isOnlyNotes() ? 1 : 0,
                            filterParam.getTrackIdsAndNames().keySet(), !filterParam.getTrackIdsAndNames().isEmpty()),
                    false);
            }
            catch (Exception e)
            {
                // Any failure is printed and yields null, which showSpeakers ignores, so the
                // previous list stays on screen.
                e.printStackTrace();
                return null;
            }
        }

        public void showSpeakers(List<Speaker> list) {
            // Cancelled or failed loads leave the list and the state layout exactly as they were.
            if (!isCancelled() && (list != null))
            {
                speakers.clear();
                speakers.addAll(list);
                adapter.notifyDataSetChanged();

                if (!speakers.isEmpty())
                {
                    stateLayout.setState(LayoutState.NORMAL);
                }
                else
                {
                    stateLayout.setState(LayoutState.EMPTY);
                }

                // When any track filter is set, the list jumps back to its top after each load.
                if (!filter.getTrackIdsAndNames().isEmpty()) {
                    recyclerView.getLayoutManager().scrollToPosition(0);
                }
            }
        }

        /**
         * doInBackground delegates to querySpeakers, and onPostExecute hands the result to
         * showSpeakers.
         */
        @Override public List<Speaker> doInBackground(SpeakersFilter... params) { return querySpeakers(params); }
        @Override public void onPostExecute(List<Speaker> result) { showSpeakers(result); }
    }
}
