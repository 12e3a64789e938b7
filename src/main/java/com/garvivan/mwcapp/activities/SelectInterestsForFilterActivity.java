/*
 * Shows the child interests of one parent interest as a selectable list, and returns the chosen
 * ids and names when the apply action is tapped. The starting selection comes from the
 * currentSelection extra. The adapter's select and deselect callbacks then change it in place,
 * keeping selectedIds and selectedNames in step. loadInterests fetches the children of the
 * parentId extra for CurrentEvent.now() and refills the list shared with the adapter.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Interest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.VarargsCommand;
import app.core.MainDatabaseHolder;
import app.core.InterestMapper;
import app.core.CurrentEvent;
import app.core.InterestSelectionAdapter;
import common.BaseToolbarActivity;
import app.core.LayoutState;

public class SelectInterestsForFilterActivity extends BaseToolbarActivity {

    public List<Interest> interests;
    public InterestSelectionAdapter interestAdapter;
    /**
     * Holds Long ids. It starts as the list from the currentSelection extra, is updated by the
     * selection callbacks, and goes back as selectedInterestsIds.
     */
    public List selectedIds;
    /**
     * Starts empty, so it gets names only for interests selected on this screen. Ids passed in
     * through currentSelection have no entry unless they are selected again.
     */
    public HashMap<Long, String> selectedNames;
    public MultiStateLayout stateLayout;
    public Interest parentInterest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
        setTitle(getIntent().getStringExtra("title"));
        tintNavigationIcon(R.drawable.ic_icon_arrow, R.color.green_teal);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));

        stateLayout = (MultiStateLayout ) findViewById(R.id.multi_state_layout);
        stateLayout.setContentViewId(R.id.recycler_view).setState(LayoutState.LOADING);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL)
        );
        interests = new ArrayList();
        // The list read from the intent is the one the callbacks modify and the apply action
        // returns.
        selectedIds = (List) getIntent().getSerializableExtra("currentSelection");
        selectedNames = new HashMap<Long, String>();
        // The adapter is built before loading, so it holds the interests list that loadInterests
        // later refills in place.
        interestAdapter = createInterestAdapter();
        // A missing parentId extra gives -1, which is passed to the query as it is.
        loadInterests(getIntent().getLongExtra("parentId", -1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(interestAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true is what makes Android display the menu built by the superclass call.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Apply returns both the id list and the id-to-name map with RESULT_OK. Other items go to
        // the superclass.
        if (id == R.id.action_apply) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedInterestsIds", (Serializable) selectedIds);
            returnIntent.putExtra("selectedInterestsNames", selectedNames);
            setResult(RESULT_OK, returnIntent);
            finish();
            return true;
        }  
        return super.onOptionsItemSelected(item);
    }

    public InterestSelectionAdapter createInterestAdapter() {
        return new InterestSelectionAdapter(this, parentInterest, this.interests, this.selectedIds, new InterestSelectionAdapter.OnSelectionChangedListener() {

            @Override
            public void onInterestDeselected(Interest interest) {
                // Boxing to Long makes the first call use List.remove(Object), removing the
                // matching value and never an element by index. It also matches the Long keys of
                // selectedNames.
                selectedIds.remove(Long.valueOf(interest.getId()));
                selectedNames.remove(Long.valueOf(interest.getId()));
            }

            @Override
            public void onInterestSelected(Interest interest) {
                // Both collections are updated together, so the returned ids and names stay
                // matched for interests picked here.
                selectedIds.add(Long.valueOf(interest.getId()));
                selectedNames.put(interest.getId(), interest.getLabel());
            }
        });
    }

    /**
     * Queries the child interests of parentId for the current event time and maps the rows to
     * Interest objects.
     */
    public List fetchInterests(long parentId) {
        return InterestMapper.toInterests(
                MainDatabaseHolder.instance.getDatabase().interestDao().findByParent(
                        parentId, CurrentEvent.now()
                )
        );
    }

    public final void loadInterests(long parentId) {
        stateLayout.setState(LayoutState.LOADING);
        new VarargsCommand<Long, List>() {

            @Override
            public List doInBackground(Long... params) {
                // params[0] is the parentId passed to execute below.
                return fetchInterests(params[0]);
            }

            @Override
            public void onPostExecute(List newInterestList) {
                interests.clear();
                interests.addAll(newInterestList);
                interestAdapter.notifyDataSetChanged();
                // An empty result shows the EMPTY state instead of a blank list.
                if (!interests.isEmpty()) {
                    stateLayout.setState(LayoutState.NORMAL);
                } else {
                    stateLayout.setState(LayoutState.EMPTY);
                }
            }
        }.execute(new Long[]{parentId});
    }

    @Override
    public boolean hasApplyAction() {
        return true;
    }
}
