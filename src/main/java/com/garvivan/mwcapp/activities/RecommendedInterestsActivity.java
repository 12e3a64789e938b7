/*
 * Lists interests as item views inside an InterestsLayout, filtered by the text typed into a
 * search view. Every query change stores the text and restarts an InterestsSearchTask, cancelling
 * the previous one. On its first run the task fills the interests cache from
 * EntityFlags.shuffledInterests(). It then keeps the interests whose label contains the text,
 * ignoring case, and sorts them with InterestSorter. showInterests rebuilds the layout's children
 * from the result. The sort puts interests the user already has first, then orders by label and
 * finally by id.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.InterestsLayout;
import com.garvivan.mwcapp.domainentities.entities.Interest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.core.Analytics;
import app.core.AppControllers;
import app.core.InterestsManager;
import kotlin.Lazy;
import app.core.ListItemViews;
import app.core.ParamsBuilder;
import app.core.EntityFlags;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.VarargsCommand;

/**
 * Activity with a list of recommended interests
 */
public class RecommendedInterestsActivity extends BaseCompatActivity {

    /**
     * Null or empty means no filter, because filterInterests checks it with TextUtils.isEmpty.
     */
    public String searchText;
    /**
     * Null until the first search and cached afterwards, so the shuffled base order stays the same
     * across searches in this activity instance.
     */
    public List<Interest> interests = null;
    public InterestsSearchTask searchTask;

    public InterestsLayout interestsLayout;

    /**
     * Replaced in onCreate by the SCREEN_TO_TRACK extra and passed unchanged to each item view.
     */
    public String screenToTrack = "";
    public final Lazy<AppControllers> repositoryProvider = ServiceLocator.lazy(AppControllers.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_interests);

        // Bundle.getString returns null when the key is absent; the value is only passed on to the
        // item views.
        screenToTrack = getIntent().getExtras().getString("SCREEN_TO_TRACK");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle(StringResources.getString("common.recommendedinterests.title"));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        findViewById(R.id.interests_add_button).setVisibility(View.GONE);
        applyActionBarIcon(R.drawable.ic_vector_interest_added_green, R.color.green_teal);
        findViewById(R.id.button_filters).setVisibility(View.GONE);

        this.interestsLayout = findViewById(R.id.interests_layout);
        this.interestsLayout.configure(
                false,
                Integer.MAX_VALUE,
                false,
                null
        );

        // Restore search text
        if (savedInstanceState != null) {
            // Reads back the query under "currentSearchText" so the first search uses it; a fresh
            // start searches with null and shows everything.
            searchText = savedInstanceState.getString("currentSearchText");
        } else {
            searchText = null;
        }

        // The first search runs before the listener is attached, so the list is filled without any
        // typing.
        startSearch();
        setupSearchView();
    }

    public final void setupSearchView() {
        SearchView searchView = findViewById(R.id.material_search_bar);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke restarts the search. Returning false in both callbacks leaves
                // the SearchView's default handling in place.
                searchText = newText;
                startSearch();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Track screen
        Analytics.track("interest_add", RecommendedInterestsActivity.class, ParamsBuilder.empty().putString("screen", "home").getValues());
    }

    private void startSearch() {
        // Cancels a search still held here before starting a new one with the current text.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new InterestsSearchTask();
        searchTask.execute(searchText);
    }

    /**
     * Sorts items by order: interests the user has, other
     */
    private class InterestSorter implements Comparator<Interest> {

        /**
         * Checks what is 'bigger' item
         * @return  a negative integer, zero, or a positive integer as the
         * 		        first argument is less than, equal to, or greater than the
         * 		        second.
         */
        @Override
        public int compare(Interest firstInterest, Interest secondInterest) {
            // Held interests come first. For example, if the user has "Zeta" but not "Alpha", Zeta
            // sorts before Alpha; only when both or neither are held does the label decide.
            if (InterestsManager.containsInterest(firstInterest.getId()) && !InterestsManager.containsInterest(secondInterest.getId())) {
                return -1;
            } else if (!InterestsManager.containsInterest(firstInterest.getId()) && InterestsManager.containsInterest(secondInterest.getId())) {
                return 1;
            }

            // Another priority item - name
            int labelCompareResult = firstInterest.getLabel().compareToIgnoreCase(secondInterest.getLabel());
            if (labelCompareResult == 0) {
                // Equal labels ignoring case, such as "ai" with id 7 and "AI" with id 3, fall back
                // to the id. Id 3 then comes first, so the order is total and stable across runs.
                return Long.compare(firstInterest.getId(), secondInterest.getId());
            } else {
                return labelCompareResult;
            }
        }
    }

    public class InterestsSearchTask extends VarargsCommand {

        /**
         * Only constraints[0] is read. With "Net", labels such as "Networks" and "Internet" match,
         * because both sides are lower-cased with the default locale.
         */
        public List<Interest> filterInterests(String... constraints) {
            if (interests == null) {
                interests = EntityFlags.shuffledInterests();
            }

            // Results go into a new list, so sorting never reorders the cached shuffled interests.
            List<Interest> result = new ArrayList<>();
            // Apply search filtering in case search term is present
            for (Interest interest : interests) {
                if (TextUtils.isEmpty(constraints[0]) ||
                        interest.getLabel().toLowerCase(Locale.getDefault()).
                                contains(constraints[0].toLowerCase(Locale.getDefault()))) {
                    result.add(interest);
                }
            }
            // Sort by the user's interests first
            Collections.sort(result, new InterestSorter());
            return result;
        }

        public void showInterests(List<Interest> interests) {
            // Existing children are removed from index 0 before the new results are added, so each
            // search replaces the list rather than appending to it.
            ListItemViews.removeViewsFrom(interestsLayout, 0);
            for (Interest interest : interests) {
                ListItemViews.addRecommendedInterestItem(RecommendedInterestsActivity.this, 1, interestsLayout, interest, null, screenToTrack, () -> {

                }, repositoryProvider.getValue().getCommonState());
            }
        }

        @Override
        public Object doInBackground(Object[] params) {
            // params[0] is the searchText passed to execute in startSearch and may be null.
            return filterInterests((String) params[0]);
        }

        @Override
        public void onPostExecute(Object result) {
            // Unchecked cast; it holds because doInBackground returns the List from
            // filterInterests.
            showInterests((List<Interest>) result);
        }
    }

}
