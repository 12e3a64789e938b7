/*
 * Keeps the visitor's profile as one process-wide instance backed by a JSON string in
 * SecurePreferencesUtil. getInstance loads that JSON lazily, or starts an empty profile when
 * nothing is stored. updateFromServer builds a fresh profile from a server response, picks the
 * badge issued for this device, looks up the country name through CountryProvider, then replaces
 * the cached instance and stores it. Each instance setter stores the whole profile again. The
 * static checks such as isLoggedIn, isPaidUser and hasBadge read the cached instance. reset
 * deletes the stored JSON and drops the cache.
 */
package net.norlanex.mwc.beans;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.providers.CountryProvider;
import net.norlanex.mwc.serveraccess.restobjects.Badge;
import net.norlanex.mwc.serveraccess.restobjects.UserProfileResponse;
import net.norlanex.mwc.utils.GetSystemInfo;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.VisitorGroupUtils;

public class UserProfile implements Serializable {

    /**
     * Preference key under which the whole profile is kept as one JSON string.
     */
    private static final String USER_PROFILE_KEY = "user_profile_json";

    /**
     * Cached instance, null until the first getInstance and again after reset. persist serializes
     * this field, not the object a setter runs on. So setter changes are stored only when made on
     * the instance that getInstance returned.
     */
    private static UserProfile userProfile;

    private long bonaEventId;

    private long modifiedDate;

    private long id;

    private String login;

    private String lastNames;

    private String firstNames;

    private String companyName;

    private String photoUrl;

    private String jobTitle;

    private boolean networkingEnabled;

    private String idLinkedIn;

    private String biography;

    private String reasonForAttending;

    private String town;

    private String county;

    private Long countryId;

    private String website;

    private String twitter;

    private long createdDate;

    private String phone;

    private String photoValidationStatus;

    private String regStatus;

    private Long checkInDate;

    private String tokenLinkedIn;

    private Long merchantId;

    private String localizador;

    private Long visitorGroupId;

    private String jobFunction;

    private String free2;

    private String badgeId;

    private String technicalSeminars;

    private boolean fastTrack;

    private String visa;

    private String visaProcess;

    private boolean visaValid;

    private List<VisitorVisitorRole> roles;

    private List<Skills> skills;

    private List<VisitorSubEntityIntKey> attendingDays;

    private List<VisitorInterest> interests;

    private Long partnerAppTempId;

    private Long timeStartPartnerAppTemp;

    private String countryName;

    /**
     * Synchronized so concurrent first calls load the stored JSON only once. An empty profile has
     * a null regStatus, which counts as not logged in.
     */
    public static synchronized UserProfile getInstance() {
        if (userProfile == null) {
            userProfile = load();
        }
        return userProfile;
    }

    /**
     * Builds a new object instead of editing the cached one, so fields not copied here are lost
     * when it replaces the cache. These are partnerAppTempId and its start time.
     */
    public static void updateFromServer(UserProfileResponse profileResponse) {
        UserProfile localUserProfile = new UserProfile();
        localUserProfile.bonaEventId = profileResponse.getBonaEventId();
        localUserProfile.modifiedDate = profileResponse.getModifiedDate();
        localUserProfile.id = profileResponse.getId();
        localUserProfile.login = profileResponse.getLogin();
        localUserProfile.lastNames = profileResponse.getLastNames();
        localUserProfile.firstNames = profileResponse.getFirstNames();
        localUserProfile.companyName = profileResponse.getCompanyName();
        localUserProfile.photoUrl = profileResponse.getPhotoUrl();
        localUserProfile.jobTitle = profileResponse.getJobTitle();
        localUserProfile.networkingEnabled = profileResponse.isNetworkingEnabled();
        localUserProfile.idLinkedIn = profileResponse.getIdLinkedIn();
        localUserProfile.biography = profileResponse.getBiography();
        localUserProfile.reasonForAttending = profileResponse.getReasonForAttending();
        localUserProfile.town = profileResponse.getTown();
        localUserProfile.county = profileResponse.getCounty();
        localUserProfile.countryId = profileResponse.getCountryId();
        localUserProfile.website = profileResponse.getWebsite();
        localUserProfile.twitter = profileResponse.getTwitter();
        localUserProfile.createdDate = profileResponse.getCreatedDate();
        localUserProfile.phone = profileResponse.getPhone();
        localUserProfile.photoValidationStatus = profileResponse.getPhotoValidationStatus();
        localUserProfile.regStatus = profileResponse.getRegStatus();
        localUserProfile.checkInDate = profileResponse.getCheckInDate();
        localUserProfile.tokenLinkedIn = profileResponse.getTokenLinkedIn();
        localUserProfile.merchantId = profileResponse.getMerchantId();
        localUserProfile.localizador = profileResponse.getLocalizador();
        localUserProfile.visitorGroupId = profileResponse.getVisitorGroupId();
        localUserProfile.jobFunction = profileResponse.getJobFunction();
        localUserProfile.free2 = profileResponse.getFree2();
        // Every badge is compared with this device's id, and the first match supplies the
        // encrypted badge value. With no match, badgeId stays null and only an error is logged.
        String myDeviceId = GetSystemInfo.getDeviceId(MwcApplication.getInstance());
        for (Badge badge : profileResponse.getBadges()) {
            if (badge.getDeviceId().equals(myDeviceId)) {
                localUserProfile.badgeId = badge.getEncrypted();
                break;
            }
        }
        if (null == localUserProfile.badgeId) {
            Log.e("UserProfile", "No badge found for my device id, the badge will not work!");
        }
        localUserProfile.technicalSeminars = profileResponse.getTechnicalSeminars();
        localUserProfile.fastTrack = profileResponse.isFastTrack();
        localUserProfile.visa = profileResponse.getVisa();
        localUserProfile.visaProcess = profileResponse.getVisaProcess();
        localUserProfile.visaValid = profileResponse.isVisaValid();
        localUserProfile.skills = profileResponse.getSkills();
        localUserProfile.attendingDays = profileResponse.getAttendingDays();
        localUserProfile.interests = profileResponse.getInterests();
        localUserProfile.roles = profileResponse.getRoles();

        // The country id is appended as a path segment; a null id becomes the text "null".
        Uri uri = Uri.parse("content://" + CountryProvider.AUTHORITY + "/getCountryById/" + profileResponse.getCountryId());

        // No projection is passed, so the country name is taken from column 0 of the first row.
        Cursor quote = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (quote != null) {
            try {
                // An empty cursor leaves countryName null, while a null cursor or a read error
                // sets it to the empty string.
                if (quote.getCount() > 0) {
                    quote.moveToFirst();
                    localUserProfile.countryName = quote.getString(0);
                }
            } catch (Exception e) {
                localUserProfile.countryName = "";
            } finally {
                // Closed in finally so the cursor is released even when reading throws.
                quote.close();
            }
        } else {
            localUserProfile.countryName = "";
        }

        // The new profile must be cached before persist, because persist serializes the static
        // field.
        UserProfile.userProfile = localUserProfile;
        persist();
    }

    /**
     * After this, getInstance builds an empty profile, so isLoggedIn and the other checks return
     * false.
     */
    public static void reset() {
        SecurePreferencesUtil.remove(USER_PROFILE_KEY);
        userProfile = null;
    }
    /**
     * A missing key yields an empty profile. A stored string is parsed by Gson, which fills the
     * fields by name and throws JsonSyntaxException on malformed JSON.
     */
    private static UserProfile load() {
        String userProfileJson = SecurePreferencesUtil.getString(USER_PROFILE_KEY, null);
        if (userProfileJson == null) {
            return new UserProfile();
        } else {
            return new Gson().fromJson(userProfileJson, UserProfile.class);
        }
    }

    /**
     * Writes every instance field on each call, even when only one changed. Gson leaves out static
     * fields by default, so the cache reference is not stored.
     */
    private static void persist() {
        String profileJson = new Gson().toJson(userProfile);
        SecurePreferencesUtil.setString(USER_PROFILE_KEY, profileJson);
    }

    /**
     * Server roles are returned as a list of VisitorSubEntityIntKey which contains the needed
     * info, however we just need a list of the idRol. This function creates the list of id's
     * from the server roles objects
     *
     * @param serverRoles roles returned from server
     * @return An array with the ids of the roles
     */
    private static ArrayList<Long> convertServerRolesToIds(List<VisitorSubEntityIntKey> serverRoles) {
        // The list is sized to the input. An entry whose id conversion throws
        // NumberFormatException is logged and skipped, so the result can be shorter than the
        // input.
        ArrayList<Long> idRoles = new ArrayList<Long>(serverRoles.size());
        for (int index = 0; index < serverRoles.size(); index++) {
            VisitorSubEntityIntKey rol = serverRoles.get(index);
            try {
                idRoles.add(rol.getRelatedId());
            } catch (NumberFormatException e) {
                Log.e("SAVEUSERINFO", "Exception converting id:" + rol.getRelatedId());
            }
        }
        return idRoles;
    }

    /**
     * Paid means regStatus is "GRT" or "PAG", in any letter case; a null status gives false.
     */
    public static boolean isPaidUser() {
        String regStatus = UserProfile.getInstance().getRegStatus();
        return ((regStatus != null) &&
                (regStatus.equalsIgnoreCase("GRT") ||
                        regStatus.equalsIgnoreCase("PAG")));
    }

    /**
     * Only regStatus is checked; any non-null value, even an empty one, counts as logged in.
     */
    public static boolean isLoggedIn() {
        return (UserProfile.getInstance().getRegStatus() != null);
    }

    /**
     * Requires a token that is both non-null and non-empty.
     */
    public static boolean isLinkedInUser() {
        return (UserProfile.getInstance().getTokenLinkedIn() != null && !UserProfile.getInstance().getTokenLinkedIn().equals(""));
    }

    /**
     * Returns the same result as isIdScanComplete.
     */
    public static boolean hasFinalConfirmation() {
        // Scanned the passport
        if (!isIdScanComplete()) {
            return false;
        }

        return true;
    }

    /**
     * All three tests must pass, in order: final confirmation, a photo status that equals
     * "validated" exactly (case-sensitive), and a recorded check-in date.
     */
    public static boolean hasBadge() {

        if (!hasFinalConfirmation()) {
            return false;
        }

        if (UserProfile.getInstance().getPhotoValidationStatus() == null || !UserProfile.getInstance().getPhotoValidationStatus().equals("validated")) {
            return false;
        }
        // Scanned into the event

        if (UserProfile.getInstance().getCheckInDate() == null) {
            return false;
        }

        return true;
    }

    /**
     * True when the visitor's group has its "isExempted" parameter set, or when visaProcess is
     * non-null and non-empty. Both are read from the cached profile.
     */
    public static boolean isIdScanComplete() {
        boolean userVisitorGroupExempted = VisitorGroupUtils.getBooleanParameterFromVisitorGroup
                (VisitorGroupUtils.getVisitorGroupById(UserProfile.getInstance().getVisitorGroupId()), "isExempted");
        if (userVisitorGroupExempted ||
                (UserProfile.getInstance().getVisaProcess() != null &&
                        !UserProfile.getInstance().getVisaProcess().equals(""))
) {
            return true;
        }
        return false;
    }

    /**
     * Requires a photo URL that is both non-null and non-empty.
     */
    public static boolean isPhotoUploaded() {
        return (UserProfile.getInstance().getPhotoUrl() != null && !UserProfile.getInstance().getPhotoUrl().equals(""));
    }

    public long getBonaEventId() {
        return bonaEventId;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public long getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getLastNames() {
        return lastNames;
    }

    public String getFirstNames() {
        return firstNames;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public boolean isNetworkingEnabled() {
        return networkingEnabled;
    }

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public String getBiography() {
        return biography;
    }

    public String getReasonForAttending() {
        return reasonForAttending;
    }

    public String getTown() {
        return town;
    }

    public String getCounty() {
        return county;
    }

    public Long getCountryId() {
        return countryId;
    }

    public String getWebsite() {
        return website;
    }

    public String getTwitter() {
        return twitter;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoValidationStatus() {
        return photoValidationStatus;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getLocalizador() {
        return localizador;
    }

    public Long getVisitorGroupId() {
        return visitorGroupId;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    public String getFree2() {
        return free2;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getTechnicalSeminars() {
        return technicalSeminars;
    }

    public boolean isFastTrack() {
        return fastTrack;
    }

    public String getVisa() {
        return visa;
    }

    /**
     * Changing visaProcess also changes isIdScanComplete and so hasBadge. The new value is stored
     * at once.
     */
    public void setVisaProcess(String visaProcess) {
        this.visaProcess = visaProcess;
        persist();
    }

    public String getVisaProcess() {
        return visaProcess;
    }

    public boolean isVisaValid() {
        return visaValid;
    }

    public List<Skills> getSkills() {
        return skills;
    }

    public List<VisitorSubEntityIntKey> getAttendingDays() {
        return attendingDays;
    }

    public List<VisitorInterest> getInterests() {
        return interests;
    }

    public List<VisitorVisitorRole> getRoles() {
        return roles;
    }

    /**
     * The id is valid for 3600000 ms after setPartnerAppTempId. For example, set at time t, it is
     * returned at t + 3600000 and cleared at t + 3600001. On expiry both fields are nulled and
     * stored, so later calls return null without checking the clock.
     */
    public Long getPartnerAppTempId() {
        if (timeStartPartnerAppTemp != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - timeStartPartnerAppTemp > 3600000) {
                // more than 1 hour
                partnerAppTempId = null;
                timeStartPartnerAppTemp = null;
                persist();
                return null;
            } else {
                return partnerAppTempId;
            }
        }
        return null;
    }

    /**
     * Setting a value, even null, restarts the one-hour window from now and stores the profile.
     */
    public void setPartnerAppTempId(Long partnerAppTempId) {
        this.partnerAppTempId = partnerAppTempId;
        timeStartPartnerAppTemp = Calendar.getInstance().getTimeInMillis();
        persist();
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Stores the id and name as given, without a provider lookup, then stores the profile.
     */
    public void updateCountry(long countryId, String countryName) {
        this.countryId = countryId;
        this.countryName = countryName;
        persist();
    }

    /**
     * All four contact fields are replaced together, null ones included, with a single store.
     */
    public void updateContactDetails(String town, String county, String website, String twitter) {
        this.town = town;
        this.county = county;
        this.website = website;
        this.twitter = twitter;
        persist();
    }

    public void setBiography(String biography) {
        this.biography = biography;
        persist();
    }

    public void setReasonForAttending(String reasonForAttending) {
        this.reasonForAttending = reasonForAttending;
        persist();
    }

    public void setRoles(List<VisitorVisitorRole> roles) {
        this.roles = roles;
        persist();
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        persist();
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        persist();
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        persist();
    }

    public void setAttendingDays(List<VisitorSubEntityIntKey> attendingDays) {
        this.attendingDays = attendingDays;
        persist();
    }

    public void setNetworkingEnabled(boolean networkingEnabled) {
        this.networkingEnabled = networkingEnabled;
        persist();
    }

    public void setInterests(List<VisitorInterest> interests) {
        this.interests = interests;
        persist();
    }
}
