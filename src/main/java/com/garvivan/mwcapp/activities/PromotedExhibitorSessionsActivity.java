package com.garvivan.mwcapp.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.EntityViews;
import app.core.ExhibitorConverter;
import app.core.ExhibitorTheme;
import app.core.FlowCollectors;
import app.core.ImageLoader;
import app.core.LayoutState;
import app.core.MainDatabaseHolder;
import app.core.PartnerLabels;
import app.core.ParamsHolder;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.SessionsAdapter;
import app.core.StringResources;
import core.SpeakerMapper;

/**
 Loads and displays a list of sessions that the promoted exhibitor is participating in for the selected event
 */
public class PromotedExhibitorSessionsActivity extends BaseCompatActivity {
  /** Separate thread for loading data in the background. */
  public final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
  /** Displayable items */
  public RecyclerView recyclerView;
  public SessionsAdapter adapter;

  /** The exhibitor this activity is showing the sessions for */
  public Exhibitor exhibitor;

  public ParamsHolder sessionsViewModel;
  public Lazy<AnalyticsLogger> analyticsProvider = ServiceLocator.lazy(AnalyticsLogger.class);

  public int bottomInset = 0;
  public LinearLayoutManager layoutManager;
  public View.OnLayoutChangeListener layoutChangeListener;
  public final Lazy<AppControllers> repositoryProvider = ServiceLocator.lazy(AppControllers.class);
  public Toolbar toolbar;
  public TextView headerTitle;
  public TextView headerName;
  public LinearLayout headerLayout;
  public ImageView headerImage;
  public String headerBackgroundUrl;
  public ExhibitorTheme headerTheme;

  /**
   * Fills the header from the exhibitor. It needs exhibitor and headerTheme to be set already, so
   * it must run after onCreate. With no logo URL the image is hidden rather than left showing the
   * placeholder.
   */
  private void bindHeader() {
    Integer placeholder = R.drawable.ic_placeholder_nopic;

    this.headerImage = findViewById(R.id.promoted_exhibitor_header_image);
    if (this.exhibitor.getLogoUrl() == null || this.exhibitor.getLogoUrl().isEmpty()) {
      this.headerImage.setVisibility(View.GONE);
    } else {
      this.headerImage.setVisibility(View.VISIBLE);
      ImageLoader.loadWithOptions(this.exhibitor.getLogoUrl(), this.headerImage, placeholder, placeholder, null, null, null, true);
    }

    this.headerName = findViewById(R.id.promoted_exhibitor_header_name);
    this.headerName.setText(this.exhibitor.getName());

    this.headerTitle = findViewById(R.id.promoted_exhibitor_header_title);
    // An empty partner events title is treated like a missing one, so the header never shows a
    // blank title.
    if (this.exhibitor.getPartnerEventsTitle() != null && !this.exhibitor.getPartnerEventsTitle().isEmpty()) {
      this.headerTitle.setText(this.exhibitor.getPartnerEventsTitle());
    } else {
      this.headerTitle.setText(StringResources.getString("exhibitors.promoted.cba.events.title"));
    }

    headerLayout = findViewById(R.id.promoted_exhibitor_header);
    this.headerLayout.setBackgroundColor(Color.TRANSPARENT);
    this.headerName = findViewById(R.id.promoted_exhibitor_header_name);

    // Name and title share the theme's toolbar title colour so they stay readable on the themed
    // header.
    int titleColor = EntityViews.resolveToolbarTitleColor(this.headerTheme, this);
    this.headerName.setTextColor(titleColor);
    this.headerTitle.setTextColor(titleColor);
  }

  /**
   * Reads the flow's current value, so a selected event must already be present when this is
   * called.
   */
  public final long getSelectedEventId() {
    return this.sessionsViewModel.getSelectedEventFlow().getValue().getId();
  }

  /**
   * A view that exists but has zero height has not been measured yet, so it does not count as laid
   * out.
   */
  public final boolean isFirstItemLaidOut(LinearLayoutManager layoutManager) {
    View firstItem = layoutManager.findViewByPosition(0);
    return firstItem != null && firstItem.getHeight() > 0;
  }

  /**
   * Does nothing until setupContent has created the adapter.
   */
  public final void updateSessions(List sessions) {
    if (this.adapter != null)
      this.adapter.setItems(sessions);
  }

  /**
   * Runs on backgroundExecutor because it queries the database. Only the result is handed to the
   * UI thread, where the adapter may be touched.
   */
  public final void loadSessions() {
    List result = SpeakerMapper.toSessions(
      MainDatabaseHolder.INSTANCE.getDatabase().sessionDao().sessionsForExhibitor(this.exhibitor.getId(), getSelectedEventId()));

    runOnUiThread(() -> updateSessions(result));
  }

  /** Called when the view model's event id changes */
  public final Object onEventChanged(Long eventId, Continuation continuation) {
    adapter.setEventId(eventId);
    return Unit.INSTANCE;
  }

  public final View.OnLayoutChangeListener createLayoutListener(
    LinearLayoutManager layoutManager,
    SessionsAdapter adapter
  ) {
    return (v, l, t, r, b, ol, ot, or, ob) -> {
      adjustFooterHeight(layoutManager, adapter, v, l, t, r, b, ol, ot, or, ob);
    };
  }

  /**
   * Keeps the list's last item at least bottomInset tall so the final row clears the system bar.
   * When the list cannot scroll, the last item also takes up the unused space. Example: list
   * height 1000, bottom padding 0, footer top 700, no divider, inset 48 gives a height of 300.
   */
  public final void adjustFooterHeight(
    LinearLayoutManager layoutManager,
    SessionsAdapter adapter,
    View v,
    int l, int t, int r, int b, int ol, int ot, int or, int ob
  ) {
    // With an empty adapter this asks for position -1, which yields null and takes the early
    // branch.
    View lastItem = layoutManager.findViewByPosition(adapter.getItemCount() - 1);
    if (lastItem == null) {
      // Last item not laid out; let the adapter size its footer to the bottom inset
      if (isFirstItemLaidOut(layoutManager)) {
        adapter.setFooterHeight(this.bottomInset);
      }
      return;
    }
    if (!this.recyclerView.canScrollVertically(1)) {
      // Already at the end; measure how much space is left. The content ends where the footer (the
      // last item) starts: the last visible item is the footer itself, whose bottom moves with the
      // height set here, so measuring from it set one height, then the other, on every layout. The
      // footer fills the list to its end (its divider counted) and no further: the inset added on
      // top, or a divider more, made the list scroll, so the branch below shrank it.
      int availableHeight = this.recyclerView.getHeight() - this.recyclerView.getPaddingBottom() - layoutManager.getDecoratedBottom(lastItem) + lastItem.getHeight();
      int height = Math.max(availableHeight, this.bottomInset);
      // As below: a relayout only for a new height, or each layout would ask for the next.
      if (lastItem.getLayoutParams().height != height) {
        lastItem.getLayoutParams().height = height;
        lastItem.requestLayout();
      }
    } else {
      // requestLayout inside a layout listener fires this listener again. Resizing only when the
      // height differs stops an endless relayout.
      if (lastItem.getHeight() != this.bottomInset) {
        lastItem.getLayoutParams().height = this.bottomInset;
        lastItem.requestLayout();
      }
    }
  }

  /**
   * The executor has a single thread, so queued loads run one at a time in submission order.
   */
  public final void loadSessionsInBackground() {
    backgroundExecutor.execute(() -> loadSessions());
  }

  /**
   * Called from every onResume, not only once. With no exhibitor it shows an error message and
   * finishes instead of building the list.
   */
  public final void setupContent() {
    if (this.exhibitor == null) {
      setTitle(StringResources.getString("exhibitors.promoted.cba.events.title"));
      Toast.makeText(getApplicationContext(), StringResources.getString("exhibitor.detail.invalid_exhibitor"), Toast.LENGTH_LONG).show();
      finish();
      return;
    } else {
      setTitle(this.exhibitor.getPartnerEventsTitle());
    }

    // Configure multi state layout
    ((MultiStateLayout) findViewById(R.id.multi_state_layout))
      .setContentViewId(R.id.recycler_view)
      .setState(LayoutState.NORMAL);

    bindHeader();

    // Configure recycler view
    this.recyclerView = findViewById(R.id.recycler_view);
    this.layoutManager = new LinearLayoutManager(this);
    this.recyclerView.setLayoutManager(this.layoutManager);
    if (this.recyclerView.getItemDecorationCount() == 0) {
      this.recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }
    // Starts empty; loadSessionsInBackground fills it afterwards.
    this.adapter = new SessionsAdapter(new ArrayList<>(), this.sessionsViewModel);
    this.recyclerView.setAdapter(this.adapter);

    if (this.layoutChangeListener != null) {
      this.recyclerView.removeOnLayoutChangeListener(this.layoutChangeListener);
    }
    this.layoutChangeListener = createLayoutListener(this.layoutManager, this.adapter);
    this.recyclerView.addOnLayoutChangeListener(this.layoutChangeListener);

    EntityViews.applyHeaderStyle(this.headerTheme, (ViewGroup) findViewById(R.id.main_content), this.toolbar);

    // Runs after the adapter is attached, so updateSessions has a target when the result arrives.
    loadSessionsInBackground();
    observeSessions();
  }

  private void observeSessions() {
    FlowCollectors.collectWhileStarted(this.sessionsViewModel.getEventIdFlow(), this, (eventId, continuation) -> {
      return onEventChanged(((BonaEventId) eventId).getId(), (Continuation) continuation);
    });
  }

  /**
   * Stores the bottom system-bar inset for footer sizing and pushes the app bar below the status
   * bar. The insets are returned as received, so they pass on unchanged.
   */
  private WindowInsetsCompat applyTopPadding(View appBar, View view, WindowInsetsCompat windowInsets) {
    Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
    // Stays 0 until the first insets are dispatched.
    this.bottomInset = systemBars.bottom;
    ViewKt.updatePadding(appBar, 0, systemBars.top, 0, 0);

    return windowInsets;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Load layout
    setContentView(R.layout.activity_generic_list_header_image);

    // Setup toolbar
    this.toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);

    findViewById(R.id.appbar).setBackgroundColor(Color.TRANSPARENT);

    this.headerBackgroundUrl = getIntent().getStringExtra("headerBackgroundUrl");

    // Defaults to -1 when the extra is missing.
    long exhibitorId = getIntent().getLongExtra("exhibitorId", -1);
    this.exhibitor = ExhibitorConverter.toExhibitor(MainDatabaseHolder.INSTANCE.getDatabase().exhibitorDao().getById(exhibitorId), true);
    if (this.exhibitor == null) {
      // setupContent shows the error message and finishes on resume.
      return;
    }

    // The view model is seeded with the exhibitor's own event id.
    this.sessionsViewModel = new ParamsHolder(this.exhibitor.getBonaEventId().longValue(), LifecycleOwnerKt.getLifecycleScope(this), this.repositoryProvider.getValue());

    this.headerTheme = PartnerLabels.buildPartnerLabel(this.exhibitor, this.headerBackgroundUrl);

    // Falls back to white when the theme has no colour.
    int iconColor = this.headerTheme.getTitleColor() != null ? this.headerTheme.getTitleColor() : ContextCompat.getColor(this, R.color.white);
    Drawable arrow = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow);
    // SRC_ATOP tints the arrow's opaque pixels with the icon colour.
    arrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator((Drawable)arrow);
    this.toolbar.setTitleTextColor(iconColor);

    View appBar = findViewById(R.id.appbar);

    ViewCompat.setOnApplyWindowInsetsListener(
      appBar,
      (v, insets) -> applyTopPadding(appBar, v, insets)
    );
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

  @Override
  public void onResume() {
    super.onResume();

    setupContent();

    // Track screen
    if (this.exhibitor != null) {
      ScreenTrackingKt.trackScreen(this.analyticsProvider.getValue(), new AnalyticsScreen.PromotedExhibitorAgenda(this.exhibitor.getBonaEventId(), String.valueOf(this.exhibitor.getId()), this.exhibitor.getName()), this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.backgroundExecutor instanceof ExecutorService) {
      ((ExecutorService) this.backgroundExecutor).shutdown();
    }
  }
}
