/*
 * Agenda landing screen that fills four areas: a row of event days, a row of programme (track)
 * buttons, a card of sessions for today, and a favourites/notes filter that is only shown to
 * signed-in users. onCreate looks up the views first, then asks the shared GetSessionsFactory for
 * days, tracks and sessions; none of those calls returns data, and each card is only built in the
 * matching onEventMainThread handler below. Toolbar, filter buttons and the search icon all route
 * clicks to this activity's onClick, which dispatches by view id. Most navigation ends in
 * goFilterActivity, which opens the sessions list with a type string and a day formatted as
 * dd-MM-yyyy.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.OmniSearchRequest;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.cards.CardDaysHomeDiscover;
import net.norlanex.mwc.cards.CardProgrammesSessionHome;
import net.norlanex.mwc.cards.CardTodaySessionsHome;
import net.norlanex.mwc.components.CardAgendaDaysHomeCardView;
import net.norlanex.mwc.components.TrackButtonView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.events.EventStickyClickedSessionFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadDiscoverSessionsEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventHomeAgendaDay;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSession;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSessionsBtnMore;
import net.norlanex.mwc.events.UIThreadOnClickRefreshSessionFavouriteCard;
import net.norlanex.mwc.events.UIThreadOnClickSessionFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent;
import net.norlanex.mwc.events.UIThreadProgrammesButtonsTextsAndColorsEvent;
import net.norlanex.mwc.events.UIThreadSessionsEvent;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.FtsEntity;
import net.norlanex.mwc.provideraccess.beans.ProgramButtonTextAndColor;
import net.norlanex.mwc.provideraccess.beans.SessionDaysList;
import net.norlanex.mwc.tiles.TileAgendaSessions;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotSignedInDialog;

// A menu Activity Class

public class AgendaHomeActivity extends MenuActivity {

    private FrameLayout searchIconBar;
    private RelativeLayout toolBar;
    private FrameLayout sideMenu;
    /**
     * Holds the day list from the latest UIThreadSessionsEvent.
     */
    private ArrayList<SessionDaysList> daysForFramgents;
    private static final int START_YEAR = 2015;
    private static final int START_MONTH = 2;
    private static final int START_DAY = 2;
    private static final int END_YEAR = 2015;
    private static final int END_MONTH = 2;
    private static final int END_DAY = 5;
    private Button btn_favourites;
    private Button btn_notes;
    /**
     * The four view fields below are looked up in onCreate before initLoginStateViews or any event
     * handler uses them.
     */
    private LinearLayout cardsContainers;
    private CardView cardAgendaNoLoggedFilter;
    private CardView cardAgendaLoggedFilter;
    private FrameLayout cardAgendaSessions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenu(R.layout.activity_agenda_home);

        cardsContainers = (LinearLayout) findViewById(R.id.cards_container_agenda);
        cardAgendaNoLoggedFilter = (CardView) findViewById(R.id.agenda_banner_unsigned_favourites_card);
        cardAgendaLoggedFilter = (CardView) findViewById(R.id.agenda_buttons_filter_card);
        cardAgendaSessions = (FrameLayout) findViewById(R.id.agenda_today_card);

        // The toolbar is set up before the data requests so its click listeners exist once the
        // screen shows.
        createToolBar();

        getEventDayForCardDays();
        getProgrammesButtons();
        setCardFilterByButtons();

        // Runs after the views above are assigned, because it toggles their visibility.
        initLoginStateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("age_slnd");

        // A sticky event remains on the bus after it is read, so removing it below ensures the
        // refresh happens once per favourite or note click and not on every later resume.
        EventStickyClickedSessionFavoriteOrNote stickyClickedSessionFavoriteOrNote =
                EventBus.getDefault().getStickyEvent(EventStickyClickedSessionFavoriteOrNote.class);
        if (stickyClickedSessionFavoriteOrNote != null) {
            // Refresh the views after a favourite or note click, then consume the sticky event
            initLoginStateViews();

            EventBus.getDefault().removeStickyEvent(stickyClickedSessionFavoriteOrNote);
        }
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void initLoginStateViews() {
        // Signed users see the favourites/notes filter card and unsigned users see a banner that
        // opens login; in both branches the today card is re-requested.
        if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
            cardAgendaNoLoggedFilter.setVisibility(View.GONE);
            cardAgendaLoggedFilter.setVisibility(View.VISIBLE);
            getTodaySessions();
        } else {
            cardAgendaNoLoggedFilter.setVisibility(View.VISIBLE);
            cardAgendaLoggedFilter.setVisibility(View.GONE);

            // Click open login screen
            cardAgendaNoLoggedFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goLogin();
                }
            });
        }
        getTodaySessions();
    }

    private void goLogin() {
        // This intent for the agenda screen is passed to the login screen under the extra
        // "intent".
        Intent intentActivity = new Intent(this, AgendaHomeActivity.class);

        Intent loginIntent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing LoginActivity in the task
        // instead of stacking a new one.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("intent", intentActivity);
        startActivity(loginIntent);
    }

    /**
     * Gets the list of sessions types to show their buttons on the programmes card
     */
    private void getProgrammesButtons() {
        try {
            // The factory is a shared singleton, so its context is set again before each request;
            // any exception is printed and swallowed so the screen still opens without that card.
            GetSessionsFactory.getInstance().setContext(this);
            GetSessionsFactory.getInstance().getSessionTracks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the sessions to show on the today card
     */
    private void getTodaySessions() {
        try {
            GetSessionsFactory.getInstance().setContext(this);
            GetSessionsFactory.getInstance().getDiscoverSessions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons use this activity as listener; onClick maps their ids to the "favourites" and
     * "notes" filters.
     */
    private void setCardFilterByButtons() {
        CardView cardAgendaFilterByButtonsLayout = (CardView) findViewById(R.id.agenda_buttons_filter_card);
        btn_favourites = (Button) cardAgendaFilterByButtonsLayout.findViewById(R.id.card_agenda_row_btn_by_favourite);
        btn_notes = (Button) cardAgendaFilterByButtonsLayout.findViewById(R.id.card_agenda_row_btn_by_notes);

        btn_favourites.setOnClickListener(this);
        btn_notes.setOnClickListener(this);
    }

    private void setCardProgrammesButtons(CardProgrammesSessionHome card) {
        CardView cardAgendaProgrammesLayout = (CardView) findViewById(R.id.agenda_buttons_programmes_card);
        LinearLayout daysContainers = (LinearLayout) cardAgendaProgrammesLayout.findViewById(R.id.session_home_buttons_programmes);
        // A null or empty track list hides the container; otherwise one TrackButtonView is
        // appended per entry, e.g. three tracks add three buttons to whatever the container
        // already holds.
        if (card.getTraksHomeArrayList() != null && !card.getTraksHomeArrayList().isEmpty()) {
            daysContainers.setVisibility(View.VISIBLE);
            for (ProgramButtonTextAndColor trackProgrammeDayHome : card.getTraksHomeArrayList()) {
                TrackButtonView newCardTrackProgrammeHome = new TrackButtonView(this, trackProgrammeDayHome);
                daysContainers.addView(newCardTrackProgrammeHome);
            }
        } else {
            daysContainers.setVisibility(View.GONE);
        }
    }

    private void createToolBar() {
        //getting the toolbar from activity layout
        toolBar = (RelativeLayout) findViewById(R.id.toolbarAgenda);
        sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
        // Side menu and search icon share the activity's onClick, which tells them apart by view
        // id.
        sideMenu.setOnClickListener(this);
        searchIconBar = (FrameLayout) findViewById(R.id.search_container);
        searchIconBar.setOnClickListener(this);
        TextView title = (TextView) toolBar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.agenda));
    }

    private void getEventDayForCardDays() {
        try {
            GetSessionsFactory.getInstance().setContext(this);
            GetSessionsFactory.getInstance().getSessionDays();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one day view per list entry and flags the entry whose last occurrence sits at the final
     * index, e.g. for four distinct days the first three get isLast false and the fourth gets
     * true.
     */
    private void seDataDiscoverAgendaDay(CardDaysHomeDiscover card) {
        boolean isLast = false;
        CardView cardDaysAgendaLayout = (CardView) findViewById(R.id.agenda_discover_card);
        LinearLayout daysContainers = (LinearLayout) cardDaysAgendaLayout.findViewById(R.id.principal_card_container_days);
        for (SessionDaysList sessionDaysList : card.getAgendaDayHomeArrayList()) {
            if (card.getAgendaDayHomeArrayList().lastIndexOf(sessionDaysList) == card.getAgendaDayHomeArrayList().size() - 1) {
                //Last element in array
                isLast = true;
                CardAgendaDaysHomeCardView newCardDayAgendaHome = new CardAgendaDaysHomeCardView(this, sessionDaysList, isLast);
                daysContainers.addView(newCardDayAgendaHome);
            } else {
                isLast = false;
                CardAgendaDaysHomeCardView newCardDayAgendaHome = new CardAgendaDaysHomeCardView(this, sessionDaysList, isLast);
                daysContainers.addView(newCardDayAgendaHome);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Any id not handled here is passed to the parent class's onClick.
        switch (view.getId()) {
            case R.id.toogleMenu_container:
                toogleMenu();
                break;

            case R.id.search_container:
                intent = new Intent(getBaseContext(), MainOmniSearchActivity.class);

                Intent intentDetailSessions = new Intent(this, SessionDetailActivity.class);

                Intent intentListSessions = new Intent(this, SessionsListActivity.class);
                intentListSessions.putExtra("type", "all");

                // The search request covers sessions only: a result opens SessionDetailActivity
                // with the id under "idSession", and the list view opens SessionsListActivity with
                // type "all", using "query" and "type" as its extra keys.
                OmniSearchRequest requestSessions = new OmniSearchRequest(FtsEntity.EntityType.SESSION, intentDetailSessions, "idSession", intentListSessions, "query", "type");
                ArrayList<OmniSearchRequest> requests = new ArrayList<>(1);

                requests.add(requestSessions);
                // The single-entry request list is passed to the search screen as a parcelable
                // list under this key.
                intent.putParcelableArrayListExtra("net.norlanex.parm.requests", requests);
                launchActivity(intent);
                break;

            case R.id.card_agenda_row_btn_by_favourite:
                // Both filter buttons open the list for the current day.
                goFilterActivity("favourites", new Date());
                break;

            case R.id.card_agenda_row_btn_by_notes:
                goFilterActivity("notes", new Date());
                break;

            default:
                super.onClick(view);
        }
    }

    private void launchActivity(Intent intent) {
        // A null intent is ignored instead of being passed to startActivity.
        if (intent != null) {
            startActivity(intent);
        }
    }

    //*******************************************************************************************************
    // Here are all subscribe Events
    //*******************************************************************************************************
    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnClickEventLandingSession uiThreadOnClickEventHomeSessionToday) {
        // Opens the detail screen for the tapped session id.
        Intent intent = new Intent(this, SessionDetailActivity.class);
        intent.putExtra("idSession", uiThreadOnClickEventHomeSessionToday.getIdSession());
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadSessionsEvent uiThreadSessionsEvent) {
        // Builds the days card from the delivered agenda items and keeps the same list in
        // daysForFramgents.
        CardDaysHomeDiscover discoverDaysCard = new CardDaysHomeDiscover();
        discoverDaysCard.setTitle(getResources().getString(R.string.agenda_discover_days_title));
        discoverDaysCard.setAgendaDayHomeArrayList(uiThreadSessionsEvent.getAgendaItems());
        daysForFramgents = uiThreadSessionsEvent.getAgendaItems();
        seDataDiscoverAgendaDay(discoverDaysCard);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadDiscoverSessionsEvent uiThreadTodaySessionsEvent) {
        CardTodaySessionsHome discoverSessionsCard = new CardTodaySessionsHome();
        discoverSessionsCard.setSessionHomeArrayList(uiThreadTodaySessionsEvent.getSessionsTodayHome());
        boolean isConference = uiThreadTodaySessionsEvent.isConference();
        if (isConference) {
            discoverSessionsCard.setTitle(getResources().getString(R.string.agenda_title_conference_presentations));
        } else {
            discoverSessionsCard.setTitle(getResources().getString(R.string.agenda_discover_sessions));
        }

        // Clearing first keeps only one card in the container, since this handler runs again after
        // every today-sessions request.
        cardAgendaSessions.removeAllViews();
        View newCard;
        // The empty layout is used only when the event state is EVENT or POST_EVENT and the
        // session list is empty; in any other state an empty list still goes to the tile.
        if ((StateMachine.getInstance().getMWCState(this).equals(States.StateEvent.EVENT)
                || (StateMachine.getInstance().getMWCState(this).equals(States.StateEvent.POST_EVENT)))
                && (discoverSessionsCard.getSessionHomeArrayList().isEmpty())) {

            // Empty card
            newCard = View.inflate(this, R.layout.card_type_agenda_today_home_empty, null);
        } else {
            // Cards with recommended sessions
            TileAgendaSessions tileAgendaSessions = new TileAgendaSessions(this, discoverSessionsCard,
                    StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED), true);
            newCard = tileAgendaSessions.getTileView();
        }
        cardAgendaSessions.addView(newCard);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadProgrammesButtonsTextsAndColorsEvent uiThreadProgrammesButtonsTextsAndColorsEvent) {
        // The programmes card is only a carrier for the track list handed to
        // setCardProgrammesButtons.
        CardProgrammesSessionHome programmesSessionsCard = new CardProgrammesSessionHome();
        programmesSessionsCard.setTitle(getResources().getString(R.string.agenda_title_card_agenda_programmes));
        programmesSessionsCard.setTraksHomeArrayList(uiThreadProgrammesButtonsTextsAndColorsEvent.getProgrammesButtonsTextsAndColors());
        setCardProgrammesButtons(programmesSessionsCard);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent uiThreadOnclickEventSessionsProgrammesButtonsHomeEvent) {
        // A tapped programme button opens the list filtered by that programme's name for the
        // current day.
        goFilterActivity(uiThreadOnclickEventSessionsProgrammesButtonsHomeEvent.getNameProgramme(), new Date());
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnClickEventHomeAgendaDay uiThreadOnClickEventHomeAgendaDay) {
        // Opens the list for all sessions on the tapped day, then logs the same day as an
        // analytics label in the same dd-MM-yyyy form.
        goFilterActivity("all", uiThreadOnClickEventHomeAgendaDay.getDateAgendaDay());

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        GoogleAnalyticsHelper.trackEvent("Agenda", "age_slnd_tap_byday",
                sdf.format(uiThreadOnClickEventHomeAgendaDay.getDateAgendaDay()));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnClickSessionFavouriteIcon uiThreadOnClickFavouriteIcon) {

        // The dialog gets an intent for the agenda screen to go with its login prompt.
        Intent intentAgenda = new Intent(this, AgendaHomeActivity.class);
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, intentAgenda);
        notSignedInDialog.loginDialog();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnClickRefreshSessionFavouriteCard uiThreadOnClickRefreshFavouriteCard) {
        // Re-requests the today sessions; the card is rebuilt when the resulting event arrives.
        getTodaySessions();
    }

    //*******************************************************************************************************
    // END Here are all subscribe Events
    //*******************************************************************************************************

    @Override
    public void onEventMainThread(EventLoginStatusChanged event) {
        // The parent handler runs first, then the login-dependent cards are shown or hidden for
        // the new state.
        super.onEventMainThread(event);
        // Changes UI
        initLoginStateViews();
    }

    /*
     * Launches the Sessions List activity filtered by the inputted parameters
     */
    private void goFilterActivity(String type, Date day) {
        // type is "favourites", "notes", "all" or a programme name; day is sent as text, not as a
        // Date.
        Intent intent = new Intent(this, SessionsListActivity.class);
        intent.putExtra("type", type);
        // Locale.US keeps the digits and separators fixed whatever the device locale, giving
        // two-digit day and month then a four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String dayAsString = sdf.format(day);
        intent.putExtra("day", dayAsString);
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UIThreadOnClickEventLandingSessionsBtnMore event) {
        // The "more" button opens all sessions for the current day.
        goFilterActivity("all", new Date());
    }
}
