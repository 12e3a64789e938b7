/*
 * Shows a searchable list of speakers that can be narrowed to those with notes or favourites.
 * onCreate wires the search toolbar, reads the starting filter and query from the intent extras,
 * and asks GetSpeakersHomeFactory for data. Results come back as UIThreadSpeakerAllEvent or
 * UIThreadSpeakerFilteredEvent, whose main-thread handlers build a SpeakerFilterAdapter and switch
 * between the list and the empty-state layout. The fields text, noteFilter, favouriteFilter and
 * filtered hold the current criteria, and loadWithCurrentCriteria uses them to choose the
 * unfiltered or the filtered request at startup, on resume after a sticky change event, and after
 * a login change.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.SpeakerFilterAdapter;
import net.norlanex.mwc.components.SearchViewFormatter;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.events.EventStickyClickedSpeakerFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadSpeakerAllEvent;
import net.norlanex.mwc.events.UIThreadSpeakerFilteredEvent;
import net.norlanex.mwc.fragments.SpeakerFilterDialog;
import net.norlanex.mwc.provideraccess.GetSpeakersHomeFactory;
import net.norlanex.mwc.provideraccess.beans.SpeakerHome;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class SpeakerListActivity extends MenuActivity implements View.OnClickListener{


    private TextView searchViewTitle;
    private TextView textFiltersActived;
    private FrameLayout backButton;
    private RecyclerView listSpeakersView;
    private LinearLayout noDataList;
    private ImageButton filterButton;
    private LinearLayout mProgressBarLayout;
    private SpeakerFilterAdapter speakerListAdapter;
    private LinearLayout searchToolBar;
    private SearchView mSearchView;

    /**
     * Recomputed only by writeFiltersLabel, so it does not track the filter setters until the
     * label is rewritten.
     */
    private boolean filtered;
    /**
     * Null or false means the filter is off; the value is passed unchanged to getSpeakersFiltered.
     */
    private Boolean noteFilter=null;
    private Boolean favouriteFilter=null;
    /**
     * Current search text; it is set to null when the search box is cleared.
     */
    private String text = null;
    private ArrayList<SpeakerHome> speakersFiltered;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups below need this layout in place first.
        setMenu(R.layout.activity_speaker_list);
        // setSearchBarViews must run before setBackOrMenu, which uses backButton. setActivityView
        // must run before the visibility calls below, which use listSpeakersView and noDataList.
        setSearchBarViews();
        setBackOrMenu();
        setActivityView();
        searchToolBar = (LinearLayout) findViewById(R.id.search_toolbar_speaker_list);
        mProgressBarLayout = (LinearLayout) findViewById(R.id.waiting_layout);
        // The progress layout stays visible until one of the result handlers hides it.
        mProgressBarLayout.setVisibility(View.VISIBLE);
        listSpeakersView.setVisibility(View.GONE);
        noDataList.setVisibility(View.GONE);
        filterButton = (ImageButton) searchToolBar.findViewById(R.id.search_icon_filter);
        filterButton.setOnClickListener(this);

        // A "type" of "notes" or "fav" preselects one filter; a missing or other value leaves both
        // filters null.
        String type = this.getIntent().getStringExtra("type");

        if(type!=null){
            if(type.equals("notes")){
                setNoteFilter(true);
            }else if(type.equals("fav")){
                setFavouriteFilter(true);
            }
        }

        // Must run before loadWithCurrentCriteria at the end of onCreate, because it sets
        // filtered; otherwise a preselected filter would be ignored and the full list requested.
        writeFiltersLabel();

        // The intent query is stored as given, while submitted queries are lowercased.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("query")){
            text = getIntent().getExtras().getString("query");
        }

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView keep its default submit handling.
                text = query.toLowerCase();
                searchGeneral();
                GoogleAnalyticsHelper.trackEvent("Speakers", "spe_list_search", text);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the box triggers a reload; typing alone does not search until
                // submit. Example: deleting "ana" sets text to null, and the search runs with just
                // the active filters.
                if (newText.equalsIgnoreCase("")) {
                    text = null;
                    searchGeneral();
                }
                return false;
            }
        });

        // setQuery is called with submit false, so the listener does not fire; the single initial
        // load happens on the next line.
        setInitialSearch();

        loadWithCurrentCriteria();
    }

    private void setBackOrMenu() {
        // In "back" mode the menu icon becomes a back arrow and the menu is locked; onClick then
        // finishes the activity instead of opening the menu.
        if (getIntent().getBooleanExtra("back", false)){
            ((ImageView)backButton.findViewById(R.id.menu_speaker)).setImageResource(R.drawable.ic_back);
            lockMenu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("spe_list");
        // The sticky event marks that a favourite or note changed while this screen was hidden.
        // The list is reloaded, then the event is removed so later resumes do not reload again.
        EventStickyClickedSpeakerFavoriteOrNote stickyEvent = EventBus.getDefault().getStickyEvent(EventStickyClickedSpeakerFavoriteOrNote.class);
        if (stickyEvent != null){
            loadWithCurrentCriteria();
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();

    }

    private void setInitialSearch() {
        if (text != null && !text.isEmpty()) {
            mSearchView.setQuery(text, false);
            mSearchView.setIconified(false);
        }
    }

    /**
     * Builds the filter label. With both filters on it reads the notes string, then ", ", then the
     * favourite string; with neither on it shows no_filters. The local text shadows the
     * search-text field, which is left untouched.
     */
    public void writeFiltersLabel() {
        filtered = false;
        String text = "";
        if (noteFilter!=null && noteFilter) {
            text = text + getResources().getString(R.string.filtering_by_notes);
            filtered = true;
        }

        if (favouriteFilter!=null && favouriteFilter) {
            text = text+ ((filtered)?(", "):(""))
                    + getResources().getString(R.string.filtering_by_favourite);
            filtered = true;
        }

        if (!filtered) {
            text = getResources().getString(R.string.no_filters);
        }

        textFiltersActived.setText(text);
    }

    private void setActivityView() {
        listSpeakersView = (RecyclerView) findViewById(R.id.all_speaker_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listSpeakersView.setLayoutManager(layoutManager);

        noDataList = (LinearLayout) findViewById(R.id.no_speaker_layout);
    }

    private void setSearchBarViews() {
        View v = findViewById(R.id.search_toolbar_speaker_list);
        mSearchView = (SearchView) v.findViewById(R.id.mSearchView);
        customSearchView();
        textFiltersActived = (TextView) v.findViewById(R.id.text_filters_actived);
        searchViewTitle = (TextView) v.findViewById(R.id.searchview_title);
        searchViewTitle.setText(getString(R.string.speakers));
        backButton= (FrameLayout) v.findViewById(R.id.menu_speaker_container);
        backButton.setOnClickListener(this);
    }

    private void customSearchView(){
        SearchViewFormatter searchViewFormatter = new SearchViewFormatter(mSearchView, this);
        searchViewFormatter.setSearchCloseIconResource(R.drawable.ic_search_close);
        searchViewFormatter.setSearchIconResource(R.drawable.ic_search, true, true);
        searchViewFormatter.setSearchTextColorResource(android.R.color.white);
        searchViewFormatter.setSearchHintColorResource(R.color.searchViewHintcolor);
        searchViewFormatter.setSearchBackGroundResource(R.drawable.apptheme_edit_text_holo_light);
        searchViewFormatter.setSearchHintText(getString(R.string.searchview_query_hint));
        searchViewFormatter.format();

        mSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchViewTitle.setVisibility(View.GONE);
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchViewTitle.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    private void loadWithCurrentCriteria() {
        // An empty-string query counts as no query, so with no filter set the full list is
        // fetched.
        if (((text != null) && !(text.isEmpty()))
                || (filtered)) {
            searchGeneral();
        } else {
            getData();
        }
    }

    public void getData() {
        // Any exception is printed and swallowed, so the screen keeps its current state.
        try {
            GetSpeakersHomeFactory.getInstance().setContext(this);
            GetSpeakersHomeFactory.getInstance().getSpeakersAll();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchGeneral() {
        try {
            GetSpeakersHomeFactory.getInstance().setContext(this);
            // Passes the current text and both filter flags, any of which may be null.
            GetSpeakersHomeFactory.getInstance().getSpeakersFiltered(text, noteFilter, favouriteFilter);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_speaker_container:
                // In "back" mode the toolbar button closes this screen; otherwise MenuActivity
                // handles the click.
                if (getIntent().getBooleanExtra("back", false)){
                    finish();
                } else {
                    super.onClick(v);
                }
                break;
            case R.id.search_icon_filter:
                GoogleAnalyticsHelper.trackEvent("Speakers", "spe_list_filter_tap");
                // The dialog receives this activity through setContext.
                SpeakerFilterDialog fd = new SpeakerFilterDialog();
                fd.setContext(this);
                fd.show(getFragmentManager(), "Dialog Fragment");
                super.onClick(v);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The adapter is attached only when the list is non-empty; an empty result shows the no-data
     * layout instead.
     */
    public void onEventMainThread(UIThreadSpeakerAllEvent speakerAllEvent){
        speakerListAdapter = new SpeakerFilterAdapter(speakerAllEvent.getSpeakerHome(), this, this);
        if (speakerAllEvent.getSpeakerHome().isEmpty()) {
            noDataList.setVisibility(View.VISIBLE);
            listSpeakersView.setVisibility(View.GONE);
        }
        else{
            noDataList.setVisibility(View.GONE);
            listSpeakersView.setVisibility(View.VISIBLE);
            listSpeakersView.setAdapter(speakerListAdapter);
        }
        mProgressBarLayout.setVisibility(View.GONE);
    }

    /**
     * @return the noteFilter
     */
    public Boolean isNoteFilter() {
        return noteFilter;
    }

    /**
     * @param noteFilter the noteFilter to set
     */
    public void setNoteFilter(Boolean noteFilter) {
        this.noteFilter = noteFilter;
    }

    /**
     * @return the favouriteFilter
     */
    public Boolean isFavouriteFilter() {
        return favouriteFilter;
    }

    /**
     * @param favouriteFilter the favouriteFilter to set
     */
    public void setFavouriteFilter(Boolean favouriteFilter) {
        this.favouriteFilter = favouriteFilter;
    }

    /**
     * Keeps the filtered result in speakersFiltered before building the adapter from it.
     */
    public void onEventMainThread(UIThreadSpeakerFilteredEvent uiThreadSpeakersFilteredEvent) {
        speakersFiltered = uiThreadSpeakersFilteredEvent.getSpeakerHome();
        createAdapter(speakersFiltered);
    }

    /**
     * Unlike the all-speakers handler, this attaches the adapter even when the list is empty, then
     * picks the visible layout.
     */
    private void createAdapter(ArrayList<SpeakerHome> items) {
        speakerListAdapter = new SpeakerFilterAdapter(items, getBaseContext(), this);
        listSpeakersView.setAdapter(speakerListAdapter);

        if (items.isEmpty()) {
            noDataList.setVisibility(View.VISIBLE);
            listSpeakersView.setVisibility(View.GONE);
        } else {
            noDataList.setVisibility(View.GONE);
            listSpeakersView.setVisibility(View.VISIBLE);
        }
        mProgressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(EventLoginStatusChanged event){
        // After the base class handles the login change, the list is reloaded with the same
        // criteria.
        super.onEventMainThread(event);
        loadWithCurrentCriteria();
    }
}
