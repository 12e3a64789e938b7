/*
 * Lists the counties of the country whose code arrives in the countryIsoCode2 extra, and returns
 * the tapped county's id to the caller. onCreate builds the toolbar and list. loadCounties then
 * queries the database by that code and refills the list shared with the adapter, switching the
 * multi-state layout to normal or empty. The up button behaves like back.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.County;

import java.util.ArrayList;
import java.util.List;

import app.core.CountyMapper;
import app.core.CountyListAdapter;
import app.core.VarargsCommand;
import app.core.MainDatabaseHolder;
import app.core.StringResources;
import app.core.LayoutState;

public class SelectCountyActivity extends BaseCompatActivity {

    public MultiStateLayout stateLayout;
    /**
     * Refilled in place by loadCounties; the adapter receives this same object in onCreate.
     */
    public List counties;
    public CountyListAdapter countyAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        setTitle(StringResources.getString("common.select.county"));
        toolbar.setTitleTextColor(
                ContextCompat.getColor(this, R.color.white));

        stateLayout = (MultiStateLayout) findViewById(R.id.multi_state_layout);
        // Starts in LOADING; loadCounties sets it again and later switches to NORMAL or EMPTY.
        stateLayout.setContentViewId(R.id.recycler_view).setState(LayoutState.LOADING);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL)
        );
        // List and adapter are created before loadCounties, because its onPostExecute writes to
        // both.
        counties = new ArrayList();
        countyAdapter = new CountyListAdapter(counties, new CountyListAdapter.OnCountyClickListener() {
            @Override
            public void onCountyClick(County item) {
                // Only countyId goes back with RESULT_OK, so a caller needing the name must look
                // it up by that id.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("countyId", item.getId());
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        loadCounties();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countyAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up delegates to onBackPressed. With no result set, Android reports RESULT_CANCELED
            // to the caller.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadCounties() {
        stateLayout.setState(LayoutState.LOADING);
        new VarargsCommand<Void, List>() {

            @Override
            public List doInBackground(Void... params) {
                // The code is read from the intent inside doInBackground; getStringExtra gives
                // null if the extra is absent.
                return CountyMapper.toCounties(
                        MainDatabaseHolder.instance.getDatabase().countyDao()
                                .findByCountryCode(
                                        SelectCountyActivity.this.getIntent().getStringExtra("countryIsoCode2")
                                    )
                );
            }

            @Override
            public void onPostExecute(List newCountyList) {
                counties.clear();
                counties.addAll(newCountyList);
                countyAdapter.notifyDataSetChanged();
                // An empty result, such as a code with no stored counties, shows the EMPTY state.
                if (!counties.isEmpty()) {
                    stateLayout.setState(LayoutState.NORMAL);
                } else {
                    stateLayout.setState(LayoutState.EMPTY);
                }
            }
        }.execute(new Void[0]);
    }
}
