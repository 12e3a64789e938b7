package com.garvivan.mwcapp.activities;

import app.core.FirstRun;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import app.core.CurrentEvent;
import core.BonaClient;

/**
 * From the profile screen, the app started from its launcher: after each account signs in, the
 * screen shows its own name, job title and company, and the synced look's digital badge entry, its banner showing, which opens the digital pass. From its edit entry: a biography
 * written on the edit screen is saved on the stand-in (a long one shows cut on My profile, with its Show more button; a short one written after the long one was opened takes its own height), and a photo picked and cropped there is uploaded. An interest tapped on the all-interests screen is added to
 * the account on the stand-in, a second tap removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {

    /** Ends the session a test signed in (the profile is the process's own, tests after this one start signed out). */
    @After
    public void signOut() {
        CurrentEvent.reset(null);
    }

    @Test
    public void theProfileScreenShowsTheSignedInAccount() throws Exception {
        FirstRun.startAndLeave();
        String[][] accounts = {{"ana.visitor@example.com", "Visitor#1", "Ana Serra", "Network planner", "Serra Telecom"},
                {"ben.networker@example.com", "Network#2", "Ben Hart", "Partner", "Hart Ventures"}};
        for (String[] account : accounts) {
            MeetingTestAccounts.logIn(account[0], account[1]);
            MeActivity screen = Robolectric.buildActivity(MeActivity.class).setup().get();
            // the profile is read in the background: wait (in real time) until the screen shows it
            FirstRun.waitFor(() -> screen.findViewById(R.id.my_profile_name).isShown() ? true : null);

            assertEquals(account[2], ((TextView) screen.findViewById(R.id.my_profile_name)).getText().toString());
            assertEquals(account[3], ((TextView) screen.findViewById(R.id.my_profile_job_title)).getText().toString());
            assertEquals(account[4], ((TextView) screen.findViewById(R.id.my_profile_company_name)).getText().toString());
            // The synced look's banner (eventLookAndFeel) shows the digital badge entry, which opens the digital pass.
            ImageView badge = screen.findViewById(R.id.digitalBadgebutton);
            assertTrue(badge.isShown());
            // Its picture, the look's dapBannerLink, is the stand-in's banner.
            FirstRun.waitFor(badge::getDrawable);
            badge.performClick();
            FirstRun.next(DigitalPassActivity.class);
            CurrentEvent.reset(null);
        }
    }

    @Test
    public void theProfileScreenShowsTheAccountsTownAndCountry() throws Exception {
        FirstRun.startAndLeave();
        // Ana's profile names Barcelona in Spain; Ben's names no town, only the United Kingdom.
        String[][] accounts = {{"ana.visitor@example.com", "Visitor#1", "Barcelona - Spain"},
                {"ben.networker@example.com", "Network#2", "United Kingdom"}};
        for (String[] account : accounts) {
            MeetingTestAccounts.logIn(account[0], account[1]);
            MeActivity screen = Robolectric.buildActivity(MeActivity.class).setup().get();
            FirstRun.waitFor(() -> screen.findViewById(R.id.my_profile_name).isShown() ? true : null);
            TextView location = screen.findViewById(R.id.locationText);
            assertTrue(location.isShown());
            assertEquals(account[2], location.getText().toString());
            CurrentEvent.reset(null);
        }
    }

    @Test
    public void aBiographyEditedFromTheProfileIsSavedOnTheServer() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        EditMyProfileActivity edit = openEditScreen();
        edit.findViewById(R.id.biography_container).performClick();
        ShadowActivity.IntentForResult section = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(NetworkingEditSectionActivity.class.getName(), section.intent.getComponent().getClassName());
        String biography = "Plans 5G networks.\nBuilds fibre backhaul.\n".repeat(5).trim();
        shadowOf(edit).receiveResult(section.intent, Activity.RESULT_OK, new Intent().putExtra("result_data", biography));

        String saved = null;
        for (int i = 0; i < 100 && !biography.equals(saved); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            saved = ((ProfileResponse) BonaClient.fetchAttendeeCount().getResponseData()).getBiography();
        }
        assertEquals(biography, saved);

        // My profile cuts its 10 lines to 8, under a button that shows its label before any tap.
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView more = me.findViewById(R.id.my_profile_about_description).findViewById(R.id.expandable_layout_button);
        FirstRun.waitFor(() -> more.isShown() ? true : null);
        assertEquals(FirstRun.text("common.show_more"), more.getText().toString());
        assertTrue(more.getWidth() > 0);
    }

    @Test
    public void aShortBiographyFitsMyProfileAfterTheLongOneWasShownInFull() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        MeActivity me = (MeActivity) FirstRun.open(new Intent(ApplicationProvider.getApplicationContext(), MeActivity.class));
        FirstRun.waitFor(() -> me.findViewById(R.id.my_profile_name).isShown() ? true : null);
        View about = me.findViewById(R.id.my_profile_about_description);
        TextView more = about.findViewById(R.id.expandable_layout_button);
        TextView text = about.findViewById(R.id.expandable_layout_text);
        writeBiography(me, "Plans 5G networks.\nBuilds fibre backhaul.\n".repeat(5).trim());
        FirstRun.waitFor(() -> more.isShown() ? true : null);
        more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // Back from writing a one-line biography, the section is as tall as that line: no space is left under it.
        writeBiography(me, "Plans 5G networks.");
        FirstRun.waitFor(() -> about.isShown() && text.getLineCount() > 0 ? true : null);
        assertEquals("Plans 5G networks.", text.getText().toString());
        assertFalse(more.isShown());
        assertEquals(text.getHeight(), about.getHeight());
    }

    /** From My profile, its edit screen (over it), the biography written there, then back to My profile. */
    private static void writeBiography(MeActivity me, String biography) {
        shadowOf(me).clickMenuItem(R.id.action_edit);
        EditMyProfileActivity edit = (EditMyProfileActivity) FirstRun.over(shadowOf(me).getNextStartedActivity());
        edit.findViewById(R.id.biography_container).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result_data", biography));
        FirstRun.back();
    }

    @Test
    public void aPhotoPickedAndCroppedOnTheEditScreenIsUploadedToTheServer() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        String before = UserProfile.getInstance().getPhotoUrl();
        EditMyProfileActivity edit = openEditScreen();

        // The gallery entry opens the system picker; it answers with a content Uri (the app's file provider's here).
        edit.findViewById(R.id.gallery_selector).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The app's file provider as its manifest declares it.
        Robolectric.buildContentProvider(FileProvider.class).create(
                edit.getPackageManager().resolveContentProvider("com.garvivan.mwcapp.fileprovider", PackageManager.GET_META_DATA));
        Uri picked = FileProvider.getUriForFile(edit, "com.garvivan.mwcapp.fileprovider", image(edit, "picked.png"));
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked image goes to the cropper, whose result holds the cropped image's Uri (a file one: closing a
        // provider's stream under Robolectric needs java.io opened to it, which this build's test JVM does not do).
        ShadowActivity.IntentForResult cropper = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropper.intent.getComponent().getClassName());
        Uri cropped = Uri.fromFile(image(edit, "cropped.png"));
        shadowOf(edit).receiveResult(cropper.intent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(picked, cropped, null, new float[8], new Rect(0, 0, 64, 64), 0, new Rect(0, 0, 64, 64), 1)));

        String shown = null;
        for (int i = 0; i < 100 && (shown == null || shown.equals(before)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
            shown = UserProfile.getInstance().getPhotoUrl();
        }
        String onServer = ((ProfileResponse) BonaClient.fetchAttendeeCount().getResponseData()).getPhotoUrl();
        assertNotNull(onServer);
        assertNotEquals(before, onServer);
        assertEquals(onServer, shown);
        assertEquals(View.GONE, edit.findViewById(R.id.central_progress_bar).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.overlay).getVisibility());
        assertTrue(edit.findViewById(R.id.mybadge_photo_container).isClickable());
    }

    /** A small PNG in the app's files (what the picker or the cropper hands back). */
    private static File image(Activity activity, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void anInterestTappedOnAllInterestsIsAddedThenRemovedOnTheServer() throws Exception {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn("ana.visitor@example.com", "Visitor#1");
        AllInterestsActivity screen = Robolectric.buildActivity(AllInterestsActivity.class).setup().get();
        ArrayList<View> chips = new ArrayList<>();
        for (int i = 0; i < 100 && chips.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            screen.getWindow().getDecorView().findViewsWithText(chips, "Robotics", View.FIND_VIEWS_WITH_TEXT);
        }

        // The screen shows its own search bar alone: no filter button, which nothing on it wires.
        assertFalse(screen.findViewById(R.id.button_filters).isShown());
        chips.get(0).performClick();
        assertTrue(waitForServerInterest(2933L, true));
        chips.get(0).performClick();
        assertTrue(waitForServerInterest(2933L, false));
    }

    /** Whether the stand-in comes to hold (or no longer hold) the interest on the account, within ten seconds. */
    private static boolean waitForServerInterest(long interestId, boolean held) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            boolean found = false;
            for (RestProfileInterest interest : ((ProfileResponse) BonaClient.fetchAttendeeCount().getResponseData()).getInterests()) {
                found |= interest.getRelatedId() == interestId;
            }
            if (found == held) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** My profile (MeActivity) once its name shows, then its edit menu item's screen. */
    private static EditMyProfileActivity openEditScreen() throws InterruptedException {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        for (int i = 0; i < 100 && !me.findViewById(R.id.my_profile_name).isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(me).clickMenuItem(R.id.action_edit);
        return Robolectric.buildActivity(EditMyProfileActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }
}
