/*
 * Abstract base for screens that share one sliding side menu. A subclass calls setMenu with its
 * layout, which wires each menu item to onClick, hides three items while the event is inactive,
 * highlights the item for the current screen and shows the sign-in state. A tap picks a target
 * Intent and parks it in intentToLaunchOnClose; the drawer toggle's onDrawerClosed starts it once
 * the drawer has finished closing, and finishes this screen first unless mustFinishActivity was
 * cleared. The onEventMainThread handlers refresh the attendee label, move signed-out users off
 * member screens and show or hide the bottom arrow. setMenu must run before onPostCreate, onResume
 * or any other method that touches the drawer fields.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.LogoutAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.components.MenuScrollView;
import net.norlanex.mwc.events.EventLoginStatusChanged;
import net.norlanex.mwc.events.EventUserDataChanged;
import net.norlanex.mwc.events.UIThreadOnBottomManagerEventEvent;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NotConnectionDialog;
import net.norlanex.mwc.utils.NotSignedInDialog;

/**
 * Class that contains mwc menu
 */
public abstract class MenuActivity extends BusActivity implements View.OnClickListener {
    private CustomFontTextView landing;
    private CustomFontTextView exhibitors;
    private CustomFontTextView agenda;
    private CustomFontTextView speakers;
    private CustomFontTextView myevent;
    private CustomFontTextView networking;
    private CustomFontTextView promotedExhibitors;
    private CustomFontTextView mapping;
    private CustomFontTextView smartFood;
    private CustomFontTextView smartTransport;
    private CustomFontTextView myBadge;
    private FrameLayout back;
    /**
     * Declared as TextView but filled by getViews with a CustomFontTextView.
     */
    private TextView attendee;
    private ImageView logout;
    private CustomFontTextView mwLive;
    private ImageView settings;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private RelativeLayout mDrawerMenu;
    /**
     * Navigation waiting for the drawer to close: onClick sets it and onDrawerClosed starts it and
     * sets it back to null. While it is null, closing the drawer navigates nowhere.
     */
    private Intent intentToLaunchOnClose;
    /**
     * Whether the current screen is finished before the pending intent starts. onClick clears it
     * for login and settings so that back returns here, and onDrawerClosed sets it back to true
     * after launching.
     */
    private boolean mustFinishActivity = true;
    /**
     * Kept in a field so the negative button of the logout dialog can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Looked up in getViews, and looked up again by the bottom-event handler if it is still null.
     */
    private RelativeLayout bottomArrowView;

    //Method to set login or user name
    public void setAttendee() {
        // Called from setMenu, from onResume and from both user events, so the label and the
        // logout icon always follow the current UserProfile state.
        if (UserProfile.isLoggedIn()) {
            attendee.setText(UserProfile.getInstance().getFirstNames());
            logout.setVisibility(View.VISIBLE);
        } else {
            attendee.setText(getString(R.string.sidemenu_login));
            logout.setVisibility(View.GONE);
        }
    }

    //Setup layout
    public void setMenu(int layoutId) {
        // setContentView must come first so findViewById can find the drawer. getViews must run
        // before hidePostventViews, setSelectedOption and setAttendee, because those use the
        // fields it fills.
        setContentView(layoutId);

        // get side menu item
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerMenu = (RelativeLayout) findViewById(R.id.menu_drawer);

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                null,
                R.string.drawer_open,
                R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                // A close with nothing pending, such as a swipe, back or the toggle, does nothing
                // more.
                if (intentToLaunchOnClose != null) {
                    // LandingActivity is never finished here, so it stays alive under the screen
                    // that gets launched.
                    if (mustFinishActivity && !MenuActivity.this.getClass().equals(LandingActivity.class)) {
                        finish();
                    }

                    // When the target is Landing, CLEAR_TOP reuses an existing Landing in the task
                    // and removes the activities above it, instead of stacking a second copy.
                    if (intentToLaunchOnClose.getComponent().getClassName().endsWith(".LandingActivity")) {
                        intentToLaunchOnClose.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intentToLaunchOnClose);
                    // Reset so the next navigation finishes this screen again unless onClick says
                    // otherwise.
                    mustFinishActivity=true;
                    intentToLaunchOnClose = null;
                }
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };


        mDrawerLayout.setDrawerListener(mDrawerToggle);

        getViews();
        hidePostventViews();

        setSelectedOption();

        setAttendee();

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onResume() {
        super.onResume();
        setAttendee();
        // checkScroll is posted so it runs on a later message-loop pass, after the menu has been
        // laid out.
        final MenuScrollView scrollView = (MenuScrollView) findViewById(R.id.scrollView);
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.checkScroll();
            }
        });
    }

    public void lockMenu() {
        // Stops the user from swiping the drawer open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void unLockMenu() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void toogleMenu() {
        // isDrawerVisible is true even when the drawer is only partly open, so a half-dragged
        // drawer gets closed rather than opened.
        if (mDrawerLayout.isDrawerVisible(mDrawerMenu)) {
            mDrawerLayout.closeDrawer(mDrawerMenu);
        } else {
            mDrawerLayout.openDrawer(mDrawerMenu);
        }
    }

    /**
     * Every lookup searches only inside the drawer menu, except bottomArrowView, which is looked
     * up in the whole content view.
     */
    private void getViews() {
        attendee = (CustomFontTextView) mDrawerMenu.findViewById(R.id.attendee);
        attendee.setOnClickListener(this);

        landing = (CustomFontTextView) mDrawerMenu.findViewById(R.id.landing);
        landing.setOnClickListener(this);

        exhibitors = (CustomFontTextView) mDrawerMenu.findViewById(R.id.exhibitors);
        exhibitors.setOnClickListener(this);

        agenda = (CustomFontTextView) mDrawerMenu.findViewById(R.id.agenda);
        agenda.setOnClickListener(this);

        speakers = (CustomFontTextView) mDrawerMenu.findViewById(R.id.speakers);
        speakers.setOnClickListener(this);

        myevent = (CustomFontTextView) mDrawerMenu.findViewById(R.id.myevent);
        myevent.setOnClickListener(this);

        networking = (CustomFontTextView) mDrawerMenu.findViewById(R.id.networking);
        networking.setOnClickListener(this);

        promotedExhibitors = (CustomFontTextView) mDrawerMenu.findViewById(R.id.promoted_exhibitors);
        promotedExhibitors.setOnClickListener(this);

        mapping = (CustomFontTextView) mDrawerMenu.findViewById(R.id.mapping);
        mapping.setOnClickListener(this);

        smartFood = (CustomFontTextView) mDrawerMenu.findViewById(R.id.smartfood);
        smartFood.setOnClickListener(this);

        smartTransport = (CustomFontTextView) mDrawerMenu.findViewById(R.id.smarttransport);
        smartTransport.setOnClickListener(this);

        myBadge = (CustomFontTextView) mDrawerMenu.findViewById(R.id.myBadge);
        myBadge.setOnClickListener(this);

        mwLive = (CustomFontTextView) mDrawerMenu.findViewById(R.id.mwc_live);
        mwLive.setOnClickListener(this);

        logout = (ImageView) mDrawerMenu.findViewById(R.id.sidemenu_logout);
        logout.setOnClickListener(this);

        // back is wired only when the drawer menu contains a toolbar, so back stays null in other
        // layouts.
        if (mDrawerMenu.findViewById(R.id.toolbar)!= null){
            back = (FrameLayout) mDrawerMenu.findViewById(R.id.toogleMenu_container);
            back.setOnClickListener(this);
        }

        settings = (ImageView) mDrawerMenu.findViewById(R.id.sidemenu_settings);
        settings.setOnClickListener(this);

        bottomArrowView = (RelativeLayout) findViewById(R.id.bottom_arrow_view);
    }

    private void hidePostventViews() {
        //this restriction is valid for smart food, smart transport and mwlive.
        if (!ConnectionParams.getInstance().isEventActive()) {
            smartFood.setVisibility(View.GONE);
            smartTransport.setVisibility(View.GONE);
            mwLive.setVisibility(View.GONE);
        }
    }

    private void setSelectedOption() {
        // Matches are substrings of the lowercased full class name, and the first one wins, so
        // order matters. LandingMyEventActivity also contains "landing", so "landingmyevent" and
        // "landingnetworking" must be tested before "landing". PromotedExhibitorsActivity contains
        // "exhibitors", so "promoted" comes before "exhibitors". With no match, every item keeps
        // its default font.
        if (getClass().getName().toLowerCase().contains("landingmyevent")) {
            myevent.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("landingnetworking")) {
            networking.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("landing")) {
            landing.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("speakerlistactivity")) {
            speakers.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("agendahomeactivity")) {
            agenda.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("mappingactivity")) {
            mapping.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("smartfood")) {
            smartFood.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("smarttransport")) {
            smartTransport.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("badge")) {
            myBadge.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("mwlive")) {
            mwLive.setFont("gotham_medium.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("promoted")) {
            // The promoted entry alone uses the italic medium font.
            promotedExhibitors.setFont("gotham_medium_italic.ttf", this);
        } else if (getClass().getName().toLowerCase().contains("exhibitors")) {
            exhibitors.setFont("gotham_medium.ttf", this);
        }
    }

    @Override
    public void onClick(View v) {

        // Each branch picks a target and records an analytics tap. mustCloseMenu is cleared where
        // the branch opens a dialog or toggles the drawer itself, so the drawer stays as it is
        // behind that dialog.
        int id = v.getId();
        Intent intent = null;
        boolean mustCloseMenu = true;

        // A tap on the attendee label while signed in matches no branch, so the drawer simply
        // closes.
        if (id == R.id.attendee && !UserProfile.isLoggedIn()) {
            intent = new Intent(this, LoginActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "signin");
            mustFinishActivity = false;
        } else if (id == R.id.landing) {
            intent = new Intent(this, LandingActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "home");
        } else if (id == R.id.exhibitors) {
            intent = new Intent(this, ExhibitorsHomeActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "exhibitors");
        } else if (id == R.id.agenda) {
            intent = new Intent(this, AgendaHomeActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "agenda");
        } else if (id == R.id.speakers) {
            intent = new Intent(this, SpeakerListActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "speakers");
        } else if (id == R.id.myevent) {
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "myevent_messages");
            if (UserProfile.isLoggedIn()) {
                intent = new Intent(this, LandingMyEventActivity.class);
            } else {
                // Signed-out users get the sign-in dialog, which is handed the intended target
                // instead of navigating now.
                showNotSignedDialog(new Intent(this, LandingMyEventActivity.class));
                mustCloseMenu=false;
            }
        } else if (id == R.id.networking) {
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "network");
            if (UserProfile.isLoggedIn()) {
                intent = new Intent(this, LandingNetworkingActivity.class);
            } else {
                showNotSignedDialog(new Intent(this, LandingNetworkingActivity.class));
                mustCloseMenu=false;
            }
        } else if (id == R.id.promoted_exhibitors) {
            intent = new Intent(this, PromotedExhibitorsActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "promoted_exhibitors");
        } else if (id == R.id.mapping) {
            intent = new Intent(this, MappingActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "mapping");
        } else if (id == R.id.smarttransport) {
            intent = new Intent(this, SmartTransportActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "transport");
        } else if (id == R.id.smartfood) {
            intent = new Intent(this, SmartFoodActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "food");
        } else if (id == R.id.mwc_live) {
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "mwltv");
            // Live only opens when ConnectionUtils reports a connection; otherwise the offline
            // dialog shows and the drawer stays open.
            if (ConnectionUtils.isOnline()) {
                intent = new Intent(this, MwLiveActivity.class);
            } else {
                NotConnectionDialog dialog = new NotConnectionDialog(this);
                dialog.offlineDialog();
                mustCloseMenu=false;
            }
        } else if (id == R.id.toogleMenu_container || id == R.id.menu_speaker_container) {
            toogleMenu();
            mustCloseMenu=false;
        } else if (id == R.id.myBadge) {
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "myreg_badge");
            if (UserProfile.isLoggedIn()) {
                intent = new Intent(this, BadgeActivity.class);
            } else {
                showNotSignedDialog(new Intent(this, BadgeActivity.class));
                mustCloseMenu=false;
            }
        } else if (id == R.id.sidemenu_logout) {
            logOutDialog(getString(R.string.logout_dialog_title), getString(R.string.logout_dialog_message));
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "logout");
            mustCloseMenu=false;
        } else if (id == R.id.sidemenu_settings) {
            intent = new Intent(this, SettingsActivity.class);
            GoogleAnalyticsHelper.trackEvent("Side Menu", "sidem_tap", "settings");
            mustFinishActivity = false;
        }

        // The target is stored only if it leads away from the current screen. Without a content
        // description, the lowercased current class name is compared with the lowercased target
        // class name. With one, the description is compared with the target class name instead.
        // For example, tapping Agenda while on AgendaHomeActivity gives equal names, so nothing is
        // stored and the drawer just closes.
        if (intent != null &&
                ((!getClass().getName().toLowerCase().equals(intent.getComponent().getClassName().toLowerCase())
                        && v.getContentDescription() == null) ||
                        (v.getContentDescription()!=null &&
                                !v.getContentDescription().equals(intent.getComponent().getClassName().toLowerCase())))) {

            intentToLaunchOnClose = intent;
        }

        // Closing the drawer leads to onDrawerClosed, which launches whatever was stored above.
        if (mustCloseMenu) mDrawerLayout.closeDrawer(mDrawerMenu);


    }

    /**
     * Protected so subclasses can show the same sign-in prompt for their own member-only targets.
     */
    protected void showNotSignedDialog(Intent subIntent) {
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, subIntent);
        notSignedInDialog.loginDialog();
    }

    private void logOutDialog(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts LogoutAsyncTask with this activity and true; this
                        // method does nothing further.
                        new LogoutAsyncTask(MenuActivity.this, true).execute();
                    }
                })
                .setNegativeButton(getString(R.string.cancel_dialog), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Dismisses the dialog kept in the field, which is the one shown below.
                        dialog.dismiss();
                    }
                })
                .create();

        dialog = builder.create();
        dialog.show();
    }

    /**
     * On any sign-in change the label is refreshed, and after a sign-out the user is sent off
     * member screens.
     */
    public void onEventMainThread(EventLoginStatusChanged event) {
        setAttendee();
        if (!UserProfile.isLoggedIn()) {
            goToLandingIfNeeded();
        }
    }

    public void onEventMainThread(EventUserDataChanged event) {
        setAttendee();
    }

    private void goToLandingIfNeeded() {
        // Member screens are recognised by class-name substring, the same way setSelectedOption
        // does it, and this list includes smartfood.
        if (getClass().getName().toLowerCase().contains("landingmyevent") ||
                getClass().getName().toLowerCase().contains("landingnetworking") ||
                getClass().getName().toLowerCase().contains("badge") ||
                getClass().getName().toLowerCase().contains("smartfood")) {

            finish();
            Intent intent = new Intent(this, LandingActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Landing
            // becomes the only screen and back cannot return to a member screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void onEventMainThread(UIThreadOnBottomManagerEventEvent event) {

        if (bottomArrowView==null){
            bottomArrowView = (RelativeLayout) findViewById(R.id.bottom_arrow_view);
        }
        // INVISIBLE hides the arrow at the bottom of the scroll but keeps its space in the layout.
        if (event.isOnBottom()){
            bottomArrowView.setVisibility(View.INVISIBLE);
        }else{
            bottomArrowView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {

        // Back closes an open or partly open drawer first, and leaves the screen only when the
        // drawer is shut.
        if (mDrawerLayout.isDrawerVisible(mDrawerMenu)){
            mDrawerLayout.closeDrawer(mDrawerMenu);
        }else{
            super.onBackPressed();
        }
    }
}
