/*
 * Covers the networking part of the app from the landing screen: the user's own profile and its
 * editing, finding attendees by name or role, keeping one as a contact, and the networking switch.
 * Static helpers open the search list from the landing, read the names it shows once loaded, and
 * open the first profile; MeetingsJobTest and MessagingJobTest reuse them. Screens started for a
 * result are built here from the started intent, and their result is fed back by hand. Each test
 * checks both the screens and the backend store's accounts and relations.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.NetworkingSwitch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The own profile and its editing, the networking landing, looking for attendees (by
 * name or role) and keeping them as contacts; the networking switch and what the landing does
 * while it is off.
 */
public class NetworkingJobTest extends ContentJobsBase {

    /** The names the attendee list shows, once it has loaded. */
    static List<String> names(VisitorListActivity list) {
        // Waits for the loading layout to hide, then idles so the rows can be bound. When the
        // no-results layout shows, an empty list is returned without reading the RecyclerView.
        idleUntil(() -> list.findViewById(R.id.waiting_layout).getVisibility() != View.VISIBLE);
        idleFor(50);
        List<String> out = new ArrayList<>();
        if (list.findViewById(R.id.no_exhibitors_layout).getVisibility() == View.VISIBLE) {
            return out;
        }
        RecyclerView rows = laidOut(list.findViewById(R.id.recycler_view));
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.row_networking_name)).getText().toString());
        }
        return out;
    }

    /** Looks for attendees from the landing's search button. */
    static VisitorListActivity search(LandingNetworkingActivity landing, String keyword) {
        // The first names() call waits for the unfiltered list to load before the query is
        // submitted. The caller then waits for the filtered result through names() or openFirst.
        landing.findViewById(R.id.search_icon_frame).performClick();
        VisitorListActivity list = follow(landing, VisitorListActivity.class).get();
        names(list);
        ((SearchView) list.findViewById(R.id.mSearchView)).setQuery(keyword, true);
        return list;
    }

    /** Opens the profile of the list's first attendee. */
    static PublicProfileVisitorActivity openFirst(VisitorListActivity list) {
        // Lays the list out and taps the first row's clickable area, so the list must hold at
        // least one row.
        laidOut(list.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.clickable_layout_networking).performClick();
        PublicProfileVisitorActivity profile = follow(list, PublicProfileVisitorActivity.class).get();
        idleFor(50);
        return profile;
    }

    @Test
    public void theOwnProfileIsEditedAndSaved() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        assertEquals("Ana Serra", ((TextView) landing.findViewById(R.id.network_landing_my_profile_name)).getText().toString());

        landing.findViewById(R.id.networking_cad_my_profile_container).performClick();
        PrivateProfileVisitorActivity own = follow(landing, PrivateProfileVisitorActivity.class).get();
        idleFor(50);
        assertEquals("Ana Serra", ((TextView) own.findViewById(R.id.visitor_private_detail_name_layout)).getText().toString());
        assertEquals("Barcelona", ((TextView) own.findViewById(R.id.visitor_private_detail_address_layout_town)).getText().toString());

        own.findViewById(R.id.header_bar_edit_profile_button).performClick();
        EditProfileActivity edit = follow(own, EditProfileActivity.class).get();
        idleFor(50);
        edit.findViewById(R.id.biography_container).performClick();
        // The biography editor is started for a result, so the test builds it from the started
        // intent. It later passes the editor's result code and data back to the edit screen with
        // receiveResult.
        Intent asked = Shadows.shadowOf(edit).getNextStartedActivityForResult().intent;
        NetworkingEditSectionActivity section = Robolectric.buildActivity(NetworkingEditSectionActivity.class, asked).setup().get();
        ((EditText) section.findViewById(R.id.networking_note_text)).setText("Radio planner looking for small-cell partners");
        section.findViewById(R.id.done_btn).performClick();
        assertEquals(section.getString(R.string.profile_edited), ShadowToast.getTextOfLatestToast());
        // The section screen saves and finishes on its own; the backend profile may update later,
        // hence the wait at the end.
        assertTrue(section.isFinishing());

        Shadows.shadowOf(edit).receiveResult(asked, Shadows.shadowOf(section).getResultCode(), Shadows.shadowOf(section).getResultIntent());
        assertEquals("Radio planner looking for small-cell partners",
                ((TextView) edit.findViewById(R.id.edit_profile_biography)).getText().toString());
        Account ana = backend.store().account(1001);
        idleUntil(() -> "Radio planner looking for small-cell partners".equals(ana.profile.get("biography").getAsString()));
    }

    @Test
    public void attendeesAreFoundAndKeptAsContacts() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        VisitorListActivity list = search(landing, "hart");
        assertEquals(Collections.singletonList("Ben Hart"), names(list));

        PublicProfileVisitorActivity ben = openFirst(list);
        assertEquals("Ben Hart", ((TextView) ben.findViewById(R.id.visitor_public_detail_name_layout)).getText().toString());
        ben.findViewById(R.id.ic_set_contact_detail).performClick();
        // A relation in the store from 1001 to 1002 with favorite true is what marks the contact
        // as kept.
        idleUntil(() -> backend.store().relations.stream().anyMatch(r -> r.get("relatedId").getAsLong() == 1002L
                && r.get("favorite").getAsBoolean() && r.get("visitor").getAsLong() == 1001L));

        VisitorListActivity contacts = Robolectric.buildActivity(VisitorListActivity.class,
                VisitorListActivity.makeIntentForContacts(landing)).setup().get();
        assertEquals(Collections.singletonList("Ben Hart"), names(contacts));
    }

    @Test
    public void attendeesAreFoundByRole() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        landing.findViewById(R.id.card_row_btn_by_role).performClick();
        MultipleInterestFilterActivity roles = follow(landing, MultipleInterestFilterActivity.class).get();
        // The role list fills its adapter after loading, so the test waits for the adapter before
        // asking the ListView to create its rows.
        idleUntil(() -> ((ListView) roles.findViewById(R.id.filter_list)).getAdapter() != null);
        ListView rows = roles.findViewById(R.id.filter_list);
        Shadows.shadowOf(rows).populateItems();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            offered.add(((CheckBox) rows.getChildAt(i).findViewById(R.id.check_item)).getText().toString());
        }
        // The roles come in this order, so row 0 is "Buyer".
        assertEquals(List.of("Buyer", "Engineer", "Investor"), offered);

        ((CheckBox) rows.getChildAt(0).findViewById(R.id.check_item)).performClick();
        roles.findViewById(R.id.done_btn).performClick();
        VisitorListActivity buyers = follow(roles, VisitorListActivity.class).get();
        // Ticking only the first role and confirming lists the two attendees who have that role,
        // in this order.
        assertEquals(List.of("Ana Serra", "Eva Lind"), names(buyers));
    }

    @Test
    public void theRolePickerOpensWithTheRolesAlreadyChosen() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        landing.findViewById(R.id.card_row_btn_by_role).performClick();
        MultipleInterestFilterActivity roles = follow(landing, MultipleInterestFilterActivity.class).get();
        idleUntil(() -> ((ListView) roles.findViewById(R.id.filter_list)).getAdapter() != null);
        Shadows.shadowOf((ListView) roles.findViewById(R.id.filter_list)).populateItems();
        ((CheckBox) ((ListView) roles.findViewById(R.id.filter_list)).getChildAt(0).findViewById(R.id.check_item)).performClick();
        roles.findViewById(R.id.done_btn).performClick();
        VisitorListActivity buyers = follow(roles, VisitorListActivity.class).get();
        names(buyers);

        // The filter dialog is the fragment tagged "filterOptions". Tapping its role entry starts
        // the role picker for a result, and a picker built from that intent must show the first
        // role already ticked.
        buyers.findViewById(R.id.search_icon_filter).performClick();
        dialogFragment(buyers, "filterOptions").getDialog().findViewById(R.id.role_textview).performClick();
        Intent asked = Shadows.shadowOf(buyers).getNextStartedActivityForResult().intent;
        MultipleInterestFilterActivity again = Robolectric.buildActivity(MultipleInterestFilterActivity.class, asked).setup().get();
        idleUntil(() -> ((ListView) again.findViewById(R.id.filter_list)).getAdapter() != null);
        ListView rows = again.findViewById(R.id.filter_list);
        Shadows.shadowOf(rows).populateItems();
        CheckBox buyer = rows.getChildAt(0).findViewById(R.id.check_item);
        assertEquals("Buyer", buyer.getText().toString());
        assertTrue(buyer.isChecked());
    }

    @Test
    public void aSearchWithoutHitsSaysSo() {
        signIn("ben.networker@example.com", "Network#2");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        VisitorListActivity list = search(landing, "zeppelin");
        // names() returns empty through the no-results branch, and that layout must be shown.
        assertTrue(names(list).isEmpty());
        assertTrue(list.findViewById(R.id.no_exhibitors_layout).isShown());
    }

    @Test
    public void withNetworkingOffTheLandingAsksToTurnItOnAgain() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        LandingNetworkingActivity landing = Robolectric.buildActivity(LandingNetworkingActivity.class).setup().get();
        idleFor(50);
        Account ana = backend.store().account(1001);

        // switching off asks first, then saves the profile
        landing.findViewById(R.id.networking_switch).performClick();
        // Turning the switch off first shows a confirmation with the disable title. Only after its
        // positive button does the test wait for both the backend account and the switch to turn
        // off.
        DialogFragment off = dialogFragment(landing, "Dialog Fragment");
        assertEquals(landing.getString(R.string.disable_networking_dialog_title), titleOf(off));
        ((AlertDialog) off.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !ana.networkingEnabled()
                && !((NetworkingSwitch) landing.findViewById(R.id.networking_switch)).isChecked());
        // The app's cached profile must agree with the backend.
        assertFalse(UserProfile.getInstance().isNetworkingEnabled());

        // the attendee filters are closed while it is off; the notice turns it back on
        while (Shadows.shadowOf(landing).getNextStartedActivity() != null) {
            // what the landing opened before
        }
        // The empty loop before this tap drains every intent the landing started earlier, so the
        // null check below sees only what this tap starts.
        landing.findViewById(R.id.card_row_btn_by_role).performClick();
        // With networking off, the role tap starts nothing and shows the fragment tagged
        // "Networking Dialog". Confirming it turns networking on in the backend and in the cached
        // profile.
        assertEquals(null, Shadows.shadowOf(landing).getNextStartedActivity());
        DialogFragment notice = dialogFragment(landing, "Networking Dialog");
        assertEquals(landing.getString(R.string.enable_networking_dialog_title), titleOf(notice));
        ((AlertDialog) notice.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(ana::networkingEnabled);
        assertTrue(UserProfile.getInstance().isNetworkingEnabled());

        // Once networking is back on, the same tap opens the role picker.
        landing.findViewById(R.id.card_row_btn_by_role).performClick();
        assertEquals(MultipleInterestFilterActivity.class.getName(),
                Shadows.shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    static String titleOf(DialogFragment dialog) {
        // Looks up the platform's "alertTitle" id by name in the android package and returns that
        // view's text, or null when the dialog has no such view.
        TextView title = dialog.getDialog().findViewById(dialog.getResources().getIdentifier("alertTitle", "id", "android"));
        return title == null ? null : title.getText().toString();
    }
}
