/*
 * Shows a list of exhibitors that are loaded asynchronously through the shared
 * GetExhibitorsHomeFactory instance, which returns its results as EventBus events handled by the
 * onEventMainThread methods. The activity keeps the current filter state in its fields: search
 * text, product, country, hall, notes and favourite. searchGeneral sends that whole state with
 * every request. The intent's "type" extra picks the first load, either the full list or one
 * preset filter. Every result replaces the list adapter. In onResume, a sticky favourite-or-note
 * event triggers a fresh filtered search, and the scroll position is saved and then restored when
 * that result arrives.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.AllExhibitorsAdapter;
import net.norlanex.mwc.components.SearchViewFormatter;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadExhibitorAllEvent;
import net.norlanex.mwc.events.UIThreadExhibitorFilteredEvent;
import net.norlanex.mwc.fragments.FilterDialog;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class ExhibitorsListActivity extends BusActivity implements View.OnClickListener {

	private ArrayList<ExhibitorHome> exhibitorsItems;
	/**
	 * Starts empty and is replaced by the list carried in each filtered-results event.
	 */
	private ArrayList<ExhibitorHome> exhibitorsItemsFiltered = new ArrayList<ExhibitorHome>();

	private LinearLayout noExhibitorsLayout;

	private LinearLayout searchToolBar;

	private ListView listExhibitorView;
	private FrameLayout sideMenu;

	private Context context;

	private SearchView mSearchView;
	private TextView searchViewTitle;

	/**
	 * Intent extra key and accepted values for the initial load; getDataExhibitors compares the
	 * values case-insensitively, and the hall, product and country values also serve as the extra
	 * keys that carry the chosen filter value.
	 */
	public static String NAME_TYPE = "type";
	public static String NAME_FILTER = "filter";
	public static String VALUE_COUNTRY = "country";
	public static String VALUE_HALL = "hall";
	public static String VALUE_PRODUCT = "product";
	public static String VALUE_NOTES = "notes";
	public static String VALUE_ALL = "all";
	public static String VALUE_FAV = "fav";
	public static String VALUE_OMNISEARCH = "omnisearch";

	private AllExhibitorsAdapter allExhibitorsAdapter;

	private TextView textFiltersLabel;
	private TextView textFiltersActived;

	/**
	 * writeFiltersLabel treats a null filter as inactive; all of these are passed unchanged to the
	 * factory on each search.
	 */
	private String country = null;
	private String hall = null;
	private String product = null;
	private String text = null;

	/**
	 * Nullable Booleans, so null and false are distinct states; the label only mentions them when
	 * they are true.
	 */
	private Boolean notes = null;
	private Boolean favourite = null;

	/**
	 * Set together in onResume before a re-query, and consumed once by the filtered-results
	 * handler to put the list back where the user left it.
	 */
	private boolean restorePosition;
	private int index;

	private int top;

	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibitors_list);

		context = this;

		searchToolBar = (LinearLayout) findViewById(R.id.search_toolbar_exhibitor_list);

		mSearchView = (SearchView) searchToolBar.findViewById(R.id.mSearchView);

		searchViewTitle = (TextView) searchToolBar.findViewById(R.id.searchview_title);
		searchViewTitle.setText(getString(R.string.exhibitors));

		sideMenu = (FrameLayout) searchToolBar.findViewById(R.id.back_container);
		sideMenu.setOnClickListener(this);

		customSearchView();

		listExhibitorView = (ListView) findViewById(R.id.search_exhibitor_list);

		textFiltersLabel = (TextView) searchToolBar.findViewById(R.id.text_filters_label);
		textFiltersActived = (TextView) searchToolBar.findViewById(R.id.text_filters_actived);

		ImageButton cib = (ImageButton) searchToolBar.findViewById(R.id.search_icon_filter);
		cib.setOnClickListener(this);

		noExhibitorsLayout = (LinearLayout) findViewById(R.id.no_exhibitors_layout);

		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {

				// The query is lowercased, and an empty query becomes null so the search runs with
				// no text restriction.
				text = query.toLowerCase();

				if (text.isEmpty())
					text = null;

				searchGeneral();

				// The tracked label is null when the box was cleared.
				GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_list_search", text);

				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {

				// Clearing the box acts as submitting an empty query, which resets text to null
				// and reloads the list without a text filter.
				if (newText.isEmpty())
					onQueryTextSubmit("");

				return false;
			}
		});

		// An optional "query" extra preloads the search text; the omnisearch type also puts it
		// into the search view.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("query"))
			text = getIntent().getExtras().getString("query");

		String type = getIntent().getStringExtra(NAME_TYPE);

		if (type == null)
			type = VALUE_ALL;

		// An unrecognised type matches no branch, so nothing is requested and no adapter is set.
		getDataExhibitors(type);

		// Runs after getDataExhibitors so that the filter taken from the intent is already in the
		// fields when the label is built.
		writeFiltersLabel();
	}

	@Override
	protected void onResume() {
		super.onResume();

		GoogleAnalyticsHelper.trackEnterView("exh_list");

		// The sticky event marks a favourite or note change made elsewhere, which can alter the
		// filtered results, so the list is reloaded.
		EventStickyClickedExhibitorFavoriteOrNote event = EventBus.getDefault().getStickyEvent(
				EventStickyClickedExhibitorFavoriteOrNote.class);
		if (event != null) {
			restorePosition = true;

			index = listExhibitorView.getFirstVisiblePosition();
			View v = listExhibitorView.getChildAt(0);
			// Offset of the first visible row from the list's top padding; for example, a child
			// top of 10 with padding 4 gives 6, which setSelectionFromTop uses later.
			top = (v == null) ? 0 : (v.getTop() - listExhibitorView.getPaddingTop());

			searchGeneral();

			// Removing the event keeps the next resume from refreshing and capturing the position
			// again.
			EventBus.getDefault().removeStickyEvent(event);
		}
	}

	@Override
	protected void onPause() {

		GoogleAnalyticsHelper.trackExitView();

		super.onPause();
	}

	private void getDataExhibitors(String type) {
		// The all type calls getExhibitorAll, which takes no arguments, so a preloaded query text
		// does not narrow that first list.
		if (type.equalsIgnoreCase(VALUE_ALL))
			getAllExhibitors();
		else if (type.equalsIgnoreCase(VALUE_FAV)) {
			favourite = true;
			searchGeneral();
		} else if (type.equalsIgnoreCase(VALUE_HALL)) {
			hall = getIntent().getStringExtra(VALUE_HALL);
			searchGeneral();
		} else if (type.equalsIgnoreCase(VALUE_PRODUCT)) {
			product = getIntent().getStringExtra(VALUE_PRODUCT);
			searchGeneral();
		} else if (type.equalsIgnoreCase(VALUE_COUNTRY)) {
			country = getIntent().getStringExtra(VALUE_COUNTRY);
			searchGeneral();
		} else if (type.equalsIgnoreCase(VALUE_NOTES)) {
			notes = true;
			searchGeneral();
		} else if (type.equalsIgnoreCase(VALUE_OMNISEARCH)) {
			// Omnisearch clears every other filter so the search uses text alone.
			notes = null;
			country = null;
			favourite = null;
			product = null;
			hall = null;
			// Passing false fills the box without submitting it, which is why searchGeneral is
			// called directly afterwards; setIconified(false) expands the view.
			mSearchView.setQuery(text, false);
			mSearchView.setIconified(false);
			searchGeneral();
		}
	}

	/**
	 * Builds a comma-separated summary in a fixed order: notes, favourite, country, hall, product.
	 * For example, favourite true with country "X" gives the favourite string followed by ", X".
	 * The local text shadows the search-text field, so the search query never appears here.
	 */
	public void writeFiltersLabel() {
		boolean filtered = false;
		String text = "";

		if (notes != null && notes) {
			text += getResources().getString(R.string.filtering_by_notes);
			filtered = true;
		}

		if (favourite != null && favourite) {
			text += (filtered ? ", " : "") + getResources().getString(R.string.filtering_by_favourite);
			filtered = true;
		}

		if (country != null) {
			text += (filtered ? ", " : "") + country;
			filtered = true;
		}

		if (hall != null) {
			text += (filtered ? ", " : "") + hall;
			filtered = true;
		}

		if (product != null) {
			text += (filtered ? ", " : "") + product;
			filtered = true;
		}

		// With nothing active, the no-filters string is shown in its place.
		if (!filtered)
			text = getResources().getString(R.string.no_filters);

		textFiltersActived.setText(text);

	}

	/**
	 * The result is not returned here; it arrives later as a UIThreadExhibitorFilteredEvent. If
	 * the call throws, the trace is printed and the list on screen is left as it was.
	 */
	public void searchGeneral() {
		try {
			// The factory instance is shared, so its context is pointed at this activity before
			// each request.
			GetExhibitorsHomeFactory.getInstance().setContext(this);
			GetExhibitorsHomeFactory.getInstance().getExhibitorFiltered(text, product, country, hall, notes, favourite);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	private void customSearchView() {

		// The formatter collects the icon, colour, background and hint settings, and format()
		// applies them to mSearchView.
		SearchViewFormatter searchViewFormatter = new SearchViewFormatter(mSearchView, this);
		searchViewFormatter.setSearchCloseIconResource(R.drawable.ic_search_close);
		searchViewFormatter.setSearchIconResource(R.drawable.ic_search, true, true);
		searchViewFormatter.setSearchTextColorResource(android.R.color.white);
		searchViewFormatter.setSearchHintColorResource(R.color.searchViewHintcolor);
		searchViewFormatter.setSearchBackGroundResource(R.drawable.apptheme_edit_text_holo_light);
		searchViewFormatter.setSearchHintText(getString(R.string.searchview_query_hint));
		searchViewFormatter.format();

		// The title is hidden while the search field is expanded and shown again on close; onClose
		// returns false so the default close still runs.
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

	private void getAllExhibitors() {
		try {
			GetExhibitorsHomeFactory.getInstance().setContext(this);
			GetExhibitorsHomeFactory.getInstance().getExhibitorAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new adapter is built on every result rather than updating the old one; an empty list shows
	 * the no-exhibitors layout instead.
	 */
	private void createAdapter(ArrayList<ExhibitorHome> items) {
		allExhibitorsAdapter = new AllExhibitorsAdapter(this.getBaseContext(), items, this);
		listExhibitorView.setAdapter(allExhibitorsAdapter);
		if (items.isEmpty())
			noExhibitorsLayout.setVisibility(View.VISIBLE);
		else
			noExhibitorsLayout.setVisibility(View.GONE);

	}

	/**
	 * Handles the back button and the filter button of the toolbar
	 */
	@Override
	public void onClick(View v) {
		// The toolbar's back container and the system back button both just finish the activity.
		if (v.getId() == R.id.back_container)
			returnHomeExhibitors();
		else if (v.getId() == R.id.search_icon_filter) {
			GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_list_filter_tap");

			FilterDialog fd = new FilterDialog();
			fd.show(getFragmentManager(), "Dialog Fragment");
		}

	}

	@Override
	public void onBackPressed() {
		returnHomeExhibitors();
	}

	private void returnHomeExhibitors() {

		finish();
	}

	@SuppressWarnings("unchecked")
	public void onEventMainThread(UIThreadExhibitorAllEvent uiThreadAllExhibitorsEvent) {
		// Stored in exhibitorsItems, separately from filtered results; no scroll restore is
		// applied on this path.
		exhibitorsItems = uiThreadAllExhibitorsEvent.getAllExhibitors();
		createAdapter(exhibitorsItems);
		Log.d("ALLDISCOVEREXHIBITORS", "RECIBIDOS " + exhibitorsItems.size() + " DISCOVER EXHIBITORS");
	}

	@SuppressWarnings("unchecked")
	public void onEventMainThread(UIThreadExhibitorFilteredEvent uiThreadExhibitorFilteredEvent) {
		exhibitorsItemsFiltered = uiThreadExhibitorFilteredEvent.getFilteredExhibitors();

		createAdapter(exhibitorsItemsFiltered);

		Log.d("ALLDISCOVEREXHIBITORS", "RECIBIDOS " + exhibitorsItemsFiltered.size() + " FILTERED EXHIBITORS");

		// The position is restored only after the new adapter is set, and the flag is cleared so
		// later results open at the top.
		if (restorePosition) {
			listExhibitorView.setSelectionFromTop(index, top);
			restorePosition = false;
		}
	}

	/**
	 * The setters only assign the field, so they neither re-run the search nor update the label;
	 * searchGeneral and writeFiltersLabel must be called afterwards.
	 */
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public Boolean isNotes() {
		return notes;
	}

	public void setNotes(Boolean notes) {
		this.notes = notes;
	}

	public Boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(Boolean favourite) {
		this.favourite = favourite;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getHall() {
		return hall;
	}

	public void setHall(String hall) {
		this.hall = hall;
	}

}
