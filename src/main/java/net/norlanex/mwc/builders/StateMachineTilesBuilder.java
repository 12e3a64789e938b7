/*
 * Builds the landing screen as an ordered list of tile views, choosing which tiles appear from the
 * event phase, the sign-in state and connectivity. buildNewTiles resets the per-build state, then
 * one of six layout methods sizes the list with null slots, gives each tile a slot index, marks
 * its tag pending in recievedEvents and calls the matching getter. Header, shortcuts, banner,
 * sign-in and no-connection tiles are stored right away; sessions come through an EventBus event
 * and the last tweet through an AsyncTask. Each filler marks its tag done and calls checkEvents,
 * which posts UIThreadLandingTilesBuiltEvent with the list only once no tag is still pending.
 */
package net.norlanex.mwc.builders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.AgendaHomeActivity;
import net.norlanex.mwc.activities.BadgeActivity;
import net.norlanex.mwc.activities.ExhibitorsHomeActivity;
import net.norlanex.mwc.activities.LandingNetworkingActivity;
import net.norlanex.mwc.activities.MappingActivity;
import net.norlanex.mwc.activities.SpeakerListActivity;
import net.norlanex.mwc.asynctask.GetLastTweetAsyncTask;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.cards.CardShortcutsHome;
import net.norlanex.mwc.cards.CardTodaySessionsHome;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadDiscoverSessionsEvent;
import net.norlanex.mwc.events.UIThreadLandingTilesBuiltEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventSigninBanner;
import net.norlanex.mwc.provideraccess.GetSessionsFactory;
import net.norlanex.mwc.provideraccess.beans.ShortcutDetail;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.LastTweetResponse;
import net.norlanex.mwc.tiles.Tile;
import net.norlanex.mwc.tiles.TileAgendaSessions;
import net.norlanex.mwc.tiles.TileBanner;
import net.norlanex.mwc.tiles.TileHeader;
import net.norlanex.mwc.tiles.TileShortcuts;
import net.norlanex.mwc.tiles.TileTwitter;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotSignedInDialog;

public class StateMachineTilesBuilder extends TilesBuilder {

	/**
	 * Source of the event phase and sign-in state that pick the layout in buildNewTiles.
	 */
	private StateMachine stateMachine;
	/**
	 * Tag to "tile stored" flag for the current build; a tag set to false holds back the built
	 * event until its filler sets it to true.
	 */
	private HashMap<String,Boolean> recievedEvents;
	/**
	 * The tweet task started by the current build; onPostExecute compares itself with this field
	 * to drop results from older builds.
	 */
	private MyGetLastTweetAsyncTask getLastTweetAsyncTask;

	//**** Constants definitions ****//
	private static final String HEADER_TAG = "header";
	private static final String SHORTCUTS_TAG = "shortcuts";
	private static final String BANNER_TAG = "banner";
	private static final String SESSIONS_TAG = "sessions";
	private static final String BANNER_FOOD_TAG = "banner-food";
	private static final String BANNER_TRANSPORT_TAG = "banner-transport";
	private static final String TWITTER_TAG = "twitter";
	private static final String NO_CONNECTION_TAG = "no_connection";
	private static final String SIGNIN_TAG = "signin";
	private static final String EXHIBITORS_TAG = "exhibitors";
	private static final String NETWORKING_TAG = "networking";
	private static final String FOOTER_TAG = "footer";
	private static final String EXTRA_KPI = "extra_kpi";

	//**** End Constants definitions ****//

	//**** Start Tiles positions variable ****/
	private int posTileHeader=0;
	/**
	 * Slot indexes into listTiles. Each layout method rewrites every index it uses before any tile
	 * is stored; an index it doesn't rewrite keeps an earlier value, but its tile isn't requested
	 * in that build.
	 */
	private int posTileShortcuts=1;
	private int posTileBanner=2;
	private int posTileSessions=3;
	private int posTileSignin=4;
	private int posTileNoConnection=5;
	private int posTileTwitter=5;

	private static final int MAX_ROWS_NETWORKING = 3;

	//**** End Tiles positions variable ****//
	private boolean loged;


	/**
	 * The context is kept by the superclass and used to inflate views, read strings and start
	 * activities from shortcut clicks.
	 */
	public StateMachineTilesBuilder(Context context,StateMachine stateMachine){
		super(context);
		this.stateMachine=stateMachine;
	}

	/**
	 * Returns the list itself, which is null before the first build and may hold null slots that
	 * are not filled yet or whose tweet failed.
	 */
	@Override
	public List<View> getListTiles() {
		return listTiles;
	}

	@Override
	public void buildNewTiles() {
		// A fresh map per build, so a tag from the previous layout (for example SIGNIN_TAG) can't
		// keep the new build waiting.
		recievedEvents = new HashMap<String,Boolean>();
		// Clearing the field makes a tweet task still running from an earlier build fail the
		// identity check in onPostExecute and discard its result.
		getLastTweetAsyncTask = null;
		// Stored for TileAgendaSessions when the sessions event arrives. If the phase matches none
		// of the three states below, no layout runs and listTiles keeps its previous contents.
		loged= stateMachine.getSignedState().equals(States.StateSigned.SIGNED);
		//**** Pre-event skin ****//
		if (stateMachine.getMWCState(context).equals(States.StateEvent.PRE_EVENT)){
			//**** No logged skin ****//
			if (stateMachine.getSignedState().equals(States.StateSigned.NOT_SIGNED)) {
				notLogedPreEventTiles();
			}
			//**** Logged skin ****//
			else {
				logedPreEventTiles();
			}
		}
		//**** Event skin ****//
		else if (stateMachine.getMWCState(context).equals(States.StateEvent.EVENT)){
			//**** No logged skin ****//
			if (stateMachine.getSignedState().equals(States.StateSigned.NOT_SIGNED)) {
				notLogedEventTiles();
			}
			//**** Logged skin ****//
			else {
				logedEventTiles();
			}
		}
		//**** Post-event skin ****//
		else if (stateMachine.getMWCState(context).equals(States.StateEvent.POST_EVENT)){
			//**** No logged skin ****//
			if (stateMachine.getSignedState().equals(States.StateSigned.NOT_SIGNED)) {
				notLogedPostEventTiles();
			}
			//**** Logged skin ****//
			else {
				logedPostEventTiles();
			}
		}
	}

	/**********************************************/
	/**** Start Pre-event Tiles Types Functions ****/

	//**** Start Pre-event no login Tiles ****//
	private void notLogedPreEventTiles() {
		// Online example: header 0, shortcuts 1, banner 2, sessions 3, sign-in 4, twitter 5, six
		// slots. Offline, the sign-in and twitter tiles are replaced by a no-connection tile at 4,
		// giving five slots.
		Log.d("LANDING", "notLogedPreEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			// Every tag is put as false before any getter runs, so the synchronous getters'
			// checkEvents calls find later tiles still pending and return without posting.
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(SIGNIN_TAG, false);
			recievedEvents.put(TWITTER_TAG, false);
			initializeListTiles(6);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileSignin = 4;
			posTileTwitter = 5;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileSignIn();
			getTwitter();
		} else {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Pre-event no login Tiles ****//

	//**** Start Pre-event login Tiles ****//
	private void logedPreEventTiles() {
		// Signed-in layouts leave out the sign-in tile, so online the twitter tile moves up to
		// slot 4 of five.
		Log.d("LANDING", "logedPreEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(TWITTER_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileTwitter = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTwitter();
		} else {
			// Here the list is sized before the tags are put; the order doesn't matter because no
			// getter runs until both are done.
			initializeListTiles(5);
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Pre-event login Tiles ****//

	/**** End Pre-event Tiles Types Functions ****/
	/********************************************/

	/********************************************/
	/**** Start Event Tiles Types Functions ****/

	//**** Start Event no login Tiles ****//
	private void notLogedEventTiles() {
		// Same layout as the pre-event not-signed-in case; only the sessions tile reacts to the
		// phase, in onEventMainThread.
		Log.d("LANDING", "notLogedEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(SIGNIN_TAG,false);
			recievedEvents.put(TWITTER_TAG,false);


			initializeListTiles(6);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileSignin = 4;
			posTileTwitter = 5;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileSignIn();
			getTwitter();
		} else {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Event no login Tiles ****//

	//**** Start Event login Tiles ****//
	private void logedEventTiles() {
		// Same layout as the pre-event signed-in case: twitter at 4 when online, no-connection
		// tile at 4 when offline.
		Log.d("LANDING", "logedEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(TWITTER_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileTwitter = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTwitter();
		} else {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Event login Tiles ****//

	/**** End Event Tiles Types Functions ****/
	/*****************************************/

	/*****************************************/
	/**** Start Pos-event Tiles Functions ****/

	//**** Start Post-event no login Tiles ****//
	private void notLogedPostEventTiles() {
		// Same six-slot online and five-slot offline layout as the other not-signed-in phases.
		Log.d("LANDING", "notLogedPostEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(SIGNIN_TAG,false);
			recievedEvents.put(TWITTER_TAG,false);
			initializeListTiles(6);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileSignin = 4;
			posTileTwitter = 5;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileSignIn();
			getTwitter();
		} else {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Post-event no login Tiles ****//

	//**** Start Post-event login Tiles ****//
	private void logedPostEventTiles() {
		// Same five-slot layout as the other signed-in phases.
		Log.d("LANDING", "logedPostEventTiles online:"+ConnectionUtils.isOnline());

		if (ConnectionUtils.isOnline()) {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(TWITTER_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileTwitter = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTwitter();
		} else {
			recievedEvents.put(HEADER_TAG, false);
			recievedEvents.put(SHORTCUTS_TAG, false);
			recievedEvents.put(BANNER_TAG, false);
			recievedEvents.put(SESSIONS_TAG, false);
			recievedEvents.put(NO_CONNECTION_TAG, false);
			initializeListTiles(5);
			posTileHeader = 0;
			posTileShortcuts = 1;
			posTileBanner = 2;
			posTileSessions = 3;
			posTileNoConnection = 4;
			getHeader();
			getShortcuts();
			getBanner();
			getSessions();
			getTileNoConnection();
		}
	}
	//**** End Post-event login Tiles ****//

	/**** End Pos-event Tiles Functions ****/
	/**************************************/


	/**************************************/
	/**** Start Utils initialize vector ****/

	//**** Start populate list with n null tiles ****//
	private void initializeListTiles(int n) {
		// The slots must exist as null entries because ArrayList.set throws for an index at or
		// past size; a capacity of n alone would not let getters fill slot 4 before slot 0.
		listTiles = new ArrayList<View>(n);

		for (int i = 0; i < n; i++) {
			listTiles.add(null);
		}
	}
	//**** End populate list with n null tiles ****//

	/**** End Utils initialize vector ****/
	/*************************************/

	/*************************************/
	/****             Events            ****/

	private void getSessions(){
		// The request result comes back later as a UIThreadDiscoverSessionsEvent. Exceptions are
		// only logged; SESSIONS_TAG then stays false, so the built event is not posted from this
		// build unless a sessions event still arrives.
		try {
			GetSessionsFactory.getInstance().setContext(context);
			GetSessionsFactory.getInstance().getDiscoverSessions();
		}catch (Exception exception){
			exception.printStackTrace();
			Log.e(TAG, "Get Sessions error:" + exception.getLocalizedMessage());
		}
	}

	/**
	 * greenrobot EventBus calls this on the main thread for each UIThreadDiscoverSessionsEvent
	 * while this object is registered. It fills the sessions slot and completes SESSIONS_TAG.
	 */
	public void onEventMainThread(UIThreadDiscoverSessionsEvent uiThreadTodaySessionsEvent) {

		CardTodaySessionsHome discoverSessionsCard = new CardTodaySessionsHome();

		discoverSessionsCard.setSessionHomeArrayList(uiThreadTodaySessionsEvent.getSessionsTodayHome());
		// The flag only picks the card title: conference presentations when true, discover
		// sessions otherwise.
		boolean typeExists = uiThreadTodaySessionsEvent.isConference();

		if(typeExists) {
			discoverSessionsCard.setTitle(context.getResources().getString(R.string.agenda_title_conference_presentations));
		} else {
			discoverSessionsCard.setTitle(context.getResources().getString(R.string.agenda_discover_sessions));
		}

		View newCard;
		// The phase is read from StateMachine.getInstance() rather than the stored field. During
		// EVENT or POST_EVENT an empty session list shows the empty-agenda layout; in PRE_EVENT an
		// empty list still goes to TileAgendaSessions.
		if((StateMachine.getInstance().getMWCState(context).equals(States.StateEvent.EVENT)||StateMachine.getInstance().getMWCState(context).equals(States.StateEvent.POST_EVENT))
				&&discoverSessionsCard.getSessionHomeArrayList().isEmpty()){
			newCard=View.inflate(context,R.layout.card_type_agenda_today_home_empty, null);
		}else {
			Tile sessionTile = new TileAgendaSessions(context, discoverSessionsCard, loged, false);
			newCard = sessionTile.getTileView();
		}
		// Writes to the slot chosen by the current layout, index 3 in all six layouts.
		listTiles.set(posTileSessions, newCard);
		recievedEvents.put(SESSIONS_TAG, true);
		checkEvents();
	}

	// Posts the built tiles once every expected tile has been received
	private void checkEvents(){
		// Returns at the first pending tag, so the built event waits for all tiles in any arrival
		// order. Once every tag is true, each later call posts the event again, for example when a
		// second sessions event arrives.
		Iterator it = recievedEvents.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			if(!(boolean)pairs.getValue()){
				return;
			}
		}

		// Posts the same list object that later fills keep writing into, not a snapshot.
		EventBus.getDefault().post(new UIThreadLandingTilesBuiltEvent(listTiles));
	}

	// **** Start header tile Functions ****//
	private void getHeader() {
		// Built synchronously, so its tag is true before the other getters run.
		Tile tileHeader = new TileHeader(context);
		listTiles.set(posTileHeader, tileHeader.getTileView());
		recievedEvents.put(HEADER_TAG, true);
		checkEvents();
	}
	// **** End header tile Functions ****//

	//**** Start Twitter tile Functions ****//
	private void getTwitter() {
		// Stores a tile built with no tweet data so the slot has a view while the task runs; after
		// initializeListTiles the slot is always null here, so the placeholder is always stored.
		Tile twitterTile = new TileTwitter(context, null);

		if (listTiles.get(posTileTwitter) == null) {
			listTiles.set(posTileTwitter, twitterTile.getTileView());
		}
		// The field is assigned before execute so the task can recognise itself as current in
		// onPostExecute.
		getLastTweetAsyncTask = new MyGetLastTweetAsyncTask();
		getLastTweetAsyncTask.execute();
	}

	//**** Start Task ****//
	private class MyGetLastTweetAsyncTask extends GetLastTweetAsyncTask {

		@Override
		protected void onPostExecute(BonaResponse<LastTweetResponse> result) {
			super.onPostExecute(result);
			// A task from an earlier build finds a different (or null) field and returns before
			// touching the list or tags of the current build.
			if (this != getLastTweetAsyncTask) {
				return;
			}

			// On success the placeholder is replaced by a tile built from the tweet data.
			if (result.isSuccess()) {
				Log.d("LANDING", "LASTTWEET event received");
				Tile tweetTile = new TileTwitter(context, result.getResponseData());
				View newCard = tweetTile.getTileView();
				listTiles.set(posTileTwitter, newCard);
			} else {
				// On failure the slot is set back to null, so the posted list has a null entry at
				// the twitter index; the tag is still marked done so the build completes.
				listTiles.set(posTileTwitter, null);
			}
			recievedEvents.put(TWITTER_TAG, true);
			checkEvents();
		}

	}
	//**** End Task ****//

	//**** End Twitter tile Functions ****//

	//**** Start banner tile Functions ****//
	private void getBanner() {
		// Built synchronously with no data of its own; its tag completes at once.
		Tile bannerTile = new TileBanner(context);
		listTiles.set(posTileBanner, bannerTile.getTileView());
		recievedEvents.put(BANNER_TAG, true);
		checkEvents();
	}
	//**** End banner tile Functions ****//

	//**** Start shortcut tile Functions ****//
	private void getShortcuts() {
		CardShortcutsHome shortcutsCard = new CardShortcutsHome();
		ArrayList<ShortcutDetail> shortcuts = new ArrayList<ShortcutDetail>();

		// The badge and network shortcuts check UserProfile.isLoggedIn() at click time, not at
		// build time; when signed out they show the sign-in dialog with the intended activity
		// intent instead of opening it.
		ShortcutDetail myBadgeShortcut = new ShortcutDetail(R.color.shortcut_01_color, R.drawable.ic_mybadge, context.getString(R.string.shortcuts_my_badge), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","mybadge");
				if (UserProfile.isLoggedIn()) {
					context.startActivity(new Intent(context, BadgeActivity.class));
				} else {
					showNotSignedDialog(new Intent(context,BadgeActivity.class));
				}

			}
		});
		shortcuts.add(myBadgeShortcut);

		ShortcutDetail networkShortcut = new ShortcutDetail(R.color.shortcut_02_color, R.drawable.ic_network, context.getString(R.string.shortcuts_network), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","network");
				if (UserProfile.isLoggedIn()) {
					context.startActivity(new Intent(context, LandingNetworkingActivity.class));
				} else {
					showNotSignedDialog(new Intent(context,LandingNetworkingActivity.class));
				}
			}
		});
		shortcuts.add(networkShortcut);

		// Navigate, exhibitors, schedule and speakers open their activities without a sign-in
		// check; every click first sends an analytics event under the Landing category.
		ShortcutDetail navigateShortcut = new ShortcutDetail(R.color.shortcut_03_color, R.drawable.ic_navigate, context.getString(R.string.shortcuts_navigate), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","navigate");
				context.startActivity(new Intent(context, MappingActivity.class));
			}
		});
		shortcuts.add(navigateShortcut);

		ShortcutDetail exhibitorsShortcut = new ShortcutDetail(R.color.shortcut_04_color, R.drawable.ic_exhibitors, context.getString(R.string.shortcuts_exhibitors), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","exhibitors");
				context.startActivity(new Intent(context, ExhibitorsHomeActivity.class));
			}
		});
		shortcuts.add(exhibitorsShortcut);

		ShortcutDetail scheduleShortcut = new ShortcutDetail(R.color.shortcut_05_color, R.drawable.ic_schedule, context.getString(R.string.shortcuts_schedule), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","agenda");
				context.startActivity(new Intent(context, AgendaHomeActivity.class));
			}
		});
		shortcuts.add(scheduleShortcut);

		ShortcutDetail speakersShortcut = new ShortcutDetail(R.color.shortcut_06_color, R.drawable.ic_speakers, context.getString(R.string.shortcuts_speakers), new View.OnClickListener() {
			public void onClick(View v) {
				GoogleAnalyticsHelper.trackEvent("Landing","lnd_shortcut_tile","speakers");
				context.startActivity(new Intent(context, SpeakerListActivity.class));
			}
		});
		shortcuts.add(speakersShortcut);

		// The six shortcuts are handed to the card in the order they were added: badge, network,
		// navigate, exhibitors, schedule, speakers.
		shortcutsCard.setShortcutsArrayList(shortcuts);

		Tile shortcutsTile;
		shortcutsTile = new TileShortcuts(context, shortcutsCard);

		View newCard = shortcutsTile.getTileView();
		listTiles.set(posTileShortcuts, newCard);
		recievedEvents.put(SHORTCUTS_TAG, true);
		checkEvents();
	}
	//**** End shortcut tile Functions ****//

	protected void showNotSignedDialog(Intent subIntent) {
		// The dialog receives the intent of the activity the user tried to open.
		NotSignedInDialog notSignedInDialog = new NotSignedInDialog(context,subIntent);
		notSignedInDialog.loginDialog();
	}

	//**** Start NoConnection Tiles Functions ****//
	private void getTileNoConnection() {
		// A static layout with no listeners; it completes NO_CONNECTION_TAG at once.
		View newCard = View.inflate(context, R.layout.card_type_landing_no_connection, null);
		listTiles.set(posTileNoConnection, newCard);
		recievedEvents.put(NO_CONNECTION_TAG, true);
		checkEvents();
	}
	//**** End NoConnection Tiles Functions ****//

	//**** Start SignIn Banner Functions ****//
	private void getTileSignIn() {
		View newCard = View.inflate(context, R.layout.card_principal_no_logued_container, null);
		View clickableContent = newCard.findViewById(R.id.card_no_logued_text);
		// The click only posts UIThreadOnClickEventSigninBanner; any sign-in flow is left to the
		// event's subscribers.
		clickableContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new UIThreadOnClickEventSigninBanner());

			}
		});

		listTiles.set(posTileSignin, newCard);
		recievedEvents.put(SIGNIN_TAG, true);
		checkEvents();
	}
	//**** End SignIn Banner Functions ****//
}
