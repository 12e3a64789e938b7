/*
 * Shows a searchable, filterable list of exhibitors for one event, split into a promoted section
 * and a discover section. onCreateView builds the params holder, the views and the starting
 * filter. Search text, the favorites toggle and the filter-screen result replace the filter field;
 * these, origin changes, timezone events and onResume then call refreshResults. That starts a
 * LoadExhibitorsTask, which queries the database in the background with the current filter, origin
 * and event id. It then refills the exhibitors list handed to the adapter and switches the
 * multi-state layout between content and empty. Window insets pad the toolbar top and the list
 * bottom.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.EventOriginType;
import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.EventOriginSelector;
import com.garvivan.mwcapp.components.FavView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class ExhibitorsFragment extends EventBusActivity {

	/**
	 * Holds the most recently started loader task; refreshResults overwrites it on each call.
	 */
	public LoadExhibitorsTask loadTask;

	public Lazy routerViewModel = ServiceLocator.inject(ScreenNavigator.class);

	public final Lazy appViewModel = ServiceLocator.inject(AppControllers.class);
	/**
	 * Selected event origin, starting at ALL; the loader task reads it for the origin id passed to
	 * the query.
	 */
	public MutableLiveData<EventOriginType> eventOriginType = new MutableLiveData<>(EventOriginType.ALL);
	public Lazy tracker = ServiceLocator.inject(AnalyticsLogger.class);
	/**
	 * Field initializers run in order, so appViewModel must be set before this line reads the
	 * shared event state, and this flow must exist before originLiveData takes its first header
	 * look.
	 */
	public kotlinx.coroutines.flow.StateFlow<EventState> originFlow = ((AppControllers) appViewModel.getValue()).getCommonState().getEventState();
	public BackgroundInfo headerLook;
	/**
	 * Seeded with the current header look and kept current by observeOrigin; onCreateView binds
	 * the header background to it.
	 */
	public MutableStateFlow<BackgroundInfo> originLiveData = StateFlowKt.MutableStateFlow(headerLook = originFlow.getValue().getHeaderLook());

	/**
	 * Created in onCreateView. getEventId, updateOriginSelector, onFilterClicked and the title
	 * binding all read it, so none of them may run before the view is created.
	 */
	public ParamsHolder viewModel;

	public EventOriginSelector eventOriginSelector;
    public MultiStateLayout multiStateLayout;

	public SearchView searchView;

	public RecyclerView recyclerView;
	public ExhibitorAdapter adapter;
	/**
	 * Row list handed to the adapter at creation; showResults clears and refills this same
	 * instance instead of replacing it.
	 */
	public List exhibitors;

	public FavView favView;
	public View filtersButton;

	/**
	 * Current filter, passed to each loader task as it stands when refreshResults runs;
	 * onCreateView either rebuilds it from arguments or restores it from saved state.
	 */
	public ExhibitorsFilter filter = new ExhibitorsFilter();

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectionParamsReadyEvent event) {
		// Skipped while the fragment has no context, because refreshFilterState uses the activity
		// to update the filter icon.
		if (getContext() != null) {
			refreshFilterState();

			updateOriginSelector(eventOriginSelector);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TimezoneChangedEvent event) {
		// The filter is rechecked before reloading, so a logged-out user never sends a favorites
		// or notes query.
		refreshFilterState();
		refreshResults();
	}

	// Accessors used by the loader task
	public static Lazy getTracker(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.tracker;
	}

	/**
	 * Returns eventOriginType, the selected origin, not originLiveData.
	 */
	public static MutableLiveData getOriginLiveData(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.eventOriginType;
	}

	public static ExhibitorAdapter getAdapter(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.adapter;
	}

	public static ExhibitorsFilter getFilter(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.filter;
	}

	public static MultiStateLayout getMultiStateLayout(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.multiStateLayout;
	}

	public static List getExhibitors(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.exhibitors;
	}

	public static long eventIdOf(ExhibitorsFragment exhibitorsFragment) {
		return exhibitorsFragment.getEventId();
	}

	/**
	 * Reads the id from the params holder's event id flow, whose value is a BonaEventId; valid
	 * only after onCreateView has created viewModel.
	 */
	private long getEventId() {
		return ((BonaEventId) viewModel.getEventIdFlow().getValue()).getId();
	}

	private void refreshFilterState() {
		// Logged-out users cannot keep a notes or favorites filter: if either is set, the filter
		// is replaced by withoutFavorites before the button state is computed.
		if (!UserProfile.isLoggedIn() && (filter.isWithNotes() || filter.isOnlyFavorites())) {
			filter = filter.withoutFavorites();
		}

		// The filter button shows as activated whenever any filter is set; its icon is then
		// refreshed to match.
		filtersButton.setActivated(filter.hasAnyFilter());
		ListItemViews.updateFilterButtonIcon(getActivity(), (ImageButton) filtersButton);
	}

	public final void applyWindowInsets(View view, Toolbar toolbar) {
		ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> onWindowInsets(toolbar, v, windowInsets));
	}

	public final void updateOriginSelector(EventOriginSelector eventOriginSelector) {
		// The selector is only bound when the quick filter is enabled.
		if (!((SessionDetailInfo) viewModel.getConnectionParamsFlow().getValue()).isQuickfilterEnabled()) {
			// With the quick filter off, the selector is hidden and no listener is attached, so
			// the origin keeps its last value.
			eventOriginSelector.setVisibility(View.GONE);
			return;
		}

		eventOriginSelector.setVisibility(View.VISIBLE);
		bindOriginSelector(eventOriginSelector);
	}

	/**
	 * Runs on each insets dispatch to the root view; the toolbar gets the system-bar top inset as
	 * top padding, and its side and bottom padding are set to 0.
	 */
	public final WindowInsetsCompat onWindowInsets(Toolbar toolbar, View view, WindowInsetsCompat windowInsets) {
		Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		ViewKt.updatePadding(toolbar, 0, insets.top, 0, 0);
		// Walks backwards so removing one decoration does not shift indexes still to be checked;
		// dropping older BottomPaddingDecorations keeps repeated dispatches from stacking bottom
		// offsets.
		for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
			if (recyclerView.getItemDecorationAt(i) instanceof BottomPaddingDecoration) {
				recyclerView.removeItemDecorationAt(i);
			}
		}
		recyclerView.addItemDecoration(new BottomPaddingDecoration(this, insets));
		// The insets are returned unconsumed, so child views still receive them.
		return windowInsets;
	}

	public final void onBackClicked(View view) {
		UiHelpers.hideKeyboard(searchView);

		getAppCompatActivity().onBackPressed();
	}

	/**
	 * Request code 201 is matched in onActivityResultReceived.
	 */
	public final void onFilterClicked(View view) {
		((ScreenNavigator) routerViewModel.getValue()).dispatchScreen(getContext(), this, new ResultDestination.ParamsCommand(201, new FilterEvent.Exhibitors(filter, viewModel.getFilterSource())));
	}

	/**
	 * Logs the see-all tap with the current event id, then opens the promoted exhibitors screen
	 * for the same event.
	 */
	public final void onUpcomingClicked(View view) {
		((AnalyticsLogger) tracker.getValue()).logEvent(new ExhibitorEvent.SeeAllPromotedExhibitor(getEventId()));
		((ScreenNavigator) routerViewModel.getValue()).navigate(getContext(), new Destination.PromotedExhibitorsScreen(new BonaEventId(getEventId())));
	}

	public final void onExhibitorSelected(Exhibitor exhibitor) {
		// Only selections made while search text is present are logged, and that text is logged
		// with them.
		if (filter.getSearchText() != null && !filter.getSearchText().isEmpty()) {
			((AnalyticsLogger) tracker.getValue()).logEvent(new ExhibitorEvent.SelectExhibitorFromSearch(getEventId(), String.valueOf(exhibitor.getId()), exhibitor.getName(), filter.getSearchText()));
		}
	}

	/**
	 * Returns true only when the favorites toggle was applied; logged-out users get the login
	 * prompt and false, and the filter stays unchanged.
	 */
	public final boolean onFavSelected(final boolean selected) {
		if (UserProfile.isLoggedIn()) {
			setFavoritesOnly(selected);
			return true;
		}
		DialogUtils.showLoginPrompt(getActivity(), false);
		return false;
	}

	public final void onOriginChanged(EventOriginType eventOriginType) {
		// The origin is kept outside the filter, so it is stored first; the loader task reads it
		// when it builds its query.
		this.eventOriginType.setValue(eventOriginType);
		refreshResults();
	}

	/**
	 * Starts a new loader task with the filter as it stands now; the task reads the origin and the
	 * event id when it runs.
	 */
	public final void refreshResults() {
		(loadTask = new LoadExhibitorsTask()).execute(new ExhibitorsFilter[]{filter});
	}

	public final void observeOrigin() {
		// Collects the shared event state only while the activity is started and pushes each
		// non-null event's header look into originLiveData; null events are ignored.
		FlowCollectors.collectWhileStarted(originFlow, getAppCompatActivity(), (event, continuation) -> {
			if (event != null) {
				originLiveData.setValue(event.getHeaderLook());
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * Same sequence as onQueryChanged and setFavoritesOnly: replace the filter, resync the filter
	 * button (which may strip favorites for logged-out users), then reload.
	 */
	public final void setFilter(ExhibitorsFilter exhibitorsFilter) {
		filter = exhibitorsFilter;
		refreshFilterState();
		refreshResults();
	}

	public void onQueryChanged(String s) {
		filter = this.filter.withSearchText(s);
		refreshFilterState();
		refreshResults();
	}

	public final void bindOriginSelector(EventOriginSelector eventOriginSelector) {
		eventOriginSelector.setOnEventOriginListener(eventOriginType -> {
			onOriginChanged(eventOriginType);
		});
	}

	public final void setFavoritesOnly(boolean onlyFavs) {
		filter = filter.withOnlyFavorites(onlyFavs);
		refreshFilterState();
		refreshResults();
	}

	public final void setLightStatusBar() {
		// requireActivity throws if the fragment is detached; the status bar appearance is set on
		// the activity's window.
		Window window = requireActivity().getWindow();
		WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(false);
	}

	@Override
	public void onActivityResultReceived(int requestCode, int resultCode, Intent intent) {
		// A result without a filter leaves the current filter unchanged.
		if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
			// The filter screen returns a FilterEvent.Exhibitors whose first argument is the new
			// filter.
			FilterEvent.Exhibitors builder = IntentExtras.getParcelable(intent, "exhibitors_result_key", FilterEvent.Exhibitors.class);
			if (builder != null) {
				setFilter(builder.getFirstArg());
			}
			Log.d("asdd", "received filter:" + builder);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		Toolbar toolbar;

		requestPermission(201);

		// -1 marks a missing event id, both when there are no arguments and when the key is
		// absent.
		long bonaEventId = getArguments() != null ? getArguments().getLong("bonaEventId", -1) : -1L;

		// Built with the view lifecycle scope, so its work ends with the view rather than with the
		// fragment.
		viewModel = new ParamsHolder(bonaEventId, LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), (AppControllers) appViewModel.getValue());

		View inflate = layoutInflater.inflate(R.layout.fragment_exhibitors, viewGroup, false);
		toolbar = (Toolbar) inflate.findViewById(R.id.toolbar_exhibitors);
		(toolbar).getMenu().clear();

		new TabShownObserver(this, FeatureConfig.getExhibitorCount(), this::setLightStatusBar);

		setLightStatusBar();
		WindowInsetsHelper.applyTopBottomPadding(toolbar, null);

		CustomMWCTextView title = inflate.findViewById(R.id.toolbar_title);

		TitleBinder.bindTitle(title, "exhibitors.home.exhibitors", viewModel);

		searchView = (SearchView) inflate.findViewById(R.id.material_search_bar);
		searchView.setQueryHint(StringResources.getString("exhibitors.searchbar.placeholder"));
		eventOriginSelector = (EventOriginSelector) inflate.findViewById(R.id.eventOriginSelector);
		// The toolbar becomes the action bar only under an AppCompat activity; its up icon is the
		// arrow drawable tinted white, and taps go to onBackClicked.
		if (getAppCompatActivity() != null) {
			getAppCompatActivity().setSupportActionBar(toolbar);
			getAppCompatActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_arrow);
			drawable.setTint(ContextCompat.getColor(getContext(), R.color.white));
			getAppCompatActivity().getSupportActionBar().setHomeAsUpIndicator(drawable);
			toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
		}
		filtersButton = inflate.findViewById(R.id.button_filters);
		filtersButton.setOnClickListener(view -> onFilterClicked(view));

		favView = (FavView) inflate.findViewById(R.id.myFav);

		multiStateLayout = (MultiStateLayout) inflate.findViewById(R.id.multi_state_layout);
		// The list starts in the loading state, with the no-results text already set for the empty
		// state that showResults may switch to.
		multiStateLayout.setContentViewId(R.id.recycler_view).setTextById(R.id.empty_layout_description, StringResources.getString("common.search.no_results")).setState(LayoutState.LOADING);

		recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);

		// Must come after recyclerView is looked up, because the insets listener adds decorations
		// to it.
		applyWindowInsets(inflate, toolbar);

		exhibitors = new ArrayList();

		adapter = new ExhibitorAdapter(exhibitors, view -> onUpcomingClicked(view));

		adapter.setOnItemClickListener(exhibitor -> onExhibitorSelected(exhibitor));

		// With no saved state, the filter comes from the arguments (notes, favorites, text and
		// empty id sets); with saved state it is restored, or is a default filter when the parcel
		// is missing. Without either, the field's default stays.
		if (bundle == null) {
			if (getArguments() != null) {
				filter = new ExhibitorsFilter(new HashMap(), new HashSet(), new HashSet(), new HashSet(), getArguments().getBoolean("filterByNotes", false), false, getArguments().getBoolean("filterByFavorites", false), getArguments().getString("filterText", ""));
			}
		} else {
			filter = (ExhibitorsFilter) OptionalSuppliers.orElseGet((ExhibitorsFilter) bundle.getParcelable("exhibitorsFilter"), () -> new ExhibitorsFilter());
		}

		// The query and fav listeners are attached further down, so setting the query and the
		// selection here does not call onQueryChanged or onFavSelected.
		searchView.setQuery(filter.getSearchText(), true);
		favView.setSelected(filter.isOnlyFavorites());
		// Applies the favorites flag, resyncs the filter button and starts the first load;
		// filtersButton and viewModel must already be set by this point.
		setFavoritesOnly(filter.isOnlyFavorites());

		StickyHeaderLayoutManager stickyHeaderLayoutManager = new StickyHeaderLayoutManager();

		recyclerView.setLayoutManager(stickyHeaderLayoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(
			recyclerView.getContext(),
			DividerItemDecoration.VERTICAL
		));
		recyclerView.setAdapter(adapter);

		refreshFilterState();

		favView.setOnSelectedListener(selected -> onFavSelected(selected));

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String s) {
				onQueryChanged(s);
				return true;
			}

			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}
		});

		// Hides or binds the origin selector according to the quick filter flag from the
		// connection params.
		updateOriginSelector(eventOriginSelector);
		EntityViews.bindHeaderBackground(originLiveData, (ViewGroup) inflate.findViewById(R.id.scroll_view));
		observeOrigin();

		return inflate;

	}

	@Override
	public void onResume() {
		// Rechecks the filter, since the login state may have changed, and reloads each time the
		// screen resumes.
		super.onResume();
		refreshFilterState();
		refreshResults();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		super.onSaveInstanceState(bundle);
		// onCreateView restores the filter from this same key.
		bundle.putParcelable("exhibitorsFilter", filter);
	}

	/**
	 * Background loader: doInBackground runs loadExhibitors with the filter array from
	 * refreshResults, and onPostExecute passes the rows to showResults.
	 */
	public class LoadExhibitorsTask extends VarargsCommand {

		public LoadExhibitorsTask() {
		}

		/**
		 * Splits the query results into promoted rows (partner flag true) and the rest, each
		 * wrapped as an ObjectItem. It returns up to two SectionGroups, -1 for promoted and -2 for
		 * discover. An empty section is left out, so no matches give an empty list.
		 */
		public List loadExhibitors(ExhibitorsFilter... exhibitorsFilters) {
			try {
				List<SectionGroup> result = new ArrayList<>();

				// The filter is read once from the task argument. "&" in the search text is
				// escaped with a backslash. A null search text
				// throws here and ends in the catch, which returns an empty list.
				ExhibitorsFilter taskFilter = exhibitorsFilters[0];
				List exhibitorList = ExhibitorConverter.toExhibitors(MainDatabaseHolder.instance.getDatabase().exhibitorDao()
						.queryExhibitors(taskFilter.getInterestLabelsAndIds().keySet(),
								taskFilter.getHallIds(),
								taskFilter.getCountryIds(),
								taskFilter.getStages(),
								taskFilter.isWithNotes(),
								taskFilter.isOnlyStartups(),
								taskFilter.isOnlyFavorites(),
								taskFilter.getSearchText().replace("&", "\\&"),
								eventIdOf(ExhibitorsFragment.this), ((EventOriginType) getOriginLiveData(ExhibitorsFragment.this).getValue()).id,
								EventOriginType.ALL.id), true);

				List partnerExhibitors = new ArrayList<>();
				List restExhibitors = new ArrayList<>();

				for (Exhibitor exhibitor2 : (List<Exhibitor>) exhibitorList) {
					// A null partner flag counts as not promoted.
					if (exhibitor2.getPartnerApp() != null && exhibitor2.getPartnerApp()) {
						partnerExhibitors.add(new ExhibitorListRow.ObjectItem(exhibitor2));
					} else {
						restExhibitors.add(new ExhibitorListRow.ObjectItem(exhibitor2));
					}
				}

				if (!partnerExhibitors.isEmpty()) {

					// Example: 7 promoted rows under a default filter give 4 rows picked by
					// takeRandom plus an Empty2 row; with any filter set, all 7 are kept and
					// Empty2 still follows. With 3 promoted rows there is no Empty2.
					List partnerExhibitorsResult = limitIfNeeded(partnerExhibitors, taskFilter.isNotDefault());

					// The extra row depends on the full promoted count, not on the size of the
					// trimmed list.
					if (partnerExhibitors.size() > 4) {
						partnerExhibitorsResult.add(new ExhibitorListRow.Empty2());
					}

					result.add(new SectionGroup(-1, true, StringResources.getString("exhibitors.home.promoted_exhibitors"), ResourcesCompat.getColor(MwcApplication.requireInstance().getResources(), R.color.white, MwcApplication.requireInstance().getTheme()), partnerExhibitorsResult));
				}
				if (!restExhibitors.isEmpty()) {
					result.add(new SectionGroup(-2, true, StringResources.getString("exhibitors.home.discover_exhibitors"), ResourcesCompat.getColor(MwcApplication.requireInstance().getResources(), R.color.white, MwcApplication.requireInstance().getTheme()), restExhibitors));
				}
				return result;
			} catch (Exception e) {
				// Any failure is printed, recorded with the tracker and turned into an empty list,
				// which showResults shows as the empty state.
				e.printStackTrace();
				((AnalyticsLogger) getTracker(ExhibitorsFragment.this).getValue()).recordDescription("LoadExhibitorsAsyncTask failed: " + e.getMessage());
				return new ArrayList();
			}
		}

		// Keeps at most four promoted exhibitors while the filter is at its default
		public final List limitIfNeeded(List list, boolean isNotDefault) {
			return !isNotDefault ? UiHelpers.takeRandom(list, 4) : list;
		}

		public void showResults(List list) {
			// A cancelled task leaves the list and the layout untouched.
			if (isCancelled()) {
				return;
			}
			ExhibitorsFragment.getExhibitors(ExhibitorsFragment.this).clear();
			ExhibitorsFragment.getExhibitors(ExhibitorsFragment.this).addAll(list);
			getAdapter(ExhibitorsFragment.this).refresh();

			// Empty results switch to the empty layout, which shows the no-results text set in
			// onCreateView.
			if (!ExhibitorsFragment.getExhibitors(ExhibitorsFragment.this).isEmpty()) {
				getMultiStateLayout(ExhibitorsFragment.this).setState(LayoutState.NORMAL);
			} else {
				getMultiStateLayout(ExhibitorsFragment.this).setState(LayoutState.EMPTY);
			}
		}

		// VarargsCommand
		@Override
		public Object doInBackground(Object[] objArr) {
			return loadExhibitors((ExhibitorsFilter[]) objArr);
		}

		// VarargsCommand
		@Override
		public void onPostExecute(Object obj) {
			showResults((List) obj);
		}
	}
}
