/*
 * Shows one speaker's detail screen. onCreate reads the "idSpeaker" extra, loads that row from the
 * speaker DAO and maps it to a Speaker, then builds a ParamsHolder for the speaker's event and a
 * DateFormatter from that event's current config. populateViews fills the header, description,
 * session rows, interests and similar-speaker carousel. It runs on every onResume and again on
 * each emission of the ParamsHolder events flow, through onEventLoaded, which first stores the
 * emitted id for the session rows. A global-layout listener measures the header once, and the
 * scroll listener compares the scroll offset with that height to switch the status bar appearance.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.ExpandableTextView;
import com.garvivan.mwcapp.components.InterestsLayout;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import kotlin.coroutines.Continuation;
import app.core.DateFormatter;
import app.core.Destination;
import app.core.EntityFlags;
import app.core.EntityType;
import app.core.EntityViews;
import app.core.FlowCollectors;
import app.core.ImageLoader;
import core.InterestTypes;
import app.core.ItemClickListener;
import kotlin.Lazy;
import app.core.ListItemViews;
import app.core.MainDatabaseHolder;
import app.core.ParamsHolder;
import app.core.ScreenNavigator;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.SpeakerCarouselAdapter;
import app.core.SpeakerData;
import app.core.SpeakerEntity;
import app.core.SpeakerListMapper;
import core.SpeakerMapper;
import app.core.StringResources;
import app.core.UiHelpers;
import kotlin.Unit;

public class SpeakerDetailActivity extends BaseCompatActivity implements ItemClickListener {

    /**
     * Stays null when onCreate finds no row, which is why onResume checks it before populating.
     */
    public Speaker speaker;
    public ViewGroup notesLayout;
    /**
     * Toolbar height plus header height in pixels, written once by the layout listener; it is 0
     * until then.
     */
    public int headerHeight = 0;
    /**
     * Top system-bar inset in pixels, recorded by onApplyInsets and halved in the status-bar
     * threshold.
     */
    public int statusBarHeight = 0;
    public NestedScrollView scrollView;
    public TextView speakerNameView;
    public RecyclerView similarSpeakersList;
    public final Lazy<AppControllers> preferencesProvider = ServiceLocator.lazyOf(AppControllers.class);
    public ParamsHolder eventController;
    /**
     * The carousel adapter holds this same list instance, so populateViews clears and refills it
     * in place instead of replacing it.
     */
    public ArrayList<Speaker> similarSpeakers = new ArrayList<>();
    public SpeakerCarouselAdapter similarSpeakersAdapter = new SpeakerCarouselAdapter(similarSpeakers, this);
    public WindowInsetsControllerCompat insetsController;
    public ScreenNavigator navigator = ServiceLocator.lazyOf(ScreenNavigator.class).getValue();

    public Lazy<AnalyticsLogger> analyticsTracker = ServiceLocator.lazyOf(AnalyticsLogger.class);
    /**
     * Built once in onCreate from the event config value present at that moment, then handed to
     * every session row.
     */
    public DateFormatter stateHolder;
    /**
     * Last id emitted by the events flow; it is null until the first emission, so rows built by
     * onResume before then receive null.
     */
    public Long lastEventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Window window = getWindow();
        // Kept so updateStatusBarAppearance can toggle the status bar appearance while scrolling.
        insetsController = WindowCompat.getInsetsController(window, window.getDecorView());

        // A missing extra gives -1, which is still looked up; a null result closes the screen just
        // below.
        long speakerId = getIntent().getLongExtra("idSpeaker", -1);

        SpeakerData speakerHolder = MainDatabaseHolder.INSTANCE.getDatabase().speakerDao().findSpeaker(
                speakerId);
        // When no row is found, the screen shows a message and closes. The return skips the rest of
        // setup, so speaker and eventController stay null.
        if (speakerHolder == null) {
            Toast.makeText(getApplicationContext(), StringResources.getString("speaker.detail.invalid_speaker"), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Speaker speaker = SpeakerMapper.toSpeaker(
                speakerHolder, true, true);

        this.speaker = speaker;
        // The event id comes from the mapped speaker, so the header style, config and events flow
        // used below all belong to that speaker's event.
        eventController = new ParamsHolder(speaker.getBonaEventId(), LifecycleOwnerKt.getLifecycleScope(this), preferencesProvider.getValue());
        stateHolder = new DateFormatter(eventController.getEventConfig().getValue());

        ViewGroup mainContent = findViewById(R.id.main_content);
        EntityViews.bindHeaderBackground(eventController.getHeaderStyle(), mainContent);

        // Must run after eventController is assigned, because it reads its events flow.
        observeEvents();

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);

        // setupScrollListener attaches to scrollView, so scrollView has to be found first.
        setupListeners();
        setupWindowInsets();
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), this::onApplyInsets);
    }

    private void observeEvents() {
        FlowCollectors.collectWhileStarted(eventController.getEventsFlow(), this,
                (value, continuation) -> onEventLoaded((Long) value, (Continuation) continuation));
    }

    /**
     * Pads main_layout by the top system-bar inset and bottom_inset by the bottom one, then
     * returns the same insets object without consuming it.
     */
    public final WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        statusBarHeight = systemBars.top;

        ViewKt.updatePadding(findViewById(R.id.main_layout), 0, systemBars.top, 0, 0);
        ViewKt.updatePadding(findViewById(R.id.bottom_inset), 0, 0, 0, systemBars.bottom);
        return insets;
    }

    public final void setupListeners() {
        setupToolbarHeightListener();
        setupScrollListener();
    }

    /**
     * The light status bar appearance turns on once scrollY passes headerHeight plus half the top
     * inset. For example, a 300 px header and an 80 px inset give a threshold of 340, so scrollY
     * 341 turns it on and 340 leaves it off. Before the header is measured, the threshold is only
     * half the inset.
     */
    public final void updateStatusBarAppearance(int scrollY) {
        insetsController.setAppearanceLightStatusBars(scrollY > headerHeight + statusBarHeight / 2);
    }

    public final void setupToolbarHeightListener() {
        View toolbar = findViewById(R.id.toolbar);
        View header = findViewById(R.id.speaker_header);

        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Early layout passes can report both heights as 0. The listener stays attached
                // until at least one of them is nonzero, so headerHeight is never stored as 0.
                if (toolbar.getHeight() == 0 && header.getHeight() == 0) {
                    return;
                }

                headerHeight = toolbar.getHeight() + header.getHeight();
                // Removing itself after the first real measurement means later relayouts never
                // change headerHeight.
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void setupScrollListener() {
        // The cast selects NestedScrollView's listener interface for the lambda; every scroll
        // change is forwarded to onScrollChanged.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    public final void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateStatusBarAppearance(scrollY);
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override public void onResume() {
        super.onResume();
        setDabVisible(true);

        // recordSpeakerView runs on a separate thread while populateViews runs here on the main
        // thread; both are skipped when onCreate found no speaker.
        if (speaker != null) {
            new Thread(this::recordSpeakerView).start();
            populateViews();
        }
        // Reads notesLayout, which populateViews assigns, so it comes after that call.
        updateNotesColor();
    }

    public final void recordSpeakerView() {
        // The single hasSpeaker result is used by both the sync event and the analytics record, so
        // both report the same favorite state.
        boolean favorite = EntityFlags.hasSpeaker(speaker.getId());

        recordSyncEvent(speaker.getId(), EntityType.SPEAKER, favorite);

        ScreenTrackingKt.trackScreen(analyticsTracker.getValue(), new AnalyticsScreen.SpeakerDetail(
                        speaker.getBonaEventId(),
                        String.valueOf(speaker.getId()),
                        UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()), favorite
                )
                , this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_share:
                String speakerName = UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames());
                // The shared link is the event's share base URL, then the speaker_share_url
                // string, then the speaker id. The subject is the full name, and the text is the
                // name, a space and that link.
                String eventRootUrl = eventController.getEventConfig().getValue().getShareBaseUrl();
                String speakerUrl = getString(R.string.speaker_share_url) + speaker.getId();
                String url = eventRootUrl + speakerUrl;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, speakerName);
                sendIntent.putExtra(Intent.EXTRA_TEXT, speakerName + " " + url);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, StringResources.getString("common.menu.share")));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Finds its views and rebuilds every dynamic section on each call, because it runs on every
     * resume and on every events-flow emission.
     */
    private void populateViews() {
        // Set the toolbar title
        ((CustomMWCTextView)findViewById(R.id.toolbar_title))
                .setText(UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames()));
        setTitle("");

        // header
        ImageView speakerImage = findViewById(R.id.speaker_image);
        speakerNameView = findViewById(R.id.speaker_name);
        TextView jobTitleView = findViewById(R.id.speaker_job_title);
        TextView companyNameView = findViewById(R.id.speaker_company_name);
        ExpandableTextView aboutView = findViewById(R.id.speaker_about_description);
        View item_recommended_layout = findViewById(R.id.item_recommended);
        notesLayout = findViewById(R.id.notes_layout);

        ViewGroup sessionsLayout = findViewById(R.id.speaker_sessions);
        ViewGroup interestsLayout = findViewById(R.id.speaker_interests);
        similarSpeakersList = findViewById(R.id.speakersList);
        LinearLayout similarSpeakersLayout = findViewById(R.id.similar_speakers);

        // The adapter and a fresh horizontal layout manager are set again on each call.
        similarSpeakersList.setAdapter(this.similarSpeakersAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        similarSpeakersList.setLayoutManager(layoutManager);

        ImageLoader.loadUrlWithSize(speaker.getMugShotUrl(), speakerImage,
                R.drawable.ic_placeholder_nopic, R.drawable.ic_placeholder_nopic);

        // Name
        speakerNameView.setText(
                UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames())
        );

        UiHelpers.setTextOrHide(jobTitleView, speaker.getJobTitle());
        UiHelpers.setTextOrHide(companyNameView, speaker.getCompanyName());

        if (!TextUtils.isEmpty(speaker.getFullDescription()))
        {
            Spannable spannable = UiHelpers.replaceUrlSpans(speaker.getFullDescription());
            // The span covers the whole text, from 0 to its length, so the link-processed
            // description is drawn entirely in dark navy.
            spannable.setSpan(new ForegroundColorSpan(
                    ContextCompat.getColor(this, R.color.dark_navy)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            aboutView.setText(spannable);
        }
        else
            aboutView.setText(StringResources.getString("common.section_more.no_data_message_return"));

        EntityViews.hideIfBookmarkedAsync(item_recommended_layout, speaker);
        EntityViews.bindFavoriteButton((ImageView) findViewById(R.id.speaker_button_favorite), speaker, true);
        EntityViews.bindEntityClick(notesLayout, speaker, navigator);

        // A null or empty session list hides the whole section.
        if (speaker.getSessions() == null || speaker.getSessions().isEmpty())
        {
            sessionsLayout.setVisibility(View.GONE);
        }
        else
        {
            sessionsLayout.setVisibility(View.VISIBLE);
            // Clears session rows left by an earlier call before adding them again, so repeated
            // calls do not append duplicates.
            ListItemViews.removeViewsFrom(sessionsLayout, 2);

            boolean first = true;
            for (Session session : speaker.getSessions())
            {
                // A divider goes before every session except the first, so three sessions produce
                // two dividers.
                if (!first) View.inflate(this, R.layout.generic_divider_gray, sessionsLayout);

                ListItemViews.addSessionItemFromHolder(this,
                        sessionsLayout, session, new View.OnClickListener()
                        {
                            @Override public void onClick(View v)
                            {
                                // Each listener captures its own session, so a tap opens that
                                // session's Scheduled destination with both flags false.
                                navigator.navigate(
                                        SpeakerDetailActivity.this,
                                        new Destination.Scheduled(session.getId(), false, false)
                                );
                            }
                        },
                        false, stateHolder, lastEventId);

                first = false;
            }
        }

        // The section is shown only when both the interest relations and the interests themselves
        // are non-empty.
        if (speaker.getRelSpeakerInterests().isEmpty() || speaker.getInterests().isEmpty())
        {
            interestsLayout.setVisibility(View.GONE);
        }
        else
        {
            interestsLayout.setVisibility(View.VISIBLE);

            InterestsLayout interestContainer = interestsLayout.findViewById(R.id.speaker_interests_container);
            View showMoreButton = interestsLayout.findViewById(R.id.speaker_interests_more_button);
            View addButton = interestsLayout.findViewById(R.id.speaker_interests_add_button);

            ListItemViews.addRecommendedInterests(this, interestContainer, addButton, showMoreButton,
                            speaker.getInterests(), "speaker",
                            true, 4, true, InterestTypes.Speakers.getKey(),
                            preferencesProvider.getValue().getCommonState());
        }

        // Uses the same test as the interests section, so similar speakers appear exactly when
        // interests do.
        if (speaker.getRelSpeakerInterests().isEmpty() || speaker.getInterests().isEmpty())
        {
            similarSpeakersLayout.setVisibility(View.GONE);
        }
        else
        {
            similarSpeakersLayout.setVisibility(View.VISIBLE);
            // Queries the DAO on the calling thread, excluding nothing but what the DAO decides
            // for this speaker id, and is capped by the event config's getMaxSimilars value.
            List<SpeakerEntity> similarSpeakersData = MainDatabaseHolder.INSTANCE.getDatabase().speakerDao().findSpeakers(speaker.getId(), speaker.getBonaEventId(),
                    eventController.getEventConfig().getValue().getMaxSimilars());
            List<Speaker> similarSpeakers = SpeakerListMapper.toSpeakers(similarSpeakersData, true, speaker.getBonaEventId());

            this.similarSpeakers.clear();
            // A null mapper result leaves the list empty after the clear, and the adapter is still
            // notified so the carousel shows nothing.
            if (similarSpeakers != null)
                this.similarSpeakers.addAll(similarSpeakers);
            this.similarSpeakersAdapter.notifyDataSetChanged();
        }
    }

    private void updateNotesColor() {
        CustomMWCTextView notesTextView = notesLayout.findViewById(R.id.notes_layout_text);
        String notesPlaceholder = StringResources.getString("notes.placeholder");

        // Any text other than the notes placeholder counts as real notes and is drawn black; the
        // placeholder itself is drawn green teal.
        if (!notesTextView.getText().equals(notesPlaceholder))
            notesTextView.setTextColor(Color.BLACK);
        else
            notesTextView.setTextColor(ContextCompat.getColor(this, R.color.green_teal));
    }

    /**
     * Stores the id before populateViews so the session rows get the new value. Unit is the
     * completion value handed back to the collector.
     */
    public final Object onEventLoaded(Long eventId, Continuation continuation) {
        lastEventId = eventId;
        populateViews();
        return Unit.INSTANCE;
    }

    @Override
    public void onItemClick(Object item) {
        // Carousel clicks arrive here; openSpeaker casts the item to Speaker, so the adapter has
        // to hand over Speaker instances.
        openSpeaker((Recommendable) item);
    }

    public void openSpeaker(Recommendable recommendable) {
        Speaker speaker = (Speaker) recommendable;
        // Opens the tapped speaker through Destination.Duration2 with its id.
        navigator.navigate(this, new Destination.Duration2(speaker.getId()));
    }
}
