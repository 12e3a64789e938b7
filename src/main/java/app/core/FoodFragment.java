/*
 * Lists food points of interest for the current event and narrows them by search text, category
 * chips and a result returned from a separate filter screen. All of these inputs replace the
 * single filter field and then call loadFoods, which queries the database off the UI thread and
 * refills the shared foodItems list in place before notifying the adapter. Categories are loaded
 * once into their own horizontal list whose selection is kept in step with the filter's food type
 * map. The multi-state layout moves from LOADING to NORMAL or EMPTY from the query results, and
 * data-change events only ask the adapter to redraw.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.PoiCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodFragment extends EventBusActivity {
    /**
     * Resolved lazily; the navigator is first needed when the filters button is clicked.
     */
    public Lazy navigatorProvider = ServiceLocator.inject(ScreenNavigator.class);

    public RestaurantAdapter adapter;
    /**
     * Backing list owned by the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    public List foodItems;
    public RecyclerView categoriesRecycler;
    public List<PoiCategory> categories;
    public SwipeRefreshLayout swipeRefresh;
    public MultiStateLayout stateLayout;
    public View filtersButton;
    public SearchView searchView;
    /**
     * Current filter; each change swaps in a new value from a with-method and triggers a reload,
     * and the background query reads whatever value is set when it runs.
     */
    public FoodFilterSelection filter = new FoodFilterSelection();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        requestPermission(RESULT_OK_FROM_FOOD);
        View root = inflater.inflate(R.layout.fragment_food, container, false);
        stateLayout = root.findViewById(R.id.multi_state_layout);
        // The layout stays in LOADING until the first food query reports its results.
        stateLayout.setContentViewId(R.id.recycler_view)
                .setTextById(R.id.empty_layout_description, StringResources.getString("common.search.no_results"))
                .setState(LayoutState.LOADING);

        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        swipeRefresh = root.findViewById(R.id.swipe_refresh_layout);

        // The list must exist before the adapter is built around it and before loadFoods writes
        // into it.
        foodItems = new ArrayList<>();
        adapter = new RestaurantAdapter(foodItems);

        // The query starts before the recycler view is configured; the results arrive later
        // through onLoaded.
        loadFoods();

        // Created before setupCategoryList because the category adapter holds this list and
        // loadCategories refills it in place.
        categories = new ArrayList<>();
        categoriesRecycler = root.findViewById(R.id.food_categories_recycler);
        setupCategoryList(categories);
        loadCategories();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh reruns the query with the current filter; onLoaded turns the spinner
        // off.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFoods();
            }
        });

        WindowInsetsHelper.applyViewInsets(null, stateLayout.findViewById(R.id.recycler_view));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("food_eat_now", this.getClass());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        searchView = view.findViewById(R.id.material_search_bar);
        searchView.setQueryHint(StringResources.getString("food.searchbar.placeholder"));
        // Submit only consumes the event; the search runs on every text change instead.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke replaces the filter, updates the button and starts a new query.
                filter = filter.withSearchText(newText);
                updateFilterButton();
                loadFoods();
                return false;
            }
        });

        filtersButton = view.findViewById(R.id.button_filters);
        filtersButton.setOnClickListener(this::onFilterClicked);
    }

    /**
     * Delivered on a background thread, so the adapter update is posted to the UI thread, and only
     * when isActivityAlive reports true.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DataChangedEvent data) {
        if (isActivityAlive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent resultData) {
        // Only results for this screen's request code with RESULT_OK are handled; a missing filter
        // extra returns null and is ignored.
        if (requestCode == RESULT_OK_FROM_FOOD && resultCode == Activity.RESULT_OK) {
            FilterEvent.Food filter = IntentExtras.getParcelableExtra(resultData, filterIntent, FilterEvent.Food.class);
            if (filter != null) {
                applyFilter(filter.getArg());
            }
        }
    }

    /**
     * Opens the filter screen with the current filter and this request code, so its result comes
     * back to onActivityResultReceived.
     */
    public final void onFilterClicked(View view) {
        ((ScreenNavigator) navigatorProvider.getValue()).dispatchScreen(getContext(),
                this,
                new ResultDestination.ParamsCommand(RESULT_OK_FROM_FOOD,
                        new FilterEvent.Food(filter)));
    }

    public final void loadFoods() {
        new AsyncTaskBase<Void, Void, List>() {
            public List runInBackground(Void... nothing) {
                MainDatabaseHolder mainDatabaseHolder = MainDatabaseHolder.instance;
                MWCDatabase mainDatabase = mainDatabaseHolder.getDatabase();
                // The food type filter passes the map's keys (category codes), while
                // syncSelectedCategories uses its values (category ids).
                List queryResult = mainDatabase.poiDao().search(filter.getSearchText(), filter.getHallIds(),
                        filter.getFoodAvailabilityIds(), filter.getPriceRanges(), filter.getServiceTypes(),
                        filter.getFoodTypeCodes().keySet(), CurrentEvent.getCurrentEventId());
                return FoodPoiMapper.toFoodPois(queryResult);
            }

            public void onLoaded(List data) {
                foodItems.clear();
                foodItems.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty result shows the empty layout with the no-results text set in
                // onCreateView.
                if (!foodItems.isEmpty()) {
                    stateLayout.setState(LayoutState.NORMAL);
                } else {
                    stateLayout.setState(LayoutState.EMPTY);
                }
                // The refresh spinner is turned off after every load, whether or not it was
                // started by a swipe.
                swipeRefresh.setRefreshing(false);
            }
        }.execute();
    }

    public final void loadCategories() {
        // Resets to LOADING while categories load; onPostExecute decides whether to leave it.
        stateLayout.setState(LayoutState.LOADING);
        new VarargsCommand<Void, List<PoiCategory>>() {
            @Override
            public List<PoiCategory> doInBackground(Void... voids) {
                MainDatabaseHolder mainDatabaseHolder = MainDatabaseHolder.instance;
                MWCDatabase mainDatabase = mainDatabaseHolder.getDatabase();
                return PoiCategoryMapperKt.toPoiCategories(mainDatabase.poiDao().getFoodCategories(CurrentEvent.getCurrentEventId()));
            }

            @Override
            public void onPostExecute(List<PoiCategory> poiCategories) {
                categories.clear();
                categories.addAll(poiCategories);
                categoriesRecycler.getAdapter().notifyDataSetChanged();

                // NORMAL is set here only when both categories and food items are non-empty;
                // otherwise the state from loadFoods stands.
                if (!categories.isEmpty()) {
                    if (!foodItems.isEmpty()) {
                        stateLayout.setState(LayoutState.NORMAL);
                    }
                } else {
                    // With no categories the whole chip strip is hidden instead of shown empty.
                    categoriesRecycler.setVisibility(View.GONE);
                }
            }
        }.execute();
    }

    public final void setupCategoryList(List<PoiCategory> poiCategories) {
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A tap on a category toggles it in the filter and reloads the food list.
        FoodCategoryAdapter adapter = new FoodCategoryAdapter(poiCategories, category -> toggleCategory((PoiCategory) category));
        categoriesRecycler.setAdapter(adapter);
    }

    /**
     * Replaces the whole filter with the screen's result, then syncs the chip selection before
     * reloading.
     */
    public final void applyFilter(FoodFilterSelection result) {
        filter = result;
        updateFilterButton();
        syncSelectedCategoriesOnUiThread();
        loadFoods();
    }

    public final void toggleCategory(PoiCategory category) {
        Map<String, Long> updated = toggleCategoryInMap(filter.getFoodTypeCodes(), category);
        filter = filter.withFoodTypeCodes(updated);
        updateFilterButton();
        loadFoods();
    }

    /**
     * Works on a copy so the map inside the current filter is never changed. Example: with
     * {"a"=1}, toggling code "a" gives {}, and toggling code "b" with id 2 gives {"a"=1, "b"=2}.
     */
    public final Map<String, Long> toggleCategoryInMap(Map<String, Long> categoryMap, PoiCategory category) {
        Map<String, Long> mutableMap = new HashMap<>(categoryMap);
        String code = category.getCode();
        Long id = category.getId();

        if (mutableMap.containsKey(code)) {
            mutableMap.remove(code);
        } else {
            mutableMap.put(code, id);
        }

        return mutableMap;
    }


    /**
     * The adapter is read from the recycler view and the sync is skipped when none has been set.
     */
    public final void syncSelectedCategories() {
        FoodCategoryAdapter adapter = (FoodCategoryAdapter) categoriesRecycler.getAdapter();
        if (adapter != null) {
            // Selection is by category id, taken from the map's values.
            Set<Long> selectedIds = new HashSet<>(filter.getFoodTypeCodes().values());
            adapter.setSelectedIds(selectedIds);
        }
    }

    public final void syncSelectedCategoriesOnUiThread() {
        // Posts the sync to the UI thread because the adapter's selection drives its views.
        getActivity().runOnUiThread(this::syncSelectedCategories);
    }

    private void updateFilterButton() {
        // The button is shown activated whenever the filter reports active filters, then its icon
        // is refreshed.
        filtersButton.setActivated(filter.hasActiveFilters());
        ListItemViews.updateFilterButtonIcon(getActivity(), (ImageButton) filtersButton);
    }

    /**
     * Intent extra key under which the filter screen returns its FilterEvent.Food result.
     */
    public static final String filterIntent = "food_result_key";
    /**
     * Request code shared by requestPermission, the filter screen launch and the result check.
     */
    public static final int RESULT_OK_FROM_FOOD = 205;

}
