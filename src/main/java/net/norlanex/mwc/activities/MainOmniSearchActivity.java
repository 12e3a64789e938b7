/*
 * Runs a search screen that looks up exhibitors, sessions, speakers and points of interest as the
 * user types into a SearchView. The launching intent supplies a list of OmniSearchRequest objects:
 * when there is exactly one, its type limits the search, otherwise every type is searched. Each
 * query of two or more characters is handed to the FTSFactory singleton. Results come back in
 * onEventMainThread, which rebuilds one section per non-empty result list. Tapping a row opens a
 * detail or map screen, and tapping a section's "more" button opens a list screen. An advice panel
 * covers the cases where the query is too short or nothing matched.
 */
package net.norlanex.mwc.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.OmniSearchRequest;
import net.norlanex.mwc.components.SearchViewFormatter;
import net.norlanex.mwc.events.UIThreadOmnisearchAllEvent;
import net.norlanex.mwc.provideraccess.FTSFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorFTS;
import net.norlanex.mwc.provideraccess.beans.FtsEntity;
import net.norlanex.mwc.provideraccess.beans.FtsEntity.EntityType;
import net.norlanex.mwc.provideraccess.beans.PoiFTS;
import net.norlanex.mwc.provideraccess.beans.SessionFTS;
import net.norlanex.mwc.provideraccess.beans.SpeakerFTS;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.UiUtils;

public class MainOmniSearchActivity extends BusActivity implements OnClickListener,OnQueryTextListener {

	/**
	 * Extra key for the ArrayList of OmniSearchRequest. The requests supply the intents and extra
	 * keys for detail and list screens, and the list's size decides searchType.
	 */
	public static final String PARM_REQUESTS = "net.norlanex.parm.requests";
	
	
	
	/**
	 * Advice panel shown when the query is too short or nothing matched. It is set INVISIBLE
	 * rather than GONE once results arrive, so it keeps its layout space.
	 */
	private View layoutAdvise;
	private ImageView imageAdvise;
	private TextView textAdvise;
	
	private SearchView searchView;
	private LayoutInflater inflater;	
	private Intent intentDetail;
	private FrameLayout sideMenu;
	
	/**
	 * Shorter queries clear the results instead of searching. For example, "a" (length 1) shows
	 * the advice, while "ab" searches.
	 */
	private static final int MIN_CHARACTERS_PER_SEARCH = 2;
	/**
	 * Rows shown per section. With 5 exhibitors the section shows 3 rows plus a "more" button;
	 * with exactly 3 the button is hidden.
	 */
	private static final int MAX_RESULTS_PER_SECTION = 3;

	/**
	 * Default value that getParameters overwrites in onCreate before anything reads it.
	 */
	private FtsEntity.EntityType searchType = FtsEntity.EntityType.ALL;
	private LinearLayout sectionsContainer;
	
	private LinearLayout searchToolBar;
	/**
	 * Stays null when the intent carried no extras or no PARM_REQUESTS key; it is passed on to
	 * getRequestByType as is.
	 */
	private ArrayList<OmniSearchRequest> requests;
	
	/**
	 * Loaded once in onCreate and reused by every section that setUpSection builds.
	 */
	private Drawable iconSession;
	private Drawable iconExhibitor;
	private Drawable iconSpeaker;
	private Drawable iconPoi;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("OMNISEARCH", "onCreate");
		
        setContentView(R.layout.activity_omnisearch);
        
        Bundle extras = getIntent().getExtras();
        // Must run before the advice switch below, because the searchType it sets chooses the
        // advice text.
        this.getParameters(extras);
        
        
        this.searchToolBar = (LinearLayout) findViewById(R.id.search_toolbar_exhibitor_list);
        // The back container ends the screen through finishOmniSearch, the same path as the system
        // back key.
        this.sideMenu = (FrameLayout) searchToolBar.findViewById(R.id.back_container);
        this.sideMenu.setOnClickListener(this) ;
        
        this.searchView = (SearchView) this.searchToolBar.findViewById(R.id.mSearchView);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Takes the searchable configuration that the manifest declares for this activity's own
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false); // Do not iconify the widget
													// icon
        searchView.setOnQueryTextListener(this);
        
        this.customSearchView();        
        
        this.sectionsContainer = (LinearLayout) findViewById(R.id.omni_search_sections_container);		
		
		this.textAdvise = (TextView) findViewById(R.id.omni_search_text_advice);
		// The starting advice text matches the search scope; POI and ALL both fall back to the
		// generic text.
		switch(this.searchType){
		case SESSION:
			textAdvise.setText(getString(R.string.omnisearch_blank_screen_sessions));
			break;
		case EXHIBITOR:
			textAdvise.setText(getString(R.string.omnisearch_blank_screen_exhibitors));
			break;
		case SPEAKER:
			textAdvise.setText(getString(R.string.omnisearch_blank_screen_speakers));
			break;
		default:
			textAdvise.setText(getString(R.string.omnisearch_blank_screen));
			break;
		}

		
		// Kept in fields so that showAdvice and onEventMainThread can toggle the panel and swap
		// its image.
		this.layoutAdvise = findViewById(R.id.omni_search_layout_advice);
		this.imageAdvise = (ImageView) findViewById(R.id.omni_search_image_advice);
		
		inflater = LayoutInflater.from(this);
		// A null theme loads the drawables without theme attributes.
		this.iconExhibitor = getResources().getDrawable(R.drawable.ic_omni_exhibitor, null);
		this.iconPoi = getResources().getDrawable(R.drawable.ic_omni_poi, null);
		this.iconSession = getResources().getDrawable(R.drawable.ic_omni_agenda, null);
		this.iconSpeaker = getResources().getDrawable(R.drawable.ic_omni_speaker, null);
 
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Speaker and every other scope report the same screen name, "omni_list".
		switch(this.searchType){
			case SESSION:
				GoogleAnalyticsHelper.trackEnterView("omni_list_agenda");
				break;
			case EXHIBITOR:
				GoogleAnalyticsHelper.trackEnterView("omni_list_exhibitors");
				break;
			case SPEAKER:
				GoogleAnalyticsHelper.trackEnterView("omni_list");
				break;
			default:
				GoogleAnalyticsHelper.trackEnterView("omni_list");
				break;
		}		
	}
	
	@Override
	protected void onPause() {
		// Closes the screen view that onResume opened with trackEnterView.
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}

	/**
	 * Takes searchType from the request only when exactly one request exists. A null list, an
	 * empty list or several requests (for example two) all mean ALL.
	 */
	private void getParameters(Bundle extras) {
    	if(extras != null) {
            if(extras.containsKey(PARM_REQUESTS))
            	this.requests = extras.getParcelableArrayList(PARM_REQUESTS);
    	}
    	if(this.requests != null && this.requests.size() == 1) {
    		this.searchType = this.requests.get(0).getSearchType();
    	}
    	else
    		this.searchType = EntityType.ALL;
	}
	
	/**
	 * Every look setting is made on the formatter before format() is called.
	 */
	private void customSearchView() {
		SearchViewFormatter formatter = new SearchViewFormatter(searchView, this);
		formatter.setSearchCloseIconResource(R.drawable.ic_search_close);
		formatter.setSearchIconResource(R.drawable.ic_search, true, true);
		formatter.setSearchTextColorResource(R.color.white);
		formatter.setSearchHintColorResource(R.color.searchViewHintcolor);
		formatter.setSearchHintText(getString(R.string.search_hint));
		// The keyboard's action key only hides the soft keyboard, because searching already
		// happens on each text change. Returning true marks the action as handled.
		formatter.setEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        InputMethodManager imm = (InputMethodManager)getSystemService(
		                Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				return true;
			}
		});
		
		formatter.setSearchBackGroundResource(R.drawable.apptheme_edit_text_holo_light);
		formatter.format();
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.back_container: 
				this.finishOmniSearch();
				break;
		}
		
	}   
	@Override
	public void onBackPressed() {
		// Goes through finishOmniSearch so that the last query is logged before the screen closes.
		this.finishOmniSearch();
	}
	
	private void finishOmniSearch() {
		// Lowercasing with Locale.US keeps the event labels the same regardless of typed case or
		// device locale.
		String searchedText = searchView.getQuery().toString().toLowerCase(Locale.US);
		// An empty query logs no event.
		if (!searchedText.equals("")) {
			switch(this.searchType){
				case SESSION:
					GoogleAnalyticsHelper.trackEvent("Omnisearch","omn_age_search",searchedText);
					break;
				case EXHIBITOR:
					GoogleAnalyticsHelper.trackEvent("Omnisearch","omn_exh_search",searchedText);
					break;
				case SPEAKER:
					GoogleAnalyticsHelper.trackEvent("Omnisearch","omn_lnd_search",searchedText);
					break;
				default:
					GoogleAnalyticsHelper.trackEvent("Omnisearch","omn_lnd_search",searchedText);
					break;
				
			}
		}		
		this.finish();
	}
	
	@Override
	public boolean onQueryTextSubmit(String text) {		
		if(text.length() >= MIN_CHARACTERS_PER_SEARCH) 
			this.search(text, searchType);
		else {
			// Clears the old sections first, so that deleting "ab" back to "a" doesn't leave stale
			// results under the advice.
			this.removeLists();
			this.showAdvice(false, null);
		}
		return false;
	}
	
	@Override
	public boolean onQueryTextChange(String text) {		
		if(text.length() >= MIN_CHARACTERS_PER_SEARCH) 
			this.search(text, searchType);
		else {
			this.removeLists();
			this.showAdvice(false, null);
		}
		return false;
	}
	
	private void removeLists() {
		this.sectionsContainer.removeAllViews();		
	}

	/**
	 * Nothing is returned here; this activity draws results only in onEventMainThread. Any
	 * exception is printed and swallowed, so a failed search leaves the screen as it was.
	 */
	private void search(String text, EntityType type) {
		Log.v("SEARCH", "Searching :" + text);		
		try {
			// The shared factory instance is given this activity as context before each query.
			FTSFactory.getInstance().setContext(this);
			switch (type) {
			case EXHIBITOR:
				FTSFactory.getInstance().searchExhibitors(text);
				break;
			case SESSION:
				FTSFactory.getInstance().searchSessions(text);
				break;
			case SPEAKER:
				FTSFactory.getInstance().searchSpeakers(text);
				break;
			case POI:
				FTSFactory.getInstance().searchPOIs(text);
				break;	
			case ALL:
				FTSFactory.getInstance().searchAll(text);
				break;
			}
		}
		catch(Exception ex) { ex.printStackTrace(); } 			
	}
	
	
	/**
	 * Touches views, so it must run on the UI thread. Each event rebuilds the container from
	 * empty, with sections in the fixed order exhibitors, sessions, POIs, speakers.
	 */
	public void onEventMainThread(final UIThreadOmnisearchAllEvent event) {

		this.removeLists();
		
		if((event.getExhibitorsFTS() != null && event.getExhibitorsFTS().size() > 0) ||
		(event.getSessionsFTS() != null && event.getSessionsFTS().size() > 0) ||
		(event.getPoisFTS() != null && event.getPoisFTS().size() > 0) ||
		(event.getSpeakersFTS() != null && event.getSpeakersFTS().size() > 0)) {
			
			this.layoutAdvise.setVisibility(View.INVISIBLE);
			
			List<ExhibitorFTS> exhibitors = event.getExhibitorsFTS();
			List<SessionFTS> sessions = event.getSessionsFTS();
			List<PoiFTS> pois = event.getPoisFTS();
			List<SpeakerFTS> speakers = event.getSpeakersFTS();
			
			if(exhibitors != null && exhibitors.size() > 0) {
				this.setUpSection(exhibitors, this.sectionsContainer, event.getPattern());
			}
			
			if(sessions != null && sessions.size() > 0) {
				this.setUpSection(sessions, this.sectionsContainer, event.getPattern());
			}
			
			if(pois != null && pois.size() > 0) {
				this.setUpSection(pois, this.sectionsContainer, event.getPattern());
			}
			
			if(speakers != null && speakers.size() > 0) {
				this.setUpSection(speakers, this.sectionsContainer, event.getPattern());
			}
		}
		else this.showAdvice(true, event.getPattern());
	}
	
	
	
	/**
	 * Takes the section type from the first item, so all items in one list must share a type. The
	 * section is attached to the parent before its rows are filled.
	 */
	private void setUpSection(List<? extends FtsEntity> items, ViewGroup parent, final String pattern) {
		if(items == null || items.size() < 1)
			return;
		EntityType type = items.get(0).getType();
		View section = inflater.inflate(R.layout.omni_search_section, null);
		LinearLayout sectionItemsContainer = (LinearLayout) section.findViewById(R.id.omni_search_ll_list_entities);
		parent.addView(section);
		
		ImageView icon = (ImageView) section.findViewById(R.id.omni_search_section_icon);
		TextView title = (TextView) section.findViewById(R.id.omni_search_section_title);
		TextView moreTV = (TextView) section.findViewById(R.id.omni_search_section_more);
		View moreBT = section.findViewById(R.id.omni_search_button_section_more);
		
		switch(type) {
			case EXHIBITOR:
				icon.setImageDrawable(this.iconExhibitor);
				title.setText(getString(R.string.omni_search_title_exhibitors));
				moreTV.setText(getString(R.string.omni_search_more_exhibitors));
				
				// The listener captures pattern, so "more" opens the list for the query that built
				// this section rather than the current text.
				moreBT.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						showListSearch(pattern, EntityType.EXHIBITOR);						
					}
				});				
				break;
			case SESSION:
				icon.setImageDrawable(this.iconSession);
				title.setText(getString(R.string.omni_search_title_sessions));
				moreTV.setText(getString(R.string.omni_search_more_sessions));
				moreBT.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						showListSearch(pattern, EntityType.SESSION);						
					}
				});				
				break;
			case SPEAKER:
				icon.setImageDrawable(this.iconSpeaker);
				title.setText(getString(R.string.omni_search_title_speakers));
				moreTV.setText(getString(R.string.omni_search_more_speakers));
				moreBT.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						showListSearch(pattern, EntityType.SPEAKER);						
					}
				});				
				break;
			case POI:
				icon.setImageDrawable(this.iconPoi);
				title.setText(getString(R.string.omni_search_title_pois));
				moreTV.setText(getString(R.string.omni_search_more_pois));
				moreBT.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						showListSearch(pattern, EntityType.POI);						
					}
				});				
				break;			
		}
		
		// Hides "more" when every item already fits in the rows.
		if(items.size() <= MAX_RESULTS_PER_SECTION)
			moreBT.setVisibility(View.GONE);
		
		// For example, 5 sessions give 3 rows, while 5 POIs give 5 rows.
		int maxResults = MAX_RESULTS_PER_SECTION;
		// POI sections list every result
		if(type.equals(EntityType.POI)) {
			maxResults = items.size();
		}
		this.showResults(items, sectionItemsContainer, maxResults);
	}

	private void showResults(List<? extends FtsEntity> items, ViewGroup parent, int maxResults) {
		// Removes rows left from an earlier call before adding new ones.
		parent.removeAllViews();
		if(items == null)
			parent.setVisibility(View.GONE);
		else if(items.size() <= 0)
			parent.setVisibility(View.GONE);
		else {
			parent.setVisibility(View.VISIBLE);			
			// Stops at whichever comes first, the list's end or maxResults.
			for(int i = 0; i < items.size() && i < maxResults; i++) {

				final FtsEntity entity = items.get(i);				
				
				View layout = inflater.inflate(R.layout.omni_search_item_row, null, false);
				TextView tvName = (TextView) layout.findViewById(R.id.omni_search_item_name);
				ImageView ivImage = (ImageView) layout.findViewById(R.id.omni_search_item_image);
				tvName.setText(entity.getScreenName());
				
				// Only featured exhibitors get a logo loaded. Non-exhibitor rows get a transparent
				// image, and non-featured exhibitor rows keep the layout's default image.
				if(entity.getType() == FtsEntity.EntityType.EXHIBITOR){
					if(entity.isFeature())
						new UiUtils(this).setImage(entity.getLogoUrl(), ivImage, null, R.color.transparent, false);
				} else {
					ivImage.setImageResource(R.color.transparent);
				}
				
				
				// The captured entity lets each row open its own detail screen.
				layout.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {
						Log.v("OMNISEACH",  "Item clicked:" + entity.getId());
						showDetailActivity(entity);						
					}
				});				
				parent.addView(layout);
			}
		}		
		
	}
	
	/**
	 * A POI opens the map directly and needs no request. Other types need a matching request, and
	 * without one the tap does nothing.
	 */
	private void showDetailActivity(FtsEntity entity) {
		if(entity != null) {
			OmniSearchRequest request = OmniSearchRequest.getRequestByType(requests, entity.getType());
			if(entity.getType() == FtsEntity.EntityType.POI)
			{
				PoiFTS poiFTS = (PoiFTS) entity;
				Intent intent = MappingActivity.makeIntentForOpeningVenue(this, poiFTS.getOriginId(), poiFTS.getScreenName(),
						poiFTS.getLatitude(), poiFTS.getLongitude(), poiFTS.getAltitude(), false);
				this.startActivity(intent);
			}
			else if(request != null) {
				request.setIdEntity(entity.getId());
				Intent detailActivity = request.getIntentDetail();
				// The entity id must parse as a long; a non-numeric id makes Long.parseLong throw
				// NumberFormatException before any screen opens.
				detailActivity.putExtra(request.getPARM_ID(), Long.parseLong(request.getIdEntity()));
				
				// The detail intent's class name picks the tracking label. Any other class name
				// throws RuntimeException, so the detail activity is not started.
				String className = request.getIntentDetail().getComponent().getClassName();
				
				if (className.endsWith("ExhibitorDetailActivity")) {
					MOCAUtils.track("search_view", "exhibitor", request.getIdEntity());
				} else if (className.endsWith("SessionDetailActivity")) {
					MOCAUtils.track("search_view", "session", request.getIdEntity());
				} else if (className.endsWith("SpeakerDetailActivity")) {
					MOCAUtils.track("search_view", "speaker", request.getIdEntity());
				} else {
					throw new RuntimeException("Unknown entity, this should not happen");
				}
				
				this.startActivity(detailActivity);
			}
		}
	}
	
	/**
	 * Does nothing when no request matches the type. Otherwise it passes the query, the request
	 * type (or "all" when that type is null or empty) and a "back" flag.
	 */
	private void showListSearch(String query, EntityType type) {
		OmniSearchRequest request = OmniSearchRequest.getRequestByType(requests, type);		
		if(request != null) {
			Intent listActivity = request.getIntentList();
			listActivity.putExtra(request.getPARM_QUERY(), query);
			String typeSearch = request.getType();
			if(typeSearch == null || typeSearch.isEmpty())
				typeSearch = "all";
			listActivity.putExtra(request.getPARM_TYPE(), typeSearch);
			listActivity.putExtra("back", true);
			this.startActivity(listActivity);
		}			
	}
	
	private void showAdvice(boolean isNoItems, String pattern) {
		if(isNoItems) {
			this.textAdvise.setText(getString(R.string.no_items).replace("@replace", pattern));
			this.imageAdvise.setImageResource(R.drawable.img_not_found);
		} else {
			switch(this.searchType){
			case SESSION:
				textAdvise.setText(getString(R.string.omnisearch_blank_screen_sessions));
				break;
			case EXHIBITOR:
				textAdvise.setText(getString(R.string.omnisearch_blank_screen_exhibitors));
				break;
			case SPEAKER:
				textAdvise.setText(getString(R.string.omnisearch_blank_screen_speakers));
				break;
			default:
				textAdvise.setText(getString(R.string.omnisearch_blank_screen));
				break;
			}
			this.imageAdvise.setImageResource(R.drawable.img_omnisearch);
		}
		
		this.layoutAdvise.setVisibility(View.VISIBLE);
	}

}
