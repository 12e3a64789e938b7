/*
 * Shows a scrollable list of visitor contacts whose source and paging depend on the int type extra
 * set by the static intent builders. onResume reads that type. The filter, expand and search modes
 * fetch pages through generateRequestJSON, MySearchProfilesAsyncTask.onPostExecute and updateList.
 * The my-contacts mode asks a factory service and gets its list back through onEventMainThread.
 * The keyword, filter lists, page number and the flags mShouldRecreateAdapter, mScrollBounce and
 * searching are shared by the search view listeners, the filter dialog callback, the scroll
 * listener and the task callback. Each fetched visitor is tagged with contact and notes flags read
 * from a content provider before it is shown.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.NetworkingContactAdapter;
import net.norlanex.mwc.asynctask.SearchProfilesAsyncTask;
import net.norlanex.mwc.components.SearchViewFormatter;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.events.UIThreadGetAllVisitorContactsEvent;
import net.norlanex.mwc.fragments.NetworkingContactsFilterDialog;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeFactory;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeService;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

public class VisitorListActivity extends NetworkConnectionAwareActivity implements View.OnClickListener {

    private static final String TAG = "VisitorListActivity";
    /**
     * Delay in milliseconds before the keyboard is shown for the search view in search mode.
     */
    private static final int timerDelay = 300;
    /**
     * The landing-filter builder stores whole Interest and VisitorRole lists under the two keys
     * below, not id values.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_INTERESTS_IDS = "interestsIds";
    public static final String EXTRA_ROLES_IDS = "roleIds";

    /**
     * Values carried under EXTRA_TYPE and switched on in onResume; a missing type reads as -1.
     */
    public static final int INTENT_FOR_LANDING_FILTER = 1001;
    public static final int INTENT_FOR_MY_CONTACTS = 1002;
    public static final int INTENT_FOR_EXPAND = 1003;
    public static final int INTENT_FOR_SEARCH = 1004;


    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private NetworkingContactAdapter mAdapter;

    private LinearLayout mNoVisitorLayout;
    private LinearLayout mProgressBarLayout;
    private TextView mSearchViewTitle;
    private SearchView mSearchView;
    private SearchViewFormatter searchViewFormatter;

    private int mType;

    private boolean mNotesFilter;

    private List<VisitorRole> filterRoles;
    private List<Interest> filterInterests;

    /**
     * Lower-cased text of the last submitted query; reset to empty when the search view is closed.
     */
    private String mKeyword = "";
    /**
     * Page index passed to the search task. It is reset to 0 on resume, a new query, closing the
     * search or a new filter, and the scroll listener increments it.
     */
    private int mPaginationPos = 0;
    /**
     * A new page is requested once the last visible row is within this many rows of the adapter's
     * end. For example, with 20 items the trigger offset is 19 - 10 = 9, so seeing row 9 fires the
     * request.
     */
    private static final int SCROLL_PAGINATION_TRIGGER = 10;
    private static final int MAX_ITEMS_PER_PAGE = 20;

    /**
     * When true, the next successful result replaces the adapter instead of being appended.
     * updateList clears it after the replacement.
     */
    private boolean mShouldRecreateAdapter;

    private boolean mPaginationEnabled = false;
    /**
     * Gates the scroll listener. It is cleared as soon as a page request fires and set again by
     * updateList only while fewer items are loaded than the server's total count.
     */
    private boolean mScrollBounce = true;

    /**
     * Filter dialog, created on the first filter tap and reused afterwards.
     */
    private NetworkingContactsFilterDialog mFragment;

    private TextView mEnabledFilters;

    private LinearLayout loadingLayout;

    private MySearchProfilesAsyncTask searchProfilesAsyncTask;
    /**
     * searching is true while a search task is in flight. first stays true only until the first
     * request, so that request skips the loading overlay.
     */
    private boolean searching = false;
    private boolean first = true;
    private static final int timerDelayLoadingContacts = 300;

    public static Intent makeIntentForContacts(Context context) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, INTENT_FOR_MY_CONTACTS);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeIntentForExpand(Context context) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, INTENT_FOR_EXPAND);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeIntentForSearch(Context context) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, INTENT_FOR_SEARCH);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The lists are copied into ArrayList so they can go into the bundle as Serializable, so
     * neither argument may be null. The type goes in as a boxed Integer, which getIntExtra still
     * reads.
     */
    public static Intent makeIntentForLandingFilter(Context context, List<Interest> ints, List<VisitorRole> roles) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TYPE, INTENT_FOR_LANDING_FILTER);
        bundle.putSerializable(EXTRA_INTERESTS_IDS, new ArrayList<>(ints));
        bundle.putSerializable(EXTRA_ROLES_IDS, new ArrayList<>(roles));
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets only the notes flag, so the interest and role filters stay null for this mode.
     */
    public static Intent makeIntentForLandingNotesFilter(Context context) {
        Intent intent = new Intent(context, VisitorListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, INTENT_FOR_LANDING_FILTER);
        bundle.putBoolean("notes", true);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail_list);
        findViewsById();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    /**
     * Runs on every resume, so the page is reset to 0 and the current mode's first page is
     * requested again each time the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.getIntent().getExtras() != null) {
            mPaginationPos = 0;
            // -1 is the fallback when the type extra is missing.
            mType = this.getIntent().getIntExtra(EXTRA_TYPE, -1);
            switch (mType) {
                case -1:
                    Toast.makeText(this, getString(R.string.intent_no_extra), Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "Invalid Intent");
                    break;
                case INTENT_FOR_LANDING_FILTER:
                    GoogleAnalyticsHelper.trackEnterView("nwk_list");
                    handleCallFromLandingFilters();
                    preparePagination();
                    break;
                // My-contacts mode has no paging or filters. Its list arrives later in
                // onEventMainThread.
                case INTENT_FOR_MY_CONTACTS:
                    GoogleAnalyticsHelper.trackEnterView("nwk_contact_list");
                    hideFilterBar();
                    handleCallForMyContactsCard();
                    break;
                case INTENT_FOR_EXPAND:
                    GoogleAnalyticsHelper.trackEnterView("nwk_list");
                    handleCallForExpandCard();
                    preparePagination();
                    break;
                // Search mode shows the search field expanded with no title, then loads pages the
                // same way as the expand mode.
                case INTENT_FOR_SEARCH:
                    GoogleAnalyticsHelper.trackEnterView("nwk_list");
                    mSearchViewTitle.setVisibility(View.GONE);
                    mSearchView.setIconifiedByDefault(false);
                    searchViewFormatter.setSearchHintText(getString(R.string.searchview_query_hint));
                    searchViewFormatter.format();
                    handleCallForExpandCard();
                    preparePagination();

                    /*Show Keyboard*/
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils uiUtils = new UiUtils(getApplicationContext());
                            uiUtils.showKeyboard(mSearchView);
                        }
                    }, timerDelay);

                    break;
            }
        } else {
            Toast.makeText(this, getString(R.string.intent_no_extras_query), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Until the first result arrives, the progress layout is visible and the list and empty views
     * are hidden.
     */
    private void findViewsById() {
        mNoVisitorLayout = (LinearLayout) findViewById(R.id.no_exhibitors_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mProgressBarLayout = (LinearLayout) findViewById(R.id.waiting_layout);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_contacts);
        ImageButton filterButton = (ImageButton) findViewById(R.id.search_icon_filter);
        filterButton.setOnClickListener(this);
        FrameLayout backButton = (FrameLayout) findViewById(R.id.back_container);
        backButton.setOnClickListener(this);
        mSearchView = (SearchView) findViewById(R.id.mSearchView);
        mSearchViewTitle = (TextView) findViewById(R.id.searchview_title);
        customSearchView();
        mEnabledFilters = (TextView) findViewById(R.id.text_filters_actived);
        mNoVisitorLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.VISIBLE);
    }

    private void preparePagination() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the index of the adapter's last item, not of the last row on screen. The
                // adapter must already exist when scrolling starts.
                int lastInScreen = mAdapter.getItemCount() - 1;
                int triggerOffset = lastInScreen - SCROLL_PAGINATION_TRIGGER;
                if (mScrollBounce && mLayoutManager.findLastVisibleItemPosition() >= triggerOffset) {
                    mPaginationPos++;
                    // Turning the gate off limits each trigger to one page request until
                    // updateList turns it on again.
                    mScrollBounce = !mScrollBounce;
                    generateRequestJSON(mPaginationPos, MAX_ITEMS_PER_PAGE);
                }
            }
        });
    }

    private void hideFilterBar() {
        View viewButton = findViewById(R.id.search_icon_filter);
        View viewLabel = findViewById(R.id.text_filters_label);
        View viewFilters = findViewById(R.id.text_filters_actived);
        View viewSearch = findViewById(R.id.mSearchView);
        viewButton.setVisibility(View.GONE);
        viewLabel.setVisibility(View.GONE);
        viewFilters.setVisibility(View.GONE);
        viewSearch.setVisibility(View.GONE);
    }

    /**
     * A notes-only launch takes precedence, and then the interest and role lists are not read from
     * the intent.
     */
    private void handleCallFromLandingFilters() {
        mPaginationEnabled = true;
        mShouldRecreateAdapter = true;
        if (this.getIntent().getBooleanExtra("notes", false)) {
            mNotesFilter = true;
        } else {
            filterInterests = (List<Interest>) getIntent().getSerializableExtra(EXTRA_INTERESTS_IDS);
            filterRoles = (List<VisitorRole>) getIntent().getSerializableExtra(EXTRA_ROLES_IDS);
        }
        generateRequestJSON(mPaginationPos, MAX_ITEMS_PER_PAGE);
    }

    private void handleCallForExpandCard() {
        mSearchViewTitle.setText(getString(R.string.network_title));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPaginationEnabled = true;
        mShouldRecreateAdapter = true;
        generateRequestJSON(mPaginationPos, MAX_ITEMS_PER_PAGE);
    }

    /**
     * A failure here is only logged, and the progress layout stays visible because no event
     * updates it.
     */
    private void handleCallForMyContactsCard() {
        mSearchViewTitle.setText(getString(R.string.network_my_contacts_title));
        try {
            GetVisitorsHomeService factory = GetVisitorsHomeFactory.getInstance();
            factory.setContext(this);
            factory.getVisitorContacts(true);
        } catch (Exception e) {
            Log.e(TAG, "Error handleCallForMyContactsCard", e);
        }
    }

    /**
     * Builds a fresh adapter on every event. A null or empty list still gets an empty adapter, so
     * the recycler always has one to show along with the empty layout.
     */
    public void onEventMainThread(UIThreadGetAllVisitorContactsEvent event) {
        List<VisitorContact> listContacts = event.getVisitorsContacts();
        mProgressBarLayout.setVisibility(View.GONE);
        if (listContacts != null && listContacts.size() > 0) {
            mNoVisitorLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new NetworkingContactAdapter(this, event.getVisitorsContacts(), mType);
        } else {
            mNoVisitorLayout.setVisibility(View.VISIBLE);
            mAdapter = new NetworkingContactAdapter(this, new ArrayList<VisitorContact>(), mType);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * totalCount is the server-side total for the current query and filters, and is used to decide
     * whether more pages exist.
     */
    private void updateList(List<VisitorContact> visitorContactList, int totalCount) {
        mProgressBarLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoVisitorLayout.setVisibility(View.GONE);
        if (mShouldRecreateAdapter) {
            mAdapter = new NetworkingContactAdapter(this, visitorContactList, mType);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setAdapter(mAdapter);
            mShouldRecreateAdapter = false;
        } else {
            // Records the first fully visible row before appending and scrolls back to it after
            // notifyDataSetChanged, so the view stays in place when the new rows arrive.
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            mAdapter.addVisitorContacts(visitorContactList);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPosition(pos);
        }
        // For example, with a total of 45 the gate stays on at 20 and 40 loaded items and turns
        // off at 45, so no further pages are requested.
        mScrollBounce = mAdapter.getItemCount() < totalCount;
    }

    /**
     * Styles the search view and wires its listeners. Opening the view hides the title, and
     * closing it or submitting a query restarts the list from page 0 with a new adapter.
     */
    private void customSearchView() {
        searchViewFormatter = new SearchViewFormatter(mSearchView, this);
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
                mSearchViewTitle.setVisibility(View.GONE);
            }
        });
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing drops the keyword and reloads the list without it. Returning false lets
                // SearchView carry out its default close behaviour.
                mSearchViewTitle.setVisibility(View.VISIBLE);
                mKeyword = "";
                mPaginationPos = 0;
                mScrollBounce = true;
                mShouldRecreateAdapter = true;
                generateRequestJSON(mPaginationPos, MAX_ITEMS_PER_PAGE);
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is lower-cased before it is sent. Returning false leaves the default
                // submit handling to SearchView.
                mKeyword = query.toLowerCase();
                mPaginationPos = 0;
                mScrollBounce = true;
                mShouldRecreateAdapter = true;
                generateRequestJSON(mPaginationPos, MAX_ITEMS_PER_PAGE);
                GoogleAnalyticsHelper.trackEvent("Networking", "nwk_list_search");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Asks the visitor provider whether this visitor is a saved contact, with the visitor id as
     * the last path segment of the URI.
     */
    private boolean visitorFavs(Long visitorId) {
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorIsContact/" + visitorId), null, null, null, null);
        return extractCursorValue(cursor);
    }

    private boolean visitorNotes(Long visitorId) {
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorHasNotes/" + visitorId), null, null, null, null);
        return extractCursorValue(cursor);
    }

    /**
     * Returns true only when the first row's first column is greater than 0. A null cursor, an
     * empty cursor or a read exception all give false, and a non-null cursor is always closed.
     */
    private boolean extractCursorValue(Cursor cursor) {
        boolean ret = false;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    ret = cursor.getInt(0) > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon_filter:
                GoogleAnalyticsHelper.trackEvent("Networking", "nwk_list_filter_tap");
                // The dialog's starting selections come from the current filters, with null lists
                // replaced by empty ones. Later taps reuse this instance and do not pass the
                // selections again.
                if (mFragment == null) {
                    mFragment = new NetworkingContactsFilterDialog();
                    mFragment.setContext(this);
                    mFragment.setSkillMapAndNotes(filterInterests == null ? new ArrayList<Interest>() : filterInterests, filterRoles == null ? new ArrayList<VisitorRole>() : filterRoles, mNotesFilter);
                    mFragment.setFilterCallback(new NetworkingContactsFilterDialog.DialogCallback() {
                        @Override
                        public void doFilter(List<Interest> skillsFilter, List<VisitorRole> rolesFilter, boolean isNotes) {
                            filterInterests = skillsFilter;
                            filterRoles = rolesFilter;
                            mNotesFilter = isNotes;
                            mEnabledFilters.setText(stringifyActiveFilters(skillsFilter,rolesFilter,isNotes));
                            mPaginationPos = 0;
                            mShouldRecreateAdapter = true;
                            generateRequestJSON(0, MAX_ITEMS_PER_PAGE);
                        }
                    });
                }
                // Prevents showing the dialog again while it is already attached.
                if (!mFragment.isAdded()) {
                    mFragment.show(getFragmentManager(), "filterOptions");
                }
                break;
            case R.id.back_container:
                back();
                break;
        }
    }

    /**
     * Joins interest labels, then role names, then "Notes" with ", ". For example, interests [A,
     * B], role [R] and notes true give "A, B, R, Notes". Nothing selected gives the "none" string
     * resource.
     */
    private String stringifyActiveFilters(List<Interest> skillsFilter, List<VisitorRole> rolesFilter, boolean isNotes) {
        StringBuilder outputString = new StringBuilder();

        if (skillsFilter != null) {
            for (Iterator<Interest> iterator = skillsFilter.iterator(); iterator.hasNext(); ) {
                Interest i = iterator.next();
                String filterTitle = i.getLabel();
                // A separator follows the last interest only when role names come after it.
                if(iterator.hasNext() || (rolesFilter != null && !rolesFilter.isEmpty())) filterTitle += ", ";
                outputString.append(filterTitle);
            }
        }

        if (rolesFilter != null) {
            for (Iterator<VisitorRole> iterator = rolesFilter.iterator(); iterator.hasNext(); ) {
                VisitorRole vr = iterator.next();
                String filterTitle = vr.getName();
                if(iterator.hasNext()) filterTitle += ", ";
                outputString.append(filterTitle);
            }
        }
        String retString = outputString.toString();
        if(isNotes) retString += retString.equals("") ? "Notes" : ", Notes";
        if(retString.equals("")) retString = getResources().getString(R.string.networking_visitor_filter_none);
        return retString;
    }


    /**
     * Turns the current filter objects into id lists for the request. No filter is sent as null,
     * not as an empty list. The locals shadow the fields, so this.filterInterests and
     * this.filterRoles refer to the activity's own state.
     */
    private void generateRequestJSON(int pos, int items) {
        List<Long> filterSkills = null;
        List<Long> filterRoles = null;
        if (this.filterInterests != null && !this.filterInterests.isEmpty()) {
            filterSkills = new ArrayList<>();
            for (Interest i : this.filterInterests) {
                filterSkills.add(i.getId());
            }
        }
        if (this.filterRoles != null && !this.filterRoles.isEmpty()) {
            filterRoles = new ArrayList<>();
            for (VisitorRole vr : this.filterRoles) {
                filterRoles.add(vr.getId());
            }
        }

        mEnabledFilters.setText(stringifyActiveFilters(this.filterInterests, this.filterRoles, this.mNotesFilter));


        // Only one search runs at a time, and a call made while one is in flight is dropped. The
        // flag is cleared in onPostExecute whether or not the response reports success.
        if(!searching){
            // The first request already has the full-screen progress layout showing, so only later
            // requests show the loading overlay and stop the fling that triggered them.
            if(!first){
                loadingLayout.setVisibility(View.VISIBLE);
                mRecyclerView.stopScroll();
            }else{
                first = false;
            }

            searchProfilesAsyncTask = new MySearchProfilesAsyncTask(mKeyword, pos, items, mNotesFilter, filterRoles, filterSkills);
            searchProfilesAsyncTask.execute();
            // The flag is set after execute, which is enough because onPostExecute runs later on
            // the main thread.
            searching = true;
        }
    }

    /**
     * Inner task subclass whose result callback updates this activity's list and fields directly.
     */
    private class MySearchProfilesAsyncTask extends SearchProfilesAsyncTask {
        public MySearchProfilesAsyncTask(String textQuery, int page, int pageSize, boolean hasNotes,
                                         List<Long> filterRoles, List<Long> filterInterests) {
            super(textQuery, page, pageSize, hasNotes, filterRoles, filterInterests);
        }

        @Override
        protected void onPostExecute(BonaResponse<SearchProfilesResponse> profilesResponse) {
            super.onPostExecute(profilesResponse);
            // searching is cleared before the response is checked, so the next request can start
            // even when this one failed.
            searching = false;
            if (profilesResponse.isSuccess()) {
                List<Visitor> result = profilesResponse.getResponseData().getResult();
                int totalCount = profilesResponse.getResponseData().getCount();
                if (result != null) {
                    if (result.size() > 0) {
                        mNoVisitorLayout.setVisibility(View.GONE);
                        List<VisitorContact> visitors = new ArrayList<>(result.size());
                        for(Visitor visitorDAO : result) {
                            VisitorContact visitor = new VisitorContact();
                            visitor.setVisitor(visitorDAO);
                            // Each visitor costs two provider queries, one for the contact flag
                            // and one for the notes flag.
                            visitor.setContact(visitorFavs(visitorDAO.getId()));
                            visitor.setHasNotes(visitorNotes(visitorDAO.getId()));
                            visitor.setHasLinkedin(visitorDAO.getIdLinkedIn() != null);
                            visitors.add(visitor);
                        }
                        updateList(visitors, totalCount);
                    } else if (totalCount == 0) {
                        mNoVisitorLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // Both overlays are hidden whatever the outcome, including a failed response.
            loadingLayout.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the activity and hides the keyboard from whichever view currently has focus.
     */
    private void back() {
        finish();
        UiUtils uiUtils = new UiUtils(getApplicationContext());
        uiUtils.hideKeyboard(getCurrentFocus());
    }

    /**
     * After the default back handling, also runs back() so the keyboard is hidden.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }
}
