/*
 * Robolectric tests drive BadgeActivity through the final confirmation, the photo and ID document
 * step, an ID scan confirmed offline and sent later, the scanner's credit check, and the My Badge
 * tab's states. Each test seeds the backend with OlderApp.standIn and changes the account or event
 * data it needs before OlderApp.sync, because the app only sees backend data after a sync. It then
 * signs in and opens the activity either directly with openBadge or through the home screen's side
 * menu with tapMyBadge and badgeInFront. The helpers find fragments, read TextView text, and feed
 * one fixed scan result to the photo and ID fragment, confirming its dialog.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.icarsdk.IcarActivityNoCredits;
import com.callenex.icarsdk.IcarCapture;
import com.callenex.icarsdk.IdCloud_LocalImages;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.fragments.FinalconfFragment;
import net.norlanex.mwc.fragments.FinalconfPhotoIDFragment;
import net.norlanex.mwc.fragments.MyBadgeFragment;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import standin.backend.Account;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My Badge: the final confirmation with the Fast Track QR and its page, the photo
 * and the ID document scan before it (sent again when the connection returns), and what the badge
 * tab holds for each photo status.
 */
@RunWith(RobolectricTestRunner.class)
public class BadgeActivityTest {

    @After
    public void tearDown() {
        // JUnit runs @After methods after every test, even a failed one, so each test starts from
        // its own OlderApp.standIn.
        OlderApp.endProcess();
    }

    @Test
    public void finalConfirmationShowsTheFastTrackQrAndItsPage() {
        // No account data is changed here, unlike the tests below that remove visaProcess to reach
        // the photo and ID step, so the badge opens on the final confirmation.
        OlderApp.standIn();
        OlderApp.sync();
        OnSite.signIn("ana.visitor@example.com", "Visitor#1");

        BadgeActivity badge = openBadge();
        ImageView qr = badge.findViewById(R.id.badge_final_conf_image_qr);
        // The QR must be a BitmapDrawable, not a resource drawable such as img_no_qr, which the
        // last test expects while the photo is unvalidated.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(badge.getString(R.string.badge_final_conf_collect_badge), text(badge, R.id.badge_final_conf_qr_text));
        assertEquals("R1001", text(badge, R.id.badge_final_conf_text_registrationID));
        assertEquals("Ana Serra", text(badge, R.id.badge_final_conf_text_name));

        badge.findViewById(R.id.badge_info_button).performClick();
        // Idling before reading the WebView shadow lets the page load that the info button starts
        // reach the WebView first.
        OlderApp.idleUntilQuiet();
        WebView page = badge.findViewById(R.id.webView);
        // getLastLoadDataWithBaseURL holds the HTML passed to loadDataWithBaseURL, so the check is
        // on the page content rather than on a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Registration R1001: confirmed"));

        // Going back to the QR view must bring back the info button and the same registration ID.
        badge.findViewById(R.id.badge_qr_button).performClick();
        OlderApp.idleUntilQuiet();
        assertEquals(View.VISIBLE, badge.findViewById(R.id.badge_info_button).getVisibility());
        assertEquals("R1001", text(badge, R.id.badge_final_conf_text_registrationID));
    }

    @Test
    public void photoAndIdDocumentScanLeadToTheFinalConfirmation() {
        Backend backend = OlderApp.standIn();
        Account ben = backend.store().accountByLogin("ben.networker@example.com");
        // The removal must happen before OlderApp.sync so the synced profile has no visa process
        // and the badge opens on FinalconfPhotoIDFragment.
        ben.profile.remove("visaProcess");
        OlderApp.sync();
        OnSite.signIn("ben.networker@example.com", "Network#2");

        BadgeActivity badge = openBadge();
        // fragment returns null when the step is absent, so a wrong starting screen fails later
        // with a NullPointerException.
        FinalconfPhotoIDFragment step = fragment(badge, FinalconfPhotoIDFragment.class);
        assertEquals(badge.getString(R.string.badge_final_conf_photo_id_uploadPhoto), text(badge, R.id.badge_final_conf_photo_id_photo_text1));

        // the photo the chooser hands back after the crop is uploaded and waits for validation
        step.doSthWithCroppedBitmap(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        // The wait ends once the upload has given the profile a photo URL; the extra 1.5 seconds
        // on the main looper runs delayed UI work before the texts and the backend status are
        // checked.
        OlderApp.idleUntil(() -> UserProfile.getInstance().getPhotoUrl() != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals("pending", ben.profile.get("photoValidationStatus").getAsString());
        assertEquals(badge.getString(R.string.badge_final_conf_photo_id_pendingPhoto_title), text(badge, R.id.badge_final_conf_photo_id_photo_text1));
        // After an upload the retake control is shown next to the pending title.
        assertEquals(View.VISIBLE, badge.findViewById(R.id.badge_final_conf_photo_id_rephoto).getVisibility());

        // The dialog message is returned and passed as the assertion message, so a failed check
        // prints what the dialog said.
        String details = confirmScan(step);
        assertTrue(details, details.contains("BEN HART") && details.contains("12345678Z") && details.contains("Spain"));

        // Confirming writes the document number to the backend's visa record, sets the visa
        // process to ICAR, and replaces the step with FinalconfFragment carrying this account's
        // registration ID.
        assertEquals("12345678Z", ben.visa.get("documentNumber").getAsString());
        assertEquals("ICAR", UserProfile.getInstance().getVisaProcess());
        assertNotNull(fragment(badge, FinalconfFragment.class));
        assertEquals("R1002", text(badge, R.id.badge_final_conf_text_registrationID));
    }

    @Test
    public void anIdScanConfirmedOfflineIsSentWhenTheConnectionReturns() {
        Backend backend = OlderApp.standIn();
        Account ben = backend.store().accountByLogin("ben.networker@example.com");
        ben.profile.remove("visaProcess");
        OlderApp.sync();
        OnSite.signIn("ben.networker@example.com", "Network#2");
        BadgeActivity badge = openBadge();

        // With the backend unreachable, the confirmed scan is kept in secure preferences under
        // id_scan_pending_upload_data and the backend account gets no visa record.
        backend.setReachable(false);
        confirmScan(fragment(badge, FinalconfPhotoIDFragment.class));
        assertNotNull(SecurePreferencesUtil.getObject("id_scan_pending_upload_data", null, Visa.class));
        assertNull(ben.visa);

        backend.setReachable(true);
        // After reachability is restored, the test sends the connectivity broadcast itself. The
        // wait ends when the pending entry is gone, and only then is the backend's document number
        // checked.
        badge.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        OlderApp.idleUntil(() -> SecurePreferencesUtil.getObject("id_scan_pending_upload_data", null, Visa.class) == null);
        assertEquals("12345678Z", ben.visa.get("documentNumber").getAsString());
    }

    @Test
    public void theIdScanIsRefusedWithoutCredits() {
        Backend backend = OlderApp.standIn();
        backend.store().accountByLogin("ben.networker@example.com").profile.remove("visaProcess");
        // Only the param whose key is icar.enabled is set to true; every other event param stays
        // as seeded.
        for (com.google.gson.JsonElement param : backend.store().olderEvent.getAsJsonArray("params")) {
            if ("icar.enabled".equals(param.getAsJsonObject().get("paramKey").getAsString())) {
                param.getAsJsonObject().addProperty("paramValue", "true");
            }
        }
        OlderApp.sync();
        OnSite.signIn("ben.networker@example.com", "Network#2");
        // Camera permission is granted before the badge opens, so the tap on the ID background
        // starts IcarCapture instead of asking for permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

        BadgeActivity badge = openBadge();
        badge.findViewById(R.id.badge_final_conf_photo_id_id_bg).performClick();
        Intent capture = shadowOf(badge).getNextStartedActivity();
        assertEquals(IcarCapture.class.getName(), capture.getComponent().getClassName());
        // The scanner is built from the exact intent the badge started; during setup it starts
        // IcarActivityNoCredits, which the next line checks.
        IcarCapture scanner = Robolectric.buildActivity(IcarCapture.class, capture).setup().get();
        assertEquals(IcarActivityNoCredits.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBadgeTabFollowsThePhotoAndTheCheckIn() {
        Backend backend = OlderApp.standIn();
        // The test starts signed out, so tapping My Badge opens a dialog whose positive button
        // leads to LoginActivity.
        OlderApp.launch();
        OlderApp.sync();
        LandingActivity home = OlderApp.next(LandingActivity.class);
        tapMyBadge(home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        LoginActivity login = OlderApp.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_edit)).setText("ben.networker@example.com");
        ((EditText) login.findViewById(R.id.login_user_pass_edit)).setText("Network#2");
        login.findViewById(R.id.login_button).performClick();
        // After a successful sign-in the app itself starts BadgeActivity, so it is taken with
        // badgeInFront rather than built.
        BadgeActivity badge = badgeInFront();
        badge.findViewById(R.id.badge_tab_my_badge).performClick();
        OlderApp.idleUntilQuiet();
        // With the photo not yet validated, the tab shows the validate-photo text and the
        // img_no_qr resource instead of a QR.
        assertEquals(badge.getString(R.string.badge_my_badge_collect_pb_validate_photo), text(badge, R.id.badge_unvalidate_text));
        assertEquals(R.drawable.img_no_qr, shadowOf(((ImageView) badge.findViewById(R.id.badge_final_conf_image_qr)).getDrawable()).getCreatedFromResId());

        // the organisers validate the photo; back on the home screen the app asks for the profile again
        JsonObject ben = backend.store().accountByLogin("ben.networker@example.com").profile;
        // Only the backend copy changes here; the app sees it after going back home and opening
        // the badge again.
        ben.addProperty("photoValidationStatus", "validated");
        OlderApp.back();
        OlderApp.idleUntilQuiet();
        tapMyBadge(home);
        badge = badgeInFront();
        badge.findViewById(R.id.badge_tab_my_badge).performClick();
        OlderApp.idleUntilQuiet();
        assertEquals(badge.getString(R.string.badge_my_badge_collect_pb), text(badge, R.id.badge_unvalidate_text));

        // Ben checks in at the venue: the badge opens on its tab
        ben.addProperty("checkInDate", backend.store().now());
        OlderApp.back();
        OlderApp.idleUntilQuiet();
        tapMyBadge(home);
        badge = badgeInFront();
        assertEquals(BadgeActivity.TAB_MY_BADGE, ((android.support.v4.view.ViewPager) badge.findViewById(R.id.badge_pager)).getCurrentItem());
        assertNotNull(fragment(badge, MyBadgeFragment.class));
        assertEquals("Ben", text(badge, R.id.name));
        assertEquals("R1002", text(badge, R.id.badge_id));
    }

    /** My Badge in the home screen's side menu (opened unless it stayed open behind the sign-in). */
    private static void tapMyBadge(LandingActivity home) {
        // isDrawerOpen is checked first so the toggle is tapped only when the drawer is closed;
        // settle runs before myBadge is clicked.
        if (!((android.support.v4.widget.DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(home.findViewById(R.id.menu_drawer))) {
            home.findViewById(R.id.toogleMenu_container).performClick();
            OlderApp.settle(home);
        }
        home.findViewById(R.id.myBadge).performClick();
        OlderApp.settle(home);
    }

    private static BadgeActivity badgeInFront() {
        // Like openBadge, but for a BadgeActivity the app started after a tap: it takes that
        // activity, waits for background work, then settles it.
        BadgeActivity badge = OlderApp.next(BadgeActivity.class);
        OlderApp.idleUntilQuiet();
        OlderApp.settle(badge);
        return badge;
    }

    /** The scanner's result, a Spanish ID card read with its checks passed, confirmed; the details asked about. */
    private static String confirmScan(FinalconfPhotoIDFragment step) {
        IdCloud_LocalImages scan = new IdCloud_LocalImages();
        // The MRZ integrity is OK and the fields are newline-separated KEY = value pairs. The
        // result reaches the fragment through onActivityResult with request code 1, RESULT_OK and
        // the LocalImages extra.
        scan.parsedMRZ.globalIntegrity = "OK";
        scan.parsedMRZ.fields = "TYPE = ID\nNAME = BEN\nSURNAME = HART\nID_NUMBER = 12345678Z\nEXPEDITOR = ESP\nEXPIRY = 01-01-30\nSEX = M";
        step.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("LocalImages", scan));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the positive button is clicked, because the click dismisses
        // the dialog.
        String details = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        OlderApp.idleUntilQuiet();
        return details;
    }

    private static BadgeActivity openBadge() {
        // setup runs create, start and resume; the wait and settle let the first screen's data
        // arrive before the caller reads views.
        BadgeActivity badge = Robolectric.buildActivity(BadgeActivity.class).setup().get();
        OlderApp.idleUntilQuiet();
        OlderApp.settle(badge);
        return badge;
    }

    private static <T extends Fragment> T fragment(BadgeActivity badge, Class<T> type) {
        // Returns the first fragment of the given type in the support fragment manager's list, or
        // null when none is attached; the assertNotNull checks rely on that null.
        for (Fragment f : badge.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
