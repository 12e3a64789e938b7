package com.garvivan.mwcapp.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;

import app.core.ExhibitorsFragment;
import app.core.StringResources;

/**
 * Hosts a single ExhibitorsFragment, the exhibitor list the landing tab also shows. The fragment
 * sets up its own toolbar and search; this screen only hands it the extras it was opened with.
 */
public class ExhibitorsListActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment_no_toolbar);
        setTitle(StringResources.getString("exhibitors.home.title_exhibitors"));

        // On recreation the fragment manager restores the existing fragment with its filter.
        if (savedInstanceState == null) {
            // Global search passes its text as "query", the other callers as "searchQuery".
            String query = getIntent().getStringExtra("searchQuery");
            if (query == null) {
                query = getIntent().getStringExtra("query");
            }

            Fragment fragment = new ExhibitorsFragment();
            Bundle args = new Bundle();
            args.putBoolean("filterByFavorites", getIntent().getBooleanExtra("filterByFavorites", false));
            args.putBoolean("filterByNotes", getIntent().getBooleanExtra("filterByNotes", false));
            args.putLong("bonaEventId", getIntent().getLongExtra("bonaEventId", -1));
            args.putString("filterText", query != null ? query : "");
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "ExhibitorsFragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
