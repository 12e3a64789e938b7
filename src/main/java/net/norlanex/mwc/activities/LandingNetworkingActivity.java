/*
 * Drives the networking landing screen, which has five parts: a card for the signed-in user's own
 * profile, a card of up to three profiles fetched from the server to expand the network, a card of
 * the user's contacts, a networking on/off switch and a row of filter buttons. onCreate finds the
 * views and then initView fills them. onResume calls initView again when a sticky favourite event
 * arrives or the user returns from the LinkedIn banner flow. The network card is loaded by an
 * inner AsyncTask whose onPostExecute reads contact and notes flags from the visitor content
 * provider, fills the card, hides the loading layout and may start a chain of first-run showcase
 * hints that onShowcaseClosed continues. The contacts card and the card clicks arrive as EventBus
 * events, and most actions that reach other visitors are gated by the switch.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.SearchRandomProfilesAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CardVisitorMyContactView;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.components.NetworkingSwitch;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.events.EventStickyClickedContactFavorite;
import net.norlanex.mwc.events.EventStickyUploadEditProfilePhoto;
import net.norlanex.mwc.events.UIThreadGetDiscoverVisitorContactsEvent;
import net.norlanex.mwc.events.UIThreadOnClickExpandNetworkEvent;
import net.norlanex.mwc.events.UIThreadOnClickMyContactsNetworkEvent;
import net.norlanex.mwc.events.UIThreadOnClickRefreshContactsCard;
import net.norlanex.mwc.fragments.NetworkingLandingTapToEnableDialog;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.SearchProfilesResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.ShowcaseUtils;
import net.norlanex.mwc.utils.UiUtils;

public class LandingNetworkingActivity extends MenuActivity implements ShowcaseUtils.ShowcaseListener {

    private static final String TAG = "NETWORK";
    /**
     * Holds the current search task. getMyNetworkCardData cancels the previous task before
     * replacing it, and onDestroy cancels it as well, because AsyncTask skips onPostExecute for a
     * cancelled task and so no result touches views after a reload or after destruction.
     */
    private MySearchRandomProfilesAsyncTask searchRandomProfilesAsyncTask;
    @Override
    public boolean mustBeLogged() {
        return true;
    }

    private LinearLayout expandCardContainer;
    private LinearLayout myContactsContainer;
    private CardView cardMyContactsLayout;
    private View cardTypeNetworkingNoItemsContacts;
    private CardView cardMyNetwork;
    private NetworkingSwitch mNetworkingSwitch;
    private ImageView networkingBannerLinkedin;
    /**
     * Set when the LinkedIn banner is tapped. The next onResume then reloads the screen once, so a
     * newly stored LinkedIn token hides the banner and shows the badge, and clears the flag again.
     */
    private boolean isFromLinkedin = false;

    private ImageView networkLandingMyProfileImage;
    private ProgressBar networkPhotoProgress;
    private CustomFontTextView networkLandingMyProfileName;
    private CustomFontTextView networkLandingMyProfileJobTitleL1;
    private CustomFontTextView networkLandingMyProfileJobTitleL2;
    private UiUtils uiUtils;
    private FrameLayout search_icon_frame;
    private ScrollView scrollView;
    private View loadingLayout;
    /**
     * Cache of the last successful random-profile search, with at most three entries. It is null
     * until the first success, and refreshContacts edits and redraws from it without a new server
     * call.
     */
    private ArrayList<VisitorContact> visitorContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no login the activity finishes before any view is looked up, so none of the view
        // fields below are ever set for that instance.
        if (!UserProfile.isLoggedIn()) {
            finish();
        } else {
            setMenu(R.layout.activity_landing_network);
            uiUtils = new UiUtils(this);
            findViewsById();
            createToolBar();
            getCardProfile();
            getCardViews();
            setFilterCard();
            // initView must run after all the finder methods because it reads the switch, the
            // LinkedIn banner and both card containers they assign. Passing true allows the
            // first-run showcase after this first load.
            initView(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (searchRandomProfilesAsyncTask != null) {
            searchRandomProfilesAsyncTask.cancel(true);
            searchRandomProfilesAsyncTask = null;
        }
        super.onDestroy();
    }

    private void getCardViews() {
        expandCardContainer = (LinearLayout) findViewById(R.id.network_my_profile_container);
        cardMyNetwork = (CardView) findViewById(R.id.expand_your_network_card);
        cardMyContactsLayout = (CardView) findViewById(R.id.network_contacts_profile_card);
        myContactsContainer = (LinearLayout) findViewById(R.id.network_contacts_profile_container);
        cardTypeNetworkingNoItemsContacts = findViewById(R.id.network_contacts_no_items_card);
        // The no-contacts card starts hidden; setDataMyContacts shows it only when the delivered
        // list is null or empty.
        cardTypeNetworkingNoItemsContacts.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("nwk_slnd");

        EventStickyClickedContactFavorite eventStickyPublishAllDevices = EventBus.getDefault().getStickyEvent(EventStickyClickedContactFavorite.class);
        // A favourite change made on another screen forces a full reload. The content is hidden
        // behind the loading layout until the search task's onPostExecute swaps them back, and no
        // showcase is requested for this reload.
        if (eventStickyPublishAllDevices != null) {
            scrollView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            initView(false);
            // Sticky events stay on the bus until removed, so removing them here keeps later
            // resumes from reloading again for the same change.
            EventBus.getDefault().removeStickyEvent(eventStickyPublishAllDevices);

        }
        EventStickyUploadEditProfilePhoto eventStickyEditProfilePhoto = EventBus.getDefault().getStickyEvent(EventStickyUploadEditProfilePhoto.class);
        // A new profile photo only needs the profile card redrawn, not the contact lists, so
        // setDataMyProfile is called alone.
        if (eventStickyEditProfilePhoto!=null){
            setDataMyProfile();
            EventBus.getDefault().removeStickyEvent(eventStickyEditProfilePhoto);
        }
        if (isFromLinkedin) {
            initView(false);
            isFromLinkedin = false;
        }
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void initView(boolean showShowcaseIfNeeded) {
        setDataMyProfile();
        getContacts(showShowcaseIfNeeded);
        // The switch is synced from the profile with its dialogs turned off and turned back on
        // right after, so the order of these three calls matters when changing this code.
        mNetworkingSwitch.setEnableDialogs(false);
        mNetworkingSwitch.setChecked(UserProfile.getInstance().isNetworkingEnabled());
        mNetworkingSwitch.setEnableDialogs(true);
        // LinkedIn counts as linked only when the stored token is non-null and not empty. The
        // banner asking to link is shown only when it is not linked, and the badge on the profile
        // image is shown only when it is.
        boolean hasLinkedin = UserProfile.getInstance().getTokenLinkedIn() != null && !UserProfile.getInstance().getTokenLinkedIn().equalsIgnoreCase("");
        networkingBannerLinkedin.setVisibility(hasLinkedin ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the profile card
        // does not shift when the token appears.
        findViewById(R.id.network_landing_my_profile_image_linkedin).setVisibility(hasLinkedin ? View.VISIBLE : View.INVISIBLE);
    }


    private void getContacts(boolean showShowcaseIfNeeded){
        // Both containers are emptied first, so old cards are gone before the loading spinner is
        // added and before new contacts are requested.
        expandCardContainer.removeAllViews();
        myContactsContainer.removeAllViews();
        getMyNetworkCardData(showShowcaseIfNeeded);
        getMyContactsCardData();
    }


    private void refreshContacts(long idVisitor, boolean isFavouriteCard){
        // The network card is rebuilt from the cache only when the device is online, the click
        // came from a favourite card and a search has already succeeded. In every case the
        // contacts card is reloaded afterwards.
        if (ConnectionUtils.isOnline() && isFavouriteCard && visitorContacts != null){
            expandCardContainer.removeAllViews();
            for (int i=0; i<visitorContacts.size(); i++){
                VisitorContact visitorContact = visitorContacts.get(i);
                // Flips the contact flag of every cached entry whose visitor id matches. For
                // example, with ids 5, 9 and 12 and idVisitor 9, only the second entry changes.
                if(visitorContact.getVisitor().getId() == idVisitor) {
                    visitorContact.setContact(!visitorContact.isContact());
                }
            }

            for (VisitorContact visitor : visitorContacts) {
                CardVisitorMyContactView cardVisitorMyContactView;
                // lastIndexOf compares with equals, so only the entry found at the final index
                // counts as last. With three entries, only index 2 is built with true as the third
                // argument.
                if (visitorContacts.lastIndexOf(visitor) == visitorContacts.size() - 1) {
                    cardVisitorMyContactView = new CardVisitorMyContactView(this, visitor, true, true, false);
                } else {
                    cardVisitorMyContactView = new CardVisitorMyContactView(this, visitor, false, true, false);
                }
                expandCardContainer.addView(cardVisitorMyContactView);
            }
        }
        myContactsContainer.removeAllViews();
        getMyContactsCardData();
    }

    private void getMyNetworkCardData(boolean showShowcaseIfNeeded) {
        // A spinner fills the network card while the search runs, and setDataExpandMyNetwork later
        // clears it along with the container.
        buildEmptyNetwokingCard(expandCardContainer);
        if (searchRandomProfilesAsyncTask != null) {
            // A replaced task that has not finished passes on its first-run showcase.
            showShowcaseIfNeeded |= searchRandomProfilesAsyncTask.showShowcaseIfNeeded
                    && searchRandomProfilesAsyncTask.getStatus() != android.os.AsyncTask.Status.FINISHED;
            searchRandomProfilesAsyncTask.cancel(true);
        }
        // Each call starts a fresh task, since an AsyncTask instance can be executed only once.
        searchRandomProfilesAsyncTask = new MySearchRandomProfilesAsyncTask(showShowcaseIfNeeded);
        searchRandomProfilesAsyncTask.execute();
    }

    private void getMyContactsCardData(){
        try {
            // The context is set on the shared factory instance before each request. This call
            // returns nothing here; the contacts card is filled by setDataMyContacts when
            // UIThreadGetDiscoverVisitorContactsEvent arrives.
            GetVisitorsHomeFactory.getInstance().setContext(this);
            GetVisitorsHomeFactory.getInstance().getVisitorContacts(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewsById() {
        scrollView = (ScrollView) findViewById(R.id.networking_scroll);
        ImageView iv = (ImageView) findViewById(R.id.networking_help);
        // Every clickable view is registered with this activity as its listener, and onClick tells
        // them apart by view id.
        iv.setOnClickListener(this);
        mNetworkingSwitch = (NetworkingSwitch) findViewById(R.id.networking_switch);
        search_icon_frame = (FrameLayout) findViewById(R.id.search_icon_frame);
        search_icon_frame.setVisibility(View.VISIBLE);
        search_icon_frame.setOnClickListener(this);
        loadingLayout = findViewById(R.id.loading_layout);
    }

    private void createToolBar() {
        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.toolbarNetwork);
        FrameLayout sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
        // The side-menu container has no branch in onClick here, so its clicks fall through to
        // MenuActivity's onClick.
        sideMenu.setOnClickListener(this);
        TextView title = (TextView) toolBar.findViewById(R.id.title);
        title.setText(getResources().getString(R.string.network_title));

    }

    private void getCardProfile() {
        View containerMyProfile = findViewById(R.id.networking_cad_my_profile_container);
        containerMyProfile.setOnClickListener(this);

        networkLandingMyProfileImage = (ImageView) findViewById(R.id.network_landing_my_profile_image);
        networkPhotoProgress = (ProgressBar) findViewById(R.id.network_photo_progress);
        networkLandingMyProfileName = (CustomFontTextView) findViewById(R.id.network_landing_my_profile_name);
        networkLandingMyProfileJobTitleL1 = (CustomFontTextView) findViewById(R.id.network_landing_my_profile_job_title_l1);
        networkLandingMyProfileJobTitleL2 = (CustomFontTextView) findViewById(R.id.network_landing_my_profile_job_title_l2);

        networkingBannerLinkedin = (ImageView) findViewById(R.id.networking_banner_linkedin);
        networkingBannerLinkedin.setOnClickListener(this);
    }

    private void setFilterCard() {
        Button roleBtn = (Button) findViewById(R.id.card_row_btn_by_role);
        roleBtn.setOnClickListener(this);
        Button areaBtn = (Button) findViewById(R.id.card_row_btn_by_area);
        areaBtn.setOnClickListener(this);
        Button interestsBtn = (Button) findViewById(R.id.card_row_btn_by_interests);
        interestsBtn.setOnClickListener(this);
        Button organizationBtn = (Button) findViewById(R.id.card_row_btn_by_organization);
        organizationBtn.setOnClickListener(this);
        Button notesBtn = (Button) findViewById(R.id.card_row_btn_by_notes);
        notesBtn.setOnClickListener(this);
    }


    private void setDataMyProfile(){
        UserProfile user = UserProfile.getInstance();
        networkLandingMyProfileName.setText(UiUtils.getCompletName(user.getFirstNames(), user.getLastNames()));
        networkLandingMyProfileJobTitleL1.setText(uiUtils.getTextForTextView(user.getJobTitle()));
        networkLandingMyProfileJobTitleL2.setText(uiUtils.getTextForTextView(user.getCompanyName()));
        switchgroupIcon();
        uiUtils.setImage(user.getPhotoUrl(), networkLandingMyProfileImage, networkPhotoProgress, R.drawable.thumb_contact, true);
    }

    private void buildEmptyNetwokingCard(LinearLayout container) {
        // The container's own LayoutParams object is changed to a fixed 80 dp height and then
        // reused for the spinner. The same object is later set back to WRAP_CONTENT in
        // setDataExpandMyNetwork.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = uiUtils.dpToPx(LandingNetworkingActivity.this,80);
        ProgressBar progressBarNetworking = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        params.gravity = Gravity.CENTER;
        progressBarNetworking.setLayoutParams(params);
        container.addView(progressBarNetworking);
    }

    private void switchgroupIcon() {
        if (UserProfile.getInstance().isNetworkingEnabled()) {
            UserProfile.getInstance().setNetworkingEnabled(true);
        } else {
            UserProfile.getInstance().setNetworkingEnabled(false);
        }
    }

    private void setDataMyContacts(ArrayList<VisitorContact> visitorsContacts){
        // A null list is treated the same as an empty one: the list card is hidden and the
        // no-contacts card is shown.
        if (visitorsContacts != null && !visitorsContacts.isEmpty()) {
            cardTypeNetworkingNoItemsContacts.setVisibility(View.GONE);
            cardMyContactsLayout.setVisibility(View.VISIBLE);
            TextView showAllMyContactsBtn = (TextView) cardMyContactsLayout.findViewById(R.id.button_discover_networking_show_all);
            // The listener is attached on each fill, because the show-all button lives inside the
            // card that may only now become visible.
            showAllMyContactsBtn.setOnClickListener(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myContactsContainer.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            myContactsContainer.removeAllViews();
            for (VisitorContact visitor : visitorsContacts) {
                // The last argument is true for contact cards here and false for the network cards
                // built in setDataExpandMyNetwork. The second argument marks the entry at the
                // final index.
                if (visitorsContacts.lastIndexOf(visitor) == visitorsContacts.size() - 1) {
                    myContactsContainer.addView(new CardVisitorMyContactView(this, visitor, true, true, true));
                } else {
                    myContactsContainer.addView(new CardVisitorMyContactView(this, visitor, false, true, true));
                }
            }
        } else {
            cardMyContactsLayout.setVisibility(View.GONE);
            cardTypeNetworkingNoItemsContacts.setVisibility(View.VISIBLE);
        }
    }

    private void setDataExpandMyNetwork(ArrayList<VisitorContact> visitorsContacts) {
        TextView showAllExpandContactsBtn = (TextView) cardMyNetwork.findViewById(R.id.button_discover_networking_expand_show_all);
        showAllExpandContactsBtn.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandCardContainer.getLayoutParams();
        // This resets the 80 dp height set while loading, so the container can grow to fit up to
        // three cards.
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        expandCardContainer.removeAllViews();
        for (VisitorContact visitor : visitorsContacts) {
            if (visitorsContacts.lastIndexOf(visitor) == visitorsContacts.size() - 1) {
                expandCardContainer.addView(new CardVisitorMyContactView(this, visitor, true, true, false));
            } else {
                expandCardContainer.addView(new CardVisitorMyContactView(this, visitor, false, true, false));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Show-all contacts, own profile, help and search always open their screens. Show-all
        // network, the four attribute filters and the notes filter need the networking switch on;
        // otherwise they show the enable dialog.
        if (v.getId() == R.id.button_discover_networking_show_all) {
            startActivity(VisitorListActivity.makeIntentForContacts(this));
        } else if (v.getId() == R.id.button_discover_networking_expand_show_all) {
            if (mNetworkingSwitch.isChecked()) {
                startActivity(VisitorListActivity.makeIntentForExpand(this));
            }else{
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.networking_cad_my_profile_container) {
            startActivity(new Intent(this, PrivateProfileVisitorActivity.class));
        } else if (v.getId() == R.id.card_row_btn_by_role) {
            if (mNetworkingSwitch.isChecked()) {
                // Each attribute filter passes a fixed category label to
                // MultipleInterestFilterActivity, while the notes button opens a notes-filtered
                // visitor list instead.
                startActivity(MultipleInterestFilterActivity.makeIntentForLanding(this, "Role"));
            }else {
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.card_row_btn_by_area) {
            if (mNetworkingSwitch.isChecked()) {
                startActivity(MultipleInterestFilterActivity.makeIntentForLanding(this, "Area of Responsibility"));
            }else {
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.card_row_btn_by_interests) {
            if (mNetworkingSwitch.isChecked()) {
                startActivity(MultipleInterestFilterActivity.makeIntentForLanding(this, "Networking Interests"));
            }else {
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.card_row_btn_by_organization) {
            if (mNetworkingSwitch.isChecked()) {
                startActivity(MultipleInterestFilterActivity.makeIntentForLanding(this, "Company Main Activity"));
            }else {
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.card_row_btn_by_notes) {
            if (mNetworkingSwitch.isChecked()) {
                startActivity(VisitorListActivity.makeIntentForLandingNotesFilter(this));
            }else {
                displayInformationDialog();
            }
        } else if (v.getId() == R.id.networking_help) {
            startActivity(new Intent(this, NetworkingHelpActivity.class));
        } else if (v.getId() == R.id.search_icon_frame) {
            startActivity(VisitorListActivity.makeIntentForSearch(this));
        } else if (v.getId() == R.id.networking_banner_linkedin) {
            // The flag is set before leaving so that onResume reloads once the LinkedIn web flow
            // returns.
            isFromLinkedin = true;
            Intent intent = new Intent(this, LoginLinkedInWebViewActivity.class);
            intent.putExtra("fromNetworking", true);
            startActivity(intent);
            GoogleAnalyticsHelper.trackEvent("Networking", "nwk_slnd_banner_linkedin_tap");
        } else {
            // Ids not matched above, such as the side-menu container, are handled by MenuActivity.
            super.onClick(v);
        }
    }

    private void displayInformationDialog(){
        final NetworkingLandingTapToEnableDialog dialog = new NetworkingLandingTapToEnableDialog();
        dialog.setContext(this);
        dialog.setCallback(new NetworkingLandingTapToEnableDialog.TaptoEnableCallback() {
            @Override
            public void onEnableNetworking() {
                // performClick sends the change through the switch's own click handling, the same
                // path a user's tap on the switch takes.
                mNetworkingSwitch.performClick();
            }
        });
        dialog.show(getFragmentManager(),"Networking Dialog");
    }


    public void onEventMainThread(UIThreadGetDiscoverVisitorContactsEvent uiThreadGetDiscoverVisitorContactsEvent){
        // This event is how the contacts card gets filled after getMyContactsCardData asks the
        // factory for contacts.
        setDataMyContacts(uiThreadGetDiscoverVisitorContactsEvent.getVisitorsContacts());
    }

    public void onEventMainThread(final UIThreadOnClickRefreshContactsCard uiThreadOnClickRefreshContactsCard){
        // The Handler is created on the main thread, so the refresh runs there, timerDelay
        // milliseconds after the click event.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshContacts(uiThreadOnClickRefreshContactsCard.getIdVisitor(), uiThreadOnClickRefreshContactsCard.isFavouriteCard());
            }
        }, timerDelay);

    }

    public void onEventMainThread(UIThreadOnClickExpandNetworkEvent uiThreadOnClickExpandNetworkEvent){
        // Taps on network cards open a profile only while networking is on, whereas taps on
        // contact cards in the next handler are never gated.
        if (mNetworkingSwitch.isChecked()) {
            Intent intent = new Intent(this, PublicProfileVisitorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("visitor", uiThreadOnClickExpandNetworkEvent.getVisitorContact());
            startActivity(intent);
        }else {
            displayInformationDialog();
        }
    }

    public void onEventMainThread(UIThreadOnClickMyContactsNetworkEvent uiThreadOnClickMyContactsNetworkEvent) {
        Intent intent = new Intent(this, PublicProfileVisitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("visitor", uiThreadOnClickMyContactsNetworkEvent.getVisitorContact());
        startActivity(intent);
    }

    private boolean visitorContact(String visitorId) {
        // Asks the visitor provider whether the visitor is a contact, with the id given as text in
        // the URI path.
        Uri uri = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorIsContact/" + visitorId);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        return extractCursorValue(cursor);
    }

    private boolean visitorFavs(Long visitorId) {
        // Uses the same visitorIsContact path as visitorContact, taking a Long id. onPostExecute
        // stores its result as each entry's contact flag.
        Uri uri = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorIsContact/" + visitorId);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        return extractCursorValue(cursor);
    }

    private boolean visitorNotes(Long visitorId) {
        // Asks the provider whether the user has notes on this visitor, read through
        // extractCursorValue.
        Uri uri = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorHasNotes/" + visitorId);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        return extractCursorValue(cursor);
    }

    /**
     * Returns true only when the cursor is non-null, has at least one row and its first row's
     * first column is greater than zero. A null cursor, zero rows, a value of 0 or any exception
     * all give false; for example, a first value of 2 gives true.
     */
    private boolean extractCursorValue(Cursor cursor) {
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getInt(0) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally on every path, including early returns and
            // exceptions, so callers never close it.
            if (cursor!=null)
                cursor.close();
        }
        return false;
    }

    /**
     * Delay in milliseconds before a refresh click is acted on.
     */
    private static final int timerDelay = 10;


    /**
     * Adds this screen's result handling on top of the shared random-profile search. The
     * showShowcaseIfNeeded field is read by getMyNetworkCardData to carry the showcase request
     * over when the task is replaced.
     */
    private class MySearchRandomProfilesAsyncTask extends SearchRandomProfilesAsyncTask {
        boolean showShowcaseIfNeeded;

        public MySearchRandomProfilesAsyncTask(boolean showShowcaseIfNeeded) {
            this.showShowcaseIfNeeded = showShowcaseIfNeeded;
        }

        @Override
        protected void onPostExecute(BonaResponse<SearchProfilesResponse> response) {
            super.onPostExecute(response);
            if (response.isSuccess()) {
                Log.d("Response recieved", response.toString());
                visitorContacts = new ArrayList<VisitorContact>();
                int size = response.getResponseData().getResult().size();
                // The card shows at most three profiles. For example, 7 results give a size of 3,
                // and 2 results give 2.
                if (response.getResponseData().getResult().size() > Integer.valueOf(3)) {
                    size = 3;
                }
                for (int i = 0; i < size; i++) {
                    Visitor visitorDAO = response.getResponseData().getResult().get(i);
                    VisitorContact visitor = new VisitorContact();
                    visitor.setVisitor(visitorDAO);
                    // Each profile costs two synchronous provider queries, one for the contact
                    // flag and one for the notes flag.
                    visitor.setContact(visitorFavs(visitorDAO.getId()));
                    visitor.setHasNotes(visitorNotes(visitorDAO.getId()));
                    // A visitor counts as having LinkedIn whenever it carries any LinkedIn id,
                    // regardless of its value.
                    visitor.setHasLinkedin(visitorDAO.getIdLinkedIn() != null);
                    visitorContacts.add(visitor);
                }
                setDataExpandMyNetwork(visitorContacts);
            } else {
                // On failure the whole expand card is hidden, and the visitorContacts cache keeps
                // its previous value.
                cardMyNetwork.setVisibility(View.GONE);
            }
            // On both outcomes the content is shown and the loading layout hidden, which ends the
            // reload started in onResume.
            scrollView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            // The showcase chain starts only when the caller asked for it and the user has not yet
            // chosen not to see it again.
            if (showShowcaseIfNeeded && !SecurePreferencesUtil.getBoolean("networking_showcase_displayed")) {
                // Posting to the scroll view delays the showcase until the queued layout work is
                // done, so the profile image it points at has its final position.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        ShowcaseUtils.displayShowcaseInScrollView(LandingNetworkingActivity.this, scrollView, networkLandingMyProfileImage, ShowcaseUtils.ShowcaseShapeType.RECTANGLE,
                                ShowcaseUtils.ShowcaseGravity.TOP_LEFT, "edit_profile", getString(R.string.showcase_edit_profile_title), getString(R.string.showcase_edit_profile_text),
                                getString(R.string.showcase_next), false, LandingNetworkingActivity.this);
                    }
                });
            }
        }
    }


    @Override
    public void onShowcaseClosed(String showcaseId, boolean abort, boolean dontShowAgain) {
        switch (showcaseId) {
            case "edit_profile":
                if (!abort) {
                    ShowcaseUtils.displayShowcaseInScrollView(LandingNetworkingActivity.this, scrollView, mNetworkingSwitch, ShowcaseUtils.ShowcaseShapeType.CIRCLE, ShowcaseUtils.ShowcaseGravity.BOTTOM_RIGHT,
                            "enable_networking", getString(R.string.showcase_enable_networking_title), getString(R.string.showcase_enable_networking_text), getString(R.string.showcase_next), false,
                            LandingNetworkingActivity.this);
                }
                break;
            case "enable_networking":
                if (!abort) {
                    // Steps whose target view is not visible are skipped. For example, with
                    // LinkedIn linked and the network card hidden, enable_networking leads
                    // straight to search.
                    if (networkingBannerLinkedin.getVisibility() == View.VISIBLE) {
                        ShowcaseUtils.displayShowcaseInScrollView(LandingNetworkingActivity.this, scrollView, networkingBannerLinkedin, ShowcaseUtils.ShowcaseShapeType.RECTANGLE,
                                ShowcaseUtils.ShowcaseGravity.BOTTOM_CENTER, "synchronize_with_linkedin", getString(R.string.showcase_synchronize_with_linkedin_title),
                                getString(R.string.showcase_synchronize_with_linkedin_text), getString(R.string.showcase_next), false, LandingNetworkingActivity.this);
                    } else if (cardMyNetwork.getVisibility() == View.VISIBLE) {
                        View moreButton = findViewById(R.id.button_discover_networking_expand_show_all);
                        ShowcaseUtils.displayShowcaseInScrollView(LandingNetworkingActivity.this, scrollView, moreButton, ShowcaseUtils.ShowcaseShapeType.RECTANGLE,
                                ShowcaseUtils.ShowcaseGravity.TOP_CENTER, "expand_your_network", getString(R.string.showcase_expand_your_network_title),
                                getString(R.string.showcase_expand_your_network_text), getString(R.string.showcase_next), false, LandingNetworkingActivity.this);
                    } else {
                        ShowcaseUtils.displayShowcase(LandingNetworkingActivity.this, search_icon_frame, ShowcaseUtils.ShowcaseShapeType.CIRCLE, ShowcaseUtils.ShowcaseGravity.BOTTOM_RIGHT_SHORT_PADDING,
                                "search", getString(R.string.showcase_search_title), getString(R.string.showcase_search_text), getString(R.string.showcase_close), true, LandingNetworkingActivity.this);
                    }
                }
                break;
            case "synchronize_with_linkedin":
                if (!abort) {
                    if (cardMyNetwork.getVisibility() == View.VISIBLE) {
                        View moreButton = findViewById(R.id.button_discover_networking_expand_show_all);
                        ShowcaseUtils.displayShowcaseInScrollView(LandingNetworkingActivity.this, scrollView, moreButton, ShowcaseUtils.ShowcaseShapeType.RECTANGLE,
                                ShowcaseUtils.ShowcaseGravity.TOP_CENTER, "expand_your_network", getString(R.string.showcase_expand_your_network_title),
                                getString(R.string.showcase_expand_your_network_text), getString(R.string.showcase_next), false, LandingNetworkingActivity.this);
                    } else {
                        ShowcaseUtils.displayShowcase(LandingNetworkingActivity.this, search_icon_frame, ShowcaseUtils.ShowcaseShapeType.CIRCLE, ShowcaseUtils.ShowcaseGravity.BOTTOM_RIGHT,
                                "search", getString(R.string.showcase_search_title), getString(R.string.showcase_search_text), getString(R.string.showcase_close), true, LandingNetworkingActivity.this);
                    }
                }
                break;
            case "expand_your_network":
                if (!abort) {
                    ShowcaseUtils.displayShowcase(LandingNetworkingActivity.this, search_icon_frame, ShowcaseUtils.ShowcaseShapeType.CIRCLE, ShowcaseUtils.ShowcaseGravity.BOTTOM_RIGHT_SHORT_PADDING,
                            "search", getString(R.string.showcase_search_title), getString(R.string.showcase_search_text), getString(R.string.showcase_close), true, LandingNetworkingActivity.this);
                }
                break;
            case "search":
                // This is the only place the preference is set, so the chain stops appearing only
                // after the user reaches the search hint and chooses not to see it again.
                if (dontShowAgain) {
                    SecurePreferencesUtil.setBoolean("networking_showcase_displayed", true);
                }
                break;
            default:
                break;
        }
    }
}
