/*
 * Converts between three guest forms: MeetingItemUi guest entries, SelectedGuestNavItem contacts
 * and RestProfile server objects. Each list mapper sizes its ArrayList to the input and maps
 * elements one by one, so the output keeps the input's order and length. toListItems marks an
 * entry selected when its user id is in the given set and gives every entry the same click
 * handler. toFullName builds display text from a contact's three name parts.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ProfileMapperKt {
    /**
     * Missing name parts become empty strings, so the joined text never contains "null". For
     * example, "Ana", null and "Ruiz" join as "Ana  Ruiz" before the final trim.
     */
    public static final String toFullName(SelectedGuestNavItem contact) {
        // Throws if contact is null, before any name part is read.
        Intrinsics.checkNotNullParameter(contact, "<this>");
        String firstName = contact.getFirstName();
        if (firstName == null) {
            firstName = "";
        }
        String lastName = contact.getLastName();
        if (lastName == null) {
            lastName = "";
        }
        String lastName2 = contact.getLastName2();
        if (lastName2 == null) {
            lastName2 = "";
        }
        // If every part is null the text is just two spaces, which trims to an empty string.
        return StringsKt.trim((CharSequence) (firstName + " " + lastName + " " + lastName2)).toString();
    }

    public static final List toContactList(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A List is a Collection, so the capacity is the input size; the 10 applies only to inputs
        // that are not collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element must be a GuestEntry; any other type makes this cast throw
            // ClassCastException.
            MeetingItemUi.GuestEntries.GuestEntry entry = (MeetingItemUi.GuestEntries.GuestEntry) it.next();
            // Copies user id, image URL, the three name parts, job title and company name as they
            // are; the entry's selection state and click handler are not carried over.
            arrayList.add(new SelectedGuestNavItem(entry.getUserId(), entry.getImageUrl(), entry.getFirstName(), entry.getLastName(), entry.getLastName2(), entry.getJobTitle(), entry.getCompanyName()));
        }
        return arrayList;
    }

    public static final List toRestProfiles(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SelectedGuestNavItem contact = (SelectedGuestNavItem) it.next();
            // A new RestProfile for each contact; only the seven fields set below come from the
            // contact, and the image URL goes into photoUrl.
            RestProfileMinimal restProfile = new RestProfile();
            restProfile.setUserId(contact.getUserId());
            restProfile.setPhotoUrl(contact.getImageUrl());
            restProfile.setFirstName(contact.getFirstName());
            restProfile.setLastName(contact.getLastName());
            restProfile.setLastName2(contact.getLastName2());
            restProfile.setJobTitle(contact.getJobTitle());
            restProfile.setCompanyName(contact.getCompanyName());
            arrayList.add(restProfile);
        }
        return arrayList;
    }

    public static final MeetingItemUi.GuestEntries.GuestEntry toListItem(RestProfile restProfile, boolean selected, final Function1 onClicked) {
        Intrinsics.checkNotNullParameter(restProfile, "<this>");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        // The list key comes from the profile id through ItemKeyUtils.toItemKey, not from the user
        // id.
        long key = ItemKeyUtils.toItemKey(restProfile.getId());
        String userId = restProfile.getUserId();
        // A null user id throws here instead of reaching the entry.
        Intrinsics.checkNotNullExpressionValue(userId, "getUserId(...)");
        String photoUrl = restProfile.getPhotoUrl();
        // photoUrl, jobTitle and companyName fall back to empty strings, while the three name
        // parts pass through as they are and may be null.
        if (photoUrl == null) {
            photoUrl = "";
        }
        String firstName = restProfile.getFirstName();
        String lastName = restProfile.getLastName();
        String lastName2 = restProfile.getLastName2();
        String jobTitle = restProfile.getJobTitle();
        if (jobTitle == null) {
            jobTitle = "";
        }
        String companyName = restProfile.getCompanyName();
        if (companyName == null) {
            companyName = "";
        }
        // This constructor takes photo URL, job title and company before the user id and names;
        // all of them are strings, so a swapped argument would still compile.
        return new MeetingItemUi.GuestEntries.GuestEntry(key, photoUrl, jobTitle, companyName, userId, firstName, lastName, lastName2, selected, onClicked);
    }

    public static final List toListItems(List list, Set selectedIds, final Function1 onClicked) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(selectedIds, "selectedIds");
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RestProfile restProfile = (RestProfile) it.next();
            // Selection is looked up by user id, so selectedIds must hold user ids, not profile
            // ids; a profile whose user id is absent gets selected = false.
            arrayList.add(toListItem(restProfile, selectedIds.contains(restProfile.getUserId()), onClicked));
        }
        return arrayList;
    }

    public static final SelectedGuestNavItem toContact(RestProfile restProfile) {
        Intrinsics.checkNotNullParameter(restProfile, "<this>");
        String userId = restProfile.getUserId();
        Intrinsics.checkNotNullExpressionValue(userId, "getUserId(...)");
        // Unlike toListItem, no fallback applies here: photo URL, names, job title and company may
        // reach the contact as null, and toFullName accepts null name parts.
        return new SelectedGuestNavItem(userId, restProfile.getPhotoUrl(), restProfile.getFirstName(), restProfile.getLastName(), restProfile.getLastName2(), restProfile.getJobTitle(), restProfile.getCompanyName());
    }
}
