/*
 * Shows the detail page of one exhibitor that uses partner styling, with its colours, header,
 * section links, stand locations, contact data and an action bar. onResume asks
 * GetExhibitorDetailFactory for the exhibitor whose id is in the "idCBA" extra. The result comes
 * back as a UIThreadExhibitorDetailEvent on the main thread. If partner styling is off, that
 * handler hands over to ExhibitorDetailActivity; otherwise setUI fills every view from the shared
 * exhibitor field. The scroll listener fades the header title in and out and shows a second copy
 * of the action bar. All taps go through one onClick that dispatches on the view id.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomScrollView;
import net.norlanex.mwc.components.ExhibitorDetailLocationView;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.components.PromotedExhibitorDetailProductView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventLocationExhibitor;
import net.norlanex.mwc.events.UIThreadOnclickEventDownloadableDetail;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

public class PromotedExhibitorDetailActivity extends BusActivity implements View.OnClickListener {

    // Variables
    private RelativeLayout background;
    /**
     * Raw colour strings taken from the exhibitor; they are parsed with getColorSafely using
     * fallbacks and also passed unparsed to each section view built in addProducts.
     */
    private String backgroundColor;
    private String textColor;

    // Toolbar
    private RelativeLayout searchToolBar;
    /**
     * Holds the back_container view; tapping it reaches onClick, which finishes the activity.
     */
    private FrameLayout sideMenu;
    /**
     * The "In" buttons sit in the action bar inside the scrolling content, and the "Out" buttons
     * sit in the copy shown once that bar scrolls away. Both sets use the same handlers and their
     * favourite and notes icons are refreshed together.
     */
    private ImageButton iconShareIn;
    private ImageButton iconFavIn;
    private ImageButton iconMeetingIn;
    private ImageButton iconMessageIn;
    private ImageButton iconNotesIn;
    private ImageButton iconShareOut;
    private ImageButton iconFavOut;
    private ImageButton iconMeetingOut;
    private ImageButton iconMessageOut;
    private ImageButton iconNotesOut;

    // Top Header
    private FrameLayout headerLayout;
    private ImageView logoExhibitor;
    private TextView exhibitorNameLayout;

    // Exhibitor
    private ExhibitorDetail exhibitor;
    private ExpandableTextView exhibitorDescription;
    private ImageView headerImageFeature;
    private TextView titleHeader;
    /**
     * Current alpha of the header title. changeTitleVisual moves it in steps, and the scroll
     * listener forces it back to 0 near the top.
     */
    private float    alphaTitleGone;

    private LinearLayout productsLayout;
    private LinearLayout exhibitorSocialLayout;

    // Locations
    private LinearLayout locationsLayout;

    // Contact
    private LinearLayout contactDivider;
    private LinearLayout socialDivider;
    /**
     * Shared by both setImage calls in setUI, for the logo and for the header image.
     */
    private ProgressBar iconProgress;
    private TextView contactName;
    private TextView contactAddress1;
    private TextView contactAddress2County;
    private TextView contactAddress2AddressTown;
    private TextView contactAddress2AddressPostCode;
    private TextView contactAddressCountry;
    private TextView contactWeb;
    private TextView contactPhone;
    private TextView contactMail;
    private ImageView btnFace;
    private ImageButton btnTwitter;
    private ImageButton btnLinkedin;
    private ImageButton btnRss;

    private UiUtils uiUtils;
    private Utils utils;
    private LinearLayout icons_tool_bar_scroll_in;
    private LinearLayout icons_tool_bar_scroll_out;

    // Download waiting for the storage permission
    private UIThreadOnclickEventDownloadableDetail pendingEventClickDownloadable = null;

    /**
     * Request code matched in onRequestPermissionsResult; other codes are ignored there.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * The context is set on the singleton factory before the request is made. Any exception is
     * only printed, and then no detail event is produced by this call.
     */
    private static void getDataExhibitorDetail(Context context, long idCBA) {
        try {
            GetExhibitorDetailFactory.getInstance().setContext(context);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(idCBA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any of the findViewById calls below.
        setContentView(R.layout.activity_promoted_exhibitor_detail);

        uiUtils = new UiUtils(this);
        utils = new Utils(this);

        background = (RelativeLayout) findViewById(R.id.promoted_exhibitor_detail_layout);

        //Create views
        createViewsToolBarTop();
        createViewsHeader();
        productsLayout = (LinearLayout) findViewById(R.id.promoted_exhibitor_products_layout);
        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();
        locationsLayout = (LinearLayout) findViewById(R.id.promoted_exhibitor_detail_locations_layout);
        createViewsContact();
        createViewsBtnSocial();

        //Set onClick listeners
        this.setOnClicksSocialButtons();
        this.setOnClicksToolBarOut();
        this.setOnClicksToolBarIn();
        this.setonClicksContactLayouts();

        final CustomScrollView scroll = (CustomScrollView) findViewById(R.id.promoted_exhibitor_detail_scroll);
        // The title starts fully transparent and only appears once the name scrolls under the
        // toolbar.
        alphaTitleGone = 0;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                PromotedExhibitorDetailActivity.this.changeTitleVisual();
                PromotedExhibitorDetailActivity.this.changeIconsBarVisual();

                // Reset of the title if we go to the top
                if (y < 2) {
                    titleHeader.setAlpha(0);
                    alphaTitleGone = 0;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so coming back from notes or a meeting
        // reloads the detail and refreshes the icons. A missing extra yields -1.
        getDataExhibitorDetail(this, getIntent().getLongExtra("idCBA", -1));
    }

    @Override
    protected void onPause() {
        // The analytics exit is tracked before the superclass pause runs.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Compares the name view's window y, excluding the status bar, with the toolbar height. While
     * the name is above that line, alpha grows by 0.2 per scroll event, reaching full opacity
     * after about five events. Otherwise it shrinks by 0.1, so fading out takes about ten events.
     */
    private void changeTitleVisual() {
        int[] location = UiUtils.getLocationInWindowWithoutStatusBar(exhibitorNameLayout);

        // Name scrolled under the toolbar: fade the title in, otherwise fade it out
        if (location[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            // Show tittle in header = button to top
            if (alphaTitleGone < 1.f) {
                alphaTitleGone += 0.2f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            // Hide tittle in header = button to top
            if (alphaTitleGone > 0) {
                alphaTitleGone -= 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    /**
     * Shows the outer action bar once the inner bar's on-screen top is above the top reported by
     * UiUtils for the outer bar, and hides it again when the inner bar comes back down.
     */
    private void changeIconsBarVisual() {
        int[] location = new int[] { 0, 0 };
        icons_tool_bar_scroll_in.getLocationOnScreen(location);
        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)) {
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }
    }

    /**
     * Partner background and text colours are applied with white and black as fallbacks. The
     * status bar gets a shaded version of the background colour. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * must be set for setStatusBarColor to take effect.
     */
    private void setHardCodedUi() {

        backgroundColor = exhibitor.getPartnerAppBC();
        textColor = exhibitor.getPartnerAppFC();

        // Set Background color views: Body, status bar
        background.setBackgroundColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE));
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(uiUtils.shadeColor(UiUtils.getColorSafely(backgroundColor, Color.WHITE)));

        exhibitorNameLayout.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));
        titleHeader.setTextColor(UiUtils.getColorSafely(textColor, Color.BLACK));

        ImageView backArrow = (ImageView) this.findViewById(R.id.back_detail);
        backArrow.setColorFilter(UiUtils.getColorSafely(textColor, Color.BLACK));
    }

    /**
     * setHardCodedUi runs first because it assigns backgroundColor and textColor, which
     * addProducts passes into every section view.
     */
    private void setUI() {

        this.setHardCodedUi();

        // Featured exhibitors get their company icon loaded as both the logo and the header image.
        // Others get the placeholder logo, and their header, social layout and meeting and message
        // buttons are hidden.
        if (exhibitor.isFeature()) {
            uiUtils.setImage(exhibitor.getUrlCompanyIcon(), logoExhibitor, iconProgress, R.drawable.thumb_exhibitor_cba, false);
            uiUtils.setImage(exhibitor.getUrlCompanyIcon(), headerImageFeature, iconProgress, R.drawable.thumb_cba, false);
        } else {
            logoExhibitor.setImageResource(R.drawable.thumb_exhibitor_cba);
            setNoHeaderViewsVisibilityGone();
        }
        // For the exhibitor whose id equals the one ConnectionParams holds, meeting and message
        // buttons are hidden on both bars.
        if (exhibitor.getId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
            iconMeetingOut.setVisibility(View.GONE);
            iconMessageOut.setVisibility(View.GONE);

            iconMeetingIn.setVisibility(View.GONE);
            iconMessageIn.setVisibility(View.GONE);
        }

        // Sections and locations are rebuilt on each detail event, so repeated resumes do not pile
        // up duplicate views.
        removeChildViews(productsLayout);
        addProducts();

        setLocations(exhibitor);

        setData();
        uiUtils.changeColorBackgroundChildLinearLayout((LinearLayout) findViewById(R.id.bottom_layout));
    }

    private void removeChildViews(LinearLayout layout) {
        if (layout != null && layout.getChildCount() > 0) {
            for (int i = 1; i < layout.getChildCount(); i++) { // Keeps the first child
                layout.removeView(layout.getChildAt(i));
            }
        }
    }

    /**
     * The empty checks call equalsIgnoreCase on each value, so these getters are expected to
     * return non-null strings, with "" meaning absent.
     */
    private void setData() {
        uiUtils.setVisibleTextView(exhibitorNameLayout, exhibitor.getExhibitorName());
        uiUtils.setVisibleTextView(titleHeader, exhibitor.getExhibitorName());
        // An empty description is replaced by a localized placeholder text.
        if (exhibitor.getFullDescription().equalsIgnoreCase("")) {
            exhibitorDescription.setText(getString(R.string.exhibitors_exhibitor_detail_description_empty));
        } else {

            exhibitorDescription.setText(exhibitor.getFullDescription());
        }

        // The address divider is hidden only when web, phone and mail are all empty; if any one is
        // present it stays.
        if (exhibitor.getContactWww().equalsIgnoreCase("") && exhibitor.getContactTelephone().equalsIgnoreCase("") && exhibitor.getContactEmail().equalsIgnoreCase(""))
            contactDivider.setVisibility(View.GONE);

        if (exhibitor.getContactFacebook().equalsIgnoreCase("") && exhibitor.getContactTwitter().equalsIgnoreCase("") && exhibitor.getContactLinkedIn().equalsIgnoreCase("") && exhibitor.getContactBlog().equalsIgnoreCase(""))
            socialDivider.setVisibility(View.GONE);

        uiUtils.setVisibleTextView(contactName, exhibitor.getExhibitorName());
        uiUtils.setVisibleTextView(contactAddress1, exhibitor.getAddressAddress1());
        uiUtils.setVisibleTextView(contactAddress2County, exhibitor.getAddressCounty());
        uiUtils.setVisibleTextView(contactAddress2AddressTown, exhibitor.getAddressTown());
        uiUtils.setVisibleTextView(contactAddress2AddressPostCode, exhibitor.getAddressPostcode());
        uiUtils.setVisibleTextView(contactAddressCountry, exhibitor.getAddressCountry());
        uiUtils.setVisibleView(contactWeb, exhibitor.getContactWww());
        uiUtils.setVisibleView(contactPhone, exhibitor.getContactTelephone());
        uiUtils.setVisibleView(contactMail, exhibitor.getContactEmail());
        uiUtils.setVisibleView(btnFace, exhibitor.getContactFacebook());
        uiUtils.setVisibleView(btnTwitter, exhibitor.getContactTwitter());
        uiUtils.setVisibleView(btnLinkedin, exhibitor.getContactLinkedIn());
        uiUtils.setVisibleView(btnRss, exhibitor.getContactBlog());
        // Reads the visibility that setVisibleView has just left on the four buttons; the whole
        // social row goes only when all four are GONE. For a non-featured exhibitor the row is
        // already hidden.
        if (btnFace.getVisibility() == View.GONE && btnTwitter.getVisibility() == View.GONE && btnLinkedin.getVisibility() == View.GONE && btnRss.getVisibility() == View.GONE)
            exhibitorSocialLayout.setVisibility(View.GONE);
        // Both bars get the same favourite and notes state so they always look identical.
        this.setFavouriteIcon(iconFavIn);
        this.setFavouriteIcon(iconFavOut);
        this.setNotesIcon(iconNotesIn);
        this.setNotesIcon(iconNotesOut);
    }

    /**
     * Adds up to three section rows in a fixed order: products, events, digital bag. Each row is
     * added only when its lists have entries. Each row gets its title, the partner colours, the
     * partner image, a fallback image from ConnectionParams, the activity to open, and the
     * exhibitor id. For example, no products, two sessions and one CBA downloadable give an events
     * row followed by a digital bag row.
     */
    private void addProducts() {
        productsLayout.removeAllViews();
        if (!exhibitor.getProducts().isEmpty() || !exhibitor.getCbaProducts().isEmpty()) {
            productsLayout.addView(new PromotedExhibitorDetailProductView(this,
                    getResources().getString(R.string.promoted_exhibitor_detail_products),
                    textColor,
                    backgroundColor,
                    exhibitor.getPartnerAppProdImg(),
                    ConnectionParams.getInstance().getCbaImageProduct(),
                    CBAProductsActivity.class, exhibitor.getId()));
        }
        if (!exhibitor.getCbaSessions().isEmpty()) {
            productsLayout.addView(new PromotedExhibitorDetailProductView(this,
                    getResources().getString(R.string.promoted_exhibitor_detail_events),
                    textColor,
                    backgroundColor,
                    exhibitor.getPartnerAppEventImg(),
                    ConnectionParams.getInstance().getCbaImageEvent(),
                    CBAEventsActivity.class, exhibitor.getId()));
        }
        if (!exhibitor.getDownloadables().isEmpty() || !exhibitor.getCbaDownloadables().isEmpty()) {
            productsLayout.addView(new PromotedExhibitorDetailProductView(this,
                    getResources().getString(R.string.promoted_exhibitor_detail_digitalbag),
                    textColor,
                    backgroundColor,
                    exhibitor.getPartnerAppDbImg(),
                    ConnectionParams.getInstance().getCbaImageDigitalBag(),
                    CBADigitalBagActivity.class, exhibitor.getId()));
        }
    }

    /**
     * The parameter shadows the field. A null list leaves the layout empty. The flag passed to
     * each view is true only for the entry whose last index is size - 1: for [A, B, C] only C gets
     * true.
     */
    private void setLocations(ExhibitorDetail exhibitor) {
        locationsLayout.removeAllViews();

        if (exhibitor.getLocations() != null) {
            for (ExhibitorLocation situation : exhibitor.getLocations()) {
                if (exhibitor.getLocations().lastIndexOf(situation) == (exhibitor.getLocations().size() - 1)) {
                    locationsLayout.addView(new ExhibitorDetailLocationView(this, situation, true));
                } else {
                    locationsLayout.addView(new ExhibitorDetailLocationView(this, situation, false));
                }
            }
        }
    }

    /**
     * Back leaves the page through the same path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        returnHomeExhibitors();
    }

    private void returnHomeExhibitors() {
        this.finish();
    }

    /**
     * Each action has two ids, one per action bar, so both bars behave the same. Meeting and
     * messaging test UserProfile.isLoggedIn, while notes and favourite test the StateMachine
     * signed state. A failed check opens the sign-in dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.promoted_exhibitor_detail_btn_facebook) {
            String url = exhibitor.getContactFacebook();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors",
                    "exh_detail_social_tap",
                    exhibitor.getExhibitorName() + "_facebook");
        } else if (v.getId() == R.id.promoted_exhibitor_detail_btn_linkedin) {
            String url = exhibitor.getContactLinkedIn();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors",
                    "exh_detail_social_tap",
                    exhibitor.getExhibitorName() + "_linkedin");
        } else if (v.getId() == R.id.promoted_exhibitor_detail_btn_twitter) {
            String url = exhibitor.getContactTwitter();
            // A handle such as "@name" is turned into a link by replacing the R.string.at_symbol
            // text with R.string.twitter_com. String.replace changes every occurrence, not only
            // the leading one.
            if (url.substring(0, 1).equals("@")) {
                url = url.replace(getString(R.string.at_symbol), getString(R.string.twitter_com));
            }
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors",
                    "exh_detail_social_tap",
                    exhibitor.getExhibitorName() + "_twitter");
        } else if (v.getId() == R.id.promoted_exhibitor_detail_btn_rss) {
            String url = exhibitor.getContactBlog();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors",
                    "exh_detail_social_tap",
                    exhibitor.getExhibitorName() + "_rss");
        } else if (v.getId() == R.id.back_container) {
            this.returnHomeExhibitors();
        } else if (v.getId() == R.id.ic_meeting_detail || v.getId() == R.id.ic_meeting_detail_fade) {
            if (UserProfile.isLoggedIn()) {
                GoogleAnalyticsHelper.trackEvent("Exhibitors",
                        "exh_detail_meeting_tap",
                        exhibitor.getExhibitorName());

                Intent intent = new Intent(this, MeetingRequestActivity.class);
                // The extras name the target exhibitor and the signed-in visitor for the meeting
                // request.
                intent.putExtra("toExhibitorId", exhibitor.getId());
                intent.putExtra("fromVisitorId", UserProfile.getInstance().getId());
                startActivity(intent);
            } else {
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_message_detail || v.getId() == R.id.ic_message_detail_fade) {
            if(UserProfile.isLoggedIn()){

                GoogleAnalyticsHelper.trackEvent(
                        "Exhibitors",
                        "exh_detail_messaging_tap",
                        exhibitor.getExhibitorName());

                Intent intent = new Intent(this, MessagingActivity.class);
                intent.putExtra("fromVisitorId", UserProfile.getInstance().getId());
                intent.putExtra("toExhibitorId", exhibitor.getId());
                // The exhibitor id is sent under both the "to" and the "other" key. The boolean
                // extra is true only when the id equals the one from ConnectionParams.
                intent.putExtra("otherExhibitorId", exhibitor.getId());
                intent.putExtra("EXTRA_SCREEN_TITLE", exhibitor.getExhibitorName());
                intent.putExtra("EXTRA_SCREEN_AVATAR_URL", exhibitor.getUrlCompanyIcon());
                intent.putExtra("EXTRA_IS_GSMA", exhibitor.getId() == ConnectionParams.getInstance().getGsmaExhibitorId());
                startActivity(intent);
            }else{
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_notes_detail || v.getId() == R.id.ic_notes_detail_fade) {
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                Intent intent = new Intent(this, NotesActivity.class);
                intent.putExtra("entity", "exhibitor");
                intent.putExtra("entityId", exhibitor.getId());
                intent.putExtra("entityName", exhibitor.getExhibitorName());
                // With CLEAR_TOP, an existing NotesActivity in the task is brought forward and the
                // activities above it are removed, so notes screens do not stack up.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_fav_detail || v.getId() == R.id.ic_fav_detail_fade) {
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                toogleIcon();
            } else {
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_share_detail || v.getId() == R.id.ic_share_detail_fade) {
            // The subject is the share text, a space and the name. The body appends a space, the
            // share URL resource and the id; for id 42 the URL part ends in "42".
            String shareMessage = this.getString(R.string.exhibitor_share_text).concat(" ").concat(exhibitor.getExhibitorName());
            String shareUrl = this.getString(R.string.exhibitor_share_url).concat(String.valueOf(exhibitor.getId()));
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage.concat(" ").concat(shareUrl));
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_share", exhibitor.getExhibitorName());
        } else if (v.getId() == R.id.promoted_exhibitor_detail_contact_layout_phone) {
            // Each contact row tap also logs an analytics event whose label is the name plus a
            // suffix for phone, web or email.
            utils.callPhone(exhibitor.getContactTelephone());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_phone");

        } else if (v.getId() == R.id.promoted_exhibitor_detail_contact_layout_web) {
            utils.viewWeb(exhibitor.getContactWww());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_web");

        } else if (v.getId() == R.id.promoted_exhibitor_detail_contact_layout_mail) {
            utils.sendMail(exhibitor.getContactEmail());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_email");

        }
    }

    /**
     * Builds an intent that reopens this page for the same exhibitor under the "idCBA" key that
     * onResume reads. That intent is given to NotSignedInDialog along with this activity.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, PromotedExhibitorDetailActivity.class);
        intent.putExtra("idCBA", exhibitor.getId());
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, intent);
        notSignedInDialog.loginDialog();
    }

    /**
     * The stored favourite is toggled first; when that fails the failure is printed and the local
     * flag and the icons stay as they are.
     */
    private void toogleIcon() {
        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            GetExhibitorsHomeFactory.getInstance().toggleFavourite(exhibitor.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        this.setFavourite();
        // A sticky post keeps the latest event available, so subscribers that register later still
        // receive it.
        EventBus.getDefault().postSticky(new EventStickyClickedExhibitorFavoriteOrNote());
    }

    /**
     * Flips the local flag, records "like" or "unlike", and redraws both favourite buttons. The
     * analytics label uses the new state: a favourite being removed logs "name_off".
     */
    public void setFavourite() {
        if (exhibitor.isFavourite()) {
            exhibitor.setFavourite(false);
            MOCAUtils.track("unlike", "exhibitor", exhibitor.getId());
        } else {
            exhibitor.setFavourite(true);
            MOCAUtils.track("like", "exhibitor", exhibitor.getId());
        }
        this.setFavouriteIcon(iconFavIn);
        this.setFavouriteIcon(iconFavOut);
        GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_fav_button_tap", exhibitor.getExhibitorName() + "_" + (exhibitor.isFavourite() ? "on" : "off"));
    }

    public void setFavouriteIcon(ImageButton iconFav) {
        if (exhibitor.isFavourite()) {
            // getDrawable with a null theme loads the resource without applying any theme
            // attributes.
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_off, null));
        }
    }

    /**
     * Sets the notes icon from isHasNotes.
     */
    public void setNotesIcon(ImageButton iconNotes) {
        if (exhibitor.isHasNotes()) {
            iconNotes.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
        } else {
            iconNotes.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
        }
    }

    /**
     * Runs on the main thread for each loaded detail. A null detail closes the page.
     */
    public void onEventMainThread(UIThreadExhibitorDetailEvent uiThreadExhibitorDetailEvent) {
        exhibitor = uiThreadExhibitorDetailEvent.getExhibitorDetail();
        if (exhibitor != null) {
            // When partner styling is off, this page finishes and ExhibitorDetailActivity is
            // opened with the id and the forwarded "source" extra. finish only schedules closing,
            // so the following startActivity still runs.
            if (!exhibitor.getPartnerAppStyleActive()) {
                this.finish(); // Remove this activity
                Intent intent = new Intent(this, ExhibitorDetailActivity.class);
                intent.putExtra("idExhibitor", exhibitor.getId());
                intent.putExtra("source", getIntent().getStringExtra("source"));
                startActivity(intent);
            } else {
                // Because onResume reloads each time, the view is tracked again on every resume.
                GoogleAnalyticsHelper.trackEnterView("exh_detail", exhibitor.getExhibitorName());

                //Check if the activity was opened with a source
                if (getIntent().getStringExtra("source") != null) {
                    GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_deeplink_source", getIntent().getStringExtra("source") + "_" + exhibitor.getExhibitorName());
                }

                this.setUI();
            }
        } else {
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                //Only WRITE_EXTERNAL_STORAGE for now
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //Got permissions, start the pending download
                    if (pendingEventClickDownloadable != null) {
                        // The pending download starts only after the grant arrives, and clearing
                        // it prevents a second download on a later result.
                        utils.downloadFile(pendingEventClickDownloadable.getUrl(), pendingEventClickDownloadable.getName());
                        pendingEventClickDownloadable = null;
                    }
                } else {
                    //Check if the "do not show me again" has been clicked, or if the screen has just rotated, for example
                    boolean showRequestAgainDialog = ActivityCompat
                            .shouldShowRequestPermissionRationale(PromotedExhibitorDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (!showRequestAgainDialog) {
                        //Show the dialog explaining that if the user wants to continue, he will have to accept the permission in the app's settings
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PromotedExhibitorDetailActivity.this);
                        alertDialogBuilder
                                .setTitle(R.string.storage_request_permissions_final_denial_title)
                                .setMessage(R.string.storage_request_permissions_final_denial_message)
                                .setCancelable(false).setPositiveButton(R.string.storage_request_permissions_final_denial_response_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI makes the settings screen open on this app's
                                // own details page.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).setNegativeButton(R.string.storage_request_permissions_final_denial_response_negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
            }
        }
    }

    /**
     * btnFace is held as an ImageView but looked up as an ImageButton, which matches the cast used
     * for the other social buttons.
     */
    private void createViewsBtnSocial() {
        exhibitorSocialLayout = (LinearLayout) findViewById(R.id.promoted_exhibitor_detail_social_layout);
        btnFace = (ImageButton) this.findViewById(R.id.promoted_exhibitor_detail_btn_facebook);
        btnTwitter = (ImageButton) this.findViewById(R.id.promoted_exhibitor_detail_btn_twitter);
        btnLinkedin = (ImageButton) this.findViewById(R.id.promoted_exhibitor_detail_btn_linkedin);
        btnRss = (ImageButton) this.findViewById(R.id.promoted_exhibitor_detail_btn_rss);
    }

    private void createViewsContact() {
        contactName = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_name);
        contactAddress1 = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_address1);
        contactAddress2County = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_county);
        contactAddress2AddressTown = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_town);
        contactAddress2AddressPostCode = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_post_code);
        contactAddressCountry = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_address_layout_layout_country);
        contactWeb = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_contact_layout_web);
        contactPhone = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_contact_layout_phone);
        contactMail = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_contact_layout_mail);

        // The progress bar lives in the contact layout but is used for the header image loads in
        // setUI.
        this.iconProgress = (ProgressBar) findViewById(R.id.promoted_exhibitor_detail_contact_icon_progress);
        contactDivider = (LinearLayout) findViewById(R.id.divider_address);
        socialDivider = (LinearLayout) findViewById(R.id.divider_social);
    }

    private void createViewsIconsToolBarOut() {
        icons_tool_bar_scroll_out = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out);
        // The outer bar starts hidden; changeIconsBarVisual shows it once the inner bar scrolls
        // away.
        icons_tool_bar_scroll_out.setVisibility(View.GONE);
        // The outer bar's buttons are found inside that bar, under the "_fade" ids that onClick
        // pairs with the inner ones.
        iconMeetingOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_meeting_detail_fade);
        iconMessageOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_message_detail_fade);
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade);
        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_fav_detail_fade);
        iconShareOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_share_detail_fade);
    }

    private void createViewsIconsToolBarIn() {
        icons_tool_bar_scroll_in = (LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in);
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);
        iconMeetingIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_meeting_detail);
        iconMessageIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_message_detail);
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail);
        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_fav_detail);
        iconShareIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_share_detail);
    }

    private void createViewsHeader() {
        exhibitorNameLayout = (TextView) this.findViewById(R.id.promoted_exhibitor_detail_name_layout);
        exhibitorDescription = (ExpandableTextView) this.findViewById(R.id.expandable_description_layout);
        headerLayout = (FrameLayout) this.findViewById(R.id.header_framelayout);
        headerImageFeature = (ImageView) this.findViewById(R.id.promoted_exhibitor_detail_header_logo_view);
        logoExhibitor = (ImageView) this.findViewById(R.id.icon_company_image);
    }

    private void createViewsToolBarTop() {
        searchToolBar = (RelativeLayout) this.findViewById(R.id.header_detail_promoted_exhibitor);
        // This view is found inside the top toolbar and acts as the back button through onClick.
        sideMenu = (FrameLayout) searchToolBar.findViewById(R.id.back_container);
        sideMenu.setOnClickListener(this);
        titleHeader = (TextView) searchToolBar.findViewById(R.id.exhibitor_detail_header_title_gone);
    }

    private void setOnClicksSocialButtons() {
        btnFace.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnLinkedin.setOnClickListener(this);
        btnRss.setOnClickListener(this);
    }

    private void setOnClicksToolBarOut() {
        iconMeetingOut.setOnClickListener(this);
        iconMessageOut.setOnClickListener(this);
        iconNotesOut.setOnClickListener(this);
        iconFavOut.setOnClickListener(this);
        iconShareOut.setOnClickListener(this);
    }

    private void setOnClicksToolBarIn() {
        iconMeetingIn.setOnClickListener(this);
        iconMessageIn.setOnClickListener(this);
        iconNotesIn.setOnClickListener(this);
        iconFavIn.setOnClickListener(this);
        iconShareIn.setOnClickListener(this);
    }

    private void setonClicksContactLayouts() {
        contactWeb.setOnClickListener(this);
        contactPhone.setOnClickListener(this);
        contactMail.setOnClickListener(this);
    }

    /**
     * Used for non-featured exhibitors: it hides meeting and messaging on both bars, the header
     * image frame and the social row.
     */
    private void setNoHeaderViewsVisibilityGone() {
        iconMeetingOut.setVisibility(View.GONE);
        iconMessageOut.setVisibility(View.GONE);

        iconMeetingIn.setVisibility(View.GONE);
        iconMessageIn.setVisibility(View.GONE);

        headerLayout.setVisibility(View.GONE);
        exhibitorSocialLayout.setVisibility(View.GONE);
    }

    /**
     * Raised when a stand location row is tapped. A building code of "M8" overrides the origin id
     * with "hallm8" before the map opens. checkPoi then fills the coordinates from the local POI
     * table, and the venue map opens with the origin id, the exhibitor name and those coordinates.
     */
    public void onEventMainThread(UIThreadOnClickEventLocationExhibitor uiThreadOnClickEventLocationExhibitor) {
        ExhibitorLocation situation = uiThreadOnClickEventLocationExhibitor.getStandSituation();
        if ("M8".equals(situation.getBuildingCode())) {
            situation.setOriginId("hallm8");
        }
        situation = checkPoi(situation);
        Intent intent = MappingActivity.makeIntentForOpeningVenue(this, situation.getOriginId(), exhibitor.getExhibitorName(), situation.getLatitude(), situation.getLongitude(), situation.getAltitude(), false);
        startActivity(intent);
    }

    private ExhibitorLocation checkPoi(ExhibitorLocation situation) {
        //Get Poi from local DDBB
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + PoiProvider.AUTHORITY + "/poi/" + situation.getPoiId()), null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double altitude = cursor.getDouble(cursor.getColumnIndex("altitude"));
                    String namePoi = cursor.getString(cursor.getColumnIndex("name"));
                    situation.setLatitude(latitude);
                    situation.setLongitude(longitude);
                    situation.setAltitude(altitude);
                    situation.setPoiName(namePoi);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                // A read error is only printed; the cursor is still closed below because the close
                // sits after the catch.
                e.printStackTrace();
            }
            cursor.close();
        }
        return situation;
    }
}
