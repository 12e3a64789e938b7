/*
 * Hosts a SessionsFragment in a container without a toolbar, and keeps whether search is expanded
 * and its text across recreation. On first creation it copies the filter extras from the launching
 * Intent into the fragment's arguments. On recreation it restores the search state from the saved
 * Bundle and leaves the fragment to the fragment manager. Back and the home button collapse an
 * open search before leaving the screen, and onResume reports the screen to analytics with the
 * event id.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.SessionsFragment;
import app.core.StringResources;
import app.core.UiHelpers;
import kotlin.Lazy;


public class SessionsListActivity extends BaseCompatActivity {

    public boolean isSearchExpanded = false;
    public String searchText = null;
    public Long bonaEventId = null;
    public Lazy<AnalyticsLogger> analyticsLogger = ServiceLocator.lazy(AnalyticsLogger.class);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (isSearchExpanded) {
            isSearchExpanded = false;
            searchText = null;
            // Invalidating the options menu makes it rebuild from the new collapsed state before
            // the keyboard is hidden.
            supportInvalidateOptionsMenu();
            UiHelpers.hideKeyboard(getWindow().getDecorView());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_fragment_no_toolbar);
        setTitle(StringResources.getString("sessions.home.title_sessions"));
        // getLongExtra falls back to -1 when the extra is absent, so bonaEventId is -1 rather than
        // null in that case, and that -1 reaches both the fragment and analytics.
        bonaEventId = getIntent().getLongExtra("bonaEventId", -1);

        // The fragment is only created when there is no saved state, because after recreation the
        // fragment manager restores it; replacing it again would discard the restored fragment and
        // its state.
        if (savedInstanceState != null) {

            isSearchExpanded = savedInstanceState.getBoolean("isSearchExpanded");
            searchText = savedInstanceState.getString("currentSearchText");
        } else {

            // Search starts expanded only for a non-empty searchQuery, so null or "" leaves it
            // collapsed, while searchText still takes the raw extra.
            isSearchExpanded = !TextUtils.isEmpty(getIntent().getStringExtra("searchQuery"));
            searchText = getIntent().getStringExtra("searchQuery");

            Fragment fragment = new SessionsFragment();
            Bundle args = new Bundle();
            args.putBoolean("filterByFavorites", getIntent().getBooleanExtra("filterByFavorites", false));
            args.putBoolean("filterByNotes", getIntent().getBooleanExtra("filterByNotes", false));
            args.putLong("bonaEventId", bonaEventId);
            args.putString("filterText", getIntent().getStringExtra("searchQuery"));
            // Defaults to 0 when the launching Intent has no track id.
            args.putLong("trackIdVirtualContent", getIntent().getLongExtra("trackIdVirtualContent", 0));
            args.putString("trackNameVirtualContent", getIntent().getStringExtra("trackNameVirtualContent"));
            args.putSerializable("topicOriginIds", getIntent().getStringArrayListExtra("topicOriginIds"));

            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "SessionsFragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search_collapsed) {

            // Show the search edit text on target expanded
            isSearchExpanded = true;
            supportInvalidateOptionsMenu();

            return true;
        } else if (id == android.R.id.home) {
            // Home goes through onBackPressed so an expanded search collapses first instead of
            // closing the screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenTrackingKt.trackScreen((AnalyticsLogger) analyticsLogger.getValue(), new AnalyticsScreen.AgendaList(bonaEventId), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the ones onCreate reads back when savedInstanceState is non-null.
        outState.putBoolean("isSearchExpanded", isSearchExpanded);
        outState.putString("currentSearchText", searchText);
    }
}
