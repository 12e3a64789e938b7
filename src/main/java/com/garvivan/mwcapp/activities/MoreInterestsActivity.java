/*
 * Shows a fixed set of interests, given as ids in the "interestIds" extra and loaded from the
 * local database, and filters them as the user types. Each query change, and each back press
 * during a search, cancels the previous InterestSearchTask and starts a new one. The task filters
 * and sorts in the background, then redraws the interests layout. searchExpanded and searchText
 * hold the search state; they are saved in onSaveInstanceState and restored in onCreate before the
 * first search. The "entityType" extra picks both the analytics screen name and the search scope
 * passed to the list.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

import app.core.Analytics;
import app.core.AppControllers;
import app.core.InterestMapper;
import app.core.InterestsManager;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.UiHelpers;
import app.core.VarargsCommand;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

/**
 * MwcApp Activity for displaying a searchable list of interests
 */
public class MoreInterestsActivity extends BaseCompatActivity {
    public InterestsLayout interestsLayout;
    public View addButton;
    /**
     * Full, unfiltered list built once in onCreate; search tasks only read it, so every query
     * starts from all the interests.
     */
    public List interests;

    //Search
    public boolean searchExpanded;
    /**
     * Current query; null or empty matches every interest, and searchExpanded is true exactly when
     * it is non-empty.
     */
    public String searchText;
    /**
     * The latest search task, kept so the next search can cancel it first.
     */
    public InterestSearchTask searchTask;

    public final Lazy dependencies = ServiceLocator.inject(AppControllers.class);

    public final void setupSearchView() {
        SearchView materialSearchBar = findViewById(R.id.material_search_bar);
        materialSearchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Search runs on every text change
                searchText = newText;
                searchExpanded = !TextUtils.isEmpty(newText);
                startSearch();
                return true;
            }
        });
    }

    /**
     * Maps entityType to the scope passed to the interests list. Here "profile" gives "my_profile"
     * and unknown types give "home", whereas resolveScreenName gives "attendees" and "my_profile"
     * for those cases.
     */
    public final String resolveSearchScope() {
        String entityType = getIntent().getStringExtra("entityType");
        switch (entityType) {
            case "exhibitor":
                return "exhibitors";
            case "profile":
                return "my_profile";
            case "speaker":
                return "speakers";
            case "session":
                return "sessions";
            // If entityType is unknown, then use "home"
            default:
                return "home";
        }
    }

    public final String resolveScreenName() {
        String entityType = getIntent().getStringExtra("entityType");
        switch (entityType) {
            case "exhibitor":
                return "exhibitors";
            case "profile":
                return "attendees";
            case "speaker":
                return "speakers";
            case "session":
                return "sessions";
            // If entityType is unknown, then use "my_profile"
            default:
                return "my_profile";
        }
    }

    /**
     * Any earlier task is cancelled before a new one starts with the current searchText, so only
     * the latest query drives the list.
     */
    public final void startSearch(){
        if(searchTask != null){
            searchTask.cancel(true);
        }
        searchTask = new InterestSearchTask();
        searchTask.execute(searchText);
    }

    @Override
    public void onBackPressed() {
        // A back press during a search clears the query and reruns the search unfiltered, which
        // shows every interest again, and hides the keyboard; only a later back press leaves the
        // screen.
        if(searchExpanded) {
            searchExpanded = false;
            searchText = null;
            startSearch();
            UiHelpers.hideKeyboard(getWindow().getDecorView());
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_interests);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(StringResources.getString("common.moreinterests.title"));

        findViewById(R.id.interests_add_button).setVisibility(View.VISIBLE);

        findViewById(R.id.button_filters).setVisibility(View.GONE);

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
                
        // Each id is looked up one at a time in the local database on the calling thread, and the
        // interests keep the order of the ids.
        long[] interestIds = getIntent().getLongArrayExtra("interestIds");

        interests = new ArrayList<>();
        for (long interestId : interestIds) {
            Interest interest = InterestMapper.toInterest(
                    MainDatabaseHolder.instance.getDatabase().interestDao().findById(interestId));

            interests.add(interest);
        }

        interestsLayout = findViewById(R.id.interests_layout);
        interestsLayout.configure(false, Integer.MAX_VALUE, false, null);

        addButton = findViewById(R.id.interests_add_button);

        // A recreated activity resumes its earlier query; a fresh one starts with no filter.
        if (savedInstanceState != null) {
            searchExpanded = savedInstanceState.getBoolean("isSearchExpanded");
            searchText = savedInstanceState.getString("currentSearchText");
        } else {
            searchExpanded = false;
            searchText = null;
        }

        // The first search runs before the listener is attached, so the restored query, or none,
        // decides the initial list.
        startSearch();
        setupSearchView();

        View appBar = findViewById(R.id.appbar);
        View bottomInset = findViewById(R.id.bottom_inset);
        WindowInsetsHelper.applyTopBottomPadding(appBar, bottomInset);
        ViewBackgrounds.observeBackground(appBar, this,
                ((AppControllers) dependencies.getValue()).getCommonState().getEventState());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(resolveScreenName(), getClass());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isSearchExpanded", searchExpanded);
        outState.putString("currentSearchText", searchText);
    }

    // Filters and sorts the interests in the background, then shows them on the UI thread.
    public class InterestSearchTask extends VarargsCommand<String, List> {

        @Override
        public List doInBackground(String... params) {
            // params[0] is the searchText that was current when startSearch ran, and may be null.
            return filterInterests(params[0]);
        }

        @Override
        public void onPostExecute(List list) {
            showInterests(list);
        }

        private List filterInterests(String searchText) {
            //Filter list
            List filteredList = new ArrayList();
            for (Iterator iter = interests.iterator(); iter.hasNext(); ) {
                Interest interest = (Interest) iter.next();
                 // Both sides are lower-cased with Locale.US, so the query "Wire" matches the
                 // label "Wireless Tech"; a null or empty query keeps every interest.
                 if (TextUtils.isEmpty(searchText) || interest.getLabel()
                         .toLowerCase(Locale.US).contains(searchText.toLowerCase(Locale.US))) {
                     filteredList.add(interest);
                 }
             }
            //Sort selected then in alphabetical order
            Collections.sort(filteredList, new Comparator<Interest>() {
                @Override
                public int compare(Interest interest1, Interest interest2) {
                    if (InterestsManager.containsInterest(interest1.getId())
                            && !InterestsManager.containsInterest(interest2.getId())) {
                        return -1;
                    } else if (!InterestsManager.containsInterest(interest1.getId())
                            && InterestsManager.containsInterest(interest2.getId())) {
                        return 1;
                    } else {
                        int compareLabels = interest1.getLabel().compareToIgnoreCase(interest2.getLabel());
                        if (compareLabels == 0) {
                            return Long.compare(interest1.getId(), interest2.getId());
                        }
                        return compareLabels;
                    }
                }
            });

            return filteredList;
        }

        /**
         * Redraws the layout from the filtered list with no item limit, passing the add button and
         * the scope from resolveSearchScope.
         */
        private void showInterests(List list) {
            ListItemViews.addRecommendedInterests(interestsLayout.getContext(), interestsLayout, addButton,
                    null, list, null,
                    false, Integer.MAX_VALUE, false,
                    resolveSearchScope(), ((AppControllers) dependencies.getValue()).getCommonState());
        }
    }
}
