/*
 * Shows the user's favourite exhibitors, favourite sessions and speakers in three sections. Each
 * section lists at most three items with dividers between them, a grey message when the list is
 * empty, and a see-all row. refreshAll rebuilds the three sections from the stored lists in
 * onCreate, in every onResume and whenever the presenter's event-id flow emits; the new id is kept
 * in eventId and passed to session rows. Taps on rows and on see-all rows build a Destination and
 * hand it to the ScreenNavigator.
 */
package com.garvivan.mwcapp.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.List;

import app.core.AppControllers;
import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import app.core.CurrentEvent;
import app.core.DateFormatter;
import app.core.Destination;
import app.core.ExhibitorFavorites;
import app.core.SessionFavoritesManager;
import app.core.FlowCollectors;
import app.core.ListItemViews;
import app.core.LogcatLogger;
import app.core.ParamsHolder;
import app.core.ScreenNavigator;
import app.core.ServiceLocator;
import app.core.SpeakerStore;
import app.core.StringResources;
import app.core.Analytics;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class MyFavouritesActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Used as the log tag for click messages.
     */
    public static final String CLASS_NAME = MyFavouritesActivity.class.getName();
    /**
     * Static and lazy, so it is resolved on first use and shared by every instance; session rows
     * take it to format times.
     */
    public static final Lazy dateFormatter = ServiceLocator.inject(DateFormatter.class);
    public LinearLayout exhibitorsList;
    public LinearLayout sessionsList;
    public LinearLayout speakersList;
    public Dialog dialog4 = null;
    /**
     * Built in onCreate; observeEventId reads its event-id flow, so it must exist before that
     * call.
     */
    public ParamsHolder presenter;
    /**
     * Null until the flow first emits; the session rows still receive it, null or not.
     */
    public Long eventId;
    public ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
    public Lazy appComponent = ServiceLocator.inject(AppControllers.class);

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_event);
        presenter = new ParamsHolder(CurrentEvent.getInstance(),
                LifecycleOwnerKt.getLifecycleScope(this), (AppControllers) appComponent.getValue());
        this.observeEventId();
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.setTitle(StringResources.getString("myfavourites.header.title"));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // The three LinearLayouts must be bound before refreshAll, because every populate method
        // starts by clearing its list.
        this.bindViews();
        this.refreshAll();

        final View mainContainer = findViewById(R.id.appbar);
        final View bottom = findViewById(R.id.bottom_inset);

        WindowInsetsHelper.applyTopBottomPadding(mainContainer, bottom);

        ViewBackgrounds.observeBackground(mainContainer, this, ((app.core.AppControllers) appComponent.getValue()).getCommonState().getEventState());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // An item with this id counts as a back press and the event is consumed; any other id goes
        // to the superclass.
        if (item.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void observeEventId() {

        // Each emitted value is cast to BonaEventId, and its id is passed on with the coroutine
        // continuation.
        FlowCollectors.collectWhileStarted(this.presenter.getEventIdFlow(), this,
                (id, continuation) -> this.onEventIdChanged(((BonaEventId) id).getId(), (Continuation) continuation));

    }

    /**
     * All three sections are rebuilt, even when only one of their sources has changed.
     */
    private void refreshAll() {
        this.populateExhibitors();
        this.populateSessions();
        this.populateSpeakers();
    }

    public final void populateExhibitors() {
        // Old rows are cleared first, so repeated refreshes never duplicate items.
        this.exhibitorsList.removeAllViews();
        List<Exhibitor> exhibitors =
                ExhibitorFavorites.getFavoriteEntries(CurrentEvent.getInstance());
        int count = 0;

        // The divider goes before every item except the first, and the loop stops after three;
        // five favourites give item, divider, item, divider, item.
        for (final Exhibitor exhibitor : exhibitors) {
            if (count > 0) {
                View.inflate(this, R.layout.generic_divider_gray, this.exhibitorsList);
            }

            ListItemViews.addExhibitorItem(this, this.exhibitorsList, exhibitor,
                    new View.OnClickListener() {
                        public void onClick(View view) {
                            LogcatLogger.debug(MyFavouritesActivity.CLASS_NAME, "Item clicked:"
                                    + exhibitor.getId());
                            MyFavouritesActivity.this.navigator.navigate(MyFavouritesActivity.this, new Destination.TimedItem(exhibitor.getId()));
                        }
                    });
            ++count;
            if (count >= 3) {
                break;
            }
        }

        // The empty message is only added when no favourite exhibitors exist; the see-all row
        // below is always added.
        if (exhibitors.size() == 0) {
            ListItemViews.addMoreItem(this, StringResources.getString("myevent" +
                            ".exhibitor.empty"), this.exhibitorsList, null,
                    ResourcesCompat.getColor(getResources(), R.color.gray,
                            MwcApplication.requireInstance().getTheme()));
        }

        ListItemViews.addSeeAllItem(this, this.exhibitorsList, (view) -> {
            this.onExhibitorsMoreClicked(view);
        }, StringResources.getString("card.recommended.more"));
    }

    public final void populateSessions() {
        this.sessionsList.removeAllViews();
        List<Session> sessions = SessionFavoritesManager.getSessionIds(
                CurrentEvent.getInstance());
        int count = 0;

        for (final Session session : sessions) {
            if (count > 0) {
                View.inflate(this, R.layout.generic_divider_gray, this.sessionsList);
            }

            // Rows are built with false and the current eventId, which may still be null before
            // the flow emits.
            ListItemViews.addSessionItemFromHolder(this, this.sessionsList, session, (view) -> {
                this.onSessionClicked(session, view);
            },
                    false, (DateFormatter) dateFormatter.getValue(), this.eventId);
            ++count;
            if (count >= 3) {
                break;
            }
        }

        if (sessions.size() == 0) {
            ListItemViews.addMoreItem(this, StringResources.getString("myevent" +
                            ".session.empty"), this.sessionsList, null,
                    ResourcesCompat.getColor(getResources(), R.color.gray,
                            MwcApplication.requireInstance().getTheme()));
        }

        ListItemViews.addSeeAllItem(this, this.sessionsList, (view) -> this.onSessionsMoreClicked(view),
                StringResources.getString("card.recommended.more"));
    }

    public final void populateSpeakers() {
        this.speakersList.removeAllViews();
        List<Speaker> speakers =
                SpeakerStore.getSpeakers(CurrentEvent.getInstance());
        int count = 0;

        // Same pattern as the other sections: dividers between rows, and at most three speakers.
        for (final Speaker speaker : speakers) {
            if (count > 0) {
                View.inflate(this, R.layout.generic_divider_gray, this.speakersList);
            }

            ListItemViews.addSpeakerItem(this, this.speakersList, speaker,
                    (view) -> onSpeakerClicked(speaker, view));
            ++count;
            if (count >= 3) {
                break;
            }
        }

        if (speakers.size() == 0) {
            ListItemViews.addMoreItem(this, StringResources.getString("myevent" +
                            ".speaker.empty"), this.speakersList, null,
                    ResourcesCompat.getColor(getResources(), R.color.gray,
                            MwcApplication.requireInstance().getTheme()));
        }

        ListItemViews.addSeeAllItem(this, this.speakersList, (view) -> this.onSpeakersMoreClicked(view),
                StringResources.getString("card.recommended.more"));
    }

    /**
     * The reference is cleared after dismissal, so a second call does nothing.
     */
    public final void dismissDialog() {

        if (null != dialog4 && dialog4.isShowing()) {
            dialog4.dismiss();
            dialog4 = null;
        }

    }

    /**
     * A dialog that is showing is closed when the screen leaves the foreground.
     */
    public void onPause() {
        super.onPause();
        this.dismissDialog();
    }

    public void onResume() {
        super.onResume();
        Analytics.trackScreen("my_favourites_screen", this.getClass());
        // Rebuilds on every resume, so favourites changed on other screens show up here; on first
        // launch the sections are therefore built twice, once in onCreate and once here.
        this.refreshAll();
    }

    public final void onExhibitorsMoreClicked(View view) {
        LogcatLogger.debug(CLASS_NAME, "More clicked Exhibitors");
        List<Exhibitor> exhibitors =
                ExhibitorFavorites.getFavoriteEntries(CurrentEvent.getInstance());
        // The list is read again at click time; the second flag is true only when at least one
        // favourite exhibitor exists.
        this.navigator.navigate(this, new Destination.EventSelection(false, !exhibitors.isEmpty()));
    }

    public final void onSessionClicked(Session session, View view) {
        LogcatLogger.debug(CLASS_NAME, "Item clicked:" + session.getId());
        this.navigator.navigate(this, new Destination.Scheduled(session.getId(), false, false));
    }

    public final void onSessionsMoreClicked(View view) {
        LogcatLogger.debug(CLASS_NAME, "More clicked Sessions");
        List<Session> sessions = SessionFavoritesManager.getSessionIds(
                CurrentEvent.getInstance());
        // The third flag is true only when the session list currently has entries.
        this.navigator.navigate(this, new Destination.EventFilter(null,
                null, !sessions.isEmpty(), false));
    }

    public final void onSpeakerClicked(Speaker speaker, View view) {
        LogcatLogger.debug(CLASS_NAME, "Item clicked:" + speaker.getId());
        this.navigator.navigate(this, new Destination.Duration2(speaker.getId()));
    }

    public final void onSpeakersMoreClicked(View view) {
        LogcatLogger.debug(CLASS_NAME, "More clicked Speakers");
        List<Speaker> speakers =
                SpeakerStore.getSpeakers(CurrentEvent.getInstance());
        // The first flag is true only when the speaker list currently has entries.
        this.navigator.navigate(this, new Destination.UpcomingFilter(!speakers.isEmpty(), false));
    }

    /**
     * Called for each emitted id; it stores the id, rebuilds the sections, and returns
     * Unit.INSTANCE as the collector's result.
     */
    public final Object onEventIdChanged(Long newValue,
            Continuation $completion) {
        eventId = newValue;
        this.refreshAll();
        return Unit.INSTANCE;
    }

    public final void bindViews() {
        this.exhibitorsList = (LinearLayout) this.findViewById(R.id.my_event_exhibitors_list);
        this.sessionsList = (LinearLayout) this.findViewById(R.id.my_event_sessions_list);
        this.speakersList = (LinearLayout) this.findViewById(R.id.my_event_speakers_list);
    }

    public void onClick(View view) {
    }
}
