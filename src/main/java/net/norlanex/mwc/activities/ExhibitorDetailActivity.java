/*
 * Shows one exhibitor's detail screen. Each onResume asks GetExhibitorDetailFactory for the
 * exhibitor whose id came in the "idExhibitor" extra, and the UIThreadExhibitorDetailEvent handler
 * stores the ExhibitorDetail it receives; it then either redirects to
 * PromotedExhibitorDetailActivity or fills the views through setUI. The exhibitor field is the
 * shared state that every click and bus handler reads, so those paths assume a detail event has
 * already arrived. A single onClick dispatches on view id for social links, contact rows, the back
 * control and two copies of the action icons, one in the content and one sticky row shown on
 * scroll. Further bus events from child rows open product detail, start downloads behind a
 * storage-permission request, and open the venue map after refining a stand's coordinates from the
 * POI content provider.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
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
import net.norlanex.mwc.components.ExhibitorDetailDownloadForListView;
import net.norlanex.mwc.components.ExhibitorDetailLocationView;
import net.norlanex.mwc.components.ExhibitorDetailProductForListView;
import net.norlanex.mwc.components.ExpandableTextView;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadOnClickEventLocationExhibitor;
import net.norlanex.mwc.events.UIThreadOnclickEventDownloadableDetail;
import net.norlanex.mwc.events.UIThreadOnclickEventProductDetail;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.FeatureConnectionRequiredDialog;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.NotSignedInDialog;
import net.norlanex.mwc.utils.ScrollViewListener;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Registered as the click listener for every interactive view it looks up, so all taps funnel into
 * onClick and are told apart by view id.
 */
public class ExhibitorDetailActivity extends BusActivity implements View.OnClickListener {

    private RelativeLayout searchToolBar;
    private FrameLayout sideMenu;
    private ImageView btnFace;
    private ImageButton btnTwitter;
    private ImageButton btnLinkedin;
    private ImageButton btnRss;
    private LinearLayout exhibitorSocialLayout;
    private UiUtils uiUtils;
    private Utils utils;
    private LinearLayout productsLayout;
    private LinearLayout productsLayoutTop;
    private LinearLayout downloadablesLayout;
    private LinearLayout downloadablesLayoutTop;
    private LinearLayout scrollLinearlayout;
    private TextView contactName;
    private TextView contactAddress1;
    private TextView contactAddress2AddressTown;
    private TextView contactAddress2County;
    private TextView contactAddress2AddressPostCode;
    private TextView contactAddressCountry;
    private TextView contactMail;
    private TextView contactPhone;
    private TextView contactWeb;
    private LinearLayout locationsLayout;
    private ImageView logoExhibitor;


    /**
     * The "Out" icons live in the row that stays pinned below the toolbar once the in-content row
     * scrolls away. Their ids carry a _fade suffix, and onClick treats each Out icon exactly like
     * its In twin.
     */
    private ImageButton iconMeetingOut;
    private ImageButton iconMessageOut;
    private ImageButton iconNotesOut;
    private ImageButton iconFavOut;
    private ImageButton iconShareOut;

    /**
     * The in-content action row. Its position on screen drives whether the pinned Out row is
     * shown.
     */
    private ImageButton iconMeetingIn;
    private ImageButton iconMessageIn;
    private ImageButton iconNotesIn;
    private ImageButton iconFavIn;
    private ImageButton iconShareIn;

    /**
     * Null until the first UIThreadExhibitorDetailEvent delivers a non-null detail. It is replaced
     * on every such event, and the favourite flag on it is flipped locally by setFavourite.
     */
    private ExhibitorDetail exhibitor;
    private TextView exhibitorNameLayout;
    private TextView titleHeader;
    private ExpandableTextView exhibitorDescription;
    /**
     * Current alpha of the toolbar title, kept between scroll callbacks so the fade can step
     * gradually instead of jumping.
     */
    private float alphaTitleGone;
    private LinearLayout icons_tool_bar_scroll_out;
    private LinearLayout icons_tool_bar_scroll_in;
    private FrameLayout headerLayout;
    private ImageView headerImageFeature;
    private ProgressBar iconProgress;
    private LinearLayout contactDivider;
    private LinearLayout socialDivider;
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only when this
     * value comes back.
     */
    private final static int REQUEST_PERMISSIONS = 1;
    /**
     * Holds the download tap that triggered a permission prompt, so the grant callback can start
     * that same download. It is cleared only after a granted download, and the next prompting tap
     * overwrites it.
     */
    private UIThreadOnclickEventDownloadableDetail pendingEventClickDownloadable = null;
    /**
     * Points the factory singleton at this context before asking for the detail. Any exception is
     * printed and swallowed, so onResume still completes normally when the request fails.
     */
    private static void getDataExhibitorDetail(Context context, long idExhibitor) {
        try {
            GetExhibitorDetailFactory.getInstance().setContext(context);
            GetExhibitorDetailFactory.getInstance().getExhibitorDetail(idExhibitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View lookup must come before the matching setOnClicks call, because those calls
        // dereference the fields the create methods fill. The scroll listener also needs
        // titleHeader and both icon rows to exist first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        uiUtils = new UiUtils(this);
        utils = new Utils(this);

        createViewsToolBarTop();
        createViewsHeader();

        productsLayout = ((LinearLayout) findViewById(R.id.exhibitor_detail_products_layout));
        productsLayoutTop = ((LinearLayout) findViewById(R.id.exhibitor_detail_products_layout_top));
        downloadablesLayout = ((LinearLayout) findViewById(R.id.exhibitor_detail_downloadables_layout));
        downloadablesLayoutTop = ((LinearLayout) findViewById(R.id.exhibitor_detail_downloadables_layout_top));

        scrollLinearlayout = (LinearLayout) findViewById(R.id.scroll_linear_layout);

        createViewsIconsToolBarIn();
        createViewsIconsToolBarOut();

        locationsLayout = ((LinearLayout) findViewById(R.id.exhibitor_detail_locations_layout));
        createViewsContact();
        createViewsBtnSocial();
        setOnClicksSocialButtons();
        setOnClicksToolBarOut();
        setOnClicksToolBarIn();
        setonClicksContactLayouts();

        // The listener runs on every scroll change. It first steps the title fade, then decides
        // whether the pinned icon row is shown.
        CustomScrollView scroll = (CustomScrollView) findViewById(R.id.exhibitor_detail_scroll);
        alphaTitleGone = 0;
        scroll.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {

                changeTitleVisual();

                changeIconsBarVisual();

                // Near the very top (y of 0 or 1) the title is forced fully transparent and the
                // stored alpha reset. This keeps any leftover from the stepwise fade from
                // lingering when scrolling back up.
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
        // The detail is requested again on every resume, not only on create, so setUI can run
        // several times and its list builders clear their containers first. A missing extra sends
        // -1 as the id.
        getDataExhibitorDetail(this, getIntent().getLongExtra("idExhibitor", -1));
    }

    @Override
    protected void onPause() {
        // The analytics exit is recorded before the superclass pause runs.
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * When the top of the in-content name, measured in window coordinates without the status bar,
     * rises above the toolbar height, the title fades in by 0.2 per callback, reaching full
     * opacity after about five callbacks. Otherwise it fades out by 0.1, taking about ten
     * callbacks. The scroll listener also resets it near the top.
     */
    private void changeTitleVisual() {
        if (UiUtils.getLocationInWindowWithoutStatusBar(exhibitorNameLayout)[1] < Math.round(getResources().getDimension(R.dimen.toolbar_height))) {
            if (alphaTitleGone < 1) {
                alphaTitleGone += 0.2f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        } else {
            if (alphaTitleGone > 0) {
                alphaTitleGone -= 0.1f;
                titleHeader.setAlpha(alphaTitleGone);
            }
        }
    }

    /**
     * Compares the in-content row's on-screen y with uiUtils.getRelativeTop of the pinned row.
     * Once the in-content row has scrolled above that point the pinned row appears, and it is
     * hidden again as soon as the in-content row comes back below it.
     */
    private void changeIconsBarVisual() {
        int[] location = {0, 0};
        icons_tool_bar_scroll_in.getLocationOnScreen(location);

        if (location[1] < uiUtils.getRelativeTop(icons_tool_bar_scroll_out)) {
            icons_tool_bar_scroll_out.setVisibility(View.VISIBLE);
        } else {
            icons_tool_bar_scroll_out.setVisibility(View.GONE);
        }
    }

    /**
     * For a featured exhibitor it loads the company icon into both the logo and the header image
     * and rebuilds the product and downloadable lists, hiding each section and its heading when
     * the list is empty. A non-featured exhibitor gets the default logo and the whole header,
     * list, social and meeting/message group hidden.
     */
    private void setUI() {
        //Set logo
        if (exhibitor.isFeature()) {
            uiUtils.setImage(exhibitor.getUrlCompanyIcon(), logoExhibitor, iconProgress, R.drawable.thumb_exhibitor_cba, false);
            uiUtils.setImage(exhibitor.getUrlCompanyIcon(), headerImageFeature, iconProgress, R.drawable.thumb_exhibitor, false);
        } else {
            logoExhibitor.setImageResource(R.drawable.thumb_exhibitor);
        }

        if (exhibitor.isFeature()) {
            //Delete the childviews
            removeChildViews(productsLayout);

            //Products
            if (exhibitor.getProducts().size() > 0) {
                addProducts();
            } else {
                productsLayout.setVisibility(View.GONE);
                productsLayoutTop.setVisibility(View.GONE);
            }

            //Delete the childviews
            removeChildViews(downloadablesLayout);

            //Downloadables
            if (exhibitor.getDownloadables().size() > 0) {
                addDownloadables();
            } else {
                downloadablesLayout.setVisibility(View.GONE);
                downloadablesLayoutTop.setVisibility(View.GONE);
            }
        } else {
            setNoHeaderViewsVisibilityGone();
            productsLayoutTop.setVisibility(View.GONE);
            downloadablesLayoutTop.setVisibility(View.GONE);
        }

        // Independently of the featured check, the exhibitor whose id matches ConnectionParams'
        // special exhibitor id loses the meeting and message icons in both rows.
        if (exhibitor.getId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
            // No meetings or messages with the GSMA exhibitor
            iconMeetingOut.setVisibility(View.GONE);
            iconMessageOut.setVisibility(View.GONE);
            iconMeetingIn.setVisibility(View.GONE);
            iconMessageIn.setVisibility(View.GONE);
        }

        //Locations
        setLocations(exhibitor);

        //Data
        setData();

        // Change color style background child Linear layouts
        uiUtils.changeColorBackgroundChildLinearLayout((LinearLayout) findViewById(R.id.bottom_layout));
    }

    /**
     * Leaves the child at index 0 in place and removes views from index 1 onward. The child count
     * is read again on each pass while views are being removed. Null or empty layouts are skipped.
     */
    private void removeChildViews(LinearLayout linearLayout) {
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            for (int cont = 1; cont < linearLayout.getChildCount(); cont++) {
                linearLayout.removeView(linearLayout.getChildAt(cont));
            }
        }
    }

    /**
     * Fills text from the detail. An empty description falls back to a placeholder string. The
     * contact divider is hidden when web, phone and email are all empty, and the social divider
     * when all four social links are empty. Both are only ever hidden here, never re-shown.
     */
    private void setData() {
        uiUtils.setVisibleTextView(exhibitorNameLayout, exhibitor.getExhibitorName());
        uiUtils.setVisibleTextView(titleHeader, exhibitor.getExhibitorName());
        if (exhibitor.getFullDescription().equalsIgnoreCase(""))
            exhibitorDescription.setText(getString(R.string.exhibitors_exhibitor_detail_description_empty));
        else
            exhibitorDescription.setText(exhibitor.getFullDescription());

        if ((exhibitor.getContactWww().equalsIgnoreCase(""))
                && (exhibitor.getContactTelephone().equalsIgnoreCase(""))
                && (exhibitor.getContactEmail().equalsIgnoreCase("")))
            contactDivider.setVisibility(View.GONE);

        if ((exhibitor.getContactFacebook().equalsIgnoreCase(""))
                && (exhibitor.getContactTwitter().equalsIgnoreCase(""))
                && (exhibitor.getContactLinkedIn().equalsIgnoreCase(""))
                && (exhibitor.getContactBlog().equalsIgnoreCase("")))
            socialDivider.setVisibility(View.GONE);

        //Address
        uiUtils.setVisibleTextView(contactName, exhibitor.getExhibitorName());
        uiUtils.setVisibleTextView(contactAddress1, exhibitor.getAddressAddress1());
        uiUtils.setVisibleTextView(contactAddress2County, exhibitor.getAddressCounty());
        uiUtils.setVisibleTextView(contactAddress2AddressTown, exhibitor.getAddressTown());
        uiUtils.setVisibleTextView(contactAddress2AddressPostCode, exhibitor.getAddressPostcode());
        uiUtils.setVisibleTextView(contactAddressCountry, exhibitor.getAddressCountry());

        // Visibility of each contact row and social button follows its string through
        // uiUtils.setVisibleView. The social layout is hidden only when all four buttons end up
        // GONE.
        uiUtils.setVisibleView(contactWeb, exhibitor.getContactWww());
        uiUtils.setVisibleView(contactPhone, exhibitor.getContactTelephone());
        uiUtils.setVisibleView(contactMail, exhibitor.getContactEmail());

        uiUtils.setVisibleView(btnFace, exhibitor.getContactFacebook());
        uiUtils.setVisibleView(btnTwitter, exhibitor.getContactTwitter());
        uiUtils.setVisibleView(btnLinkedin, exhibitor.getContactLinkedIn());
        uiUtils.setVisibleView(btnRss, exhibitor.getContactBlog());
        if (btnFace.getVisibility() == View.GONE && btnTwitter.getVisibility() == View.GONE && btnLinkedin.getVisibility() == View.GONE && btnRss.getVisibility() == View.GONE)
            exhibitorSocialLayout.setVisibility(View.GONE);

        // Both copies of the favourite and notes icons are refreshed so the two action rows always
        // show the same state.
        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
        setNotesIcon(iconNotesIn);
        setNotesIcon(iconNotesOut);
    }

    /**
     * Rebuilds the product list from scratch and passes true only for the item whose lastIndexOf
     * equals the final index. With three products, only the third is flagged. If an element equal
     * to the last one appears earlier, that earlier copy is flagged too, because lastIndexOf finds
     * the final position.
     */
    private void addProducts() {
        productsLayout.removeAllViews();
        for (ExhibitorProduct exhibitorProduct : exhibitor.getProducts()) {
            if (exhibitor.getProducts().lastIndexOf(exhibitorProduct) == exhibitor.getProducts().size() - 1)
                productsLayout.addView(new ExhibitorDetailProductForListView(this, exhibitorProduct, true));
            else
                productsLayout.addView(new ExhibitorDetailProductForListView(this, exhibitorProduct, false));
        }
    }

    /**
     * Same last-item rule as addProducts, applied to the downloadable rows.
     */
    private void addDownloadables() {
        downloadablesLayout.removeAllViews();
        for (ExhibitorDownloadable exhibitorDownloadable : exhibitor.getDownloadables()) {
            if (exhibitor.getDownloadables().lastIndexOf(exhibitorDownloadable) == exhibitor.getDownloadables().size() - 1)
                downloadablesLayout.addView(new ExhibitorDetailDownloadForListView(this, exhibitorDownloadable, true));
            else
                downloadablesLayout.addView(new ExhibitorDetailDownloadForListView(this, exhibitorDownloadable, false));
        }
    }

    /**
     * Clears and rebuilds the location rows, flagging the last one the same way as the product
     * list. A null location list leaves the layout empty and also skips the partner-app block, so
     * that block keeps whatever visibility and listener it had before.
     */
    private void setLocations(ExhibitorDetail exhibitor) {
        locationsLayout.removeAllViews();
        if (exhibitor.getLocations() != null) {
            for (ExhibitorLocation exhibitorLocation : exhibitor.getLocations()) {
                if (exhibitor.getLocations().lastIndexOf(exhibitorLocation) == exhibitor.getLocations().size() - 1)
                    locationsLayout.addView(new ExhibitorDetailLocationView(this, exhibitorLocation, true));
                else
                    locationsLayout.addView(new ExhibitorDetailLocationView(this, exhibitorLocation, false));
            }

            LinearLayout partnerAppLayout = ((LinearLayout) findViewById(R.id.partner_app_layout));
            TextView namePartnerApp = ((TextView) findViewById(R.id.exhibitor_detail_partner_app_name_layout_text));

            if (exhibitor.isPartnerApp()) {
                // Change the text
                namePartnerApp.setText(exhibitor.getExhibitorName());
                partnerAppLayout.setVisibility(View.VISIBLE);
            } else {
                // Hide the view
                partnerAppLayout.setVisibility(View.GONE);
            }

            // The listener is attached whether or not the partner layout is visible. A tap does
            // nothing for a null or empty URL. Online, it opens the URL in
            // WebViewPartnerAppActivity and records this exhibitor's id on the user profile.
            // Offline, it shows the connection-required dialog instead.
            partnerAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (exhibitor.getPartnerAppUrl() != null)
                        if (!exhibitor.getPartnerAppUrl().equalsIgnoreCase("")) {
                            if (ConnectionUtils.isOnline()) {
                                startActivity(new Intent(getBaseContext(), WebViewPartnerAppActivity.class).putExtra("url", exhibitor.getPartnerAppUrl()));
                                UserProfile.getInstance().setPartnerAppTempId(exhibitor.getId());
                            } else {
                                FeatureConnectionRequiredDialog dialog = new FeatureConnectionRequiredDialog();
                                dialog.setContext(ExhibitorDetailActivity.this);
                                dialog.featureConnectionDialog();

                            }
                        }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen, the same as the back control in the toolbar.
        returnHomeExhibitors();
    }

    private void returnHomeExhibitors() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.exhibitor_detail_btn_facebook) {
            String url = exhibitor.getContactFacebook();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_social_tap", exhibitor.getExhibitorName() + "_facebook");
        } else if (v.getId() == R.id.exhibitor_detail_btn_linkedin) {
            String url = exhibitor.getContactLinkedIn();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_social_tap", exhibitor.getExhibitorName() + "_linkedin");
        } else if (v.getId() == R.id.exhibitor_detail_btn_twitter) {
            String url = exhibitor.getContactTwitter();
            // A handle starting with "@" has every occurrence of the at-symbol string resource
            // replaced by the twitter_com resource before it is opened. Any other value is opened
            // as given.
            if (url.substring(0, 1).equals("@"))
                url = url.replace(getString(R.string.at_symbol), getString(R.string.twitter_com));
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_social_tap", exhibitor.getExhibitorName() + "_twitter");
        } else if (v.getId() == R.id.exhibitor_detail_btn_rss) {
            String url = exhibitor.getContactBlog();
            utils.viewWeb(url);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_social_tap", exhibitor.getExhibitorName() + "_rss");
        } else if (v.getId() == R.id.back_container) {
            returnHomeExhibitors();
        } else if (v.getId() == R.id.ic_meeting_detail || v.getId() == R.id.ic_meeting_detail_fade) {
            if (UserProfile.isLoggedIn()) {
                GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_meeting_tap", exhibitor.getExhibitorName());
                Intent intent = new Intent(this, MeetingRequestActivity.class);
                intent.putExtra("toExhibitorId", exhibitor.getId());
                intent.putExtra("fromVisitorId", UserProfile.getInstance().getId());
                startActivity(intent);
            } else{
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_message_detail || v.getId() == R.id.ic_message_detail_fade) {
            if (UserProfile.isLoggedIn()) {
                GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_messaging_tap", exhibitor.getExhibitorName());
                Intent intent = new Intent(this, MessagingActivity.class);
                intent.putExtra("fromVisitorId", UserProfile.getInstance().getId());
                intent.putExtra("toExhibitorId", exhibitor.getId());
                intent.putExtra("otherExhibitorId", exhibitor.getId());
                intent.putExtra("EXTRA_SCREEN_TITLE", exhibitor.getExhibitorName());
                intent.putExtra("EXTRA_SCREEN_AVATAR_URL", exhibitor.getUrlCompanyIcon());
                // Tells the messaging screen whether this is the special exhibitor id from
                // ConnectionParams, the same one for which setUI hides these icons.
                intent.putExtra("EXTRA_IS_GSMA", exhibitor.getId() ==
                        ConnectionParams.getInstance().getGsmaExhibitorId());
                startActivity(intent);
            } else {
                goToLogin();
            }
        } else if (v.getId() == R.id.ic_notes_detail || v.getId() == R.id.ic_notes_detail_fade) {
            if (StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
                Intent intent = new Intent(this, NotesActivity.class);
                intent.putExtra("entity", "exhibitor");
                intent.putExtra("entityId", exhibitor.getId());
                intent.putExtra("entityName", exhibitor.getExhibitorName());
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
            // Subject is the share text resource, a space and the exhibitor name. The body appends
            // a space and the share URL resource followed by the id, so id 42 ends the body with
            // that resource string plus "42".
            String shareMessage = getString(R.string.exhibitor_share_text).concat(" ").concat(exhibitor.getExhibitorName());
            String shareUrl = getString(R.string.exhibitor_share_url).concat(String.valueOf(exhibitor.getId()));

            //Setting the intent to share the exhibitor
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage
                    .concat(" ")
                    .concat(shareUrl));
            sendIntent.setType("text/plain");

            startActivity(sendIntent);
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_share", exhibitor.getExhibitorName());
        } else if (v.getId() == R.id.exhibitor_detail_contact_layout_phone) {
            utils.callPhone(exhibitor.getContactTelephone());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_phone");
        } else if (v.getId() == R.id.exhibitor_detail_contact_layout_web) {
            utils.viewWeb(exhibitor.getContactWww());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_web");
        } else if (v.getId() == R.id.exhibitor_detail_contact_layout_mail) {
            utils.sendMail(exhibitor.getContactEmail());
            GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_detail_contact", exhibitor.getExhibitorName() + "_email");
        }
    }

    /**
     * Builds an intent that reopens this screen for the same exhibitor id and passes it to
     * NotSignedInDialog along with this context. This method reads exhibitor, so it relies on the
     * detail having arrived.
     */
    private void goToLogin() {
        Intent sendTo = new Intent(this, ExhibitorDetailActivity.class);
        sendTo.putExtra("idExhibitor", exhibitor.getId());
        NotSignedInDialog notSignedInDialog = new NotSignedInDialog(this, sendTo);
        notSignedInDialog.loginDialog();
    }

    /**
     * The factory toggle runs first. Only when it does not throw does the local copy follow and a
     * sticky event get posted; greenrobot EventBus keeps a sticky event for subscribers that
     * register later.
     */
    private void toogleIcon() {
        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            GetExhibitorsHomeFactory.getInstance().toggleFavourite(exhibitor.getId());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The local favourite flag and icons flip only when the toggle call above did not throw.
        setFavourite();
        EventBus.getDefault().postSticky(new EventStickyClickedExhibitorFavoriteOrNote());
    }

    /**
     * Change the state to icon.
     */
    public void setFavourite() {
        // Flips the local favourite flag and reports the new state through MOCAUtils as like or
        // unlike. The analytics label reads the flag after the flip, so going from favourite to
        // not favourite logs a suffix of "_off".
        if (exhibitor.isFavourite()) {
            exhibitor.setFavourite(false);
            MOCAUtils.track("unlike", "exhibitor", exhibitor.getId());
        } else {
            exhibitor.setFavourite(true);
            MOCAUtils.track("like", "exhibitor", exhibitor.getId());
        }

        setFavouriteIcon(iconFavIn);
        setFavouriteIcon(iconFavOut);
        GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_fav_button_tap", exhibitor.getExhibitorName() + "_" + (exhibitor.isFavourite() ? "on" : "off"));
    }

    /**
     * Change the state TO  FavouriteIcon.
     */
    public void setFavouriteIcon(ImageButton iconFav) {
        // Picks the on or off drawable from the current favourite flag. The flag is only read
        // here, never changed.
        if (exhibitor.isFavourite()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_fav_off, null));
        }
    }

    /**
     * Change the state TO  NotesIcon.
     */
    public void setNotesIcon(ImageButton iconFav) {
        // Uses the notes flag on the detail to choose the icon. The parameter name says fav, but
        // it receives the notes buttons.
        if (exhibitor.isHasNotes()) {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_on, null));
        } else {
            iconFav.setImageDrawable(getResources().getDrawable(R.drawable.ic_actionbar_note_off, null));
        }
    }


    /*------ EVENT BUS ----------------*/
    public void onEventMainThread(UIThreadExhibitorDetailEvent uiThreadExhibitorDetailEvent) {
        // A null detail closes the screen. A detail with the partner-app style closes this screen
        // and opens PromotedExhibitorDetailActivity, passing the id as "idCBA" and forwarding the
        // "source" extra. Otherwise it logs the view, and the source when present, before
        // populating.
        exhibitor = uiThreadExhibitorDetailEvent.getExhibitorDetail();
        if (exhibitor != null) {
            if (exhibitor.getPartnerAppStyleActive()) {
                finish();
                Intent intent = new Intent(this, PromotedExhibitorDetailActivity.class);
                intent.putExtra("idCBA", exhibitor.getId());
                intent.putExtra("source", getIntent().getStringExtra("source"));
                startActivity(intent);
            } else {
                GoogleAnalyticsHelper.trackEnterView("exh_detail", exhibitor.getExhibitorName());
                // Source for deeplinking
                if (getIntent().getStringExtra("source")!=null){
                    GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_deeplink_source", getIntent().getStringExtra("source") + "_" + exhibitor.getExhibitorName());
                }
                setUI();
            }
        } else {
            finish();
        }

    }

    /**
     * Opens product detail for the tapped product id and passes the exhibitor name along as a
     * title.
     */
    public void onEventMainThread(UIThreadOnclickEventProductDetail productDetailEvent) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("idProduct", productDetailEvent.getIdProduct());
        intent.putExtra("exhibitorName", exhibitor.getExhibitorName());
        startActivity(intent);
    }

    /**
     * The analytics event is logged before the permission check, so it is recorded even when the
     * download has to wait for a grant.
     */
    public void onEventMainThread(UIThreadOnclickEventDownloadableDetail downloadableDetailEvent) {
        GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_downloadable_tap", exhibitor.getExhibitorName() + "_" + downloadableDetailEvent.getName());
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Without permission the event is parked in pendingEventClickDownloadable and the system
        // prompt is shown. The download then continues from onRequestPermissionsResult.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            pendingEventClickDownloadable = downloadableDetailEvent;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
        } else {
            utils.downloadFile(downloadableDetailEvent.getUrl(), downloadableDetailEvent.getName());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Any request code other than REQUEST_PERMISSIONS is ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission was granted!
                    utils.downloadFile(pendingEventClickDownloadable.getUrl(), pendingEventClickDownloadable.getName());

                    // Set the pending download back to null
                    pendingEventClickDownloadable = null;

                } else {

                    // After a denial the settings dialog appears only when the system says no
                    // rationale should be shown, which is the case once further prompts are
                    // suppressed. It offers the app's settings page or a plain dismiss, and
                    // setCancelable(false) forces a choice.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                        // Show a dialog
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder   .setTitle(R.string.storage_request_permissions_final_denial_title)
                                .setMessage(R.string.storage_request_permissions_final_denial_message)
                                .setCancelable(false)
                                .setPositiveButton(R.string.storage_request_permissions_final_denial_response_positive,
                                        new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Open settings to allow the permission
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    // The "package:" URI scheme selects this app's own
                                                    // details page in system settings.
                                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                                    startActivity(intent);
                                                }
                                        })
                                .setNegativeButton(R.string.storage_request_permissions_final_denial_response_negative,
                                        new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                        })
                        ;

                        // Create alert dialog and show it
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                }
        }
    }


    /*--------- METODOS AUXILIARES PARA CARGAR LAS VISTAS -----------------*/
    private void createViewsBtnSocial() {
        // Looks up the social row and its four buttons. setData later uses them for visibility and
        // setOnClicksSocialButtons for click wiring.
        exhibitorSocialLayout = ((LinearLayout) findViewById(R.id.exhibitor_detail_social_layout));
        btnFace = ((ImageButton) findViewById(R.id.exhibitor_detail_btn_facebook));
        btnTwitter = ((ImageButton) findViewById(R.id.exhibitor_detail_btn_twitter));
        btnLinkedin = ((ImageButton) findViewById(R.id.exhibitor_detail_btn_linkedin));
        btnRss = ((ImageButton) findViewById(R.id.exhibitor_detail_btn_rss));
    }

    /**
     * The web, phone and mail rows are TextViews that onClick identifies by id. The progress bar
     * found here is the one setUI passes to the image loader.
     */
    private void createViewsContact() {
        contactName = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_name));
        contactAddress1 = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_address1));
        contactAddress2County = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_county));
        contactAddress2AddressTown = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_town));
        contactAddress2AddressPostCode = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_post_code));
        contactAddressCountry = ((TextView) findViewById(R.id.exhibitor_detail_address_layout_layout_country));
        contactWeb = ((TextView) findViewById(R.id.exhibitor_detail_contact_layout_web));
        contactPhone = ((TextView) findViewById(R.id.exhibitor_detail_contact_layout_phone));
        contactMail = ((TextView) findViewById(R.id.exhibitor_detail_contact_layout_mail));
        iconProgress = (ProgressBar) findViewById(R.id.exhibitor_detail_contact_icon_progress);
        contactDivider = (LinearLayout) findViewById(R.id.divider_address);
        socialDivider = (LinearLayout) findViewById(R.id.divider_social);
    }

    /**
     * The pinned row starts GONE and is revealed only by changeIconsBarVisual. Its icons are
     * looked up inside that row, so the _fade ids stay scoped to it.
     */
    private void createViewsIconsToolBarOut() {
        icons_tool_bar_scroll_out = ((LinearLayout) findViewById(R.id.icons_tool_bar_scroll_out));
        icons_tool_bar_scroll_out.setVisibility(View.GONE);

        iconMeetingOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_meeting_detail_fade);
        iconMessageOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_message_detail_fade);
        iconNotesOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_notes_detail_fade);
        iconFavOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_fav_detail_fade);
        iconShareOut = (ImageButton) icons_tool_bar_scroll_out.findViewById(R.id.ic_share_detail_fade);


    }

    /**
     * The in-content row starts VISIBLE, and its icons are looked up inside the row.
     */
    private void createViewsIconsToolBarIn() {
        icons_tool_bar_scroll_in = ((LinearLayout) findViewById(R.id.icons_tool_bar_scroll_in));
        icons_tool_bar_scroll_in.setVisibility(View.VISIBLE);

        iconMeetingIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_meeting_detail);
        iconMessageIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_message_detail);
        iconNotesIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_notes_detail);
        iconFavIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_fav_detail);
        iconShareIn = (ImageButton) icons_tool_bar_scroll_in.findViewById(R.id.ic_share_detail);

    }

    private void createViewsHeader() {
        exhibitorNameLayout = ((TextView) findViewById(R.id.exhibitor_detail_name_layout));
        exhibitorDescription = ((ExpandableTextView) findViewById(R.id.expandable_description_layout));
        headerLayout = ((FrameLayout) findViewById(R.id.header_framelayout));
        headerImageFeature = ((ImageView) findViewById(R.id.exhibitor_detail_header_logo_view));
        logoExhibitor = ((ImageView) findViewById(R.id.icon_company_image));
    }

    /**
     * The back container is wired to onClick here, ahead of the other listeners, and titleHeader
     * is the toolbar title whose alpha the scroll fade controls.
     */
    private void createViewsToolBarTop() {
        searchToolBar = (RelativeLayout) findViewById(R.id.header_detail_exhibitor);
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
     * Used only for non-featured exhibitors. It hides the header, both lists, the social row and
     * the meeting and message icons in both rows.
     */
    private void setNoHeaderViewsVisibilityGone() {
        iconMeetingOut.setVisibility(View.GONE);
        iconMessageOut.setVisibility(View.GONE);
        iconMeetingIn.setVisibility(View.GONE);
        iconMessageIn.setVisibility(View.GONE);

        headerLayout.setVisibility(View.GONE);
        productsLayout.setVisibility(View.GONE);
        downloadablesLayout.setVisibility(View.GONE);

        exhibitorSocialLayout.setVisibility(View.GONE);

    }

    /**
     * A stand in building "M8" gets its origin id overwritten with "hallm8" before the POI lookup.
     * The possibly refined coordinates and origin id then open the venue map titled with the
     * exhibitor name.
     */
    public void onEventMainThread(UIThreadOnClickEventLocationExhibitor uiThreadOnClickEventLocationExhibitor) {
        ExhibitorLocation standSituation = uiThreadOnClickEventLocationExhibitor.getStandSituation();
        if ("M8".equals(standSituation.getBuildingCode())) {
            standSituation.setOriginId("hallm8");
        }
        standSituation = checkPoi(standSituation);

        Intent intent = MappingActivity.makeIntentForOpeningVenue(this, standSituation.getOriginId(), exhibitor.getExhibitorName(), standSituation.getLatitude(), standSituation.getLongitude(), standSituation.getAltitude(), false);
        startActivity(intent);
    }

    private ExhibitorLocation checkPoi(ExhibitorLocation standSituation) {
        // Queries the POI provider for the single path /poi/<poiId>. The four reads in each pass
        // happen before any setter, so a pass that throws, as on an empty cursor or a missing
        // column, changes nothing for that row. With several rows the last one's values win.
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + PoiProvider.AUTHORITY + "/poi/" + standSituation.getPoiId()), null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    double latitude =  cursor.getDouble(cursor.getColumnIndex("latitude"));
                    double longitude =  cursor.getDouble(cursor.getColumnIndex("longitude"));
                    double altitude =  cursor.getDouble(cursor.getColumnIndex("altitude"));
                    String namePoi =  cursor.getString(cursor.getColumnIndex("name"));
                    standSituation.setLatitude(latitude);
                    standSituation.setLongitude(longitude);
                    standSituation.setAltitude(altitude);
                    standSituation.setPoiName(namePoi);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached even after a caught exception, so the cursor is always closed once opened.
            // The same location object is returned, updated in place.
            cursor.close();
        }
        return standSituation;
    }


}
