/*
 * Loads the exhibitors for one event from the local database and shows them in a list with
 * loading, empty and normal states. onCreate builds a ParamsHolder from the intent's event id and
 * sets the state layout to LOADING. It then starts a LoadExhibitorsTask, which reads exhibitors
 * for the holder's selected event id. Its showExhibitors copies them into the list the adapter was
 * built with and switches the layout to NORMAL or EMPTY. Each resume records a screen-tracking
 * call and refreshes the rows.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.ExhibitorConverter;
import app.core.ExhibitorAdapter;
import app.core.LayoutState;
import app.core.MainDatabaseHolder;
import app.core.ParamsHolder;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.TitleBinder;
import app.core.ViewBackgrounds;
import app.core.VarargsCommand;
import app.core.WindowInsetsHelper;

public class PromotedExhibitorsActivity extends BaseCompatActivity {

  /**
   * This is the same ArrayList instance handed to the adapter in onCreate, so it must be changed
   * in place with clear and addAll, never reassigned, or the adapter keeps showing the old list.
   */
  public List<Exhibitor> exhibitors;
  public MultiStateLayout stateLayout;
  public ExhibitorAdapter adapter;
  /**
   * Holds only the latest load; loadExhibitors cancels the previous one before replacing it.
   */
  public LoadExhibitorsTask loadTask;
  public ParamsHolder viewModel;
  public Lazy<AppControllers> repositoryProvider = ServiceLocator.lazy(AppControllers.class);
  public Lazy<AnalyticsLogger> analyticsProvider = ServiceLocator.lazy(AnalyticsLogger.class);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_generic_list);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

    // Bind the view model
    long eventId = getIntent().getExtras() != null ?
      getIntent().getExtras().getLong("bonaEventId", -1) : -1;
    // eventId falls back to -1 when the intent has no extras or no bonaEventId key. Later reads
    // take the id from the holder's selected-event flow, not from this local.
    this.viewModel = new ParamsHolder(eventId, LifecycleOwnerKt.getLifecycleScope(this), this.repositoryProvider.getValue());

    // Bind the view with empty state handling
    this.stateLayout = findViewById(R.id.multi_state_layout);
    // The empty-state text is set before any data exists. The layout stays in LOADING until
    // showExhibitors picks NORMAL or EMPTY.
    this.stateLayout.setContentViewId(R.id.recycler_view)
      .setTextById(R.id.empty_layout_description, StringResources.getString("common.search.no_results"))
      .setState(LayoutState.LOADING);

    RecyclerView recyclerView = findViewById(R.id.recycler_view);
    // One list object is shared by the exhibitors field and the adapter (see showExhibitors).
    ArrayList<Exhibitor> exhibitorList = new ArrayList<>();
    this.exhibitors = exhibitorList;
    this.adapter = new ExhibitorAdapter(exhibitorList);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
      DividerItemDecoration.VERTICAL));
    recyclerView.setAdapter(this.adapter);

    // Load the data
    loadExhibitors();

    View appBar = findViewById(R.id.appbar);

    WindowInsetsHelper.applyTopBottomPadding(appBar, recyclerView);
    ViewBackgrounds.observeBackground(
      appBar,
      this,
      this.repositoryProvider.getValue().getCommonState().getEventState()
    );

    TitleBinder.bindTitle(this, toolbar, "exhibitors.promoted.title", this.viewModel);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  public final void loadExhibitors() {
    // An earlier task still stored here is cancelled before a new one takes its place, so only the
    // latest task is kept in loadTask.
    if (loadTask != null) {
      loadTask.cancel(true);
    }
    loadTask = new LoadExhibitorsTask();
    loadTask.execute();
  }

  /**
   * Reads the flow's current value on every call, so the task's query and the tracked screen both
   * use whatever event is selected at that moment.
   */
  private long getSelectedEventId() {
    return this.viewModel.getSelectedEventFlow().getValue().getId();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Track screen
    ScreenTrackingKt.trackScreen(this.analyticsProvider.getValue(), new AnalyticsScreen.PromotedExhibitorsList(getSelectedEventId()), this);
    // Redraws the existing rows on every resume without reloading from the database.
    adapter.notifyDataSetChanged();
  }

  public class LoadExhibitorsTask extends VarargsCommand {
    /**
     * Queries the exhibitor DAO for the selected event and converts the rows to Exhibitor
     * entities.
     */
    public List<Exhibitor> fetchExhibitors(Void... params) {
      return ExhibitorConverter.toExhibitors(MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao().
        exhibitorsForEvent(getSelectedEventId()), true);
    }

    public void showExhibitors(List<Exhibitor> exhibitorsList) {
      // Replaces the shared list's contents before notifying the adapter. An empty result shows
      // the EMPTY state with the no-results text set in onCreate.
      exhibitors.clear();
      exhibitors.addAll(exhibitorsList);
      adapter.notifyDataSetChanged();
      if (!exhibitors.isEmpty()) {
        stateLayout.setState(LayoutState.NORMAL);
      } else {
        stateLayout.setState(LayoutState.EMPTY);
      }
    }

    @Override
    public Object doInBackground(Object[] params) {
      // execute() on the raw task hands an Object[], which is no Void[]; the load takes no params.
      return fetchExhibitors();
    }

    @Override
    public void onPostExecute(Object result) {
      // Unchecked cast; it holds because doInBackground returns the List from fetchExhibitors.
      showExhibitors((List<Exhibitor>) result);
    }
  }

}
