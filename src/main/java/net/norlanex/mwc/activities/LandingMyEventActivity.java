/*
 * Shows the signed-in user's personal event dashboard: up to three recent conversations, up to
 * three agenda sessions, note counts for four kinds of item, and shortcut banners that open list
 * screens. Each onResume reloads the stored conversation timestamps, then starts all three loads
 * together. Messaging data comes from an AsyncTask subclass whose onPostExecute fills the
 * messaging card. Agenda and note counts are requested from GetMyEventHomeFactory and arrive later
 * through the two onEventMainThread handlers. While the screen is in the foreground, a push
 * notification triggers a fresh messaging load through refreshFromPush.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.GetConversationsStatusAsyncTask;
import net.norlanex.mwc.beans.OmniSearchRequest;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.components.MyEventAgendaRowView;
import net.norlanex.mwc.components.MyEventMessagingRowView;
import net.norlanex.mwc.events.UIThreadMyEventCountNotesEvent;
import net.norlanex.mwc.events.UIThreadSessionsListEvent;
import net.norlanex.mwc.interfaces.PushRefreshable;
import net.norlanex.mwc.provideraccess.GetMyEventHomeFactory;
import net.norlanex.mwc.provideraccess.beans.FtsEntity;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.receivers.PushReceiver;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.PushUtils;
import net.norlanex.mwc.utils.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingMyEventActivity extends MenuActivity implements PushRefreshable {

    private static final String TAG = "MyEVENT";
    /**
     * Upper limit on the rows shown in both the agenda card and the messaging card; longer lists
     * are reached through the "show all" buttons.
     */
    private static final int MAX_ROWS = 3;
    /**
     * Views
     */
    private View myEventBannerFavSpeakers, myEventBannerFavExhibitors, buttonMyEventAgendaShowAll, buttonMyEventMessagingShowAll, myEventMessagingCard, myEventNoItemsMessagingCard, myEventAgendaCard, myEventNoItemsAgendaCard, myEventBannerSeeMyContacts;
    private View myEventNotesExhibitor, myEventNotesSessions, myEventNotesSpeakers, myEventNotesAttendees;
    private FrameLayout searchIconBar, sideMenu;
    private RelativeLayout toolBar;
    private View titleTopBar;
    private LinearLayout cardsContainers, agendaContainer, messsagingContainer;
    
    private CustomFontTextView myEventNotesExhibitorsCount, myEventNotesAgendaCount, myEventNotesSpeakerCount, myEventNotesAttendeesCount;
    /**
     * Tasks
     */
    private MyGetConversationsStatusAsyncTask getConversationsStatusAsyncTask;
    /**
     * Conversation key to last stored timestamp, loaded in onResume and saved in onPause; the same
     * instance is handed to every messaging row, so any change a row makes to it is what gets
     * saved.
     */
    private Map<String, Long> conversationsStamp;
    /**
     * Only a scratch value for the row being built in onPostExecute; it is overwritten for every
     * conversation.
     */
    private long lastTimestamp = 0;
    private ProgressBar progressBar;
    private UiUtils uiUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entering the dashboard clears the push badge count before the login check, so it happens
        // even when the user is sent to login.
        PushReceiver.resetBadgeCount(this);
        // If its not logged on open login screen.
        if (!UserProfile.isLoggedIn()) {
            // Android skips onResume for an activity finished inside onCreate, so the views that
            // getViews would set are never touched while null.
            finish();
            Intent intent = new Intent(LandingMyEventActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // setMenu must run first because the toolbar and card views looked up below live in
            // the layout it installs.
            setMenu(R.layout.activity_landing_my_event);
            uiUtils = new UiUtils(LandingMyEventActivity.this);
            createToolBar();
            getViews();
        }
    }

    @Override
    protected void onDestroy() {
        if (getConversationsStatusAsyncTask != null) {
            // cancel(true) stops onPostExecute from running, so a late response cannot update
            // views of a destroyed activity.
            getConversationsStatusAsyncTask.cancel(true);
            getConversationsStatusAsyncTask = null;
        }
        super.onDestroy();
    }

    /**
     * Load views
     */
    private void getViews() {
        agendaContainer = (LinearLayout) findViewById(R.id.my_event_agenda_container);
        messsagingContainer = (LinearLayout) findViewById(R.id.my_event_messaging_container);
        
        myEventNotesExhibitorsCount = (CustomFontTextView) findViewById(R.id.my_event_notes_exhibitors_count);
        myEventNotesAgendaCount = (CustomFontTextView) findViewById(R.id.my_event_notes_agenda_count);
        myEventNotesSpeakerCount = (CustomFontTextView) findViewById(R.id.my_event_notes_speaker_count);
        myEventNotesAttendeesCount = (CustomFontTextView) findViewById(R.id.my_event_notes_attendees_count);

        cardsContainers = (LinearLayout) findViewById(R.id.my_event_cards_container);
        myEventBannerFavSpeakers = findViewById(R.id.my_event_banner_fav_speakers);
        myEventBannerFavExhibitors = findViewById(R.id.my_event_banner_fav_exhibitors);
        myEventBannerSeeMyContacts = findViewById(R.id.my_event_banner_see_my_contacts);
        myEventBannerFavSpeakers.setOnClickListener(this);
        myEventBannerFavExhibitors.setOnClickListener(this);
        myEventBannerSeeMyContacts.setOnClickListener(this);

        buttonMyEventAgendaShowAll = findViewById(R.id.button_my_event_agenda_show_all);
        buttonMyEventMessagingShowAll = findViewById(R.id.button_my_event_messaging_show_all);
        buttonMyEventAgendaShowAll.setOnClickListener(this);
        buttonMyEventMessagingShowAll.setOnClickListener(this);

        myEventMessagingCard = findViewById(R.id.my_event_messaging_card);
        myEventNoItemsMessagingCard = findViewById(R.id.my_event_no_items_messaging_card);
        myEventNoItemsMessagingCard.setVisibility(View.GONE);
        myEventAgendaCard = findViewById(R.id.my_event_agenda_card);
        myEventNoItemsAgendaCard = findViewById(R.id.my_event_no_items_agenda_card);
        myEventNoItemsAgendaCard.setVisibility(View.GONE);

        myEventNotesExhibitor = findViewById(R.id.my_event_notes_exhibitor);
        myEventNotesSessions = findViewById(R.id.my_event_notes_sessions);
        myEventNotesSpeakers = findViewById(R.id.my_event_notes_speakers);
        myEventNotesAttendees = findViewById(R.id.my_event_notes_attendees);
        myEventNotesExhibitor.setOnClickListener(this);
        myEventNotesSessions.setOnClickListener(this);
        myEventNotesSpeakers.setOnClickListener(this);
        myEventNotesAttendees.setOnClickListener(this);

        // One spinner is built here and reused for every messaging load; getMessagingData detaches
        // it with removeAllViews before adding it again, since a view can have only one parent.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        // The width of the progressbar is determined from the LayoutParams.
        int width = UiUtils.dpToPx(this, 80);
        LinearLayout.LayoutParams pR = new LinearLayout.LayoutParams(width, width);
        pR.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(pR);
    }

    /**
     * Initialize all Views data
     */
    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("my_event_slnd");
        // Load localy saved messaging map with timestamps
        conversationsStamp = MessagingUtils.loadMap(this);
        initView();
        // Registering only while resumed means push refreshes reach this screen only in the
        // foreground; onPause clears the registration.
        PushUtils.setPushRefreshableActivity(this);
    }

    @Override
    protected void onPause() {
        PushUtils.setPushRefreshableActivity(null);
        if (UserProfile.isLoggedIn()) {
            // The map is saved only for a logged-in user.
            MessagingUtils.saveMap(this, conversationsStamp);
        }
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Load remote data, start threats
     */
    private void initView() {
        // The three loads run independently; messaging goes through an AsyncTask, and agenda and
        // notes finish in the onEventMainThread handlers.
        getMessagingData();
        getAgendaCardData();
        getMyNotesCardData();
    }

    /**
     * messagins
     */
    private void getMessagingData() {
        // Clearing first removes old rows and the spinner, which would otherwise make addView fail
        // on a second load.
        messsagingContainer.removeAllViews();
        LinearLayout.LayoutParams pR = (LinearLayout.LayoutParams) messsagingContainer.getLayoutParams();
        // Wrap-content height lets the container shrink to the spinner now and grow to the rows
        // later.
        pR.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        messsagingContainer.addView(progressBar);
        if (getConversationsStatusAsyncTask != null) {
            // Only the newest task is kept; the cancelled one never reaches onPostExecute, so two
            // loads cannot both add rows.
            getConversationsStatusAsyncTask.cancel(true);
        }
        getConversationsStatusAsyncTask = new MyGetConversationsStatusAsyncTask();
        getConversationsStatusAsyncTask.execute();
    }

    private JSONObject getMessagingParametersObject(long idVisitor) {
        JSONObject meetingParams = new JSONObject();
        try {
            meetingParams.putOpt("visitorId", idVisitor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return meetingParams;

    }

    /**
     * My Notes
     */
    private void getMyNotesCardData() {
        try {
            // The factory is shared, so the context is set again before each request. Any
            // exception is only printed, and the note counts keep their previous text.
            GetMyEventHomeFactory.getInstance().setContext(LandingMyEventActivity.this);
            GetMyEventHomeFactory.getInstance().getCountsNotes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the object UIthreadMyEventCountNotesEvent is found observing
     * the event
     */
    public void onEventMainThread(
            UIThreadMyEventCountNotesEvent event) {
        // Each label is the count, a space, then the notes_ending string; a count of 3 gives "3 "
        // followed by that string.
        myEventNotesExhibitorsCount.setText(String.valueOf(event.getExhibitorCountNotes().getCount()).concat(" ").concat(getString(R.string.notes_ending)));
        myEventNotesAgendaCount.setText(String.valueOf(event.getSessionCountNotes().getCount()).concat(" ").concat(getString(R.string.notes_ending)));
        myEventNotesSpeakerCount.setText(String.valueOf(event.getSpeakerCountNotes().getCount()).concat(" ").concat(getString(R.string.notes_ending)));
        myEventNotesAttendeesCount.setText(String.valueOf(event.getVisitorCountNotes().getCount()).concat(" ").concat(getString(R.string.notes_ending)));
    }

    /**
     * Agenda
     */
    private void getAgendaCardData() {
        // Old rows are removed here, before the request, because the handler below only appends
        // rows.
        agendaContainer.removeAllViews();
        try {
            GetMyEventHomeFactory.getInstance().setContext(LandingMyEventActivity.this);
            GetMyEventHomeFactory.getInstance().getSessionsList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the object UIThreadSessionsListEvent is found observing the
     * event
     */
    public void onEventMainThread(
            UIThreadSessionsListEvent event) {
        // A null event, a null list and an empty list all show the no-items card instead of the
        // agenda card.
        if (event != null && event.getSessionList() != null && event.getSessionList().size() != 0) {
            myEventAgendaCard.setVisibility(View.VISIBLE);
            myEventNoItemsAgendaCard.setVisibility(View.GONE);
            // With 5 sessions maxSessions is 3, so rows 0 and 1 get false and row 2 gets true;
            // with 2 sessions, row 1 is the one flagged true.
            int maxSessions = Math.min(event.getSessionList().size(), MAX_ROWS);
            for (int i = 0; i < maxSessions; i++) {
                SessionHome session = event.getSessionList().get(i);
                // The true flag marks the last row shown, not the last session in the list.
                if (i == maxSessions - 1) {
                    agendaContainer.addView(new MyEventAgendaRowView(this, session, true));
                } else {
                    agendaContainer.addView(new MyEventAgendaRowView(this, session, false));
                }
            }
        } else {
            myEventAgendaCard.setVisibility(View.GONE);
            myEventNoItemsAgendaCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * - TOOLBAR - - Start TOOLBAR SEARCH ITEM and SIDEMENU CLICK - - -
     */
    private void createToolBar() {
        // Runs after setMenu; the search and menu containers send clicks to this activity's
        // onClick.
        toolBar = (RelativeLayout) findViewById(R.id.toolbarNetwork);
        searchIconBar = (FrameLayout) toolBar.findViewById(R.id.search_container);
        searchIconBar.setOnClickListener(this);
        sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
        sideMenu.setOnClickListener(this);
        TextView title = (TextView) toolBar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.my_event_title));
    }

    @Override
    public void onClick(View v) {
        // Every shortcut is chosen by view id; ids not listed here, such as the toolbar menu
        // toggle, fall through to MenuActivity.onClick.
        if (v.getId() == R.id.button_my_event_agenda_show_all) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_my_sessions");
            // execute custom launch with custom parameters.
            Intent intentLaunch = new Intent(this, SessionsListActivity.class);
            // The sessions list gets type "favourites" here and "notes" in the notes branch, and
            // both set notes_all to true.
            intentLaunch.putExtra("type", "favourites");
            intentLaunch.putExtra("notes_all", true);
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.button_my_event_messaging_show_all) {
            callMessagingList();
        } else if (v.getId() == R.id.my_event_banner_fav_speakers) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_fav_speakers");
            Intent intentLaunch = new Intent(this, SpeakerListActivity.class);
            intentLaunch.putExtra("type", "fav");
            // Set boolean for custom back navigation
            intentLaunch.putExtra("back", true);
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.my_event_banner_fav_exhibitors) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_fav_exhibitors");
            Intent intentLaunch = new Intent(this, ExhibitorsListActivity.class);
            intentLaunch.putExtra("type", "fav");
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.my_event_banner_see_my_contacts) {
            // shows the list of contacts
            Intent intent = VisitorListActivity.makeIntentForContacts(LandingMyEventActivity.this);
            launchActivity(intent);
        } else if (v.getId() == R.id.my_event_notes_exhibitor) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_my_notes","exhibitors");
            Intent intentLaunch = new Intent(this, ExhibitorsListActivity.class);
            intentLaunch.putExtra("type", "notes");
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.my_event_notes_sessions) {
            // execute custom launch with custom parameters.
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_my_notes","sessions");
            Intent intentLaunch = new Intent(this, SessionsListActivity.class);
            intentLaunch.putExtra("type", "notes");
            intentLaunch.putExtra("notes_all", true);
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.my_event_notes_speakers) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_my_notes","speakers");
            Intent intentLaunch = new Intent(this, SpeakerListActivity.class);
            intentLaunch.putExtra("type", "notes");
            // Set boolean for custom back navigation
            intentLaunch.putExtra("back", true);
            launchActivity(intentLaunch);
        } else if (v.getId() == R.id.my_event_notes_attendees) {
            GoogleAnalyticsHelper.trackEvent("MyEvent","my_event_view_my_notes","attendees");
            Intent intent = VisitorListActivity.makeIntentForLandingNotesFilter(LandingMyEventActivity.this);
            launchActivity(intent);
        } else if (v.getId() == R.id.search_container) {
            // Builds one request per searchable kind: an entity type, an intent for the detail
            // screen, the extra name for its id, an intent for the list screen, then the names of
            // the query and type extras.
            Intent intent = new Intent(getBaseContext(), MainOmniSearchActivity.class);
            /**
             * Construct the requests to the new Omni search dialog
             */
            Intent exhibitorsIntent = new Intent(this, ExhibitorDetailActivity.class);
            OmniSearchRequest exhibitorRequest = new OmniSearchRequest(FtsEntity.EntityType.EXHIBITOR, exhibitorsIntent, "idExhibitor", new Intent(this, ExhibitorsListActivity.class), "query", "type");
            // Overrides the default type
            exhibitorRequest.setType(ExhibitorsListActivity.VALUE_OMNISEARCH);
            Intent sessionsIntent = new Intent(this, SessionDetailActivity.class);
            OmniSearchRequest sessionRequest = new OmniSearchRequest(FtsEntity.EntityType.SESSION, sessionsIntent, "idSession", new Intent(this, SessionsListActivity.class), "query", "type");
            Intent poisIntent = new Intent(this, ExhibitorDetailActivity.class);
            // POIs reuse the exhibitor detail and list screens and differ only in the idPoi extra
            // name.
            OmniSearchRequest poiRequest = new OmniSearchRequest(FtsEntity.EntityType.POI, poisIntent, "idPoi", new Intent(this, ExhibitorsListActivity.class), "query", "type");
            Intent speakerIntent = new Intent(this, SpeakerDetailActivity.class);
            OmniSearchRequest speakerRequest = new OmniSearchRequest(FtsEntity.EntityType.SPEAKER, speakerIntent, "idSpeaker", new Intent(this, SpeakerListActivity.class), "query", "type");
            ArrayList<OmniSearchRequest> requests = new ArrayList<OmniSearchRequest>(4);
            // The add order is exhibitor, POI, session, speaker, which differs from the order the
            // requests are built in.
            requests.add(exhibitorRequest);
            requests.add(poiRequest);
            requests.add(sessionRequest);
            requests.add(speakerRequest);
            intent.putParcelableArrayListExtra("net.norlanex.parm.requests", requests);
            /*
             * Launch activity
             */
            launchActivity(intent);
        } else {
            super.onClick(v);
        }

    }

    private void launchActivity(Intent intentLaunch) {
        // A null intent is ignored, so any branch whose intent comes back null simply does
        // nothing.
        if (intentLaunch != null) {
            startActivity(intentLaunch);
        }
    }

    private void callMessagingList() {
        Intent intentLaunch = new Intent(this, MessagingListMyEventActivity.class);
        launchActivity(intentLaunch);

    }

    private boolean extractCursorValue(Cursor cursor) {
        boolean back = false;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int retval = cursor.getInt(0);
                if (retval > 0) {
                    back = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return back;
    }

    /**
     * Push Refresh
     */
    @Override
    public boolean refreshFromPush(Long fromVisitorId, Long fromExhibitorId, Long toVisitorId, Long toExhibitorId) {
        // The sender and recipient ids are ignored: every push reloads the whole messaging card,
        // and true is returned in every case.
        getMessagingData();
        return true;
    }

    /**
     * AsyncTasks
     */
    private class MyGetConversationsStatusAsyncTask extends GetConversationsStatusAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<List<ConversationStatus>> response) {
            super.onPostExecute(response);
            // On failure the messaging card is hidden, the no-items card shown, and the error code
            // logged under TAG.
            if (response.isSuccess()) {
                // Removes the spinner that getMessagingData added before building rows.
                messsagingContainer.removeAllViews();
                if (response.getResponseData().size() > 0) {
                    myEventMessagingCard.setVisibility(View.VISIBLE);
                    myEventNoItemsMessagingCard.setVisibility(View.GONE);
                    // Same limit and last-row rule as the agenda card: with 4 conversations, rows
                    // 0 and 1 get false and row 2 gets true.
                    int maxConvs = Math.min(response.getResponseData().size(), MAX_ROWS);
                    for (int i = 0; i < maxConvs; i++) {
                        ConversationStatus conv = response.getResponseData().get(i);
                        // The key combines the conversation with the current user's id and is both
                        // the lookup key and the key passed to the row.
                        String conversationKey = MessagingUtils.getConversationKey(conv, UserProfile.getInstance().getId());
                        if(null!=conversationsStamp && conversationsStamp.containsKey(conversationKey)){
                            lastTimestamp = conversationsStamp.get(conversationKey);
                        } else {
                            // Long.MIN_VALUE stands for "no stored timestamp", and it is lower
                            // than any real timestamp; a null map gets the same value.
                            lastTimestamp = Long.MIN_VALUE;
                        }
                        if (i == maxConvs - 1) {
                            messsagingContainer.addView(new MyEventMessagingRowView(LandingMyEventActivity.this, conv, true, lastTimestamp, conversationKey, conversationsStamp));
                        } else {
                            messsagingContainer.addView(new MyEventMessagingRowView(LandingMyEventActivity.this, conv, false, lastTimestamp, conversationKey, conversationsStamp));
                        }
                    }
                } else {
                    myEventMessagingCard.setVisibility(View.GONE);
                    myEventNoItemsMessagingCard.setVisibility(View.VISIBLE);
                }
            } else {
                myEventMessagingCard.setVisibility(View.GONE);
                myEventNoItemsMessagingCard.setVisibility(View.VISIBLE);
                Log.e(TAG, "Error:" + response.getErrorData().getCode());
            }
        }
    }

}
