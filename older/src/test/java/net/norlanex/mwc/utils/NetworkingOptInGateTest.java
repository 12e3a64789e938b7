/*
 * Calls NetworkingUtils.handleOptInError on a SettingsActivity with errors of chosen codes, then
 * checks which dialog or toast follows. Dialogs are found by the tag "My Dialog" through
 * dialogFragment from ContentJobsBase. Accepting the offer saves networking as on for account
 * 1001, and the tests read this back from the store's Account and from UserProfile. The counting
 * callback tallies accepts and cancels in AtomicIntegers, which idleUntil waits on. Two tests
 * click while holding the store's monitor, so the server cannot answer the save until the test has
 * also left the screen or pressed back.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SettingsActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.serveraccess.restobjects.BonaErrorData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The networking opt-in gate (NetworkingUtils.handleOptInError): 305 and 705 (the other attendee
 * has networking off) only inform; 306 and 706 (the user has it off) offer to turn it on, which
 * saves the profile and then tells the caller; 302 (nobody answers for the exhibitor) and any
 * other code are a short message.
 */
public class NetworkingOptInGateTest extends ContentJobsBase {

    /**
     * Only the code is set, because the gate picks its reaction from the code alone.
     */
    private static BonaErrorData error(int code) {
        BonaErrorData error = new BonaErrorData();
        error.setCode(code);
        return error;
    }

    /**
     * Builds a new screen, fully set up, on every call, so no dialog from an earlier step is on
     * it.
     */
    private SettingsActivity screen() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Ana signed in, with networking off on the server and in the app. */
    private Account anaWithNetworkingOff() {
        // Networking is turned off both on the server and in the app, so that accepting the offer
        // shows a change in each place.
        signIn("ana.visitor@example.com", "Visitor#1");
        Account ana = backend.store().account(1001);
        ana.profile.addProperty("networkingEnabled", false);
        UserProfile.getInstance().setNetworkingEnabled(false);
        return ana;
    }

    /** The settings screen showing the offer to turn networking on (306). */
    private ActivityController<SettingsActivity> offerShown() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The callback is null; tests that use this helper read the outcome from the store and
        // from UserProfile instead.
        NetworkingUtils.handleOptInError(screen.get(), error(306), null);
        return screen;
    }

    @Test
    public void theOtherSideBeingOffOnlyInforms() {
        // Both codes must give the same informing dialog, and it must be showing.
        for (int code : new int[]{305, 705}) {
            SettingsActivity screen = screen();
            NetworkingUtils.handleOptInError(screen, error(code), null);
            DialogFragment shown = dialogFragment(screen, "My Dialog");
            assertTrue(shown instanceof OptInGenericErrorResponseDialog);
            assertTrue(shown.getDialog().isShowing());
        }
    }

    @Test
    public void theUserBeingOffOffersToTurnItOnAndSavesTheProfile() {
        signIn("ana.visitor@example.com", "Visitor#1");
        Account ana = backend.store().account(1001);
        for (int code : new int[]{306, 706}) {
            // Reset at the start of each round, because the previous round turned networking on in
            // both places.
            ana.profile.addProperty("networkingEnabled", false);
            UserProfile.getInstance().setNetworkingEnabled(false);
            SettingsActivity screen = screen();
            AtomicInteger accepted = new AtomicInteger();
            // The cancel counter is a fresh one and is never read here.
            NetworkingUtils.handleOptInError(screen, error(code), counting(accepted, new AtomicInteger()));
            DialogFragment offer = dialogFragment(screen, "My Dialog");
            assertTrue(offer instanceof ToggleNetworkingFragment);
            ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The gate calls the accept callback only after the save, so this wait also covers the
            // save.
            idleUntil(() -> accepted.get() == 1);
            assertTrue(ana.networkingEnabled());
            assertTrue(UserProfile.getInstance().isNetworkingEnabled());
        }
    }

    @Test
    public void theOfferToTurnItOnOutlivesTurningTheDevice() {
        Account ana = anaWithNetworkingOff();
        ActivityController<SettingsActivity> screen = offerShown();
        // Looking the dialog up before and after recreate shows that the fragment under the same
        // tag comes back with the new activity; the text check shows it is still the enable offer.
        dialogFragment(screen.get(), "My Dialog");
        screen.recreate();   // the device is turned
        DialogFragment offer = dialogFragment(screen.get(), "My Dialog");
        assertEquals(screen.get().getString(R.string.networking_fragment_text_dialog_enable),
                ((TextView) offer.getDialog().findViewById(R.id.textView_opt_in_not_enabled)).getText().toString());
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(ana::networkingEnabled);
        assertTrue(UserProfile.getInstance().isNetworkingEnabled());
    }

    @Test
    public void theOfferClosesWhenTheSaveEndsWithTheAppInTheBackground() {
        Account ana = anaWithNetworkingOff();
        ActivityController<SettingsActivity> screen = offerShown();
        DialogFragment offer = dialogFragment(screen.get(), "My Dialog");
        // The click and the pause, state save and stop all happen inside the block, so the answer
        // to the save only arrives after the screen has stopped with its state saved.
        synchronized (backend.store()) {   // the server is slow to answer the save
            ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            screen.pause().saveInstanceState(new Bundle()).stop();   // the user leaves the app meanwhile
        }
        idleUntil(ana::networkingEnabled);
        // The offer's fragment must still be removed, even though its activity had already saved
        // its state when the save ended.
        idleUntil(() -> screen.get().getFragmentManager().findFragmentByTag("My Dialog") == null);
        assertTrue(UserProfile.getInstance().isNetworkingEnabled());
    }

    @Test
    public void backWhileTheOfferSavesLetsTheSaveEnd() {
        Account ana = anaWithNetworkingOff();
        SettingsActivity screen = screen();
        AtomicInteger accepted = new AtomicInteger();
        NetworkingUtils.handleOptInError(screen, error(306), counting(accepted, new AtomicInteger()));
        DialogFragment offer = dialogFragment(screen, "My Dialog");
        synchronized (backend.store()) {   // the server is slow to answer the save
            ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            offer.getDialog().onBackPressed();   // the user presses back meanwhile
        }
        // The accept callback still fires once, after back was pressed.
        idleUntil(() -> accepted.get() == 1);
        assertTrue(ana.networkingEnabled());
    }

    @Test
    public void cancellingTheOfferChangesNothing() {
        Account ana = anaWithNetworkingOff();
        SettingsActivity screen = screen();
        AtomicInteger cancelled = new AtomicInteger();
        NetworkingUtils.handleOptInError(screen, error(306), counting(new AtomicInteger(), cancelled));
        DialogFragment offer = dialogFragment(screen, "My Dialog");
        ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Gives any queued save 50 ms to run, so the checks below would catch a change; the accept
        // counter passed in is never read.
        idleFor(50);
        assertEquals(1, cancelled.get());
        assertFalse(ana.networkingEnabled());
        assertFalse(UserProfile.getInstance().isNetworkingEnabled());
    }

    @Test
    public void otherCodesAreAShortMessage() {
        SettingsActivity screen = screen();
        NetworkingUtils.handleOptInError(screen, error(302), null);
        assertEquals(screen.getString(R.string.no_receiver_exhibitor), ShadowToast.getTextOfLatestToast());
        // 1001 is none of the gate's codes, so the toast shows the message BonaErrors gives for
        // that code.
        NetworkingUtils.handleOptInError(screen, error(1001), null);
        assertEquals(BonaErrors.getErrorMessage(1001, screen), ShadowToast.getTextOfLatestToast());
        // Neither code leaves a dialog fragment under the gate's tag.
        assertNull(screen.getFragmentManager().findFragmentByTag("My Dialog"));
    }

    /** A dialog callback that counts the accepts and the cancels it hears. */
    private static ToggleNetworkingFragment.NetworkingDialogCallback counting(AtomicInteger accepted, AtomicInteger cancelled) {
        // Each callback only counts, so a test can tell an accept from a cancel and how many of
        // each arrived.
        return new ToggleNetworkingFragment.NetworkingDialogCallback() {
            @Override
            public void onAcceptedDialog() {
                accepted.incrementAndGet();
            }

            @Override
            public void onCanceledDialog() {
                cancelled.incrementAndGet();
            }
        };
    }
}
