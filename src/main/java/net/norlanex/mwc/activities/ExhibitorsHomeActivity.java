/*
 * Builds the exhibitors landing screen, which has a discover card, a promoted card and a
 * favourites card (or a sign-in banner when the user is not signed in), plus buttons that open
 * filtered exhibitor lists. getExhibitors clears the card containers and asks the
 * GetExhibitorsHomeFactory singleton for each list. The results come back later as EventBus
 * events, and the onEventMainThread handlers wrap each list in a card bean and inflate one row
 * view per exhibitor. The activity is also the click listener for the toolbar and card buttons,
 * and onClick routes each view id to a list, filter-picker, promoted or omni-search screen.
 * Favourite toggles, sticky events and login changes all lead back to the same fetch-and-render
 * path.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.OmniSearchRequest;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.cards.CardExhibitorsHomeDiscover;
import net.norlanex.mwc.cards.CardExhibitorsHomeFavourite;
import net.norlanex.mwc.cards.CardExhibitorsHomePromoted;
import net.norlanex.mwc.components.CardExhibitorHomeCardView;
import net.norlanex.mwc.components.CardExhibitorHomeNoFavouritesCardView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadDiscoverExhibitorsEvent;
import net.norlanex.mwc.events.UIThreadFavouriteExhibitorsEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventHomeExhibitor;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnClickRefreshFavouriteCard;
import net.norlanex.mwc.events.UIThreadPromotedExhibitorAllEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.provideraccess.beans.FtsEntity;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;

public class ExhibitorsHomeActivity extends MenuActivity{

    /**
     * Row container inside the discover card; it is cleared before every fetch and before a
     * favourite refresh so rows are not appended twice.
     */
    private LinearLayout exhibitorsContainers;
    private LinearLayout promotedExhibitorsContainers;
    private LinearLayout favouriteExhibitorsContainers;
    private RelativeLayout toolBar;
    private FrameLayout searchIconBar;
    private FrameLayout sideMenu;
    private TextView showAllFavExhibitorBtn;
    /**
     * Stays null until the first discover event arrives; refreshExhibitors checks for null so it
     * skips a card that has not been built yet.
     */
    private CardExhibitorsHomeDiscover discoverCard;
    /**
     * Same lifecycle as discoverCard, but filled by the promoted event.
     */
    private CardExhibitorsHomePromoted promotedCard;
    private CardView cardExhibitorFavouriteLayout;
    private CardView cardBannerNologuedLayout;
    private TextView titleFavourite;
    /**
     * Delay in milliseconds before a favourite-card refresh runs; see the
     * UIThreadOnClickRefreshFavouriteCard handler.
     */
    private static final int timerDelay=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Deep link with an exhibitor id: open its detail directly
        Uri uri = getIntent().getData();
        // A deep link only counts if its last path segment parses as a long. Otherwise
        // Long.valueOf throws NumberFormatException, which is swallowed here so the normal home
        // screen is built instead.
        if (uri != null) {
            try {
                long idExhibitor = Long.valueOf(uri.getLastPathSegment());
                Intent exhibitorDeepLinkIntent = new Intent(ExhibitorsHomeActivity.this, ExhibitorDetailActivity.class);

                exhibitorDeepLinkIntent.putExtra("idExhibitor", idExhibitor);
                exhibitorDeepLinkIntent.putExtra("source", uri.getQueryParameter("source"));
                startActivity(exhibitorDeepLinkIntent);
                // Finishing and returning before setMenu means no layout is inflated for the
                // deep-link case; the detail screen replaces this one in the back stack.
                finish();
                return;
            }catch (NumberFormatException ex) {

            }
        }

        Log.i("ExhibitorHomeActivity",uri!=null?uri.toString():"no uri");


        // Must run before any findViewById below, because it inflates the layout that holds the
        // toolbar and card views.
        setMenu(R.layout.activity_home_exhibitors);

        //Bar view
        toolBar = (RelativeLayout) findViewById(R.id.toolbarExhibitor);
        searchIconBar =  (FrameLayout) toolBar.findViewById(R.id.search_container);
        searchIconBar.setOnClickListener(this);
        sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
        sideMenu.setOnClickListener(this);
        TextView titleExhibitor = (TextView) toolBar.findViewById(R.id.title);
        titleExhibitor.setText(getResources().getString(R.string.exhibitors));

        // Button wiring comes before initViews because initViews ends by starting the data fetch.
        setCardButtons();

        initViews();

    }
    /**
     * The four filter buttons share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    private void setCardButtons(){
        CardView cardExhibitorButtonsLayout = (CardView) findViewById(R.id.exhibitor_buttons_card);
        Button btn_byHall = (Button) cardExhibitorButtonsLayout.findViewById(R.id.card_row_btn_byhall);
        Button btn_byCountry = (Button) cardExhibitorButtonsLayout.findViewById(R.id.card_row_btn_bycountry);
        Button btn_byProduct = (Button) cardExhibitorButtonsLayout.findViewById(R.id.card_row_btn_byproduct);
        Button btn_notes = (Button) cardExhibitorButtonsLayout.findViewById(R.id.card_row_btn_notes);


        btn_byHall.setOnClickListener(this);
        btn_byCountry.setOnClickListener(this);
        btn_byProduct.setOnClickListener(this);
        btn_notes.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("exh_slnd");
        // A sticky event of this type means something elsewhere has reported a favourite or note
        // click. All three cards are reloaded once and then the event is removed, so later resumes
        // do not reload again.
        EventStickyClickedExhibitorFavoriteOrNote event = EventBus.getDefault().getStickyEvent(EventStickyClickedExhibitorFavoriteOrNote.class);
        if(event!=null) {
            getExhibitors();
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Looks up the card containers and show-all buttons and keeps them in fields. The fetch at the
     * end relies on those fields being set, because the event handlers write into them.
     */
    private void initViews() {

        //initializing views and containers for showing exhibitors

        CardView cardExhibitorDiscoverLayout = (CardView) findViewById(R.id.exhibitor_discover_card);
        // Each card layout reuses the same principal_card_container id, so the search is scoped to
        // its own CardView to get the right container.
        exhibitorsContainers = (LinearLayout) cardExhibitorDiscoverLayout.findViewById(R.id.principal_card_container);

        TextView showAllDiscoverExhibitorBtn = (TextView) cardExhibitorDiscoverLayout.findViewById(R.id.button_discover_exhibitors_show_all);
        showAllDiscoverExhibitorBtn.setOnClickListener(this);

        CardView cardExhibitorPromotedLayout = (CardView) findViewById(R.id.exhibitor_promoted_card);
        promotedExhibitorsContainers = (LinearLayout) cardExhibitorPromotedLayout.findViewById(R.id.principal_card_container);

        TextView showAllPromotedExhibitorBtn = (TextView) cardExhibitorPromotedLayout.findViewById(R.id.button_promoted_exhibitors_show_all);
        showAllPromotedExhibitorBtn.setOnClickListener(this);

        cardExhibitorFavouriteLayout = (CardView) findViewById(R.id.exhibitor_favourites_card);
        cardBannerNologuedLayout = (CardView) findViewById(R.id.exhibitor_banner_unsigned_favourites_card);
        titleFavourite = (TextView) findViewById(R.id.title_favourites_text_view);
        favouriteExhibitorsContainers = (LinearLayout) cardExhibitorFavouriteLayout.findViewById(R.id.principal_card_container_favourite);

        showAllFavExhibitorBtn = (TextView) cardExhibitorFavouriteLayout.findViewById(R.id.btn_favourite_show_all);
        showAllFavExhibitorBtn.setOnClickListener(this);

        getExhibitors();

    }

    /**
     * Rows are removed first because the event handlers only append. The fetch calls then return
     * at once, and rows appear when the matching events arrive. Signed-out users get the sign-in
     * banner in place of a favourites fetch.
     */
    private void getExhibitors(){
        exhibitorsContainers.removeAllViews();
        promotedExhibitorsContainers.removeAllViews();
        favouriteExhibitorsContainers.removeAllViews();

        getPromotedExhibitors();
        getDiscoverExhibitors();

        if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED))
            getFavouriteExhibitors();
        else setSingInCard();

    }

    /**
     * A discoverCard or promotedCard not yet built by its event is skipped. The
     * favourite flag is flipped in memory for every entry with a matching id, and the favourites
     * card is always fetched again.
     */
    private void refreshExhibitors(long idExhibitor, boolean isFavouriteCard){
        // Only the discover and promoted cards are rebuilt from memory, without a network round
        // trip. For example, if id 42 appears in both lists and is favourite there, both copies
        // flip to not favourite and both cards are redrawn.
        if(isFavouriteCard){

            if(discoverCard!=null){
            exhibitorsContainers.removeAllViews();
            ArrayList<ExhibitorHome> exhibitors = discoverCard.getExhibitorHomeDiscoverArrayList();
            for (int i=0; i<exhibitors.size(); i++){
                ExhibitorHome exhibitor = exhibitors.get(i);
                if(exhibitor.getId()==idExhibitor) exhibitor.setFavourite(!exhibitor.isFavourite());

            }
            discoverCard.setExhibitorHomeDiscoverArrayList(exhibitors);
            setDataDiscoverExhibitors(discoverCard);
            }

            if(promotedCard!=null){
            promotedExhibitorsContainers.removeAllViews();
            ArrayList<ExhibitorHome> exhibitorsPromoted = promotedCard.getExhibitorHomePromotedArrayList();
            for (int i=0; i<exhibitorsPromoted.size(); i++){
                ExhibitorHome exhibitorPromoted = exhibitorsPromoted.get(i);
                if(exhibitorPromoted.getId()==idExhibitor) exhibitorPromoted.setFavourite(!exhibitorPromoted.isFavourite());

            }
            promotedCard.setExhibitorHomePromotedArrayList(exhibitorsPromoted);
            setDataPromotedExhibitors(promotedCard);
            }

        }

        // Runs whatever isFavouriteCard is, so the favourites card is always reloaded from the
        // factory or swapped for the sign-in banner.
        favouriteExhibitorsContainers.removeAllViews();

        if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED))
            getFavouriteExhibitors();
        else setSingInCard();
    }

    /**
     * The factory is a shared singleton, so the context is set again before every request. Any
     * exception is only printed and the promoted card then stays empty. The two fetchers below
     * follow the same pattern.
     */
    private void getPromotedExhibitors(){
        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            GetExhibitorsHomeFactory.getInstance().getPromotedExhibitorAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getDiscoverExhibitors(){
        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            GetExhibitorsHomeFactory.getInstance().getDiscoverExhibitors();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getFavouriteExhibitors(){
        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            GetExhibitorsHomeFactory.getInstance().getFavouriteExhibitors();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Adds one row per exhibitor in list order. The row whose lastIndexOf equals size minus one
     * gets true as the third constructor flag. For a three-entry list that is index 2 (size 3
     * minus 1), so entries 0 and 1 get false. Because lastIndexOf uses equals, an entry equal to
     * the last one also gets the flag. The promoted rows pass true as the second flag, which the
     * discover and favourite rows do not.
     */
    private void setDataPromotedExhibitors(CardExhibitorsHomePromoted item){

        for (ExhibitorHome exhibitorHome: item.getExhibitorHomePromotedArrayList()) {

            if((item.getExhibitorHomePromotedArrayList().lastIndexOf(exhibitorHome)==item.getExhibitorHomePromotedArrayList().size()-1)){
                CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, true, true,false);
                promotedExhibitorsContainers.addView(card);
            }else{
                CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, true, false,false);
                promotedExhibitorsContainers.addView(card);
            }

        }
    }

    /**
     * Same last-row rule as setDataPromotedExhibitors, but with the second flag false; the rows go
     * into the discover container.
     */
    private void setDataDiscoverExhibitors(CardExhibitorsHomeDiscover item){

        for (ExhibitorHome exhibitorHome: item.getExhibitorHomeDiscoverArrayList()) {

            if((item.getExhibitorHomeDiscoverArrayList().lastIndexOf(exhibitorHome)==item.getExhibitorHomeDiscoverArrayList().size()-1)){
                CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, false,true,false);
                exhibitorsContainers.addView(card);
            }else{
                CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, false, false,false);
                exhibitorsContainers.addView(card);
            }

        }
    }

    private void setDataFavouriteExhibitor(CardExhibitorsHomeFavourite item){

        // Earlier rows are hidden here rather than removed. This matters because the login-status
        // handler fetches favourites without clearing the container first, so stale rows would
        // otherwise still show above the new ones.
        for(int i=0; i<favouriteExhibitorsContainers.getChildCount(); i++){
            if(favouriteExhibitorsContainers.getChildAt(i) instanceof CardExhibitorHomeCardView
                    || favouriteExhibitorsContainers.getChildAt(i) instanceof CardExhibitorHomeNoFavouritesCardView){
                favouriteExhibitorsContainers.getChildAt(i).setVisibility(View.GONE);
            }
        }


        // Undoes setSingInCard, since a fetch can complete after the user signs in while the
        // banner is still showing.
        titleFavourite.setVisibility(View.VISIBLE);
        cardExhibitorFavouriteLayout.setVisibility(View.VISIBLE);
        cardBannerNologuedLayout.setVisibility(View.GONE);
        showAllFavExhibitorBtn.setVisibility(View.VISIBLE);


        // Favourite rows pass true as the last constructor flag and follow the same last-row rule
        // as the other cards.
        if(!(item.getExhibitorHomeFavouritesArrayList().isEmpty())) {
            for (ExhibitorHome exhibitorHome : item.getExhibitorHomeFavouritesArrayList()) {

                if((item.getExhibitorHomeFavouritesArrayList().lastIndexOf(exhibitorHome)==item.getExhibitorHomeFavouritesArrayList().size()-1)){
                    CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, false, true,true);
                    favouriteExhibitorsContainers.addView(card);
                }else{
                    CardExhibitorHomeCardView card = new CardExhibitorHomeCardView(this, exhibitorHome, false, false,true);
                    favouriteExhibitorsContainers.addView(card);
                }

            }
        }
        else
        {
            // With no favourites there is nothing to list. INVISIBLE hides the show-all button but
            // keeps its space, and a single placeholder view is added in place of rows.
            showAllFavExhibitorBtn.setVisibility(View.INVISIBLE);
            CardExhibitorHomeNoFavouritesCardView card = new CardExhibitorHomeNoFavouritesCardView(this);
            favouriteExhibitorsContainers.addView(card);
        }
        Log.d("Finish create favourite", "finish create favourite");
    }

    /**
     * Hides the favourites title and card and shows the banner. The listener is set again on each
     * call, replacing the previous one.
     */
    private void setSingInCard(){
        titleFavourite.setVisibility(View.GONE);
        cardExhibitorFavouriteLayout.setVisibility(View.GONE);
        cardBannerNologuedLayout.setVisibility(View.VISIBLE);

        cardBannerNologuedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This event is handled by onEventMainThread(UIThreadOnClickFavouriteIcon) below,
                // which decides between the login dialog and the login screen.
                EventBus.getDefault().post(new UIThreadOnClickFavouriteIcon(false));
            }
        });
    }


    //Events
    //-------------------------------------------------------------------------------------------------------------------------------------
    public static final int COUNTRY_REQUEST = 0;
    /**
     * The three request codes come back in onActivityResult and decide which filter value is read
     * from the result.
     */
    public static final int HALL_REQUEST = 1;
    public static final int PRODUCT_REQUEST = 2;

    @Override
    public void onClick(View v) {
        Log.d("OnClick", "OnClick");

        // This default list intent is used by the notes, discover show-all and favourites show-all
        // branches. The filter and promoted branches replace it.
        Intent intent = new Intent(getBaseContext(), ExhibitorsListActivity.class);
        if (v.getId() == R.id.card_row_btn_bycountry){
            intent = new Intent(getBaseContext(), FilterSelectionActivity.class);
            intent.putExtra(ExhibitorsListActivity.NAME_FILTER, ExhibitorsListActivity.VALUE_COUNTRY);
            // Country is the only filter that sets NAME_FILTER without NAME_TYPE.
            startForResult(intent,COUNTRY_REQUEST);
        }
        else if (v.getId() == R.id.card_row_btn_byhall){
            intent = new Intent(getBaseContext(), FilterSelectionActivity.class);
            intent.putExtra(ExhibitorsListActivity.NAME_FILTER, ExhibitorsListActivity.VALUE_HALL);
            intent.putExtra(ExhibitorsListActivity.NAME_TYPE, ExhibitorsListActivity.VALUE_HALL);
            startForResult(intent, HALL_REQUEST);
        }
        else if (v.getId() == R.id.card_row_btn_byproduct){
            intent = new Intent(getBaseContext(), FilterSelectionActivity.class);
            intent.putExtra(ExhibitorsListActivity.NAME_FILTER, ExhibitorsListActivity.VALUE_PRODUCT);
            intent.putExtra(ExhibitorsListActivity.NAME_TYPE, ExhibitorsListActivity.VALUE_PRODUCT);
            startForResult(intent, PRODUCT_REQUEST);
        }else if (v.getId()==R.id.card_row_btn_notes){
            // Notes, discover show-all and favourites show-all open the same list screen and
            // differ only in the NAME_TYPE value.
            intent.putExtra(ExhibitorsListActivity.NAME_TYPE, ExhibitorsListActivity.VALUE_NOTES);
            launchActivity(intent);
        }
        else if (v.getId() == R.id.button_discover_exhibitors_show_all){
            intent.putExtra(ExhibitorsListActivity.NAME_TYPE, ExhibitorsListActivity.VALUE_ALL);
            launchActivity(intent);
        }
        else if (v.getId() == R.id.button_promoted_exhibitors_show_all){
            intent = new Intent(getBaseContext(), PromotedExhibitorsActivity.class);
            intent.putExtra(PromotedExhibitorsActivity.FROM_EXHIBITORS_CARD, PromotedExhibitorsActivity.VALUE_TRUE);

            launchActivity(intent);
        }
        else if (v.getId() == R.id.btn_favourite_show_all){
            intent.putExtra(ExhibitorsListActivity.NAME_TYPE, ExhibitorsListActivity.VALUE_FAV);
            launchActivity(intent);
        }
        else if (v.getId() == R.id.toogleMenu_container){
            toogleMenu();
        }
        else if (v.getId() == R.id.search_container) {
            //Launch Omni search activity
            Intent searchIntent = new Intent(getBaseContext(), MainOmniSearchActivity.class);

            // The search screen gets two intents: one for a single exhibitor hit, keyed by the
            // "idExhibitor" extra, and one for a full list, keyed by "query" and "type". These are
            // packed into an OmniSearchRequest.
            Intent intentExhibitor = new Intent(this, ExhibitorDetailActivity.class);
            Intent intentExhibitorsList = new Intent(this, ExhibitorsListActivity.class);
            OmniSearchRequest exhibitorsRequest = new OmniSearchRequest(
                    FtsEntity.EntityType.EXHIBITOR,
                    intentExhibitor,"idExhibitor",
                    intentExhibitorsList, "query", "type"
            );
            exhibitorsRequest.setType(ExhibitorsListActivity.VALUE_OMNISEARCH);
            // The requests travel as a parcelable list even though this screen only asks for
            // exhibitors.
            ArrayList<OmniSearchRequest> requests = new ArrayList<>(1);
            requests.add(exhibitorsRequest);
            searchIntent.putParcelableArrayListExtra("net.norlanex.parm.requests",requests);

            launchActivity(searchIntent);

        }
        else super.onClick(v);
    }

    /**
     * Null intents are ignored; every call site in this class passes a non-null intent.
     */
    private void launchActivity(Intent intent)
    {
        if(intent!=null) startActivity(intent);
    }


    private void startForResult(Intent intent, int codeResult)
    {
        if (intent != null) startActivityForResult(intent, codeResult);
    }

    //EVENTS

    public void onEventMainThread(final UIThreadPromotedExhibitorAllEvent uiThreadPromotedExhibitorsEvent) {
        // EventBus runs this handler on the main thread, so the card can be built and its views
        // added here.
        ArrayList<ExhibitorHome> exhibitorHomeArrayList = uiThreadPromotedExhibitorsEvent.getAllPromotedExhibitors();
        // Show at most 3 promoted exhibitors
        exhibitorHomeArrayList = new ArrayList<>(exhibitorHomeArrayList.subList(0, Math.min(3, exhibitorHomeArrayList.size())));
        promotedCard = new CardExhibitorsHomePromoted();
        promotedCard.setTitle(getResources().getString(R.string.title_card_promoted_exhibitors));
        // The card type codes used here are 3 for promoted, 0 for discover and 1 for favourites.
        promotedCard.setTypeCard(3);
        promotedCard.setExhibitorHomePromotedArrayList(exhibitorHomeArrayList);
        setDataPromotedExhibitors(promotedCard);

    }
    //DiscoverExhibitor list event
    private void createAdapter(ArrayList<ExhibitorHome> items, boolean isRecomended) {
        // If was a recommended search, should show only the first element of the nearest hall

        if(isRecomended){
            List<String> halls = MOCAUtils.getNearestHalls();
            ArrayList<ExhibitorHome> itemsByHall = new ArrayList<>();
            if(halls!=null && !halls.isEmpty()) {
                for (ExhibitorHome item : items) {
                    if(item.getLocationId()!=null && item.getLocationId().equalsIgnoreCase(halls.get(0))) {
                        itemsByHall.add(item);
                        break;
                    }
                }
                if(itemsByHall.isEmpty())
                    itemsByHall = items;

            }
                else itemsByHall = items;

            items = itemsByHall;
        }

        // Amount of discover exhibitors should be at most 3
        items = new ArrayList<>(items.subList(0, Math.min(3, items.size())));
        discoverCard = new CardExhibitorsHomeDiscover();
        discoverCard.setTitle(getResources().getString(R.string.title_card_discover));
        discoverCard.setTypeCard(0);
        discoverCard.setExhibitorHomeDiscoverArrayList(items);
        setDataDiscoverExhibitors(discoverCard);
    }

    /**
     * Passes the list and the recommended flag to createAdapter, which builds the card and its
     * rows.
     */
    public void onEventMainThread(final UIThreadDiscoverExhibitorsEvent uiThreadDiscoverExhibitorsEvent) {
        createAdapter(uiThreadDiscoverExhibitorsEvent.getDiscoverExhibitors(), uiThreadDiscoverExhibitorsEvent.isRecommended());
    }
    //FavouriteExhibitor list event
    public void onEventMainThread(final UIThreadFavouriteExhibitorsEvent uiThreadFavouriteExhibitorsEvent) {
        // The favourites list is not capped here, unlike the discover and promoted lists.
        CardExhibitorsHomeFavourite favouriteCard = new CardExhibitorsHomeFavourite();
        favouriteCard.setTitle(getResources().getString(R.string.title_card_favourites));
        favouriteCard.setTypeCard(1);
        favouriteCard.setExhibitorHomeFavouritesArrayList(uiThreadFavouriteExhibitorsEvent.getFavouriteExhibitors());
        setDataFavouriteExhibitor(favouriteCard);
    }
    //Events CardHomeCardView
    public void onEventMainThread(final UIThreadOnClickEventHomeExhibitor uiThreadOnClickEventHomeExhibitor) {
        Intent intent;
        // Promoted rows open the promoted detail screen with the id under "idCBA"; every other row
        // uses "idExhibitor".
        if(uiThreadOnClickEventHomeExhibitor.isPromoted()){
            intent = new Intent(this, PromotedExhibitorDetailActivity.class);
            intent.putExtra("idCBA", uiThreadOnClickEventHomeExhibitor.getIdExhibitor());

        }else{
            intent = new Intent(this, ExhibitorDetailActivity.class);
            intent.putExtra("idExhibitor",uiThreadOnClickEventHomeExhibitor.getIdExhibitor());
        }

        startActivity(intent);
    }

    public void onEventMainThread(final UIThreadOnClickRefreshFavouriteCard uiThreadOnClickRefreshFavouriteCard){
        // The handler is created on the main thread, so the refresh runs there too, timerDelay
        // milliseconds later and after this event dispatch has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshExhibitors(uiThreadOnClickRefreshFavouriteCard.getIdExhibitor(),uiThreadOnClickRefreshFavouriteCard.isFavouriteCard());
            }
        }, timerDelay);
    }

    public void onEventMainThread(final UIThreadOnClickFavouriteIcon uiThreadOnClickFavouriteIcon){
        // When isPopup is true, a sign-in dialog is shown over this screen. Otherwise
        // LoginActivity is opened, carrying an intent back to this screen under the "intent"
        // extra.
        if (uiThreadOnClickFavouriteIcon.isPopup()){
            goToLogin();
        }else {
            Intent intent = new Intent(this, ExhibitorsHomeActivity.class);
            Intent goToFavIntent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP removes any activities above an existing LoginActivity instance in the
            // task before it is shown.
            goToFavIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            goToFavIntent.putExtra("intent", intent);

            startActivity(goToFavIntent);
        }

    }

    private void goToLogin(){
        // The dialog gets an intent that points back to this screen.
        Intent intent = new Intent(ExhibitorsHomeActivity.this,ExhibitorsHomeActivity.class);
        NotSignedInDialog notificationNotSignedInDialog = new NotSignedInDialog(this, intent);
        notificationNotSignedInDialog.loginDialog();
    }


    @Override
    public void onEventMainThread(EventLoginStatusChanged event) {
        // The superclass handles the event first. Then the favourites area is refetched or
        // switched to the banner, but the discover and promoted cards are left as they are.
        super.onEventMainThread(event);
        if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED))
            getFavouriteExhibitors();
        else setSingInCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result other than RESULT_OK (for example a cancelled picker) opens nothing. On
        // success, the chosen value is read from an extra named after the filter and passed on to
        // the list screen with the matching type.
        if (requestCode==COUNTRY_REQUEST)
        {
            if (resultCode==Activity.RESULT_OK)
            {
                Intent intent = new Intent(getBaseContext(), ExhibitorsListActivity.class);
                intent.putExtra("type","country");
                intent.putExtra("country",data.getStringExtra("country"));
                startActivity(intent);
            }
        }
        else if (requestCode==HALL_REQUEST)
        {
            if (resultCode==Activity.RESULT_OK)
            {
                Intent intent = new Intent(getBaseContext(), ExhibitorsListActivity.class);
                intent.putExtra("type","hall");
                intent.putExtra("hall",data.getStringExtra("hall"));
                startActivity(intent);
            }
        }
        else if (requestCode==PRODUCT_REQUEST)
        {
            if (resultCode==Activity.RESULT_OK)
            {
                Intent intent = new Intent(getBaseContext(), ExhibitorsListActivity.class);
                intent.putExtra("type","product");
                intent.putExtra("product",data.getStringExtra("product"));
                startActivity(intent);
            }
        }
    }
    //-------------------------------------------------------------------------------------------------------------------------------------
}
