/*
 * Holds the signed-in user's profile as one process-wide instance. The instance is loaded lazily
 * from a JSON string in preferences, replaced wholesale from server responses, and written back
 * after most edits. updateFromServer builds a fresh profile from a ProfileResponse, picks this
 * device's badge, and swaps the new profile in as the active instance. It then calls persist,
 * which serializes a copy with Gson and also pushes that copy to the CacheService. When
 * UiHelpers.isPrimaryFlagOff() is true and a test badge status has been set, getInstance hands out
 * profiles built from test attendees instead of the stored one. The static helpers isFastTrack,
 * isLinkedInUser, isLoggedIn and isPhotoUploaded all read through getInstance.
 */
package com.garvivan.mwcapp.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.domainentities.entities.PassType;
import com.garvivan.mwcapp.serveraccess.restobjects.AttendeeResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.ProfileResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestBadge;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.Analytics;
import app.core.CacheService;
import app.core.DeviceUtils;
import app.core.MainDatabaseHolder;
import app.core.MarketHelper;
import app.core.PassTypeEntity;
import app.core.PassTypeMapper;
import app.core.Preferences;
import app.core.ServiceLocator;
import app.core.SessionHolder;
import app.core.TestAttendeeFactory;
import app.core.UiHelpers;

public class UserProfile implements Serializable {


    /**
     * The active profile. It is null until the first getInstance call, and null again after reset.
     * persist always serializes this instance, not the object a setter was called on, so setter
     * changes reach storage only when made on this instance.
     */
    private static UserProfile userProfile;

    /**
     * Test badge state chosen through setUserProfileState. As a static field it is not part of the
     * Gson JSON, so it falls back to NONE whenever the process restarts.
     */
    private static TestAttendeeFactory.BadgeStatus testBadgeStatesUserProfile = TestAttendeeFactory.BadgeStatus.NONE;

    private long id;
    private String login;
    private String userId;
    private long accountId;
    private String title;
    private String firstName;
    private String lastName;
    private String lastName2;
    private String gender;
    private String emailAddress;
    private String photoUrl;
    private String jobTitle;
    private String companyName;
    private String idLinkedIn;
    private Long countryId;
    private Long countyId;
    private String town;
    private String address;
    private String postCode;
    private String biography;
    private String twitter;
    private String companyWebsite;
    private String profileUrl;
    private long followers;
    private long followersNotRead;
    private long meetingsNotRead;
    private boolean networkingEnabled;
    private String phone;
    private String tokenLinkedIn;
    private String tokenSendbird;
    private String jobFunction;
    private List<String> contacts;
    private List<RestProfileInterest> interests;
    private List<RestSubEntityInt> attendingDays;
    private List<String> blocked;


    /**
     * Encrypted value of the badge picked for this device. It stays null when no badge matches,
     * and the missing badge is then logged as an error.
     */
    private String badgeId;
    private List<AttendanceBadgeEntity> flagAttendances;

    private Long exhibitorId;

    private Set<Long> sessionIds;


    private RestRegistration registration;

    private RestAuthorities restAuthorities;

    /**
     * Locks on the class so that the lazy load runs once even with concurrent first callers. Any
     * badge status not matched below, including NONE, returns the stored profile. Each matched
     * status builds a brand-new fake profile on every call, from a fixed test attendee with id 81.
     * That fake is also pushed to the cache, so two calls never return the same object in that
     * mode.
     */
    @Deprecated
    public static UserProfile getInstance() {
        synchronized (UserProfile.class) {

            if (null == userProfile) {
                userProfile = load();
            }

            if (UiHelpers.isPrimaryFlagOff()) {
                switch (testBadgeStatesUserProfile) {
                    case NOT_PHOTO_NOT_SCAN: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, false, false, "*", false, false));
                    }
                    case PHOTO_NOT_VALIDATED_NOT_SCAN: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, false, false, "*", false, true));
                    }
                    case NOT_PHOTO_SCAN_COMPLETE: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, true, false, "*", false, false));
                    }
                    case PHOTO_NOT_VALIDATED_SCAN_COMPLETE: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, true, false, "*", false, true));
                    }
                    case PHOTO_VALIDATED_NOT_SCAN: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, false, false, "*", true, true));
                    }
                    case PHOTO_VALIDATED_SCAN_COMPLETE: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, true, false, "*", true, true));
                    }
                    case PHOTO_VALIDATED_SCAN_COMPLETE_PRINTED_BADGE: {
                        return createFakeUserProfile(TestAttendeeFactory.createTestAttendee(81L, false, true, true, true, "*", true, true));
                    }
                }
            }
            return userProfile;
        }
    }

    /**
     * Builds a profile from a test attendee. It keeps the real id, login and userId when the
     * loaded profile has a login, so requests still identify the real user. The static field is
     * read unguarded here; this is fine because getInstance has always loaded it before this runs.
     * restAuthorities, exhibitorId, sessionIds and flagAttendances stay unset, and nothing is
     * written to preferences.
     */
    private static UserProfile createFakeUserProfile(AttendeeResponse testAttendee) {

        UserProfile userProfile = new UserProfile();

        if (UserProfile.userProfile.login != null) {
            userProfile.id = UserProfile.userProfile.getId();
            userProfile.login = UserProfile.userProfile.getLogin();
            userProfile.userId = UserProfile.userProfile.getUserId();
        } else {
            userProfile.id = testAttendee.getId();
            userProfile.login = testAttendee.getLogin();
            userProfile.userId = testAttendee.getUserId();
        }


        userProfile.accountId = testAttendee.getAccountId();
        userProfile.title = testAttendee.getTitle();
        userProfile.firstName = testAttendee.getFirstName();
        userProfile.lastName = testAttendee.getLastName();
        userProfile.lastName2 = testAttendee.getLastName2();
        userProfile.gender = testAttendee.getGender();
        userProfile.emailAddress = testAttendee.getEmailAddress();
        userProfile.photoUrl = testAttendee.getPhotoUrl();
        userProfile.jobTitle = testAttendee.getJobTitle();
        userProfile.companyName = testAttendee.getCompanyName();
        userProfile.idLinkedIn = testAttendee.getIdLinkedIn();
        userProfile.countryId = testAttendee.getCountryId();
        userProfile.countyId = testAttendee.getCountyId();
        userProfile.town = testAttendee.getTown();
        userProfile.address = testAttendee.getAddress();
        userProfile.postCode = testAttendee.getPostCode();
        userProfile.biography = testAttendee.getBiography();
        userProfile.twitter = testAttendee.getTwitter();
        userProfile.companyWebsite = testAttendee.getCompanyWebsite();
        userProfile.profileUrl = testAttendee.getProfileUrl();
        userProfile.followers = testAttendee.getFollowers();
        userProfile.followersNotRead = testAttendee.getFollowersNotRead();
        userProfile.meetingsNotRead = testAttendee.getMeetingsNotRead();
        userProfile.networkingEnabled = testAttendee.isNetworkingEnabled();
        userProfile.phone = testAttendee.getPhone();
        userProfile.tokenLinkedIn = testAttendee.getTokenLinkedIn();
        userProfile.tokenSendbird = testAttendee.getTokenSendbird();
        userProfile.jobFunction = testAttendee.getJobFunction();

        // Linked lists:
        if (testAttendee.getContacts() != null) {
            userProfile.contacts = testAttendee.getContacts();
        } else {
            userProfile.contacts = new ArrayList<>();
        }
        if (testAttendee.getInterests() != null) {
            userProfile.interests = testAttendee.getInterests();
        } else {
            userProfile.interests = new ArrayList<>();
        }
        if (testAttendee.getAttendingDays() != null) {
            userProfile.attendingDays = testAttendee.getAttendingDays();
        } else {
            userProfile.attendingDays = new ArrayList<>();
        }

        if (testAttendee.getBlocked() != null) {
            userProfile.blocked = testAttendee.getBlocked();
        } else {
            userProfile.blocked = new ArrayList<>();
        }


        // Use the first badge of the registration:
        if (testAttendee.getRegistration().getBadges() != null && testAttendee.getRegistration().getBadges().size() > 0) {
            userProfile.badgeId = testAttendee.getRegistration().getBadges().get(0).getEncrypted();
        }
        if (userProfile.badgeId == null) {
            Log.e("UserProfile", "No badge found for my device id, the badge will not work!");
        }

        userProfile.registration = testAttendee.getRegistration();

        // The fake goes only to the cache; it never replaces the static instance or the stored
        // JSON.
        saveUserProfileInCachedState(userProfile);

        return userProfile;


    }

    /**
     * Looks up the pass type for the registration's pass type id in the local database. A missing
     * row, or a mapper result of null, gives false rather than an exception.
     */
    public static boolean isFastTrack() {
        PassTypeEntity passTypeEntity = MainDatabaseHolder.instance.getDatabase().passTypeDao().getById(getInstance().getRegistration().getPassTypeId());

        if (passTypeEntity == null) {
            return false;
        }

        PassType passType = PassTypeMapper.map(passTypeEntity);

        return passType != null && passType.getFastTrack();
    }

    public static boolean isLinkedInUser() {
        return !TextUtils.isEmpty(getInstance().getIdLinkedIn());
    }

    /**
     * getRegistration never returns null, so a profile without a registration gets an empty
     * RestRegistration; the answer then depends on that object's status.
     */
    public static boolean isLoggedIn() {
        return getInstance().getRegistration().getRegistrationStatus() != null;
    }

    public static boolean isPhotoUploaded() {
        // Null and the empty string both count as no photo. Example: "" gives false, and "a.jpg"
        // gives true.
        return (getInstance().getPhotoUrl() != null && !getInstance().getPhotoUrl().equals(""));
    }

    /**
     * A missing preference key yields an empty profile rather than null, and so does a parse
     * result of null. This keeps getInstance and every static helper from ever seeing a null
     * instance.
     */
    private static UserProfile load() {
        String userProfileJson = Preferences.getString("user_profile_json", null);

        if (userProfileJson == null) {
            return new UserProfile();
        }

        final Gson gson = new Gson();
        UserProfile profile = gson.fromJson(userProfileJson, UserProfile.class);

        if (profile == null) {
            profile = new UserProfile();
        }

        return profile;
    }

    /**
     * Flushes analytics first, then serializes a snapshot made by copy instead of the live object.
     * Any exception is logged and swallowed, so in-memory edits remain even when saving fails and
     * the stored JSON keeps the older state.
     */
    private static void persist() {

        Analytics.flush();

        try {
            UserProfile userProfileToSave = userProfile.copy();
            final Gson gson = new Gson();
            Preferences.putString("user_profile_json", gson.toJson(userProfileToSave));
            saveUserProfileInCachedState(userProfileToSave);
        } catch (Exception e) {
            Log.e("UserProfile", "Error persisting... ignoring for now.", e);
        }
    }

    /**
     * After this, the next getInstance call finds no stored JSON and starts from an empty profile.
     */
    public static void reset() {
        Preferences.remove("user_profile_json");
        userProfile = null;

        Analytics.flush();
    }

    private static void saveUserProfileInCachedState(UserProfile userProfile) {
        CacheService cacheService = ServiceLocator.get(CacheService.class);
        cacheService.update(userProfile);
    }


    /**
     * The test state only takes effect while the primary flag is off. Otherwise it is forced to
     * NONE, so getInstance returns the real profile.
     */
    public static void setUserProfileState(TestAttendeeFactory.BadgeStatus testBadgeStatesUserProfile) {
        if (UiHelpers.isPrimaryFlagOff()) {
            UserProfile.testBadgeStatesUserProfile = testBadgeStatesUserProfile;
        } else {
            UserProfile.testBadgeStatesUserProfile = TestAttendeeFactory.BadgeStatus.NONE;
        }
    }

    /**
     * Builds a completely new profile instead of patching the current one. Any field the response
     * lacks becomes null or empty, except the registration when the response is not an
     * AttendeeResponse. Authorities are also handed to the session manager, which is where
     * getAuthorities reads them back from.
     */
    public static void updateFromServer(ProfileResponse restUserProfile) {



        UserProfile newUserProfile = new UserProfile();

        if (restUserProfile.getAuthorities() != null) {
            SessionHolder.INSTANCE.getSessionManager().setAuthorities(restUserProfile.getAuthorities());
            newUserProfile.restAuthorities = restUserProfile.getAuthorities();
        }

        newUserProfile.id = restUserProfile.getId();
        newUserProfile.userId = restUserProfile.getUserId();
        newUserProfile.accountId = restUserProfile.getAccountId();
        newUserProfile.login = restUserProfile.getLogin();
        newUserProfile.title = restUserProfile.getTitle();
        newUserProfile.firstName = restUserProfile.getFirstName();
        newUserProfile.lastName = restUserProfile.getLastName();
        newUserProfile.lastName2 = restUserProfile.getLastName2();
        newUserProfile.gender = restUserProfile.getGender();
        newUserProfile.emailAddress = restUserProfile.getEmailAddress();
        newUserProfile.photoUrl = restUserProfile.getPhotoUrl();
        newUserProfile.jobTitle = restUserProfile.getJobTitle();
        newUserProfile.companyName = restUserProfile.getCompanyName();
        newUserProfile.idLinkedIn = restUserProfile.getIdLinkedIn();
        newUserProfile.countryId = restUserProfile.getCountryId();
        newUserProfile.countyId = restUserProfile.getCountyId();
        newUserProfile.town = restUserProfile.getTown();
        newUserProfile.address = restUserProfile.getAddress();
        newUserProfile.postCode = restUserProfile.getPostCode();
        newUserProfile.biography = restUserProfile.getBiography();
        newUserProfile.twitter = restUserProfile.getTwitter();
        newUserProfile.companyWebsite = restUserProfile.getCompanyWebsite();
        newUserProfile.profileUrl = restUserProfile.getProfileUrl();
        newUserProfile.followers = restUserProfile.getFollowers();
        newUserProfile.followersNotRead = restUserProfile.getFollowersNotRead();
        newUserProfile.meetingsNotRead = restUserProfile.getMeetingsNotRead();
        newUserProfile.networkingEnabled = restUserProfile.isNetworkingEnabled();
        newUserProfile.phone = restUserProfile.getPhone();
        newUserProfile.tokenLinkedIn = restUserProfile.getTokenLinkedIn();
        newUserProfile.tokenSendbird = restUserProfile.getTokenSendbird();
        newUserProfile.jobFunction = restUserProfile.getJobFunction();
        newUserProfile.exhibitorId = restUserProfile.getExhibitorId();
        newUserProfile.sessionIds = restUserProfile.getSessionIds();

        // Only an AttendeeResponse carries a registration and badges. Other responses reuse the
        // registration of the still-active profile.
        if (restUserProfile instanceof AttendeeResponse) {

            newUserProfile.registration = ((AttendeeResponse) restUserProfile).getRegistration();

            // Search the correct badge id for this device:
            if (MarketHelper.INSTANCE.isConsentGiven()) {
                String deviceId = DeviceUtils.getDeviceId(MwcApplication.requireInstance());
                if (newUserProfile.registration.getBadges() != null) {
                    // The first badge whose device id equals ours wins. Example: badges A for
                    // device x and B for device y, on device y, gives B's encrypted value.
                    for (RestBadge badge : newUserProfile.registration.getBadges()) {
                        if (badge.getDeviceId().equals(deviceId)) {
                            newUserProfile.badgeId = badge.getEncrypted();
                            break;
                        }
                    }
                }
            }
            if (newUserProfile.badgeId == null) {
                Log.e("UserProfile", "No badge found for my device id, the badge will not work!");
            }
        } else {

            // This must run before the static field is reassigned below, or it would read the new
            // profile's own empty registration.
            newUserProfile.registration = getInstance().getRegistration();

        }

        // Linked lists:
        if (restUserProfile.getContacts() != null) {
            newUserProfile.contacts = restUserProfile.getContacts();
        } else {
            newUserProfile.contacts = new ArrayList<>();
        }
        if (restUserProfile.getInterests() != null) {
            newUserProfile.interests = restUserProfile.getInterests();
        } else {
            newUserProfile.interests = new ArrayList<>();
        }
        if (restUserProfile.getAttendingDays() != null) {
            newUserProfile.attendingDays = restUserProfile.getAttendingDays();
        } else {
            newUserProfile.attendingDays = new ArrayList<>();
        }

        if (restUserProfile.getBlocked() != null) {
            newUserProfile.blocked = restUserProfile.getBlocked();
        } else {
            newUserProfile.blocked = new ArrayList<>();
        }

        // Attendance flags listing
        newUserProfile.flagAttendances = restUserProfile.getFlagAttendances();

        // Set the new active profile:
        userProfile = newUserProfile;

        // Persisting after the swap makes the stored JSON and the cache reflect the new active
        // profile.
        persist();
    }

    /**
     * Adds to the live list and does not persist. A duplicate token is added again.
     */
    public void addToContacts(String token) {
        contacts.add(token);
    }

    /**
     * Lists and the set become new containers holding the same element objects, so adding to or
     * removing from the copy's collections leaves the original untouched. Null collections stay
     * null rather than becoming empty.
     */
    public UserProfile copy() {

        UserProfile partialCopy = new UserProfile();

        partialCopy.id = id;
        partialCopy.userId = userId;
        partialCopy.accountId = accountId;
        partialCopy.login = login;
        partialCopy.title = title;
        partialCopy.firstName = firstName;
        partialCopy.lastName = lastName;
        partialCopy.lastName2 = lastName2;
        partialCopy.gender = gender;
        partialCopy.emailAddress = emailAddress;
        partialCopy.photoUrl = photoUrl;
        partialCopy.jobTitle = jobTitle;
        partialCopy.companyName = companyName;
        partialCopy.idLinkedIn = idLinkedIn;
        partialCopy.countryId = countryId;
        partialCopy.countyId = countyId;
        partialCopy.town = town;
        partialCopy.address = address;
        partialCopy.postCode = postCode;
        partialCopy.biography = biography;
        partialCopy.twitter = twitter;
        partialCopy.companyWebsite = companyWebsite;
        partialCopy.profileUrl = profileUrl;
        partialCopy.followers = followers;
        partialCopy.followersNotRead = followersNotRead;
        partialCopy.meetingsNotRead = meetingsNotRead;
        partialCopy.networkingEnabled = networkingEnabled;
        partialCopy.phone = phone;
        partialCopy.tokenLinkedIn = tokenLinkedIn;
        partialCopy.tokenSendbird = tokenSendbird;
        partialCopy.jobFunction = jobFunction;
        partialCopy.badgeId = badgeId;
        partialCopy.exhibitorId = exhibitorId;

        // Linked lists:
        if (contacts != null) {
            partialCopy.contacts = new ArrayList<String>(contacts);
        }
        if (blocked != null) {
            partialCopy.blocked = new ArrayList<>(blocked);
        }
        if (attendingDays != null) {
            partialCopy.attendingDays = new ArrayList<>(attendingDays);
        }
        if (interests != null) {
            partialCopy.interests = new ArrayList<>(interests);
        }

        // Attendance flags list
        if (flagAttendances != null) {
            partialCopy.flagAttendances = new ArrayList<>(flagAttendances);
        }

        // Session Ids list
        if (sessionIds != null) {
            partialCopy.sessionIds = new HashSet<>(sessionIds);
        }

        // Registration and authorities are shared, not copied
        partialCopy.registration = registration;
        partialCopy.restAuthorities = restAuthorities;

        return partialCopy;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns a new list each time, so callers cannot change the profile's days through it; an
     * unset list gives an empty one.
     */
    public List<RestSubEntityInt> getAttendingDays() {

        if (attendingDays != null) {
            return new ArrayList<>(attendingDays);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Reads the authorities held by the session manager, not the restAuthorities field; use
     * getRestAuthorities for the stored value.
     */
    public RestAuthorities getAuthorities() {
        return SessionHolder.INSTANCE.getSessionManager().getAuthorities();
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getBiography() {
        return biography;
    }

    /**
     * Returns the live list, unlike getContacts; changes made through it alter the profile without
     * persisting.
     */
    public List<String> getBlocked() {
        return blocked;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    /**
     * Returns a copy; contacts change only through addToContacts and removeFromContacts.
     */
    public List<String> getContacts() {

        if (null != contacts) {
            return new ArrayList<>(contacts);
        } else {
            return new ArrayList<>();
        }
    }

    public Long getCountryId() {
        return countryId;
    }

    public Long getCountyId() {
        return countyId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Long getExhibitorId() {
        return exhibitorId;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Live reference, possibly null.
     */
    public List<AttendanceBadgeEntity> getFlagAttendances() {
        return flagAttendances;
    }

    public long getFollowers() {
        return followers;
    }

    public long getFollowersNotRead() {
        return followersNotRead;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    /**
     * Returns a copy; an interests value of null, as setInterests may store, gives an empty list.
     */
    public List<RestProfileInterest> getInterests() {

        if (interests != null) {
            return new ArrayList<>(interests);
        } else {
            return new ArrayList<>();
        }
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getLogin() {
        return login;
    }

    public long getMeetingsNotRead() {
        return meetingsNotRead;
    }

    public String getPhone() {
        return phone;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * Never returns null; when unset, each call creates a new empty registration that is not
     * stored back in the field.
     */
    public RestRegistration getRegistration() {
        return null != registration ? registration : new RestRegistration();
    }

    public RestAuthorities getRestAuthorities() {
        return null != restAuthorities ? restAuthorities : new RestAuthorities();
    }

    /**
     * Live reference, possibly null; callers changing it change the profile without persisting.
     */
    public Set<Long> getSessionIds() {
        return sessionIds;
    }

    public String getTitle() {
        return title;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public String getTokenSendbird() {
        return tokenSendbird;
    }

    public String getTown() {
        return town;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    /**
     * Same test as isPhotoUploaded, but on this instance and returned boxed.
     */
    public Boolean isPhotoAvailable() {
        return photoUrl != null && !photoUrl.isEmpty();
    }

    /**
     * Removes only the first equal entry, by index. Example: [a, b, a] with token a becomes [b,
     * a]. A token that is not present leaves the list as it was.
     */
    public void removeFromContacts(String token) {

        int pos = -1;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).equals(token)) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            contacts.remove(pos);
        }
    }

    /**
     * Null is replaced by an empty list so later in-place updates have a list to work on. The
     * given list is kept, not copied.
     */
    public void setAttendingDays(List<RestSubEntityInt> attendingDays) {

        if (attendingDays != null) {
            this.attendingDays = attendingDays;
        } else {
            this.attendingDays = new ArrayList<>();
        }

        persist();

    }

    public void setBiography(final String biography) {
        this.biography = biography;

        persist();
    }

    /**
     * Null becomes an empty list; a non-null list is kept by reference, not copied.
     */
    public void setBlocked(List<String> blocked) {

        if (blocked != null) {
            this.blocked = blocked;
        } else {
            this.blocked = new ArrayList<>();
        }

        persist();

    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;

        persist();
    }

    /**
     * Memory only; the value reaches storage on the next call that persists.
     */
    public void setExhibitorId(Long exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    /**
     * Stores the list as given, including null, then persists.
     */
    public void setInterests(List<RestProfileInterest> interests) {
        this.interests = interests;

        persist();
    }

    public void setJobTitle(final String jobTitle) {
        this.jobTitle = jobTitle;

        persist();
    }

    public void setNetworkingEnabled(final boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;

        persist();
    }

    public void setPhotoUrl(final String photoUrl) {
        this.photoUrl = photoUrl;

        persist();
    }

    /**
     * Keeps the given set by reference and does not persist.
     */
    public void setSessionIds(Set<Long> sessionIds) {
        this.sessionIds = sessionIds;
    }

    /**
     * Refills the existing list in place without persisting, so the stored JSON is updated only by
     * a later persisting call.
     */
    public void updateAttendingDaysFromServer(List<RestSubEntityInt> restAttendingDays) {

        attendingDays.clear();
        attendingDays.addAll(restAttendingDays);

    }

    public void updateContactDetails(String town, String companyWebsite, String twitterHandle) {
        this.town = town;
        this.companyWebsite = companyWebsite;
        this.twitter = twitterHandle;

        persist();
    }

    /**
     * The primitive argument is boxed into the Long field, so this can never set the country to
     * null, unlike updateCounty.
     */
    public void updateCountry(long countryId) {
        this.countryId = countryId;

        persist();
    }

    public void updateCounty(Long countyId) {
        this.countyId = countyId;

        persist();
    }

    /**
     * Refills the existing list in place, keeping the same list object, and then persists.
     */
    public void updateInterestsFromServer(List<RestProfileInterest> restUserProfileInterests) {

        interests.clear();
        interests.addAll(restUserProfileInterests);

        persist();

    }

}
