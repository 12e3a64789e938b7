/*
 * Runs a full-text search across exhibitors, sessions, speakers and points of interest for the
 * current event, and shows the matches in four sections on one screen. Once the search text
 * reaches two characters, the text listener starts an OmniSearchTask. The task queries the main
 * database in the background and then hands each non-empty result list to showEntityResults, which
 * fills rows through populateList. A tap on a row goes to onEntityClicked, which navigates and
 * then logs the choice. Ids arriving on the search controller's events flow rerun the current
 * query.
 */
package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.FtsEntity;
import com.garvivan.mwcapp.beans.OmniSearchAllFTS;
import com.garvivan.mwcapp.beans.OmniSearchRequest;
import com.garvivan.mwcapp.beans.PoiFTS;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.features.sessiondetail.SessionDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppConfig;
import app.core.AppControllers;
import android.os.AsyncTask;
import app.core.Analytics;
import app.core.CurrentEvent;
import kotlin.coroutines.Continuation;
import app.core.Destination;
import app.core.ExhibitorConverter;
import app.core.MapType;
import app.core.FlowCollectors;
import app.core.DateFormatter;
import app.core.ListItemViews;
import app.core.LogcatLogger;
import app.core.MainDatabaseHolder;
import app.core.ParamsBuilder;
import app.core.ParamsHolder;
import app.core.PointOfInterestData;
import app.core.ScreenNavigator;
import app.core.SearchFtsMapper;
import app.core.ServiceLocator;
import app.core.SessionDbo;
import app.core.PointOfInterestMapper;
import app.core.SpeakerData;
import core.SpeakerMapper;
import app.core.StringResources;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Main search activity from "Home" screen
 */

public class MainOmniSearchActivity extends BaseCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Extra keys used by the POI request; PARAM_TYPE is the type-extra key for all four requests
     * built in buildRequests.
     */
    public static String PARAM_QUERY = "query";
    public static String PARAM_TYPE = "type";
    public static String PARAM_ID_POI = "idPoi";
    /**
     * The androidx search view that setupSearchView wires up. refreshWithId and logSelection read
     * its current text, not the query a task was started with.
     */
    public androidx.appcompat.widget.SearchView searchBar;
    /**
     * Each section wraps one list container. clearResults hides all four, and showEntityResults
     * shows them one type at a time as results arrive.
     */
    public LinearLayout sessionsSection, exhibitorsSection, poisSection, speakersSection;
    public LinearLayout sessionsList, exhibitorsList, poisList, speakersList, backgroundLayout;
    /**
     * Takes the bottom system-bar or keyboard padding, and is made visible only while at least one
     * section has rows.
     */
    public FrameLayout bottomInset;
    public TextView adviceText;
    /**
     * Built in onCreate from the current event id and this activity's lifecycle scope; its events
     * flow feeds refreshWithId.
     */
    public ParamsHolder searchController;
    /**
     * Last id received from the events flow, null until the first one arrives; populateList passes
     * it to every session row it builds.
     */
    public Long lastId;
    /**
     * Four navigation recipes, one per entity type, filled by buildRequests and looked up by type
     * on row taps and see-all taps.
     */
    public ArrayList<OmniSearchRequest> requests;
    /**
     * Static, so it is shared by all instances; it is resolved on first getValue, which happens in
     * populateList for session rows.
     */
    public static final Lazy dateFormatter = ServiceLocator.inject(DateFormatter.class);

    /**
     * Chooses the advice text in updateAdviceText; buildRequests sets it to ALL, which selects the
     * combined message.
     */
    public FtsEntity.EntityType entityFilter = FtsEntity.EntityType.ALL;
    /**
     * Its mapping, map tab bar and map type flags decide whether POI results are shown and whether
     * a POI tap navigates.
     */
    public Lazy remoteConfig = ServiceLocator.inject(AppConfig.class);
    public Lazy navigator = ServiceLocator.inject(ScreenNavigator.class);
    public final Lazy appControllers = ServiceLocator.inject(AppControllers.class);

    /**
     * Order matters here. The requests list must exist before any tap. Every section, list and
     * bottomInset view must be found before clearResults, which touches all of them.
     * observeSearchState is registered before searchBar is assigned, and refreshWithId reads
     * searchBar when an event arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogcatLogger.info("OMNISEARCH", "onCreate");
        setContentView(R.layout.activity_omnisearch);

        searchController = new ParamsHolder(
                CurrentEvent.getEventId(),
                LifecycleOwnerKt.getLifecycleScope(this),
                (AppControllers) appControllers.getValue()
        );
        observeSearchState();

        buildRequests();
        // Search bar
        searchBar = findViewById(R.id.material_search_bar);
        setupSearchView();

        // Back navigation button
        View navigationButton = findViewById(R.id.navigationButton);
        // Sends the toolbar button to the same back handling as the hardware back key.
        navigationButton.setOnClickListener(view -> onNavigationClick(view));

        // Views
        backgroundLayout = findViewById(R.id.background);
        bottomInset = findViewById(R.id.bottom_inset);

        exhibitorsSection = findViewById(R.id.omnisearch_exhibitors);
        exhibitorsList = findViewById(R.id.omnisearch_exhibitors_list);

        sessionsSection = findViewById(R.id.omnisearch_sessions);
        sessionsList = findViewById(R.id.omnisearch_sessions_list);

        speakersSection = findViewById(R.id.omnisearch_speakers);
        speakersList = findViewById(R.id.omnisearch_speakers_list);

        poisSection = findViewById(R.id.omnisearch_pois);
        poisList = findViewById(R.id.omnisearch_pois_list);

        adviceText = findViewById(R.id.omni_search_text_advice);
        adviceText.setText(StringResources.getString("omnisearch.find_exhibitors_sessions_speakers"));


        // Sections visibility
        clearResults();
        updateAdviceText(false, null);

        searchBar.requestFocus();

        FrameLayout mainContainer = findViewById(R.id.main_content);
        // Insets arrive on the main container, but applyWindowInsets pads inner views that it
        // looks up by id.
        ViewCompat.setOnApplyWindowInsetsListener(mainContainer, (v, insets) -> applyWindowInsets(v,insets));
    }

    // Pads the content below the system bars and above the keyboard
    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Only the top value comes from the insets. Left, right and bottom are written as zero,
        // replacing any padding set in the layout.
        ViewKt.updatePadding(findViewById(R.id.omni_search_text_advice), 0, systemBars.top, 0, 0);
        ViewKt.updatePadding(findViewById(R.id.omni_search_sections_container), 0, systemBars.top, 0, 0);
        // Example: a 48 px navigation bar with a 300 px keyboard open gives 300, so the results
        // end above the keyboard. With the keyboard closed, ime.bottom is 0 and 48 is used.
        int bottom = Math.max(systemBars.bottom, ime.bottom);
        ViewKt.updatePadding(findViewById(R.id.bottom_inset), 0, 0, 0, bottom);
        // The insets are returned as received, without consuming them.
        return insets;
    }


    private void onNavigationClick(View vs) {
        this.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and consumed here; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Listener for the platform SearchView type. setupSearchView gives searchBar its own androidx
     * listener, whose change handler also shows the background. Two characters is the minimum
     * length that starts a search.
     */
    @Override
    public boolean onQueryTextSubmit(String q) {
        if (q.length() >= 2) {
            executeSearch(q);
        } else {
            // Sections visibility
            clearResults();
            updateAdviceText(false, null);
        }
        // Returning false leaves submit to the search view's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String q) {
        if (q.length() >= 2) {
            executeSearch(q);
        } else {
            // Sections visibility
            clearResults();
            updateAdviceText(false, null);
        }
        return false;
    }


    //region SearchView setup

    public final void setupSearchView() {
        // Called from onCreate right after searchBar is found, since every line here dereferences
        // it.
        searchBar.setQueryHint(StringResources.getString("common.search.hint_type_for_search"));

        searchBar.setOnClickListener(view -> onSearchBarClick(view));

        searchBar.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit does no work here because typing has already searched; returning false
                // leaves submit to the view's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: typing "a" clears the sections and shows the background with the advice
                // text, while typing "ab" starts a search. Each qualifying keystroke starts a
                // separate task.
                if (newText.length() >= 2) {
                    executeSearch(newText);
                } else {
                    // Sections visibility
                    backgroundLayout.setVisibility(View.VISIBLE);
                    clearResults();
                    updateAdviceText(false, null);
                }
                // Returning true marks the text change as handled by this listener.
                return true;
            }
        });

    }

    public final void onSearchBarClick(View v) {
        // Expands the search view, so a tap anywhere on the bar opens the text field.
        searchBar.onActionViewExpanded();
    }

    //endregion

    public class OmniSearchTask extends AsyncTask<Void, Void, OmniSearchAllFTS> {
        /**
         * Query for one background search. Each task keeps its own copy, so it reports results for
         * the text it was started with.
         */
        public String query;

        public OmniSearchTask(String queryS) {
            this.query = queryS;
        }

        @Override
        public OmniSearchAllFTS doInBackground(Void... voids) {
            // Runs on a worker thread. It searches the database for the current event's id and
            // maps the result into one holder with a list per entity type plus the searched
            // pattern.
            OmniSearchAllFTS data = SearchFtsMapper.toOmniSearchAllFts(
                    MainDatabaseHolder.Companion.getDatabase().searchApi().searchAll(query, CurrentEvent.getEventId()));
            return data;
        }


        @Override
        public void onPostExecute(OmniSearchAllFTS data) {
            super.onPostExecute(data);
            // Runs on the main thread. Clearing first makes a new result set replace the previous
            // rows rather than add to them.
            clearResults();
            // A list counts as empty when it is null or has size zero. Only when all four are
            // empty does the sorry message appear, with the searched pattern.
            if ((data.getExhibitorsFTS() == null || data.getExhibitorsFTS().size() <= 0)
                    && (data.getSessionsFTS() == null || data.getSessionsFTS().size() <= 0)
                    && (data.getPoisFTS() == null || data.getPoisFTS().size() <= 0)
                    && (data.getSpeakersFTS() == null || data.getSpeakersFTS().size() <= 0)) {

                // Sections visibility
                backgroundLayout.setVisibility(View.VISIBLE);
                bottomInset.setVisibility(View.GONE);

                updateAdviceText(true, data.getPattern());

            } else {
                List<? extends FtsEntity> exhibitorsFTS = data.getExhibitorsFTS();
                List<? extends FtsEntity> sessionsFTS = data.getSessionsFTS();
                List<? extends FtsEntity> speakersFTS = data.getSpeakersFTS();
                List<? extends FtsEntity> poisFTS = data.getPoisFTS();

                // Exhibitors result
                if (exhibitorsFTS != null && exhibitorsFTS.size() > 0) {
                    showEntityResults(exhibitorsFTS, data.getPattern(), FtsEntity.EntityType.EXHIBITOR);
                }
                // Sessions result
                if (sessionsFTS != null && sessionsFTS.size() > 0) {
                    showEntityResults(sessionsFTS, data.getPattern(), FtsEntity.EntityType.SESSION);
                }
                // POIs result
                if (poisFTS != null && poisFTS.size() > 0 && ((AppConfig) remoteConfig.getValue()).isMappingEnabled() && ((AppConfig) remoteConfig.getValue()).isMapTabbarEnabled() && ((AppConfig) remoteConfig.getValue()).getMapType() == MapType.DYNAMIC) {
                    showEntityResults(poisFTS, data.getPattern(), FtsEntity.EntityType.POI);
                }
                // Speakers result
                if (speakersFTS != null && speakersFTS.size() > 0) {
                    showEntityResults(speakersFTS, data.getPattern(), FtsEntity.EntityType.SPEAKER);
                }
                // Results are showing, so the advice text is blanked.
                adviceText.setText("");
            }
        }
    }

    /**
     * Logs the query and starts a new OmniSearchTask for it; each task runs independently of any
     * other still running.
     */
    private void executeSearch(String query) {
        LogcatLogger.info("SEARCH", "Searching :" + query);
        OmniSearchTask task = new OmniSearchTask(query);
        task.execute();
    }

    public final void observeSearchState() {
        // Passes each value from the controller's events flow to refreshWithId through
        // FlowCollectors, with this activity as the lifecycle owner.
        FlowCollectors.collectWhileStarted(searchController.getEventsFlow(), this,
                (value, continuation) -> refreshWithId((Long) value, (Continuation) continuation));
    }

    /**
     * Stores the id, then reruns the search with the text the search bar holds now. Returning
     * Unit.INSTANCE completes the continuation-style callback without suspending.
     */
    public final Object refreshWithId(Long id, Continuation continuation) {
        this.lastId = id;
        String query = searchBar.getQuery().toString();
        executeSearch(query);
        return Unit.INSTANCE;
    }

    /**
     * Picks the section and list container for the type, then shows up to three rows, or every row
     * for POIs. When a non-POI type has more than three results, a see-all row is added that opens
     * that type's full list with the same query. Example: five speakers give three speaker rows
     * plus a see-all row, while five POIs give five rows and no see-all. Any type other than these
     * four returns without changing a view.
     */
    public final void showEntityResults(List<? extends FtsEntity> list, String query, FtsEntity.EntityType type) {
        View section = null;
        ViewGroup listView = null;
        switch (type) {
            case SESSION:
                section = sessionsSection;
                listView = sessionsList;
                break;
            case EXHIBITOR:
                section = exhibitorsSection;
                listView = exhibitorsList;
                break;
            case SPEAKER:
                section = speakersSection;
                listView = speakersList;
                break;
            case POI:
                // POI rows need isDefaultUiEnabled on top of the three checks in onPostExecute.
                // Without it section stays null and only the background is shown.
                if (((AppConfig) remoteConfig.getValue()).isDefaultUiEnabled()) {
                    section = poisSection;
                    listView = poisList;
                }
                break;
            default:
                return;
        }
        if (section != null && listView != null) {

            // A null or empty list hides this section, clears its rows and shows the background
            // with no bottom inset.
            if (list == null || list.size() < 1) {
                // Sections visibility
                section.setVisibility(View.GONE);

                backgroundLayout.setVisibility(View.VISIBLE);
                bottomInset.setVisibility(View.GONE);

                listView.removeAllViews();
            } else {
                // Any non-empty section hides the background. Later sections in the same pass do
                // not bring it back, because onPostExecute only calls this for non-empty lists.
                backgroundLayout.setVisibility(View.GONE);

                section.setVisibility(View.VISIBLE);
                bottomInset.setVisibility(View.VISIBLE);

                int maxItems = 3;
                if (type.equals(FtsEntity.EntityType.POI)) {
                    maxItems = list.size();
                }
                populateList(list, listView, maxItems);
                // The see-all row appears only above three, so exactly three results are all shown
                // with no extra row.
                if (list.size() > 3 && !type.equals(FtsEntity.EntityType.POI)) {

                    View.OnClickListener listener = null;
                    switch (type) {
                        case SESSION:
                            // Each listener keeps the query this result set was searched with, not
                            // the bar's text at tap time.
                            listener = (View v) -> onSessionsMoreClick(query, v);
                            break;
                        case EXHIBITOR:
                            listener = (View v) -> onExhibitorsMoreClick(query, v);
                            break;
                        case SPEAKER:
                            listener = (View v) -> onSpeakersMoreClick(query, v);
                            break;
                        default:
                            return;
                    }
                    ListItemViews.addSeeAllItem(this, listView, listener, null);
                }
            }

        } else {
            // Reached for POI results when isDefaultUiEnabled is false: no POI rows are added and
            // the background becomes visible.
            backgroundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With showSorry, the text is a leading space followed by the sorry string and the pattern,
     * joined by a space inside single quotes. Otherwise the message depends on entityFilter, and
     * ALL or POI falls through to the combined message.
     */
    public final void updateAdviceText(boolean showSorry, String pattern) {
        if (showSorry) {
            adviceText.setText(String.format(Locale.US, " '%s %s'", StringResources.getString("omnisearch.sorry_message"), pattern));
            return;
        }
        switch (entityFilter) {
            case EXHIBITOR:
                adviceText.setText(StringResources.getString("omnisearch.find_exhibitors"));
                break;
            case SESSION:
                adviceText.setText(StringResources.getString("omnisearch.find_sessions"));
                break;
            case SPEAKER:
                adviceText.setText(StringResources.getString("omnisearch.find_speakers"));
                break;
            default:
                adviceText.setText(StringResources.getString("omnisearch.find_exhibitors_sessions_speakers"));
                break;
        }
    }

    /**
     * Hides every section, empties every list container and hides bottomInset. It leaves
     * backgroundLayout and the advice text as they are, so callers set those afterwards.
     */
    public final void clearResults() {
        exhibitorsSection.setVisibility(View.GONE);
        sessionsSection.setVisibility(View.GONE);
        speakersSection.setVisibility(View.GONE);
        poisSection.setVisibility(View.GONE);
        exhibitorsList.removeAllViews();
        speakersList.removeAllViews();
        sessionsList.removeAllViews();
        poisList.removeAllViews();
        bottomInset.setVisibility(View.GONE);
    }

    /**
     * Sends one home_omnisearch analytics event carrying the query, entity id, display name and a
     * type label.
     */
    public final void logSearchEvent(String query, String id, String name, String type) {
        String event = "home_omnisearch";
        Analytics.logEvent(event, ParamsBuilder.empty()
                .putString("searchText", query)
                .putString("id", id)
                .putString("name", name)
                .putString("type", type)
                .getValues());
    }

    public final void logSelection(FtsEntity data) {
        // Lowercased with the US locale, so the logged text does not depend on the device
        // language.
        String query = searchBar.getQuery().toString().toLowerCase(Locale.US);
        // Each branch reloads the entity by its id, parsed as a long, only to get its name. A
        // missing record means nothing is logged.
        switch (data.getType()) {
            default:
                break;
            case EXHIBITOR:
                app.core.Exhibitor ex = MainDatabaseHolder.Companion.getDatabase().exhibitorDao().getById(Long.parseLong(data.getId()));
                if (ex != null) {
                    logSearchEvent(query, data.getId(), ex.getExhibitor().getName(), "exhibitor");
                }
                break;
            case SESSION:
                SessionDbo se = MainDatabaseHolder.Companion.getDatabase().sessionRepository().getSession(Long.parseLong(data.getId()));
                if (se != null) {
                    logSearchEvent(query, data.getId(), se.getSession().getNameEN(), "session");
                }
                break;
            case SPEAKER:
                SpeakerData sp = MainDatabaseHolder.Companion.getDatabase().speakerDao().findSpeaker(Long.parseLong(data.getId()));
                if (sp != null) {
                    // Speaker names are logged as the first names, a space, then the last names.
                    logSearchEvent(query, data.getId(), (sp.getSpeaker().getFirstNames() + " " + sp.getSpeaker().getLastNames()), "speaker");
                }
                break;
            case POI:
                PointOfInterestData poi = MainDatabaseHolder.Companion.getDatabase().poiDao().findById(Long.parseLong(data.getId()));
                if (poi != null) {
                    logSearchEvent(query, data.getId(), poi.getPointOfInterest().getNameEN(), "point_of_interest");
                }
                break;
        }
    }


    // region List of requests generate

    public void buildRequests() {
        // Exhibitors
        OmniSearchRequest exhibitorRequest = new OmniSearchRequest(FtsEntity.EntityType.EXHIBITOR,
                new Intent(this, ExhibitorDetailActivity.class),
                "exhibitorId",
                new Intent(this, ExhibitorsListActivity.class),
                "searchQuery",
                PARAM_TYPE);

        // Sessions
        OmniSearchRequest sessionRequest = new OmniSearchRequest(FtsEntity.EntityType.SESSION,
                new Intent(this, SessionDetailActivity.class),
                "sessionId",
                new Intent(this, SessionsListActivity.class),
                "searchQuery",
                PARAM_TYPE);

        // POIs
        OmniSearchRequest poiRequest = new OmniSearchRequest(FtsEntity.EntityType.POI,
                new Intent(this, ExhibitorDetailActivity.class),
                PARAM_ID_POI,
                new Intent(this, ExhibitorsListActivity.class),
                PARAM_QUERY,
                PARAM_TYPE);

        // Speakers
        OmniSearchRequest speakerRequest = new OmniSearchRequest(FtsEntity.EntityType.SPEAKER,
                new Intent(this, SpeakerDetailActivity.class),
                "idSpeaker",
                new Intent(this, SpeakersListActivity.class),
                "searchQuery",
                PARAM_TYPE);

        // Add the requests to the list
        requests = new ArrayList<>(4);
        // Each request pairs a type with a detail Intent and its id key, and with a list Intent
        // and its query and type keys. Sessions and POIs are opened through the navigator in
        // onEntityClicked, so their detail intents are not started there. The three see-all
        // handlers open only the exhibitor, session and speaker lists.
        requests.add(exhibitorRequest);
        requests.add(poiRequest);
        requests.add(sessionRequest);
        requests.add(speakerRequest);
        // With ALL, the advice text uses the combined exhibitors, sessions and speakers message.
        entityFilter = FtsEntity.EntityType.ALL;
    }
    // endregion


    // region Path and intent assembly

    public final void onEntityClicked(FtsEntity entity) {
        // Sessions go straight to the navigator's scheduled destination and return before
        // logSelection, so session taps are not logged here. POIs load their record and open the
        // map filters only when the three mapping flags allow it and the point has both latitude
        // and longitude; otherwise the tap only logs. Other types start the request's detail
        // activity with the id as a long extra.
        if (entity == null) return;
        if (entity.getType() == FtsEntity.EntityType.SESSION) {
            ((ScreenNavigator) navigator.getValue()).navigate(this, new Destination.Scheduled(Long.parseLong(entity.getId()), false, false));
            return;
        } else {
            OmniSearchRequest request = OmniSearchRequest.getRequestByType(this.requests, entity.getType());
            if (request == null || entity.getType() == FtsEntity.EntityType.POI) {
                PoiFTS myPoi = (PoiFTS) entity;
                PointOfInterestData pdata = MainDatabaseHolder.Companion.getDatabase().poiDao().findById(myPoi.getPoiId());
                PointOfInterest poi = PointOfInterestMapper.toPointOfInterest(pdata, true);

                if (((AppConfig) remoteConfig.getValue()).isMappingEnabled() && ((AppConfig) remoteConfig.getValue()).isMapTabbarEnabled() && ((AppConfig) remoteConfig.getValue()).getMapType() == MapType.DYNAMIC) {
                    if (poi.getLatitude() != null && poi.getLongitude() != null) {
                        ((ScreenNavigator) navigator.getValue()).navigate(this, new Destination.Filters(poi.getId(), null, null, Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }
            } else {
                // The same Intent instance from buildRequests is reused on every tap, so putExtra
                // overwrites the previous id under the same key.
                request.setIdEntity(entity.getId());
                Intent detailParms = request.getIntentDetail();
                detailParms.putExtra(request.getPARM_ID(), Long.parseLong(request.getIdEntity()));
                startActivity(detailParms);
            }
        }
        logSelection(entity);
    }

    public final void onExhibitorsMoreClick(String query, View view) {
        openList(query, FtsEntity.EntityType.EXHIBITOR);
    }

    public final void onSessionsMoreClick(String query, View view) {
        openList(query, FtsEntity.EntityType.SESSION);
    }

    public final void onSpeakersMoreClick(String query, View view) {
        openList(query, FtsEntity.EntityType.SPEAKER);
    }

    /**
     * Fills the type's list Intent with the query, a type value and a back flag. The type comes
     * from the request and becomes "all" when it is null or empty. When no request is found for
     * the type, nothing starts.
     */
    public final void openList(String query, FtsEntity.EntityType type) {
        OmniSearchRequest request = OmniSearchRequest.getRequestByType(this.requests, type);
        if (request != null) {
            Intent intent = request.getIntentList();
            intent.putExtra(request.getPARM_QUERY(), query);
            // Default the type to "all" when the request has none
            String searchType = request.getType();
            if (searchType == null || searchType.isEmpty()) {
                searchType = "all";
            }
            intent.putExtra(request.getPARM_TYPE(), searchType);
            intent.putExtra("back", true);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the container from scratch: it removes old rows, hides the container for a null or
     * empty list, and otherwise adds up to maxItems rows. Each row reloads its entity from the
     * database by id and is skipped when the record is missing. A divider goes before every row
     * whose index is above zero, counted by position in the list rather than by rows already
     * added.
     */
    public final void populateList(List<? extends FtsEntity> results, ViewGroup viewContainer, int maxItems) {
        viewContainer.removeAllViews();
        if (results == null) {
            viewContainer.setVisibility(View.GONE);
        } else if (results.size() > 0) {
            viewContainer.setVisibility(View.VISIBLE);
            // Stops at whichever limit comes first, the list size or maxItems. Example: six
            // exhibitors with maxItems 3 build rows 0 to 2 only.
            for (int i = 0; i < results.size() && i < maxItems; i++) {
                final FtsEntity entity = results.get(i);
                switch (entity.getType()) {
                    default:
                        break;
                    case EXHIBITOR:
                        app.core.Exhibitor ee = MainDatabaseHolder.Companion.getDatabase().exhibitorDao().getById(Long.parseLong(entity.getId()));
                        if (ee != null) {
                            Exhibitor exhibitor = ExhibitorConverter.toExhibitor(ee, true);
                            if (i > 0) {
                                View.inflate(this, R.layout.generic_divider_white, viewContainer);
                            }
                            ListItemViews.addExhibitorItem(this, viewContainer, exhibitor, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogcatLogger.info("OMNISEACH", "Item clicked:" + entity.getId());
                                    onEntityClicked(entity);
                                }
                            });
                        }
                        break;
                    case SESSION:
                        // True whenever the result list has more than one entry, whatever maxItems
                        // allows; it is passed to the session row builder together with lastId.
                        boolean detail = results.size() > 1;
                        SessionDbo se = MainDatabaseHolder.Companion.getDatabase().sessionRepository().getSession(Long.parseLong(entity.getId()));
                        if (se != null) {
                            Session session = SpeakerMapper.toSession(se.getSession());
                            if (i > 0) {
                                View.inflate(this, R.layout.generic_divider_white, viewContainer);
                            }
                            ListItemViews.addSessionItemFromHolder(this, viewContainer, session, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogcatLogger.info("OMNISEACH", "Item clicked:" + entity.getId());
                                    onEntityClicked(entity);
                                }
                            }, detail, (DateFormatter) dateFormatter.getValue(), lastId);
                        }
                        break;
                    case SPEAKER:
                        SpeakerData sp = MainDatabaseHolder.Companion.getDatabase().speakerDao().findSpeaker(Long.parseLong(entity.getId()));
                        if (sp != null) {
                            Speaker spk = SpeakerMapper.toSpeaker(sp, true, false);
                            if (i > 0) {
                                View.inflate(this, R.layout.generic_divider_white, viewContainer);
                            }
                            ListItemViews.addSpeakerItem(this, viewContainer, spk, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogcatLogger.info("OMNISEACH", "Item clicked:" + entity.getId());
                                    onEntityClicked(entity);
                                }
                            });
                        }
                        break;
                    case POI:
                        // The id here comes from getId, while onEntityClicked reads getPoiId from
                        // the PoiFTS for the same entity.
                        PointOfInterestData pdata = MainDatabaseHolder.Companion.getDatabase().poiDao().findById(Long.parseLong(entity.getId()));
                        if (pdata != null) {
                            PointOfInterest poi = PointOfInterestMapper.toPointOfInterest(pdata, true);
                            if (i > 0) {
                                View.inflate(this, R.layout.generic_divider_white, viewContainer);
                            }
                            ListItemViews.addLocationItem(this, viewContainer, poi, entity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogcatLogger.info("OMNISEACH", "Item clicked:" + entity.getId());
                                    onEntityClicked(entity);
                                }
                            });
                        }
                        break;
                }
            }
        } else {
            viewContainer.setVisibility(View.GONE);
        }
    }
    // endregion

    @Override
    public void onResume() {
        // Records a screen view every time the activity returns to the foreground, not only when
        // it is created.
        super.onResume();
        Analytics.logScreen("omni_list", this.getClass());
    }
}
