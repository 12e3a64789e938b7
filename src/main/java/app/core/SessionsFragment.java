/*
 * Shows an event's sessions in a sticky-header list with search, day, favorites, origin and
 * filter-screen controls. onCreateView builds the event parameters and view model, restores the
 * filter from saved state or from the fragment arguments, wires the views, then starts the flow
 * collectors and asks the view model to reload days. Most controls build a new SessionsFilter and
 * push it with setFilter, while search text goes through setQuery. The collectors then redraw the
 * filter button, the day selector, the session list and the header background. The filter field is
 * written to the saved state.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.EventOriginType;
import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.EventOriginSelector;
import com.garvivan.mwcapp.components.FavView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.EventDay;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class SessionsFragment extends EventBusActivity implements SessionAdapter.SessionClickListener {

    /**
     * Extra key of the FilterEvent.Sessions payload that onActivityResultReceived reads from the
     * filter screen's reply.
     */
    public static final String SESSIONS_RESULT_KEY = "sessions_result_key";
    /**
     * onFiltersClicked sends the literal 201 as its request code, so this value must stay equal to
     * it for replies to be recognised.
     */
    private static final int FILTER_REQ_CODE = 201;

    public EventListViewModel sessionsViewModel;
    public ParamsHolder eventViewModel;
    public MultiStateLayout stateLayout;
    public SessionAdapter adapter;
    public RecyclerView recyclerView;
    private RecyclerView.ItemDecoration bottomInsetDecoration;
    public FavView favsFilter;
    public View filtersButton;
    public ViewGroup daySelectorContainer;
    public SearchView searchBar;
    /**
     * showSessions clears and refills this same instance, which is the list given to the adapter's
     * constructor.
     */
    public List sessions;
    public DateFormatter filterHelper;
    /**
     * Passed to reloadDays in onCreateView; this class never changes it.
     */
    public boolean firstLoad = true;

    public Long selectedDayId = -1L;

    public Lazy filterNavigator = KoinJavaComponent.inject(ScreenNavigator.class);

    public MutableLiveData originTypeLiveData = new MutableLiveData<EventOriginType>(EventOriginType.ALL);
    public EventOriginSelector originSelector;

    /**
     * Starts empty and is replaced in onCreateView from the arguments or the saved state;
     * setFavoritesOnly, onOriginChanged, applyFilter and showSessions also write it.
     */
    public SessionsFilter filter = new SessionsFilter();
    /**
     * 30 minutes, which is 1,800,000 ms, the grace period findFirstUpcomingIndex allows for
     * sessions that have already started.
     */
    public final Long lookAheadMillis = TimeUnit.MINUTES.toMillis(30L);
    public Lazy analyticsTracker = KoinJavaComponent.inject(AnalyticsLogger.class);
    public final Lazy repositoryProvider = KoinJavaComponent.inject(AppControllers.class);
    public StateFlow eventFlow;
    public BackgroundInfo currentEvent;
    /**
     * Field initialisers run in declaration order, so repositoryProvider already exists here. This
     * line stores the event state flow in eventFlow and its current header look in currentEvent,
     * then seeds the flow with that look; observeEvent updates it and bindHeaderBackground uses
     * it.
     */
    public MutableStateFlow selectedOrigin = StateFlowKt.MutableStateFlow(currentEvent = ((EventState) (eventFlow =
            ((AppControllers) repositoryProvider.getValue()).getCommonState().getEventState())
            .getValue()).getHeaderLook());

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedStub unused) {
        // Delivered on the main thread; without a context the fragment is detached and the
        // selector is left alone.
        if (SessionsFragment.this.getContext() != null) {
            updateOriginVisibility(originSelector);
        }
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // Any other result, or a missing payload, leaves the filter as it was.
        if (requestCode == FILTER_REQ_CODE && resultCode == Activity.RESULT_OK) {
            FilterEvent.Sessions result = IntentExtras.getParcelable(data,
                    SessionsFragment.SESSIONS_RESULT_KEY, FilterEvent.Sessions.class);
            if (result != null) {
                // applyFilter also stores the reply's filter in the filter field, so it is the one
                // saved on rotation.
                applyFilter(result.getFilter());
            }
        }
    }

    public final void onOriginChanged(EventOriginType eventOriginType) {
        // Builds on the view model's current filter rather than the filter field, so a day picked
        // in the selector is kept.
        filter = ((SessionsFilter) sessionsViewModel.getFilterFlow().getValue()).withEventOriginType(eventOriginType);
        sessionsViewModel.setFilter(filter);
    }

    private final class SearchQueryListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextChange(String s) {
            // TextUtils.isEmpty also covers null, so a cleared or null query reaches the view
            // model as an empty string.
            if (!TextUtils.isEmpty(s)) {
                SessionsFragment.this.sessionsViewModel.setQuery(s);
            } else {
                SessionsFragment.this.sessionsViewModel.setQuery("");
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false leaves submit handling to the SearchView itself; filtering already
            // follows every text change.
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionsRefreshEvent unused) {
        if (getContext() != null) {
            // Re-sending the stored filter makes the view model reload with the same criteria.
            sessionsViewModel.setFilter(filter);
        }
    }

    private void applyInsetsListener(View root, Toolbar toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            (v, insets) -> applyWindowInsets(toolbar, v, insets)
        );
    }

    private void updateOriginVisibility(EventOriginSelector originSelectorItem) {
        // The origin selector is shown and bound only when quick filters are enabled in the
        // event's connection params; otherwise GONE removes it from layout.
        if (((SessionDetailInfo) eventViewModel.getConnectionParams().getValue()).isQuickfilterEnabled()) {
            originSelectorItem.setVisibility(View.VISIBLE);
            bindOriginSelector(originSelectorItem);
        } else {
            originSelectorItem.setVisibility(View.GONE);
        }
    }

    private void observeSelectedDay() {
        // Each value of sessionsFlow is cast to Long and handed to onSelectedDayChanged, which
        // gives it to the adapter as its current time.
        FlowCollectors.collectWhileStarted(
            sessionsViewModel.getSessionsFlow(), getAppCompatActivity(),
            (value, continuation) -> onSelectedDayChanged((Long) value, (Continuation) continuation)
        );
    }

    public final boolean setFavoritesOnly(boolean enableFavFilter) {
        // The return value goes back to FavView's selected listener: true after the favorites
        // filter is pushed, false when a logged-out user is shown the login dialog instead.
        if (UserProfile.isLoggedIn()) {
            filter = filter.withOnlyFavorites(enableFavFilter);
            sessionsViewModel.setFilter(filter);
            return true;
        } else {
            DialogUtils.showLoginDialog(getAppCompatActivity(), false);
            return false;
        }
    }

    public final void observeFilterState() {
        FlowCollectors.collectWhileStarted(sessionsViewModel.getFilterFlow(), getAppCompatActivity(), (value, continuation) -> {
            SessionsFilter sessionsFilter = (SessionsFilter) value;
            SessionsFilter filterObj;
            // For a logged-out user, a filter with notes or favorites is treated as cleared. The
            // cleared copy only drives the button state and is never pushed back to the view
            // model.
            if (!UserProfile.isLoggedIn() && (sessionsFilter.isWithNotes() || sessionsFilter.isOnlyFavorites())) {
                filterObj = sessionsFilter.clear();
            } else {
                filterObj = sessionsFilter;
            }
            // The button is activated whenever any filter is active, and the icon is refreshed to
            // match.
            filtersButton.setActivated(filterObj.hasFilters());
            ListItemViews.updateFilterButtonIcon(SessionsFragment.this.getContext(), (ImageButton) filtersButton);
            return Unit.INSTANCE;
        });
    }

    public final void observeSessions() {
        FlowCollectors.collectWhileStarted(
            sessionsViewModel.getSections(), getAppCompatActivity(), (sections, continuation) -> {
                List sessionList = (List) sections;
                // A null sections value means nothing has loaded yet and keeps the loading state;
                // any list, even an empty one, goes to showSessions.
                if (sessionList != null) {
                    showSessions(sessionList);
                } else {
                    stateLayout.setState(LayoutState.LOADING);
                }
                return Unit.INSTANCE;
            }
        );
    }

    public final void observeSessionGroups() {
        FlowCollectors.collectWhileStarted(
            sessionsViewModel.getDays(), getAppCompatActivity(), (group, continuation) -> {
                FilterUiData filterUiData = (FilterUiData) group;
                // Null values are skipped, so the previous day selector stays on screen.
                if (filterUiData != null) {
                    renderDaySelector(filterUiData.getEventDays(), filterUiData.isPreEnabled());
                }
                return Unit.INSTANCE;
            }
        );
    }

    private void observeEvent() {
        FlowCollectors.collectWhileStarted(eventFlow, getAppCompatActivity(), (eventState, continuation) -> {
            EventState currentEvent = (EventState) eventState;
            if (currentEvent != null) {
                // Each non-null event state's header look feeds selectedOrigin, which
                // bindHeaderBackground uses for the header background.
                selectedOrigin.setValue(currentEvent.getHeaderLook());
            }
            return Unit.INSTANCE;
        });
    }

    private Object onSelectedDayChanged(Long time, Continuation continuation) {
        adapter.setCurrentTime(time);
        return Unit.INSTANCE;
    }

    private void bindOriginSelector(EventOriginSelector eventOriginSelector) {
        eventOriginSelector.setOnEventOriginListener(eventOriginType -> {
            onOriginChanged(eventOriginType);
        });
    }

    @Override
    public void onSessionClick(Session analytics) {
        SessionsFilter filters = (SessionsFilter) sessionsViewModel.getFilterFlow().getValue();
        // Only clicks made while search text is active are logged; the log records the event id,
        // the session id and name, and the search text.
        if (filters.getSearchText() != null && !filters.getSearchText().isEmpty()) {
            ((AnalyticsLogger) analyticsTracker.getValue()).logEvent(new AgendaEventAnalytics.AgendaSearch(
                analytics.getBonaEventId().longValue(),
                String.valueOf(analytics.getId()),
                analytics.getName(),
                filters.getSearchText()
            ));
        }
    }

    public final void renderDaySelector(List eventDays, boolean enablePreEvent) {
        // The container is emptied first, so each call rebuilds the whole row of day items from
        // eventDays.
        ListItemViews.removeViewsFrom(daySelectorContainer, 0);
        Integer index = 0;
        SessionsFilter currentFilter = (SessionsFilter) sessionsViewModel.getFilterFlow().getValue();
        for (final EventDay day : (List<EventDay>) eventDays) {
            // Example: with favorites off and day id -1, the item with id -1 is selected; with
            // favorites on, the item with id -2 is; with day id 7, the item with id 7 is, and with
            // favorites also on, both 7 and -2.
            boolean isSelected = (!currentFilter.isOnlyFavorites() && currentFilter.getEventDayId() == -1L && day.getId() == -1L) ||
                (currentFilter.isOnlyFavorites() && day.getId() == -2L) ||
                (currentFilter.getEventDayId() != -1L && day.getId() == currentFilter.getEventDayId());

            // Items are added only while a context exists, and index counts only the items
            // actually added.
            if (SessionsFragment.this.getContext() != null) {
                boolean isAmerican = ((SessionDetailInfo) eventViewModel.getConnectionParams().getValue()).isAmericanDateFormatEnabled();
                Context context = SessionsFragment.this.getContext();
                ViewGroup container = daySelectorContainer;
                Integer position = index.intValue() + 1;
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SessionsFilter sessionsFilter = (SessionsFilter) sessionsViewModel.getFilterFlow().getValue();
                        SessionsFilter sessionsFilter2;
                        // Clicking an unselected item filters by that day, and clicking a selected
                        // one resets the day id to -1. The selector is then rebuilt from the view
                        // model's filter, so the highlighted items always match it.
                        if (!view.isSelected()) {
                            view.setSelected(true);
                            sessionsFilter2 = sessionsFilter.withEventDayId(day.getId());
                        } else {
                            sessionsFilter2 = sessionsFilter.withEventDayId(-1L);
                            view.setSelected(false);
                        }
                        sessionsViewModel.setFilter(sessionsFilter2);
                        renderDaySelector(eventDays, enablePreEvent);
                    }
                };

                // The item receives its zero-based index before index advances to position.
                ListItemViews.addEventDayFilterItem(enablePreEvent, context, container, day, isSelected, index, isAmerican, filterHelper, clickListener);
                index = position;
            }
        }
    }

    // Adapter position (headers included) of the first session that started less than lookAheadMillis ago or later
    public final int findFirstUpcomingIndex(List group) {
        long currentTime = System.currentTimeMillis();
        int index = 0;
        for (final SectionGroup sessionGroup : (List<SectionGroup>) group) {
            // A visible header takes an adapter position of its own, so it is counted before its
            // sessions.
            if (sessionGroup.isShowHeader()) {
                index++;
            }
            for (Session session : (List<Session>) sessionGroup.getElements()) {
                if (session.getRunningTimeFrom() != null && session.getRunningTimeTo() != null) {
                    // Example: now 10:00 with a 30 min look-ahead. A session from 09:40 gives
                    // 10:10 >= 10:00 and is returned; one from 09:20 gives 09:50 and is skipped.
                    // Sessions lacking either running time are counted but never returned.
                    if (session.getRunningTimeFrom() + lookAheadMillis >= currentTime) {
                        return index;
                    }
                }
                index++;
            }
        }
        // With no match, or an empty list, the result is 0, the top of the list.
        return 0;
    }

    private void onFiltersClicked(View view) {
        ScreenNavigator navigator = (ScreenNavigator) filterNavigator.getValue();
        // Request code 201 lets onActivityResultReceived recognise the reply. The filter screen receives the
        // current filter and the event's filter options.
        ResultDestination.ParamsCommand paramsCommand = new ResultDestination.ParamsCommand(201, new FilterEvent.Sessions(
            (SessionsFilter) sessionsViewModel.getFilterFlow().getValue(),
            eventViewModel.getFilterOptions()
        ));
        // This fragment is passed so the navigator can attach the request to it.
        navigator.dispatchScreen(getContext(), this, paramsCommand);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requestPermission(FILTER_REQ_CODE);

        // A missing arguments bundle or key gives -1 as the event id.
        long bonaEventId = getArguments() != null ? getArguments().getLong("bonaEventId", -1L) : -1L;
        eventViewModel = new ParamsHolder(bonaEventId, LifecycleOwnerKt.getLifecycleScope(this), ((AppControllers) repositoryProvider.getValue()));

        // The view model is created through Koin with the id read from eventViewModel, so
        // eventViewModel must already exist.
        Object[] args = {getCurrentEventId()};
        Class cls = EventListViewModel.class;
        ParametersHolder params = ParametersHolderKt.parametersOf(args);
        sessionsViewModel = (EventListViewModel) KoinJavaComponent.inject(cls, null, () -> params).getValue();
        filterHelper = new DateFormatter((SessionDetailInfo) eventViewModel.getConnectionParams().getValue());

        View view = inflater.inflate(R.layout.fragment_sessions, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar_agenda);

        TitleBinder.bindTitle((TextView) view.findViewById(R.id.toolbar_title), "sessions.home.title_sessions", eventViewModel);
        toolbar.getMenu().clear();

        Window window = requireActivity().getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // false selects light status-bar icons, which suit the dark toolbar background.
        controller.setAppearanceLightStatusBars(false);

        recyclerView = view.findViewById(R.id.recycler_view);

        // recyclerView has to be found before this call, because applyWindowInsets adds its
        // decoration to it.
        applyInsetsListener(view, toolbar);

        // Action-bar setup needs an AppCompat activity: the up arrow is tinted white, and tapping
        // it hides the keyboard before going back.
        if (getAppCompatActivity() != null) {
            getAppCompatActivity().setSupportActionBar(toolbar);
            getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_arrow);
            drawable.setTint(ContextCompat.getColor(requireContext(), R.color.white));

            getAppCompatActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiHelpers.hideKeyboard(SessionsFragment.this.searchBar);
                    SessionsFragment.this.getAppCompatActivity().onBackPressed();
                }
            });
        }

        searchBar = view.findViewById(R.id.material_search_bar);
        searchBar.setQueryHint(StringResources.getString("sessions.searchbar.placeholder"));

        searchBar.setOnQueryTextListener(new SearchQueryListener());
        // Tapping anywhere on the search bar expands it into its editable state.
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionsFragment.this.searchBar.onActionViewExpanded();
            }
        });

        originSelector = (EventOriginSelector) view.findViewById(R.id.eventOriginSelector);
        filtersButton = (View) view.findViewById(R.id.button_filters);
        filtersButton.setOnClickListener((v) -> onFiltersClicked(v));

        daySelectorContainer = (ViewGroup) view.findViewById(R.id.day_selector_container);
        stateLayout = (MultiStateLayout) view.findViewById(R.id.multi_state_layout);
        // The list area starts in the loading state until the first sections arrive, with the
        // no-results text ready for the empty state.
        stateLayout.setContentViewId(R.id.recycler_view)
            .setTextById(
                R.id.empty_layout_description,
                StringResources.getString("common.search.no_results")
            )
            .setState(LayoutState.LOADING);

        sessions = new ArrayList();

        adapter = new SessionAdapter((ArrayList) sessions, eventViewModel);
        adapter.setListener(SessionsFragment.this);

        favsFilter = (FavView) view.findViewById(R.id.myFavs);
        // FavView's listener receives setFavoritesOnly's result, so a logged-out tap is refused.
        favsFilter.setOnSelectedListener((play) -> setFavoritesOnly(play));

        // A fresh start builds the filter from the arguments, and recreation restores the saved
        // one. With neither a saved state nor arguments, nothing is pushed to the view model here.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                HashSet trackId = new HashSet();
                // getLong returns 0 for a missing key, so 0 means no track and the set stays
                // empty.
                if (getArguments().getLong("trackIdVirtualContent") != 0L) {
                    trackId.add(this.getArguments().getLong("trackIdVirtualContent"));
                }

                boolean filterByFavoritesBool = getArguments().getBoolean("filterByFavorites", false);
                ArrayList stringArrayList = getArguments().getStringArrayList("topicOriginIds");

                boolean filterByNotesBool = getArguments().getBoolean("filterByNotes", false);
                // Without topicOriginIds, the topic set is empty.
                HashSet originSet = stringArrayList != null ? new HashSet(stringArrayList) : new HashSet();
                String topicName = (String) OptionalSuppliers.orElseGet(getArguments().getString("filterText"), () -> "");
                filter = new SessionsFilter(
                    trackId, originSet,
                    new HashSet(), new HashMap(),
                    new HashSet(), filterByNotesBool,
                    false, filterByFavoritesBool,
                    EventOriginType.ALL, -1L,
                    topicName
                );

                getArguments().getString("trackNameVirtualContent");
                // Setting the query also fires the query listener, so the argument text reaches
                // the view model as the search query.
                searchBar.setQuery(filter.getSearchText(), true);

                if (filterByFavoritesBool) {
                    // The favorites view is marked selected to match the favorites flag from the
                    // arguments.
                    favsFilter.setSelected(true);
                }

                sessionsViewModel.setFilter(filter);
            }
        } else {
            SessionsFilter sessionsFilter = (SessionsFilter) savedInstanceState.getParcelable("sessionsFilter");
            filter = (SessionsFilter) OptionalSuppliers.orElseGet(sessionsFilter, SessionsFilter::new);
            // The favorites view is synced with the restored filter before that filter is pushed.
            favsFilter.setSelected(filter.isOnlyFavorites());
            sessionsViewModel.setFilter(filter);
        }

        // Sticky headers keep each section's header pinned while its sessions scroll.
        StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        // VERTICAL draws dividers between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        // Sets the selector's initial visibility; ReservedStub events re-run this check later.
        updateOriginVisibility(originSelector);

        ViewGroup scrollView = view.findViewById(R.id.scroll_view);
        EntityViews.bindHeaderBackground(selectedOrigin, scrollView);

        // The collectors start only after the adapter, layout manager and initial filter are in
        // place. reloadDays runs last, with the filter already settled.
        observeFilterState();
        observeSessionGroups();
        observeSessions();
        observeEvent();
        observeSelectedDay();

        sessionsViewModel.reloadDays(filter, firstLoad);

        return view;
    }

    public final WindowInsetsCompat applyWindowInsets(Toolbar toolbar, View view, WindowInsetsCompat insetsCompat) {
        Insets systemBarInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        // All four paddings are passed, so the toolbar's side and bottom padding become 0 and its
        // top padding equals the status-bar height.
        ViewKt.updatePadding(toolbar, 0, systemBarInsets.top, 0, 0);
        // Each insets pass replaces the old decoration, because stacked decorations would add the
        // bottom inset once per pass.
        if (bottomInsetDecoration != null) {
            recyclerView.removeItemDecoration(bottomInsetDecoration);
        }
        bottomInsetDecoration = new BottomInsetDecoration(this, systemBarInsets);
        recyclerView.addItemDecoration(bottomInsetDecoration);
        // The insets are returned unchanged, so child views still receive them.
        return insetsCompat;
    }

    public final void applyFilter(SessionsFilter sessionsFilter) {
        filter = sessionsFilter;
        sessionsViewModel.setFilter(sessionsFilter);
    }

    public final void showSessions(List sessionGroups) {
        // An empty result while the topicOriginIds argument's topics still filter drops the topics
        // and returns early; the reload without them shows the list.
        SessionsFilter shownFilter = (SessionsFilter) sessionsViewModel.getFilterFlow().getValue();
        // The topic check applies only when the fragment was opened with the topicOriginIds
        // argument.
        if (sessionGroups != null && sessionGroups.isEmpty() && getArguments() != null && getArguments().getStringArrayList("topicOriginIds") != null
                && !shownFilter.getTopicOriginIds().isEmpty()) {
            filter = shownFilter.withTopicOriginIds(new HashSet());
            sessionsViewModel.setFilter(filter);
            return;
        }

        this.sessions.clear();
        this.sessions.addAll(sessionGroups);
        // The adapter is enabled only when the filter field holds a specific day, that is, any day
        // id other than -1.
        this.adapter.setEnabled(this.filter.getEventDayId() != -1L);
        this.adapter.refresh();

        if (!this.sessions.isEmpty()) {
            this.stateLayout.setState(LayoutState.NORMAL);
            // Scrolls to the first session still current within the look-ahead, or to position 0
            // when there is none.
            int indexPos = findFirstUpcomingIndex(sessionGroups);
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) layoutManager.scrollToPosition(indexPos);
        } else {
            this.stateLayout.setState(LayoutState.EMPTY);
        }
    }

    private long getCurrentEventId() {
        // Reads the id from eventViewModel's event id state, so eventViewModel must be created
        // first.
        return ((BonaEventId) eventViewModel.getBonaEventIdState().getValue()).getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button hides the keyboard before the default handling runs.
            UiHelpers.hideKeyboard(this.searchBar);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBaseActivityFlag(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this entry back under the same key when the fragment is recreated.
        outState.putParcelable("sessionsFilter", filter);
    }
}
