/*
 * Lists every country in the local database and returns the tapped one to the caller, with its id
 * and name, as the result. onCreate sets up a white toolbar with a tinted back arrow and dark
 * status bar icons, then starts loadCountries. The query result refills the list shared with the
 * adapter and switches the multi-state layout to normal or empty. Back returns RESULT_CANCELED.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Country;

import java.util.ArrayList;
import java.util.List;

import app.core.VarargsCommand;
import app.core.WindowInsetsHelper;
import app.core.MainDatabaseHolder;
import app.core.StringResources;
import common.BaseToolbarActivity;
import app.core.CountryMapper;
import common.CountryListAdapter;
import app.core.LayoutState;

public class SelectCountryActivity extends BaseToolbarActivity {

    public MultiStateLayout stateLayout;
    /**
     * Raw list created once in onCreate and handed to the adapter. loadCountries refills this same
     * object in place rather than assigning a new one.
     */
    public List countries;
    public CountryListAdapter countryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        setTitle(StringResources.getString("common.filters.select_country"));
        tintNavigationIcon(R.drawable.ic_icon_arrow, R.color.green_teal);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        stateLayout = (MultiStateLayout) findViewById(R.id.multi_state_layout);
        // The layout starts in LOADING with recycler_view as its content. loadCountries sets
        // LOADING again and later switches to NORMAL or EMPTY.
        stateLayout.setContentViewId(R.id.recycler_view).setState(LayoutState.LOADING);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL)
        );

        // setPadding takes pixels, so this is 16 px per side, not scaled by density.
        // setClipToPadding(false) then lets rows scroll into the padded area.
        recyclerView.setPadding(
                16, 16, 16, 16
        );
        recyclerView.setClipToPadding(false);

        // The list and adapter must exist before loadCountries, because its onPostExecute writes
        // to both.
        countries = new ArrayList();
        countryAdapter = new CountryListAdapter(countries, country -> returnSelectedCountry(country));

        loadCountries();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countryAdapter);

        final Window window = getWindow();
        final View decorView = window.getDecorView();

        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        // Light status bars means dark status bar icons, which match the white app bar set below.
        controller.setAppearanceLightStatusBars(true);

        final View appBar = findViewById(R.id.appbar);
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        final View contentContainer = findViewById(R.id.main_content);

        WindowInsetsHelper.applyViewInsetsIme(appBar, contentContainer, true);

    }

    /**
     * Sets RESULT_OK with countryId and countryName extras. finish then hands that result to the
     * caller.
     */
    public final void returnSelectedCountry(Country country) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("countryId", country.getId());
        returnIntent.putExtra("countryName", country.getName());
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set at that moment.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public final void loadCountries() {
        stateLayout.setState(LayoutState.LOADING);
        new VarargsCommand<Void, List>() {

            @Override
            public List doInBackground(Void... params) {
                // The database read sits in doInBackground. Only onPostExecute, which receives its
                // returned list, touches the list, adapter and layout.
                return CountryMapper.toCountries(
                        MainDatabaseHolder.instance.getDatabase().countryDao().getAll()
                );
            }

            @Override
            public void onPostExecute(List newCountryList) {
                countries.clear();
                countries.addAll(newCountryList);
                countryAdapter.notifyDataSetChanged();
                // An empty query result shows the EMPTY state instead of a blank list.
                if (!countries.isEmpty()) {
                    stateLayout.setState(LayoutState.NORMAL);
                } else {
                    stateLayout.setState(LayoutState.EMPTY);
                }
            }
        }.execute(new Void[0]);
    }
}
