/*
 * Holds one attendee row as fifty values fixed at construction. The constructor takes them in
 * field declaration order, and each getter returns its field as stored, with no checks, conversion
 * or copying. There are no setters, so changing a row means building a new instance with every
 * argument.
 */
package app.core;

/**
 * A row of attendee; the personal fields are stored encrypted.
 */
public class ListenerEntity {
    /**
     * The two primitive long ids always hold a number. Unlike the boxed Long fields below, they
     * cannot record that a value is missing.
     */
    private long id;
    private long accountId;
    /**
     * userId is a plain String, while the personal fields that follow are EncryptedString values.
     */
    private String userId;
    private EncryptedString title;
    private EncryptedString firstName;
    private EncryptedString lastName;
    private EncryptedString lastName2;
    private EncryptedString gender;
    private EncryptedString photoUrl;
    private EncryptedString biography;
    /**
     * countryId is a nullable Long, but countyId right after it is an EncryptedString, so the two
     * are not interchangeable when mapping columns.
     */
    private Long countryId;
    private EncryptedString countyId;
    private EncryptedString town;
    private EncryptedString login;
    private EncryptedString password;
    private EncryptedString phone;
    private EncryptedString twitter;
    private EncryptedString idLinkedIn;
    private EncryptedString tokenLinkedIn;
    private EncryptedString idMobileConnect;
    private EncryptedString tokenSendbird;
    private EncryptedString jobTitle;
    private EncryptedString jobFunction;
    private EncryptedString companyName;
    private EncryptedString companyWebsite;
    private EncryptedString profileUrl;
    private EncryptedString emailAddress;
    /**
     * networkingEnabled is a primitive boolean and is always true or false. sdgSelected is a
     * Boolean that may be null, and unboxing a null into a boolean throws a NullPointerException.
     */
    private boolean networkingEnabled;
    private Boolean sdgSelected;
    private EncryptedString confirmationCode;
    /**
     * These three ids are boxed Longs and may be null. Read them into a long only after a null
     * check.
     */
    private Long attendingRoleId;
    private Long passTypeId;
    private Long merchantId;
    /**
     * photoValidated is a Boolean and may be null, unlike the primitive flags further down.
     */
    private Boolean photoValidated;
    private String registrationStatus;
    /**
     * registrationDate is a primitive long and always has a value, while checkInDate is a Long
     * that may be null. Both are kept exactly as passed, with no unit conversion here.
     */
    private long registrationDate;
    private String checkInArea;
    private Long checkInDate;
    private EncryptedString visualProperties;
    private EncryptedString seminars;
    private String idProcess;
    /**
     * idValid, digitalBadgeComplete, createdDate and fastTrack are primitives and have a value in
     * every instance. markAsDeleted, between them, is a Boolean that may be null.
     */
    private boolean idValid;
    private boolean digitalBadgeComplete;
    private long createdDate;
    private Boolean markAsDeleted;
    private boolean fastTrack;
    /**
     * The three counters are boxed Longs. Code that adds to or compares them must handle null
     * first, since unboxing null throws.
     */
    private Long followers;
    private Long followersNotRead;
    private Long meetingsNotRead;
    /**
     * hasPremiumVisuals is a Boolean and may be null, like sdgSelected.
     */
    private Boolean hasPremiumVisuals;

    /**
     * There are fifty positional parameters with long runs of the same type, such as the two
     * leading longs and the EncryptedString runs. Swapped arguments still compile and land in the
     * wrong field without any error, so callers must follow the declaration order exactly.
     */
    public ListenerEntity(long id, long accountId, String userId, EncryptedString title, EncryptedString firstName, EncryptedString lastName, EncryptedString lastName2, EncryptedString gender, EncryptedString photoUrl, EncryptedString biography, Long countryId, EncryptedString countyId, EncryptedString town, EncryptedString login, EncryptedString password, EncryptedString phone, EncryptedString twitter, EncryptedString idLinkedIn, EncryptedString tokenLinkedIn, EncryptedString idMobileConnect, EncryptedString tokenSendbird, EncryptedString jobTitle, EncryptedString jobFunction, EncryptedString companyName, EncryptedString companyWebsite, EncryptedString profileUrl, EncryptedString emailAddress, boolean networkingEnabled, Boolean sdgSelected, EncryptedString confirmationCode, Long attendingRoleId, Long passTypeId, Long merchantId, Boolean photoValidated, String registrationStatus, long registrationDate, String checkInArea, Long checkInDate, EncryptedString visualProperties, EncryptedString seminars, String idProcess, boolean idValid, boolean digitalBadgeComplete, long createdDate, Boolean markAsDeleted, boolean fastTrack, Long followers, Long followersNotRead, Long meetingsNotRead, Boolean hasPremiumVisuals) {
        this.id = id;
        this.accountId = accountId;
        this.userId = userId;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.lastName2 = lastName2;
        this.gender = gender;
        this.photoUrl = photoUrl;
        this.biography = biography;
        this.countryId = countryId;
        this.countyId = countyId;
        this.town = town;
        this.login = login;
        this.password = password;
        this.phone = phone;
        this.twitter = twitter;
        this.idLinkedIn = idLinkedIn;
        this.tokenLinkedIn = tokenLinkedIn;
        this.idMobileConnect = idMobileConnect;
        this.tokenSendbird = tokenSendbird;
        this.jobTitle = jobTitle;
        this.jobFunction = jobFunction;
        this.companyName = companyName;
        this.companyWebsite = companyWebsite;
        this.profileUrl = profileUrl;
        this.emailAddress = emailAddress;
        this.networkingEnabled = networkingEnabled;
        this.sdgSelected = sdgSelected;
        this.confirmationCode = confirmationCode;
        this.attendingRoleId = attendingRoleId;
        this.passTypeId = passTypeId;
        this.merchantId = merchantId;
        this.photoValidated = photoValidated;
        this.registrationStatus = registrationStatus;
        this.registrationDate = registrationDate;
        this.checkInArea = checkInArea;
        this.checkInDate = checkInDate;
        this.visualProperties = visualProperties;
        this.seminars = seminars;
        this.idProcess = idProcess;
        this.idValid = idValid;
        this.digitalBadgeComplete = digitalBadgeComplete;
        this.createdDate = createdDate;
        this.markAsDeleted = markAsDeleted;
        this.fastTrack = fastTrack;
        this.followers = followers;
        this.followersNotRead = followersNotRead;
        this.meetingsNotRead = meetingsNotRead;
        this.hasPremiumVisuals = hasPremiumVisuals;
    }

    /**
     * This returns 0 only if 0 was passed in, since a long cannot be null.
     */
    public long getId() {
        return id;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getUserId() {
        return userId;
    }

    public EncryptedString getTitle() {
        return title;
    }

    public EncryptedString getFirstName() {
        return firstName;
    }

    public EncryptedString getLastName() {
        return lastName;
    }

    public EncryptedString getLastName2() {
        return lastName2;
    }

    public EncryptedString getGender() {
        return gender;
    }

    public EncryptedString getPhotoUrl() {
        return photoUrl;
    }

    public EncryptedString getBiography() {
        return biography;
    }

    public Long getCountryId() {
        return countryId;
    }

    public EncryptedString getCountyId() {
        return countyId;
    }

    public EncryptedString getTown() {
        return town;
    }

    public EncryptedString getLogin() {
        return login;
    }

    /**
     * This returns the stored EncryptedString object itself; nothing in this class turns it back
     * into text.
     */
    public EncryptedString getPassword() {
        return password;
    }

    public EncryptedString getPhone() {
        return phone;
    }

    public EncryptedString getTwitter() {
        return twitter;
    }

    public EncryptedString getIdLinkedIn() {
        return idLinkedIn;
    }

    public EncryptedString getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public EncryptedString getIdMobileConnect() {
        return idMobileConnect;
    }

    public EncryptedString getTokenSendbird() {
        return tokenSendbird;
    }

    public EncryptedString getJobTitle() {
        return jobTitle;
    }

    public EncryptedString getJobFunction() {
        return jobFunction;
    }

    public EncryptedString getCompanyName() {
        return companyName;
    }

    public EncryptedString getCompanyWebsite() {
        return companyWebsite;
    }

    public EncryptedString getProfileUrl() {
        return profileUrl;
    }

    public EncryptedString getEmailAddress() {
        return emailAddress;
    }

    public boolean getNetworkingEnabled() {
        return networkingEnabled;
    }

    /**
     * This may return null. A caller that tests it directly in an if unboxes it and throws on
     * null.
     */
    public Boolean getSdgSelected() {
        return sdgSelected;
    }

    public EncryptedString getConfirmationCode() {
        return confirmationCode;
    }

    public Long getAttendingRoleId() {
        return attendingRoleId;
    }

    public Long getPassTypeId() {
        return passTypeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    /**
     * This may return null, like the other Boolean getters.
     */
    public Boolean getPhotoValidated() {
        return photoValidated;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public String getCheckInArea() {
        return checkInArea;
    }

    public Long getCheckInDate() {
        return checkInDate;
    }

    public EncryptedString getVisualProperties() {
        return visualProperties;
    }

    public EncryptedString getSeminars() {
        return seminars;
    }

    public String getIdProcess() {
        return idProcess;
    }

    public boolean getIdValid() {
        return idValid;
    }

    public boolean getDigitalBadgeComplete() {
        return digitalBadgeComplete;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    /**
     * This may return null, so Boolean.TRUE.equals on the result is the null-tolerant test.
     */
    public Boolean getMarkAsDeleted() {
        return markAsDeleted;
    }

    public boolean getFastTrack() {
        return fastTrack;
    }

    /**
     * This may return null; the same holds for the two unread counters below.
     */
    public Long getFollowers() {
        return followers;
    }

    public Long getFollowersNotRead() {
        return followersNotRead;
    }

    public Long getMeetingsNotRead() {
        return meetingsNotRead;
    }

    public Boolean getHasPremiumVisuals() {
        return hasPremiumVisuals;
    }
}
