/*
 * createTestAttendee assembles an AttendeeResponse from hard-coded profile values and a
 * RestRegistration. Its boolean flags switch individual parts on or off: badge, photo status,
 * profile image, LinkedIn data with skills, and networking token. The country and county IDs are
 * read from the first rows of the app's main database, so the database must be initialized and
 * populated before the call.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestBadge;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileSkill;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

// Builds a fake attendee with fixed sample data for testing the badge flow.
public class TestAttendeeFactory {

    public enum BadgeStatus {
        NONE,
        NOT_PHOTO_NOT_SCAN,
        NOT_PHOTO_SCAN_COMPLETE,
        PHOTO_NOT_VALIDATED_SCAN_COMPLETE,
        PHOTO_VALIDATED_SCAN_COMPLETE,
        PHOTO_NOT_VALIDATED_NOT_SCAN,
        PHOTO_VALIDATED_NOT_SCAN,
        PHOTO_VALIDATED_SCAN_COMPLETE_PRINTED_BADGE
    }

    /**
     * timestampRequestToScan must not be null, because it is unboxed with longValue() when the
     * registration is built. badgeStatus and validated are passed to the registration unchanged.
     */
    public static AttendeeResponse createTestAttendee (Long timestampRequestToScan,
                                                       boolean hasLinkedIn,
                                                       boolean networkingEnabled,
                                                       boolean takePhoto,
                                                       boolean createBadge,
                                                       String badgeStatus,
                                                       boolean validated,
                                                       boolean addImageProfile) {
        AttendeeResponse attendee = new AttendeeResponse();
        RestRegistration restRegistration;
        List<RestBadge> restBadges;
        // Without a badge the list is empty rather than null. With a badge it holds exactly one
        // badge with a fixed ID and encrypted value.
        if (!createBadge) {
            restBadges = new ArrayList<>();
        } else {
            RestBadge badge = new RestBadge();
            badge.setBadgeId("34234234");
            badge.setEncrypted("YD8iQF3nYvIvJG+qSlsmTAAAAAA=");
            // Copying the singleton into an ArrayList gives the registration a mutable list.
            restBadges = new ArrayList<>(Collections.singleton(badge));
        }
        // The photo argument is "processed" only when takePhoto is true, otherwise null. The badge
        // timestamp is the current time in milliseconds only when createBadge is true, otherwise
        // null.
        restRegistration = new RestRegistration("3P9D0Z0P",
                "",
                "Paid",
                timestampRequestToScan.longValue(),
                takePhoto ? "processed" : null,
                createBadge ? Long.valueOf(new Date().getTime()) : null,
                badgeStatus,
                validated,
                restBadges,
                false);
        attendee.setId(1L);
        attendee.setLogin("test@testcompany.example");
        attendee.setUserId("test@testcompany.example");
        attendee.setLastName("Surname1");
        attendee.setLastName2("Surname2");
        attendee.setGender("Gender");
        attendee.setFirstName("User testing badge");
        attendee.setCompanyName("testcompany");
        // Without a profile image the photo URL is an empty string, not null.
        if (addImageProfile) {
            attendee.setPhotoUrl("http://ichef.bbci.co.uk/news/660/cpsprodpb/025B/production/_85730600_monkey2.jpg");
        } else {
            attendee.setPhotoUrl("");
        }
        attendee.setJobTitle("Monkey");
        attendee.setBiography("I am a test monkey running on a test machine.");
        attendee.setTown("Testburg");
        // Both lookups take element 0 of the full table listing, so an empty country or county
        // table throws IndexOutOfBoundsException. The county row is cast to CountyRow to read its
        // ID.
        attendee.setCountryId(MainDatabaseHolder.instance.getDatabase().countryDao().getAll().get(0).getId());
        attendee.setCountyId(((CountyRow) MainDatabaseHolder.instance.getDatabase().countyDao().getAll().get(0)).getId());
        attendee.setCompanyWebsite("http://www.testcompany.example/");
        attendee.setTwitter("@TestEvent");
        attendee.setPhone("+15550100000");
        attendee.setJobFunction("What is my function?");
        attendee.setEmailAddress("contact@testcompany.example");
        // With LinkedIn enabled, fixed LinkedIn credentials are set along with three skills whose
        // owner ID 1 matches the attendee ID set above. Otherwise the skills list is empty.
        if (hasLinkedIn) {
            attendee.setIdLinkedIn("myid");
            attendee.setTokenLinkedIn("mytoken");
            List<RestProfileSkill> restProfileSkills = new ArrayList<>();
            RestProfileSkill skill = new RestProfileSkill();
            skill.setOwnerId(1L);
            skill.setName("Testing");
            RestProfileSkill skill2 = new RestProfileSkill();
            skill2.setOwnerId(1L);
            skill2.setName("Apps");
            RestProfileSkill skill3 = new RestProfileSkill();
            skill3.setOwnerId(1L);
            skill3.setName("Doing things");
            restProfileSkills.add(skill);
            restProfileSkills.add(skill2);
            restProfileSkills.add(skill3);
            attendee.setSkills(restProfileSkills);
        }
        else {
            attendee.setSkills(new ArrayList<>());
        }
        // Disabling networking also clears the Sendbird token to null, so both fields stay
        // consistent.
        if (networkingEnabled) {
            attendee.setNetworkingEnabled(true);
            attendee.setTokenSendbird("sendbirdtoken");
        } else {
            attendee.setNetworkingEnabled(false);
            attendee.setTokenSendbird(null);
        }
        // These collections are set to empty lists rather than left null.
        attendee.setInterests(new ArrayList<>());
        attendee.setAttendingDays(new ArrayList<>());
        attendee.setBlocked(new ArrayList<>());
        attendee.setRegistration(restRegistration);
        return attendee;
    }
}
