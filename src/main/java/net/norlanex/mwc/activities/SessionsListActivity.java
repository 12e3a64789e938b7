/*
 * Shows sessions in a ViewPager with one page per day, under a search box and a label that names
 * the active filters. The filter flags start from the intent's "type", "query", "day" and
 * "notes_all" extras and can be changed through the setters, for example by SessionFilterDialog.
 * searchGeneral hides the pager, shows a progress bar and sends the flags and search text to
 * GetSessionsFactory. The result arrives as UIThreadSessionsFilteredEvent or
 * UIThreadSessionsAllEvent, but pages are built only once, while fragments is null; later results
 * only show the pager again. onResume runs the search again if a sticky favourite/note event is
 * waiting.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.viewpagerindicator.TitlePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.FilterDayListPagerAdapter;
import net.norlanex.mwc.components.SearchViewFormatter;
import net.norlanex.mwc.components.TypeFaceProvider;
import net.norlanex.mwc.events.EventStickyClickedSessionFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadSessionsAllEvent;
import net.norlanex.mwc.events.UIThreadSessionsFilteredEvent;
import net.norlanex.mwc.fragments.SessionFilterDialog;
import net.norlanex.mwc.fragments.SessionsFilterDayFragment;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.SessionDay;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class SessionsListActivity extends BusActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private ArrayList<SessionsFilterDayFragment> fragments;
	private TitlePageIndicator titleIndicator;
	private SearchView mSearchView;
	private TextView textFiltersActived;
	private FrameLayout backButton;
	private TextView searchViewTitle;

	private LinearLayout noSessionsLayout;

	/**
	 * Session type from the intent; when missing it becomes "all", and any value other than all,
	 * notes or favourites turns on groupByProgram.
	 */
	private String type;
	private ImageButton filterButton;
	private String day;
	private boolean noteFilter = false;
	private boolean favouriteFilter = false;
	private boolean groupByProgram = false;
	private boolean notesAll = false;
	/**
	 * Lower-cased search text, or null for no text filter.
	 */
	private String text = null;
	/**
	 * Page index saved when the filter dialog opens; -1 means nothing saved, so the page for the
	 * requested day is used.
	 */
	private int currentFragment = -1;
	public void searchGeneral() {
		viewPager.setVisibility(View.INVISIBLE);
		findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);

		try {
			GetSessionsFactory.getInstance().setContext(this);
			GetSessionsFactory.getInstance().getSessionsFiltered(text,noteFilter,favouriteFilter,groupByProgram, notesAll);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agendalist);

		noSessionsLayout = (LinearLayout) findViewById(R.id.no_session_layout);
		notesAll = getIntent().getBooleanExtra("notes_all", false);
		type = getIntent().getStringExtra("type");

		if(type == null){
			type = "all";
		}
		if (getIntent().getExtras()!=null && getIntent().getExtras().containsKey("query")) {
			text = (getIntent().getExtras().getString("query"));
		}
		// For example, type "notes" sets only noteFilter, while an unknown type such as "keynote"
		// sets only groupByProgram.
		groupByProgram = !type.equals("all") && !type.equals("notes") && !type.equals("favourites");
		noteFilter = type.equals("notes");
		favouriteFilter = type.equals("favourites");
		if(getIntent().getExtras()!=null){
			day = getIntent().getExtras().getString("day");
		}


		findViews();

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String searchText) {

				// Lower-casing happens before the empty check; an empty query becomes null so that
				// the search runs unfiltered.
				text = searchText.toLowerCase();
				if (text.equalsIgnoreCase("")) {
					text = null;
				}
				searchGeneral();

				// GA event tracking
				GoogleAnalyticsHelper.trackEvent("Agenda", "age_list_search", text);

				// Returning false leaves the SearchView's default handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Clearing the box acts like submitting an empty search, which reloads the
				// unfiltered sessions.
				if (newText.isEmpty()) {
					onQueryTextSubmit("");
				}
				return false;
			}
		});

		//in case a search query was passed in the intent
		setInitialSearch();
		// The search runs after setInitialSearch so that a query from the intent shows in the box.
		searchGeneral();
		writeFiltersLabel();

	}

	private void setInitialSearch(){
		if(text!=null && !text.isEmpty()){
			mSearchView.setQuery(text,false);
			mSearchView.setIconified(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		//Track entering the view
		GoogleAnalyticsHelper.trackEnterView("age_list");

		// A sticky event means a favourite or note changed elsewhere; it is removed after
		// searching so the next resume does not fetch again.
		EventStickyClickedSessionFavoriteOrNote event = EventBus.getDefault().getStickyEvent(EventStickyClickedSessionFavoriteOrNote.class);
		if (event!=null){
			searchGeneral();
			EventBus.getDefault().removeStickyEvent(event);
		}
	}

	protected void onPause(){
		GoogleAnalyticsHelper.trackExitView();

		super.onPause();
	}

	private void findViews(){
		viewPager = (ViewPager) findViewById(R.id.speakers_day_pager);
		titleIndicator = (TitlePageIndicator) findViewById(R.id.speakers_title_indicator);
		titleIndicator.setTypeface(TypeFaceProvider.getTypeFace(this,"open_sans_bold.ttf"));

		View v = findViewById(R.id.search_toolbar_session_list);
		mSearchView = (SearchView) v.findViewById(R.id.mSearchView);
		customSearchView();

		textFiltersActived = (TextView) v.findViewById(R.id.text_filters_actived);
		searchViewTitle = (TextView) v.findViewById(R.id.searchview_title);
		searchViewTitle.setText(getString(R.string.agenda));

		backButton = (FrameLayout) v.findViewById(R.id.back_container);
		backButton.setOnClickListener(this);

		filterButton = (ImageButton) v.findViewById(R.id.search_icon_filter);
		filterButton.setOnClickListener(this);

	}

	// Format the SearchView
	private void customSearchView() {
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

	private void setFragments(ArrayList<SessionDay> sessionAll) {
		fragments = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		int dayIndex = 0;

		// With no filter, type is changed to "All" before it is passed to each day fragment.
		if(!groupByProgram && !noteFilter && !favouriteFilter){
			type = "All";
		}
		for(int index=0; index < sessionAll.size(); index++) {
			fragments.add(SessionsFilterDayFragment.newInstance(sessionAll.get(index),type,index,groupByProgram));
			titles.add(sessionAll.get(index).getDay());

			String date = sessionAll.get(index).getDate();
			// The page whose date equals the "day" extra is selected. If several match, the last
			// one wins; if none match, page 0 is used.
			if(date!=null && sessionAll.get(index).getDate().equals(day) ){
				dayIndex = index;
			}
		}


		FilterDayListPagerAdapter speakersListAdapter = new FilterDayListPagerAdapter(getSupportFragmentManager(),titles,fragments,this);
		viewPager.setAdapter(speakersListAdapter);
		// A page saved when the filter dialog opened takes priority over the requested day.
		viewPager.setCurrentItem(currentFragment!=-1?currentFragment:dayIndex);
		// Setting the limit to the page count keeps every day fragment alive while swiping.
		viewPager.setOffscreenPageLimit(fragments.size());
		titleIndicator.setViewPager(viewPager);

		viewPager.setVisibility(View.VISIBLE);
		findViewById(R.id.progressBar2).setVisibility(View.GONE);
	}


	public void onEventMainThread(UIThreadSessionsAllEvent sessionsAllEvent) {
		if (fragments==null) {
			createAdapter(sessionsAllEvent.getSessionAll().getSessionsDays());
		} else {
			viewPager.setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar2).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.equals(backButton)){
			finish();
		}else if(v.equals(filterButton)){
			// GA event tracking
			GoogleAnalyticsHelper.trackEvent("Agenda", "age_list_filter_tap");

			SessionFilterDialog fd = new SessionFilterDialog();
			fd.setContext(this);
			fd.show(getFragmentManager(),"Dialog Fragment");
			// The current page is saved so the same day can be reselected if the pages are
			// rebuilt.
			currentFragment = viewPager.getCurrentItem();
		}
	}

	public boolean isNoteFilter() {
		return noteFilter;
	}

    /**
     * The setters only store flags; results and label change when searchGeneral and
     * writeFiltersLabel are called.
     */
    public void setNoteFilter(boolean noteFilter) {
		this.noteFilter = noteFilter;
	}

	public boolean isFavouriteFilter() {
		return favouriteFilter;
	}

	public void setFavouriteFilter(boolean favouriteFilter) {

		this.favouriteFilter = favouriteFilter;
	}


	public boolean isGroupByProgram() {
		return groupByProgram;
	}

	public void setGroupByProgram(boolean groupByProgram) {
		this.groupByProgram = groupByProgram;
	}

	/**
	 * Joins the active filter names with ", ", for example notes plus program gives "notes,
	 * program"; with no flags set it shows the no-filters text. The local text hides the
	 * search-text field.
	 */
	public void writeFiltersLabel(){
		String text = "";
		boolean filtered = false;

		if(noteFilter){
			text += getResources().getString(R.string.filtering_by_notes);
			filtered = true;
		}
		if(favouriteFilter){
			text += (filtered? ", " : "" ) + getResources().getString(R.string.filtering_by_favourite);
			filtered = true;
		}
		if(groupByProgram){
			text += (filtered? ", " : "" ) + getResources().getString(R.string.filtering_by_program);
			filtered = true;
		}

		if(!filtered){
			text = getResources().getString(R.string.no_filters);
		}
		textFiltersActived.setText(text);
	}
	public void onEventMainThread(UIThreadSessionsFilteredEvent uiThreadSessionsFilteredEvent) {

		if (fragments==null) {
			createAdapter(uiThreadSessionsFilteredEvent.getFilteredSessions());
		} else {
			viewPager.setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar2).setVisibility(View.GONE);
		}
	}

	private void createAdapter(ArrayList<SessionDay> sessionAll) {
		// An empty result shows the no-sessions layout. The pager stays hidden, because
		// searchGeneral made it invisible.
		if(sessionAll.isEmpty()){
			noSessionsLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar2).setVisibility(View.GONE);
		}else{
			noSessionsLayout.setVisibility(View.GONE);
			setFragments(sessionAll);
		}
	}
}
